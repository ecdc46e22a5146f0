package tech.valmedex;

import android.graphics.Outline;

/**
 * The ring drawable for API 21 and later, whose outline is an oval over its bounds so the
 * platform casts the button's shadow from it.
 */
public class DefaultShadowDelegate extends GradientRingDrawable {

    @Override
    public void getOutline(Outline outline) {
        // Fills the inherited rect instead of allocating one; the oval spans the full bounds, so
        // it is not a circle unless they are square.
        copyBounds(bounds);
        outline.setOval(bounds);
    }
}
