package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo.cropper, not served by
 * any registry). It hands back the picture the gallery or camera gave, uncropped: the crop options
 * (title, shape, guidelines, size, aspect ratio, menu button) are accepted and dropped.
 *
 * How the picture comes in: {@code CropImage.activity()...start(activity)} starts a plain picker
 * intent, {@code Intent.ACTION_GET_CONTENT} with type {@code image/*}, for result with request code
 * {@link #CROP_IMAGE_ACTIVITY_REQUEST_CODE} (203). Whoever answers it (a gallery app on a device;
 * the host under Robolectric, e.g. {@code shadowOf(activity).receiveResult(startedIntent,
 * Activity.RESULT_OK, new Intent().setData(imageUri))}) returns RESULT_OK and a result Intent whose
 * data is the image Uri; it must open with ContentResolver.openInputStream (a file:// Uri of a
 * JPEG or PNG does). {@link #getActivityResult(Intent)} then gives that Uri back through
 * {@link ActivityResult#getUri()}. A result Intent carrying no Uri, or none at all, gives null.
 */
public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /** Result code of a failed crop; the stand-in never fails, an answering host may send it. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        return new ActivityResult(data.getData());
    }

    public static final class ActivityBuilder {

        private ActivityBuilder() {
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonIcon(int drawableRes) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            return this;
        }

        public void start(Activity activity) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            activity.startActivityForResult(pick, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Holds only the Uri, whereas the library's result also carries the original Uri, the crop
     * points and rectangle, the rotation and the sample size.
     */
    public static final class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        /** The stand-in does not crop, so no crop error is ever recorded. */
        public Exception getError() {
            return null;
        }
    }
}
