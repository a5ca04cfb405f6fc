/*
 * Collects four bank details, sends them to the update_profile endpoint through UpdateProfileTask,
 * and gets the outcome back in profileUpdated. The "navigate" extra picks the mode. In onboarding
 * mode, a successful save moves on according to the document and status flags in Prefs. In edit
 * mode, the header is hidden, the step is relabelled and the fields are prefilled from the same
 * Prefs keys that a successful save writes. The progress bar is shown before the task starts and
 * hidden in both branches of the callback.
 */
package co.cyrevex.partner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Interfaces.UpdateProfileInterface;
import co.cyrevex.partner.Tasks.UpdateProfileTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;

public class AccountNumberActivity extends AppCompatActivity implements UpdateProfileInterface {

    EditText et_account_title;
    EditText et_routing_number;
    EditText et_account_number;
    EditText et_bank;
    ImageView iv_next;
    ProgressBar progressBar;
    TextView tv_header;
    TextView step;

    /**
     * True when the launching intent omits the extra. False means edit mode, where a save stores
     * the values but never leaves this screen.
     */
    boolean navigate;

    Prefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_number);
        navigate = getIntent().getBooleanExtra("navigate", true);

        init();
    }

    private void init(){
        // Created first because both the click handler and the edit-mode prefill read from it.
        prefs=new Prefs(this);
        et_bank = findViewById(R.id.et_bank);
        et_account_number = findViewById(R.id.et_DOB);
        et_routing_number = findViewById(R.id.et_last_name);
        et_account_title = findViewById(R.id.et_first_name);
        iv_next = findViewById(R.id.iv_next);
        progressBar = findViewById(R.id.progressBar);
        tv_header = findViewById(R.id.tv_header);
        step = findViewById(R.id.step);
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming applies only to this check, so whitespace-only input counts as empty,
                // while the values sent and saved keep their untrimmed text.
                if(et_bank.getText().toString().trim().equals("") || et_account_number.getText().toString().trim().equals("")
                        || et_routing_number.getText().toString().trim().equals("") || et_account_title.getText().toString().trim().equals("")){
                    Toast.makeText(AccountNumberActivity.this, "Please fill out all fields", Toast.LENGTH_LONG).show();

                }else{
                    progressBar.setVisibility(View.VISIBLE);
                    // The arguments are positional: the endpoint URL, the stored auth token (empty
                    // text if none is saved), the "banking" section tag, then title, routing
                    // number, account number and bank.
                    new UpdateProfileTask(AccountNumberActivity.this).execute(Constants.SERVER_URL+"update_profile", prefs.getValue("auth_token",""), "banking", et_account_title.getText().toString(), et_routing_number.getText().toString(), et_account_number.getText().toString(), et_bank.getText().toString());
                }
            }
        });

        // Prefills from the same keys that profileUpdated writes, so the last successful save is
        // shown.
        if(!navigate){
            tv_header.setVisibility(View.INVISIBLE);
            step.setText("Details");
            et_account_title.setText(prefs.getValue("account_title", ""));
            et_routing_number.setText(prefs.getValue("routing_number", ""));
            et_account_number.setText(prefs.getValue("account_number", ""));
            et_bank.setText(prefs.getValue("bank_name", ""));
        }
    }

    @Override
    public void profileUpdated(boolean isUpdated) {
        // Prefs are written only after a reported success, so a failed save keeps the previously
        // stored details.
        if(isUpdated){
            progressBar.setVisibility(View.GONE);
            prefs.setValue("account_title", et_account_title.getText().toString());
            prefs.setValue("routing_number", et_routing_number.getText().toString());
            prefs.setValue("account_number", et_account_number.getText().toString());
            prefs.setValue("bank_name", et_bank.getText().toString());

            // In edit mode nothing navigates and the activity stays open.
            if(navigate) {
                // Routing order: docs complete with status 1 opens Home; docs incomplete opens the
                // document or vehicle screen; docs complete with status 0 opens instructions;
                // status 2 opens documents. For example, docs complete with status 2 fails the
                // first three tests and reaches the last. Docs complete with any other status goes
                // nowhere.
                if (prefs.getBool("is_docs_completed", false) && prefs.getInt("status", 0) == 1) {
                    Intent i = new Intent(AccountNumberActivity.this, HomeActivity.class);
                    // Clearing the task means Back cannot return to the onboarding screens.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("key", "login");
                    startActivity(i);
                    finish();
                } else if (!prefs.getBool("is_docs_completed", false)) {

                    // If either the dl_front or dl_back key is still empty, the flow goes back to
                    // the document screen; otherwise it continues to the vehicle screen.
                    if (prefs.getValue("dl_front", "").equals("") || prefs.getValue("dl_back", "").equals("")) {
                        startActivity(new Intent(AccountNumberActivity.this, DocumentRegisterActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(AccountNumberActivity.this, VehicleRegisterActivity.class));
                        finish();
                    }
                } else if (prefs.getInt("status", 0) == 0) {
                    Intent intent = new Intent(AccountNumberActivity.this, InstructionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (prefs.getInt("status", 0) == 2){
                    startActivity(new Intent(AccountNumberActivity.this, DocumentRegisterActivity.class));
                    finish();
                }
            }

        }else{
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, Constants.ERROR_MESSAGE, Toast.LENGTH_LONG).show();
        }
    }
}
