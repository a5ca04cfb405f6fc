/*
 * Fetches the full details of one order and passes the parsed OrderHistory or an error message to
 * a callback on the main thread. Arguments are URL, auth token and order id. A response with
 * "rest_error_code" becomes a parsed error, no response becomes the generic error, and any other
 * response is parsed as order history.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.OrderDetailInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.OrderHistory;

import org.json.JSONObject;

public class GetOrderDetailTask extends AsyncTask<String, Void, String> {

    OrderDetailInterface orderDetailInterface;
    String server_response;
    String error = null;
    OrderHistory orderHistory;

    public GetOrderDetailTask( OrderDetailInterface orderInterface ) {
        this.orderDetailInterface = orderInterface;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject json_obj = new JSONObject();
            json_obj.accumulate( "auth_token", params[1] );
            json_obj.accumulate( "order_id", params[2] );

            server_response = WebClient.postRequest(params[0], json_obj);
            if( server_response != null && server_response.contains( "rest_error_code" )) {
                error = Parser.parseError( server_response );
                return null;
            } else if( server_response == null ) {
                error = Constants.ERROR_MESSAGE;
                return null;
            } else {
                orderHistory = Parser.parseOrderHistory( server_response );
            }
        } catch (Exception e) {
            // This handler leaves error unset, so after an exception the callback can receive a
            // null history and a null error together.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        orderDetailInterface.getOrderDetail(orderHistory, error);
    }
}
