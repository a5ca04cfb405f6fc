/*
 * Loads the driver profile in the background with an auth token and delivers the profile or an
 * error to the delegate. Delivery happens only while the Profile or Settings screen is showing and
 * a delegate is set. Error replies and a null reply return early with error set and the profile
 * left null; otherwise the reply is parsed into a profile.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.ProfileInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.Profile;

import org.json.JSONObject;

public class GetProfileTask extends AsyncTask<String, Void, String> {

    String server_response;
    String error = null;
    ProfileInterface profile_delegate;
    Profile driver_profile;


    public GetProfileTask(ProfileInterface profileInterface) {
        this.profile_delegate = profileInterface;
    }


    @Override
    protected String doInBackground(String... params) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.accumulate("auth_token", params[1]);
            server_response = WebClient.postRequest(params[0], jsonObject);
            //in case server not responding
            if (server_response!= null && server_response.contains("rest_error_code")) {
                error = Parser.parseError(server_response);
                // onPostExecute reads the fields and ignores this returned string; the early
                // return only skips profile parsing.
                return error;
            }
            else if(server_response==null) {
                error = Constants.ERROR_MESSAGE;
                return error;
            }
            driver_profile = Parser.parseProfile(server_response);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    @Override
    protected void onPostExecute(String orderInfoss) {
        // The third callback argument is always null from this task.
        if((HomeActivity.CURRENT_FRAGMENT.equals("Profile")
           || HomeActivity.CURRENT_FRAGMENT.equals("Settings"))
           && profile_delegate!=null)
         profile_delegate.getProfile(driver_profile,error,null);
    }
}
