/*
 * Updates or validates the user's email, with strings[2] picking the mode. "update" sends the new
 * email from strings[3], and "validate" also sends the verification code from strings[4]. The
 * parsed ValidationModel goes to the EmailValidationInterface on the UI thread, while the error
 * text is only the task result.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.EmailValidationInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.ValidationModel;

import org.json.JSONObject;

public class UpdateEmailTask extends AsyncTask<String, Void, String> {
    String server_response;
    String error = null;
    EmailValidationInterface delegate;
    ValidationModel validationModel;

    public UpdateEmailTask(EmailValidationInterface delegate)
    {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... strings) {
        try
        {
            JSONObject emailJson = new JSONObject();
            emailJson.accumulate("auth_token",strings[1]);

            // Any other mode string sends a body holding only the auth token. equals is
            // case-sensitive, so "Update" also lands here.
            if(strings[2].equals("update"))
            {
                emailJson.accumulate("email",strings[3]);
            }
            else if(strings[2].equals("validate"))
            {
                emailJson.accumulate("email",strings[3]);
                emailJson.accumulate("verification_code",strings[4]);
            }

            server_response  = WebClient.postRequest(strings[0],emailJson);
            if(server_response != null)
            {
                validationModel = Parser.parseValidation(server_response);
            }
            else
            {
                error = Constants.ERROR_MESSAGE;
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
        // validationModel is null when the reply was null or an exception was thrown, so the
        // delegate must accept null.
        delegate.validation(validationModel);
    }
}
