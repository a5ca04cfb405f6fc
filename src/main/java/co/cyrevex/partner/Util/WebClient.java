/*
 * Sends blocking HTTP POSTs with HttpURLConnection and returns the response text. Both the JSON
 * and the multipart entry points first turn their body into bytes plus a content type, then share
 * one private post routine. That routine writes the body, picks the normal or the error stream by
 * status code, and reads it fully as UTF-8. The connection is always disconnected at the end. The
 * calls block the calling thread for up to the connect and read timeouts.
 */
package co.cyrevex.partner.Util;

import android.util.Log;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Blocking HTTP POSTs; call them off the main thread. Each returns the response body, whatever the
 * status code (error bodies carry rest_error_code), or null when the server gives no answer.
 */
public class WebClient {

    private static final String TAG = "WebClient";
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    /**
     * POSTs the object as a JSON body.
     */
    public static String postRequest(String url, JSONObject body) {
        return post(url, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * POSTs the built multipart/form-data entity.
     */
    public static String postMultiPartRequest(String url, MultipartEntityBuilder builder) {
        // The entity's content type carries the multipart boundary, so the header must come from
        // this same entity for the body to parse.
        HttpEntity entity = builder.build();
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try {
            // The whole multipart body is held in memory so that its length is known for
            // fixed-length streaming.
            entity.writeTo(content);
        } catch (IOException e) {
            Log.e(TAG, "postMultiPartRequest: " + e.getMessage());
            return null;
        }
        return post(url, entity.getContentType().getValue(), content.toByteArray());
    }

    private static String post(String url, String contentType, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            // This must be set before getOutputStream. It sends a Content-Length and streams the
            // body instead of buffering it inside the connection.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            // For a status of 400 or more, getInputStream throws, so the body is read from the
            // error stream instead.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                // An empty string means the server answered with no body, as opposed to null,
                // which means the request failed.
                return "";
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                response.write(buffer, 0, n);
            }
            in.close();
            return response.toString("UTF-8");
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "post " + url + ": " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
