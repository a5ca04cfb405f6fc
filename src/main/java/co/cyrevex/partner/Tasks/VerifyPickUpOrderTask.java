/*
 * Confirms pickup of the order strings[2] using one proof, where strings[4] names its kind and
 * strings[3] holds its value. The proof is sent with the auth token in strings[1] to the URL in
 * strings[0]. Only the resulting success flag reaches the VerifyPickUpOrderInterface in
 * onPostExecute; the error text stays in a field, and the task result is always null.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.VerifyPickUpOrderInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;

import org.json.JSONObject;

public class VerifyPickUpOrderTask extends AsyncTask<String, Void, String> {

    String server_response;
    String error = null;
    VerifyPickUpOrderInterface delegate;
    boolean success = false;

    public VerifyPickUpOrderTask(VerifyPickUpOrderInterface delegate)
    {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... strings) {
        try
        {
            JSONObject orderJson = new JSONObject();
            orderJson.accumulate("auth_token",strings[1]);
            orderJson.accumulate("order_id", strings[2]);
            // The kinds "qr", "sign", "id" and "prescription" map to the keys qr_code,
            // signature_file, id_file and prescription_file. Any other kind sends no proof field.
            if(strings[4].equals("qr"))
            {
                orderJson.accumulate("qr_code",strings[3]);
            }
            else if(strings[4].equals("sign"))
            {
                orderJson.accumulate("signature_file", strings[3]);
            }
            else if(strings[4].equals("id"))
            {
                orderJson.accumulate("id_file", strings[3]);
            }
            else if(strings[4].equals("prescription"))
            {
                orderJson.accumulate("prescription_file", strings[3]);
            }
            server_response  = WebClient.postRequest(strings[0],orderJson);
            if(server_response != null && server_response.contains("rest_error_code"))
            {
                error = Parser.parseError(server_response);
            }
            else
            {
                if(server_response == null)
                {
                    error = Constants.ERROR_MESSAGE;
                }
                else
                {
                    success = Parser.parseBooleanReponse(server_response);
                }
            }
        }
        catch (Exception e)
        {
            // A caught exception leaves success false, which the delegate cannot tell apart from a
            // rejected pickup.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        delegate.orderVerified(success);
    }
}
