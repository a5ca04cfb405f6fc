/*
 * Lets the partner go online only after a three-item checklist is complete. The online button
 * sends a change_status request with status "1" only when the phone, gas and bag boxes are all
 * ticked, and shows a progress bar meanwhile. The activity itself is the task's callback. On
 * success it returns RESULT_OK with the new status in a "status" extra and closes.
 */
package co.cyrevex.partner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Interfaces.ChangePorfleStatusInterface;
import co.cyrevex.partner.Tasks.ChangeProfileStatusTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;

public class CheckListActivity extends AppCompatActivity implements ChangePorfleStatusInterface {

    LinearLayout back;
    CheckBox phone_checkbox, gas_checkbox, bag_checkbox;
    Button online;
    ProgressBar progress;
    Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_check_list);
        this.init();

    }

    /**
     *@uses init all the elements of the layout
     */
    private void init() {
        prefs = new Prefs(this);
        phone_checkbox = (CheckBox) findViewById(R.id.phone_checkbox);
        gas_checkbox = (CheckBox) findViewById(R.id.gas_checkbox);
        bag_checkbox = (CheckBox) findViewById(R.id.bag_checkbox);
        online = (Button) findViewById(R.id.online);
        progress = (ProgressBar) findViewById(R.id.progress);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //to make partner online.
        online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any box is unticked, no request is made and a reminder toast is shown
                // instead.
                if (phone_checkbox.isChecked() && gas_checkbox.isChecked() && bag_checkbox.isChecked()) {
                    progress.setVisibility(View.VISIBLE);
                    // The auth token comes from preferences and defaults to an empty string when
                    // none is stored.
                    new ChangeProfileStatusTask(CheckListActivity.this).execute(Constants.SERVER_URL+"change_status", prefs.getValue("auth_token", ""),"1");
                } else {
                    Toast.makeText(CheckListActivity.this, "Make sure your checklist is complete before you go online!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * @param isStatusChanged
     * @uses interface to check either online or not
     */
    @Override
    public void isStatusChanged(boolean isStatusChanged, int status) {
        // The bar is hidden on both outcomes, so the spinner never outlasts the request.
        progress.setVisibility(View.GONE);
        if (isStatusChanged) {
            Intent intent = new Intent();
            intent.putExtra("status", status);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // On failure the screen stays open, so the user can press the button again.
            Toast.makeText(this, Constants.ERROR_MESSAGE, Toast.LENGTH_LONG).show();
        }
    }
}
