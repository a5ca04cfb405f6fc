/*
 * Reacts to connectivity broadcasts by checking whether the device is online and starting the sync
 * service only then, so a broadcast for a lost connection does nothing.
 */
package co.cyrevex.partner.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.cyrevex.partner.Util.Utils;

/**
 * Registered by MyApplication for the system connectivity broadcast. When the network is back, it
 * starts the sync service, which sends the order changes stored while offline.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utils.checkInternetConnection(context)) {
            Utils.startSyncService(context);
        }
    }
}
