/*
 * Stand-in backend, part 3 (see RebateServer): the app's login, profile, setting, money, friend, order, message,
 * red-packet, payment-preorder and upload endpoints.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static backend.RebateServer.*;

final class Account {

    private static final Random RANDOM = new Random();
    private static final Set<String> PRIVATE = new HashSet<>(Arrays.asList(
            "openId", "parentId", "payPass", "t", "payFails", "payFailDay", "shareViewedAt"));

    private Account() {
    }

    static void point(RebateServer s, JsonObject u, int n, int type) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", i(u, "id"));
        p.addProperty("pointCount", n);
        p.addProperty("pointType", type);
        s.add("points", p);
        u.addProperty("totalPointCount", i(u, "totalPointCount") + n);
    }

    static JsonObject byPhone(RebateServer s, String phone) {
        return phone.isEmpty() ? null : s.user(phone);
    }

    static JsonObject byId(RebateServer s, int id) {
        return s.first("users", u -> i(u, "id") == id);
    }

    static JsonObject byInviteCode(RebateServer s, String code) {
        return code.isEmpty() ? null : s.first("users", u -> s(u, "promotionCode").equalsIgnoreCase(code));
    }

    static JsonObject newUser(RebateServer s, String phone, String openId, int parentId, String qq, String wx) {
        JsonObject u = new JsonObject();
        int id = s.nextId("users");
        u.addProperty("id", id);
        u.addProperty("phoneNum", phone);
        u.addProperty("nickName", phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : "微信用户");
        u.addProperty("avatarUrl", s.IMG + "avatar-" + id + ".png");
        u.addProperty("openId", openId);
        u.addProperty("parentId", parentId);
        u.addProperty("userLevel", 1);
        u.addProperty("promotionCode", "RB" + (1000 + id));
        u.addProperty("qq", qq);
        u.addProperty("wx", wx);
        for (String k : new String[]{"validAmount", "realValidAmount", "totalAmount", "willReceiveAmount"}) u.addProperty(k, "0.00");
        u.addProperty("maxPointCount", 1000);
        s.add("users", u);
        point(s, u, i(s.cfg("server"), "registerPoint"), 4);
        return u;
    }

    /** Issues a token; the tag is "token_type" with type 1 for a user created by this login. */
    static JsonObject login(RebateServer s, JsonObject u, String phone, boolean created) {
        String token = newToken();
        s.tokens.put(token, i(u, "id"));
        s.codes.remove(phone);
        return res(0, token + "_" + (created ? 1 : 0));
    }

    /** 0 when the code is the last one sent to the phone and still fresh, 1 when wrong, 2 when expired. */
    static int checkCode(RebateServer s, String phone, String code) {
        if (code.isEmpty() || !code.equals(s.codes.get(phone))) return 1;
        return System.currentTimeMillis() - s.codeTimes.get(phone) > i(s.cfg("server"), "codeMinutes") * MIN ? 2 : 0;
    }

    static JsonObject codeRes(int c) {
        return res(c, c == 0 ? "" : c == 1 ? "验证码错误" : "验证码超时");
    }

    static void setIfGiven(JsonObject u, String k, String v) {
        if (!v.isEmpty()) u.addProperty(k, v);
    }

    static int pointsToday(RebateServer s, int uid, int type) {
        int n = 0;
        for (JsonObject p : s.where("points", x -> i(x, "userId") == uid && i(x, "pointType") == type && today(l(x, "t"))))
            n += i(p, "pointCount");
        return n;
    }

    static JsonObject userView(RebateServer s, JsonObject u) {
        JsonObject o = ok();
        for (Map.Entry<String, JsonElement> e : u.entrySet())
            if (!PRIVATE.contains(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        o.addProperty("hasPayPass", s(u, "payPass").isEmpty() ? 0 : 1);
        o.addProperty("hasWx", s(u, "openId").isEmpty() ? 0 : 1);
        o.addProperty("parentUserLevel", i(byId(s, i(u, "parentId")), "userLevel"));
        o.addProperty("todayArticlePointCount", pointsToday(s, i(u, "id"), 1));
        o.addProperty("todayVideoPointCount", pointsToday(s, i(u, "id"), 2));
        o.addProperty("todayCommentPointCount", pointsToday(s, i(u, "id"), 3));
        o.addProperty("todaySharePointCount", pointsToday(s, i(u, "id"), 7));
        return o;
    }

    static List<JsonObject> children(RebateServer s, int uid) {
        return s.where("users", u -> i(u, "parentId") == uid && uid != 0);
    }

    static List<JsonObject> grandChildren(RebateServer s, int uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : children(s, uid)) l.addAll(children(s, i(c, "id")));
        return l;
    }

    static JsonObject friends(RebateServer s, Req r, List<JsonObject> l, int gen) {
        JsonArray a = new JsonArray();
        for (JsonObject f : page(l, r, true)) {
            int fid = i(f, "id");
            BigDecimal income = BigDecimal.ZERO.setScale(2);
            for (JsonObject x : s.where("income", x -> i(x, "userId") == r.uid() && i(x, "fromUserId") == fid))
                income = income.add(money(s(x, "amount")));
            JsonObject b = pick(f, "avatarUrl", "name=nickName", "qq", "wx", "regDate=t");
            b.addProperty("friendCount", children(s, fid).size());
            b.addProperty("friendGeneration", gen > 0 ? gen : i(f, "parentId") == r.uid() ? 1 : 2);
            b.addProperty("income", income.toPlainString());
            b.addProperty("orderCount", s.where("orders", o -> i(o, "userId") == fid).size());
            a.add(b);
        }
        return ok("friendList", a);
    }

    static JsonObject orders(RebateServer s, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) {
            JsonObject p = Shop.product(s, s(o, "productId"));
            JsonObject v = pick(o, "storeType", "brokerage", "orderCode", "status");
            v.addProperty("imgUrl", s(p, "imgUrl"));
            v.addProperty("title", s(p, "name"));
            v.addProperty("oldPrice", s(p, "newPrice"));
            a.add(v);
        }
        return ok("orderList", a);
    }

    static JsonObject withdraw(RebateServer s, Req r, int type, String account) {
        JsonObject u = r.user, sv = s.cfg("server");
        int limit = i(sv, "payPassTries");
        Calendar c = Calendar.getInstance();
        String day = c.get(Calendar.YEAR) + "-" + c.get(Calendar.DAY_OF_YEAR);
        if (!day.equals(s(u, "payFailDay"))) {
            u.addProperty("payFailDay", day);
            u.addProperty("payFails", 0);
        }
        int fails = i(u, "payFails");
        if (fails >= limit) return res(11, String.valueOf(fails));
        if (s(u, "payPass").isEmpty() || !s(u, "payPass").equals(r.b("withdrawPass"))) {
            u.addProperty("payFails", ++fails);
            return fails >= limit ? res(11, String.valueOf(fails)) : res(10, fails + "," + limit);
        }
        BigDecimal amount = money(r.b("amount"));
        if (amount.signum() <= 0) return res(1, "金额错误");
        if (amount.compareTo(money(s(u, "realValidAmount"))) > 0) return res(9, "余额不足");
        if (s.where("withdrawals", w -> i(w, "userId") == r.uid() && today(l(w, "t"))).size() >= i(sv, "dailyWithdrawLimit"))
            return res(12, "今日提现次数已达上限");
        if (account.isEmpty()) return res(13, "没有提现账户");
        addMoney(u, "realValidAmount", amount.negate());
        addMoney(u, "validAmount", amount.negate());
        JsonObject w = new JsonObject();
        w.addProperty("userId", r.uid());
        w.addProperty("amount", amount.toPlainString());
        w.addProperty("withdrawType", type);
        w.addProperty("withdrawStatus", 0);
        w.addProperty("tag", "");
        w.addProperty("account", account);
        s.add("withdrawals", w);
        return ok();
    }

    static JsonObject round(RebateServer s, int id) {
        return s.first("hongbao", h -> i(h, "id") == id);
    }

    static void register(RebateServer s) {
        s.on("POST app/phone/sendcode", false, r -> {
            String phone = r.b("phoneNum");
            if (!phone.matches("1\\d{10}")) return res(1, "手机号格式错误");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.codes.put(phone, code);
            s.codeTimes.put(phone, System.currentTimeMillis());
            System.out.println("[stand-in SMS] code for " + phone + ": " + code);
            return ok();
        });
        s.on("POST app/phone/validcode", false, r -> {
            int c = checkCode(s, r.b("phoneNum"), r.b("verCode"));
            if (c == 0) s.verified.put(r.b("phoneNum"), System.currentTimeMillis());
            return codeRes(c);
        });
        s.on("GET app/checkphone", false, r -> {
            JsonObject u = byPhone(s, r.q("phoneNum"));
            return ok("phoneExist", u == null ? 0 : 1, "hasQq", s(u, "qq").isEmpty() ? 0 : 1, "hasWx", s(u, "wx").isEmpty() ? 0 : 1);
        });
        s.on("POST app/isphoneexist", false, r -> res(0, byPhone(s, r.b("phoneNum")) == null ? "0" : "1"));
        s.on("POST app/login/phonelogin", false, r -> {
            String phone = r.b("phoneNum");
            int c = checkCode(s, phone, r.b("verCode"));
            if (c != 0) return codeRes(c);
            JsonObject u = byPhone(s, phone);
            if (u != null) {
                setIfGiven(u, "qq", r.b("qqCount"));
                setIfGiven(u, "wx", r.b("wxCount"));
                return login(s, u, phone, false);
            }
            JsonObject parent = byInviteCode(s, r.b("promotionCode"));
            if (parent == null) return res(50, "邀请码错误");
            return login(s, newUser(s, phone, "", i(parent, "id"), r.b("qqCount"), r.b("wxCount")), phone, true);
        });
        s.on("POST app/login/wxlogin", false, r -> {
            String openId = r.b("openId");
            JsonObject u = openId.isEmpty() ? null : s.first("users", x -> s(x, "openId").equals(openId));
            if (u == null) return res(101, "微信未注册");
            if (s(u, "phoneNum").isEmpty()) return res(104, "未绑定手机");
            return login(s, u, "", false);
        });
        s.on("POST app/login/bindphone", false, r -> {
            String phone = r.b("phoneNum"), openId = r.b("openId");
            if (openId.isEmpty()) return res(3, "缺少openId");
            int c = checkCode(s, phone, r.b("verCode"));
            if (c != 0) return codeRes(c);
            JsonObject u = byPhone(s, phone), wxUser = s.first("users", x -> s(x, "openId").equals(openId));
            boolean created = false;
            if (u != null) {
                if (wxUser != null && wxUser != u) wxUser.addProperty("openId", "");
                u.addProperty("openId", openId);
            } else if (wxUser != null) {
                u = wxUser;
                u.addProperty("phoneNum", phone);
            } else {
                JsonObject parent = byInviteCode(s, r.b("promotionCode"));
                if (parent == null) return res(50, "邀请码错误");
                u = newUser(s, phone, openId, i(parent, "id"), "", "");
                created = true;
            }
            setIfGiven(u, "qq", r.b("qq"));
            setIfGiven(u, "wx", r.b("wx"));
            return login(s, u, phone, created);
        });
        s.on("POST app/login/logout", true, r -> {
            s.tokens.values().removeIf(v -> v == r.uid());
            return ok();
        });

        s.on("GET app/profile/basicinfo", true, r -> userView(s, r.user));
        s.on("POST app/setting/nickname", true, r -> {
            String n = r.b("newNickName");
            if (n.isEmpty() || n.length() > 20) return res(1, "昵称不能为空或超过20字符");
            r.user.addProperty("nickName", n);
            return ok();
        });
        s.on("POST app/setting/avatar", true, r -> {
            if (r.b("newAvatarUrl").isEmpty()) return res(1, "头像地址为空");
            r.user.addProperty("avatarUrl", r.b("newAvatarUrl"));
            return ok();
        });
        s.on("POST app/setting/paypass", true, r -> {
            Long v = s.verified.get(s(r.user, "phoneNum"));
            if (v == null || System.currentTimeMillis() - v > i(s.cfg("server"), "codeMinutes") * MIN) return codeRes(2);
            if (r.b("newPayPass").length() != 6) return res(3, "提现密码只能为6位");
            r.user.addProperty("payPass", r.b("newPayPass"));
            return ok();
        });
        s.on("POST app/setting/bindphone", true, r -> {
            String phone = r.b("newPhoneNum");
            if (!r.b("oldPhoneNum").equals(s(r.user, "phoneNum"))) return res(3, "原手机号不符");
            JsonObject other = byPhone(s, phone);
            if (other != null && other != r.user) return res(4, "手机号已被使用");
            int c = checkCode(s, phone, r.b("newPhoneVerCode"));
            if (c != 0) return codeRes(c);
            r.user.addProperty("phoneNum", phone);
            s.codes.remove(phone);
            return ok();
        });
        s.on("POST app/setting/bindwx", true, r -> {
            String openId = r.b("openId");
            if (openId.isEmpty()) return res(1, "缺少openId");
            JsonObject other = s.first("users", x -> s(x, "openId").equals(openId));
            if (other != null && other != r.user) {
                if (!s(other, "phoneNum").isEmpty()) return res(5, "该微信已绑定其他账号");
                other.addProperty("openId", "");
            }
            r.user.addProperty("openId", openId);
            return ok();
        });
        s.on("POST app/setting/unbindwx", true, r -> {
            r.user.addProperty("openId", "");
            return ok();
        });
        s.on("POST app/setting/bindzfb", true, r -> {
            if (r.b("newAccount").isEmpty() || r.b("newName").isEmpty()) return res(1, "账号和姓名不能为空");
            r.user.addProperty("zfbAccount", r.b("newAccount"));
            r.user.addProperty("zfbName", r.b("newName"));
            return ok();
        });
        s.on("POST app/setting/wxqq", true, r -> {
            if (r.b("qqCount").isEmpty() && r.b("wxCount").isEmpty()) return res(1, "QQ号和微信号必须输入一个");
            r.user.addProperty("qq", r.b("qqCount"));
            r.user.addProperty("wx", r.b("wxCount"));
            return ok();
        });
        s.on("GET app/setting/checktxduration", true, r -> {
            int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            JsonObject sv = s.cfg("server");
            return res(0, h >= i(sv, "withdrawFromHour") && h < i(sv, "withdrawToHour") ? "1" : "0");
        });

        s.on("POST app/withdraw/wx", true, r -> withdraw(s, r, 0, r.b("openId").isEmpty() ? s(r.user, "openId") : r.b("openId")));
        s.on("POST app/withdraw/zfb", true, r -> withdraw(s, r, 1, r.b("accountNo").isEmpty() ? s(r.user, "zfbAccount") : r.b("accountNo")));
        s.on("GET app/withdraw/lastmonthtops", true, r -> {
            Calendar c = Calendar.getInstance(), t = Calendar.getInstance();
            c.add(Calendar.MONTH, -1);
            Map<Integer, BigDecimal> sum = new LinkedHashMap<>();
            for (JsonObject w : s.where("withdrawals", x -> i(x, "withdrawStatus") != 2)) {
                t.setTimeInMillis(l(w, "t"));
                if (t.get(Calendar.YEAR) == c.get(Calendar.YEAR) && t.get(Calendar.MONTH) == c.get(Calendar.MONTH))
                    sum.merge(i(w, "userId"), money(s(w, "amount")), BigDecimal::add);
            }
            List<Map.Entry<Integer, BigDecimal>> top = new ArrayList<>(sum.entrySet());
            top.sort((a, b) -> b.getValue().compareTo(a.getValue()));
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, BigDecimal> e : top) {
                JsonObject u = byId(s, e.getKey()), b = new JsonObject();
                String p = s(u, "phoneNum");
                b.addProperty("avatarUrl", s(u, "avatarUrl"));
                b.addProperty("phoneNum", p.length() == 11 ? p.substring(0, 3) + "****" + p.substring(7) : p);
                b.addProperty("amount", e.getValue().toPlainString());
                a.add(b);
            }
            return ok("withdrawList", a);
        });
        s.on("GET app/account/withdraw", true, r -> {
            Calendar t = Calendar.getInstance();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : page(s.where("withdrawals", x -> {
                t.setTimeInMillis(l(x, "t"));
                return i(x, "userId") == r.uid() && t.get(Calendar.YEAR) == r.qi("year", 0) && t.get(Calendar.MONTH) + 1 == r.qi("month", 0);
            }), r, true)) out.add(pick(w, "date=t", "amount", "withdrawType", "withdrawStatus", "tag"));
            return ok("withdrawList", arr(out));
        });
        for (String path : new String[]{"app/account/income", "app/account/virtualorderincome"}) {
            boolean virtual = path.endsWith("virtualorderincome");
            s.on("GET " + path, true, r -> {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject x : page(s.where("income", o -> i(o, "userId") == r.uid() && (i(o, "virtual") == 1) == virtual), r, true)) {
                    JsonObject v = pick(x, "date=t", "incomeType", "storeType", "amount", "detail", "orderStatus");
                    v.addProperty("avatarUrl", s(byId(s, i(x, "fromUserId")), "avatarUrl"));
                    out.add(v);
                }
                return ok("incomeList", arr(out));
            });
        }
        s.on("GET app/points/list", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : page(s.where("points", x -> i(x, "userId") == r.uid()), r, true))
                out.add(pick(p, "pointCount", "date=t", "pointType"));
            return ok("total", i(r.user, "totalPointCount"), "pointList", arr(out));
        });

        s.on("GET app/friends/basic", true, r -> {
            List<JsonObject> l1 = children(s, r.uid()), l2 = grandChildren(s, r.uid());
            JsonObject p1 = byId(s, i(r.user, "parentId")), p2 = p1 == null ? null : byId(s, i(p1, "parentId"));
            int todayCount = 0;
            for (JsonObject f : l1) if (today(l(f, "t"))) todayCount++;
            for (JsonObject f : l2) if (today(l(f, "t"))) todayCount++;
            BigDecimal total = BigDecimal.ZERO.setScale(2), day = total;
            for (JsonObject x : s.where("income", x -> i(x, "userId") == r.uid() && (i(x, "incomeType") == 2 || i(x, "incomeType") == 3))) {
                total = total.add(money(s(x, "amount")));
                if (today(l(x, "t"))) day = day.add(money(s(x, "amount")));
            }
            return ok("barcodeUrl", H5 + "promotion/0/0/" + r.uid() + "/-1", "countLevel1", l1.size(), "countLevel2", l2.size(),
                    "countTotal", l1.size() + l2.size(), "todayFriendCount", todayCount, "todayAmount", day.toPlainString(),
                    "totalAmount", total.toPlainString(), "myQq", s(r.user, "qq"), "myWx", s(r.user, "wx"),
                    "parent1Qq", s(p1, "qq"), "parent1Wx", s(p1, "wx"), "parent2Qq", s(p2, "qq"), "parent2Wx", s(p2, "wx"));
        });
        s.on("GET app/friends/list", true, r -> friends(s, r, dated(r, children(s, r.uid())), 1));
        s.on("GET app/friends/list2", true, r -> friends(s, r, dated(r, grandChildren(s, r.uid())), 2));
        s.on("GET app/friends/search", true, r -> {
            List<JsonObject> l = children(s, r.uid());
            l.addAll(grandChildren(s, r.uid()));
            l.removeIf(f -> !s(f, "nickName").contains(r.q("keyword")) && !s(f, "phoneNum").contains(r.q("keyword")));
            return friends(s, r, l, 0);
        });
        s.on("GET app/friends/todayinvited", true, r -> {
            List<JsonObject> l = children(s, r.uid());
            l.addAll(grandChildren(s, r.uid()));
            l.removeIf(f -> !today(l(f, "t")));
            return friends(s, r, l, 0);
        });
        s.on("GET app/friends/subfriend", true, r -> {
            JsonObject f = byId(s, r.qi("userId", 0));
            return friends(s, r, f != null && i(f, "parentId") == r.uid() ? children(s, i(f, "id")) : new ArrayList<>(), 2);
        });

        s.on("GET app/profile/orders", true, r -> {
            int status = r.qi("status", -1), st = r.qi("storeType", 0);
            return orders(s, page(s.where("orders", o -> i(o, "userId") == r.uid() && (status == -1 || i(o, "status") == status)
                    && (st == 0 || i(o, "storeType") == st)), r, true));
        });
        s.on("POST app/profile/orders/recover", true, r -> {
            String code = r.b("orderId");
            int st = i(r.body, "storeType");
            List<JsonObject> l = s.where("orders", o -> (st == 0 || i(o, "storeType") == st)
                    && (code.isEmpty() ? i(o, "userId") == 0 && i(o, "buyerId") == r.uid() : s(o, "orderCode").equalsIgnoreCase(code)));
            for (JsonObject o : l) if (i(o, "userId") != 0 && i(o, "userId") != r.uid()) return res(1, "订单已被其他用户找回");
            l.removeIf(o -> i(o, "userId") == r.uid());
            for (JsonObject o : l) o.addProperty("userId", r.uid());
            return orders(s, l);
        });
        s.on("GET app/profile/myads", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.where("ads", x -> i(x, "ownerId") == r.uid()))
                out.add(pick(a, "imgUrl", "title", "publishDate=t", "showCount", "clickCount", "validDays"));
            return ok("adList", arr(out));
        });

        s.on("GET app/message/list", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : page(s.where("messages", x -> i(x, "userId") == r.uid()), r, true))
                out.add(pick(m, "id", "category", "readStatus", "title", "text", "date=t"));
            return ok("noticeList", arr(out));
        });
        s.on("GET app/message/unreadcount", true, r -> res(0, String.valueOf(
                s.where("messages", x -> i(x, "userId") == r.uid() && i(x, "readStatus") == 0).size())));
        s.on("POST app/message/read", true, r -> {
            JsonObject m = s.first("messages", x -> i(x, "userId") == r.uid() && i(x, "id") == i(r.body, "messageId"));
            if (m == null) return res(1, "消息不存在");
            m.addProperty("readStatus", 1);
            return ok();
        });

        s.on("GET app/hongbao/nexthongbaoinfo", true, r -> {
            long now = System.currentTimeMillis();
            List<JsonObject> l = s.all("hongbao");
            l.sort((a, b) -> Long.compare(l(a, "startTime"), l(b, "startTime")));
            JsonObject h = l.get(l.size() - 1);
            for (JsonObject x : l)
                if (l(x, "endTime") >= now) {
                    h = x;
                    break;
                }
            int id = i(h, "id");
            return ok("id", id, "startTime", l(h, "startTime"), "endTime", l(h, "endTime"), "serverTime", now,
                    "hasRob", s.first("robs", x -> i(x, "hongbaoId") == id && i(x, "userId") == r.uid()) == null ? 0 : 1);
        });
        s.on("GET app/hongbao/robresult", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(s.where("robs", x -> i(x, "hongbaoId") == r.qi("hongbaoId", 0)), r, true)) {
                JsonObject b = pick(x, "amount");
                b.addProperty("userName", s(byId(s, i(x, "userId")), "nickName"));
                out.add(b);
            }
            return ok("data", arr(out));
        });
        s.on("GET app/hongbao/myrobhistory", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(s.where("robs", x -> i(x, "userId") == r.uid()), r, true)) out.add(pick(x, "robDate=t", "amount"));
            return ok("data", arr(out));
        });
        s.on("POST app/hongbao/robhongbao", true, r -> {
            long now = System.currentTimeMillis();
            JsonObject h = round(s, i(r.body, "hongbaoId"));
            if (h == null || now < l(h, "startTime") || now > l(h, "endTime")) return res(150, "活动未开启或已结束");
            List<JsonObject> robs = s.where("robs", x -> i(x, "hongbaoId") == i(h, "id"));
            BigDecimal left = money(s(h, "pool"));
            for (JsonObject x : robs) {
                if (i(x, "userId") == r.uid()) return res(152, "已经抢过这个红包了");
                left = left.subtract(money(s(x, "amount")));
            }
            int n = i(h, "count") - robs.size();
            if (n <= 0 || left.signum() <= 0) return res(151, "红包已经抢光了");
            BigDecimal amount = n == 1 ? left : left.divide(BigDecimal.valueOf(n), 2, RoundingMode.DOWN);
            JsonObject x = new JsonObject();
            x.addProperty("hongbaoId", i(h, "id"));
            x.addProperty("userId", r.uid());
            x.addProperty("amount", amount.toPlainString());
            s.add("robs", x);
            for (String k : new String[]{"validAmount", "realValidAmount", "totalAmount"}) addMoney(r.user, k, amount);
            return res(0, amount.toPlainString());
        });

        s.on("POST api/thirdparty/alipaypreorder", true, r -> res(0, "app_id=2021000000000000&method=alipay.trade.app.pay"
                + "&charset=utf-8&out_trade_no=VIP" + r.uid() + "T" + System.currentTimeMillis()
                + "&total_amount=" + s(s.cfg("server"), "vipPrice") + "&subject=VIP&sign=standin"));
        s.on("POST api/thirdparty/wxpaypreorder", true, r -> {
            String t = String.valueOf(System.currentTimeMillis() / 1000);
            return ok("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + t + r.uid(),
                    "pk", "Sign=WXPay", "noncestr", newToken(), "timestamp", t, "sign", newToken().toUpperCase());
        });
        s.on("POST api/file/upload", true, r -> {
            String body = new String(r.raw, StandardCharsets.ISO_8859_1);
            int k = r.type.indexOf("boundary="), f = body.indexOf("filename=\"");
            if (k < 0 || f < 0) return res(1, "没有文件");
            String boundary = r.type.substring(k + 9).replace("\"", "").split(";")[0];
            String name = body.substring(f + 10, body.indexOf('"', f + 10)).replaceAll("[^A-Za-z0-9._-]", "");
            int start = body.indexOf("\r\n\r\n", f) + 4, end = body.indexOf("\r\n--" + boundary, start);
            String fileName = (s.files.size() + 1) + "_" + name;
            s.files.put(fileName, body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
            return ok("fileName", fileName);
        });
    }

    /** searchType 0 lists all; otherwise friends who joined between startDt and endDt. */
    static List<JsonObject> dated(Req r, List<JsonObject> l) {
        if (r.qi("searchType", 0) != 0) l.removeIf(f -> l(f, "t") < r.ql("startDt") || l(f, "t") > r.ql("endDt"));
        return l;
    }
}
