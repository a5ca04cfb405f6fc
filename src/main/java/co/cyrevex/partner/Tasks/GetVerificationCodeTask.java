/*
 * Asks the server whether a phone number is registered and reports the outcome to the login
 * delegate as an activation model. A normal reply is read as a boolean and wrapped with the
 * model's other two values fixed at false and 0. On an error reply or an exception the model stays
 * null.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.LoginResultInterface;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.ActivationModel;

import org.json.JSONObject;

public class GetVerificationCodeTask extends AsyncTask<String, Void, String> {

    String server_response;
    String error=null;
    boolean success = false;
    ActivationModel activationModel;
    LoginResultInterface delegate;

    public GetVerificationCodeTask(LoginResultInterface delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... params) {

        try {

            JSONObject jsonObject = new JSONObject();

            // params[0] is the URL and params[1] the phone number.
            jsonObject.accumulate("phone_number", params[1]);
            server_response = WebClient.postRequest(params[0], jsonObject);
            if (server_response!=null && server_response.contains("rest_error_code")) {
                error = Parser.parseError(server_response);
                return error;
            }
            else if(server_response!=null) {
                success = Parser.parseBooleanReponse(server_response);
                activationModel = new ActivationModel(success, false, 0);

            }
            else
            {
                error=Parser.parseError(server_response);
                return error;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String orderInfoss) {
        // A null model tells the delegate that no usable reply arrived.
        delegate.isNumberExist(activationModel);

    }
}
