/*
 * Updates one section of the user's profile, chosen by the type in strings[2], posting that
 * section's fields with the auth token from strings[1] to the URL in strings[0]. The background
 * step sorts the reply into an error message or a boolean success. onPostExecute reports only that
 * boolean to the UpdateProfileInterface, and a caught exception leaves success false.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.UpdateProfileInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.Profile;

import org.json.JSONObject;

public class UpdateProfileTask extends AsyncTask<String, Void, String> {
    Profile user_profile;
    String server_response;
    String error = null;
    UpdateProfileInterface update_profile_delegate;
    boolean success = false;

    public UpdateProfileTask(UpdateProfileInterface update_profile_delegate)
    {
        this.update_profile_delegate = update_profile_delegate;
    }

    @Override
    protected String doInBackground(String... strings) {
        try
        {
            JSONObject profileJson = new JSONObject();
            profileJson.accumulate("auth_token",strings[1]);

            // Each type reads a different number of arguments. "number", "email" and "dob" read
            // strings[3]; "name" reads strings[3] and strings[4]; "address" and "banking" read
            // strings[3] to strings[6], so they need seven values in all. An unknown type sends
            // only the auth token, and an array that is too short throws
            // ArrayIndexOutOfBoundsException, which the catch below absorbs.
            String type = strings[2];
            if(type.equals("name"))
            {
                profileJson.accumulate("first_name",strings[3]);
                profileJson.accumulate("last_name",strings[4]);
            }
            else if(type.equals("number"))
            {
                profileJson.accumulate("number",strings[3]);
            }
            else if(type.equals("email"))
            {
                profileJson.accumulate("email",strings[3]);
            }
            else if(type.equals("dob"))
            {
                profileJson.accumulate("date_of_birth",strings[3]);
            }
            else if(type.equals("address"))
            {
                profileJson.accumulate("street", strings[3]);
                profileJson.accumulate("city", strings[4]);
                profileJson.accumulate("state", strings[5]);
                profileJson.accumulate("zip", strings[6]);
            }
            else if(type.equals("banking"))
            {
                profileJson.accumulate("account_title",strings[3]);
                profileJson.accumulate("routing_number",strings[4]);
                profileJson.accumulate("account_number",strings[5]);
                profileJson.accumulate("bank_name",strings[6]);
            }

            server_response  = WebClient.postRequest(strings[0],profileJson);
            // The substring "rest_error_code" anywhere in the reply marks a server error.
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
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The error text is the task result, but onPostExecute does not pass it on.
        return error;
    }

    @Override
    protected void onPostExecute(String s) {
        update_profile_delegate.profileUpdated(success);
    }
}
