package com.dalleria.merge.number.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalleria.merge.number.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import tech.valmedex.Sent;

@RunWith(RobolectricTestRunner.class)
public class GameWidgetProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    private String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void drawsStoredGameDataRedrawsEveryWidgetAndOpensTheGame() {
        GameWidgetProvider.updateWidgetInfo(app,
                "{\"cash\":1234,\"cashout_progress\":30,\"cashout_progress_max\":50,\"task_name\":\"Merge to 64\"}");
        // The update is posted to the main looper; idling stores the data before the widgets are
        // created.
        ShadowLooper.idleMainLooper();
        // Two widgets created after the data is stored must draw it as soon as they appear.
        int[] ids = widgets.createWidgets(GameWidgetProvider.class, R.layout.layout_game_widget, 2);
        View widget = widgets.getViewFor(ids[0]);
        // The cash 1234 shows as "12.3", and 500 below as "5.0": one hundredth, with one decimal.
        assertEquals("12.3", text(widget, R.id.game_widget_text_money));
        assertEquals("Merge to 64", text(widget, R.id.game_widget_text_task));
        ProgressBar progress = widget.findViewById(R.id.game_widget_pg_get_reward);
        assertEquals(30, progress.getProgress());
        assertEquals(50, progress.getMax());
        int redPackets = Integer.parseInt(text(widget, R.id.game_widget_text_get_red_packet));
        // The red-packet count is random but must stay within 2 to 9.
        assertTrue(redPackets >= 2 && redPackets <= 9);

        // This update has no progress fields, and only money and task are checked. Every widget,
        // not just the first, must redraw.
        GameWidgetProvider.updateWidgetInfo(app, "{\"cash\":500,\"task_name\":\"Collect\"}");
        ShadowLooper.idleMainLooper();
        for (int id : ids) {
            assertEquals("5.0", text(widgets.getViewFor(id), R.id.game_widget_text_money));
            assertEquals("Collect", text(widgets.getViewFor(id), R.id.game_widget_text_task));
        }

        // A click on the second widget's panel must open the Unity activity with the from-widget
        // extra.
        widgets.getViewFor(ids[1]).findViewById(R.id.game_widget_panel).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.unity3d.player.UnityPlayerActivity", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(GameWidgetProvider.EXTRA_FROM_WIDGET, false));
    }

    @Test
    public void pinRequestReportsItsResult() {
        widgets.setRequestPinAppWidgetSupported(false);
        // Without pin support the request reports false.
        assertFalse(GameWidgetProvider.requestPinAppWidget(app));

        widgets.setRequestPinAppWidgetSupported(true);
        assertTrue(GameWidgetProvider.requestPinAppWidget(app));
        // Idles the main looper, so the analytics sends posted by the pin request run before they
        // are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(Sent.toAnalytics("game_widget_pin_start"));
        assertTrue(Sent.toAnalytics("game_widget_pin_success"));
    }
}
