/*
 * Drives the drop-off screen from a handful of flags and one shared verification callback.
 * onCreate takes the order id, and init binds the views and loads the order and its product lines
 * from the repository in parallel. Once the rider confirms the products, each finished step calls
 * nextStep, which opens the first step still missing. Every photo, scan or signature goes out
 * through verifyOrder after type is set, and ScannedCodeDelegate reads type to decide which
 * section the answer completes. Cash is confirmed through CustomDialogue calling
 * confirmCashCollected. Product edits change the shared orderedVariants list in place until they
 * are saved.
 */
package co.cyrevex.partner;

// Started by JobsFragment for the current drop-off order with one extra:
//   "order_id" (String) - the local order id (order_detail.order_no), the value the package's code must hold.

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.Adapters.EditProductAdapter;
import co.cyrevex.partner.Adapters.ProductAdapter;
import co.cyrevex.partner.Entities.AddressTable;
import co.cyrevex.partner.Entities.BusinessTable;
import co.cyrevex.partner.Entities.CustomerTable;
import co.cyrevex.partner.Entities.OrderTable;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.OnGetOrderByIdListener;
import co.cyrevex.partner.Interfaces.DatabaseInterfaces.VariantsUpdatedListener;
import co.cyrevex.partner.Interfaces.GetOrderedVariantsInterface;
import co.cyrevex.partner.Interfaces.ReturnOrderInterface;
import co.cyrevex.partner.Interfaces.VerifyPickUpOrderInterface;
import co.cyrevex.partner.Repository.BusinessDetailListener;
import co.cyrevex.partner.Repository.DsPartnerRepository;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.CustomDialogue;
import co.cyrevex.partner.Util.ImageUtil;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.OrderedVariant;

import com.google.android.gms.vision.barcode.Barcode;

import devliving.online.mvbarcodereader.BarcodeCaptureFragment;
import devliving.online.mvbarcodereader.MVBarcodeScanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-off of one order at the customer. Steps: tick every product, collect the cash of a
 * cash-on-delivery order, scan the package's code, photograph the ID and the prescription when
 * the order asks for them, then the signature (status 5, synced by the repository). The label of
 * tv_dynamic names the next step. The drop-off point can be changed (AddressActivity), the items
 * edited where the rider may, or the order returned (ReturnPackageActivity).
 */
public class PackageDropoffActivity extends AppCompatActivity implements BarcodeCaptureFragment.BarcodeScanningListener,
        ProductAdapter.ImageClickListener, EditProductAdapter.ImageClickListener, EditProductAdapter.ProductUpdateListener {

    /**
     * Request codes for the camera intent; onActivityResult uses them to tell an ID photo from a
     * prescription photo.
     */
    private static final int REQUEST_ID = 1;
    private static final int REQUEST_PRESCRIPTION = 2;
    /**
     * Static, and set only when the extra is present, so a launch without it keeps the id from the
     * previous drop-off screen. AddressActivity, the return screen and every verification receive
     * this value.
     */
    public static String ORDER_ID = "";
    /**
     * Held statically for the static button-style methods; it points at the newest instance.
     */
    private static Context context;
    private static TextView tv_verified_products;
    private DsPartnerRepository mDsPartnerRepository;
    private CustomDialogue mCustomDialogue;
    private OrderTable order;
    private String customerName = "";
    private ArrayList<OrderedVariant> orderedVariants = new ArrayList<>();
    private EditProductAdapter editProductAdapter;
    private BarcodeCaptureFragment fragment;
    private MVBarcodeScanner.ScanningMode mode = null;
    @MVBarcodeScanner.BarCodeFormat
    private int[] formats = null;
    /**
     * Names the verification in flight: qr, id, prescription or sign. The shared callback reads
     * it, so starting a second check before the first answers would route the first answer to the
     * wrong section.
     */
    private String type = "";
    /**
     * Each flag is only ever set to true in this class, and nextStep skips every step already
     * marked.
     */
    private boolean cashCollected, scanned, idTaken, prescriptionTaken;
    VerifyPickUpOrderInterface ScannedCodeDelegate;

    RecyclerView items;
    RelativeLayout rl_products, cash_layout, qr_code_layout, scanner_rl, id_layout, prescription_layout, sign_layout, image_layout;
    TextView title, ref, customer, tvPkgHeading, tvEditOrder, tvSaveOrder, cash_heading, qr_code_heading, id_heading,
            prescription_heading, signature_heading, false_qr_code_warning, tvChangeAddress, tvReturnOrder, dynamic_text_view;
    ImageView cross, items_verified_done, cash_done, qr_done, id_done, prescription_done, sign_done, sign_bitmap, re_take;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_dropoff);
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
        customer = findViewById(R.id.tv_customer_name);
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
        // Disabled until changeBackGroundOfTextViewBolder runs, so the step sequence cannot start
        // before then.
        tv_verified_products.setEnabled(false);
        tv_verified_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPkgHeading.setText("Products Verified");
                items_verified_done.setVisibility(View.VISIBLE);
                rl_products.setVisibility(View.GONE);
                // This first call to nextStep starts the step sequence; every later step calls it
                // again when it finishes.
                nextStep();
            }
        });
        tvEditOrder = findViewById(R.id.tv_edit_order);
        tvEditOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit adapter shares the orderedVariants list, so addProduct and
                // removeProduct change the same objects that the save button later sends.
                editProductAdapter = new EditProductAdapter(PackageDropoffActivity.this, orderedVariants, PackageDropoffActivity.this, PackageDropoffActivity.this, true, false);
                items.setAdapter(editProductAdapter);
                tvEditOrder.setVisibility(View.GONE);
                tv_verified_products.setVisibility(View.GONE);
                tvSaveOrder.setVisibility(View.VISIBLE);
            }
        });
        tvSaveOrder = findViewById(R.id.tv_save_order);
        tvSaveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves against order.getId(), the local row id that variant rows point at, not
                // ORDER_ID. The order must have loaded before this runs.
                mDsPartnerRepository.updateOrderedVariants(order.getId(), orderedVariants, new VariantsUpdatedListener() {
                    @Override
                    public void variantsUpdated(int updated) {
                        // The listener's 0 counts as success. Reloading then replaces the edited
                        // list with the stored rows, and the verify button is greyed until it is
                        // enabled again.
                        if (updated == 0) {
                            Toast.makeText(PackageDropoffActivity.this, "Items Updated", Toast.LENGTH_SHORT).show();
                            tvSaveOrder.setVisibility(View.GONE);
                            tvEditOrder.setVisibility(View.VISIBLE);
                            tv_verified_products.setVisibility(View.VISIBLE);
                            changeBackGroundOfTextViewLighter();
                            loadProducts();
                        } else {
                            Toast.makeText(PackageDropoffActivity.this, Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        cash_layout = findViewById(R.id.rl_cash_layout);
        cash_heading = findViewById(R.id.tv_collect_cash);
        cash_done = findViewById(R.id.iv_done_cash);
        qr_code_layout = findViewById(R.id.rl_qr_code);
        scanner_rl = findViewById(R.id.scanner_rl);
        qr_code_heading = findViewById(R.id.tv_scan_code);
        qr_done = findViewById(R.id.iv_done_qr);
        false_qr_code_warning = findViewById(R.id.false_qr_code_warning);
        re_take = findViewById(R.id.re_take);
        // Retake replaces the scanner fragment with a new one so that scanning starts over.
        re_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_take.setVisibility(View.GONE);
                false_qr_code_warning.setVisibility(View.GONE);
                showScanner();
            }
        });
        id_layout = findViewById(R.id.rl_id_layout);
        id_heading = findViewById(R.id.tv_verify_ID);
        id_done = findViewById(R.id.iv_done_id);
        prescription_layout = findViewById(R.id.rl_prescription_layout);
        prescription_heading = findViewById(R.id.tv_verify_prescription);
        prescription_done = findViewById(R.id.iv_done_prescription);
        sign_layout = findViewById(R.id.rl_signature);
        signature_heading = findViewById(R.id.tv_get_signature);
        sign_done = findViewById(R.id.iv_done_signature);
        image_layout = findViewById(R.id.sign_bitmap_layout);
        sign_bitmap = findViewById(R.id.iv_sign_bitmap);
        tvChangeAddress = findViewById(R.id.tv_change_address);
        tvChangeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PackageDropoffActivity.this, AddressActivity.class);
                intent.putExtra("order_id", ORDER_ID);
                // Request code 101. The result is recognised by resultCode 101, so AddressActivity
                // must return that code for the updated-address branch to run.
                startActivityForResult(intent, 101);
            }
        });
        tvReturnOrder = findViewById(R.id.tv_return_order);
        tvReturnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The response is not inspected. The screen always calls HomeActivity.startJob,
                // opens the return screen with the order total and customer name, and finishes so
                // that back does not come here.
                mDsPartnerRepository.returnOrder(new ReturnOrderInterface() {
                    @Override
                    public void returnOrderResponse(String message, boolean orderPlaced) {
                        HomeActivity.startJob();
                        Intent intent = new Intent(PackageDropoffActivity.this, ReturnPackageActivity.class);
                        intent.putExtra("order_id", ORDER_ID);
                        intent.putExtra("cash", order.getTotalPrice());
                        intent.putExtra("client_name", customerName);
                        startActivity(intent);
                        finish();
                    }
                }, ORDER_ID);
            }
        });
        dynamic_text_view = findViewById(R.id.tv_dynamic);
        dynamic_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is lowercased and compared with the texts that nextStep and the
                // signature handler set; for example, "Take ID Photo" becomes "take id photo". If
                // a label's text changes, the matching string here must change too, or the button
                // does nothing.
                String label = dynamic_text_view.getText().toString().toLowerCase();
                if (label.equals("collect cash")) {
                    mCustomDialogue.showCashCollectDialogue("Have you collected " + order.getTotalPrice() + " from " + customerName + "?");
                } else if (label.equals("take id photo")) {
                    takePicture(REQUEST_ID);
                } else if (label.equals("take prescription photo")) {
                    takePicture(REQUEST_PRESCRIPTION);
                } else if (label.equals("signature")) {
                    // Request code 11; the signature branch of onActivityResult tests for
                    // resultCode 11.
                    startActivityForResult(new Intent(PackageDropoffActivity.this, SignatureActivity.class), 11);
                } else if (label.equals("done")) {
                    HomeActivity.startJob();
                    finish();
                }
            }
        });

        ScannedCodeDelegate = new VerifyPickUpOrderInterface() {
            @Override
            public void orderVerified(boolean isVerified) {
                if (isVerified) {
                    if (type.equals("qr")) {
                        scanned = true;
                        scanner_rl.setVisibility(View.GONE);
                        qr_done.setVisibility(View.VISIBLE);
                        qr_code_heading.setText("Scanned QR Code");
                        qr_code_heading.setTextColor(getResources().getColor(R.color.text_color));
                        nextStep();
                    } else if (type.equals("id")) {
                        idTaken = true;
                        id_done.setVisibility(View.VISIBLE);
                        id_heading.setText("ID Verified");
                        nextStep();
                    } else if (type.equals("prescription")) {
                        prescriptionTaken = true;
                        prescription_done.setVisibility(View.VISIBLE);
                        prescription_heading.setText("Prescription Verified");
                        nextStep();
                    } else if (type.equals("sign")) {
                        sign_done.setVisibility(View.VISIBLE);
                        Toast.makeText(PackageDropoffActivity.this, "Signature Submitted!", Toast.LENGTH_SHORT).show();
                        tvChangeAddress.setVisibility(View.GONE);
                        tvReturnOrder.setVisibility(View.GONE);
                        dynamic_text_view.setText("Done");
                        dynamic_text_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A rejected code vibrates the phone for 500 ms and shakes the warning
                    // sideways, easing from offsets of 25 and -25 back to 0 over 500 ms. The scan
                    // step is not marked done.
                    if (type.equals("qr")) {
                        re_take.setVisibility(View.VISIBLE);
                        false_qr_code_warning.setText(getResources().getString(R.string.wrong_qr_codeWarning_drop_off));
                        false_qr_code_warning.setVisibility(View.VISIBLE);
                        // Any failure from the vibrator, such as a missing service, is caught so
                        // that the warning still shows.
                        try {
                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            vibrator.vibrate(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ObjectAnimator.ofFloat(false_qr_code_warning, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
                    } else if (type.equals("sign")) {
                        Toast.makeText(PackageDropoffActivity.this, "Signature submission faild! Try again", Toast.LENGTH_SHORT).show();
                        // With every earlier flag set, nextStep falls through to its last branch
                        // and shows the signature section and button again, so the rider can
                        // retry.
                        nextStep();
                    } else {
                        // A failed ID or prescription check leaves its flag false, and the dynamic
                        // button keeps its label, so the photo can be taken again.
                        Toast.makeText(PackageDropoffActivity.this, "" + Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        // The order loads asynchronously while the products load below. Handlers that read order,
        // such as nextStep and save, depend on it having arrived.
        mDsPartnerRepository.getOrderById(ORDER_ID, new OnGetOrderByIdListener() {
            @Override
            public void onGetOrderById(OrderTable orderTable) {
                order = orderTable;
                if (order != null) {
                    tvEditOrder.setVisibility(order.isRiderAllowedEdit() ? View.VISIBLE : View.GONE);
                    // The customer lookup needs the loaded order's customer id, so it starts only
                    // here.
                    loadCustomer();
                }
            }
        });
        loadProducts();
    }

    private void loadProducts() {
        mDsPartnerRepository.getOrderedVariants(new GetOrderedVariantsInterface() {
            @Override
            public void getVariants(ArrayList<OrderedVariant> orderedVariant) {
                // Each load replaces the list and puts back the read-only ProductAdapter, which
                // leaves edit mode.
                orderedVariants = orderedVariant;
                items.setAdapter(new ProductAdapter(PackageDropoffActivity.this, orderedVariants, "dropoff", PackageDropoffActivity.this));
            }
        }, ORDER_ID);
    }

    /**
     * The customer listener runs on the repository's worker thread.
     */
    private void loadCustomer() {
        // Only the customer callback does anything; the business and address callbacks are left
        // empty.
        mDsPartnerRepository.fetchCustoemrDetails(new BusinessDetailListener() {
            @Override
            public void onBusinessDetailsFetched(BusinessTable businessTable) {
            }

            @Override
            public void onAddressDetailsFetched(AddressTable addressTable) {
            }

            @Override
            public void onCustomerDetailsFetched(final CustomerTable customerTable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customerName = customerTable.getName();
                        customer.setText(customerName);
                    }
                });
            }
        }, order.getCustomerId());
    }

    /**
     * Shows the first step not done yet, in the order cash, scan, ID, prescription, signature.
     */
    private void nextStep() {
        // Example: a cash-on-delivery order with isVerifyDescription true and isVerifyId false
        // goes Collect Cash, then the scanner, then Take Prescription Photo, then Signature. Each
        // call shows the first step not yet met.
        dynamic_text_view.setVisibility(View.VISIBLE);
        if (order.isCod() && !cashCollected) {
            cash_layout.setVisibility(View.VISIBLE);
            dynamic_text_view.setText("Collect Cash");
        } else if (!scanned) {
            // The scan step has no button. A scanned code reaches onBarcodeScanned, and its
            // success calls nextStep.
            dynamic_text_view.setVisibility(View.GONE);
            showScanner();
        } else if (order.isVerifyId() && !idTaken) {
            id_layout.setVisibility(View.VISIBLE);
            dynamic_text_view.setText("Take ID Photo");
        } else if (order.isVerifyDescription() && !prescriptionTaken) {
            prescription_layout.setVisibility(View.VISIBLE);
            dynamic_text_view.setText("Take Prescription Photo");
        } else {
            sign_layout.setVisibility(View.VISIBLE);
            dynamic_text_view.setText("Signature");
        }
    }

    private void showScanner() {
        qr_code_layout.setVisibility(View.VISIBLE);
        scanner_rl.setVisibility(View.VISIBLE);
        qr_code_heading.setText("Scan QR Code");
        // Each call makes a new fragment and replace swaps it in, so a retake does not stack
        // scanners in the container.
        fragment = BarcodeCaptureFragment.instantiate(mode, formats);
        fragment.setListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.drop_off_scanner_container, fragment).commit();
        // The permission result is not used here, and the check runs after the fragment is already
        // committed.
        Utils.checkCameraPermission(this);
    }

    private void takePicture(int requestCode) {
        if (Utils.checkCameraPermission(this)) {
            // Without EXTRA_OUTPUT, the camera app returns only a small thumbnail Bitmap in the
            // "data" extra, which onActivityResult reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        } else {
            Toast.makeText(this, "Need Camera Permission ...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called from CustomDialogue's cash-collect dialog when the rider confirms the cash.
     */
    public void confirmCashCollected() {
        cashCollected = true;
        cash_done.setVisibility(View.VISIBLE);
        cash_heading.setText("Cash Collected (" + order.getTotalPrice() + ")");
        cash_heading.setTextColor(getResources().getColor(R.color.text_color));
        nextStep();
    }

    /**
     * Both style methods reach the static view through the static context, so they work only after
     * init has run in a live instance.
     */
    public static void changeBackGroundOfTextViewBolder() {
        tv_verified_products.setEnabled(true);
        tv_verified_products.setTextColor(context.getResources().getColor(R.color.heading_text_color_blue));
        tv_verified_products.setBackgroundResource(R.drawable.round_corners_black_borders);
    }

    public static void changeBackGroundOfTextViewLighter() {
        tv_verified_products.setEnabled(false);
        tv_verified_products.setTextColor(context.getResources().getColor(R.color.semi_grey));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 11 carries the signature as bytes under "byteArray". If decoding yields
        // null, the rider is asked to try again and nothing is sent.
        if (resultCode == 11) {
            byte[] byteArray = data.getByteArrayExtra("byteArray");
            Bitmap b = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            if (b != null) {
                signature_heading.setText("Signature");
                image_layout.setVisibility(View.VISIBLE);
                sign_bitmap.setImageBitmap(b);
                dynamic_text_view.setVisibility(View.GONE);
                // The button stays hidden while the signature is checked. ScannedCodeDelegate
                // shows Done on success, or the signature step again on failure.
                type = "sign";
                verifyOrder(ImageUtil.convert(b), type);
            } else {
                Toast.makeText(this, "Try Again!", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == 101) {
            // Disabled after one change, so the drop-off point can be updated only once per
            // screen.
            tvChangeAddress.setText("Drop-off Point Updated");
            tvChangeAddress.setEnabled(false);
        } else if ((requestCode == REQUEST_ID || requestCode == REQUEST_PRESCRIPTION) && resultCode == RESULT_OK
                && data != null && data.getExtras() != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            type = requestCode == REQUEST_ID ? "id" : "prescription";
            verifyOrder(ImageUtil.convert(photo), type);
        }
    }

    public void verifyOrder(String data, String verificationType) {
        // Every check, whether a scanned value or an encoded image, goes through this one
        // repository call and is answered through ScannedCodeDelegate.
        mDsPartnerRepository.verifyDropOffOrder(ScannedCodeDelegate, ORDER_ID, data, verificationType);
    }

    @Override
    public void onBarcodeScanned(Barcode barcode) {
        // type is set before the call so that the answer is routed to the scan section.
        type = "qr";
        verifyOrder(barcode.displayValue, type);
    }

    @Override
    public void onBarcodesScanned(List<Barcode> barcodes) {
    }

    @Override
    public void onBarcodeScanningFailed(String s) {
    }

    @Override
    public void imageClicked(View view, Drawable image) {
    }

    @Override
    public void addProduct(int position, OrderedVariant variant) {
        // Example: quantity "2" with unit price "Rs 1,250" gives 3, and the subtotal becomes "Rs "
        // plus priceFormatter(3750.0). A quantity that is not an integer throws
        // NumberFormatException.
        int quantity = Integer.parseInt(variant.getQuantity()) + 1;
        variant.setQuantity(String.valueOf(quantity));
        variant.setSub_total("Rs " + Utils.priceFormatter(unitPrice(variant) * quantity));
        editProductAdapter.notifyDataSetChanged();
    }

    /**
     * Lowers the quantity; at one the row is marked removed (the adapter offers undo).
     */
    @Override
    public void removeProduct(int position, OrderedVariant variant) {
        int quantity = Integer.parseInt(variant.getQuantity());
        // Example: quantity "3" becomes "2", with the subtotal set to twice the unit price.
        // Quantity "1" keeps its number and only sets the removed mark.
        if (quantity > 1) {
            variant.setQuantity(String.valueOf(quantity - 1));
            variant.setSub_total("Rs " + Utils.priceFormatter(unitPrice(variant) * (quantity - 1)));
        } else {
            variant.setRemoved(true);
        }
        editProductAdapter.notifyDataSetChanged();
    }

    private double unitPrice(OrderedVariant variant) {
        // Strips the "Rs " prefix and the thousands commas before parsing, so "Rs 1,250.50" gives
        // 1250.5. Price text in any other form throws NumberFormatException.
        return Double.parseDouble(variant.getVariant().getUnit_price().replace("Rs ", "").replace(",", "").trim());
    }

    @Override
    public void undoRemoveItem(int position) {
    }

    @Override
    public void updateProductPrice(int position) {
    }

    public String getOrderId() {
        // Returns the static id, which belongs to the newest drop-off screen.
        return ORDER_ID;
    }
}
