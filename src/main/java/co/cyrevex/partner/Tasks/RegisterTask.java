/*
 * Signs up a new user by posting first name, last name, date of birth, phone number and
 * verification code (strings[1] to strings[5]) to the URL in strings[0], so callers must pass six
 * values. The background step leaves either a parsed Profile or an error message. onPostExecute
 * hands both to the ProfileInterface with null as the third argument.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.ProfileInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.Profile;

import org.json.JSONObject;

public class RegisterTask extends AsyncTask<String, Void, String> {
    String server_response;
    Profile user_profile;
    String error = null;
    ProfileInterface profile_delegate;

    public RegisterTask(ProfileInterface profile_delegate) {
        this.profile_delegate = profile_delegate;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject signupJson = new JSONObject();
            signupJson.accumulate("first_name", strings[1]);
            signupJson.accumulate("last_name", strings[2]);
            signupJson.accumulate("date_of_birth", strings[3]);
            signupJson.accumulate("phone_number", strings[4]);
            signupJson.accumulate("verification_code", strings[5]);
            server_response = WebClient.postRequest(strings[0], signupJson);
            // The order of the checks matters. The error-marker test needs a non-null reply, a
            // null reply then maps to the generic message, and only a clean reply is parsed into a
            // Profile.
            if (server_response != null && server_response.contains("rest_error_code")) {
                error = Parser.parseError(server_response);
            } else {
                if (server_response == null) {
                    error = Constants.ERROR_MESSAGE;
                } else {
                    user_profile = Parser.parseProfile(server_response);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one thrown while parsing, becomes the generic error message
            // for the delegate.
            error = Constants.ERROR_MESSAGE;
        }
        return error;
    }

    @Override
    protected void onPostExecute(String s) {
        // On failure the profile is null and the error is set.
        profile_delegate.getProfile(user_profile, error, null);
    }
}
