/*
 * Lets the user pick and crop a vehicle registration copy or insurance document, uploads the
 * result, and remembers the returned value in preferences. The type field is the shared state: a
 * tap on a preview sets it to 3 or 4, onActivityResult reads it to choose the preview, it is sent
 * with the upload, and docs_delegate reads it again to choose the preference key. The Next arrow
 * appears once an insurance value is stored and starts InstructionActivity as a fresh task.
 */
package co.cyrevex.partner;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Interfaces.DocsInterface;
import co.cyrevex.partner.Tasks.UploadDocsTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.CustomTypefaceSpan;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.InputStream;

public class VehicleRegisterActivity extends AppCompatActivity {

    private TextView title, doc_text, tv_heading, step3, back_text;
    private ImageView back, add, iv_ins_add, iv_vehical, iv_ins_vehical;
    /**
     * 3 means registration copy and 4 insurance; the same codes go to the server with the upload
     * and match slots 3 and 4 of UpdateDocumentsActivity.
     */
    private String type = "3";
    private DocsInterface docs_delegate;
    private Typeface spartanMBTypeface, spartanMBBoldTypeface;
    private Prefs prefs;
    private ProgressBar progressBar_docs;
    private ImageView next;
    /**
     * Hidden at the end of init on every open.
     */
    RelativeLayout insurance_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_register);
        init();
    }

    public void init() {
        prefs = new Prefs(this);
        progressBar_docs=findViewById(R.id.progressBar_docs);
        insurance_rl=findViewById(R.id.insurance_rl);
        back = (ImageView) findViewById(R.id.iv_back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back_text = (TextView) findViewById(R.id.back_step2);
        title = (TextView) findViewById(R.id.title_register);
        step3 = (TextView) findViewById(R.id.step3);
        tv_heading = (TextView) findViewById(R.id.tv_heading);
        doc_text = (TextView) findViewById(R.id.tv);
        add = (ImageView) findViewById(R.id.iv_add);
        iv_ins_add = (ImageView) findViewById(R.id.iv_ins_add);

        iv_vehical = (ImageView) findViewById(R.id.iv_vehical);
        iv_ins_vehical = (ImageView) findViewById(R.id.iv_ins_vehical);

        iv_ins_vehical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="4";
                onSelectImageClick();
            }
        });
        iv_vehical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="3";
                onSelectImageClick();
            }
        });
        next = (ImageView) findViewById(R.id.next);

        // CLEAR_TASK with NEW_TASK removes this and every earlier activity of the task, so Back
        // from InstructionActivity leaves the app instead of returning here.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(VehicleRegisterActivity.this, InstructionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Runs with the outcome of UploadDocsTask. On success result is the value stored and later
        // loaded by Glide; on failure it is the text shown in the toast. The spinner is hidden in
        // both cases.
        docs_delegate = new DocsInterface() {
            @Override
            public void getDocStatus(String result, boolean isSuccess) {
                progressBar_docs.setVisibility(View.GONE);
                if (isSuccess) {
                    // type still holds the slot chosen before cropping: 3 stores under reg_book, 4
                    // under insurance_url.
                    if (type.equals("3")) {
                        prefs.setValue("reg_book", result);
                    } else if(type.equals("4")) {
                        prefs.setValue("insurance_url", result);
                    }
                    // Next depends only on the insurance value; a stored registration copy alone
                    // does not show it.
                    if(!prefs.getValue("insurance_url","").equals(""))
                    {
                        next.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(VehicleRegisterActivity.this, result.toString(), Toast.LENGTH_SHORT).show();

                }
            }
        };

        // Must run before the spans below, which read both typeface fields; built earlier they
        // would hold null faces.
        setTypeFace();
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder("1. Please Upload the Vehicle Registration Copy.");
        // Index 29 splits the text after "1. Please Upload the Vehicle " (3 + 7 + 7 + 4 + 8
        // characters), so that part is regular and "Registration Copy." is bold.
        // EXCLUSIVE_INCLUSIVE lets text added at a span's end join it.
        ssBuilder.setSpan(
                new CustomTypefaceSpan("",spartanMBTypeface),
                0, // start
                29, // end
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );
        ssBuilder.setSpan(
                new CustomTypefaceSpan("",spartanMBBoldTypeface),
                29, // start
                ssBuilder.length(), // end
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );

        doc_text.setText(ssBuilder);

        // A previously uploaded copy is shown from its stored value and the add icon is hidden,
        // the same state onActivityResult sets after a new crop.
        if (!prefs.getValue("reg_book", "").equals("")) {
            add.setVisibility(View.GONE);
            Glide.with(this)
                    .load(prefs.getValue("reg_book", ""))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_vehical);
        }

        if (!prefs.getValue("insurance_url", "").equals("")) {
            iv_ins_add.setVisibility(View.GONE);
            Glide.with(this)
                    .load(prefs.getValue("insurance_url", ""))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_ins_vehical);
        }

        // Restores the Next arrow on reopening when insurance was uploaded earlier, matching the
        // check in docs_delegate.
        if(!prefs.getValue("insurance_url","").equals(""))
        {
            next.setVisibility(View.VISIBLE);
        }

        insurance_rl.setVisibility(View.GONE);
    }
    public void setTypeFace() {
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }
        if (spartanMBTypeface != null) {
            step3.setTypeface(spartanMBTypeface);
        }
        if (spartanMBBoldTypeface != null) {
            tv_heading.setTypeface(spartanMBBoldTypeface);
            title.setTypeface(spartanMBBoldTypeface);
            back_text.setTypeface(spartanMBBoldTypeface);
        }
    }


    public void onSelectImageClick() {
        // Opens the cropper with a fixed 16:9 frame and a requested output size of 400 by 400; its
        // result arrives in onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setActivityTitle("Edit")
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Done")
                .setRequestedSize(400, 400)
                .setCropMenuCropButtonIcon(R.drawable.ic_launcher)
                .setAspectRatio(16, 9)
                .start(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. A cancelled crop matches neither result branch, so
        // nothing changes and no upload starts.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // Any type other than 3 is treated as insurance here.
                if (type.equals("3")) {
                    iv_vehical.setImageURI(result.getUri());
                    add.setVisibility(View.GONE);
                } else {
                    iv_ins_vehical.setImageURI(result.getUri());
                    iv_ins_add.setVisibility(View.GONE);
                }
                String encodeImage = "";
                // try-with-resources closes the stream; an IOException leaves encodeImage empty,
                // which skips the upload below.
                try (InputStream in = getContentResolver().openInputStream(result.getUri())) {
                    encodeImage = Utils.encodeImage(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!encodeImage.equals("")) {
                    progressBar_docs.setVisibility(View.VISIBLE);
                    // The URL comes from Constants.SERVER_URL, which SplashActivity may have
                    // replaced from preferences; the auth token, encoded image and type follow.
                    // The spinner stays until docs_delegate hides it.
                    new UploadDocsTask(docs_delegate).execute(Constants.SERVER_URL + "upload_docs", prefs.getValue("auth_token", ""), encodeImage, type);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Only the cropper's own error code gets a message here.
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
