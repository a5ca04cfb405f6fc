/*
 * Part of StubServer (the replacement of the app's server for this host): the driver's finished orders
 * (order_history, paged; order_history_detail) and earnings (get_driver_earning in both of the app's forms), all
 * computed from the orders the driver delivered. A delivery earns its delivery charges; it is "deposited" once paid.
 */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class HistoryApi {
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd", "MM/dd/yyyy", "MM-dd-yyyy", "dd MMM yyyy", "MMM dd, yyyy"};
    private final StubServer srv;

    HistoryApi(StubServer srv) {
        this.srv = srv;
        srv.on("order_history", true, this::history);
        srv.on("order_history_detail", true, this::detail);
        srv.on("get_driver_earning", true, this::earnings);
    }

    /** Delivered (5) and returned (6, handed back) orders of the driver, newest first. */
    private List<JsonObject> finished(JsonObject d) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : srv.orders.values()) {
            int s = num(o, "status", 0);
            if (num(o, "driver_id", -1) == id(d) && (s == 5 || (s == 6 && bool(o, "is_returned")))) l.add(o);
        }
        l.sort(Comparator.comparingLong((JsonObject o) -> o.get("done_at").getAsLong()).reversed());
        return l;
    }

    private JsonElement history(Req r) {
        List<JsonObject> all = finished(r.driver);
        int page = Math.max(0, r.i("page", 0)), limit = r.i("limit", 10) > 0 ? r.i("limit", 10) : 10;
        List<JsonObject> items = new ArrayList<>();
        for (int i = page * limit; i < Math.min(all.size(), (page + 1) * limit); i++) items.add(historyItem(all.get(i)));
        return obj("page", page, "items", arr(items), "last_page", (page + 1) * limit >= all.size());
    }

    private JsonElement detail(Req r) {
        for (JsonObject o : finished(r.driver)) if (str(o, "order_no").equals(r.s("order_id"))) return historyItem(o);
        throw new ApiError(4, "This order does not exist");
    }

    /** One OrderHistory as Parser.parseOrderHistory reads it. */
    private JsonObject historyItem(JsonObject o) {
        JsonObject c = srv.customer(num(o, "customer_id", -1));
        JsonObject b = srv.business(num(o, "business_id", -1));
        long done = o.get("done_at").getAsLong(), picked = o.has("picked_at") ? o.get("picked_at").getAsLong() : done;
        JsonObject returns = returnItems(srv, o);
        returns.remove("value");
        return obj("order_id", str(o, "order_no"), "date", date(done), "collect_amount", money(dbl(o, "total", 0)),
                "payment_method", bool(o, "is_cod") ? "Cash on delivery" : "Paid online",
                "shipment_charges", money(dbl(o, "delivery_charges", 0)), "duration", Math.max(1, (done - picked) / 60000) + " Mins",
                "dispensary_name", str(b, "business_name"), "client_first_name", str(c, "first_name"),
                "client_last_name", str(c, "last_name"), "order_status", num(o, "status", 0), "return_items", returns,
                "pickup_address", JobsApi.address(srv.outlet(b, num(o, "outlet_id", -1))),
                "dropoff_address", JobsApi.address(o.has("dropoff_updated") ? o.getAsJsonObject("dropoff_updated")
                        : o.getAsJsonObject("dropoff")));
    }

    /**
     * The items that went back (or go back) to the store: those the customer refused, all of a returned or cancelled
     * order; {"order_total_return", "return_product_list": [ReturnedProduct], "value"}.
     */
    static JsonObject returnItems(StubServer srv, JsonObject o) {
        List<JsonObject> products = new ArrayList<>();
        double value = 0;
        boolean whole = num(o, "status", 0) == 6 || num(o, "status", 0) == 7;
        for (JsonObject item : list(o.getAsJsonArray("items"))) {
            int qty = whole ? num(item, "quantity", 1) : 0;
            if (!whole && o.has("returned_items")) {
                for (JsonObject back : list(o.getAsJsonArray("returned_items"))) {
                    if (num(back, "variant_id", -1) == num(item, "variant_id", -2)) qty = num(back, "quantity", 0);
                }
            }
            if (qty == 0) continue;
            JsonObject p = srv.product(num(item, "product_id", -1));
            JsonObject v = srv.variant(p, num(item, "variant_id", -1));
            double price = dbl(item, "price", 0);
            value += price * qty;
            products.add(obj("name", str(p, "name"), "variant_description", str(v, "variant_name") + " - " + str(v, "variant_description"),
                    "return_quantity", qty, "img_url", srv.url(str(p, "image")), "unit_price", money(price),
                    "return_sub_total", money(price * qty)));
        }
        return obj("order_total_return", money(value), "return_product_list", arr(products), "value", round(value));
    }

    private JsonElement earnings(Req r) {
        return r.has("timezone") || r.has("start_date") ? payouts(r) : statistics(r);
    }

    /** Form A: type 1 today, 2 last 7 days, 3 last 30 days, 4 start_date..end_date; grouped by day, oldest first. */
    private JsonElement payouts(Req r) {
        TimeZone tz = TimeZone.getTimeZone(r.s("timezone").isEmpty() ? TimeZone.getDefault().getID() : r.s("timezone"));
        Calendar from = dayStart(tz, new Date()), to = dayStart(tz, new Date());
        to.add(Calendar.DATE, 1);
        int type = r.i("type", 1);
        if (type == 2 || type == 3) {
            from.add(Calendar.DATE, type == 2 ? -6 : -29);
        } else if (type == 4) {
            from = dayStart(tz, parseDate(r.s("start_date"), tz));
            to = dayStart(tz, parseDate(r.s("end_date"), tz));
            to.add(Calendar.DATE, 1);
            if (!from.before(to)) throw new ApiError(1, "Choose a valid date range");
        } else if (type != 1) {
            throw new ApiError(1, "Unknown filter");
        }
        SimpleDateFormat day = format("yyyy-MM-dd", tz), time = format("yyyy-MM-dd HH:mm", tz);
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        double deposited = 0, pending = 0;
        List<JsonObject> delivered = deliveries(r.driver, from.getTimeInMillis(), to.getTimeInMillis());
        for (JsonObject o : delivered) {
            long done = o.get("done_at").getAsLong();
            boolean paid = o.has("paid_at");
            double earning = dbl(o, "delivery_charges", 0);
            if (paid) deposited += earning; else pending += earning;
            JsonObject b = srv.business(num(o, "business_id", -1));
            groups.computeIfAbsent(day.format(new Date(done)), k -> new ArrayList<>()).add(obj(
                    "order_id", str(o, "order_no"), "dispensary_name", str(b, "business_name"),
                    "dispensary_image", srv.url(str(b, "business_image")), "earning", money(earning),
                    "delivery_date", time.format(new Date(done)), "status", paid ? 2 : 0,
                    "earning_modified_on", time.format(new Date(paid ? o.get("paid_at").getAsLong() : done))));
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) list.add(obj(g.getKey(), arr(g.getValue())));
        return obj("deposited_earning", money(deposited), "pending_earning", money(pending),
                "total_earning", money(deposited + pending), "earning_list", arr(list));
    }

    /** Form B: type 1 {year, week} per day of that week, type 2 {start_year, start_month, end_year, end_month} per month. */
    private JsonElement statistics(Req r) {
        Calendar c = Calendar.getInstance();
        c.clear();
        int type = r.i("type", 0), steps, unit;
        if (type == 1) {
            c.set(Calendar.YEAR, r.i("year", 0));
            c.set(Calendar.WEEK_OF_YEAR, r.i("week", 1));
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            steps = 7;
            unit = Calendar.DATE;
        } else if (type == 2) {
            c.set(r.i("start_year", 0), r.i("start_month", 1) - 1, 1);
            steps = (r.i("end_year", 0) - r.i("start_year", 0)) * 12 + r.i("end_month", 1) - r.i("start_month", 1) + 1;
            unit = Calendar.MONTH;
            if (steps < 1 || steps > 120) throw new ApiError(1, "Choose a valid range of months");
        } else {
            throw new ApiError(1, "Unknown statistics type");
        }
        List<JsonObject> stats = new ArrayList<>();
        double total = 0, pending = 0;
        for (int i = 0; i < steps; i++) {
            long start = c.getTimeInMillis();
            JsonObject s = type == 1 ? obj("day", c.get(Calendar.DAY_OF_MONTH)) : new JsonObject();
            s.addProperty("month", c.get(Calendar.MONTH) + 1);
            s.addProperty("year", c.get(Calendar.YEAR));
            c.add(unit, 1);
            double sum = 0;
            List<JsonObject> delivered = deliveries(r.driver, start, c.getTimeInMillis());
            for (JsonObject o : delivered) {
                sum += dbl(o, "delivery_charges", 0);
                if (!o.has("paid_at")) pending += dbl(o, "delivery_charges", 0);
            }
            s.addProperty(type == 1 ? "earning" : "month_earning", round(sum));
            s.addProperty("number_of_jobs", delivered.size());
            stats.add(s);
            total += sum;
        }
        return obj("total_earning", round(total), "pending_earning", String.valueOf(round(pending)), "statistic", arr(stats));
    }

    private List<JsonObject> deliveries(JsonObject d, long from, long to) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : finished(d)) {
            long done = o.get("done_at").getAsLong();
            if (num(o, "status", 0) == 5 && done >= from && done < to) l.add(o);
        }
        l.sort(Comparator.comparingLong(o -> o.get("done_at").getAsLong()));
        return l;
    }

    private static Calendar dayStart(TimeZone tz, Date date) {
        Calendar c = Calendar.getInstance(tz);
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Date parseDate(String text, TimeZone tz) {
        for (String f : DATE_FORMATS) {
            try {
                SimpleDateFormat p = format(f, tz);
                p.setLenient(false);
                return p.parse(text.trim());
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        throw new ApiError(1, "Choose a valid date range");
    }

    private static SimpleDateFormat format(String pattern, TimeZone tz) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(tz);
        return f;
    }
}
