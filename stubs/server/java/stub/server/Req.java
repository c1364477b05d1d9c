// Stands in for the app's server, which can't be had: one request to the stand-in (the path's
// last name and the JSON body's params) and the replies in the app's shape (result "0" = success).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Req {
    final String name;
    final JsonObject p;

    Req(String name, JsonObject p) {
        this.name = name;
        this.p = p;
    }

    /** A refused request: the reply carries result "1" and this message as resultNote. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    String s(String key) {
        return Db.str(p, key).trim();
    }

    String any(String... keys) {
        for (String k : keys) {
            if (!s(k).isEmpty()) return s(k);
        }
        return "";
    }

    String need(String key) {
        if (s(key).isEmpty()) throw new Fail("缺少参数" + key);
        return s(key);
    }

    /** The calling user (uid); unknown or missing uid is refused. */
    JsonObject me() {
        if (s("uid").isEmpty()) throw new Fail("请先登录");
        JsonObject u = Db.user(s("uid"));
        if (u == null) throw new Fail("用户不存在，请重新登录");
        return u;
    }

    int page() {
        return Math.max(1, num(any("nowPage", "pageNo", "page", "pageNum"), 1));
    }

    int size() {
        int n = num(any("pageSize", "pageCount", "limit", "rows"), 10);
        return n > 0 && n <= 100 ? n : 10;
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static JsonObject ok() {
        return ok("成功");
    }

    static JsonObject ok(String note) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "0");
        o.addProperty("resultNote", note);
        return o;
    }

    static JsonObject fail(String note) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("resultNote", note);
        return o;
    }

    /** A page of rows as the list screens read it: dataList, totalPage, totalCount. */
    JsonObject page(List<JsonObject> rows) {
        int size = size(), from = (page() - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) list.add(rows.get(i));
        JsonObject o = ok();
        o.add("dataList", list);
        o.addProperty("nowPage", String.valueOf(page()));
        o.addProperty("totalPage", String.valueOf((rows.size() + size - 1) / size));
        o.addProperty("totalCount", String.valueOf(rows.size()));
        return o;
    }

    static JsonObject all(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) list.add(r);
        JsonObject o = ok();
        o.add("dataList", list);
        o.addProperty("totalPage", "1");
        o.addProperty("totalCount", String.valueOf(rows.size()));
        return o;
    }

    static JsonObject with(JsonObject reply, String key, JsonElement value) {
        reply.add(key, value);
        return reply;
    }
}
