package tech.valmedex;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A view that a loaded image is shown on. The view is held weakly, so a load that finishes after
 * the view is gone shows nothing; subclasses say how the image goes into the view.
 */
public abstract class ImageTarget {
    private final WeakReference<View> viewRef;

    public ImageTarget(View view) {
        this.viewRef = new WeakReference<View>(view);
    }

    /** Shows the bitmap; false when the view is gone. */
    public boolean setImageBitmap(Bitmap bitmap) {
        View view = viewRef.get();
        if (view == null) {
            return false;
        }
        setImageBitmapInto(bitmap, view);
        return true;
    }

    /**
     * ImageTarget never calls this, but subclasses must still supply it.
     */
    protected abstract void setImageDrawableInto(Drawable drawable, View view);

    protected abstract void setImageBitmapInto(Bitmap bitmap, View view);
}
