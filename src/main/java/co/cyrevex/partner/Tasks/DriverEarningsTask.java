/*
 * Requests a driver's earnings for a date range and passes the parsed result or an error message
 * to a callback on the main thread. Arguments are URL, auth token, numeric type, start date, end
 * date and timezone, in that order. A response with "rest_error_code" becomes a parsed error, and
 * one with "earning_list" is parsed into DriverEarnings. Anything else, including no response,
 * gives the generic error.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import co.cyrevex.partner.Interfaces.DriverEarningsInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.DriverEarnings;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverEarningsTask extends AsyncTask<String, Void, String> {

    final String TAG = "DriverEarningsTask";
    DriverEarningsInterface mDriverEarningsInterface;
    String server_response = "";
    String error = null;
    DriverEarnings mDriverEarnings;

    public DriverEarningsTask(DriverEarningsInterface mDriverEarningsInterface) {
        this.mDriverEarningsInterface = mDriverEarningsInterface;
    }

    @Override
    protected String doInBackground(String... params) {

        JSONObject json_obj = new JSONObject();
        try {
            json_obj.accumulate("auth_token", params[1] );
            // Integer.parseInt throws NumberFormatException for a non-numeric type, and the
            // handler below catches only JSONException, so that exception leaves doInBackground.
            json_obj.accumulate( "type", Integer.parseInt( params[2] ) );
            json_obj.accumulate( "start_date", params[3] );
            json_obj.accumulate( "end_date", params[4] );
            json_obj.accumulate( "timezone", params[5] );


            // the auth token is kept out of the log
            JSONObject logged_obj = new JSONObject(json_obj.toString());
            logged_obj.remove("auth_token");
            Log.d(TAG, "json :" + logged_obj.toString());
            server_response = WebClient.postRequest( params[0], json_obj );
            Log.d(TAG, "server_response :" + server_response);

            // The error key is checked first, so a body containing both "rest_error_code" and
            // "earning_list" is reported as an error.
            if( server_response != null && server_response.contains( "rest_error_code" )) {
                error = Parser.parseError(server_response);
            }
            else if (server_response != null && server_response.contains("earning_list")) {
                    mDriverEarnings = Parser.getDriverEarnings(server_response);
                }
            else {
                error = Constants.ERROR_MESSAGE;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            error = Constants.ERROR_MESSAGE;
        }
        return null;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        mDriverEarningsInterface.getDriverEarnings(error, mDriverEarnings);
    }
}
