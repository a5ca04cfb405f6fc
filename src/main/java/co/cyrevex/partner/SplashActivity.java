/*
 * Starts crash reporting, copies stored overrides of the server URL and teleport flag into the
 * shared Constants statics, slides the logo up, then after three seconds opens HomeActivity when
 * the stored islogin flag is true or IntermediateActivity otherwise. The delayed navigation runs
 * through the one handler field, which onDestroy clears.
 */
package co.cyrevex.partner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class SplashActivity extends AppCompatActivity {

    ImageView logo;
    Prefs prefs;
    /**
     * Holds the delayed navigation runnable; keeping it in a field lets onDestroy remove it with a
     * single call.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);
        init();
    }

    public void init() {
        prefs=new Prefs(this);

        // Each static is passed as its own default, so an unset key keeps the compiled value and a
        // stored one replaces it for every later screen, such as the upload URL built in
        // VehicleRegisterActivity.
        Constants.SERVER_URL=prefs.getValue("server_url",Constants.SERVER_URL);
        Constants.sShowTelePort=prefs.getBool("show_teleport",Constants.sShowTelePort);

        logo = findViewById(R.id.iv_splash_logo);
        slideToTop(logo);

        // The 3000 ms wait outlasts the 1000 ms slide, so the logo finishes moving before the next
        // screen opens.
        if(prefs.getBool("islogin",false)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
                    // Launch extras reach HomeActivity only; the logged-out path below starts
                    // IntermediateActivity without them.
                    if(getIntent().getExtras()!=null)
                    {
                        mainIntent.putExtras(getIntent().getExtras());
                    }
                    startActivity(mainIntent);
                    finish();
                }
            }, 3000);
        }

        else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(SplashActivity.this, IntermediateActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        // A splash left before its delay ends opens no next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void slideToTop(ImageView view){
        // Starts 500 px below the view's laid-out spot and moves up to it, with no horizontal
        // change; fill-after then holds it at that end position.
        TranslateAnimation animate = new TranslateAnimation(0,0,500,0);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                String config=prefs.getValue("config_obj","");
                if(config.equals("")){

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animate.setDuration(1000);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.VISIBLE);
    }
}
