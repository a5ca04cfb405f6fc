/*
 * Part of StubServer (the replacement of the app's server for this host): the list of servers, and spot sales:
 * the customers and products of a business the driver works for (get_customers, search_products_variant) and
 * create_order, whose order joins the orders waiting for a driver.
 */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class SaleApi {
    private final StubServer srv;

    SaleApi(StubServer srv) {
        this.srv = srv;
        srv.on("available_servers", false, r -> obj("items", arr(List.of(
                obj("link", srv.baseUrl(), "name", str(srv.config, "server_name"))))));
        srv.on("get_customers", true, this::customers);
        srv.on("search_products_variant", true, this::searchProducts);
        srv.on("create_order", true, this::createOrder);
    }

    private static boolean worksFor(JsonObject d, int businessId) {
        for (JsonElement id : d.getAsJsonArray("business_ids")) if (id.getAsInt() == businessId) return true;
        return false;
    }

    private static boolean matches(String search, String... texts) {
        String s = search.trim().toLowerCase(Locale.ROOT);
        for (String t : texts) if (t.toLowerCase(Locale.ROOT).contains(s)) return true;
        return false;
    }

    private JsonElement customers(Req r) {
        int business = r.i("selected_business_id", -1);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : srv.customers) {
            int b = num(c, "business_id", -1);
            if (!worksFor(r.driver, b) || (business >= 0 && b != business)) continue;
            if (!matches(r.s("search_string"), str(c, "first_name") + " " + str(c, "last_name"),
                    str(c, "country_code") + str(c, "phone_number"), str(c, "phone_number"))) continue;
            items.add(obj("first_name", str(c, "first_name"), "last_name", str(c, "last_name"),
                    "country_code", str(c, "country_code"), "phone_number", str(c, "phone_number"), "id", id(c),
                    "img_url", srv.url(str(c, "img_url"))));
        }
        return obj("items", arr(items));
    }

    /** A JSON array of VariantSearchResponse: the business's products whose name, maker, SKU or variant match. */
    private JsonElement searchProducts(Req r) {
        int business = r.i("business_id", -1);
        JsonArray out = new JsonArray();
        if (!worksFor(r.driver, business)) return out;
        for (JsonObject p : srv.products) {
            if (num(p, "business_id", -1) != business) continue;
            List<JsonObject> variants = new ArrayList<>();
            boolean hit = matches(r.s("search_string"), str(p, "name"), str(p, "vendor"), str(p, "description"));
            boolean modifiers = false;
            for (JsonObject v : list(p.getAsJsonArray("variants"))) {
                hit |= matches(r.s("search_string"), str(v, "variant_name"), str(v, "sku"));
                modifiers |= v.has("modifiers") && v.getAsJsonArray("modifiers").size() > 0;
                JsonObject sv = obj("variant_id", num(v, "variant_id", 0), "name", str(p, "name"),
                        "variant_name", str(v, "variant_name"), "variant_description", str(v, "variant_description"),
                        "product_description", str(p, "description"), "sku", str(v, "sku"),
                        "unit_price", money(dbl(v, "unit_price", 0)), "sale_price", money(dbl(v, "sale_price", 0)),
                        "is_on_sale", bool(v, "is_on_sale"), "total_length", p.getAsJsonArray("variants").size(),
                        "tax_percentage_on_cash", bool(p, "tax_exempt") ? 0 : dbl(v, "tax_percentage_on_cash", 0),
                        "modifiers", v.has("modifiers") ? v.get("modifiers") : new JsonArray());
                for (String k : new String[]{"addons", "no_options"}) if (v.has(k)) sv.add(k, v.get(k));
                variants.add(sv);
            }
            if (!hit) continue;
            out.add(obj("id", id(p), "name", str(p, "name"), "description", str(p, "description"), "vendor", str(p, "vendor"),
                    "image", srv.url(str(p, "image")), "product_type", str(p, "product_type"),
                    "inventory_count", num(p, "inventory_count", 0), "tax_exempt", bool(p, "tax_exempt"),
                    "has_modifier", modifiers, "variant", arr(variants)));
        }
        return out;
    }

    /** An order a driver takes for a customer of a business they work for, delivered where the driver stands. */
    private JsonElement createOrder(Req r) {
        JsonObject d = r.driver;
        int businessId = r.i("dispensary_id", -1);
        JsonObject business = srv.business(businessId);
        JsonObject customer = srv.customer(r.i("customer_id", -1));
        if (!bool(d, "is_create_order")) return refuse("You are not allowed to create orders");
        if (business == null || !worksFor(d, businessId)) return refuse("Select business to create order");
        if (srv.outlet(business, r.i("outlet_id", -1)) == null) return refuse("Select an outlet of this business");
        if (customer == null || num(customer, "business_id", -1) != businessId) return refuse("Select customer to create order");
        JsonArray items = new JsonArray();
        for (JsonObject line : list(r.body.getAsJsonArray("products"))) {
            JsonObject p = srv.product(num(line, "product_id", -1));
            JsonObject v = srv.variant(p, num(line, "variant_id", -1));
            if (v == null || num(p, "business_id", -1) != businessId) return refuse("A product is not sold by this business");
            int qty = num(line, "quantity", 0);
            double price = dbl(line, "price", 0);
            if (qty < 1 || price <= 0) return refuse("Check the quantity and price of " + str(p, "name"));
            items.add(obj("product_id", id(p), "variant_id", num(v, "variant_id", 0), "quantity", qty, "price", price));
        }
        if (items.size() == 0) return refuse("Add products to create order");
        double lat = r.d("latitude", Double.NaN), lng = r.d("longitude", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) return refuse("Your current location is required");
        int last = 1000;
        for (String no : srv.orders.keySet()) if (no.matches("ORD\\d+")) last = Math.max(last, Integer.parseInt(no.substring(3)));
        String orderNo = "ORD" + (last + 1);
        JsonObject dropoff = obj("house_building_no", "", "street", r.s("street"), "area", r.s("country"),
                "address_line1", r.s("address_line"), "address_line2", "", "city", r.s("city"),
                "state", "", "zip", "", "latitude", lat, "longitude", lng);
        JsonObject order = obj("order_no", orderNo, "business_id", businessId, "outlet_id", r.i("outlet_id", -1),
                "customer_id", id(customer), "delivery_charges", Math.max(0, r.d("delivery_fee", 0)), "is_cod", true,
                "created_at", System.currentTimeMillis(), "created_by", id(d), "status", 0, "items", items, "dropoff", dropoff);
        srv.finishOrder(order);
        srv.orders.put(orderNo, order);
        return obj("success", true, "message", "Order " + orderNo + " created, total " + money(dbl(order, "total", 0)));
    }

    private static JsonObject refuse(String message) { return obj("success", false, "message", message); }
}
