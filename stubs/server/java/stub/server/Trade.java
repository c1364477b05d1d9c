// Stands in for the app's server, which can't be had: the goods side (cart, goods orders with
// their tier prices, coupons and group buying, addresses, footprints, the shop home, the retail
// shop's wallet and application).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Db.str;
import static stub.server.Orders.money;

final class Trade {
    private Trade() {
    }

    static void register() {
        Api.on("addCart", r -> {
            JsonObject u = r.me(), g = goods(r.need("productId"));
            JsonArray skus = list(r, "skuList");
            if (skus.size() == 0) throw new Req.Fail("请选择商品规格");
            for (JsonElement e : skus) {
                JsonObject s = sku(g, str(e.getAsJsonObject(), "skuId"));
                int qty = Req.num(str(e.getAsJsonObject(), "qty"), 0);
                JsonObject line = Work.first("carts", "uid", str(u, "uid"), "productId", str(g, "productId"), "skuId", str(s, "skuId"));
                qty += Req.num(str(line, "qty"), 0);
                if (qty <= 0 || qty > Req.num(str(s, "stock"), 0)) throw new Req.Fail("库存不足");
                if (line == null) line = Work.row("carts", "cartId", "uid", str(u, "uid"), "productId", str(g, "productId"), "skuId", str(s, "skuId"));
                line.addProperty("qty", String.valueOf(qty));
            }
            return Req.ok("已加入");
        });
        Api.on("shopCartList", r -> {
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonObject c : mine(r, "carts")) {
                JsonObject g = goods(str(c, "productId")), s = sku(g, str(c, "skuId"));
                JsonObject shop = shops.computeIfAbsent(str(g, "shopId"),
                        k -> Req.with(Work.obj("shopId", k, "shopTitle", str(Db.user(k), "nickname")), "productList", new JsonArray()));
                JsonObject p = null;
                for (JsonElement e : shop.getAsJsonArray("productList")) {
                    if (str(e.getAsJsonObject(), "productId").equals(str(g, "productId"))) p = e.getAsJsonObject();
                }
                if (p == null) {
                    p = Req.with(Work.obj("productId", str(g, "productId"), "productTitle", str(g, "title"), "productLogo", str(g, "logo"),
                            "image", str(g, "image"), "price", str(g, "price"), "freight", str(g, "freight")), "moqList", moq(g));
                    p.add("cartList", new JsonArray());
                    shop.getAsJsonArray("productList").add(p);
                }
                p.getAsJsonArray("cartList").add(Work.obj("cartId", str(c, "cartId"), "productId", str(g, "productId"), "skuId", str(s, "skuId"),
                        "skuTitle", skuTitle(s), "qty", str(c, "qty"), "stock", str(s, "stock"), "price", str(s, "price"),
                        "freight", str(g, "freight"), "title", str(g, "title"), "image", str(g, "logo")));
            }
            return Req.all(new ArrayList<>(shops.values()));
        });
        Api.on("editCart", r -> {
            JsonObject c = own(r, "carts", "cartId", r.need("cartId"));
            int qty = Req.num(r.s("qty"), 0);
            if (qty <= 0 || qty > Req.num(str(sku(goods(str(c, "productId")), str(c, "skuId")), "stock"), 0)) throw new Req.Fail("库存不足");
            c.addProperty("qty", String.valueOf(qty));
            return Req.ok("修改成功");
        });
        Api.on("delCart", r -> {
            for (JsonElement id : list(r, "cartIds")) Db.table("carts").remove(own(r, "carts", "cartId", id.getAsString()));
            return Req.ok("删除成功");
        });
        Api.on("submitCart", r -> {
            List<JsonObject> items = new ArrayList<>();
            JsonArray parts = list(r, "shops");
            if (parts.size() == 0) throw new Req.Fail("请选择商品");
            for (JsonElement e : parts) {
                JsonObject part = e.getAsJsonObject();
                List<JsonObject> lines = new ArrayList<>();
                for (JsonElement id : part.has("cartIds") ? part.getAsJsonArray("cartIds") : new JsonArray()) {
                    JsonObject c = own(r, "carts", "cartId", id.getAsString());
                    lines.add(Work.obj("productId", str(c, "productId"), "skuId", str(c, "skuId"), "qty", str(c, "qty"), "cartId", str(c, "cartId")));
                }
                items.addAll(priced(r, lines, str(part, "couponId"), str(part, "remarks")));
            }
            JsonObject o = order(r, items);
            for (JsonObject i : items) Db.table("carts").remove(Db.find("carts", "cartId", str(i, "cartId")));
            return Orders.reply(o);
        });
        Api.on("addOrder", r -> {
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement e : list(r, "cartList")) lines.add(e.getAsJsonObject());
            if (lines.isEmpty()) throw new Req.Fail("请选择商品");
            boolean group = str(goods(str(lines.get(0), "productId")), "type").equals("4");
            JsonObject leader = Db.find("orders", "ordernum", r.s("groupId"));
            if (group && !r.s("groupId").isEmpty() && (leader == null || !str(leader, "groupId").equals(r.s("groupId")))) throw new Req.Fail("拼单不存在");
            JsonObject o = order(r, priced(r, lines, r.s("couponId"), r.s("remarks")));
            if (group) o.addProperty("groupId", leader == null ? str(o, "ordernum") : r.s("groupId"));
            return Orders.reply(o);
        });
        Api.on("cancelOrder", r -> goodsMove(r, "7", "0", "1"));
        Api.on("addOrderRefund", r -> {
            r.need("reason");
            return goodsMove(r, "4", "1", "2", "3");
        });
        Api.on("productGroupList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : Db.table("orders")) {
                if (!str(o, "groupId").equals(str(o, "ordernum")) || str(o, "state").equals("0") || str(o, "state").equals("7")
                        || !o.toString().contains("\"productId\":\"" + r.need("productId") + "\"") || Specs.count("orders", "groupId", str(o, "ordernum")) > 1) continue;
                JsonObject v = Api.view("orders", o, r);
                v.addProperty("nickname", str(Db.user(str(o, "uid")), "nickname"));
                v.addProperty("icon", str(Db.user(str(o, "uid")), "icon"));
                rows.add(v);
            }
            return r.page(rows);
        });
        Api.on("productCategoryList", r -> {
            if (r.s("parentId").isEmpty()) r.p.addProperty("parentId", "0"); // no parent: the top level
            return Specs.run(r);
        });
        Api.on("productDetail", r -> {
            JsonObject g = goods(r.need("productId")), o = Req.ok();
            Api.view("goods", g, r).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            o.addProperty("collect", str(o, "isCollect")); // the goods page reads collect
            o.addProperty("coupon", Db.find("coupons", "shopId", str(g, "shopId")) == null ? "0" : "1"); // 领券 shows when its shop offers coupons
            if (!r.s("uid").isEmpty()) {
                JsonObject look = Work.first("looks", "uid", r.s("uid"), "productId", str(g, "productId"));
                if (look == null) look = Work.row("looks", "lookId", "uid", r.s("uid"), "productId", str(g, "productId"));
                look.addProperty("adtime", Api.now());
            }
            return o;
        });
        Api.on("shopDetail", r -> {
            JsonObject u = Db.user(r.need("shopId")), o = Req.ok();
            if (u == null || !str(u, "usertype").equals("2")) throw new Req.Fail("记录不存在");
            Api.view("users", u, r).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            Work.put(o, "title", str(u, "nickname"), "logo", str(u, "icon"), "lat", str(u, "latitude"), "lon", str(u, "longitude"),
                    "fans", String.valueOf(Db.count("shopcoll", str(u, "uid"))), "score", Api.goodsScore(str(u, "uid")),
                    "collect", Db.has("shopcoll", r.s("uid"), str(u, "uid")) ? "1" : "0");
            return o;
        });
        Api.on("productLookList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : mine(r, "looks")) {
                JsonObject g = Db.find("goods", "productId", str(l, "productId"));
                if (g != null) rows.add(Work.obj("lookId", str(l, "lookId"), "productId", str(g, "productId"), "productTitle", str(g, "title"),
                        "productImage", str(g, "logo"), "price", str(g, "price"), "adtime", str(l, "adtime")));
            }
            return r.page(rows);
        });
        Api.on("deleteProductLook", r -> {
            for (JsonElement id : list(r, "lookIds")) Db.table("looks").remove(Db.find("looks", "lookId", id.getAsString()));
            return Req.ok("删除成功");
        });
        Api.on("addCoupon", r -> {
            JsonObject c = Db.find("coupons", "couponId", r.need("couponId"));
            if (c == null) throw new Req.Fail("优惠券不存在");
            if (!mine(r, "mycoupons").stream().noneMatch(m -> str(m, "couponId").equals(str(c, "couponId")))) throw new Req.Fail("您已领取过该优惠券");
            Work.row("mycoupons", "id", "uid", r.s("uid"), "couponId", str(c, "couponId"), "sid", str(c, "shopId"));
            return Req.ok("领取成功");
        });
        Api.on("updateDefaultAddress", r -> {
            JsonObject a = own(r, "addresses", "addressId", r.need("addressId"));
            for (JsonObject x : mine(r, "addresses")) x.addProperty("isDefault", x == a ? "1" : "0");
            return Req.ok("设置成功");
        });
        Api.on("shopIndex", r -> {
            JsonObject o = Req.ok();
            o.add("bannerList", Work.arr(Db.table("banners")));
            o.add("noticeList", Work.arr(Db.table("notices")));
            List<JsonObject> images = new ArrayList<>(), cats = new ArrayList<>();
            for (JsonObject i : Db.table("shopimages")) if (str(i, "kind").equals(r.s("type"))) images.add(i);
            String parent = r.s("categoryId").isEmpty() ? "0" : r.s("categoryId");
            for (JsonObject c : Db.table("categories")) if (str(c, "parentId").equals(parent)) cats.add(c);
            o.add("imageList", Work.arr(images));
            o.add("categoryList", Work.arr(cats));
            return o;
        });
        Api.on("addShop", r -> {
            JsonObject u = r.me();
            if (Work.first("retailshops", "uid", str(u, "uid")) != null) throw new Req.Fail("已提交过申请");
            for (String k : new String[]{"title", "phone", "address", "categoryId"}) r.need(k);
            JsonObject s = Work.row("retailshops", "shopId", "uid", str(u, "uid"), "state", "0", "balance", "0.00", "bonus", "0.00");
            r.p.entrySet().forEach(e -> {
                if (!e.getKey().equals("type")) Api.put(s, e.getKey(), e.getValue());
            });
            s.addProperty("kind", r.s("type"));
            return Req.ok("提交成功");
        });
        Api.on("shopBalance", r -> {
            JsonObject s = retail(r), o = Req.ok();
            o.addProperty("balance", str(s, "balance"));
            o.addProperty("bonus", str(s, "bonus"));
            return o;
        });
        Api.on("shopBalanceLog", r -> r.page(Work.where("ledgers", "uid", "shop" + str(retail(r), "shopId"))));
        Api.on("addRecharge", r -> {
            JsonObject s = retail(r);
            JsonObject opt = Db.find("rechargeoptions", "id", r.need("optionId"));
            if (opt == null || money(str(opt, "money")).compareTo(money(r.s("money"))) != 0) throw new Req.Fail("充值选项不存在");
            JsonObject o = Orders.order(r.me(), "shoprecharge", money(str(opt, "money")));
            o.addProperty("shopId", str(s, "shopId"));
            return Orders.reply(o);
        });
        Api.on("salesOrderList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : Db.table("orders")) {
                if (!str(o, "kind").equals("goods") || str(o, "state").equals("0") || str(o, "state").equals("7")) continue;
                JsonObject buyer = Db.user(str(o, "uid"));
                if (buyer == null || !str(buyer, "inviteUid").equals(str(r.me(), "uid"))) continue;
                for (JsonElement e : o.getAsJsonArray("items")) {
                    JsonObject i = e.getAsJsonObject();
                    rows.add(Work.obj("productTitle", str(i, "title"), "productImage", str(i, "image"), "price", str(i, "price"),
                            "commission", money(str(i, "price")).multiply(new BigDecimal("0.05")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
                            "adtime", str(o, "paytime")));
                }
            }
            return r.page(rows);
        });
    }

    /** Live rooms (one per anchor, with the goods shown in it), the anchor's page, the bank-points exchange and gift packages. */
    static void registerMore() {
        Api.on("addRoom", r -> {
            JsonObject u = r.me();
            if (Db.find("roomcategories", "categoryId", r.need("categoryId")) == null) throw new Req.Fail("请选择直播分类");
            r.need("image");
            JsonObject room = Work.first("rooms", "anchor_id", str(u, "uid"));
            if (room == null) room = Work.row("rooms", "roomId", "anchor_id", str(u, "uid"));
            for (String k : new String[]{"image", "categoryId", "title", "content", "record"}) room.addProperty(k, r.s(k));
            room.addProperty("state", "1");
            return Req.with(Req.ok("创建成功"), "roomId", room.get("roomId"));
        });
        Api.on("getAccessToken", r -> Req.with(Req.ok(), "accessToken", new com.google.gson.JsonPrimitive(java.util.UUID.randomUUID().toString())));
        Api.on("roomProductList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : room(r, false).getAsJsonArray("products")) {
                JsonObject g = Db.find("goods", "productId", id.getAsString());
                if (g != null) rows.add(Api.view("goods", g, r));
            }
            return Req.all(rows);
        });
        Api.on("addRoomProduct deleteRoomProduct", r -> {
            JsonArray ids = room(r, true).getAsJsonArray("products");
            String id = str(goods(r.need("productId")), "productId");
            ids.remove(new com.google.gson.JsonPrimitive(id));
            if (r.name.equals("addRoomProduct")) ids.add(id);
            return Req.ok("操作成功");
        });
        Api.on("roomUserList", r -> {
            JsonObject room = room(r, false);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rel : Db.table("rels")) {
                if (str(rel, "kind").equals("barberfollow") && str(rel, "target").equals(str(room, "anchor_id")) && Req.num(str(rel, "id"), 0) > Req.num(r.s("marker"), 0)) {
                    JsonObject o = Api.view("users", Db.user(str(rel, "uid")), r);
                    o.addProperty("marker", str(rel, "id"));
                    rows.add(o);
                }
            }
            return Req.all(rows.subList(0, Math.min(rows.size(), r.size())));
        });
        Api.on("anchorInfo", r -> {
            JsonObject a = Db.user(r.need("anchorId"));
            if (a == null) throw new Req.Fail("主播不存在");
            JsonObject o = r.page(Work.where("videos", "author_id", str(a, "uid"))), room = Work.first("rooms", "anchor_id", str(a, "uid"));
            Work.put(o, "anchorId", str(a, "uid"), "anchorName", str(a, "nickname"), "anchorIcon", str(a, "icon"), "anchorBj", str(a, "image"),
                    "anchorKf", str(a, "phone"), "anchorJj", str(a, "autograph"), "fanNum", String.valueOf(Db.count("barberfollow", str(a, "uid"))),
                    "slNum", String.valueOf(Specs.count("videos", "author_id", str(a, "uid"))), "isAtte", Db.has("barberfollow", r.s("uid"), str(a, "uid")) ? "1" : "0",
                    "roomNum", str(room, "roomId"));
            return o;
        });
        Api.on("bankDetail", r -> {
            JsonObject b = Db.find("banks", "id", r.need("bank_id"));
            if (b == null) throw new Req.Fail("银行不存在");
            JsonObject info = Work.obj("chaxun", str(b, "chaxun"));
            info.add("cat_list", b.has("cat_list") ? b.get("cat_list") : new JsonArray());
            return Req.with(Req.ok(), "info", info);
        });
        Api.on("category getAddress", r -> {
            JsonObject c = Db.find("jfcats", "id", r.need("cat_id"));
            if (c == null) throw new Req.Fail("暂无数据");
            return r.name.equals("category") ? Req.with(Req.ok(), "info", c) : Req.with(Req.ok(), "address", c.get("address"));
        });
        Api.on("submit", r -> {
            JsonObject u = r.me();
            for (JsonObject c : Db.table("jfcats")) {
                for (JsonElement e : c.getAsJsonArray("product_list")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!str(p, "id").equals(r.need("product_id"))) continue;
                    if (r.need("coupon").isEmpty() || r.need("thumbs").isEmpty()) throw new Req.Fail("请输入兑换码");
                    Work.row("exchanges", "id", "uid", str(u, "uid"), "productId", str(p, "id"), "name", str(p, "name"), "price", str(p, "price"),
                            "coupon", r.s("coupon"), "note", r.s("note"), "thumbs", r.s("thumbs"), "state", "0");
                    return Req.ok("报单成功");
                }
            }
            throw new Req.Fail("兑换产品不存在");
        });
        Api.on("gifeDetail", r -> {
            JsonObject g = Work.first("gifts", "state", "1");
            if (g == null) throw new Req.Fail("暂无礼包");
            JsonObject o = Req.ok();
            g.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            List<JsonObject> evals = Work.where("giftevals", "gifeId", str(g, "gifeId"));
            o.add("evalList", Work.arr(evals.subList(0, Math.min(2, evals.size()))));
            return o;
        });
        Api.on("myGifeList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : Work.where("orders", "uid", str(r.me(), "uid"), "kind", "vip")) {
                if (!str(o, "state").equals("0")) rows.add(Work.obj("title", "会员礼包", "money", str(o, "allprice"), "adtime", str(o, "paytime")));
            }
            return Req.with(r.page(rows), "gifeNum", new com.google.gson.JsonPrimitive(String.valueOf(rows.size())));
        });
    }

    private static JsonObject room(Req r, boolean owner) {
        JsonObject room = Db.find("rooms", "roomId", r.need("roomId"));
        if (room == null || owner && !str(room, "anchor_id").equals(str(r.me(), "uid"))) throw new Req.Fail("直播间不存在");
        if (!room.has("products")) room.add("products", new JsonArray());
        return room;
    }

    static JsonArray list(Req r, String key) {
        JsonElement e = r.p.get(key);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) a.add(s.trim());
        return a;
    }

    private static List<JsonObject> mine(Req r, String table) {
        return Work.where(table, "uid", str(r.me(), "uid"));
    }

    private static JsonObject own(Req r, String table, String key, String id) {
        JsonObject o = Db.find(table, key, id);
        if (o == null || !str(o, "uid").equals(str(r.me(), "uid"))) throw new Req.Fail("记录不存在");
        return o;
    }

    private static JsonObject goods(String id) {
        JsonObject g = Db.find("goods", "productId", id);
        if (g == null) throw new Req.Fail("商品不存在");
        return g;
    }

    private static JsonObject sku(JsonObject g, String skuId) {
        if (g.has("skuList")) {
            for (JsonElement e : g.getAsJsonArray("skuList")) if (str(e.getAsJsonObject(), "skuId").equals(skuId)) return e.getAsJsonObject();
        }
        throw new Req.Fail("商品规格不存在");
    }

    private static String skuTitle(JsonObject sku) {
        StringBuilder b = new StringBuilder();
        try {
            for (JsonElement e : com.google.gson.JsonParser.parseString(str(sku, "specification")).getAsJsonArray()) {
                b.append(b.length() == 0 ? "" : ",").append(str(e.getAsJsonObject(), "value"));
            }
        } catch (RuntimeException ignored) {
        }
        return b.toString();
    }

    private static JsonArray moq(JsonObject g) {
        if (g.has("moqList") && g.getAsJsonArray("moqList").size() > 0) return g.getAsJsonArray("moqList");
        JsonArray a = new JsonArray();
        a.add(Work.obj("count", "1", "price", str(g, "price")));
        return a;
    }

    /** The lines of one shop at the server's prices (tier price by the product's total for type "2"), less its coupon. */
    private static List<JsonObject> priced(Req r, List<JsonObject> lines, String couponId, String remarks) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonObject l : lines) totals.merge(str(l, "productId"), Req.num(str(l, "qty"), 0), Integer::sum);
        List<JsonObject> out = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO, freight = BigDecimal.ZERO;
        String shopId = "";
        for (JsonObject l : lines) {
            JsonObject g = goods(str(l, "productId")), s = sku(g, str(l, "skuId"));
            int qty = Req.num(str(l, "qty"), 0);
            if (qty <= 0 || qty > Req.num(str(s, "stock"), 0)) throw new Req.Fail(str(g, "title") + "库存不足");
            if (!shopId.isEmpty() && !shopId.equals(str(g, "shopId"))) throw new Req.Fail("商品不属于同一店铺");
            shopId = str(g, "shopId");
            String price = str(s, "price");
            if (r.s("type").equals("2")) {
                JsonArray tiers = moq(g);
                for (int i = 0; i < tiers.size(); i++) {
                    JsonObject m = tiers.get(i).getAsJsonObject();
                    if (i == 0 || totals.get(str(g, "productId")) >= Req.num(str(m, "count"), 1)) price = str(m, "price");
                }
            }
            sum = sum.add(money(price).multiply(BigDecimal.valueOf(qty)));
            freight = freight.max(money(str(g, "freight")));
            out.add(Work.obj("productId", str(g, "productId"), "skuId", str(s, "skuId"), "skuName", skuTitle(s), "qty", String.valueOf(qty),
                    "price", money(price).toPlainString(), "title", str(g, "title"), "image", str(g, "logo"), "shopId", shopId,
                    "cartId", str(l, "cartId"), "remarks", remarks));
        }
        if (!couponId.isEmpty()) {
            JsonObject mc = Work.first("mycoupons", "uid", str(r.me(), "uid"), "couponId", couponId), c = Db.find("coupons", "couponId", couponId);
            if (mc == null || c == null || !str(c, "shopId").equals(shopId)) throw new Req.Fail("优惠券不可用");
            if (sum.compareTo(money(str(c, "amount"))) < 0) throw new Req.Fail("未满足优惠券使用条件");
            Db.table("mycoupons").remove(mc);
            out.add(Work.obj("title", str(c, "title"), "price", money(str(c, "money")).negate().toPlainString(), "qty", "1", "shopId", shopId, "couponId", couponId));
        }
        if (freight.signum() > 0) out.add(Work.obj("title", "运费", "price", freight.toPlainString(), "qty", "1", "shopId", shopId));
        return out;
    }

    private static JsonObject order(Req r, List<JsonObject> items) {
        JsonObject u = r.me(), a = own(r, "addresses", "addressId", r.need("addressId"));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject i : items) sum = sum.add(money(str(i, "price")).multiply(BigDecimal.valueOf(Req.num(str(i, "qty"), 1))));
        JsonObject o = Orders.order(u, "goods", sum.max(BigDecimal.ZERO));
        o.add("items", Work.arr(items));
        for (String k : new String[]{"name", "phone", "province", "city", "district", "address"}) o.addProperty(k, str(a, k));
        o.addProperty("sid", items.isEmpty() ? "" : str(items.get(0), "shopId"));
        for (JsonObject i : items) {
            if (i.has("skuId")) {
                JsonObject s = sku(goods(str(i, "productId")), str(i, "skuId"));
                s.addProperty("stock", String.valueOf(Req.num(str(s, "stock"), 0) - Req.num(str(i, "qty"), 0)));
            }
        }
        return o;
    }

    /** Moves a goods order of the caller (sent as orderId, its order number) between states; a paid one is refunded when cancelled. */
    private static JsonObject goodsMove(Req r, String to, String... from) {
        JsonObject o = Db.find("orders", "ordernum", r.need("orderId"));
        if (o == null || !str(o, "kind").equals("goods") || !str(o, "uid").equals(str(r.me(), "uid"))) throw new Req.Fail("订单不存在");
        if (!List.of(from).contains(str(o, "state"))) throw new Req.Fail("订单状态已变化，请刷新");
        if (to.equals("7") && !str(o, "state").equals("0")) Orders.balance(r.me(), money(str(o, "paymoney")), "订单退款 " + str(o, "ordernum"));
        for (String k : new String[]{"reason", "content", "images", "itemId"}) if (!r.s(k).isEmpty()) o.addProperty(k, r.s(k));
        o.addProperty("state", to);
        return Req.ok("操作成功");
    }

    /** The retail shop whose id the app keeps (sent as shopId); only its owner may see it. */
    private static JsonObject retail(Req r) {
        JsonObject s = Db.find("retailshops", "shopId", r.need("shopId"));
        if (s == null || !r.s("uid").isEmpty() && !str(s, "uid").equals(r.s("uid"))) throw new Req.Fail("店铺不存在");
        return s;
    }
}
