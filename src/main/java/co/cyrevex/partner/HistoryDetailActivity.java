/*
 * Shows one finished order's details. onCreate takes the order id, and optionally a serialized
 * OrderHistory, from the launching Intent, then init binds the views, builds the result callback,
 * wires the buttons and starts GetOrderDetailTask. The task reports back through
 * orderDetailInterface, whose handler hides the spinner and then either fills the pickup,
 * drop-off, charge and payment views and reveals the main layout, or shows a toast. setTypeFace
 * loads the regular and bold asset fonts and builds the bold span that the callback applies to the
 * business and client names.
 */
package co.cyrevex.partner;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.Adapters.ReturnedItemsAdapter;
import co.cyrevex.partner.Interfaces.OrderDetailInterface;
import co.cyrevex.partner.Repository.DsPartnerRepository;
import co.cyrevex.partner.Tasks.GetOrderDetailTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.CustomTypefaceSpan;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.models.OrderHistory;

public class HistoryDetailActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares it and it keeps the last id assigned; both the title text
     * and the detail request read it.
     */
    public static String ORDER_ID = "";
    private DsPartnerRepository repository;
    private TextView date;
    private TextView pharmacy_name_street;
    private TextView source_city_state_zip;
    private TextView dest_street;
    private TextView dest_state_city_zip;
    private TextView duration_value;
    private TextView you_charges_value;
    private TextView payment_method_value;
    private TextView total_payment_value;
    private Typeface spartanMBTypeface;
    private Typeface spartanMBBoldTypeface;
    /**
     * Both spans are created in setTypeFace from the asset fonts; boldTypeFaceSpan is the one
     * applied, to the name prefix of the two address strings.
     */
    private TypefaceSpan regularTypefaceSpan;
    private TypefaceSpan boldTypeFaceSpan;
    private SpannableStringBuilder mSpannableStringBusiness;
    private SpannableStringBuilder mSpannableStringDestination;
    private Prefs prefs;
    private ProgressBar progressBar;
    private OrderDetailInterface orderDetailInterface;
    private LinearLayout ll_main;
    private TextView history;
    private ImageView back;
    private TextView order_ref;
    private TextView text_duration;
    private TextView your_charges_tag;
    private TextView payment_method_tag;
    private TextView total_payment_tag;
    private TextView tvContactSupport;
    private RelativeLayout layoutDestination;
    private OrderHistory orderHistory;

    private RecyclerView returnedItemsRecyclerView;
    private LinearLayout returnedItemsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        // The extra is optional; when it is absent ORDER_ID keeps whatever value an earlier
        // instance left in the static field.
        if (getIntent().hasExtra("order_id")) {
            ORDER_ID = getIntent().getStringExtra("order_id");
        }
        if (getIntent().hasExtra("history_object")) {
            orderHistory = (OrderHistory) getIntent().getSerializableExtra("history_object");
        }
        // init has to run after setContentView, because every findViewById call in it looks in
        // that layout.
        init();
    }

    public void init() {
        prefs = new Prefs(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        history = (TextView) findViewById(R.id.history);
        back = (ImageView) findViewById(R.id.back);
        order_ref = (TextView) findViewById(R.id.title);
        // Uses ORDER_ID as set just before in onCreate, so an id of 1234 shows "Ref# 1234".
        order_ref.setText("Ref# " + ORDER_ID);
        date = (TextView) findViewById(R.id.tv_date);
        pharmacy_name_street = (TextView) findViewById(R.id.tv_phrmacy_name_street);
        source_city_state_zip = (TextView) findViewById(R.id.tv_city_state_zip);
        dest_street = (TextView) findViewById(R.id.tv_target_street);
        dest_state_city_zip = (TextView) findViewById(R.id.tv_target_city_state_zip);
        text_duration = (TextView) findViewById(R.id.duration_tv);
        duration_value = (TextView) findViewById(R.id.duration_value);
        your_charges_tag = (TextView) findViewById(R.id.charges_text);
        you_charges_value = (TextView) findViewById(R.id.charges_value);
        payment_method_tag = (TextView) findViewById(R.id.payment_method_tag);
        payment_method_value = (TextView) findViewById(R.id.payment_method_value);
        total_payment_tag = (TextView) findViewById(R.id.total_payment_tag);
        total_payment_value = (TextView) findViewById(R.id.total_payment_value);
        tvContactSupport = (TextView) findViewById(R.id.tvContactSupport);
        layoutDestination = (RelativeLayout) findViewById(R.id.rl_dest);
        returnedItemsLayout = (LinearLayout) findViewById(R.id.layout_returned_items);
        returnedItemsRecyclerView = (RecyclerView) findViewById(R.id.rv_returned_items);


        // Callback handed to GetOrderDetailTask; the progress bar is hidden first so it disappears
        // on success and on failure alike.
        orderDetailInterface = new OrderDetailInterface() {
            @Override
            public void getOrderDetail(OrderHistory order, String errorMessage) {
                progressBar.setVisibility(View.GONE);
                // Success needs a non-null order and no error; otherwise a given error message
                // takes priority, and the generic Constants.ERROR_MESSAGE is shown only when both
                // are null.
                if (order != null && errorMessage == null) {
                    // Pickup line is name, street, optional apartment, city, state and zip; an
                    // empty apartment is dropped with its comma, giving e.g. "Shop, 1 Main St,
                    // Springfield, IL 62701".
                    mSpannableStringBusiness = new SpannableStringBuilder(order.getDispensary_name() +
                            ", " + order.getPick_up().getStreet() +
                            (order.getPick_up().getApart_no().isEmpty() ? "" : ", " + order.getPick_up().getApart_no()) +
                            ", " + order.getPick_up().getCity() +
                            ", " + order.getPick_up().getState() +
                            " " + order.getPick_up().getZip());
                    // Bolds only the business-name prefix, from index 0 to the name's length;
                    // SPAN_INCLUSIVE_INCLUSIVE makes the span grow if text is later inserted at
                    // either edge.
                    mSpannableStringBusiness.setSpan(
                            boldTypeFaceSpan,
                            0,
                            order.getDispensary_name().length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    );
                    pharmacy_name_street.setText(mSpannableStringBusiness);
                    // Drop-off line starts with the client's full name; house or building number
                    // and apartment are each added only when non-empty.
                    mSpannableStringDestination = new SpannableStringBuilder(order.getClient_first_name() + " " + order.getClient_last_name() +
                            ", " + order.getDrop_off().getStreet() +
                            (order.getDrop_off().getHouse_building_no().isEmpty() ? "" : ", " + order.getDrop_off().getHouse_building_no()) +
                            (order.getDrop_off().getApart_no().isEmpty() ? "" : ", " + order.getDrop_off().getApart_no()) +
                            ", " + order.getDrop_off().getCity() +
                            ", " + order.getDrop_off().getState() +
                            " " + order.getDrop_off().getZip());
                    // The end index covers first name, the single joining space and last name: for
                    // "Ann Lee" it is 3 + 3 + 1 = 7.
                    mSpannableStringDestination.setSpan(
                            boldTypeFaceSpan,
                            0,
                            order.getClient_first_name().length() + order.getClient_last_name().length() + 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    );
                    dest_street.setText(mSpannableStringDestination);
                    source_city_state_zip.setText(order.getPick_up().getCity() + ", " + order.getPick_up().getState() + " " + order.getPick_up().getZip());
                    date.setText(order.getDate() + "");
                    dest_state_city_zip.setText(order.getDrop_off().getCity() + ", " + order.getDrop_off().getState() + " " + order.getDrop_off().getZip());
                    // Concatenating with "" forces the String overload of setText; a bare int
                    // would go to setText(int), which treats the number as a resource id.
                    duration_value.setText(order.getDuration() + "");
                    you_charges_value.setText(order.getDriver_charges() + "");
                    payment_method_value.setText(order.getPayment_method());
                    total_payment_value.setText(order.getCollected_amount() + "");
                    // The main layout is revealed only after every field has been filled, so a
                    // failed request leaves it in its layout-defined state.
                    ll_main.setVisibility(View.VISIBLE);

                    /**
                     * Change drawable background for destination location
                     * when order status is 6 (returned),
                     * set the charges textView text to the "order returned" string
                     * and hide the charges label
                     */

                    if (order.getOrderStatus() == 6) {
                        // Runs after the generic fill above, so for a returned order it replaces
                        // the charges amount that was just written.
                        layoutDestination.setBackgroundResource(R.drawable.destination_circle);
                        your_charges_tag.setVisibility(View.GONE);
                        you_charges_value.setText(R.string.string_history_detail_order_returned);
                    }


                    /**
                     * Set Returned Items
                     */
                    if (order.getReturnItems() != null && order.getReturnItems().getReturnedProduct().size()>0) {
                        // The adapter gets the returned-product list directly; the else branch
                        // hides the section when the list is missing or empty.
                        ReturnedItemsAdapter adapter = new ReturnedItemsAdapter(HistoryDetailActivity.this, order.getReturnItems().getReturnedProduct());
                        returnedItemsRecyclerView.setAdapter(adapter);
                        returnedItemsLayout.setVisibility(View.VISIBLE);
                    } else {
                        returnedItemsLayout.setVisibility(View.GONE);
                    }
                } else if (errorMessage != null) {
                    Toast.makeText(HistoryDetailActivity.this, "" + errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HistoryDetailActivity.this, "" + Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                }
            }
        };
        tvContactSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto Uri limits the chooser to apps that handle email;
                // the subject comes from constants and the body is empty.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", Constants.CONTACT_SUPPORT_URL + "", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, Constants.CONTACT_SUPPORT_MAIL_SUBJECT + "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(intent, "Send Email"));
            }
        });
        // The back arrow and the history label both just finish this activity, returning to the
        // screen below it.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryDetailActivity.this.finish();
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryDetailActivity.this.finish();
            }
        });
        // The request starts here and setTypeFace, called next, creates the bold span that the
        // callback applies when the result arrives.
        getOrderDetail();
        setTypeFace();
        repository = new DsPartnerRepository(getApplication());



    }

    /**
     * Passes the endpoint URL, the stored auth token (empty string if none is saved) and ORDER_ID
     * to the task in that order; the result comes back through orderDetailInterface.
     */
    public void getOrderDetail() {
        progressBar.setVisibility(View.VISIBLE);
        new GetOrderDetailTask(orderDetailInterface).execute(Constants.SERVER_URL + "order_history_detail", prefs.getValue("auth_token", ""), ORDER_ID);
    }

    /**
     * The null checks load each font from assets at most once per instance, while the spans are
     * rebuilt on every call; the regular font goes on value views and the bold one on the title
     * and the labels.
     */
    public void setTypeFace(){
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }
        regularTypefaceSpan = new CustomTypefaceSpan("", spartanMBTypeface);
        boldTypeFaceSpan = new CustomTypefaceSpan("", spartanMBBoldTypeface);
        if (spartanMBTypeface != null) {
            history.setTypeface(spartanMBTypeface);
            date.setTypeface(spartanMBTypeface);
            pharmacy_name_street.setTypeface(spartanMBTypeface);
            source_city_state_zip.setTypeface(spartanMBTypeface);
            dest_street.setTypeface(spartanMBTypeface);
            dest_state_city_zip.setTypeface(spartanMBTypeface);
            duration_value.setTypeface(spartanMBTypeface);
            payment_method_value.setTypeface(spartanMBTypeface);
            total_payment_value.setTypeface(spartanMBTypeface);
            you_charges_value.setTypeface(spartanMBTypeface);
            tvContactSupport.setTypeface(spartanMBTypeface);
        }
        if (spartanMBBoldTypeface != null) {
            order_ref.setTypeface(spartanMBBoldTypeface);
            text_duration.setTypeface(spartanMBBoldTypeface);
            your_charges_tag.setTypeface(spartanMBBoldTypeface);
            payment_method_tag.setTypeface(spartanMBBoldTypeface);
            total_payment_tag.setTypeface(spartanMBBoldTypeface);
        }
    }
}
