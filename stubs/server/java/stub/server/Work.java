// Stands in for the app's server, which can't be had: barbers and shops working together (settling
// in, the shop's barbers, leaving by either side), working hours and rest days, the shop's member
// types and members, its service range and shared chairs; and the small record helpers the other
// parts use.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stub.server.Db.str;

final class Work {
    private Work() {
    }

    static JsonObject obj(String... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** A new record in the table with the next id under idField, its dates and the given fields. */
    static JsonObject row(String table, String idField, String... kv) {
        JsonObject o = obj(kv);
        o.addProperty(idField, Db.nextId(table, idField));
        o.addProperty("createDate", Api.now());
        o.addProperty("adtime", Api.now());
        Db.table(table).add(o);
        return o;
    }

    static List<JsonObject> where(String table, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Db.table(table)) {
            boolean hit = true;
            for (int i = 0; i < kv.length; i += 2) hit &= str(o, kv[i]).equals(kv[i + 1]);
            if (hit) out.add(o);
        }
        return out;
    }

    static JsonObject first(String table, String... kv) {
        List<JsonObject> l = where(table, kv);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** A relation record shown with the other side's profile (name, pictures, address, distance). */
    static JsonObject joined(Req r, JsonObject rel, String uid) {
        JsonObject u = Db.user(uid), o = u == null ? new JsonObject() : Api.view("users", u, r);
        // the place is the profile's: a relation added by the other side holds that side's place
        rel.entrySet().forEach(e -> { if (u == null || !List.of("province", "city", "area", "address", "latitude", "longitude").contains(e.getKey())) o.add(e.getKey(), e.getValue()); });
        return o;
    }

    private static List<JsonObject> rows(Req r, String table, String other, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Db.table(table)) if (keep.test(o)) out.add(joined(r, o, str(o, other)));
        return out;
    }

    private static boolean staffOf(Req r, JsonObject s) {
        return r.s("type").isEmpty() ? !str(s, "type").isEmpty() : str(s, "kind").equals(r.s("type")) && !str(s, "state").equals("1");
    }

    private static JsonObject me(Req r, String type) {
        JsonObject u = r.me();
        if (!str(u, "usertype").equals(type)) throw new Req.Fail(type.equals("1") ? "仅美发师可操作" : "仅商家可操作");
        return u;
    }

    /** What a barber sees on a shop's page: "0" applied to settle, "1" works there, "2" neither. */
    static String isruzhu(String bid, String sid) {
        JsonObject s = first("staff", "bid", bid, "sid", sid);
        if (s != null && !str(s, "state").equals("1")) return "1";
        JsonObject a = first("settles", "bid", bid, "sid", sid);
        return a != null && str(a, "state").equals("0") ? "0" : "2";
    }

    static void register() {
        // Posting a job wish, a recruitment or a shop transfer costs the 剪贝 that getfabushuliang
        // names (datastr1), as the app tells before it posts; editing one (its id sent) is free.
        Api.on("addjobwanted addmyshopsrecruits updateshopstransfer", r -> {
            String id = r.name.equals("addjobwanted") ? "jid" : r.name.equals("updateshopstransfer") ? "stid" : "rid";
            String cost = str(Db.settings.getAsJsonObject("getfabushuliang"), "datastr1");
            Specs.need(r);
            JsonObject own = r.name.equals("updateshopstransfer") ? first("transfers", "uid", r.s("uid")) : null;
            if (own != null) r.p.addProperty("stid", str(own, "stid")); // a shop has one transfer: publishing again edits it
            if (r.s(id).isEmpty()) Wallet.log(r.me(), "integrals", Orders.money(cost).negate(), "发布信息", "6");
            return Specs.run(r);
        });
        // The transfer filters send the rent as rentmoney1-rentmoney2, and the business state as the
        // filter's label: 营业中 is the lists' "1", 空置中 "0".
        Api.on("getcityshopstransferlist", r -> {
            if (r.p.has("rentmoney1")) r.p.addProperty("rentmoney", r.s("rentmoney1") + "-" + r.s("rentmoney2"));
            if (!r.s("managestate").isEmpty()) r.p.addProperty("managestate", r.s("managestate").equals("营业中") ? "1" : "0");
            return Specs.run(r);
        });
        // A barber's service set up from the service library (sid = its slid) is named after it; one
        // priced by lotion (addbarberservice1) shows its first lotion's prices. Its type ("0"-"3", the
        // path's number less one) tells the service list which screen edits it.
        Api.on("addbarberservice1 addbarberservice2 addbarberservice3 addbarberservice4", r -> {
            JsonObject lib = Db.find("servicelibrary", "slid", r.s("sid"));
            if (lib != null && r.s("name").isEmpty()) r.p.addProperty("name", str(lib, "name"));
            JsonArray lotions = Trade.list(r, "servicedetailList");
            if (r.name.endsWith("1") && lotions.size() > 0) {
                JsonObject l = lotions.get(0).getAsJsonObject();
                put(r.p, "price1", str(l, "price1"), "price2", str(l, "price2"), "medicinename", str(l, "smname"));
            }
            JsonObject o = Specs.run(r);
            Db.find("services", "bsid", str(o, "bsid")).addProperty("type", String.valueOf(r.name.charAt(r.name.length() - 1) - '1'));
            return o;
        });
        // A barber's résumé is its own record (the profile keeps its title and address): the profile
        // with what the résumé screen saved over it, and the work entries at the top level.
        Api.on("mybarberresume barberresume", r -> {
            JsonObject u = r.name.equals("barberresume") ? Db.user(r.need("bid")) : r.me();
            if (u == null || !str(u, "usertype").equals("1")) throw new Req.Fail("记录不存在");
            JsonObject d = Api.view("users", u, r), cv = first("resumes", "bid", str(u, "uid"));
            if (cv != null) cv.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
            if (!d.has("eatlive")) d.addProperty("eatlive", "1");
            JsonElement work = d.remove("experienceList");
            return Req.with(Req.with(Req.ok(), "dataobject", d), "experienceList", work == null ? new JsonArray() : work);
        });
        Api.on("editmybarberresume", r -> {
            String bid = str(me(r, "1"), "uid");
            JsonObject cv = first("resumes", "bid", bid);
            if (cv == null) cv = row("resumes", "id", "bid", bid);
            for (java.util.Map.Entry<String, JsonElement> e : r.p.entrySet()) {
                if (!e.getKey().equals("uid")) Api.put(cv, e.getKey().equals("videos") ? "videoss" : e.getKey(), e.getValue());
            }
            return Req.ok("修改成功");
        });
        // 报名招聘: each application shows the post's technical and salary and the shop's name.
        Api.on("myrecruitsapplylist", r -> {
            JsonObject o = Specs.run(r);
            for (JsonElement e : o.getAsJsonArray("dataList")) {
                JsonObject a = e.getAsJsonObject(), post = Db.find("recruits", "rid", str(a, "rid"));
                put(a, "technical", str(post, "technical"), "salary", str(post, "salary"), "snickname", str(a, "nickname"));
            }
            return o;
        });
        // 聘请列表: each offer carries its wish's state as jwstate ("1": the barber took it down).
        Api.on("myshopsjobwantedemploylist", r -> {
            JsonObject o = Specs.run(r);
            for (JsonElement e : o.getAsJsonArray("dataList")) e.getAsJsonObject().addProperty("jwstate", str(Db.find("jobs", "jid", str(e.getAsJsonObject(), "jid")), "state"));
            return o;
        });
        // A barber takes back a pending application by the post (rid): it stays in the list as cancelled ("3").
        Api.on("deleteapplyrecruits", r -> {
            JsonObject a = first("recruitapplies", "rid", r.need("rid"), "bid", str(me(r, "1"), "uid"), "state", "0");
            if (a == null) throw new Req.Fail("没有待审核的申请");
            a.addProperty("state", "3");
            return Req.ok("取消成功");
        });
        // Answering an application or an offer sends state "0" to agree, "1" to refuse; the lists show "1" agreed, "2" refused.
        // Agreeing hires the barber: he works in the shop as one of its own barbers (kind "2").
        Api.on("agreerecruitsapply agreejobwantedemploy", r -> {
            r.p.addProperty("state", r.s("state").equals("0") ? "1" : "2");
            JsonObject o = Specs.run(r), a = r.name.equals("agreerecruitsapply") ? Db.find("recruitapplies", "raid", r.s("raid")) : Db.find("employs", "jmid", r.s("jmid"));
            if (str(a, "state").equals("1")) hire(str(a, "bid"), str(a, "sid"), "2");
            return o;
        });
        Api.on("addsettlement", r -> {
            String bid = str(me(r, "1"), "uid"), sid = r.need("sid");
            if (!isruzhu(bid, sid).equals("2")) throw new Req.Fail("已申请或已入驻该店");
            row("settles", "seid", "bid", bid, "sid", sid, "state", "0");
            return Req.ok("申请成功");
        });
        Api.on("deletesettlement", r -> {
            JsonObject a = first("settles", "bid", str(me(r, "1"), "uid"), "sid", r.need("sid"), "state", "0");
            if (a == null) throw new Req.Fail("没有待处理的申请");
            a.addProperty("state", "3");
            return Req.ok("撤销成功");
        });
        Api.on("barberdeletesettlement", r -> drop(r, "settles", "seid", "bid"));
        Api.on("shopsdeletesettlement", r -> drop(r, "settles", "seid", "sid"));
        Api.on("agreescheckinsettlement", r -> {
            JsonObject a = Db.find("settles", "seid", r.need("seid"));
            if (a == null || !str(a, "sid").equals(str(me(r, "2"), "uid")) || !str(a, "state").equals("0")) throw new Req.Fail("申请不存在");
            boolean yes = r.s("state").equals("0");
            a.addProperty("state", yes ? "1" : "2");
            if (yes) hire(str(a, "bid"), str(a, "sid"), "1");
            return Req.ok(yes ? "已同意" : "已拒绝");
        });
        // Leaving: a staff record carries who asked (type "0" the barber, "1" the shop) and state
        // ("0" asked, "1" left, "2" refused; empty while working there).
        Api.on("barberbackshops", r -> ask(r, staff(str(me(r, "1"), "uid"), r.need("sid")), "0"));
        Api.on("shopsfirebarber", r -> ask(r, staff(r.need("bid"), str(me(r, "2"), "uid")), "1"));
        Api.on("revokedismissal dismissalrefuse", r -> settle(staff(str(me(r, "1"), "uid"), r.need("sid")), "0", r.name.equals("revokedismissal") ? "0" : "2"));
        Api.on("revokegresignation gresignationrefuse", r -> settle(staff(r.need("bid"), str(me(r, "2"), "uid")), "1", r.name.equals("revokegresignation") ? "0" : "2"));
        Api.on("dismissalauth", r -> answer(r, "bid", "1"));
        Api.on("gresignationauth", r -> answer(r, "sid", "0"));
        Api.on("dismissaldelete", r -> drop(r, "staff", "sbid", "bid"));
        Api.on("gresignationdelete", r -> drop(r, "staff", "sbid", "sid"));
        // Either side's list: with a type, the shops (barbers) of that kind ("1" shared, "2" fixed)
        // still worked with; without, the leaving requests.
        Api.on("getdismissallist", r -> r.page(rows(r, "staff", "sid", s -> str(s, "bid").equals(str(r.me(), "uid")) && staffOf(r, s))));
        Api.on("getresignationlist", r -> r.page(rows(r, "staff", "bid", s -> str(s, "sid").equals(str(r.me(), "uid")) && staffOf(r, s))));
        Api.on("addshopsbarbeproportionsr", r -> {
            JsonObject s = staff(r.need("bid"), str(me(r, "2"), "uid"));
            double p = Double.parseDouble(Orders.money(r.need("proportions")).toPlainString());
            if (p < 0 || p > 1) throw new Req.Fail("比例须在0到1之间");
            s.addProperty("proportions", r.s("proportions"));
            return Req.ok("设置成功");
        });
        Api.on("getbarbershopslist", r -> {
            List<JsonObject> rows = rows(r, "staff", "sid", s -> str(s, "bid").equals(r.need("bid")) && !str(s, "state").equals("1"));
            for (JsonObject o : rows) o.addProperty("ismember", first("memberships", "uid", r.s("uid"), "sid", str(o, "sid"), "state", "1") != null ? "1" : "0");
            return r.page(rows);
        });
        // A barber's page shows the shops he works in as a banner (shopList: sid, shopicon).
        Api.on("getbarberdetail", r -> {
            JsonObject o = Specs.run(r);
            List<JsonObject> shops = rows(r, "staff", "sid", s -> str(s, "bid").equals(r.s("bid")) && !str(s, "state").equals("1"));
            for (JsonObject s : shops) s.addProperty("shopicon", str(s, "image").isEmpty() ? str(s, "icon") : str(s, "image"));
            return shops.isEmpty() ? o : Req.with(o, "shopList", arr(shops)); // no shop: no banner
        });
        // Hours, the service switch (buttonstate "1" = not taking orders) and rest days.
        Api.on("barbersetvicetime shopssetvicetime", r -> {
            JsonObject u = r.me(), o = hours(u);
            o.addProperty("buttonstate", str(u, "buttonstate").isEmpty() ? "0" : str(u, "buttonstate"));
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject d : Db.rels("rest", str(u, "uid"))) {
                if (str(d, "target").startsWith(r.need("yearmonth") + "-")) days.add(obj("days", str(d, "target").substring(8)));
            }
            o.add("dataList", arr(days));
            return o;
        });
        Api.on("updatebarbersetvicetime updateshopssetvicetime", r -> {
            JsonObject u = r.me();
            if (r.need("setvicetime1").compareTo(r.need("setvicetime2")) >= 0) throw new Req.Fail("结束时间须晚于开始时间");
            for (String k : new String[]{"setvicetime1", "setvicetime2", "buttonstate"}) if (!r.s(k).isEmpty()) u.addProperty(k, r.s(k));
            return Req.ok("保存成功");
        });
        Api.on("setbarberrest setshopsrest", r -> {
            String uid = str(r.me(), "uid"), day = LocalDate.parse(r.need("days")).toString();
            Db.setRel("rest", uid, day, !Db.has("rest", uid, day));
            return Req.ok("设置成功");
        });
        Api.on("getbarberworkstatelist getshopsworkstatelist", r -> {
            JsonObject u = Db.user(r.need("uid"));
            if (u == null) throw new Req.Fail("用户不存在");
            JsonObject o = hours(u);
            List<JsonObject> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                String d = LocalDate.now().plusDays(i).toString();
                days.add(obj("days", d, "state", Db.has("rest", str(u, "uid"), d) || str(u, "buttonstate").equals("1") ? "1" : "0"));
            }
            o.add("dataList", arr(days));
            return o;
        });
        Api.on("getbarberalreadymaketime", r -> {
            List<JsonObject> taken = new ArrayList<>();
            for (JsonObject o : Db.table("orders")) {
                if (str(o, "bid").equals(r.need("uid")) && str(o, "days").equals(r.need("days")) && List.of("0", "1", "2").contains(str(o, "state"))) {
                    taken.add(obj("times", str(o, "times")));
                }
            }
            return Req.with(Req.all(taken), "pointFee", Db.settings.get("pointFee"));
        });
        // The shop's member types and members: memberships state "0" asked, "1" member, "2" refused.
        Api.on("addshopsmember", r -> {
            String uid = str(r.me(), "uid");
            JsonObject t = Db.find("membertypes", "smid", r.need("smid"));
            if (t == null || !str(t, "sid").equals(r.need("sid"))) throw new Req.Fail("会员类型不存在");
            JsonObject m = first("memberships", "uid", uid, "sid", str(t, "sid"));
            if (m != null && !str(m, "state").equals("2")) throw new Req.Fail(str(m, "state").equals("0") ? "已申请，请等待商家审核" : "您已是该店会员");
            row("memberships", "smuid", "uid", uid, "sid", str(t, "sid"), "smid", str(t, "smid"), "state", "0");
            return Req.ok("申请成功");
        });
        Api.on("distributionshopsmemberuser", r -> {
            JsonObject m = Db.find("memberships", "smuid", r.need("smuid"));
            if (m == null || !str(m, "sid").equals(str(me(r, "2"), "uid"))) throw new Req.Fail("申请不存在");
            boolean yes = r.s("state").equals("0");
            if (yes) {
                JsonObject t = Db.find("membertypes", "smid", r.need("smid"));
                if (t == null || !str(t, "sid").equals(str(m, "sid"))) throw new Req.Fail("会员类型不存在");
                m.addProperty("smid", r.s("smid"));
            }
            m.addProperty("state", yes ? "1" : "2");
            return Req.ok("操作成功");
        });
        // 会员店铺: each membership shows its level's badge (image1) as the shop last set it.
        Api.on("getmyshopsmemberlist", r -> {
            JsonObject o = Specs.run(r);
            for (JsonElement e : o.getAsJsonArray("dataList")) e.getAsJsonObject().addProperty("image1", str(Db.find("membertypes", "smid", str(e.getAsJsonObject(), "smid")), "image1"));
            return o;
        });
        Api.on("myshopsmemberusergradelist", r -> {
            String sid = str(me(r, "2"), "uid"), q = r.s("content");
            List<JsonObject> rows = rows(r, "memberships", "uid", m -> str(m, "sid").equals(sid) && str(m, "state").equals("1")
                    && (r.s("smid").isEmpty() || str(m, "smid").equals(r.s("smid"))));
            rows.removeIf(o -> !str(o, "usernickname").contains(q) && !str(o, "phone").contains(q));
            return Req.with(r.page(rows), "allnum", new com.google.gson.JsonPrimitive(String.valueOf(rows.size())));
        });
        // The shop's service range: entries of the platform's range list.
        Api.on("addmyshopsservicelist", r -> {
            String sid = str(me(r, "2"), "uid");
            JsonObject range = Db.find("servicerange", "srid", r.need("srid"));
            if (range == null) throw new Req.Fail("服务不存在");
            JsonObject s = r.s("ssid").isEmpty() ? row("shopranges", "ssid", "sid", sid) : Db.find("shopranges", "ssid", r.s("ssid"));
            if (s == null || !str(s, "sid").equals(sid)) throw new Req.Fail("记录不存在");
            s.addProperty("srid", str(range, "srid"));
            s.addProperty("name", str(range, "name"));
            return Req.ok("保存成功");
        });
        Api.on("addmanymyshopsservice", r -> {
            String sid = str(me(r, "2"), "uid");
            for (JsonElement e : Trade.list(r, "sridlist")) {
                JsonObject range = Db.find("servicerange", "srid", e.getAsString());
                if (range != null && first("shopranges", "sid", sid, "srid", e.getAsString()) == null) {
                    row("shopranges", "ssid", "sid", sid, "srid", str(range, "srid"), "name", str(range, "name"));
                }
            }
            return Req.ok("保存成功");
        });
        Api.on("deletemyshopsservicelist", r -> drop(r, "shopranges", "ssid", "sid"));
        Api.on("editshopstype", r -> {
            JsonObject u = me(r, "2");
            u.addProperty("shoptype", str(u, "shoptype").equals("1") ? "2" : "1");
            return Req.with(Req.ok("设置成功"), "shoptype", u.get("shoptype"));
        });
        Api.on("shopssharemessage", r -> {
            JsonObject u = me(r, "2"), o = Req.ok();
            for (String k : new String[]{"sharenum", "chairnum", "shoptype"}) o.addProperty(k, str(u, k));
            return o;
        });
        Api.on("updateshopssharemessage", r -> {
            JsonObject u = me(r, "2");
            int share = Req.num(r.need("sharenum"), -1), chairs = Req.num(r.need("chairnum"), -1);
            if (share < 1 || chairs < share) throw new Req.Fail("共享座椅数量应小于实际座椅数量");
            u.addProperty("sharenum", String.valueOf(share));
            u.addProperty("chairnum", String.valueOf(chairs));
            return Req.ok("成功");
        });
        Api.on("jobwantedemploystate", r -> {
            JsonObject e = first("employs", "jid", r.need("jid"), "sid", str(r.me(), "uid")), o = Req.ok();
            o.addProperty("jmid", str(e, "jmid"));
            o.addProperty("isapply", e == null ? "2" : str(e, "state"));
            return o;
        });
    }

    /** The barber works in the shop from today: a staff record of the kind ("1" settled in, "2" hired), and the shop on his profile. */
    private static void hire(String bid, String sid, String kind) {
        JsonObject s = first("staff", "bid", bid, "sid", sid), b = Db.user(bid);
        if (s == null) s = row("staff", "sbid", "bid", bid, "sid", sid, "proportions", "0");
        put(s, "kind", kind, "type", "", "state", "", "shtime", "", "adtime", Api.today());
        b.addProperty("shopid", sid);
        b.addProperty("shopname", str(Db.user(sid), "nickname"));
    }

    private static JsonObject hours(JsonObject u) {
        JsonObject o = Req.ok();
        o.addProperty("setvicetime1", str(u, "setvicetime1").isEmpty() ? "09:00" : str(u, "setvicetime1"));
        o.addProperty("setvicetime2", str(u, "setvicetime2").isEmpty() ? "21:00" : str(u, "setvicetime2"));
        return o;
    }

    /** Deletes the caller's record (the caller's uid is in the owner field). */
    private static JsonObject drop(Req r, String table, String key, String owner) {
        JsonObject o = Db.find(table, key, r.need(key));
        if (o == null || !str(o, owner).equals(str(r.me(), "uid"))) throw new Req.Fail("记录不存在");
        Db.table(table).remove(o);
        return Req.ok("删除成功");
    }

    private static JsonObject staff(String bid, String sid) {
        JsonObject s = first("staff", "bid", bid, "sid", sid);
        if (s == null || str(s, "state").equals("1")) throw new Req.Fail("该美发师不在本店");
        return s;
    }

    private static JsonObject ask(Req r, JsonObject s, String by) {
        if (str(s, "state").equals("0")) throw new Req.Fail("已有待处理的解约申请");
        s.addProperty("type", by);
        s.addProperty("state", "0");
        s.addProperty("asktime", Api.now());
        return Req.ok("申请成功");
    }

    /** Takes back a request to leave (state "0") or closes a refused one (state "2"): working there again. */
    private static JsonObject settle(JsonObject s, String by, String state) {
        if (!str(s, "type").equals(by) || !str(s, "state").equals(state)) throw new Req.Fail("没有可撤销的申请");
        s.addProperty("type", "");
        s.addProperty("state", "");
        return Req.ok("撤销成功");
    }

    /** The other side answers a request to leave: state "0" agrees (the barber leaves the shop), else refuses. */
    private static JsonObject answer(Req r, String side, String by) {
        JsonObject s = Db.find("staff", "sbid", r.need("sbid"));
        if (s == null || !str(s, side).equals(str(r.me(), "uid")) || !str(s, "type").equals(by) || !str(s, "state").equals("0")) {
            throw new Req.Fail("申请不存在");
        }
        boolean yes = r.s("state").equals("0");
        s.addProperty("state", yes ? "1" : "2");
        if (yes) {
            s.addProperty("shtime", Api.today());
            JsonObject b = Db.user(str(s, "bid"));
            if (b != null && str(b, "shopid").equals(str(s, "sid"))) {
                b.addProperty("shopid", "");
                b.addProperty("shopname", "");
            }
        }
        return Req.ok(yes ? "已同意" : "已拒绝");
    }
}
