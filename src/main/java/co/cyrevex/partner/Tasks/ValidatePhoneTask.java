/*
 * Checks a phone number (strings[1]) and verification code (strings[2]). When strings[3] is
 * "signup", it also asks the server to register a new user from the names and birth date in
 * strings[4] to strings[6]. A clean reply yields a Profile and the string from
 * Parser.getBusinessOutleList, and onPostExecute passes both with any error to the
 * ProfileInterface.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.ProfileInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.Profile;

import org.json.JSONObject;

public class ValidatePhoneTask extends AsyncTask<String, Void, String> {
    Profile user_profile;
    String server_response;
    String error = null;
    ProfileInterface profile_delegate;
    String businessList = "";

    public ValidatePhoneTask(ProfileInterface profile_delegate)
    {
        this.profile_delegate = profile_delegate;
    }

    @Override
    protected String doInBackground(String... strings) {
        try
        {
            JSONObject validateJson = new JSONObject();
            validateJson.accumulate("phone_number",strings[1]);
            validateJson.accumulate("verification_code",strings[2]);
            // Signup mode needs seven values. Any other mode reads only strings[0] to strings[3],
            // but strings[3] must still be present.
            if(strings[3].equals("signup"))
            {
                validateJson.accumulate("register_new",true);
                validateJson.accumulate("first_name",strings[4]);
                validateJson.accumulate("last_name",strings[5]);
                validateJson.accumulate("date_of_birth",strings[6]);
            }

            server_response  = WebClient.postRequest(strings[0],validateJson);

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
                    user_profile = Parser.parseProfile(server_response);
                    businessList = Parser.getBusinessOutleList(server_response);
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
        // On failure user_profile is null and businessList keeps its initial "". The exception is
        // a throw from getBusinessOutleList: the profile is already set, but businessList stays
        // "".
        profile_delegate.getProfile(user_profile, error, businessList);
    }
}
