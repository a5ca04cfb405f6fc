/*
 * Part of StubServer (the replacement of the app's server for this host): sign-in by phone with SMS codes, sign-up,
 * the profile and its documents, bank details, phone and e-mail changes, settings, status, deactivation, logout and
 * the FCM token. Profile answers carry the keys Parser.parseProfile reads, in its order.
 */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

final class AccountApi {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String[] DOCS = {"", "licence_front_url", "licence_back_url", "reg_book_url", "insurance_url"};
    private final StubServer srv;

    AccountApi(StubServer srv) {
        this.srv = srv;
        srv.on("login", false, this::login);
        srv.on("get_verification_code", false, this::resendCode);
        srv.on("existing_number", false, this::existingNumber);
        srv.on("validate_phone", false, this::validatePhone);
        srv.on("register", false, this::register);
        srv.on("get_driver_profile", true, r -> profileAnswer(r.driver, r.s("auth_token")));
        srv.on("update_profile", true, this::updateProfile);
        srv.on("update_image", true, this::updateImage);
        srv.on("upload_docs", true, this::uploadDocs);
        srv.on("update_phone", true, this::updatePhone);
        srv.on("validate_code", true, this::validateCode);
        srv.on("update_email", true, this::updateEmail);
        srv.on("validate_email", true, this::validateEmail);
        srv.on("update_settings", true, r -> set(r.driver, "is_sms_active", r.b("sms")));
        srv.on("change_status", true, r -> set(r.driver, "is_online", !bool(r.driver, "is_online")));
        srv.on("register_fcm_token", true, r -> { r.driver.addProperty("fcm_token", r.s("fcm_token")); return ok(); });
        srv.on("deactivate_profile", true, this::deactivate);
        srv.on("logout", true, r -> { srv.sessions.remove(r.s("auth_token")); return ok(); });
    }

    /** Sends a code to any valid number; a number with no account also gets rest_error_code 4 (sign-up). */
    private JsonElement login(Req r) {
        String phone = phone(r);
        srv.sendCode(phone);
        JsonObject answer = obj("success", true, "sms_sent", true, "can_retry", true);
        if (srv.driverByPhone(phone) == null) {
            answer.addProperty("rest_error_code", 4);
            answer.addProperty("message", "There is no account for this number");
        }
        return answer;
    }

    private JsonElement resendCode(Req r) {
        srv.sendCode(phone(r));
        return ok();
    }

    private JsonElement existingNumber(Req r) {
        return srv.driverByPhone(phone(r)) != null ? error(10, "An account exists for this number")
                : error(11, "There is no account for this number");
    }

    /** Checks the code; signs the driver in, or with register_new creates the account first. */
    private JsonElement validatePhone(Req r) {
        String phone = phone(r);
        JsonObject d = srv.driverByPhone(phone);
        boolean signUp = d == null && r.b("register_new");
        if (d == null && !signUp) throw new ApiError(11, "There is no account for this number");
        if (signUp) checkName(r);
        if (!srv.takeCode(phone, r.s("verification_code"))) throw new ApiError(12, "The code is not correct");
        if (signUp) d = newDriver(r, phone);
        d.addProperty("is_active", true);
        return profileAnswer(d, srv.newToken(d));
    }

    private JsonElement register(Req r) {
        String phone = phone(r);
        if (srv.driverByPhone(phone) != null) throw new ApiError(10, "An account exists for this number");
        checkName(r);
        if (!srv.takeCode(phone, r.s("verification_code"))) throw new ApiError(12, "The code is not correct");
        JsonObject d = newDriver(r, phone);
        return profileAnswer(d, srv.newToken(d));
    }

    private static void checkName(Req r) {
        if (r.s("first_name").trim().isEmpty() || r.s("last_name").trim().isEmpty()) {
            throw new ApiError(1, "Enter your first and last name");
        }
    }

    /** A new driver starts pending approval (status 0) with no documents and no business. */
    private JsonObject newDriver(Req r, String phone) {
        int id = 0;
        for (JsonObject d : srv.drivers) id = Math.max(id, id(d));
        JsonObject d = obj("id", id + 1, "first_name", r.s("first_name").trim(), "last_name", r.s("last_name").trim(),
                "email", "", "date_of_birth", r.s("date_of_birth"), "img_url", "", "is_active", true, "is_online", false,
                "is_sms_active", true, "status", 0, "rating", 0, "is_create_order", false, "business_ids", new JsonArray());
        srv.setPhone(d, phone);
        srv.drivers.add(d);
        return d;
    }

    private static String phone(Req r) {
        String phone = key(r.s("phone_number"));
        if (!phone.matches("\\+?[0-9]{6,15}")) throw new ApiError(1, "Enter a valid phone number");
        return phone;
    }

    JsonObject profileAnswer(JsonObject d, String token) {
        JsonArray businesses = new JsonArray();
        for (JsonElement id : d.getAsJsonArray("business_ids")) {
            JsonObject b = srv.business(id.getAsInt());
            List<JsonObject> outlets = new ArrayList<>();
            for (JsonObject o : list(b.getAsJsonArray("outlets"))) {
                outlets.add(obj("id", id(o), "name", str(o, "name"), "city", str(o, "city"), "street", str(o, "street")));
            }
            businesses.add(obj("id", id(b), "business_name", str(b, "business_name"),
                    "business_image", srv.url(str(b, "business_image")), "outlet_list", arr(outlets)));
        }
        return obj("auth_token", token, "profile", profile(d), "business_list", businesses);
    }

    private JsonObject profile(JsonObject d) {
        int shipped = 0;
        long first = Long.MAX_VALUE;
        for (JsonObject o : srv.orders.values()) if (num(o, "driver_id", -1) == id(d) && num(o, "status", 0) == 5) shipped++;
        for (JsonObject o : srv.orders.values()) if (num(o, "driver_id", -1) == id(d) && o.has("done_at")) first = Math.min(first, o.get("done_at").getAsLong());
        JsonObject p = obj("first_name", str(d, "first_name"), "last_name", str(d, "last_name"),
                "phone_number", str(d, "national_number"), "country_code", str(d, "country_code"), "email", str(d, "email"),
                "date_of_birth", str(d, "date_of_birth"), "img_url", srv.url(str(d, "img_url")),
                "is_active", bool(d, "is_active"), "is_online", bool(d, "is_online"),
                "is_docs_completed", docsComplete(d), "is_sms_active", bool(d, "is_sms_active"),
                "status", num(d, "status", 0), "shipped_order_count", shipped, "rating", dbl(d, "rating", 0));
        if (d.has("address")) p.add("address", d.get("address"));
        // the day of the driver's first finished job, as the app reads it ("MMM dd, yyyy"); "" before any
        p.addProperty("first_job_date", first == Long.MAX_VALUE ? "" : new java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.US).format(new java.util.Date(first)));
        for (int i = 1; i < DOCS.length; i++) p.addProperty(DOCS[i], srv.url(str(d, DOCS[i])));
        if (!str(d, "account_title").isEmpty()) {
            for (String k : new String[]{"account_title", "account_number", "routing_number", "bank_name"}) {
                p.addProperty(k, str(d, k));
            }
        }
        p.addProperty("is_create_order", bool(d, "is_create_order"));
        return p;
    }

    /** The documents a driver needs: both sides of the licence and the vehicle registration book. */
    static boolean docsComplete(JsonObject d) {
        return !str(d, DOCS[1]).isEmpty() && !str(d, DOCS[2]).isEmpty() && !str(d, DOCS[3]).isEmpty();
    }

    /** update_profile carries no type: the fields it holds say what changes (name, dob, address, bank, e-mail, number). */
    private JsonElement updateProfile(Req r) {
        JsonObject d = r.driver;
        boolean changed = false;
        if (r.has("first_name") || r.has("last_name")) {
            checkName(r);
            d.addProperty("first_name", r.s("first_name").trim());
            d.addProperty("last_name", r.s("last_name").trim());
            changed = true;
        }
        if (r.has("date_of_birth")) {
            if (!r.s("date_of_birth").matches("\\d{1,2}/\\d{1,2}/\\d{4}")) throw new ApiError(1, "Choose your date of birth");
            d.addProperty("date_of_birth", r.s("date_of_birth"));
            changed = true;
        }
        changed |= group(r, d, "address", "street", "city", "state", "zip");
        changed |= group(r, d, null, "account_title", "routing_number", "account_number", "bank_name");
        if (r.has("email")) {
            String email = key(r.s("email"));
            if (!EMAIL.matcher(email).matches()) throw new ApiError(1, "Enter a valid e-mail address");
            if (taken("email", email, d)) throw new ApiError(1, "Another user is registered with this e-mail");
            d.addProperty("email", email);
            changed = true;
        }
        if (r.has("number")) {
            String phone = key(r.s("number"));
            if (!phone.matches("\\+?[0-9]{6,15}")) throw new ApiError(1, "Enter a valid phone number");
            if (srv.driverByPhone(phone) != null && srv.driverByPhone(phone) != d) {
                throw new ApiError(1, "Another user is registered with this number");
            }
            srv.setPhone(d, phone);
            changed = true;
        }
        if (!changed) throw new ApiError(1, "Nothing to update");
        return ok();
    }

    /** Sets a group of fields that go together (all filled), on the driver or on one of its objects. */
    private static boolean group(Req r, JsonObject d, String into, String... keys) {
        boolean any = false;
        for (String k : keys) any |= r.has(k);
        if (!any) return false;
        JsonObject target = into == null ? d : new JsonObject();
        for (String k : keys) {
            if (r.s(k).trim().isEmpty()) throw new ApiError(1, "Please fill out all fields");
            target.addProperty(k, r.s(k).trim());
        }
        if (into != null) d.add(into, target);
        return true;
    }

    private boolean taken(String field, String value, JsonObject self) {
        for (JsonObject o : srv.drivers) if (o != self && str(o, field).equalsIgnoreCase(value)) return true;
        return false;
    }

    private JsonElement updateImage(Req r) {
        String url = srv.saveFile("profile-" + id(r.driver), decodeImage(r.s("file")));
        r.driver.addProperty("img_url", url.substring(srv.baseUrl().length()));
        return obj("success", true, "img_url", url);
    }

    /** doc_type 1 licence front, 2 licence back, 3 vehicle registration book, 4 insurance. */
    private JsonElement uploadDocs(Req r) {
        int type = r.i("doc_type", 0);
        if (type < 1 || type > 4) throw new ApiError(1, "Unknown document type");
        String url = srv.saveFile("doc-" + id(r.driver) + "-" + type, decodeImage(r.s("file")));
        r.driver.addProperty(DOCS[type], url.substring(srv.baseUrl().length()));
        // A driver whose documents were turned down (status 2) is waiting for review again once they are complete.
        if (num(r.driver, "status", 0) == 2 && docsComplete(r.driver)) r.driver.addProperty("status", 0);
        return obj("success", true, "img_url", url);
    }

    private JsonElement updatePhone(Req r) {
        String phone = key(r.s("phone_number"));
        if (!phone.matches("\\+?[0-9]{6,15}")) {
            return obj("success", false, "rest_error_code", 1, "message", "Enter a valid phone number");
        }
        JsonObject owner = srv.driverByPhone(phone);
        if (owner == r.driver) return obj("success", false, "rest_error_code", 1, "message", "This is already your number");
        if (owner != null) {
            return obj("success", false, "rest_error_code", 3, "message", "Another user is registered with this number");
        }
        srv.sendCode(phone);
        return obj("success", true, "sms_sent", true, "can_retry", true);
    }

    /** Checks the code sent to a new number (or e-mail address) and makes it the driver's. */
    private JsonElement validateCode(Req r) {
        boolean email = !r.has("phone_number");
        String to = key(email ? r.s("email") : r.s("phone_number"));
        if (!email && srv.driverByPhone(to) != null) throw new ApiError(3, "Another user is registered with this number");
        // The app takes this exact text as "wrong code".
        if (!srv.takeCode(to, r.s("verification_code"))) throw new ApiError(1, "does not exist");
        if (email) r.driver.addProperty("email", to);
        else srv.setPhone(r.driver, to);
        return ok();
    }

    /** Answers in the shape of Parser.parseValidation (and parseLoginResult, for the resend). */
    private JsonElement updateEmail(Req r) {
        String email = key(r.s("email"));
        if (!EMAIL.matcher(email).matches()) return obj("success", false, "message", "Enter a valid e-mail address");
        if (taken("email", email, r.driver)) return obj("success", false, "message", "Another user is registered with this e-mail");
        srv.sendCode(email);
        return obj("success", true, "sms_sent", true);
    }

    private JsonElement validateEmail(Req r) {
        String email = key(r.s("email"));
        // No message: the app then shows its own "Invalid Code !" for code 4.
        if (!srv.takeCode(email, r.s("verification_code"))) return obj("success", false, "rest_error_code", 4);
        r.driver.addProperty("email", email);
        return ok();
    }

    private JsonElement deactivate(Req r) {
        r.driver.addProperty("is_active", false);
        r.driver.addProperty("is_online", false);
        srv.sessions.values().removeIf(d -> d == r.driver);
        return ok();
    }

    private static JsonElement set(JsonObject d, String key, boolean value) {
        d.addProperty(key, value);
        return obj("success", true, key, value);
    }
}
