/*
 * Posts a prepared order JSON object to the server's create_order endpoint and reports the success
 * flag and the server message to a delegate on the main thread.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.CreateOrder;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.WebClient;

import org.json.JSONObject;

public class CreateOrderTask extends AsyncTask< JSONObject, Void, String > {

    CreateOrder delegate;
    String server_response;
    boolean status = false;
    /**
     * Starts as the generic error so that the delegate still gets a message when there is no
     * response or the response cannot be read.
     */
    String msg = Constants.ERROR_MESSAGE;

    public CreateOrderTask( CreateOrder delegate ) {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground( JSONObject... jsons) {

        try {
            server_response = WebClient.postRequest( Constants.SERVER_URL + "create_order", jsons[0] );

            if( server_response != null ) {
                JSONObject jsonObject = new JSONObject( server_response );
                status = jsonObject.getBoolean("success");
                msg = jsonObject.getString("message");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.orderCreateResponse(status,msg);
        return;
    }
}
