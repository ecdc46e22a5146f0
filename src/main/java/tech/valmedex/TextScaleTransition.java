/*
 * Animates a TextView's scale between two scene states. Both capture passes store the view's
 * horizontal scale under one key, and createAnimator builds a ValueAnimator that drives scaleX and
 * scaleY together from the start value to the end value. Views that are not TextViews record
 * nothing and get no animator.
 */
package tech.valmedex;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class TextScaleTransition extends Transition {
	@Override
	public void captureStartValues(TransitionValues transitionValues) {
		captureValues(transitionValues);
	}

	@Override
	public void captureEndValues(TransitionValues transitionValues) {
		captureValues(transitionValues);
	}

	private void captureValues(TransitionValues transitionValues) {
		if (transitionValues.view instanceof TextView) {
			TextView view = (TextView) transitionValues.view;
			// Only scaleX is captured; the animator later writes the same value to scaleY.
			transitionValues.values.put("android:textscale:scale", view.getScaleX());
		}
	}

	@Override
	public Animator createAnimator(final ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
		// Returning null tells the transition framework there is nothing to animate for this view.
		if (startValues == null || endValues == null ||
				!(startValues.view instanceof TextView) ||
				!(endValues.view instanceof TextView)) {
			return null;
		}
		final TextView view = (TextView) endValues.view;
		Map<String, Object> startVals = startValues.values;
		Map<String, Object> endVals = endValues.values;
		// A missing value defaults to 1, the unscaled size.
		final float startSize = startVals.get("android:textscale:scale") != null ?
				(Float) startVals.get("android:textscale:scale") : 1f;
		final float endSize = endVals.get("android:textscale:scale") != null ?
				(Float) endVals.get("android:textscale:scale") : 1f;
		// Example: a start of 1.0 and an end of 1.5 animate, while 1.5 to 1.5 returns null.
		if (startSize == endSize) {
			return null;
		}

		ValueAnimator animator = ValueAnimator.ofFloat(startSize, endSize);

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				float animatedValue = (Float) valueAnimator.getAnimatedValue();
				// The end-state view is the one updated, with X and Y kept equal at every frame.
				view.setScaleX(animatedValue);
				view.setScaleY(animatedValue);
			}
		});
		return animator;
	}
}
