/*
 * Posts either a phone number, or an email with an auth token, depending on a mode string, then
 * passes the parsed activation model to the login delegate.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.LoginResultInterface;
import co.cyrevex.partner.Interfaces.ProfileInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.ActivationModel;
import co.cyrevex.partner.models.Profile;

import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, Void, String> {

    String server_response;
    String error=null;
    ActivationModel activationModel;
    LoginResultInterface loginResultInterface;

    public LoginTask(LoginResultInterface loginResultInterface) {
        this.loginResultInterface = loginResultInterface;
    }


    Profile driver_profile;
ProfileInterface profile_delegate;
    @Override
    protected String doInBackground(String... params) {

        try {

            JSONObject jsonObject = new JSONObject();

            // params are 0 URL, 1 phone number or email, 2 mode, and 3 auth token, which only
            // "email" mode uses. Any other mode posts an empty object. "email" mode with only
            // three params throws, leaving the model null.
            if(params[2].equals("login")) {
                jsonObject.accumulate("phone_number", params[1]);
            } else if (params[2].equals("email")) {
                jsonObject.accumulate("email", params[1]);
                jsonObject.accumulate("auth_token", params[3]);
            }

            server_response = WebClient.postRequest(params[0], jsonObject);

            if (server_response!= null) {
                activationModel = Parser.parseLoginResult(server_response);

            }
            else
            {
                error = Constants.ERROR_MESSAGE;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String Value)
    {
        // The model is null when the reply is missing or any step threw.
        loginResultInterface.isNumberExist(activationModel);
    }
}
