// Stands in for the app's server, which can't be had: friends and friend requests, paid and free
// groups with their join requests, and red packets. What the IM service must know (a group made,
// paid for, joined or ended; a new user) goes to the in-process IM stand-in's server interface
// (IMBackend) when it is on the class path, as the real server tells the IM service.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static stub.server.Db.str;
import static stub.server.Orders.money;

final class Social {
    private Social() {
    }

    /** Calls IMBackend.method(args); without the app's IM on the class path there is nothing to tell. */
    static Object im(String method, Object... args) {
        try {
            for (Method m : Class.forName("com.tencent.imsdk.v2.IMBackend").getMethods()) {
                if (m.getName().equals(method)) return m.invoke(null, args);
            }
        } catch (ClassNotFoundException e) {
            StubServer.log("no IM on the class path: " + method + " not sent");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    static void register() {
        // A dynamic's detail: its label id as the edit screen reads it (labeid), and who collected it (collList).
        Api.on("getdynamicdetail", r -> {
            JsonObject o = Specs.run(r), d = o.getAsJsonObject("dataobject");
            d.addProperty("labeid", str(d, "dlid"));
            List<JsonObject> heads = new ArrayList<>();
            for (JsonObject c : Work.where("rels", "kind", "dyncoll", "target", str(d, "did"))) heads.add(Work.joined(r, c, str(c, "uid")));
            return Req.with(o, "collList", Work.arr(heads));
        });
        // The publisher of a dynamic answers a comment once: the comment shows the answer (content1).
        Api.on("adddynamiccommentreply", r -> {
            JsonObject c = Db.find("comments", "dcid", r.need("dcid"));
            JsonObject d = c == null ? null : Db.find("dynamics", "did", str(c, "did"));
            if (d == null) throw new Req.Fail("评论不存在");
            if (!str(d, "bid").equals(str(r.me(), "uid"))) throw new Req.Fail("无权回复该评论");
            if (!str(c, "state").equals("0")) throw new Req.Fail("该评论已回复");
            Work.put(c, "content1", r.need("content"), "state", "1");
            return Req.ok("回复成功");
        });
        Api.on("addFriend", r -> {
            String me = str(r.me(), "uid"), him = r.need("fuid");
            if (me.equals(him) || Db.user(him) == null) throw new Req.Fail("用户不存在");
            if (Db.has("friend", me, him)) throw new Req.Fail("对方已是您的好友");
            JsonObject theirs = Work.first("friendapplies", "uid", him, "fuid", me, "state", "0");
            if (theirs != null) return befriend(theirs);
            if (Work.first("friendapplies", "uid", me, "fuid", him, "state", "0") != null) throw new Req.Fail("已发送过申请，请等待对方同意");
            Work.row("friendapplies", "id", "uid", me, "fuid", him, "msg", r.s("msg"), "state", "0");
            return Req.ok("好友申请已发送");
        });
        Api.on("updateFriendApply", r -> {
            JsonObject a = Db.find("friendapplies", "id", r.need("id"));
            if (a == null || !str(a, "fuid").equals(str(r.me(), "uid")) || !str(a, "state").equals("0")) throw new Req.Fail("申请不存在");
            if (r.s("kind").equals("1")) return befriend(a);
            a.addProperty("state", "2");
            return Req.ok("已拒绝");
        });
        Api.on("newFriendList", r -> {
            String me = str(r.me(), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Db.table("friendapplies")) {
                boolean sent = str(a, "uid").equals(me);
                if (!sent && !str(a, "fuid").equals(me)) continue;
                JsonObject o = person(str(a, sent ? "fuid" : "uid"), a);
                o.addProperty("kind", sent ? "0" : "1");
                rows.add(0, o);
            }
            return r.page(rows);
        });
        Api.on("delMyFriend", r -> {
            String me = str(r.me(), "uid"), him = r.need("fid");
            if (!Db.has("friend", me, him)) throw new Req.Fail("对方不是您的好友");
            Db.setRel("friend", me, him, false);
            Db.setRel("friend", him, me, false);
            return Req.ok("已删除好友");
        });
        Api.on("isFriendShip", r -> {
            JsonObject o = Req.ok();
            o.addProperty("isFriend", Db.has("friend", str(r.me(), "uid"), r.need("fid")));
            return o;
        });
        Api.on("myFriendList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : Db.rels("friend", str(r.me(), "uid"))) {
                JsonObject o = person(str(f, "target"), null);
                if (o != null && str(o, "nickname").contains(r.s("title"))) rows.add(o);
            }
            return r.page(rows);
        });
        Api.on("searchRenList", r -> {
            String q = r.need("title");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : Db.table("users")) {
                if (!str(u, "uid").equals(r.s("uid")) && (str(u, "nickname").contains(q) || str(u, "phone").equals(q) || str(u, "uid").equals(q))) {
                    rows.add(person(str(u, "uid"), null));
                }
            }
            return r.page(rows);
        });
        Api.on("searchFriend", r -> {
            String q = r.need("friendId");
            for (JsonObject u : Db.table("users")) {
                if (str(u, "uid").equals(q) || str(u, "phone").equals(q)) {
                    JsonObject o = Req.ok();
                    Api.view("users", u, r).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                    o.addProperty("type", str(u, "usertype"));
                    return o;
                }
            }
            throw new Req.Fail("用户不存在");
        });
        Api.on("applyQun", r -> {
            JsonObject u = r.me(), kind = Db.find("qunkinds", "id", r.need("id"));
            if (kind == null) throw new Req.Fail("请选择群聊类型");
            boolean pay = money(str(kind, "price")).signum() > 0;
            JsonObject q = Work.row("quns", "no", "title", r.need("title"), "uid", str(u, "uid"), "icon", str(u, "icon"), "kindId", str(kind, "id"),
                    "totalMer", str(kind, "count"), "money", str(kind, "price"), "price", str(kind, "price"), "isOpen", r.s("isOpen"),
                    "province", str(u, "province"), "city", str(u, "city"), "state", pay ? "1" : "0", "qunState", "1");
            q.addProperty("id", "q" + str(q, "no"));
            JsonObject o = Req.ok("创建成功");
            if (pay) {
                JsonObject order = Orders.order(u, "qun", money(str(kind, "price")));
                order.addProperty("qunId", str(q, "id"));
                q.addProperty("ordernum", str(order, "ordernum"));
                o.addProperty("ordernum", str(order, "ordernum"));
            } else {
                open(q);
            }
            o.addProperty("isneedpay", pay ? "1" : "0");
            o.addProperty("id", str(q, "id"));
            return o;
        });
        Api.on("qunpayorder", r -> {
            JsonObject u = r.me(), order = Db.find("orders", "ordernum", r.need("ordernum"));
            Orders.checkPay(r, u);
            if (order == null || !str(order, "uid").equals(str(u, "uid")) || !str(order, "kind").equals("qun")) throw new Req.Fail("订单不存在");
            if (!str(order, "state").equals("0")) throw new Req.Fail("订单已支付");
            Wallet.log(u, "integrals", money(str(order, "allprice")).negate(), "建群支付", "6"); // GroupSucFra asks for 剪贝
            order.addProperty("state", "6");
            order.addProperty("paytime", Api.now());
            open(Db.find("quns", "id", str(order, "qunId")));
            return Req.ok("支付成功");
        });
        Api.on("cancelApplyQun", r -> {
            JsonObject q = qun(r, true);
            if (!str(q, "state").equals("1")) throw new Req.Fail("该群已激活");
            Db.table("quns").remove(q);
            Db.table("orders").remove(Db.find("orders", "ordernum", str(q, "ordernum")));
            return Req.ok("已取消");
        });
        Api.on("myQunList", r -> {
            String me = str(r.me(), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : Db.table("quns")) {
                if (str(q, "uid").equals(me) || Db.has("qunmember", me, str(q, "id"))) rows.add(group(q));
            }
            return r.page(rows);
        });
        Api.on("searchQunList", r -> {
            String me = str(r.me(), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : Db.table("quns")) {
                boolean area = r.s("kind").equals("2") ? str(q, "city").equals(str(r.me(), "city"))
                        : !r.s("kind").equals("3") || (r.s("province").isEmpty() || str(q, "province").equals(r.s("province"))) && (r.s("city").isEmpty() || str(q, "city").equals(r.s("city")));
                if (str(q, "state").equals("0") && str(q, "isOpen").equals("1") && area && str(q, "title").contains(r.s("title"))) {
                    JsonObject o = group(q);
                    String joined = Db.has("qunmember", me, str(q, "id")) ? "0" : Work.first("qunapplies", "qunId", str(q, "id"), "uid", me, "state", "0") != null ? "1" : "2";
                    o.addProperty("state", joined);
                    rows.add(o);
                }
            }
            return r.page(rows);
        });
        Api.on("applyJoinQun", r -> {
            JsonObject q = qun(r, false);
            String me = str(r.me(), "uid");
            if (!str(q, "state").equals("0")) throw new Req.Fail("该群未激活");
            List<String> ids = new ArrayList<>();
            for (JsonElement e : Trade.list(r, "ids")) ids.add(e.getAsString());
            if (!ids.isEmpty()) {
                if (!str(q, "uid").equals(me)) throw new Req.Fail("只有群主可以邀请");
                for (String id : ids) if (Db.user(id) != null) admit(q, id);
                return Req.ok("邀请成功");
            }
            if (Db.has("qunmember", me, str(q, "id"))) throw new Req.Fail("已加入该群组");
            if (Work.first("qunapplies", "qunId", str(q, "id"), "uid", me, "state", "0") != null) throw new Req.Fail("等待群主同意");
            Work.row("qunapplies", "id", "qunId", str(q, "id"), "uid", me, "state", "0");
            return Req.ok("申请已提交");
        });
        Api.on("applyQunList", r -> {
            JsonObject q = synced(Db.find("quns", "id", r.need("qunId")));
            if (q == null || !str(q, "uid").equals(str(r.me(), "uid"))) return r.page(new ArrayList<>());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Work.where("qunapplies", "qunId", str(q, "id"))) {
                if (str(a, "state").equals("0")) rows.add(person(str(a, "uid"), a));
            }
            return r.page(rows);
        });
        Api.on("updateJoinQunApply", r -> {
            JsonObject a = Db.find("qunapplies", "id", r.need("id"));
            JsonObject q = a == null ? null : synced(Db.find("quns", "id", str(a, "qunId")));
            if (q == null || !str(q, "uid").equals(str(r.me(), "uid")) || !str(a, "state").equals("0")) throw new Req.Fail("申请不存在");
            boolean yes = r.s("kind").equals("1");
            a.addProperty("state", yes ? "1" : "2");
            if (yes) admit(q, str(a, "uid"));
            return Req.ok(yes ? "已同意" : "已拒绝");
        });
        Api.on("exitQun", r -> {
            JsonObject q = qun(r, false);
            String me = str(r.me(), "uid");
            List<String> ids = new ArrayList<>();
            for (JsonElement e : Trade.list(r, "ids")) ids.add(e.getAsString());
            if (ids.isEmpty()) ids.add(me);
            else if (!str(q, "uid").equals(me)) throw new Req.Fail("只有群主可以移除成员");
            for (String id : ids) {
                if (id.equals(str(q, "uid"))) throw new Req.Fail("群主不能退出，请解散该群");
                if (!Db.has("qunmember", id, str(q, "id"))) throw new Req.Fail("不是群成员");
                Db.setRel("qunmember", id, str(q, "id"), false);
            }
            return Req.ok(ids.contains(me) ? "已退出该群" : "已移除");
        });
        Api.on("destroyQun", r -> {
            JsonObject q = qun(r, true);
            Db.table("quns").remove(q);
            Db.table("rels").removeIf(x -> str(x, "kind").equals("qunmember") && str(x, "target").equals(str(q, "id")));
            im("dismissGroup", str(q, "id"));
            return Req.ok("群已解散");
        });
        Api.on("getQunState", r -> {
            JsonObject q = Db.find("quns", "id", r.need("qid"));
            if (q == null) throw new Req.Fail("该群不存在");
            JsonObject o = Req.ok();
            o.addProperty("qunState", str(q, "qunState"));
            return o;
        });
        Api.on("addQunRedPacket", r -> {
            JsonObject u = r.me();
            Orders.checkPay(r, u);
            BigDecimal total = money(r.s("integral"));
            int qty = Req.num(r.s("qty"), 0);
            if (total.signum() <= 0 || qty <= 0) throw new Req.Fail("请输入红包数量和金额");
            if (total.compareTo(BigDecimal.valueOf(qty).movePointLeft(2)) < 0) throw new Req.Fail("每个红包至少0.01");
            if (r.s("kind").equals("1") && !Db.has("qunmember", str(u, "uid"), r.need("id"))) throw new Req.Fail("您不在该群");
            Wallet.log(u, "integrals", total.negate(), "发红包", "6");
            JsonObject red = Work.row("reds", "rid", "uid", str(u, "uid"), "kind", r.s("kind"), "target", r.need("id"), "qty", String.valueOf(qty),
                    "integral", total.toPlainString(), "remark", r.s("remark"));
            JsonObject o = Req.ok("红包已发出");
            o.addProperty("redId", str(red, "rid"));
            return o;
        });
        Api.on("isReceiveRed", r -> {
            JsonObject o = Req.ok();
            o.addProperty("isCanReceive", canReceive(red(r.need("rid")), str(r.me(), "uid")));
            return o;
        });
        Api.on("receiveQunRedPacket", r -> {
            JsonObject red = red(r.need("rid")), u = r.me();
            String can = canReceive(red, str(u, "uid"));
            if (!can.equals("1")) throw new Req.Fail(can.equals("2") ? "您已领取过该红包" : "红包已领完");
            List<JsonObject> logs = Work.where("redlogs", "rid", str(red, "rid"));
            BigDecimal left = money(str(red, "integral"));
            for (JsonObject l : logs) left = left.subtract(money(str(l, "amount")));
            int rest = Req.num(str(red, "qty"), 1) - logs.size();
            BigDecimal amount = rest == 1 ? left : left.divide(BigDecimal.valueOf(rest), 2, RoundingMode.DOWN);
            Work.row("redlogs", "id", "rid", str(red, "rid"), "uid", str(u, "uid"), "amount", amount.toPlainString());
            Wallet.log(u, "integrals", amount, "领取红包", "3");
            JsonObject o = Req.ok("领取成功");
            o.addProperty("amount", amount.toPlainString());
            return o;
        });
        Api.on("redLogList", r -> {
            JsonObject red = red(r.need("rpId")), o = Req.ok();
            BigDecimal got = BigDecimal.ZERO, mine = BigDecimal.ZERO;
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonObject l : Work.where("redlogs", "rid", str(red, "rid"))) {
                got = got.add(money(str(l, "amount")));
                if (str(l, "uid").equals(r.s("uid"))) mine = money(str(l, "amount"));
                list.add(person(str(l, "uid"), l));
            }
            Work.put(o, "integral", str(red, "integral"), "reIntegral", mine.toPlainString(), "totalReIntegral", got.toPlainString(),
                    "rpCount", str(red, "qty"), "reCount", String.valueOf(list.size()), "redMsg", str(red, "remark"),
                    "nickname", str(Db.user(str(red, "uid")), "nickname"));
            o.add("dataList", list);
            return o;
        });
    }

    /** A person row as the chat screens read it: id and fuid are the person's uid, title the name. */
    private static JsonObject person(String uid, JsonObject rec) {
        JsonObject u = Db.user(uid);
        if (u == null) return null;
        JsonObject o = rec == null ? Work.obj("id", uid) : rec.deepCopy();
        Work.put(o, "uid", uid, "fuid", uid, "nickname", str(u, "nickname"), "title", str(u, "nickname"), "icon", str(u, "icon"));
        return o;
    }

    private static JsonObject befriend(JsonObject apply) {
        apply.addProperty("state", "1");
        Db.setRel("friend", str(apply, "uid"), str(apply, "fuid"), true);
        Db.setRel("friend", str(apply, "fuid"), str(apply, "uid"), true);
        return Req.ok("已添加好友");
    }

    private static JsonObject qun(Req r, boolean owner) {
        JsonObject q = synced(Db.find("quns", "id", r.need("id")));
        if (q == null) throw new Req.Fail("该群不存在");
        if (owner && !str(q, "uid").equals(str(r.me(), "uid"))) throw new Req.Fail("只有群主可以操作");
        return q;
    }

    private static JsonObject group(JsonObject q) {
        JsonObject o = synced(q).deepCopy();
        o.addProperty("nowMer", String.valueOf(Db.count("qunmember", str(q, "id"))));
        return o;
    }

    /** The group with the owner and name the IM holds: the app transfers and renames a group there. */
    private static JsonObject synced(JsonObject q) {
        String[] im = q == null ? null : (String[]) im("groupInfo", str(q, "id"));
        if (im != null) Work.put(q, "uid", im[0], "title", im[1]);
        return q;
    }

    /** A group that is paid for (or free) becomes usable: the IM service gets it with its owner. */
    private static void open(JsonObject q) {
        q.addProperty("state", "0");
        Db.setRel("qunmember", str(q, "uid"), str(q, "id"), true);
        im("createGroup", str(q, "id"), str(q, "title"), str(q, "uid"), str(q, "icon"));
    }

    private static void admit(JsonObject q, String uid) {
        if (Db.has("qunmember", uid, str(q, "id"))) return;
        if (Db.count("qunmember", str(q, "id")) >= Req.num(str(q, "totalMer"), Integer.MAX_VALUE)) throw new Req.Fail("群成员已满");
        Db.setRel("qunmember", uid, str(q, "id"), true);
        im("addGroupMembers", str(q, "id"), List.of(uid));
    }

    private static JsonObject red(String rid) {
        JsonObject red = Db.find("reds", "rid", rid);
        if (red == null) throw new Req.Fail("红包不存在");
        return red;
    }

    /** "1" can take one, "2" took one already (or sent this one-to-one packet), "3" none left. */
    private static String canReceive(JsonObject red, String me) {
        if (Work.first("redlogs", "rid", str(red, "rid"), "uid", me) != null) return "2";
        if (str(red, "kind").equals("0") && str(red, "uid").equals(me)) return "2";
        if (str(red, "kind").equals("1") && !Db.has("qunmember", me, str(red, "target"))) return "2";
        return Work.where("redlogs", "rid", str(red, "rid")).size() >= Req.num(str(red, "qty"), 1) ? "3" : "1";
    }
}
