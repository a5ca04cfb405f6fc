/*
 * Posts the auth token to a logout URL and reports to the delegate whether the server confirmed
 * success, along with any parsed error.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import co.cyrevex.partner.Interfaces.LogoutInterface;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;

import org.json.JSONObject;

public class LogoutTask extends AsyncTask<String, Void, String> {

    String server_response=null;
    boolean success = false;
    String error = null;
    LogoutInterface delegate;


    public LogoutTask(LogoutInterface delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... params) {

        try {

            JSONObject jsonObject = new JSONObject();
            // params[0] is the URL and params[1] the auth token.
            jsonObject.accumulate("auth_token",params[1]);
            server_response = WebClient.postRequest(params[0], jsonObject);
            // An error reply is logged in full before parsing, and success stays false.
            if (server_response!= null && server_response.contains("rest_error_code")) {
                Log.e("Logout","" + server_response);
                error = Parser.parseError(server_response);
            }
            else if(server_response!=null) {
                success = Parser.parseBooleanResponse(server_response);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String orderInfoss)
    {
        // A null reply sets neither field, so the delegate gets false with a null error.
        delegate.isLogout(success, error);
    }
}
