package tech.valmedex;

import java.util.List;

/**
 * Runs the line items of one ad unit and reports the unit's result to its listener.
 */
public abstract class AdMediator<T extends AdAdapter> {
    public abstract boolean isLoading();

    public abstract void setListener(InnerAdListener listener);

    /**
     * The fallback listener receives the feed-list forms of show, click and close.
     */
    public abstract void setFallbackListener(AdEventListener fallbackListener);

    public abstract void start();

    public abstract boolean isReady();

    public abstract T getReadyAdapter();

    public abstract List<T> getReadyAdapters();

    public abstract List<T> getAdapters();

    public abstract void destroy();

    public abstract LineItem findLineItemById(String lineItemId);
}
