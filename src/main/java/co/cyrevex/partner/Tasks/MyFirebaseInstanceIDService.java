/*
 * Receives refreshed Firebase registration tokens and stores each in preferences under
 * "fcm_token". It then registers the token with the server together with the stored auth token.
 */
package co.cyrevex.partner.Tasks;

import android.util.Log;

import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    Prefs prefs;

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        prefs = new Prefs(this);
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // The token itself is kept out of logcat
        Log.e(TAG, "Refreshed token received");

        // This must run before the send, which reads the token back from preferences rather than
        // using the local variable.
        prefs.setValue("fcm_token", refreshedToken);

        sendRegistrationToServer();
    }

    private void sendRegistrationToServer() {

        RegisterFCMTask task = new RegisterFCMTask();
        // Missing preference values are sent as empty strings.
        task.execute(Constants.SERVER_URL + "register_fcm_token",
                prefs.getValue("auth_token", ""),
                prefs.getValue("fcm_token", ""));

    }
}
