/*
 * Part of the shop API stand-in (see ShopServer): the member's calls, /api/login/*, /api/member/*
 * (orders aside), /api/city/*, /api/store/*, /api/sign/* and /api/score/index, on members.json,
 * stores.json and the member data beside them (addresses, coupons, favourites, messages, scores,
 * commissions, withdrawals, cities). Orders and goods are only read here; member/issue writes a
 * team's published text (teams.json).
 * A member's "password" is the token the app keeps after login and sends back as UPSW: the MD5
 * of the password typed. Verification codes live in memory; the SMS is a line on stdout.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import server.ShopServer.ApiError;
import server.ShopServer.Request;

import static server.ShopServer.filter;
import static server.ShopServer.find;
import static server.ShopServer.str;

public class MemberRoutes implements ShopServer.Api {

    private static final String[] PATHS = {
            "/api/login/act_login", "/api/login/register", "/api/login/send_verify_code",
            "/api/city/charea", "/api/city/getCityGoods", "/api/city/index", "/api/city/posCity",
            "/api/city/setLocalCity",
            "/api/store/coupon_get", "/api/store/goods", "/api/store/guanzhu", "/api/store/index",
            "/api/store/info", "/api/store/lists", "/api/store/nearby",
            "/api/sign/action", "/api/sign/index", "/api/score/index",
            "/api/member/index", "/api/member/chmobile", "/api/member/chnickname", "/api/member/chpwd",
            "/api/member/addressAdd", "/api/member/addressDefault", "/api/member/addressDelete",
            "/api/member/addressList", "/api/member/addressUpdate",
            "/api/member/coupon", "/api/member/fav", "/api/member/favAddOrDelete", "/api/member/favDelete",
            "/api/member/store_fav", "/api/member/message", "/api/member/messageRead",
            "/api/member/messageRemove", "/api/member/issue", "/api/member/myivt_list",
            "/api/member/team_sort", "/api/member/comms_list", "/api/member/withdraw_commission",
            "/api/member/withdraw_commission_log"};

    /** Codes sent by send_verify_code, by phone number, until used. */
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Random RANDOM = new Random();

    /** Score types of scores.json, as the score detail screen names them. */
    private static final Map<String, String> SCORE_TYPES = new HashMap<>();

    static {
        SCORE_TYPES.put("0", "其他类型");
        SCORE_TYPES.put("1", "签到积分");
        SCORE_TYPES.put("2", "注册积分");
        SCORE_TYPES.put("5", "团购积分");
        SCORE_TYPES.put("6", "积分兑换");
    }

    private final ShopServer.Store st;

    private MemberRoutes(ShopServer s) {
        st = s.store;
    }

    static void register(ShopServer s) {
        MemberRoutes routes = new MemberRoutes(s);
        for (String path : PATHS) {
            s.route(path, routes);
        }
    }

    /** The code last sent to this phone and not yet used, or null (what the SMS would carry). */
    public static String sentCode(String mobile) {
        synchronized (CODES) {
            return CODES.get(mobile);
        }
    }

    @Override
    public JsonElement handle(Request r) throws Exception {
        synchronized (st) {
            switch (r.path) {
                case "/api/login/act_login": return login(r);
                case "/api/login/register": return register(r);
                case "/api/login/send_verify_code": return sendCode(r);
                case "/api/city/charea": return cityList(r);
                case "/api/city/getCityGoods": return cityGoods(r);
                case "/api/city/index": return cityIndex(r);
                case "/api/city/posCity": return posCity(r);
                case "/api/city/setLocalCity": return setCity(r);
                case "/api/store/coupon_get": return couponGet(r);
                case "/api/store/goods": return storeGoods(r);
                case "/api/store/guanzhu": return follow(r);
                case "/api/store/index": return storeIndex(r);
                case "/api/store/info": return storeInfo(r);
                case "/api/store/lists": return storeList(r, false);
                case "/api/store/nearby": return storeList(r, true);
                case "/api/sign/action": return signAction(r);
                case "/api/sign/index": return signIndex(r);
                case "/api/score/index": return scoreList(r);
                case "/api/member/index": return memberIndex(r);
                case "/api/member/chmobile": return changeMobile(r);
                case "/api/member/chnickname": return changeNickname(r);
                case "/api/member/chpwd": return changePassword(r);
                case "/api/member/addressAdd": return addressAdd(r);
                case "/api/member/addressDefault": return addressDefault(r);
                case "/api/member/addressDelete": return addressDelete(r);
                case "/api/member/addressList": return addressList(r);
                case "/api/member/addressUpdate": return addressUpdate(r);
                case "/api/member/coupon": return coupons(r);
                case "/api/member/fav": return favs(r);
                case "/api/member/favAddOrDelete": return favToggle(r);
                case "/api/member/favDelete": return favDelete(r);
                case "/api/member/store_fav": return storeFavs(r);
                case "/api/member/message": return messages(r);
                case "/api/member/messageRead": return messageRead(r);
                case "/api/member/messageRemove": return messageRemove(r);
                case "/api/member/issue": return issue(r);
                case "/api/member/myivt_list": return fans(r);
                case "/api/member/team_sort": return teamSort(r);
                case "/api/member/comms_list": return commissions(r);
                case "/api/member/withdraw_commission": return withdraw(r);
                case "/api/member/withdraw_commission_log": return withdrawLog(r);
                default: throw new ApiError(404, "no such path");
            }
        }
    }

    // ---------------------------------------------------------------- login

    private JsonElement login(Request r) throws ApiError {
        String mobile = r.need("username");
        String password = r.need("password");
        JsonObject m = find(arr("members"), "mobile", mobile);
        if (m == null || !md5(password).equals(str(m, "password"))) {
            throw new ApiError(1, "账号或密码错误");
        }
        r.startSession(m);
        return loginAnswer(m, "登录成功");
    }

    private JsonElement loginAnswer(JsonObject m, String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("UID", str(m, "mid"));
        d.addProperty("UPSW", str(m, "password"));
        d.addProperty("UNAME", str(m, "nickname"));
        d.addProperty("avatar", str(m, "photo"));
        d.addProperty("ZONE", str(m, "zone"));
        d.addProperty("CITY", str(m, "city"));
        return ok(d, msg);
    }

    private JsonElement sendCode(Request r) throws ApiError {
        String mobile = r.need("mobile");
        checkMobile(mobile);
        if (find(arr("members"), "mobile", mobile) != null) {
            throw new ApiError(1, "该手机号已注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (CODES) {
            CODES.put(mobile, code);
        }
        System.out.println("[sms] " + mobile + " 验证码 " + code);
        return ok(null, "验证码已发送");
    }

    private JsonElement register(Request r) throws ApiError {
        String mobile = r.need("mobile");
        String code = r.need("verifycode");
        String password = r.need("password");
        checkMobile(mobile);
        JsonArray members = arr("members");
        if (find(members, "mobile", mobile) != null) {
            throw new ApiError(1, "该手机号已注册");
        }
        useCode(mobile, code);
        JsonObject m = new JsonObject();
        m.addProperty("mid", nextId(members, "mid"));
        m.addProperty("mobile", mobile);
        m.addProperty("password", md5(password));
        m.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        m.addProperty("photo", str(conf(), "photo"));
        m.addProperty("zone", "0");
        m.addProperty("city", "");
        m.addProperty("pid", "");
        m.addProperty("commission_total", "0.00");
        m.addProperty("commission", "0.00");
        m.addProperty("scomss", "0");
        m.addProperty("c_time", now());
        members.add(m);
        r.startSession(m);
        return loginAnswer(m, "注册成功");
    }

    private static void checkMobile(String mobile) throws ApiError {
        if (!mobile.matches("^1[0-9]{10}$")) {
            throw new ApiError(1, "请输入正确的手机号码");
        }
    }

    /** Refuses a code that is not the one last sent to this phone; a right one is used up. */
    private static void useCode(String mobile, String code) throws ApiError {
        synchronized (CODES) {
            if (!code.equals(CODES.get(mobile))) {
                throw new ApiError(1, "验证码错误");
            }
            CODES.remove(mobile);
        }
    }

    // ---------------------------------------------------------------- member centre

    private JsonElement memberIndex(Request r) throws ApiError {
        JsonObject m = r.needMember();
        String mid = str(m, "mid");
        JsonObject member = pick(m, "mid", "nickname", "photo", "mobile", "zone", "city");
        int unread = 0;
        for (JsonElement e : filter(arr("messages"), "mid", mid)) {
            if ("0".equals(str(e.getAsJsonObject(), "is_read"))) {
                unread++;
            }
        }
        int dfk = 0, dfh = 0, dsh = 0, dpj = 0, tk = 0;
        for (JsonElement e : filter(arr("orders"), "mid", mid)) {
            JsonObject o = e.getAsJsonObject();
            if ("1".equals(str(o, "deleted"))) {
                continue;
            }
            switch (str(o, "status_id")) {
                case "100": dfk++; break;
                case "101": dfh++; break;
                case "102": dsh++; break;
                case "110": if ("0".equals(str(o, "is_rate"))) dpj++; break;
                case "112": tk++; break;
                default: break;
            }
        }
        JsonObject d = new JsonObject();
        d.add("member", member);
        d.addProperty("commission_total", str(m, "commission_total"));
        d.addProperty("commission", str(m, "commission"));
        d.addProperty("scomss", str(m, "scomss"));
        d.addProperty("msgUnreadCount", String.valueOf(unread));
        d.addProperty("dfkCount", dfk);
        d.addProperty("dfhCount", dfh);
        d.addProperty("dshCount", dsh);
        d.addProperty("dpjCount", dpj);
        d.addProperty("tkCount", tk);
        return ShopServer.ok(d);
    }

    private JsonElement changeNickname(Request r) throws ApiError {
        JsonObject m = r.needMember();
        m.addProperty("nickname", r.need("nickname").trim());
        return ok(null, "修改成功");
    }

    private JsonElement changeMobile(Request r) throws ApiError {
        JsonObject m = r.needMember();
        String mobile = r.need("mobile");
        String code = r.need("sms_code");
        checkMobile(mobile);
        if (find(arr("members"), "mobile", mobile) != null) {
            throw new ApiError(1, "该手机号已注册");
        }
        useCode(mobile, code);
        m.addProperty("mobile", mobile);
        return ok(null, "修改成功");
    }

    private JsonElement changePassword(Request r) throws ApiError {
        JsonObject m = r.needMember();
        String pass1 = r.need("pass1");
        String pass2 = r.need("pass2");
        String old = r.param("oldpass") == null ? "" : r.param("oldpass");
        if (!pass1.equals(pass2)) {
            throw new ApiError(1, "两次密码输入不一致");
        }
        if (!md5(old).equals(str(m, "password"))) {
            throw new ApiError(1, "原密码错误");
        }
        m.addProperty("password", md5(pass1));
        JsonObject o = ok(null, "修改成功");
        o.addProperty("UPSW", str(m, "password"));
        return o;
    }

    // ---------------------------------------------------------------- addresses

    private JsonElement addressList(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        JsonArray out = new JsonArray();
        for (JsonElement e : filter(arr("addresses"), "mid", mid)) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = pick(a, "id", "name", "mobile");
            o.addProperty("area", regionName(str(a, "zone")));
            o.addProperty("city_id", str(a, "zone"));
            o.addProperty("address", str(a, "address"));
            o.addProperty("is_default", str(a, "is_default"));
            out.add(o);
        }
        return ShopServer.ok(out);
    }

    private JsonElement addressAdd(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        JsonArray all = arr("addresses");
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId(all, "id"));
        a.addProperty("mid", mid);
        fillAddress(a, r);
        a.addProperty("is_default", filter(all, "mid", mid).size() == 0 ? "1" : "0");
        all.add(a);
        return ok(null, "添加成功");
    }

    private JsonElement addressUpdate(Request r) throws ApiError {
        JsonObject a = mine("addresses", r.need("id"), r.needMember(), "地址不存在");
        fillAddress(a, r);
        return ok(null, "修改成功");
    }

    private void fillAddress(JsonObject a, Request r) throws ApiError {
        String name = r.need("name");
        String mobile = r.need("mobile");
        String zone = r.need("zone");
        String address = r.need("address");
        if (regionName(zone).isEmpty()) {
            throw new ApiError(1, "请选择所在地区");
        }
        a.addProperty("name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("zone", zone);
        a.addProperty("address", address);
    }

    private JsonElement addressDefault(Request r) throws ApiError {
        JsonObject m = r.needMember();
        JsonObject a = mine("addresses", r.need("id"), m, "地址不存在");
        for (JsonElement e : filter(arr("addresses"), "mid", str(m, "mid"))) {
            e.getAsJsonObject().addProperty("is_default", "0");
        }
        a.addProperty("is_default", "1");
        return ok(null, "设置成功");
    }

    /** The address list sends no UID/UPSW here: the address goes by its id (and owner, if sent). */
    private JsonElement addressDelete(Request r) throws ApiError {
        JsonArray all = arr("addresses");
        JsonObject a = find(all, "id", r.need("id"));
        JsonObject m = r.member();
        if (a == null || (m != null && !str(m, "mid").equals(str(a, "mid")))) {
            throw new ApiError(1, "地址不存在");
        }
        all.remove(a);
        return ok(null, "删除成功");
    }

    // ---------------------------------------------------------------- coupons

    private JsonElement coupons(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        String type = r.param("type") == null || r.param("type").isEmpty() ? "1" : r.param("type");
        List<String> wanted = Arrays.asList(type.split("\\|"));
        JsonArray out = new JsonArray();
        for (JsonObject c : newest(filter(arr("member_coupons"), "mid", mid), "id")) {
            String status = couponStatus(c);
            if (wanted.contains(status)) {
                JsonObject o = pick(c, "title", "discount", "need_amount", "end_time");
                o.addProperty("status", status);
                out.add(o);
            }
        }
        return ShopServer.ok(ShopServer.page(out, r));
    }

    /** 1 unused, 2 used, 3 expired (an unused one past its end time). */
    private static String couponStatus(JsonObject c) {
        String status = str(c, "status");
        if ("1".equals(status) && expired(str(c, "end_time"))) {
            return "3";
        }
        return status;
    }

    private static boolean expired(String endTime) {
        long end = toLong(endTime);
        return end != 0 && end < System.currentTimeMillis() / 1000;
    }

    private JsonElement couponGet(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        JsonObject c = find(arr("store_coupons"), "id", r.need("id"));
        if (c == null) {
            throw new ApiError(1, "优惠券不存在");
        }
        if (expired(str(c, "end_time"))) {
            throw new ApiError(1, "优惠券已过期");
        }
        JsonArray mineAll = arr("member_coupons");
        if (find(filter(mineAll, "mid", mid), "coupon_id", str(c, "id")) != null) {
            throw new ApiError(1, "您已领取过该优惠券");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId(mineAll, "id"));
        o.addProperty("mid", mid);
        o.addProperty("coupon_id", str(c, "id"));
        o.addProperty("title", str(c, "title"));
        o.addProperty("discount", str(c, "amount"));
        o.addProperty("need_amount", str(c, "need_amount"));
        o.addProperty("end_time", str(c, "end_time"));
        o.addProperty("status", "1");
        mineAll.add(o);
        return ok(null, "领取成功");
    }

    // ---------------------------------------------------------------- favourites

    private JsonElement favs(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        JsonArray out = new JsonArray();
        for (JsonObject f : newest(filter(arr("favs"), "mid", mid), "c_time")) {
            JsonObject g = find(arr("goods"), "id", str(f, "goods_id"));
            if (g == null) {
                continue;
            }
            JsonObject o = pick(f, "id", "mid", "goods_id");
            o.addProperty("goods_name", str(g, "name"));
            o.addProperty("goods_thumb", str(g, "thumb"));
            o.addProperty("goods_team_price", str(g, "team_price"));
            o.addProperty("goods_team_num", str(g, "team_num"));
            out.add(o);
        }
        return ShopServer.ok(list(ShopServer.page(out, r)));
    }

    /** Adds the goods to the favourites, or takes it out: data "1" when it is out. */
    private JsonElement favToggle(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        String goodsId = r.need("id");
        if (find(arr("goods"), "id", goodsId) == null) {
            throw new ApiError(1, "商品不存在");
        }
        JsonArray all = arr("favs");
        JsonObject f = find(filter(all, "mid", mid), "goods_id", goodsId);
        if (f != null) {
            all.remove(f);
            return ok(new JsonPrimitive("1"), "取消收藏");
        }
        f = new JsonObject();
        f.addProperty("id", nextId(all, "id"));
        f.addProperty("mid", mid);
        f.addProperty("goods_id", goodsId);
        f.addProperty("c_time", now());
        all.add(f);
        return ok(new JsonPrimitive("0"), "收藏成功");
    }

    private JsonElement favDelete(Request r) throws ApiError {
        JsonObject f = mine("favs", r.need("id"), r.needMember(), "收藏不存在");
        arr("favs").remove(f);
        return ok(null, "取消收藏成功");
    }

    private JsonElement storeFavs(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        JsonArray out = new JsonArray();
        for (JsonObject f : newest(filter(arr("store_favs"), "mid", mid), "c_time")) {
            JsonObject s = find(arr("stores"), "id", str(f, "store_id"));
            if (s == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("sid", str(s, "id"));
            o.addProperty("store_name", str(s, "name"));
            o.addProperty("store_logo", str(s, "logo"));
            o.addProperty("store_fav_num", String.valueOf(filter(arr("store_favs"), "store_id", str(s, "id")).size()));
            out.add(o);
        }
        return ShopServer.ok(list(ShopServer.page(out, r)));
    }

    // ---------------------------------------------------------------- messages

    private JsonElement messages(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        JsonArray out = new JsonArray();
        for (JsonObject m : newest(filter(arr("messages"), "mid", mid), "c_time")) {
            out.add(pick(m, "id", "message_title", "message_content"));
        }
        return ShopServer.ok(list(ShopServer.page(out, r)));
    }

    private JsonElement messageRead(Request r) throws ApiError {
        mine("messages", r.need("id"), r.needMember(), "消息不存在").addProperty("is_read", "1");
        return ok(null, "ok");
    }

    private JsonElement messageRemove(Request r) throws ApiError {
        JsonObject m = mine("messages", r.need("id"), r.needMember(), "消息不存在");
        arr("messages").remove(m);
        return ok(null, "删除成功");
    }

    // ---------------------------------------------------------------- teams: publish, ranking, fans

    /** Publishes a text for one of the member's teams (order_id carries the team id). */
    private JsonElement issue(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        JsonObject team = find(arr("teams"), "id", r.need("order_id"));
        String desc = r.param("square_desc") == null ? "" : r.param("square_desc").trim();
        if (team == null || !teamMids(team).contains(mid)) {
            throw new ApiError(1, "拼团不存在");
        }
        if (desc.isEmpty()) {
            throw new ApiError(1, "请输入发布内容");
        }
        team.addProperty("square_desc", desc);
        team.addProperty("square_time", now());
        return ok(null, "发布成功");
    }

    private static List<String> teamMids(JsonObject team) {
        List<String> mids = new ArrayList<>();
        mids.add(str(team, "mid"));
        if (team.has("members")) {
            for (JsonElement e : team.getAsJsonArray("members")) {
                mids.add(str(e.getAsJsonObject(), "mid"));
            }
        }
        return mids;
    }

    /** Members ranked by the teams they took part in (teams.json). */
    private JsonElement teamSort(Request r) throws ApiError {
        JsonObject me = r.needMember();
        final Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonElement e : arr("teams")) {
            for (String mid : new LinkedHashSet<>(teamMids(e.getAsJsonObject()))) {
                count.put(mid, count.containsKey(mid) ? count.get(mid) + 1 : 1);
            }
        }
        List<String> ranked = new ArrayList<>(count.keySet());
        Collections.sort(ranked, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int c = count.get(b) - count.get(a);
                return c != 0 ? c : Long.compare(toLong(a), toLong(b));
            }
        });
        JsonArray list = new JsonArray();
        for (String mid : ranked) {
            JsonObject m = find(arr("members"), "mid", mid);
            if (m != null && list.size() < 10) {
                JsonObject o = pick(m, "nickname", "photo");
                o.addProperty("num", String.valueOf(count.get(mid)));
                list.add(o);
            }
        }
        String mid = str(me, "mid");
        JsonObject d = new JsonObject();
        d.addProperty("photo", str(me, "photo"));
        d.addProperty("sort", ranked.contains(mid) ? String.valueOf(ranked.indexOf(mid) + 1) : "未上榜");
        d.addProperty("sort_num", String.valueOf(count.containsKey(mid) ? count.get(mid) : 0));
        d.addProperty("note", str(conf(), "rank_note"));
        d.add("list", list);
        return ShopServer.ok(d);
    }

    /** The members this member invited (their pid). */
    private JsonElement fans(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        List<JsonObject> fans = newest(filter(arr("members"), "pid", mid), "c_time");
        JsonArray out = new JsonArray();
        for (JsonObject f : fans) {
            JsonObject o = new JsonObject();
            o.addProperty("username", str(f, "nickname"));
            o.addProperty("photo", str(f, "photo"));
            o.addProperty("c_time", date(str(f, "c_time")));
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("ivt_count", String.valueOf(fans.size()));
        d.add("list", ShopServer.page(out, r));
        return ShopServer.ok(d);
    }

    // ---------------------------------------------------------------- commission

    private JsonElement commissions(Request r) throws ApiError {
        JsonObject m = r.needMember();
        JsonArray out = new JsonArray();
        for (JsonObject c : newest(filter(arr("comms"), "mid", str(m, "mid")), "c_time")) {
            JsonObject o = pick(c, "title", "commission");
            o.addProperty("c_time", date(str(c, "c_time")));
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("commission_total", str(m, "commission_total"));
        d.addProperty("commission", str(m, "commission"));
        d.add("list", ShopServer.page(out, r));
        return ShopServer.ok(d);
    }

    /** Takes the amount off the member's commission, within the limits getCon gives the app. */
    private JsonElement withdraw(Request r) throws ApiError {
        JsonObject m = r.needMember();
        String type = r.need("type");
        String realname = r.need("realname");
        String account = r.need("account");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.need("amount").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(1, "请输入正确的提现金额");
        }
        if (amount.signum() <= 0) {
            throw new ApiError(1, "请输入正确的提现金额");
        }
        JsonObject limits = withdrawLimits();
        String min = str(limits, "comm_limit_min");
        String max = str(limits, "comm_limit_max");
        if ((!min.isEmpty() && amount.compareTo(new BigDecimal(min)) < 0)
                || (!max.isEmpty() && amount.compareTo(new BigDecimal(max)) > 0)) {
            throw new ApiError(1, "提现金额须在" + min + "-" + max + "元之间");
        }
        BigDecimal left = new BigDecimal(str(m, "commission"));
        if (amount.compareTo(left) > 0) {
            throw new ApiError(1, "可提现佣金不足");
        }
        m.addProperty("commission", left.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonArray all = arr("withdrawals");
        JsonObject w = new JsonObject();
        w.addProperty("id", nextId(all, "id"));
        w.addProperty("mid", str(m, "mid"));
        w.addProperty("type", type);
        w.addProperty("realname", realname);
        w.addProperty("account", account);
        w.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        w.addProperty("status", "0");
        w.addProperty("c_time", now());
        all.add(w);
        return ok(null, "提现申请已提交");
    }

    /** The catalogue's getCon config (comm_limit_min / comm_limit_max), or no limits. */
    private JsonObject withdrawLimits() {
        try {
            return st.object("config");
        } catch (IllegalStateException e) {
            return new JsonObject();
        }
    }

    private JsonElement withdrawLog(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        List<JsonObject> mine = newest(filter(arr("withdrawals"), "mid", mid), "c_time");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray out = new JsonArray();
        for (JsonObject w : mine) {
            total = total.add(new BigDecimal(str(w, "amount")));
            JsonObject o = pick(w, "amount", "account");
            o.addProperty("status_name", "1".equals(str(w, "status")) ? "已到账" : "审核中");
            o.addProperty("c_time", date(str(w, "c_time")));
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        d.add("list", ShopServer.page(out, r));
        return ShopServer.ok(d);
    }

    // ---------------------------------------------------------------- sign-in and scores

    private JsonElement signIndex(Request r) {
        JsonObject d = new JsonObject();
        d.addProperty("rule", str(conf(), "sign_rule"));
        JsonObject m = r.member();
        if (m == null) {
            return ok(d, "请先登录");
        }
        List<JsonObject> scores = newest(filter(arr("scores"), "mid", str(m, "mid")), "c_time");
        JsonObject score = new JsonObject();
        score.addProperty("signed", signedToday(scores));
        score.addProperty("total_left", String.valueOf(sum(scores, null)));
        score.addProperty("score_1", String.valueOf(sum(scores, "1")));
        score.addProperty("score_5", String.valueOf(sum(scores, "5")));
        JsonArray logs = new JsonArray();
        for (JsonObject s : scores) {
            if ("1".equals(str(s, "type"))) {
                JsonObject o = new JsonObject();
                o.addProperty("amount", str(s, "score"));
                o.addProperty("c_time", str(s, "c_time"));
                logs.add(o);
            }
        }
        d.add("score", score);
        d.add("logs", logs);
        return ShopServer.ok(d);
    }

    /** Once a day: a sign-in score (type 1) of the configured amount. */
    private JsonElement signAction(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        JsonArray all = arr("scores");
        if (signedToday(newest(filter(all, "mid", mid), "c_time"))) {
            throw new ApiError(1, "今天已签到");
        }
        int amount = conf().get("sign_score").getAsInt();
        JsonObject s = new JsonObject();
        s.addProperty("id", nextId(all, "id"));
        s.addProperty("mid", mid);
        s.addProperty("type", "1");
        s.addProperty("score", amount);
        s.addProperty("remark", "每日签到");
        s.addProperty("c_time", now());
        all.add(s);
        JsonObject d = new JsonObject();
        d.addProperty("score", amount);
        return ok(d, "签到成功");
    }

    private static boolean signedToday(List<JsonObject> scores) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long dayStart = c.getTimeInMillis() / 1000;
        for (JsonObject s : scores) {
            if ("1".equals(str(s, "type")) && toLong(str(s, "c_time")) >= dayStart) {
                return true;
            }
        }
        return false;
    }

    /** The sum of the scores, of one type or (type null) of all. */
    private static long sum(List<JsonObject> scores, String type) {
        long total = 0;
        for (JsonObject s : scores) {
            if (type == null || type.equals(str(s, "type"))) {
                total += toLong(str(s, "score"));
            }
        }
        return total;
    }

    private JsonElement scoreList(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        String type = r.param("type");
        List<JsonObject> scores = newest(filter(arr("scores"), "mid", mid), "c_time");
        JsonArray out = new JsonArray();
        for (JsonObject s : scores) {
            if (type == null || type.isEmpty() || type.equals(str(s, "type"))) {
                long n = toLong(str(s, "score"));
                JsonObject o = new JsonObject();
                o.addProperty("remark", str(s, "remark") + " " + (n > 0 ? "+" : "") + n);
                o.addProperty("score_type", SCORE_TYPES.containsKey(str(s, "type")) ? SCORE_TYPES.get(str(s, "type")) : "其他类型");
                o.addProperty("c_time", str(s, "c_time"));
                out.add(o);
            }
        }
        JsonObject score = new JsonObject();
        score.addProperty("total_left", String.valueOf(sum(scores, null)));
        JsonObject d = new JsonObject();
        d.add("score", score);
        d.add("list", ShopServer.page(out, r));
        return ShopServer.ok(d);
    }

    // ---------------------------------------------------------------- cities

    private JsonElement cityList(Request r) {
        JsonObject m = r.member();
        List<JsonObject> cities = new ArrayList<>();
        for (JsonElement e : arr("cities")) {
            cities.add(e.getAsJsonObject());
        }
        Collections.sort(cities, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(a, "pin").compareTo(str(b, "pin"));
            }
        });
        JsonArray pins = new JsonArray();
        JsonArray hot = new JsonArray();
        JsonObject pinList = new JsonObject();
        for (JsonObject c : cities) {
            String pin = str(c, "pin");
            if (!pinList.has(pin)) {
                pins.add(pin);
                pinList.add(pin, new JsonArray());
            }
            pinList.getAsJsonArray(pin).add(pick(c, "id", "name", "pin"));
            if ("1".equals(str(c, "hot"))) {
                hot.add(pick(c, "id", "name"));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("local_city", m == null ? "" : str(m, "city"));
        d.add("pin", pins);
        d.add("hot_list", hot);
        d.add("pin_list", pinList);
        return ShopServer.ok(d);
    }

    private JsonElement setCity(Request r) throws ApiError {
        JsonObject m = r.needMember();
        JsonObject city = find(arr("cities"), "id", r.need("id"));
        if (city == null) {
            throw new ApiError(1, "该城市暂未开通");
        }
        return moveTo(m, city);
    }

    /** The city the location names ("广州市", or "广州"), for the member. */
    private JsonElement posCity(Request r) throws ApiError {
        JsonObject m = r.needMember();
        String name = r.need("city").trim();
        for (JsonElement e : arr("cities")) {
            JsonObject c = e.getAsJsonObject();
            String cn = str(c, "name");
            if (cn.equals(name) || cn.equals(name + "市")) {
                return moveTo(m, c);
            }
        }
        throw new ApiError(1, "当前城市暂未开通");
    }

    private JsonElement moveTo(JsonObject m, JsonObject city) {
        m.addProperty("zone", str(city, "id"));
        m.addProperty("city", str(city, "name"));
        JsonObject d = new JsonObject();
        d.addProperty("zone", str(city, "id"));
        d.addProperty("city", str(city, "name"));
        return ok(d, "ok");
    }

    /** The same-city page of a category (cid "0" the main one): banners, entries, ads, categories. */
    private JsonElement cityIndex(Request r) throws ApiError {
        String cid = r.param("cid") == null || r.param("cid").isEmpty() ? "0" : r.param("cid");
        if (!"0".equals(cid) && find(arr("store_cats"), "id", cid) == null) {
            throw new ApiError(1, "分类不存在");
        }
        JsonArray thumb = new JsonArray();
        JsonArray nav = new JsonArray();
        JsonArray ad = new JsonArray();
        for (JsonElement e : filter(arr("city_index"), "cid", cid)) {
            JsonObject c = e.getAsJsonObject();
            switch (str(c, "kind")) {
                case "thumb":
                    thumb.add(pick(c, "path", "anurl"));
                    break;
                case "nav":
                    JsonObject n = pick(c, "id", "title", "anurl");
                    JsonObject img = new JsonObject();
                    img.addProperty("path", str(c, "path"));
                    n.add("img", img);
                    nav.add(n);
                    break;
                default:
                    ad.add(pick(c, "title", "path", "anurl"));
                    break;
            }
        }
        JsonObject d = new JsonObject();
        d.add("thumb", thumb);
        d.add("nav", nav);
        d.add("ad", ad);
        d.add("cat_list", catList());
        return ShopServer.ok(d);
    }

    /** Goods of the stores in the zone (the member's city when none is sent), of a category. */
    private JsonElement cityGoods(Request r) throws ApiError {
        String zone = r.param("zone");
        if (zone == null || zone.isEmpty() || "0".equals(zone)) {
            JsonObject m = r.member();
            zone = m == null ? "" : str(m, "zone");
        }
        String cid = r.param("cid");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject s = find(arr("stores"), "id", str(g, "store_id"));
            if (s != null && zone.equals(str(s, "zone"))
                    && (cid == null || cid.isEmpty() || "0".equals(cid) || cid.equals(str(s, "cat_id")))) {
                JsonObject o = pick(g, "id", "name", "thumb", "team_price", "team_num");
                o.addProperty("sell", toLong(str(g, "sell")));
                out.add(o);
            }
        }
        return ShopServer.ok(list(ShopServer.page(out, r)));
    }

    // ---------------------------------------------------------------- stores

    private JsonObject needStore(Request r) throws ApiError {
        JsonObject s = find(arr("stores"), "id", r.need("bid"));
        if (s == null) {
            throw new ApiError(1, "店铺不存在");
        }
        return s;
    }

    private JsonElement storeIndex(Request r) throws ApiError {
        JsonObject s = needStore(r);
        String sid = str(s, "id");
        JsonObject m = r.member();
        String mid = m == null ? null : str(m, "mid");
        JsonArray goods = filter(arr("goods"), "store_id", sid);
        JsonObject business = pick(s, "name", "logo");
        business.addProperty("sell_total", String.valueOf(sells(goods)));
        business.add("ad", s.get("ad").deepCopy());
        JsonArray coupons = new JsonArray();
        JsonArray taken = filter(arr("member_coupons"), "mid", mid);
        for (JsonElement e : filter(arr("store_coupons"), "store_id", sid)) {
            JsonObject c = e.getAsJsonObject();
            if (!expired(str(c, "end_time"))) {
                JsonObject o = pick(c, "id", "amount", "need_amount", "end_time");
                o.addProperty("is_has", find(taken, "coupon_id", str(c, "id")) != null ? "1" : "0");
                coupons.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("kf_online", str(s, "kf_online"));
        d.addProperty("goods_total", String.valueOf(goods.size()));
        d.addProperty("is_fav", find(filter(arr("store_favs"), "mid", mid), "store_id", sid) != null);
        d.add("business", business);
        d.add("coupon", coupons);
        return ShopServer.ok(d);
    }

    /** Follows the store, or stops following it; the app tells the two by the message. */
    private JsonElement follow(Request r) throws ApiError {
        String mid = str(r.needMember(), "mid");
        String sid = str(needStore(r), "id");
        JsonArray all = arr("store_favs");
        JsonObject f = find(filter(all, "mid", mid), "store_id", sid);
        if (f != null) {
            all.remove(f);
            return ok(null, "取消成功");
        }
        f = new JsonObject();
        f.addProperty("id", nextId(all, "id"));
        f.addProperty("mid", mid);
        f.addProperty("store_id", sid);
        f.addProperty("c_time", now());
        all.add(f);
        return ok(null, "关注成功");
    }

    private static final String[] STORE_GOODS_KEYS = {"id", "typeid", "name", "price", "team_price",
            "discount_price", "thumb", "team_num", "team_people_num", "luck_num", "end_time", "start_time", "run_time"};

    /** The store's goods, each as the catalogue's goods lists show it. */
    private JsonElement storeGoods(Request r) throws ApiError {
        JsonObject s = needStore(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : filter(arr("goods"), "store_id", str(s, "id"))) {
            out.add(pick(CatalogueRoutes.listItem(e.getAsJsonObject()), STORE_GOODS_KEYS));
        }
        return ShopServer.ok(list(ShopServer.page(out, r)));
    }

    private JsonElement storeInfo(Request r) throws ApiError {
        JsonObject s = needStore(r);
        JsonObject business = pick(s, "name", "note", "qrcode", "c_time");
        business.addProperty("zone", regionName(str(s, "zone")));
        business.add("brand", s.get("brand").deepCopy());
        JsonObject d = new JsonObject();
        d.add("business", business);
        return ShopServer.ok(d);
    }

    /** The store street (by id) or the stores nearest the longitude/latitude sent, of a category. */
    private JsonElement storeList(Request r, boolean nearby) {
        String cid = r.param("cid");
        final double lng = toDouble(r.param("longitude"));
        final double lat = toDouble(r.param("latitude"));
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : arr("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (cid == null || cid.isEmpty() || cid.equals(str(s, "cat_id"))) {
                stores.add(s);
            }
        }
        if (nearby) {
            Collections.sort(stores, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(km(a, lng, lat), km(b, lng, lat));
                }
            });
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : stores) {
            JsonArray goods = filter(arr("goods"), "store_id", str(s, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", toLong(str(s, "id")));
            o.addProperty("name", str(s, "name"));
            o.addProperty("logo", str(s, "logo"));
            o.addProperty("goods_num", String.valueOf(goods.size()));
            o.addProperty("goods_sale", String.valueOf(sells(goods)));
            if (nearby) {
                double km = km(s, lng, lat);
                o.addProperty("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km));
            }
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("cat_list", catList());
        d.add("list", ShopServer.page(out, r));
        return ShopServer.ok(d);
    }

    /** Great-circle distance in km from the point to the store. */
    private static double km(JsonObject s, double lng, double lat) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(toDouble(str(s, "latitude")));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(toDouble(str(s, "longitude")) - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonArray catList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("store_cats")) {
            out.add(pick(e.getAsJsonObject(), "id", "catname"));
        }
        return out;
    }

    private static long sells(JsonArray goods) {
        long n = 0;
        for (JsonElement e : goods) {
            n += toLong(str(e.getAsJsonObject(), "sell"));
        }
        return n;
    }

    // ---------------------------------------------------------------- helpers

    private JsonArray arr(String name) {
        return st.array(name);
    }

    private JsonObject conf() {
        return st.object("member_config");
    }

    /** The object of this id in the doc that belongs to the member, or the refusal. */
    private JsonObject mine(String doc, String id, JsonObject member, String notFound) throws ApiError {
        JsonObject o = find(arr(doc), "id", id);
        if (o == null || !str(member, "mid").equals(str(o, "mid"))) {
            throw new ApiError(1, notFound);
        }
        return o;
    }

    /** "广东省 广州市 越秀区" for an area id of regions.json (a city id gives two names), or "". */
    private String regionName(String id) {
        for (JsonElement p : arr("regions")) {
            JsonObject province = p.getAsJsonObject();
            for (JsonElement c : province.getAsJsonArray("sub")) {
                JsonObject city = c.getAsJsonObject();
                String two = str(province, "name") + " " + str(city, "name");
                if (id.equals(str(city, "id"))) {
                    return two;
                }
                for (JsonElement a : city.getAsJsonArray("sub")) {
                    if (id.equals(str(a.getAsJsonObject(), "id"))) {
                        return two + " " + str(a.getAsJsonObject(), "name");
                    }
                }
            }
        }
        return "";
    }

    /** The next id after the largest of the array's (ids are digits). */
    private static String nextId(JsonArray all, String key) {
        long max = 0;
        for (JsonElement e : all) {
            max = Math.max(max, toLong(str(e.getAsJsonObject(), key)));
        }
        return String.valueOf(max + 1);
    }

    /** The objects, newest (largest key) first. */
    private static List<JsonObject> newest(JsonArray all, final String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) {
            out.add(e.getAsJsonObject());
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(toLong(str(b, key)), toLong(str(a, key)));
            }
        });
        return out;
    }

    /** A new object with copies of these keys of o (those it has). */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }

    /** {"list": items} */
    private static JsonObject list(JsonArray items) {
        JsonObject d = new JsonObject();
        d.add("list", items);
        return d;
    }

    private static JsonObject ok(JsonElement data, String msg) {
        JsonObject o = ShopServer.ok(data);
        o.addProperty("msg", msg);
        return o;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Unix seconds as "yyyy-MM-dd HH:mm". */
    private static String date(String secs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(toLong(secs) * 1000L));
    }

    private static long toLong(String s) {
        try {
            return new BigDecimal(s.trim()).longValue();
        } catch (Exception e) {
            return 0;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
