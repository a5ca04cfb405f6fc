/*
 * ScanningMode is empty here, unlike the library's SINGLE_AUTO, SINGLE_MANUAL and MULTIPLE.
 */
package devliving.online.mvbarcodereader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for mvbarcodereader's MVBarcodeScanner (devliving.online.mvbarcodereader, not served by
 * any registry). The app uses only its scanning-mode type and its barcode-format annotation, both
 * handed to BarcodeCaptureFragment.instantiate (always as null: scan once, every format).
 */
public class MVBarcodeScanner {

    public enum ScanningMode {
    }

    /** Marks an int[] of com.google.android.gms.vision.barcode.Barcode format constants. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BarCodeFormat {
    }
}
