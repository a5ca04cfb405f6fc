/*
 * Sends the driver's current longitude, latitude and course to the server, with extra movement or
 * admin drop-off fields when they are supplied, and records any error from the response. Arguments
 * start with URL, auth token, longitude, latitude and course; the argument count decides which
 * extra fields are added. A "rest_error_code" response is parsed into an error, and no response
 * sets the generic error.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.GetOrderInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.OrderPackage;

import org.json.JSONObject;

public class GetOrderTask extends AsyncTask<String, Void, String> {
    private final String TAG = "GetOrderTask";

    GetOrderInterface getOrderInterface;
    String server_response;
    String error;
    OrderPackage orderPackage;

    public GetOrderTask(GetOrderInterface getOrderInterface) {
        error = null;
        this.getOrderInterface = getOrderInterface;
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            JSONObject json_obj = new JSONObject();

            json_obj.accumulate("auth_token", params[1]);
            json_obj.accumulate("longitude", Double.valueOf(params[2]));
            json_obj.accumulate("latitude", Double.valueOf(params[3]));
            json_obj.accumulate( "course", Double.valueOf(params[4]) );

            // Example: nine params send is_moving, distance, bg_location and sdk_version from
            // params[5] to params[8]. Six params send is_admin_dropoff from params[5] instead.
            // Five params send only the base fields.
            try {
                if( params.length == 9 ) {
                    json_obj.accumulate( "is_moving", Boolean.valueOf(params[5]) );
                    json_obj.accumulate( "distance", Double.valueOf(params[6]) );
                    json_obj.accumulate( "bg_location", Boolean.valueOf(params[7]) );
                    json_obj.accumulate( "sdk_version", params[8] );
                }
            } catch( Exception e ) { }
            // A parse failure inside either optional block is swallowed, so the request still goes
            // out with the fields added up to that point.
            try{
                if( params.length == 6 ) {
                    json_obj.accumulate( "is_admin_dropoff", Boolean.valueOf(params[5]) );
                }
            } catch( Exception e) { }


            server_response = WebClient.postRequest(params[0], json_obj);
            // the auth token is kept out of the log
            JSONObject logged_obj = new JSONObject(json_obj.toString());
            logged_obj.remove("auth_token");
            Log.d(TAG, "doInBackground: json: " + logged_obj.toString());
            Log.d(TAG, "doInBackground: serverResponse: " + server_response);

            if( server_response != null && server_response.contains( "rest_error_code" )) {
                error = Parser.parseError(server_response);
            } else if( server_response == null ) {
                error = Constants.ERROR_MESSAGE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        if( getOrderInterface != null ) {
            boolean isJobsFragment = HomeActivity.IS_CURRENT_FRAGMENT_JOBS;
        }
    }
}
