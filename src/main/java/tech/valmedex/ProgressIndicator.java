package tech.valmedex;

import android.graphics.drawable.Drawable;

/**
 * The button view's side of ButtonBaseImpl: its radius, its background and whether it keeps
 * room for the shadow (compat padding).
 */
public interface ProgressIndicator {
    /**
     * The corner radius the background is drawn with.
     */
    float getRadius();

    void setBackgroundDrawable(Drawable background);

    boolean isCompatPaddingEnabled();
}
