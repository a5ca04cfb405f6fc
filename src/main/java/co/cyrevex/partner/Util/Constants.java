/*
 * Holds the app-wide constants read by the screens, tasks and helpers. Two fields are static but
 * not final, so other code can overwrite them while the app runs. The rest are set once, either
 * from ConfigFiles.Config or from literals, and never change. Everything is read directly, with no
 * accessors and no locking.
 */
package co.cyrevex.partner.Util;

import ConfigFiles.Config;

/**
 * App-wide values. SERVER_URL and sShowTelePort are replaced from prefs at start-up (server_url,
 * show_teleport); everything else is fixed.
 */
public class Constants {

    // Endpoint names are appended directly, so the URL ends with "/".
    public static String SERVER_URL = Config.LIVE_SERVER_URL;
    public static boolean sShowTelePort = false;

    /**
     * A final copy of the live URL, so the live server can still be recognised after SERVER_URL
     * has been replaced; Utils.shouldShowServerUrl compares the stored server_url with it.
     */
    public static final String LIVE_SERVER_URL = Config.LIVE_SERVER_URL;
    public static final String HELP_URL = Config.HELP_URL;
    public static final String PRIVACY_POLICY_URL = Config.PRIVACY_POLICY_URL_LIVE;
    public static final String TERMS_CONDITIONS_URL = Config.TERMS_CONDITIONS_URL;
    // Used as the mail address of the support e-mail.
    public static final String CONTACT_SUPPORT_URL = Config.EMAIL_ADDRESS;
    public static final String CONTACT_SUPPORT_MAIL_SUBJECT = Config.EMAIL_SUBJECT;

    // Sent as version_number with the Retrofit requests.
    public static final String VERSION_NUMBER = "1";

    /**
     * VerificationActivity shows this toast when the server answers with neither a profile nor a
     * message.
     */
    public static final String ERROR_MESSAGE = "Something went wrong. Please try again.";

    // Asset paths for Typeface.createFromAsset.
    public static final String FONT_PATH = "fonts/regular.ttf";
    public static final String BOLD_FONT_PATH = "fonts/bold.ttf";
    public static final String SEMI_BOLD_FONT_PATH = "fonts/semibold.ttf";

    public static final String CROP_ACTIVITY_TITLE = "Crop Image";
    public static final String CROP_ACTIVITY_DONE_TEXT = "Done";

    public static final int DECIMAL_PRECISION_LEVEL = 2;

    // When true, HomeActivity stores TEMP_LATITUDE/TEMP_LONGITUDE instead of the real fix.
    public static final boolean HARD_CODE_LAT_LONG = false;
    public static final double TEMP_LATITUDE = 0.0;
    public static final double TEMP_LONGITUDE = 0.0;

    // Local broadcast sent when the server demands an update, and its extras.
    public static final String ACTION_FORCE_UPDATE_BROADCAST = "co.cyrevex.partner.forceupdate.broadcast";
    public static final String EXTRA_FORCE_UPDATE_MESSAGE = "extra_force_update_message";
    public static final String EXTRA_PLAY_STORE_LINK = "extra_play_store_link";

    // Extras of the "co.cyrevex.partner.ordercancel.broadcast" local broadcast.
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_PUSH_MSG = "extra_push_msg";

    public static final String EXTRA_IS_CHANGE_SERVER = "extra_is_change_server";
}
