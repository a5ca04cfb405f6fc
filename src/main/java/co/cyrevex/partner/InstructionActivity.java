/*
 * Shows an instructions page inside a WebView with a spinner, along with a support-email link and
 * a logout action. init binds the views, wires both clicks, configures the WebView with JavaScript
 * and a custom client, loads the page and applies fonts. The nested client toggles the spinner as
 * pages start, finish or fail, and when a page URL's query carries lat and lng it builds a geo Uri
 * for showMap, which opens a map chooser. Logout sends the server request, wipes stored
 * preferences except the last coordinates, and restarts at IntermediateActivity in a fresh task.
 */
package co.cyrevex.partner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import co.cyrevex.partner.Interfaces.LogoutInterface;
import co.cyrevex.partner.Tasks.LogoutTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;

public class InstructionActivity extends AppCompatActivity{
    private final String TAG = InstructionActivity.class.getSimpleName();
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private Prefs prefs;
    private Typeface spartanMBTypeface;
    private Typeface spartanMBBoldTypeface;
    private TextView title_instructions;
    private TextView tvContactSupport;
    private TextView tvLogout;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        init();
    }

    public void init(){
        mContext = InstructionActivity.this;
        prefs = new Prefs(this);
        title_instructions = (TextView) findViewById(R.id.title_instructions);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvContactSupport = (TextView) findViewById(R.id.tvContactSupport);
        tvLogout = (TextView) findViewById(R.id.logout);
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback body is empty, so the screen does not wait for the server's reply
                // before clearing local state and leaving.
                LogoutTask mLogoutTask = new LogoutTask(new LogoutInterface() {
                    @Override
                    public void isLogout(boolean isLogout, String message) {

                    }

                });
                // The auth token is read as an argument here, before prefs.clear() below removes
                // it.
                mLogoutTask.execute(Constants.SERVER_URL + "logout", prefs.getValue("auth_token", ""));
                // Keep the last known location across logout
                String latitude = prefs.getValue("latitude", "");
                String longitude = prefs.getValue("longitude", "");
                // clear() drops every stored key, including the token; only latitude and longitude
                // are written back, as strings that are empty if they were never set.
                prefs.clear();
                prefs.setValue("latitude", latitude);
                prefs.setValue("longitude", longitude);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return
                // to this screen after logout.
                mContext.startActivity(new Intent(mContext, IntermediateActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();

            }
        });
        tvContactSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", Constants.CONTACT_SUPPORT_URL + "", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, Constants.CONTACT_SUPPORT_MAIL_SUBJECT + "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(intent, "Send Email"));
            }
        });
        mWebView = (WebView) findViewById(R.id.webView);
        // setupWebView must come before loadUrl so that the first page already runs with
        // JavaScript on and the custom client attached.
        setupWebView();
        mWebView.loadUrl("https://admin.shop.example/pending_driver");
        setTypeFace();
    }

    private void setupWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * As in the other screens, the null checks load each font once per instance; regular goes on
     * the support link and bold on the title.
     */
    public void setTypeFace() {
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }
        if (spartanMBTypeface != null) {
            tvContactSupport.setTypeface(spartanMBTypeface);
        }
        if (spartanMBBoldTypeface != null) {
            title_instructions.setTypeface(spartanMBBoldTypeface);
        }
    }


    /**
     * Open Map activity with provided locations
     */
    public void showMap(Uri geoLocation) {
        // resolveActivity is checked on the inner Intent, so startActivity is skipped when no
        // installed app handles the geo Uri, avoiding ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(geoLocation);
        Intent chooser = Intent.createChooser(intent, "Get Directions");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(chooser);
        }
    }

    /**
     * Inner class, so it can reach the activity's progress bar, TAG and showMap directly.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);

            // A page URL carrying lat/lng opens the location in a map app
            Uri location = Uri.parse(url);
            // contains("lat") is only a substring test, so both parameter lists are still checked
            // for emptiness and only their first values are used; for ?lat=40.7&lng=-74.0 the Uri
            // becomes geo:40.7,-74.0?q=40.7,-74.0, the q part placing a pin on the point.
            if (location.getQuery() != null && location.getQuery().contains("lat")) {
                List<String> lat = location.getQueryParameters("lat");
                List<String> lng = location.getQueryParameters("lng");
                if (!lat.isEmpty() && !lng.isEmpty()) {
                    Uri geo = Uri.parse(String.format("geo:%s,%s?q=%s,%s", lat.get(0), lng.get(0), lat.get(0), lng.get(0)));
                    showMap(geo);
                }
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(TAG, "onPageFinished: "+url);
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Hides the spinner on a failed load as well, since onPageFinished covers only the
            // normal end of loading.
            mProgressBar.setVisibility(View.GONE);
            Log.d(TAG, "onReceivedError: "+ request.toString() + error.toString());
        }
    }

}
