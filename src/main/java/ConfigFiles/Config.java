/*
 * Holds app-wide constants: the preferences file name, app identity and currency labels, support
 * contact details, a base server URL for each environment, the database name, a number format and
 * web page URLs.
 */
package ConfigFiles;

public class Config {

    /**
     * Unlike the final constants, this is a mutable static, so any code can reassign it at
     * runtime.
     */
    public static String PREFSNAME = "PREFS_DSPartnerApp";

    public static final String APP_ID = "bbm";
    public static final String APP_NAME = "BBM Partner";
    public static final String APP_CURRENCY = "Rs ";
    public static final String APP_CURRENCY_ISO = "PKR";

    public static String HELP_URL = "https://partnerstore.example/";
    public static String EMAIL_ADDRESS = "support@partnerstore.example";
    public static String CONTACTNUMBER = "+00 000 0000000";
    public static String EMAIL_SUBJECT = "BBM Partner Support Issue";

    /**
     * Each base URL ends with a slash, so an endpoint name can be appended directly.
     */
    public static String DEV_SERVER_URL = "https://api.dev.partnerstore.example/driver/";
    public static String STAGING_SERVER_URL = "https://api.stage.partnerstore.example/driver/";
    public static String LIVE_SERVER_URL = "https://api.partnerstore.example/driver/";

    public static String DB = "ds_partner_database";


    /**
     * A DecimalFormat pattern that groups thousands with commas, so 1234567 formats as 1,234,567.
     */
    public static final String NUMBER_FORMAT = "#,###";

    public static final String URL_PENDING_DRIVER = "https://admin.partnerstore.example/pending_driver";

    public static String PRIVACY_POLICY_URL_DEV = "https://dev.partnerstore.example/privacy-policy";

    public static String PRIVACY_POLICY_URL_LIVE = "https://partnerstore.example/privacy-policy";

    public static String TERMS_CONDITIONS_URL = "https://partnerstore.example/terms-conditions";


}
