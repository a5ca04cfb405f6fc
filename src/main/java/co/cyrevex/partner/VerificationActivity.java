/*
 * Verifies the code sent by SMS. Both the pin's completion callback and the verify button lead to
 * verify(), which checks the input and starts ValidatePhoneTask with this activity as its
 * ProfileInterface. The task's result comes back in getProfile, which clears the busy state and
 * then stores the session or reports the error. The resend link runs GetVerificationCodeTask for
 * the same number and only shows a toast with the outcome. init() must run after setContentView,
 * because it looks up every view and the later methods use those fields.
 */
package co.cyrevex.partner;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Fragments.ProfileFragment;
import co.cyrevex.partner.Interfaces.LoginResultInterface;
import co.cyrevex.partner.Interfaces.ProfileInterface;
import co.cyrevex.partner.Tasks.GetVerificationCodeTask;
import co.cyrevex.partner.Tasks.ValidatePhoneTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.ActivationModel;
import co.cyrevex.partner.models.Profile;

import com.cyrevex.pinlinecodeedittext.PinLineEditText;

/**
 * Checks the 4-digit code sent to the number from PhoneNumberActivity (extras "phone_number",
 * "formatted_number", "key"). With "key" = "register" a new driver also gives first name, last name
 * and date of birth, and the same request signs the driver up. On success the session and profile
 * are stored; a driver whose onboarding is complete goes home, any other goes on to onboarding.
 */
public class VerificationActivity extends AppCompatActivity implements ProfileInterface {

    TextView heading;
    TextView tv_code_text;
    LinearLayout ll_sign_up;
    EditText et_first_name;
    EditText et_last_name;
    EditText et_DOB;
    PinLineEditText pinCode;
    TextView tv_verify;
    TextView tv_resend_code;
    ProgressBar progressBar;

    Typeface spartanMBBoldTypeface, spartanMBTypeface;

    String phone_number;
    boolean is_sign_up;
    Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        phone_number = getIntent().getStringExtra("phone_number");
        // Any "key" value other than "register", or none at all, is treated as a sign-in.
        is_sign_up = "register".equals(getIntent().getStringExtra("key"));
        init();
    }

    public void init() {
        prefs = new Prefs(this);
        heading = findViewById(R.id.tv_heading);
        tv_code_text = findViewById(R.id.tv_code_text);
        ll_sign_up = findViewById(R.id.ll_sign_up);
        et_first_name = findViewById(R.id.et_first_name);
        et_last_name = findViewById(R.id.et_last_name);
        et_DOB = findViewById(R.id.et_DOB);
        pinCode = findViewById(R.id.pinCode);
        tv_verify = findViewById(R.id.tv_verify);
        tv_resend_code = findViewById(R.id.tv_resend_code);
        progressBar = findViewById(R.id.progressBar);

        heading.setText(is_sign_up ? "Sign Up" : "Sign In");
        // The visible number comes from the "formatted_number" extra, while the requests use
        // "phone_number".
        tv_code_text.setText("Enter the 4 digit code sent to " + getIntent().getStringExtra("formatted_number"));
        // The name and date-of-birth fields are hidden for sign-in, but they still exist and are
        // read when verify() builds the request.
        ll_sign_up.setVisibility(is_sign_up ? View.VISIBLE : View.GONE);

        pinCode.setPinLineEditTextListener(new PinLineEditText.PinLineEditTextListener() {
            @Override
            public void done() {
                verify();
            }
        });
        tv_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
        tv_resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GetVerificationCodeTask(new LoginResultInterface() {
                    @Override
                    public void isNumberExist(ActivationModel model) {
                        if (model != null && model.isSms_sent()) {
                            Toast.makeText(VerificationActivity.this, "Code has been sent!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(VerificationActivity.this, "Code wasn't sent, Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).execute(Constants.SERVER_URL + "get_verification_code", phone_number);
            }
        });
        setTypeFace();
    }

    /**
     * Sends the code, with the new driver's details when signing up.
     */
    public void verify() {
        // Covers both a partly typed pin and an empty one.
        if (pinCode.getText().length() < 4) {
            Toast.makeText(this, "Please enter 4 digit code", Toast.LENGTH_SHORT).show();
        } else if (is_sign_up && (et_first_name.getText().toString().trim().equals("")
                || et_last_name.getText().toString().trim().equals("") || et_DOB.getText().toString().trim().equals(""))) {
            Toast.makeText(this, "Please fill out all fields", Toast.LENGTH_LONG).show();
        } else {
            // The progress bar and the disabled verify button stay that way until getProfile runs
            // and undoes both.
            progressBar.setVisibility(View.VISIBLE);
            Utils.setEnabled(tv_verify, false);
            // The arguments are positional for ValidatePhoneTask: URL, phone, code, mode ("signup"
            // or "login"), first name, last name and date of birth. In sign-in mode the three
            // hidden fields are sent as typed, which is normally empty.
            new ValidatePhoneTask(this).execute(Constants.SERVER_URL + "validate_phone", phone_number, pinCode.getText(),
                    is_sign_up ? "signup" : "login", et_first_name.getText().toString().trim(),
                    et_last_name.getText().toString().trim(), et_DOB.getText().toString().trim());
        }
    }

    @Override
    public void getProfile(Profile profile, String message, String businessList) {
        progressBar.setVisibility(View.GONE);
        Utils.setEnabled(tv_verify, true);
        // A profile counts as success only when no message comes with it.
        if (profile != null && message == null) {
            ProfileFragment.saveProfile(prefs, profile);
            // The business list is stored as the raw text the task returned.
            prefs.setValue("business_list", businessList);
            // Only a driver whose documents are approved is signed in for the next start; the
            // others go through onboarding, which AccountNumberActivity routes on docs and status.
            boolean onboarded = profile.isIs_docs_completed() && profile.getStatus() == 1;
            prefs.setBool("islogin", onboarded);
            Intent intent;
            if (onboarded) {
                intent = new Intent(this, HomeActivity.class);
                // The flags clear the back stack, so Back from home can't return to the sign-in
                // screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent = new Intent(this, AccountNumberActivity.class);
            }
            startActivity(intent);
            // Either way this screen closes, so Back from onboarding skips the code entry.
            finish();
        } else if ("invalid code".equals(message)) {
            pinCode.setAllLinesRed();
            pinCode.removeAllText();
            // The offsets swing the pin box sideways with shrinking amplitude over 500 ms. The
            // list ends at 0, so the view always settles back in place.
            ObjectAnimator.ofFloat(pinCode, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(500).start();
            Toast.makeText(this, "Invalid Code", Toast.LENGTH_SHORT).show();
        } else if (message != null && !message.equals("")) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateProfile(Profile profile, String message) {

    }

    public void setTypeFace() {
        // The assets are loaded only once; a later call reuses the loaded typefaces.
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }
        tv_code_text.setTypeface(spartanMBTypeface);
        pinCode.setTypeFace(spartanMBBoldTypeface);
        heading.setTypeface(spartanMBBoldTypeface);
        tv_verify.setTypeface(spartanMBBoldTypeface);
        tv_resend_code.setTypeface(spartanMBBoldTypeface);
    }
}
