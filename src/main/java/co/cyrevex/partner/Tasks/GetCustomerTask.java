/*
 * Searches the customers of a selected business and passes the parsed list to a callback on the
 * main thread. Arguments are URL, auth token, business id and search string. Only a response
 * containing "items" is parsed; in every other case the callback gets null and no error detail.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.CustomersInterface;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.Customer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCustomerTask extends AsyncTask<String, Void, String> {
    private String serverResponse = null;
    private CustomersInterface customersInterface;
    private ArrayList<Customer> mModelArrayList;


    public GetCustomerTask(CustomersInterface customersInterface) {
        this.customersInterface = customersInterface;
    }

    @Override
    protected String doInBackground(String... args) {

        JSONObject json = new JSONObject();

        try {
            json.put("auth_token", args[1]);
            json.put("selected_business_id", Integer.parseInt(args[2]));
            json.put( "search_string", args[3] );

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is sent even if building the body failed with a JSONException, carrying
        // whatever fields were added before the failure.
        serverResponse = WebClient.postRequest(args[0], json);

        if (serverResponse != null && serverResponse.contains("items")) {
            mModelArrayList = Parser.parserCustomers(serverResponse);
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        customersInterface.getCustomers(mModelArrayList);
    }
}
