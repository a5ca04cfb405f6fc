/*
 * Shows the four stored document photos (licence front, licence back, vehicle registration,
 * insurance) read back from preferences. onCreate binds views in init, applies fonts, then starts
 * one Glide load per photo; each load hides its own spinner when it ends, whether it succeeded or
 * failed. Both the settings text and the back arrow just close the screen. The calls must keep
 * that order, since setTypeFace and the loads use views that init finds.
 */
package co.cyrevex.partner;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class UpdateDocumentsActivity extends AppCompatActivity {

    /**
     * The four groups run in parallel: the nth image, status, title and loader belong to the same
     * slot, and slot n is requestId n in loadImgViaGlide.
     */
    ImageView back,iv_doc_front_img,iv_doc_back_img,iv_vehicle_book,iv_insurance_book;
    TextView settings, title,front_img_status,back_img_status,vehicle_img_status,insurance_img_status;
    TextView driving_lisence_front_title,driving_lisence_back_title,vehicle_pic_title,insurance_pic_title;
    ProgressBar front_img_loader,back_img_loader,vehicle_img_loader,insurance_img_loader;

    Prefs prefs;
    RelativeLayout rl_four;

    /**
     * Cached so the null checks in setTypeFace reuse a face already made instead of reading the
     * asset again.
     */
    Typeface spartanMBTypeface, spartanMBBoldTypeface, semiBoldSpartanMBTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_documents);
        init();
        setTypeFace();
        loadImagesFromPrefs();
    }

    /**
     * Binds every view field; later steps dereference these, so an id missing from the layout
     * surfaces as a NullPointerException in setTypeFace or the loads.
     */
    public void init(){
        prefs = new Prefs(this);
        back = (ImageView) findViewById(R.id.back);

        iv_doc_front_img = findViewById(R.id.iv_doc_front_img);
        iv_doc_back_img = findViewById(R.id.iv_doc_back_img);
        iv_vehicle_book = findViewById(R.id.iv_vehicle_book);
        iv_insurance_book = findViewById(R.id.iv_insurance_book);

        settings = (TextView) findViewById(R.id.settings);
        title = (TextView) findViewById(R.id.title);

        front_img_status = (TextView) findViewById(R.id.front_img_status);
        back_img_status = (TextView) findViewById(R.id.back_img_status);
        vehicle_img_status = (TextView) findViewById(R.id.vehicle_img_status);
        insurance_img_status = (TextView) findViewById(R.id.insurance_img_status);

        driving_lisence_front_title = (TextView) findViewById(R.id.driving_lisence_front_title);
        driving_lisence_back_title = (TextView) findViewById(R.id.driving_lisence_back_title);
        vehicle_pic_title = (TextView) findViewById(R.id.vehicle_pic_title);
        insurance_pic_title = (TextView) findViewById(R.id.insurance_pic_title);

        front_img_loader = (ProgressBar) findViewById(R.id.front_img_loader);
        back_img_loader = (ProgressBar) findViewById(R.id.back_img_loader);
        vehicle_img_loader = (ProgressBar) findViewById(R.id.vehicle_img_loader);
        insurance_img_loader = (ProgressBar) findViewById(R.id.insurance_img_loader);

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hidden on every open, before any image load starts.
        rl_four = findViewById(R.id.rl_four);
        rl_four.setVisibility(View.GONE);
    }

    public void setTypeFace() {
        // Typeface.createFromAsset throws when the asset can't be found, so a wrong path in
        // Constants fails here during onCreate.
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(getAssets(), Constants.BOLD_FONT_PATH);
        }
        if (semiBoldSpartanMBTypeface == null) {
            semiBoldSpartanMBTypeface = Typeface.createFromAsset(getAssets(), Constants.SEMI_BOLD_FONT_PATH);
        }

        if (spartanMBTypeface != null) {
            front_img_status.setTypeface(spartanMBTypeface);
            back_img_status.setTypeface(spartanMBTypeface);
            vehicle_img_status.setTypeface(spartanMBTypeface);
            insurance_img_status.setTypeface(spartanMBTypeface);
        }
        if (spartanMBBoldTypeface != null) {
            // Bold goes on headings and document titles; the regular face is on the four status
            // lines above.
            settings.setTypeface(spartanMBBoldTypeface);
            title.setTypeface(spartanMBBoldTypeface);
            driving_lisence_front_title.setTypeface(spartanMBBoldTypeface);
            driving_lisence_back_title.setTypeface(spartanMBBoldTypeface);
            vehicle_pic_title.setTypeface(spartanMBBoldTypeface);
            insurance_pic_title.setTypeface(spartanMBBoldTypeface);
        }
        if (semiBoldSpartanMBTypeface != null) {
        }
    }


    /**
     * Keys map to slots in order: dl_front 1, dl_back 2, reg_book 3, insurance_url 4; reg_book and
     * insurance_url are the keys VehicleRegisterActivity writes after an upload. The empty-string
     * concatenation turns a null return into the text null rather than passing null to Glide.
     */
    public void loadImagesFromPrefs(){
        loadImgViaGlide(1, ""+prefs.getValue("dl_front",""));
        loadImgViaGlide(2, ""+prefs.getValue("dl_back",""));
        loadImgViaGlide(3, ""+prefs.getValue("reg_book",""));
        loadImgViaGlide(4, ""+prefs.getValue("insurance_url",""));
    }

    /**
     * requestId picks the target view and spinner, 1 to 4 as in loadImagesFromPrefs; any other id
     * loads into the front licence view and touches no spinner. Every branch shows a half-size
     * thumbnail first and caches both the source and the resized image on disk.
     */
    public void loadImgViaGlide(int requestId, String fileUrl){
        // The catch covers only failures thrown while building the request, such as Glide.with on
        // a destroyed activity; a URL that fails to load reports through onLoadFailed instead.
        try {
            if(requestId == 1){
                Glide.with(this)
                        .load(fileUrl)
                        .thumbnail(0.5f)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<Drawable> target, boolean b) {
                                // Returning false leaves failure handling to Glide. The spinner
                                // is hidden on failure as on success.
                                front_img_loader.setVisibility(View.GONE);
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                // Returning false lets Glide put the drawable into the view; true
                                // would tell Glide the listener already did so, and the view would
                                // stay empty.
                                front_img_loader.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_doc_front_img);
            } else if(requestId == 2){
                // Same as slot 1, for the licence back view and its spinner.
                Glide.with(this)
                        .load(fileUrl)
                        .thumbnail(0.5f)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<Drawable> target, boolean b) {
                                back_img_loader.setVisibility(View.GONE);
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                back_img_loader.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_doc_back_img);
            } else if(requestId == 3){
                // Slot 3, the registration book stored under reg_book.
                Glide.with(this)
                        .load(fileUrl)
                        .thumbnail(0.5f)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<Drawable> target, boolean b) {
                                vehicle_img_loader.setVisibility(View.GONE);
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                vehicle_img_loader.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_vehicle_book);
            } else if(requestId == 4){
                // Slot 4, the insurance image stored under insurance_url.
                Glide.with(this)
                        .load(fileUrl)
                        .thumbnail(0.5f)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<Drawable> target, boolean b) {
                                insurance_img_loader.setVisibility(View.GONE);
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                insurance_img_loader.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_insurance_book);
            } else {
                // Fallback for any other id: there is no spinner to hide, so both callbacks only
                // return false.
                Glide.with(this)
                        .load(fileUrl)
                        .thumbnail(0.5f)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<Drawable> target, boolean b) {
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_doc_front_img);
            }
        } catch (Exception e) {
            // Only a fixed tag and message are logged; the stack trace goes to standard error.
            Log.d("Profile Glide Exception","Exception");
            e.printStackTrace();
        }
    }
}
