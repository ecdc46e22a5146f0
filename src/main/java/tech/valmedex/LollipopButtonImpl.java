/*
 * Provides the platform drawing and elevation for a button on API 21 and later, on top of
 * ButtonBaseImpl. The background is a tinted shape, optionally layered over a border, inside a
 * RippleDrawable. That ripple is set on the indicator directly, or through an inset when compat
 * padding is on. On API 22 and up, elevation changes come from a StateListAnimator; on API 21,
 * onStateChanged sets elevation and translationZ by hand. Both feed getPadding, which sizes compat
 * padding for the largest shadow.
 */
package tech.valmedex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.design.widget.VisibilityAwareImageButton;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LollipopButtonImpl extends ButtonBaseImpl {

    /**
     * Inset wrapper around the ripple, used only while compat padding is enabled.
     */
    private InsetDrawable insetBackground;

    public LollipopButtonImpl(VisibilityAwareImageButton view, ProgressIndicator progressIndicator) {
        super(view, progressIndicator);
    }

    @Override
    void applyBackground(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, ColorStateList borderColorStateList, int borderWidth) {
        // Wrapping the shape lets DrawableCompat apply the tint list and mode; a null mode keeps
        // the default.
        shapeDrawable = DrawableCompat.wrap(createShape());
        DrawableCompat.setTintList(shapeDrawable, backgroundTint);
        if (backgroundTintMode != null)
            DrawableCompat.setTintMode(shapeDrawable, backgroundTintMode);
        Drawable layer;
        if (borderWidth > 0) {
            borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
            // LayerDrawable draws layers in array order, so the border sits beneath the shape.
            layer = new LayerDrawable(new Drawable[]{borderDrawable, shapeDrawable});
        } else {
            borderDrawable = null;
            layer = shapeDrawable;
        }
        // With a null mask, the ripple is clipped to its content layers. The same ripple becomes
        // both contentBackground and the indicator background.
        rippleDrawable = new RippleDrawable(RippleUtils.convertToRippleColor(borderColorStateList), layer, null);
        contentBackground = rippleDrawable;
        indicator.setBackgroundDrawable(rippleDrawable);
    }

    @Override
    void setRippleColor(ColorStateList rippleColorStateList) {
        // Updates the existing ripple in place; until a ripple has been built, the base class
        // handles the color.
        if (rippleDrawable instanceof RippleDrawable)
            ((RippleDrawable) rippleDrawable).setColor(RippleUtils.convertToRippleColor(rippleColorStateList));
        else
            super.setRippleColor(rippleColorStateList);
    }

    @Override
    void applyElevation(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // On API 21 no animator is installed, and refreshDrawableState only asks the view to
        // recompute its state; onStateChanged sets elevation by hand instead.
        if (Build.VERSION.SDK_INT == 21)
            view.refreshDrawableState();
        else {
            // A StateListAnimator uses the first entry that matches. Pressed therefore outranks
            // the hovered and focused entries, enabled catches any other enabled state, and the
            // empty set, added last, covers disabled.
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(pressedStateSet,
                    createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(hoveredFocusedStateSet,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(focusedStateSet,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(hoveredStateSet,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            // For a plain enabled state, elevation is set at once and translationZ settles to 0
            // over 100 ms. On API 22 to 24, a first 100 ms step holds translationZ at its current
            // value.
            animators.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24)
                animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ()).setDuration(100));
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0).setDuration(100));
            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(interpolator);
            stateListAnimator.addState(enabledStateSet, set);
            stateListAnimator.addState(emptyStateSet,
                    createElevationAnimator(0, 0));
            view.setStateListAnimator(stateListAnimator);
        }
        // Compat padding depends on elevation, so it is recomputed after the elevation changes.
        if (indicator.isCompatPaddingEnabled())
            updatePadding();
    }

    /**
     * Elevation jumps with duration 0, while translationZ animates over 100 ms at the same time.
     */
    private Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ).setDuration(100));
        set.setInterpolator(interpolator);
        return set;
    }

    @Override
    public float getElevation() {
        return view.getElevation();
    }

    @Override
    void refreshState() {
        updatePadding();
    }

    @Override
    void applyInsetBackground(Rect inset) {
        // Without compat padding the ripple is set directly, and any earlier inset wrapper is no
        // longer shown.
        if (indicator.isCompatPaddingEnabled()) {
            insetBackground = new InsetDrawable(rippleDrawable, inset.left, inset.top, inset.right, inset.bottom);
            indicator.setBackgroundDrawable(insetBackground);
        } else
            indicator.setBackgroundDrawable(rippleDrawable);
    }


    @Override
    void onAttach() {
    }

    /**
     * Shadows come from platform elevation, not from padding drawn into the background.
     */
    @Override
    boolean hasPaddingShadow() {
        return false;
    }

    @Override
    void onStateChanged(int[] states) {
        // On API 21 the state list animator is not used, so elevation is applied directly
        if (Build.VERSION.SDK_INT == 21)
            if (view.isEnabled()) {
                view.setElevation(elevation);
                // Pressed wins over focused or hovered, the same priority the animator states use.
                if (view.isPressed())
                    view.setTranslationZ(pressedTranslationZ);
                else if (view.isFocused() || view.isHovered())
                    view.setTranslationZ(hoveredFocusedTranslationZ);
                else
                    view.setTranslationZ(0);
            } else {
                view.setElevation(0);
                view.setTranslationZ(0);
            }
    }

    @Override
    GradientRingDrawable createShadowDelegate() {
        return new DefaultShadowDelegate();
    }

    @Override
    GradientDrawable createShapeDrawable() {
        return new StatefulShapeDrawable();
    }

    @Override
    void getPadding(Rect rect) {
        if (indicator.isCompatPaddingEnabled()) {
            // Adds pressedTranslationZ to the elevation so the padding fits the deepest shadow.
            // Math.ceil rounds up, so 4.1 becomes 5 px.
            float r = indicator.getRadius();
            float elevation = getElevation() + pressedTranslationZ;
            int hPadding = (int) Math.ceil(MathUtils.calculateHorizontalPadding(elevation, r, false));
            int vPadding = (int) Math.ceil(MathUtils.calculateVerticalPadding(elevation, r, false));
            rect.set(hPadding, vPadding, hPadding, vPadding);
        } else
            rect.set(0, 0, 0, 0);
    }

    /**
     * Reports itself as stateful so that state changes reach it and the tint list can switch
     * colors.
     */
    static class StatefulShapeDrawable extends GradientDrawable {

        @Override
        public boolean isStateful() {
            return true;
        }
    }

}
