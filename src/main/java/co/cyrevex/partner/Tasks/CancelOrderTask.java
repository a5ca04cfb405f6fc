/*
 * Sends a cancel request for one order and reports the outcome to a callback on the main thread.
 * Arguments are URL, auth token and order id, in that order. The response is sorted as no
 * response, an error payload with "rest_error_code", a payload with "success" whose boolean value
 * is read, or otherwise the generic error.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.CancelOrderInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.Util.WebClient;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderTask extends AsyncTask<String, Void, String> {

    private CancelOrderInterface cancelOrderInterface;
    private String server_response;
    private String error;
    private boolean success;

    public CancelOrderTask( CancelOrderInterface cancelOrderInterface ) {
        error = null;
        this.cancelOrderInterface = cancelOrderInterface;
    }

    @Override
    protected String doInBackground(String... params) {
        JSONObject json_obj = new JSONObject();

        try {

            json_obj.put( "auth_token", params[1] );
            json_obj.put( "order_id", params[2] );

            server_response = WebClient.postRequest( params[0], json_obj );
            Utils.logDServerResponse( "CancelOrderTask", params , json_obj , server_response );

            // The checks run in this order, so a body that holds both "rest_error_code" and
            // "success" is treated as an error.
            if( server_response == null ) {
                error = Constants.ERROR_MESSAGE;
            } else if( server_response.contains( "rest_error_code" ) ) {
                error = Parser.parseError( server_response );
            } else if( server_response.contains( "success" ) ) {
                JSONObject jsonObject = new JSONObject(server_response);
                success = jsonObject.getBoolean( "success" );
            } else {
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
        // success stays false whenever error is set, so error is the field to check first.
        cancelOrderInterface.onCancelOrderResponse( error, success);
    }
}
