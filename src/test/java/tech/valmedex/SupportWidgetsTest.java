package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.transition.TransitionValues;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportWidgetsTest {

    private static TransitionValues capture(TextScaleTransition transition, TextView view, float scale,
                                            boolean start) {
        // The scale is set before capturing, so the captured values carry it.
        view.setScaleX(scale);
        TransitionValues values = new TransitionValues();
        values.view = view;
        if (start) transition.captureStartValues(values);
        else transition.captureEndValues(values);
        return values;
    }

    @Test
    public void textScaleTransitionAnimatesBothScales() {
        TextScaleTransition transition = new TextScaleTransition();
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        TransitionValues start = capture(transition, view, 1f, true);
        TransitionValues end = capture(transition, view, 2f, false);
        ValueAnimator animator = (ValueAnimator) transition.createAnimator(root, start, end);
        // Halfway from scale 1 to 2 is 1.5, and Y follows X although only X was ever set.
        animator.setCurrentFraction(0.5f);
        assertEquals(1.5f, view.getScaleX(), 0.001f);
        assertEquals(1.5f, view.getScaleY(), 0.001f);

        // Equal start and end scales (2 to 2) give no animator.
        TransitionValues same = capture(transition, view, 2f, true);
        assertNull(transition.createAnimator(root, same, end));
    }

    static class ExpandableView extends View implements Expandable {
        ExpandableView() {
            super(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void expandableHelperSavesAndRestoresItsState() {
        ExpandableView view = new ExpandableView();
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(view);
        ExpandableHelper helper = new ExpandableHelper(view);
        helper.setExpandedComponentId(42);
        Bundle saved = helper.saveState();
        // The helper was never expanded, so it saves false.
        assertFalse(saved.getBoolean("expanded"));

        // The flag is flipped in the bundle so restore must read it from there, not from the first
        // helper.
        saved.putBoolean("expanded", true);
        ExpandableHelper restored = new ExpandableHelper(view);
        restored.restoreState(saved);
        assertTrue(restored.isExpanded());
        assertEquals(42, restored.getExpandedComponentId());

        // An empty bundle restores the defaults: collapsed, component id 0.
        restored.restoreState(new Bundle());
        assertFalse(restored.isExpanded());
        assertEquals(0, restored.getExpandedComponentId());
    }

    @Test
    public void dequesPushPopAndGrow() {
        // Starting at capacity 2, twenty pushes make the deque grow several times.
        IntDeque ints = new IntDeque(2);
        LongDeque longs = new LongDeque();
        for (int i = 0; i < 20; i++) {
            ints.addFirst(i);
            longs.addFirst(i * 10L);
        }
        assertEquals(20, ints.size());
        assertEquals(20, longs.size());
        // addFirst puts the newest at index 0: 19 first, 0 last.
        assertEquals(19, ints.get(0));
        assertEquals(0, ints.removeLast());
        assertEquals(0L, longs.removeLast());
        assertEquals(190L, longs.get(0));
        // After 0 was popped, 19..1 remain; dropping the last 18 leaves only 19.
        ints.dropLast(18);
        assertEquals(1, ints.size());
        assertEquals(19, ints.removeLast());
        // Popping an empty deque throws instead of returning a value.
        try {
            ints.removeLast();
            org.junit.Assert.fail("an empty deque has nothing to pop");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
