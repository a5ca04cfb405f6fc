/*
 * Posts an auth token and an order id to a server URL on a background thread, parses the reply
 * into ordered variants, and hands that list to the interface on the main thread. The callback
 * gets a null list when the reply is missing, carries an error code, or parsing throws.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.GetOrderedVariantsInterface;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.OrderedVariant;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetOrderedVariantsTask extends AsyncTask<String, Void, String> {

    String server_response;
    String error = null;
    GetOrderedVariantsInterface orderedVariantsInterface;

    public GetOrderedVariantsTask(GetOrderedVariantsInterface orderedVariantsInterface) {
        this.orderedVariantsInterface = orderedVariantsInterface;
    }


    ArrayList<OrderedVariant> orderedVariants;

    /**
     * Expects params as URL, auth token and order id. With fewer than three entries the access
     * throws inside the try, and the callback then receives a null list.
     */
    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.accumulate("auth_token", params[1]);
            jsonObject.accumulate("order_id", params[2]);
            server_response = WebClient.postRequest(params[0], jsonObject);

            if (server_response != null && server_response.contains("rest_error_code")) {

                error = Parser.parseError(server_response);
            } else if (server_response != null) {

                orderedVariants = Parser.parseOrderdVariants(server_response);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String orderInfoss) {
        orderedVariantsInterface.getVariants(orderedVariants);
    }
}
