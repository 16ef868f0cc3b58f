/*
 * Part of the shop API stand-in (see ShopServer): the orders' calls, /api/order/* (place an order,
 * pay it) and the member's orders under /api/member/* (list, detail, cancel, delete, confirm
 * receipt, review, logistics, refunds, teams, trial orders), on orders.json, teams.json,
 * rates.json (the reviews), payments.json, pickups.json and returns.json; the members' addresses
 * and coupons are read and the coupons marked used.
 *
 * Order status_id: 100 unpaid, 101 paid (waiting for shipping, or for its team to fill), 102
 * shipped, 110 received (is_rate "0" until reviewed), 111 cancelled, 112 refund under way, 113
 * refunded. A team (teams.json, its id is the orders' common_id) is "1" gathering, "10" full,
 * "2" failed; it is opened or joined when its order is paid. A refund lives in its order
 * ("refund"; its refund_id is the order id): status 0 waiting, 10 agreed, 1 refunded, 2 refused;
 * its "photos" are the pictures sent with the application.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import server.ShopServer.ApiError;
import server.ShopServer.Request;
import server.ShopServer.Store;
import static server.ShopServer.filter;
import static server.ShopServer.find;
import static server.ShopServer.ok;
import static server.ShopServer.page;
import static server.ShopServer.str;

class OrderRoutes {

    static final int UNPAID = 100, PAID = 101, SHIPPED = 102, RECEIVED = 110, CANCELLED = 111,
            REFUNDING = 112, REFUNDED = 113;
    static final String TEAM_OPEN = "1", TEAM_FULL = "10", TEAM_FAILED = "2";
    /** 快递 and 自提, the express_id values the pay screen sends. */
    static final String EXPRESS = "12", TAKE = "10";
    /** A team has 72 hours to fill. */
    static final long TEAM_SECONDS = 72 * 3600;
    /** The most of one goods a single order may take, when the goods names no limit of its own. */
    static final int BUY_LIMIT = 99;

    static void register(final ShopServer s) {
        final Store st = s.store;
        // teams.json gives each team the seconds it has left at the start of the run
        synchronized (st) {
            long now = now();
            for (JsonElement e : st.array("teams")) {
                JsonObject t = e.getAsJsonObject();
                if (t.has("end_in")) {
                    t.addProperty("end_time", String.valueOf(now + t.get("end_in").getAsLong()));
                    t.remove("end_in");
                }
            }
        }

        // 我的订单: status 0 or none for all, is_rate for the 待评价 tab
        s.route("/api/member/order", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject m = r.needMember();
                    String status = r.param("status");
                    String isRate = r.param("is_rate");
                    JsonArray all = new JsonArray();
                    for (JsonObject o : orders(st, m)) {
                        if (status != null && !status.isEmpty() && !"0".equals(status) && !status.equals(str(o, "status_id"))) {
                            continue;
                        }
                        if (isRate != null && !isRate.isEmpty() && !isRate.equals(str(o, "is_rate"))) {
                            continue;
                        }
                        JsonObject row = item(st, o);
                        row.addProperty("good_id", str(o, "goods_id"));
                        row.addProperty("kf_online", kfOnline(st, o));
                        row.addProperty("typeid", str(o, "typeid"));
                        row.remove("goods_id");
                        all.add(row);
                    }
                    return list(page(all, r));
                }
            }
        });

        // 抽奖/试用订单: the member's orders of trial (typeid 5) and lottery (6) goods
        s.route("/api/member/order_lottery", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject m = r.needMember();
                    JsonArray all = new JsonArray();
                    for (JsonObject o : orders(st, m)) {
                        if ("5".equals(str(o, "typeid")) || "6".equals(str(o, "typeid"))) {
                            all.add(item(st, o));
                        }
                    }
                    return list(page(all, r));
                }
            }
        });

        s.route("/api/member/orderDetail", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject m = r.needMember();
                    JsonObject o = order(st, m, "order_sn", r.need("order_sn"));
                    JsonObject g = goods(st, o);
                    JsonObject d = new JsonObject();
                    d.addProperty("order_id", Integer.parseInt(str(o, "id")));
                    d.addProperty("order_sn", str(o, "order_sn"));
                    d.addProperty("status_id", status(o));
                    d.addProperty("status_name", statusName(st, o));
                    JsonObject t = team(st, o);
                    d.addProperty("status_common", t == null ? "0" : str(t, "status"));
                    d.addProperty("is_rate", str(o, "is_rate"));
                    d.addProperty("bid", str(o, "store_id"));
                    d.addProperty("common_id", str(o, "common_id"));
                    d.addProperty("goods_id", Integer.parseInt(str(o, "goods_id")));
                    d.addProperty("goods_name", str(g, "name"));
                    d.addProperty("goods_img_src", str(g, "thumb"));
                    d.addProperty("goods_spec", str(o, "goods_spec"));
                    d.addProperty("goods_sell_price", str(o, "goods_price"));
                    d.addProperty("goods_buy_num", str(o, "buy_num"));
                    d.addProperty("name", str(o, "name"));
                    d.addProperty("mobile", str(o, "mobile"));
                    d.addProperty("area", str(o, "area"));
                    d.addProperty("address", str(o, "address"));
                    d.addProperty("order_amount", str(o, "order_amount"));
                    d.addProperty("total_price", str(o, "total_price"));
                    d.addProperty("preferential_price", str(o, "preferential_price"));
                    d.addProperty("amount", money(str(o, "amount")).intValue());
                    d.addProperty("discount_amount", money(str(o, "discount_amount")).intValue());
                    d.addProperty("pay_name", str(o, "pay_name"));
                    d.addProperty("c_time", time(str(o, "c_time")));
                    JsonObject out = ok(d);
                    out.addProperty("kf_online", kfOnline(st, o));
                    return out;
                }
            }
        });

        s.route("/api/member/orderCancel", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject o = order(st, r.needMember(), "id", r.need("id"));
                    if (status(o) != UNPAID) {
                        throw new ApiError(1, "订单已付款或已关闭，不能取消");
                    }
                    o.addProperty("status_id", CANCELLED);
                    // the coupons go back to the member
                    Coupons.release(st, str(o, "coupon_id"));
                    Coupons.release(st, str(o, "coupon_id_sid"));
                    return done("订单已取消");
                }
            }
        });

        s.route("/api/member/orderDelete", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject o = order(st, r.needMember(), "id", r.need("id"));
                    if (status(o) != RECEIVED && status(o) != CANCELLED) {
                        throw new ApiError(1, "只能删除已完成或已取消的订单");
                    }
                    o.addProperty("deleted", "1");
                    return done("订单已删除");
                }
            }
        });

        // 确认收货
        s.route("/api/member/finish_order", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject o = order(st, r.needMember(), "id", r.need("id"));
                    if (status(o) != SHIPPED) {
                        throw new ApiError(1, "订单还未发货或已收货");
                    }
                    o.addProperty("status_id", RECEIVED);
                    o.addProperty("is_rate", "0");
                    o.addProperty("finish_time", String.valueOf(now()));
                    return done("已确认收货");
                }
            }
        });

        // 评价: the review goes to the goods' reviews
        s.route("/api/member/orderRate", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject m = r.needMember();
                    JsonObject o = order(st, m, "id", r.need("order_id"));
                    if (status(o) != RECEIVED) {
                        throw new ApiError(1, "确认收货后才能评价");
                    }
                    if ("1".equals(str(o, "is_rate"))) {
                        throw new ApiError(1, "该订单已评价");
                    }
                    String content = r.need("content");
                    int star = Math.max(0, Math.min(5, r.intParam("star", 0)));
                    JsonObject rate = new JsonObject();
                    rate.addProperty("id", String.valueOf(nextId(st.array("rates"))));
                    rate.addProperty("goods_id", str(o, "goods_id"));
                    rate.addProperty("order_id", str(o, "id"));
                    rate.addProperty("mid", str(m, "mid"));
                    rate.addProperty("star", String.valueOf(star));
                    rate.addProperty("content", content);
                    rate.addProperty("goods_spec", str(o, "goods_spec"));
                    rate.addProperty("c_time", String.valueOf(now()));
                    st.array("rates").add(rate);
                    o.addProperty("is_rate", "1");
                    return done("评价成功");
                }
            }
        });

        // 物流: the app sends the order number alone
        s.route("/api/member/orderShip", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject o = find(st.array("orders"), "order_sn", r.need("order_sn"));
                    if (o == null || "1".equals(str(o, "deleted"))) {
                        throw new ApiError(1, "订单不存在");
                    }
                    JsonElement ship = o.get("shipping");
                    if (ship == null) {
                        throw new ApiError(1, "订单尚未发货");
                    }
                    JsonObject d = ship.getAsJsonObject().deepCopy();
                    d.remove("ship_time");
                    return ok(d);
                }
            }
        });

        // 退款/售后 list: the member's orders with a refund, newest application first
        s.route("/api/member/refund_order_lists", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    List<JsonObject> with = new ArrayList<>();
                    for (JsonObject o : orders(st, r.needMember())) {
                        if (o.has("refund")) {
                            with.add(o);
                        }
                    }
                    Collections.sort(with, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject a, JsonObject b) {
                            return Long.compare(num(str(refund(b), "c_time")), num(str(refund(a), "c_time")));
                        }
                    });
                    JsonArray all = new JsonArray();
                    for (JsonObject o : with) {
                        JsonObject f = refund(o);
                        JsonObject g = goods(st, o);
                        JsonObject row = new JsonObject();
                        row.addProperty("order_sn", str(o, "order_sn"));
                        row.addProperty("refund_id", Integer.parseInt(str(o, "id")));
                        row.addProperty("goods_name", str(g, "name"));
                        row.addProperty("goods_thumb", str(g, "thumb"));
                        row.addProperty("buy_num", str(o, "buy_num"));
                        row.addProperty("order_amount", str(o, "order_amount"));
                        row.addProperty("status_name", refundName(f));
                        row.addProperty("status", Integer.parseInt(str(f, "status")));
                        row.addProperty("status_shipping", Integer.parseInt(str(f, "status_shipping")));
                        row.addProperty("type", Integer.parseInt(str(f, "type")));
                        all.add(row);
                    }
                    return list(page(all, r));
                }
            }
        });

        s.route("/api/member/refund_detail", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject o = order(st, r.needMember(), "id", r.need("refund_id"));
                    if (!o.has("refund")) {
                        throw new ApiError(1, "该订单没有售后申请");
                    }
                    JsonObject f = refund(o);
                    JsonObject store = find(st.array("stores"), "id", str(o, "store_id"));
                    JsonObject back = find(st.array("returns"), "store_id", str(o, "store_id"));
                    JsonObject d = new JsonObject();
                    d.addProperty("status_name", refundName(f));
                    String reason = str(f, "reason");
                    d.addProperty("reason", str(f, "content").isEmpty() ? reason : reason + "：" + str(f, "content"));
                    d.addProperty("goods_id", str(o, "goods_id"));
                    d.addProperty("store_name", store == null ? "" : str(store, "name"));
                    d.addProperty("store_phone", back == null ? "" : str(back, "phone"));
                    d.addProperty("store_address", back == null ? "" : str(back, "address"));
                    d.addProperty("shipping_name", str(f, "shipping_name"));
                    d.addProperty("shipping_sn", str(f, "shipping_sn"));
                    return ok(d);
                }
            }
        });

        // 退货物流: once the store agreed to a return, the buyer sends the parcel back
        s.route("/api/member/refund_shipping", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject o = order(st, r.needMember(), "id", r.need("refund_id"));
                    JsonObject f = o.has("refund") ? refund(o) : null;
                    if (f == null || !"2".equals(str(f, "type")) || !"10".equals(str(f, "status"))) {
                        throw new ApiError(1, "商家同意退货后才能填写退货物流");
                    }
                    if (!"0".equals(str(f, "status_shipping"))) {
                        throw new ApiError(1, "退货物流已提交");
                    }
                    f.addProperty("shipping_name", r.need("shipping_name"));
                    f.addProperty("shipping_sn", r.need("shipping_sn"));
                    f.addProperty("status_shipping", "1");
                    return done("退货物流已提交");
                }
            }
        });

        // 申请售后: id is the order (a refused refund's refund_id is its order too)
        s.route("/api/member/refund_apply", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject o = order(st, r.needMember(), "id", r.need("id"));
                    String type = r.need("type");
                    if (!"1".equals(type) && !"2".equals(type)) {
                        throw new ApiError(1, "请选择服务类型");
                    }
                    String reason = r.need("reason");
                    if (o.has("refund") && !"2".equals(str(refund(o), "status"))) {
                        throw new ApiError(1, "该订单已申请售后");
                    }
                    if (status(o) != RECEIVED) {
                        throw new ApiError(1, "确认收货后才能申请售后");
                    }
                    JsonObject f = new JsonObject();
                    f.addProperty("type", type);
                    f.addProperty("status", "0");
                    f.addProperty("status_shipping", "0");
                    f.addProperty("reason", reason);
                    f.addProperty("content", r.param("content") == null ? "" : r.param("content"));
                    JsonArray photos = new JsonArray();
                    for (JsonObject file : r.files) {
                        photos.add(file);
                    }
                    f.add("photos", photos);
                    f.addProperty("shipping_name", "");
                    f.addProperty("shipping_sn", "");
                    f.addProperty("c_time", String.valueOf(now()));
                    o.add("refund", f);
                    o.addProperty("status_id", REFUNDING);
                    return done("申请已提交，请等待商家处理");
                }
            }
        });

        // 我的团: the teams the member is in, status 0 or none for all
        s.route("/api/member/team", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject m = r.needMember();
                    String status = r.param("status");
                    List<JsonObject> teams = new ArrayList<>();
                    for (JsonElement e : st.array("teams")) {
                        teams.add(e.getAsJsonObject());
                    }
                    Collections.sort(teams, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject a, JsonObject b) {
                            return Long.compare(num(str(b, "c_time")), num(str(a, "c_time")));
                        }
                    });
                    JsonArray all = new JsonArray();
                    for (JsonObject t : teams) {
                        if (status != null && !status.isEmpty() && !"0".equals(status) && !status.equals(str(t, "status"))) {
                            continue;
                        }
                        JsonObject mine = find(t.getAsJsonArray("members"), "mid", str(m, "mid"));
                        JsonObject o = mine == null ? null : find(st.array("orders"), "id", str(mine, "order_id"));
                        if (o == null || "1".equals(str(o, "deleted"))) {
                            continue;
                        }
                        JsonObject g = goods(st, o);
                        JsonObject row = new JsonObject();
                        // id is the team's too: the publish call (member/issue) takes it
                        row.addProperty("id", str(t, "id"));
                        row.addProperty("order_sn", str(o, "order_sn"));
                        row.addProperty("common_id", str(t, "id"));
                        row.addProperty("name", str(g, "name"));
                        row.addProperty("thumb", str(g, "thumb"));
                        row.addProperty("team_num", str(t, "team_num"));
                        row.addProperty("team_price", str(t, "team_price"));
                        row.addProperty("team_status", str(t, "status"));
                        all.add(row);
                    }
                    return list(page(all, r));
                }
            }
        });

        s.route("/api/order/getpayment", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) {
                synchronized (st) {
                    JsonObject d = new JsonObject();
                    d.add("payment", st.array("payments").deepCopy());
                    return ok(d);
                }
            }
        });

        // 确认订单: what the pay screen shows for the goods, quantity and team asked
        s.route("/api/order/check", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject m = r.needMember();
                    JsonObject g = find(st.array("goods"), "id", r.need("id"));
                    if (g == null) {
                        throw new ApiError(1, "商品不存在或已下架");
                    }
                    int typeid = r.intParam("typeid", 0);
                    int num = Math.max(1, r.intParam("num", 1));
                    String spec = orEmpty(r.param("spec"));
                    String common = orEmpty(r.param("common_id"));
                    String option = orEmpty(r.param("option"));
                    JsonObject team = joins(common) ? joinable(st, m, g, common) : null;
                    BigDecimal unit = team != null ? money(str(team, "team_price")) : unitPrice(g, typeid, option);
                    JsonObject goods = new JsonObject();
                    goods.addProperty("name", str(g, "name"));
                    goods.addProperty("img_cover", str(g, g.has("img_cover") ? "img_cover" : "thumb"));
                    goods.addProperty("market_price", str(g, "price"));
                    goods.addProperty("price", fmt(unit));
                    goods.addProperty("subtotal", fmt(unit.multiply(new BigDecimal(num))));
                    goods.addProperty("discount_amount", "0");
                    goods.addProperty("deposit", fmt(money(str(g, "deposit"))));
                    goods.addProperty("buy_num_limit", buyLimit(g, typeid));
                    String specName = specName(g, spec);
                    goods.addProperty("goods_spec", specName == null ? "" : specName);

                    JsonObject d = new JsonObject();
                    JsonObject checkout = new JsonObject();
                    checkout.addProperty("mid", str(m, "mid"));
                    checkout.addProperty("goods_id", str(g, "id"));
                    checkout.addProperty("typeid", String.valueOf(typeid));
                    checkout.addProperty("spec", spec);
                    checkout.addProperty("common_id", common);
                    checkout.addProperty("option", option);
                    d.addProperty("token", Base64.getUrlEncoder().encodeToString(checkout.toString().getBytes(StandardCharsets.UTF_8)));
                    JsonObject store = find(st.array("stores"), "id", str(g, "store_id"));
                    if (store != null) {
                        d.addProperty("store_name", str(store, "name"));
                    }
                    JsonObject member = new JsonObject();
                    member.addProperty("user_money", fmt(balance(m)));
                    d.add("member", member);
                    JsonObject a = Addresses.chosen(st, m);
                    if (a != null) {
                        JsonObject address = new JsonObject();
                        address.addProperty("id", Integer.parseInt(str(a, "id")));
                        for (String k : new String[]{"name", "mobile", "area", "address"}) {
                            address.addProperty(k, str(a, k));
                        }
                        d.add("address", address);
                    }
                    JsonArray express = new JsonArray();
                    JsonObject e = new JsonObject();
                    e.addProperty("id", EXPRESS);
                    express.add(e);
                    d.add("express", express);
                    JsonArray take = filter(st.array("pickups"), "store_id", str(g, "store_id"));
                    if (take.size() > 0) {
                        JsonArray out = new JsonArray();
                        for (JsonElement p : take) {
                            JsonObject q = p.getAsJsonObject().deepCopy();
                            q.remove("store_id");
                            out.add(q);
                        }
                        d.add("take_address", out);
                    }
                    JsonArray payment = new JsonArray();
                    for (JsonElement p : st.array("payments")) {
                        JsonObject q = new JsonObject();
                        q.add("pay_id", p.getAsJsonObject().get("pay_id"));
                        q.add("pay_code", p.getAsJsonObject().get("pay_code"));
                        payment.add(q);
                    }
                    d.add("payment", payment);
                    d.add("goods", goods);
                    if (typeid != 10) {
                        d.add("coupon", Coupons.usable(st, m, null));
                        d.add("coupon_store", Coupons.usable(st, m, str(g, "store_id")));
                    }
                    return ok(d);
                }
            }
        });

        // 提交订单: a new unpaid order, paid at once from the balance when asked and enough
        s.route("/api/order/done", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject m = r.needMember();
                    JsonObject c;
                    try {
                        c = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(r.need("token")), StandardCharsets.UTF_8)).getAsJsonObject();
                    } catch (IllegalArgumentException | IllegalStateException | com.google.gson.JsonParseException ex) {
                        c = null;
                    }
                    if (c == null || !str(m, "mid").equals(str(c, "mid"))) {
                        throw new ApiError(1, "订单信息已失效，请重新下单");
                    }
                    JsonObject g = find(st.array("goods"), "id", str(c, "goods_id"));
                    if (g == null) {
                        throw new ApiError(1, "商品不存在或已下架");
                    }
                    int typeid = Integer.parseInt(str(c, "typeid"));
                    String common = str(c, "common_id");
                    int num = r.intParam("num", 0);
                    if (num < 1) {
                        throw new ApiError(1, "购买数量必须大于0");
                    }
                    if (num > buyLimit(g, typeid)) {
                        throw new ApiError(1, "没有更多库存了");
                    }
                    JsonObject team = joins(common) ? joinable(st, m, g, common) : null;
                    JsonObject pay = find(st.array("payments"), "pay_id", r.need("pay_id"));
                    if (pay == null) {
                        throw new ApiError(1, "请选择支付方式");
                    }

                    JsonObject o = new JsonObject();
                    String id = String.valueOf(nextId(st.array("orders")));
                    long now = now();
                    o.addProperty("id", id);
                    o.addProperty("order_sn", day(now) + pad(id));
                    o.addProperty("mid", str(m, "mid"));
                    o.addProperty("goods_id", str(g, "id"));
                    o.addProperty("store_id", str(g, "store_id"));
                    o.addProperty("typeid", String.valueOf(typeid));
                    o.addProperty("buy_num", String.valueOf(num));
                    String specName = specName(g, str(c, "spec"));
                    o.addProperty("goods_spec", specName == null ? "" : specName);
                    o.addProperty("option", str(c, "option"));

                    // 收货: the member's address, or a pickup point of the store
                    String express = orEmpty(r.param("express_id"));
                    if (TAKE.equals(express)) {
                        JsonObject p = find(st.array("pickups"), "id", r.param("take_address_id"));
                        if (p == null || !str(p, "store_id").equals(str(g, "store_id"))) {
                            throw new ApiError(1, "请选择自提点");
                        }
                        o.addProperty("name", str(m, "nickname"));
                        o.addProperty("mobile", str(p, "mobile"));
                        o.addProperty("area", str(p, "area"));
                        o.addProperty("address", str(p, "address"));
                        o.addProperty("take_address_id", str(p, "id"));
                    } else {
                        JsonObject a = Addresses.of(st, m, r.param("address_id"));
                        if (a == null) {
                            throw new ApiError(1, "请选择收货地址");
                        }
                        for (String k : new String[]{"name", "mobile", "area", "address"}) {
                            o.addProperty(k, str(a, k));
                        }
                        o.addProperty("take_address_id", "0");
                        express = EXPRESS;
                    }
                    o.addProperty("express_id", express);

                    // 金额: unit price x quantity, less the store's coupon, then the shop-wide one
                    BigDecimal unit = team != null ? money(str(team, "team_price")) : unitPrice(g, typeid, str(c, "option"));
                    BigDecimal total = unit.multiply(new BigDecimal(num));
                    BigDecimal storeOff = BigDecimal.ZERO;
                    BigDecimal shopOff = BigDecimal.ZERO;
                    String couponStore = "0";
                    String coupon = "0";
                    BigDecimal amount;
                    if (typeid == 10) {
                        // 阶梯团: the deposit now, no coupons
                        amount = money(str(g, "deposit")).multiply(new BigDecimal(num));
                    } else {
                        JsonObject cs = Coupons.take(st, m, r.param("coupon_id_sid"), str(g, "store_id"), total);
                        if (cs != null) {
                            couponStore = Coupons.id(cs);
                            storeOff = Coupons.discount(cs);
                        }
                        JsonObject cg = Coupons.take(st, m, r.param("coupon_id"), null, total.subtract(storeOff));
                        if (cg != null) {
                            coupon = Coupons.id(cg);
                            shopOff = Coupons.discount(cg);
                        }
                        amount = total.subtract(storeOff).subtract(shopOff).max(BigDecimal.ZERO);
                    }
                    o.addProperty("goods_price", fmt(unit));
                    o.addProperty("total_price", fmt(total));
                    o.addProperty("amount", shopOff.toBigInteger().toString());
                    o.addProperty("coupon_id", coupon);
                    o.addProperty("coupon_id_sid", couponStore);
                    o.addProperty("coupon_store", storeOff.toBigInteger().toString());
                    o.addProperty("discount_amount", "0");
                    o.addProperty("preferential_price", fmt(storeOff.add(shopOff)));
                    o.addProperty("order_amount", fmt(amount));
                    o.addProperty("status_id", UNPAID);
                    o.addProperty("is_rate", "0");
                    o.addProperty("common_id", team != null ? common : "0");
                    o.addProperty("pay_id", str(pay, "pay_id"));
                    o.addProperty("pay_name", str(pay, "pay_name"));
                    o.addProperty("c_time", String.valueOf(now));
                    o.addProperty("pay_time", "");
                    o.addProperty("order_tip", orEmpty(r.param("order_tip")));
                    o.addProperty("deleted", "0");
                    st.array("orders").add(o);
                    Coupons.use(st, coupon);
                    Coupons.use(st, couponStore);

                    // nothing to pay (a free trial), or the balance asked for covers it
                    if (amount.signum() == 0 || "1".equals(r.param("balance_pay")) && balance(m).compareTo(amount) >= 0) {
                        m.addProperty("user_money", fmt(balance(m).subtract(amount)));
                        o.addProperty("pay_name", "余额支付");
                        paid(st, o);
                        return payAnswer(o, null, "支付成功");
                    }
                    return payAnswer(o, payment(st, o, pay), "下单成功");
                }
            }
        });

        // 去支付 from the order list: what the app needs to start Alipay or WeChat for an unpaid order
        s.route("/api/order/pay", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject o = order(st, r.needMember(), "order_sn", r.need("order_sn"));
                    if (status(o) != UNPAID) {
                        throw new ApiError(1, "订单已支付或已关闭");
                    }
                    JsonObject pay = find(st.array("payments"), "pay_id", r.need("pay_id"));
                    if (pay == null) {
                        throw new ApiError(1, "请选择支付方式");
                    }
                    o.addProperty("pay_id", str(pay, "pay_id"));
                    o.addProperty("pay_name", str(pay, "pay_name"));
                    return payAnswer(o, payment(st, o, pay), "请完成支付");
                }
            }
        });

        // 支付后取团 id
        s.route("/api/order/getcommonid", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (st) {
                    JsonObject o = order(st, r.needMember(), "order_sn", r.need("order_sn"));
                    JsonObject d = new JsonObject();
                    d.addProperty("common_id", str(o, "common_id"));
                    return ok(d);
                }
            }
        });
    }

    /** The member's orders still shown (not deleted), newest first. */
    static List<JsonObject> orders(Store st, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "mid").equals(str(m, "mid")) && !"1".equals(str(o, "deleted"))) {
                out.add(o);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Long.compare(num(str(b, "c_time")), num(str(a, "c_time")));
                return c != 0 ? c : Long.compare(num(str(b, "id")), num(str(a, "id")));
            }
        });
        return out;
    }

    /** The member's order whose key holds this value, or the refusal. */
    static JsonObject order(Store st, JsonObject m, String key, String value) throws ApiError {
        JsonObject o = find(st.array("orders"), key, value);
        if (o == null || !str(o, "mid").equals(str(m, "mid")) || "1".equals(str(o, "deleted"))) {
            throw new ApiError(1, "订单不存在");
        }
        return o;
    }

    /** An order row of the lists (OrderListData / LotteryListData). */
    static JsonObject item(Store st, JsonObject o) {
        JsonObject g = goods(st, o);
        JsonObject row = new JsonObject();
        row.addProperty("id", str(o, "id"));
        row.addProperty("order_sn", str(o, "order_sn"));
        row.addProperty("goods_id", str(o, "goods_id"));
        row.addProperty("buy_num", str(o, "buy_num"));
        row.addProperty("goods_spec", str(o, "goods_spec"));
        row.addProperty("thumb", str(g, "thumb"));
        row.addProperty("goods_name", str(g, "name"));
        row.addProperty("order_amount", str(o, "order_amount"));
        row.addProperty("status_id", status(o));
        row.addProperty("status_name", statusName(st, o));
        return row;
    }

    static JsonObject list(JsonArray rows) {
        JsonObject d = new JsonObject();
        d.add("list", rows);
        return ok(d);
    }

    /** {"code":0,"msg":msg} for a write the app shows the message of. */
    static JsonObject done(String msg) {
        JsonObject o = ok(null);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject goods(Store st, JsonObject o) {
        JsonObject g = find(st.array("goods"), "id", str(o, "goods_id"));
        return g == null ? new JsonObject() : g;
    }

    static JsonObject team(Store st, JsonObject o) {
        return joins(str(o, "common_id")) ? find(st.array("teams"), "id", str(o, "common_id")) : null;
    }

    static JsonObject refund(JsonObject o) {
        return o.getAsJsonObject("refund");
    }

    static int status(JsonObject o) {
        return o.get("status_id").getAsInt();
    }

    static String statusName(Store st, JsonObject o) {
        switch (status(o)) {
            case UNPAID:
                return "待付款";
            case PAID:
                JsonObject t = team(st, o);
                return t != null && TEAM_OPEN.equals(str(t, "status")) ? "待成团" : "待发货";
            case SHIPPED:
                return "待收货";
            case RECEIVED:
                return "1".equals(str(o, "is_rate")) ? "已完成" : "待评价";
            case CANCELLED:
                return "已取消";
            case REFUNDING:
                return "退款中";
            case REFUNDED:
                return "已退款";
            default:
                return "";
        }
    }

    static String refundName(JsonObject f) {
        switch (str(f, "status")) {
            case "0":
                return "等待商家处理";
            case "10":
                if (!"2".equals(str(f, "type"))) {
                    return "商家已同意，等待退款";
                }
                return "1".equals(str(f, "status_shipping")) ? "已退货，等待商家收货" : "商家已同意，请退货";
            case "1":
                return "退款成功";
            case "2":
                return "商家已拒绝";
            default:
                return "";
        }
    }

    /** The goods' own customer-service page, else its store's. */
    static String kfOnline(Store st, JsonObject o) {
        String kf = str(goods(st, o), "kf_online");
        if (kf.isEmpty()) {
            JsonObject store = find(st.array("stores"), "id", str(o, "store_id"));
            kf = store == null ? "" : str(store, "kf_online");
        }
        return kf;
    }

    /** A common_id that names a team (not empty, not "0"). */
    static boolean joins(String common) {
        return common != null && !common.isEmpty() && !"0".equals(common);
    }

    /**
     * The team that a given common_id joins, whatever the typeid: refuses joining a team of other
     * goods, a closed or full one, or one the member is in.
     */
    static JsonObject joinable(Store st, JsonObject m, JsonObject g, String common) throws ApiError {
        JsonObject t = find(st.array("teams"), "id", common);
        if (t == null || !str(t, "goods_id").equals(str(g, "id"))) {
            throw new ApiError(1, "该团不存在");
        }
        if (!TEAM_OPEN.equals(str(t, "status")) || num(str(t, "end_time")) <= now()) {
            throw new ApiError(1, "该团已结束，请重新开团");
        }
        JsonArray members = t.getAsJsonArray("members");
        if (members.size() >= Integer.parseInt(str(t, "team_num"))) {
            throw new ApiError(1, "该团已满员，请重新开团");
        }
        if (find(members, "mid", str(m, "mid")) != null) {
            throw new ApiError(1, "您已在该团中");
        }
        return t;
    }

    /** The price of one, when no team is joined: the goods price for a single buy (typeid 0), else the team price or the chosen step's ("5-9.9"). */
    static BigDecimal unitPrice(JsonObject g, int typeid, String option) {
        if (typeid == 0) {
            return money(str(g, "price"));
        }
        int dash = option == null ? -1 : option.indexOf('-');
        if (dash > 0) {
            try {
                return new BigDecimal(option.substring(dash + 1)).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException ignored) {
                // not a step: the team price
            }
        }
        return money(str(g, "team_price"));
    }

    /** The most one order may take: one for typeid 5 and 6, else the goods' stock or limit. */
    static int buyLimit(JsonObject g, int typeid) {
        if (typeid == 5 || typeid == 6) {
            return 1;
        }
        for (String k : new String[]{"buy_num_limit", "stock"}) {
            if (!str(g, k).isEmpty()) {
                return (int) num(str(g, k));
            }
        }
        return BUY_LIMIT;
    }

    /** The name of the goods' spec item with this id, or null. */
    static String specName(JsonObject g, String spec) {
        if (spec == null || spec.isEmpty() || !g.has("goods_item")) {
            return null;
        }
        JsonObject item = find(g.getAsJsonArray("goods_item"), "id", spec);
        return item == null ? null : str(item, "name");
    }

    /** 阶梯团: the size of its largest step, where the team is full. */
    static String stepMax(JsonObject g) {
        long max = num(str(g, "team_num"));
        if (g.has("step_array")) {
            for (JsonElement e : g.getAsJsonArray("step_array")) {
                max = Math.max(max, num(str(e.getAsJsonObject(), "step_key")));
            }
        }
        return String.valueOf(max);
    }

    static BigDecimal balance(JsonObject m) {
        return money(str(m, "user_money"));
    }

    /** Pays the order: it waits for shipping, and a team order opens its team or joins it. */
    static void paid(Store st, JsonObject o) {
        long now = now();
        o.addProperty("status_id", PAID);
        o.addProperty("pay_time", String.valueOf(now));
        if ("0".equals(str(o, "typeid")) && team(st, o) == null) {
            return;
        }
        JsonObject member = new JsonObject();
        member.addProperty("mid", str(o, "mid"));
        member.addProperty("order_id", str(o, "id"));
        member.addProperty("c_time", String.valueOf(now));
        JsonObject t = team(st, o);
        if (t == null) {
            JsonObject g = goods(st, o);
            String option = str(o, "option");
            int dash = option.indexOf('-');
            t = new JsonObject();
            t.addProperty("id", String.valueOf(nextId(st.array("teams"))));
            t.addProperty("goods_id", str(o, "goods_id"));
            t.addProperty("mid", str(o, "mid"));
            t.addProperty("team_num", dash > 0 ? option.substring(0, dash) : "10".equals(str(o, "typeid")) ? stepMax(g) : str(g, "team_num"));
            t.addProperty("team_price", str(o, "goods_price"));
            t.addProperty("status", TEAM_OPEN);
            t.addProperty("c_time", String.valueOf(now));
            t.addProperty("end_time", String.valueOf(now + TEAM_SECONDS));
            t.add("members", new JsonArray());
            t.addProperty("square_desc", "");
            t.addProperty("square_time", "");
            st.array("teams").add(t);
            o.addProperty("common_id", str(t, "id"));
        }
        JsonArray members = t.getAsJsonArray("members");
        members.add(member);
        if (members.size() >= Integer.parseInt(str(t, "team_num"))) {
            t.addProperty("status", TEAM_FULL);
        }
    }

    /** What starts the payment: Alipay's order string, or WeChat's request fields. */
    static JsonElement payment(Store st, JsonObject o, JsonObject pay) {
        long now = now();
        String subject = str(goods(st, o), "name");
        if ("alipayapp".equals(str(pay, "pay_code"))) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", str(o, "order_sn"));
            biz.addProperty("total_amount", str(o, "order_amount"));
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            String q = "app_id=" + ALIPAY_APP_ID + "&biz_content=" + enc(biz.toString()) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(time(String.valueOf(now))) + "&version=1.0";
            // The sign is only the Base64 of an unkeyed SHA-256 digest of the query string.
            // Alipay's sign_type RSA2 means a SHA256withRSA signature made with the app's private
            // key, so Alipay would not accept this order string as a real payment request.
            return new com.google.gson.JsonPrimitive(q + "&sign=" + enc(Base64.getEncoder().encodeToString(digest("SHA-256", q))));
        }
        JsonObject p = new JsonObject();
        p.addProperty("partnerid", WECHAT_PARTNER_ID);
        // The prepayid is built here from the time and the order number. In WeChat Pay it is the
        // prepay_id that WeChat's unified-order call returns, so no real WeChat order stands
        // behind it.
        p.addProperty("prepayid", "wx" + now + str(o, "order_sn"));
        p.addProperty("wxpackage", "Sign=WXPay");
        p.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.addProperty("timestamp", String.valueOf(now));
        String q = "noncestr=" + str(p, "noncestr") + "&package=Sign=WXPay&partnerid=" + WECHAT_PARTNER_ID
                + "&prepayid=" + str(p, "prepayid") + "&timestamp=" + now;
        StringBuilder sign = new StringBuilder();
        for (byte b : digest("MD5", q)) {
            sign.append(String.format("%02X", b));
        }
        p.addProperty("sign", sign.toString());
        return p;
    }

    static final String ALIPAY_APP_ID = "2016000000000001";
    static final String WECHAT_PARTNER_ID = "1000000001";

    /** {code, msg, flag:true, data:{order_sn, payment, common_id}}; no payment when already paid. */
    static JsonObject payAnswer(JsonObject o, JsonElement payment, String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("order_sn", str(o, "order_sn"));
        if (payment != null) {
            d.add("payment", payment);
        }
        d.addProperty("common_id", str(o, "common_id"));
        JsonObject out = ok(d);
        out.addProperty("msg", msg);
        out.addProperty("flag", true);
        return out;
    }

    static long nextId(JsonArray all) {
        long max = 0;
        for (JsonElement e : all) {
            max = Math.max(max, num(str(e.getAsJsonObject(), "id")));
        }
        return max + 1;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    static String pad(String id) {
        StringBuilder b = new StringBuilder(id);
        while (b.length() < 6) {
            b.insert(0, '0');
        }
        return b.toString();
    }

    static String time(String epoch) {
        if (epoch.isEmpty()) {
            return "";
        }
        return format("yyyy-MM-dd HH:mm:ss").format(new Date(num(epoch) * 1000));
    }

    static String day(long epoch) {
        return format("yyyyMMdd").format(new Date(epoch * 1000));
    }

    static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f;
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] digest(String algorithm, String s) {
        try {
            return MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
    /** The members' addresses (addresses.json, kept by the member calls). */
    static class Addresses {

        /** The member's address with this id, for the order. */
        static JsonObject of(Store st, JsonObject m, String id) {
            JsonObject a = find(st.array("addresses"), "id", id);
            return a == null || !str(a, "mid").equals(str(m, "mid")) ? null : shown(st, a);
        }

        /** The member's default address, else the first, for the pay screen; null when none. */
        static JsonObject chosen(Store st, JsonObject m) {
            JsonArray mine = filter(st.array("addresses"), "mid", str(m, "mid"));
            if (mine.size() == 0) {
                return null;
            }
            JsonObject a = find(mine, "is_default", "1");
            return shown(st, a == null ? mine.get(0).getAsJsonObject() : a);
        }

        /** The address with its area spelled out from its zone (regions.json): 广东省广州市越秀区. */
        static JsonObject shown(Store st, JsonObject a) {
            JsonObject out = a.deepCopy();
            if (str(a, "area").isEmpty()) {
                out.addProperty("area", area(st.array("regions"), str(a, "zone")));
            }
            return out;
        }

        static String area(JsonArray regions, String zone) {
            for (JsonElement e : regions) {
                JsonObject r = e.getAsJsonObject();
                if (zone.equals(str(r, "id"))) {
                    return str(r, "name");
                }
                if (r.has("sub") && zone.startsWith(str(r, "id"))) {
                    String below = area(r.getAsJsonArray("sub"), zone);
                    if (!below.isEmpty()) {
                        return str(r, "name") + below;
                    }
                }
            }
            return "";
        }
    }

    /**
     * The members' coupons (member_coupons.json: status "1" unused, "2" used, "3" expired), each a
     * copy of a store's coupon (store_coupons.json, by coupon_id); one of store "0" or of no store
     * holds shop-wide.
     */
    static class Coupons {

        static String storeOf(Store st, JsonObject c) {
            JsonObject sc = find(st.array("store_coupons"), "id", str(c, "coupon_id"));
            return sc == null ? "0" : orEmpty(str(sc, "store_id")).isEmpty() ? "0" : str(sc, "store_id");
        }

        static boolean usable(JsonObject c) {
            return "1".equals(str(c, "status")) && num(str(c, "end_time")) > now();
        }

        /** The member's usable coupons of this store, or (store null) the shop-wide ones: id, title, discount, need_amount. */
        static JsonArray usable(Store st, JsonObject m, String store) {
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(st.array("member_coupons"), "mid", str(m, "mid"))) {
                JsonObject c = e.getAsJsonObject();
                if (usable(c) && storeOf(st, c).equals(store == null ? "0" : store)) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"id", "title", "discount", "need_amount"}) {
                        row.addProperty(k, str(c, k));
                    }
                    out.add(row);
                }
            }
            return out;
        }

        /** The coupon the order uses ("0" or none for no coupon), or the refusal when it can't. */
        static JsonObject take(Store st, JsonObject m, String id, String store, BigDecimal total) throws ApiError {
            if (id == null || id.isEmpty() || "0".equals(id)) {
                return null;
            }
            JsonObject c = find(st.array("member_coupons"), "id", id);
            if (c == null || !str(c, "mid").equals(str(m, "mid")) || !usable(c)
                    || !storeOf(st, c).equals(store == null ? "0" : store)) {
                throw new ApiError(1, "优惠券不可用");
            }
            if (money(str(c, "need_amount")).compareTo(total) > 0) {
                throw new ApiError(1, "未满足优惠券的使用条件");
            }
            return c;
        }

        static String id(JsonObject c) {
            return str(c, "id");
        }

        static BigDecimal discount(JsonObject c) {
            return money(str(c, "discount"));
        }

        static void use(Store st, String id) {
            JsonObject c = find(st.array("member_coupons"), "id", id);
            if (c != null) {
                c.addProperty("status", "2");
            }
        }

        /** Back to unused, for a cancelled order. */
        static void release(Store st, String id) {
            JsonObject c = find(st.array("member_coupons"), "id", id);
            if (c != null && "2".equals(str(c, "status"))) {
                c.addProperty("status", "1");
            }
        }
    }
}
