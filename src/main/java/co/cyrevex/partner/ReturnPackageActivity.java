/*
 * Runs a two-step package return: first scan the order's code or type its last four characters,
 * then capture a signature. Scan results, manual entry and the signature image all go through
 * verifyOrder, which calls DsPartnerRepository.verifyReturnOrder. The answer comes back to the
 * ScannedCodeDelegate callback. That callback reads the static type field to know which step it is
 * answering, so type must be set before each call. The text on dynamic_text_view also acts as the
 * flow's state: it decides whether a tap opens SignatureActivity or finishes the screen.
 */
package co.cyrevex.partner;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Interfaces.VerifyPickUpOrderInterface;
import co.cyrevex.partner.Repository.DsPartnerRepository;
import co.cyrevex.partner.Util.CameraPreview;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.ImageUtil;
import co.cyrevex.partner.Util.Prefs;

import com.google.android.gms.vision.barcode.Barcode;

import devliving.online.mvbarcodereader.BarcodeCaptureFragment;
import devliving.online.mvbarcodereader.MVBarcodeScanner;

import info.androidhive.barcode.BarcodeReader;
import info.androidhive.barcode.ScannerOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import me.dm7.barcodescanner.core.CameraUtils;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ReturnPackageActivity extends AppCompatActivity implements BarcodeCaptureFragment.BarcodeScanningListener {
    private Camera mCamera;
    /**
     * This field is static, so it outlives the activity. A launch without an "order_id" extra
     * keeps the id from the previous launch. The reference line and every verification use this
     * value.
     */
    public static String ORDER_ID = "";
    private CameraPreview mPreview;
    private Camera mCamera2;
    private ZXingScannerView mScannerView;
    private CameraPreview mPreview2;
    EditText orderIdEditText;

    Prefs prefs;
    BarcodeCaptureFragment fragment;
    private BarcodeReader barcodeReader;
    ScannerOverlay overlay;
    /**
     * Callback handed to the repository on every verification; its orderVerified branches on the
     * static type field.
     */
    VerifyPickUpOrderInterface ScannedCodeDelegate;
    static final HashMap<Integer, String> TYPE_MAP;
    static final String[] barcodeTypeItems;

    RelativeLayout qr_code_layout;
    RelativeLayout sign_layout;
    RelativeLayout scanner_rl;

    TextView dynamic_text_view;

    TextView title;
    TextView ref;
    ImageView doneOrderId;
    ImageView cross;

    RelativeLayout image_layout;
    ImageView sign_bitmap;

    ImageView qr_done;
    ImageView sign_done;

    ImageView re_take;

    TextView false_qr_code_warning;

    TextView qr_code_heading;
    TextView signature_heading;
    TextView qr_code_text;

    //Fonts
    Typeface spartanMBBoldTypeface;
    Typeface spartanMBTypeface;
    Typeface semiBoldSpartanMBTypeface;

    /**
     * Holds "qr" or "sign" for the verification in flight. Because it is static, it is shared by
     * every instance of this activity.
     */
    static String type = "";
    private DsPartnerRepository mDsPartnerRepository;
    private boolean cam = false;
    /**
     * Reset to false when a scanned code fails verification.
     */
    public static boolean scanned_once;
    String cash = "";
    String name = "";

    private static String Pic_type = "";

    MVBarcodeScanner.ScanningMode mode = null;
    @MVBarcodeScanner.BarCodeFormat
    int[] formats = null;

    static {
        // Maps each barcode format constant to a display name, with 0 standing for all formats.
        // barcodeTypeItems holds these names sorted alphabetically, so "All Formats" comes first,
        // then "Aztec", then "Calendar Event".
        TYPE_MAP = new HashMap();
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
        List list = new ArrayList(TYPE_MAP.values());
        Collections.sort(list);
        barcodeTypeItems = (String[]) list.toArray(new String[list.size()]);
    }

    FrameLayout camera_preview;
    FrameLayout camera_preview_prescription;
    SurfaceView surfaceView_id;
    SurfaceView surfaceView_prescription;
    RelativeLayout id_layout;
    RelativeLayout prescription_layout;
    RelativeLayout cash_layout;
    TextView id_heading;
    TextView prescription_heading;
    TextView cash_heading;
    TextView id_text;
    TextView prescription_text;
    ImageView id_done;
    ImageView prescription_done;
    ImageView cash_done;
    TextView cash_text;
    SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_package);

        // Opens a camera in onCreate and wraps it in a CameraPreview; onDestroy releases this
        // camera.
        mCamera = CameraUtils.getCameraInstance();
        mPreview = new CameraPreview(this, mCamera);
        if (getIntent().hasExtra("order_id")) {
            ORDER_ID = getIntent().getStringExtra("order_id");
        }
        // getStringExtra returns null instead of throwing when a key is absent, so cash and name
        // become null when the launch intent lacks those extras.
        try {
            cash = getIntent().getStringExtra("cash");
            name = getIntent().getStringExtra("client_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera opened in onCreate is freed for other screens and apps.
        if (mCamera != null) {
            mCamera.release();
        }
    }

    public void init() {
        prefs = new Prefs(this);
        // Passes the mode and formats fields, both still null, unchanged to the capture fragment.
        // The activity registers itself as listener before the fragment is placed in
        // drop_off_scanner_container, so scans arrive in onBarcodeScanned.
        fragment = BarcodeCaptureFragment.instantiate(mode, formats);
        mDsPartnerRepository = new DsPartnerRepository(getApplication());
        fragment.setListener(ReturnPackageActivity.this);
        getSupportFragmentManager().beginTransaction().replace(R.id.drop_off_scanner_container, fragment).commit();
        re_take = findViewById(R.id.re_take);
        false_qr_code_warning = findViewById(R.id.false_qr_code_warning);

        re_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake hides the warning and swaps in a brand-new capture fragment, which
                // restarts scanning after a rejected code.
                re_take.setVisibility(View.GONE);
                false_qr_code_warning.setVisibility(View.GONE);
                fragment = BarcodeCaptureFragment.instantiate(mode, formats);
                fragment.setListener(ReturnPackageActivity.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.drop_off_scanner_container, fragment).commit();
            }
        });

        dynamic_text_view = findViewById(R.id.tv_dynamic);
        qr_code_layout = findViewById(R.id.rl_qr_code);
        sign_layout = findViewById(R.id.rl_signature);
        scanner_rl = findViewById(R.id.scanner_rl);

        image_layout = findViewById(R.id.sign_bitmap_layout);
        sign_bitmap = findViewById(R.id.iv_sign_bitmap);

        qr_code_heading = findViewById(R.id.tv_scan_code);
        signature_heading = findViewById(R.id.tv_get_signature);
        qr_code_text = findViewById(R.id.tv_scan_text);

        title = findViewById(R.id.title);
        ref = findViewById(R.id.ref_num);
        ref.setText("REF# " + ORDER_ID);
        doneOrderId = findViewById(R.id.iv_done);
        doneOrderId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts one to four characters. An empty field, or more than four characters,
                // shows an error and sends nothing.
                String order_id_c = orderIdEditText.getText().toString();
                if (order_id_c.isEmpty()) {
                    orderIdEditText.setError("Empty");
                } else if (order_id_c.length() > 4) {
                    orderIdEditText.setError("Less then 4");
                } else {

                    // Manual entry is checked against the last four characters of the order id
                    String orderId = ORDER_ID;
                    // Requires ORDER_ID to have at least four characters, since a shorter id makes
                    // substring throw. For example, order id "A1B2C3" gives "B2C3", which matches
                    // the typed "b2c3".
                    String last = orderId.substring(orderId.length() - 4);

                    // Only a match triggers verification, sent with the full order id as the value
                    // and type "qr". A mismatch shows no feedback.
                    if (last.equalsIgnoreCase(order_id_c)) {
                        type = "qr";
                        verifyOrder(orderId, type);
                    }
                }
            }
        });
        cross = findViewById(R.id.iv_cancel);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnPackageActivity.this.finish();
            }
        });
        qr_done = findViewById(R.id.iv_done_qr);
        sign_done = findViewById(R.id.iv_done_signature);

        orderIdEditText = findViewById(R.id.et_order_id);

        dynamic_text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the lowercased label: "Signature" opens SignatureActivity with
                // request code 11, "Mark as Returned" closes the screen, and any other text does
                // nothing. The label texts set in orderVerified must stay in step with these
                // comparisons.
                if (dynamic_text_view.getText().toString().toLowerCase().equals("signature")) {
                    final Intent intent = new Intent(ReturnPackageActivity.this, SignatureActivity.class);
                    startActivityForResult(intent, 11);
                } else if (dynamic_text_view.getText().toString().toLowerCase().equals("mark as returned")) {
                    finish();
                }
            }
        });
        ScannedCodeDelegate = new VerifyPickUpOrderInterface() {
            @Override
            public void orderVerified(boolean status) {
                // When a "qr" check succeeds, the scanner is hidden, step one is greyed out as
                // done and the signature step opens. When a "sign" check succeeds, the button
                // moves to the final "Mark as Returned" action.
                if (status) {
                    if (type.equals("qr")) {

                        qr_code_text.setVisibility(View.GONE);
                        qr_done.setVisibility(View.VISIBLE);
                        scanner_rl.setVisibility(View.GONE);
                        sign_layout.setVisibility(View.VISIBLE);
                        qr_code_heading.setText("1. Scanned QR Code");
                        qr_code_heading.setTextColor(getResources().getColor(R.color.semi_grey));
                        dynamic_text_view.setText("Signature");
                        dynamic_text_view.setVisibility(View.VISIBLE);
                    } else if (type.equals("sign")) {
                        dynamic_text_view.setEnabled(true);
                        Toast.makeText(ReturnPackageActivity.this, "Signature Submitted!", Toast.LENGTH_SHORT).show();
                        dynamic_text_view.setText("Mark as Returned");
                        dynamic_text_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A rejected scan resets scanned_once, shows the retake button and warning,
                    // and vibrates for 500 ms. It also shakes the warning sideways through
                    // shrinking pixel offsets, from 25 down to 6, settling at 0 over the same 500
                    // ms.
                    if (type.equals("qr")) {
                        scanned_once = false;
                        re_take.setVisibility(View.VISIBLE);
                        false_qr_code_warning.setText(getResources().getString(R.string.wrong_qr_codeWarning_drop_off));
                        false_qr_code_warning.setVisibility(View.VISIBLE);
                        // The try block absorbs any failure to vibrate, such as getSystemService
                        // returning no vibrator.
                        try {
                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            vibrator.vibrate(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ObjectAnimator.ofFloat(false_qr_code_warning, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
                    } else if (type.equals("sign")) {
                        // A rejected signature restores the Signature button so the user can sign
                        // again.
                        dynamic_text_view.setText("Signature");
                        dynamic_text_view.setVisibility(View.VISIBLE);
                        Toast.makeText(ReturnPackageActivity.this, "Signature submission faild! Try again", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any type other than "qr" or "sign" falls back to the generic error
                        // message.
                        Toast.makeText(ReturnPackageActivity.this, "" + Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        setTypeFace();
    }

    /**
     * Loads each typeface only while its field is still null and applies it only if loading
     * produced a face. It reads views found in init, so init calls it last.
     */
    public void setTypeFace() {
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }

        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }

        if (semiBoldSpartanMBTypeface == null) {
            semiBoldSpartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.SEMI_BOLD_FONT_PATH);
        }

        if (spartanMBTypeface != null) {
            qr_code_text.setTypeface(spartanMBTypeface);
        }

        if (spartanMBBoldTypeface != null) {
            title.setTypeface(spartanMBBoldTypeface);
            ref.setTypeface(spartanMBBoldTypeface);
            false_qr_code_warning.setTypeface(spartanMBTypeface);

        }

        if (semiBoldSpartanMBTypeface != null) {
            dynamic_text_view.setTypeface(semiBoldSpartanMBTypeface);
            signature_heading.setTypeface(semiBoldSpartanMBTypeface);
            qr_code_heading.setTypeface(semiBoldSpartanMBTypeface);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code, against 11. The signature arrives as
        // encoded image bytes in the "byteArray" extra. decodeByteArray returns null for bytes it
        // cannot decode, which leads to the retry branch.
        if (resultCode == 11) {
            Bitmap bmp = BitmapFactory.decodeByteArray(data.getByteArrayExtra("byteArray"), 0, data.getByteArrayExtra("byteArray").length);
            if (bmp != null) {
                signature_heading.setTextColor(getResources().getColor(R.color.semi_grey));
                signature_heading.setText("2. Signature");
                image_layout.setVisibility(View.VISIBLE);
                sign_done.setVisibility(View.VISIBLE);
                sign_bitmap.setImageBitmap(bmp);
                dynamic_text_view.setVisibility(View.GONE);
                // type is set to "sign" before verifyOrder so the callback answers the signature
                // step. The string from ImageUtil.convert is sent in place of a code value.
                type = "sign";
                String sign_base64 = ImageUtil.convert(bmp);
                verifyOrder(sign_base64, type);
                Log.d("Signature", "not null");
            } else {
                Toast.makeText(this, "Try Again!", Toast.LENGTH_SHORT).show();
                dynamic_text_view.setText("Signature");
                Log.d("Signature", "null");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 321, a toast appears when the result is empty or the first permission
        // is denied; a grant takes no action. Case 321 is the last case, so the switch ends
        // without a break.
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                return;
            case 321:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                }else{
                    Toast.makeText(getApplicationContext(), "Must Grant Permission To Share!", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * The value may be a scanned code, a typed order id or the signature string, depending on
     * type; the order id always comes from the static ORDER_ID. The outcome returns through
     * ScannedCodeDelegate.
     */
    public void verifyOrder(String qr_code, String type) {
        mDsPartnerRepository.verifyReturnOrder(ScannedCodeDelegate, ORDER_ID, qr_code, type);
    }

    /**
     * Restarts the preview after a capture. For Pic_type "ID", only the callback's camera
     * restarts. Otherwise that camera is stopped and restarted, and mCamera is restarted as well.
     */
    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (Pic_type.equals("ID")) {
                camera.startPreview();
            } else {
                camera.stopPreview();
                camera.startPreview();
                mCamera.startPreview();

            }
        }
    };

    /**
     * Returns null when external storage is not mounted. Otherwise it creates the "GUI" directory
     * under external storage if it is missing, and returns temp.jpg inside it. Every call
     * therefore points at the same file.
     */
    private static File getOutputMediaFile() {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return null;
        }

        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory() + File.separator
                        + "GUI");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        return new File(mediaStorageDir, "temp.jpg");
    }

    @Override
    public void onBarcodeScanned(Barcode barcode) {
        // Sets type before verifying so the callback treats the answer as the scan step; the
        // barcode's display value is sent as the code.
        type = "qr";
        verifyOrder(barcode.displayValue.toString(), type);
    }

    @Override
    public void onBarcodeScanningFailed(String message) {
    }

    @Override
    public void onBarcodesScanned(List<Barcode> barcode) {

    }
}
