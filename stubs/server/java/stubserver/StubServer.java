/*
 * StubServer: a replacement of the partner app's server for this host (the real server can't be had here).
 * A small HTTP server (the JDK's com.sun.net.httpserver) bound to 127.0.0.1, with its whole state in memory, seeded
 * from stubserver/seed.json on the test classpath: businesses with outlets, customers, products with variants,
 * drivers and orders. Every app endpoint is a POST at driverUrl() + path with a JSON body that carries auth_token
 * (upload_order_image is multipart). Errors follow the app's Parser.parseError: {"rest_error_code": n, "message": ..};
 * an unknown auth_token gets 2. The SMS gateway is a device: codes are "sent" by printing them to System.out.
 * Uploaded files are kept and served back at baseUrl() + "files/<name>".
 *
 * Handlers by area: AccountApi (sign-in, profile, documents, settings), JobsApi (offers, batches, location, sync,
 * pick-up, drop-off, returns), SaleApi (servers, customers, products, create_order), HistoryApi (history, earnings).
 *
 * Used by tests and the start:
 *   StubServer s = StubServer.start(0);  s.baseUrl();  s.driverUrl();  s.stop();
 *   s.requireAppUpdate(msg, url) every call is answered -2 (force update) from then on
 *   s.endSession(authToken)      the session ends (it expired): later calls with that auth_token are answered 2
 *   s.lastSmsCode(phoneOrEmail)  the last code sent to that number or e-mail address (null if none)
 *   s.orderStatus(orderNo)       0 waiting for a driver, 3 assigned, 4 picked up, 11 rolled over, 5 delivered,
 *                                6 returning or returned (see order(..).is_returned), 7 cancelled; -1 if unknown
 *   s.order(orderNo)             a copy of the order's record (driver_id, files, returned_items...), null if unknown
 *   s.driver(phone)              a copy of the driver's record (profile, documents, bank, position...), null if unknown
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

public final class StubServer {

    interface Handler {
        JsonElement handle(Req r);
    }

    /** An answer in the error convention: {"rest_error_code": code, "message": message}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its fields (JSON body, form fields or multipart text parts), files, and the signed-in driver. */
    static final class Req {
        final JsonObject body;
        final Map<String, byte[]> files;
        JsonObject driver;

        Req(JsonObject body, Map<String, byte[]> files) {
            this.body = body;
            this.files = files;
        }

        String s(String key) { return str(body, key); }
        int i(String key, int def) { return num(body, key, def); }
        double d(String key, double def) { return dbl(body, key, def); }
        boolean b(String key) { return bool(body, key); }
        boolean has(String key) { return body.has(key) && !body.get(key).isJsonNull(); }
    }

    private final HttpServer http;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> signedIn = new HashMap<>();

    // State, guarded by this object's lock (every handler runs under it).
    final JsonObject config;
    final List<JsonObject> businesses = new ArrayList<>(), customers = new ArrayList<>(), products = new ArrayList<>(),
            drivers = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<Integer, JsonObject> batches = new LinkedHashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int seq = 1;
    private JsonObject appUpdate;

    private StubServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        config = seed;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::exchange);
        new AccountApi(this);
        new JobsApi(this);
        new SaleApi(this);
        new HistoryApi(this);
        load(seed);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            log("listening at " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("The replacement server could not start", e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public String driverUrl() { return baseUrl() + "driver/"; }

    public void stop() { http.stop(0); }

    /** A new app version is required: from now on every call is answered -2 with this message and store link. */
    public synchronized void requireAppUpdate(String message, String androidAppUrl) {
        appUpdate = error(-2, message);
        appUpdate.addProperty("android_app_url", androidAppUrl);
    }

    /** The server forgets this session, as when it expires: later calls with its auth_token are answered 2. */
    public synchronized void endSession(String authToken) { sessions.remove(authToken); }

    public synchronized String lastSmsCode(String phoneNumber) { return lastCodes.get(key(phoneNumber)); }

    public synchronized int orderStatus(String orderNo) {
        JsonObject o = orders.get(orderNo);
        return o == null ? -1 : num(o, "status", -1);
    }

    public synchronized JsonObject order(String orderNo) {
        JsonObject o = orders.get(orderNo);
        return o == null ? null : o.deepCopy();
    }

    public synchronized JsonObject driver(String phone) {
        JsonObject d = driverByPhone(phone);
        return d == null ? null : d.deepCopy();
    }

    // ---- routing ----

    void on(String path, boolean needsToken, Handler h) { (needsToken ? signedIn : open).put(path, h); }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/files/")) {
                synchronized (this) { out = files.get(path.substring(1)); }
                type = "image/png";
                if (out == null) { status = 404; out = new byte[0]; }
            } else if (path.startsWith("/driver/")) {
                String name = path.substring("/driver/".length());
                Req r = read(ex);
                JsonElement answer;
                synchronized (this) { answer = call(name, r); }
                if (answer == null) { status = 404; answer = error(1, "Unknown endpoint " + name); }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
                log(name + " -> " + (answer.isJsonObject() && answer.getAsJsonObject().has("rest_error_code")
                        ? "rest_error_code " + answer.getAsJsonObject().get("rest_error_code") : "ok"));
            } else {
                status = 404;
                out = error(1, "Not found").toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = error(1, "Server error: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // No connection outlives its answer: a client opens a new one for each call, as the phone's network is now.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private JsonElement call(String name, Req r) {
        Handler h = open.get(name);
        if (appUpdate != null && (h != null || signedIn.containsKey(name))) return appUpdate;
        try {
            if (h == null && (h = signedIn.get(name)) != null) {
                r.driver = sessions.get(r.s("auth_token"));
                if (r.driver == null) throw new ApiError(2, "Your session has ended, please sign in again");
            }
            return h == null ? null : h.handle(r);
        } catch (ApiError e) {
            return error(e.code, e.getMessage());
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject body = new JsonObject();
        Map<String, byte[]> parts = new HashMap<>();
        if (ct.startsWith("multipart/")) {
            readMultipart(raw, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0], body, parts);
        } else {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                body = JsonParser.parseString(text).getAsJsonObject();
            } else if (!text.isEmpty()) {
                for (String pair : text.split("&")) {
                    String[] kv = pair.split("=", 2);
                    String v = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                    body.add(URLDecoder.decode(kv[0], "UTF-8"), v.startsWith("[") || v.startsWith("{")
                            ? JsonParser.parseString(v) : new JsonPrimitive(v));
                }
            }
        }
        return new Req(body, parts);
    }

    /** Splits a multipart/form-data body: text parts become fields, parts with a file name become files. */
    private static void readMultipart(byte[] raw, String boundary, JsonObject fields, Map<String, byte[]> parts) {
        String all = new String(raw, StandardCharsets.ISO_8859_1); // one char per byte, so indexes match
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            int headEnd = all.indexOf("\r\n\r\n", start);
            if (headEnd < 0 || headEnd > next) break;
            String head = all.substring(start, headEnd);
            String name = attr(head, "name");
            byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, next);
            if (attr(head, "filename") != null) parts.put(name, content);
            else if (name != null) fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
            pos = next + 2;
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    // ---- seed ----

    private void load(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("businesses")) businesses.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("customers")) customers.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) products.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject();
            setPhone(d, d.get("phone").getAsString());
            for (String doc : new String[]{"licence_front_url", "licence_back_url", "reg_book_url", "insurance_url"}) {
                if (!str(d, doc).isEmpty()) files.put(str(d, doc), placeholderImage());
            }
            drivers.add(d);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            for (String[] t : new String[][]{{"created_min_ago", "created_at"}, {"picked_min_ago", "picked_at"},
                    {"done_min_ago", "done_at"}, {"paid_min_ago", "paid_at"}}) {
                if (o.has(t[0])) o.addProperty(t[1], now - o.remove(t[0]).getAsLong() * 60000L);
            }
            if (o.has("driver")) o.addProperty("driver_id", num(driverByPhone(o.remove("driver").getAsString()), "id", -1));
            if (!o.has("status")) o.addProperty("status", 0);
            finishOrder(o);
            orders.put(str(o, "order_no"), o);
        }
    }

    /** What the seeded drivers' earlier document uploads hold: a plain grey picture. */
    private static byte[] placeholderImage() {
        try {
            BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 160; x++) for (int y = 0; y < 100; y++) img.setRGB(x, y, 0x9E9E9E);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /** Fills an order's prices, totals, flags and drop-off address from its products and customer. */
    void finishOrder(JsonObject o) {
        double subtotal = 0, tax = 0;
        boolean prescription = false, verifyId = false;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = product(num(item, "product_id", -1));
            JsonObject v = variant(p, num(item, "variant_id", -1));
            if (!item.has("price")) item.addProperty("price", price(v));
            double line = dbl(item, "price", 0) * num(item, "quantity", 1);
            subtotal += line;
            tax += bool(p, "tax_exempt") ? 0 : line * dbl(v, "tax_percentage_on_cash", 0) / 100;
            prescription |= bool(p, "needs_prescription");
            verifyId |= bool(p, "age_restricted");
        }
        o.addProperty("subtotal", round(subtotal));
        o.addProperty("tax", round(tax));
        o.addProperty("total", round(subtotal + tax + dbl(o, "delivery_charges", 0)));
        o.addProperty("need_prescription", prescription);
        o.addProperty("verify_id", verifyId);
        if (!o.has("dropoff")) o.add("dropoff", customer(num(o, "customer_id", -1)).getAsJsonObject("address").deepCopy());
    }

    // ---- lookups ----

    static int id(JsonObject o) { return num(o, "id", -1); }

    JsonObject business(int id) { return byId(businesses, id); }

    JsonObject customer(int id) { return byId(customers, id); }

    JsonObject product(int id) { return byId(products, id); }

    JsonObject outlet(JsonObject business, int id) {
        return business == null ? null : byId(list(business.getAsJsonArray("outlets")), id);
    }

    JsonObject variant(JsonObject product, int variantId) {
        if (product == null) return null;
        for (JsonObject v : list(product.getAsJsonArray("variants"))) if (num(v, "variant_id", -2) == variantId) return v;
        return null;
    }

    JsonObject driverByPhone(String phone) {
        for (JsonObject d : drivers) if (str(d, "phone").equals(key(phone))) return d;
        return null;
    }

    JsonObject driverById(int id) { return byId(drivers, id); }

    static JsonObject byId(List<JsonObject> list, int id) {
        for (JsonObject o : list) if (id(o) == id) return o;
        return null;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    /** A phone number without spaces, dashes and brackets, or an e-mail address in lower case. */
    static String key(String phoneOrEmail) {
        String s = phoneOrEmail == null ? "" : phoneOrEmail.trim();
        return s.contains("@") ? s.toLowerCase(Locale.ROOT) : s.replaceAll("[\\s()\\-]", "");
    }

    /** Stores a number as given (E.164) and split into the country code and the national number. */
    void setPhone(JsonObject d, String phone) {
        String full = key(phone), cc = "";
        for (JsonElement c : config.getAsJsonArray("calling_codes")) {
            if (full.startsWith(c.getAsString()) && c.getAsString().length() > cc.length()) cc = c.getAsString();
        }
        d.addProperty("phone", full);
        d.addProperty("country_code", cc);
        d.addProperty("national_number", full.substring(cc.isEmpty() && full.startsWith("+") ? 1 : cc.length()));
    }

    // ---- shared helpers ----

    /** "Sends" a 4-digit code to a number or e-mail address: it is printed to the server's log and kept. */
    void sendCode(String to) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        codes.put(key(to), code);
        lastCodes.put(key(to), code);
        log((to.contains("@") ? "e-mail to " : "SMS to ") + key(to) + ": your verification code is " + code);
    }

    /** True when the code is the one sent to that number or address; a code is good for one use. */
    boolean takeCode(String to, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(key(to)))) return false;
        codes.remove(key(to));
        return true;
    }

    String newToken(JsonObject driver) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        sessions.put(token, driver);
        return token;
    }

    /** Keeps an uploaded file and answers the URL it is served at. */
    String saveFile(String prefix, byte[] data) {
        String name = "files/" + prefix + "-" + (seq++) + ".png";
        files.put(name, data);
        return baseUrl() + name;
    }

    /** Decodes an image that the app sends as Base64 text. */
    static byte[] decodeImage(String text) {
        String b64 = text.contains(",") && text.startsWith("data:") ? text.substring(text.indexOf(',') + 1) : text;
        try {
            byte[] data = Base64.getMimeDecoder().decode(b64);
            if (data.length == 0) throw new IllegalArgumentException();
            return data;
        } catch (IllegalArgumentException e) {
            throw new ApiError(1, "The picture could not be read, try again");
        }
    }

    /** A stored file's name as the URL it is served at; other values as they are. */
    String url(String nameOrUrl) { return nameOrUrl.startsWith("files/") ? baseUrl() + nameOrUrl : nameOrUrl; }

    static double price(JsonObject variant) {
        return dbl(variant, bool(variant, "is_on_sale") ? "sale_price" : "unit_price", 0);
    }

    static String money(double v) { return String.format(Locale.US, "Rs %,.2f", v); }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String date(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis)); }

    static JsonObject error(int code, String message) { return obj("rest_error_code", code, "message", message); }

    static JsonObject ok() { return obj("success", true); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k, int def) { return (int) dbl(o, k, def); }

    static double dbl(JsonObject o, String k, double def) {
        try {
            return str(o, k).isEmpty() ? def : Double.parseDouble(str(o, k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String k) { return str(o, k).equals("true") || str(o, k).equals("1"); }

    static void log(String line) { System.out.println("[server] " + line); }
}
