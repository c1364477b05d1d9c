// Stands in for the app's server, which can't be had: service orders and their states, paying
// with the balance, recharge and VIP orders, withdrawals, auth forms and daily sign-in. Online
// payment (WeChat, Alipay) is not available here: those paths answer unpaid.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.server.Db.str;

final class Orders {
    private Orders() {
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    /** States: 0 unpaid, 1 to accept, 2 to confirm, 3 to evaluate, 4 refund asked, 5 refunded, 6 done, 7 cancelled, 8 refused. */
    static void register() {
        Api.on("addorder", r -> {
            JsonObject u = r.me();
            JsonObject barber = Db.user(r.need("bid"));
            if (barber == null || !str(barber, "usertype").equals("1")) throw new Req.Fail("理发师不存在");
            BigDecimal sum = BigDecimal.ZERO;
            List<String> names = new ArrayList<>(), services = new ArrayList<>();
            JsonElement details = r.p.get("detailList");
            if (details == null || !details.isJsonArray() || details.getAsJsonArray().size() == 0) throw new Req.Fail("请选择服务");
            for (JsonElement d : details.getAsJsonArray()) {
                JsonObject item = d.getAsJsonObject();
                JsonObject service = Db.find("services", "bsid", str(item, "bsid"));
                if (service == null) throw new Req.Fail("服务不存在");
                String name = str(item, "name").isEmpty() ? str(u, "nickname") : str(item, "name");
                names.add(name);
                services.add(str(service, "name"));
                // the current price (price2), as the booking screen sums it: of the chosen option (bsdid), else of the service
                String price = str(service, "price2");
                if (service.has("servicedetailList")) {
                    for (JsonElement e : service.getAsJsonArray("servicedetailList")) {
                        if (str(e.getAsJsonObject(), "bsdid").equals(str(item, "bsdid"))) price = str(e.getAsJsonObject(), "price2");
                    }
                }
                price = r.s("ismember").equals("1") && !str(service, "price3").isEmpty() ? str(service, "price3") : price;
                // kept with the order for its detail screens' service rows
                Work.put(item, "name", name, "bsname", str(service, "name"), "bstype", str(service, "type"), "price", money(price).toPlainString());
                sum = sum.add(money(price));
            }
            JsonObject o = order(u, "", sum);
            for (String k : new String[]{"bid", "sid", "days", "times", "ismember", "address"}) o.addProperty(k, r.s(k));
            o.addProperty("type", r.s("type"));
            o.addProperty("bnickname", str(barber, "nickname"));
            o.addProperty("bicon", str(barber, "icon"));
            o.addProperty("name", String.join(",", names)); // the persons booked and their services, as the barber's and shop's lists show them
            o.addProperty("bsname", String.join(",", services));
            o.addProperty("detailList", details.toString());
            return reply(o);
        });
        Api.on("memberRecharge", r -> {
            if (money(r.s("money")).signum() <= 0) throw new Req.Fail("请输入充值金额");
            return reply(order(r.me(), "recharge", money(r.s("money"))));
        });
        Api.on("memberpayplatformvip", r -> reply(order(r.me(), "vip", money(str(Db.settings.getAsJsonObject("getplatformvip"), "price")))));
        Api.on("balancepay", r -> {
            JsonObject u = r.me();
            checkPay(r, u);
            JsonObject o = Db.find("orders", "ordernum", r.need("ordernum"));
            if (o == null || !str(o, "uid").equals(str(u, "uid"))) throw new Req.Fail("订单不存在");
            if (!str(o, "state").equals("0")) throw new Req.Fail("订单已支付");
            if (str(o, "kind").endsWith("recharge")) throw new Req.Fail("充值请使用在线支付");
            BigDecimal pay = money(str(o, "allprice"));
            if (r.s("isdk").equals("1")) {
                BigDecimal points = money(r.s("points"));
                if (money(str(u, "points")).compareTo(points) < 0) throw new Req.Fail("积分不足");
                u.addProperty("points", money(str(u, "points")).subtract(points).stripTrailingZeros().toPlainString());
                pay = pay.subtract(money(r.s("dkmoney"))).max(BigDecimal.ZERO);
            }
            balance(u, pay.negate(), "订单支付 " + str(o, "ordernum"));
            o.addProperty("state", str(o, "kind").isEmpty() || str(o, "kind").equals("goods") ? "1" : "6");
            o.addProperty("paytime", Api.now());
            o.addProperty("paymoney", pay.toPlainString());
            if (str(o, "kind").equals("vip")) u.addProperty("ishui", "1");
            JsonObject reply = Req.ok("支付成功");
            reply.addProperty("ordernum", str(o, "ordernum"));
            return reply;
        });
        Api.on("weixinpay zhifubaopay", r -> {
            // Both online payment names always refuse here, where the app's server would start a
            // WeChat or Alipay payment. An order therefore stays in state 0. A recharge order,
            // which balancepay refuses, cannot be paid at all in this stub.
            throw new Req.Fail("在线支付暂不可用，请使用余额支付");
        });
        Api.on("memberordercancel", r -> move(r, "uid", "7", "0", "1"));
        Api.on("memberorderback", r -> move(r, "uid", "4", "1", "2", "3"));
        Api.on("memberorderconfirm", r -> {
            JsonObject o = Db.find("orders", "ordernum", r.need("ordernum"));
            return o != null && str(o, "state").equals("1") ? move(r, "bid", "2", "1") : move(r, "uid", "3", "2");
        });
        Api.on("memberorderagree", r -> move(r, "bid", r.s("state").equals("0") ? "2" : "8", "1"));
        Api.on("mybarberservicedetail1 mybarberservicedetail2 mybarberservicedetail3 mybarberservicedetail4", r -> {
            // a service with its name as sname and its options (lotions) as the list, each with its own bsdid
            JsonObject s = Db.find("services", "bsid", r.need("bsid")), o = Req.ok();
            if (s == null) throw new Req.Fail("记录不存在");
            JsonArray opts = s.has("servicedetailList") ? s.getAsJsonArray("servicedetailList") : new JsonArray();
            for (int i = 0; i < opts.size(); i++) {
                JsonObject d = opts.get(i).getAsJsonObject();
                if (str(d, "bsdid").isEmpty()) d.addProperty("bsdid", str(s, "bsid") + "0" + (i + 1));
                if (str(d, "sname").isEmpty()) d.addProperty("sname", str(d, "smname")); // the package screen reads a service's name as sname
            }
            JsonObject v = Api.view("services", s, r);
            JsonObject lib = Db.find("servicelibrary", "slid", str(s, "sid")); // a package (detail2) shows the service it is linked to
            v.addProperty("sname", str(lib == null ? s : lib, "name"));
            o.add("dataobject", v);
            o.add("dataList", opts);
            return o;
        });
        Api.on("memberorderevaluate", r -> {
            JsonObject reply = move(r, "uid", "6", "3");
            JsonObject c = new JsonObject();
            for (Map.Entry<String, JsonElement> e : r.p.entrySet()) Api.put(c, e.getKey(), e.getValue());
            c.addProperty("id", Db.nextId("evaluations", "id"));
            c.addProperty("bid", str(Db.find("orders", "ordernum", r.s("ordernum")), "bid"));
            c.addProperty("sid", str(Db.find("orders", "ordernum", r.s("ordernum")), "sid"));
            c.addProperty("createDate", Api.now());
            BigDecimal stars = BigDecimal.ZERO;
            for (int i = 1; i <= 5; i++) stars = stars.add(money(r.s("star" + i)));
            c.addProperty("avgstar", stars.divide(BigDecimal.valueOf(5), 1, RoundingMode.HALF_UP).toPlainString());
            Db.table("evaluations").add(c);
            JsonObject barber = Db.user(str(c, "bid"));
            if (barber != null) {
                BigDecimal all = BigDecimal.ZERO;
                List<JsonObject> mine = Work.where("evaluations", "bid", str(c, "bid"));
                for (JsonObject e : mine) all = all.add(money(str(e, "avgstar")));
                barber.addProperty("avgstar", all.divide(BigDecimal.valueOf(mine.size()), 1, RoundingMode.HALF_UP).toPlainString());
            }
            return reply;
        });
        // The shop page's 评价 tabs (ShopPjFra): sort "0" 最新 newest first, "1" 好评 rated 4 or more, "2" 有图 with pictures.
        Api.on("getshopscommlist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : Work.where("evaluations", "sid", r.need("sid"))) {
                boolean pics = e.has("images") && e.get("images").isJsonArray() && e.getAsJsonArray("images").size() > 0;
                if (r.s("sort").equals("1") && money(str(e, "avgstar")).compareTo(BigDecimal.valueOf(4)) < 0 || r.s("sort").equals("2") && !pics) continue;
                rows.add(0, Api.view("evaluations", e, r)); // newest first
            }
            return r.page(rows);
        });
        Api.on("addwithdrawal applyWithdraw addUserCash", r -> {
            JsonObject u = r.me();
            checkPay(r, u);
            BigDecimal m = money(r.s("money"));
            if (m.signum() <= 0) throw new Req.Fail("请输入提现金额");
            if (r.any("accountnum", "account").isEmpty()) throw new Req.Fail("请输入收款账号");
            // The fee rule as SqtxFra states it: below datastr1 yuan a flat datastr2, from it on datastr3 (a percentage).
            JsonObject rule = Db.settings.getAsJsonObject("getwithdrawalshouxufei");
            BigDecimal fee = (m.compareTo(money(str(rule, "datastr1"))) < 0 ? money(str(rule, "datastr2"))
                    : m.multiply(money(str(rule, "datastr3").replace("%", ""))).movePointLeft(2)).setScale(2, RoundingMode.HALF_UP);
            balance(u, m.negate(), "提现");
            JsonObject w = new JsonObject();
            for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
                if (!e.getKey().equals("paypassword")) Api.put(w, e.getKey(), e.getValue());
            }
            w.addProperty("id", Db.nextId("withdrawals", "id"));
            w.addProperty("money", m.toPlainString());
            w.addProperty("shouxufei", fee.toPlainString());
            w.addProperty("realmoney", m.subtract(fee).toPlainString());
            w.addProperty("state", "0");
            w.addProperty("createDate", Api.now());
            w.addProperty("adtime", Api.now()); // the time 提现记录 shows
            Db.table("withdrawals").add(w);
            return Req.ok("提现申请已提交");
        });
        Api.on("barberauth shopsauth memberauth", r -> {
            JsonObject u = r.me();
            // memberauth is the real-name check, which every user type reaches (SmrzFra); like the others it passes the account.
            String want = r.name.equals("barberauth") ? "1" : r.name.equals("shopsauth") ? "2" : str(u, "usertype");
            if (!str(u, "usertype").equals(want)) throw new Req.Fail("身份类型不符");
            if (r.s("idcard").isEmpty()) throw new Req.Fail("请输入身份证号");
            for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
                if (!e.getKey().equals("uid") && !e.getKey().equals("type")) Api.put(u, e.getKey(), e.getValue());
            }
            // RzcgAct tells a member that 10 剪贝 were credited for passing it.
            if (r.name.equals("memberauth") && want.equals("0") && !str(u, "isauth").equals("2")) Wallet.log(u, "integrals", money("10"), "实名认证奖励", "3");
            u.addProperty("isauth", "2");
            u.addProperty("tanstate", "1");
            return Req.ok("认证已通过");
        });
        Api.on("memberaddclock", r -> {
            JsonObject u = r.me();
            if (Db.has("clock", str(u, "uid"), Api.today())) throw new Req.Fail("今天已签到");
            Db.setRel("clock", str(u, "uid"), Api.today(), true);
            String add = str(Db.settings, "signIntegral");
            Wallet.log(u, "integrals", money(add), "签到", "2");
            JsonObject o = Req.ok("签到成功");
            o.addProperty("integrals", add);
            return o;
        });
        Api.on("getmemberclockinmonth", r -> {
            JsonObject o = Req.ok();
            o.addProperty("daystate", Db.has("clock", str(r.me(), "uid"), Api.today()) ? "1" : "0");
            return o;
        });
        Api.on("yearmonthsignlist", r -> {
            String uid = str(r.me(), "uid"), ym = r.need("yearmonth");
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject c : Db.rels("clock", uid)) {
                if (!str(c, "target").startsWith(ym + "-")) continue;
                JsonObject d = new JsonObject();
                d.addProperty("days", str(c, "target").substring(ym.length() + 1));
                days.add(d);
            }
            return Req.all(days);
        });
        Api.on("signInfo updateLookAdQty", r -> {
            JsonObject u = r.me();
            int n = (str(u, "signday").equals(Api.today()) ? Req.num(str(u, "signadcount"), 0) : 0) + (r.name.equals("updateLookAdQty") ? 1 : 0);
            u.addProperty("signadcount", String.valueOf(n)); // today's ads
            u.addProperty("signday", Api.today());
            JsonObject o = Req.ok();
            o.addProperty("signadcount", String.valueOf(n));
            return o;
        });
        Api.on("getapplyareastate", r -> {
            JsonObject o = Req.ok();
            o.addProperty("applyAreaState", str(r.me(), "quprovince").isEmpty() ? "1" : "0");
            o.addProperty("adpackageState", Db.settings.has("adpackage") ? "1" : "0"); // options are bought inside their screen
            return o;
        });
        Api.on("getapplyareaagent", r -> {
            JsonObject u = r.me();
            checkPay(r, u);
            if (!str(u, "quprovince").isEmpty()) throw new Req.Fail("已提交过申请");
            // the 剪贝 that the area costs (the getareaagent rows show it) are destroyed, as ScpzFra says
            Wallet.log(u, "integrals", money(str(Db.settings.getAsJsonObject("areaagent"), "integral")).negate(),
                    "申请区管 " + r.need("province") + r.need("city") + r.need("area"), "6");
            for (String k : new String[]{"province", "city", "area"}) u.addProperty("qu" + k, r.need(k));
            for (int i = 1; i <= 7; i++) u.addProperty("quimage" + i, r.s("image" + i));
            u.addProperty("isqu", "0");
            return Req.ok("申请已提交");
        });
        Api.on("myBalance", r -> {
            JsonObject u = r.me(), o = Req.ok();
            o.addProperty("balance", str(u, "balance"));
            o.addProperty("fee", str(Db.settings.getAsJsonObject("getwithdrawalshouxufei"), "datastr3"));
            return o;
        });
        // The order tabs (member's, barber's and shop's) send "5" for 已完成, that is state 6 (5 is 已退款).
        Api.on("getmemberorderlist getbarberorderlist getshopsorderlist", r -> {
            if (r.s("state").equals("5")) r.p.addProperty("state", "6");
            return Specs.run(r);
        });
        // An order with its shop's address and its services (person, service, option, price) as dataList.
        Api.on("getmemberorderdetail getbarberorderdetail getshopsorderdetail", r -> {
            JsonObject o = Specs.run(r), d = o.getAsJsonObject("dataobject");
            d.addProperty("saddress", str(Db.user(str(d, "sid")), "address"));
            Work.put(d, "username", str(d, "nickname"), "userphone", str(d, "phone")); // the member who booked, as the barber's and shop's details read him
            o.add("dataList", str(d, "detailList").isEmpty() ? new JsonArray() : com.google.gson.JsonParser.parseString(str(d, "detailList")));
            return o;
        });
    }

    static void checkPay(Req r, JsonObject u) {
        if (str(u, "paypassword").isEmpty()) throw new Req.Fail("请先设置支付密码");
        if (!Db.passwordOk(r.s("paypassword"), str(u, "paypassword"))) throw new Req.Fail("支付密码错误");
    }

    /** Adds (or, negative, takes) money from the user's balance and logs it; refuses going below zero. */
    static void balance(JsonObject u, BigDecimal delta, String title) {
        BigDecimal now = money(str(u, "balance")).add(delta);
        if (now.signum() < 0) throw new Req.Fail("余额不足");
        u.addProperty("balance", now.toPlainString());
        JsonObject log = new JsonObject();
        log.addProperty("id", Db.nextId("balancelogs", "id"));
        log.addProperty("uid", str(u, "uid"));
        log.addProperty("title", title);
        // the entry's type as the money lists sign it: "0" paid, "2" withdrawn, "1" received
        log.addProperty("type", delta.signum() >= 0 ? "1" : title.equals("提现") ? "2" : "0");
        log.addProperty("money", delta.toPlainString());
        log.addProperty("balance", now.toPlainString());
        log.addProperty("createDate", Api.now());
        log.addProperty("adtime", Api.now());
        Db.table("balancelogs").add(0, log);
    }

    static JsonObject order(JsonObject u, String kind, BigDecimal sum) {
        JsonObject o = new JsonObject();
        o.addProperty("ordernum", "JJ" + System.currentTimeMillis() + Db.table("orders").size());
        o.addProperty("kind", kind);
        o.addProperty("uid", str(u, "uid"));
        o.addProperty("state", "0");
        o.addProperty("allprice", sum.toPlainString());
        o.addProperty("allintegrals", "0");
        o.addProperty("createDate", Api.now());
        o.addProperty("adtime", Api.now());
        Db.table("orders").add(0, o);
        return o;
    }

    static JsonObject reply(JsonObject order) {
        JsonObject o = Req.ok("下单成功");
        o.addProperty("ordernum", str(order, "ordernum"));
        o.addProperty("orderNum", str(order, "ordernum"));
        o.addProperty("money", str(order, "allprice"));
        return o;
    }

    /** Moves an order of the caller (as member "uid" or barber "bid") from one of the given states to another. */
    private static JsonObject move(Req r, String role, String to, String... from) {
        JsonObject me = r.me();
        JsonObject o = Db.find("orders", "ordernum", r.need("ordernum"));
        if (o == null || !str(o, role).equals(str(me, "uid"))) throw new Req.Fail("订单不存在");
        if (!List.of(from).contains(str(o, "state"))) throw new Req.Fail("订单状态已变化，请刷新");
        boolean paid = !str(o, "state").equals("0");
        if (paid && (to.equals("7") || to.equals("8"))) {
            balance(Db.user(str(o, "uid")), money(str(o, "paymoney").isEmpty() ? str(o, "allprice") : str(o, "paymoney")), "订单退款 " + str(o, "ordernum"));
        }
        for (String k : new String[]{"cancelreason", "backreason", "refusereason"}) {
            if (!r.s(k).isEmpty()) o.addProperty(k, r.s(k));
        }
        o.addProperty("state", to);
        String stamp = Map.of("2", "jdtime", "3", "endtime", "4", "tksqtime", "7", "qxtime").get(to); // accepted, done, refund asked, cancelled
        if (stamp != null) o.addProperty(stamp, Api.now());
        return Req.ok("操作成功");
    }
}
