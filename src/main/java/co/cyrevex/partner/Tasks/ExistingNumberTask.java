/*
 * Asks the server whether a phone number is already registered and reports a code to the delegate.
 * The code is 1 when the server's error message contains "user_exist", 0 when it contains
 * "user_does_not_exist", and -1 for any other error message. Arguments are URL and phone number.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.ExistingNumberInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;

import org.json.JSONObject;

public class ExistingNumberTask extends AsyncTask<String, Void, String> {

    ExistingNumberInterface delegate;
    /**
     * Left at its default of 0 when there is no response or the response has no "rest_error_code".
     * Only the error argument tells these cases apart: it is set for no response and null
     * otherwise.
     */
    int code ;
    String server_response;
    String error = null;
    String message;

    public ExistingNumberTask( ExistingNumberInterface delegate ) {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            JSONObject json_obj = new JSONObject();

            json_obj.accumulate("phone_number", params[1]);
            server_response = WebClient.postRequest( params[0], json_obj );

            if( server_response != null && server_response.contains( "rest_error_code" )) {
                message = Parser.parseError( server_response );
                if( message.contains("user_exist") ) {
                    code = 1;
                } else if(message.contains("user_does_not_exist")) {
                    code = 0;
                } else {
                    code = -1;
                }
                return error;
            } else if( server_response == null ) {
                error = Constants.ERROR_MESSAGE;
                return error;
            }

        } catch (Exception e) {
            e.printStackTrace();
            error = Constants.ERROR_MESSAGE;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.NumbersExist(code,error);
        return;
    }
}
