/*
 * Lets the user correct the saved address of the customer on one order (the "order_id" extra) and
 * then photograph the drop-off point. On launch, getAddressTask resolves order, then customer,
 * then that customer's updated address id, then the address row, off the main thread, while the
 * map loads asynchronously. Both onMapReady and the task's onPostExecute check the other's result,
 * so whichever finishes last fills the fields and centres the map. Saving writes the coordinates
 * from Prefs and the typed street fields, opens the camera, stores the encoded photo on the order
 * with a force-drop-off flag, and returns result 101 to the caller.
 */
package co.cyrevex.partner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Dao.AddressDao;
import co.cyrevex.partner.Dao.CustomerDao;
import co.cyrevex.partner.Dao.OrderDao;
import co.cyrevex.partner.Database.DsPartnerDatabase;
import co.cyrevex.partner.Entities.AddressTable;
import co.cyrevex.partner.Entities.CustomerTable;
import co.cyrevex.partner.Entities.OrderTable;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;

public class AddressActivity extends AppCompatActivity implements OnMapReadyCallback {
    private TextInputLayout til_HouseNo, til_suit, til_search;
    private SupportMapFragment frag;
    private TextView tv_done, tvBack, tvDoneAddressLbl;
    private ImageView back;
    public GoogleMap mMap;
    private EditText et_search_place, et_houseNo, et_suit;
    /**
     * The database and the three DAOs stay null until getAddressTask's background step assigns
     * them, and every later write depends on that.
     */
    private DsPartnerDatabase database;
    private CustomerDao customerDao;
    private AddressDao addressDao;
    private OrderDao orderDao;
    AddressTable addressTable;

    /* Coordinates saved with the updated address */
    double lat = 0, lng = 0;
    /**
     * Passed to setResult once the drop-off picture has been handled.
     */
    private static final int RESULT_DROP_OFF_UPDATED = 101;
    Bitmap bt_mp;

    Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        init();
    }

    public void init() {
        prefs = new Prefs(this);
        // Starting the task before the views are looked up works because onPostExecute runs on the
        // main thread only after onCreate returns.
        new getAddressTask().execute("");
        back = findViewById(R.id.back);
        tvBack = findViewById(R.id.tvBack);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvDoneAddressLbl = findViewById(R.id.tvDoneAddressLbl);
        tvDoneAddressLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDoneAddress();
            }
        });
        til_search = findViewById(R.id.til_search);
        til_suit = findViewById(R.id.til_suit);
        til_HouseNo = findViewById(R.id.til_HouseNo);
        et_houseNo = findViewById(R.id.et_houseNo);
        et_suit = findViewById(R.id.et_suit);
        frag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        tv_done = findViewById(R.id.tv_done);
        et_search_place = findViewById(R.id.et_search_place);
        et_houseNo.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
        et_suit.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
        /* Map Task started*/
        frag.getMapAsync(this);

        /* config keyboard with done button*/
        et_search_place.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);

        // Setting all actions
        setupListeners();

    }

    private void setupListeners() {
        // set hints when the fields gain focus
        /* houseNo editText click on it */
        et_houseNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The hint is set only when a field gains focus; losing focus leaves the
                    // current hint in place.
                    til_HouseNo.setHint("House/Building No.");

                }
            }
        });

        /* Suit EditText Onclicked/FocusChange*/
        et_suit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    til_suit.setHint("Apt/Suite/Floor (optional)");
                }
            }
        });

        /*suit on editor action done*/
        et_suit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // A prompt hint appears only when the field is still empty on Done.
                    if (et_suit.getText().toString().equals("")) {
                        til_suit.setHint("Enter apt/Suite/Floor");
                    }
                    Utils.hideKeyBoard(AddressActivity.this);

                }
                return false;
            }
        });

        /* House Building no editor action Done*/
        et_houseNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (et_houseNo.getText().toString().equals("")) {
                        til_HouseNo.setHint("House/Building No.");
                    }
                    Utils.hideKeyBoard(AddressActivity.this);
                }
                return false;
            }
        });

        /* Search Place editor action Done*/
        et_search_place.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Utils.hideKeyBoard(AddressActivity.this);
                }
                return false;
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // This second registration replaces the editor-action listener set above, so on Done this
        // one runs and clears focus.
        et_suit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    et_suit.clearFocus();
                    Utils.hideKeyBoard(AddressActivity.this);
                }
                return false;
            }
        });

        // This also replaces the earlier listener on et_houseNo.
        et_houseNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    et_houseNo.clearFocus();
                    Utils.hideKeyBoard(AddressActivity.this);
                }
                return false;
            }
        });

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDoneAddress();
            }
        });

    }

    private void onClickDoneAddress() {
        // Only the area field is required; house number and suite may stay empty.
        if (et_search_place.getText().toString().trim().isEmpty()) {
            et_search_place.setError("Set Area");
            et_search_place.requestFocus();
        } else {
            // Both pref keys must hold numeric text here, because Double.valueOf rejects empty
            // text. They are read whether or not the map has loaded, since it only shows them.
            lat = Double.valueOf(prefs.getValue("latitude", ""));
            lng = Double.valueOf(prefs.getValue("longitude", ""));
            // The task writes on a background thread and then prompts for the picture.
            new updateAddressTask().execute("");
        }

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // With gestures off, the map only displays a position; the saved coordinates come from
        // Prefs, not from the map.
        mMap.getUiSettings().setAllGesturesEnabled(false);
        // A latitude or longitude of exactly 0 counts as unset. If the address has not loaded yet,
        // getAddressTask does this work instead.
        if (addressTable != null && (addressTable.getLatitude() != 0 && addressTable.getLongitude() != 0)) {
            setAddressFields();
            addPinOnMap();
        }


    }

    public void addPinOnMap() {
        if (mMap != null) {
            // Centres on the coordinates stored in Prefs, not those on the address row, so both
            // keys must hold numeric text. No marker is added; clear() removes any existing
            // overlays before the camera moves to zoom 15.
            LatLng latLng = new LatLng(Double.valueOf(prefs.getValue("latitude", "")),
                    Double.valueOf(prefs.getValue("longitude", "")));
            Log.d("map", "map is not null, going to set pin");
            mMap.clear();
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 15);
            mMap.animateCamera(update);
        } else {
            Log.d("map", "map is null");
        }
    }

    private void setAddressFields() {
        et_search_place.setText(addressTable.getStreet());
        et_suit.setText(addressTable.getApartNo());
        et_houseNo.setText(addressTable.getHouse_building_no());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // picture of the drop-off point returned by the camera
        if (requestCode == 1122 && data != null && data.getExtras() != null) {
            bt_mp = (Bitmap) data.getExtras().get("data");
            String base64_image = Utils.encodeImage(bt_mp);
            new updateDropoffPictureTask().execute(base64_image);

        }
    }

    public class updateDropoffPictureTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // An empty or null image skips both writes, but onPostExecute still sets the result
            // and finishes.
            if (strings[0] != null && !strings[0].equals("")) {
                orderDao.updateDropoffPicture(strings[0], getIntent().getStringExtra("order_id"));
                orderDao.updateForceDropOffFlag(true, getIntent().getStringExtra("order_id"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Intent intent = new Intent();
            // The caller gets code 101 with an empty intent whether or not anything was written.
            setResult(RESULT_DROP_OFF_UPDATED, intent);
            finish();
        }
    }

    public class getAddressTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // These assignments happen on the worker thread, and the later save tasks rely on
            // them.
            database = DsPartnerDatabase.getDatabase(AddressActivity.this);
            customerDao = database.mCustomerDao();
            orderDao = database.mOrderDao();
            addressDao = database.mAddressDao();
            // The lookup chain runs from the order to its customer id, then to that customer's
            // updated address id, and finally to the address row.
            OrderTable table = orderDao.getOrderByOrderId(getIntent().getStringExtra("order_id"));
            CustomerTable customerTable = customerDao.getCustomer(table.getCustomerId());
            addressTable = addressDao.getAddress(customerTable.getUpdatedAddressId());
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // If the map is not ready yet, onMapReady fills the fields later. Unlike onMapReady,
            // this path does not require nonzero coordinates.
            if (addressTable != null && addressDao != null && mMap != null) {
                setAddressFields();
                addPinOnMap();
            }
        }
    }

    public class updateAddressTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // If either coordinate is 0 or the address never loaded, nothing is written, yet
            // onPostExecute still asks for a picture.
            if (lat != 0 && lng != 0 && addressDao != null && addressTable != null) {
                addressDao.updateLatLng(lat, lng, addressTable.getAddressId());
                addressDao.updateStreetAddress(et_search_place.getText().toString().trim(),
                        et_suit.getText().toString().trim(), et_houseNo.getText().toString().trim(),
                        addressTable.getAddressId());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Toast.makeText(AddressActivity.this, "Take Picture of DropOff Point", Toast.LENGTH_LONG).show();
            // Without camera permission, a message is shown and the activity stays open with the
            // address already saved.
            if (Utils.checkCameraPermission(AddressActivity.this)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 1122);
            } else {
                Toast.makeText(AddressActivity.this, "Need Camera Permission ...", Toast.LENGTH_LONG).show();
            }
        }
    }


}
