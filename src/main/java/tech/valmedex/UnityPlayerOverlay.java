/*
 * Lays an ad view over a Unity activity. The view is added to the content frame above the Unity
 * player and placed either at a preset position or at a dp offset from the player's top. Layout
 * parameters are rebuilt from width, height, position, offsets and display-cutout safe insets
 * whenever the view is shown or moved, and when the root view's bounds change while it is shown.
 * Position, offsets and visibility change inside runnables passed to runOnUiThread, so they follow
 * the order in which those runnables run.
 */
package tech.valmedex;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.taurusx.ads.core.api.ad.UnityAdPosition;
import com.taurusx.ads.core.api.utils.LogUtil;
import com.taurusx.ads.core.api.utils.ScreenUtil;

public class UnityPlayerOverlay {
    /**
     * Compared with the exact runtime class name of each content child, so only that class
     * matches.
     */
    private final String unityPlayerClass = "com.unity3d.player.UnityPlayer";
    private View view;
    private Activity activity;
    /**
     * A width or height of 0 or less leaves that dimension as wrap_content.
     */
    private int width;
    private int height;
    // -1 places the view by offset instead of a fixed position
    private int position = -1;
    private boolean hidden;
    private int offsetX;
    private int offsetY;
    /**
     * Screen y of the Unity player, added to the top margin in offset mode; it stays 0 if the
     * player is not found.
     */
    private int unityTop;
    private View.OnLayoutChangeListener layoutChangeListener;
    private ViewGroup container;

    /**
     * Safe insets in pixels, all zero when there is no cutout information.
     */
    static class Insets {
        int top = 0;
        int bottom = 0;
        int left = 0;
        int right = 0;

        private Insets() {
        }
    }

    public UnityPlayerOverlay(Activity activity, final View view) {
        this.activity = activity;
        // Setup runs on the UI thread. The view starts hidden and GONE but is already attached, so
        // the first show only updates its layout and reveals it.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayerOverlay.this.view = view;
                offsetX = 0;
                offsetY = 0;
                hidden = true;
                position = -1;
                UnityPlayerOverlay.this.view.setVisibility(View.GONE);
                container = (ViewGroup) UnityPlayerOverlay.this.activity.findViewById(android.R.id.content);
                int childCount = container.getChildCount();
                View unityPlayerView = null;
                for (int i = 0; i < childCount; i++) {
                    View child = container.getChildAt(i);
                    // The first child whose class is the Unity player supplies the reference top.
                    if (child.getClass().getName().equals(unityPlayerClass)) {
                        unityPlayerView = child;
                        break;
                    }
                }
                if (unityPlayerView != null) {
                    final int[] location = new int[2];
                    try {
                        unityPlayerView.getLocationOnScreen(location);
                        unityTop = location[1];
                        LogUtil.d("UnityViewer", "UnityPlayer Location: [" + location[0] + ", " + location[1] + "]");
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
                container.addView(UnityPlayerOverlay.this.view, createLayoutParams());
                layoutChangeListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Reacts only to a real change in the root view's bounds, and only while
                        // the overlay is shown.
                        boolean changed = left != oldLeft || right != oldRight || bottom != oldBottom || top != oldTop;
                        if (changed) {
                            if (!hidden)
                                updateLayout();
                        }
                    }
                };
                UnityPlayerOverlay.this.activity.getWindow().getDecorView().getRootView().addOnLayoutChangeListener(layoutChangeListener);
            }
        });
    }

    public boolean isShowing() {
        return !hidden;
    }

    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hidden = false;
                // After hide, the view has no parent and is re-added with fresh parameters;
                // otherwise it is laid out again and made visible.
                if (view.getParent() == null) {
                    container.addView(view, createLayoutParams());
                    view.setVisibility(View.VISIBLE);
                } else {
                    updateLayout();
                    makeVisible();
                }
            }
        });
    }

    private void makeVisible() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hide() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the view, rather than only hiding it, is what makes the next show
                // re-add it.
                hidden = true;
                view.setVisibility(View.GONE);
                container.removeView(view);
            }
        });
    }

    public void destroy() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Detaches the view from whatever parent it has, which need not be the content
                // frame.
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                }
            }
        });
        // The listener is removed immediately, outside the posted runnable.
        activity.getWindow().getDecorView().getRootView().removeOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Takes effect at the next layout, such as a show or a position change.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPosition(final int position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Choosing a preset clears any offsets.
                UnityPlayerOverlay.this.position = position;
                UnityPlayerOverlay.this.offsetX = 0;
                UnityPlayerOverlay.this.offsetY = 0;
                updateLayout();
            }
        });
    }

    public void setOffset(final int x, final int y) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setting an offset switches to offset mode, which drops the earlier preset.
                position = -1;
                offsetX = x;
                offsetY = y;
                updateLayout();
            }
        });
    }

    public void setPositionAndOffset(final int position, final int x, final int y) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Here the offsets nudge the view away from the preset anchor instead of being
                // reset.
                UnityPlayerOverlay.this.position = position;
                UnityPlayerOverlay.this.offsetX = x;
                UnityPlayerOverlay.this.offsetY = y;
                updateLayout();
            }
        });
    }

    private FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT); // No Specified size
        if (width > 0)
            layoutParams.width = width;
        if (height > 0)
            layoutParams.height = height;
        LogUtil.d("UnityViewer", "getLayoutParams: " + UnityAdPosition.getDesc(position));
        layoutParams.gravity = AdPositionUtil.getGravity(position);
        // In offset mode, insets are ignored. Offsets are converted to pixels, truncated and
        // clamped to at least 0, and the top margin adds unityTop. For example, an offset of (10,
        // 20) dp at density 2 with unityTop 50 gives a left margin of 20 and a top margin of 90.
        boolean useOffset = position == -1;
        Insets insets = useOffset ? new Insets() : getSafeInsets();
        int insetLeft = insets.left;
        int insetTop = insets.top;
        layoutParams.bottomMargin = insets.bottom;
        layoutParams.rightMargin = insets.right;
        if (useOffset) {
            int offsetXPx = (int) AdPositionUtil.dpToPx(offsetX);
            if (offsetXPx < insetLeft)
                offsetXPx = insetLeft;
            int offsetYPx = (int) AdPositionUtil.dpToPx(offsetY);
            if (offsetYPx < insetTop)
                offsetYPx = insetTop;
            layoutParams.leftMargin = offsetXPx;
            layoutParams.topMargin = offsetYPx + unityTop;
        } else {
            layoutParams.leftMargin = insetLeft;
            // Top-anchored presets 0, 2 and 3 start below the top inset; the other presets keep
            // the bottom inset as their bottom margin.
            if (position == 0 || position == 2 || position == 3)
                layoutParams.topMargin = insetTop;
            // Offsets add to the top or left margin and subtract from the bottom or right margin,
            // so a positive offset always moves the view right or down. For example, preset 5 with
            // a 30 px bottom inset and offsetY converting to 20 px gives a bottomMargin of 10.
            if (position == 0 || position == 2 || position == 3 || position == 6)
                layoutParams.topMargin += ScreenUtil.dp2px(activity, offsetY);
            else
                layoutParams.bottomMargin -= ScreenUtil.dp2px(activity, offsetY);
            if (position == 0 || position == 1 || position == 2 || position == 4 || position == 6)
                layoutParams.leftMargin += ScreenUtil.dp2px(activity, offsetX);
            else
                layoutParams.rightMargin -= ScreenUtil.dp2px(activity, offsetX);
        }
        return layoutParams;
    }

    private void updateLayout() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing while hidden; position changes made during that time are applied by
                // the next show.
                if (view != null && !hidden) {
                    FrameLayout.LayoutParams layout = createLayoutParams();
                    view.setLayoutParams(layout);
                }
            }
        });
    }

    private Insets getSafeInsets() {
        Insets insets = new Insets();
        // Cutout insets exist only from API 28. Each step that comes up empty, such as a window
        // whose insets are not yet available, leaves the insets at zero.
        if (Build.VERSION.SDK_INT < 28) {
            return insets;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return insets;
        }
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return insets;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout == null) {
            return insets;
        }
        insets.top = displayCutout.getSafeInsetTop();
        insets.left = displayCutout.getSafeInsetLeft();
        insets.bottom = displayCutout.getSafeInsetBottom();
        insets.right = displayCutout.getSafeInsetRight();
        LogUtil.d("UnityViewer", "Insets, top-" + insets.top
                + ", left-" + insets.left
                + ", bottom-" + insets.bottom
                + ", right-" + insets.right);
        return insets;
    }
}
