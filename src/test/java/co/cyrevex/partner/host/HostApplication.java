/*
 * Resets static state that would otherwise outlive a Robolectric test, then runs the app's real
 * startup. Reflection empties the database and broadcast-manager singletons, and the teleport
 * switch is set directly. All of this must come before super.onCreate, so that the app's startup
 * finds those fields empty.
 */
package co.cyrevex.partner.host;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.RoomDatabase;

import java.lang.reflect.Field;

import co.cyrevex.partner.Application.MyApplication;
import co.cyrevex.partner.Database.DsPartnerDatabase;
import co.cyrevex.partner.Util.Constants;

/**
 * The app's own MyApplication as the host starts it for each test (named in robolectric.properties). Each test is a
 * fresh start of the app's process, but Robolectric keeps static fields between tests, so before the app starts what
 * an earlier test left in them is let go: the database singleton (closed, so the app opens its new, empty database),
 * the local broadcast manager with the receivers registered on it, and the teleport switch.
 */
public class HostApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            Field db = DsPartnerDatabase.class.getDeclaredField("INSTANCE");
            db.setAccessible(true);
            // The field is static, so get(null) reads it; an open database is closed before the
            // field is cleared, so its connection is not left open.
            if (db.get(null) != null) {
                ((RoomDatabase) db.get(null)).close();
                db.set(null, null);
            }
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field stops the app start at once instead of letting tests run
            // on stale state.
            throw new IllegalStateException(e);
        }
        Constants.sShowTelePort = false;
        super.onCreate();
    }
}
