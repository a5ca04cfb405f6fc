/*
 * Unlike the library's overlay, no scan window or moving line is drawn and custom attributes are
 * ignored.
 */
package info.androidhive.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for androidhive barcode-reader's ScannerOverlay (info.androidhive.barcode, not served by
 * any registry), the frame drawn over a camera preview. The app only declares a field of this type
 * (ReturnPackageActivity); the stand-in is a plain View that draws nothing.
 */
public class ScannerOverlay extends View {

    public ScannerOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
