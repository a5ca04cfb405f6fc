/*
 * Shows the welcome screen that sends users to phone-number sign-in or sign-up, with a developer
 * dialog behind repeated logo taps. onCreate first asks Google Play services to install or update
 * the security provider. It then runs init, which binds the views, wires the click handlers and
 * applies the fonts. Sign-in and sign-up reuse one Intent to PhoneNumberActivity and differ only
 * in its "type" extra. After enough logo taps, typing a command into the dialog can open the
 * server picker, flip the teleport flag or crash the app. A server picked there returns through
 * onActivityResult, is saved, and the task restarts at SplashActivity.
 */
package co.cyrevex.partner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;

public class IntermediateActivity extends AppCompatActivity {

    /**
     * Request code that ties the AvailableServersActivity launch to its result in
     * onActivityResult.
     */
    private final int RC_AVAILABLE_SERVER = 1;
    /**
     * Number of logo taps needed before the change-server dialog opens.
     */
    private final int HIDDEN_FEATURE_CODE = 15;
    private TextView tv_welcome, greeting_text;
    private TextView tv_signin, tv_dont_have_account;
    private TextView tv_sing_up;
    private TextView tvServerUrl;
    private ImageView ivMobileImg, ivLogo;
    private Intent phoneNumberIntent;
    private Typeface spartanMBTypeface, spartanMBBoldTypeface, semiBoldSpartanMBTypeface;
    private Prefs mPrefs;
    /**
     * Counts logo taps for the life of the activity and is compared against HIDDEN_FEATURE_CODE.
     */
    private int hiddenFeatureCount = 0;
    /**
     * Kept as a field so the text watcher can dismiss the dialog it belongs to;
     * showChangeServerDialog sets it before the dialog can receive any input.
     */
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intermediate);
        // Runs before any view setup; installIfNeeded is a blocking call, so the screen waits for
        // the provider check to finish.
        updateAndroidSecurityProvider(this);
        init();

    }

    private void updateAndroidSecurityProvider(Activity callingActivity) {
        try {
            // Installs or updates the security provider through Google Play services; both failure
            // cases are caught, so the screen still opens.
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            // Thrown when Google Play Services is not installed, up-to-date, or enabled
            GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), callingActivity, 0);
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("SecurityException", "Google Play Services not available.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the server picker is handled here; anything else, including a
        // cancelled pick, goes to the default handling.
        if (requestCode == RC_AVAILABLE_SERVER && resultCode == Activity.RESULT_OK) {
            // The picked URL arrives in the "url" extra and is stored under "server_url"; the
            // restart below marks the change with EXTRA_IS_CHANGE_SERVER.
            mPrefs.setValue("server_url", data.getStringExtra("url"));
            Intent intent = new Intent(IntermediateActivity.this, SplashActivity.class);
            // CLEAR_TASK together with NEW_TASK drops every activity in the task, so the app
            // restarts from SplashActivity with no back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Constants.EXTRA_IS_CHANGE_SERVER, true);
            startActivity(intent);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void init() {
        mPrefs = new Prefs(this);
        // Both buttons share this one Intent, and each click overwrites its "type" extra before
        // starting it.
        phoneNumberIntent = new Intent(IntermediateActivity.this, PhoneNumberActivity.class);
        tv_welcome = (TextView) findViewById(R.id.tv_welcome);
        greeting_text = (TextView) findViewById(R.id.greeting_text);
        tv_signin = (TextView) findViewById(R.id.tv_signin);
        tv_dont_have_account = (TextView) findViewById(R.id.tv_dont_have_account);
        tv_sing_up = (TextView) findViewById(R.id.tv_sing_up);
        // Adds the underline paint flag to the existing flags, so the link's other paint settings
        // are kept.
        tv_sing_up.setPaintFlags(tv_sing_up.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        tvServerUrl = findViewById(R.id.tvServerUrl);
        ivMobileImg = (ImageView) findViewById(R.id.ivMobileImg);
        ivLogo = (ImageView) findViewById(R.id.oomy);

        // Fills the welcome string's format argument with a fixed merchant name.
        tv_welcome.setText(getString(R.string.string_intermediate_welcome, "Sample Merchant"));

        tv_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumberIntent.putExtra("type", "signin");
                startActivity(phoneNumberIntent);
            }
        });
        tv_sing_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumberIntent.putExtra("type", "signup");
                startActivity(phoneNumberIntent);
            }
        });
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateHiddenFeatureCode();
            }
        });

        // The image's height is known only after layout, so its width is set once the first layout
        // pass finishes.
        ivMobileImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first because setLayoutParams triggers another layout,
                // which would run this again.
                ivMobileImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = ivMobileImg.getLayoutParams();
                // Keeps a 0.71 width-to-height ratio; for example, a 400 px tall image becomes 284
                // px wide.
                params.width = (int) (ivMobileImg.getHeight() * 0.71);
                ivMobileImg.setLayoutParams(params);
            }
        });
        Utils.shouldShowServerUrl(tvServerUrl, mPrefs);
        setTypeFace();
    }


    private void validateHiddenFeatureCode() {
        hiddenFeatureCount++;
        // The check is >=, so once 15 taps are reached, each further tap opens a new dialog.
        if (hiddenFeatureCount >= HIDDEN_FEATURE_CODE)
            showChangeServerDialog();
    }

    private void showChangeServerDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_change_server, null);
        builder.setView(dialogView);
        EditText etChangeServer = dialogView.findViewById(R.id.etChangeServer);
        etChangeServer.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke compares the whole text without regard to case, so a command
                // fires as soon as it is fully typed; for example, "Change#Server" also matches.
                if (s.toString().equalsIgnoreCase("change#server")) {
                    mAlertDialog.dismiss();
                    Intent intent = new Intent(IntermediateActivity.this, AvailableServersActivity.class);
                    // The chosen server comes back in onActivityResult under RC_AVAILABLE_SERVER.
                    startActivityForResult(intent, RC_AVAILABLE_SERVER);

                } else if (s.toString().equalsIgnoreCase("toggle#teleport")) {
                    // Flips the shared flag and also writes it to Prefs under "show_teleport".
                    Constants.sShowTelePort = !Constants.sShowTelePort;
                    mPrefs.setBool("show_teleport", Constants.sShowTelePort);
                    mAlertDialog.dismiss();
                    Toast.makeText(IntermediateActivity.this, "show teleport = " + Constants.sShowTelePort, Toast.LENGTH_SHORT).show();
                } else if (s.toString().equalsIgnoreCase("test#crashlytics")) {
                    // Throws from inside the text watcher on the main thread, which crashes the
                    // app on purpose.
                    forceCrash();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    public void forceCrash() {
        Toast.makeText(this, "This is a test crash", Toast.LENGTH_SHORT).show();
        // Nothing catches this exception, so it ends the process.
        throw new RuntimeException("This is a test crash");
    }

    /**
     * Loads each font from assets only on first use, then gives the body texts the regular face
     * and the sign-in link the semi-bold face; each styling block is skipped when its face is
     * null.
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
            tv_dont_have_account.setTypeface(spartanMBTypeface);
            tv_sing_up.setTypeface(spartanMBTypeface);
            greeting_text.setTypeface(spartanMBTypeface);
            tv_welcome.setTypeface(spartanMBTypeface);
        }

        if (semiBoldSpartanMBTypeface != null) {
            tv_signin.setTypeface(semiBoldSpartanMBTypeface);
        }
    }
}
