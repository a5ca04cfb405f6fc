/*
 * Fetches one page of order history in the background and reports the list and any error message
 * to the interface, but only if History is still the current fragment when the task finishes. An
 * error-code reply fills only the error, a null reply gets the generic error message, and a parsed
 * reply fills only the list.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.OrdersHistoryInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.OrderHistory;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetOrdersHistoryTask extends AsyncTask<String, Void, String> {

    String server_response;
    String error = null;
    OrdersHistoryInterface ordersHistoryInterface;
    ArrayList<OrderHistory> orderHistories;
    public GetOrdersHistoryTask(OrdersHistoryInterface ordersHistoryInterface) {
        this.ordersHistoryInterface = ordersHistoryInterface;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.accumulate("auth_token", params[1]);
            // params[2] must be a decimal page number. Otherwise Integer.valueOf throws, the catch
            // swallows it, and both list and error stay null.
            jsonObject.accumulate("page", Integer.valueOf(params[2]));
            jsonObject.accumulate("limit", 4);
            server_response = WebClient.postRequest(params[0], jsonObject);
            if (server_response != null && server_response.contains("rest_error_code")) {

                error = Parser.parseError(server_response);
            } else if (server_response != null){
                orderHistories = Parser.parserOrderHistoryList(server_response);
            } else {
                error = Constants.ERROR_MESSAGE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String orderInfoss) {
        // If the user has left the History screen, the result is dropped and the interface is not
        // called.
        if(HomeActivity.CURRENT_FRAGMENT.equals("History"))
            ordersHistoryInterface.getOrdersHistory(orderHistories,error);
    }
}
