/*
 * Collects and validates a phone number, asks the server whether it is registered, and opens
 * VerificationActivity set up for login or registration. onCreate stores the caller's "type"
 * extra, and init then loads the country list from a raw JSON resource and defaults the input to
 * +92. init also wires the next button to LoginTask, whose result arrives in loginResultInterface.
 * Typing "*0000#" into the phone field fetches the server list with GetServersTask and shows the
 * dialog built by setUpChangeServerDialogue; its done button saves SELECTED_URL and restarts the
 * app from SplashActivity. A country picked in CountryListActivity returns through
 * onActivityResult.
 */
package co.cyrevex.partner;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.Adapters.ServerAdapter;
import co.cyrevex.partner.Interfaces.ExistingNumberInterface;
import co.cyrevex.partner.Interfaces.LoginResultInterface;
import co.cyrevex.partner.Interfaces.ServersInterface;
import co.cyrevex.partner.Tasks.GetServersTask;
import co.cyrevex.partner.Tasks.LoginTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.ActivationModel;
import co.cyrevex.partner.models.Server;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.rimoto.intlphoneinput.Country;
import net.rimoto.intlphoneinput.IntlPhoneInput;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberActivity extends AppCompatActivity {

    ImageView logo;
    TextView tv_number_label;
    TextView tv_phone_text;
    TextView heading;
    ImageView next;
    IntlPhoneInput editText_phone;
    TextView phoneWarning;
    EditText country_code;
    /**
     * Static, so it keeps the last value across instances: an Intent without a "type" extra reuses
     * it, and any value other than "signin" is treated as sign-up.
     */
    public static String type = "";
    Intent goToVerification;
    LinearLayout content_layout;
    Animation myAnim;
    ImageView back_button;
    ProgressBar progressBar;

    ExistingNumberInterface delegate;
    LoginResultInterface loginResultInterface;

    IntlPhoneInput.myFocusListeners focus_listener;
    IntlPhoneInput.TextChangeInterface textChangeInterface;

    /**
     * The country shown in the phone input; it is null when getCountryFromCode finds no match.
     */
    Country mSelectedCountry;
    /**
     * Filled by getCountries and searched by getCountryFromCode, so it must be loaded before any
     * lookup.
     */
    ArrayList<Country> countries;
    TextView done;

    Typeface spartanMBBoldTypeface, spartanMBTypeface;

    InputMethodManager inputMethodManager;

    Dialog changeServerdialogue;
    ArrayList<Server> list_of_servers;

    ServerAdapter serverAdapter;
    RecyclerView rv_servers;
    /**
     * Keeps a second server list from opening the dialog while it is already showing; the dismiss
     * listener clears it.
     */
    public static boolean showed_once = false;

    /**
     * Server chosen in the change-server dialog; an empty value means nothing was picked.
     */
    public static String SELECTED_URL = "";
    Prefs prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        init();
        // Runs after init, so the done text can use the bold face that init loaded, and rv_servers
        // exists before any server list can arrive.
        setUpChangeServerDialogue();

    }


    public void init() {
        prefs = new Prefs(this);
        back_button = (ImageView) findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        myAnim = AnimationUtils.loadAnimation(PhoneNumberActivity.this, R.anim.bounce);
        // Called when LoginTask finishes: it hides the spinner, re-enables next, and on a non-null
        // result builds the verification Intent; a null result keeps the user on this screen with
        // no message.
        loginResultInterface = new LoginResultInterface() {
            @Override
            public void isNumberExist(ActivationModel activationModel) {

                progressBar.setVisibility(View.GONE);
                Utils.setEnabled(next, true);
                if (activationModel != null) {

                    goToVerification = new Intent(PhoneNumberActivity.this, VerificationActivity.class);

                    // Formatted as the selected country code, a space, then the national number.
                    goToVerification.putExtra("formatted_number", editText_phone.getSelectedCountryCode() + " " + editText_phone.getPhoneNumber().getNationalNumber());
                    goToVerification.putExtra("phone_number", editText_phone.getNumber().toString());
                    // Error code 0 means the number is already registered, so it logs in and warns
                    // a sign-up attempt; 4 means the number is new, so it registers; any other
                    // code only shows the generic error and adds no "key" extra.
                    if (activationModel.getError_code() == 0) {
                        if (!type.equals("signin")) {
                            Toast.makeText(PhoneNumberActivity.this, "You are already registered", Toast.LENGTH_SHORT).show();

                        }
                        goToVerification.putExtra("key", "login");
                    } else if (activationModel.getError_code() == 4) {

                        goToVerification.putExtra("key", "register");
                    } else {
                        Toast.makeText(PhoneNumberActivity.this, "" + Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();

                    }

                    // The verification screen opens only when the server reports the SMS as sent,
                    // whatever the error code was.
                    if (activationModel.isSms_sent()) {
                        startActivity(goToVerification);

                    } else {
                        Toast.makeText(PhoneNumberActivity.this, "Code wasn't sent, Try Again", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        };
        // Must run before the +92 lookup below, because getCountryFromCode reads the countries
        // field that this call fills.
        getCountries(PhoneNumberActivity.this);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar_SignIn);
        focus_listener = new IntlPhoneInput.myFocusListeners() {
            @Override
            public void gotFocus() {
            }

            @Override
            public void lostFocus() {
            }
        };

        textChangeInterface = new IntlPhoneInput.TextChangeInterface() {
            @Override
            public void onTextChange(String text) {
                // Only an exact match of the whole field text triggers the hidden server list.
                if (text.equals("*0000#")) {

                    new GetServersTask(new ServersInterface() {
                        @Override
                        public void getServers(ArrayList<Server> list_of_servers, String error_msg) {
                            // A list is used only if it is non-null, non-empty and came with no
                            // error message; otherwise the server's message, or the generic one
                            // when there is none, is shown.
                            if (list_of_servers != null && list_of_servers.size() > 0 && error_msg == null) {

                                if (!showed_once) {
                                    // Copies the entries into a new list that this activity holds
                                    // for the adapter.
                                    PhoneNumberActivity.this.list_of_servers = new ArrayList<>();

                                    for (int i = 0; i < list_of_servers.size(); i++) {
                                        PhoneNumberActivity.this.list_of_servers.add(list_of_servers.get(i));
                                    }

                                    // The adapter also receives the saved "server" preference,
                                    // which defaults to the live server URL.
                                    serverAdapter = new ServerAdapter(PhoneNumberActivity.this, PhoneNumberActivity.this.list_of_servers, prefs.getValue("server", "" + Constants.LIVE_SERVER_URL));
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PhoneNumberActivity.this);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rv_servers.setLayoutManager(linearLayoutManager);
                                    rv_servers.setAdapter(serverAdapter);
                                    changeServerdialogue.show();
                                    showed_once = true;

                                }
                            } else {
                                if (error_msg != null) {
                                    Toast.makeText(PhoneNumberActivity.this, "" + error_msg, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PhoneNumberActivity.this, "" + Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    }).execute(Constants.SERVER_URL + "available_servers");


                }
            }
        };
        editText_phone = (IntlPhoneInput) findViewById(R.id.et_username);
        editText_phone.setListener(focus_listener);
        editText_phone.setTextListener(textChangeInterface);
        country_code = (EditText) findViewById(R.id.et_countryCode);
        // +92 is the default country, looked up in the list loaded above.
        mSelectedCountry = getCountryFromCode("+92");
        country_code.setText("+92");

        editText_phone.setCustomCountry(mSelectedCountry);


        // Opens the country picker; the chosen dial code comes back through onActivityResult.
        country_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PhoneNumberActivity.this, CountryListActivity.class);
                startActivityForResult(i, 11);
            }
        });


        phoneWarning = (TextView) findViewById(R.id.tv_phoneWarning);

        heading = (TextView) findViewById(R.id.tv_heading);
        if (type.equals("signin")) {
            heading.setText("Sign In");
        } else {
            heading.setText("Sign Up");

        }
        tv_number_label = (TextView) findViewById(R.id.tv_label);

        tv_phone_text = (TextView) findViewById(R.id.tv_PhoneText);
        if (type.equals("signin")) {
            tv_phone_text.setText("Enter your mobile number below and get 4 digit code to verify your account");
        } else {
            tv_phone_text.setText("Enter your mobile number below and get 4 digit code to create your account");
        }
        next = (ImageView) findViewById(R.id.iv_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Handles three cases: an empty field, a number the input library accepts, or one
                // it rejects; both failures show a warning and shake it.
                if (editText_phone.getRawText().toString().length() == 0) {
                    phoneWarning.setText("*Please enter phone number");
                    phoneWarning.setVisibility(View.VISIBLE);
                    // Shakes the warning sideways for 500 ms with shrinking offsets, from 25 px
                    // down to 6 px, and ends back at 0.
                    ObjectAnimator
                            .ofFloat(phoneWarning, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                            .setDuration(500)
                            .start();

                } else if (editText_phone.isValid()) {
                    phoneWarning.setVisibility(View.GONE);
                    editText_phone.hideKeyboard();
                    // Without a connection, no request is sent and only a toast is shown.
                    if (Utils.checkInternetConnection(PhoneNumberActivity.this)) {

                        progressBar.setVisibility(View.VISIBLE);
                        // Next stays disabled until loginResultInterface re-enables it, which
                        // keeps repeated taps from sending duplicate requests.
                        Utils.setEnabled(next, false);
                        //This is number based login
                        new LoginTask(loginResultInterface).execute(Constants.SERVER_URL + "login", editText_phone.getNumber().toString(), "login");

                    } else {
                        Toast.makeText(PhoneNumberActivity.this, "Internet connection seems offline!", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    phoneWarning.setText("*Please enter valid phone number");
                    phoneWarning.setVisibility(View.VISIBLE);
                    ObjectAnimator
                            .ofFloat(phoneWarning, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                            .setDuration(500)
                            .start();

                }

            }
        });
        setTypeFace();

    }

    /**
     * Loads the regular and bold faces from assets only on first use; regular goes to the body
     * text, warning and phone input, and bold to the label, heading and country code.
     */
    public void setTypeFace() {
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(),
                    Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(),
                    Constants.BOLD_FONT_PATH);
        }

        if (spartanMBTypeface != null) {
            tv_phone_text.setTypeface(spartanMBTypeface);
            phoneWarning.setTypeface(spartanMBTypeface);
            editText_phone.setTypeFace(spartanMBTypeface);


        }
        if (spartanMBBoldTypeface != null) {
            tv_number_label.setTypeface(spartanMBBoldTypeface);
            heading.setTypeface(spartanMBBoldTypeface);
            country_code.setTypeface(spartanMBBoldTypeface);
        }

    }


    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText_phone.getWindowToken(), 0);
    }


    /**
     * Builds a Country from each JSON entry's name, iso2 and dialCode; a malformed entry is logged
     * and skipped, and if the whole array fails to parse, the list stays empty. The result is also
     * stored in countries.
     */
    public ArrayList<Country> getCountries(Context con) {
        ArrayList<Country> result_countries = new ArrayList<>();

        try {
            JSONArray json_arr = new JSONArray(getJsonFromRaw(con, R.raw.countries));
            for (int i = 0; i < json_arr.length(); i++) {
                try {
                    JSONObject countryObj = (JSONObject) json_arr.get(i);
                    Country c = new Country(countryObj.getString("name"), countryObj.getString("iso2"), countryObj.getInt("dialCode"));
                    result_countries.add(c);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        countries = result_countries;
        return result_countries;
    }

    /**
     * Reads the whole raw resource into one buffer sized by available() and decodes it as UTF-8;
     * it returns null if reading throws.
     */
    private static String getJsonFromRaw(Context context, int rawResource) {
        String result = null;
        try {

            InputStream is = context.getResources().openRawResource(rawResource);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the first country whose dial code, with a leading plus added, equals code, or null
     * if none does; "+1" is shared by several countries, so it matches only the entry named United
     * States, while "+92" returns the first entry with dialCode 92.
     */
    public Country getCountryFromCode(String code) {
        for (int i = 0; i < countries.size(); i++) {
            if (("+" + countries.get(i).getDialCode()).equals(code)) {
                if (code.equals("+1")) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on result code 11 from the picker: its "code" extra, such as "+44", fills the code
        // box and selects the matching country.
        if (resultCode == 11) {
            country_code.setText("" + data.getStringExtra("code"));
            mSelectedCountry = getCountryFromCode("" + data.getStringExtra("code"));
            editText_phone.setCustomCountry(mSelectedCountry);
            editText_phone.RequestFocus();
        }
    }


    /**
     * Builds the change-server dialog once; the server callback later fills its list and shows it.
     */
    public void setUpChangeServerDialogue() {
        changeServerdialogue = new Dialog(this, R.style.CustomDialog);

        changeServerdialogue.setContentView(R.layout.changer_server_dialogue);
        // Cancelable, so pressing back dismisses it, which also resets showed_once.
        changeServerdialogue.setCancelable(true);


        done = (TextView) changeServerdialogue.findViewById(R.id.tv_done);
        rv_servers = (RecyclerView) changeServerdialogue.findViewById(R.id.servers);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeServerdialogue.dismiss();

                // Saves the chosen URL (none tapped keeps the current server), then restarts the
                // task from SplashActivity with the back stack cleared.
                if (!SELECTED_URL.isEmpty()) {
                    prefs.setValue("server", SELECTED_URL);
                    prefs.setValue("server_url", SELECTED_URL);
                }
                Intent intent = new Intent(PhoneNumberActivity.this, SplashActivity.class);
                // Clearing the task restarts the app from SplashActivity with nothing from this
                // session left on the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        // Runs on every dismissal, including the one from the done button, so the next "*0000#"
        // can open the dialog again.
        changeServerdialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showed_once = false;
            }
        });
        // Set here because init has already loaded the bold face; before init runs, the field
        // would be null.
        done.setTypeface(spartanMBBoldTypeface);


    }
}
