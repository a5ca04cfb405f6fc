/*
 * Fetches an earnings summary for a period and passes the parsed JobsCollection or an error to a
 * callback, but only while the home screen's current fragment is "Earnings". Arguments are URL,
 * auth token and type, followed by period fields that depend on the type.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.EarningsInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.JobsCollection;

import org.json.JSONObject;

public class GetEarningsTask extends AsyncTask<String, Void, String> {

    EarningsInterface earningsInterface;
    String server_response = "";
    String error = null;
    JobsCollection jobsCollection;

    public GetEarningsTask( EarningsInterface earningsInterface ) {
        this.earningsInterface = earningsInterface;
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            JSONObject json_obj = new JSONObject();

            json_obj.accumulate( "auth_token", params[1] );
            json_obj.accumulate( "type", Integer.valueOf( params[2] ) );

            // Example: type "1" with params [url, token, "1", Y, W] sends year Y and week W. Type
            // "2" needs seven params, which carry start and end year and month. Any other type
            // sends only the token and the type.
            if(params[2].equals( "1" )) {
                json_obj.accumulate( "year", Integer.valueOf(params[3]) );
                json_obj.accumulate( "week", Integer.valueOf(params[4]) );
            } else if(params[2].equals( "2" )) {
                json_obj.accumulate( "start_year", Integer.valueOf(params[3]) );
                json_obj.accumulate( "start_month", Integer.valueOf(params[4]) );
                json_obj.accumulate( "end_year", Integer.valueOf(params[5]) );
                json_obj.accumulate( "end_month", Integer.valueOf(params[6]) );
            }

            server_response = WebClient.postRequest(params[0], json_obj);

            if( server_response != null && server_response.contains( "rest_error_code" )) {
                error = Parser.parseError( server_response );
                return null;
            } else if( server_response == null ) {
                error = Constants.ERROR_MESSAGE;
                return null;
            } else {
                // The type string is passed along so that the parser reads the response according
                // to the period type requested.
                jobsCollection = Parser.parseJobsCollectionInfo( server_response,params[2] + "" );
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = Constants.ERROR_MESSAGE;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // When another fragment is showing, the result is dropped and the callback is not invoked.
        if(HomeActivity.CURRENT_FRAGMENT.equals( "Earnings" )) {
            earningsInterface.getEarnings(jobsCollection,error);
        }
    }
}
