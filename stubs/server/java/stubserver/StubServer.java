// Stand-in for the app's REST backend: a small in-memory server on the JDK's built-in HTTP server,
// answering every endpoint of ApiService in the shape the app reads. Seed data: stubserver/seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class StubServer {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    static final String OK = "99", NO_LOGIN = "1002", NO_AUTH = "1004", REFUSED = "1001";
    static final long DAY = 24L * 3600 * 1000;

    static final Set<String> POSTS = new HashSet<String>(Arrays.asList("/login", "/search/list", "/user/update",
            "/balance/fundout/put", "/balance/update", "/file/upload", "/advice/put"));
    static final Set<String> PUBLIC = new HashSet<String>(Arrays.asList("/login", "/verify/code", "/invite/status/get",
            "/user/invite/list", "/index/get", "/index/groom/list", "/index/coupon/product/list", "/search/get",
            "/search/list", "/product/get", "/product/coupon/list", "/product/like/list", "/high/commission",
            "/high/coupon", "/config/playbill/get", "/config/get", "/config/invite/get", "/category/list",
            "/category/product/list"));
    static final Set<String> PRIVATE = new HashSet<String>(Arrays.asList("/index/coupon/pop/up", "/index/coupon/get",
            "/coupon/get", "/coupon/ten/get", "/coupon/share/get", "/user/member/get", "/user/get", "/user/update",
            "/auth/get", "/user/rank/get", "/user/share/get", "/user/earn/get", "/relation/count/get", "/relation/list",
            "/balance/get", "/balance/list", "/balance/fundout/put", "/balance/update", "/prize/list", "/file/upload",
            "/advice/put"));

    // ---- seed shapes (filled by Gson from seed.json) ----
    static class Seed {
        Config config;
        Map<String, String> inviteConfig;
        List<String> playbills, hotWords, rankNames;
        LinkedHashMap<String, Long> memberTargets;
        RedPacket redPacket;
        List<Map<String, String>> banners, banners2, indexCategories, recommends;
        List<Category> categories;
        List<Product> products;
        List<Long> hots, grooms, searchGrooms, redPacketProducts;
        List<User> users;
    }

    static class Config {
        int androidVersion, minAndroidVersion;
        String content, flImgUrl, appPay, rules, shareKeyword;
    }

    static class RedPacket {
        String open, firstAmount, fullAmount, helpAmount;
        int validHours;
        List<String> scroll;
    }

    static class Category {
        String categoryId, parentId, name, icon;
    }

    static class Product {
        long productId;
        String categoryId, title, buyPrice, marketAmount, couponAmount, prizeAmount, storeName, storeImg;
        long sellNum;
    }

    static class User {
        String mobile, nickName, avatar, inviteCode, inviterCode, balance, alipayNo, realName;
        int rank, monthsAgo, daysAgo;
        boolean root;
        List<Order> orders;
        List<Line> lines;
        transient long createTime, packetId, packetClaimedAt;
        transient boolean authorised;
        transient String authKey;
    }

    static class Order {
        String orderNo, orderTotal, prizeAmount, status;
        long productId;
        int monthsAgo, daysAgo;
        transient long time;
    }

    static class Line {
        String title, amount;
        int monthsAgo, daysAgo;
        transient long time;
    }

    static class Req {
        String method, path, host;
        Map<String, String> q = new HashMap<String, String>();
        Map<String, Object> body = new HashMap<String, Object>();
        byte[] raw;
        String contentType;
        User user;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private final Seed seed;
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, String> lastCodes = new HashMap<String, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, String> fileTypes = new HashMap<String, String>();
    private final List<Map<String, Object>> advices = new ArrayList<Map<String, Object>>();
    private final Map<String, byte[]> pngs = new ConcurrentHashMap<String, byte[]>();
    private long nextId = 1;
    private HttpServer http;
    private ExecutorService pool;

    StubServer() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) throw new IOException("stubserver/seed.json is not on the classpath");
        try {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } finally {
            in.close();
        }
        int i = 0;
        for (User u : seed.users) {
            u.createTime = at(u.monthsAgo, u.daysAgo, ++i);
            if (u.orders == null) u.orders = new ArrayList<Order>();
            if (u.lines == null) u.lines = new ArrayList<Line>();
            for (Order o : u.orders) o.time = at(o.monthsAgo, o.daysAgo, ++i);
            for (Line l : u.lines) l.time = at(l.monthsAgo, l.daysAgo, ++i);
            u.authKey = randomKey(16);
            users.put(u.mobile, u);
        }
    }

    public static StubServer start(int port) throws IOException {
        final StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(port), 0);
        s.pool = Executors.newFixedThreadPool(8);
        s.http.setExecutor(s.pool);
        s.http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                s.handle(ex);
            }
        });
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verify code made for this mobile, or null. */
    public synchronized String verifyCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("stand-in backend listening on http://localhost:" + s.getPort() + "/");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.host = ex.getRequestHeaders().getFirst("Host");
            if (r.host == null || r.host.isEmpty()) r.host = "localhost:" + getPort();
            parseQuery(ex.getRequestURI().getRawQuery(), r.q);
            if (r.path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(r.path.substring(5)));
                return;
            }
            if (r.path.startsWith("/files/")) {
                byte[] b;
                String type;
                synchronized (this) {
                    b = files.get(r.path.substring(7));
                    type = fileTypes.get(r.path.substring(7));
                }
                if (b == null) send(ex, 404, "text/plain; charset=UTF-8", "no such file".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type, b);
                return;
            }
            if (r.path.startsWith("/page/") || r.path.startsWith("/buy/") || r.path.equals("/auth/open")) {
                page(ex, r);
                return;
            }
            Object answer;
            int status = 200;
            if (!PUBLIC.contains(r.path) && !PRIVATE.contains(r.path)) {
                status = 404;
                answer = fail("404", "没有这个接口: " + r.path);
            } else if (POSTS.contains(r.path) != "POST".equals(r.method)) {
                status = 405;
                answer = fail("405", "请求方式不对: " + r.method);
            } else {
                r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
                r.raw = readAll(ex.getRequestBody());
                if (r.contentType != null && r.contentType.contains("json") && r.raw.length > 0) {
                    Map<String, Object> b = gson.fromJson(new String(r.raw, StandardCharsets.UTF_8),
                            new TypeToken<Map<String, Object>>() {}.getType());
                    if (b != null) r.body = b;
                }
                String token = ex.getRequestHeaders().getFirst("token");
                synchronized (this) {
                    String mobile = token == null ? null : tokens.get(token);
                    r.user = mobile == null ? null : users.get(mobile);
                    if (PRIVATE.contains(r.path) && r.user == null) answer = fail(NO_LOGIN, "请先登录");
                    else answer = api(r);
                }
            }
            send(ex, status, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", gson.toJson(fail("500", "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A solid square PNG, its colour taken from the name. */
    private byte[] png(String name) throws IOException {
        byte[] b = pngs.get(name);
        if (b != null) return b;
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.92f));
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        b = out.toByteArray();
        pngs.put(name, b);
        return b;
    }

    /** The web pages the app opens: authorisation, purchase and the pages that targetUrl names. */
    private void page(HttpExchange ex, Req r) throws IOException {
        String title, text;
        int status = 200;
        if (r.path.equals("/auth/open")) {
            User found = null;
            synchronized (this) {
                for (User u : users.values()) if (u.authKey.equals(r.q.get("key"))) found = u;
                if (found != null) found.authorised = true;
            }
            title = found != null ? "授权成功" : "授权失败";
            text = found != null ? "账号已授权，请返回应用继续。" : "授权地址无效。";
            if (found == null) status = 404;
        } else if (r.path.startsWith("/buy/")) {
            Product p;
            synchronized (this) {
                p = product(parseLong(r.path.substring(5), -1));
            }
            title = p == null ? "商品不存在" : "领券购买";
            text = p == null ? "" : esc(p.title) + " 券后价 ￥" + p.buyPrice;
            if (p == null) status = 404;
        } else {
            title = esc(r.path.substring(6).replace(".html", ""));
            text = "活动页面（替身服务器）";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        send(ex, status, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- endpoints ----

    private Object api(Req r) {
        String p = r.path;
        User u = r.user;
        if (p.equals("/verify/code")) return makeCode(r.q.get("mobile"));
        if (p.equals("/login")) return login(r);
        if (p.equals("/invite/status/get")) {
            User who = users.get(r.q.get("mobile"));
            return ok(map("hasInviteCode", who != null && (who.inviterCode != null || who.root)));
        }
        if (p.equals("/user/invite/list")) {
            List<User> all = new ArrayList<User>(users.values());
            Collections.sort(all, new Comparator<User>() {
                public int compare(User a, User b) {
                    return direct(b).size() - direct(a).size();
                }
            });
            List<Object> rows = new ArrayList<Object>();
            for (User x : page(all, r.q)) {
                rows.add(map("avator", img(r, x.avatar), "nickName", displayName(x), "fansNum", (long) direct(x).size(),
                        "inviteCode", x.inviteCode));
            }
            return ok(rows);
        }
        if (p.equals("/index/get")) {
            return ok(map("hots", rows(r, ids(seed.hots)), "banners", expand(r, seed.banners), "banners2",
                    expand(r, seed.banners2), "indexCategorylist", expand(r, seed.indexCategories), "recommends",
                    expand(r, seed.recommends)));
        }
        if (p.equals("/index/groom/list")) return ok(rows(r, page(ids(seed.grooms), r.q)));
        if (p.equals("/index/coupon/product/list")) {
            List<Object> rows = new ArrayList<Object>();
            for (Product x : ids(seed.redPacketProducts)) {
                Map<String, Object> row = row(r, x);
                row.put("prizeAmount", seed.redPacket.fullAmount);
                rows.add(row);
            }
            return ok(rows);
        }
        if (p.equals("/search/get")) return ok(map("hotWords", seed.hotWords, "grooms", rows(r, ids(seed.searchGrooms))));
        if (p.equals("/search/list")) {
            String keyword = str(r.body.get("keyword"));
            if (keyword == null || keyword.trim().isEmpty()) return fail(REFUSED, "请输入搜索内容");
            String k = keyword.trim().toLowerCase();
            List<Product> found = new ArrayList<Product>();
            for (Product x : seed.products) if (x.title.toLowerCase().contains(k)) found.add(x);
            sort(found, str(r.body.get("rankType")));
            return ok(rows(r, page(found, toInt(r.body.get("index"), 1), toInt(r.body.get("size"), 20))));
        }
        if (p.equals("/product/get")) {
            Product x = product(parseLong(r.q.get("productId"), -1));
            if (x == null) return fail(REFUSED, "商品不存在");
            Map<String, Object> row = row(r, x);
            row.put("imgs", Arrays.asList(img(r, "p" + x.productId + "_1"), img(r, "p" + x.productId + "_2"),
                    img(r, "p" + x.productId + "_3")));
            row.put("detail", Arrays.asList(img(r, "p" + x.productId + "_d1"), img(r, "p" + x.productId + "_d2")));
            return ok(row);
        }
        if (p.equals("/product/coupon/list")) {
            List<Product> found = new ArrayList<Product>();
            for (Product x : seed.products) if (x.couponAmount != null) found.add(x);
            return ok(rows(r, page(found, r.q)));
        }
        if (p.equals("/product/like/list")) {
            List<Product> all = new ArrayList<Product>(seed.products);
            sort(all, r.q.get("rankType"));
            return ok(rows(r, page(all, r.q)));
        }
        if (p.equals("/high/commission") || p.equals("/high/coupon")) {
            boolean coupon = p.equals("/high/coupon");
            List<Product> found = new ArrayList<Product>();
            for (Product x : seed.products) if (!coupon || x.couponAmount != null) found.add(x);
            sort(found, coupon ? "02" : "03");
            return ok(map("list", rows(r, page(found, r.q)), "total", (long) found.size()));
        }
        if (p.equals("/config/playbill/get")) {
            List<Object> rows = new ArrayList<Object>();
            for (String name : seed.playbills) rows.add(map("imgUrl", img(r, name)));
            return ok(rows);
        }
        if (p.equals("/config/get")) {
            Config c = seed.config;
            return ok(map("androidVersion", c.androidVersion, "minAndroidVersion", c.minAndroidVersion, "content",
                    c.content, "flImgUrl", img(r, c.flImgUrl)));
        }
        if (p.equals("/config/invite/get")) {
            String keyword = seed.inviteConfig.get("keyword");
            if (u != null) keyword += " 邀请码 " + u.inviteCode;
            return ok(map("imgUrl", img(r, seed.inviteConfig.get("imgUrl")), "keyword", keyword));
        }
        if (p.equals("/category/list")) {
            String parent = r.q.get("parentId");
            if (parent != null && parent.isEmpty()) parent = null;
            List<Object> rows = new ArrayList<Object>();
            for (Category c : seed.categories) {
                if (parent == null ? c.parentId == null : parent.equals(c.parentId)) {
                    rows.add(map("categoryId", c.categoryId, "parentId", c.parentId, "name", c.name, "icon",
                            img(r, c.icon != null ? c.icon : "c" + c.categoryId)));
                }
            }
            return ok(rows);
        }
        if (p.equals("/category/product/list")) {
            String id = r.q.get("categoryId");
            List<Product> found = new ArrayList<Product>();
            for (Product x : seed.products) {
                if (id == null || id.isEmpty() || id.equals(x.categoryId) || id.equals(category(x.categoryId).parentId)) {
                    found.add(x);
                }
            }
            sort(found, r.q.get("rankType"));
            return ok(rows(r, page(found, r.q)));
        }

        // everything below has a signed-in user u
        if (p.equals("/auth/get")) return ok(map("url", "http://" + r.host + "/auth/open?key=" + u.authKey, "authorised", u.authorised));
        if (p.equals("/coupon/get") || p.equals("/coupon/ten/get") || p.equals("/coupon/share/get")) {
            if (!u.authorised) return fail(NO_AUTH, "请先完成购物平台授权");
            Product x = product(parseLong(r.q.get("productId"), -1));
            if (x == null) return fail(REFUSED, "商品不存在");
            if (p.equals("/coupon/share/get")) {
                return ok(map("productId", x.productId, "title", x.title, "price", x.marketAmount, "couponPrice", x.buyPrice,
                        "rebate", x.prizeAmount, "keyword", "￥TB" + x.productId + u.inviteCode + "￥", "imgUrls",
                        Arrays.asList(img(r, "p" + x.productId + "_1"), img(r, "p" + x.productId + "_2"),
                                img(r, "p" + x.productId + "_3"))));
            }
            if (p.equals("/coupon/ten/get")) {
                if (u.packetClaimedAt == 0 || remain(u) <= 0) return fail(REFUSED, "暂无可用红包");
                return ok(map("productId", x.productId, "url", "http://" + r.host + "/buy/" + x.productId + "?redPacket=" + u.packetId));
            }
            return ok(map("productId", x.productId, "url", "http://" + r.host + "/buy/" + x.productId));
        }
        if (p.equals("/index/coupon/pop/up")) {
            String status = u.packetClaimedAt == 0 ? "1" : remain(u) > 0 ? "2" : "3";
            return ok(map("open", seed.redPacket.open, "status", status, "remainTime", status.equals("2") ? remain(u) : null));
        }
        if (p.equals("/index/coupon/get")) {
            if (!"1".equals(seed.redPacket.open)) return fail(REFUSED, "红包活动未开启");
            if (u.packetClaimedAt == 0) {
                u.packetClaimedAt = System.currentTimeMillis();
                u.packetId = nextId++;
                Map<String, Object> d = packet(r, u);
                d.put("firstAmount", seed.redPacket.firstAmount);
                return ok(d);
            }
            if (remain(u) <= 0) return fail(REFUSED, "红包已过期");
            return ok(packet(r, u));
        }
        if (p.equals("/user/member/get")) {
            Map<String, Object> d = new LinkedHashMap<String, Object>(seed.memberTargets);
            int rank = rank(u);
            List<User> direct = direct(u), team = team(u);
            d.put("rankId", "" + rank);
            d.put("rankName", seed.rankNames.get(rank));
            d.put("nextRank", seed.rankNames.get(Math.min(rank + 1, 5)));
            d.put("nowoneFansNum", (long) direct.size());
            d.put("nowoneTeam", (long) team.size());
            d.put("nowoneTeamOrder", (long) countWithOrder(team));
            d.put("nowtwoMember", (long) countRank(direct, 2));
            d.put("nowtwoTeamMember", (long) countRank(team, 2));
            d.put("nowfansNum", (long) team.size());
            BigDecimal sales = BigDecimal.ZERO;
            for (User x : team) for (Order o : x.orders) if (paid(o)) sales = sales.add(money(o.orderTotal));
            d.put("nowsalesAmount", sales.divide(new BigDecimal(10000), 0, RoundingMode.DOWN).longValue());
            d.put("appPay", seed.config.appPay);
            return ok(d);
        }
        if (p.equals("/user/get")) {
            int rank = rank(u);
            Map<String, Long> t = seed.memberTargets;
            long upgrade = rank <= 1 ? t.get("oneFansNum") : rank == 2 ? t.get("twoMember") : rank == 3 ? t.get("threeFansNum") : t.get("fourFansNum");
            long invited = rank <= 2 ? direct(u).size() : team(u).size();
            return ok(map("mobile", u.mobile, "nickName", u.nickName, "avatar", img(r, u.avatar), "inviteCode", u.inviteCode,
                    "rankId", "" + rank, "upgradeNum", upgrade, "inviteNum", invited, "rules", seed.config.rules));
        }
        if (p.equals("/user/update")) {
            String nick = str(r.body.get("nickName")), avatar = str(r.body.get("avatar"));
            if (nick != null && nick.trim().isEmpty()) return fail(REFUSED, "昵称不能为空");
            if (nick != null) u.nickName = nick.trim();
            if (avatar != null && !avatar.trim().isEmpty()) u.avatar = avatar.trim();
            return ok(map("nickName", u.nickName, "avatar", img(r, u.avatar)));
        }
        if (p.equals("/user/rank/get")) {
            Calendar c = Calendar.getInstance();
            String month = fmt("yyyy-MM", c.getTimeInMillis()), today = fmt("yyyy-MM-dd", c.getTimeInMillis());
            c.add(Calendar.MONTH, -1);
            String last = fmt("yyyy-MM", c.getTimeInMillis());
            return ok(map("mobile", u.mobile, "nickName", u.nickName, "avatar", img(r, u.avatar), "inviteCode", u.inviteCode,
                    "balance", u.balance, "rank", "" + rank(u), "rankName", seed.rankNames.get(rank(u)),
                    "expectAmount", prize(u, month, false), "lastAmount", prize(u, last, true),
                    "todayPrizeAmount", prize(u, today, false), "fansNum", (long) team(u).size()));
        }
        if (p.equals("/user/share/get")) {
            return ok(map("inviteCode", u.inviteCode, "keyword", seed.config.shareKeyword, "imgUrl",
                    img(r, seed.inviteConfig.get("imgUrl")), "url", "http://" + r.host + "/page/register.html?inviteCode=" + u.inviteCode));
        }
        if (p.equals("/user/earn/get")) {
            Calendar c = Calendar.getInstance();
            String month = fmt("yyyy-MM", c.getTimeInMillis()), today = fmt("yyyy-MM-dd", c.getTimeInMillis());
            c.add(Calendar.MONTH, -1);
            String last = fmt("yyyy-MM", c.getTimeInMillis());
            BigDecimal out = BigDecimal.ZERO;
            for (Line l : u.lines) if (l.amount.startsWith("-")) out = out.add(money(l.amount).negate());
            return ok(map("balance", u.balance, "lastNum", (long) paidCount(u, last), "monthNum", (long) paidCount(u, month),
                    "mounthExpectAmount", prize(u, month, false), "lastRealAmount", prize(u, last, true),
                    "lastExpectAmount", prize(u, last, false), "fundoutAmount", two(out),
                    "totalPayedOrder", (long) paidCount(u, today), "todayPrizeAmount", prize(u, today, false)));
        }
        if (p.equals("/relation/count/get")) {
            // what the team brought in: a tenth of the commission of the team's paid orders
            BigDecimal sum = BigDecimal.ZERO;
            for (User x : team(u)) for (Order o : x.orders) if (paid(o)) sum = sum.add(money(o.prizeAmount));
            return ok(map("total", (long) team(u).size(), "direct", (long) direct(u).size(), "amount",
                    two(sum.multiply(new BigDecimal("0.1")))));
        }
        if (p.equals("/relation/list")) {
            String type = r.q.get("type");
            List<User> direct = direct(u), list = new ArrayList<User>();
            for (User x : team(u)) {
                boolean isDirect = direct.contains(x);
                if (type == null || type.isEmpty() || type.equals(isDirect ? "1" : "2")) list.add(x);
            }
            Collections.sort(list, new Comparator<User>() {
                public int compare(User a, User b) {
                    return Long.compare(b.createTime, a.createTime);
                }
            });
            List<Object> rows = new ArrayList<Object>();
            for (User x : page(list, r.q)) {
                rows.add(map("avatar", img(r, x.avatar), "nickName", displayName(x), "type", direct.contains(x) ? "1" : "2",
                        "createTime", fmt("yyyy-MM-dd HH:mm:ss", x.createTime)));
            }
            return ok(map("list", rows, "total", (long) list.size()));
        }
        if (p.equals("/balance/get")) return ok(map("balance", u.balance, "alipayNo", u.alipayNo, "realName", u.realName));
        if (p.equals("/balance/list")) {
            String date = r.q.get("date");
            List<Line> list = new ArrayList<Line>();
            for (Line l : u.lines) if (date == null || date.isEmpty() || fmt("yyyy-MM-dd", l.time).startsWith(date)) list.add(l);
            Collections.sort(list, new Comparator<Line>() {
                public int compare(Line a, Line b) {
                    return Long.compare(b.time, a.time);
                }
            });
            List<Object> rows = new ArrayList<Object>();
            for (Line l : page(list, r.q)) rows.add(map("title", l.title, "amount", l.amount, "createTime", fmt("yyyy-MM-dd HH:mm:ss", l.time)));
            return ok(rows);
        }
        if (p.equals("/balance/update")) {
            String no = str(r.body.get("alipayNo")), name = str(r.body.get("realName"));
            if (no == null || no.trim().isEmpty() || name == null || name.trim().isEmpty()) return fail(REFUSED, "请填写提现账号和真实姓名");
            u.alipayNo = no.trim();
            u.realName = name.trim();
            return ok(map("alipayNo", u.alipayNo, "realName", u.realName));
        }
        if (p.equals("/balance/fundout/put")) {
            BigDecimal amount;
            try {
                amount = new BigDecimal(String.valueOf(r.body.get("amount")).trim());
            } catch (NumberFormatException e) {
                return fail(REFUSED, "请输入正确的金额");
            }
            if (amount.signum() <= 0 || amount.scale() > 2) return fail(REFUSED, "请输入正确的金额");
            if (u.alipayNo == null) return fail(REFUSED, "请先绑定提现账号");
            if (amount.compareTo(money(u.balance)) > 0) return fail(REFUSED, "提现金额超过可提现余额");
            u.balance = two(money(u.balance).subtract(amount));
            Line l = new Line();
            l.title = "提现";
            l.amount = "-" + two(amount);
            l.time = System.currentTimeMillis();
            u.lines.add(l);
            return ok(map("balance", u.balance));
        }
        if (p.equals("/prize/list")) {
            String status = r.q.get("status"), date = r.q.get("date");
            String want = "1".equals(status) ? "5" : "2".equals(status) ? "9" : "3".equals(status) ? "0" : null;
            List<Order> list = new ArrayList<Order>();
            for (Order o : u.orders) {
                if ((want == null || want.equals(o.status)) && (date == null || date.isEmpty() || fmt("yyyy-MM-dd", o.time).startsWith(date))) {
                    list.add(o);
                }
            }
            Collections.sort(list, new Comparator<Order>() {
                public int compare(Order a, Order b) {
                    return Long.compare(b.time, a.time);
                }
            });
            List<Object> rows = new ArrayList<Object>();
            for (Order o : page(list, r.q)) {
                Product x = product(o.productId);
                rows.add(map("orderNo", o.orderNo, "productId", o.productId, "title", x == null ? "" : x.title,
                        "imgUrl", img(r, "p" + o.productId), "orderTotal", o.orderTotal, "prizeAmount", o.prizeAmount,
                        "status", o.status, "createTime", fmt("yyyy-MM-dd HH:mm:ss", o.time)));
            }
            return ok(rows);
        }
        if (p.equals("/file/upload")) {
            String[] type = new String[1];
            byte[] data = filePart(r, type);
            if (data == null || data.length == 0) return fail(REFUSED, "没有收到文件");
            String ext = type[0] != null && type[0].contains("jpeg") ? "jpg" : type[0] != null && type[0].contains("png") ? "png" : "bin";
            String name = "u" + (nextId++) + "." + ext;
            files.put(name, data);
            fileTypes.put(name, type[0] != null ? type[0] : "application/octet-stream");
            return ok(map("url", "http://" + r.host + "/files/" + name));
        }
        if (p.equals("/advice/put")) {
            String content = str(r.body.get("content"));
            if (content == null || content.trim().isEmpty()) return fail(REFUSED, "请输入反馈内容");
            advices.add(map("mobile", u.mobile, "content", content, "createTime", fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())));
            return ok(null);
        }
        return fail("404", "没有这个接口: " + p);
    }

    private Object makeCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail(REFUSED, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("verify code for " + mobile + ": " + code);
        return ok(null);
    }

    private Object login(Req r) {
        String mobile = str(r.body.get("mobile")), code = str(r.body.get("verifyCode")), invite = str(r.body.get("inviteCode"));
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail(REFUSED, "请输入正确的手机号");
        if (code == null || !code.trim().equals(codes.get(mobile))) return fail(REFUSED, "验证码错误");
        User u = users.get(mobile), inviter = null;
        if (invite != null && !invite.trim().isEmpty()) {
            for (User x : users.values()) if (x.inviteCode.equalsIgnoreCase(invite.trim())) inviter = x;
            if (inviter == null) return fail(REFUSED, "邀请码不存在");
            if (inviter == u || (u != null && team(u).contains(inviter))) return fail(REFUSED, "不能填写自己或自己粉丝的邀请码");
        }
        if (u == null) {
            u = new User();
            u.mobile = mobile;
            u.balance = "0.00";
            u.orders = new ArrayList<Order>();
            u.lines = new ArrayList<Line>();
            u.createTime = System.currentTimeMillis();
            u.authKey = randomKey(16);
            do {
                u.inviteCode = randomKey(6);
            } while (byCode(u.inviteCode) != null);
            users.put(mobile, u);
        }
        if (u.inviterCode == null && !u.root && inviter != null) u.inviterCode = inviter.inviteCode;
        codes.remove(mobile);
        String token = randomKey(32);
        tokens.put(token, mobile);
        return ok(map("token", token, "inviteCode", u.inviteCode));
    }

    /** The red packet as NewFuli reads it; helpers are the user's fans who signed up while it ran. */
    private Map<String, Object> packet(Req r, User u) {
        RedPacket rp = seed.redPacket;
        BigDecimal now = money(rp.firstAmount), full = money(rp.fullAmount), help = money(rp.helpAmount);
        List<Object> records = new ArrayList<Object>();
        for (User x : direct(u)) {
            if (x.createTime >= u.packetClaimedAt && x.createTime <= u.packetClaimedAt + rp.validHours * 3600000L && now.compareTo(full) < 0) {
                BigDecimal add = help.min(full.subtract(now));
                now = now.add(add);
                records.add(map("amount", two(add), "headUrl", img(r, x.avatar), "nickName", displayName(x)));
            }
        }
        return map("couponUserId", u.packetId, "scroll", rp.scroll, "nowAmount", two(now), "fullAmount", rp.fullAmount,
                "finished", now.compareTo(full) >= 0 ? "1" : "0", "remainTime", remain(u), "zlRecord", records);
    }

    private long remain(User u) {
        return Math.max(0, u.packetClaimedAt + seed.redPacket.validHours * 3600000L - System.currentTimeMillis());
    }

    /** The multipart part named "file" (or the first part with a file name). */
    private static byte[] filePart(Req r, String[] type) {
        if (r.contentType == null || !r.contentType.contains("boundary=")) return null;
        String boundary = r.contentType.substring(r.contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), raw = r.raw;
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(raw, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
            if (next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"") || head.contains("filename=")) {
                for (String h : head.split("\r\n")) {
                    if (h.toLowerCase().startsWith("content-type:")) type[0] = h.substring(13).trim();
                }
                return Arrays.copyOfRange(raw, headEnd + 4, next);
            }
            pos = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- store helpers ----

    private Product product(long id) {
        for (Product x : seed.products) if (x.productId == id) return x;
        return null;
    }

    private Category category(String id) {
        for (Category c : seed.categories) if (c.categoryId.equals(id)) return c;
        return new Category();
    }

    private List<Product> ids(List<Long> ids) {
        List<Product> out = new ArrayList<Product>();
        for (Long id : ids) {
            Product x = product(id);
            if (x != null) out.add(x);
        }
        return out;
    }

    private User byCode(String code) {
        for (User x : users.values()) if (code.equals(x.inviteCode)) return x;
        return null;
    }

    private List<User> direct(User u) {
        List<User> out = new ArrayList<User>();
        for (User x : users.values()) if (u.inviteCode.equals(x.inviterCode) && x != u) out.add(x);
        return out;
    }

    /** Everyone below the user: direct fans, their fans, and so on. */
    private List<User> team(User u) {
        List<User> out = new ArrayList<User>();
        Set<User> seen = new HashSet<User>();
        seen.add(u);
        List<User> level = direct(u);
        while (!level.isEmpty()) {
            List<User> next = new ArrayList<User>();
            for (User x : level) {
                if (seen.add(x)) {
                    out.add(x);
                    next.addAll(direct(x));
                }
            }
            level = next;
        }
        return out;
    }

    private static boolean paid(Order o) {
        return "5".equals(o.status) || "9".equals(o.status);
    }

    /** The stored rank, but a user with a paid order is at least a fan (1). */
    private static int rank(User u) {
        int r = Math.max(0, Math.min(5, u.rank));
        for (Order o : u.orders) if (paid(o)) return Math.max(r, 1);
        return r;
    }

    private static int countWithOrder(List<User> list) {
        int n = 0;
        for (User x : list) for (Order o : x.orders) if (paid(o)) { n++; break; }
        return n;
    }

    private static int countRank(List<User> list, int min) {
        int n = 0;
        for (User x : list) if (rank(x) >= min) n++;
        return n;
    }

    /** Commission of the user's paid (or only settled) orders whose date starts with the prefix. */
    private static String prize(User u, String prefix, boolean settledOnly) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : u.orders) {
            if ((settledOnly ? "9".equals(o.status) : paid(o)) && fmt("yyyy-MM-dd", o.time).startsWith(prefix)) sum = sum.add(money(o.prizeAmount));
        }
        return two(sum);
    }

    private static int paidCount(User u, String prefix) {
        int n = 0;
        for (Order o : u.orders) if (paid(o) && fmt("yyyy-MM-dd", o.time).startsWith(prefix)) n++;
        return n;
    }

    private static String displayName(User x) {
        if (x.nickName != null && !x.nickName.isEmpty()) return x.nickName;
        return x.mobile.substring(0, 3) + "****" + x.mobile.substring(7);
    }

    /** general (01), coupon value (02), commission (03), price up/down (04/05), sales up/down (06/07) */
    private static void sort(List<Product> list, String rankType) {
        if (rankType == null) return;
        Comparator<Product> c = null;
        if (rankType.equals("02")) c = new Comparator<Product>() {
            public int compare(Product a, Product b) {
                return money(b.couponAmount).compareTo(money(a.couponAmount));
            }
        };
        else if (rankType.equals("03")) c = new Comparator<Product>() {
            public int compare(Product a, Product b) {
                return money(b.prizeAmount).compareTo(money(a.prizeAmount));
            }
        };
        else if (rankType.equals("04") || rankType.equals("05")) c = new Comparator<Product>() {
            public int compare(Product a, Product b) {
                return money(a.buyPrice).compareTo(money(b.buyPrice));
            }
        };
        else if (rankType.equals("06") || rankType.equals("07")) c = new Comparator<Product>() {
            public int compare(Product a, Product b) {
                return Long.compare(a.sellNum, b.sellNum);
            }
        };
        if (c == null) return;
        if (rankType.equals("05") || rankType.equals("07")) c = Collections.reverseOrder(c);
        Collections.sort(list, c);
    }

    private Map<String, Object> row(Req r, Product x) {
        return map("productId", x.productId, "categoryId", x.categoryId, "title", x.title, "buyPrice", x.buyPrice,
                "marketAmount", x.marketAmount, "couponAmount", x.couponAmount, "prizeAmount", x.prizeAmount,
                "sellNum", x.sellNum, "mainImgUrl", img(r, "p" + x.productId), "storeName", x.storeName,
                "storeImg", img(r, x.storeImg != null ? x.storeImg : "store" + x.productId));
    }

    private List<Object> rows(Req r, List<Product> list) {
        List<Object> out = new ArrayList<Object>();
        for (Product x : list) out.add(row(r, x));
        return out;
    }

    /** Seed rows with image names and "page:" links turned into addresses of this server. */
    private List<Object> expand(Req r, List<Map<String, String>> list) {
        List<Object> out = new ArrayList<Object>();
        for (Map<String, String> m : list) {
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, String> e : m.entrySet()) {
                String k = e.getKey(), v = e.getValue();
                if (k.equals("imgUrl") || k.equals("icon")) row.put(k, img(r, v));
                else if (k.equals("targetUrl") && v != null && v.startsWith("page:")) row.put(k, "http://" + r.host + "/page/" + v.substring(5) + ".html");
                else row.put(k, v);
            }
            out.add(row);
        }
        return out;
    }

    private static String img(Req r, String name) {
        if (name == null || name.isEmpty()) return null;
        if (name.startsWith("http")) return name;
        return "http://" + r.host + "/img/" + name + ".png";
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        return page(all, toInt(q.get("index"), 1), toInt(q.get("size"), 20));
    }

    private static <T> List<T> page(List<T> all, int index, int size) {
        if (index < 1) index = 1;
        if (size < 1) size = 20;
        int from = (index - 1) * size;
        if (from >= all.size()) return new ArrayList<T>();
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- small values ----

    private static Map<String, Object> ok(Object data) {
        return map("code", OK, "msg", "成功", "data", data);
    }

    private static Map<String, Object> fail(String code, String msg) {
        return map("code", code, "msg", msg, "data", null);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(Object o) {
        return o == null ? null : o instanceof Double && (Double) o == Math.rint((Double) o) ? "" + ((Double) o).longValue() : o.toString();
    }

    private static int toInt(Object o, int dflt) {
        try {
            return o == null ? dflt : (int) Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static long parseLong(String s, long dflt) {
        try {
            return s == null ? dflt : (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static BigDecimal money(String s) {
        if (s == null) return BigDecimal.ZERO;
        return new BigDecimal(s.startsWith("+") ? s.substring(1) : s);
    }

    private static String two(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String fmt(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** A seed time: monthsAgo months back (on the 10th), or daysAgo days back within this month (0 = today). */
    private static long at(int monthsAgo, int daysAgo, int n) {
        Calendar c = Calendar.getInstance();
        if (monthsAgo > 0) {
            c.add(Calendar.MONTH, -monthsAgo);
            c.set(Calendar.DAY_OF_MONTH, 10);
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, n % 60);
            return c.getTimeInMillis();
        }
        long now = c.getTimeInMillis();
        if (daysAgo > 0) c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, n % 60);
        return Math.max(c.getTimeInMillis(), now - daysAgo * DAY - n * 1000L);
    }

    private String randomKey(int len) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }
}
