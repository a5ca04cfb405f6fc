/*
 * Builds a new order on screen: the user picks a business outlet, a customer and products, each
 * through an activity started for a result, and the fragment keeps running totals in view.
 * Selections travel through Prefs: setAvailableOutlets writes a default business and outlet there,
 * and the header rows and the order JSON read the chosen business, outlet and customer back from
 * it. Cart lines live in the static orderedVariantsList, which the static total methods, setCart
 * and the quantity callbacks all share. Submitting checks the stored location and the selections,
 * geocodes the coordinates on a background thread, then posts the JSON through CreateOrderTask,
 * whose outcome returns to orderCreateResponse.
 */
package co.cyrevex.partner.Fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.Adapters.EditProductAdapter;
import co.cyrevex.partner.BusinessListingActivity;
import co.cyrevex.partner.CustomerSelectionActivity;
import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.CreateOrder;
import co.cyrevex.partner.R;
import co.cyrevex.partner.SearchProductActivity;
import co.cyrevex.partner.Tasks.CreateOrderTask;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.Address;
import co.cyrevex.partner.models.OrderedVariant;
import co.cyrevex.partner.models.Outlets;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderFragment extends Fragment implements EditProductAdapter.ProductUpdateListener,EditProductAdapter.ImageClickListener, CreateOrder {

    /**
     * Static so the static total helpers can read it without an instance; each entry's sub_total
     * is a price string that may carry an "Rs " prefix and thousands commas.
     */
    public static ArrayList<OrderedVariant> orderedVariantsList;
    public static boolean isFree=false;
    /**
     * Added into getTotal and taken back out in getSubtotal; only init assigns it in this class,
     * always to 0.
     */
    public static int deliveryCharges=0;
    RecyclerView recyclerview;
    RelativeLayout product_placeholder;
    Button create;
    ProgressBar loader;
    LinearLayout ll_add,content;
    RelativeLayout business_selector,customer_selector;

    TextView tv_total,tv_delivery,tv_tax,tv_subtotal,number,name,outlet,business_name;
    ImageView avatar,business_avatar;
    EditProductAdapter editProductAdapter;
    Prefs prefs;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_order, container, false);
        init(view);
        return view;
    }
    private void init(View view) {
        // Static state outlives any one fragment, so each new view clears the delivery charge, the
        // free flag and the cart before anything reads them.
        deliveryCharges=0;
        isFree=false;
 orderedVariantsList=new ArrayList<>();
 prefs=new Prefs(getActivity());
        recyclerview = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        outlet=view.findViewById(R.id.outlet);
        business_avatar=view.findViewById(R.id.business_avatar);
        business_name=view.findViewById(R.id.business_name);
        tv_total=view.findViewById(R.id.tv_total);
        tv_tax=view.findViewById(R.id.tv_tax);
        tv_delivery=view.findViewById(R.id.tv_delivery);
        tv_subtotal=view.findViewById(R.id.tv_subtotal);
        avatar=view.findViewById(R.id.avatar);
        name=view.findViewById(R.id.name);
        number=view.findViewById(R.id.number);
        content=view.findViewById(R.id.content);
        loader=view.findViewById(R.id.loader);
        create=view.findViewById(R.id.create);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
        ll_add=view.findViewById(R.id.ll_add);
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchProductActivity.class);
                // All four launches use request code 1, so onActivityResult tells them apart by
                // result code alone.
                startActivityForResult(intent, 1);
            }
        });
        product_placeholder=view.findViewById(R.id.product_placeholder);
        product_placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchProductActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        customer_selector=view.findViewById(R.id.customer_selector);
        customer_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CustomerSelectionActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        business_selector=view.findViewById(R.id.business_selector);
        business_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BusinessListingActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // Must run after every view is found, because it fills the business row and calls setCart,
        // which touches ll_add, product_placeholder and content.
        setAvailableOutlets();
    }

    private void createOrder() {
        // Checked first because the geocoding step below parses both stored values as doubles.
        if (prefs.getValue("latitude", "").equals("") || prefs.getValue("longitude", "").equals("")) {
            Toast.makeText(getActivity(), "=Your current location is required", Toast.LENGTH_LONG).show();
            return;
        }
        // Selections are detected from the labels: setSelectedBusiness(false) and
        // setSelectedCustomer(false) write "Select Business" and "Select Customer", which match
        // these tests case-insensitively.
        if(business_name.getText().toString().equalsIgnoreCase("select business")){
            Toast.makeText(getActivity(), "Select business to create order", Toast.LENGTH_LONG).show();
        }else if(name.getText().toString().equalsIgnoreCase("select customer")){
            Toast.makeText(getActivity(), "Select customer to create order", Toast.LENGTH_LONG).show();
        }else if(orderedVariantsList.size() == 0){
            Toast.makeText(getActivity(), "Add products to create order", Toast.LENGTH_LONG).show();
        }else{

            // The button stays disabled and the loader visible until orderCreateResponse runs, so
            // a second tap cannot start another order while geocoding and the upload are under
            // way.
            create.setEnabled(false);
            loader.setVisibility(View.VISIBLE);
            new GeocoderAddress().execute(new LatLng(Double.parseDouble(prefs.getValue("latitude","")),Double.parseDouble(prefs.getValue("longitude",""))));

        }
    }
    private void setAvailableOutlets() {

        ArrayList<Outlets> outlets_list = new ArrayList<>();
        // An empty string and the literal text "null" both count as no stored businesses, leaving
        // the list empty.
        if (prefs.getValue("business_list", "") != null && !prefs.getValue("business_list", "").equals("") && !prefs.getValue("business_list", "").equals("null"))
            outlets_list = Parser.getAvailableOutlets(prefs.getValue("business_list", ""));

        if (outlets_list != null && outlets_list.size() > 0) {
            // The first outlet becomes the default selection; it is written to Prefs because
            // setSelectedBusiness and getRootJsonObject read the selection from there, not from
            // this list.
            prefs.setInt("selected_outlet_id", outlets_list.get(0).getId());
            prefs.setInt("selected_business_id", outlets_list.get(0).getBusiness().getId());
            prefs.setValue("selected_outlet_name", outlets_list.get(0).getStreet());
            prefs.setValue("selected_business_name", outlets_list.get(0).getBusiness().getName());
            prefs.setValue("selected_business_image", outlets_list.get(0).getBusiness().getUrl());
setSelectedBusiness(true);
        } else
            setSelectedBusiness(false);
        setCart();
    }
    /**
     * True shows the stored business; false restores the placeholder label that createOrder checks
     * for.
     */
    private void setSelectedBusiness(boolean flag) {
        if (flag){
            Glide.with(CreateOrderFragment.this)
                    .load(prefs.getValue("selected_business_image", ""))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(business_avatar);
outlet.setVisibility(View.VISIBLE);
outlet.setText(prefs.getValue("selected_outlet_name", ""));
business_name.setText(prefs.getValue("selected_business_name", ""));
        }
        else{
            outlet.setVisibility(View.GONE);
            business_name.setText("Select Business");
        }}
    private void setSelectedCustomer(boolean flag) {
        if (flag){
            Glide.with(CreateOrderFragment.this)
                    .load(prefs.getValue("selected_customer_image", ""))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatar);
            number.setVisibility(View.VISIBLE);
            number.setText(prefs.getValue("selected_customer_number", ""));
            name.setText(prefs.getValue("selected_customer_name", ""));
        }
        else{
            number.setVisibility(View.GONE);
            name.setText("Select Customer");
        }}
    /**
     * getTotal already includes deliveryCharges, so removing tax and delivery leaves the item
     * amount before tax: lines "Rs 1,000" and "Rs 500" with tax 75 and delivery 0 give total 1500
     * and subtotal 1425.
     */
    public static double getSubtotal(){
        double subtotal=0;
        subtotal=getTotal()-getTotalTax();
        subtotal=subtotal-deliveryCharges;
        return subtotal;
    }
    /**
     * Works for "Rs 1,250" style strings and for the plain numbers addProduct and removeProduct
     * store, since both parse after the prefix and commas go; "Rs 1,250" becomes 1250.0, and other
     * non-numeric text throws NumberFormatException.
     */
    public static double getTotal(){
        double total=0;
        for (int i=0;i<orderedVariantsList.size();i++) {
            String price=orderedVariantsList.get(i).getSub_total().replace("Rs ","");
            if(price.contains(",")){
               price= price.replace(",","");
            }
            total=total+Double.parseDouble(price.trim());
        }
        return total+deliveryCharges;
    }
    public static double getTotalTax(){
        double total=0;
        for (int i=0;i<orderedVariantsList.size();i++) {
            total=total+orderedVariantsList.get(i).getTax();
        }
        // Rounds to two places: taxes 0.1 and 0.2 sum to 0.30000000000000004, times 100 rounds to
        // 30, and dividing gives 0.3.
        return (double) Math.round(total*100)/100;
    }

    /**
     * Returns the tax percentage of the amount to two decimals, for example amount 250 at 7 gives
     * 2.5 times 7 = 17.5; callers pass a line total, not a single unit price.
     */
    public static double getTaxOnPercentage(double tax,double unit_price) {

        double finalPrice = (unit_price / 100.0f) * tax;
        finalPrice = Math.round(finalPrice* 100.0);
        finalPrice= finalPrice/100.0;
        return finalPrice;
    }
    private void setCart() {

        // Totals are shown only when the cart has lines; an empty cart hides the content and the
        // add row and shows the placeholder, which also opens the product search.
        if (orderedVariantsList.size() > 0) {
ll_add.setVisibility(View.VISIBLE);
product_placeholder.setVisibility(View.GONE);
content.setVisibility(View.VISIBLE);
tv_total.setText("Rs "+Utils.priceFormatter(getTotal()));
            tv_delivery.setText("Rs "+Utils.priceFormatter(deliveryCharges));
            tv_tax.setText("Rs "+Utils.priceFormatter(getTotalTax()));
            tv_subtotal.setText("Rs "+Utils.priceFormatter(getSubtotal()));
        } else {
            ll_add.setVisibility(View.GONE);
            product_placeholder.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int REQUEST_CODE, int RESULT_CODE, Intent data) {
        super.onActivityResult(REQUEST_CODE, RESULT_CODE, data);
        // 90 marks a business pick and 80 a customer pick; the chosen values themselves are read
        // from Prefs, and the "result" extra only tells whether a choice was made.
        if (REQUEST_CODE == 1 && RESULT_CODE == 90) {

            if (data.hasExtra("result"))
                setSelectedBusiness(true);
            else
                setSelectedBusiness(false);
        }else if (REQUEST_CODE == 1 && RESULT_CODE == 80) {

            if (data.hasExtra("result"))
                setSelectedCustomer(true);
            else
                setSelectedCustomer(false);
        } else {
            // Any other result code rebuilds the adapter over the shared static list, so the rows
            // show whatever orderedVariantsList now holds.
            if (orderedVariantsList.size() > 0) {
                product_placeholder.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                editProductAdapter = new EditProductAdapter(getActivity(), orderedVariantsList, this, this,true,false);
                recyclerview.setAdapter(editProductAdapter);
            } else {
                // With an empty cart the existing adapter still points at the same list object, so
                // a refresh clears its rows.
                if (editProductAdapter != null)
                    editProductAdapter.notifyDataSetChanged();

                product_placeholder.setVisibility(View.VISIBLE);
            }
            setCart();
        }
    }

    /**
     * Left empty; quantity changes in this fragment are handled by addProduct and removeProduct,
     * which recompute the line and the cart.
     */
    @Override
    public void updateProductPrice(int pos) {

    }

    @Override
    public void imageClicked(View view, Drawable drawable) {

    }
    /**
     * Turns the stored coordinates into an address before the order is built. When the geocoder
     * throws IOException, the address holds only the coordinates, as when it finds nothing.
     */
    private class GeocoderAddress extends AsyncTask<LatLng, Void, co.cyrevex.partner.models.Address> {
        LatLng location_point;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected co.cyrevex.partner.models.Address doInBackground(LatLng... location) {
            location_point = location[0];

            Geocoder geocoder = new Geocoder(getActivity());
            co.cyrevex.partner.models.Address stored_address = null;

            try {
                // Asks for up to five matches for the point.
                List<android.location.Address> addresses = geocoder.getFromLocation(location[0].latitude, location[0].longitude, 5);

                String city = "";
                String country = "";
                String street = "";
                String address_line = "";

                if (addresses != null && addresses.size() > 0) {
                    // With more than two matches the street joins the feature names of the first
                    // two; otherwise only the first is used, and country and city always come from
                    // the first match.
                    if (addresses.size() > 2)
                        street = addresses.get(0).getFeatureName() + " " + addresses.get(1).getFeatureName();
                    else
                        street = addresses.get(0).getFeatureName();
                    country = addresses.get(0).getCountryName();
                    city = addresses.get(0).getLocality();

                    if (street != null && !street.equals("")) {
                        address_line = street;
                        if (city != null && !city.equals(""))
                            address_line = address_line + " " + city;
                        if (country != null && !country.equals(""))
                            address_line = address_line + " " + country;
                    }
                    // The admin area is appended even when the street was empty and address_line
                    // never started, so the line can then begin with a space.
                    if (addresses.get(0).getAdminArea() != null && !addresses.get(0).getAdminArea().equals(""))
                        address_line = address_line + " " + addresses.get(0).getAdminArea();
                } else {
                    street = "";
                    country = "";
                    city = "";
                    address_line = "";
                }
                // Coordinates come from the input point in every case, so the order keeps its
                // location even when the lookup found nothing.
                stored_address = new co.cyrevex.partner.models.Address("", street, city, "", "", country, address_line, "", "", location[0].longitude, location[0].latitude, "");
            } catch (IOException e) {
                e.printStackTrace();
                stored_address = new co.cyrevex.partner.models.Address("", "", "", "", "", "", "", "", "", location[0].longitude, location[0].latitude, "");
            }
            return stored_address;
        }

        @Override
        protected void onPostExecute(co.cyrevex.partner.models.Address address) {
            // Runs on the main thread once geocoding finishes; CreateOrderTask gets this fragment
            // as its CreateOrder callback, so its outcome arrives at orderCreateResponse.
            CreateOrderTask createOrderTask = new CreateOrderTask(CreateOrderFragment.this);
            createOrderTask.execute(getRootJsonObject(address));
        }
    }
    /**
     * total_price includes delivery while sub_total excludes tax and delivery; unset selection ids
     * fall back to -1, and a JSONException returns the object with only the fields put so far.
     */
    private JSONObject getRootJsonObject(co.cyrevex.partner.models.Address address) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();

            jsonObject.put("products", getProductJsonArray());
            jsonObject.put("total_price", getTotal());
            jsonObject.put("sub_total", getSubtotal());
            jsonObject.put("tax_charges", getTotalTax());
            jsonObject.put("delivery_fee", deliveryCharges);
            jsonObject.put("discount", 0);
            jsonObject.put("dispensary_id", prefs.getInt("selected_business_id", -1));
            jsonObject.put("outlet_id", prefs.getInt("selected_outlet_id", -1));
            jsonObject.put("customer_id", prefs.getInt("selected_customer_id", -1));
            jsonObject.put("auth_token", prefs.getValue("auth_token", ""));
            jsonObject.put("latitude", prefs.getValue("latitude", ""));
            jsonObject.put("longitude", prefs.getValue("longitude", ""));
            jsonObject.put("street", address.getStreet());
            jsonObject.put("city", address.getCity());
            jsonObject.put("country", address.getArea());
            jsonObject.put("city", address.getCity());
            jsonObject.put("address_line", address.getAddress_line1());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * One object per cart line; quantity is parsed from its string, and price and sub_total go
     * through parsePrice. A JSONException ends the loop and returns the lines already added.
     */
    private JSONArray getProductJsonArray() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = null;
        try {
            for (OrderedVariant orderedVariant : orderedVariantsList) {
                orderedVariant.getVariant();
                jsonObject = new JSONObject();
                jsonObject.put("product_id", orderedVariant.getProductId());
                jsonObject.put("variant_id", orderedVariant.getVariant().getVariant_id());
                jsonObject.put("quantity", Integer.parseInt(orderedVariant.getQuantity()));
                jsonObject.put("price", parsePrice(orderedVariant.getVariant().getUnit_price()));
                jsonObject.put("is_on_sale", orderedVariant.getVariant().isIs_on_sale());
                jsonObject.put("tax_charges", orderedVariant.getTax());
                jsonObject.put("sub_total", parsePrice(orderedVariant.getSub_total()));
                jsonArray.put(jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
    /**
     * For example "Rs 1,299.50" becomes "1,299.50", then "1299.50", then 1299.5.
     */
    private double parsePrice(String price) {
String finalPrice=price.replace("Rs ","");
        if(finalPrice.contains(",")){
            finalPrice= finalPrice.replace(",","");
        }
        return Double.parseDouble(finalPrice.trim());
    }
    /**
     * The server message is shown on success and on failure; only success switches to JobsFragment
     * and resets the HomeActivity header, and the button is re-enabled either way.
     */
    @Override
    public void orderCreateResponse(boolean flag, String response) {
        Toast.makeText(getActivity(), response, Toast.LENGTH_LONG).show();
        loader.setVisibility(View.GONE);
        if (flag) {
            HomeActivity.refresh.setVisibility(View.VISIBLE);
            HomeActivity.ivFilter.setVisibility(View.GONE);
            HomeActivity.IS_CURRENT_FRAGMENT_JOBS = true;
            HomeActivity.title.setText("Home");
            HomeActivity.CURRENT_FRAGMENT = "Home";
            Fragment fragment = new JobsFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "jobs").commit();
        }
        create.setEnabled(true);
    }
    @Override
    public void addProduct(int pos, OrderedVariant orderedVariant) {
        // The line is recomputed from the unit price rather than adjusted: unit "Rs 1,250" with
        // quantity "2" gives count 3, sub_total "3750.0" and tax taken on 3750. The sub_total is
        // stored as a plain number string, which getTotal and parsePrice also accept.
        String price=orderedVariant.getVariant().getUnit_price().replace("Rs ","");
        int count=Integer.parseInt(orderedVariant.getQuantity());
        String priceCon=price.replace("Rs ","");
        if(priceCon.contains(",")){
            priceCon= priceCon.replace(",","");
        }
        double unitprice= Double.parseDouble(priceCon.trim());
        count=count+1;
        orderedVariant.setQuantity(String.valueOf(count));
        double total= unitprice *count;
        orderedVariant.setSub_total(total+"");
        orderedVariant.setTax(getTaxOnPercentage(orderedVariant.getVariant().getTax_percent_cash(),total));
        orderedVariantsList.set(pos, orderedVariant);
        // Both calls keep the row and the cart totals in step with the new quantity.
        editProductAdapter.notifyDataSetChanged();
        setCart();
    }

    @Override
    public void removeProduct(int pos, OrderedVariant orderedVariant) {
        int count=Integer.parseInt(orderedVariant.getQuantity());
        String price=orderedVariant.getVariant().getUnit_price().replace("Rs ","");

        String priceCon=price.replace("Rs ","");
        if(priceCon.contains(",")){
            priceCon= priceCon.replace(",","");
        }
        double unitprice= Double.parseDouble(priceCon.trim());
        // A line at quantity 1 is removed outright instead of dropping to zero.
        if (count > 1) {
            count=count-1;
            double total= unitprice *count;
            orderedVariant.setSub_total(total+"");
            orderedVariant.setTax(getTaxOnPercentage(orderedVariant.getVariant().getTax_percent_cash(),total));
            orderedVariant.setQuantity(String.valueOf(count));
            orderedVariantsList.set(pos, orderedVariant);
        } else {
            orderedVariantsList.remove(pos);
        }
        editProductAdapter.notifyDataSetChanged();
setCart();
    }

    @Override
    public void undoRemoveItem(int pos) {

    }
}
