package tech.valmedex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds a native ad layout: the ids of its parts are set here, and each createViewHolder call
 * inflates the layout and looks the parts up. An id left at 0 gives no part.
 */
public class NativeViewBinderBuilder implements NativeViewHolderFactory {
    private final Context context;
    private final int layout;
    private int iconViewId;
    private int titleViewId;
    private int bodyViewId;
    private int callToActionViewId;
    private int mainPanelId;
    private int mainImageViewId;
    private int adChoicesPanelId;

    public NativeViewBinderBuilder(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public NativeViewBinderBuilder setIconViewId(int id) {
        this.iconViewId = id;
        return this;
    }

    public NativeViewBinderBuilder setTitleViewId(int id) {
        this.titleViewId = id;
        return this;
    }

    public NativeViewBinderBuilder setBodyViewId(int id) {
        this.bodyViewId = id;
        return this;
    }

    public NativeViewBinderBuilder setCallToActionViewId(int id) {
        this.callToActionViewId = id;
        return this;
    }

    public NativeViewBinderBuilder setMainPanelId(int id) {
        this.mainPanelId = id;
        return this;
    }

    public NativeViewBinderBuilder setMainImageViewId(int id) {
        this.mainImageViewId = id;
        return this;
    }

    public NativeViewBinderBuilder setAdChoicesPanelId(int id) {
        this.adChoicesPanelId = id;
        return this;
    }

    @Override
    public NativeViewHolder createViewHolder(ViewGroup parent) {
        // Inflated with the parent for layout params but not attached; whoever gets the holder
        // adds the root.
        View root = LayoutInflater.from(context).inflate(layout, parent, false);
        // mainPanelId and adChoicesPanelId must name ViewGroups, or the cast throws
        // ClassCastException.
        return new NativeViewHolder(root, find(root, iconViewId), find(root, titleViewId), find(root, bodyViewId),
                find(root, callToActionViewId), (ViewGroup) find(root, mainPanelId), find(root, mainImageViewId),
                (ViewGroup) find(root, adChoicesPanelId));
    }

    private static View find(View root, int id) {
        // Id 0 means unset and gives null without a lookup; a set id that the layout lacks also
        // gives null.
        return id != 0 ? root.findViewById(id) : null;
    }
}
