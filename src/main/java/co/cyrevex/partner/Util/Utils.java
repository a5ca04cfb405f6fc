/*
 * Static helpers with no state of their own. They cover sync start-up, formatting of dates and
 * numbers, image and barcode bitmaps, connectivity, runtime permissions, content paths, small view
 * tweaks and outgoing intents. Several of them read Prefs keys that other code writes, such as
 * auth_token and server_url. The permission helpers only start a request, and the answer arrives
 * later in the calling Activity's onRequestPermissionsResult. So a false result means "not yet
 * granted", not "denied".
 */
package co.cyrevex.partner.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ConfigFiles.Config;
import co.cyrevex.partner.BrowserActivity;
import co.cyrevex.partner.Services.SyncIntentService;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Static helpers shared by the screens, tasks and the repository.
 */
public class Utils {

    private static final String TAG = "Utils";

    // Request codes of the permission dialogs; HomeActivity handles 2 (location).
    private static final int RC_STORAGE = 1;
    private static final int RC_LOCATION = 2;
    private static final int RC_CAMERA = 3;

    /**
     * Starts SyncIntentService, which sends every unsynced order change to the server.
     */
    public static void startSyncService(Context context) {
        context.startService(new Intent(context, SyncIntentService.class));
    }

    public static String getAuthToken(Prefs prefs) {
        // Gives "" when no token has been stored.
        return prefs.getValue("auth_token", "");
    }

    /**
     * Metres between (lat1, lng1) and (lat2, lng2).
     */
    public static double getDistanceBetweenLocations(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        // A one-element array receives only the distance; longer arrays would also receive the
        // bearings.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    /**
     * Time now in UTC as "yyyy-MM-dd HH:mm:ss", which sorts as text in time order.
     */
    public static String getCurrentFormattedTimeUtc(Context context) {
        // Locale.US keeps the digits ASCII whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    // Dates as the server takes them.
    public static SimpleDateFormat getApiDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    // Dates as the app shows them.
    public static SimpleDateFormat getAppDateFormate() {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    }

    /**
     * Amount with thousands separators and no decimals (Config.NUMBER_FORMAT): 1250.5 gives "1,250".
     */
    public static String priceFormatter(double price) {
        // The US symbols fix the grouping separator as a comma, whatever the device locale.
        return new DecimalFormat(Config.NUMBER_FORMAT, DecimalFormatSymbols.getInstance(Locale.US)).format(price);
    }

    public static String roundDouble(double value, int places) {
        // valueOf goes through the double's shortest decimal text, so 2.675 rounds HALF_UP to
        // "2.68". toPlainString never uses exponent form: 1.0E-7 at two places gives "0.00".
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Base64 text of the bitmap as PNG, the same form ImageUtil.convert(Bitmap) gives, so that
     * ImageUtil.convert(String) decodes both.
     */
    public static String encodeImage(Bitmap bitmap) {
        return ImageUtil.convert(bitmap);
    }

    /**
     * A black-on-white code of the given format, or null when the content can't be encoded.
     */
    public static Bitmap getQrCodeBitmap(String content, BarcodeFormat format, int width, int height) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height);
            // The pixels are stored row by row: with a width of 200, the point (x=3, y=2) lands at
            // index 403.
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            Log.e(TAG, "getQrCodeBitmap: " + e.getMessage());
            // Callers get null and must handle it; the error only reaches the log.
            return null;
        }
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when fine location is granted; nothing is asked.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when fine location is granted; otherwise asks for it (request code 2).
     */
    public static boolean checkLocationPermission(Context context) {
        return checkOrRequest(context, RC_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * True when the camera may be used; otherwise asks for it.
     */
    public static boolean checkCameraPermission(Context context) {
        return checkOrRequest(context, RC_CAMERA, Manifest.permission.CAMERA);
    }

    /**
     * True when storage may be read; otherwise asks for it.
     */
    public static boolean checkPermission(Context context) {
        return checkOrRequest(context, RC_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // The request is only made from an Activity; its answer comes to onRequestPermissionsResult.
    private static boolean checkOrRequest(Context context, int requestCode, String... permissions) {
        // Only the first permission is checked, but all of them are requested. For location, fine
        // is checked and both fine and coarse are requested.
        if (ContextCompat.checkSelfPermission(context, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // A non-Activity context can't show the dialog, so it just gets false.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
        return false;
    }

    /**
     * The file path of a picked content Uri, or the Uri's own path when the provider has none.
     */
    public static String getPath(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                // The index is -1 when the provider doesn't expose the DATA column. Then the code,
                // like an empty cursor or a null value, falls through to uri.getPath().
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.moveToFirst() && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            } finally {
                // Runs before either return, so the cursor is closed on every path.
                cursor.close();
            }
        }
        return uri.getPath();
    }

    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When nothing has focus there is no window token to use, so nothing happens.
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isActivityRunning(Activity activity) {
        // False once finish() has been called or the activity has been destroyed.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    // A disabled view is also dimmed, so its state shows.
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens a mail app on a new message to the address with the subject.
     */
    public static void composeEmail(Context context, String address, String subject) {
        // A mailto: SENDTO intent is matched only by mail apps, and the chooser lets the user pick
        // one.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(Intent.createChooser(intent, "Send Email"));
    }

    /**
     * Opens the page in the app's own BrowserActivity.
     */
    public static void openUrlInBrowser(Context context, String url) {
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra("url", url));
    }

    /**
     * The label shows the server URL only when a server other than the live one is set.
     */
    public static void shouldShowServerUrl(TextView textView, Prefs prefs) {
        // With no stored server_url the default is the live URL, so the label stays hidden.
        String serverUrl = prefs.getValue("server_url", Constants.LIVE_SERVER_URL);
        if (serverUrl.equals(Constants.LIVE_SERVER_URL)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(serverUrl);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void logDServerResponse(String tag, String[] params, JSONObject request, String response) {
        // A null request prints as "null" through string concatenation.
        Log.d(tag, "params: " + Arrays.toString(params) + " request: " + request + " response: " + response);
    }
}
