/*
 * Lets the user pick a customer for the business stored under selected_business_id. On creation it
 * lists customers with an empty query, then searches again as the user types, waiting for a pause
 * in typing. Each search shows the spinner and starts GetCustomerTask, passing this activity as
 * its CustomersInterface. The getCustomers callback hides the spinner and puts in a fresh adapter.
 * Choosing a customer saves its details to Prefs and finishes with a result.
 */
package co.cyrevex.partner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.Adapters.CustomerListingAdapter;
import co.cyrevex.partner.Interfaces.CustomersInterface;
import co.cyrevex.partner.Tasks.GetCustomerTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.Customer;

import java.util.ArrayList;

public class CustomerSelectionActivity extends AppCompatActivity implements CustomersInterface
{
    Prefs prefs;

    TextView label;
    RelativeLayout back;
    EditText et;
    ProgressBar progress;
    RecyclerView customer_listing;

    /**
     * A new Handler is made on every edit, and onTextChanged uses the latest one to cancel the
     * check posted by the edit before it. Only the last edit in a burst of typing can lead to a
     * search.
     */
    private Handler handler;
    /**
     * Milliseconds to wait after an edit before the pending check runs.
     */
    private int delay = 1000;
    /**
     * Time of the latest edit in epoch milliseconds. It is written in afterTextChanged and read by
     * input_finish_checker.
     */
    private long last_text_edit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_selection);
        init();
    }

    private void init()
    {
        prefs = new Prefs(this);

        label = (TextView) findViewById(R.id.label);

        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        et = (EditText) findViewById(R.id.et);
        progress = (ProgressBar) findViewById(R.id.progress);
        customer_listing = (RecyclerView) findViewById(R.id.customer_listing);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        customer_listing.setLayoutManager(layoutManager);

        // An empty query fills the list before the user has typed anything.
        searchCustomers("");

        et.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The handler is null until the first edit. After that it cancels the check still
                // waiting from the previous keystroke.
                if (handler != null)
                {
                    handler.removeCallbacks(input_finish_checker);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                last_text_edit = System.currentTimeMillis();
                handler = new Handler();
                handler.postDelayed(input_finish_checker, delay);
            }
        });
    }

    public void setCustomerSelection(Customer customer)
    {
        // Name and number are each stored as one string joined by a space, so firstname A and
        // lastname B give "A B".
        prefs.setInt("selected_customer_id", customer.getId());
        prefs.setValue("selected_customer_name", customer.getFirstname() + " " + customer.getLastname());
        prefs.setValue("selected_customer_number", customer.getCountrycode() + " " + customer.getPhonenumber());
        prefs.setValue("selected_customer_image", customer.getImage());

        // The caller receives result code 80 with the boolean extra "result" set to true, and
        // finish then returns to it.
        Intent returnIntent=new Intent();
        returnIntent.putExtra("result",true);
        setResult(80,returnIntent);

        finish();
    }

    // Searches once typing has paused long enough
    private Runnable input_finish_checker = new Runnable()
    {
        public void run()
        {
            // This passes once at least 500 ms have gone by since the last edit. An edit at t=0
            // posts this run for about t=1000, and 1000 > 0 + 1000 - 500, so the current text is
            // searched.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500))
            {
                searchCustomers(et.getText().toString());
            }
        }
    };

    private void searchCustomers(String param)
    {
        progress.setVisibility(View.VISIBLE);

        // The arguments are the endpoint URL, the auth token, the selected business id as a string
        // ("-1" when none is stored) and the query text.
        new GetCustomerTask(this).execute(Constants.SERVER_URL + "get_customers", Utils.getAuthToken(prefs), "" + prefs.getInt("selected_business_id", -1), param);
    }

    @Override
    public void getCustomers(ArrayList<Customer> customers)
    {
        progress.setVisibility(View.GONE);
        // A null or empty reply shows the label, clears the list with an adapter over null and
        // shows a toast. Every reply replaces the adapter rather than updating the old one.
        if(customers != null && customers.size() > 0)
        {
            label.setVisibility(View.GONE);
            CustomerListingAdapter customerListingAdapter = new CustomerListingAdapter(this, customers);
            customer_listing.setAdapter(customerListingAdapter);
        }
        else
        {
            label.setVisibility(View.VISIBLE);
            CustomerListingAdapter customerListingAdapter = new CustomerListingAdapter(this, null);
            customer_listing.setAdapter(customerListingAdapter);
            Toast.makeText(CustomerSelectionActivity.this, "No customer found, try again !", Toast.LENGTH_LONG).show();
        }
    }
}
