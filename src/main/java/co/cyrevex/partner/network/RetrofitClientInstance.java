/*
 * Lazily builds and caches one ApiService, and rebuilds it whenever the shared base URL has
 * changed since the last build. Because getService is synchronized, two threads never build the
 * service at the same time.
 */
package co.cyrevex.partner.network;

import co.cyrevex.partner.Util.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service for Constants.SERVER_URL, built again when that URL changes (a server
 * chosen at run time).
 */
public class RetrofitClientInstance {

    /**
     * Both fields are static and guarded by the class lock of getService; baseUrl records the URL
     * the cached service was built with.
     */
    private static ApiService service;
    private static String baseUrl;

    public static synchronized ApiService getService() {
        // Example: when SERVER_URL switches from server A to server B, the equals check fails and
        // a new service is built against B, while Calls created earlier still target A.
        if (service == null || !Constants.SERVER_URL.equals(baseUrl)) {
            baseUrl = Constants.SERVER_URL;
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // callbacks on the main thread, as on a device
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
