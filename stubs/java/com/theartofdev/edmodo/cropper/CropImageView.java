/*
 * The library's enums also hold Guidelines.ON_TOUCH and CropShape.OVAL.
 */
package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper, not served
 * by any registry). The app uses only its two option enums, handed to CropImage.activity(); the
 * stand-in crops nothing (see CropImage).
 */
public class CropImageView {

    public enum Guidelines { ON, OFF }

    public enum CropShape { RECTANGLE }
}
