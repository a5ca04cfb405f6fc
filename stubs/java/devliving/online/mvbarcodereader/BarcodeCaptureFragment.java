/*
 * Unlike the library's fragment, this one never opens a camera, so onBarcodesScanned and
 * onBarcodeScanningFailed are never called.
 */
package devliving.online.mvbarcodereader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

/**
 * Stand-in for mvbarcodereader's BarcodeCaptureFragment (devliving.online.mvbarcodereader, not
 * served by any registry), a camera barcode scanner. A camera is a device and is not rebuilt: the
 * fragment shows an empty frame where the preview would be, and the scan result comes in from
 * outside through the static hook {@link #scan(String)}.
 *
 * How a scan comes in: the host (or a test) calls {@code BarcodeCaptureFragment.scan(text)} on the
 * main thread. The scanner fragment that is resumed now hands its listener
 * {@code onBarcodeScanned(barcode)} with a real gms vision {@link Barcode} whose rawValue and
 * displayValue are the text (format QR_CODE, value format TEXT). scan() returns false when no
 * scanner is on screen or it has no listener.
 */
public class BarcodeCaptureFragment extends Fragment {

    public interface BarcodeScanningListener {
        void onBarcodeScanned(Barcode barcode);

        void onBarcodesScanned(List<Barcode> barcodes);

        void onBarcodeScanningFailed(String reason);
    }

    private static BarcodeCaptureFragment resumed;
    private BarcodeScanningListener listener;

    public static BarcodeCaptureFragment instantiate(MVBarcodeScanner.ScanningMode mode,
                                                     @MVBarcodeScanner.BarCodeFormat int[] formats) {
        // Mode and formats are ignored here, where the library keeps them to set up its barcode
        // detector.
        return new BarcodeCaptureFragment();
    }

    public void setListener(BarcodeScanningListener listener) {
        this.listener = listener;
    }

    /** Hands a scanned code to the scanner on screen; false when there is none to take it. */
    public static boolean scan(String text) {
        if (resumed == null || resumed.listener == null) {
            return false;
        }
        Barcode barcode = new Barcode();
        barcode.rawValue = text;
        barcode.displayValue = text;
        barcode.format = Barcode.QR_CODE;
        barcode.valueFormat = Barcode.TEXT;
        resumed.listener.onBarcodeScanned(barcode);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = this;
    }

    @Override
    public void onPause() {
        if (resumed == this) {
            resumed = null;
        }
        super.onPause();
    }
}
