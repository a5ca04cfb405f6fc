/*
 * Each start command promotes the service to the foreground and registers the same GPS listener
 * again. onDestroy removes that listener before leaving the foreground. The LocationManager is
 * obtained once in onCreate and reused for every request and for the removal. START_STICKY lets
 * the system recreate the service after killing it, and the requests are then made again.
 */
package co.cyrevex.partner.Services;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.cyrevex.partner.R;

/**
 * Foreground service that follows the device's position while the driver is on the home screen.
 * Every fix from the framework's GPS provider is sent as a local broadcast
 * ACTION_LOCATION_BROADCAST carrying the latitude and longitude as String extras
 * "extra_latitude" and "extra_longitude". HomeActivity starts it once its location client has
 * connected and stops it in onDestroy.
 */
public class LocationService extends Service {

    /**
     * Receivers must register with LocalBroadcastManager under this exact action. A global
     * receiver never sees these broadcasts.
     */
    public static final String ACTION_LOCATION_BROADCAST = "co.cyrevex.partner.location.broadcast";
    private static final String TAG = "LocationService";
    private static final String CHANNEL_ID = "location_channel";
    private static final int NOTIFICATION_ID = 101;
    // Same pace as HomeActivity's location request: every 5 s, however little the device moved.
    private static final long INTERVAL_MS = 5000;

    private LocationManager locationManager;
    /**
     * Kept in one final field so the instance removed in onDestroy is the same one that
     * requestUpdates registered.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Coordinates are sent as decimal Strings made by String.valueOf, so receivers have to
            // parse them back into numbers.
            Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
            intent.putExtra("extra_latitude", String.valueOf(location.getLatitude()));
            intent.putExtra("extra_longitude", String.valueOf(location.getLongitude()));
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }

        // Provider status changes send nothing. While GPS is off, receivers simply get no new
        // fixes.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService on API 26+, so it must go to the foreground at once.
        startForeground(NOTIFICATION_ID, buildNotification());
        requestUpdates();
        // After a restart by the system, the intent may be null. It is never read, so that case
        // does no harm.
        return START_STICKY;
    }

    private android.app.Notification buildNotification() {
        // Channels exist only from API 26. Calling createNotificationChannel again with the same
        // id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Location",
                    NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // Ongoing means the user cannot swipe the notification away while the service runs.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_ds_partner)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Sharing your location")
                .setOngoing(true)
                .build();
    }

    private void requestUpdates() {
        // Without fine-location permission the service still runs in the foreground with its
        // notification, but it sends no broadcasts.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Location permission not granted; no updates requested");
            return;
        }
        // Requesting again with the same listener only replaces the earlier request.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, INTERVAL_MS, 0f, locationListener);
    }

    @Override
    public void onDestroy() {
        // Removing updates first ensures no fix arrives after the service is gone.
        locationManager.removeUpdates(locationListener);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
