/*
 * Polls the server for available job batches near a zip code. It reports batches, a legal status
 * value, an error and an optional job notification to a callback on the main thread. Arguments are
 * URL, auth token, zip and state. A response with "batch_info" yields parsed batches and the
 * "legal_status" integer. One with "error_code" yields a parsed error, plus a JobNotification when
 * that error is "30". Anything else yields the generic error.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.GetJobsInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.BatchInfo;
import co.cyrevex.partner.models.JobNotification;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJobsTask extends AsyncTask<String, Void, String> {
    private final String TAG = "GetJobsTask";

    private GetJobsInterface mGetJobsInterface;
    private String serverResponse = null;
    private String error = null;
    private ArrayList<BatchInfo> mBatchInfo;
    private int legalState;
    JobNotification jobNotification;

    public GetJobsTask(GetJobsInterface mGetJobsInterface) {
        this.mGetJobsInterface = mGetJobsInterface;
        // Starts as an empty list, so on the error branches the callback receives an empty list
        // rather than null.
        mBatchInfo = new ArrayList<>();
    }

    @Override
    protected String doInBackground(String... strings) {
        JSONObject mJsonObject;
        try {
            mJsonObject = new JSONObject();
            mJsonObject.accumulate("auth_token", strings[1]);
            // For example, an empty zip goes out as "-1", while a non-empty zip is sent unchanged.
            mJsonObject.accumulate( "zip", strings[2].isEmpty() ? "-1" : strings[2]);
            mJsonObject.accumulate( "state", strings[3]);
            serverResponse = WebClient.postRequest(strings[0], mJsonObject);
            Utils.logDServerResponse( TAG, strings, mJsonObject, serverResponse );


            // Checked before the error branch; the "error_code" test below also matches bodies
            // containing "rest_error_code".
            if (serverResponse != null && serverResponse.contains("batch_info")) {
                mBatchInfo = Parser.parseBatchInfo(serverResponse);
                JSONObject jsonObject = new JSONObject(serverResponse);
                legalState = jsonObject.getInt("legal_status");
            } else if(serverResponse != null && serverResponse.contains( "error_code" )) {
                error = Parser.parseError(serverResponse);
                // error code "30" comes with a job notification to show the driver
                if(error.equals("30")) {
                    JSONObject mJson = new JSONObject(serverResponse);
                    jobNotification  = new JobNotification(mJson.getInt("batch_id"),
                                                            mJson.getInt("notification_timeout"),
                                                            mJson.getString("earning_amount"),
                                                            mJson.getString("earning_text"));
                }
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
        // legalState stays 0 and jobNotification stays null unless the branches that set them ran.
        mGetJobsInterface.getJobsResponse(error, mBatchInfo, legalState, jobNotification);
    }
}
