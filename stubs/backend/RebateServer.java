/*
 * Stand-in for the app's backend server at http://www.rebate-shop.example:12000/ (every ApiService endpoint).
 * State lives in memory, seeded from seed.json beside this file; the SMS code of app/phone/sendcode is printed on
 * the console. Tests start it with start(0) and point the system property shoppingrebate.baseUrl at baseUrl().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class RebateServer {

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    static final long MIN = 60000L;
    static final String H5 = "http://www.rebate-h5.example:12002/#/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final JsonObject db;
    final Map<String, Object[]> routes = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> codeTimes = new HashMap<>();
    final Map<String, Long> verified = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Images (seeded pictures and uploads) are served by this server under /image/. */
    final String IMG;
    private final HttpServer http;

    RebateServer(HttpServer http) throws IOException {
        this.http = http;
        IMG = baseUrl() + "image/";
        InputStream in = RebateServer.class.getResourceAsStream("seed.json");
        String seed = new String(readAll(in), StandardCharsets.UTF_8).replace("http://images.example:12001/image/", IMG);
        db = JsonParser.parseString(seed).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : db.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                if (!el.isJsonObject()) continue;
                JsonObject o = el.getAsJsonObject();
                if (o.has("ago")) o.addProperty("t", now - o.remove("ago").getAsLong() * MIN);
                if (o.has("lastMonthDay")) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.MONTH, -1);
                    c.set(Calendar.DAY_OF_MONTH, o.remove("lastMonthDay").getAsInt());
                    c.set(Calendar.HOUR_OF_DAY, 12);
                    o.addProperty("t", c.getTimeInMillis());
                }
            }
        }
        for (JsonObject u : all("users")) {
            if (u.has("token")) tokens.put(u.remove("token").getAsString(), i(u, "id"));
            if (!u.has("avatarUrl")) u.addProperty("avatarUrl", IMG + "avatar-" + i(u, "id") + ".png");
        }
        for (JsonObject h : all("hongbao")) {
            h.addProperty("startTime", now + h.remove("startMinutes").getAsLong() * MIN);
            h.addProperty("endTime", now + h.remove("endMinutes").getAsLong() * MIN);
        }
        for (String k : new String[]{"articles", "videos"})
            for (JsonObject o : all(k)) {
                o.addProperty("releaseTime", l(o, "t"));
                o.addProperty(k.equals("articles") ? "coverUrl" : "coverImgUrl", IMG + k + "-" + i(o, "id") + ".png");
            }
        for (JsonObject a : all("ads")) a.addProperty("imgUrl", IMG + "ad-" + i(a, "id") + ".png");
        Shop.init(this, now);
        Shop.register(this);
        Account.register(this);
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with a fresh state from seed.json. */
    public static RebateServer start(int port) {
        RebateServer s;
        try {
            s = new RebateServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.createContext("/image/", s::image);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to this phone by app/phone/sendcode (null if none). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The live record of the user with this phone (null if none). */
    public synchronized JsonObject user(String phone) {
        return first("users", u -> phone.equals(s(u, "phoneNum")));
    }

    public static void main(String[] args) {
        RebateServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 12000);
        System.out.println("Stand-in backend at " + s.baseUrl());
    }

    void on(String route, boolean auth, Handler h) {
        routes.put(route, new Object[]{auth, h});
    }

    /** An uploaded file, or a plain one-colour placeholder picture for a seeded image name. */
    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/image/".length());
        byte[] b;
        synchronized (this) {
            b = files.get(name);
        }
        if (b == null) {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x808080 | name.hashCode() & 0x7F7F7F));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject out;
        int code = 200;
        try {
            Req r = new Req(ex);
            Object[] rt = routes.get(r.method + " " + r.path);
            int k = r.path.lastIndexOf('/');
            if (rt == null && k > 0) {
                rt = routes.get(r.method + " " + r.path.substring(0, k + 1) + "*");
                r.param = r.path.substring(k + 1);
            }
            if (rt == null) {
                code = 404;
                out = res(404, "no such endpoint: " + r.method + " " + r.path);
            } else {
                synchronized (this) {
                    Integer uid = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("ShoppingRebateToken")));
                    r.user = uid == null ? null : first("users", u -> i(u, "id") == uid);
                    out = (Boolean) rt[0] && r.user == null ? res(100, "请先登录") : ((Handler) rt[1]).handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = res(500, String.valueOf(e));
        }
        byte[] b = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    static final class Req {
        final String method, path, type;
        final Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        String param = "";
        JsonObject user;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("^/+", "");
            String query = ex.getRequestURI().getRawQuery();
            if (query != null)
                for (String p : query.split("&")) {
                    int k = p.indexOf('=');
                    if (k > 0) q.put(URLDecoder.decode(p.substring(0, k), "UTF-8"), URLDecoder.decode(p.substring(k + 1), "UTF-8"));
                }
            raw = readAll(ex.getRequestBody());
            type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
            }
        }

        String q(String k) {
            String v = q.get(k);
            return v == null ? "" : v.trim();
        }

        int qi(String k, int d) {
            try {
                return Integer.parseInt(q(k));
            } catch (Exception e) {
                return d;
            }
        }

        long ql(String k) {
            try {
                return Long.parseLong(q(k));
            } catch (Exception e) {
                return 0;
            }
        }

        double qd(String k) {
            try {
                return Double.parseDouble(q(k));
            } catch (Exception e) {
                return 0;
            }
        }

        String b(String k) {
            return s(body, k).trim();
        }

        int uid() {
            return i(user, "id");
        }
    }

    // ---- JSON and state helpers ----

    static JsonObject res(int status, String tag, Object... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("tag", tag);
        for (int k = 0; k + 1 < kv.length; k += 2) o.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    static JsonObject ok(Object... kv) {
        return res(0, "", kv);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static BigDecimal money(String v) {
        try {
            return new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (Exception e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    static void addMoney(JsonObject o, String k, BigDecimal d) {
        o.addProperty(k, money(s(o, k)).add(d).toPlainString());
    }

    static boolean today(long t) {
        Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
        b.setTimeInMillis(t);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    JsonObject cfg(String section) {
        return db.getAsJsonObject(section);
    }

    List<JsonObject> all(String key) {
        return where(key, o -> true);
    }

    List<JsonObject> where(String key, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(key)) if (p.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject first(String key, Predicate<JsonObject> p) {
        List<JsonObject> l = where(key, p);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject add(String key, JsonObject o) {
        if (!o.has("t")) o.addProperty("t", System.currentTimeMillis());
        db.getAsJsonArray(key).add(o);
        return o;
    }

    int nextId(String key) {
        int max = 0;
        for (JsonObject o : all(key)) max = Math.max(max, i(o, "id"));
        return max + 1;
    }

    /** Newest first, then the page pageNo (from 1) of pageSize items. */
    static List<JsonObject> page(List<JsonObject> l, Req r, boolean newestFirst) {
        if (newestFirst) l.sort((a, b) -> Long.compare(l(b, "t"), l(a, "t")));
        int size = Math.max(1, r.qi("pageSize", 20)), from = (Math.max(1, r.qi("pageNo", 1)) - 1) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** A copy of o with only these keys (renamed "a=b": key a read from field b). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            String[] p = k.split("=");
            JsonElement e = o.get(p[p.length - 1]);
            if (e != null) c.add(p[0], e.deepCopy());
        }
        return c;
    }
}
