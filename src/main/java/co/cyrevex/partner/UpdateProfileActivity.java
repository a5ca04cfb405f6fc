/*
 * Lets the user change one profile field (name, email, phone number, date of birth or delivery
 * address), chosen by the "field_name" extra, which sets the visible section and its prefilled
 * values. An edit is submitted from the keyboard Done action or the Done text. updateProfile
 * records the field in UPDATE_TYPE, validates it and starts a background task whose delegate
 * handles the reply. Name, address and birth date finish after one request. Email and number first
 * get a code, entered in a dialog with a resend countdown, and a second request confirms it. On
 * success the new value is written to Prefs and the activity finishes with result code 15 and a
 * "type" extra.
 */
package co.cyrevex.partner;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Interfaces.EmailValidationInterface;
import co.cyrevex.partner.Interfaces.LoginResultInterface;
import co.cyrevex.partner.Interfaces.SendVerificationCodeInterface;
import co.cyrevex.partner.Interfaces.UpdatePhoneNumberInterface;
import co.cyrevex.partner.Interfaces.UpdateProfileInterface;
import co.cyrevex.partner.Interfaces.VerifyPhoneNumberInterface;
import co.cyrevex.partner.Tasks.LoginTask;
import co.cyrevex.partner.Tasks.UpdateEmailTask;
import co.cyrevex.partner.Tasks.UpdatePhoneNumberTask;
import co.cyrevex.partner.Tasks.UpdateProfileTask;
import co.cyrevex.partner.Tasks.VerifyPhoneNumberTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.ActivationModel;
import co.cyrevex.partner.models.ValidationModel;

import com.cyrevex.pinlinecodeedittext.PinLineEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.rimoto.intlphoneinput.Country;
import net.rimoto.intlphoneinput.IntlPhoneInput;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared mutable state ties the callbacks together: the delegates built in init read UPDATE_TYPE,
 * email_update_type and the edit fields when a task reports back, not when it starts, so those
 * fields must still hold the submitted values.
 */
public class UpdateProfileActivity extends AppCompatActivity {

    private LinearLayout ll_name , ll_number, ll_email, ll_dob, ll_address ;
    private TextView heading,full_name_text, number_text , warning_number_text, email_text, address_text, dob_text , tv_update_emailWarning;
    TextView tvDone;
    private TextInputLayout text_input_layout_fname, text_input_layout_lname, text_input_layout_email, text_input_layout_dob;
    EditText et_first_name, et_last_name , et_country_code , et_email;
    IntlPhoneInput et_number;
    /**
     * Filled by getCountries from the raw countries resource; getCountryFromCode walks this list,
     * so it must be loaded before any lookup.
     */
    ArrayList<Country> countries ;
    Typeface spartanMBTypeface , spartanMBBoldTypeface ;
    /**
     * Static, so one value is shared by every instance of the activity; onCreate overwrites it
     * from the "field_name" extra, and init and startUpdateProfile branch on it.
     */
    public static String  field_tag = "" ;
    /**
     * Holds "name", "email", "number", "dob" or "address"; updateProfile sets it before each
     * request, and the delegates, the resend link and the verify button read it to choose which
     * fields to save and which endpoint to call.
     */
    String UPDATE_TYPE = "";
    Prefs prefs;
    EditText et_dob , et_street , et_city , et_state , et_zip ;
    ProgressBar progressBar_update;
    //Message code dialogue
    ImageView cancel_change_number_dialogue,done_change_number;
    TextView tv_verify_phone, tv_code_text,tv_resend_code, tv_verify ;
    Dialog message_code_dialogue;
    PinLineEditText pinCode;
    CountDownTimer countDownTimer;
    /**
     * True from the first countdown tick until onFinish; the resend link ignores taps while it is
     * true.
     */
    boolean isRunning = false ;
    private String dialogue_type = "number";
    private TextView title ;
    ImageView back ;
    //Date Formatting
    int YEAR , MONTH , DAY ;
    Calendar newDate;
    //DatePicker
    DatePickerDialog datePickerDialog ;

    //Country Picker code
    Country mSelectedCountry;
    //Interfaces
    LoginResultInterface loginResultInterface;
    SendVerificationCodeInterface resend_code_delegate;
    EmailValidationInterface email_delegate;
    VerifyPhoneNumberInterface verify_number_delegate;
    UpdateProfileInterface updateProfileInterface;
    UpdatePhoneNumberInterface update_phone_number_delegate;
    /**
     * Tells email_delegate which step a reply belongs to: "update_email" while a code is
     * requested, "validate_email" while the entered code is checked.
     */
    String email_update_type = "";

    /**
     * Listeners handed to the phone input: focus_listener has empty handlers, and done_listener
     * handles its keyboard Done action.
     */
    IntlPhoneInput.myFocusListeners focus_listener;
    IntlPhoneInput.IntlPhoneInputListener done_listener;

    /**
     * newDate must exist before init, because the date picker is built from it; init must run
     * before setTypeFace, which styles the views that init looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        newDate = Calendar.getInstance();
        field_tag = getIntent().getStringExtra("field_name");
        init();
        setTypeFace();
    }
    /**
     * Builds the code dialog, every task delegate and the timer, loads the countries, binds views
     * and listeners, then fills and shows the section named by field_tag. The order matters: the
     * dialog views exist before the delegates and setTypeFace touch them, and the country list is
     * loaded before getCountryFromCode runs.
     */
    public void init(){
        prefs = new Prefs(this);
        // Must come first: the timer and delegates below write into tv_resend_code and
        // tv_code_text, which this call finds inside the dialog layout.
        setUpMessageCodeDialogue();
        progressBar_update = findViewById(R.id.pb_updating_profile);

        // No-op handlers; the phone input gets a listener object but focus changes trigger nothing
        // here.
        focus_listener = new IntlPhoneInput.myFocusListeners() {
            @Override
            public void gotFocus() {

            }

            @Override
            public void lostFocus() {

            }
        };
        // Receives the reply to a resend request and only reports by toast whether the SMS flag
        // came back set; a null model produces no message.
        loginResultInterface = new LoginResultInterface() {
            @Override
            public void isNumberExist(ActivationModel activationModel) {
                if (activationModel != null) {
                    if (activationModel.isSms_sent()) {
                        Toast.makeText(UpdateProfileActivity.this, "Code has been sent!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UpdateProfileActivity.this, "Code wasn't sent, Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // Reports a send result by toast, showing the server's error text when sending failed.
        resend_code_delegate = new SendVerificationCodeInterface() {
            @Override
            public void codeSent(boolean isSent, String error_message) {
                if (isSent) {
                    Toast.makeText(UpdateProfileActivity.this, "Code has been sent!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UpdateProfileActivity.this, error_message.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Runs twenty seconds with a tick each second. While it runs, the resend link is plain
        // text showing the seconds left, padded to two digits: at 9400 ms left, 9400/1000 is 9 and
        // DecimalFormat("00") gives "Resend Code in  00:09". On finish the link turns blue and
        // underlined and accepts taps again.
        countDownTimer = new CountDownTimer(20000,1000) {
            @Override
            public void onTick(long l) {
                NumberFormat f = new DecimalFormat("00");

                tv_resend_code.setTextColor(getResources().getColor(R.color.simple_text_color));
                // Clearing all paint flags removes the underline added by onFinish, so the link
                // looks inactive while counting.
                tv_resend_code.setPaintFlags(0);
                tv_resend_code.setText("Resend Code in  00:"+f.format(l/1000));
                isRunning = true ;

            }

            @Override
            public void onFinish() {
                tv_resend_code.setText("Resend Code");
                tv_resend_code.setTextColor(getResources().getColor(R.color.heading_text_color_blue));
                tv_resend_code.setPaintFlags(tv_resend_code.getPaintFlags()
                        | Paint.UNDERLINE_TEXT_FLAG);
                isRunning = false ;
            }
        };
        // Handles both email steps, told apart by email_update_type. A successful "update_email"
        // opens the code dialog; a successful "validate_email" saves the address and returns. On
        // failure a server message is preferred, rest error code 4 means a wrong code, and
        // anything else gets a generic toast; only the validate step also marks the pin field.
        email_delegate = new EmailValidationInterface() {
            @Override
            public void validation(ValidationModel response) {
                // Hidden first so every outcome, including a null response, clears the spinner.
                progressBar_update.setVisibility(View.GONE);
                if (response != null) {
                    if (response.isSuccess()) {
                        if (email_update_type.equals("update_email")){
                            tv_code_text.setText("Enter 4-digit code, sent at " + et_email.getText().toString().trim()  +" to verify your email address.");
                            showMessageCodeDialogue("email","Verify Email Address","" + tv_code_text.getText().toString().trim());
                        }else if (email_update_type.equals("validate_email")){
                            message_code_dialogue.dismiss();
                            prefs.setValue("email",et_email.getText().toString());
                            Toast.makeText(UpdateProfileActivity.this, "Email Address Updated", Toast.LENGTH_SHORT).show();
                            Intent output = new Intent();
                            output.putExtra("type",UPDATE_TYPE);
                            output.putExtra("value","");
                            // Result code 15 and the "type" extra match the other success paths;
                            // "value" is always empty, so the new value reaches the caller only
                            // through Prefs.
                            setResult(15,output);
                            finish();
                        }
                    } else {
                        if (email_update_type.equals("update_email")){
                            if (response.getMessage() != null && !response.getMessage().equals("")) {
                                Toast.makeText(UpdateProfileActivity.this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                            } else if (response.getRest_error_code() == 4) {
                                Toast.makeText(UpdateProfileActivity.this, "Invalid Code !", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(UpdateProfileActivity.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                            }
                        }else if (email_update_type.equals("validate_email")){
                            if (response.getMessage() != null && !response.getMessage().equals("")) {
                                Toast.makeText(UpdateProfileActivity.this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                            } else if (response.getRest_error_code() == 4) {
                                setPinLineEdittetError();
                                Toast.makeText(UpdateProfileActivity.this, "Invalid Code !", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(UpdateProfileActivity.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                }

            }
        };

        // Handles the reply to a submitted code. On success it saves the number (country code text
        // plus the national number parsed by the phone input) or the email, depending on
        // UPDATE_TYPE, and returns 15. The server text "does not exist" counts as a wrong code and
        // shakes the pin field; other messages are shown as given; a null message shows
        // Constants.ERROR_MESSAGE.
        verify_number_delegate = new VerifyPhoneNumberInterface() {
            @Override
            public void getStatus(boolean status, String message) {
                progressBar_update.setVisibility(View.GONE);
                if (status) {
                    // The dialog closes before finishing; the number branch reads the phone input
                    // again, so it must still hold the number the code was sent to.
                    message_code_dialogue.dismiss();
                    Intent output  = new Intent();
                    if ( UPDATE_TYPE.equals("number") ) {
                        prefs.setValue("country_code", et_country_code.getText().toString());
                        // Only the national part is stored here; the country code is kept
                        // separately under "country_code".
                        prefs.setValue("phone_number",""+et_number.getPhoneNumber().getNationalNumber());
                        Toast.makeText(UpdateProfileActivity.this, "Phone Number Updated", Toast.LENGTH_SHORT).show();
                    }else if (UPDATE_TYPE.equals("email")){
                        prefs.setValue("email", et_email.getText().toString());
                        Toast.makeText(UpdateProfileActivity.this, "Email Address Updated", Toast.LENGTH_SHORT).show();
                    }
                    output.putExtra("type",UPDATE_TYPE);
                    output.putExtra("value","");
                    setResult(15,output);
                    finish();
                } else if (message != null) {
                    // The exact server text "does not exist" is the only message treated as a
                    // wrong code; it clears and shakes the pin so the user retypes it.
                    if (message != null && message.equals("does not exist")) {
                        setPinLineEdittetError();
                        Toast.makeText(UpdateProfileActivity.this, "Invalid Code", Toast.LENGTH_SHORT).show();
                    } else if (message != null) {
                        Toast.makeText(UpdateProfileActivity.this, "" + message.toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UpdateProfileActivity.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(UpdateProfileActivity.this, ""+Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                }

            }
        };
        // Reply to a single-step update. On success only the preferences for the current
        // UPDATE_TYPE are overwritten, then the activity returns 15.
        updateProfileInterface = new UpdateProfileInterface() {
            @Override
            public void profileUpdated(boolean updated) {
                progressBar_update.setVisibility(View.GONE);
                if (updated) {

                    if (UPDATE_TYPE.equals("name")){
                        prefs.setValue("first_name", et_first_name.getText().toString());
                        prefs.setValue("last_name", et_last_name.getText().toString());
                    }else if (UPDATE_TYPE.equals("email")){
                        prefs.setValue("email", et_email.getText().toString());
                    }else if (UPDATE_TYPE.equals("dob")){
                        // Saved without zero padding: month 3 and day 5 give "3/5/" followed by
                        // the year, the same form the picker writes into et_dob.
                        prefs.setValue("dob",MONTH+"/"+DAY+"/"+YEAR);
                    }else if (UPDATE_TYPE.equals("number")){
                        prefs.setValue("country_code", et_country_code.getText().toString());
                        prefs.setValue("phone_number",""+et_number.getPhoneNumber().getNationalNumber());
                    }else if (UPDATE_TYPE.equals("address")){
                        prefs.setValue("street",et_street.getText().toString());
                        prefs.setValue("city",et_city.getText().toString());
                        prefs.setValue("state",et_state.getText().toString());
                        prefs.setValue("zip",et_zip.getText().toString());
                    }
                        Intent output = new Intent();
                        output.putExtra("type",UPDATE_TYPE);
                        output.putExtra("value","");
                        setResult(15,output);
                        finish();

                } else {
                    // The activity stays open with its edits so the user can retry.
                    Toast.makeText(UpdateProfileActivity.this, "Couldn't udpate", Toast.LENGTH_SHORT).show();
                }

            }
        };
        // First step of a number change. If the server sent a code, the dialog opens showing the
        // masked number or the email. Error code 3 marks the value as taken by another account and
        // shakes the matching warning; any other outcome, including a null model, shows
        // Constants.ERROR_MESSAGE.
        update_phone_number_delegate = new UpdatePhoneNumberInterface() {
            @Override
            public void updatePhoneNumber(ActivationModel activationModel) {
                progressBar_update.setVisibility(View.GONE);
                if (activationModel != null) {
                    if (activationModel.isSms_sent()) {

                        try {
                            // Strips parentheses, whitespace and hyphens from the typed text, so
                            // "(555) 123-4567" becomes "5551234567".
                            String ph = et_number.getRawText().toString().trim().replaceAll("[()\\s-]+","");
                            String coutnry_code =et_country_code.getText().toString().trim();
                            // Throws for fewer than four digits; the catch below then only prints
                            // the trace and no dialog opens.
                            String last_four = ph.substring(ph.length()-4 ,ph.length());
                            String masked_number = "";

                            // Show only the last four digits, mask the rest
                            for (int i = 0 ; i < ph.length() ; i++) {
                                // Keeps the last four positions and puts "*" everywhere else: for
                                // the ten digits "5551234567", indexes 6 to 9 survive, giving
                                // "******4567".
                                if (i == ph.length() - 1 - 3) {
                                    masked_number += ph.charAt(i);
                                }
                                else if (i == ph.length() - 1 - 2) {
                                    masked_number += ph.charAt(i);
                                }
                                else if (i == ph.length() - 1 - 1 ) {
                                    masked_number += ph.charAt(i);
                                }else if (i == ph.length() - 1 ) {
                                    masked_number += ph.charAt(i);
                                }else {
                                    masked_number += "*";
                                }
                            }
                            if (UPDATE_TYPE.equals("number")) {
                                // The country code text is prefixed, so "+1" with the example
                                // above reads "+1******4567".
                                tv_code_text.setText("Enter 4-digit code, sent at " + coutnry_code + masked_number + " to verify your mobile number.");
                                showMessageCodeDialogue("number", "Verify Mobile Number", "" + tv_code_text.getText().toString().trim());
                            }else if (UPDATE_TYPE.equals("email")){
                                tv_code_text.setText("Enter 4-digit code, sent at " + et_email.getText().toString().trim()  +" to verify your email address.");
                                showMessageCodeDialogue("email","Verify Email Address","" + tv_code_text.getText().toString().trim());
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    } else if (activationModel.getError_code() == 3) {
                        // The warning is chosen by UPDATE_TYPE, so the text shaken is the one
                        // under the field being changed.
                        if (UPDATE_TYPE.equals("number") ) {
                            warning_number_text.setText("*Another user is registered with this number");
                            warning_number_text.setVisibility(View.VISIBLE);
                            // The keyframes swing the text right and left with shrinking amplitude
                            // over 500 ms and end at 0, so the view settles back in place.
                            ObjectAnimator.ofFloat(warning_number_text, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
                        }else if (UPDATE_TYPE.equals("email")){
                            tv_update_emailWarning.setText("*Another user is registered with this email");
                            tv_update_emailWarning.setVisibility(View.VISIBLE);
                            ObjectAnimator.ofFloat(tv_update_emailWarning, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
                        }
                    }else {
                        Toast.makeText(UpdateProfileActivity.this, ""+ Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(UpdateProfileActivity.this, ""+Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                }
            }
        };
        //Get Country List Code
        getCountries(UpdateProfileActivity.this);

        title = findViewById(R.id.tv_settings_title);
        heading = findViewById(R.id.tv_update_title);

        back = findViewById(R.id.back_to_profile);
        // Hides the keyboard and finishes without setResult, so the caller gets RESULT_CANCELED
        // and nothing is saved.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                View v = getCurrentFocus();
                if (v == null) {
                    v = new View(UpdateProfileActivity.this);
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
            }
        });
        // Tapping the title does the same as the back arrow: it leaves without a result.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                View v = getCurrentFocus();
                if (v == null) {
                    v = new View(UpdateProfileActivity.this);
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
            }
        });

        //Date Dialogue Code
        datePickerDialog = new DatePickerDialog(this, R.style.MyDialogTheme, new DatePickerDialog.OnDateSetListener() {
            // The picker's month is 0-based, so it is shifted by one for display and for MONTH;
            // index 0 and day 15 show "1/15/" followed by the year.
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                newDate.set(year, month, day);
                et_dob.setText((month+1) + "/" + day + "/" + year);
                MONTH = month+1;
                DAY =  day;
                YEAR = year;
                // Hides any keyboard raised when et_dob took focus.
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_dob.getWindowToken(), 0);
            }
            // Setting up Date ..
        }, newDate.get(Calendar.YEAR) - 21, newDate.get(Calendar.MONTH), newDate.get(Calendar.DAY_OF_MONTH));
        // The latest selectable birth date is day 28 of month index 11 (December in Calendar) in
        // the year 21 years before the current one, while the dialog opens on today's month and
        // day 21 years back.
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR) - 21 , 11 , 28);
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        // Dropping focus on cancel lets the next tap focus et_dob again, and that focus change is
        // what reopens the picker.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                et_dob.clearFocus();
                Log.d("Dialogue","Cancel");
            }
        });

        ll_name = findViewById(R.id.ll_update_fullname);
        ll_number = findViewById(R.id.ll_update_phone_number);
        ll_email = findViewById(R.id.ll_update_email);
        ll_dob = findViewById(R.id.ll_update_dob);
        ll_address = findViewById(R.id.ll_update_address);
        et_street = findViewById(R.id.et_update_street);
        et_city = findViewById(R.id.et_update_city);
        et_state = findViewById(R.id.et_update_state);
        et_zip = findViewById(R.id.et_update_zip);

        full_name_text = findViewById(R.id.tv_name_text);
        number_text = findViewById(R.id.tv_number_text);
        warning_number_text = findViewById(R.id.tv_update_phoneWarning);
        tv_update_emailWarning = findViewById(R.id.tv_update_emailWarning);

        email_text = findViewById(R.id.tv_email_text);
        address_text = findViewById(R.id.tv_address_text);
        dob_text  = findViewById(R.id.tv_dob_text);

        text_input_layout_fname = findViewById(R.id.text_input_layout_fname);
        text_input_layout_lname = findViewById(R.id.text_input_layout_lname);
        text_input_layout_email = findViewById(R.id.text_input_layout_email);
        text_input_layout_dob = findViewById(R.id.text_input_layout_dob);

        et_first_name = findViewById(R.id.et_update_first_name);
        // Labels the keyboard action key "Done"; the editor listener below submits on that action.
        et_first_name.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
        et_first_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean handled = false;
                // Submitting from either name field sends both names; if both trimmed names equal
                // the stored ones, nothing is sent. updateProfile reads both fields itself, so the
                // value passed here has no effect on the request.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    // Return true if you have consumed the action, else false.

                    if (et_first_name.getText().toString().trim().equals(prefs.getValue("first_name","")) && et_last_name.getText().toString().trim().equals(prefs.getValue("last_name",""))){
                        Toast.makeText(UpdateProfileActivity.this, "Name is same as previous", Toast.LENGTH_SHORT).show();
                    }else {
                        updateProfile("name",et_first_name.getText().toString().trim());
                    }
                    Log.d("Action Done" , "Name");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_first_name.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        // Switches the floating hint: focus shows the short label, and leaving the field empty
        // brings back the longer prompt.
        et_first_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    text_input_layout_fname.setHint("First Name");

                } else if (et_first_name.getText().toString().length() == 0) {
                    text_input_layout_fname.setHint("Enter your First Name");
                }
            }
        });

        et_last_name = findViewById(R.id.et_update_last_name);
        et_last_name.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
        et_last_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean handled = false;
                // Same rules as the first-name field, so Done on either name field submits both.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    // Return true if you have consumed the action, else false.

                    if (et_first_name.getText().toString().trim().equals(prefs.getValue("first_name","")) && et_last_name.getText().toString().trim().equals(prefs.getValue("last_name",""))){
                        Toast.makeText(UpdateProfileActivity.this, "Name is same as previous", Toast.LENGTH_SHORT).show();
                    }else {
                        updateProfile("name",et_last_name.getText().toString().trim());
                    }
                    Log.d("Action Done" , "Name");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_last_name.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        et_last_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    text_input_layout_lname.setHint("Last Name");

                } else if (et_last_name.getText().toString().length() == 0) {
                    text_input_layout_lname.setHint("Enter your Last Name");
                }
            }
        });

        et_dob = findViewById(R.id.et_update_dob);
        // This listener is replaced by the one set further down, because a view keeps only one
        // focus listener; the dob hint is otherwise set only while filling the "dob" section.
        et_dob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    text_input_layout_dob.setHint("Date of Birth");

                } else if (et_dob.getText().toString().length() == 0) {
                    text_input_layout_dob.setHint("Enter your Date of Birth");
                }
            }
        });

        et_number = findViewById(R.id.et_update_phone);
        et_number.setListener(focus_listener);
        // Runs on the phone input's keyboard Done, with isValid from the input's own check. A
        // valid number equal to the stored country code plus national number is not sent; an
        // invalid one shakes the warning.
        done_listener = new IntlPhoneInput.IntlPhoneInputListener() {
            @Override
            public void done(View view, boolean isValid) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_number.getWindowToken(), 0);
                if (isValid) {
                    warning_number_text.setVisibility(View.GONE);
                    // The stored country code (default "+1") is joined to the stored national
                    // number and compared as text with the input's full number string.
                    if ((prefs.getValue("country_code","+1")+prefs.getValue("phone_number","")).equals(et_number.getNumber().toString())){
                        Toast.makeText(UpdateProfileActivity.this, "Number is same as previous", Toast.LENGTH_SHORT).show();
                    }else {
                        updateProfile("number",et_number.getNumber().toString());
                    }
                } else {
                    warning_number_text.setText("*Enter Valid Number");
                    warning_number_text.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(warning_number_text, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
                }
            }
        };
        et_number.setOnKeyboardDone(done_listener);

        et_email = findViewById(R.id.et_update_email);
        et_email.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
        et_email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean handled = false;
                // The pattern check runs first and only shows the inline warning; checkValidation
                // inside updateProfile checks again and sets the field error. An address equal to
                // the stored one is not sent.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    // Return true if you have consumed the action, else false.

                    if (!Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString().trim()).matches()) {
                        tv_update_emailWarning.setText("*Enter Valid Email Address");
                        tv_update_emailWarning.setVisibility(View.VISIBLE);
                        ObjectAnimator.ofFloat(tv_update_emailWarning, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
                    }else {
                        tv_update_emailWarning.setVisibility(View.GONE);
                        if (!et_email.getText().toString().trim().equals(prefs.getValue("email","")) ){
                            updateProfile("email",et_email.getText().toString().trim());
                        }else {
                            Toast.makeText(UpdateProfileActivity.this, "Email is same as previous", Toast.LENGTH_SHORT).show();
                        }
                        Log.d("Action Done" , "Email");
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_email.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        et_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    text_input_layout_email.setHint("Email");

                } else if (et_email.getText().toString().length() == 0) {
                    text_input_layout_email.setHint("Enter your Email");
                }
            }
        });

        et_country_code = findViewById(R.id.et_update_country_code);
         // Defaults the phone input to the United States entry; for "+1", getCountryFromCode picks
         // it by name among the entries that share that code.
         mSelectedCountry = getCountryFromCode("+1");
        et_number.setCustomCountry(mSelectedCountry);
        // Opens the country list with request code 11; the pick comes back through
        // onActivityResult.
        et_country_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent to_country_list = new Intent(UpdateProfileActivity.this,CountryListActivity.class);
                startActivityForResult(to_country_list,11);
            }
        });

        // Focus is the only way to open the picker, and losing focus closes it.
        et_dob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    datePickerDialog.show();
                }else {
                    datePickerDialog.dismiss();
                }
            }
        });
        // With no input type the keyboard cannot edit the field, so its text comes only from the
        // picker or the intent extra.
        et_dob.setInputType(InputType.TYPE_NULL);


        // Only the section named by field_tag is made visible. Each section is prefilled from
        // intent extras, and the name, email and dob branches read their extras' length, so those
        // extras must be present.
        if ( field_tag.equals("name")){

            heading.setText("Update your name");
            et_first_name.setText(getIntent().getStringExtra("first_name"));
            et_last_name.setText(getIntent().getStringExtra("last_name"));
            ll_name.setVisibility(View.VISIBLE);

            if (getIntent().getStringExtra("first_name").length() == 0) {
                text_input_layout_fname.setHint("Enter your First Name");
            } else {
                text_input_layout_fname.setHint("First Name");

            }
            if (getIntent().getStringExtra("last_name").toString().length() == 0) {
                text_input_layout_lname.setHint("Enter your Last Name");
            } else {
                text_input_layout_lname.setHint("Last Name");
            }

        }else if (field_tag.equals("email")){

            // The heading wording depends on whether an email is already stored, not on the extra.
            if (prefs.getValue("email","").equals("")){
                heading.setText("Enter your email");
            }else {
                heading.setText("Update your email");
            }
            et_email.setText(getIntent().getStringExtra("email"));
            ll_email.setVisibility(View.VISIBLE);

            if (getIntent().getStringExtra("email").toString().length() == 0) {
                text_input_layout_email.setHint("Enter your Email");
            } else {
                text_input_layout_email.setHint("Email");
            }

        }else if (field_tag.equals("number")){

            heading.setText("Update your number");

            // The country code text drives the phone input's country; a code missing from the list
            // makes getCountryFromCode return null.
            et_country_code.setText(getIntent().getStringExtra("country_code"));
            et_number.setCustomCountry(getCountryFromCode(et_country_code.getText().toString()));
            et_number.setRawText(getIntent().getStringExtra("phone_number"));

            ll_number.setVisibility(View.VISIBLE);

        }else if (field_tag.equals("dob")){

            heading.setText("Update your date of birth");
            et_dob.setText(getIntent().getStringExtra("dob"));
            ll_dob.setVisibility(View.VISIBLE);
            if (getIntent().getStringExtra("dob").toString().length() == 0) {
                text_input_layout_dob.setHint("Enter your Date of Birth");
            } else {
                text_input_layout_dob.setHint("Date of Birth");
            }

        }else if (field_tag.equals("address")){

            // The address counts as new only when all four stored parts are empty.
            if (prefs.getValue("street", "").equals("")
                    && prefs.getValue("city", "").equals("")
                    && prefs.getValue("state", "").equals("")
                    && prefs.getValue("zip", "").equals("")
            ){
                heading.setText("Enter your delivery address");
            }else {
                heading.setText("Update your delivery address");
            }
            et_street.setText(getIntent().getStringExtra("street"));
            et_city.setText(getIntent().getStringExtra("city"));
            et_state.setText(getIntent().getStringExtra("state"));
            et_zip.setText(getIntent().getStringExtra("zip"));

            ll_address.setVisibility(View.VISIBLE);

        }

        tvDone = findViewById(R.id.tv_done);

        // The Done text submits the visible section through the same checks as the keyboard
        // actions.
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUpdateProfile();
            }
        });
    }


    /**
     * Linear search comparing "+" plus each dial code with code. For any code but "+1", the first
     * match in list order wins. For "+1", which several entries share, only the entry named
     * "united states" (case-insensitive) is returned. Returns null when nothing matches, including
     * when the list is empty.
     */
    public Country getCountryFromCode(String code) {
        for (int i = 0; i < countries.size(); i++) {
            if (("+" + countries.get(i).getDialCode()).equals(code)) {
                if (! code.equals("+1") ){
                    return countries.get(i);
                }else {
                    if (countries.get(i).getName().toLowerCase().equals("united states")){
                        return countries.get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Parses the raw countries JSON array into Country objects from "name", "iso2" and "dialCode".
     * An entry that fails to parse is skipped, and a failure on the whole array leaves the list
     * empty. The result also replaces the countries field.
     */
    public ArrayList<Country> getCountries(Context context) {
        ArrayList<Country> countries = new ArrayList<Country>();

        JSONArray countryArray = null;
        try {
            countryArray = new JSONArray(getJsonFromRaw(context, R.raw.countries));

            for (int i = 0; i < countryArray.length(); ++i) {
                try {
                    JSONObject countryJSON = (JSONObject) countryArray.get(i);
                    countries.add(new Country(
                            countryJSON.getString("name"),
                            countryJSON.getString("iso2"),
                            countryJSON.getInt("dialCode")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        this.countries = countries;
        return countries;
    }

    /**
     * Reads the whole raw resource as UTF-8, sizing the buffer from available() and reading once;
     * returns null if reading throws.
     */
    private static String getJsonFromRaw(Context context, int resource) {
        String json = null;
        try {
            InputStream is = context.getResources().openRawResource(resource);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }

        return json;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 11){
            et_country_code.setText(""+data.getStringExtra("code"));
            mSelectedCountry = getCountryFromCode(""+data.getStringExtra("code"));
            et_number.setCustomCountry(mSelectedCountry);
        }
    }

    /**
     * Sets UPDATE_TYPE, runs checkValidation, shows the spinner and starts one task for the type.
     * Each branch reads its values from the fields rather than from value, and every request
     * carries the stored auth token. "number" always passes checkValidation, so callers check the
     * number's validity first.
     */
    public void updateProfile(String update_type,String value){
        UPDATE_TYPE = update_type;
        if (checkValidation(update_type)){
            progressBar_update.setVisibility(View.VISIBLE);
            if (update_type.equals("name")){

                // Sends the trimmed first and last names; the reply goes to
                // updateProfileInterface.
                new UpdateProfileTask(updateProfileInterface).execute(Constants.SERVER_URL+"update_profile",prefs.getValue("auth_token",""),UPDATE_TYPE,et_first_name.getText().toString().trim(),et_last_name.getText().toString().trim());

            }else if (update_type.equals("email")) {
                email_update_type = "update_email";
                // The step is marked before the task starts, so email_delegate opens the code
                // dialog on success; the address is sent as typed, while the checks used the
                // trimmed text.
                new UpdateEmailTask(email_delegate).execute(Constants.SERVER_URL + "update_email", prefs.getValue("auth_token", ""), "update", et_email.getText().toString());
            }else if(update_type.equals("number")){

                // The reply goes to update_phone_number_delegate, which opens the code dialog when
                // an SMS was sent.
                new UpdatePhoneNumberTask(update_phone_number_delegate).execute(Constants.SERVER_URL+"update_phone",prefs.getValue("auth_token",""),"number",et_number.getNumber());

            }else if (update_type.equals("address")){

                // Sends the four trimmed address parts in street, city, state, zip order.
                new UpdateProfileTask(updateProfileInterface).execute(Constants.SERVER_URL+"update_profile",prefs.getValue("auth_token",""),UPDATE_TYPE,et_street.getText().toString().trim(),et_city.getText().toString().trim(),et_state.getText().toString().trim(),et_zip.getText().toString().trim());

            }else if (update_type.equals("dob")){

                new UpdateProfileTask(updateProfileInterface).execute(Constants.SERVER_URL+"update_profile",prefs.getValue("auth_token",""),UPDATE_TYPE,MONTH+"/"+DAY+"/"+YEAR);

            }
        }
    }


    /**
     * Loads the regular and bold fonts from assets once per instance and applies them: regular to
     * body text and fields, bold to the headings and to the dialog's title and resend link. Needs
     * init to have run, because every view here is looked up there.
     */
    public void setTypeFace() {
        if ( spartanMBTypeface == null ) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }
        if ( spartanMBBoldTypeface == null ) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }
        if ( spartanMBTypeface != null ) {

            full_name_text.setTypeface(spartanMBTypeface);
            number_text.setTypeface(spartanMBTypeface);
            warning_number_text.setTypeface(spartanMBTypeface);
            tv_update_emailWarning.setTypeface(spartanMBTypeface);
            email_text.setTypeface(spartanMBTypeface);
            address_text.setTypeface(spartanMBTypeface);
            dob_text.setTypeface(spartanMBTypeface);
            text_input_layout_fname.setTypeface(spartanMBTypeface);
            text_input_layout_lname.setTypeface(spartanMBTypeface);
            text_input_layout_email.setTypeface(spartanMBTypeface);
            text_input_layout_dob.setTypeface(spartanMBTypeface);
            et_first_name.setTypeface(spartanMBTypeface);
            et_last_name.setTypeface(spartanMBTypeface);
            et_dob.setTypeface(spartanMBTypeface);
            et_country_code.setTypeface(spartanMBTypeface);
            et_number.setTypeFace(spartanMBTypeface);
            tv_code_text.setTypeface(spartanMBTypeface);

            full_name_text.setTypeface(spartanMBTypeface);
            number_text.setTypeface(spartanMBTypeface);
            warning_number_text.setTypeface(spartanMBTypeface);
            email_text.setTypeface(spartanMBTypeface);
            address_text.setTypeface(spartanMBTypeface);
            dob_text.setTypeface(spartanMBTypeface);
        }
        if ( spartanMBBoldTypeface != null ) {
            heading.setTypeface(spartanMBBoldTypeface);
            title.setTypeface(spartanMBBoldTypeface);
            tv_verify_phone.setTypeface(spartanMBBoldTypeface);
            tv_resend_code.setTypeface(spartanMBBoldTypeface);
        }
    }

    // Utility Methods
    public void setUpMessageCodeDialogue(){

        // The dialog is built once per activity; showMessageCodeDialogue only changes its texts
        // and shows it.
        message_code_dialogue = new Dialog(this, R.style.CustomDialog);
        message_code_dialogue.setContentView(R.layout.message_code_dialogue);
        cancel_change_number_dialogue = (ImageView) message_code_dialogue.findViewById(R.id.cancel_change_number_dialogue);
        tv_verify_phone = (TextView) message_code_dialogue.findViewById(R.id.tv_verify_phone_number);
        tv_code_text = (TextView) message_code_dialogue.findViewById(R.id.tv_code_text);
        tv_resend_code = (TextView) message_code_dialogue.findViewById(R.id.tv_resend_code);

        // Ignored while the countdown runs. Otherwise it requests a new code ("login" with the
        // number, or "update_email" with the email and auth token) and restarts the countdown at
        // once, without waiting for the reply.
        tv_resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRunning) {
                    if ( UPDATE_TYPE.equals("number") ){

                        new LoginTask(loginResultInterface).execute(Constants.SERVER_URL + "login", et_number.getNumber(), "login");
                    } else if (UPDATE_TYPE.equals("email")){
                        new LoginTask(loginResultInterface).execute(Constants.SERVER_URL + "update_email", et_email.getText().toString(), "email",Utils.getAuthToken(prefs));
                    }
                    countDownTimer.start();
                }
            }
        });
        tv_verify = (TextView) message_code_dialogue.findViewById(R.id.tv_verify);
        pinCode = (PinLineEditText) message_code_dialogue.findViewById(R.id.dialogue_pinCode);
        // Closing the dialog keeps UPDATE_TYPE and the edited fields, so submitting again restarts
        // the code request.
        cancel_change_number_dialogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                message_code_dialogue.dismiss();
            }
        });
        tv_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link checks the code as the done icon does, for e-mail and number alike.
                done_change_number.performClick();
            }
        });
        // Assigned after the verify link's listener is set; that listener reads this field when
        // clicked, by which time it holds the view.
        done_change_number = (ImageView) message_code_dialogue.findViewById(R.id.done_change_number);
        // Needs at least four characters of code. Number codes go to validate_code together with
        // the number; email codes first switch email_update_type to "validate_email", so the
        // shared email_delegate treats the reply as the confirmation.
        done_change_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pinCode.getText().length() < 4) {
                    Toast.makeText(UpdateProfileActivity.this, "Please enter 4 digit code", Toast.LENGTH_SHORT).show();
                }else {
                    progressBar_update.setVisibility(View.VISIBLE);
                    if (UPDATE_TYPE.equals("number")) {
                        new VerifyPhoneNumberTask(verify_number_delegate).execute(Constants.SERVER_URL + "validate_code",prefs.getValue("auth_token",""),"number",et_number.getNumber(),pinCode.getText());
                    }else if (UPDATE_TYPE.equals("email")){
                        email_update_type =  "validate_email";
                        new UpdateEmailTask(email_delegate).execute(Constants.SERVER_URL+"validate_email",prefs.getValue("auth_token",""),"validate",et_email.getText().toString(),pinCode.getText());
                    }
                }
            }
        });


    }

    /**
     * Checks the fields of one type in order and stops at the first empty or invalid one, which
     * gets an error and the focus. Types with no case here, including "number", always pass.
     */
    public boolean checkValidation(String update_type) {
        boolean valid = false ;
        EditText selected_field = null ;
        if ( update_type.equals("name")){
            if (et_first_name.getText().toString().trim().length() == 0) {
                et_first_name.setError("Enter First Name");
                selected_field = et_first_name;
            }else if (et_last_name.getText().toString().trim().length() == 0) {
                et_last_name.setError("Enter Last Name");
                selected_field = et_last_name;
            }else {
                valid = true;
            }
        }else if (update_type.equals("email")){
            if (et_email.getText().toString().trim().length() == 0) {
                et_email.setError("Enter Email Address");
                selected_field = et_email;
            }else if (!Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString().trim()).matches()) {
                et_email.setError("Enter Valid Email Address");
                selected_field = et_email;
            }
            else {
                valid = true;
            }
        }
        else if (update_type.equals("address")){
            if (et_street.getText().toString().trim().length() == 0) {
                et_street.setError("Enter Street");
                selected_field = et_street;
            }else if(et_city.getText().toString().trim().length() == 0){
                et_city.setError("Enter City");
                selected_field = et_city;
            }else if(et_state.getText().toString().trim().length() == 0){
                et_state.setError("Enter State");
                selected_field = et_state;
            }else if(et_zip.getText().toString().trim().length() == 0){
                et_zip.setError("Enter Zip");
                selected_field = et_zip;
            }else {
                valid = true;
            }
        }else if (update_type.equals("dob")){
            if (et_dob.getText().toString().trim().length() == 0) {
                et_dob.setError("Select DOB");
                selected_field = et_dob;
            }else  {
                valid = true ;
            }
        }
        else {
            valid = true ;
        }
        if ( !valid ) {
            if ( selected_field != null ) {
                selected_field.requestFocus();
            }
        }
        return valid ;
    }

    public void showMessageCodeDialogue(String type,String heading , String message){

        tv_verify_phone.setText(heading);
        tv_code_text.setText(message);
        // Restarting on every show resets the resend wait for each new code.
        countDownTimer.start();
        message_code_dialogue.show();

    }
    /**
     * Turns every code line red, clears the entered code and shakes the field, so all four digits
     * must be typed again.
     */
    private void setPinLineEdittetError() {
        pinCode.setAllLinesRed();
        pinCode.removeAllText();

        ObjectAnimator.ofFloat(pinCode, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
    }

    /**
     * Submits the section named by field_tag with the same checks as the keyboard Done handlers.
     * The tag is first mapped to 0–4; an unknown tag leaves -1, which matches no case, so nothing
     * happens.
     */
    private void startUpdateProfile(){
        int id = -1 ;
        InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        switch (field_tag){
            case "name": id = 0 ;
                break;
            case "email": id = 1 ;
                break;
            case "number": id = 2 ;
                break;
            case "dob": id = 3 ;
                break;
            case "address": id =  4;
                break;
        }
        switch (id){
            case 0:
                // Same rule as the name fields' Done action: nothing is sent when both trimmed
                // names match the stored ones.
                if (et_first_name.getText().toString().trim().equals(prefs.getValue("first_name","")) && et_last_name.getText().toString().trim().equals(prefs.getValue("last_name",""))){
                    Toast.makeText(UpdateProfileActivity.this, "Name is same as previous", Toast.LENGTH_SHORT).show();
                }else {
                    updateProfile("name",et_first_name.getText().toString().trim());
                }
                imm.hideSoftInputFromWindow(et_last_name.getWindowToken(),0);
                break;
            case 1:
                if (!Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString().trim()).matches()) {
                    tv_update_emailWarning.setText("*Enter Valid Email Address");
                    tv_update_emailWarning.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(tv_update_emailWarning, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
                }else {
                    tv_update_emailWarning.setVisibility(View.GONE);
                    if (!et_email.getText().toString().trim().equals(prefs.getValue("email","")) ){
                        updateProfile("email",et_email.getText().toString().trim());
                    }else {
                        Toast.makeText(UpdateProfileActivity.this, "Email is same as previous", Toast.LENGTH_SHORT).show();
                    }
                }
                imm.hideSoftInputFromWindow(et_email.getWindowToken(),0);
                break;
            case 2:
                Log.d("Action Done" , "Number");
                imm.hideSoftInputFromWindow(et_number.getWindowToken(),0);
                // Checks isValid here because checkValidation never rejects a number.
                if (et_number.isValid()) {
                    warning_number_text.setVisibility(View.GONE);
                    if ((prefs.getValue("country_code","+1")+prefs.getValue("phone_number","")).equals(et_number.getNumber().toString())){
                        Toast.makeText(UpdateProfileActivity.this, "Number is same as previous", Toast.LENGTH_SHORT).show();
                    }else {
                        updateProfile("number",et_number.getNumber().toString());
                    }
                } else {
                    warning_number_text.setText("*Enter Valid Number");
                    warning_number_text.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(warning_number_text, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
                }

                break;
            case 3:
                // Compares et_dob's text with the stored "dob"; the picker writes the same
                // unpadded form, so choosing the stored date again is caught here.
                if (!et_dob.getText().toString().trim().equals(prefs.getValue("dob","")) ){
                    updateProfile("dob",et_dob.getText().toString());
                }else {
                    Toast.makeText(UpdateProfileActivity.this, "DOB is same as previous", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                // The address is sent with no same-as-before check; empty parts are caught by
                // checkValidation.
                updateProfile("address","");
                break;
        }

    }

}
