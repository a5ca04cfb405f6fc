/*
 * Part of StubServer (the replacement of the app's server for this host): jobs. Orders waiting for a driver are
 * grouped by pick-up outlet into a batch offered to the signed-in driver (get_jobs: rest_error_code 30); once
 * batch_approval_by_rider accepts it, get_jobs answers batch_info with the batch's open orders. sync_data,
 * cancel_order, return_order and rollover_order move orders through the statuses the app uses (3 assigned,
 * 4/10 picked up, 11 rolled over, 5 delivered, 6 returning / returned, 7 cancelled, 14 held items handed back).
 * Items a driver holds after a cancelled pick-up or a customer's refusal wait to be returned (get_jobs: 20).
 * Outside the states where the businesses have outlets no job is offered (get_jobs: legal_status 102).
 */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class JobsApi {
    private final StubServer srv;

    JobsApi(StubServer srv) {
        this.srv = srv;
        srv.on("get_jobs", true, this::getJobs);
        srv.on("batch_approval_by_rider", true, this::approve);
        srv.on("update_current_location", true, this::location);
        srv.on("sync_data", true, this::sync);
        srv.on("upload_order_image", true, this::uploadImage);
        srv.on("cancel_order", true, this::cancelOrder);
        srv.on("verify_pickup_order", true, this::verifyPickup);
        srv.on("get_ordered_variants", true, this::orderedVariants);
        srv.on("return_order", true, r -> move(r, 6, "Pick up the order before returning it"));
        srv.on("rollover_order", true, r -> move(r, 11, "This order can't be delivered later"));
        srv.on("notify_order_dropoff", true, r -> { mine(r).addProperty("notified_at", System.currentTimeMillis()); return ok(); });
        srv.on("get_returning_orders", true, this::returningOrders);
    }

    static boolean pickedUp(JsonObject o) {
        int s = num(o, "status", 0);
        return s == 1 || s == 4 || s == 10 || s == 11 || (s == 6 && !bool(o, "is_returned"));
    }

    static boolean open(JsonObject o) { return num(o, "status", 0) == 3 || pickedUp(o); }

    static boolean holdsItems(JsonObject o) { return o.has("returned_items") && !bool(o, "items_returned"); }

    private boolean driversOrder(JsonObject o, JsonObject d) { return o != null && num(o, "driver_id", -1) == id(d); }

    private JsonObject mine(Req r) {
        JsonObject o = srv.orders.get(r.s("order_id"));
        if (!driversOrder(o, r.driver)) throw new ApiError(4, "This order does not exist");
        return o;
    }

    private JsonElement getJobs(Req r) {
        JsonObject d = r.driver;
        if (num(d, "status", 0) != 1 || !bool(d, "is_active")) throw new ApiError(4, "No job until your account is approved");
        List<JsonObject> current = new ArrayList<>();
        for (JsonObject o : srv.orders.values()) if (driversOrder(o, d) && open(o)) current.add(o);
        int legal = legalStatus(r.s("state"));
        if (!current.isEmpty()) {
            current.sort(Comparator.comparingInt(o -> num(o, "priority", 0)));
            List<JsonObject> info = new ArrayList<>();
            for (JsonObject o : current) info.add(batchInfo(o));
            return obj("batch_info", arr(info), "legal_status", legal);
        }
        for (JsonObject o : srv.orders.values()) {
            if (driversOrder(o, d) && holdsItems(o)) throw new ApiError(20, "Return the items you hold first");
        }
        if (legal == 102) return obj("batch_info", new JsonArray(), "legal_status", legal);
        if (!bool(d, "is_online")) throw new ApiError(4, "You are offline");
        JsonObject offer = liveOffer(d);
        if (offer == null) offer = makeOffer(d);
        if (offer == null) throw new ApiError(4, "No job right now");
        double earning = 0;
        List<JsonObject> batchOrders = batchOrders(offer);
        for (JsonObject o : batchOrders) earning += dbl(o, "delivery_charges", 0);
        JsonObject b = srv.business(num(batchOrders.get(0), "business_id", -1));
        JsonObject answer = error(30, "A new job is waiting for you");
        answer.addProperty("batch_id", id(offer));
        answer.addProperty("notification_timeout", secondsLeft(offer));
        answer.addProperty("earning_amount", money(earning));
        answer.addProperty("earning_text", batchOrders.size() + (batchOrders.size() == 1 ? " delivery" : " deliveries")
                + " from " + str(b, "business_name"));
        return answer;
    }

    /** Jobs are offered in the states where the businesses have outlets: 102 elsewhere, 101 while the state is unknown. */
    private int legalStatus(String state) {
        if (state.isEmpty()) return 101;
        for (JsonObject b : srv.businesses) {
            for (JsonObject outlet : list(b.getAsJsonArray("outlets"))) if (state.equalsIgnoreCase(str(outlet, "state"))) return 0;
        }
        return 102;
    }

    private int secondsLeft(JsonObject batch) {
        long end = batch.get("offered_at").getAsLong() + num(srv.config, "offer_timeout_seconds", 60) * 1000L;
        return (int) Math.max(0, (end - System.currentTimeMillis() + 999) / 1000);
    }

    private List<JsonObject> batchOrders(JsonObject batch) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement no : batch.getAsJsonArray("orders")) l.add(srv.orders.get(no.getAsString()));
        return l;
    }

    /** An offer is live while it is unanswered, within its timeout and all its orders still wait for a driver. */
    private boolean live(JsonObject batch) {
        if (bool(batch, "accepted") || secondsLeft(batch) == 0) return false;
        for (JsonObject o : batchOrders(batch)) if (num(o, "status", 0) != 0) return false;
        return true;
    }

    private JsonObject liveOffer(JsonObject d) {
        for (JsonObject b : srv.batches.values()) if (num(b, "driver_id", -1) == id(d) && live(b)) return b;
        return null;
    }

    /** Offers the waiting order whose outlet is nearest to the driver, with the others waiting at that outlet. */
    private JsonObject makeOffer(JsonObject d) {
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject o : srv.orders.values()) {
            JsonObject b = srv.batches.get(num(o, "batch_id", -1));
            if (num(o, "status", 0) == 0 && (b == null || !live(b))) pool.add(o);
        }
        if (pool.isEmpty()) return null;
        pool.sort(Comparator.comparingDouble((JsonObject o) -> distance(d, pickup(o)))
                .thenComparingLong(o -> o.get("created_at").getAsLong()));
        int outlet = num(pool.get(0), "outlet_id", -1);
        pool.removeIf(o -> num(o, "outlet_id", -1) != outlet);
        pool.sort(Comparator.comparingLong(o -> o.get("created_at").getAsLong()));
        JsonObject batch = obj("id", srv.seq++, "driver_id", id(d), "offered_at", System.currentTimeMillis(),
                "accepted", false, "orders", new JsonArray());
        for (JsonObject o : pool.subList(0, Math.min(pool.size(), num(srv.config, "batch_size", 3)))) {
            batch.getAsJsonArray("orders").add(str(o, "order_no"));
            o.addProperty("batch_id", id(batch));
        }
        srv.batches.put(id(batch), batch);
        return batch;
    }

    private static double distance(JsonObject driver, JsonObject place) {
        if (!driver.has("latitude")) return 0;
        double dLat = dbl(driver, "latitude", 0) - dbl(place, "latitude", 0);
        double dLng = (dbl(driver, "longitude", 0) - dbl(place, "longitude", 0)) * Math.cos(Math.toRadians(dbl(place, "latitude", 0)));
        return Math.sqrt(dLat * dLat + dLng * dLng);
    }

    JsonObject pickup(JsonObject o) { return srv.outlet(srv.business(num(o, "business_id", -1)), num(o, "outlet_id", -1)); }

    private JsonElement approve(Req r) {
        JsonObject batch = srv.batches.get(r.i("batch_id", -1));
        if (batch == null || num(batch, "driver_id", -1) != id(r.driver)) {
            return obj("success", false, "message", "This job was not offered to you");
        }
        if (bool(batch, "accepted")) return ok();
        if (!live(batch)) return obj("success", false, "message", "This job offer has expired");
        for (JsonObject o : srv.orders.values()) {
            if (driversOrder(o, r.driver) && open(o)) return obj("success", false, "message", "Finish your current job first");
        }
        batch.addProperty("accepted", true);
        int priority = 1;
        for (JsonObject o : batchOrders(batch)) {
            o.addProperty("status", 3);
            o.addProperty("driver_id", id(r.driver));
            o.addProperty("priority", priority++);
        }
        return ok();
    }

    /** One order in get_jobs' batch_info, as Parser.parseBatchInfo reads it. */
    private JsonObject batchInfo(JsonObject o) {
        List<JsonObject> variants = new ArrayList<>();
        for (JsonObject item : list(o.getAsJsonArray("items"))) variants.add(orderedItem(item));
        JsonObject detail = obj("priority", num(o, "priority", 1), "order_status", num(o, "status", 3),
                "total_amount", money(dbl(o, "total", 0)), "order_no", str(o, "order_no"), "date", date(o.get("created_at").getAsLong()),
                "delivery_charges", dbl(o, "delivery_charges", 0), "need_prescription", bool(o, "need_prescription"),
                "verify_id", bool(o, "verify_id"), "is_cod", bool(o, "is_cod"), "is_order_editable", bool(o, "is_order_editable"),
                "is_rider_allowed_edit", bool(o, "is_rider_allowed_edit"), "variants", arr(variants));
        JsonObject c = srv.customer(num(o, "customer_id", -1));
        JsonObject b = srv.business(num(o, "business_id", -1));
        JsonObject outlet = pickup(o);
        return obj("order_detail", detail,
                "customer", obj("client_country_code", str(c, "country_code"), "client_name", str(c, "first_name") + " " + str(c, "last_name"),
                        "client_phone_number", str(c, "phone_number"), "address", address(o.getAsJsonObject("dropoff"))),
                "business", obj("phone_number", str(b, "phone_number"), "img_url", srv.url(str(b, "business_image")),
                        "name", str(b, "business_name") + " - " + str(outlet, "name"), "country_code", str(b, "country_code"),
                        "address", address(outlet), "is_signature_required", bool(b, "is_signature_required")));
    }

    /** An address with every key Parser's batch address and parseAddress read. */
    static JsonObject address(JsonObject a) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"house_building_no", "street", "city", "state", "zip", "area", "address_line1",
                "address_line2", "apart_no", "notes"}) out.addProperty(k, str(a, k));
        out.addProperty("latitude", dbl(a, "latitude", 0));
        out.addProperty("longitude", dbl(a, "longitude", 0));
        return out;
    }

    /** An ordered item: {"variant": {...}, "quantity": "2", "sub_total": "Rs .."} (batch_info and get_ordered_variants). */
    JsonObject orderedItem(JsonObject item) {
        JsonObject p = srv.product(num(item, "product_id", -1));
        JsonObject v = srv.variant(p, num(item, "variant_id", -1));
        JsonObject variant = obj("variant_id", num(v, "variant_id", 0), "name", str(p, "name"), "variant_name", str(v, "variant_name"),
                "variant_description", str(v, "variant_description"), "product_description", str(p, "description"),
                "unit_price", money(dbl(item, "price", 0)), "sale_price", money(dbl(v, "sale_price", 0)),
                "is_on_sale", bool(v, "is_on_sale"), "img_url", srv.url(str(p, "image")), "sku", str(v, "sku"),
                "addons", item.has("addons") ? item.get("addons") : obj("title", "", "options", new JsonArray()),
                "modifiers", item.has("modifiers") ? item.get("modifiers") : new JsonArray(),
                "no_options", item.has("no_options") ? item.get("no_options") : obj("title", "", "options", new JsonArray()));
        int qty = num(item, "quantity", 1);
        return obj("variant", variant, "quantity", String.valueOf(qty), "sub_total", money(dbl(item, "price", 0) * qty));
    }

    private JsonElement location(Req r) {
        if (!r.has("latitude") || !r.has("longitude")) throw new ApiError(1, "The location is missing");
        for (String k : new String[]{"latitude", "longitude", "course", "distance"}) if (r.has(k)) r.driver.addProperty(k, r.d(k, 0));
        for (String k : new String[]{"is_moving", "bg_location", "is_admin_dropoff"}) if (r.has(k)) r.driver.addProperty(k, r.b(k));
        r.driver.addProperty("located_at", System.currentTimeMillis());
        return ok();
    }

    private JsonElement sync(Req r) {
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject e : list(r.body.getAsJsonArray("order_list"))) {
            results.add(obj("order_id", str(e, "order_id"), "success", apply(r.driver, e)));
        }
        return obj("success_list", arr(results));
    }

    /** Applies one order's reported state; false when the order isn't the driver's or the step isn't allowed. */
    private boolean apply(JsonObject d, JsonObject e) {
        JsonObject o = srv.orders.get(str(e, "order_id"));
        if (!driversOrder(o, d)) return false;
        int to = num(e, "status", -1), from = num(o, "status", 0);
        long now = System.currentTimeMillis();
        if (to == 14) {
            if (!holdsItems(o) || str(e, "signature_file").isEmpty()) return false;
            o.addProperty("items_returned", true);
            o.addProperty("items_returned_at", now);
            o.addProperty("items_return_signature_file", str(e, "signature_file"));
            return true;
        }
        if (to == from && to != 6) return true; // sent again: already applied
        if (to == 7) { cancel(o); return true; }
        if (!open(o)) return false;
        switch (to) {
            case 4: case 10: case 11:
                if (num(o, "status", 0) == 6) return false;
                if (!o.has("picked_at")) o.addProperty("picked_at", now);
                o.addProperty("force_pickup", bool(e, "is_pickup_address_update"));
                o.addProperty("pickup_distance", dbl(e, "pickup_distance", 0));
                break;
            case 5:
                if (str(e, "signature_file").isEmpty() || (bool(o, "verify_id") && str(e, "id_file").isEmpty())
                        || (bool(o, "need_prescription") && str(e, "prescription_file").isEmpty())) return false;
                for (String k : new String[]{"signature_file", "id_file", "prescription_file", "force_dropoff_image_path"}) {
                    o.addProperty(k, str(e, k));
                }
                if (bool(e, "is_dropoff_address_update") && e.has("updated_address_obj")) {
                    o.add("dropoff_updated", e.get("updated_address_obj"));
                }
                o.addProperty("done_at", now);
                break;
            case 6:
                if (bool(e, "is_return")) {
                    if (str(e, "signature_file").isEmpty()) return false;
                    o.addProperty("return_signature_file", str(e, "signature_file"));
                    o.addProperty("done_at", now);
                }
                o.addProperty("is_returned", bool(e, "is_return"));
                break;
            default:
                return false;
        }
        if (!o.has("picked_at")) o.addProperty("picked_at", now);
        o.addProperty("status", to);
        o.addProperty("priority", num(e, "priority", num(o, "priority", 1)));
        return true;
    }

    /** A cancelled order that was already picked up leaves its items with the driver, to be returned. */
    private void cancel(JsonObject o) {
        if (pickedUp(o)) {
            JsonArray held = new JsonArray();
            for (JsonObject item : list(o.getAsJsonArray("items"))) {
                held.add(obj("variant_id", num(item, "variant_id", 0), "quantity", num(item, "quantity", 1)));
            }
            o.add("returned_items", held);
            o.addProperty("items_returned", false);
        }
        o.addProperty("status", 7);
        o.addProperty("cancelled_at", System.currentTimeMillis());
    }

    private JsonElement cancelOrder(Req r) {
        JsonObject o = srv.orders.get(r.s("order_id"));
        JsonObject offer = o == null ? null : srv.batches.get(num(o, "batch_id", -1));
        boolean offered = offer != null && num(offer, "driver_id", -1) == id(r.driver) && num(o, "status", 0) == 0;
        if (!driversOrder(o, r.driver) && !offered) throw new ApiError(4, "This order does not exist");
        int s = num(o, "status", 0);
        if (s == 5 || (s == 6 && bool(o, "is_returned"))) throw new ApiError(1, "This order is already completed");
        if (s != 7) cancel(o);
        return ok();
    }

    private JsonElement uploadImage(Req r) {
        byte[] image = r.files.get("image");
        if (image == null || image.length == 0) throw new ApiError(1, "The picture is missing");
        return obj("success", true, "path", srv.saveFile("order-" + id(r.driver), image));
    }

    /** Checks the scanned code against the order number, or keeps a pick-up signature / ID / prescription file. */
    private JsonElement verifyPickup(Req r) {
        JsonObject o = mine(r);
        if (r.has("qr_code")) return obj("success", r.s("qr_code").equals(str(o, "order_no")));
        for (String k : new String[]{"signature_file", "id_file", "prescription_file"}) {
            if (r.has(k)) o.addProperty("pickup_" + k, r.s(k));
        }
        return ok();
    }

    private JsonElement orderedVariants(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : list(mine(r).getAsJsonArray("items"))) items.add(orderedItem(item));
        return obj("items", arr(items));
    }

    /** return_order (status 6: the driver takes the order back) and rollover_order (11: delivered later). */
    private JsonElement move(Req r, int to, String refusal) {
        JsonObject o = mine(r);
        if (num(o, "status", 0) == to && (to != 6 || !bool(o, "is_returned"))) return ok();
        if (!open(o) || (to == 6 && !pickedUp(o)) || (to == 11 && num(o, "status", 0) == 6)) throw new ApiError(1, refusal);
        if (to == 11) {
            int last = 0;
            for (JsonObject x : srv.orders.values()) if (driversOrder(x, r.driver) && open(x)) last = Math.max(last, num(x, "priority", 0));
            o.addProperty("priority", last + 1);
        }
        if (!o.has("picked_at")) o.addProperty("picked_at", System.currentTimeMillis());
        o.addProperty("status", to);
        o.addProperty("is_returned", false);
        return ok();
    }

    /** The driver's orders whose items wait to be handed back at their outlet. */
    private JsonElement returningOrders(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : srv.orders.values()) {
            if (!driversOrder(o, r.driver) || !holdsItems(o)) continue;
            JsonObject outlet = pickup(o);
            JsonObject items = HistoryApi.returnItems(srv, o);
            double value = dbl(items, "value", 0), charges = dbl(o, "delivery_charges", 0);
            list.add(obj("order_no", str(o, "order_no"),
                    "date", date(o.has("cancelled_at") ? o.get("cancelled_at").getAsLong() : o.get("done_at").getAsLong()),
                    "name", str(srv.business(num(o, "business_id", -1)), "business_name") + " - " + str(outlet, "name"),
                    "address_line", str(outlet, "address_line1") + ", " + str(outlet, "area") + ", " + str(outlet, "city"),
                    "latitude", dbl(outlet, "latitude", 0), "longitude", dbl(outlet, "longitude", 0),
                    "return_product_list", items.get("return_product_list"), "order_total_return", money(value),
                    "delivery_charges", charges, "total_amount_value", round(value + charges)));
        }
        return obj("success", true, "is_return_items", !list.isEmpty(), "orders_with_return_list", arr(list));
    }
}
