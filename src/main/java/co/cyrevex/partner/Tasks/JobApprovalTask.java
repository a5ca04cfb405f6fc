/*
 * Sends a batch id and auth token to approve a job, reads the reply's success flag and message,
 * and reports both to the interface.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.JobApprovalInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.WebClient;

import org.json.JSONObject;

public class JobApprovalTask extends AsyncTask<String, Void, String> {

    String server_response;
    /**
     * error starts as the generic message and keeps that text when status is true. Callers should
     * go by status, not by whether error is null.
     */
    String error = Constants.ERROR_MESSAGE;
    boolean status = false;
    JobApprovalInterface jobApprovalInterface;

    public JobApprovalTask(JobApprovalInterface jobApprovalInterface) {
        this.jobApprovalInterface = jobApprovalInterface;
    }

    @Override
    protected String doInBackground(String... params) {

        try {
            JSONObject jsonObject = new JSONObject();
            // params[1] must parse as an int. A non-numeric batch id throws, which leaves status
            // false and the generic error.
            jsonObject.accumulate("batch_id", Integer.parseInt(params[1]));
            jsonObject.accumulate("auth_token", params[2]);

            server_response = WebClient.postRequest(params[0], jsonObject);

            if (server_response!= null) {
                JSONObject object = new JSONObject(server_response);
                status =object.getBoolean("success");
                if(!status)
                {
                    // The message is read only when the flag is false; if the message key is
                    // missing, getString throws and the generic error is kept.
                    error=object.getString("message");
                }

            }
            else
            {
                error = Constants.ERROR_MESSAGE;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String orderInfoss) {
        jobApprovalInterface.jobApprovalStatus(status, error);
    }
}
