package tech.valmedex;

import com.sadads.mraid.MRAIDView;

/**
 * Lifecycle callbacks from an MRAIDView; each receives the view that raised the event.
 */
public interface MraidViewListener {
    /**
     * Fired when expanding a portion of the view.
     * @param view the view
     */
    void onExpand(MRAIDView view);

    /**
     * Report the view load.
     * @param view the view
     */
    void onLoaded(MRAIDView view);

    /**
     * Report the view close.
     * @param view the view
     */
    void onClose(MRAIDView view);
}
