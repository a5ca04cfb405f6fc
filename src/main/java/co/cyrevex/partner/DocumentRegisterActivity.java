/*
 * Collects the front and back images of a driving licence. Tapping either image sets type and
 * opens the cropper. onActivityResult then shows the crop, encodes it to a string and uploads it
 * with type. The upload reply reaches docs_delegate, which saves the returned reference in Prefs
 * under dl_front or dl_back and reveals the next part of the screen. On start, references already
 * saved are loaded with Glide and the matching sections are shown, and the next button opens
 * VehicleRegisterActivity.
 */
package co.cyrevex.partner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Interfaces.DocsInterface;
import co.cyrevex.partner.Interfaces.ProfileInterface;
import co.cyrevex.partner.Tasks.UploadDocsTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.CustomTypefaceSpan;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.Profile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.InputStream;

public class DocumentRegisterActivity extends AppCompatActivity {
    private Prefs prefs;
    private ProgressBar progressBar_docs;
    private Typeface spartanMBTypeface, spartanMBBoldTypeface;
    private TextView title, tv_heading, tv_front_text, tv_back_text, step_2, back_to_step_1;
    private RelativeLayout rl_temp;
    private LinearLayout ll_back_image;
    private ImageView iv_front, iv_back;
    private ImageView add_front, add_back, next, back;
    /**
     * 1 means the front image and 2 the back. It is set before the cropper opens, kept in the
     * saved instance state, and read again both when the crop returns and when the upload reply
     * arrives.
     */
    private int type;
    private ProfileInterface profile_delegate;
    private DocsInterface docs_delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_register);
        init();
        // init does not read type, so restoring it afterwards is enough. This keeps the side
        // chosen before the cropper opened if the activity is recreated meanwhile; otherwise type
        // would be 0 and the crop result would match neither side.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    public void init() {
        prefs = new Prefs(this);
        progressBar_docs = (ProgressBar) findViewById(R.id.progressBar_docs);

        title = (TextView) findViewById(R.id.title_tv);
        step_2 = (TextView) findViewById(R.id.step2);
        back_to_step_1 = (TextView) findViewById(R.id.back_to_step_1);
        rl_temp = (RelativeLayout) findViewById(R.id.rl_temp);
        add_front = (ImageView) findViewById(R.id.iv_add_front);
        add_back = (ImageView) findViewById(R.id.iv_add_back);
        back = (ImageView) findViewById(R.id.iv_back_button);
        ll_back_image = (LinearLayout) findViewById(R.id.ll_back_image);
        iv_front = (ImageView) findViewById(R.id.iv_front);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        next = (ImageView) findViewById(R.id.next_to_step3);
        // This opens the vehicle step whatever the upload state of the two images is.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DocumentRegisterActivity.this, VehicleRegisterActivity.class);
                startActivity(i);
            }
        });
        iv_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                onSelectImageClick();
            }
        });
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                onSelectImageClick();
            }
        });
        profile_delegate = new ProfileInterface() {
            @Override
            public void getProfile(Profile profile, String message, String businessList) {
                //dummy method
            }

            @Override
            public void updateProfile(Profile profile_data, String msg) {
                //dummy method
            }
        };

        // A saved front reference hides the add icon, loads that image and reveals the back row.
        // The back is checked only inside this block, and when both exist rl_temp is hidden, the
        // same end state docs_delegate produces after fresh uploads.
        if (!prefs.getValue("dl_front", "").equals("")) {
            add_front.setVisibility(View.GONE);
            Glide.with(DocumentRegisterActivity.this).load(prefs.getValue("dl_front","")).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_front);
            ll_back_image.setVisibility(View.VISIBLE);
            if (!prefs.getValue("dl_back", "").equals("")) {
                add_back.setVisibility(View.GONE);
                Glide.with(DocumentRegisterActivity.this).load(prefs.getValue("dl_back","")).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_back);
                rl_temp.setVisibility(View.GONE);
            }
        }
        docs_delegate = new DocsInterface() {
            @Override
            public void getDocStatus(String dref, boolean status) {
                // type is read when the reply arrives, not when the upload started, and it decides
                // which key receives dref.
                progressBar_docs.setVisibility(View.GONE);
                if (status) {
                    // On success, a front reference reveals the back row and a back reference
                    // hides rl_temp. A failed upload leaves Prefs unchanged and only shows a
                    // toast.
                    if (type == 1) {
                        prefs.setValue("dl_front", dref);
                        ll_back_image.setVisibility(View.VISIBLE);
                    } else if (type == 2) {
                        prefs.setValue("dl_back", dref);
                        rl_temp.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(DocumentRegisterActivity.this, "Try Again!", Toast.LENGTH_SHORT).show();
                }
            }
        };
        tv_heading = (TextView) findViewById(R.id.tv_heading);
        tv_front_text = (TextView) findViewById(R.id.front_text);
        tv_back_text = (TextView) findViewById(R.id.back_text);

        // This must run before the spans below, which wrap spartanMBTypeface and
        // spartanMBBoldTypeface and would otherwise get null.
        setTypeFace();
        String text = "1. Please Upload the front side of your Driving Licence.";
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // The offsets are tied to this exact wording. 0–21 is "1. Please Upload the ", 21–32 is
        // the bold "front side ", 32–40 is "of your ", and 40 to the end is the bold "Driving
        // Licence.". Changing the text means counting them again.
        sb.setSpan(new CustomTypefaceSpan("", spartanMBTypeface), 0, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new CustomTypefaceSpan("", spartanMBBoldTypeface), 21, 32, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new CustomTypefaceSpan("", spartanMBTypeface), 32, 40, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new CustomTypefaceSpan("", spartanMBBoldTypeface), 40, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_front_text.setText(sb);

        String text2 = "2. Please Upload the back side of your Driving Licence.";
        SpannableStringBuilder sb2 = new SpannableStringBuilder(text2);
        // The shorter word "back" shifts the offsets. Here 21–31 bolds "back side ", 31–38 covers
        // "of your ", and 38 onwards bolds "Driving Licence.".
        sb2.setSpan(new CustomTypefaceSpan("", spartanMBTypeface), 0, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb2.setSpan(new CustomTypefaceSpan("", spartanMBBoldTypeface), 21, 31, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb2.setSpan(new CustomTypefaceSpan("", spartanMBTypeface), 31, 38, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb2.setSpan(new CustomTypefaceSpan("", spartanMBBoldTypeface), 38, sb2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_back_text.setText(sb2);

        setTypeFace();
    }

    public void setTypeFace() {
        // Each typeface is loaded from assets only while it is still null, so the second call from
        // init just applies them to the headings again.
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }
        if (spartanMBTypeface != null) {
            step_2.setTypeface(spartanMBTypeface);
        }
        if (spartanMBBoldTypeface != null) {
            tv_heading.setTypeface(spartanMBBoldTypeface);
            title.setTypeface(spartanMBBoldTypeface);
            back_to_step_1.setTypeface(spartanMBBoldTypeface);
        }
    }

    public void onSelectImageClick() {
        // The cropper crops to a 16:9 rectangle and asks for 400 by 400. Its result comes back to
        // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setActivityTitle("Edit").
                setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Done")
                .setRequestedSize(400, 400)
                .setCropMenuCropButtonIcon(R.drawable.ic_launcher)
                .setAspectRatio(16, 9)
                .start(DocumentRegisterActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before resultCode is checked because both the success branch and
            // the error branch use it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The preview is set from the cropped URI at once, before the upload has confirmed
                // it.
                if (type == 1) {
                    iv_front.setImageURI(result.getUri());
                    add_front.setVisibility(View.GONE);
                } else if (type == 2) {
                    iv_back.setImageURI(result.getUri());
                    add_back.setVisibility(View.GONE);
                }
                // The cropped file is reopened and decoded into a Bitmap for Utils.encodeImage,
                // and try-with-resources closes the stream. An IOException leaves encoded_image
                // empty, so no upload starts.
                String encoded_image = "";
                try (InputStream in = getContentResolver().openInputStream(result.getUri())) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    encoded_image = Utils.encodeImage(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!encoded_image.equals("")) {
                    progressBar_docs.setVisibility(View.VISIBLE);
                    // The task gets the endpoint URL, the raw auth_token value, the encoded image
                    // and the side as "1" or "2". Its reply goes to docs_delegate.
                    new UploadDocsTask(docs_delegate).execute(Constants.SERVER_URL + "upload_docs", prefs.getValue("auth_token", ""), encoded_image, "" + type);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
