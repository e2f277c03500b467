// Stand-in for AndroidUtilCode's old ImageUtils (not served with this API): only the members this app calls.
package com.blankj.utilcode.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /**
     * Decodes the image file at filePath; null when it cannot be read or decoded.
     */
    public static Bitmap getBitmap(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * Shrinks each side by sampleSize, e.g. 2 turns 800x600 into 400x300. With recycle true the
     * source is recycled once it is no longer the result.
     */
    public static Bitmap compressBySampleSize(Bitmap src, int sampleSize, boolean recycle) {
        Bitmap ret = Bitmap.createScaledBitmap(src, src.getWidth() / sampleSize, src.getHeight() / sampleSize, true);
        if (recycle && ret != src) {
            src.recycle();
        }
        return ret;
    }

    /**
     * Encodes src as JPEG at quality (0-100) and decodes the result back, so the returned bitmap
     * carries the JPEG loss.
     */
    public static Bitmap compressByQuality(Bitmap src, int quality, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        if (recycle) {
            src.recycle();
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Encodes bitmap in format at full quality.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }
}
