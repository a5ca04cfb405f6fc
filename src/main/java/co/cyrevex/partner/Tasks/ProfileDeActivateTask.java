/*
 * Sends a profile deactivation request for the auth token in strings[1] to the URL in strings[0]
 * and sorts the reply in the background. onPostExecute then reports one success flag to the
 * delegate on the UI thread. The error text is returned as the task result, but the delegate never
 * receives it.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.DeActivateProfileInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;

import org.json.JSONObject;

public class ProfileDeActivateTask extends AsyncTask<String, Void, String> {
    String server_response;
    String error = null;
    DeActivateProfileInterface delegate;
    boolean success = false;

    public ProfileDeActivateTask(DeActivateProfileInterface delegate)
    {
        this.delegate = delegate;
    }


    @Override
    protected String doInBackground(String... strings) {
        try
        {
            JSONObject orderJson = new JSONObject();
            orderJson.accumulate("auth_token",strings[1]);
            server_response  = WebClient.postRequest(strings[0],orderJson);
            // A reply containing "rest_error_code" anywhere counts as a server error, and a null
            // reply means the request failed. Any other reply is parsed as a boolean result.
            if(server_response != null && server_response.contains("rest_error_code"))
            {
                error = Parser.parseError(server_response);
            }
            else
            {
                if(server_response == null)
                {
                    error = Constants.ERROR_MESSAGE;
                }
                else
                {
                    success = Parser.parseBooleanReponse(server_response);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return error;
    }

    @Override
    protected void onPostExecute(String s) {
        // success stays false on every failure path, including a caught exception.
        delegate.profileDeactivated(success);
    }
}
