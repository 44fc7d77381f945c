/*
 * Stand-in for the app's REST server: the data it holds in memory, seeded from stubs/data/seed.json,
 * and the hooks a test uses to read or change it (set an order paid, make a path fail, read a code).
 * Every top-level array of objects in the seed becomes a table (a mutable list of JSON objects);
 * other top-level values stay readable through value(key).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {
    /** Order states, the texts the app compares with (order_tab_txt_1..5). */
    public static final String ALL = "全部";
    public static final String UNPAID = "待付款";
    public static final String PAID = "待收货";
    public static final String DONE = "已完成";
    public static final String CLOSED = "已关闭";

    private final JsonObject values = new JsonObject();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> failWng = new HashMap<>();
    private final Map<String, Integer> failStatus = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private final Random random = new Random();
    private long nextId = 50000;
    private LocalDate today;

    static Store load(Path seed) throws IOException {
        Store store = new Store();
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> rows = store.table(e.getKey());
                    for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                } else {
                    store.values.add(e.getKey(), e.getValue());
                }
            }
        }
        return store;
    }

    // ---------------------------------------------------------------- tables

    /** The named table (created empty when absent); a test may read or change its rows. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A non-table seed value, e.g. "readReward". */
    public synchronized JsonElement value(String key) {
        return values.get(key);
    }

    synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (Env.s(row, key).equals(value)) return row;
        }
        return null;
    }

    synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (Env.s(row, key).equals(value)) out.add(row);
        }
        return out;
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    synchronized String newToken() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- members and tokens

    public synchronized JsonObject member(String id) {
        return find("members", "id", id);
    }

    public synchronized JsonObject memberByPhone(String phone) {
        return find("members", "mobile", phone);
    }

    /** The member named by the idKey param whose token is the tokenKey param, else a tokenError. */
    synchronized JsonObject auth(Req r, String idKey, String tokenKey) {
        JsonObject m = member(r.str(idKey));
        if (m == null || r.str(tokenKey).isEmpty() || !r.str(tokenKey).equals(Env.s(m, "token"))) {
            throw new Env.Fail("tokenError", "登录已失效，请重新登录");
        }
        return m;
    }

    synchronized JsonObject authByToken(String token) {
        JsonObject m = token.isEmpty() ? null : find("members", "token", token);
        if (m == null) throw new Env.Fail("tokenError", "登录已失效，请重新登录");
        return m;
    }

    synchronized String createCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** The last verify code sent to the phone (null if none), as the server's log printed it. */
    public synchronized String verifyCode(String phone) {
        return codes.get(phone);
    }

    synchronized boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    // ---------------------------------------------------------------- orders

    /** The order with this id or order number, or null. */
    public synchronized JsonObject order(String idOrNumber) {
        JsonObject o = find("orders", "orderId", idOrNumber);
        return o != null ? o : find("orders", "orderNumber", idOrNumber);
    }

    public synchronized void setOrderStatus(String idOrNumber, String status) {
        order(idOrNumber).addProperty("orderStatus", status);
    }

    /** What a payment provider's notice would do: the order becomes paid (待收货). */
    public synchronized void setOrderPaid(String idOrNumber) {
        JsonObject o = order(idOrNumber);
        o.addProperty("orderStatus", PAID);
        o.addProperty("payMethod", "在线支付");
        o.addProperty("payTime", now());
    }

    // ---------------------------------------------------------------- failures, log, clock

    /** Make the path answer msg "error" with this wng. */
    public synchronized void failWith(String path, String wng) {
        failWng.put(path, wng);
    }

    /** Make the path answer this HTTP status with no envelope. */
    public synchronized void failHttp(String path, int status) {
        failStatus.put(path, status);
    }

    public synchronized void clearFailures() {
        failWng.clear();
        failStatus.clear();
    }

    synchronized String failWngFor(String path) {
        return failWng.get(path);
    }

    synchronized Integer failStatusFor(String path) {
        return failStatus.get(path);
    }

    synchronized void log(String line) {
        requestLog.add(line);
    }

    /** Every request seen so far, "METHOD http://host/path?query". */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    /** The day the live-score feed calls today (default: today in the JVM's zone, the one the app reads its date in). */
    public synchronized LocalDate today() {
        return today != null ? today : LocalDate.now();
    }

    public synchronized void setToday(LocalDate day) {
        today = day;
    }
}
