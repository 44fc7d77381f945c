/*
 * Stand-in for the app's REST server, shop: categories, goods lists and details, colours and sizes
 * with stock, follows, delivery addresses and the three-level area list, orders (create, pay request,
 * state, renumber, confirm receipt) and the payment page. A payment stays unpaid here: only a test,
 * through Store.setOrderPaid, plays the payment provider's notice.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        // -> List<ShopTabBean> (classify_id, classify_name)
        server.route("/rest/news/GoodsinfoApi/goodsNavigationBar", r -> Env.ok(Env.array(store.table("shopCategories"))));

        // id (category id; empty = all), pageNumber, pageSize -> List<ShopListBean>
        server.route("/rest/news/GoodsinfoApi/goodsData", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : store.table("goods")) {
                if (r.str("id").isEmpty() || Env.s(g, "classifyId").equals(r.str("id"))) rows.add(listView(g));
            }
            return Env.page(rows, r);
        });

        // goodsId, memberId (when logged in) -> ShopDetailsInfoBean; the envelope's recommend carries the same list
        server.route("/rest/news/GoodsinfoApi/goodsParticulars", r -> {
            JsonObject g = goods(store, r.str("goodsId"));
            String memberId = r.str("memberId");
            JsonObject out = Env.pick(g, "goodsId", "goodsPic", "goodsName", "classifyName", "classifyNameTow", "label",
                    "goodsCharacter", "discountPrice", "goodsPrice", "goodsType");
            out.add("goodsInkindDetails", g.get("details"));
            out.addProperty("ifAttention", following(store, memberId, Env.s(g, "goodsId")) ? "0" : "1");
            List<JsonObject> addresses = store.where("addresses", "memberId", memberId);
            out.addProperty("addressid", addresses.isEmpty() ? "" : Env.s(addresses.get(0), "address_id"));
            JsonArray recommend = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("recommend")) {
                JsonObject other = store.find("goods", "goodsId", id.getAsString());
                if (other != null) recommend.add(listView(other));
            }
            out.add("recommend", recommend);
            JsonObject env = Env.ok(out);
            env.add("recommend", recommend.deepCopy());
            return env;
        });

        // goodsId -> GoodsColorStandardBean {color:[{color}], labelName:[{labelName}]}, with the two
        // section titles in the envelope's property and propertytow
        server.route("/rest/news/GoodsinfoApi/label", r -> {
            JsonObject g = goods(store, r.str("goodsId"));
            JsonObject data = new JsonObject();
            data.add("color", named(g.getAsJsonArray("colors"), "color"));
            data.add("labelName", named(g.getAsJsonArray("sizes"), "labelName"));
            JsonObject env = Env.ok(data);
            env.add("property", named(Env.one(Env.s(g, "propertyColor")), "property"));
            JsonArray tow = named(Env.one(Env.s(g, "propertySize")), "property");
            tow.get(0).getAsJsonObject().addProperty("propertytow", Env.s(g, "propertySize"));
            env.add("propertytow", tow);
            return env;
        });

        // goodsId, color, specifications -> GoodsColorStandardResultBean (goodsTotal = stock)
        server.route("/rest/news/GoodsinfoApi/colorAndSpecifications", r -> {
            JsonObject g = goods(store, r.str("goodsId"));
            JsonObject out = new JsonObject();
            out.addProperty("goodsTotal", stock(g, r.str("color"), r.str("specifications")));
            out.addProperty("color", r.str("color"));
            out.addProperty("specifications", r.str("specifications"));
            return Env.ok(out);
        });

        // goodsid, id (member), falg ("0" follow, "1" unfollow), token
        server.route("/rest/members/infoApi/follow", r -> {
            JsonObject m = store.auth(r, "id", "token");
            String memberId = Env.s(m, "id");
            String goodsId = Env.s(goods(store, r.str("goodsid")), "goodsId");
            boolean follow = "0".equals(r.str("falg"));
            if (follow && !following(store, memberId, goodsId)) {
                JsonObject f = new JsonObject();
                f.addProperty("memberId", memberId);
                f.addProperty("goodsId", goodsId);
                store.table("follows").add(0, f);
            } else if (!follow) {
                store.table("follows").removeIf(f -> Env.s(f, "memberId").equals(memberId) && Env.s(f, "goodsId").equals(goodsId));
            }
            return Env.ok("ok");
        });

        // layer (1-3), parentCode -> List<AddressBean> (name, areaCode)
        server.route("/rest/order/infoApi/getAreaInfo", r -> {
            JsonArray level = childrenOf(store.table("areas"), r.str("parentCode"), r.num("layer", 1));
            JsonArray out = new JsonArray();
            for (JsonElement a : level) out.add(Env.pick(a.getAsJsonObject(), "name", "areaCode"));
            return Env.ok(out);
        });

        // memberid, token -> List<AccountUserTakeGoodsAddressBean>
        server.route("/rest/goodsClassif/infoApi/queryadds", r -> {
            JsonObject m = store.auth(r, "memberid", "token");
            JsonArray out = new JsonArray();
            for (JsonObject a : store.where("addresses", "memberId", Env.s(m, "id"))) out.add(addressView(a));
            return Env.ok(out);
        });

        // name, mobile, city, address, memberId, token (and addressId to update)
        server.route("/rest/members/infoApi/insertMembersAddress", r -> saveAddress(store, r, null));
        server.route("/rest/order/infoApi/updateMembersAddress", r -> saveAddress(store, r, r.str("addressId")));

        // addressid, goodsid, labe ("color  size"), memberid -> OrderConfirmBean of a new unpaid order
        server.route("/rest/goodsClassif/infoApi/increaseOrder", r -> {
            JsonObject m = store.member(r.str("memberid"));
            if (m == null) throw new Env.Fail("error", "请先登录");
            JsonObject g = goods(store, r.str("goodsid"));
            String[] standard = r.str("labe").split("\\s+");
            String color = standard[0];
            String size = standard.length > 1 ? standard[1] : "";
            if (stock(g, color, size) <= 0) throw new Env.Fail("error", "该规格库存不足");
            JsonObject order = new JsonObject();
            order.addProperty("orderId", store.newId());
            order.addProperty("orderNumber", newOrderNumber(store));
            order.addProperty("memberId", Env.s(m, "id"));
            order.addProperty("goodsId", Env.s(g, "goodsId"));
            order.addProperty("color", color);
            order.addProperty("specifications", size);
            order.addProperty("addressId", address(store, Env.s(m, "id"), r.str("addressid")) != null ? r.str("addressid") : "");
            order.addProperty("orderStatus", Store.UNPAID);
            order.addProperty("goodsPrice", Env.s(g, "discountPrice"));
            order.addProperty("freight", Env.s(g, "freight"));
            order.addProperty("gmtCreate", Store.now());
            store.table("orders").add(0, order);
            JsonObject out = orderView(store, order);
            out.addProperty("label", r.str("labe"));
            return Env.ok(out);
        });

        // addressid, orderid -> the unpaid order takes this delivery address
        server.route("/rest/goodsClassif/infoApi/payment", r -> {
            JsonObject o = unpaid(store, r.str("orderid"));
            if (!r.str("addressid").isEmpty()) {
                if (address(store, Env.s(o, "memberId"), r.str("addressid")) == null) throw new Env.Fail("error", "收货地址不存在");
                o.addProperty("addressId", r.str("addressid"));
            }
            return Env.ok("ok");
        });

        // userId, orderNo, goodsName, amount, ... -> data = the payment page URL; the order stays unpaid
        server.route("/rest/money/payment/doPost", r -> {
            JsonObject o = unpaid(store, r.str("orderNo"));
            if (money(r.str("amount").replace(",", "")).compareTo(total(o)) != 0) {
                throw new Env.Fail("error", "支付金额与订单金额不符");
            }
            o.addProperty("payRequestTime", Store.now());
            return Env.ok("http://manager.appsite.example/pay/cashier?orderNo=" + Env.s(o, "orderNumber"));
        });

        // The payment page: a plain page; paying happens outside (a test plays it with setOrderPaid).
        server.route("/pay/cashier", r -> {
            JsonObject o = store.order(r.str("orderNo"));
            if (o == null) return Resp.html("收银台", "<p>订单不存在</p>");
            JsonObject v = orderView(store, o);
            return Resp.html("收银台", "<p>订单号：" + Env.s(v, "orderNumber") + "</p><p>商品：" + Resp.esc(Env.s(v, "goodsName"))
                    + "</p><p>应付金额：￥" + Env.s(v, "payPrice") + "</p><p>订单状态：" + Env.s(v, "orderStatus")
                    + "</p><p>请在手机支付应用中完成付款，付款结果以支付机构通知为准。</p>");
        });

        // orderId (= the order NUMBER) -> raw {code, orderstatus}, no envelope
        server.route("/rest/money/payment/rotation", r -> {
            JsonObject o = store.find("orders", "orderNumber", r.str("orderId"));
            JsonObject out = new JsonObject();
            out.addProperty("code", o == null ? 1 : 0);
            out.addProperty("orderstatus", o == null ? "" : Env.s(o, "orderStatus"));
            return out;
        });

        // orderNumber (old) -> data = the unpaid order's new number
        server.route("/rest/money/payment/updateOrderStatus", r -> {
            JsonObject o = unpaid(store, r.str("orderNumber"));
            o.addProperty("orderNumber", newOrderNumber(store));
            return Env.ok(Env.s(o, "orderNumber"));
        });

        // id (order id), falg, goodstype -> OrderDetailsBean
        server.route("/rest/order/infoApi/getApiOrderInfoDetail", r -> {
            JsonObject o = store.order(r.str("id"));
            if (o == null) throw new Env.Fail("error", "订单不存在");
            return Env.ok(orderView(store, o));
        });

        // orderId, token -> a paid (待收货) order of this member becomes 已完成
        server.route("/rest/members/infoApi/confirm", r -> {
            JsonObject m = store.authByToken(r.str("token"));
            JsonObject o = store.find("orders", "orderId", r.str("orderId"));
            if (o == null || !Env.s(o, "memberId").equals(Env.s(m, "id"))) throw new Env.Fail("error", "订单不存在");
            if (!Store.PAID.equals(Env.s(o, "orderStatus"))) throw new Env.Fail("error", "当前订单状态不能确认收货");
            o.addProperty("orderStatus", Store.DONE);
            return Env.ok("ok");
        });
    }

    static JsonObject goods(Store store, String id) {
        JsonObject g = store.find("goods", "goodsId", id);
        if (g == null) throw new Env.Fail("error", "商品不存在或已下架");
        return g;
    }

    /** A goods row as lists carry it; color/specifications are its first choice, goodsMoney the price paid. */
    static JsonObject listView(JsonObject g) {
        JsonObject o = Env.pick(g, "goodsId", "goodsName", "goodsPic", "label", "classifyName", "classifyNameTow",
                "goodsPrice", "discountPrice");
        o.add("goodsMoney", g.get("discountPrice"));
        o.add("color", g.getAsJsonArray("colors").get(0));
        o.add("specifications", g.getAsJsonArray("sizes").get(0));
        return o;
    }

    static boolean following(Store store, String memberId, String goodsId) {
        for (JsonObject f : store.where("follows", "memberId", memberId)) {
            if (Env.s(f, "goodsId").equals(goodsId)) return true;
        }
        return false;
    }

    private static int stock(JsonObject g, String color, String size) {
        JsonObject stock = g.getAsJsonObject("stock");
        String key = color + "," + size;
        return stock != null && stock.has(key) ? stock.get(key).getAsInt() : g.get("defaultStock").getAsInt();
    }

    private static JsonArray named(JsonArray values, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement v : values) {
            JsonObject o = new JsonObject();
            o.add(key, v);
            out.add(o);
        }
        return out;
    }

    /** Layer 1 is the top level; deeper layers are the children of the node with parentCode. */
    private static JsonArray childrenOf(List<JsonObject> top, String parentCode, int layer) {
        JsonArray level = new JsonArray();
        for (JsonObject a : top) level.add(a);
        for (int depth = 1; depth < layer; depth++) {
            JsonArray next = new JsonArray();
            for (JsonElement a : level) {
                JsonObject node = a.getAsJsonObject();
                if (node.has("children") && (depth < layer - 1 || Env.s(node, "areaCode").equals(parentCode))) {
                    next.addAll(node.getAsJsonArray("children"));
                }
            }
            level = next;
        }
        return level;
    }

    static JsonObject address(Store store, String memberId, String addressId) {
        for (JsonObject a : store.where("addresses", "memberId", memberId)) {
            if (Env.s(a, "address_id").equals(addressId)) return a;
        }
        return null;
    }

    static JsonObject addressView(JsonObject a) {
        return Env.pick(a, "address_id", "name", "mobile", "city", "address");
    }

    private static JsonObject saveAddress(Store store, Req r, String addressId) {
        JsonObject m = store.auth(r, "memberId", "token");
        if (r.str("name").isEmpty() || r.str("address").isEmpty() || r.str("city").isEmpty()) {
            throw new Env.Fail("error", "请填写完整的收货信息");
        }
        if (!r.str("mobile").matches("1\\d{10}")) throw new Env.Fail("error", "手机号格式不正确");
        JsonObject a;
        if (addressId == null) {
            a = new JsonObject();
            a.addProperty("address_id", store.newId());
            a.addProperty("memberId", Env.s(m, "id"));
            store.table("addresses").add(a);
        } else {
            a = address(store, Env.s(m, "id"), addressId);
            if (a == null) throw new Env.Fail("error", "收货地址不存在");
        }
        for (String k : new String[]{"name", "mobile", "city", "address"}) a.addProperty(k, r.str(k));
        return Env.ok("ok");
    }

    private static JsonObject unpaid(Store store, String idOrNumber) {
        JsonObject o = store.order(idOrNumber);
        if (o == null) throw new Env.Fail("error", "订单不存在");
        if (!Store.UNPAID.equals(Env.s(o, "orderStatus"))) throw new Env.Fail("error", "订单已支付或已关闭");
        return o;
    }

    private static String newOrderNumber(Store store) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.newId();
    }

    private static BigDecimal money(String s) {
        try {
            return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            throw new Env.Fail("error", "金额格式不正确");
        }
    }

    static BigDecimal total(JsonObject o) {
        return money(Env.s(o, "goodsPrice")).add(money(Env.s(o, "freight"))).setScale(2);
    }

    /**
     * One order with its goods and address, holding every field that OrderConfirmBean,
     * OrderDetailsBean and MyOrderListBean read (amounts as "0.00" strings).
     */
    static JsonObject orderView(Store store, JsonObject o) {
        JsonObject g = store.find("goods", "goodsId", Env.s(o, "goodsId"));
        JsonObject v = Env.pick(o, "orderId", "orderNumber", "orderStatus", "goodsId", "color", "specifications",
                "addressId", "gmtCreate");
        for (String k : new String[]{"goodsName", "goodsPic", "classifyName", "label", "goodsType"}) v.addProperty(k, Env.s(g, k));
        v.addProperty("goodsDescription", Env.s(g, "label"));
        v.addProperty("remarks", (Env.s(o, "color") + " " + Env.s(o, "specifications")).trim());
        v.addProperty("goodsPrice", money(Env.s(o, "goodsPrice")).setScale(2).toPlainString());
        v.addProperty("freight", money(Env.s(o, "freight")).setScale(2).toPlainString());
        v.addProperty("orderPrice", total(o).toPlainString());
        v.addProperty("payPrice", total(o).toPlainString());
        for (String k : new String[]{"payMethod", "logisticsNumber", "account", "password"}) v.addProperty(k, Env.s(o, k));
        JsonObject a = address(store, Env.s(o, "memberId"), Env.s(o, "addressId"));
        JsonObject adds = Env.pick(a == null ? new JsonObject() : a, "name", "mobile", "city", "address");
        for (String k : new String[]{"name", "mobile", "city", "address"}) v.addProperty(k, Env.s(adds, k));
        if (a != null) v.add("adds", adds);
        return v;
    }
}
