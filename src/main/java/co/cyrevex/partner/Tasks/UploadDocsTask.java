/*
 * Uploads a document by posting strings[2] as "file" and strings[3] as "doc_type", with the auth
 * token from strings[1], to the URL in strings[0]. From the reply it reads a success flag and,
 * when that is true, an image URL. onPostExecute passes both to the DocsInterface.
 */
package co.cyrevex.partner.Tasks;

import android.os.AsyncTask;

import co.cyrevex.partner.Interfaces.DocsInterface;
import co.cyrevex.partner.Interfaces.ProfileInterface;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Parser;
import co.cyrevex.partner.Util.WebClient;
import co.cyrevex.partner.models.Profile;

import org.json.JSONObject;

public class UploadDocsTask extends AsyncTask<String, Void, String> {
    Profile driver_profile;
    String server_response;
    String error = null;
    ProfileInterface profile_delegate;
    DocsInterface delegate;
    String doc_url = "";
    boolean success = false;

    public UploadDocsTask(DocsInterface delegate)
    {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... strings) {
        try
        {
            JSONObject docJson = new JSONObject();
            docJson.accumulate("auth_token",strings[1]);
            docJson.accumulate("file",strings[2]);
            docJson.accumulate("doc_type",strings[3]);

            server_response  = WebClient.postRequest(strings[0],docJson);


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
                    try {
                        JSONObject json = new JSONObject(server_response);

                        // Without a "success" key both fields keep their defaults, false and "",
                        // and the delegate receives those.
                        if(json.has("success"))
                        {
                            success = json.getBoolean("success");
                            if(success)
                            {
                                // If "img_url" is missing, getString throws after success was
                                // already set to true, and the inner catch leaves doc_url as "".
                                doc_url = json.getString("img_url");
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        ///do nothing
                    }
                    // The same reply is also parsed as a Profile. An exception there lands in the
                    // outer catch but does not undo success or doc_url.
                    driver_profile = Parser.parseProfile(server_response);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return error;
    }

    @Override
    protected void onPostExecute(String s) {
        delegate.getDocStatus(doc_url, success);
    }
}
