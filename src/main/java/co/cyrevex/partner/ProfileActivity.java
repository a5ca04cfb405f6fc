/*
 * Hosts the profile screen: onCreate inflates the layout, wires the header buttons through init,
 * and on a fresh start adds a ProfileFragment to the fragment container under the tag "profile".
 * Results from activities started for a result are passed on to whichever ProfileFragment
 * currently fills that container, through its setImageData method.
 */
package co.cyrevex.partner;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import co.cyrevex.partner.Fragments.ProfileFragment;
import co.cyrevex.partner.Util.Constants;

public class ProfileActivity extends AppCompatActivity {
    ImageView back;
    TextView title;
    TextView settings;

    Typeface spartanMBBoldTypeface;
    Typeface spartanMBTypeface;

    // Fragments Declaration
    ProfileFragment profileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        init();
        // After a recreation the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            profileFragment = new ProfileFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, profileFragment, "profile").commit();
        }
    }

    public void init() {
        back = findViewById(R.id.back);
        // The back arrow and the settings label both close this activity, returning to the screen
        // beneath it in the task.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileActivity.this.finish();
            }
        });

        settings = findViewById(R.id.settings);
        title = findViewById(R.id.title);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileActivity.this.finish();
            }
        });
    }

    /**
     * Loads each typeface from assets only while its field is still null, then reuses the cached
     * face on later calls. The regular face goes on the settings label and the bold face on the
     * title. It reads the title and settings fields, so it must run after init has found those
     * views.
     */
    public void setTypeFace() {
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }

        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }

        if (spartanMBTypeface != null) {
            settings.setTypeface(spartanMBTypeface);
        }

        if (spartanMBBoldTypeface != null) {
            title.setTypeface(spartanMBBoldTypeface);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks the fragment up by container id instead of using the profileFragment field. After
        // a recreation that field stays null, while the fragment manager holds the restored
        // instance.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment instanceof ProfileFragment) {
            ((ProfileFragment) fragment).setImageData(requestCode, resultCode, data);
        }
    }
}
