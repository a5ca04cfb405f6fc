package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for firebase-iid's FirebaseInstanceIdService (com.google.firebase.iid), which no served
 * firebase-iid version contains. It is the base of a service told that the instance-id token was
 * refreshed: every start of the service (the token-refresh intent the manifest routes to it, or a
 * host's startService) calls onTokenRefresh() once, then the service stops itself. Nothing here
 * issues tokens: the subclass asks FirebaseInstanceId (also a stand-in) for the token.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
