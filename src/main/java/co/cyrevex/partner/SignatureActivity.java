/*
 * Shows a landscape signature pad and returns the drawing to the caller as PNG bytes. The InkView
 * listener sets the static is_Signed flag on drawing and clears it when the pad is cleared. The
 * done button returns a result only while the flag is set: it puts the compressed bytes under the
 * "byteArray" extra with result code 11 and finishes. The cancel button clears the pad. The screen
 * is landscape in onCreate and onResume, and on API 27 and up it is set to portrait in onPause.
 */
package co.cyrevex.partner;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Util.Constants;

import com.simplify.ink.InkView;

import java.io.ByteArrayOutputStream;

public class SignatureActivity extends AppCompatActivity {

    InkView signature_pad;
    TextView done, title;
    ImageView cancel;
    /**
     * Static, so its value is shared by all instances and stays after the activity finishes; only
     * the pad listener changes it.
     */
    public static boolean is_Signed;

    Typeface spartanMBTypeface;
    Typeface spartanMBBoldTypeface;
    Typeface semiBoldSpartanMBTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);

        init();

        // Forces landscape so the pad gets the wide side of the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= 27) {
            // Switch back to portrait while the activity is not in the foreground.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 27) {
            // Restore landscape when the activity comes back to the foreground.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public void init() {
        title = findViewById(R.id.title_sign);
        done = findViewById(R.id.done_sign);
        cancel = findViewById(R.id.cancel_sign);
        signature_pad = findViewById(R.id.signature);

        // Enables the library's stroke interpolation and responsive stroke width.
        signature_pad.setFlags(InkView.FLAG_INTERPOLATION | InkView.FLAG_RESPONSIVE_WIDTH);

        signature_pad.addListener(new InkView.InkListener() {
            @Override
            public void onInkClear() {
                is_Signed = false;
                Log.d("Sign", "Clear");
            }

            @Override
            public void onInkDraw() {
                is_Signed = true;
                Log.d("Sign", "Drawing");
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_Signed) {
                    Intent intent = new Intent();

                    Bitmap bitmap = signature_pad.getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 50.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);

                    intent.putExtra("byteArray", stream.toByteArray());
                    // The caller must check for result code 11 and read the bytes from the
                    // "byteArray" extra.
                    setResult(11, intent);
                    finish();

                    Log.d("Bitmap", "not null");
                } else {
                    Log.d("Bitmap", "null");
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onInkClear, which resets is_Signed, so done then does nothing
                // until the user draws again.
                signature_pad.clear();
            }
        });

        setTypeFace();
    }

    /**
     * Loads each font from assets once and keeps it in its field. The bold font goes on the title
     * and the semi-bold font on the done button.
     */
    public void setTypeFace() {
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(this.getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(this.getAssets(), Constants.BOLD_FONT_PATH);
        }
        if (semiBoldSpartanMBTypeface == null) {
            semiBoldSpartanMBTypeface = Typeface.createFromAsset(this.getAssets(), Constants.SEMI_BOLD_FONT_PATH);
        }

        Typeface typeface = spartanMBTypeface;

        if (spartanMBBoldTypeface != null) {
            typeface = spartanMBBoldTypeface;
            title.setTypeface(typeface);
        }

        if (semiBoldSpartanMBTypeface != null) {
            typeface = semiBoldSpartanMBTypeface;
            done.setTypeface(typeface);
        }
    }
}
