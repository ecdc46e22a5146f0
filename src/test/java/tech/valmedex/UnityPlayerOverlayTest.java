package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerOverlayTest {

    /** An ad view placed over the Unity player by position code, then by dp offset, then hidden. */
    @Test
    public void placesTheViewOverThePlayer() {
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int[] player = new int[2];
        // The player is the content view's first child. The expected top margin adds player[1],
        // but the left margin is expected without player[0].
        content.getChildAt(0).getLocationOnScreen(player);
        View ad = new TextView(activity);
        // Constructing the overlay adds the view to android.R.id.content at once, yet it stays
        // GONE until show().
        UnityPlayerOverlay overlay = new UnityPlayerOverlay(activity, ad);
        assertSame(content, ad.getParent());
        assertEquals(View.GONE, ad.getVisibility());

        // Code 5 maps to bottom-right. A code with no mapping falls back to bottom-centre, as the
        // second test checks.
        overlay.setPosition(5);
        overlay.show();
        assertTrue(overlay.isShowing());
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);

        // An offset replaces the gravity with top-left, so the margins alone place the view.
        overlay.setOffset(10, 20);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        assertEquals((int) AdPositionUtil.dpToPx(10), params.leftMargin);
        // Offsets count from the player's top.
        assertEquals((int) AdPositionUtil.dpToPx(20) + player[1], params.topMargin);

        // hide() detaches the view rather than only hiding it, so show() has to add it back to the
        // same content view.
        overlay.hide();
        assertFalse(overlay.isShowing());
        assertNull(ad.getParent());
        overlay.show();
        assertSame(content, ad.getParent());
    }

    @Test
    public void anUnknownPositionIsBottomCentre() {
        // 42 has no mapping, so the default gravity comes back.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, AdPositionUtil.getGravity(42));
    }
}
