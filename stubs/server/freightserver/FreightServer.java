// Stand-in for the app's server, which can't be had here: a plain Java replacement for the
// /car/*.php actions the app calls (see API.md), keeping users, goods, cars, sent codes and
// uploaded files in memory and computing every answer from them. HTTP and HTTPS on 127.0.0.1.
package freightserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class FreightServer {

    static final String UPLOAD_BASE = "http://logistics.example/car/upload/";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static boolean started;

    // ---- records, all guarded by LOCK ----
    private static final Object LOCK = new Object();

    private static final class User {
        String id, phone, pwd, type = "0", username = "", sex = "", headImage = "", idNo = "", code = "",
                company = "", companyAddr = "", driving = "";
    }

    private static final class Goods {
        String id, userId, sCity, tCity, length, weight, type, carType, quantity, price, remarks, publishDate,
                state = "0", gUserid = "";
    }

    private static final class Car {
        String userId, carBrandNum, carBrandType, carType, carLength, image, created;
    }

    private record Kept(String contentType, byte[] bytes) {
    }

    private static final Map<String, User> users = new LinkedHashMap<>();     // by id
    private static final Map<String, Goods> goods = new LinkedHashMap<>();    // by id, insertion order
    private static final Map<String, Car> cars = new LinkedHashMap<>();       // by userId, insertion order
    private static final Map<String, String> codes = new HashMap<>();         // phone -> last code
    private static final Map<String, Kept> uploads = new HashMap<>();         // name -> file
    private static long nextUserId = 1, nextGoodsId = 1, nextUpload = 1;

    private FreightServer() {
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("FreightServer running; HTTP port " + System.getProperty("server.httpPort", "80"));
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM, in-process, on daemon threads. Further calls do nothing. */
    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        AtomicReference<Exception> failure = new AtomicReference<>();
        // The HTTP server's dispatcher thread takes its daemon status from the thread that starts it.
        Thread starter = new Thread(() -> {
            try {
                startServers();
            } catch (Exception e) {
                failure.set(e);
            }
        }, "freight-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while starting the freight server", e);
        }
        if (failure.get() != null) {
            throw new IllegalStateException("freight server could not start: " + failure.get(), failure.get());
        }
        started = true;
    }

    private static void startServers() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        int httpPort = Integer.parseInt(System.getProperty("server.httpPort", "80"));
        String keystore = System.getProperty("server.keystore");
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "freight-server");
            t.setDaemon(true);
            return t;
        });
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        HttpsServer https = null;
        try {
            if (keystore != null && !keystore.isEmpty()) {
                int httpsPort = Integer.parseInt(System.getProperty("server.httpsPort", "443"));
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(Path.of(keystore))) {
                    ks.load(in, PASSWORD);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, PASSWORD);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            }
        } catch (Exception e) {
            http.stop(0);
            throw e;
        }
        for (HttpServer s : https == null ? List.of(http) : List.of(http, https)) {
            s.createContext("/car/", FreightServer::handle);
            s.setExecutor(pool);
            s.start();
        }
    }

    // ---- HTTP plumbing ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/car/upload/")) {
                serveUpload(ex, path.substring("/car/upload/".length()));
                return;
            }
            FormData form;
            try {
                form = FormData.read(ex);
            } catch (IOException e) {
                send(ex, 400, Map.of("status", "false", "msg", "bad request body: " + e.getMessage()));
                return;
            }
            String sType = form.get("s_type");
            Object answer;
            synchronized (LOCK) {
                answer = switch (path) {
                    case "/car/user.php" -> userAction(sType, form);
                    case "/car/goods.php" -> goodsAction(sType, form);
                    case "/car/car.php" -> carAction(sType, form);
                    case "/car/location.php" -> "getLocation".equals(sType) ? getLocation(form) : null;
                    case "/car/upload.php" -> upload(form, "head", "usercar");
                    case "/car/upTest.php" -> upload(form, "attach");
                    default -> null;
                };
            }
            if (answer == null) {
                send(ex, 404, Map.of("result", "-1", "msg", "no action " + path + " s_type=" + sType));
            } else if ("/car/upTest.php".equals(path) && "false".equals(((Map<?, ?>) answer).get("status"))) {
                send(ex, 400, answer);
            } else {
                send(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, Map.of("result", "-1", "msg", "server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, Object answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void serveUpload(HttpExchange ex, String name) throws IOException {
        Kept kept;
        synchronized (LOCK) {
            kept = uploads.get(name);
        }
        if (kept == null || !"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
            send(ex, 404, Map.of("status", "false", "msg", "no such file: " + name));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", kept.contentType());
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, kept.bytes().length == 0 ? -1 : kept.bytes().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(kept.bytes());
        }
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> data(Object value) {
        return obj("data", value);
    }

    private static String now() {
        return LocalDateTime.now().format(DATE);
    }

    private static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One page of rows: page numbers count from firstPage; num rows a page. */
    private static <T> List<T> page(List<T> rows, String top, String num, int firstPage) {
        int size = Math.max(intOr(num, 20), 0);
        long from = (long) Math.max(intOr(top, firstPage) - firstPage, 0) * size;
        if (from >= rows.size()) {
            return List.of();
        }
        return rows.subList((int) from, (int) Math.min(rows.size(), from + size));
    }

    private static <T> List<T> newestFirst(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        items.forEach(list::add);
        java.util.Collections.reverse(list);
        return list;
    }

    private static User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    // ---- user.php ----

    private static Object userAction(String sType, FormData f) {
        switch (sType) {
            case "userBack": {
                String phone = f.get("phone");
                if (!phone.matches("\\d{11}")) {
                    return data("0");
                }
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                codes.put(phone, code);
                sms(phone, code);
                return data("1");
            }
            case "userRegister": {
                String phone = f.get("phone");
                String sent = codes.get(phone);
                if (sent == null || !sent.equals(f.get("code")) || userByPhone(phone) != null) {
                    return data("-1");
                }
                User u = new User();
                u.id = String.valueOf(nextUserId++);
                u.phone = phone;
                u.pwd = f.get("pwd");
                users.put(u.id, u);
                return data(u.id);
            }
            case "userReset": {
                String phone = f.get("phone");
                User u = userByPhone(phone);
                String sent = codes.get(phone);
                if (u == null || sent == null || !sent.equals(f.get("code"))) {
                    return data("-1");
                }
                u.pwd = f.get("pwd");
                return data("1");
            }
            case "userLogin": {
                User u = userByPhone(f.get("phone"));
                if (u == null || !u.pwd.equals(f.get("pwd"))) {
                    return obj("result", "-1", "msg", "手机号或密码错误");
                }
                return obj("result", "1", "data", userFields(u), "kf_phone",
                        System.getProperty("server.kfPhone", "4008008888"));
            }
            case "getUserInfoById": {
                User u = users.get(f.get("userId"));
                if (u == null) {
                    return obj("result", "-1");
                }
                Map<String, Object> d = obj("id", u.id, "username", u.username, "tel", u.phone, "sex", u.sex,
                        "idNo", u.idNo, "code", u.code, "company", u.company, "company_addr", u.companyAddr,
                        "head_image", u.headImage, "type", u.type, "data", obj("username", u.username));
                return obj("result", "1", "data", d);
            }
            case "userInfo": {
                User u = users.get(f.get("userId"));
                if (u == null || f.get("code").isEmpty()) {
                    return data("-1");
                }
                u.username = f.get("username");
                u.sex = f.get("sex");
                u.headImage = f.get("head_image");
                u.code = f.get("code");
                u.idNo = f.get("idNo");
                u.company = f.get("company");
                u.companyAddr = f.get("company_addr");
                u.type = "2";
                return data("1");
            }
            case "carResource":
                return carResource(f);
            default:
                return null;
        }
    }

    private static Map<String, Object> userFields(User u) {
        return obj("id", u.id, "phone", u.phone, "tel", u.phone, "type", u.type, "username", u.username,
                "sex", u.sex, "head_image", u.headImage, "idNo", u.idNo, "code", u.code, "company", u.company,
                "company_addr", u.companyAddr, "driving", u.driving);
    }

    private static void sms(String phone, String code) {
        String line = "SMS " + phone + " " + code;
        System.out.println(line);
        Path log = Path.of(System.getProperty("server.smsLog", "target/sms.log"));
        try {
            if (log.getParent() != null) {
                Files.createDirectories(log.getParent());
            }
            Files.writeString(log, line + System.lineSeparator(), StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println("SMS log " + log + " not written: " + e);
        }
    }

    private static Object carResource(FormData f) {
        String term = f.get("term").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Car c : newestFirst(cars.values())) {
            User owner = users.get(c.userId);
            String username = owner == null ? "" : owner.username;
            if (!term.isEmpty() && !(username.contains(term) || c.carBrandNum.contains(term)
                    || c.carBrandType.contains(term) || c.carType.contains(term) || c.carLength.contains(term))) {
                continue;
            }
            rows.add(obj("username", username, "carBrandNum", c.carBrandNum, "carLength", c.carLength,
                    "carBrandType", c.carBrandType, "carType", c.carType, "created", c.created,
                    "head_image", owner == null ? "" : owner.headImage, "tel", owner == null ? "" : owner.phone));
        }
        List<Map<String, Object>> shown = page(rows, f.get("top"), f.get("num"), 1);
        return obj("result", shown.isEmpty() ? "-1" : "1", "data", shown);
    }

    // ---- goods.php ----

    private static Object goodsAction(String sType, FormData f) {
        switch (sType) {
            case "goodsSet": {
                String userId = f.get("userId");
                if (!users.containsKey(userId)) {
                    return data("-1");
                }
                Goods g = new Goods();
                g.id = String.valueOf(nextGoodsId++);
                g.userId = userId;
                g.sCity = f.get("s_city");
                g.tCity = f.get("t_city");
                g.length = f.get("length");
                g.weight = f.get("weight");
                g.type = f.get("type");
                g.carType = f.get("carType");
                g.quantity = f.get("quantity");
                g.price = f.get("price");
                g.remarks = f.get("remarks");
                g.publishDate = now();
                goods.put(g.id, g);
                return data("1");
            }
            case "goodsDelete": {
                Goods g = goods.get(f.get("id"));
                if (g == null || !g.userId.equals(f.get("userId"))) {
                    return data("-1");
                }
                goods.remove(g.id);
                return data("1");
            }
            case "goodsOrder": {
                String userId = f.get("userId");
                String state = f.get("state");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Goods g : newestFirst(goods.values())) {
                    if (!(g.userId.equals(userId) || g.gUserid.equals(userId))
                            || !state.isEmpty() && !g.state.equals(state)) {
                        continue;
                    }
                    User driver = users.get(g.gUserid);
                    rows.add(obj("id", g.id, "s_city", g.sCity, "t_city", g.tCity, "length", g.length,
                            "weight", g.weight, "type", g.type, "carType", g.carType, "price", g.price,
                            "remark", g.remarks, "publish_date", g.publishDate,
                            "tel", driver == null ? "" : driver.phone, "g_userid", g.gUserid));
                }
                return data(page(rows, f.get("top"), f.get("num"), 0));
            }
            case "goodsList": {
                String sCity = f.get("s_city");
                String tCity = f.get("t_city");
                String length = f.get("length");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Goods g : newestFirst(goods.values())) {
                    if (!g.state.equals("0") || !cityMatches(sCity, g.sCity) || !cityMatches(tCity, g.tCity)
                            || !length.isEmpty() && !length.equals(g.length + "、" + g.carType)) {
                        continue;
                    }
                    User p = users.get(g.userId);
                    rows.add(obj("id", g.id, "s_city", g.sCity, "t_city", g.tCity, "type", g.type,
                            "length", g.length, "weight", g.weight, "carType", g.carType,
                            "u_goodsNum", goodsCount(g.userId), "price", g.price, "publish_date", g.publishDate,
                            "head_image", p == null ? "" : p.headImage, "tel", p == null ? "" : p.phone));
                }
                return data(page(rows, f.get("top"), f.get("num"), 0));
            }
            case "getGoodsById": {
                Goods g = goods.get(f.get("id"));
                if (g == null) {
                    return data(null);
                }
                User p = users.get(g.userId);
                return data(List.of(obj("id", g.id, "username", p == null ? "" : p.username,
                        "head_image", p == null ? "" : p.headImage, "tel", p == null ? "" : p.phone,
                        "publish_date", g.publishDate, "u_goodsNum", goodsCount(g.userId), "s_city", g.sCity,
                        "t_city", g.tCity, "length", g.length, "type", g.type, "weight", g.weight,
                        "carType", g.carType, "remarks", g.remarks, "price", g.price)));
            }
            case "acceptGoods": {
                Goods g = goods.get(f.get("id"));
                String userId = f.get("userId");
                if (g == null || !g.state.equals("0") || !users.containsKey(userId) || g.userId.equals(userId)) {
                    return data("0");
                }
                g.state = "1";
                g.gUserid = userId;
                return data("1");
            }
            default:
                return null;
        }
    }

    private static boolean cityMatches(String filter, String city) {
        return filter.isEmpty() || filter.equals("全国") || filter.equals(city);
    }

    private static String goodsCount(String userId) {
        return String.valueOf(goods.values().stream().filter(g -> g.userId.equals(userId)).count());
    }

    // ---- car.php, location.php, upload.php, upTest.php ----

    private static Object carAction(String sType, FormData f) {
        User u = users.get(f.get("userId"));
        switch (sType) {
            case "car": {
                if (u == null) {
                    return data("-1");
                }
                Car c = new Car();
                c.userId = u.id;
                c.carBrandNum = f.get("carBrandNum");
                c.carBrandType = f.get("carBrandType");
                c.carType = f.get("carType");
                c.carLength = f.get("carLength");
                c.image = f.get("image");
                c.created = now();
                cars.remove(u.id); // a replaced car counts as new
                cars.put(u.id, c);
                return data("1");
            }
            case "userInfo": {
                if (u == null) {
                    return data("-1");
                }
                u.driving = f.get("driving");
                return data("1");
            }
            default:
                return null;
        }
    }

    private static Object getLocation(FormData f) {
        Goods g = goods.get(f.get("userId"));
        return data(g == null ? "" : g.sCity);
    }

    private static Object upload(FormData f, String... partNames) {
        for (String partName : partNames) {
            FormData.Upload file = f.files.get(partName);
            if (file != null) {
                String name = "f" + (nextUpload++) + extension(file.filename());
                String type = file.contentType() == null || file.contentType().isEmpty()
                        ? "application/octet-stream" : file.contentType();
                uploads.put(name, new Kept(type, file.bytes()));
                return obj("status", "true", "msg", UPLOAD_BASE + name);
            }
        }
        return obj("status", "false", "msg", "no file part " + String.join(" or ", partNames));
    }

    private static String extension(String filename) {
        int slash = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
        String base = filename.substring(slash + 1);
        int dot = base.lastIndexOf('.');
        if (dot < 0) {
            return "";
        }
        String ext = base.substring(dot).toLowerCase(Locale.ROOT);
        return ext.matches("\\.[a-z0-9]{1,8}") ? ext : "";
    }
}
