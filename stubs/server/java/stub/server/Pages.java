// Stands in for the app's server, which can't be had: its plain web pages (the shop site that
// ShopActivity shows under Url.SHOPIP, the agreement pages under /ninearrow/display/) and the OCR
// service (token, id card, business licence) in their plainest working form.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Pages {
    private static final Set<String> TOKENS = new HashSet<>();

    private Pages() {
    }

    private static final String[] TITLES = {"", "用户协议", "隐私政策", "关于我们", "签到规则", "", "邀请规则", "充值规则",
            "冻结说明", "九币说明", "信用分说明", "积分说明", "出库说明", "任务说明"};

    static String agreement(String id) {
        int n = Req.num(id, 0);
        String title = n > 0 && n < TITLES.length && !TITLES[n].isEmpty() ? TITLES[n] : "说明";
        return html(title, "<p>" + title + "（编号 " + esc(id) + "）由本地服务提供。</p>");
    }

    /** The shop site: the user named by third_id, then the goods (or the one goods given by id). */
    static String shop(JsonObject q) {
        StringBuilder b = new StringBuilder();
        JsonObject u = Db.user(Db.str(q, "third_id"));
        b.append("<p>").append(u == null ? "未登录" : esc(Db.str(u, "nickname")) + "，余额 " + esc(Db.str(u, "balance"))).append("</p><ul>");
        String id = Db.str(q, "id");
        for (JsonObject g : Db.table("goods")) {
            if (!id.isEmpty() && !id.equals(Db.str(g, "productId"))) continue;
            b.append("<li>").append(esc(Db.str(g, "title"))).append(" ￥").append(esc(Db.str(g, "price"))).append("</li>");
        }
        b.append("</ul><button onclick=\"window.android && window.android.jump()\">返回</button>");
        return html("商城", b.toString());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** POST /ocr/oauth/2.0/token and /ocr/rest/2.0/ocr/v1/{idcard,business_license}?access_token=... */
    static JsonObject ocr(String path, JsonObject p) {
        JsonObject o = new JsonObject();
        if (path.endsWith("/oauth/2.0/token")) {
            // Only a non-empty client_id is checked here, while an OAuth 2.0 client-credentials
            // endpoint also checks the client's secret.
            if (Db.str(p, "client_id").isEmpty()) {
                o.addProperty("error", "invalid_client");
                o.addProperty("error_description", "unknown client id");
                return o;
            }
            String token = "ocr." + UUID.randomUUID();
            TOKENS.add(token);
            o.addProperty("access_token", token);
            // TOKENS keeps each token for as long as the process runs, so unlike a real token it
            // never lapses after expires_in.
            o.addProperty("expires_in", 2592000);
            return o;
        }
        String kind = path.substring(path.lastIndexOf('/') + 1);
        JsonObject words = Db.settings.getAsJsonObject("ocr").getAsJsonObject(kind);
        if (!TOKENS.contains(Db.str(p, "access_token"))) {
            o.addProperty("error_code", 110);
            o.addProperty("error_msg", "Access token invalid or no longer valid");
        } else if (words == null || Db.str(p, "image").isEmpty() && Db.str(p, "url").isEmpty()) {
            o.addProperty("error_code", 216101);
            o.addProperty("error_msg", "param image not exist");
        } else {
            JsonObject result = new JsonObject();
            // The words come from settings rather than from the image, so every image of a kind
            // reads the same.
            for (Map.Entry<String, JsonElement> e : words.entrySet()) {
                JsonObject w = new JsonObject();
                w.add("words", e.getValue());
                result.add(e.getKey(), w);
            }
            o.addProperty("log_id", System.currentTimeMillis());
            o.add("words_result", result);
            o.addProperty("words_result_num", result.size());
            if (kind.equals("idcard")) o.addProperty("image_status", "normal");
        }
        return o;
    }
}
