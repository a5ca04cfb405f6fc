/*
 * Lets the user search product variants by typing, add results to the shared cart in
 * CreateOrderFragment.orderedVariantsList, change quantities and unit prices, and set the delivery
 * fee. Typing is debounced: every edit cancels the pending check and posts it again one second
 * later, and only the check that survives calls searchProductVariants. A non-empty response fills
 * variantSearchResponseArrayList and opens the results dialog. Picking a result, or pressing add
 * or remove on a cart row, edits the shared list in place, then calls notifyDataSetChanged on
 * editProductAdapter and setCart to redraw the totals. Delivery fee and price changes go through a
 * confirmation dialog before they change any shared state.
 */
package co.cyrevex.partner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.Adapters.EditProductAdapter;
import co.cyrevex.partner.Adapters.ProductVariantsAdapter;
import co.cyrevex.partner.Fragments.CreateOrderFragment;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.OrderedVariant;
import co.cyrevex.partner.models.SearchedVariant;
import co.cyrevex.partner.models.Variant;
import co.cyrevex.partner.models.VariantSearchResponse;
import co.cyrevex.partner.network.RetrofitClientInstance;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the item listener for the search results adapter and as the update and image listener
 * for the cart adapter, so both lists call back into this activity.
 */
public class SearchProductActivity extends AppCompatActivity implements ProductVariantsAdapter.ItemClickListener, EditProductAdapter.ProductUpdateListener, EditProductAdapter.ImageClickListener {

    LinearLayout ll;
    /**
     * Summary labels filled only by setCart, from totals computed by CreateOrderFragment.
     */
    TextView tv_tax, tv_delivery, tv_subtotal, tv_total;
    Button done_order;

    private EditProductAdapter editProductAdapter;
    private AlertDialog alertDialog;
    /**
     * Holds the rows of the latest search that returned at least one result; showSearchResults
     * builds its dialog from this list.
     */
    private ArrayList<VariantSearchResponse> variantSearchResponseArrayList;

    RecyclerView rvProducts;
    EditText et;
    ImageView cancel;
    RelativeLayout back;
    ProgressBar progress;

    /**
     * Time in milliseconds of the latest text change, which the debounce check compares against.
     */
    private long last_text_edit;
    /**
     * Replaced on every text change; onTextChanged calls removeCallbacks on the handler that
     * posted the previous check, so only the newest check stays pending.
     */
    private Handler handler;
    /**
     * Wait in milliseconds between the last keystroke and the search.
     */
    private int delay = 1000;

    /**
     * Runs one second after the last edit. The time test passes only if more than 500 ms have
     * passed since last_text_edit. A non-blank query starts a search and shows the clear button;
     * blank text hides it instead.
     */
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                if (!et.getText().toString().equalsIgnoreCase("")) {
                    searchProductVariants(et.getText().toString());
                    cancel.setVisibility(View.VISIBLE);
                } else {
                    cancel.setVisibility(View.GONE);
                    et.setText("");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);

        init();
    }

    private void init() {

        // The clear button empties the field, and that edit goes through the same text watcher as
        // typing.
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel.setVisibility(View.GONE);
                et.setText("");
            }
        });

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        done_order = findViewById(R.id.done_order);
        // Leaving the screen keeps the cart, because every edit here goes straight into the shared
        // list in CreateOrderFragment.
        done_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_total = findViewById(R.id.tv_total);
        tv_tax = findViewById(R.id.tv_tax);
        tv_delivery = findViewById(R.id.tv_delivery);
        tv_subtotal = findViewById(R.id.tv_subtotal);

        ll = findViewById(R.id.ll);
        // Tapping the summary row opens the delivery fee choice.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeliveryFeeDialog();
            }
        });

        rvProducts = findViewById(R.id.rvProducts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvProducts.setLayoutManager(layoutManager);

        progress = findViewById(R.id.progress);
        et = findViewById(R.id.edit_text);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Cancel the pending search so it runs only once after typing stops
                if (handler != null) {
                    handler.removeCallbacks(input_finish_checker);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The time is stored before the check is posted, so the check measures from this
                // edit.
                last_text_edit = System.currentTimeMillis();
                handler = new Handler();
                handler.postDelayed(input_finish_checker, delay);
            }
        });

        et.requestFocus();

        // The adapter gets the shared cart list itself, so changes made here or in
        // CreateOrderFragment show up after notifyDataSetChanged.
        editProductAdapter = new EditProductAdapter(this, CreateOrderFragment.orderedVariantsList, this, this, true, true);
        rvProducts.setAdapter(editProductAdapter);

        // Shows the totals for any items already in the cart when the screen opens.
        setCart();
    }

    /*
     * This dialog shows the list of searched products which you can set into cart list
     * */
    private void showSearchResults() {

        // Closes the dialog from a previous search so that dialogs don't stack when a new result
        // arrives.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }

        // Measures the visible window area so the dialog content can be made at least that large.
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_product_search, viewGroup, false);

        ProductVariantsAdapter productVariantsAdapter = new ProductVariantsAdapter(this, variantSearchResponseArrayList, this);
        RecyclerView rvProductVariants = dialogView.findViewById(R.id.rv_product_variants);
        rvProductVariants.setAdapter(productVariantsAdapter);

        ImageView cross = dialogView.findViewById(R.id.cross);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this dialog, because the field is set to it before the dialog is shown.
                alertDialog.dismiss();
            }
        });

        dialogView.setMinimumWidth((int) (displayRectangle.width() * 1f));
        dialogView.setMinimumHeight((int) (displayRectangle.height() * 1f));

        alertDialogBuilder.setView(dialogView);
        alertDialog = alertDialogBuilder.create();
        // The layout is set after create so the dialog window fills the screen.
        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        alertDialog.show();
    }

    /**
     * Preselects the current fee choice. The two buttons are toggled by hand: each click checks
     * its own button and unchecks the other, so one choice stays selected.
     */
    private void showDeliveryFeeDialog() {
        final Dialog deliverFeeDialog = new Dialog(this, R.style.CustomDialog);
        deliverFeeDialog.setContentView(R.layout.dialog_delivery_fee);

        final RadioButton free = deliverFeeDialog.findViewById(R.id.free);
        final RadioButton custom = deliverFeeDialog.findViewById(R.id.custom);
        final EditText et = deliverFeeDialog.findViewById(R.id.et_fee);

        if (CreateOrderFragment.isFree) {
            free.setChecked(true);
            custom.setChecked(false);
        } else {
            free.setChecked(false);
            custom.setChecked(true);
            // In custom mode the field is filled with the fee now stored, such as 150.
            et.setText("" + CreateOrderFragment.deliveryCharges);
        }

        free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                free.setChecked(true);
                custom.setChecked(false);
            }
        });

        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                free.setChecked(false);
                custom.setChecked(true);
            }
        });

        Button done = deliverFeeDialog.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes "Free" or the typed text to the confirmation step. False and -1 mark this
                // as a fee change with no cart row.
                deliverFeeDialog.dismiss();
                if (free.isChecked()) {
                    showConfirmationDialog("Free", false, -1);
                } else {
                    showConfirmationDialog(et.getText().toString().trim(), false, -1);
                }
            }
        });

        deliverFeeDialog.show();
    }

    /**
     * position indexes CreateOrderFragment.orderedVariantsList, and the row must exist when the
     * dialog opens.
     */
    private void showUpdatePriceDialog(int position) {
        final Dialog deliverFeeDialog = new Dialog(this, R.style.CustomDialog);
        deliverFeeDialog.setContentView(R.layout.update_product_price);

        final EditText et = deliverFeeDialog.findViewById(R.id.et_fee);

        String unit_price = CreateOrderFragment.orderedVariantsList.get(position).getVariant().getUnit_price();
        // Stored prices carry a "Rs " prefix and may have thousands separators. "Rs 1,250" becomes
        // "1250" before parsing.
        unit_price = unit_price.replace("Rs ", "");
        if (unit_price.contains(",")) {
            unit_price = unit_price.replace(",", "");
        }
        double unit_price_double = Double.parseDouble(unit_price);
        et.setText(Utils.priceFormatter(unit_price_double));

        Button done = deliverFeeDialog.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only a positive number goes on to confirmation. Zero, negative values, blank
                    // or non-numeric text show the error toast instead. The prefilled price has
                    // thousands separators, such as "1,250", which are dropped first.
                    String price = et.getText().toString().trim().replace(",", "");
                    if (Double.parseDouble(price) > 0) {
                        deliverFeeDialog.dismiss();
                        showConfirmationDialog(price, true, position);
                    } else {
                        Toast.makeText(SearchProductActivity.this, "Product price is no correct", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SearchProductActivity.this, "Product price is no correct", Toast.LENGTH_LONG).show();
                }
            }
        });

        deliverFeeDialog.show();
    }

    /**
     * fee holds "Free", a typed delivery fee or a new unit price, as isPriceUpdate says. position
     * is used only for price updates. Nothing shared changes until the yes button is pressed.
     */
    private void showConfirmationDialog(final String fee, final boolean isPriceUpdate, final int position) {
        final Dialog deliverFeeDialog = new Dialog(this, R.style.CustomDialog);
        deliverFeeDialog.setContentView(R.layout.deliver_fee_confirmation);

        TextView text = deliverFeeDialog.findViewById(R.id.text);
        if (!isPriceUpdate) {
            if (fee.equalsIgnoreCase("free")) {
                text.setText("Are you sure you want to deliver this order for Free ?");
            } else {
                text.setText("Are you sure you want to deliver this order for " + fee + " ?");
            }
        } else {
            text.setText("Are you sure you want to update product price to " + fee + " ?");
        }
        TextView noButton = deliverFeeDialog.findViewById(R.id.tv_no);
        TextView yesButton = deliverFeeDialog.findViewById(R.id.tv_yes);


        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliverFeeDialog.dismiss();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fee that isn't a whole number, such as "150.5" or blank text, fails
                // Integer.parseInt. It leaves deliveryCharges at 0 while isFree stays false.
                if (!isPriceUpdate) {
                    if (fee.equalsIgnoreCase("free")) {
                        CreateOrderFragment.isFree = true;
                        CreateOrderFragment.deliveryCharges = 0;
                    } else {
                        CreateOrderFragment.isFree = false;
                        try {
                            CreateOrderFragment.deliveryCharges = Integer.parseInt(fee);
                        } catch (Exception e) {
                            CreateOrderFragment.deliveryCharges = 0;
                        }
                    }
                } else {
                    // The new price is stored in the same "Rs " form as the other prices. It is
                    // then read back and parsed the same way as elsewhere, so subtotal and tax
                    // follow the stored value.
                    CreateOrderFragment.orderedVariantsList.get(position).getVariant().setUnit_price("Rs " + Utils.priceFormatter(Double.parseDouble(fee)));

                    double quantity = Double.parseDouble(CreateOrderFragment.orderedVariantsList.get(position).getQuantity());
                    String unit_price = CreateOrderFragment.orderedVariantsList.get(position).getVariant().getUnit_price();

                    unit_price = unit_price.replace("Rs ", "");
                    if (unit_price.contains(",")) {
                        unit_price = unit_price.replace(",", "");
                    }

                    double unit_price_double = Double.parseDouble(unit_price.trim());

                    OrderedVariant orderedVariant = CreateOrderFragment.orderedVariantsList.get(position);
                    double tax_percent_cash = CreateOrderFragment.orderedVariantsList.get(position).getVariant().getTax_percent_cash();
                    // With a price of 1250 and quantity "2", the subtotal is 2500.0, and the tax
                    // comes from the row's cash tax percentage applied to 2500.0.
                    double subTotal = unit_price_double * quantity;
                    orderedVariant.setTax(CreateOrderFragment.getTaxOnPercentage(tax_percent_cash, subTotal));
                    CreateOrderFragment.orderedVariantsList.get(position).setSub_total(String.valueOf(subTotal));
                }
                // The adapter is refreshed and the totals redrawn for either kind of change.
                editProductAdapter.notifyDataSetChanged();
                setCart();
                deliverFeeDialog.dismiss();
            }
        });

        deliverFeeDialog.show();
    }

    /**
     * Each total is read fresh from CreateOrderFragment, so it must be called after every change
     * to the cart or the delivery fee.
     */
    private void setCart() {
        tv_total.setText("Rs " + Utils.priceFormatter(CreateOrderFragment.getTotal()));
        tv_delivery.setText("Rs " + Utils.priceFormatter(CreateOrderFragment.deliveryCharges));
        tv_tax.setText("Rs " + Utils.priceFormatter(CreateOrderFragment.getTotalTax()));
        tv_subtotal.setText("Rs " + Utils.priceFormatter(CreateOrderFragment.getSubtotal()));
    }

    public void searchProductVariants(String query) {
        progress.setVisibility(View.VISIBLE);

        // The body is built with org.json and converted to a Gson JsonObject, because the Retrofit
        // service takes a Gson object.
        JSONObject jsonRequest = new JSONObject();
        JsonObject convertedObject = new JsonObject();

        try {
            jsonRequest.put("auth_token", Utils.getAuthToken(HomeActivity.prefs));
            jsonRequest.put("search_string", query);
            jsonRequest.put("version_number", Constants.VERSION_NUMBER);
            // Sends -1 when no business has been selected in the stored preferences.
            jsonRequest.put("business_id", HomeActivity.prefs.getInt("selected_business_id", -1));

            JsonParser parser = new JsonParser();
            convertedObject = (JsonObject) parser.parse(jsonRequest.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //product relative info call
        Call<List<VariantSearchResponse>> myCall = RetrofitClientInstance.getService().searchProductsVariant(convertedObject);
        myCall.enqueue(new Callback<List<VariantSearchResponse>>() {
            @Override
            public void onResponse(Call<List<VariantSearchResponse>> call, Response<List<VariantSearchResponse>> response) {

                // The spinner is hidden before the finishing check, so it is cleared in both
                // cases.
                progress.setVisibility(View.GONE);
                // A screen left while the search ran has no window left for the results dialog.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // Retrofit gives a null body for non-success responses, so these end up at the "No
                // Products Found" toast along with empty lists.
                List<VariantSearchResponse> variantSearchResponseList = response.body();

                if (variantSearchResponseList != null && variantSearchResponseList.size() > 0) {
                    // Each successful search replaces the list with a new one, so the dialog shows
                    // only the latest results.
                    variantSearchResponseArrayList = new ArrayList<>();
                    variantSearchResponseArrayList.addAll(variantSearchResponseList);
                    showSearchResults();

                } else {
                    Toast.makeText(SearchProductActivity.this, "No Products Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<VariantSearchResponse>> call, Throwable t) {
                progress.setVisibility(View.GONE);

                // Called for network or conversion failures. No dialog opens.
                Toast.makeText(SearchProductActivity.this, "Slow or no internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(VariantSearchResponse variantSearchResponse) {
        OrderedVariant orderedVariant;
        Variant variant;
        Boolean isAvailable = false;
        SearchedVariant searchedVariant = variantSearchResponse.getSearchedVariant().get(0);
        //Check if in case already the variant is selected to update quantity
        for (int k = 0; k < CreateOrderFragment.orderedVariantsList.size(); k++) {
            OrderedVariant orderedVariantTemp = CreateOrderFragment.orderedVariantsList.get(k);
            // A variant already in the cart (matched by variant id) gets its quantity increased
            // and its subtotal and tax recomputed, instead of being added as a second row.
            if (searchedVariant.getVariantId().intValue() == orderedVariantTemp.getVariant().getVariant_id()) {
                isAvailable = true;

                // Quantities are stored as strings. "2" at "Rs 1,250" becomes "3", with a subtotal
                // of 3750.0 and tax on 3750.0.
                int quantity = Integer.parseInt(orderedVariantTemp.getQuantity());
                quantity++;
                orderedVariantTemp.setQuantity(String.valueOf(quantity));

                String unit_price = orderedVariantTemp.getVariant().getUnit_price();
                unit_price = unit_price.replace("Rs ", "");
                if (unit_price.contains(",")) {
                    unit_price = unit_price.replace(",", "");
                }
                double unit_price_double = Double.parseDouble(unit_price.trim());
                orderedVariantTemp.setSub_total(String.valueOf((unit_price_double * quantity)));
                orderedVariantTemp.setTax(CreateOrderFragment.getTaxOnPercentage(orderedVariantTemp.getVariant().getTax_percent_cash(), unit_price_double * quantity));

                CreateOrderFragment.orderedVariantsList.set(k, orderedVariantTemp);
                editProductAdapter.notifyDataSetChanged();
                Toast.makeText(SearchProductActivity.this, "Product added to cart", Toast.LENGTH_SHORT).show();
            }
        }

        //If not available add the selected product to the list
        if (!isAvailable) {
            // A new cart row starts at quantity "1". Its subtotal is the variant's unit price as
            // given by the search result.
            variant = new Variant(searchedVariant.getVariantId(), searchedVariant.getName(), searchedVariant.getVariantDescription(), searchedVariant.getUnitPrice(), searchedVariant.getSalePrice(),
                    variantSearchResponse.getImage(), searchedVariant.getSku(), searchedVariant.getIsOnSale(), null, null, null, searchedVariant.getTax_percentage_on_cash());

            orderedVariant = new OrderedVariant(variant, "1", searchedVariant.getSalePrice(), null, null, null, variantSearchResponse.getId());
            orderedVariant.setSub_total(variant.getUnit_price());
            orderedVariant.setQuantity("1");

            CreateOrderFragment.orderedVariantsList.add(orderedVariant);
            Toast.makeText(SearchProductActivity.this, "Product added to cart", Toast.LENGTH_SHORT).show();
        }

        editProductAdapter.notifyDataSetChanged();
        setCart();

        // alertDialog still refers to the results dialog that raised this click.
        alertDialog.dismiss();
    }

    @Override
    public void addProduct(int position, OrderedVariant orderedVariant) {
        int quantity = Integer.parseInt(orderedVariant.getQuantity());

        String unit_price = orderedVariant.getVariant().getUnit_price();
        unit_price = unit_price.replace("Rs ", "");
        if (unit_price.contains(",")) {
            unit_price = unit_price.replace(",", "");
        }
        double unit_price_double = Double.parseDouble(unit_price.trim());

        quantity++;
        orderedVariant.setQuantity(String.valueOf(quantity));

        double subTotal = unit_price_double * quantity;
        orderedVariant.setSub_total(subTotal + "");

        double tax_percent_cash = orderedVariant.getVariant().getTax_percent_cash();
        orderedVariant.setTax(CreateOrderFragment.getTaxOnPercentage(tax_percent_cash, subTotal));

        CreateOrderFragment.orderedVariantsList.set(position, orderedVariant);
        editProductAdapter.notifyDataSetChanged();
        setCart();
    }

    @Override
    public void removeProduct(int position, OrderedVariant orderedVariant) {
        int quantity = Integer.parseInt(orderedVariant.getQuantity());

        String unit_price = orderedVariant.getVariant().getUnit_price();
        unit_price = unit_price.replace("Rs ", "");
        if (unit_price.contains(",")) {
            unit_price = unit_price.replace(",", "");
        }
        double unit_price_double = Double.parseDouble(unit_price.trim());

        if (quantity > 1) {
            quantity--;
            // Quantity "3" at a price of 1250 drops to 2, with a subtotal of 2500.0 and tax on
            // that amount.
            double subTotal = unit_price_double * quantity;
            orderedVariant.setSub_total(subTotal + "");

            double tax_percent_cash = orderedVariant.getVariant().getTax_percent_cash();
            orderedVariant.setTax(CreateOrderFragment.getTaxOnPercentage(tax_percent_cash, subTotal));

            orderedVariant.setQuantity(String.valueOf(quantity));
            CreateOrderFragment.orderedVariantsList.set(position, orderedVariant);

        } else {
            CreateOrderFragment.orderedVariantsList.remove(position);
        }
        editProductAdapter.notifyDataSetChanged();
        setCart();
    }

    @Override
    public void undoRemoveItem(int position) {

    }

    @Override
    public void imageClicked(View sharedImageView, Drawable drawable) {
    }

    @Override
    public void updateProductPrice(int position) {
        showUpdatePriceDialog(position);
    }
}
