/*
 * Stand-in server for the two servers the app talks to, which can't be had here: the app's own
 * patent_service (accounts, SMS codes, query records, orders; state in memory) and the public
 * patent search API (search.php, base.php, img.php over the made-up patents of stubs/data).
 * It listens on 127.0.0.1 only. patent_service calls are POSTs whose form field "bxjson" holds the
 * request JSON; they are routed on its "action", whatever the path.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class PatentStubServer {
    /** Plans by pay-success flag: price, queries, the usertype they give (2 personal, 3 company). */
    static final String[][] PLANS = {{"9.90", "10", "2"}, {"68.00", "100", "3"}, {"168.00", "300", "3"}};
    static final String SIGN_KEY = "stub-server-sign-key";
    static final String WX_APP_ID = "wx-stub-app";

    private final HttpServer http;
    private final File dataDir;
    private final JSONArray patents;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, Account> accountsByPhone = new HashMap<String, Account>();
    private final Map<String, Account> accountsByAuth = new HashMap<String, Account>();
    private final Map<String, Order> orders = new HashMap<String, Order>();
    private final Map<String, byte[]> heads = new HashMap<String, byte[]>();
    private final List<String> feedback = new ArrayList<String>();
    private int nextId = 1;

    static class Account {
        String phone;
        int usertype = 1;
        int viewnum;
        int totalmoney;
        String headimg = "";
        List<JSONObject> records = new ArrayList<JSONObject>();
    }

    static class Order {
        String id;
        Account account;
        String money;
        boolean paid;
    }

    /** Starts on 127.0.0.1:port (0: a free port), with the patents of dataDir/patents.json. */
    public static PatentStubServer start(int port, File dataDir) throws IOException, JSONException {
        return new PatentStubServer(port, dataDir);
    }

    private PatentStubServer(int port, File dataDir) throws IOException, JSONException {
        this.dataDir = dataDir;
        patents = new JSONArray(new String(Files.readAllBytes(new File(dataDir, "patents.json").toPath()),
                StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
    }

    public String getBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to that phone (a test's own call: it reads the SMS). */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Gives that phone's account queries (a test's own call). */
    public synchronized void giveQueries(String phone, int count) {
        Account account = accountsByPhone.get(phone);
        account.viewnum += count;
        account.totalmoney += count;
    }

    /** The amount of an order, or null (a test's own call). */
    public synchronized String orderMoney(String orderId) {
        Order order = orders.get(orderId);
        return order == null ? null : order.money;
    }

    /** The feedback texts kept, "phone: text". */
    public synchronized List<String> getFeedback() {
        return new ArrayList<String>(feedback);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PatentStubServer server = start(port, new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("stand-in server at " + server.getBase());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            if (path.endsWith("/patent/search.php")) {
                sendJson(exchange, search(query));
            } else if (path.endsWith("/patent/base.php")) {
                sendJson(exchange, base(query.get("id")));
            } else if (path.endsWith("/patent/img.php")) {
                File file = new File(dataDir, new File(String.valueOf(query.get("img"))).getName());
                send(exchange, file.isFile() ? 200 : 404, "image/jpeg",
                        file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            } else if (path.startsWith("/head/")) {
                byte[] image;
                synchronized (this) {
                    image = heads.get(path.substring("/head/".length()));
                }
                send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
            } else if (path.startsWith("/pages/")) {
                String title = path.contains("agreement") ? "用户协议" : "用户须知";
                send(exchange, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>本页面由测试服务器提供。</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                Map<String, byte[]> files = new HashMap<String, byte[]>();
                Map<String, String> form = readBody(exchange, files);
                JSONObject request = new JSONObject(String.valueOf(form.get("bxjson")));
                JSONObject answer;
                synchronized (this) {
                    answer = service(request, files);
                }
                sendJson(exchange, answer);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- patent search API ----

    private JSONObject search(Map<String, String> query) throws JSONException {
        String q = String.valueOf(query.get("q")).trim().toLowerCase(Locale.ROOT);
        int ps = Math.max(1, parseInt(query.get("ps"), 10));
        int p = Math.max(1, parseInt(query.get("p"), 1));
        long start = System.nanoTime();
        List<JSONObject> hits = new ArrayList<JSONObject>();
        for (int i = 0; i < patents.length(); i++) {
            JSONObject patent = patents.getJSONObject(i);
            String text = (patent.optString("title") + " " + patent.optString("summary") + " "
                    + patent.optString("applicant")).toLowerCase(Locale.ROOT);
            if (!q.isEmpty() && text.contains(q)) {
                hits.add(patent);
            }
        }
        int totalPages = (hits.size() + ps - 1) / ps;
        JSONArray page = new JSONArray();
        for (int i = (p - 1) * ps; i < Math.min(hits.size(), p * ps); i++) {
            page.put(hits.get(i));
        }
        JSONObject result = new JSONObject();
        result.put("took", String.valueOf((System.nanoTime() - start) / 1000000));
        result.put("total", String.valueOf(hits.size()));
        result.put("totalPages", String.valueOf(totalPages));
        result.put("page", p);
        result.put("nextPage", p < totalPages ? String.valueOf(p + 1) : "");
        result.put("patents", page);
        return juhe(0, "查询成功", result);
    }

    private JSONObject base(String id) throws JSONException {
        for (int i = 0; i < patents.length(); i++) {
            JSONObject patent = patents.getJSONObject(i);
            if (patent.optString("id").equals(id)) {
                return juhe(0, "查询成功", new JSONObject().put("patent", patent));
            }
        }
        return juhe(230001, "专利不存在", null);
    }

    private static JSONObject juhe(int errorCode, String reason, JSONObject result) throws JSONException {
        return new JSONObject().put("error_code", errorCode).put("reason", reason)
                .put("result", result == null ? JSONObject.NULL : result);
    }

    // ---- patent_service ----

    private JSONObject service(JSONObject request, Map<String, byte[]> files) throws JSONException {
        String action = request.optString("action");
        String ok = "2" + action.substring(Math.min(1, action.length()));
        String fail = "4" + action.substring(Math.min(1, action.length()));
        Account account = null;
        if (request.has("authCode")) {
            account = accountsByAuth.get(request.optString("authCode"));
            if (account == null) {
                return answer("3100002", "登录已失效，请重新登录");
            }
        }
        switch (action) {
            case "1001003": { // SMS code
                String phone = request.optString("phone");
                if (!phone.matches("\\d{11}")) {
                    return answer(fail, "手机号格式不正确");
                }
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return answer(ok, "验证码已发送");
            }
            case "1001001": { // log in
                String phone = request.optString("phone");
                String code = codes.get(phone);
                if (code == null || !code.equals(request.optString("msgcode"))) {
                    return answer(fail, "验证码错误");
                }
                codes.remove(phone);
                Account user = accountsByPhone.get(phone);
                if (user == null) {
                    user = new Account();
                    user.phone = phone;
                    accountsByPhone.put(phone, user);
                }
                String authCode = UUID.randomUUID().toString().replace("-", "");
                accountsByAuth.put(authCode, user);
                JSONObject info = new JSONObject().put("authCode", authCode).put("phone", phone)
                        .put("headimg", user.headimg).put("usertype", user.usertype)
                        .put("agreement", getBase() + "/pages/agreement.html")
                        .put("statement", getBase() + "/pages/statement.html")
                        .put("originalfree", PLANS[0][0]).put("originalcount", PLANS[0][1])
                        .put("companyfree", PLANS[1][0]).put("compancount", PLANS[1][1])
                        .put("majorfree", PLANS[2][0]).put("majorcount", PLANS[2][1]);
                return answer(ok, "登录成功").put("results", info);
            }
            case "1001002": // account
                return answer(ok, "获取成功").put("results", new JSONObject().put("usertype", account.usertype)
                        .put("viewnum", account.viewnum).put("totalmoney", account.totalmoney).put("state", 0)
                        .put("headimg", account.headimg).put("phone", account.phone));
            case "1001004": { // head image
                byte[] image = files.get("image");
                if (image == null || image.length == 0) {
                    return answer(fail, "没有收到图片");
                }
                String name = (nextId++) + ".png";
                heads.put(name, image);
                account.headimg = getBase() + "/head/" + name;
                return answer(ok, "修改成功").put("results", account.headimg);
            }
            case "1001005": // log out
                accountsByAuth.remove(request.optString("authCode"));
                return answer(ok, "已退出");
            case "1201015": // feedback
                if (request.optString("content").isEmpty()) {
                    return answer(fail, "反馈内容为空");
                }
                feedback.add(account.phone + ": " + request.optString("content"));
                return answer(ok, "感谢您的反馈");
            case "1003001": { // record a viewed patent: one query
                if (account.viewnum <= 0) {
                    return answer(fail, "查询次数不足");
                }
                account.viewnum--;
                JSONObject record = new JSONObject(request.toString());
                record.remove("action");
                record.remove("authCode");
                record.put("systemid", String.valueOf(nextId++));
                account.records.add(0, record);
                return answer(ok, "添加成功").put("viewnum", account.viewnum);
            }
            case "1003002": { // records, newest first, 10 a page
                int page = Math.max(1, request.optInt("pages", 1));
                JSONArray results = new JSONArray();
                for (int i = (page - 1) * 10; i < Math.min(account.records.size(), page * 10); i++) {
                    results.put(account.records.get(i));
                }
                return answer(ok, "获取成功").put("results", results);
            }
            case "1003003": // queries left
                return answer(ok, "获取成功").put("viewnum", account.viewnum);
            case "1003004": { // delete records
                JSONArray ids = request.optJSONArray("patentid");
                List<String> wanted = new ArrayList<String>();
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    wanted.add(ids.getString(i));
                }
                int before = account.records.size();
                for (int i = account.records.size() - 1; i >= 0; i--) {
                    if (wanted.contains(account.records.get(i).optString("systemid"))) {
                        account.records.remove(i);
                    }
                }
                return answer(ok, "已删除" + (before - account.records.size()) + "条记录");
            }
            case "1002001": { // WeChat order
                Order order = newOrder(account, request.optString("paymoney"));
                Map<String, String> req = new LinkedHashMap<String, String>();
                req.put("appid", WX_APP_ID);
                req.put("partnerid", "1900000109");
                req.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                req.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
                req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // Unlike a real WeChat app payment, where the prepay id comes from WeChat's
                // unified order and a package field set to Sign=WXPay is among the signed fields,
                // here the prepay id is random and no package field is sent or signed.
                JSONObject results = new JSONObject(req).put("sign", sign(req)).put("orderid", order.id);
                return answer(ok, "下单成功").put("results", results);
            }
            case "1002002": { // Alipay order
                Order order = newOrder(account, request.optString("paymoney"));
                Map<String, String> req = new LinkedHashMap<String, String>();
                req.put("out_trade_no", order.id);
                req.put("total_amount", order.money);
                req.put("subject", "专利查询套餐");
                StringBuilder orderString = new StringBuilder();
                for (Map.Entry<String, String> e : req.entrySet()) {
                    orderString.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
                orderString.append("sign=").append(sign(req));
                return answer(ok, "下单成功").put("results", orderString.toString()).put("orderid", order.id);
            }
            case "1002003": { // paid
                Order order = orders.get(request.optString("orderid"));
                int flag = request.optInt("flag");
                if (order == null || order.account != account || order.paid || flag < 1 || flag > PLANS.length) {
                    return answer(fail, "订单无效");
                }
                order.paid = true;
                int count = Integer.parseInt(PLANS[flag - 1][1]);
                account.viewnum += count;
                account.totalmoney += count;
                account.usertype = Math.max(account.usertype, Integer.parseInt(PLANS[flag - 1][2]));
                return answer(ok, "支付成功");
            }
            default:
                return answer("4000000", "未知的请求");
        }
    }

    private Order newOrder(Account account, String money) {
        Order order = new Order();
        order.id = "BX" + System.currentTimeMillis() + (nextId++);
        order.account = account;
        order.money = money;
        orders.put(order.id, order);
        return order;
    }

    /** MD5 of the sorted key=value pairs and the server's key, upper case. */
    private static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (String key : new java.util.TreeSet<String>(params.keySet())) {
            sb.append(key).append('=').append(params.get(key)).append('&');
        }
        sb.append("key=").append(SIGN_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject answer(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    // ---- HTTP plumbing ----

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<String, String>();
        if (raw == null) {
            return form;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The form's text fields; multipart file parts go into files. */
    private static Map<String, String> readBody(HttpExchange exchange, Map<String, byte[]> files) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/form-data")) {
            return parseForm(new String(body, StandardCharsets.UTF_8));
        }
        Map<String, String> form = new HashMap<String, String>();
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headStart = at + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int nameAt = head.indexOf("name=\"") + 6;
            String name = head.substring(nameAt, head.indexOf('"', nameAt));
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            if (head.contains("filename=")) {
                files.put(name, value);
            } else {
                form.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }


    private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
