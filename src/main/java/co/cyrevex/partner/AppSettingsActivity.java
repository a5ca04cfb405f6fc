/*
 * Shows an SMS on/off switch and sends each change to the server. init restores the switch from
 * the "is_sms_active" preference before it attaches the listener. Each later user toggle starts
 * UpdateSmsSettingsTask with the auth token and "yes" or "no". The delegate callback then saves
 * the switch's current state to preferences, but only when the server reports success. The back
 * icon and the settings label both close the screen, and fonts are applied once init has found the
 * views.
 */
package co.cyrevex.partner;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Interfaces.ChangePorfleStatusInterface;
import co.cyrevex.partner.Tasks.UpdateSmsSettingsTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;

public class AppSettingsActivity extends AppCompatActivity {

    private Prefs prefs;
    private ImageView back;
    private Typeface spartanMBTypeface, spartanMBBoldTypeface;
    private TextView title, settings, tv_tutorial, tutorial_text;
    private Switch tutorial_switch;
    private ChangePorfleStatusInterface delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        this.init();
        setTypeFace();
    }

    /**
     * @uses init all the components of the layout
     */
    public void init(){
        prefs = new Prefs(this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        settings = (TextView) findViewById(R.id.settings);
        tv_tutorial = (TextView) findViewById(R.id.tv_tutorial);
        tutorial_text = (TextView) findViewById(R.id.tutorial_text);
        tutorial_switch = (Switch) findViewById(R.id.tutorial_switch);

        // The listener is detached before setChecked so that restoring the saved state does not
        // send an update to the server.
        tutorial_switch.setOnCheckedChangeListener(null);
        if(prefs.getBool("is_sms_active", false)){
            tutorial_switch.setChecked(true);
        }else {
            tutorial_switch.setChecked(false);
        }

        // The listener reads the delegate field only when it fires, and by then the assignment
        // below has already run.
        tutorial_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Toast.makeText(AppSettingsActivity.this, "Updating Settings...", Toast.LENGTH_SHORT).show();
                if(b){
                    new UpdateSmsSettingsTask(delegate).execute(Constants.SERVER_URL + "update_settings", prefs.getValue("auth_token", ""), "yes");
                }else {
                    new UpdateSmsSettingsTask(delegate).execute(Constants.SERVER_URL + "update_settings", prefs.getValue("auth_token", ""), "no");
                }
            }
        });

        // On success, the saved flag follows what the switch shows now, not the value that was
        // sent. On failure, the preference is left unchanged.
        delegate = new ChangePorfleStatusInterface() {
            @Override
            public void isStatusChanged(boolean updated, int status) {
                if(updated){
                    Toast.makeText(AppSettingsActivity.this, "Settings Updated !",Toast.LENGTH_LONG).show();
                    if (tutorial_switch.isChecked()){
                        prefs.setBool("is_sms_active", true);
                    }else {
                        prefs.setBool("is_sms_active", false);
                    }
                }else {
                    Toast.makeText(AppSettingsActivity.this, "Updating Failed !",Toast.LENGTH_LONG).show();
                }
            }
        };

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * @uses Set Typeface of all the elements in the layout
     */
    public void setTypeFace(){
        // Each typeface is loaded from assets once per instance; the null checks let a repeat call
        // reuse it.
        if(spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }

        if(spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }

        if(spartanMBTypeface != null){
            tutorial_text.setTypeface(spartanMBTypeface);
        }
        if(spartanMBBoldTypeface != null){
            settings.setTypeface(spartanMBBoldTypeface);
            title.setTypeface(spartanMBBoldTypeface);
            tv_tutorial.setTypeface(spartanMBBoldTypeface);
        }
    }
}
