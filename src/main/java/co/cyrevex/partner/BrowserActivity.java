/*
 * Shows a web page in an in-app WebView with JavaScript, DOM storage and pinch zoom enabled.
 * onCreate reads the optional "title" and "url" extras and sets up the page client. onResume
 * chooses what to load: three known titles map to fixed privacy, terms and help URLs, and any
 * other title loads the passed URL. When no URL was passed, it falls back to the privacy policy.
 * The header shows the title first and is replaced by the page address once loading starts.
 */
package co.cyrevex.partner;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.CustomDialogue;

public class BrowserActivity extends AppCompatActivity {
    private String url;
    /**
     * This field is static, so its value outlives the activity and is shared with later instances.
     * An intent without a "title" extra keeps the last title that was set.
     */
    public static String title_text = "";
    WebView web_view;
    Typeface spartanMBTypeface,spartanMBBoldTypeface;
    TextView title;
    ProgressBar progressBar;
    private ImageView ivCross, ivMore;
    private CustomDialogue customDialogues;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        customDialogues = new CustomDialogue(this);

        if(getIntent().hasExtra("title")){
            title_text = getIntent().getStringExtra("title");
        }
        if(getIntent().hasExtra("url")){
            this.url = getIntent().getStringExtra("url");
        }
        this.title = (TextView) findViewById(R.id.browser_title);
        this.progressBar = (ProgressBar) findViewById(R.id.probressBar_loadingwebview);
        this.web_view = (WebView) findViewById(R.id.web_view);

        ivCross = (ImageView) findViewById(R.id.ivCross);
        ivMore = (ImageView) findViewById(R.id.ivMore);


        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // Zoom gestures stay enabled while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        web_view.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Replaces the header text with each address as it starts loading, including
                // redirects.
                title.setText(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //hiding progress bar
                progressBar.setVisibility(View.GONE);
            }
        });

        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setTypeFace();

    }

    public void setTypeFace() {
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }
        if (spartanMBBoldTypeface != null) {
            title.setTypeface(spartanMBBoldTypeface);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the page is loaded again each time.
        title.setText(title_text);

        // Titles are matched by exact text. For example, a title of "Help" loads HELP_URL even
        // when a "url" extra was passed, and that URL is overwritten.
        if (title_text.equals("Privacy Policy")){
            web_view.loadUrl(Constants.PRIVACY_POLICY_URL);
            title.setText(Constants.PRIVACY_POLICY_URL);
            url = Constants.PRIVACY_POLICY_URL;
        }
        else if (title_text.equals("Terms & Conditions")){
            web_view.loadUrl(Constants.TERMS_CONDITIONS_URL);
            title.setText(Constants.TERMS_CONDITIONS_URL);
            url = Constants.TERMS_CONDITIONS_URL;
        }
        else if(title_text.equals("Help")){
            web_view.loadUrl(Constants.HELP_URL);
            title.setText(Constants.HELP_URL);
            url = Constants.HELP_URL;
        }else {
            if (url != null){
                web_view.loadUrl(url);
            }else{
                web_view.loadUrl(Constants.PRIVACY_POLICY_URL);
            }
        }
    }
}
