package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.support.design.widget.VisibilityAwareImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LollipopButtonImplTest {

    private final VisibilityAwareImageButton view =
            new VisibilityAwareImageButton(RuntimeEnvironment.getApplication());
    private boolean compatPadding;
    /**
     * Radius 28 and the compatPadding field feed the padding test.
     */
    private final LollipopButtonImpl impl = new LollipopButtonImpl(view, new ProgressIndicator() {
        @Override
        public float getRadius() {
            return 28;
        }

        @Override
        public void setBackgroundDrawable(Drawable background) {
            view.setBackground(background);
        }

        @Override
        public boolean isCompatPaddingEnabled() {
            return compatPadding;
        }
    });

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void elevationFollowsTheButtonState() {
        // Only the first value (resting elevation) and the third (pressed translation Z) are
        // checked here.
        impl.setElevation(6, 8, 12);
        // Applies the state of the button as it is before any press.
        view.refreshDrawableState();
        // State changes animate, so the looper needs 500 ms for the values to arrive.
        settle();
        assertEquals(6, view.getElevation(), 0.01f);
        assertEquals(0, view.getTranslationZ(), 0.01f);

        view.setPressed(true);
        settle();
        assertEquals(12, view.getTranslationZ(), 0.01f);

        view.setPressed(false);
        view.setEnabled(false);
        settle();
        // When disabled, both the elevation and the translation Z fall to 0.
        assertEquals(0, view.getElevation(), 0.01f);
        assertEquals(0, view.getTranslationZ(), 0.01f);
    }

    @Test
    public void ringDrawableFollowsTheButtonState() {
        ColorStateList tint = new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{Color.RED, Color.BLUE});
        // A border width of 3 creates the ring; applying 0 later removes it.
        impl.applyBackground(tint, null, null, 3);
        assertTrue(view.getBackground() instanceof RippleDrawable);
        GradientRingDrawable ring = impl.borderDrawable;
        assertTrue(ring instanceof DefaultShadowDelegate);
        assertTrue(ring.isStateful());
        // The ring needs bounds and a real canvas so that draw builds its shader.
        ring.setBounds(0, 0, 56, 56);
        Canvas canvas = new Canvas(Bitmap.createBitmap(56, 56, Bitmap.Config.ARGB_8888));
        ring.draw(canvas);
        Shader idle = ring.paint.getShader();

        view.setFocusable(true);
        view.requestFocus();
        ring.draw(canvas);
        assertSame("a state that keeps the tint keeps the gradient", idle, ring.paint.getShader());

        view.setPressed(true);
        ring.draw(canvas);
        assertNotSame("the pressed tint rebuilds the gradient", idle, ring.paint.getShader());

        impl.applyBackground(tint, null, null, 0);
        assertEquals(null, impl.borderDrawable);
    }

    @Test
    public void compatPaddingInsetsTheBackgroundBySizeOfTheShadow() {
        impl.applyBackground(ColorStateList.valueOf(Color.BLUE), null, null, 0);
        compatPadding = true;
        impl.setElevation(6, 8, 6);
        view.refreshDrawableState();
        settle();
        Rect padding = new Rect();
        impl.getPadding(padding);
        // 12 matches elevation 6 plus pressed 6 on each side, and 18 is 1.5 times 12 at the top
        // and bottom.
        assertEquals(new Rect(12, 18, 12, 18), padding);
        // With compat padding on, the background is wrapped in an InsetDrawable.
        assertTrue(view.getBackground() instanceof InsetDrawable);
    }
}
