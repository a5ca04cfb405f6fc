/*
 * Runs the screen for checking a pending return order. It loads the order by the ID passed in the
 * intent, lists its returned items, and then takes the user through cash, a QR scan or typed
 * order-ID suffix, and a signature. Each check goes through verifyOrder to the repository, and the
 * reply arrives at ScannedCodeDelegate. The static type field, qr or sign, tells that callback
 * which step the reply belongs to. The label of dynamic_text_view holds the current step: its
 * click handler branches on the text, and each step rewrites it.
 */
package co.cyrevex.partner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.Adapters.VerifyReturnedItemsAdapter;
import co.cyrevex.partner.Interfaces.OnGetReturningITemsListener;
import co.cyrevex.partner.Interfaces.VerifyPickUpOrderInterface;
import co.cyrevex.partner.Repository.DsPartnerRepository;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.CustomDialogue;
import co.cyrevex.partner.Util.ImageUtil;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.ReturnItems;

import com.google.android.gms.vision.barcode.Barcode;

import devliving.online.mvbarcodereader.BarcodeCaptureFragment;
import devliving.online.mvbarcodereader.MVBarcodeScanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Registered with each barcode fragment it creates, so decoded codes come back through
 * onBarcodeScanned.
 */
public class ReturnPendingItemsActivity extends AppCompatActivity implements BarcodeCaptureFragment.BarcodeScanningListener {
    private static final String TAG = "ReturnPendingItemsActiv";
    private Prefs prefs;
    /**
     * Set in init(), cleared in onDestroy() and read by the static
     * changeBackGroundOfTextViewBolder(), which therefore must run only in between.
     */
    private static Context context;
    private ReturnItems returnItems;
    private DsPartnerRepository mDsPartnerRepository;
    private CustomDialogue mCustomDialogue;
    private RecyclerView rvItems;
    private static TextView tv_verified_products;
    ImageView img_pic, cam_img;
    TextView capture_pic_text;
    /**
     * Static, so it outlives one screen and is shared with getOrderId and verifyOrder; every
     * verification request is sent under this ID.
     */
    public static String ORDER_ID = "";
    private int stepCount = 1;
    private EditText orderIdEditText;
    private ImageView doneOrderId;
    private DsPartnerRepository dsPartnerRepository;
    ProgressBar loader_img_uploader;
    ImageView id_done;
    TextView false_qr_code_warning;
    ImageView re_take;
    RecyclerView items;
    ImageView items_verified_done;
    ImageView cross;
    TextView dynamic_text_view;
    RelativeLayout scanner_rl;
    FrameLayout camera_preview;
    RelativeLayout sign_layout, qr_code_layout, id_layout, cash_layout, image_layout;
    TextView title, ref, cash_text, qr_code_text, id_text;
    TextView cash_heading, id_heading, signature_heading, tvPackageInstruction, qr_code_heading, tvPkgHeading;
    ImageView sign_bitmap, cash_done;
    private MVBarcodeScanner.ScanningMode mode = null;
    private BarcodeCaptureFragment fragment;
    private ViewGroup layoutPkgOrder;
    RelativeLayout rl_products;
    ImageView ivCrossQr;
    /**
     * Maps barcode format constants to display names, with key 0 standing for every format; filled
     * by the static block below.
     */
    public static final HashMap<Integer, String> TYPE_MAP = new HashMap<>();

    static {
        TYPE_MAP.put(0, "All Formats");
        TYPE_MAP.put(Barcode.AZTEC, "Aztec");
        TYPE_MAP.put(Barcode.CALENDAR_EVENT, "Calendar Event");
        TYPE_MAP.put(Barcode.CODABAR, "Codabar");
        TYPE_MAP.put(Barcode.CODE_39, "Code 39");
        TYPE_MAP.put(Barcode.CODE_93, "Code 93");
        TYPE_MAP.put(Barcode.CODE_128, "Code 128");
        TYPE_MAP.put(Barcode.CONTACT_INFO, "Contact Info");
        TYPE_MAP.put(Barcode.DATA_MATRIX, "Data Matrix");
        TYPE_MAP.put(Barcode.DRIVER_LICENSE, "Drivers License");
        TYPE_MAP.put(Barcode.EAN_8, "EAN 8");
        TYPE_MAP.put(Barcode.EAN_13, "EAN 13");
        TYPE_MAP.put(Barcode.EMAIL, "Email");
        TYPE_MAP.put(Barcode.GEO, "Geo");
        TYPE_MAP.put(Barcode.ISBN, "ISBN");
        TYPE_MAP.put(Barcode.ITF, "ITF");
        TYPE_MAP.put(Barcode.PDF417, "PDF 417");
        TYPE_MAP.put(Barcode.PHONE, "Phone");
        TYPE_MAP.put(Barcode.QR_CODE, "QR Code");
        TYPE_MAP.put(Barcode.PRODUCT, "Product");
        TYPE_MAP.put(Barcode.SMS, "SMS");
        TYPE_MAP.put(Barcode.UPC_A, "UPC A");
        TYPE_MAP.put(Barcode.UPC_E, "UPC E");
        TYPE_MAP.put(Barcode.TEXT, "Text");
        TYPE_MAP.put(Barcode.URL, "URL");
    }


    @MVBarcodeScanner.BarCodeFormat
    private int[] formats = null;

    /**
     * Static initialisers run in textual order, so the block above has filled TYPE_MAP before this
     * size is read. Duplicate keys would collapse in the map and shrink the array.
     */
    public static final String[] barcodeTypeItems = new String[TYPE_MAP.size()];
    /**
     * Tells ScannedCodeDelegate which step a reply is for. It is "qr" for scans and typed IDs and
     * "sign" for signatures. Any other value, such as the initial empty string, gets the generic
     * error toast on failure.
     */
    public static String type = "";

    static {
        // Names are sorted alphabetically, so array positions do not follow the barcode constants'
        // values.
        List<String> typeNames = new ArrayList<>(TYPE_MAP.values());
        Collections.sort(typeNames);
        typeNames.toArray(barcodeTypeItems);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_pending_items);
        // Without the extra, the static ORDER_ID keeps whatever an earlier screen of this class in
        // the same process left there, or "" if none did.
        if (getIntent().hasExtra("order_id")) {
            ORDER_ID = getIntent().getStringExtra("order_id");
        }

        init();
    }

    public void init() {
        prefs = new Prefs(this);
        mCustomDialogue = new CustomDialogue(this);
        mDsPartnerRepository = new DsPartnerRepository(getApplication());
        // Must be set before the static colour helpers are called, since they resolve colours
        // through it.
        context = this;
        doneOrderId = findViewById(R.id.iv_done);
        orderIdEditText = findViewById(R.id.et_order_id);
        loader_img_uploader = findViewById(R.id.loader_img_uploader);
        this.stepCount = 1;
        img_pic = findViewById(R.id.img_pic);
        cam_img = findViewById(R.id.cam_img);
        capture_pic_text = findViewById(R.id.capture_pic_text);
        // Created here but not attached until confirmCashPayed, showScannerUI or the retake button
        // puts it in drop_off_scanner_container.
        fragment = BarcodeCaptureFragment.instantiate(mode, formats);
        fragment.setListener(this);
        rvItems = findViewById(R.id.products);
        re_take = findViewById(R.id.re_take);
        false_qr_code_warning = (TextView) findViewById(R.id.false_qr_code_warning);
        re_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_take.setVisibility(View.GONE);
                false_qr_code_warning.setVisibility(View.GONE);
                // A fresh fragment with the listener set replaces the old one, so scanning
                // restarts after a rejected code.
                fragment = BarcodeCaptureFragment.instantiate(mode, formats);
                fragment.setListener(ReturnPendingItemsActivity.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.drop_off_scanner_container, fragment).commit();
            }
        });


        doneOrderId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the order ID's last 4 characters are checked, case-insensitively. For
                // example, with order ID ORD12345, typing 2345 verifies. A mismatch does nothing,
                // and more than 4 characters shows an error.
                String enteredId = orderIdEditText.getText().toString();
                if (!enteredId.isEmpty()) {
                    if (enteredId.length() > 4) {
                        orderIdEditText.setError("Less then 4");
                    } else {
                        // Reads the loaded order, so it relies on the getReturningOrder callback
                        // having set returnItems.
                        String fullOrderId = returnItems.getOrderId();
                        String extractedDigits = fullOrderId.substring(fullOrderId.length() - 4);
                        if (extractedDigits.equalsIgnoreCase(enteredId)) {
                            // Sends the full order ID as the code. The delegate branches on the
                            // static type, which this handler leaves unchanged; ivCrossQr sets it
                            // to qr first.
                            verifyOrder(fullOrderId, "qr");
                        }
                    }
                } else {
                    orderIdEditText.setError("Empty");
                }

            }
        });

        rl_done = findViewById(R.id.rl_done);
        dynamic_text_view = findViewById(R.id.tv_dynamic);


        id_layout = findViewById(R.id.rl_id_layout);
        camera_preview = findViewById(R.id.camera_preview);
        cash_layout = findViewById(R.id.rl_cash_layout);
        qr_code_layout = findViewById(R.id.rl_qr_code);
        ivCrossQr = findViewById(R.id.ivCrossQr);
        ivCrossQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verifies without scanning as the done icon does: by the last 4 characters of the
                // order ID typed in et_order_id.
                type = "qr";
                doneOrderId.performClick();
            }
        });

        sign_layout = findViewById(R.id.rl_signature);
        scanner_rl = findViewById(R.id.scanner_rl);
        image_layout = findViewById(R.id.sign_bitmap_layout);
        sign_bitmap = findViewById(R.id.iv_sign_bitmap);
        id_heading = findViewById(R.id.tv_verify_ID);
        cash_heading = findViewById(R.id.tv_collect_cash);
        qr_code_heading = findViewById(R.id.tv_scan_code);
        signature_heading = findViewById(R.id.tv_get_signature);
        id_text = findViewById(R.id.text_content);
        cash_text = findViewById(R.id.cash_content);
        qr_code_text = findViewById(R.id.tv_scan_text);
        title = findViewById(R.id.title);
        ref = findViewById(R.id.ref_num);
        // Reads ORDER_ID once at setup, so the reference shown is the one from the launching
        // intent.
        ref.setText("REF# " + ORDER_ID);
        cross = (ImageView) findViewById(R.id.iv_cancel);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnPendingItemsActivity.this.finish();
            }
        });
        id_done = findViewById(R.id.iv_done_id);
        cash_done = findViewById(R.id.iv_done_cash);
        qr_done = findViewById(R.id.iv_done_qr);
        sign_done = findViewById(R.id.iv_done_signature);
        layoutPkgOrder = (ViewGroup) findViewById(R.id.layoutPkgOrder);
        layoutPkgOrder.setVisibility(View.GONE);
        tvPkgHeading = (TextView)findViewById(R.id.tv_verify_content);
        tvPackageInstruction = (TextView) findViewById(R.id.tv_package_instruction);
        items_verified_done = (ImageView) findViewById(R.id.items_verified_done);
        rl_products = (RelativeLayout) findViewById(R.id.rl_products);
        tv_verified_products = (TextView) findViewById(R.id.tv_verified_products);
        // Confirms the item list: it hides the list and moves on to the completion area and the
        // cash step.
        tv_verified_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPkgHeading.setTextColor(getResources().getColor(R.color.text_color));
                tvPkgHeading.setText("Returning Items List");
                items_verified_done.setVisibility(View.VISIBLE);
                rl_products.setVisibility(View.GONE);
                setupVerificationUI();
            }
        });
        items = (RecyclerView) findViewById(R.id.products);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        items.setLayoutManager(manager);

        // Branches on the button's current label. Lower-casing the label lets "Payed Cash" and
        // "Mark as complete" match these lowercase strings.
        dynamic_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamic_text_view.getText().toString().toLowerCase().equals("payed cash")) {
                    // Whole units only. The difference is truncated, so 1250.25 and 150.50 show
                    // "Rs 1099".
                    mCustomDialogue.showCashCollectDialogue(String.format(getString(R.string.stringConfirmCasPayedhDialog), "Rs " + (int) (returnItems.getTotalDeliverableAmount() - returnItems.getDeliveryCharges()), returnItems.getBusinessName()));

                } else if (dynamic_text_view.getText().toString().toLowerCase().equals("scanned")) {
                    qr_code_text.setVisibility(View.GONE);
                    qr_done.setVisibility(View.VISIBLE);
                    scanner_rl.setVisibility(View.GONE);
                    sign_layout.setVisibility(View.VISIBLE);
                    qr_code_heading.setText("Scanned QR Code");
                    qr_code_heading.setTextColor(getResources().getColor(R.color.text_color));
                    dynamic_text_view.setText("Signature");
                } else if (dynamic_text_view.getText().toString().toLowerCase().equals("signature")) {
                    Intent i = new Intent(ReturnPendingItemsActivity.this, SignatureActivity.class);
                    // The reply is handled in onActivityResult, which checks the result code
                    // rather than this request code.
                    startActivityForResult(i, 11);
                } else if (dynamic_text_view.getText().toString().toLowerCase().equals("mark as complete")) {
                    finish();
                }
            }
        });

        // Every verifyOrder call reports here. It re-enables the step button first, then updates
        // the UI by the static type and the verification result.
        ScannedCodeDelegate = new VerifyPickUpOrderInterface() {
            @Override
            public void orderVerified(boolean isVerified) {
                dynamic_text_view.setEnabled(true);
                if (isVerified) {
                    // Success on a QR check hides the scanner and opens the signature step.
                    // Success on a signature check turns the button into "Mark as complete".
                    stepCount++;
                    if(type.equals("qr")){
                        qr_code_text.setVisibility(View.GONE);
                        qr_done.setVisibility(View.VISIBLE);
                        ivCrossQr.setVisibility(View.GONE);
                        scanner_rl.setVisibility(View.GONE);
                        sign_layout.setVisibility(View.VISIBLE);
                        signature_heading.setText("Get Signature");
                        qr_code_heading.setTextColor(getResources().getColor(R.color.text_color));
                        dynamic_text_view.setText("Signature");
                        dynamic_text_view.setVisibility(View.VISIBLE);

                    }else if(type.equals("sign")){
                        dynamic_text_view.setEnabled(true);
                        Toast.makeText(ReturnPendingItemsActivity.this, "Signature Submitted!", Toast.LENGTH_SHORT).show();
                        dynamic_text_view.setText("Mark as complete");
                        dynamic_text_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A rejected QR code shows the retake button and a warning, vibrates for 500
                    // ms and shakes the warning. The retake button then reattaches a new scanner.
                    if(type.equals("qr")){
                        scanned_once = false;
                        re_take.setVisibility(View.VISIBLE);
                        false_qr_code_warning.setText(getResources().getString(R.string.wrong_qr_codeWarning_drop_off));
                        false_qr_code_warning.setVisibility(View.VISIBLE);
                        Vibrator vb = null;
                        // Failures in getting or using the vibrator are only logged, so the
                        // warning and shake still run.
                        try {
                            vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            vb.vibrate(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Shake the warning text horizontally
                        ObjectAnimator.ofFloat(false_qr_code_warning, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
                    }else if(type.equals("sign")){
                        Toast.makeText(ReturnPendingItemsActivity.this,"Signature submission faild! Try again",Toast.LENGTH_SHORT).show();
                        dynamic_text_view.setVisibility(View.VISIBLE);
                    }else{
                        Toast.makeText(ReturnPendingItemsActivity.this,""+Constants.ERROR_MESSAGE,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        // Only the single-order callback is used. It stores the order, fills the item list and
        // shows the first step.
        final OnGetReturningITemsListener listener = new OnGetReturningITemsListener() {
            @Override
            public void onGetReturningItem(ReturnItems first) {
                returnItems =first;
                rvItems.setAdapter(new VerifyReturnedItemsAdapter(ReturnPendingItemsActivity.this,returnItems.getReturnedProduct()));
                setupDropOffSteps();
            }

            @Override
            public void onGetReturningItems(List<ReturnItems> items) {

            }
        };
        // Runs asynchronously. Until the listener fires, returnItems stays null.
        mDsPartnerRepository.getReturningOrder(listener, getOrderId());
    }

    VerifyPickUpOrderInterface ScannedCodeDelegate;
    public static boolean scanned_once;
    ImageView qr_done, sign_done;
    RelativeLayout rl_done;

    /**
     * Turns the item-confirmation button on with blue text and a bordered background. It is static
     * so code holding no reference to this screen can call it, and it needs context and
     * tv_verified_products to be set.
     */
    public static void changeBackGroundOfTextViewBolder() {
        tv_verified_products.setEnabled(true);
        tv_verified_products.setTextColor(context.getResources().getColor(R.color.heading_text_color_blue));
        tv_verified_products.setBackgroundResource(R.drawable.round_corners_black_borders);
    }

    /** Disables the item-confirmation button again, once an item is unticked. */
    public static void changeBackGroundOfTextViewLighter() {
        tv_verified_products.setEnabled(false);
        tv_verified_products.setTextColor(context.getResources().getColor(R.color.semi_grey));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static view and context would otherwise keep this finished screen reachable.
        if (context == this) {
            // Clears only when this instance set them, so an older screen destroyed late cannot
            // wipe a newer screen's fields.
            context = null;
            tv_verified_products = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signature screen must finish with result code 11 and a "byteArray" extra. Any other
        // result code is ignored.
        if (resultCode == 11) {
            byte[] byteArray = data.getByteArrayExtra("byteArray");
            // If the bytes do not decode, b is null: the user is told to retry and the button goes
            // back to "Signature".
            Bitmap b = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            if (b != null) {

                signature_heading.setTextColor(getResources().getColor(R.color.text_color));
                signature_heading.setText("Get signature");
                image_layout.setVisibility(View.VISIBLE);
                sign_done.setVisibility(View.VISIBLE);
                sign_bitmap.setImageBitmap(b);
                dynamic_text_view.setVisibility(View.GONE);
                // Switching type before sending makes the delegate handle the reply as a signature
                // result.
                type ="sign";
                // The converted bitmap travels as the code, with verification type sign, for the
                // same order.
                verifyOrder(ImageUtil.convert(b), type);
                Log.d("Signature", "not null");
            } else {
                Toast.makeText(ReturnPendingItemsActivity.this, "Try Again!", Toast.LENGTH_SHORT).show();
                dynamic_text_view.setText("Signature");
                Log.d("Signature", "null");
            }

        }

    }

    public void verifyOrder(String scannedCode, String verificationType) {
        // Disabled until ScannedCodeDelegate answers, so the step button cannot start another
        // action while a request is pending.
        dynamic_text_view.setEnabled(false);
        mDsPartnerRepository.verifyPendingReturnOrder(ScannedCodeDelegate, ORDER_ID, scannedCode, verificationType);
    }

    @Override
    public void onBarcodeScanned(Barcode barcode) {
        type = "qr";
        verifyOrder(barcode.displayValue, type);
    }

    /**
     * Left empty, so batch results are ignored and only single scans reach verifyOrder.
     */
    @Override
    public void onBarcodesScanned(List<Barcode> barcodes) {

    }

    /**
     * Left empty, so scanning failures change nothing on screen.
     */
    @Override
    public void onBarcodeScanningFailed(String s) {

    }
    /**
     * Shows the items section and the icon that verifies without scanning while the completion
     * area stays hidden.
     */
    private void setupDropOffSteps(){
        layoutPkgOrder.setVisibility(View.VISIBLE);
        rl_done.setVisibility(View.GONE);
        ivCrossQr.setVisibility(View.VISIBLE);

    }
    /**
     * Shows the completion area, and cash collection as the next step.
     */
    private void setupVerificationUI(){
        rl_done.setVisibility(View.VISIBLE);
        setCashPayedLayoutVisibility(true);
    }
    /**
     * With true, it shows the cash step and sets the button to "Payed Cash". With false, it goes
     * straight to the scanner.
     */
    private void setCashPayedLayoutVisibility(boolean isCollected){
        if(isCollected){
            cash_layout.setVisibility(View.VISIBLE);
            cash_heading.setText("Payed Cash");
            dynamic_text_view.setText("Payed Cash");
        }else{
            showScannerUI();
        }
    }

    /**
     * Attaches the scanner, marks cash as done, reveals the QR step, hides the step button until
     * verification answers, checks camera permission and sets type to qr.
     */
    public void confirmCashPayed() {
        getSupportFragmentManager().beginTransaction().replace(R.id.drop_off_scanner_container, fragment).commit();

        cash_text.setVisibility(View.GONE);
        cash_done.setVisibility(View.VISIBLE);
        // Unlike the truncated dialogue amount, this shows the full double. For example, 1250.25
        // and 150.50 give "Payed Cash (1099.75)", and 1250.0 and 150.0 give "1100.0".
        cash_heading.setText("Payed Cash (" + (returnItems.getTotalDeliverableAmount().doubleValue()-returnItems.getDeliveryCharges().doubleValue()) + ")");
        stepCount++;
        qr_code_layout.setVisibility(View.VISIBLE);
        qr_code_heading.setText("Scan QR Code");
        cash_heading.setTextColor(getResources().getColor(R.color.text_color));
        dynamic_text_view.setVisibility(View.GONE);
        Utils.checkCameraPermission(ReturnPendingItemsActivity.this);
        type="qr";
    }
    /**
     * Same scanner setup as confirmCashPayed, but it marks no cash step and changes no step count.
     */
    private void showScannerUI(){

        getSupportFragmentManager().beginTransaction().replace(R.id.drop_off_scanner_container, fragment).commit();
        qr_code_layout.setVisibility(View.VISIBLE);
        qr_code_heading.setText("Scan QR Code");
        dynamic_text_view.setVisibility(View.GONE);
        type="qr";
    }

    /**
     * Returns the static ORDER_ID, which is "" if no intent has supplied one yet.
     */
    public  String getOrderId() {
        return ORDER_ID;
    }
}
