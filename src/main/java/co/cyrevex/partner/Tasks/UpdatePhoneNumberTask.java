/*
 * Posts a new phone number or email for the signed-in user, chosen by strings[2] being "number" or
 * "email", with the value in strings[3] and the auth token in strings[1]. The reply is parsed as a
 * login result into an ActivationModel, which the UpdatePhoneNumberInterface receives in
 * onPostExecute.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.UpdatePhoneNumberInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.ActivationModel;

import org.json.JSONObject;

public class UpdatePhoneNumberTask extends AsyncTask<String, Void, String> {
    String server_response;
    ActivationModel activationModel;
    String message = null;
    boolean success = false;
    UpdatePhoneNumberInterface delegate;

    public UpdatePhoneNumberTask(UpdatePhoneNumberInterface delegate)
    {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... strings) {
        try
        {
            JSONObject loginJson = new JSONObject();
            loginJson.accumulate("auth_token",strings[1]);

            if(strings[2].equals("number"))
            {
                loginJson.accumulate("phone_number",strings[3]);
            }
            else if(strings[2].equals("email"))
            {
                loginJson.accumulate("email",strings[3]);
            }

            server_response  = WebClient.postRequest(strings[0],loginJson);
            // There is no error-marker check here, so any non-null reply, error or not, goes
            // straight to Parser.parseLoginResult.
            if(server_response == null)
            {
                message = Constants.ERROR_MESSAGE;
            }
            else {
                activationModel = Parser.parseLoginResult(server_response);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return message;
    }

    @Override
    protected void onPostExecute(String s) {
        // activationModel stays null when the reply was null or parsing threw. message is only the
        // task result and never reaches the delegate.
        delegate.updatePhoneNumber(activationModel);
    }
}
