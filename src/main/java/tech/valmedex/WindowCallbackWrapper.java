/*
 * Implements Window.Callback by forwarding every call to a wrapped callback, so a window can be
 * given this wrapper in place of its original callback and keep the same behaviour. Each method
 * checks the wrapped reference first. With nothing wrapped, boolean methods return false, methods
 * returning a View or ActionMode return null, and void methods do nothing. Overriding a single
 * method and calling super keeps the forwarding for that method.
 */
package tech.valmedex;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

public class WindowCallbackWrapper implements Window.Callback {
    /**
     * Set once in the constructor and may be null; every method checks it before use.
     */
    final Window.Callback callback;
    public WindowCallbackWrapper(Window.Callback wrapped) { callback = wrapped; }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The && short-circuits, so with no wrapped callback the key event is reported as not
        // consumed and nothing here handles it.
        return callback != null && callback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return callback != null && callback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return callback != null && callback.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return callback != null && callback.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return callback != null && callback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return callback != null && callback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        // Returning null tells the window that no custom panel view is supplied.
        return callback != null ? callback.onCreatePanelView(featureId) : null;
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // As with the dispatch methods, false here means the menu is not shown when nothing is
        // wrapped.
        return callback != null && callback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        return callback != null && callback.onPreparePanel(featureId, v, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return callback != null && callback.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return callback != null && callback.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        // Void notifications like this one are simply dropped when nothing is wrapped.
        if(callback!=null) callback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        if(callback!=null) callback.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        if(callback!=null) callback.onWindowFocusChanged(b);
    }

    @Override
    public void onAttachedToWindow() {
        if(callback!=null) callback.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if(callback!=null) callback.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if(callback!=null) callback.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested(SearchEvent event) {
        // The two onSearchRequested overloads are forwarded separately, so the wrapped callback
        // receives the SearchEvent itself.
        return callback != null && callback.onSearchRequested(event);
    }

    @Override
    public boolean onSearchRequested() {
        return callback != null && callback.onSearchRequested();
    }

    /**
     * The parameter named callback shadows the field, so this.callback is needed to reach the
     * wrapped Window.Callback. Without this., the null check and the call would target the
     * ActionMode.Callback argument instead.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.callback != null ? this.callback.onWindowStartingActionMode(callback) : null;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // The same shadowing applies here, and type is passed through unchanged.
        return this.callback != null ? this.callback.onWindowStartingActionMode(callback, type) : null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if(callback!=null) callback.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if(callback!=null) callback.onActionModeFinished(mode);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        // The wrapped callback adds its shortcut groups to data, so with nothing wrapped the list
        // stays exactly as given.
        if(callback!=null) callback.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @Override
    public void onPointerCaptureChanged(boolean b) {
        // Pointer-capture changes are forwarded unchanged, like the other void notifications.
        if(callback!=null) callback.onPointerCaptureChanged(b);
    }
}
