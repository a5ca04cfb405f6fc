/*
 * Turns JSON response strings from the server into the app's model objects. It reads most fields
 * with org.json and hands nested addon, modifier, option and returned-product structures to Gson.
 * Most methods catch their parse exceptions, print the stack trace and return whatever they built
 * so far, so callers get default-filled objects, shortened lists or null rather than an exception.
 * Larger parsers call smaller ones: profile, drop-off and dispensary parsing share parseAddress,
 * parseBatchInfo fans out to the private batch parsers, and the two earnings paths chain through
 * list and item helpers. parseError can also broadcast a force-update intent or reset preferences
 * and restart the app, and parserOrderHistoryList keeps paging state and accumulated results in
 * Container.
 */
package co.cyrevex.partner.Util;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.cyrevex.partner.Application.MyApplication;
import co.cyrevex.partner.Dao.BatchDao;
import co.cyrevex.partner.Database.DsPartnerDatabase;
import co.cyrevex.partner.Entities.BatchTable;
import co.cyrevex.partner.IntermediateActivity;
import co.cyrevex.partner.models.ActivationModel;
import co.cyrevex.partner.models.Addons;
import co.cyrevex.partner.models.Address;
import co.cyrevex.partner.models.AvailableServerModel;
import co.cyrevex.partner.models.BatchAddress;
import co.cyrevex.partner.models.BatchBusiness;
import co.cyrevex.partner.models.BatchCustomer;
import co.cyrevex.partner.models.BatchInfo;
import co.cyrevex.partner.models.BatchOrderDetail;
import co.cyrevex.partner.models.BatchVariant;
import co.cyrevex.partner.models.Business;
import co.cyrevex.partner.models.Container;
import co.cyrevex.partner.models.Customer;
import co.cyrevex.partner.models.Dispensary;
import co.cyrevex.partner.models.DriverEarnings;
import co.cyrevex.partner.models.DropOff;
import co.cyrevex.partner.models.Earning;
import co.cyrevex.partner.models.JobsCollection;
import co.cyrevex.partner.models.NoOptions;
import co.cyrevex.partner.models.OrderHistory;
import co.cyrevex.partner.models.OrderPackage;
import co.cyrevex.partner.models.OrderedVariant;
import co.cyrevex.partner.models.Outlets;
import co.cyrevex.partner.models.Profile;
import co.cyrevex.partner.models.ReturnItems;
import co.cyrevex.partner.models.ReturnedProduct;
import co.cyrevex.partner.models.SelectedModifier;
import co.cyrevex.partner.models.Server;
import co.cyrevex.partner.models.SuccessListModal;
import co.cyrevex.partner.models.ValidationModel;
import co.cyrevex.partner.models.Variant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser {
    /**
     * Log tag used by the batch parsers when they log a caught JSONException next to the printed
     * stack trace.
     */
    private static final String TAG = "Parser";

    /**
     * Maps rest_error_code to the string callers compare against, and some codes also trigger side
     * effects. If s is not JSON or has no rest_error_code, the exception is caught and "" is
     * returned with no side effect.
     */
    public static String parseError(String s) {
        String error = "";
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.getInt("rest_error_code");
            // Both extras are read with getString before the broadcast, so if either key is
            // missing the method throws and returns "" without broadcasting. For -2 no numbered
            // branch below matches, so the result becomes the message that was already read.
            if (code == -2) {
                String message = jsonObject.getString("message");
                String appUrl = jsonObject.getString("android_app_url");
                Intent intent = new Intent(Constants.ACTION_FORCE_UPDATE_BROADCAST);
                intent.putExtra(Constants.EXTRA_FORCE_UPDATE_MESSAGE, message);
                intent.putExtra(Constants.EXTRA_PLAY_STORE_LINK, appUrl);
                LocalBroadcastManager.getInstance(MyApplication.App_Context).sendBroadcast(intent);
            }
            // Codes 10, 11 and 12 give fixed tokens. Codes 9 and 15 join the server message and a
            // token with a slash, so a message "X" under code 15 gives "X/code_sent".
            if (code == 10) {
                error += "user_exist";
            } else if (code == 11) {
                error += "user_does_not_exist";
            } else if (code == 12) {
                error += "invalid code";
            } else if (code == 9) {
                error = jsonObject.getString("message") + "/user_exist";
            } else if (code == 15) {
                error = jsonObject.getString("message") + "/code_sent";
            } else if (code == 4) {
                error = "Does Not Exist";
            } else if (code == 20) {
                error = "Have Returning Pending";
            } else if (code == 30) {
                error = "30";
            } else if (code == 2) {
                // Code 2 leaves error as "" and resets the session instead.
                Prefs prefs = new Prefs(MyApplication.App_Context);
                String latitude = prefs.getValue("latitude", "");
                String longitude = prefs.getValue("longitude", "");
                // Latitude and longitude are read before clear() and written back after it, so
                // they are the only preferences that survive the reset.
                prefs.clear();
                prefs.setValue("latitude", latitude);
                prefs.setValue("longitude", longitude);
                // FLAG_ACTIVITY_NEW_TASK is required by Android when an activity is started from
                // an application context rather than an activity. CLEAR_TASK drops the existing
                // back stack, so IntermediateActivity becomes the only screen.
                Intent intent = new Intent(MyApplication.App_Context, IntermediateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApplication.App_Context.startActivity(intent);

            } else if (jsonObject.has("message")) {
                error = jsonObject.getString("message");
            } else {
                error = Constants.ERROR_MESSAGE;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return error;
    }

    /**
     * Builds a Profile from a login or profile response; the auth token can sit beside a nested
     * profile object. Every value starts at a default, and a missing required key ends parsing at
     * that point, so the fields read before it keep their values and the later ones keep their
     * defaults.
     */
    public static Profile parseProfile(String response) {
        String authToken = "", firstName = "", lastName = "", countryCode = "", phoneNumber = "", email = "",
                dateOfBirth = "", imgUrl = "", licenceFrontUrl = "", licenceBackUrl = "", regBookUrl = "", firstJobDate = "",
                insuranceUrl = "", accountTitle = "", accountNumber = "", routingNumber = "", bankName = "";
        Address address = null;
        // These defaults reach the Profile when parsing stops early, for example status 1 and
        // isCreateOrder false.
        boolean isActive = false, isOnline = false, isCreateOrder = false, isDocsCompleted = false, isSmsActive = false;
        Double rating = 0.0;
        int shipped_order_count = 0, status = 1;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The auth token is read from the outer object before jsonObject is swapped for the
            // nested profile below.
            authToken = jsonObject.has("auth_token") ? jsonObject.getString("auth_token") : "";
            // When there is no "profile" wrapper, the remaining keys are read from the top-level
            // object itself.
            if (jsonObject.has("profile")) {
                jsonObject = jsonObject.getJSONObject("profile");
            }
            // From here through shipped_order_count, and again for the three document URLs, the
            // keys are required: getString, getBoolean and getInt throw when a key is absent.
            firstName = jsonObject.getString("first_name");
            lastName = jsonObject.getString("last_name");
            phoneNumber = jsonObject.getString("phone_number");
            countryCode = jsonObject.getString("country_code");
            email = jsonObject.getString("email");
            dateOfBirth = jsonObject.getString("date_of_birth");
            imgUrl = jsonObject.getString("img_url");
            isActive = jsonObject.getBoolean("is_active");
            isOnline = jsonObject.getBoolean("is_online");
            isDocsCompleted = jsonObject.getBoolean("is_docs_completed");
            isSmsActive = jsonObject.getBoolean("is_sms_active");
            status = jsonObject.getInt("status");
            shipped_order_count = jsonObject.getInt("shipped_order_count");
            // Rating is optional and stays 0.0 when it is absent.
            if (jsonObject.has("rating")) {
                rating = jsonObject.getDouble("rating");
            }
            // parseAddress handles its own failures, so a present address object always yields an
            // Address. Only a value that is not a JSON object makes getJSONObject throw here.
            if(jsonObject.has("address")){
                address = parseAddress(jsonObject.getJSONObject("address"));
            }else{
                // A missing address gets an Address of empty strings with fixed coordinates, so
                // the Profile never holds a null address once this point is reached.
                address = new Address("", "", "", "", "", "", "", "", "", 12.12, 12.12, "");
            }
            // first_job_date and insurance_url are optional and default to "", unlike the three
            // licence and registration URLs around them.
            firstJobDate = jsonObject.has("first_job_date") ? jsonObject.getString("first_job_date") : "";
            licenceFrontUrl= jsonObject.getString("licence_front_url");
            licenceBackUrl = jsonObject.getString("licence_back_url");
            regBookUrl= jsonObject.getString("reg_book_url");
            insuranceUrl = jsonObject.has("insurance_url") ? jsonObject.getString("insurance_url") : "";
            // Bank details are only read when an account title is present
            if (jsonObject.has("account_title")) {
                accountTitle = jsonObject.getString("account_title");
                accountNumber = jsonObject.getString("account_number");
                routingNumber = jsonObject.getString("routing_number");
                bankName = jsonObject.getString("bank_name");
            }
            // Read last, so any earlier failure leaves it false.
            isCreateOrder = jsonObject.has("is_create_order") ? jsonObject.getBoolean("is_create_order") : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Profile(authToken, firstName, lastName,
                countryCode, phoneNumber, email, dateOfBirth, imgUrl, licenceFrontUrl, licenceBackUrl,
                regBookUrl, firstJobDate, isActive, isOnline, isDocsCompleted, isSmsActive, status, shipped_order_count,
                rating, address, insuranceUrl, accountTitle,accountNumber, routingNumber, bankName, isCreateOrder);
    }

    /**
     * Returns the business_list array serialized back to JSON text. It returns "" when the
     * response is not JSON, has no business_list, or the list is empty.
     */
    public static String getBusinessOutleList(String jsonStr) {
        String jsonResponse = "";
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            jsonArray = jsonObject.getJSONArray("business_list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty array gives "" rather than "[]".
        if (jsonArray != null && jsonArray.length() != 0) {
            jsonResponse = jsonArray.toString();
        }
        return jsonResponse;
    }

    /**
     * Takes a top-level JSON array of businesses and flattens their outlet_list arrays into one
     * list of Outlets. For example, two businesses with 3 and 1 outlets give 4 entries. A missing
     * key stops the loops, and the outlets added before it are returned.
     */
    public static ArrayList<Outlets> getAvailableOutlets(String response) {
        ArrayList<Outlets> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject job = jsonArray.getJSONObject(i);
                // One Business is built for each element and shared by all of its outlets.
                Business business = new Business(job.getInt("id"), job.getString("business_name"),
                        job.getString("business_image"));
                // Each outlet needs id, name, city and street.
                JSONArray outlets = job.getJSONArray("outlet_list");
                for(int j = 0; j < outlets.length(); j++){
                    JSONObject temp = outlets.getJSONObject(j);
                    Outlets o = new Outlets(temp.getInt("id"), temp.getString("name"), temp.getString("city"),
                            temp.getString("street"), business);
                    list.add(o);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the success flag. It gives false when the response is not JSON or the key is absent;
     * the has() check skips the exception in the absent case.
     */
    public static boolean parseBooleanReponse(String response) {
        boolean flag = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("success")) {
                flag = jsonObject.getBoolean("success");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Builds an ActivationModel from a login reply. For {"sms_sent":true} the result is success
     * true, and for {"sms_sent":true,"success":false} it is false. can_retry defaults to false and
     * the error code to 0.
     */
    public static ActivationModel parseLoginResult(String response) {
        boolean sms_sent = false, success = false, can_retry = false;
        int errorCode = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            sms_sent = jsonObject.has("sms_sent") ? jsonObject.getBoolean("sms_sent") : false;
            // Falls back to the sms_sent flag when no success flag is sent
            success = sms_sent;
            if (jsonObject.has("success")) {
                success = jsonObject.getBoolean("success");
            }
            can_retry = jsonObject.has("can_retry") ? jsonObject.getBoolean("can_retry") : false;
            // The sms_sent flag itself is not passed on; it only acts through success.
            errorCode = jsonObject.has("rest_error_code") ? jsonObject.getInt("rest_error_code") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ActivationModel(success, can_retry, errorCode);
    }

    /**
     * Only city, state and zip are required. If one is missing, fields read before it keep their
     * values and the rest keep their defaults, with coordinates at 0.0.
     */
    public static Address parseAddress(JSONObject jsonObject) {

        String houseBuildingNumber = "", street = "", city = "", state = "", zip = "", area = "", addressLine1 = "", addressLine2 = "";
        Double longitude = 0.0, latitude = 0.0;
        String apartNo = "", notes = "";

        try {
            houseBuildingNumber = jsonObject.has("house_building_no") ? jsonObject.getString("house_building_no") : "";
            addressLine1 = jsonObject.has("address_line1") ? jsonObject.getString("address_line1") : "";
            addressLine2 = jsonObject.has("address_line2") ? jsonObject.getString("address_line2") : "";
            street = jsonObject.has("street") ? jsonObject.getString("street") : "";
            city = jsonObject.getString("city");
            state = jsonObject.getString("state");
            zip = jsonObject.getString("zip");
            area = jsonObject.has("area") ? jsonObject.getString("area") : "";
            // The coordinates are optional and default to 0.0, unlike the fixed coordinates
            // parseProfile uses when the whole address is missing.
            longitude = jsonObject.has("longitude") ? jsonObject.getDouble("longitude") : 0.0;
            latitude = jsonObject.has("latitude") ? jsonObject.getDouble("latitude") : 0.0;
            if (jsonObject.has("apart_no")) {
                apartNo = jsonObject.getString("apart_no");
            }
            if (jsonObject.has("notes")) {
                notes = jsonObject.getString("notes");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Arguments go in notes, longitude, latitude, apartNo order; parserBatchAddress passes
        // latitude before longitude to BatchAddress.
        return new Address(houseBuildingNumber, street, city, state, zip, area, addressLine1, addressLine2, notes, longitude, latitude, apartNo);
    }

    /**
     * Gives the same result as parseBooleanReponse. The only difference is that an absent success
     * key raises an exception here, which is caught and printed before false is returned.
     */
    public static boolean parseBooleanResponse(String jsonResponse) {
        boolean flag = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            flag = jsonObject.getBoolean("success");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Builds an OrderPackage in which every key is optional. A response that is not JSON gives
     * empty strings, false flags and null dispensaries and drop-off.
     */
    public static OrderPackage parseOrderInfo(String jsonObject) {
        String orderID = "", date = "";
        boolean isReached_pickupPoint = false, isReached_dropoffPoint = false, isReached_returnPoint = false,
                isNeed_prescription = false, isVerify_id = false, isNotify = false, isCOD = false, isMobileOutlet = false;
        Dispensary pickupDispensary = null, returnDispensary = null;
        DropOff dropOff = null;

        try {
            // The flags are read in pickup, return, drop-off order, each right after its location
            // object.
            JSONObject obj = new JSONObject(jsonObject);
            orderID = obj.has("order_id") ? obj.getString("order_id") : "";
            date = obj.has("date") ? obj.getString("date") : "";
            // Nested objects go to parseDispensaryInfo and parseDropOff, which never return null.
            // A null here means only that the key was absent or parsing stopped before it.
            pickupDispensary = obj.has("pickup_dispensary") ? parseDispensaryInfo(obj.getJSONObject("pickup_dispensary")) : null;
            isReached_pickupPoint = obj.has("is_reached_pickup_point") ? obj.getBoolean("is_reached_pickup_point") : false;
            returnDispensary = obj.has("return_dispensary") ? parseDispensaryInfo(obj.getJSONObject("return_dispensary")) : null;
            isReached_returnPoint = obj.has("is_reached_return_point") ? obj.getBoolean("is_reached_return_point") : false;
            dropOff = obj.has("dropoff") ? parseDropOff(obj.getJSONObject("dropoff")) : null;
            isReached_dropoffPoint = obj.has("is_reached_dropoff_point") ? obj.getBoolean("is_reached_dropoff_point") : false;
            isNeed_prescription = obj.has("need_prescription") ? obj.getBoolean("need_prescription") : false;
            isVerify_id = obj.has("verify_id") ? obj.getBoolean("verify_id") : false;
            isNotify = obj.has("is_notify") ? obj.getBoolean("is_notify") : false;
            isCOD = obj.has("is_cod") ? obj.getBoolean("is_cod") : false;
            isMobileOutlet = obj.has("is_mobile_outlet") ? obj.getBoolean("is_mobile_outlet") : false;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new OrderPackage(orderID, date, pickupDispensary, returnDispensary, pickupDispensary, dropOff, isReached_pickupPoint,
                isReached_dropoffPoint, isReached_returnPoint, isNeed_prescription, isVerify_id, isNotify, isCOD, isMobileOutlet,
                true, false, 0.0, true);
    }

    /**
     * Builds a DropOff in which every key is optional. total_amount is kept as text.
     */
    public static DropOff parseDropOff(JSONObject jsonObject) {
        String clientName = "", contryCode = "", phoneNumber = "", totalAmount = "";
        // Starts with an empty Address, so a drop-off without an address still has a non-null one
        // with 0.0 coordinates.
        Address address = new Address("", "", "", "", "",
                "", "", "", "", 0.0, 0.0, "");

        try {
            clientName = jsonObject.has("client_name") ? jsonObject.getString("client_name") : "";
            contryCode = jsonObject.has("client_country_code") ? jsonObject.getString("client_country_code") : "";
            phoneNumber = jsonObject.has("client_phone_number") ? jsonObject.getString("client_phone_number") : "";
            totalAmount = jsonObject.has("total_amount") ? jsonObject.getString("total_amount") : "";
            // Only a non-object address value throws here; it keeps the empty default while the
            // fields read before it stay set.
            address = jsonObject.has("address") ? parseAddress(jsonObject.getJSONObject("address")) : address;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DropOff(clientName, contryCode, phoneNumber, totalAmount, address);
    }

    /**
     * Builds a Dispensary the same way as parseDropOff: every key is optional, distance defaults
     * to 0.0, and the address defaults to an empty Address.
     */
    public static Dispensary parseDispensaryInfo(JSONObject jsonObject) {
        String name = "", countryCode = "", phoneNumber = "", imgUrl = "";
        Double distance = 0.0;
        Address address = new Address("", "", "", "", "",
                "", "", "", "", 0.0, 0.0, "");

        try {
            name = jsonObject.has("name") ? jsonObject.getString("name") : "";
            countryCode = jsonObject.has("country_code") ? jsonObject.getString("country_code") : "";
            phoneNumber = jsonObject.has("phone_number") ? jsonObject.getString("phone_number") : "";
            imgUrl = jsonObject.has("img_url") ? jsonObject.getString("img_url") : "";
            distance = jsonObject.has("distance") ? jsonObject.getDouble("distance") : 0.0;
            // parseAddress catches its own failures, so a present address object replaces the
            // empty default even when it lacks city, state or zip.
            address = jsonObject.has("address") ? parseAddress(jsonObject.getJSONObject("address")) : address;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Dispensary(name, countryCode, phoneNumber, imgUrl, distance, address);
    }

    /**
     * Reads the "items" array of an order and builds one OrderedVariant per item. A missing
     * quantity or sub_total, or a missing variant object, stops the loop, and the items added
     * before it are kept.
     */
    public static ArrayList<OrderedVariant> parseOrderdVariants(String response) {
        ArrayList<OrderedVariant> arrayList = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(response);
            // obj is reused for each item below, since the outer object is no longer needed once
            // the array is taken.
            JSONArray jsonArray = obj.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                obj = jsonArray.getJSONObject(i);
                // The variant is turned back into text so that parserVariant can take it.
                // parserVariant returns a Variant even when parsing fails, so the getters below
                // have an object to work on.
                Variant variant = parserVariant(obj.getJSONObject("variant").toString());
                String quantity = obj.getString("quantity");
                String subTotal = obj.getString("sub_total");
                // Modifiers, addons and no-options come from the parsed variant, not from the
                // item.
                OrderedVariant orderedVariant = new OrderedVariant(variant, quantity, subTotal, variant.getModifiers(),
                        variant.getAddons(), variant.getNoOptions(), -1);
                arrayList.add(orderedVariant);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Builds a Variant from JSON text. variant_id, name, variant_description, unit_price,
     * sale_price, img_url and is_on_sale are required; sku, addons, modifiers and no_options are
     * optional. variant_id stays -1 if parsing fails before it.
     */
    public static Variant parserVariant(String variantInfo) {
        int variant_id = -1;
        String variantName = "", variantDesc = "", unitPrice = "", salesPrice = "", imgUrl = "", sku = "";
        boolean isOnSale = false;
        Addons addons = null;
        List<SelectedModifier> modifiers = null;
        NoOptions no_options = null;
        // Gson decodes the nested structures from the raw JSON text of their keys, so their field
        // mapping is whatever the Addons, SelectedModifier and NoOptions classes declare.
        Gson gson = new GsonBuilder().create();

        try {
            JSONObject obj = new JSONObject(variantInfo);
            variant_id = obj.getInt("variant_id");
            variantName = obj.getString("name");
            variantDesc = obj.getString("variant_description");
            unitPrice = obj.getString("unit_price");
            salesPrice = obj.getString("sale_price");
            imgUrl = obj.getString("img_url");
            isOnSale = obj.getBoolean("is_on_sale");
            // Reached only when every required key is present.
            sku = obj.has("sku") ? obj.getString("sku") : "";
            addons = obj.has("addons") ? gson.fromJson(obj.getString("addons"), Addons.class) : null;
            if (obj.has("modifiers")) {
                // The anonymous TypeToken subclass keeps the List<SelectedModifier> element type,
                // which Gson needs to build typed list items instead of generic maps.
                Type listType = new com.google.gson.reflect.TypeToken<List<SelectedModifier>>() {
                }.getType();
                modifiers = gson.fromJson(obj.getString("modifiers"), listType);
            }
            no_options = obj.has("no_options") ? gson.fromJson(obj.getString("no_options"), NoOptions.class) : null;
        } catch (Exception e) {
            // Only addons and modifiers are cleared. no_options and the scalar fields keep
            // whatever was parsed before the failure.
            e.printStackTrace();
            addons = null;
            modifiers = null;
        }
        return new Variant(variant_id, variantName, variantDesc, unitPrice, salesPrice, imgUrl,
                sku, isOnSale, modifiers, addons, no_options, 0.0);
    }

    /**
     * Parses one page of order history and merges it into Container. The current page and the
     * last_page flag are stored before the items are parsed. The returned list holds only this
     * page's orders.
     */
    public static ArrayList<OrderHistory> parserOrderHistoryList(String response) {
        ArrayList<OrderHistory> arrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int page = jsonObject.getInt("page");
            // Stored first, so the merge check below uses this response's page. If the response
            // fails before this line, the stored page from an earlier call decides the merge.
            Container.setOrderHistoryCurrentPage(page);
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            // A missing last_page key throws before any item is parsed, and an empty list is then
            // merged.
            Container.setOrderHistoryLastPage(jsonObject.getBoolean("last_page"));
            for (int i = 0; i < jsonArray.length(); i++) {
                OrderHistory order = parseOrderHistory(jsonArray.getJSONObject(i).toString());
                arrayList.add(order);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page 0, or no stored histories, replaces the stored list; any other page appends. For
        // example, 10 stored orders and a page 2 of 10 give 20.
        if (Container.getOrderHistories() != null && Container.getOrderHistories().size() > 0 &&
                Container.getOrderHistoryCurrentPage() != 0) {
            Container.getOrderHistories().addAll(arrayList);
        } else {
            Container.setOrderHistories(arrayList);
        }
        return arrayList;
    }

    /**
     * Builds an OrderHistory. order_id, date and collect_amount are required, and order_status
     * defaults to -1. The pickup and drop-off addresses are read last, so if they are missing the
     * addresses stay null while everything else is set.
     */
    public static OrderHistory parseOrderHistory(String response) {
        OrderHistory orderHistory;
        String orderId = "", date = "", collectedAmount = "", shipmentCharges = "", paymentMethod = "",
                duration = "", dispName = "", cFirstName = "", cLastName = "";
        int orderStatus = -1;
        Address address1 = null, address2 = null;
        // Starts as an empty ReturnItems so that setReturnItems gets an object even when
        // return_items is absent or parsing fails.
        ReturnItems returnItems = new ReturnItems();
        try {
            JSONObject jsonObject = new JSONObject(response);
            orderId = jsonObject.getString("order_id");
            date = jsonObject.getString("date");
            collectedAmount = jsonObject.getString("collect_amount");
            // When the key is absent, the payment method, shipment charge, duration and dispensary
            // name get fixed display strings.
            paymentMethod = jsonObject.has("payment_method") ? jsonObject.getString("payment_method") : "Cash on delivery";
            shipmentCharges = jsonObject.has("shipment_charges") ? jsonObject.getString("shipment_charges") : "$12.00";
            duration = jsonObject.has("duration") ? jsonObject.getString("duration") : "45 Mins";
            dispName = jsonObject.has("dispensary_name") ? jsonObject.getString("dispensary_name") : "...";
            dispName = jsonObject.has("dispensary_name") ? jsonObject.getString("dispensary_name") : dispName;
            cFirstName = jsonObject.has("client_first_name") ? jsonObject.getString("client_first_name") : "";
            cLastName = jsonObject.has("client_last_name") ? jsonObject.getString("client_last_name") : "";
            orderStatus = jsonObject.has("order_status") ? jsonObject.getInt("order_status") : -1;
            // The return block needs order_total_return and return_product_list once return_items
            // is present. If either is missing, parsing ends with the empty ReturnItems kept and
            // both addresses left null.
            if (jsonObject.has("return_items")) {
                JSONObject returnObject = jsonObject.getJSONObject("return_items");
                String totalReturn = returnObject.getString("order_total_return");
                Type returnType = new com.google.gson.reflect.TypeToken<List<ReturnedProduct>>() {
                }.getType();
                JSONArray jsonArray = returnObject.getJSONArray("return_product_list");
                List<ReturnedProduct> products = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    Gson gson = new Gson();
                    // Each returned product is decoded by Gson from that element's JSON, using the
                    // fields ReturnedProduct declares.
                    ReturnedProduct product = gson.fromJson(temp.toString(), ReturnedProduct.class);
                    products.add(product);
                }
                returnItems = new ReturnItems();
                returnItems.setOrderTotalReturn(totalReturn);
                returnItems.setReturnedProduct(products);
            }
            // getJSONObject throws if a key is absent, but parseAddress swallows problems inside
            // the object.
            address1 = parseAddress(jsonObject.getJSONObject("pickup_address"));
            address2 = parseAddress(jsonObject.getJSONObject("dropoff_address"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderHistory = new OrderHistory(orderId, date, collectedAmount, shipmentCharges, paymentMethod,
                duration, address1, address2, dispName, cFirstName, cLastName, orderStatus);
        orderHistory.setReturnItems(returnItems);
        return orderHistory;
    }

    /**
     * Reads the total and pending earnings plus a "statistic" array, which goes through
     * parseEarningList with the caller's monthFormat. A failure keeps the defaults: total 0.0,
     * pending "" and an empty list.
     */
    public static JobsCollection parseJobsCollectionInfo(String response, String monthFormat) {
        String pendingEarning = "";
        Double totalEarning = 0.0;
        ArrayList<Earning> monthStatistics = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            totalEarning = jsonObject.getDouble("total_earning");
            pendingEarning = jsonObject.getString("pending_earning");
            monthStatistics = parseEarningList(jsonObject.getJSONArray("statistic").toString(), monthFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The total is turned into text by string concatenation, so 12.5 becomes "12.5" and 100
        // becomes "100.0".
        return new JobsCollection(totalEarning + "", monthStatistics, pendingEarning);
    }

    /**
     * Turns a JSON array into one Earning per element through parseEarningItem. A non-object
     * element stops the loop, and the earnings added before it are kept.
     */
    public static ArrayList<Earning> parseEarningList(String response, String monthFormat) {
        ArrayList<Earning> arrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                arrayList.add(parseEarningItem(jsonObject.toString(), monthFormat));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads one statistics entry and passes monthFormat through to getMonth.
     */
    public static Earning parseEarningItem(String response, String monthFormat) {
        Double earning = 0.0;
        int number_of_jobs = 0;
        Calendar calendar = Calendar.getInstance();
        // The date text is built as month, day and year with single spaces and a comma.
        // SimpleDateFormat parses it with this pattern in its default lenient mode, which also
        // accepts one-digit months and days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM dd, yyyy");
        int day = 1, month = 1, year = 1954;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The day is optional and defaults to 1, so month-level entries without a day still
            // form a valid date.
            day = jsonObject.has("day") ? jsonObject.getInt("day") : day;
            month = jsonObject.getInt("month");
            year = jsonObject.getInt("year");
            // A missing month or year throws before this line, and parsing ends with earning still
            // 0.0.
            calendar.setTime(simpleDateFormat.parse(month + " " + day + ", " + year));
            int dayNo = (calendar.get(Calendar.DAY_OF_WEEK));
            if (dayNo != 1) {
                dayNo = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            } else {
                dayNo = 7;
            }
            String weekDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            // "earning" is preferred over "month_earning"; with neither, the value stays 0.0.
            if (jsonObject.has("earning")) {
                earning = jsonObject.getDouble("earning");
            } else if (jsonObject.has("month_earning")) {
                earning = jsonObject.getDouble("month_earning");
            }
            number_of_jobs = jsonObject.getInt("number_of_jobs");
            String monthShort = getMonth(month, monthFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned Earning carries only the earning figure, as text such as "25.0"; its other
        // arguments are fixed values.
        return new Earning("", "", "", "" + earning, "", 1, "");
    }

    /**
     * Maps a Monday-first day number to its English name: 1 gives "Monday" and 7 gives "Sunday".
     * Any value outside 1 to 7 gives "".
     */
    public static String getWeekDay(int day) {
        String[] days = {
                "Monday",
                "Tuesday",
                "Wednesday",
                "Thursday",
                "Friday",
                "Saturday",
                "Sunday"
        };
        String weekday = "";
        for (int i = 0; i < days.length; i++) {
            // The loop acts as an index lookup, days[day - 1].
            if ((i + 1) == day) {
                return weekday = days[i];
            }
        }
        return weekday;
    }

    /**
     * Maps a month number from 1 to 12 to its name. Format "1" gives the short form and any other
     * value gives the full form, so (3, "1") gives "Mar" and (3, "2") gives "March". An
     * out-of-range month gives "".
     */
    public static String getMonth(int monthID, String format) {
        String[] shortName = {
                "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct",
                "Nov", "Dec"
        };
        String[] monthName = {
                "January", "Feburary", "March", "April", "May", "June", "July", "August", "September",
                "October", "November", "December"
        };
        String month = "";
        for (int i = 0; i < shortName.length; i++) {
            if (i == monthID - 1) {
                // format is checked only after the month matches, so a null format throws a
                // NullPointerException for months 1 to 12 but not for out-of-range values.
                if (format.equals("1")) {
                    return month = shortName[i];
                } else {
                    return month = monthName[i];
                }
            }
        }
        return month;
    }

    /**
     * Reads the "items" array into Server entries built from each element's link and name, each
     * with false as the third argument. A missing key stops the loop, and the servers added before
     * it are kept.
     */
    public static ArrayList<Server> parserServers(String response) {
        ArrayList<Server> arrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String url = object.getString("link");
                String name = object.getString("name");
                // Server takes the name before the url, the reverse of the AvailableServerModel
                // call in parserAvailableServers.
                arrayList.add(new Server(name, url, false));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Builds a ValidationModel in which all three keys are optional, with defaults of false, ""
     * and 0. Input that is not JSON gives all three defaults.
     */
    public static ValidationModel parseValidation(String s) {
        boolean success = false;
        String message = "";
        int restErrorCode = 0;
        try {
            JSONObject obj = new JSONObject(s);
            success = obj.has("success") ? obj.getBoolean("success") : false;
            if (obj.has("message")) {
                message = obj.getString("message");
            }
            restErrorCode = obj.has("rest_error_code") ? obj.getInt("rest_error_code") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ValidationModel(success, message, restErrorCode);
    }

    /**
     * Returns null, not an empty object, when the response is not JSON or lacks any of the three
     * earning strings or earning_list, so callers must check for null.
     */
    public static DriverEarnings getDriverEarnings(String response) {
        String depositedEarning, pendingEarning, totalEarning;
        DriverEarnings driverEarnings = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            depositedEarning = jsonObject.getString("deposited_earning");
            pendingEarning = jsonObject.getString("pending_earning");
            totalEarning = jsonObject.getString("total_earning");
            // Each element of earning_list is an object whose keys each map to an array of earning
            // entries, which getEarningList and getEarning flatten into groups.
            JSONArray earningArr = jsonObject.getJSONArray("earning_list");
            // Empty groups are dropped here, so a group's position in the result can differ from
            // its index in earning_list.
            ArrayList<ArrayList<Earning>> earnings = getEarningList(earningArr);
            driverEarnings = new DriverEarnings(depositedEarning, earnings, pendingEarning, totalEarning);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return driverEarnings;
    }

    /**
     * Builds one inner list per earning_list element and skips empty ones. For example,
     * [{"a":[e1]},{},{"b":[e2,e3]}] gives [[e1],[e2,e3]].
     */
    private static ArrayList<ArrayList<Earning>> getEarningList(JSONArray earningArr) {
        ArrayList<ArrayList<Earning>> list = new ArrayList<>();
        try {
            for (int i = 0; i < earningArr.length(); i++) {
                JSONObject obj = earningArr.getJSONObject(i);
                ArrayList<Earning> earnings = getEarning(obj);
                // A group that failed on its first entry is also empty and is skipped.
                if (earnings.size() > 0) {
                    list.add(earnings);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Merges every array held under the object's keys into one list of Earning. Each entry needs
     * all seven fields, and status is read as an int.
     */
    private static ArrayList<Earning> getEarning(JSONObject obj) {
        ArrayList<Earning> list = new ArrayList<>();
        String orderId, dispName, dispImage, earning, deliveryDate, earningDate;
        int status;
        try {
            // Entries are added in the order the iterator returns the keys, and within each key in
            // array order.
            Iterator<String> data = obj.keys();
            while (data.hasNext()) {
                // A key whose value is not an array throws, ending the group with the entries
                // gathered so far.
                JSONArray array = obj.getJSONArray(data.next());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    orderId = item.getString("order_id");
                    dispName = item.getString("dispensary_name");
                    dispImage = item.getString("dispensary_image");
                    earning = item.getString("earning");
                    deliveryDate = item.getString("delivery_date");
                    status = item.getInt("status");
                    earningDate = item.getString("earning_modified_on");
                    Earning temp = new Earning(orderId, dispName, dispImage, earning,
                            deliveryDate, status, earningDate);
                    list.add(temp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the same items/link/name structure as parserServers, but into AvailableServerModel.
     */
    public static ArrayList<AvailableServerModel> parserAvailableServers(String response) {
        ArrayList<AvailableServerModel> arrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String url = object.getString("link");
                String name = object.getString("name");
                // Here the url comes first and the name second.
                arrayList.add(new AvailableServerModel(url, name));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads the "items" array into Customer entries. All six keys are required per element; the
     * first incomplete element stops the loop, and the customers added before it are kept.
     */
    public static ArrayList<Customer> parserCustomers(String response) {
        ArrayList<Customer> arrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String firstName = object.getString("first_name");
                String lastName = object.getString("last_name");
                String countryCode = object.getString("country_code");
                String phoneNumber = object.getString("phone_number");
                int id = object.getInt("id");
                String imgUrl = object.getString("img_url");
                arrayList.add(new Customer(firstName, lastName, countryCode, phoneNumber, id, imgUrl));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * The is_signature_required flag is read from the business object but stored on the order
     * detail. A malformed batch, or an order detail missing a required key, stops the loop, and
     * batches added before it are kept.
     */
    public static ArrayList<BatchInfo> parseBatchInfo(String response) {
        ArrayList<BatchInfo> listBatchInfo = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("batch_info");
            for (int i = 0; i < jsonArray.length(); i++) {
                // The business object is looked up twice, once for the signature flag and once for
                // parseBatchBusiness. If it is absent, getJSONObject throws and the outer catch
                // ends the loop.
                JSONObject object = jsonArray.getJSONObject(i);
                BatchOrderDetail orderDetail = parseBatchOrderDetail(object.getJSONObject("order_detail"));
                if (orderDetail == null) {
                    break;
                }
                if (object.getJSONObject("business").has("is_signature_required")) {
                    orderDetail.setSignatureRequired(object.getJSONObject("business").getBoolean("is_signature_required"));
                }
                // parserBatchCustomer and parseBatchBusiness return null on a missing key, and the
                // BatchInfo is still added with that null part.
                BatchCustomer customer = parserBatchCustomer(object.getJSONObject("customer"));
                BatchBusiness business = parseBatchBusiness(object.getJSONObject("business"));
                listBatchInfo.add(new BatchInfo(orderDetail, customer, business));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listBatchInfo;
    }

    /**
     * Returns null when any required key, including the variants array, is missing; the caller
     * uses that null to stop its loop. is_rider_allowed_edit is the only optional key and defaults
     * to false.
     */
    private static BatchOrderDetail parseBatchOrderDetail(JSONObject jsonObject) {
        BatchOrderDetail orderDetail = null;
        try {
            int priority = jsonObject.getInt("priority");
            int orderStatus = jsonObject.getInt("order_status");
            String totalAmount = jsonObject.getString("total_amount");
            String orderNo = jsonObject.getString("order_no");
            String date = jsonObject.getString("date");
            double deliveryCharges = jsonObject.getDouble("delivery_charges");
            boolean needPrescription = jsonObject.getBoolean("need_prescription");
            boolean verifyId = jsonObject.getBoolean("verify_id");
            boolean isCOD = jsonObject.getBoolean("is_cod");
            boolean is_order_editable = jsonObject.getBoolean("is_order_editable");
            boolean is_rider_allowed_edit = jsonObject.has("is_rider_allowed_edit") ? jsonObject.getBoolean("is_rider_allowed_edit") : false;
            // parseBatchVariants catches its own JSONExceptions, so a bad variant gives a shorter
            // list rather than a null order detail.
            ArrayList<BatchVariant> variants = parseBatchVariants(jsonObject.getJSONArray("variants"));
            orderDetail = new BatchOrderDetail(priority, orderStatus, totalAmount, orderNo, date, needPrescription,
                    verifyId, variants, isCOD, false, is_order_editable, deliveryCharges, is_rider_allowed_edit, true);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parseBatchOrderDetail: " + e.getMessage());
        }
        // When the result is null, the error has already been logged under TAG.
        return orderDetail;
    }

    /**
     * The locals are declared outside the loop. An item that lacks sale_price, sub_total,
     * quantity, is_on_sale, addons, modifiers or no_options gets the initial default for it, not
     * the previous item's value.
     */
    private static ArrayList<BatchVariant> parseBatchVariants(JSONArray jsonArray) {
        ArrayList<BatchVariant> arrayListVariants = new ArrayList<>();
        Gson gson = new GsonBuilder().create();
        Addons addons = null;
        NoOptions noOptions = null;
        List<SelectedModifier> modifiers = null;
        String productName = "",
                productDescription = "",
                salePrice = "",
                variantName = "",
                variantDescription = "",
                unitPrice = "",
                imgUrl = "",
                totalPrice = "",
                qty = "",
                sku = "";
        int variantId = 0;
        boolean isOnSale = false;
        try {
            // One bad variant ends the loop, so only the variants before it are returned.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                JSONObject variant = obj.getJSONObject("variant");
                // Two key sets are accepted: name or product_name, variant_name or option_name,
                // product_description or variant_description, and variant_id or id. The second key
                // is required only when the first is absent.
                productName = variant.has("name") ? variant.getString("name") : variant.getString("product_name");
                variantDescription = variant.getString("variant_description");
                salePrice = variant.has("sale_price") ? variant.getString("sale_price") : "";
                variantName = variant.has("variant_name") ? variant.getString("variant_name") : variant.getString("option_name");
                productDescription = variant.has("product_description") ? variant.getString("product_description") : variant.getString("variant_description");
                unitPrice = variant.getString("unit_price");
                imgUrl = variant.getString("img_url");
                totalPrice = obj.has("sub_total") ? obj.getString("sub_total") : "";
                qty = obj.has("quantity") ? obj.getString("quantity") : "";
                sku = variant.getString("sku");
                // sku, unit_price, img_url and variant_description have no fallback and are always
                // required.
                variantId = variant.has("variant_id") ? variant.getInt("variant_id") : variant.getInt("id");
                isOnSale = variant.has("is_on_sale") ? variant.getBoolean("is_on_sale") : false;
                // Gson failures are not JSONException and are not caught by this method's catch.
                addons = variant.has("addons") ? gson.fromJson(variant.getString("addons"), Addons.class) : null;
                if (variant.has("modifiers")) {
                    Type listType = new com.google.gson.reflect.TypeToken<List<SelectedModifier>>() {
                    }.getType();
                    modifiers = gson.fromJson(variant.getString("modifiers"), listType);
                } else {
                    modifiers = null;
                }
                noOptions = variant.has("no_options") ? gson.fromJson(variant.getString("no_options"), NoOptions.class) : null;
                arrayListVariants.add(new BatchVariant(productName, variantDescription, salePrice, variantName,
                        productDescription, unitPrice, imgUrl, totalPrice, qty, sku, variantId, isOnSale, modifiers, addons, noOptions));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parseBatchVariants: " + e.getMessage());
        }
        return arrayListVariants;
    }

    /**
     * Returns null if any of the three client fields or the address object is missing.
     */
    private static BatchCustomer parserBatchCustomer(JSONObject jsonObject) {
        BatchCustomer customer = null;
        try {
            String countryCode = jsonObject.getString("client_country_code");
            String clientName = jsonObject.getString("client_name");
            String clientPhoneNo = jsonObject.getString("client_phone_number");
            // parserBatchAddress may return null, and the customer is still built with that null
            // address.
            BatchAddress address = parserBatchAddress(jsonObject.getJSONObject("address"));
            customer = new BatchCustomer(countryCode, clientName, clientPhoneNo, address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return customer;
    }

    /**
     * Unlike parseAddress, almost every key is required here, including house_building_no, street,
     * area, both address lines and both coordinates; only apart_no and notes are optional. A
     * missing key gives null instead of a partly filled address.
     */
    private static BatchAddress parserBatchAddress(JSONObject jsonObject) {
        BatchAddress address = null;
        try {
            String houseBuildingNo = jsonObject.getString("house_building_no");
            String street = jsonObject.getString("street");
            String city = jsonObject.getString("city");
            String state = jsonObject.getString("state");
            String zip = jsonObject.getString("zip");
            String area = jsonObject.getString("area");
            String addressLine1 = jsonObject.getString("address_line1");
            String addressLine2 = jsonObject.getString("address_line2");
            String apartNo = jsonObject.has("apart_no") ? jsonObject.getString("apart_no") : "";
            String notes = jsonObject.has("notes") ? jsonObject.getString("notes") : "";
            double latitude = jsonObject.getDouble("latitude");
            double longitude = jsonObject.getDouble("longitude");
            // BatchAddress takes latitude before longitude, the reverse of the Address call in
            // parseAddress.
            address = new BatchAddress(houseBuildingNo, street, city, state, zip, area, addressLine1,
                    addressLine2, notes, latitude, longitude, apartNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Returns null if any of the four business fields or the address object is missing.
     */
    private static BatchBusiness parseBatchBusiness(JSONObject jsonObject) {
        BatchBusiness business = null;
        try {
            String phoneNumber = jsonObject.getString("phone_number");
            String imgUrl = jsonObject.getString("img_url");
            String businessName = jsonObject.getString("name");
            String countryCode = jsonObject.getString("country_code");
            // As for customers, a null BatchAddress is kept inside a non-null business.
            BatchAddress address = parserBatchAddress(jsonObject.getJSONObject("address"));
            business = new BatchBusiness(phoneNumber, imgUrl, businessName, countryCode, address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return business;
    }

    public static OrderPackage parseOrderInfo(DsPartnerDatabase instance) {
        OrderPackage orderPackage = null;
        BatchDao batchDao = instance.mBatchDao();
        instance.mOrderDao();
        List<BatchTable> list = batchDao.getBatch();

        for(BatchTable entity : list){

        }
        return orderPackage;
    }

    /**
     * Reads the "success_list" array into order id and success pairs, one SuccessListModal per
     * entry. An entry missing either key stops the loop, and the pairs added before it are kept.
     */
    public static ArrayList<SuccessListModal> parseSuccessList(String rsonString) {

        ArrayList<SuccessListModal> arrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(rsonString);
            // A response without success_list gives an empty list.
            JSONArray jsonArray = jsonObject.getJSONArray("success_list");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String orderId = obj.getString("order_id");
                boolean success = obj.getBoolean("success");
                SuccessListModal list = new SuccessListModal(orderId, success);
                arrayList.add(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

}
