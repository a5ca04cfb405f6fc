/*
 * Shows the signed-in partner's profile and lets the user edit it, deactivate the account and
 * replace the profile photo. onCreateView calls init, which builds the views and listeners, then
 * getProfile fetches the profile with the stored auth token; the callback caches every field in
 * Prefs through saveProfile and fills the views through populateProfileData. Tapping a text field
 * opens UpdateProfileActivity with request code 15, and a result code of 15 refills the views from
 * Prefs, so Prefs is the state shared by the fetch, the editor round trip and the upload task.
 * Photos come from the cropper, camera or gallery, are shown at once in this fragment and in
 * HomeActivity's drawer, and are posted to the server by UploadImageTask.
 */
package co.cyrevex.partner.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.DeActivateProfileInterface;
import co.cyrevex.partner.Interfaces.ProfileInterface;
import co.cyrevex.partner.PhoneNumberActivity;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Tasks.GetProfileTask;
import co.cyrevex.partner.Tasks.ProfileDeActivateTask;
import co.cyrevex.partner.UpdateProfileActivity;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.ImageUtil;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.Profile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.rimoto.intlphoneinput.Country;
import net.rimoto.intlphoneinput.IntlPhoneInput;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {
    /**
     * Static, so it points at the view from the most recently created instance; init also makes it
     * the tap target that starts deactivation.
     */
    public static TextView account_status;
    private Context mContext;
    RelativeLayout profile;

    EditText fullname, email, dob;

    Typeface spartanMBBoldTypeface, spartanMBTypeface;
    private String selectedImagePath;
    /**
     * Request codes matched in onActivityResult; they must stay different from 15, which this
     * fragment uses for UpdateProfileActivity.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private String userChoosenTask;
    /**
     * One intent is reused by every field listener, so extras pile up across launches: after the
     * name field has been opened, a later launch for "email" still carries first_name and
     * last_name. Only field_name is overwritten each time, and it tells the editor which field to
     * show.
     */
    public Intent goToUpdateProfile;
    Prefs prefs;

    IntlPhoneInput number;
    IntlPhoneInput.myFocusListeners focus_listener;
    TextView country_code;
    ImageView pic;
    EditText address;
    /**
     * Filled by getCountries in init; getCountryFromCode walks this list, so it must be loaded
     * before any lookup.
     */
    ArrayList<Country> countries;
    /**
     * Can be null when no country matches the stored dial code.
     */
    Country mSelectedCountry;
    ProfileInterface profileInterface;
    DeActivateProfileInterface deactive_profile_delegate;
    /**
     * Set only by setImageData; UploadImageTask.onPostExecute reads it to refresh the drawer
     * picture.
     */
    Uri img_uri;
    TextView accounte_status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // init must run before getProfile because the fetch callback writes into the views and
        // Prefs that init sets up.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        init(view);
        // Keeps this fragment instance, and with it the listener objects and cached typefaces,
        // across configuration changes.
        setRetainInstance(true);
        getProfile();
        return view;
    }

    public void init(View view) {
        // The application context is kept for UploadImageTask's toasts, which are shown after the
        // request completes.
        mContext = getActivity().getApplicationContext();
        prefs = new Prefs(getActivity());

        profile = (RelativeLayout) view.findViewById(R.id.profile);

        // Loads countries first; the getCountryFromCode call a few steps below depends on the
        // list.
        getCountries(getActivity());

        // Gaining focus on the phone input opens the editor with the stored dial code (default
        // "+1") and number (default "") instead of allowing inline editing.
        focus_listener = new IntlPhoneInput.myFocusListeners() {
            @Override
            public void gotFocus() {
                goToUpdateProfile.putExtra("field_name", "number");
                goToUpdateProfile.putExtra("country_code", prefs.getValue("country_code", "+1"));
                goToUpdateProfile.putExtra("phone_number", prefs.getValue("phone_number", ""));
                startActivityForResult(goToUpdateProfile, 15);
            }

            @Override
            public void lostFocus() {
            }
        };

        profileInterface = new ProfileInterface() {
            @Override
            public void getProfile(Profile profile, String success, String message) {
                // Three cases: a profile with a null success string is cached and shown; a
                // non-null success string is shown as a toast even when a profile came back;
                // otherwise the generic error message is shown.
                if (profile != null && success == null) {
                    saveProfile(prefs, profile);
                    populateProfileData(profile);
                } else
                    if (success != null) {
                        // The callback can arrive after the fragment has left its activity, and
                        // then no toast is shown.
                        if(getActivity() != null)
                        Toast.makeText(getActivity(), "" + success, Toast.LENGTH_SHORT).show();
                    } else {
                        if(getActivity() != null)
                        Toast.makeText(getActivity(), "" + Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                    }
            }

            @Override
            public void updateProfile(Profile profile, String status) {

            }
        };

        deactive_profile_delegate = new DeActivateProfileInterface() {
            @Override
            public void profileDeactivated(boolean success) {
                // On success all stored values, including auth_token, are wiped, and the host
                // activity is finished after the phone-number screen opens, so the user starts
                // sign-in again.
                if (success) {
                    prefs.clear();
                    Intent intent = new Intent(getActivity(), PhoneNumberActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else
                    Toast.makeText(getActivity(), Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
            }
        };

        // Built once here; the focus listeners above only use it after focus events, by which time
        // it is set.
        goToUpdateProfile = new Intent(getActivity(), UpdateProfileActivity.class);

        fullname = (EditText) view.findViewById(R.id.et_full_name);
        number = (IntlPhoneInput) view.findViewById(R.id.et_phone_number);
        // Focus is cleared before the listener is attached on the next line.
        number.removeFocusAndCursor();
        number.setListener(focus_listener);
        country_code = (TextView) view.findViewById(R.id.tv_profile_country_code);

        // Without a stored code the lookup uses "+1", which getCountryFromCode resolves to the
        // United States entry.
        mSelectedCountry = getCountryFromCode(prefs.getValue("country_code", "+1"));
        number.setCustomCountry(mSelectedCountry);

        email = (EditText) view.findViewById(R.id.et_email);
        dob = (EditText) view.findViewById(R.id.et_dob);

        // These fields act as buttons: focus opens the editor, and onActivityResult clears focus
        // afterwards so that another tap fires this listener again.
        fullname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    goToUpdateProfile.putExtra("field_name", "name");
                    goToUpdateProfile.putExtra("first_name", prefs.getValue("first_name", ""));
                    goToUpdateProfile.putExtra("last_name", prefs.getValue("last_name", ""));
                    startActivityForResult(goToUpdateProfile, 15);
                }
            }
        });

        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    goToUpdateProfile.putExtra("field_name", "email");
                    goToUpdateProfile.putExtra("email", prefs.getValue("email", ""));
                    startActivityForResult(goToUpdateProfile, 15);
                }
            }
        });

        dob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    goToUpdateProfile.putExtra("field_name", "dob");
                    goToUpdateProfile.putExtra("dob", prefs.getValue("dob", ""));
                    startActivityForResult(goToUpdateProfile, 15);
                }
            }
        });
        account_status = (TextView) view.findViewById(R.id.account_status);
        // Adds the underline flag to the existing paint flags so the status text reads as a link.
        account_status.setPaintFlags(account_status.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        pic = (ImageView) view.findViewById(R.id.iv_profile_pic);
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectImageClick();
            }
        });

        account_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs at once on tap with the stored auth token; the outcome goes to
                // deactive_profile_delegate.
                new ProfileDeActivateTask(deactive_profile_delegate).execute(Constants.SERVER_URL + "deactivate_profile", prefs.getValue("auth_token", ""));
            }
        });

        setTypeFace();
    }

    /**
     * Each typeface is created from assets only once per instance and then kept in its field; only
     * the regular face is applied to these fields.
     */
    public void setTypeFace() {
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.BOLD_FONT_PATH);
        }
        if (spartanMBTypeface != null) {
            fullname.setTypeface(spartanMBTypeface);
            number.setTypeFace(spartanMBTypeface);
            email.setTypeface(spartanMBTypeface);
            dob.setTypeface(spartanMBTypeface);
            account_status.setTypeface(spartanMBTypeface);
        }
    }

    /**
     * Parses the raw countries JSON into Country objects of name, iso2 and integer dialCode. A
     * malformed entry is skipped after printing its stack trace, and a JSON array that fails to
     * parse leaves the list empty. The result is stored in the countries field as well as
     * returned.
     */
    public ArrayList<Country> getCountries(Context c) {
        ArrayList<Country> countries = new ArrayList<>();
        try {
            JSONArray countriesArray = new JSONArray(getJsonFromRaw(c, R.raw.countries));
            for (int i = 0; i < countriesArray.length(); i++) {
                try {
                    JSONObject c1 = (JSONObject) countriesArray.get(i);
                    Country country = new Country(c1.getString("name"), c1.getString("iso2"), c1.getInt("dialCode"));
                    countries.add(country);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        this.countries = countries;
        return countries;
    }

    /**
     * Reads the whole resource into a buffer sized by available() and decodes it as UTF-8; it
     * returns null when reading throws an IOException.
     */
    private static String getJsonFromRaw(Context context, int resID) {
        String json;
        try {
            InputStream is = context.getResources().openRawResource(resID);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Compares "+" plus each dial code with the given text, so "+44" matches a country whose
     * dialCode is 44. Several entries share dial code 1, so for "+1" only the one named "united
     * states" (in any letter case) is returned and the others are passed over. Returns null when
     * nothing matches, for example a code written without the plus sign.
     */
    public Country getCountryFromCode(String code) {
        for (int i = 0; i < countries.size(); i++) {
            if (("+" + countries.get(i).getDialCode()).equals(code)) {
                if (code.equals("+1")) {//for dialcode = 1
                    if (countries.get(i).getName().toLowerCase().equals("united states")) {
                        return countries.get(i);
                    }
                } else {
                    return countries.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Static so it can be called with any activity; clearing focus before hiding also stops
     * focus-driven listeners from staying armed on that view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        view.clearFocus();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Handles camera and gallery picks on RESULT_OK, handles the editor's return by result code
     * 15, and for every other result hides the keyboard.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA) {
                // The camera path writes a file to external storage, so it runs only when that
                // storage is mounted.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                    onCaptureImageResult(data);
                else
                    Toast.makeText(getActivity(), "Please insert card",
                            Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 15) {
            Log.d("Rq-C", "15");
        }
        // This branch checks the result code, not the request code. The views are refilled from
        // Prefs, while the returned "value" extra is only logged. The "type" extra picks which
        // field loses focus; for example, type "email" clears focus on the email field so the next
        // tap on it opens the editor again.
        if (resultCode == 15) {
            setProfileDataFromPref();
            Log.d("Re", "15");
            Log.d("Profile", "Got Data");
            String type = data.getStringExtra("type");

            if (type.equals("name")) {
                Log.d("name: ", data.getStringExtra("value"));

                fullname.clearFocus();
            } else if (type.equals("email")) {
                Log.d("email: ", data.getStringExtra("value"));

                email.clearFocus();
            } else if (type.equals("number")) {
                Log.d("number: ", data.getStringExtra("value"));

                number.clearFocus();
            } else if (type.equals("address")) {
                Log.d("address: ", data.getStringExtra("value"));

                // address is never looked up from the layout in init.
                address.clearFocus();
            } else if (type.equals("dob")) {
                Log.d("dob: ", data.getStringExtra("value"));

                dob.clearFocus();
            }
        } else {
            Log.d("KeyBoard", "Hide");
            // Also reached by camera and gallery results, because this else pairs with the
            // result-code-15 test above.
            hideKeyboard(getActivity());
        }
    }

    /**
     * Static, so other screens can cache a Profile with it. The auth token is overwritten only
     * when the new one is non-empty, so an empty token from the server keeps the stored one.
     * Concatenating with "" turns a null field into the text "null"; for example, a null email is
     * stored as "null".
     */
    public static void saveProfile(Prefs prefs, Profile profile) {
        if (!profile.getAuth_token().equals(""))
            prefs.setValue("auth_token", "" + profile.getAuth_token());

        prefs.setValue("first_name", "" + profile.getFirst_name());
        prefs.setValue("last_name", "" + profile.getLast_name());
        prefs.setValue("phone_number", "" + profile.getPhone_number());
        prefs.setValue("country_code", "" + profile.getCountry_code());
        prefs.setValue("email", "" + profile.getEmail());
        prefs.setValue("dob", "" + profile.getDate_of_birth());
        prefs.setValue("street", "" + profile.getAddress().getStreet());
        prefs.setValue("city", "" + profile.getAddress().getCity());
        prefs.setValue("state", "" + profile.getAddress().getState());
        prefs.setValue("zip", "" + profile.getAddress().getZip());
        prefs.setValue("img_url", "" + profile.getImg_url());
        // Coordinates are stored as their String.valueOf text.
        prefs.setValue("profile_longitude", String.valueOf(profile.getAddress().getLongitude()));
        prefs.setValue("profile_latitude", String.valueOf(profile.getAddress().getLatitude()));

        // Document URLs are stored through toString(), without the "" concatenation used above.
        prefs.setValue("dl_front", profile.getLisence_front_url().toString());
        prefs.setValue("dl_back", profile.getLisence_back_url().toString());
        prefs.setValue("reg_book", profile.getReg_book_url().toString());

        // Counts, status and flags go through the typed setters, so readers must use the matching
        // typed getters.
        prefs.setInt("shipped_order_count", profile.getShipped_order_count());
        prefs.setValue("rating", String.valueOf(profile.getRating()));
        prefs.setInt("status", profile.getStatus());
        prefs.setBool("is_docs_completed", profile.isIs_docs_completed());
        prefs.setBool("is_active", profile.isIs_active());
        prefs.setBool("is_online", profile.isIs_online());
        prefs.setBool("is_sms_active", profile.isIs_sms_active());
        prefs.setValue("first_job_date", "" + profile.getFirst_job_date());

        // Bank fields are stored as returned, without the "" concatenation.
        prefs.setValue("account_title", profile.getAccount_title());
        prefs.setValue("account_number", profile.getAccount_number());
        prefs.setValue("routing_number", profile.getRouting_number());
        prefs.setValue("bank_name", profile.getBank_name());
    }

    /**
     * Fills the views from a freshly fetched profile. The dial code shown is the one the country
     * lookup reads, so the phone input's country always follows the displayed code.
     */
    public void populateProfileData(Profile profile) {
        fullname.setText(profile.getFirst_name() + " " + profile.getLast_name());
        dob.setText("" + profile.getDate_of_birth());
        email.setText("" + profile.getEmail());

        // An empty code shows "+1", which then resolves to the United States entry.
        if (profile.getCountry_code().equals(""))
            country_code.setText("+1");
        else
            country_code.setText("" + profile.getCountry_code());

        mSelectedCountry = getCountryFromCode(country_code.getText().toString());
        number.setCustomCountry(mSelectedCountry);

        number.setRawText(profile.getPhone_number());

        // No request is made for an empty URL. thumbnail(0.5f) shows a half-size preview first,
        // and DiskCacheStrategy.ALL caches both the source and the resized result.
        if (!profile.getImg_url().equals("")) {
            try {
                Glide.with(this)
                        .load(profile.getImg_url())
                        .thumbnail(0.5f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(pic);
            } catch (Exception e) {
                Log.d("Profile Glide Exception", "Exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * The URL is the server base plus "get_driver_profile"; the result arrives in
     * profileInterface.
     */
    public void getProfile() {
        new GetProfileTask(profileInterface).execute(Constants.SERVER_URL + "get_driver_profile",
                prefs.getValue("auth_token", ""));
    }

    /**
     * Refills the fields from Prefs after the editor returns, and also updates the drawer's
     * username in HomeActivity when that view exists, so both show the same name.
     */
    public void setProfileDataFromPref() {
        fullname.setText(prefs.getValue("first_name", "") + " " + prefs.getValue("last_name", ""));
        if (HomeActivity.tv_username != null)
            HomeActivity.tv_username.setText(prefs.getValue("first_name", "") + " " + prefs.getValue("last_name", ""));
        email.setText(prefs.getValue("email", ""));
        country_code.setText(prefs.getValue("country_code", "+1"));

        number.setCustomCountry(getCountryFromCode(country_code.getText().toString()));
        number.setRawText(prefs.getValue("phone_number", ""));

        dob.setText(prefs.getValue("dob", ""));
    }

    /**
     * Both permission checks run on every click, including Cancel. The choice is recorded in
     * userChoosenTask, and camera or gallery opens only when both checks pass.
     */
    public void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utils.checkPermission(getActivity());
                boolean resultcamera = Utils.checkCameraPermission(getActivity());

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result && resultcamera)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result && resultcamera)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * A missing camera app raises ActivityNotFoundException, which is logged and otherwise
     * ignored.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException ex) {
            Log.e("TAG", "ActivityNotFoundException:" + ex.getMessage());
        }
    }

    /**
     * Any image type, offered through a chooser titled "Select File"; the pick returns under
     * SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Uses the bitmap from the camera's "data" extra, compresses it to JPEG at quality 90 in
     * memory, and writes it to external storage under the current time in milliseconds plus
     * ".jpg". The bitmap is shown here and in the drawer, and the upload starts only if that file
     * now exists. The upload sends ImageUtil.convert of the bitmap, not the file's bytes.
     */
    private void onCaptureImageResult(Intent data) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

        FileOutputStream fo;

        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), thumbnail);
        // Clearing to transparent first removes the previous image before the new drawable is set.
        pic.setImageResource(android.R.color.transparent);
        pic.setImageDrawable(drawable);
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        HomeActivity.drawer_profile_pic.setImageDrawable(drawable);
        if (destination.exists()) {
            selectedImagePath = destination.getPath();
            if (selectedImagePath != null && !selectedImagePath.equals("")) {
                new UploadImageTask().execute(Constants.SERVER_URL + "update_image", prefs.getValue("auth_token", ""), ImageUtil.convert(thumbnail));
            }
        }
    }

    /**
     * Decodes the picked image through the content resolver, shows it here and in the drawer, and
     * uploads it when the intent carries a URI; the resolved file path is kept in
     * selectedImagePath.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bm);
        pic.setImageResource(android.R.color.transparent);
        pic.setImageDrawable(drawable);
        HomeActivity.drawer_profile_pic.setImageDrawable(drawable);
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Uri selectedImageUri = data.getData();

        if (selectedImageUri != null) {
            selectedImagePath = Utils.getPath(getActivity(), selectedImageUri);
            new UploadImageTask().execute(Constants.SERVER_URL + "update_image", prefs.getValue("auth_token", ""), ImageUtil.convert(bm));
        }
    }

    /**
     * Opens the cropper with guidelines, a 1:1 square and a requested 400 by 400 output. It is
     * started against the activity, so the crop result reaches the activity and not this
     * fragment's onActivityResult.
     */
    public void onSelectImageClick() {

        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setActivityTitle(Constants.CROP_ACTIVITY_TITLE)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle(Constants.CROP_ACTIVITY_DONE_TEXT)
                .setRequestedSize(400, 400)
                .setCropMenuCropButtonIcon(R.drawable.ic_launcher)
                .setAspectRatio(1, 1)
                .start(getActivity());
    }

    /**
     * Handles the cropper's request, result and data. On success it shows the cropped URI,
     * remembers it in img_uri for the drawer, decodes it to a bitmap and uploads it; on the
     * cropper's error code it shows the error text.
     */
    public void setImageData(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                img_uri = result.getUri();
                pic.setImageURI(result.getUri());
                String encodedImage = "";
                Bitmap bm = null;
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream is = getActivity().getContentResolver().openInputStream(result.getUri())) {
                    bm = BitmapFactory.decodeStream(is);
                    encodedImage = Utils.encodeImage(bm);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The Utils.encodeImage output only gates the upload; the bytes sent come from
                // ImageUtil.convert, so both a decoded bitmap and a non-empty encoding are needed.
                if (!encodedImage.equals("") && bm != null) {
                    Toast.makeText(getActivity(), "Image Uploading...", Toast.LENGTH_SHORT).show();
                    new UploadImageTask().execute(Constants.SERVER_URL + "update_image", prefs.getValue("auth_token", ""), ImageUtil.convert(bm));
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(getActivity(), "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Takes three string parameters in order: the URL, the auth token and the encoded image. It
     * posts them as a JSON body and returns true only when the response has "success" set to true,
     * in which case the new img_url is also stored in Prefs.
     */
    public class UploadImageTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Raw response text from the last post.
         */
        String server_response;

        @Override
        protected Boolean doInBackground(String... urls) {

            try {
                JSONObject params = new JSONObject();
                params.accumulate("auth_token", urls[1]);
                params.accumulate("file", urls[2]);

                server_response = WebClient.postRequest(urls[0], params);

                // Any response containing "rest_error_code" counts as a failure before JSON
                // parsing is tried.
                if (server_response != null && server_response.contains("rest_error_code")) {
                    // A toast needs the main thread's looper.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "" + Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                        }
                    });
                    return false;
                } else if (server_response != null) {
                    JSONObject jsonObject = new JSONObject(server_response);
                    // A response without "success" counts as a failure, and so does a null
                    // response, which falls through to the final return.
                    if (jsonObject.has("success")) {
                        if (jsonObject.getBoolean("success"))
                            prefs.setValue("img_url", jsonObject.getString("img_url"));

                        return jsonObject.getBoolean("success");
                    } else return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean upload_status) {
            super.onPostExecute(upload_status);
            if (upload_status) {
                if (HomeActivity.drawer_profile_pic != null)
                    HomeActivity.drawer_profile_pic.setImageURI(img_uri);
                Toast.makeText(mContext, "Profile Image Upated", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, "Image Uploading Failed!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
