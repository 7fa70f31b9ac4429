// A stand-in for the app's backend (ApiService, https://api.service.example/), which can't be had:
// a small HTTP server on 127.0.0.1 that serves every endpoint the app calls from seed.json, with real
// state (SMS codes, users, tokens, orders, reports). Billing answers unpaid: no order is ever paid.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class BackendServer {
    private static final String RES = "stub/backend/";
    private static final int TOKEN_OUT = 100003;
    private static final int UNPAID = 1;

    private static final class User {
        int id;
        String phone = "";
        String nickname;
    }

    private static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<ServerSocket> nodeSockets = new ArrayList<>();
    private final String host;
    private final String base;
    private final JsonObject seed;
    private final byte[] updateFile;

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> issued = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, User> userByKey = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final List<String> reports = new ArrayList<>();
    private int nextUserId = 10001;
    private int nextOrderId = 1;

    private BackendServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        host = loopback.getHostAddress();
        base = "http://" + host + ":" + http.getAddress().getPort() + "/";
        seed = JsonParser.parseString(resourceText("seed.json")).getAsJsonObject();
        updateFile = resource("files/update.apk");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = newUser("phone:" + u.get("phone").getAsString(), u.get("nickname").getAsString());
            user.phone = u.get("phone").getAsString();
        }
        for (JsonElement e : seed.getAsJsonArray("nodes")) {
            ServerSocket ss = openNode(loopback);
            JsonObject vmess = e.getAsJsonObject().remove("vmess").getAsJsonObject();
            vmess.addProperty("add", host);
            vmess.addProperty("port", ss.getLocalPort());
            e.getAsJsonObject().addProperty("address", "vmess://" + Base64.getUrlEncoder()
                    .encodeToString(gson.toJson(vmess).getBytes(StandardCharsets.UTF_8)));
        }
        seed.getAsJsonObject("version").addProperty("hash", md5Hex(updateFile).toLowerCase(Locale.ROOT));
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        for (ServerSocket ss : nodeSockets) {
            try {
                ss.close();
            } catch (IOException ignored) {
            }
        }
    }

    public synchronized String lastCode(String phone) {
        return issued.get(phone);
    }

    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    /** The stored order's status (1 unpaid), or -1 for an unknown order number. */
    public synchronized int orderStatus(String orderNo) {
        JsonObject o = orders.get(orderNo);
        return o == null ? -1 : o.get("order_status").getAsInt();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("Backend stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- seed and resources

    private byte[] resource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream(RES + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private String resourceText(String name) throws IOException {
        byte[] b = resource(name);
        return b == null ? null : new String(b, StandardCharsets.UTF_8).replace("{base}", base);
    }

    private ServerSocket openNode(InetAddress loopback) throws IOException {
        ServerSocket ss = new ServerSocket(0, 50, loopback);
        nodeSockets.add(ss);
        Thread t = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    Thread drain = new Thread(() -> {
                        try (s) {
                            s.getInputStream().transferTo(OutputStream.nullOutputStream());
                        } catch (IOException ignored) {
                        }
                    });
                    drain.setDaemon(true);
                    drain.start();
                } catch (IOException ignored) {
                }
            }
        }, "backend-stub-node-" + ss.getLocalPort());
        t.setDaemon(true);
        t.start();
        return ss;
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] target = ex.getRequestURI().toString().split("\\?", 2);
            String path = target[0].replaceFirst("^/+", "");
            String query = target.length > 1 ? target[1] : null;
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("page/")) {
                String page = path.substring(5).matches("[A-Za-z0-9_-]+") ? resourceText("pages/" + path.substring(5) + ".html") : null;
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "<h1>404</h1>" : page);
            } else if (path.startsWith("pay_h5")) {
                send(ex, 200, "text/html; charset=utf-8", payPage(query));
            } else if (path.startsWith("img/")) {
                send(ex, 200, "image/png", image(path.substring(4)));
            } else if (path.equals("files/update.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", updateFile);
            } else {
                JsonObject reply = new JsonObject();
                try {
                    JsonObject req = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                    JsonElement data;
                    synchronized (this) {
                        data = api(path, req, body, ex.getRequestHeaders().getFirst("Authorization"));
                    }
                    if (data == null) {
                        send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"接口不存在\",\"data\":null}");
                        return;
                    }
                    reply.addProperty("code", 0);
                    reply.addProperty("msg", "success");
                    reply.add("data", data);
                } catch (ApiError e) {
                    reply.addProperty("code", e.code);
                    reply.addProperty("msg", e.getMessage());
                    reply.add("data", null);
                } catch (RuntimeException e) {
                    reply.addProperty("code", 400);
                    reply.addProperty("msg", "请求参数错误");
                    reply.add("data", null);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply));
            }
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private JsonElement api(String path, JsonObject req, String body, String token) throws ApiError {
        switch (path) {
            case "sms/phone/code": return sendCode(str(req, "phone"));
            case "user/login/phonecode": return phoneLogin(str(req, "phone"), str(req, "code"));
            case "user/appLoginQq": {
                String openId = str(req, "open_id");
                if (str(req, "access_token").isEmpty() || openId.isEmpty()) throw new ApiError(1, "QQ授权信息无效");
                return login(userFor("qq:" + openId, "QQ用户" + tail(openId)));
            }
            case "user/appLoginWeChat": {
                String code = str(req, "code");
                if (code.isEmpty()) throw new ApiError(1, "微信授权码无效");
                return login(userFor("wx:" + code, "微信用户" + tail(code)));
            }
            case "user/getUserInfo": {
                JsonObject o = new JsonObject();
                o.add("userDetail", userDetail(auth(token)));
                return o;
            }
            case "user/updateNickname": {
                User u = auth(token);
                String name = str(req, "nickname").trim();
                if (name.isEmpty()) throw new ApiError(1, "昵称不能为空");
                u.nickname = name;
                return new JsonObject();
            }
            case "user/bindPhone": return bindPhone(auth(token), str(req, "phone"), str(req, "code"), token);
            case "app/upgrade": return upgrade(str(req, "ver"));
            case "app/report":
                reports.add(body);
                return new JsonObject();
            case "game/list": return gameList(games(), req);
            case "game/hot": {
                List<JsonObject> hot = new ArrayList<>();
                for (JsonElement id : seed.getAsJsonArray("hot_game_ids")) hot.add(game(id.getAsInt()));
                return gameList(hot, req);
            }
            case "game/recommend": {
                List<JsonObject> all = games();
                all.sort(Comparator.comparing((JsonObject g) -> g.get("item_name").getAsString())
                        .thenComparing(g -> g.get("id").getAsInt()));
                return gameList(all, req);
            }
            case "game/search": {
                String kw = str(req, "keyword").trim().toLowerCase(Locale.ROOT);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : games()) {
                    if (!kw.isEmpty() && g.get("name").getAsString().toLowerCase(Locale.ROOT).contains(kw)) found.add(g);
                }
                return gameList(found, req);
            }
            case "game/SpeederNodeList": return wrap("speeder_node_list", seed.get("nodes"));
            case "game/configs": return seed.get("config").deepCopy();
            case "game/banners": return banners();
            case "game/category/list": return wrap("category", seed.get("categories"));
            case "goods/list": return wrap("list", seed.get("goods"));
            case "order/create": return createOrder(auth(token), req);
            case "order/detail": return wrap("order", order(auth(token), str(req, "order_no")));
            case "pay/app/ali": {
                JsonObject o = order(auth(token), str(req, "order_no"));
                return wrap("pay_url", o.get("url"));
            }
            case "pay/app/wx": return wxOrder(order(auth(token), str(req, "order_no")));
            default: return null;
        }
    }

    // ---- users

    private JsonElement sendCode(String phone) throws ApiError {
        checkPhone(phone);
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        issued.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return new JsonObject();
    }

    private void checkPhone(String phone) throws ApiError {
        if (!phone.matches("1\\d{10}")) throw new ApiError(1, "手机号格式不正确");
    }

    private void checkCode(String phone, String code) throws ApiError {
        checkPhone(phone);
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw new ApiError(1, "验证码错误");
        codes.remove(phone);
    }

    private JsonElement phoneLogin(String phone, String code) throws ApiError {
        checkCode(phone, code);
        User u = userFor("phone:" + phone, "用户" + tail(phone));
        u.phone = phone;
        return login(u);
    }

    private JsonElement bindPhone(User u, String phone, String code, String token) throws ApiError {
        checkPhone(phone);
        User other = userByKey.get("phone:" + phone);
        if (other != null && other != u) throw new ApiError(1, "该手机号已绑定其他账号");
        checkCode(phone, code);
        userByKey.remove("phone:" + u.phone);
        u.phone = phone;
        userByKey.put("phone:" + phone, u);
        return loginResponse(token);
    }

    private User newUser(String key, String nickname) {
        User u = new User();
        u.id = nextUserId++;
        u.nickname = nickname;
        users.put(u.id, u);
        userByKey.put(key, u);
        return u;
    }

    private User userFor(String key, String nickname) {
        User u = userByKey.get(key);
        return u != null ? u : newUser(key, nickname);
    }

    private static String tail(String s) {
        return s.length() > 4 ? s.substring(s.length() - 4) : s;
    }

    private JsonElement login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return loginResponse(token);
    }

    private JsonObject loginResponse(String token) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject o = new JsonObject();
        o.addProperty("access_expire", now + 7 * 86400);
        o.addProperty("access_token", token);
        o.addProperty("refresh_after", now + 3 * 86400);
        return o;
    }

    private User auth(String token) throws ApiError {
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) throw new ApiError(TOKEN_OUT, "登录已失效，请重新登录");
        return users.get(id);
    }

    private JsonObject userDetail(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("avatar", "");
        for (String f : new String[]{"cid", "free_count", "free_time", "gender", "group_id", "is_all_life", "is_passwd",
                "member_type", "pass_time", "times", "token_count", "total_count", "used_count", "used_token_count",
                "valid_time", "vip"}) {
            o.addProperty(f, 0);
        }
        o.addProperty("id", u.id);
        o.addProperty("mail", "");
        o.addProperty("name", u.nickname);
        o.addProperty("nickname", u.nickname);
        o.addProperty("phone", u.phone);
        o.addProperty("sid", (long) u.id);
        return o;
    }

    // ---- games, banners, version

    private List<JsonObject> games() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("games")) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject game(int id) {
        for (JsonObject g : games()) if (g.get("id").getAsInt() == id) return g;
        throw new IllegalStateException("seed: no game " + id);
    }

    private JsonObject gameList(List<JsonObject> source, JsonObject req) {
        int cate = req.has("cate_id") ? req.get("cate_id").getAsInt() : 0;
        int page = Math.max(1, req.has("page") ? req.get("page").getAsInt() : 1);
        int size = Math.max(1, req.has("page_size") ? req.get("page_size").getAsInt() : 100);
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject g : source) {
            if (cate == 0 || g.getAsJsonArray("cate_id").contains(new JsonPrimitive(cate))) matched.add(g);
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matched.size(), page * size); i++) out.add(matched.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.add("games", out);
        o.addProperty("page", page);
        o.addProperty("page_size", size);
        o.addProperty("total", matched.size());
        return o;
    }

    private JsonObject banners() {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            int gameId = b.remove("game_id").getAsInt();
            JsonObject g = new JsonObject();
            JsonObject src = gameId == 0 ? null : game(gameId);
            g.addProperty("icon", src == null ? "" : src.get("icon").getAsString());
            g.addProperty("id", gameId);
            g.addProperty("name", src == null ? "" : src.get("name").getAsString());
            g.addProperty("package_id", src == null ? "" : src.get("package_id").getAsString());
            b.add("game", g);
            out.add(b);
        }
        return wrap("banners", out);
    }

    private JsonObject upgrade(String ver) {
        JsonObject latest = seed.getAsJsonObject("version").deepCopy();
        if (compareVersions(ver, latest.get("ver").getAsString()) >= 0) latest.addProperty("UpdateStatus", 0);
        return latest;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- goods, orders, pay

    private JsonObject createOrder(User u, JsonObject req) throws ApiError {
        int goodsId = req.has("goods_id") ? req.get("goods_id").getAsInt() : 0;
        JsonObject goods = null;
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsInt() == goodsId) goods = e.getAsJsonObject();
        }
        if (goods == null) throw new ApiError(1, "商品不存在");
        int now = (int) (System.currentTimeMillis() / 1000);
        int id = nextOrderId++;
        String no = String.format(Locale.ROOT, "%d%04d", System.currentTimeMillis(), id);
        JsonObject o = new JsonObject();
        o.addProperty("cid", 0);
        o.addProperty("create_time", now);
        o.addProperty("id", id);
        o.addProperty("mch_id", "");
        o.addProperty("order_amount", Math.round(goods.get("amount").getAsDouble() * 100));
        o.addProperty("order_goods_group", goods.get("group_id").getAsInt());
        o.addProperty("order_goods_id", goodsId);
        o.addProperty("order_goods_name", goods.get("name").getAsString());
        o.addProperty("order_no", no);
        o.addProperty("order_status", UNPAID);
        o.addProperty("order_times", goods.get("times").getAsInt());
        o.addProperty("order_type", goods.get("order_type").getAsInt());
        o.addProperty("pay_no", "");
        o.addProperty("pay_reason", "");
        o.addProperty("pay_time", 0);
        o.addProperty("pay_type", req.has("pay_type") ? req.get("pay_type").getAsInt() : 0);
        o.addProperty("uid", u.id);
        o.addProperty("update_time", now);
        o.addProperty("url", base + "pay_h5/?order_no=" + no);
        orders.put(no, o);
        return wrap("order_no", o.get("order_no"));
    }

    private JsonObject order(User u, String no) throws ApiError {
        JsonObject o = orders.get(no);
        if (o == null || o.get("uid").getAsInt() != u.id) throw new ApiError(1, "订单不存在");
        return o.deepCopy();
    }

    private JsonObject wxOrder(JsonObject order) {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", seed.get("wx_app_id").getAsString());
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("package", "Sign=WXPay");
        p.put("partnerid", "stub");
        p.put("prepayid", "wx" + order.get("order_no").getAsString());
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        p.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : "&").append(k).append('=').append(v));
        JsonObject o = gson.toJsonTree(p).getAsJsonObject();
        // The sign here is the uppercase MD5 hex of the key-sorted pairs joined as k=v with &, and
        // no merchant key is appended; WeChat Pay's MD5 signature for app payment appends &key=
        // and the merchant's API key to that string before hashing.
        o.addProperty("sign", md5Hex(sb.toString().getBytes(StandardCharsets.UTF_8)));
        return wrap("pay_url", o);
    }

    private synchronized String payPage(String query) {
        String no = "";
        if (query != null) {
            for (String kv : query.split("&")) if (kv.startsWith("order_no=")) no = kv.substring(9);
        }
        JsonObject o = orders.get(no);
        String info = o == null ? "<p>订单不存在</p>"
                : "<p>订单号：" + no + "</p><p>商品：" + o.get("order_goods_name").getAsString()
                + "</p><p>金额：¥" + String.format(Locale.ROOT, "%.2f", o.get("order_amount").getAsInt() / 100.0)
                + "</p><p>状态：待支付</p><p>支付通道暂不可用，订单保持未支付。</p>";
        return "<!-- Pay page of the backend stand-in: billing answers unpaid. --><!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\"><title>收银台</title></head><body><h2>收银台</h2>" + info + "</body></html>";
    }

    // ---- helpers

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value == null ? null : value.deepCopy());
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] image(String name) throws IOException {
        boolean banner = name.startsWith("banner");
        BufferedImage img = new BufferedImage(banner ? 690 : 96, banner ? 280 : 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65535f;
        g.setPaint(new java.awt.GradientPaint(0, 0, Color.getHSBColor(hue, 0.6f, 0.95f),
                img.getWidth(), img.getHeight(), Color.getHSBColor(hue, 0.8f, 0.6f)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
