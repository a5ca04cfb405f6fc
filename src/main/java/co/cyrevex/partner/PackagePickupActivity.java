/*
 * Runs the pick-up screen in three stages: tick the products, scan the package code, then tap
 * Done. onCreate stores the intent's order id in the static ORDER_ID, and init wires the views and
 * starts two independent repository loads. One load fetches the order and then its package, and
 * the other fetches the ordered variants into the list adapter. The static context and
 * tv_verified_products are set in init, so the static button methods may only run after it. Each
 * scan result comes back through ScannedCodeDelegate, which either shows the Done button or shows
 * the retake controls.
 */
package co.cyrevex.partner;

// Started by JobsFragment for the current pick-up order with one extra:
//   "order_id" (String) - the local order id (order_detail.order_no), the value the package's code must hold.

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.Adapters.ProductAdapter;
import co.cyrevex.partner.Entities.AddressTable;
import co.cyrevex.partner.Entities.BusinessTable;
import co.cyrevex.partner.Entities.CustomerTable;
import co.cyrevex.partner.Entities.OrderTable;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnGetOrderByIdListener;
import co.cyrevex.partner.Interfaces.GetOrderedVariantsInterface;
import co.cyrevex.partner.Interfaces.VerifyPickUpOrderInterface;
import co.cyrevex.partner.Repository.BusinessDetailListener;
import co.cyrevex.partner.Repository.DsPartnerRepository;
import co.cyrevex.partner.Util.CustomDialogue;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.Address;
import co.cyrevex.partner.models.DropOff;
import co.cyrevex.partner.models.OrderPackage;
import co.cyrevex.partner.models.OrderedVariant;

import com.google.android.gms.vision.barcode.Barcode;

import devliving.online.mvbarcodereader.BarcodeCaptureFragment;
import devliving.online.mvbarcodereader.MVBarcodeScanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick-up of one order at the business: every product is ticked, then the package's code is
 * scanned. The scan goes to DsPartnerRepository.verifyPickupOrder, which moves the order to
 * picked up (status 4) and starts the sync; a pick-up away from the business is sent as forced.
 * The package slip can be printed from here.
 */
public class PackagePickupActivity extends AppCompatActivity implements BarcodeCaptureFragment.BarcodeScanningListener, ProductAdapter.ImageClickListener {

    /**
     * Static and public, so it outlives this activity. It is overwritten only when the intent
     * carries "order_id"; otherwise it keeps whatever value was stored last, or "" if nothing was
     * ever stored.
     */
    public static String ORDER_ID = "";
    /**
     * Both static fields are assigned in init. The static methods below read them, so they must
     * not run before this activity has been created.
     */
    private static Context context;
    private static TextView tv_verified_products;
    private DsPartnerRepository mDsPartnerRepository;
    private CustomDialogue mCustomDialogue;
    /**
     * Null until the getOrderById callback delivers a row. While it is null, scans are dropped and
     * loadPackage is never started.
     */
    private OrderTable order;
    /**
     * Stays null until loadPackage's customer callback posts it to the UI thread. Until then,
     * tapping the package-instruction text does nothing.
     */
    private OrderPackage orderPackage;
    /**
     * The getVariants callback replaces this list as a whole. The same instance is then handed to
     * ProductAdapter and to the instruction dialog.
     */
    private ArrayList<OrderedVariant> orderedVariants = new ArrayList<>();
    private BarcodeCaptureFragment fragment;
    /**
     * mode and formats are never changed here. Both are passed as they are to
     * BarcodeCaptureFragment.instantiate on every showScanner call.
     */
    private MVBarcodeScanner.ScanningMode mode = null;
    @MVBarcodeScanner.BarCodeFormat
    private int[] formats = null;
    /**
     * Receives the repository's verdict for each scanned code and switches the screen to either
     * the success state or the retry state.
     */
    VerifyPickUpOrderInterface ScannedCodeDelegate;

    RecyclerView items;
    RelativeLayout rl_products, qr_code_layout, scanner_rl;
    TextView title, ref, tvPkgHeading, tvPackageInstruction, qr_code_heading, false_qr_code_warning, dynamic_text_view;
    ImageView cross, items_verified_done, qr_done, re_take;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_pickup);
        // Reading the extra before init matters because init puts ORDER_ID into the REF# text and
        // uses it for both repository queries.
        if (getIntent().hasExtra("order_id")) {
            ORDER_ID = getIntent().getStringExtra("order_id");
        }
        init();
    }

    public void init() {
        context = this;
        mDsPartnerRepository = new DsPartnerRepository(getApplication());
        mCustomDialogue = new CustomDialogue(this);
        title = findViewById(R.id.title);
        ref = findViewById(R.id.ref_num);
        ref.setText("REF# " + ORDER_ID);
        cross = findViewById(R.id.iv_cancel);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPkgHeading = findViewById(R.id.tv_verify_content);
        items_verified_done = findViewById(R.id.items_verified_done);
        rl_products = findViewById(R.id.rl_products);
        items = findViewById(R.id.products);
        items.setLayoutManager(new LinearLayoutManager(this));
        tv_verified_products = findViewById(R.id.tv_verified_products);
        // Starts disabled, so the scanner cannot be opened until the enable method below has been
        // called.
        tv_verified_products.setEnabled(false);
        tv_verified_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the product step as done, hides the list, and only then opens the scanner.
                tvPkgHeading.setText("Products Verified");
                items_verified_done.setVisibility(View.VISIBLE);
                rl_products.setVisibility(View.GONE);
                showScanner();
            }
        });
        tvPackageInstruction = findViewById(R.id.tv_package_instruction);
        tvPackageInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderPackage != null) {
                    mCustomDialogue.showPkgInstructionDialog(orderPackage, orderedVariants);
                }
            }
        });
        qr_code_layout = findViewById(R.id.rl_qr_code);
        scanner_rl = findViewById(R.id.scanner_rl);
        qr_code_heading = findViewById(R.id.tv_scan_code);
        qr_done = findViewById(R.id.iv_done_qr);
        false_qr_code_warning = findViewById(R.id.false_qr_code_warning);
        re_take = findViewById(R.id.re_take);
        // Retake hides the warning and calls showScanner again, which replaces the old scanner
        // fragment instead of adding a second one.
        re_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_take.setVisibility(View.GONE);
                false_qr_code_warning.setVisibility(View.GONE);
                showScanner();
            }
        });
        dynamic_text_view = findViewById(R.id.tv_dynamic);
        dynamic_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is set to "Done" only by a successful verification, so it works as the
                // state check. Taps before that point do nothing.
                if (dynamic_text_view.getText().toString().toLowerCase().equals("done")) {
                    HomeActivity.startJob();
                    finish();
                }
            }
        });

        ScannedCodeDelegate = new VerifyPickUpOrderInterface() {
            @Override
            public void orderVerified(boolean isVerified) {
                // Success: the scanner is hidden and the Done button appears. Closing the screen
                // is left to that button.
                if (isVerified) {
                    scanner_rl.setVisibility(View.GONE);
                    qr_done.setVisibility(View.VISIBLE);
                    qr_code_heading.setText("Scanned QR Code");
                    qr_code_heading.setTextColor(getResources().getColor(R.color.text_color));
                    Toast.makeText(PackagePickupActivity.this, "Order Picked Up!", Toast.LENGTH_SHORT).show();
                    dynamic_text_view.setText("Done");
                    dynamic_text_view.setVisibility(View.VISIBLE);
                } else {
                    // Failure: the warning and the retake button are shown, and the scanner area
                    // is left as it is.
                    re_take.setVisibility(View.VISIBLE);
                    false_qr_code_warning.setText(getResources().getString(R.string.wrong_qr_codeWarning_drop_off));
                    false_qr_code_warning.setVisibility(View.VISIBLE);
                    // A failure to vibrate is only logged, so the warning animation below still
                    // runs.
                    try {
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Shakes the warning sideways with keyframes in pixels that shrink from 25 to
                    // 0 over 500 ms, matching the length of the vibration. Ending on 0 puts the
                    // view back in place.
                    ObjectAnimator.ofFloat(false_qr_code_warning, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
                }
            }
        };

        // loadPackage dereferences order, which is why it runs only inside this callback and only
        // for a non-null row.
        mDsPartnerRepository.getOrderById(ORDER_ID, new OnGetOrderByIdListener() {
            @Override
            public void onGetOrderById(OrderTable orderTable) {
                order = orderTable;
                if (order != null) {
                    loadPackage();
                }
            }
        });
        // Runs alongside the order lookup and does not depend on it. The adapter gets the "pickup"
        // mode and this activity as its image-click listener.
        mDsPartnerRepository.getOrderedVariants(new GetOrderedVariantsInterface() {
            @Override
            public void getVariants(ArrayList<OrderedVariant> orderedVariant) {
                orderedVariants = orderedVariant;
                items.setAdapter(new ProductAdapter(PackagePickupActivity.this, orderedVariants, "pickup", PackagePickupActivity.this));
            }
        }, ORDER_ID);
    }

    /**
     * Builds the package (customer and drop-off address) that the package slip prints. The
     * customer listener runs on the repository's worker thread.
     */
    private void loadPackage() {
        mDsPartnerRepository.fetchCustoemrDetails(new BusinessDetailListener() {
            @Override
            public void onBusinessDetailsFetched(BusinessTable businessTable) {
            }

            @Override
            public void onAddressDetailsFetched(AddressTable addressTable) {
            }

            @Override
            public void onCustomerDetailsFetched(CustomerTable customer) {
                // Runs on the worker thread, so the address is looked up synchronously through the
                // customer's address id. A customer or address of null would throw here.
                AddressTable a = mDsPartnerRepository.getAddressDetails(customer.getAddressId());
                DropOff dropOff = new DropOff(customer.getName(), customer.getCountryCode(), customer.getPhoneNumber(), order.getTotalPrice(), new Address(a.getHouse_building_no(), a.getStreet(), a.getCity(), a.getState(), a.getZipCode(), a.getArea(), a.getAddressLine1(), a.getAddressLine2(), a.getNotes(), a.getLongitude(), a.getLatitude(), a.getApartNo()));
                // The package is fully built off the UI thread. Only the field assignment is
                // posted, so orderPackage is written on the main thread, where the instruction
                // click reads it.
                final OrderPackage built = new OrderPackage(order.getOrderId(), order.getDate(), null, null, null, dropOff, order.isReach(), false, false, order.isVerifyDescription(), order.isVerifyId(), order.isNotify(), order.isCod(), order.isMobileOutlet(), order.getIsOrderEditable(), order.isRiderAllowedEdit(), 0.0, order.isSignatureRequired());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        orderPackage = built;
                    }
                });
            }
        }, order.getCustomerId());
    }

    /**
     * Each call makes the QR section visible and commits a fresh capture fragment into the
     * container, replacing any earlier one. The camera permission check comes after the commit.
     */
    private void showScanner() {
        qr_code_layout.setVisibility(View.VISIBLE);
        scanner_rl.setVisibility(View.VISIBLE);
        qr_code_heading.setText("Scan QR Code");
        fragment = BarcodeCaptureFragment.instantiate(mode, formats);
        fragment.setListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.drop_off_scanner_container, fragment).commit();
        Utils.checkCameraPermission(this);
    }

    /**
     * Enables the products-verified button once every product row is ticked (ProductAdapter).
     */
    public static void changeBackGroundOfTextViewBolder() {
        tv_verified_products.setEnabled(true);
        tv_verified_products.setTextColor(context.getResources().getColor(R.color.heading_text_color_blue));
        tv_verified_products.setBackgroundResource(R.drawable.round_corners_black_borders);
    }

    /**
     * Counterpart to the method above: it disables the button and greys the text. The background
     * resource is left as it is.
     */
    public static void changeBackGroundOfTextViewLighter() {
        tv_verified_products.setEnabled(false);
        tv_verified_products.setTextColor(context.getResources().getColor(R.color.semi_grey));
    }

    /**
     * The scanned code must equal the order id. Away from the business (the last location check
     * did not reach it) the pick-up is sent as forced.
     */
    @Override
    public void onBarcodeScanned(Barcode barcode) {
        if (order != null) {
            // Passes the scanned display value and the order id, with the forced flag set to the
            // inverse of isReach. For example, isReach false sends forced true.
            mDsPartnerRepository.verifyPickupOrder(ScannedCodeDelegate, barcode.displayValue, ORDER_ID, !order.isReach());
        }
    }

    /**
     * Multiple-barcode results are ignored; only the single-scan callback verifies.
     */
    @Override
    public void onBarcodesScanned(List<Barcode> barcodes) {
    }

    /**
     * Scanner failures show nothing to the user, and the scanner stays visible.
     */
    @Override
    public void onBarcodeScanningFailed(String s) {
    }

    /**
     * Product image taps do nothing on this screen.
     */
    @Override
    public void imageClicked(View view, Drawable image) {
    }

    /**
     * Returns the static ORDER_ID, which is shared with any other instance of this activity.
     */
    public String getOrderId() {
        return ORDER_ID;
    }
}
