/*
 * Registers the FCM token in strings[2] for the auth token in strings[1] by posting both to the
 * URL in strings[0]. The reply is only logged and onPostExecute does nothing, so callers get no
 * result.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import co.cyrevex.partner.Util.WebClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFCMTask extends AsyncTask<String, Void, String> {

    String server_response = null;
    String error = null;


    @Override
    protected String doInBackground(String... strings) {

        JSONObject regJson = new JSONObject();
        try {
            regJson.accumulate("auth_token", strings[1]);
            regJson.accumulate("fcm_token", strings[2]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The post runs even if building the body threw, sending only the fields added before the
        // failure.
        server_response = WebClient.postRequest(strings[0], regJson);
        if (server_response != null) {
            Log.e("fcm_response", "fcm" + server_response);
        } else {
            Log.e("fcm_response", "fcm null");
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
    }
}
