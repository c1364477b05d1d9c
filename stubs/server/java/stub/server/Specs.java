// Stands in for the app's server, which can't be had: the paths that are plain table work, written
// as one line each (path names, operation, table, arguments) and run by one small engine.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.server.Db.str;

final class Specs {
    /*
     * names  op  table  args
     * ops:  list (filtered, sorted, paged)  all (filtered)  get (one, as dataobject)  flat (one, at the top level)
     *       add (insert, or update when the id is sent)  edit (update)  del (delete, ids may be comma separated)
     *       delall (delete every match)  toggle KIND PARAM (follow/collect on-off)  sw KIND PARAM [ON] (on when type is ON, else "1")
     *       mine KIND TABLE IDFIELD (what the caller follows/collected)  fans KIND PARAM (who follows it)
     *       unrel PARAM (drop relations by id)  inc/flip TABLE KEY... FIELD (count up / switch "1"-"0")  conf KEY / confobj KEY (settings, at the top level / as dataobject)
     * args: f (param f = field f)  p=f  !p (required)  field:value (constant; set by add/edit)  ~f (region, lenient)
     *       %f (a range such as "5-10K" or "3年以上": overlaps the record's)  +f (picks "a,b": each one in the record's)
     *       ?p=f1|f2 (text search)  me=f (field f = the caller's uid; caller required)  p>f (add/edit: store param p as f)
     *       @f (lists: each row shown with the profile of the user in field f)
     */
    private static final String TEXT = """
            table users uid
            table dynamics did
            table comments dcid
            table labels dlid
            table barberclasses bcid
            table barberbrands bbid
            table shopbrands sbid
            table banners id
            table notices id
            table messages mid
            table services bsid
            table categories id
            table goods productId
            table videos videoId
            table orders ordernum
            table addresses addressId
            table membertypes smid
            table reports id
            table persons mpid
            table feedbacks id
            table coupons couponId
            table goodscomments id
            table balancelogs id
            table withdrawals id
            table cards cardId
            table evaluations id
            table recruits rid
            table recruitapplies raid
            table jobs jid
            table employs jmid
            table transfers stid
            table mycoupons id
            getdynamiclabellist list labels
            getbarberclassilist all barberclasses
            getbarberbrandlist all barberbrands
            getshopsbrandlist all shopbrands
            getdynamiclist list dynamics dlid state:1 ~province ~city ~area ?content=title|content
            getbarberdynamiclist list dynamics !bid state:1
            getshopsbarberdynamiclist list dynamics !sid=bid state:1
            getmyadddynamiclist list dynamics me=bid state
            getdynamicdetail get dynamics !did
            adddynamic add dynamics me=bid labelid>dlid type>type
            deletedynamic del dynamics !did me=bid
            getdynamiccommlist list comments !did pdcid:
            adddynamiccomment add comments !did !content me=uid state:0
            adddynamiccoll toggle dyncoll did
            addbarberfollow toggle barberfollow bid
            addshopscoll toggle shopcoll sid
            attentionAnchor toggle barberfollow anchorId
            collectShop sw shopcoll shopId
            collectProduct sw goodscoll productId 2
            collectVideo,attentionVideo sw videocoll videoId
            collectUser sw usercoll otherId
            getmycolldynamiclist mine dyncoll dynamics did
            getmycollbarberlist,myAttentionAnchorList,getbarberfollowlist mine barberfollow users uid
            getmycollshopslist,shopCollectList mine shopcoll users uid
            productCollectList mine goodscoll goods productId
            videoCollectList mine videocoll videos videoId
            collectUserList mine usercoll users uid
            deleteCollect unrel collectIds
            getbarberfancelist fans barberfollow bid
            getshopsfancelist fans shopcoll sid
            getbarberlist list users usertype:1 isauth:2 bcid=classiid bbid=brandid ~province ~city ~area ?content=nickname|technical|shopname
            getshopslist list users usertype:2 isauth:2 sbid=brandid ~province ~city ~area ?content=nickname|address
            nearbyShop list users usertype:2 isauth:2
            getallshopslist all users usertype:2 isauth:2
            getbarberdetail get users !bid usertype:1
            getshopsdetail get users !sid usertype:2
            getshopsbarberlist list users usertype:1 !sid=shopid
            getshopsservicelist all shopranges !sid
            getusebarberservicelist all services uid=bid htype state:0
            mybarberservicelist list services me=bid htype state
            addbarberservice1,addbarberservice2,addbarberservice3,addbarberservice4 add services me=bid state:0
            productCategoryList all categories parentId
            productList list goods categoryId shopId type hour ?keywords=title|content
            productCommentList list goodscomments !productId
            shopCouponList all coupons shopId
            videoList list videos author_id
            purchaseVideoList list videos categoryId
            deleteVideo del videos !videoId me=author_id
            addressList list addresses me=uid
            saveAddress add addresses me=uid
            delAddress del addresses !addressId me=uid
            mymembernoticeslist,mybarbernoticeslist,myshopsnoticeslist,msgList list messages me=uid
            mymembernoticesdelete,mybarbernoticesdelete,myshopsnoticesdelete,deleteMsg del messages !mid me=uid
            updateMsgStatus edit messages !mid me=uid state:1
            deleteallnotice,clearMsgList delall messages me=uid
            getmemberpersonlist list persons me=uid
            addmemberperson add persons me=uid
            deletememberperson del persons !mpid me=uid
            addfeedback,feedback add feedbacks me=uid
            getmemberorderlist list orders me=uid state kind:
            getbarberorderlist list orders me=bid state days times kind:
            getshopsorderlist list orders me=sid state kind:
            getmemberorderdetail,getbarberorderdetail,getshopsorderdetail get orders !ordernum
            memberorderdelete del orders !ordernum me=uid state:6
            mymemberwithdrawallist,mybarberithdrawallist,myshopsithdrawallist,applyWithdrawList list withdrawals me=uid
            rechargeList list orders me=uid kind:recharge
            cardList list cards me=uid
            saveCard add cards me=uid
            delCard del cards !cardId me=uid
            bankList all banks
            getbarbercommlist list evaluations !bid
            getmybarbercommlist list evaluations me=bid
            getmyshopscommlist list evaluations me=sid
            getcityrecruitslist list recruits state:0 type ~province ~city ~area %salary %qualifications +welfare
            getcityrecruitsdetail get recruits !rid
            getmyshopsrecruitslist list recruits me=sid
            addmyshopsrecruits add recruits me=sid state:0 type>type
            shelfmyshopsrecruits flip recruits !rid me=sid state
            applyrecruits add recruitapplies !rid me=bid state:0
            myrecruitsapplylist list recruitapplies me=bid @sid
            myshopsrecruitsapplylist list recruitapplies me=sid state @bid
            agreerecruitsapply edit recruitapplies !raid state>state
            myrecruitsapplydelete del recruitapplies !raid me=bid
            shoprecruitsapplydelete del recruitapplies !raid me=sid
            getcityjobwantedlist list jobs state:0 type ~province ~city ~area %salary eatlive
            getmyaddjobwantedlist list jobs me=bid
            addjobwanted add jobs me=bid state:0 type>type
            addjobwantedshelf flip jobs !jid me=bid state
            deletejobwantedshelf del jobs !jid me=bid
            addjobwantedlooknum inc jobs !jid looknum
            addjobwantedemploy add employs !jid me=sid state:0
            myjobwantedemploylist list employs jid me=bid @sid
            myshopsjobwantedemploylist list employs me=sid state @bid
            agreejobwantedemploy edit employs !jmid state>state
            canceljobwantedemploy,myshopsjobwantedemploydelete del employs !jmid
            barberdeletejobwantedemploy del employs !jmid me=bid
            getcityshopstransferlist list transfers state:0 ~province ~city ~area shoptype managestate crowd %rentmoney
            getcityshopstransferdetail get transfers !stid
            shopstransfer get transfers me=uid
            updateshopstransfer add transfers me=uid me=sid !shopname !rentmoney !city !address !floors !buildarea !usearea !isstreet !managestate state:0 authstate:1
            ushelfshopstransfer flip transfers !stid me=uid state
            mybarberserviceshelf flip services !bsid me=bid state
            myshopsservicelist all shopranges me=sid
            reasonList conf reasonList
            saleOption all saleoptions
            agreementList all agreements
            rechargeOptionList all rechargeoptions
            roomCategoryList all roomcategories
            articleCategoryList all articlecategories
            articleList list articles categoryId
            servicelibrarylist all servicelibrary
            servicemedicinelibrarylist all medicinelibrary
            servicerangelist all servicerange
            wtitlelist all wtitles
            memberCouponList list mycoupons me=uid shopId=sid
            shopArticleList list dynamics !shopId=bid
            hitVideo inc videos !videoId hits
            roomLog list rooms anchor_id
            versionupdate confobj version
            versionUpdate conf versionUpdate
            iosbutton conf iosbutton
            getfabushuliang conf getfabushuliang
            getcustomers confobj getcustomers
            getKefuUrl conf getKefuUrl
            getwithdrawalshouxufei conf getwithdrawalshouxufei
            getplatformvip confobj getplatformvip
            findproportions flat proportions !id
            reportKeyList all reportkeys kind
            reportFriend,reportQun add reports me=uid
            hotKeyList all hotkeys kind
            qunKindList all qunkinds
            getshopsmemberlist all membertypes !sid
            getmyshopsmembertypelist all membertypes me=sid
            addmyshopsmember add membertypes me=sid
            myshopsmemberuserapplylist list memberships me=sid state:0
            exchangeOrderList list exchanges me=uid type=state
            evaluateGifeList list giftevals gifeId
            deliveryInfo all traces !expressNo
            roomList list rooms state:1 categoryId @anchor_id
            taskList list mytasks me=uid taskType=status
            mycheckinsettlementlist list settles me=bid state @sid
            myshopscheckinsettlementlist list settles me=sid state @bid
            getmyshopsmemberlist list memberships me=uid state @sid
            """;
    private static final Map<String, String[]> SPECS = new HashMap<>();
    private static final Map<String, String> IDS = new HashMap<>();
    private static final Set<String> SKIP = Set.of("uid", "type", "token", "nowPage", "pageNo", "pageSize", "pageCount",
            "password", "paypassword", "latitude", "longitude");

    static {
        for (String line : TEXT.split("\n")) {
            String[] t = line.trim().split("\\s+");
            if (t[0].equals("table")) IDS.put(t[1], t[2]);
            else if (t.length > 1) for (String n : t[0].split(",")) SPECS.put(n, Arrays.copyOfRange(t, 1, t.length));
        }
    }

    private Specs() {
    }

    static int count(String table, String field, String value) {
        int n = 0;
        for (JsonObject o : Db.table(table)) if (value.equals(str(o, field))) n++;
        return n;
    }

    /** Refuses a request that lacks a parameter its line requires (!p), before a handler charges for it. */
    static void need(Req r) {
        for (String a : SPECS.get(r.name)) if (a.startsWith("!")) r.need(param(a));
    }

    /** null for a path that has no line here. */
    static JsonObject run(Req r) {
        String[] s = SPECS.get(r.name);
        if (s == null) return null;
        String table = s[1];
        switch (s[0]) {
            case "list":
                return r.page(sorted(r, select(r, s, true)));
            case "all":
                return Req.all(select(r, s, true));
            case "get":
                return Req.with(Req.ok(), "dataobject", one(r, s));
            case "flat": {
                JsonObject o = Req.ok();
                one(r, s).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                return o;
            }
            case "add":
                return add(r, s);
            case "edit": {
                JsonObject rec = owned(r, s, Db.find(table, field(s[2]), r.need(param(s[2]))));
                store(r, s, rec);
                return Req.ok("修改成功");
            }
            case "del": {
                String key = s[2];
                for (String id : r.need(param(key)).split(",")) {
                    JsonObject rec = owned(r, s, Db.find(table, field(key), id.trim()));
                    for (String a : s) {
                        if (a.contains(":") && !str(rec, a.split(":")[0]).equals(a.substring(a.indexOf(':') + 1))) throw new Req.Fail("该记录不能删除");
                    }
                    Db.table(table).remove(rec);
                }
                return Req.ok("删除成功");
            }
            case "inc":
            case "flip": {
                JsonObject rec = owned(r, s, Db.find(table, field(s[2]), r.need(param(s[2]))));
                String f = s[s.length - 1], v = str(rec, f);
                rec.addProperty(f, s[0].equals("inc") ? String.valueOf(Req.num(v, 0) + 1) : v.equals("1") ? "0" : "1");
                return Req.with(Req.ok(), f, rec.get(f));
            }
            case "delall":
                Db.table(table).removeAll(select(r, s, false));
                return Req.ok("删除成功");
            case "toggle":
            case "sw": {
                r.me();
                String target = r.need(s[2]);
                boolean on = s[0].equals("sw") ? r.s("type").equals(s.length > 3 ? s[3] : "1") : !Db.has(table, r.s("uid"), target);
                Db.setRel(table, r.s("uid"), target, on);
                JsonObject o = Req.ok(on ? "关注成功" : "已取消");
                o.addProperty("state", on ? "1" : "0");
                o.addProperty("count", String.valueOf(Db.count(table, target)));
                return o;
            }
            case "mine":
            case "fans": {
                String whose = s[0].equals("mine") ? r.me().get("uid").getAsString() : r.need(s[2]);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject rel : Db.table("rels")) {
                    if (!str(rel, "kind").equals(table)) continue;
                    JsonObject rec = s[0].equals("mine") && str(rel, "uid").equals(whose) ? Db.find(s[2], s[3], str(rel, "target"))
                            : s[0].equals("fans") && str(rel, "target").equals(whose) ? Db.user(str(rel, "uid")) : null;
                    if (rec == null) continue;
                    JsonObject v = Api.view(s[0].equals("mine") ? s[2] : "users", rec, r);
                    v.addProperty("collectId", str(rel, "id"));
                    rows.add(v);
                }
                return r.page(rows);
            }
            case "unrel": {
                for (String id : r.need(s[1]).replaceAll("[\\[\\]\"]", "").split(",")) { // "1,2" or a list
                    JsonObject rel = Db.find("rels", "id", id.trim());
                    if (rel == null || !r.s("uid").isEmpty() && !str(rel, "uid").equals(r.s("uid"))) throw new Req.Fail("记录不存在");
                    Db.table("rels").remove(rel);
                }
                return Req.ok("已取消");
            }
            case "conf":
            case "confobj": {
                JsonObject c = Db.settings.getAsJsonObject(table).deepCopy();
                if (s[0].equals("confobj")) return Req.with(Req.ok(), "dataobject", c);
                JsonObject o = Req.ok();
                c.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                return o;
            }
            default:
                throw new IllegalStateException("unknown op " + s[0]);
        }
    }

    private static String param(String arg) {
        String a = arg.replaceFirst("^[!~?%+]", "");
        return a.contains("=") ? a.substring(0, a.indexOf('=')) : a.contains(">") ? a.substring(0, a.indexOf('>')) : a;
    }

    private static String field(String arg) {
        String a = arg.replaceFirst("^[!~?%+]", "");
        return a.contains("=") ? a.substring(a.indexOf('=') + 1) : a.contains(">") ? a.substring(a.indexOf('>') + 1) : a;
    }

    /** The rows of the table that pass every argument, as the caller sees them (or as stored). */
    private static List<JsonObject> select(Req r, String[] s, boolean view) {
        List<JsonObject> out = new ArrayList<>();
        String with = Arrays.stream(s).filter(a -> a.startsWith("@")).findFirst().orElse("");
        for (JsonObject rec : Db.table(s[1])) {
            if (matches(r, s, rec)) out.add(!view ? rec : with.isEmpty() ? Api.view(s[1], rec, r) : Work.joined(r, rec, str(rec, with.substring(1))));
        }
        return out;
    }

    private static boolean matches(Req r, String[] s, JsonObject rec) {
        for (int i = 2; i < s.length; i++) {
            String a = s[i];
            if (a.contains(">") || a.startsWith("@")) continue;
            if (a.startsWith("me=")) {
                if (!str(rec, a.substring(3)).equals(str(r.me(), "uid"))) return false;
            } else if (a.contains(":")) {
                if (!str(rec, a.substring(0, a.indexOf(':'))).equals(a.substring(a.indexOf(':') + 1))) return false;
            } else if (a.startsWith("?")) {
                String q = r.s(param(a));
                boolean hit = q.isEmpty();
                for (String f : field(a).split("\\|")) hit |= str(rec, f).contains(q);
                if (!hit) return false;
            } else {
                String v = a.startsWith("!") ? r.need(param(a)) : r.s(param(a));
                String have = str(rec, field(a));
                if (a.startsWith("%") ? !overlaps(v, have) : a.startsWith("+") ? !Arrays.stream(v.split(",")).allMatch(have::contains)
                        : a.startsWith("~") ? region(field(a), v) && !have.isEmpty() && !have.equals(v) : !v.isEmpty() && !v.equals(have)) return false;
            }
        }
        return true;
    }

    /** Ranges as the filters and forms write them: "6000-8000", "5-10K", "3k以下", "10年以上", "一年以下"; "不限" or "" is any. */
    private static boolean overlaps(String want, String have) {
        double[] w = range(want), h = range(have);
        return w == null || h != null && w[0] <= h[1] && h[0] <= w[1] || want.equals(have);
    }

    private static double[] range(String s) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+(\\.\\d+)?").matcher(s.replace('一', '1'));
        List<Double> n = new ArrayList<>();
        while (m.find()) n.add(Double.parseDouble(m.group()) * (s.matches("(?i).*\\d\\s*k.*") ? 1000 : 1));
        if (n.isEmpty()) return null;
        if (s.contains("以下")) return new double[]{0, n.get(0)};
        if (s.contains("以上")) return new double[]{n.get(0), Double.MAX_VALUE};
        return new double[]{n.get(0), n.get(n.size() - 1)};
    }

    /** Only a name that the region list knows at that level filters; the app may send a city as province. */
    private static boolean region(String level, String name) {
        JsonArray at = Db.regions;
        for (int d = List.of("province", "city", "area").indexOf(level); d > 0; d--) {
            JsonArray next = new JsonArray();
            for (JsonElement e : at) if (e.getAsJsonObject().has("children")) next.addAll(e.getAsJsonObject().getAsJsonArray("children"));
            at = next;
        }
        for (JsonElement e : at) if (str(e.getAsJsonObject(), "name").equals(name)) return true;
        return false;
    }

    /** sort "0" nearest first, "1" most popular first, "2" best rated first; sortBy (goods) "1" best selling, "2" dearest first. */
    private static List<JsonObject> sorted(Req r, List<JsonObject> rows) {
        String key = r.s("sortBy").isEmpty() ? Map.of("0", "distance", "1", "ordercount", "2", "avgstar").get(r.s("sort"))
                : Map.of("1", "sales", "2", "price").get(r.s("sortBy"));
        if (key == null) return rows;
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> {
            try {
                return Double.parseDouble(str(o, key));
            } catch (NumberFormatException e) {
                return key.equals("distance") ? Double.MAX_VALUE : 0;
            }
        });
        rows.sort(key.equals("distance") ? c : c.reversed());
        return rows;
    }

    private static JsonObject one(Req r, String[] s) {
        List<JsonObject> rows = select(r, s, true);
        if (rows.isEmpty()) throw new Req.Fail("记录不存在");
        return rows.get(0);
    }

    private static JsonObject owned(Req r, String[] s, JsonObject rec) {
        if (rec == null) throw new Req.Fail("记录不存在");
        for (String a : s) {
            if (a.startsWith("me=") && !str(rec, a.substring(3)).equals(str(r.me(), "uid"))) throw new Req.Fail("无权操作该记录");
        }
        return rec;
    }

    private static JsonObject add(Req r, String[] s) {
        String table = s[1], idf = IDS.getOrDefault(table, "id");
        for (String a : s) if (a.startsWith("!")) r.need(param(a));
        JsonObject rec = Db.find(table, idf, r.s(idf));
        if (rec != null) {
            owned(r, s, rec);
        } else {
            rec = new JsonObject();
            rec.addProperty(idf, Db.nextId(table, idf));
            rec.addProperty("createDate", Api.now());
            rec.addProperty("adtime", Api.today());
            JsonObject me = Db.user(r.s("uid"));
            for (String k : new String[]{"province", "city", "area", "address", "latitude", "longitude"}) {
                if (me != null && !str(me, k).isEmpty()) rec.addProperty(k, str(me, k));
            }
            for (Map.Entry<String, String> id : IDS.entrySet()) {
                JsonObject parent = id.getKey().equals("users") ? null : Db.find(id.getKey(), id.getValue(), r.s(id.getValue()));
                for (String k : new String[]{"bid", "sid"}) {
                    if (parent != null && parent != rec && !str(parent, k).isEmpty()) rec.addProperty(k, str(parent, k));
                }
            }
            Db.table(table).add(0, rec);
        }
        store(r, s, rec);
        JsonObject o = Req.ok("提交成功");
        o.addProperty(idf, str(rec, idf));
        o.addProperty("id", str(rec, idf));
        return o;
    }

    private static void store(Req r, String[] s, JsonObject rec) {
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
            if (!SKIP.contains(e.getKey())) Api.put(rec, e.getKey(), e.getValue());
        }
        for (int i = 2; i < s.length; i++) {
            String a = s[i];
            if (a.startsWith("me=")) rec.addProperty(a.substring(3), str(r.me(), "uid"));
            else if (a.contains(":")) rec.addProperty(a.substring(0, a.indexOf(':')), a.substring(a.indexOf(':') + 1));
            else if (a.contains(">") && r.p.has(param(a))) Api.put(rec, field(a), r.p.get(param(a)));
        }
    }
}
