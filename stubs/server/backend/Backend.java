// A plain stand-in of the app's backend service (the tutor-service web API), written from the app's callers.
// A small HTTP server on 127.0.0.1 that the app reaches through the JVM proxy settings; state in memory, reference data in data.txt.
// The app's calls go over HTTPS: a CONNECT proxy on loopback hands them to an HTTPS server with a key made at start (keytool).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.ParseException;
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
import java.util.Set;
import java.util.TreeSet;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    public static final String HOST = "http://www.tutor-service.example/";
    static final String[] STATUS = {"已取消", "待付款", "未开课", "进行中", "已完成"};

    public static class User {
        public String id, mobile, password = "", is_tutor = "0", token, user_nicename = "", avatar = "", sex = "0", vip_deadline = "";
        public String grades = "", courses = "", address = "", feature = "", summary = "", period = "", caseX = "", age = "";
        /** Verification statuses "0" under review, "1" passed, "2" rejected; null = never submitted. */
        public String truename, qualification, true_name = "", id_no = "";
        public String education = "", collage = "", font_pic = "", back_pic = "", degree_pic = "", graduation_pic = "", qualification_pic = "";
        public String location = "", distance_limit = "", price_limit = "", is_limit = "0", promote_code, inviter, alipay_account = "", alipay_name = "", oauth = "";
        /** When the user registered (shown on the inviter's reward list). */
        public String time = "";
        public double balance, latitude, longitude;
        public int coins, reward;
        public Set<String> favourites = new LinkedHashSet<>();
        public List<String> viewed = new ArrayList<>();
    }

    /** A course a tutor publishes; status "1" open, "2" cancelled, "3" completed. */
    public static class Lesson {
        public String id, tutor, item_id, grade = "", address = "", content = "", price = "0", period = "0", status = "1";
        public List<String> class_time = new ArrayList<>();
    }

    /** kind "course", "vip" or "topup"; status "1" unpaid, "2" paid (未开课), "3" in progress, "4" finished, "0" cancelled. */
    public static class Order {
        public String id, order_id, kind, user, tutor, lesson, vip, status = "1";
        public int item_num;
        public double price, pay_amount;
        public List<String> class_time = new ArrayList<>();
        public boolean evaluated;
    }

    /** A wallet entry; type "0" pending top-up, "1" 充值, "2" 提现, "3" 课程收入, "4" 课程支付, "5" 购买会员, "6" 智力点兑换, "7" 退款. */
    public static class Money {
        public String id, user, type, title, order_id, time;
        public double amount, balance_after;
    }

    public static class Eval {
        public String id, order, tutor, student, comment, time;
        public int score;
    }

    static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static final Map<String, User> users = new LinkedHashMap<>(); // by phone
    public static final Map<String, User> tokens = new HashMap<>();
    public static final Map<String, Lesson> lessons = new LinkedHashMap<>();
    public static final Map<String, Order> orders = new LinkedHashMap<>(); // by record id
    public static final List<Money> money = new ArrayList<>();
    public static final List<Eval> evals = new ArrayList<>();
    public static final List<Map<String, String>> feedbacks = new ArrayList<>(), shares = new ArrayList<>(), withdrawals = new ArrayList<>(), redeems = new ArrayList<>();
    public static final Map<String, String> codes = new HashMap<>(); // phone + "/" + type -> SMS code
    public static final Map<String, byte[]> uploads = new HashMap<>();
    static final Map<String, String> lastCodes = new HashMap<>(), conf = new HashMap<>(), subjects = new LinkedHashMap<>(), grades = new LinkedHashMap<>();
    static final Map<String, Map<String, String>> oauthPending = new HashMap<>();
    static final List<Map<String, String>> vips = new ArrayList<>(), banners = new ArrayList<>(), presents = new ArrayList<>();
    static final Random rnd = new Random();
    static int seq;
    static String msg;
    static HttpServer server;

    static {
        reset();
    }

    /** Starts the server once on a free port and points the JVM's http proxy at it; returns the port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", Backend::serve);
            server.start();
            tlsPort = tls();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + tlsPort);
        System.setProperty("http.nonProxyHosts", "none.invalid");
        return port;
    }

    static int tlsPort;

    /** An HTTPS server for the API host, a CONNECT proxy in front of it, and a client side that trusts its key; returns the proxy's port. */
    static int tls() {
        try {
            File ks = File.createTempFile("backend", ".p12");
            ks.delete();
            ks.deleteOnExit();
            char[] pass = "backend".toCharArray();
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", ks.getPath(), "-storepass", "backend",
                    "-alias", "api", "-keyalg", "RSA", "-dname", "CN=www.tutor-service.example", "-ext", "SAN=dns:www.tutor-service.example")
                    .inheritIO().start().waitFor();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ks)) {
                store.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(store, pass);
            SSLContext serverSide = SSLContext.getInstance("TLS");
            serverSide.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(serverSide));
            https.createContext("/", Backend::serve);
            https.start();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
            tmf.init(store);
            SSLContext clientSide = SSLContext.getInstance("TLS");
            clientSide.init(null, tmf.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(clientSide.getSocketFactory());
            ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread t = new Thread(() -> {
                while (true) {
                    try {
                        connect(proxy.accept(), https.getAddress().getPort());
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            t.setDaemon(true);
            t.start();
            return proxy.getLocalPort();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Answers a CONNECT, then relays the tunnel's bytes to the HTTPS server both ways. */
    static void connect(Socket client, int port) throws IOException {
        InputStream in = client.getInputStream();
        for (int end = 0, c; end < 4 && (c = in.read()) >= 0; ) {
            end = c == (end % 2 == 0 ? '\r' : '\n') ? end + 1 : 0;
        }
        Socket to = new Socket(InetAddress.getLoopbackAddress(), port);
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
        pipe(in, to.getOutputStream(), to);
        pipe(to.getInputStream(), client.getOutputStream(), client);
    }

    static void pipe(InputStream from, OutputStream to, Socket close) {
        Thread t = new Thread(() -> {
            try {
                byte[] b = new byte[8192];
                for (int n; (n = from.read(b)) > 0; ) {
                    to.write(b, 0, n);
                    to.flush();
                }
            } catch (IOException ignored) {
            }
            try {
                close.close();
            } catch (IOException ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) {
        System.out.println("后台服务已启动 127.0.0.1:" + start());
    }

    public static String lastCode(String phone) {
        synchronized (Backend.class) {
            return lastCodes.get(phone);
        }
    }

    /** Clears all state and reloads data.txt. */
    public static synchronized void reset() {
        for (Map<?, ?> m : Arrays.<Map<?, ?>>asList(users, tokens, lessons, orders, codes, uploads, lastCodes, conf, subjects, grades, oauthPending)) m.clear();
        for (List<?> l : Arrays.<List<?>>asList(money, evals, feedbacks, shares, withdrawals, redeems, vips, banners, presents)) l.clear();
        seq = 1000;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(Backend.class.getResourceAsStream("data.txt"), UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] a = line.split("\t");
                Map<String, String> f = new LinkedHashMap<>();
                for (int i = 1; i < a.length; i++) f.put(a[i].substring(0, a[i].indexOf('=')), a[i].substring(a[i].indexOf('=') + 1));
                seed(a[0], f);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void seed(String kind, Map<String, String> f) {
        switch (kind) {
            case "conf": conf.putAll(f); break;
            case "subject": subjects.put(f.get("id"), f.get("name")); break;
            case "grade": grades.put(f.get("id"), f.get("name")); break;
            case "vip": vips.add(f); break;
            case "banner": banners.add(f); break;
            case "present": presents.add(f); break;
            case "user":
                User u = set(new User(), f);
                if (f.containsKey("vip_deadline")) u.vip_deadline = rel(u.vip_deadline);
                u.time = rel(u.time);
                users.put(u.mobile, u);
                if (u.token != null) tokens.put(u.token, u);
                break;
            case "lesson":
                Lesson l = set(new Lesson(), f);
                for (String t : csv(f.get("class_time"))) l.class_time.add(rel(t));
                lessons.put(l.id, l);
                break;
            case "order":
                Lesson ol = lessons.get(f.get("lesson"));
                Order o = newOrder("course", f.get("user"), 0);
                orders.remove(o.id);
                o.id = f.get("id");
                for (String t : csv(f.get("class_time"))) o.class_time.add(rel(t));
                o.tutor = ol.tutor;
                o.lesson = ol.id;
                o.item_num = o.class_time.size();
                o.price = Double.parseDouble(ol.price);
                o.pay_amount = o.price * o.item_num;
                o.status = f.get("status");
                orders.put(o.id, o);
                break;
            case "eval":
                Order eo = orders.get(f.get("order"));
                evaluate(eo, Integer.parseInt(f.get("score")), f.get("comment")).time = rel(f.get("time"));
                break;
            default:
                throw new IllegalStateException("data.txt: " + kind);
        }
    }

    /** Sets the public fields named by the keys ("case" is caseX); other keys are skipped. */
    static <T> T set(T o, Map<String, String> f) {
        for (Map.Entry<String, String> e : f.entrySet()) {
            try {
                Field fd = o.getClass().getField("case".equals(e.getKey()) ? "caseX" : e.getKey());
                String v = e.getValue();
                if (fd.getType() == String.class) fd.set(o, v);
                else if (fd.getType() == double.class) fd.set(o, Double.valueOf(v));
                else if (fd.getType() == int.class) fd.set(o, Integer.valueOf(v));
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }
        }
        return o;
    }

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int code = 200;
        synchronized (Backend.class) {
            if (path.startsWith("/upload/")) {
                out = uploads.get(path.substring(8));
                if (out == null) {
                    out = new byte[0];
                    code = 404;
                }
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
            } else {
                out = answer(path.substring(path.lastIndexOf('/') + 1), ex).getBytes(UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            }
        }
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static String answer(String name, HttpExchange ex) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> p = Wire.params(ex, files);
        String status = "200";
        Object data;
        msg = "操作成功";
        try {
            data = call(name, p, files);
        } catch (Fail f) {
            status = f.status;
            msg = f.getMessage();
            data = m();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = "400";
            msg = "请求参数有误";
            data = m();
        }
        return Wire.json(m("status", status, "data", data, "msg", msg));
    }

    static Object call(String name, Map<String, String> p, Map<String, byte[]> files) {
        User u;
        Order o;
        Lesson l;
        switch (name) {
            case "getLaunchScreen":
                msg = "获取成功";
                return m("info", url(conf.get("launch")));
            case "getPhoneVarcode": {
                String ph = phone(s(p, "mobile_num")), t = p.containsKey("type") ? s(p, "type") : "1";
                if ("2".equals(t) && !users.containsKey(ph)) throw fail("该手机号未注册");
                String c = String.format("%06d", rnd.nextInt(1000000));
                codes.put(ph + "/" + t, c);
                lastCodes.put(ph, c);
                System.out.println("短信验证码 " + ph + " (type " + t + "): " + c);
                msg = "验证码已发送";
                return m();
            }
            case "register": {
                String ph = phone(s(p, "mobile_num")), pw = s(p, "password");
                if (users.containsKey(ph)) throw fail("该手机号已注册");
                if (pw.length() < 6) throw fail("密码不能少于6位");
                User inv = inviter(s(p, "promote_code"));
                code(ph, "1", s(p, "varcode"));
                newUser(ph, s(p, "is_tutor"), inv).password = pw;
                msg = "注册成功";
                return m();
            }
            case "login":
                u = users.get(s(p, "mobile_num"));
                if (u == null) throw fail("该手机号未注册");
                if (u.password.isEmpty() || !u.password.equals(s(p, "password"))) throw fail("密码错误");
                msg = "登录成功";
                return user(issue(u));
            case "retrievePassword": {
                String ph = phone(s(p, "mobile_num")), pw = s(p, "password");
                if (!users.containsKey(ph)) throw fail("该手机号未注册");
                if (pw.length() < 6) throw fail("密码不能少于6位");
                if (!pw.equals(s(p, "repassword"))) throw fail("两次输入密码不一致");
                code(ph, "2", s(p, "varcode"));
                users.get(ph).password = pw;
                msg = "密码修改成功";
                return m();
            }
            case "sendOauthUserInfo": {
                String key = s(p, "from") + ":" + s(p, "openid");
                if (s(p, "openid").isEmpty()) throw fail("授权信息不完整");
                msg = "授权成功";
                for (User x : users.values()) if (key.equals(x.oauth)) return m("need_register", false, "token", "", "userInfo", user(issue(x)));
                String pendingToken = "oauth-" + hex(16);
                p.put("key", key);
                oauthPending.put(pendingToken, p);
                return m("need_register", true, "token", pendingToken, "userInfo", null);
            }
            case "bindUserInfo": {
                Map<String, String> pending = oauthPending.get(s(p, "token"));
                if (pending == null) throw fail("授权已失效，请重新登录");
                String ph = phone(s(p, "mobile_num"));
                User inv = users.containsKey(ph) ? null : inviter(s(p, "promote_code"));
                code(ph, "1", s(p, "varcode"));
                u = users.get(ph);
                if (u == null) {
                    u = newUser(ph, s(p, "is_tutor"), inv);
                    if (!s(pending, "name").isEmpty()) u.user_nicename = pending.get("name");
                    u.avatar = s(pending, "head_img");
                    u.sex = s(pending, "sex").isEmpty() ? "0" : pending.get("sex");
                }
                u.oauth = pending.get("key");
                oauthPending.remove(s(p, "token"));
                msg = "绑定成功";
                return user(issue(u));
            }
            case "getUserInfo":
                msg = "获取成功";
                return user(me(p));
            case "changeUserInfo": {
                u = me(p);
                String ph = s(p, "mobile");
                if (p.containsKey("mobile") && !ph.equals(u.mobile)) {
                    if (users.containsKey(phone(ph))) throw fail("该手机号已被使用");
                    users.remove(u.mobile);
                    users.put(ph, u);
                }
                Map<String, String> f = new HashMap<>();
                for (String k : new String[]{"user_nicename", "avatar", "sex", "address", "mobile", "grades", "courses", "feature", "summary", "period", "case", "age"})
                    if (p.containsKey(k)) f.put(k, p.get(k));
                set(u, f);
                msg = "资料修改成功";
                return m();
            }
            case "uploadIMG": {
                me(p);
                byte[] b = files.get("file");
                if (b == null || b.length == 0) throw fail("请选择图片");
                String n = "img" + next() + ".jpg";
                uploads.put(n, b);
                msg = "上传成功";
                return m("file", "upload/" + n, "url", HOST + "upload/" + n);
            }
            case "verifyQualification":
                u = me(p);
                if (s(p, "truename").isEmpty() || s(p, "id_no").isEmpty()) throw fail("请填写真实姓名和身份证号");
                u.true_name = s(p, "truename");
                u.id_no = s(p, "id_no");
                u.truename = "0";
                if ("1".equals(u.is_tutor)) {
                    Map<String, String> f = new HashMap<>();
                    for (String k : new String[]{"education", "collage", "font_pic", "back_pic", "degree_pic", "graduation_pic", "qualification_pic"}) f.put(k, s(p, k));
                    set(u, f);
                    u.qualification = "0";
                }
                msg = "认证资料已提交，请等待审核";
                return m();
            case "setLocation":
                u = me(p);
                u.latitude = num(s(p, "latitude"), "纬度格式不正确");
                u.longitude = num(s(p, "longitude"), "经度格式不正确");
                u.location = s(p, "location");
                msg = "位置已更新";
                return m();
            case "setDistanceLimit":
                u = me(p);
                for (String k : new String[]{"price_limit", "distance_limit"}) if (!s(p, k).isEmpty()) num(s(p, k), "请填写正确的数值");
                u.price_limit = s(p, "price_limit");
                u.distance_limit = s(p, "distance_limit");
                u.is_limit = "1".equals(s(p, "is_limit")) ? "1" : "0";
                msg = "设置成功";
                return m();
            case "feedBack": {
                u = me(p);
                String c = s(p, "content").trim();
                if (c.isEmpty()) throw fail("请输入反馈内容");
                if (c.length() > 200) throw fail("反馈内容不能超过200字");
                feedbacks.add(rec("user", u.id, "content", c, "time", now()));
                msg = "反馈提交成功";
                return m();
            }
            case "addShare":
                u = me(p);
                shares.add(rec("user", u.id, "id", s(p, "id"), "way", s(p, "way"), "time", now()));
                msg = "分享成功";
                return m();
            case "getCourses":
            case "getGrades": {
                List<Object> r = new ArrayList<>();
                for (Map.Entry<String, String> e : (name.equals("getCourses") ? subjects : grades).entrySet()) r.add(m("id", e.getKey(), "name", e.getValue()));
                msg = "获取成功";
                return r;
            }
            case "getBanner": {
                List<Object> r = new ArrayList<>();
                for (Map<String, String> b : banners)
                    if (s(p, "type").isEmpty() || s(p, "type").equals(b.get("type"))) r.add(m("pic", url(b.get("pic")), "jump", b.get("jump"), "title", b.get("title")));
                msg = "获取成功";
                return r;
            }
            case "getTutors":
            case "getStudents":
                msg = "获取成功";
                return people(p, name.equals("getTutors"));
            case "getTutorInfo": {
                User me = opt(p);
                u = byId(s(p, "id"));
                if (u == null) throw fail("用户不存在");
                if (me != null && me != u && "1".equals(u.is_tutor)) {
                    me.viewed.remove(u.id);
                    me.viewed.add(0, u.id);
                }
                msg = "获取成功";
                return detail(u, me);
            }
            case "operateFavorite": {
                u = me(p);
                User t = byId(s(p, "id"));
                if (t == null || !"1".equals(t.is_tutor)) throw fail("只能收藏老师");
                if ("2".equals(s(p, "type"))) {
                    u.favourites.remove(t.id);
                    msg = "已取消收藏";
                } else {
                    u.favourites.add(t.id);
                    msg = "收藏成功";
                }
                return m();
            }
            case "getUserScores": {
                u = me(p);
                boolean done = "3".equals(s(p, "type"));
                List<Object> r = new ArrayList<>();
                for (Order x : rev(orders.values()))
                    if ("course".equals(x.kind) && "4".equals(x.status) && x.evaluated == done && (u.id.equals(x.user) || u.id.equals(x.tutor))) r.add(score(x));
                msg = "获取成功";
                return page(r, p);
            }
            case "getScoreInfo": {
                me(p);
                Eval e = null;
                for (Eval x : evals) if (x.id.equals(s(p, "id")) || x.order.equals(s(p, "id"))) e = x;
                if (e == null) throw fail("评价不存在");
                User tu = byId(e.tutor), st = byId(e.student);
                l = lessons.get(orders.get(e.order).lesson);
                msg = "获取成功";
                return m("id", e.id, "user_nicename", tu.user_nicename, "avatar", url(tu.avatar), "course_name", subjects.get(l.item_id), "comment", e.comment,
                        "score", "" + e.score, "cmt_time", e.time,
                        "student", m("user_nicename", st.user_nicename, "avatar", url(st.avatar), "course", subjects.get(l.item_id), "grade", nz(grades.get(l.grade))));
            }
            case "getUserLessons": {
                u = me(p);
                Map<String, TreeSet<String>> g = new LinkedHashMap<>();
                for (Order x : orders.values())
                    if (u.id.equals(x.user) && "course".equals(x.kind) && "234".contains(x.status)) g.computeIfAbsent(x.lesson, k -> new TreeSet<>()).addAll(x.class_time);
                List<Object> r = new ArrayList<>();
                for (Map.Entry<String, TreeSet<String>> e : g.entrySet())
                    r.add(m("id", e.getKey(), "name", subjects.get(lessons.get(e.getKey()).item_id), "class_time", new ArrayList<>(e.getValue())));
                msg = "获取成功";
                return r;
            }
            case "getUserWorktop": {
                u = me(p);
                List<Object> r = new ArrayList<>();
                for (Lesson x : lessonsOf(u)) r.add(m("id", x.id, "name", subjects.get(x.item_id), "class_time", x.class_time));
                msg = "获取成功";
                return r;
            }
            case "getLessonInfo": {
                u = me(p);
                l = lessons.get(s(p, "id"));
                if (l == null) throw fail("课程不存在");
                TreeSet<String> mine = new TreeSet<>();
                List<Object> info = new ArrayList<>();
                Set<String> seen = new LinkedHashSet<>();
                for (Order x : orders.values()) {
                    if (!l.id.equals(x.lesson) || !"234".contains(x.status)) continue;
                    if (u.id.equals(x.user)) mine.addAll(x.class_time);
                    User st = byId(x.user);
                    if (seen.add(st.id)) info.add(m("uid", st.id, "avatar", url(st.avatar), "user_nicename", st.user_nicename));
                }
                StringBuilder secs = new StringBuilder();
                for (String x : mine.isEmpty() ? l.class_time : mine) secs.append(secs.length() == 0 ? "" : ",").append(secs(x));
                User tu = byId(l.tutor);
                msg = "获取成功";
                return m("id", l.id, "name", subjects.get(l.item_id), "grade_name", nz(grades.get(l.grade)), "address", l.address, "content", l.content,
                        "price", l.price, "period", l.period, "class_time", secs.toString(),
                        "tutor_info", m("id", tu.id, "avatar", url(tu.avatar), "user_nicename", tu.user_nicename, "extend", extend(tu, true)), "info", info);
            }
            case "manageLessons": {
                u = me(p);
                List<Object> r = new ArrayList<>();
                for (Lesson x : lessonsOf(u)) r.add(lesson(x));
                msg = "获取成功";
                return r;
            }
            case "addLesson":
            case "editLesson":
                u = me(p);
                if (!"1".equals(u.is_tutor)) throw fail("只有老师可以发布课程");
                if (name.equals("addLesson")) {
                    l = new Lesson();
                    l.id = next();
                    l.tutor = u.id;
                    l.class_time = null;
                } else {
                    l = lessons.get(s(p, "id"));
                    if (l == null || !u.id.equals(l.tutor)) throw fail("课程不存在");
                }
                fill(l, p);
                lessons.put(l.id, l);
                msg = name.equals("addLesson") ? "添加成功" : "修改成功";
                return m();
            case "operateLesson":
                u = me(p);
                l = lessons.get(s(p, "id"));
                if (l == null || !u.id.equals(l.tutor)) throw fail("课程不存在");
                if (!"1".equals(l.status)) throw fail("该课程已取消或已完成");
                if ("2".equals(s(p, "type"))) {
                    l.status = "2";
                    msg = "课程已取消";
                } else if ("1".equals(s(p, "type"))) {
                    l.status = "3";
                    msg = "课程已完成";
                } else throw fail("操作类型有误");
                return m();
            case "buyCourseInfo": {
                me(p);
                User tu = byId(s(p, "id"));
                if (tu == null || !"1".equals(tu.is_tutor)) throw fail("老师不存在");
                List<Object> r = new ArrayList<>();
                for (Lesson x : lessonsOf(tu)) {
                    if (x.class_time.isEmpty()) continue;
                    Map<String, Object> b = m("id", x.id, "course_name", subjects.get(x.item_id), "grade_name", nz(grades.get(x.grade)), "price", x.price,
                            "period", x.period, "content", x.content, "address", x.address, "class_time", x.class_time);
                    if (x.id.equals(s(p, "item_id"))) r.add(0, b);
                    else r.add(b);
                }
                if (r.isEmpty()) throw new Fail("201", "该老师暂无可购买的课程");
                msg = "获取成功";
                return r;
            }
            case "buyCourse": {
                u = me(p);
                l = lessons.get(s(p, "id"));
                if (l == null || !"1".equals(l.status)) throw fail("课程不存在或已取消");
                if (u.id.equals(l.tutor)) throw fail("不能购买自己的课程");
                List<String> ts = csv(s(p, "class_time"));
                if (ts.isEmpty()) throw fail("请选择上课时间");
                for (String x : ts) if (!l.class_time.contains(x)) throw fail("上课时间无效：" + x);
                o = newOrder("course", u.id, Double.parseDouble(l.price) * ts.size());
                o.tutor = l.tutor;
                o.lesson = l.id;
                o.price = Double.parseDouble(l.price);
                o.item_num = ts.size();
                o.class_time.addAll(ts);
                msg = "下单成功";
                return m("order_id", o.order_id);
            }
            case "getUserOrders": {
                u = me(p);
                List<Object> r = new ArrayList<>();
                for (Order x : rev(orders.values()))
                    if ("course".equals(x.kind) && x.status.equals(s(p, "type")) && (u.id.equals(x.user) || u.id.equals(x.tutor))) r.add(orderBean(x));
                msg = "获取成功";
                return page(r, p);
            }
            case "getOrderInfo": {
                o = myOrder(me(p), s(p, "id"));
                l = lessons.get(o.lesson);
                User tu = byId(o.tutor);
                msg = "获取成功";
                return m("id", o.id, "order_id", o.order_id, "price", money(o.price), "item_num", "" + o.item_num, "pay_amount", money(o.pay_amount),
                        "address", l.address, "course_name", subjects.get(l.item_id), "grade_name", nz(grades.get(l.grade)), "class_time", o.class_time,
                        "user_nicename", tu.user_nicename, "avatar", url(tu.avatar),
                        "tutor_extend", extend(tu, false), "status", STATUS[Integer.parseInt(o.status)]);
            }
            case "operateOrders":
                return operate(me(p), p);
            // This only starts a payment, and no call here marks the order paid. Alipay confirms a
            // payment with an asynchronous notice to the merchant's server, and of the calls here
            // only startBalancePay sets status 2.
            case "startAliPay": {
                o = payable(me(p), p);
                String biz = "{\"out_trade_no\":\"" + o.order_id + "\",\"total_amount\":\"" + money(o.pay_amount) + "\",\"subject\":\"" + title(o) + "\"}";
                String str = "app_id=" + conf.get("alipay_app_id") + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + enc(now()) + "&version=1.0";
                msg = "订单已生成";
                // With Alipay, the RSA2 sign is an RSA signature over SHA-256, Base64-encoded and
                // made with the merchant's private key. Here the sign is only the hex SHA-256
                // digest of the string.
                return str + "&sign=" + sha(str);
            }
            case "startWxPay": {
                o = payable(me(p), p);
                String nonce = hex(16), ts = "" + System.currentTimeMillis() / 1000;
                msg = "订单已生成";
                // WeChat Pay signs the sorted key=value pairs plus the merchant key (MD5 or
                // HMAC-SHA256, uppercase hex) and issues prepayid from its unified order call.
                // Here the sign is the first 32 hex digits of a SHA-256 over order number, nonce
                // and timestamp, and prepayid is formed from the order number.
                return m("appid", conf.get("wx_app_id"), "partnerid", conf.get("wx_partner_id"), "prepayid", "wx" + o.order_id, "package", "Sign=WXPay",
                        "noncestr", nonce, "timestamp", ts, "sign", sha(o.order_id + nonce + ts).substring(0, 32).toUpperCase(Locale.US));
            }
            case "startBalancePay":
                u = me(p);
                o = payable(u, p);
                if ("topup".equals(o.kind)) throw fail("充值订单不能使用余额支付");
                if (u.balance + 1e-9 < o.pay_amount) throw fail("余额不足，请先充值或选择其他支付方式");
                u.balance -= o.pay_amount;
                o.status = "2";
                if ("vip".equals(o.kind)) {
                    int days = Integer.parseInt(vip(o.vip).get("days"));
                    Calendar c = Calendar.getInstance();
                    if (vip(u)) c.setTime(date(u.vip_deadline));
                    c.add(Calendar.DATE, days);
                    u.vip_deadline = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                }
                money(u, "vip".equals(o.kind) ? "5" : "4", title(o), -o.pay_amount, o.order_id);
                msg = "支付成功";
                return m();
            case "getVipPrice": {
                List<Object> r = new ArrayList<>();
                for (Map<String, String> v : vips) r.add(m("id", v.get("id"), "name", v.get("name"), "price", v.get("price"), "days", v.get("days")));
                msg = "获取成功";
                return r;
            }
            case "buyVip": {
                u = me(p);
                Map<String, String> v = vip(s(p, "id"));
                o = newOrder("vip", u.id, Double.parseDouble(v.get("price")));
                o.vip = v.get("id");
                msg = "下单成功";
                return m("order_id", o.order_id);
            }
            case "topUp": {
                u = me(p);
                double a = amount(p);
                o = newOrder("topup", u.id, a);
                money(u, "0", "充值(待支付)", a, o.order_id);
                msg = "充值订单已生成";
                return m("order_id", o.order_id);
            }
            case "userWithdraw": {
                u = me(p);
                double a = amount(p);
                if (u.balance + 1e-9 < a) throw fail("余额不足");
                u.balance -= a;
                String oid = orderNo();
                money(u, "2", "提现", -a, oid);
                withdrawals.add(rec("user", u.id, "amount", money(a), "account", u.alipay_account, "name", u.alipay_name, "order_id", oid, "status", "处理中", "time", now()));
                msg = "提现申请已提交";
                return m("order_id", oid);
            }
            case "setAlipayAccount":
                u = me(p);
                if (s(p, "account").isEmpty() || s(p, "name").isEmpty()) throw fail("信息不完整");
                u.alipay_account = s(p, "account");
                u.alipay_name = s(p, "name");
                msg = "设置成功";
                return m();
            case "getMoneyList": {
                u = me(p);
                List<Object> r = new ArrayList<>();
                for (Money x : rev(money))
                    if (u.id.equals(x.user)) r.add(m("id", x.id, "type", x.type, "title", x.title, "pay_amount", signed(x.amount), "order_time", x.time,
                            "order_id", x.order_id, "balance_after", money(x.balance_after)));
                msg = "获取成功";
                return page(r, p);
            }
            case "getMoneyDetail":
                u = me(p);
                for (Money x : money)
                    if (x.id.equals(s(p, "id")) && u.id.equals(x.user)) {
                        msg = "获取成功";
                        return m("id", x.id, "pay_amount", signed(x.amount), "order_time", x.time, "order_id", x.order_id, "type", x.title,
                                "balance_after", money(x.balance_after));
                    }
                throw fail("记录不存在");
            case "getUserReward": {
                u = me(p);
                List<Object> r = new ArrayList<>();
                for (User x : users.values())
                    if (u.id.equals(x.inviter)) r.add(m("user_nicename", x.user_nicename, "avatar", url(x.avatar), "reward", conf.get("invite_reward"), "time", x.time));
                msg = "获取成功";
                return m("num", "" + r.size(), "reward", "" + u.reward, "coin", "" + u.coins, "rate", Double.valueOf(conf.get("rate")), "list", r);
            }
            case "coinToBalance": {
                u = me(p);
                double c = num(s(p, "coin"), "请输入正确的兑换数量");
                if (c <= 0 || c != Math.floor(c)) throw fail("请输入正确的兑换数量");
                if (c > u.coins) throw fail("智力点不足");
                u.coins -= (int) c;
                u.balance += c * Double.parseDouble(conf.get("rate"));
                money(u, "6", "智力点兑换", c * Double.parseDouble(conf.get("rate")), orderNo());
                msg = "兑换成功";
                return m("coin", "" + u.coins);
            }
            case "getUserPresent": {
                u = me(p);
                List<Object> mine = new ArrayList<>(), list = new ArrayList<>();
                for (Map<String, String> x : rev(redeems))
                    if (u.id.equals(x.get("user"))) mine.add(m("id", x.get("id"), "icon", url(x.get("icon")), "name", x.get("name"), "status", x.get("status"),
                            "logistics", x.get("logistics"), "logistics_number", x.get("logistics_number"), "time", x.get("time")));
                for (Map<String, String> x : presents) list.add(m("id", x.get("id"), "name", x.get("name"), "icon", url(x.get("icon")), "coin", x.get("coin")));
                msg = "获取成功";
                return m("coin", "" + u.coins, "present", mine, "list", list);
            }
            case "redeemPresent": {
                u = me(p);
                Map<String, String> g = null;
                for (Map<String, String> x : presents) if (x.get("id").equals(s(p, "id"))) g = x;
                if (g == null) throw fail("礼品不存在");
                if (s(p, "name").trim().isEmpty() || s(p, "mobile").trim().isEmpty() || s(p, "address").trim().isEmpty()) throw fail("请填写完整的收货信息");
                int cost = Integer.parseInt(g.get("coin"));
                if (u.coins < cost) throw fail("智力点不足");
                u.coins -= cost;
                redeems.add(rec("id", next(), "user", u.id, "present", g.get("id"), "icon", g.get("icon"), "name", g.get("name"), "receiver", s(p, "name"),
                        "mobile", s(p, "mobile"), "address", s(p, "address"), "status", "待发货", "logistics", "", "logistics_number", "", "time", now()));
                msg = "兑换成功";
                return m();
            }
            default:
                throw fail("接口不存在");
        }
    }

    /** operateOrders: type 0 cancel, 1 change price (tutor), 3 start (tutor), 2 finish (tutor, credits the tutor), 3 with score = evaluate (student). */
    static Object operate(User u, Map<String, String> p) {
        Order o = myOrder(u, s(p, "id"));
        String t = s(p, "type");
        boolean tutor = u.id.equals(o.tutor);
        if ("3".equals(t) && p.containsKey("score")) {
            if (tutor || !"4".equals(o.status)) throw fail("只有已完成的订单才能评价");
            if (o.evaluated) throw fail("该订单已评价");
            int sc = (int) Math.round(num(s(p, "score"), "评分有误"));
            if (sc < 0 || sc > 5) throw fail("评分应在0到5之间");
            evaluate(o, sc, s(p, "comment"));
            msg = "评价成功";
            return m();
        }
        if (("1".equals(t) || "2".equals(t) || "3".equals(t)) && !tutor) throw fail("只有老师可以进行此操作");
        switch (t) {
            case "0":
                if (!"123".contains(o.status)) throw fail("该订单不能取消");
                if (!"1".equals(o.status)) {
                    User st = byId(o.user);
                    st.balance += o.pay_amount;
                    money(st, "7", "订单退款", o.pay_amount, o.order_id);
                }
                o.status = "0";
                msg = "订单已取消";
                break;
            case "1":
                if (!"1".equals(o.status)) throw fail("只有待付款的订单可以修改价格");
                double pr = num(s(p, "price"), "请填写正确的价格");
                if (pr < 0) throw fail("请填写正确的价格");
                o.pay_amount = pr;
                msg = "价格已修改";
                break;
            case "3":
                if (!"2".equals(o.status)) throw fail("只有未开课的订单可以开始授课");
                o.status = "3";
                msg = "已开始授课";
                break;
            case "2":
                if (!"3".equals(o.status)) throw fail("只有进行中的订单可以完成授课");
                o.status = "4";
                u.balance += o.pay_amount;
                money(u, "3", "课程收入", o.pay_amount, o.order_id);
                msg = "授课已完成";
                break;
            default:
                throw fail("操作类型有误");
        }
        return m();
    }

    static Object people(Map<String, String> p, boolean tutors) {
        final User me = opt(p);
        String t = s(p, "type"), kw = s(p, "keyword"), c = s(p, "course"), g = s(p, "grade");
        String k = (tutors ? "t" : "s") + t;
        if (me == null && Arrays.asList("t5", "t6", "t7", "t8", "s3", "s4").contains(k)) throw new Fail("401", "请先登录");
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (u != me && "1".equals(u.is_tutor) == tutors) l.add(u);
        Comparator<User> near = Comparator.comparingDouble(u -> meters(me, u));
        Comparator<User> best = Comparator.comparingInt((User u) -> -score(u)).thenComparingInt(u -> -students(u));
        switch (k) {
            case "t1":
            case "s1":
                l.removeIf(u -> !match(u, kw) || !c.isEmpty() && !has(u, c, true) || !g.isEmpty() && !has(u, g, false));
                break;
            case "t2":
            case "t4":
                if ("2".equals(s(p, "area_type"))) l.removeIf(u -> me != null && !me.location.isEmpty() && !city(me).equals(city(u)));
                l.sort(t.equals("2") ? near : best);
                break;
            case "t3":
            case "s2":
                l.removeIf(u -> !located(u) || !c.isEmpty() && !has(u, c, true) || !g.isEmpty() && !has(u, g, false));
                l.sort(near);
                break;
            case "t5":
                l.removeIf(u -> !dealt(me, u, "234"));
                break;
            case "t6":
                l.removeIf(u -> !me.courses.isEmpty() && Collections.disjoint(csv(me.courses), csv(u.courses)));
                l.sort(best);
                break;
            case "t7":
                l.removeIf(u -> !me.favourites.contains(u.id));
                break;
            case "t8":
                l.removeIf(u -> !me.viewed.contains(u.id));
                l.sort(Comparator.comparingInt(u -> me.viewed.indexOf(u.id)));
                break;
            case "s3":
                l.removeIf(u -> !dealt(u, me, "23"));
                break;
            case "s4":
                l.removeIf(u -> dealt(u, me, "23") || !dealt(u, me, "4"));
                break;
            default:
                throw fail("查询类型有误");
        }
        List<Object> r = new ArrayList<>();
        for (User u : l)
            r.add(m("id", u.id, "user_nicename", u.user_nicename, "avatar", url(u.avatar), "sex", u.sex, "student_num", "" + students(u), "ranking", ranking(u),
                    "score", "" + score(u), "latitude", "" + u.latitude, "longitude", "" + u.longitude, "distance", located(me) && located(u) ? "" + Math.round(meters(me, u)) : "",
                    "location", u.location, "course_name", String.join(" ", names(u.courses, subjects)), "grade_name", String.join(" ", names(u.grades, grades)),
                    "minPrice", minPrice(u)));
        return page(r, p);
    }

    static Map<String, Object> detail(User u, User me) {
        List<Object> ls = new ArrayList<>(), es = new ArrayList<>();
        for (Lesson l : lessonsOf(u)) ls.add(m("id", l.id, "name", subjects.get(l.item_id), "address", l.address, "price", l.price, "class_time", l.class_time));
        for (Eval e : rev(evals)) {
            if (!e.tutor.equals(u.id)) continue;
            User st = byId(e.student);
            Lesson l = lessons.get(orders.get(e.order).lesson);
            es.add(m("avatar", url(st.avatar), "user_nicename", st.user_nicename, "courses", Collections.singletonList(subjects.get(l.item_id)),
                    "grades", Collections.singletonList(nz(grades.get(l.grade))), "cmt_time", e.time, "comment", e.comment, "score", "" + e.score));
        }
        Object q = u.qualification == null ? null : m("collage", u.collage, "education", u.education, "graduation_pic", url(u.graduation_pic),
                "degree_pic", url(u.degree_pic), "qualification_pic", url(u.qualification_pic));
        return m("id", u.id, "user_nicename", u.user_nicename, "avatar", url(u.avatar), "sex", u.sex, "mobile", u.mobile, "age", u.age, "is_tutor", u.is_tutor,
                "minPrice", minPrice(u), "is_truename", "1".equals(u.truename) ? "1" : "0", "is_qualified", "1".equals(u.qualification) ? "1" : "0",
                "attention_status", me != null && me.favourites.contains(u.id) ? 1 : 0, "courses", names(u.courses, subjects), "grades", names(u.grades, grades),
                "extend", extend(u, false), "lessons", ls, "evaluations", es, "qualification", q, "feature", u.feature, "case", u.caseX, "period", u.period,
                "summary", u.summary, "address", u.address, "location", u.location);
    }

    static Map<String, Object> user(User u) {
        List<String> g = names(u.grades, grades);
        return m("id", u.id, "token", u.token, "mobile", u.mobile, "user_nicename", u.user_nicename, "avatar", url(u.avatar), "sex", u.sex, "is_tutor", u.is_tutor,
                "is_vip", vip(u) ? 1 : 0, "vip_deadline", u.vip_deadline, "grade", g, "grades", u.grades, "course", names(u.courses, subjects), "courses", u.courses,
                "address", u.address, "feature", u.feature, "summary", u.summary, "period", u.period, "case", u.caseX, "age", u.age, "true_name", u.true_name,
                "truename", u.truename == null ? null : m("status", u.truename), "qualification", u.qualification == null ? null : m("status", u.qualification),
                "balance", money(u.balance), "distance_limit", u.distance_limit, "price_limit", u.price_limit, "is_limit", u.is_limit, "coin", "" + u.coins,
                "promote_code", u.promote_code, "location", u.location, "latitude", "" + u.latitude, "longitude", "" + u.longitude);
    }

    static Map<String, Object> lesson(Lesson l) {
        return m("id", l.id, "item_id", l.item_id, "name", subjects.get(l.item_id), "grade", l.grade, "grade_name", nz(grades.get(l.grade)), "address", l.address,
                "content", l.content, "price", l.price, "period", l.period, "class_time", l.class_time, "status", l.status);
    }

    static Map<String, Object> orderBean(Order o) {
        Lesson l = lessons.get(o.lesson);
        User t = byId(o.tutor);
        return m("id", o.id, "order_id", o.order_id, "tutor_id", o.tutor, "item_id", o.lesson, "price", money(o.price),
                "item_num", "" + o.item_num, "pay_amount", money(o.pay_amount), "status", o.status, "class_time", o.class_time,
                "tutor_info", m("id", t.id, "user_nicename", t.user_nicename, "avatar", url(t.avatar)),
                "lesson_info", m("id", l.id, "name", subjects.get(l.item_id), "grade_name", nz(grades.get(l.grade)), "address", l.address));
    }

    static Map<String, Object> score(Order o) {
        Eval e = null;
        for (Eval x : evals) if (x.order.equals(o.id)) e = x;
        User t = byId(o.tutor);
        Lesson l = lessons.get(o.lesson);
        return m("id", o.tutor, "orderid", o.id, "eva_id", e == null ? "" : e.id, "user_nicename", t.user_nicename, "avatar", url(t.avatar),
                "course_name", subjects.get(l.item_id), "grade_name", nz(grades.get(l.grade)), "score", e == null ? "0" : "" + e.score,
                "comment", e == null ? "" : e.comment, "cmt_time", e == null ? "" : e.time, "pay_amount", money(o.pay_amount));
    }

    /** Tutor figures: score (average of evaluations, an int, or a string to one decimal such as "4.5"), distinct paying students, hours of finished orders. */
    static Map<String, Object> extend(User u, boolean intScore) {
        double h = 0;
        for (Order o : orders.values()) if (u.id.equals(o.tutor) && "4".equals(o.status)) h += Double.parseDouble(lessons.get(o.lesson).period) * o.item_num;
        return m("score", intScore ? (Object) score(u) : plain(Math.round(average(u) * 10) / 10.0), "student_num", "" + students(u), "period", plain(h));
    }

    static Eval evaluate(Order o, int score, String comment) {
        Eval e = new Eval();
        e.id = next();
        e.order = o.id;
        e.tutor = o.tutor;
        e.student = o.user;
        e.score = score;
        e.comment = comment;
        e.time = now();
        evals.add(e);
        o.evaluated = true;
        return e;
    }

    static void fill(Lesson l, Map<String, String> p) {
        String c = p.containsKey("course") ? p.get("course") : l.item_id, g = p.containsKey("grade") ? p.get("grade") : l.grade;
        if (c == null || !subjects.containsKey(c)) throw fail("请选择添加的课程");
        if (!g.isEmpty() && !grades.containsKey(g)) throw fail("请选择正确的年级");
        List<String> ts = p.containsKey("class_time") ? csv(p.get("class_time")) : l.class_time;
        if (ts == null || ts.isEmpty()) throw fail("请选择上课时间");
        for (String t : ts) secs(t);
        String price = p.containsKey("price") ? p.get("price") : l.price, period = p.containsKey("period") ? p.get("period") : l.period;
        if (num(price, "请填写正确的课时价格") <= 0) throw fail("请填写正确的课时价格");
        if (num(period, "请填写正确的课时") <= 0) throw fail("请填写正确的课时");
        l.item_id = c;
        l.grade = g;
        l.class_time = new ArrayList<>(ts);
        l.price = price;
        l.period = period;
        if (p.containsKey("address")) l.address = p.get("address");
        if (p.containsKey("content")) l.content = p.get("content");
    }

    // ---- state helpers

    static User me(Map<String, String> p) {
        User u = tokens.get(s(p, "token"));
        if (u == null) throw new Fail("401", "登录已失效，请重新登录");
        return u;
    }

    /** The caller if a token is sent (an unknown one is refused), else null. */
    static User opt(Map<String, String> p) { return p.containsKey("token") ? me(p) : null; }

    static User byId(String id) {
        for (User u : users.values()) if (u.id.equals(id)) return u;
        return null;
    }

    static User issue(User u) {
        u.token = hex(16);
        tokens.put(u.token, u);
        return u;
    }

    static User newUser(String phone, String isTutor, User inviter) {
        User u = new User();
        u.id = next();
        u.mobile = phone;
        u.is_tutor = "1".equals(isTutor) ? "1" : "0";
        u.user_nicename = "用户" + phone.substring(phone.length() - 4);
        u.promote_code = "YQ" + u.id;
        u.time = now();
        users.put(phone, u);
        if (inviter != null) {
            int r = Integer.parseInt(conf.get("invite_reward"));
            u.inviter = inviter.id;
            inviter.coins += r;
            inviter.reward += r;
        }
        return u;
    }

    static User inviter(String code) {
        if (code.isEmpty()) return null;
        for (User u : users.values()) if (code.equalsIgnoreCase(u.promote_code)) return u;
        throw fail("邀请码不存在");
    }

    static void code(String phone, String type, String given) {
        if (given.isEmpty() || !given.equals(codes.get(phone + "/" + type))) throw fail("验证码错误");
        codes.remove(phone + "/" + type);
    }

    static List<Lesson> lessonsOf(User u) {
        List<Lesson> r = new ArrayList<>();
        for (Lesson l : lessons.values()) if (u.id.equals(l.tutor) && "1".equals(l.status)) r.add(l);
        return r;
    }

    static Order newOrder(String kind, String user, double amount) {
        Order o = new Order();
        o.id = next();
        o.order_id = orderNo();
        o.kind = kind;
        o.user = user;
        o.pay_amount = amount;
        orders.put(o.id, o);
        return o;
    }

    static Order myOrder(User u, String id) {
        Order o = orders.get(id);
        if (o == null || !"course".equals(o.kind) || !u.id.equals(o.user) && !u.id.equals(o.tutor)) throw fail("订单不存在");
        return o;
    }

    static Order payable(User u, Map<String, String> p) {
        for (Order o : orders.values())
            if (o.order_id.equals(s(p, "order_id")) && u.id.equals(o.user)) {
                if (!"1".equals(o.status)) throw fail("该订单不是待付款状态");
                return o;
            }
        throw fail("订单不存在");
    }

    static String title(Order o) {
        return "vip".equals(o.kind) ? vip(o.vip).get("name") : "topup".equals(o.kind) ? "余额充值" : "购买课程 " + subjects.get(lessons.get(o.lesson).item_id);
    }

    static Map<String, String> vip(String id) {
        for (Map<String, String> v : vips) if (v.get("id").equals(id)) return v;
        throw fail("会员套餐不存在");
    }

    static boolean vip(User u) {
        return !u.vip_deadline.isEmpty() && u.vip_deadline.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0;
    }

    static void money(User u, String type, String title, double amount, String orderId) {
        Money x = new Money();
        x.id = next();
        x.user = u.id;
        x.type = type;
        x.title = title;
        x.amount = amount;
        x.order_id = orderId;
        x.time = now();
        x.balance_after = u.balance;
        money.add(x);
    }

    static int score(User u) {
        return (int) Math.round(average(u));
    }

    /** Average stars of a tutor's evaluations, 0 with none. */
    static double average(User u) {
        int n = 0, s = 0;
        for (Eval e : evals) if (e.tutor.equals(u.id)) { n++; s += e.score; }
        return n == 0 ? 0 : (double) s / n;
    }

    /** Share of evaluations with 4 stars or more. */
    static String ranking(User u) {
        int n = 0, g = 0;
        for (Eval e : evals) if (e.tutor.equals(u.id)) { n++; if (e.score >= 4) g++; }
        return n == 0 ? "暂无" : 100 * g / n + "%";
    }

    static int students(User u) {
        Set<String> s = new LinkedHashSet<>();
        for (Order o : orders.values()) if (u.id.equals(o.tutor) && "234".contains(o.status)) s.add(o.user);
        return s.size();
    }

    static String minPrice(User u) {
        double min = -1;
        for (Lesson l : lessonsOf(u)) if (min < 0 || Double.parseDouble(l.price) < min) min = Double.parseDouble(l.price);
        return min < 0 ? "0" : plain(min);
    }

    static boolean dealt(User student, User tutor, String statuses) {
        for (Order o : orders.values())
            if ("course".equals(o.kind) && student.id.equals(o.user) && tutor.id.equals(o.tutor) && statuses.contains(o.status)) return true;
        return false;
    }

    /** Whether a user teaches / studies a subject (course) or grade id, by profile or by open lessons. */
    static boolean has(User u, String id, boolean course) {
        if (csv(course ? u.courses : u.grades).contains(id)) return true;
        for (Lesson l : lessonsOf(u)) if (id.equals(course ? l.item_id : l.grade)) return true;
        return false;
    }

    static boolean match(User u, String kw) {
        return kw.isEmpty() || (u.user_nicename + names(u.courses, subjects) + names(u.grades, grades) + u.address + u.location + u.feature).contains(kw);
    }

    static boolean located(User u) { return u != null && (u.latitude != 0 || u.longitude != 0); }

    static String city(User u) { return u.location.substring(u.location.lastIndexOf('-') + 1); }

    static double meters(User a, User b) {
        if (!located(a) || !located(b)) return Double.MAX_VALUE;
        double dLat = Math.toRadians(b.latitude - a.latitude), dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }

    // ---- small helpers

    static Fail fail(String m) { return new Fail("400", m); }

    static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    static String nz(String v) { return v == null ? "" : v; }

    static String phone(String ph) {
        if (!ph.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return ph;
    }

    static double num(String v, String err) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw fail(err);
        }
    }

    static double amount(Map<String, String> p) {
        double a = num(s(p, "amount"), "请填写正确的金额");
        if (a <= 0) throw fail("请填写正确的金额");
        return a;
    }

    static String next() { return "" + ++seq; }

    static String orderNo() { return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + next(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    /** "+N HH:mm" / "-N HH:mm" / "+N" relative to today (data.txt), anything else unchanged. */
    static String rel(String t) {
        if (t == null || !t.matches("[+-]\\d+.*")) return t;
        String[] a = t.split(" ", 2);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, Integer.parseInt(a[0]));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + (a.length > 1 ? " " + a[1] : "");
    }

    static Date date(String d) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(d);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /** Unix seconds of a "yyyy-MM-dd HH:mm" class time (default time zone, as the app's date parsing). */
    static long secs(String t) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            f.setLenient(false);
            return f.parse(t).getTime() / 1000;
        } catch (ParseException e) {
            throw fail("上课时间格式不正确：" + t);
        }
    }

    static List<String> csv(String csv) {
        List<String> r = new ArrayList<>();
        if (csv != null) for (String t : csv.split(",")) if (!t.trim().isEmpty()) r.add(t.trim());
        return r;
    }

        static List<String> names(String csv, Map<String, String> ref) {
        List<String> r = new ArrayList<>();
        for (String id : csv(csv)) if (ref.containsKey(id)) r.add(ref.get(id));
        return r;
    }

    static String url(String f) { return f == null || f.isEmpty() || f.startsWith("http") ? nz(f) : HOST + f; }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    /** A whole number without ".0", any other as it is. */
    static String plain(double v) { return v == Math.floor(v) ? "" + (long) v : "" + v; }

    static String signed(double v) { return String.format(Locale.US, "%+.2f", v); }

    static List<Object> page(List<Object> l, Map<String, String> p) {
        if (!p.containsKey("page")) return l;
        int n = p.containsKey("page_num") ? Integer.parseInt(p.get("page_num")) : 10, from = Math.max(0, (Integer.parseInt(p.get("page")) - 1) * n);
        return new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + n, l.size())));
    }

    static <T> List<T> rev(java.util.Collection<T> c) {
        List<T> r = new ArrayList<>(c);
        Collections.reverse(r);
        return r;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, String> rec(String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        return r;
    }

    static String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", rnd.nextInt(256)));
        return b.toString();
    }

    static String sha(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
