package info.androidhive.barcode;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for androidhive barcode-reader's BarcodeReader (info.androidhive.barcode, not served by
 * any registry), a camera scanner fragment. The app only declares a field of this type
 * (ReturnPackageActivity) and never creates or shows one, so the stand-in is an empty Fragment
 * and needs no scan hook; the app's scans go through mvbarcodereader's BarcodeCaptureFragment.
 */
public class BarcodeReader extends Fragment {
}
