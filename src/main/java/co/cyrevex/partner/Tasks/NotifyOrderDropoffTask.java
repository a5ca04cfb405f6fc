/*
 * Posts an order-dropoff notification on the AsyncTask background thread to the URL in strings[0],
 * with strings[1] as the auth token and strings[2] as the order id. The server reply is only
 * logged. No callback is made, and the task result is always null.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import co.cyrevex.partner.Util.WebClient;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyOrderDropoffTask extends AsyncTask<String, Void, String> {
    private final String TAG = "NotifyOrderDropoffTask";

    private String serverResponse = null;
    private String error = null;

    @Override
    protected String doInBackground(String... strings) {
        // A JSONException while building the body skips the request entirely, so nothing is sent
        // or logged.
        try {
            JSONObject orderJson = new JSONObject();
            orderJson.accumulate("auth_token", strings[1]);
            orderJson.accumulate("order_id", strings[2]);
            serverResponse = WebClient.postRequest(strings[0], orderJson);
            // The request body carries the auth token, so only the order id is logged
            Log.d(TAG, "doInBackground: order_id:" + strings[2]);
            Log.d(TAG, "doInBackground: serverResponse:" + serverResponse);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }
}
