/*
 * Loads drawables as bitmaps sized for handing to other apps, such as share thumbnails.
 */
package com.sellarel.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Images for what the app hands on.
 */
public class ImageUtil {

    /**
     * The drawable, halved in size until it compresses to at most maxKb kilobytes (WeChat takes
     * thumbnails up to 32 KB).
     */
    public static Bitmap loadThumbnail(Context context, int drawableRes, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        // Each pass measures the bitmap by JPEG-compressing it at quality 85. With maxKb 32 the
        // limit is 32768 bytes, and a width of 400 goes to 200, then 100, then 50 until it fits. A
        // width of 1 ends the loop even if the bitmap never fits.
        while (bitmap.getWidth() > 1 && compressedSize(bitmap) > maxKb * 1024) {
            // Height is kept at least 1, since a bitmap needs both sides positive.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, Math.max(1, bitmap.getHeight() / 2), true);
        }
        return bitmap;
    }

    private static int compressedSize(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.size();
    }
}
