/*
 * Posts the auth token to the given URL to change the profile status, then tells the delegate
 * whether the server accepted the change and which status was requested. Arguments are URL, auth
 * token and the numeric status. The status is only echoed back to the delegate and is not placed
 * in the request body.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.ChangePorfleStatusInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;

import org.json.JSONObject;

public class ChangeProfileStatusTask extends AsyncTask<String, Void, String> {

    ChangePorfleStatusInterface delegate;
    String server_response;
    String error = null;
    boolean success = false;
    int status = -1;

    public ChangeProfileStatusTask(ChangePorfleStatusInterface delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            JSONObject json_obj = new JSONObject();

            json_obj.accumulate("auth_token", params[1]);
            // A non-numeric status throws NumberFormatException, which the handler below catches
            // before any request is sent; the delegate then receives false with status -1.
            status = Integer.parseInt( params[2] );
            server_response = WebClient.postRequest(params[0], json_obj);

            if( server_response != null && server_response.contains( "rest_error_code" )) {
                error = Parser.parseError( server_response );
                return error;
            } else if( server_response == null ) {
                error = Constants.ERROR_MESSAGE;
                return error;
            } else {
                success = Parser.parseBooleanReponse( server_response );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.isStatusChanged( success, status );
        return;
    }
}
