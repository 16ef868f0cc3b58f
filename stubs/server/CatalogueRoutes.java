/*
 * Part of the shop API stand-in (see ShopServer): the catalogue's calls, /api/home/*, /api/goods/*
 * and /api/topic/*, on goods.json (the goods), categories.json, brands.json (with brand_cats.json,
 * the brand discount tabs), nation_cats.json and countries.json (全球购), ads.json and navs.json (by
 * position typeid), topics.json (专题; posid is where getTA shows one), spreads.json (the home
 * blocks), rates.json (the reviews, written by the order review) and config.json (settings); teams.json,
 * members.json, stores.json, favs.json and orders.json are read.
 *
 * Goods typeid: 1 拼团, 2 新人专享, 3 限时秒杀, 5 免费试用, 6 抽奖, 7 AA团, 8 推广团, 9 自选团,
 * 10 阶梯团, 11 新品预售. Times in the data files are given as start_in / end_in, seconds from the
 * start of the run; register turns them into start_time / end_time (unix seconds, as text).
 * Categories (and brands, nation categories) are two levels: parentid "0" for the top ones; a
 * filter by a top id takes in the ones under it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import server.ShopServer.ApiError;
import server.ShopServer.Request;

import static server.ShopServer.find;
import static server.ShopServer.ok;
import static server.ShopServer.page;
import static server.ShopServer.str;

class CatalogueRoutes {

    private static final String[] PATHS = {
            "/api/home/banner", "/api/home/contactUs", "/api/home/getAd", "/api/home/getCon",
            "/api/home/getNav", "/api/home/getSpread", "/api/home/getTA",
            "/api/goods/ad/*", "/api/goods/brand", "/api/goods/brand_goods", "/api/goods/brand_kill",
            "/api/goods/comms", "/api/goods/free_discount", "/api/goods/getGoodsCat", "/api/goods/getcat",
            "/api/goods/kill", "/api/goods/lists", "/api/goods/luck", "/api/goods/nation",
            "/api/goods/nation_goods", "/api/goods/news", "/api/goods/order_notice", "/api/goods/rate",
            "/api/goods/show", "/api/goods/square", "/api/goods/team", "/api/goods/version",
            "/api/goods/zcgoods",
            "/api/topic/getTopicGoods", "/api/topic/index", "/api/topic/lists"};

    /** How many goods a brand, a topic or a store's recommendation strip shows. */
    private static final int STRIP = 6;

    static void register(final ShopServer s) {
        synchronized (s.store) {
            long now = now();
            times(s.store.array("goods"), now);
            times(s.store.array("brands"), now);
            JsonObject config = s.store.object("config");
            if (config.has("clearance_end_in")) {
                config.addProperty("clearance_end_time", String.valueOf(now + config.get("clearance_end_in").getAsLong()));
                config.remove("clearance_end_in");
            }
        }
        final CatalogueRoutes c = new CatalogueRoutes(s);
        ShopServer.Api api = new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) throws ApiError {
                synchronized (s.store) {
                    return c.handle(r);
                }
            }
        };
        for (String p : PATHS) {
            s.route(p, api);
        }
        // the nation list of the brand and nation sort page: that host answers the categories alone
        s.route("www.grouphub.example/api/goods/nation", new ShopServer.Api() {
            @Override
            public JsonElement handle(Request r) {
                synchronized (s.store) {
                    JsonArray cats = new JsonArray();
                    for (JsonObject n : c.children("nation_cats", "0")) {
                        cats.add(pick(n, "id", "catname", "thumb"));
                    }
                    return ok(cats);
                }
            }
        });
    }

    /** start_in / end_in (seconds from now) become start_time / end_time. */
    private static void times(JsonArray all, long now) {
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new String[]{"start", "end"}) {
                if (o.has(k + "_in")) {
                    o.addProperty(k + "_time", String.valueOf(now + o.get(k + "_in").getAsLong()));
                    o.remove(k + "_in");
                }
            }
        }
    }

    private final ShopServer s;

    private CatalogueRoutes(ShopServer s) {
        this.s = s;
    }

    private JsonElement handle(Request r) throws ApiError {
        if (r.path.startsWith("/api/goods/ad/")) {
            return adImage(r.tail());
        }
        switch (r.path) {
            case "/api/home/banner":
                return banner();
            case "/api/home/contactUs":
                return ok(config().getAsJsonObject("about").deepCopy());
            case "/api/home/getAd":
                return ads(r.need("typeid"));
            case "/api/home/getCon":
                return con();
            case "/api/home/getNav":
                return nav(r.param("typeid") == null ? "1" : r.param("typeid"));
            case "/api/home/getSpread":
                return spread();
            case "/api/home/getTA":
                return thematicInsert(r.need("posid"));
            case "/api/goods/brand":
                return brand(r);
            case "/api/goods/brand_goods":
                return brandGoods(r.need("top"));
            case "/api/goods/brand_kill":
                return brandKill(r);
            case "/api/goods/comms":
                return comms(r);
            case "/api/goods/free_discount":
                return freeDiscount(r);
            case "/api/goods/getGoodsCat":
                return goodsCat(r.param("id"));
            case "/api/goods/getcat":
                return allCats();
            case "/api/goods/kill":
                return kill(r);
            case "/api/goods/lists":
                return lists(r);
            case "/api/goods/luck":
                return luck(r);
            case "/api/goods/nation":
                return nation();
            case "/api/goods/nation_goods":
                return nationGoods(r.param("id"), r.param("country_id"));
            case "/api/goods/news":
                return news(r);
            case "/api/goods/order_notice":
                return orderNotice();
            case "/api/goods/rate":
                return rate(r);
            case "/api/goods/show":
                return show(r);
            case "/api/goods/square":
                return square(r);
            case "/api/goods/team":
                return team(r);
            case "/api/goods/version":
                return version();
            case "/api/goods/zcgoods":
                return zcgoods(r);
            case "/api/topic/getTopicGoods":
                return topicGoods(r);
            case "/api/topic/index":
                return topicIndex(r);
            case "/api/topic/lists":
                return topicLists();
            default:
                throw new ApiError(1, "no such call " + r.path);
        }
    }

    // ---------------------------------------------------------------- home

    /** 团详情 banner: the ads of position 2. */
    private JsonElement banner() {
        JsonArray out = new JsonArray();
        for (JsonObject a : ofType("ads", "2")) {
            JsonObject o = new JsonObject();
            o.addProperty("thumb", str(a, "path"));
            o.addProperty("link", str(a, "anurl"));
            o.addProperty("path", str(a, "path"));
            out.add(o);
        }
        return ok(out);
    }

    private JsonElement ads(String typeid) {
        JsonObject d = new JsonObject();
        d.add("ad", adList(typeid, "title", "path", "anurl"));
        return ok(d);
    }

    private JsonArray adList(String typeid, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject a : ofType("ads", typeid)) {
            out.add(pick(a, keys));
        }
        return out;
    }

    /** /api/goods/ad/N: the picture of the first ad of position N. */
    private JsonElement adImage(String typeid) throws ApiError {
        List<JsonObject> ads = ofType("ads", typeid);
        if (ads.isEmpty()) {
            throw new ApiError(1, "暂无广告");
        }
        JsonObject o = ok(null);
        o.addProperty("data", str(ads.get(0), "path"));
        return o;
    }

    private JsonElement con() {
        return ok(pick(config(), "comm_limit_min", "comm_limit_max"));
    }

    private JsonElement version() {
        return ok(pick(config().getAsJsonObject("version"), "name"));
    }

    private JsonElement nav(String typeid) {
        JsonArray list = new JsonArray();
        for (JsonObject n : ofType("navs", typeid)) {
            list.add(pick(n, "title", "img", "anurl"));
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return ok(d);
    }

    /** The home blocks: the latest square posts, the seckill block with its countdown, spread2..5. */
    private JsonElement spread() {
        JsonObject sp = s.store.object("spreads");
        JsonObject d = new JsonObject();
        JsonArray square = new JsonArray();
        for (JsonObject t : squareTeams(null)) {
            if (square.size() == 5) {
                break;
            }
            JsonObject g = goods(str(t, "goods_id"));
            JsonObject o = new JsonObject();
            o.addProperty("common_id", str(t, "id"));
            o.addProperty("goods_id", str(t, "goods_id"));
            o.addProperty("goods_name", g == null ? "" : str(g, "name"));
            o.addProperty("square_desc", str(t, "square_desc"));
            square.add(o);
        }
        d.add("square", square);
        JsonObject kill = sp.getAsJsonObject("kill").deepCopy();
        kill.addProperty("etime", killLeft(false));
        d.add("kill", kill);
        for (String k : new String[]{"spread2", "spread3", "spread4", "spread5"}) {
            d.add(k, sp.getAsJsonObject(k).deepCopy());
        }
        return ok(d);
    }

    /** The topics shown at a position, each with its first goods. */
    private JsonElement thematicInsert(String posid) {
        JsonArray list = new JsonArray();
        for (JsonObject t : sorted("topics")) {
            if (!posid.equals(str(t, "posid"))) {
                continue;
            }
            JsonArray apply = new JsonArray();
            for (JsonObject g : topicGoods(t)) {
                if (apply.size() == STRIP) {
                    break;
                }
                JsonObject o = new JsonObject();
                o.addProperty("goods_id", str(g, "id"));
                copy(g, o, "name", "price", "team_price", "img_cover");
                apply.add(o);
            }
            JsonObject o = pick(t, "id", "name");
            o.add("apply_list", apply);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return ok(d);
    }

    // ---------------------------------------------------------------- categories

    /** 分类 page: each top category with the ones under it. */
    private JsonElement allCats() {
        JsonArray out = new JsonArray();
        for (JsonObject top : children("categories", "0")) {
            JsonArray sub = new JsonArray();
            for (JsonObject c : children("categories", str(top, "id"))) {
                sub.add(pick(c, "catname", "thumb", "parentid"));
            }
            JsonObject o = pick(top, "catname", "parentid");
            o.add("sub", sub);
            out.add(o);
        }
        return ok(out);
    }

    /**
     * With no id (or "0"): the top categories. With an id: that category (as "全部" when it has
     * categories under it) followed by those, and the recommended ones under it with pictures.
     */
    private JsonElement goodsCat(String id) throws ApiError {
        return ok(catLists("categories", id, null));
    }

    private JsonObject catLists(String file, String id, String country) throws ApiError {
        JsonArray list = new JsonArray();
        JsonArray isrec = new JsonArray();
        if (!given(id)) {
            for (JsonObject c : children(file, "0")) {
                if (country == null || hasGoods(file, c, country)) {
                    list.add(pick(c, "id", "catname"));
                }
            }
            if (country == null) {
                for (JsonElement e : s.store.array(file)) {
                    JsonObject c = e.getAsJsonObject();
                    if (!"0".equals(str(c, "parentid")) && "1".equals(str(c, "isrec"))) {
                        isrec.add(pick(c, "id", "catname", "thumb"));
                    }
                }
            }
        } else {
            JsonObject cat = find(s.store.array(file), "id", id);
            if (cat == null) {
                throw new ApiError(1, "分类不存在");
            }
            List<JsonObject> subs = new ArrayList<>();
            for (JsonObject c : children(file, id)) {
                if (country == null || hasGoods(file, c, country)) {
                    subs.add(c);
                }
            }
            JsonObject self = pick(cat, "id", "catname");
            if (!subs.isEmpty()) {
                self.addProperty("catname", "全部");
            }
            list.add(self);
            for (JsonObject c : subs) {
                list.add(pick(c, "id", "catname"));
                if ("1".equals(str(c, "isrec"))) {
                    isrec.add(pick(c, "id", "catname", "thumb"));
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("cat_list", list);
        d.add("cat_isrec", isrec);
        return d;
    }

    /** Whether a nation category (or one under it) has goods of the country. */
    private boolean hasGoods(String file, JsonObject cat, String country) {
        Set<String> ids = tree(file, str(cat, "id"));
        for (JsonObject g : allGoods()) {
            if (ids.contains(str(g, "nid")) && country.equals(str(g, "country_id"))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- goods lists

    /**
     * 商品列表. Filters: id (category), typeid, best, q (name), bid (brand), nid (全球购 category),
     * country_id; order listorder / sales / price / new / lottery, sort asc / desc; page and size.
     */
    private JsonElement lists(Request r) {
        Set<String> cats = given(r.param("id")) ? tree("categories", r.param("id")) : null;
        Set<String> brands = given(r.param("bid")) ? tree("brands", r.param("bid")) : null;
        Set<String> nations = given(r.param("nid")) ? tree("nation_cats", r.param("nid")) : null;
        String typeid = r.param("typeid");
        String country = r.param("country_id");
        String q = ShopServer.lower(r.param("q")).trim();
        boolean best = "1".equals(r.param("best"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : allGoods()) {
            if ((cats == null || cats.contains(str(g, "cid")))
                    && (brands == null || brands.contains(str(g, "bid")))
                    && (nations == null || nations.contains(str(g, "nid")))
                    && (!given(typeid) || typeid.equals(str(g, "typeid")))
                    && (!given(country) || country.equals(str(g, "country_id")))
                    && (!best || "1".equals(str(g, "best")))
                    && (q.isEmpty() || ShopServer.lower(str(g, "name")).contains(q))) {
                found.add(g);
            }
        }
        sort(found, r.param("order"), r.param("sort"));
        JsonArray list = new JsonArray();
        for (JsonElement e : page(array(found), r)) {
            list.add(listItem(e.getAsJsonObject()));
        }
        JsonObject d = new JsonObject();
        // rows with the times (0) for one kind of group, a grid (1) otherwise
        d.addProperty("list_type", given(typeid) ? 0 : 1);
        d.add("list", list);
        return ok(d);
    }

    /** A goods as the goods lists show it. */
    static JsonObject listItem(JsonObject g) {
        JsonObject o = pick(g, "id", "typeid", "name", "price", "team_price", "thumb", "team_num",
                "start_time", "end_time");
        o.addProperty("discount_price", discount(g));
        o.addProperty("img_src", str(g, "img_cover"));
        o.addProperty("team_people_num", str(g, "sell"));
        o.addProperty("luck_num", given(str(g, "luck_num")) ? str(g, "luck_num") : "0");
        o.addProperty("run_time", (int) now());
        o.addProperty("sell", intOf(g, "sell"));
        return o;
    }

    /** 限时秒杀: time=well for the session about to start, else the one on now; etime counts to its change. */
    private JsonElement kill(Request r) {
        boolean coming = "well".equals(r.param("time"));
        List<JsonObject> found = killGoods(coming);
        sort(found, r.param("order"), r.param("sort"));
        JsonArray list = new JsonArray();
        for (JsonElement e : page(array(found), r)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = pick(g, "id", "name", "desc", "thumb", "price", "team_price", "start_time", "end_time");
            int sell = intOf(g, "sell");
            int stock = intOf(g, "stock");
            o.addProperty("sell", sell);
            o.addProperty("scale", sell + stock == 0 ? 100 : sell * 100 / (sell + stock));
            o.addProperty("run_time", (int) now());
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("etime", killLeft(coming));
        d.add("list", list);
        return ok(d);
    }

    private List<JsonObject> killGoods(boolean coming) {
        long now = now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : allGoods()) {
            String t = str(g, "typeid");
            if (t.equals("3") || t.equals("4")) {
                long start = longOf(g, "start_time");
                long end = longOf(g, "end_time");
                if (coming ? start > now : start <= now && now < end) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    /** Seconds until the running session ends, or until the coming one starts (0 when none). */
    private int killLeft(boolean coming) {
        long now = now();
        long best = 0;
        for (JsonObject g : killGoods(coming)) {
            long t = longOf(g, coming ? "start_time" : "end_time");
            if (best == 0 || t < best) {
                best = t;
            }
        }
        return best == 0 ? 0 : (int) (best - now);
    }

    /** 底价清仓: the clearance goods, with the top categories they fall in as tabs. */
    private JsonElement brandKill(Request r) {
        List<JsonObject> all = flagged("clearance");
        Set<String> tops = new HashSet<>();
        for (JsonObject g : all) {
            tops.add(topOf("categories", str(g, "cid")));
        }
        JsonArray cats = new JsonArray();
        for (JsonObject c : children("categories", "0")) {
            if (tops.contains(str(c, "id"))) {
                cats.add(pick(c, "id", "catname"));
            }
        }
        List<JsonObject> found = inCategory(all, r.param("cid"));
        sort(found, r.param("order"), r.param("sort"));
        JsonArray list = new JsonArray();
        for (JsonElement e : page(array(found), r)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = pick(g, "id", "name", "team_price", "team_num");
            o.addProperty("img_src", str(g, "img_cover"));
            o.addProperty("sell", intOf(g, "sell"));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("etime", Math.max(0, (int) (longOf(config(), "clearance_end_time") - now())));
        d.add("cat_list", cats);
        d.add("list", list);
        return ok(d);
    }

    /** 分销团: the goods that pay a commission, by commission or (order=sales) by sales. */
    private JsonElement comms(Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : allGoods()) {
            if (given(str(g, "share_comss"))) {
                found.add(g);
            }
        }
        sort(found, "sales".equals(r.param("order")) ? "sales" : "share_comss", "desc");
        JsonArray list = new JsonArray();
        for (JsonElement e : page(array(found), r)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = pick(g, "id", "name", "img_cover", "team_price", "team_num", "sell");
            list.add(o);
        }
        return ok(listData(list));
    }

    /** 团长免单 goods. */
    private JsonElement freeDiscount(Request r) {
        List<JsonObject> found = flagged("free");
        sort(found, r.param("order"), r.param("sort"));
        JsonArray list = new JsonArray();
        for (JsonElement e : page(array(found), r)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = pick(g, "id", "name", "price", "team_price", "team_num", "sell");
            o.addProperty("img_src", str(g, "img_cover"));
            list.add(o);
        }
        return ok(listData(list));
    }

    /** 新品预售 (typeid 11) goods. */
    private JsonElement zcgoods(Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : allGoods()) {
            if ("11".equals(str(g, "typeid"))) {
                found.add(g);
            }
        }
        sort(found, r.param("order"), r.param("sort"));
        JsonArray list = new JsonArray();
        for (JsonElement e : page(array(found), r)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = pick(g, "id", "name", "price", "team_price", "team_num");
            o.addProperty("img_src", str(g, "img_cover"));
            o.addProperty("sell", intOf(g, "sell"));
            list.add(o);
        }
        return ok(listData(list));
    }

    /** 新品: the newest goods, with the best sellers' and the topics' pictures for the two tiles. */
    private JsonElement news(Request r) {
        List<JsonObject> found = allGoods();
        List<JsonObject> hot = new ArrayList<>(found);
        sort(hot, "sales", "desc");
        sort(found, "new", "desc");
        JsonArray user1 = new JsonArray();
        for (int i = 0; i < hot.size() && i < 3; i++) {
            user1.add(photo(str(hot.get(i), "thumb")));
        }
        JsonArray user2 = new JsonArray();
        for (JsonObject t : sorted("topics")) {
            if (user2.size() < 3) {
                user2.add(photo(t.getAsJsonArray("thumbs").get(0).getAsString()));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : page(array(found), r)) {
            list.add(shortItem(e.getAsJsonObject()));
        }
        JsonObject d = listData(list);
        d.add("user1", user1);
        d.add("user2", user2);
        return ok(d);
    }

    private static JsonObject photo(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("photo", url);
        return o;
    }

    /** The goods of a recommending position (typeid 2 the home page, 3 全球购). */
    private JsonElement topicGoods(Request r) throws ApiError {
        String pos = r.need("typeid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : allGoods()) {
            JsonArray rec = g.getAsJsonArray("recpos");
            if (rec != null && rec.contains(new JsonPrimitive(pos))) {
                found.add(g);
            }
        }
        sort(found, r.param("order"), r.param("sort"));
        JsonArray list = new JsonArray();
        for (JsonElement e : page(array(found), r)) {
            list.add(shortItem(e.getAsJsonObject()));
        }
        return ok(listData(list));
    }

    private static JsonObject shortItem(JsonObject g) {
        JsonObject o = pick(g, "id", "name", "thumb", "team_price", "team_num");
        o.addProperty("sell_num", str(g, "sell"));
        return o;
    }

    // ---------------------------------------------------------------- brands

    /** 品牌折扣 / 品牌团: the top brands (bid: of that brand category), each with its goods. */
    private JsonElement brand(Request r) {
        JsonArray cats = new JsonArray();
        for (JsonElement e : s.store.array("brand_cats")) {
            cats.add(pick(e.getAsJsonObject(), "id", "catname"));
        }
        String bid = r.param("bid");
        JsonArray found = new JsonArray();
        for (JsonObject b : children("brands", "0")) {
            if (!given(bid) || bid.equals(str(b, "cat_id"))) {
                found.add(b);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : pageOrAll(found, r)) {
            JsonObject b = e.getAsJsonObject();
            Set<String> ids = tree("brands", str(b, "id"));
            JsonArray goodsList = new JsonArray();
            double low = 10;
            for (JsonObject g : allGoods()) {
                if (ids.contains(str(g, "bid"))) {
                    low = Math.min(low, Double.parseDouble(discount(g)));
                    if (goodsList.size() < STRIP) {
                        goodsList.add(pick(g, "id", "name", "team_price", "img_cover"));
                    }
                }
            }
            JsonObject o = pick(b, "id", "catname", "thumb");
            o.addProperty("sale", goodsList.size() == 0 ? "" : "低至" + String.format(Locale.ROOT, "%.1f", low) + "折");
            o.addProperty("end_time", Math.max(0, (int) (longOf(b, "end_time") - now())));
            o.add("goods_list", goodsList);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("cat_list", cats);
        d.add("list", list);
        return ok(d);
    }

    /** A brand (top) and the brands under it. */
    private JsonElement brandGoods(String top) throws ApiError {
        JsonObject b = find(s.store.array("brands"), "id", top);
        if (b == null) {
            throw new ApiError(1, "品牌不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : children("brands", top)) {
            list.add(pick(c, "id", "catname"));
        }
        JsonObject d = new JsonObject();
        d.add("row", pick(b, "catname", "thumb"));
        d.add("brand_list", list);
        return ok(d);
    }

    // ---------------------------------------------------------------- 全球购

    private JsonElement nation() {
        JsonObject d = new JsonObject();
        d.add("ad_list", adList("21", "path", "anurl"));
        JsonArray nav = new JsonArray();
        for (JsonObject n : ofType("navs", "2")) {
            JsonObject o = pick(n, "img", "anurl");
            o.addProperty("name", str(n, "title"));
            nav.add(o);
        }
        d.add("nav_top", nav);
        JsonArray countries = new JsonArray();
        for (JsonElement e : s.store.array("countries")) {
            countries.add(pick(e.getAsJsonObject(), "id", "catname", "thumb", "anurl"));
        }
        d.add("country_list", countries);
        d.add("ad_list_topic", adList("22", "title", "path", "anurl"));
        JsonArray cats = new JsonArray();
        for (JsonObject c : children("nation_cats", "0")) {
            cats.add(pick(c, "id", "catname"));
        }
        d.add("cat_list", cats);
        return ok(d);
    }

    /** The 全球购 categories as getGoodsCat gives the others; with country_id, only those with its goods. */
    private JsonElement nationGoods(String id, String country) throws ApiError {
        return ok(catLists("nation_cats", id, given(country) ? country : null));
    }

    // ---------------------------------------------------------------- topics

    /** A topic: its pictures, its goods (cid: of a category), and its category tabs when it has them. */
    private JsonElement topicIndex(Request r) throws ApiError {
        JsonObject t = find(s.store.array("topics"), "id", r.need("id"));
        if (t == null) {
            throw new ApiError(1, "专题不存在");
        }
        List<JsonObject> all = topicGoods(t);
        String cid = r.param("cid");
        JsonObject d = new JsonObject();
        JsonObject topic = new JsonObject();
        topic.add("thumbs", t.get("thumbs").deepCopy());
        d.add("topic", topic);
        JsonArray cats = new JsonArray();
        if (cid == null && "1".equals(str(t, "cat_tabs"))) {
            Set<String> tops = new HashSet<>();
            for (JsonObject g : all) {
                tops.add(topOf("categories", str(g, "cid")));
            }
            for (JsonObject c : children("categories", "0")) {
                if (tops.contains(str(c, "id"))) {
                    cats.add(pick(c, "id", "catname"));
                }
            }
        }
        d.add("cat_list", cats);
        JsonArray list = new JsonArray();
        for (JsonElement e : page(array(inCategory(all, cid)), r)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = pick(g, "id", "name", "price", "team_price", "img_cover");
            o.addProperty("sell_num", str(g, "sell"));
            o.addProperty("img_src", str(g, "img_cover"));
            list.add(o);
        }
        d.add("list", list);
        return ok(d);
    }

    /** 精选专题: every topic with its first goods. */
    private JsonElement topicLists() {
        JsonArray list = new JsonArray();
        for (JsonObject t : sorted("topics")) {
            JsonArray apply = new JsonArray();
            for (JsonObject g : topicGoods(t)) {
                if (apply.size() == STRIP) {
                    break;
                }
                JsonObject o = pick(g, "id", "name", "price", "team_price");
                o.addProperty("img_src", str(g, "img_cover"));
                apply.add(o);
            }
            JsonObject o = pick(t, "id", "name");
            o.add("apply_list", apply);
            list.add(o);
        }
        return ok(listData(list));
    }

    private List<JsonObject> topicGoods(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("goods")) {
            JsonObject g = goods(e.getAsString());
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- one goods

    /** 商品详情, with its store, open teams, and (阶梯团) the team filling now. */
    private JsonElement show(Request r) throws ApiError {
        String id = r.need("id");
        JsonObject g = goods(id);
        if (g == null) {
            throw new ApiError(1, "商品不存在或已下架");
        }
        JsonObject config = config();
        JsonObject d = new JsonObject();
        d.addProperty("id", intOf(g, "id"));
        d.addProperty("typeid", intOf(g, "typeid"));
        copy(g, d, "name", "price", "team_price", "team_num", "desc", "content", "thumb");
        d.addProperty("team_price_total", money(num(g, "team_price") * intOf(g, "team_num")));
        d.addProperty("team_people_num", str(g, "sell"));
        JsonObject rules = config.getAsJsonObject("rules");
        d.addProperty("rule", rules.has(str(g, "typeid")) ? rules.get(str(g, "typeid")).getAsString() : "");
        d.add("thumbs", g.get("thumbs").deepCopy());
        d.addProperty("url", str(config, "share_url") + id);
        d.addProperty("share_img", str(g, "thumb"));
        d.addProperty("share_content", str(g, "desc"));
        d.addProperty("share_comss", str(g, "share_comss"));
        d.addProperty("deposit", str(g, "deposit"));
        JsonObject store = find(s.store.array("stores"), "id", str(g, "store_id"));
        d.addProperty("kf_online", store == null ? "" : str(store, "kf_online"));
        JsonObject m = r.member();
        d.addProperty("is_fav", m != null && fav(str(m, "mid"), id));
        d.add("goods_tip", (g.has("goods_tip") ? g : config).get("goods_tip").deepCopy());
        if (store != null) {
            JsonObject so = pick(store, "id", "name", "logo");
            int total = 0;
            int sold = 0;
            JsonArray tj = new JsonArray();
            for (JsonObject o : allGoods()) {
                if (str(o, "store_id").equals(str(store, "id"))) {
                    total++;
                    sold += intOf(o, "sell");
                    if (!str(o, "id").equals(id) && tj.size() < STRIP) {
                        tj.add(pick(o, "id", "name", "price", "team_price", "img_cover"));
                    }
                }
            }
            so.addProperty("goods_total", String.valueOf(total));
            so.addProperty("sell_total", String.valueOf(sold));
            d.add("store", so);
            d.add("tj_list", tj);
        }
        JsonArray teams = new JsonArray();
        for (JsonObject t : openTeams(id, null)) {
            teams.add(teamItem(t));
        }
        d.add("team_list", teams);
        d.add("step_array", g.has("step_array") ? g.get("step_array").deepCopy() : new JsonArray());
        d.add("goods_item", g.has("goods_item") ? g.get("goods_item").deepCopy() : new JsonArray());
        JsonObject out = ok(d);
        int joined = 0;
        if (m != null) {
            for (JsonObject t : openTeams(id, null)) {
                if (memberOf(t, str(m, "mid"))) {
                    joined = intOf(t, "id");
                }
            }
        }
        out.addProperty("join_common_id", joined);
        if ("10".equals(str(g, "typeid")) && g.has("step_array")) {
            List<JsonObject> open = openTeams(id, null);
            if (!open.isEmpty()) {
                JsonObject t = open.get(open.size() - 1);
                int yes = t.getAsJsonArray("members").size();
                JsonObject team = new JsonObject();
                team.addProperty("team_num_yes", String.valueOf(yes));
                team.addProperty("team_price", stepPrice(g, yes));
                team.addProperty("team_max", stepMax(g));
                out.add("team", team);
            }
        }
        return out;
    }

    private boolean fav(String mid, String goodsId) {
        for (JsonElement e : s.store.array("favs")) {
            JsonObject f = e.getAsJsonObject();
            if (mid.equals(str(f, "mid")) && goodsId.equals(str(f, "goods_id"))) {
                return true;
            }
        }
        return false;
    }

    /** 评价: the goods' reviews, newest first. */
    private JsonElement rate(Request r) throws ApiError {
        String id = r.need("id");
        if (goods(id) == null) {
            throw new ApiError(1, "商品不存在或已下架");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.store.array("rates")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "goods_id"))) {
                found.add(o);
            }
        }
        sort(found, "c_time", "desc");
        JsonArray list = new JsonArray();
        for (JsonElement e : page(array(found), r)) {
            JsonObject o = e.getAsJsonObject();
            JsonObject m = member(str(o, "mid"));
            JsonObject item = new JsonObject();
            item.addProperty("nickname", m == null ? "匿名用户" : str(m, "nickname"));
            item.addProperty("avatar", m == null ? "" : str(m, "photo"));
            copy(o, item, "content", "star");
            item.addProperty("c_time", date(str(o, "c_time"), "yyyy-MM-dd HH:mm"));
            list.add(item);
        }
        JsonObject d = new JsonObject();
        d.addProperty("list_total", String.valueOf(found.size()));
        d.add("list", list);
        return ok(d);
    }

    /** 开奖结果: once a trial / lottery goods has ended, its first luck_num paid orders win. */
    private JsonElement luck(Request r) throws ApiError {
        String id = r.need("id");
        JsonObject g = goods(id);
        if (g == null) {
            throw new ApiError(1, "商品不存在或已下架");
        }
        List<JsonObject> winners = new ArrayList<>();
        if (longOf(g, "end_time") <= now()) {
            List<JsonObject> paid = new ArrayList<>();
            for (JsonElement e : s.store.array("orders")) {
                JsonObject o = e.getAsJsonObject();
                int status = intOf(o, "status_id");
                if (id.equals(str(o, "goods_id")) && status >= OrderRoutes.PAID && status != OrderRoutes.CANCELLED
                        && status != OrderRoutes.REFUNDING && status != OrderRoutes.REFUNDED) {
                    paid.add(o);
                }
            }
            sort(paid, "id", "asc");
            int n = Math.max(1, intOf(g, "luck_num"));
            winners = paid.subList(0, Math.min(n, paid.size()));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : page(array(winners), r)) {
            JsonObject o = e.getAsJsonObject();
            JsonObject m = member(str(o, "mid"));
            JsonObject w = new JsonObject();
            w.addProperty("username", m == null ? "" : str(m, "nickname"));
            w.addProperty("avatar", m == null ? "" : str(m, "photo"));
            w.addProperty("mobile", mask(m == null ? str(o, "mobile") : str(m, "mobile")));
            w.addProperty("order_sn", str(o, "order_sn"));
            list.add(w);
        }
        JsonObject d = new JsonObject();
        d.add("goods", pick(g, "name", "img_cover", "price", "team_price"));
        d.add("list", list);
        return ok(d);
    }

    // ---------------------------------------------------------------- teams

    /** 团详情 of a team (common_id). */
    private JsonElement team(Request r) throws ApiError {
        JsonObject t = find(s.store.array("teams"), "id", r.need("common_id"));
        if (t == null) {
            throw new ApiError(1, "该团不存在");
        }
        JsonObject g = goods(str(t, "goods_id"));
        if (g == null) {
            throw new ApiError(1, "商品不存在或已下架");
        }
        JsonArray members = t.getAsJsonArray("members");
        int yes = members.size();
        int need = intOf(t, "team_num");
        String status = str(t, "status");
        String teamPrice = given(str(t, "team_price")) ? str(t, "team_price") : str(g, "team_price");
        JsonObject d = new JsonObject();
        d.addProperty("id", intOf(t, "id"));
        d.addProperty("goods_id", intOf(g, "id"));
        d.addProperty("goods_name", str(g, "name"));
        d.addProperty("goods_img_cover", str(g, "img_cover"));
        d.addProperty("goods_price", str(g, "price"));
        d.addProperty("goods_team_price", teamPrice);
        d.addProperty("AA_team_price", "7".equals(str(g, "typeid")) ? "AA团每人仅需" + teamPrice + "元" : "");
        d.addProperty("team_save", money(Math.max(0, num(g, "price") - Double.parseDouble(teamPrice))));
        d.addProperty("team_status", status);
        d.addProperty("team_num_no", Math.max(0, need - yes));
        d.addProperty("team_num_no_msg", "10".equals(status) ? "拼团成功" : "2".equals(status) ? "拼团失败"
                : "还差" + Math.max(0, need - yes) + "人成团");
        d.addProperty("team_num_yes", String.valueOf(yes));
        d.addProperty("team_max", g.has("step_array") ? stepMax(g) : need);
        d.addProperty("end_time", "1".equals(status) ? left(t) : 0);
        d.addProperty("share_links", str(config(), "share_url") + str(g, "id") + "&common_id=" + str(t, "id"));
        d.addProperty("share_content", str(g, "desc"));
        d.add("goods_item", g.has("goods_item") ? g.get("goods_item").deepCopy() : new JsonArray());
        JsonArray ms = new JsonArray();
        for (JsonElement e : members) {
            JsonObject tm = e.getAsJsonObject();
            JsonObject m = member(str(tm, "mid"));
            JsonObject o = new JsonObject();
            o.addProperty("mid", str(tm, "mid"));
            o.addProperty("avatar", m == null ? "" : str(m, "photo"));
            o.addProperty("mobile", mask(m == null ? "" : str(m, "mobile")));
            o.addProperty("c_time", date(str(tm, "c_time"), "yyyy-MM-dd HH:mm"));
            ms.add(o);
        }
        d.add("member", ms);
        d.add("step_array", g.has("step_array") ? g.get("step_array").deepCopy() : new JsonArray());
        JsonArray others = new JsonArray();
        for (JsonObject o : openTeams(str(g, "id"), str(t, "id"))) {
            others.add(teamItem(o));
        }
        d.add("team_list", others);
        return ok(d);
    }

    /** The goods' teams still gathering (but the one left out), oldest first. */
    private List<JsonObject> openTeams(String goodsId, String except) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.store.array("teams")) {
            JsonObject t = e.getAsJsonObject();
            if (goodsId.equals(str(t, "goods_id")) && "1".equals(str(t, "status")) && left(t) > 0
                    && !str(t, "id").equals(except)) {
                out.add(t);
            }
        }
        return out;
    }

    private JsonObject teamItem(JsonObject t) {
        JsonObject m = member(str(t, "mid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "id"));
        o.addProperty("username", m == null ? "" : str(m, "nickname"));
        o.addProperty("avatar", m == null ? "" : str(m, "photo"));
        o.addProperty("team_num", str(t, "team_num"));
        o.addProperty("team_num_yes", String.valueOf(t.getAsJsonArray("members").size()));
        o.addProperty("end_time", left(t));
        return o;
    }

    /** Seconds a team has left. */
    private static int left(JsonObject t) {
        return (int) Math.max(0, longOf(t, "end_time") - now());
    }

    private static boolean memberOf(JsonObject t, String mid) {
        for (JsonElement e : t.getAsJsonArray("members")) {
            if (mid.equals(str(e.getAsJsonObject(), "mid"))) {
                return true;
            }
        }
        return false;
    }

    /** The step price for so many members: of the largest step not above it (the first below all). */
    private static String stepPrice(JsonObject g, int members) {
        JsonArray steps = g.getAsJsonArray("step_array");
        String price = str(steps.get(0).getAsJsonObject(), "step_value");
        int best = 0;
        for (JsonElement e : steps) {
            int key = intOf(e.getAsJsonObject(), "step_key");
            if (key <= members && key > best) {
                best = key;
                price = str(e.getAsJsonObject(), "step_value");
            }
        }
        return price;
    }

    private static int stepMax(JsonObject g) {
        int max = 0;
        for (JsonElement e : g.getAsJsonArray("step_array")) {
            max = Math.max(max, intOf(e.getAsJsonObject(), "step_key"));
        }
        return max;
    }

    /** 拼团广场: the teams their openers put on the square (goods_name: of goods so named), newest first. */
    private JsonElement square(Request r) {
        JsonObject names = config().getAsJsonObject("typenames");
        JsonArray list = new JsonArray();
        for (JsonElement e : page(array(squareTeams(r.param("goods_name"))), r)) {
            JsonObject t = e.getAsJsonObject();
            JsonObject g = goods(str(t, "goods_id"));
            JsonObject m = member(str(t, "mid"));
            JsonObject o = new JsonObject();
            o.addProperty("common_id", str(t, "id"));
            o.addProperty("extension_id", str(g, "id"));
            o.addProperty("username", m == null ? "" : str(m, "nickname"));
            o.addProperty("photo", m == null ? "" : str(m, "photo"));
            o.add("thumb", g.get("thumbs").deepCopy());
            o.addProperty("goods_name", str(g, "name"));
            o.addProperty("goods_typename", names.has(str(g, "typeid")) ? names.get(str(g, "typeid")).getAsString() : "");
            o.addProperty("square_time", date(str(t, "square_time"), "MM-dd HH:mm"));
            o.addProperty("square_desc", str(t, "square_desc"));
            o.addProperty("price", str(g, "price"));
            o.addProperty("team_price", given(str(t, "team_price")) ? str(t, "team_price") : str(g, "team_price"));
            o.addProperty("team_num", str(t, "team_num"));
            o.addProperty("team_num_yes", String.valueOf(t.getAsJsonArray("members").size()));
            list.add(o);
        }
        return ok(listData(list));
    }

    private List<JsonObject> squareTeams(String goodsName) {
        String q = ShopServer.lower(goodsName).trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.store.array("teams")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject g = goods(str(t, "goods_id"));
            if (g != null && given(str(t, "square_desc"))
                    && (q.isEmpty() || ShopServer.lower(str(g, "name")).contains(q))) {
                out.add(t);
            }
        }
        sort(out, "square_time", "desc");
        return out;
    }

    /** The newest paid order, as a notice: who bought what. */
    private JsonElement orderNotice() {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonElement e : s.store.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            int status = intOf(o, "status_id");
            if (status >= OrderRoutes.PAID && status != OrderRoutes.CANCELLED && goods(str(o, "goods_id")) != null
                    && member(str(o, "mid")) != null) {
                paid.add(o);
            }
        }
        if (paid.isEmpty()) {
            return ok(null);
        }
        sort(paid, "c_time", "desc");
        JsonObject o = paid.get(0);
        JsonObject m = member(str(o, "mid"));
        JsonObject d = new JsonObject();
        d.addProperty("id", intOf(o, "id"));
        d.addProperty("message", str(m, "nickname") + " 购买了 " + str(goods(str(o, "goods_id")), "name"));
        d.addProperty("avatar", str(m, "photo"));
        return ok(d);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject config() {
        return s.store.object("config");
    }

    private JsonObject goods(String id) {
        return find(s.store.array("goods"), "id", id);
    }

    private JsonObject member(String mid) {
        return find(s.store.array("members"), "mid", mid);
    }

    private List<JsonObject> allGoods() {
        return rows("goods");
    }

    private List<JsonObject> rows(String file) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.store.array(file)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> sorted(String file) {
        List<JsonObject> out = rows(file);
        sort(out, "listorder", "asc");
        return out;
    }

    /** The rows of ads.json / navs.json of a position, in their order. */
    private List<JsonObject> ofType(String file, String typeid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sorted(file)) {
            if (typeid.equals(str(o, "typeid"))) {
                out.add(o);
            }
        }
        return out;
    }

    private List<JsonObject> flagged(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : allGoods()) {
            if ("1".equals(str(g, key))) {
                out.add(g);
            }
        }
        return out;
    }

    /** The goods of a category or of those under it (all of them for none or "0"). */
    private List<JsonObject> inCategory(List<JsonObject> all, String cid) {
        if (!given(cid)) {
            return new ArrayList<>(all);
        }
        Set<String> ids = tree("categories", cid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all) {
            if (ids.contains(str(g, "cid"))) {
                out.add(g);
            }
        }
        return out;
    }

    /** The rows under a parent, in their order. */
    private List<JsonObject> children(String file, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sorted(file)) {
            if (parent.equals(str(o, "parentid"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** An id and the ids under it. */
    private Set<String> tree(String file, String id) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonElement e : s.store.array(file)) {
                JsonObject o = e.getAsJsonObject();
                if (ids.contains(str(o, "parentid")) && ids.add(str(o, "id"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    /** The top category a category is in. */
    private String topOf(String file, String id) {
        JsonObject c = find(s.store.array(file), "id", id);
        while (c != null && !"0".equals(str(c, "parentid"))) {
            JsonObject up = find(s.store.array(file), "id", str(c, "parentid"));
            if (up == null) {
                break;
            }
            c = up;
        }
        return c == null ? id : str(c, "id");
    }

    /** Sorts by an order key (the default listorder) and sort asc / desc (each key has its default). */
    private static void sort(List<JsonObject> list, String order, String sort) {
        if (order == null || order.isEmpty()) {
            order = "listorder";
        }
        if ("lottery".equals(order)) {
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int c = Integer.compare(state(a), state(b));
                    return c != 0 ? c : Long.compare(longOf(a, "end_time"), longOf(b, "end_time"));
                }
            });
            return;
        }
        final String key;
        boolean desc;
        switch (order) {
            case "sales":
                key = "sell";
                desc = true;
                break;
            case "price":
                key = "team_price";
                desc = false;
                break;
            case "new":
                key = "add_time";
                desc = true;
                break;
            case "goods_id":
                key = "id";
                desc = false;
                break;
            default:
                key = order;
                desc = false;
                break;
        }
        if ("asc".equalsIgnoreCase(sort)) {
            desc = false;
        } else if ("desc".equalsIgnoreCase(sort)) {
            desc = true;
        }
        final int sign = desc ? -1 : 1;
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(num(a, key), num(b, key));
                return sign * (c != 0 ? c : Double.compare(num(a, "id"), num(b, "id")));
            }
        });
    }

    /** 0 on now, 1 to come, 2 ended. */
    private static int state(JsonObject g) {
        long now = now();
        return now < longOf(g, "start_time") ? 1 : now < longOf(g, "end_time") ? 0 : 2;
    }

    /** The team price in tenths of the price, e.g. "7.0" (折); an AA团's team_price is each member's share. */
    private static String discount(JsonObject g) {
        double price = num(g, "price");
        double team = num(g, "team_price") * ("7".equals(str(g, "typeid")) ? intOf(g, "team_num") : 1);
        return String.format(Locale.ROOT, "%.1f", price <= 0 ? 10 : Math.min(10, team * 10 / price));
    }

    private static JsonArray pageOrAll(JsonArray all, Request r) {
        return r.param("page") == null && r.param("size") == null ? all : page(all, r);
    }

    private static JsonObject listData(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(o);
        }
        return out;
    }

    /** A new object with these keys of o (as text; "" when absent). */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        copy(o, out, keys);
        return out;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            to.addProperty(k, str(from, k));
        }
    }

    /** An id, or a filter value that means something ("", "0" and "null" mean none). */
    private static boolean given(String v) {
        return v != null && !v.trim().isEmpty() && !v.equals("0") && !v.equals("null");
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intOf(JsonObject o, String key) {
        return (int) num(o, key);
    }

    private static long longOf(JsonObject o, String key) {
        return (long) num(o, key);
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** 138****0001 */
    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /** Unix seconds as a date; other text as it is. */
    private static String date(String unix, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(Long.parseLong(unix) * 1000));
        } catch (NumberFormatException e) {
            return unix;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
