/*
 * Asks the server at strings[0] to return the order with id strings[2], authenticated by
 * strings[1]. The background step leaves an error message and a success flag in fields.
 * onPostExecute passes both to the ReturnOrderInterface on the UI thread, and the task's own
 * result is always null.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import co.cyrevex.partner.Interfaces.ReturnOrderInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnOrderTask extends AsyncTask<String, Void, String> {
    private final String TAG = "ReturnOrderTask";
    private String serverResponse = null;
    private String error = null;
    private boolean success = false;
    private ReturnOrderInterface returnOrderInterface;

    public ReturnOrderTask(ReturnOrderInterface returnOrderInterface) {
        this.returnOrderInterface = returnOrderInterface;
    }

    @Override
    protected String doInBackground(String... strings) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("auth_token", strings[1]);
            jsonObject.accumulate("order_id", strings[2]);
            serverResponse = WebClient.postRequest(strings[0], jsonObject);
            // The request body carries the auth token, so only the order id is logged
            Log.d(TAG, "doInBackground: order id" + strings[2]);
            Log.d(TAG, "doInBackground: server response" + serverResponse);
            // The test is for the substring "error_code", so a reply with that text anywhere,
            // including inside "rest_error_code", goes to Parser.parseError instead of being read
            // as a result.
            if (serverResponse != null && serverResponse.contains("error_code")) {
                error = Parser.parseError(serverResponse);
            } else {
                if (serverResponse == null) {
                    error = Constants.ERROR_MESSAGE;
                } else {
                    JSONObject successJson = new JSONObject(serverResponse);
                    // getBoolean throws JSONException when "success" is missing or not a boolean.
                    // The catch turns that into the generic error, with success still false.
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
        returnOrderInterface.returnOrderResponse(error, success);
    }
}
