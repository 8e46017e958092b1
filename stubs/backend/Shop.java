/*
 * Stand-in backend, part 2 (see RebateServer): the app's product, content, ad, rule, setting, share, wish-list and
 * promotion endpoints.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.RebateServer.*;

final class Shop {

    private Shop() {
    }

    static void init(RebateServer s, long now) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject p : s.all("products")) {
            String id = s(p, "id");
            int st = i(p, "storeType");
            JsonArray pics = new JsonArray();
            for (int k = 1; k <= 3; k++) pics.add(s.IMG + "product-" + id + "-" + k + ".png");
            p.addProperty("imgUrl", pics.get(0).getAsString());
            p.add("allPicUrls", pics);
            String url = st == 1 ? "https://item.taobao.com/item.htm?id=" + id
                    : st == 2 ? "https://item.jd.com/" + id + ".html" : "http://mobile.yangkeduo.com/goods2.html?goods_id=" + id;
            p.addProperty("productUrl", url);
            if (st == 1) p.addProperty("taobaoDetailUrl", url);
            if (coupon(p) > 0) {
                p.addProperty("cardStartDate", f.format(new Date(now)));
                p.addProperty("cardEndDate", f.format(new Date(now + 30 * 1440 * MIN)));
            }
        }
    }

    /** The coupon as the app reads the card: a number for Taobao and JD, "minCents,offCents" for PDD. */
    static double coupon(JsonObject p) {
        String c = s(p, "card");
        try {
            if (i(p, "storeType") == 3) {
                String[] a = c.split(",");
                return a[0].isEmpty() ? 0 : Integer.parseInt(a[1]) / 100.0;
            }
            return (int) Double.parseDouble(c);
        } catch (Exception e) {
            return 0;
        }
    }

    static double price(JsonObject p) {
        return Double.parseDouble(s(p, "newPrice")) - coupon(p);
    }

    static double commission(JsonObject p) {
        int st = i(p, "storeType");
        return price(p) * Double.parseDouble(s(p, "promotionRate")) / (st == 1 ? 10000 : st == 2 ? 100 : 1000);
    }

    static JsonObject product(RebateServer s, String id) {
        return s.first("products", p -> s(p, "id").equals(id));
    }

    /** The product as ProductListBean, with the user's wishItemId (0 when not collected or anonymous). */
    static JsonObject view(RebateServer s, JsonObject p, JsonObject user) {
        JsonObject v = p.deepCopy();
        v.remove("hot");
        v.remove("tmall");
        v.remove("categoryId");
        JsonObject w = user == null ? null
                : s.first("wishItems", x -> i(x, "userId") == i(user, "id") && s(x, "productId").equals(s(p, "id")));
        v.addProperty("wishItemId", i(w, "id"));
        return v;
    }

    static JsonObject products(RebateServer s, Req r, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject p : page(l, r, false)) a.add(view(s, p, r.user));
        return ok("productList", a);
    }

    static int sharePointsToday(RebateServer s, int uid) {
        int n = 0;
        for (JsonObject p : s.where("points", x -> i(x, "userId") == uid && i(x, "pointType") == 7 && today(l(x, "t"))))
            n += i(p, "pointCount");
        return n;
    }

    /** Records a share and credits the share points within the daily limit; returns the points credited. */
    static int share(RebateServer s, JsonObject u, String productId, int storeType, int shareType) {
        JsonObject sh = new JsonObject();
        sh.addProperty("userId", i(u, "id"));
        sh.addProperty("productId", productId);
        sh.addProperty("storeType", storeType);
        sh.addProperty("shareType", shareType);
        s.add("shares", sh);
        int limit = i(s.cfg("config"), "dailySharePointLimit");
        int earned = Math.max(0, Math.min(i(s.cfg("server"), "sharePoint"), limit - sharePointsToday(s, i(u, "id"))));
        if (earned > 0) Account.point(s, u, earned, 7);
        return earned;
    }

    static List<JsonObject> parentShares(RebateServer s, JsonObject u) {
        return s.where("shares", x -> i(x, "shareType") == 0 && i(x, "userId") == i(u, "parentId") && i(u, "parentId") != 0);
    }

    static JsonObject feed(RebateServer s, Req r, String key, String... fields) {
        String cat = r.q("category"), kw = r.q("keyword");
        long latest = r.ql("latestDate");
        boolean newer = r.qi("searchType", 1) == 2;
        List<JsonObject> l = s.where(key, o -> (cat.isEmpty() || cat.equals("-1") || cat.equals(s(o, "category")))
                && s(o, "title").contains(kw)
                && (newer ? l(o, "t") > latest : latest == 0 || l(o, "t") < latest));
        l.sort((a, b) -> Long.compare(l(b, "t"), l(a, "t")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l.subList(0, Math.min(l.size(), Math.max(1, r.qi("pageSize", 50))))) out.add(pick(o, fields));
        return ok(key.equals("articles") ? "articleList" : "videoList", arr(out));
    }

    static JsonObject promotion(RebateServer s, Req r, String kind) {
        JsonObject p = product(s, r.q("productId"));
        if (p == null) return res(1, "商品不存在");
        String id = s(p, "id"), mark = r.uid() + "_" + r.q("promotionType");
        switch (kind) {
            case "jd":
                return ok("productUrl", "https://union-click.jd.com/jdc?e=" + mark + "&p=" + id, "smallImgs", p.get("allPicUrls"));
            case "pdd":
                JsonObject g = new JsonObject();
                g.add("goods_gallery_urls", p.get("allPicUrls"));
                return ok("url", "https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=" + id + "&pid=" + mark,
                        "shortUrl", "https://p.pinduoduo.com/" + Integer.toString(Math.abs((id + mark).hashCode()), 36), "product", g);
            default:
                return ok("smallImgs", p.get("allPicUrls"));
        }
    }

    static void register(RebateServer s) {
        s.on("GET app/product/store", false, r -> ok("storeList", s.db.get("stores")));
        s.on("GET app/product/category", false, r -> {
            JsonArray c = s.cfg("categories").getAsJsonArray(r.q("storeType"));
            return ok("categoryList", c == null ? new JsonArray() : c);
        });
        s.on("GET app/product/list", false, r -> {
            int st = r.qi("storeType", 0), sort = r.qi("sort", 0);
            String cat = r.q("categoryId"), kw = r.q("keyword").toLowerCase();
            boolean withCoupon = r.qi("withCoupon", 0) == 1, tmall = st == 1 && r.qi("taobaoStoreType", 0) == 1;
            double from = r.qd("priceFrom"), to = r.qd("priceTo");
            List<JsonObject> l = s.where("products", p -> {
                double pr = price(p);
                return (st == 0 || i(p, "storeType") == st)
                        && (cat.equals("-1") ? pr <= 9.9 : cat.isEmpty() || cat.equals(s(p, "categoryId")))
                        && s(p, "name").toLowerCase().contains(kw) && (!withCoupon || coupon(p) > 0)
                        && (!tmall || i(p, "tmall") == 1) && (from <= 0 || pr >= from) && (to <= 0 || pr <= to);
            });
            Comparator<JsonObject> c = sort == 2 ? Comparator.comparingInt((JsonObject p) -> -i(p, "sellQuality"))
                    : sort == 3 ? Comparator.comparingDouble(Shop::price)
                    : sort == 4 ? Comparator.comparingDouble((JsonObject p) -> -price(p))
                    : sort == 6 ? Comparator.comparingDouble((JsonObject p) -> -commission(p)) : null;
            if (c != null) l.sort(c);
            return products(s, r, l);
        });
        s.on("GET app/product/hotproduct", false, r -> {
            int st = r.qi("storeType", 0);
            return products(s, r, s.where("products", p -> i(p, "hot") == 1 && (st == 0 || i(p, "storeType") == st)));
        });
        s.on("GET app/product/promotionurl/taobao", true, r -> promotion(s, r, "taobao"));
        s.on("GET app/product/promotionurl/jd", true, r -> promotion(s, r, "jd"));
        s.on("GET app/product/promotionurl/pdd", true, r -> promotion(s, r, "pdd"));
        s.on("GET app/product/taobao/tkl", true, r -> product(s, r.q("productId")) == null ? res(1, "商品不存在")
                : res(0, "￥" + Integer.toString(Math.abs(("tkl" + r.q("productId")).hashCode()), 36).toUpperCase() + "￥"));

        s.on("POST app/product/share", true, r -> {
            if (product(s, r.b("productId")) == null) return res(1, "商品不存在");
            int earned = share(s, r.user, r.b("productId"), i(r.body, "storeType"), i(r.body, "shareType"));
            return res(0, earned + "," + sharePointsToday(s, r.uid()) + "," + i(s.cfg("config"), "dailySharePointLimit"));
        });
        s.on("POST app/product/sharelist", true, r -> {
            int earned = 0;
            JsonArray ps = r.body.getAsJsonArray("products");
            for (int k = 0; ps != null && k < ps.size(); k++) {
                JsonObject p = ps.get(k).getAsJsonObject();
                if (product(s, s(p, "productId")) != null)
                    earned += share(s, r.user, s(p, "productId"), i(p, "storeType"), i(p, "shareType"));
            }
            return res(0, earned + "," + sharePointsToday(s, r.uid()) + "," + i(s.cfg("config"), "dailySharePointLimit"));
        });
        s.on("GET app/product/sharecount", true, r -> res(0, String.valueOf(s.where("shares", x -> i(x, "userId") == r.uid()
                && i(x, "shareType") == r.qi("shareType", 0) && today(l(x, "t"))).size())));
        s.on("POST app/product/unreadparentsharecount", true, r -> {
            long seen = l(r.user, "shareViewedAt");
            int n = 0;
            for (JsonObject x : parentShares(s, r.user)) if (l(x, "t") > seen) n++;
            return res(0, String.valueOf(n));
        });
        s.on("POST app/product/viewparentshareproduct", true, r -> {
            r.user.addProperty("shareViewedAt", System.currentTimeMillis());
            return ok();
        });
        s.on("GET app/product/friend", true, r -> {
            JsonObject parent = s.first("users", u -> i(u, "id") == i(r.user, "parentId"));
            JsonArray a = new JsonArray();
            for (JsonObject x : page(parentShares(s, r.user), r, true)) {
                JsonObject p = product(s, s(x, "productId"));
                if (p == null) continue;
                JsonObject b = new JsonObject();
                b.add("product", view(s, p, r.user));
                b.addProperty("shareUrl", H5 + "promotion/0/" + i(p, "storeType") + "/" + i(parent, "id") + "/" + s(p, "id"));
                b.addProperty("shareDt", l(x, "t"));
                b.addProperty("shareUserHeadUrl", s(parent, "avatarUrl"));
                b.addProperty("shareUserId", i(parent, "id"));
                b.addProperty("shareUserName", s(parent, "nickName"));
                a.add(b);
            }
            return ok("productList", a);
        });

        s.on("POST app/wishitem/add", true, r -> {
            String pid = r.b("productId");
            if (product(s, pid) == null) return res(1, "商品不存在");
            JsonObject w = s.first("wishItems", x -> i(x, "userId") == r.uid() && s(x, "productId").equals(pid));
            if (w == null) {
                w = new JsonObject();
                w.addProperty("id", s.nextId("wishItems"));
                w.addProperty("userId", r.uid());
                w.addProperty("productId", pid);
                w.addProperty("mall", i(r.body, "mall"));
                s.add("wishItems", w);
            }
            return res(0, String.valueOf(i(w, "id")));
        });
        s.on("GET app/wishitem/list", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject w : page(s.where("wishItems", x -> i(x, "userId") == r.uid()), r, true)) {
                JsonObject p = product(s, s(w, "productId"));
                if (p != null) a.add(view(s, p, r.user));
            }
            return ok("productList", a);
        });
        s.on("POST app/wishitem/changestatus", true, r -> {
            JsonArray ids = r.body.getAsJsonArray("ids");
            for (int k = 0; ids != null && k < ids.size(); k++) {
                int id = ids.get(k).getAsInt();
                JsonObject w = s.first("wishItems", x -> i(x, "userId") == r.uid() && i(x, "id") == id);
                if (w == null) continue;
                if (i(r.body, "action") == 3) s.db.getAsJsonArray("wishItems").remove(w);
                else w.addProperty("status", i(r.body, "action"));
            }
            return ok();
        });

        s.on("GET app/article/categories", false, r -> ok("data", s.db.get("articleCategories")));
        s.on("GET app/video/categories", false, r -> ok("data", s.db.get("videoCategories")));
        s.on("GET app/article/hotsearchkeys", false, r -> ok("keywordList", s.db.get("articleHot")));
        s.on("GET app/video/hotsearchkeys", false, r -> ok("keywordList", s.db.get("videoHot")));
        s.on("GET app/article/list", false, r -> feed(s, r, "articles", "id", "releaseTime", "title", "coverUrl", "source", "readCount"));
        s.on("GET app/video/list", false, r -> feed(s, r, "videos", "id", "releaseTime", "title", "coverImgUrl", "viewCount"));

        s.on("GET app/ad/forplace", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.where("ads", x -> i(x, "placeId") == r.qi("placeId", 0))) {
                a.addProperty("showCount", i(a, "showCount") + 1);
                out.add(pick(a, "id", "imgUrl", "adUrl", "title", "hasUrl", "adType"));
            }
            return ok("adList", arr(out));
        });
        s.on("POST app/ad/click/*", false, r -> {
            JsonObject a = s.first("ads", x -> s(x, "id").equals(r.param));
            if (a == null) return res(1, "广告不存在");
            a.addProperty("clickCount", i(a, "clickCount") + 1);
            return ok();
        });
        s.on("GET app/launch/ad", false, r -> ok("data", new JsonObject()));
        s.on("GET app/rules/*", false, r -> s.cfg("rules").has(r.param) ? ok("text", s(s.cfg("rules"), r.param)) : res(1, "规则不存在"));
        s.on("GET app/setting", false, r -> {
            JsonObject o = ok();
            for (Map.Entry<String, JsonElement> e : s.cfg("config").entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
            return o;
        });
        s.on("GET app/singlesetting", false, r -> s.cfg("single").has(r.q("key"))
                ? res(0, s(s.cfg("single"), r.q("key"))) : res(1, "没有这个设置"));
    }
}
