/*
 * Submits a verification code for a phone number or an email, chosen by strings[2], with the value
 * in strings[3], the code in strings[4] and the auth token in strings[1]. The background step
 * records a success flag and an error text. onPostExecute passes both to the
 * VerifyPhoneNumberInterface, and the task result is always null.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.VerifyPhoneNumberInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;

import org.json.JSONObject;

public class VerifyPhoneNumberTask extends AsyncTask<String, Void, String> {
    String server_response;
    int code_result = 0;
    VerifyPhoneNumberInterface delegate;
    /**
     * error starts as "" rather than null. A clean reply sets it to null, so a caught exception
     * leaves the delegate with "" and success false.
     */
    String error = "";
    boolean success = false;

    public VerifyPhoneNumberTask(VerifyPhoneNumberInterface delegate)
    {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... strings) {
        try
        {
            JSONObject phoneJson = new JSONObject();
            phoneJson.accumulate("auth_token",strings[1]);

            if(strings[2].equals("number"))
            {
                phoneJson.accumulate("phone_number", strings[3]);
            }
            else if(strings[2].equals("email"))
            {
                phoneJson.accumulate("email",strings[3]);
            }
            // strings[4] is read in every mode, so the array always needs five entries.
            phoneJson.accumulate("verification_code", strings[4]);

            server_response  = WebClient.postRequest(strings[0], phoneJson);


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
                    success = Parser.parseBooleanResponse(server_response);
                    error = null;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        delegate.getStatus(success, error);
    }
}
