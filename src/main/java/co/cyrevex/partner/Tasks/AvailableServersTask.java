/*
 * Posts an empty JSON body to the URL given as the first argument on a background thread and
 * reports the outcome to a callback on the main thread. A response containing "items" is parsed
 * into a server list. Any other non-null response is parsed as an error message. No response at
 * all gives the generic error message.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;
import android.util.Log;

import co.cyrevex.partner.Interfaces.AvailableServerInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.AvailableServerModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class AvailableServersTask extends AsyncTask<String, Void, String> {

    private final String TAG = "AvailableServersTask";
    private AvailableServerInterface mAvailableServerInterface;
    private String serverResponse = null;
    private String error = null;
    private ArrayList<AvailableServerModel> mModelArrayList;

    public AvailableServersTask(AvailableServerInterface mAvailableServerInterface) {
        this.mAvailableServerInterface = mAvailableServerInterface;
    }

    @Override
    protected String doInBackground(String... strings) {
        JSONObject mJsonObject = new JSONObject();
        serverResponse = WebClient.postRequest(strings[0], mJsonObject);
        Log.d(TAG, "doInBackground: Json :" + mJsonObject.toString());
        Log.d(TAG, "doInBackground: serverResponse :" + serverResponse);

        if (serverResponse != null && serverResponse.contains("items")) {
            mModelArrayList = Parser.parserAvailableServers(serverResponse);
        } else if (serverResponse != null) {
            error = Parser.parseError(serverResponse);
        } else {
            error = Constants.ERROR_MESSAGE;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // Along the branches above, at most one of error and the list is assigned; the other stays
        // null.
        mAvailableServerInterface.availableServerResponse(error, mModelArrayList);
    }
}
