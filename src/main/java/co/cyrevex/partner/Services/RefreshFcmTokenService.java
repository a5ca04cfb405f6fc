/*
 * Reads the current Firebase Cloud Messaging registration token and stores it in preferences under
 * "fcm_token". A null token stores nothing, so any value saved earlier stays in place.
 */
package co.cyrevex.partner.Services;

import android.content.Context;
import android.util.Log;

import co.cyrevex.partner.Util.Prefs;

import com.google.firebase.iid.FirebaseInstanceId;

public class RefreshFcmTokenService {

    private static final String TAG = "RegIntentService";
    static Prefs prefs;


    public static void refrshFcmToken(Context context) {
        prefs = new Prefs(context);
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.i(TAG, "FCM Registration Token: " + token);
        if (token != null) {
            prefs.setValue("fcm_token", token);
        }
    }
}
