/*
 * Converts between a Bitmap and the Base64 text of its PNG bytes, in both directions. The two
 * methods use the same Base64 flags, so each one reverses the other.
 */
package co.cyrevex.partner.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Converts pictures to and from the Base64 text (of a PNG) that is stored and sent.
 */
public class ImageUtil {

    public static String convert(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Gives null when the decoded bytes are not an image.
     */
    public static Bitmap convert(String base64Str) {
        // DEFAULT decoding accepts the line breaks that DEFAULT encoding inserts.
        byte[] decodedBytes = Base64.decode(base64Str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }
}
