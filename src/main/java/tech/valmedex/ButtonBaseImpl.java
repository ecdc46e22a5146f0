package tech.valmedex;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.VisibilityAwareImageButton;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.animation.FastOutLinearInInterpolator;

/**
 * A floating button's background and elevation: the shape, border ring and ripple drawables, the
 * elevation values and the view states they follow. Subclasses apply them for their API level.
 */
abstract class ButtonBaseImpl {
    // Ring colours: a light edge at the top and a dark edge at the bottom, outer and inner.
    private static final int RING_TOP_OUTER = 0x2EFFFFFF;
    private static final int RING_TOP_INNER = 0x1AFFFFFF;
    private static final int RING_BOTTOM_OUTER = 0x33000000;
    private static final int RING_BOTTOM_INNER = 0x14000000;

    /**
     * Every set includes state_enabled, so a disabled button matches only the empty set.
     */
    final int[] pressedStateSet = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    final int[] hoveredFocusedStateSet =
            {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    final int[] focusedStateSet = {android.R.attr.state_focused, android.R.attr.state_enabled};
    final int[] hoveredStateSet = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    final int[] enabledStateSet = {android.R.attr.state_enabled};
    final int[] emptyStateSet = new int[0];

    final VisibilityAwareImageButton view;
    final ProgressIndicator indicator;
    final TimeInterpolator interpolator = new FastOutLinearInInterpolator();
    private final Rect padding = new Rect();

    Drawable shapeDrawable;
    Drawable rippleDrawable;
    Drawable contentBackground;
    GradientRingDrawable borderDrawable;

    float elevation;
    float hoveredFocusedTranslationZ;
    float pressedTranslationZ;

    ButtonBaseImpl(VisibilityAwareImageButton view, ProgressIndicator indicator) {
        this.view = view;
        this.indicator = indicator;
    }

    abstract void applyBackground(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode,
                                  ColorStateList rippleColor, int borderWidth);

    abstract void applyElevation(float elevation, float hoveredFocusedTranslationZ,
                                 float pressedTranslationZ);

    abstract void refreshState();

    abstract void applyInsetBackground(Rect inset);

    abstract void onAttach();

    abstract boolean hasPaddingShadow();

    abstract void onStateChanged(int[] states);

    abstract GradientRingDrawable createShadowDelegate();

    abstract GradientDrawable createShapeDrawable();

    abstract void getPadding(Rect rect);

    /**
     * Keeps the resting elevation and the hovered/focused and pressed lifts, then applies them.
     */
    final void setElevation(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // The values are stored before they are applied, so getElevation and the subclass see the
        // new ones.
        this.elevation = elevation;
        this.hoveredFocusedTranslationZ = hoveredFocusedTranslationZ;
        this.pressedTranslationZ = pressedTranslationZ;
        applyElevation(elevation, hoveredFocusedTranslationZ, pressedTranslationZ);
    }

    public float getElevation() {
        return elevation;
    }

    void setRippleColor(ColorStateList rippleColor) {
        // Before a ripple drawable exists the colour is dropped, not kept for later.
        if (rippleDrawable != null) {
            DrawableCompat.setTintList(rippleDrawable, RippleUtils.convertToRippleColor(rippleColor));
        }
    }

    /**
     * A white oval, so that the background tint gives its colour.
     */
    final Drawable createShape() {
        GradientDrawable shape = createShapeDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.WHITE);
        return shape;
    }

    final GradientRingDrawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
        GradientRingDrawable ring = createShadowDelegate();
        // Alpha sits in the top byte: 0x2E is 46/255, about 18% white outside at the top, and 0x33
        // is 51/255, 20% black outside at the bottom.
        ring.setColors(RING_TOP_OUTER, RING_TOP_INNER, RING_BOTTOM_OUTER, RING_BOTTOM_INNER);
        ring.setStrokeWidth(borderWidth);
        // The ring is tinted from the background tint, so its edge follows the button's colour.
        ring.setBorderTintList(backgroundTint);
        return ring;
    }

    final void updatePadding() {
        // getPadding fills the one reused Rect, then the background is inset by it, so nothing is
        // allocated per call.
        getPadding(padding);
        applyInsetBackground(padding);
    }
}
