/*
 * Turns a Base64 string into a Drawable by decoding it to bytes, decoding those bytes as a bitmap,
 * and wrapping the bitmap with the given resources.
 */
package tech.valmedex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

public class Base64DrawableDecoder {
    public static Drawable decode(Resources resources, String imageBase64) {
        // Flag 0 is Base64.DEFAULT; malformed input makes Base64.decode throw
        // IllegalArgumentException.
        byte[] decodedImage = Base64.decode(imageBase64, 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);
        return new BitmapDrawable(resources, bitmap);
    }
}
