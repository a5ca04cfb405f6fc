/*
 * Turns SMS notifications on or off for the auth token in strings[1] by posting to the URL in
 * strings[0]. The reply becomes either an error message or a boolean success. onPostExecute
 * reports the success flag to the ChangePorfleStatusInterface, always with -1 as the second
 * argument.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.ChangePorfleStatusInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;

import org.json.JSONObject;

public class UpdateSmsSettingsTask extends AsyncTask<String, Void, String> {
    String server_response;
    String error = null;
    ChangePorfleStatusInterface delegate;
    boolean success = false;

    public UpdateSmsSettingsTask(ChangePorfleStatusInterface delegate)
    {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... strings) {
        try
        {
            JSONObject orderJson = new JSONObject();
            orderJson.accumulate("auth_token",strings[1]);
            // The flag is sent as a JSON boolean that is true only for the exact string "yes".
            // "Yes", "no" or anything else sends false.
            orderJson.accumulate("sms",strings[2].equals("yes"));
            server_response  = WebClient.postRequest(strings[0],orderJson);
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
            // A caught exception leaves success false, so the delegate sees the same result as a
            // rejected request.
            e.printStackTrace();
        }
        return error;
    }

    @Override
    protected void onPostExecute(String s) {
        delegate.isStatusChanged(success, -1);
    }
}
