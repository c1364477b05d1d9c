// Stands in for the app's server, which can't be had: the paths that need more than a table look-up
// (register, log in, codes, passwords, phone, profile, startup notice, home popups, regions,
// uploads, money), and the views that add per-user state (followed, collected, counts) to records.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static stub.server.Db.str;

final class Api {
    private static final Map<String, Function<Req, JsonObject>> H = new HashMap<>();
    private static final Set<String> usedCodes = new HashSet<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Fields that the app's beans read as lists of strings; everything else is a plain string. */
    private static final Set<String> STRING_LISTS = Set.of("images", "images1", "images2", "videoss", "imagelist",
            "environmentimage", "goodsimages", "dataarr");
    /** Fields that a profile edit may not set. */
    private static final Set<String> KEPT = Set.of("uid", "type", "usertype", "token", "password", "paypassword", "phone",
            "balance", "points", "integrals", "isauth", "rytoken", "bid", "sid", "invitationcode");

    private Api() {
    }

    static void on(String names, Function<Req, JsonObject> h) {
        for (String n : names.split(" ")) H.put(n, h);
    }

    /** The reply to a request, or null for a path the stand-in does not know. */
    static JsonObject call(Req r) {
        if (!r.s("uid").isEmpty() && Db.user(r.s("uid")) == null) throw new Req.Fail("用户不存在，请重新登录");
        Function<Req, JsonObject> h = H.get(r.name);
        return h != null ? h.apply(r) : Specs.run(r);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static {
        Orders.register();
        Trade.register();
        Trade.registerMore();
        Social.register();
        Work.register();
        Wallet.register();
        on("sendSmsCode sendSms getValidateCode", Api::sendCode);
        on("phoneNumIsRegister checkPhone phoneRegister", r -> {
            String reg = Db.userBy(r.any("phone", "phoneNum", "mobile"), r.s("type")) != null ? "1" : "0";
            JsonObject o = Req.ok();
            o.addProperty("isRegister", reg);
            o.addProperty("isregister", reg);
            return o;
        });
        on("userRegister register", r -> {
            JsonObject u = register(r, r.s("phone"), r.s("type").isEmpty() ? "0" : r.s("type"), r.s("password"));
            JsonObject o = Req.ok("注册成功");
            o.addProperty("uid", str(u, "uid"));
            return o;
        });
        on("faceToFaceOpen", r -> {
            r.me();
            checkCode(r.s("phoneNum"), r.s("code"));
            JsonObject u = register(r, r.s("phoneNum"), "0", "");
            for (String k : new String[]{"province", "city", "area"}) u.addProperty(k, r.s(k));
            u.addProperty("inviteUid", r.s("uid"));
            return Req.ok("注册成功");
        });
        on("userLogin login", r -> login(r, false));
        on("userphoneLogin", r -> login(r, true));
        on("threeLogin thirdLogin", Api::threeLogin);
        on("forgetPwd resetPassword", r -> {
            JsonObject u = Db.userBy(r.need("phone"), r.s("type").isEmpty() ? "0" : r.s("type"));
            if (u == null) throw new Req.Fail("该手机号未注册");
            checkCode(r.s("phone"), r.s("code"));
            u.addProperty("password", Db.hashed(r.need("password")));
            return Req.ok("密码已重置");
        });
        on("updatePassword editPassword", r -> {
            JsonObject u = r.me();
            String old = r.any("oldPassword", "oldpassword", "oldPwd", "oldpwd");
            String pw = r.any("newPassword", "newpassword", "newPwd", "newpwd", "password");
            if (pw.isEmpty()) throw new Req.Fail("请输入新密码");
            if (!old.isEmpty()) {
                if (!Db.passwordOk(old, str(u, "password"))) throw new Req.Fail("原密码错误");
            } else {
                checkCode(str(u, "phone"), r.s("code"));
            }
            u.addProperty("password", Db.hashed(pw));
            return Req.ok("修改成功");
        });
        on("updatePayPassword addpaypassword", r -> {
            JsonObject u = r.me();
            String pw = r.need("paypassword");
            if (!r.s("qrPaypassword").isEmpty() && !Db.hashed(r.s("qrPaypassword")).equals(Db.hashed(pw))) {
                throw new Req.Fail("两次密码不一致");
            }
            if (r.name.equals("addpaypassword")) checkCode(str(u, "phone"), r.s("code"));
            u.addProperty("paypassword", Db.hashed(pw));
            return Req.ok("设置成功");
        });
        on("bindPhone bindingphone updatePhone", r -> {
            JsonObject u = r.me();
            String phone = r.any("phone", "newPhone", "phoneNum", "newphone");
            if (!phone.matches("1\\d{10}")) throw new Req.Fail("手机号格式不正确");
            JsonObject other = Db.userBy(phone, str(u, "usertype"));
            if (other != null && other != u) throw new Req.Fail("该手机号已被使用");
            checkCode(phone, r.s("code"));
            u.addProperty("phone", phone);
            return Req.ok("手机号已更换");
        });
        on("outLogin logout", r -> {
            r.me().remove("jpushToken");
            return Req.ok("已退出登录");
        });
        on("logoff deletemember", r -> {
            JsonObject u = r.me();
            if (r.name.equals("deletemember")) checkCode(str(u, "phone"), r.s("code"));
            Db.table("users").remove(u);
            return Req.ok("账号已注销");
        });
        on("memberinfo", r -> info(r, "0"));
        on("barberinfo", r -> info(r, "1"));
        on("shopsinfo", r -> info(r, "2"));
        on("userInfo userData", r -> {
            JsonObject o = Req.ok();
            view("users", r.me(), r).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return o;
        });
        on("editmemberInfo editbarberInfo editshopsInfo editUser perfectInfo", r -> {
            JsonObject u = r.me();
            for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
                if (!KEPT.contains(e.getKey())) put(u, e.getKey(), e.getValue());
            }
            // a shop picks its brand by sbid, a barber by the barber brand's brandid; the name follows the id
            JsonObject brand = str(u, "usertype").equals("2") ? Db.find("shopbrands", "sbid", r.s("brandid")) : Db.find("barberbrands", "brandid", r.s("brandid"));
            if (brand != null) u.addProperty("brandname", str(brand, "name"));
            JsonObject classi = Db.find("barberclasses", "bcid", r.s("classiid")); // a barber's 分类 likewise
            if (classi != null) u.addProperty("classiname", str(classi, "name"));
            return Req.ok("修改成功");
        });
        on("startupNotice", r -> {
            JsonObject o = Req.ok();
            JsonObject n = null;
            for (JsonObject x : Db.table("notices")) {
                if (str(x, "type").isEmpty() || str(x, "type").equals(r.s("type"))) n = x;
            }
            if (n == null) return o;
            n.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            o.addProperty("isRead", Db.has("noticeread", r.s("uid"), str(n, "id")) ? "1" : "0");
            return o;
        });
        on("readNotice", r -> {
            r.me();
            if (Db.find("notices", "id", r.need("id")) == null) throw new Req.Fail("公告不存在");
            Db.setRel("noticeread", r.s("uid"), r.s("id"), true);
            return Req.ok();
        });
        on("getbannerlist", r -> {
            JsonObject o = Req.all(Db.table("banners"));
            int unread = 0;
            for (JsonObject m : Db.table("messages")) {
                if (str(m, "uid").equals(r.s("uid")) && str(m, "state").equals("0")) unread++;
            }
            o.addProperty("datastr", String.valueOf(unread));
            return o;
        });
        on("gettanstate", r -> {
            JsonObject o = Req.ok();
            JsonObject u = Db.user(r.s("uid"));
            o.addProperty("datastr", u == null ? "0" : str(u, "tanstate").isEmpty() ? "0" : str(u, "tanstate"));
            o.addProperty("datastr1", "0");
            o.addProperty("datastr2", "0");
            return o;
        });
        on("confirmtanstate", r -> {
            r.me().addProperty("tanstate", "0");
            return Req.ok();
        });
        on("getmytanlist", r -> {
            List<JsonObject> mine = new java.util.ArrayList<>();
            for (JsonObject t : Db.table("tans")) {
                if (str(t, "uid").equals(r.s("uid")) && str(t, "state").equals("0")) mine.add(t);
            }
            return Req.all(mine);
        });
        on("confirmmytan", r -> {
            r.me();
            JsonObject t = Db.find("tans", "mid", r.need("mid"));
            if (t == null || !str(t, "uid").equals(r.s("uid"))) throw new Req.Fail("消息不存在");
            t.addProperty("state", "1");
            return Req.ok();
        });
        on("getareaagent", r -> {
            JsonArray level = Db.regions;
            for (String k : new String[]{"province", "city"}) {
                JsonArray next = new JsonArray();
                for (JsonElement e : level) {
                    if (str(e.getAsJsonObject(), "name").equals(r.s(k))) next = e.getAsJsonObject().getAsJsonArray("children");
                }
                level = next;
            }
            JsonObject o = Req.ok();
            JsonArray list = new JsonArray();
            for (JsonElement e : level) {
                JsonObject a = new JsonObject();
                a.addProperty("name", str(e.getAsJsonObject(), "name"));
                a.addProperty("province", r.s("province"));
                a.addProperty("city", r.s("city"));
                // "0" free, "1" applied for; its cost in 剪贝 and term in months
                Work.put(a, "state", Work.where("users", "quprovince", r.s("province"), "qucity", r.s("city"), "quarea", str(a, "name")).isEmpty() ? "0" : "1",
                        "integral", str(Db.settings.getAsJsonObject("areaagent"), "integral"), "month", str(Db.settings.getAsJsonObject("areaagent"), "month"));
                list.add(a);
            }
            o.add("dataList", list);
            return o;
        });
    }

    static JsonObject upload(JsonObject p) {
        JsonArray urls = p.getAsJsonArray("_files");
        if (urls.size() == 0) throw new Req.Fail("请选择文件");
        JsonObject o = Req.ok("上传成功");
        o.addProperty("datastr", urls.get(0).getAsString());
        o.addProperty("url", urls.get(0).getAsString());
        o.add("dataarr", urls);
        return o;
    }

    private static JsonObject sendCode(Req r) {
        String phone = r.any("phone", "phoneNum", "mobile");
        if (!phone.matches("1\\d{10}")) throw new Req.Fail("手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Db.codes.put(phone, code);
        StubServer.log("sms code for " + phone + ": " + code);
        return Req.ok("验证码已发送");
    }

    /** A code is good once: the last one issued for the phone. */
    private static void checkCode(String phone, String code) {
        if (code.isEmpty()) throw new Req.Fail("请输入验证码");
        if (!code.equals(Db.codes.get(phone)) || !usedCodes.add(phone + ":" + code)) throw new Req.Fail("验证码错误");
    }

    private static JsonObject register(Req r, String phone, String type, String password) {
        if (!phone.matches("1\\d{10}")) throw new Req.Fail("手机号格式不正确");
        if (!type.matches("[012]")) throw new Req.Fail("身份类型错误");
        if (Db.userBy(phone, type) != null) throw new Req.Fail("该手机号已注册");
        JsonObject inviter = r.s("invitationcode").isEmpty() ? null : Db.find("users", "invitationcode", r.s("invitationcode"));
        if (!r.s("invitationcode").isEmpty() && inviter == null) throw new Req.Fail("邀请码不存在");
        if (r.name.endsWith("egister") && password.isEmpty()) throw new Req.Fail("请输入密码");
        checkCode(phone, r.s("code"));
        JsonObject u = new JsonObject();
        String uid = Db.nextId("users", "uid");
        Work.put(u, "uid", uid, "usertype", type, "phone", phone, "password", password.isEmpty() ? "" : Db.hashed(password),
                "paypassword", "", "rytoken", "tk" + uid + RANDOM.nextInt(100000), "nickname", "用户" + phone.substring(7),
                "icon", "", "sex", "男", "age", "", "balance", "0.00", "points", "0", "integrals", "0",
                "isauth", "0", "invitationcode", "JJ" + uid, "ishui", "0", "tuishou", "0", "isqu", "0", "grade", "0",
                "scoresgrade", "100", "tanstate", "0", "issi", "0", "ordercount", "0", "avgstar", "0", "technical", "",
                "createDate", now(), "inviteUid", inviter == null ? "" : str(inviter, "uid"));
        Db.roleIds(u);
        Db.table("users").add(u);
        Social.im("setUserProfile", uid, str(u, "nickname"), str(u, "icon"));
        return u;
    }

    private static JsonObject login(Req r, boolean byCode) {
        String phone = r.s("phone"), type = r.s("type").isEmpty() ? "0" : r.s("type");
        if (phone.isEmpty()) throw new Req.Fail("请输入手机号");
        JsonObject u = Db.userBy(phone, type);
        if (u == null) throw new Req.Fail("该手机号未注册");
        if (byCode) {
            checkCode(phone, r.s("code"));
        } else if (!Db.passwordOk(r.s("password"), str(u, "password"))) {
            throw new Req.Fail("密码错误");
        }
        return session(u, r);
    }

    private static JsonObject threeLogin(Req r) {
        String third = r.need("thirdid"), type = r.s("type").isEmpty() ? "0" : r.s("type");
        JsonObject u = null;
        for (JsonObject x : Db.table("users")) {
            if (str(x, "thirdid").equals(third) && str(x, "usertype").equals(type)) u = x;
        }
        if (u == null && !r.s("phone").isEmpty()) {
            u = Db.userBy(r.s("phone"), type);
            if (u == null) {
                u = register(r, r.s("phone"), type, "");
                if (!r.s("nickname").isEmpty()) u.addProperty("nickname", r.s("nickname"));
                u.addProperty("icon", r.s("icon"));
            } else {
                checkCode(r.s("phone"), r.s("code"));
            }
            u.addProperty("thirdid", third);
            u.addProperty("threetype", r.s("threetype"));
        }
        if (u == null) {
            JsonObject o = Req.ok("请绑定手机号");
            o.addProperty("isnewuser", "0");
            return o;
        }
        return session(u, r);
    }

    /** What the log-in screens read: uid, rytoken (saved as the IM token), isauth, and the user's type. */
    private static JsonObject session(JsonObject u, Req r) {
        if (!r.s("token").isEmpty()) u.addProperty("jpushToken", r.s("token"));
        JsonObject o = Req.ok("登录成功");
        for (String k : new String[]{"uid", "rytoken", "isauth", "usertype", "nickname", "icon", "phone"}) o.addProperty(k, str(u, k));
        o.addProperty("type", str(u, "usertype"));
        o.addProperty("isnewuser", "1");
        return o;
    }

    private static JsonObject info(Req r, String type) {
        JsonObject u = r.me();
        if (!str(u, "usertype").equals(type)) throw new Req.Fail("用户不存在，请重新登录");
        JsonObject o = Req.ok(), d = view("users", u, r);
        // My customers: groupnum1-6 the members, barbers and shops I invited (odd) and they invited (even); 7 all, 8 those real-name authenticated.
        int[] n = new int[9];
        for (int level = 1; level <= 2; level++) {
            for (JsonObject m : Wallet.team(str(u, "uid"), level)) {
                n[Req.num(str(m, "usertype"), 0) * 2 + level]++;
                n[7]++;
                if (str(m, "isauth").equals("2")) n[8]++;
            }
        }
        for (int i = 1; i <= 8; i++) d.addProperty("groupnum" + i, String.valueOf(n[i]));
        d.addProperty("daymoney", Wallet.earned(r, today(), "")); // 今日收款: what JrskFra lists for today
        if (type.equals("2")) d.addProperty("isZhuan", Work.first("transfers", "uid", str(u, "uid")) != null ? "1" : "0"); // 店铺转让 opens the shop's own transfer
        o.add("dataobject", d);
        return o;
    }

    /** Stores a sent value in the shape the beans read it: lists for the image lists, text for the rest. */
    static void put(JsonObject rec, String key, JsonElement v) {
        if (v == null || v.isJsonNull()) return;
        if (key.endsWith("List") && !v.isJsonArray()) {
            try {
                v = JsonParser.parseString(v.getAsString()).getAsJsonArray();
            } catch (RuntimeException e) {
                v = new JsonArray();
            }
        } else if (STRING_LISTS.contains(key) && v.isJsonPrimitive()) {
            JsonArray a = new JsonArray();
            for (String s : v.getAsString().split(",")) {
                if (!s.trim().isEmpty()) a.add(s.trim());
            }
            v = a;
        } else if (!STRING_LISTS.contains(key) && v.isJsonArray() && !key.endsWith("List")) {
            StringBuilder b = new StringBuilder();
            for (JsonElement e : v.getAsJsonArray()) b.append(b.length() == 0 ? "" : ",").append(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            v = new JsonPrimitive(b.toString());
        } else if (v.isJsonObject()) {
            v = new JsonPrimitive(v.toString());
        }
        rec.add(key, v);
    }

    /** A record as the caller sees it: no secrets, with its follow/collect state and counts for the caller. */
    static JsonObject view(String table, JsonObject rec, Req r) {
        JsonObject o = rec.deepCopy();
        String me = r.s("uid");
        switch (table) {
            case "users": {
                String id = str(rec, "uid");
                o.remove("password");
                o.remove("rytoken");
                o.remove("jpushToken");
                o.addProperty("paypassword", str(rec, "paypassword").isEmpty() ? "0" : "1");
                if (str(rec, "shopname").isEmpty()) o.remove("shopname"); // no shop: 我的收藏 › 匠人 shows his skill alone, not " | skill"
                o.addProperty("isfollow", Db.has("barberfollow", me, id) ? "1" : "0");
                o.addProperty("iscoll", Db.has("shopcoll", me, id) ? "1" : "0");
                int fans = Db.count("barberfollow", id) + Db.count("shopcoll", id);
                o.addProperty("fansnum", String.valueOf(fans));
                o.addProperty("fanNum", String.valueOf(fans));
                o.addProperty("collcount", String.valueOf(Db.count("shopcoll", id)));
                // 关注: how many this user follows (粉丝, fansnum: how many follow him)
                o.addProperty("follownum", String.valueOf(Db.rels("barberfollow", id).size() + Db.rels("shopcoll", id).size()));
                o.addProperty("dynamicnum", String.valueOf(Specs.count("dynamics", "bid", id)));
                Work.put(o, "anchorId", id, "anchorName", str(rec, "nickname"), "anchorIcon", str(rec, "icon"), "userid", id,
                        "usernickname", str(rec, "nickname"), "usericon", str(rec, "icon"), "adtime", str(rec, "createDate"));
                if (str(rec, "usertype").equals("2")) o.addProperty("isruzhu", Work.isruzhu(me, id));
                if (str(rec, "usertype").equals("1")) o.addProperty("bid", id);
                for (String k : new String[]{"avgstar", "issi", "ordercount"}) if (str(rec, k).isEmpty()) o.addProperty(k, "0");
                // each rating (star1..star5) averaged over the evaluations of this shop or barber
                List<JsonObject> evs = Work.where("evaluations", str(rec, "usertype").equals("2") ? "sid" : "bid", id);
                for (int i = 1; i <= 5; i++) {
                    BigDecimal sum = BigDecimal.ZERO;
                    for (JsonObject e : evs) sum = sum.add(Orders.money(str(e, "star" + i)));
                    o.addProperty("avgstar" + i, evs.isEmpty() ? "0" : sum.divide(BigDecimal.valueOf(evs.size()), 1, java.math.RoundingMode.HALF_UP).toPlainString());
                }
                for (String[] s : new String[][]{{"daifukuannum", "0"}, {"daijiedannum", "1"}, {"daiquerennum", "2"}, {"daipingjianum", "3"}}) {
                    int n = 0;
                    for (JsonObject ord : Db.table("orders")) { // a barber's and a shop's badges count the orders booked with them
                        if (id.equals(str(ord, Map.of("1", "bid", "2", "sid").getOrDefault(str(rec, "usertype"), "uid"))) && s[1].equals(str(ord, "state"))) n++;
                    }
                    o.addProperty(s[0], String.valueOf(n));
                }
                break;
            }
            case "dynamics": {
                JsonObject a = Db.user(str(rec, "bid"));
                o.addProperty("issi", a == null || str(a, "issi").isEmpty() ? "0" : str(a, "issi"));
                JsonElement pics = rec.get("images"); // an image dynamic's cover (image, read by 动态管理 and the home page) is its first picture
                if (str(rec, "image").isEmpty() && pics != null && pics.isJsonArray() && pics.getAsJsonArray().size() > 0) o.add("image", pics.getAsJsonArray().get(0));
                String did = str(rec, "did");
                o.addProperty("iscoll", Db.has("dyncoll", me, did) ? "1" : "0");
                o.addProperty("isfollow", Db.has("barberfollow", me, str(rec, "bid")) ? "1" : "0");
                o.addProperty("collnum", String.valueOf(Db.count("dyncoll", did)));
                o.addProperty("commnum", String.valueOf(Specs.count("comments", "did", did)));
                JsonObject label = Db.find("labels", "dlid", str(rec, "dlid"));
                if (label != null && str(rec, "labelname").isEmpty()) o.addProperty("labelname", str(label, "name"));
                break;
            }
            case "goods": {
                JsonObject shop = Db.user(str(rec, "shopId"));
                o.addProperty("isCollect", Db.has("goodscoll", me, str(rec, "productId")) ? "1" : "0");
                for (String[] k : new String[][]{{"shopTitle", "nickname"}, {"shopLogo", "icon"}, {"shopType", "shoptype"}, {"nickname", "nickname"}, {"icon", "icon"}}) o.addProperty(k[0], str(shop, k[1]));
                o.addProperty("comments", String.valueOf(Specs.count("goodscomments", "productId", str(rec, "productId"))));
                o.addProperty("score", goodsScore(str(rec, "shopId")));
                o.addProperty("fans", String.valueOf(Db.count("shopcoll", str(rec, "shopId"))));
                break;
            }
            case "recruits": // the caller's application: "0" pending, "1" agreed
                for (JsonObject a : Work.where("recruitapplies", "rid", str(rec, "rid"), "bid", me)) {
                    if (str(a, "state").matches("[01]")) o.addProperty("isapply", str(a, "state"));
                }
                break;
            case "jobs": // 同城 › 求职 rows show the wisher's name (the wish's own, if it has one) and face
                if (str(rec, "name").isEmpty()) o.addProperty("name", str(Db.user(str(rec, "bid")), "nickname"));
                o.addProperty("icon", str(Db.user(str(rec, "bid")), "icon"));
                o.addProperty("employnum", String.valueOf(Specs.count("employs", "jid", str(rec, "jid")))); // the offers on a wish
                break;
            case "membertypes":
                o.addProperty("allnum", String.valueOf(Work.where("memberships", "smid", str(rec, "smid"), "state", "1").size()));
                break;
            case "saleoptions": {
                // a sale runs from its hour to the next sale's hour: 1 to come, 2 running, 3 over
                int h = (int) Req.num(str(rec, "hour"), 0), next = 24, now = Integer.parseInt(now().substring(11, 13));
                for (JsonObject x : Db.table("saleoptions")) {
                    int xh = (int) Req.num(str(x, "hour"), 0);
                    if (xh > h && xh < next) next = xh;
                }
                o.addProperty("state", now < h ? "1" : now < next ? "2" : "3");
                break;
            }
            case "mycoupons":
                Db.find("coupons", "couponId", str(rec, "couponId")).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                o.addProperty("couponMoney", str(o, "money"));
                break;
            case "videos":
                o.addProperty("isCollect", Db.has("videocoll", me, str(rec, "videoId")) ? "1" : "0");
                break;
            default:
        }
        if (!table.equals("users")) join(o, rec);
        String lat = r.any("latitude", "lat"), lng = r.any("longitude", "lon", "lng");
        if (!lat.isEmpty() && !lng.isEmpty() && !str(rec, "latitude").isEmpty()) {
            o.addProperty("distance", String.valueOf(distance(lat, lng, str(rec, "latitude"), str(rec, "longitude"))));
        }
        return o;
    }

    /** A goods shop's good-rating share: evaluations of its goods scored 4 or 5, in percent. */
    static String goodsScore(String shopId) {
        int all = 0, good = 0;
        for (JsonObject c : Db.table("goodscomments")) {
            JsonObject g = Db.find("goods", "productId", str(c, "productId"));
            if (g == null || !str(g, "shopId").equals(shopId)) continue;
            all++;
            if (Req.num(str(c, "productScore"), 0) >= 4) good++;
        }
        return (all == 0 ? 0 : good * 100 / all) + "%";
    }

    /** Names and pictures of the people a record points at: uid (the poster), bid (a barber), sid (a shop). */
    private static void join(JsonObject o, JsonObject rec) {
        JsonObject u = Db.user(str(rec, "uid")), b = Db.user(str(rec, "bid")), s = Db.user(str(rec, "sid"));
        String[][] pairs = {{"nickname", "nickname"}, {"icon", "icon"}, {"usericon", "icon"}, {"usernickname", "nickname"}, {"phone", "phone"}};
        for (String[] k : pairs) if (u != null && !o.has(k[0])) o.addProperty(k[0], str(u, k[1]));
        pairs = new String[][]{{"bnickname", "nickname"}, {"bicon", "icon"}, {"btechnical", "technical"}, {"bphone", "phone"}};
        for (String[] k : pairs) if (b != null && !o.has(k[0])) o.addProperty(k[0], str(b, k[1]));
        pairs = new String[][]{{"snickname", "nickname"}, {"simage", "image"}, {"sicon", "icon"}, {"sphone", "phone"}, {"shopname", "nickname"}};
        for (String[] k : pairs) if (s != null && !o.has(k[0])) o.addProperty(k[0], str(s, k[1]));
    }

    /** Metres between two points, on a sphere. */
    static long distance(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double d = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double c = Math.sin(a1) * Math.sin(a2) + Math.cos(a1) * Math.cos(a2) * Math.cos(d);
            return Math.round(6371000 * Math.acos(Math.min(1, Math.max(-1, c))));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
