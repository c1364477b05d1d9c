// Stands in for the app's server, which can't be had: the user's other balances and their ledgers
// (剪贝 integrals, points, the warehouse, growth value, credit score, ad options), transfers
// between users, tasks, grades and the team, income summaries, the ad option market with its
// orders, and the dividend event.
package stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stub.server.Db.str;
import static stub.server.Orders.money;

final class Wallet {
    private Wallet() {
    }

    private static final Map<String, String> NAMES = Map.of("integrals", "剪贝", "points", "积分", "warehouseIntegrals", "仓库剪贝",
            "adUse", "生态期权", "adFreeze", "冻结期权", "growthValue", "成长值", "creditScores", "信用分");

    static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    /** Adds delta to one of the user's balances (refusing below zero) and writes it in that balance's ledger. */
    static void log(JsonObject u, String field, BigDecimal delta, String title, String type) {
        BigDecimal now = money(str(u, field).isEmpty() && field.equals("creditScores") ? "100" : str(u, field)).add(delta);
        if (now.signum() < 0) throw new Req.Fail(NAMES.getOrDefault(field, field) + "不足");
        u.addProperty(field, plain(now));
        String shown = field.matches("integrals|growthValue") ? plain(delta.abs()) : (delta.signum() > 0 ? "+" : "") + plain(delta);
        Work.row("ledgers", "id", "uid", str(u, "uid"), "kind", field, "title", title, "type", type, "integrals", shown,
                "qty", shown, "growthValue", shown, "money", shown);
    }

    private static List<JsonObject> ledger(String uid, String kind, String type) {
        List<JsonObject> rows = Work.where("ledgers", "uid", uid, "kind", kind);
        if (!type.isEmpty()) rows.removeIf(l -> !str(l, "type").equals(type));
        Collections.reverse(rows);
        return rows;
    }

    private static BigDecimal today(String uid, String kind, String type) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject l : ledger(uid, kind, type)) {
            if (str(l, "adtime").startsWith(Api.today()) && !str(l, "type").equals("6")) sum = sum.add(money(str(l, "integrals"))); // "6" paid out
        }
        return sum;
    }

    /** The balances the ledger screens show above their lists. */
    private static JsonObject totals(JsonObject reply, JsonObject u) {
        for (String k : new String[]{"integrals", "points", "warehouseIntegrals", "growthValue", "adUse", "balance"}) {
            reply.addProperty(k, plain(money(str(u, k))));
        }
        reply.addProperty("creditScores", str(u, "creditScores").isEmpty() ? "100" : str(u, "creditScores"));
        reply.addProperty("todayIntegrals", plain(today(str(u, "uid"), "integrals", "")));
        return reply;
    }

    /** Pays amountKey (times fromRate) out of one balance into another, less the premium sent (times toRate; points whole), as the dialogs show. */
    private static JsonObject move(Req r, String from, String to, String amountKey, BigDecimal fromRate, BigDecimal toRate, String title) {
        JsonObject u = r.me();
        Orders.checkPay(r, u);
        BigDecimal n = money(r.need(amountKey)), fee = money(r.s("premium"));
        if (n.signum() <= 0) throw new Req.Fail("请输入数量");
        log(u, from, n.multiply(fromRate).negate(), title, "6");
        BigDecimal got = n.subtract(fee).multiply(toRate);
        log(u, to, to.equals("points") ? got.setScale(0, java.math.RoundingMode.FLOOR) : got, title, "3");
        return Req.ok("操作成功");
    }

    /** The shop site's GET api/userGuoqi?id=uid: the points held now clear at the end of this year. */
    static JsonObject guoqi(JsonObject q) {
        JsonObject u = Db.user(str(q, "id"));
        if (u == null) return Work.put(new JsonObject(), "status", "404", "message", "用户不存在");
        JsonObject o = Work.put(new JsonObject(), "status", "200", "message", "ok");
        o.add("data", Work.put(new JsonObject(), "nextClearIntegral", String.valueOf(money(str(u, "points")).intValue()),
                "nextClearDay", LocalDate.now().withDayOfYear(1).plusYears(1).minusDays(1).toString()));
        return o;
    }

    static void register() {
        String[][] lists = {{"getmemberintegrallist getbarberintegrallist getshopsintegrallist", "integrals"}, {"pointsMingxiList", "points"},
                {"warehouseMingxiList", "warehouseIntegrals"}, {"growthValueMingxiList", "growthValue"}, {"getmemberadpackagelist", "adUse"}};
        for (String[] l : lists) {
            Api.on(l[0], r -> {
                JsonObject u = r.me(), o = totals(r.page(ledger(str(u, "uid"), l[1], l[1].equals("integrals") ? r.s("type") : "")), u);
                growth(o, u);
                o.addProperty("shareIsExit", Db.find("profits", "state", "1") == null ? "0" : "1");
                o.addProperty("merShareCount", String.valueOf(Db.rels("profit", str(u, "uid")).size()));
                return o;
            });
        }
        Api.on("moneyMingxiList", r -> {
            JsonObject u = r.me(), fee = Db.settings.getAsJsonObject("getwithdrawalshouxufei");
            return Work.put(r.page(Work.where("balancelogs", "uid", str(u, "uid"))), "balance", str(u, "balance"), "totalMoney", earned(r, "", ""),
                    "todayMoney", earned(r, Api.today(), ""), "yesterdayMoney", earned(r, LocalDate.now().minusDays(1).toString(), ""),
                    "sxfScale", str(fee, "datastr3"), "minMoney", str(fee, "datastr1"), "extraFee", "0");
        });
        // 账单记录: type "0" money out (paid or withdrawn), "1" money in, none all; with what went out and came in over the whole log.
        Api.on("balanceLog", r -> {
            List<JsonObject> rows = Work.where("balancelogs", "uid", str(r.me(), "uid"));
            BigDecimal[] sum = {BigDecimal.ZERO.setScale(2), BigDecimal.ZERO.setScale(2)};
            for (JsonObject l : rows) {
                BigDecimal m = money(str(l, "money"));
                int in = m.signum() < 0 ? 0 : 1;
                sum[in] = sum[in].add(m.abs());
            }
            rows.removeIf(l -> r.s("type").matches("[01]") && !r.s("type").equals(money(str(l, "money")).signum() < 0 ? "0" : "1"));
            return Work.put(r.page(rows), "expense", sum[0].toPlainString(), "income", sum[1].toPlainString());
        });
        // Spending ("0" paid) with the amount spent, which the list shows after a minus sign.
        Api.on("getmemberconsumptionlist getbarberconsumptionlist getshopsconsumptionlist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : Work.where("balancelogs", "uid", str(r.me(), "uid"), "type", "0")) rows.add(Work.put(l.deepCopy(), "money", money(str(l, "money")).abs().toPlainString()));
            return r.page(rows);
        });
        Api.on("revenueAnalysis", r -> Work.put(Req.ok(), "todayMoney", earned(r, Api.today(), ""), "tcMoney", earned(r, Api.today(), "提成"),
                "btMoney", earned(r, Api.today(), "补贴"), "jlMoney", earned(r, Api.today(), "奖励")));
        // Money received from time1 to time2 (days, when sent), of the income type sent: 0 order income,
        // 1 promotion, 2 order share, 3 area management fee, 4 weighted dividend; allmoney1-5 are each type's total.
        Api.on("getmemberdaymoneylist getbarberdaymoneylist getshopsdaymoneylist", r -> {
            List<JsonObject> rows = Work.where("balancelogs", "uid", str(r.me(), "uid"));
            BigDecimal[] all = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            for (JsonObject l : rows) {
                int t = str(l, "incomeType").matches("[0-4]") ? Integer.parseInt(str(l, "incomeType")) : -1;
                if (t >= 0) all[t] = all[t].add(money(str(l, "money")));
            }
            rows.removeIf(l -> money(str(l, "money")).signum() <= 0 || !r.s("type").isEmpty() && !r.s("type").equals(str(l, "incomeType"))
                    || str(l, "createDate").substring(0, 10).compareTo(r.s("time1")) < 0
                    || !r.s("time2").isEmpty() && str(l, "createDate").substring(0, 10).compareTo(r.s("time2")) > 0);
            JsonObject out = r.page(rows);
            for (int t = 0; t < 5; t++) out.addProperty("allmoney" + (t + 1), all[t].setScale(2).toPlainString());
            return out;
        });
        Api.on("monthRevenueAnalysis", r -> {
            Map<String, String> months = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject l : Work.where("balancelogs", "uid", str(r.me(), "uid"))) months.put(str(l, "createDate").substring(0, 7), "");
            List<JsonObject> rows = new ArrayList<>();
            months.keySet().forEach(m -> rows.add(Work.obj("month", m, "sum", earned(r, m, ""))));
            return Req.all(rows);
        });
        BigDecimal unit = BigDecimal.ONE;
        Api.on("pointsWarehouse", r -> move(r, "points", "warehouseIntegrals", "points", unit, unit, "积分转入仓库"));
        Api.on("integralsWarehouse", r -> move(r, "integrals", "warehouseIntegrals", "integrals", unit, unit, "剪贝入库"));
        Api.on("integralsOutWarehouse", r -> move(r, "warehouseIntegrals", "integrals", "integrals", unit, unit, "仓库出库"));
        Api.on("integralsExchangePoints", r -> move(r, "warehouseIntegrals", "points", "integrals", unit, unit, "剪贝兑换积分"));
        Api.on("duihuanAd", r -> move(r, "integrals", "adUse", "qty", adRate("iToa"), unit, "剪贝兑换生态期权"));
        Api.on("duihuanIntegral", r -> move(r, "adUse", "integrals", "qty", unit, adRate("aToi"), "生态期权兑换剪贝"));
        Api.on("integralsGive", r -> {
            JsonObject u = r.me(), friend = Db.user(r.need("friendId"));
            Orders.checkPay(r, u);
            if (friend == null || friend == u) throw new Req.Fail("用户不存在");
            if (str(friend, "realname").isEmpty()) throw new Req.Fail("对方未进行实名认证无法转赠");
            BigDecimal n = money(r.need("integrals"));
            if (n.signum() <= 0) throw new Req.Fail("请输入数量");
            log(u, "warehouseIntegrals", n.negate(), "转赠给 " + str(friend, "nickname"), "6");
            Work.row("gives", "recordId", "uid", str(u, "uid"), "friendId", str(friend, "uid"), "integrals", plain(n), "state", "0",
                    "hyPhone", str(friend, "phone"), "ptPhone", str(Db.settings.getAsJsonObject("getcustomers"), "phone"));
            return Req.ok("转赠成功");
        });
        Api.on("giveRecordList", r -> {
            String me = str(r.me(), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : Db.table("gives")) {
                boolean out = str(g, "uid").equals(me);
                if (!out && !str(g, "friendId").equals(me)) continue;
                JsonObject o = g.deepCopy();
                o.addProperty("id", str(g, "recordId"));
                o.addProperty("title", (out ? "转赠给 " : "来自 ") + str(Db.user(str(g, out ? "friendId" : "uid")), "nickname"));
                o.addProperty("hyPhone", str(Db.user(str(g, out ? "friendId" : "uid")), "phone")); // 会员电话: the other side's, not the receiver's own
                rows.add(0, o);
            }
            return r.page(rows);
        });
        Api.on("giveConfirm", r -> {
            JsonObject g = Db.find("gives", "recordId", r.need("recordId")), u = r.me();
            if (g == null || !str(g, "state").equals("0")) throw new Req.Fail("记录不存在");
            if (!str(g, "friendId").equals(str(u, "uid"))) throw new Req.Fail("等待对方确认");
            g.addProperty("state", "1");
            log(u, "warehouseIntegrals", money(str(g, "integrals")), "收到转赠", "3");
            return Req.ok("已确认");
        });
        // Tasks: bought with 剪贝, each pays rewardIntegrals a day for cycle days once the day's videos are watched.
        Api.on("receiveTaskList", r -> {
            JsonObject u = r.me();
            List<JsonObject> rows = new ArrayList<>();
            int mine = 0;
            for (JsonObject t : Db.table("tasks")) {
                JsonObject o = t.deepCopy();
                int n = Work.where("mytasks", "uid", str(u, "uid"), "taskId", str(t, "id"), "status", "0").size();
                mine += n;
                o.addProperty("alreadyCount", String.valueOf(n));
                rows.add(o);
            }
            JsonObject o = Req.with(r.page(rows), "alreadyCount", new com.google.gson.JsonPrimitive(String.valueOf(videos(u))));
            o.addProperty("awaitReceive", String.valueOf(mine));
            o.addProperty("alreadyReceive", plain(today(str(u, "uid"), "integrals", "3")));
            o.addProperty("isHaveTask", mine > 0 ? "1" : "0");
            return o;
        });
        Api.on("receiveTask", r -> {
            JsonObject u = r.me(), t = Db.find("tasks", "id", r.need("taskId"));
            Orders.checkPay(r, u);
            if (t == null) throw new Req.Fail("任务不存在");
            if (Work.where("mytasks", "uid", str(u, "uid"), "taskId", str(t, "id"), "status", "0").size() >= Req.num(str(t, "canCount"), 1)) {
                throw new Req.Fail("该任务已达领取上限");
            }
            log(u, "integrals", money(str(t, "needIntegrals")).negate(), "领取任务 " + str(t, "name"), "6");
            int days = Req.num(str(t, "cycle"), 1);
            Work.row("mytasks", "id", "uid", str(u, "uid"), "taskId", str(t, "id"), "name", str(t, "name"), "icon", str(t, "icon"), "status", "0",
                    "receiveDate", Api.today(), "expiredDate", LocalDate.now().plusDays(days).toString(), "finishDays", "0", "yuDays", String.valueOf(days),
                    "alreadyIntegrals", "0", "awaitIntegrals", plain(money(str(t, "rewardIntegrals")).multiply(BigDecimal.valueOf(days))), "isReward", "0");
            return Req.ok("领取成功");
        });
        Api.on("updateLookTaskVideoQty", r -> {
            JsonObject u = r.me(), o = Req.ok();
            int n = videos(u) + 1, need = Req.num(str(Db.settings, "taskVideoNum"), 3);
            u.addProperty("taskday", Api.today());
            u.addProperty("taskvideocount", String.valueOf(n));
            o.addProperty("taskvideocount", String.valueOf(n));
            if (n != need) return o;
            BigDecimal reward = BigDecimal.ZERO;
            for (JsonObject m : Work.where("mytasks", "uid", str(u, "uid"), "status", "0")) {
                JsonObject t = Db.find("tasks", "id", str(m, "taskId"));
                BigDecimal day = money(str(t, "rewardIntegrals"));
                reward = reward.add(day);
                int left = Req.num(str(m, "yuDays"), 1) - 1;
                Work.put(m, "finishDays", String.valueOf(Req.num(str(m, "finishDays"), 0) + 1), "yuDays", String.valueOf(left),
                        "alreadyIntegrals", plain(money(str(m, "alreadyIntegrals")).add(day)), "awaitIntegrals", plain(money(str(m, "awaitIntegrals")).subtract(day).max(BigDecimal.ZERO)),
                        "isReward", "1", "status", left <= 0 ? "1" : "0", "finishDate", left <= 0 ? Api.today() : "");
                if (!str(t, "growthValue").isEmpty()) log(u, "growthValue", money(str(t, "growthValue")), "完成任务 " + str(t, "name"), "task");
            }
            if (reward.signum() > 0) {
                log(u, "integrals", reward, "任务奖励", "3");
                o.addProperty("rewardIntegrals", plain(reward));
            }
            return o;
        });
        Api.on("myCreditScores", r -> {
            JsonObject u = r.me(), o = totals(Req.ok(), u);
            String[][] parts = {{"todayScores", ""}, {"adScores", "ad"}, {"introduceScores", "invite"}, {"taskScores", "task"}};
            for (String[] p : parts) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject l : ledger(str(u, "uid"), "creditScores", p[1])) {
                    if (!p[0].equals("todayScores") || str(l, "adtime").startsWith(Api.today())) sum = sum.add(money(str(l, "integrals")));
                }
                o.addProperty(p[0], plain(sum));
            }
            o.addProperty("scoresgrade", str(u, "scoresgrade"));
            o.addProperty("todayAd", String.valueOf(ads(u)));
            return o;
        });
        Api.on("rewardCreditScores", r -> {
            JsonObject u = r.me();
            if (ads(u) >= 3) throw new Req.Fail("今日已完成");
            log(u, "creditScores", BigDecimal.ONE, "观看广告", "ad");
            return Req.ok("信用分+1");
        });
        Api.on("growthValueTan", r -> growth(Req.ok(), r.me()));
        Api.on("gradeTan", r -> {
            JsonObject u = r.me(), o = growth(Req.ok(), u);
            int grade = Req.num(str(u, "grade"), 0), next = Math.min(grade + 1, 4);
            JsonObject need = Db.settings.getAsJsonObject("grades").getAsJsonObject(String.valueOf(next));
            int same = 0;
            for (JsonObject m : team(str(u, "uid"), 1)) if (Req.num(str(m, "grade"), 0) >= grade && grade > 0) same++;
            Work.put(o, "grade", String.valueOf(grade), "alreadyPush", str(o, "pushAuthCount"), "needPush", str(need, "push"),
                    "alreadyTeamValue", str(o, "totalValue"), "needTeamValue", str(need, "team"), "alreadyCoalitionValue", str(o, "coalitionVaule"),
                    "needCoalitionValue", str(need, "coalition"), "alreadyGradeCount", String.valueOf(same), "needGradeCount", str(need, "count"));
            return o;
        });
        Api.on("gradePlacard", r -> {
            JsonObject o = Req.ok();
            o.addProperty("grade", str(r.me(), "grade"));
            String[] keys = {"hjCount", "bjCount", "xjCount", "zsCount"};
            for (int g = 1; g <= 4; g++) o.addProperty(keys[g - 1], String.valueOf(Specs.count("users", "grade", String.valueOf(g))));
            return o;
        });
        // My customers, one list a user type: the members, barbers and shops in my team.
        Api.on("getmygroupmemberlist getmygroupbarberlist getmygroupshopslist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            String kind = r.name.endsWith("memberlist") ? "0" : r.name.endsWith("barberlist") ? "1" : "2";
            for (JsonObject m : team(str(r.me(), "uid"), r.s("state").equals("2") ? 2 : 1)) {
                if (!str(m, "usertype").equals(kind)) continue;
                if (!str(m, "nickname").contains(r.s("content")) && !str(m, "phone").contains(r.s("content"))) continue;
                JsonObject o = Api.view("users", m, r);
                o.addProperty("days", String.valueOf(Work.where("mytasks", "uid", str(m, "uid"), "status", "0").size()));
                o.addProperty("growthValue", plain(money(str(m, "growthValue"))));
                o.addProperty("isHasTask", Work.first("mytasks", "uid", str(m, "uid"), "status", "0") != null ? "1" : "0");
                o.addProperty("isComplate", videos(m) >= Req.num(str(Db.settings, "taskVideoNum"), 3) ? "1" : "0");
                rows.add(o);
            }
            return r.page(rows);
        });
        Api.on("myUserList", r -> {
            String me = str(r.me(), "uid");
            List<JsonObject> one = team(me, 1), two = team(me, 2), rows = new ArrayList<>();
            for (JsonObject m : r.s("type").equals("1") ? two : one) {
                rows.add(Work.obj("userIcon", str(m, "icon"), "nickName", str(m, "nickname"), "phoneNum", str(m, "phone"),
                        "identityType", str(m, "usertype"), "fanNum", String.valueOf(Db.count("barberfollow", str(m, "uid"))), "adtime", str(m, "createDate")));
            }
            JsonObject o = r.page(rows);
            int today = 0, members = 0, barbers = 0, shops = 0;
            List<JsonObject> all = new ArrayList<>(one);
            all.addAll(two);
            for (JsonObject m : all) {
                if (str(m, "createDate").startsWith(Api.today())) today++;
                members += str(m, "usertype").equals("0") ? 1 : 0;
                barbers += str(m, "usertype").equals("1") ? 1 : 0;
                shops += str(m, "usertype").equals("2") ? 1 : 0;
            }
            int[] n = {today, all.size(), all.size(), members, barbers, shops, one.size(), two.size()};
            String[] k = {"todayNum", "totalNum", "zcyhNum", "dzNum", "pfsNum", "operateNum", "wdyhNum", "qtNum"};
            for (int i = 0; i < k.length; i++) o.addProperty(k[i], String.valueOf(n[i]));
            return o;
        });
        Api.on("inviteUserList inviteShopList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : team(str(r.me(), "uid"), 1)) {
                if (str(m, "usertype").equals("2") == r.name.equals("inviteShopList")) rows.add(Api.view("users", m, r));
            }
            return r.page(rows);
        });
        Api.on("getareaagentdetail", r -> {
            JsonObject d = new JsonObject();
            int[] n = new int[3];
            int vip = 0, orders = 0;
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject u : Db.table("users")) {
                if (!inArea(r, u)) continue;
                n[Req.num(str(u, "usertype"), 0)]++;
                vip += str(u, "ishui").equals("1") ? 1 : 0;
                for (JsonObject o : Work.where("orders", "uid", str(u, "uid"))) {
                    if (!List.of("0", "7").contains(str(o, "state"))) {
                        orders++;
                        sum = sum.add(money(str(o, "allprice")));
                    }
                }
            }
            JsonObject me = Db.user(r.s("uid"));
            Work.put(d, "membernum1", String.valueOf(n[0]), "membernum2", String.valueOf(vip), "barbernum", String.valueOf(n[1]),
                    "shopsnum", String.valueOf(n[2]), "quyuOrderlist", String.valueOf(orders), "quyuOrderPrice", sum.toPlainString(),
                    "zyIntegral", plain(money(str(me, "quIntegrals"))), "sfIntegral", plain(money(str(me, "quPaid"))),
                    "qiquan", plain(money(str(me, "adUse"))), "month", Api.today().substring(0, 7));
            return Req.with(Req.ok(), "dataobject", d);
        });
        Api.on("getProxyIntegrals", r -> Req.with(Req.ok(), "integrals", new com.google.gson.JsonPrimitive(plain(money(str(r.me(), "quIntegrals"))))));
        // The ad option market: listings (state "1" on sale, "2" taken off, "3" sold) and their orders
        // (state "0" to pay, "1" paid with a voucher, "3" done, "4" cancelled).
        Api.on("myAdPackage", r -> {
            JsonObject u = r.me(), o = Req.ok();
            Db.settings.getAsJsonObject("adpackage").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            BigDecimal use = money(str(u, "adUse")), freeze = money(str(u, "adFreeze"));
            Work.put(o, "use", plain(use), "freeze", plain(freeze), "total", plain(use.add(freeze)), "integral", plain(money(str(u, "integrals"))),
                    "account", str(u, "payAccount"), "accountName", str(u, "realname"));
            return o;
        });
        Api.on("savePayDetails", r -> {
            r.me().addProperty("payAccount", r.need("account"));
            return Req.ok("设置成功");
        });
        Api.on("addAdpackage", r -> {
            JsonObject u = r.me(), a = Db.settings.getAsJsonObject("adpackage");
            BigDecimal qty = money(r.need("qty")), price = money(r.need("price"));
            if (str(u, "payAccount").isEmpty()) throw new Req.Fail("请添加收款账户");
            if (price.compareTo(money(str(a, "downFee"))) < 0 || price.compareTo(money(str(a, "upFee"))) > 0) throw new Req.Fail("价格不在参考区间内");
            log(u, "adUse", qty.negate(), "挂单出售", "6");
            log(u, "adFreeze", qty, "挂单出售", "3");
            Work.row("markets", "id", "fid", str(u, "uid"), "title", "生态期权", "icon", str(a, "apIcon"), "price", plain(price), "stock", plain(qty), "state", "1");
            return Req.ok("挂单成功");
        });
        Api.on("adpackageshopslist", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : Work.where("markets", "state", "1")) {
                JsonObject o = m.deepCopy(), f = Db.user(str(m, "fid"));
                Work.put(o, "fnickname", str(f, "nickname"), "ficon", str(f, "icon"),
                        "amount", plain(money(str(m, "price")).multiply(money(str(m, "stock")))));
                rows.add(o);
            }
            String key = r.s("sortBy").equals("1") ? "stock" : r.s("sortBy").equals("2") ? "price" : "createDate"; // 1 数量, 2 价格
            rows.sort((a, b) -> key.equals("createDate") ? str(a, key).compareTo(str(b, key)) : money(str(a, key)).compareTo(money(str(b, key))));
            if (r.s("sortType").equals("1")) Collections.reverse(rows);
            return r.page(rows);
        });
        Api.on("myMakerList", r -> r.page(Work.where("markets", "fid", str(r.me(), "uid"), "state", r.s("kind").equals("1") ? "1" : "2")));
        Api.on("cancelAdPackage", r -> {
            JsonObject m = Db.find("markets", "id", r.need("id")), u = r.me();
            if (m == null || !str(m, "fid").equals(str(u, "uid")) || !str(m, "state").equals("1")) throw new Req.Fail("挂单不存在");
            log(u, "adFreeze", money(str(m, "stock")).negate(), "撤销挂单", "6");
            log(u, "adUse", money(str(m, "stock")), "撤销挂单", "3");
            m.addProperty("state", "2");
            m.addProperty("cancelDate", Api.now());
            return Req.ok("已撤销");
        });
        Api.on("buyadpackage", r -> {
            JsonObject m = Db.find("markets", "id", r.need("id")), u = r.me();
            if (m == null || !str(m, "state").equals("1")) throw new Req.Fail("该挂单已售出或已撤销");
            if (str(m, "fid").equals(str(u, "uid"))) throw new Req.Fail("不能购买自己的挂单");
            JsonObject seller = Db.user(str(m, "fid"));
            m.addProperty("state", "3");
            Work.row("proporders", "id", "aid", str(u, "uid"), "sid", str(m, "fid"), "marketId", str(m, "id"), "icon", str(m, "icon"),
                    "qty", str(m, "stock"), "price", str(m, "price"), "amount", plain(money(str(m, "price")).multiply(money(str(m, "stock")))),
                    "state", "0", "account", str(seller, "payAccount"), "accountName", str(seller, "realname"),
                    "lastPayDate", LocalDate.now().plusDays(1) + Api.now().substring(10));
            return Req.ok("下单成功，请尽快付款");
        });
        Api.on("myPropOrderList", r -> {
            String me = str(r.me(), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : Db.table("proporders")) {
                boolean buyer = str(p, "aid").equals(me);
                if (!buyer && !str(p, "sid").equals(me) || !r.s("state").isEmpty() && !str(p, "state").equals(r.s("state"))
                        && !(r.s("state").equals("3") && str(p, "state").equals("4"))) continue;
                JsonObject o = p.deepCopy(), s = Db.user(str(p, "sid")), a = Db.user(str(p, "aid"));
                Work.put(o, "kind", buyer ? "0" : "1", "snickname", str(s, "nickname"), "sicon", str(s, "icon"), "nickname", str(a, "nickname"), "aicon", str(a, "icon"));
                rows.add(0, o);
            }
            return r.page(rows);
        });
        Api.on("cancelPropOrder", r -> {
            JsonObject p = prop(r, "aid", "0");
            JsonObject seller = Db.user(str(p, "sid"));
            log(seller, "adFreeze", money(str(p, "qty")).negate(), "订单取消", "6");
            log(seller, "adUse", money(str(p, "qty")), "订单取消", "3");
            p.addProperty("state", "4");
            return Req.ok("已取消");
        });
        Api.on("addPropOrderImages", r -> {
            JsonObject p = prop(r, "aid", "0");
            if (Trade.list(r, "images").size() == 0) throw new Req.Fail("请上传支付凭证");
            p.add("payImages", Trade.list(r, "images"));
            p.addProperty("state", "1");
            p.addProperty("lastConfirmDate", LocalDate.now().plusDays(1) + Api.now().substring(10));
            return Req.ok("凭证已上传");
        });
        Api.on("deliverPropOrder", r -> {
            JsonObject p = prop(r, "sid", "1");
            log(r.me(), "adFreeze", money(str(p, "qty")).negate(), "卖出生态期权", "6");
            log(Db.user(str(p, "aid")), "adUse", money(str(p, "qty")), "买入生态期权", "3");
            p.addProperty("state", "3");
            return Req.ok("已确认收款");
        });
        // The dividend event: joining costs its integral (剪贝, destroyed) while places last.
        Api.on("profitSharing", r -> {
            JsonObject p = Db.find("profits", "state", "1"), o = Req.ok();
            o.addProperty("isExit", p == null ? "0" : "1");
            if (p == null) return o;
            p.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            int joined = Db.count("profit", str(p, "id"));
            o.addProperty("uState", Db.has("profit", str(r.me(), "uid"), str(p, "id")) ? "1" : "0");
            o.addProperty("surpCount", String.valueOf(joined)); // places taken: FenHongAct shows "taken/merCount", full when they meet
            o.addProperty("applyAreaState", str(r.me(), "quprovince").isEmpty() ? "1" : "0");
            o.addProperty("adpackageState", Db.settings.has("adpackage") ? "1" : "0"); // the options and their market are open to all
            return o;
        });
        Api.on("addProfit", r -> {
            JsonObject u = r.me(), p = Db.find("profits", "id", r.need("id"));
            Orders.checkPay(r, u);
            if (p == null || !str(p, "state").equals("1")) throw new Req.Fail("活动已结束");
            if (Db.has("profit", str(u, "uid"), str(p, "id"))) throw new Req.Fail("您已兑换过");
            if (Db.count("profit", str(p, "id")) >= Req.num(str(p, "merCount"), 0)) throw new Req.Fail("名额已满");
            log(u, "integrals", money(str(p, "integral")).negate(), "兑换分红 " + str(p, "title"), "6");
            Db.setRel("profit", str(u, "uid"), str(p, "id"), true);
            return Req.ok("兑换成功");
        });
        Api.on("profitNoticeList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rel : Db.table("rels")) {
                if (str(rel, "kind").equals("profit") && str(rel, "target").equals(r.need("id"))) {
                    String name = str(Db.user(str(rel, "uid")), "nickname");
                    rows.add(0, Work.obj("id", str(rel, "id"), "title", (name.isEmpty() ? "用户" : name.charAt(0) + "**") + " 兑换了分红"));
                }
            }
            return Req.all(rows);
        });
    }

    /** What the caller earned (balance log entries above zero) on dates starting with day, with titles containing part. */
    static String earned(Req r, String day, String part) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject l : Work.where("balancelogs", "uid", str(r.me(), "uid"))) {
            if (str(l, "createDate").startsWith(day) && str(l, "title").contains(part) && money(str(l, "money")).signum() > 0) sum = sum.add(money(str(l, "money")));
        }
        return sum.toPlainString();
    }

    private static BigDecimal adRate(String key) {
        return money(str(Db.settings.getAsJsonObject("adpackage"), key));
    }

    private static int videos(JsonObject u) {
        return str(u, "taskday").equals(Api.today()) ? Req.num(str(u, "taskvideocount"), 0) : 0;
    }

    private static int ads(JsonObject u) {
        int n = 0;
        for (JsonObject l : ledger(str(u, "uid"), "creditScores", "ad")) n += str(l, "adtime").startsWith(Api.today()) ? 1 : 0;
        return n;
    }

    /** The users one level (1) or two levels (2) below uid by invitation. */
    static List<JsonObject> team(String uid, int level) {
        List<JsonObject> one = Work.where("users", "inviteUid", uid);
        if (level == 1) return one;
        List<JsonObject> two = new ArrayList<>();
        for (JsonObject m : one) two.addAll(Work.where("users", "inviteUid", str(m, "uid")));
        return two;
    }

    /** Growth values: own, the team's (elite = the biggest line, coalition = the others), and team counts. */
    private static JsonObject growth(JsonObject o, JsonObject u) {
        BigDecimal own = money(str(u, "growthValue")), elite = BigDecimal.ZERO, all = BigDecimal.ZERO;
        int auth = 0, teamAuth = 0;
        List<JsonObject> one = team(str(u, "uid"), 1), two = team(str(u, "uid"), 2);
        for (JsonObject m : one) {
            BigDecimal line = money(str(m, "growthValue"));
            for (JsonObject n : Work.where("users", "inviteUid", str(m, "uid"))) line = line.add(money(str(n, "growthValue")));
            elite = elite.max(line);
            all = all.add(line);
            auth += str(m, "isauth").equals("2") ? 1 : 0;
        }
        for (JsonObject m : two) teamAuth += str(m, "isauth").equals("2") ? 1 : 0;
        Work.put(o, "oneselfValue", plain(own), "eliteValue", plain(elite), "coalitionVaule", plain(all.subtract(elite)),
                "powerValue", plain(all), "totalValue", plain(all.add(own)), "teamCount", String.valueOf(one.size() + two.size()),
                "teamAuthCount", String.valueOf(auth + teamAuth), "pushCount", String.valueOf(one.size()), "pushAuthCount", String.valueOf(auth));
        return o;
    }

    private static boolean inArea(Req r, JsonObject u) {
        for (String k : new String[]{"province", "city", "area"}) if (!r.s(k).isEmpty() && !r.s(k).equals(str(u, k))) return false;
        return true;
    }

    private static JsonObject prop(Req r, String side, String state) {
        JsonObject p = Db.find("proporders", "id", r.need("id"));
        if (p == null || !str(p, side).equals(str(r.me(), "uid"))) throw new Req.Fail("订单不存在");
        if (!str(p, "state").equals(state)) throw new Req.Fail("订单状态已变化，请刷新");
        return p;
    }
}
