/*
 * Requests a rollover of the order with id strings[2] at the URL in strings[0], authenticated by
 * strings[1]. The background step gathers an error message and a success flag in fields, and
 * onPostExecute delivers both together to the RollOverOrderInterface. The task result itself is
 * always null.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import co.cyrevex.partner.Interfaces.RollOverOrderInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RolloverOrderTask extends AsyncTask<String, Void, String> {
    private final String TAG = "RolloverOrderTask";
    private String serverResponse = null;
    private String error = null;
    private boolean success = false;
    private RollOverOrderInterface rollOverOrderInterface;

    public RolloverOrderTask(RollOverOrderInterface rollOverOrderInterface) {
        this.rollOverOrderInterface = rollOverOrderInterface;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.accumulate("auth_token", strings[1]);
            jsonObject.accumulate("order_id", strings[2]);
            serverResponse = WebClient.postRequest(strings[0], jsonObject);
            // The request body carries the auth token, so only the order id is logged
            Log.d(TAG, "doInBackground: order id" + strings[2]);
            Log.d(TAG, "doInBackground: server response" + serverResponse);
            // Any reply containing "error_code", which also matches "rest_error_code", goes to
            // Parser.parseError. Only other non-null replies reach the JSON read below.
            if (serverResponse != null && serverResponse.contains("error_code")) {
                error = Parser.parseError(serverResponse);
            } else {
                if (serverResponse == null) {
                    error = Constants.ERROR_MESSAGE;
                } else {
                    JSONObject successJson = new JSONObject(serverResponse);
                    // A reply that is not a JSON object, or that lacks a boolean "success",
                    // throws. It ends in the catch with the generic error and success false.
                    success = successJson.getBoolean("success");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error = Constants.ERROR_MESSAGE;
            Log.e(TAG, "doInBackground: " + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        rollOverOrderInterface.rollOverOrderResponse(error, success);
    }
}
