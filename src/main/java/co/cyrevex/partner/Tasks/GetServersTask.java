/*
 * Requests the server list with an empty JSON body and passes the parsed list and any parsed error
 * to the delegate on the main thread.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import co.cyrevex.partner.Interfaces.ServersInterface;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.Server;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetServersTask extends AsyncTask<String, Void, String> {

    String server_response = null;
    String error = null;
    ArrayList<Server> list_servers;
    ServersInterface delegate;

    public GetServersTask(ServersInterface delegate) {
        this.delegate = delegate;
    }


    @Override
    protected String doInBackground(String... params) {

        JSONObject jsonObject = new JSONObject();
        // This request sits outside any try, so a runtime exception from the post propagates out
        // of doInBackground instead of being logged.
        server_response = WebClient.postRequest(params[0], jsonObject);
        if (server_response != null && server_response.contains("rest_error_code")) {
            error = Parser.parseError(server_response);
        }
        else if(server_response !=null)
        {
            try {
                // Only a NullPointerException from parsing is caught. It leaves list_servers null,
                // so the delegate receives null with a null error.
                list_servers = Parser.parserServers(server_response);
            }
            catch (NullPointerException e)
            {
                Log.e("Null pointer exception","Add to slate local");
            }

        }

        return null;
    }

    @Override
    protected void onPostExecute(String orderInfoss) {
        delegate.getServers(list_servers, error);
    }


}
