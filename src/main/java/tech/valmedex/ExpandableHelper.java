/*
 * Keeps the expanded flag and expanded component id for a view that implements Expandable, and
 * saves and restores them in a Bundle. Restoring an expanded state tells a CoordinatorLayout
 * parent that the view changed so its dependent views can update.
 */
package tech.valmedex;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewParent;

public final class ExpandableHelper {
    private final View view;
    private boolean expanded = false;
    private int expandedComponentId = 0;

    public ExpandableHelper(Expandable expandable) {
        // The cast requires the Expandable to be a View; anything else throws ClassCastException
        // here.
        view = (View) expandable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public Bundle saveState() {
        Bundle state = new Bundle();
        state.putBoolean("expanded", expanded);
        state.putInt("expandedComponentIdHint", expandedComponentId);
        return state;
    }

    public void restoreState(Bundle state) {
        // Missing keys give not expanded and id 0, the same as a new helper.
        expanded = state.getBoolean("expanded", false);
        expandedComponentId = state.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            expandParent();
        }
    }

    public void setExpandedComponentId(int expandedComponentId) {
        this.expandedComponentId = expandedComponentId;
    }

    public int getExpandedComponentId() {
        return expandedComponentId;
    }

    private void expandParent() {
        ViewParent parent = view.getParent();
        // Only a CoordinatorLayout parent is notified; any other parent, or none, is left alone.
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
            coordinatorLayout.dispatchDependentViewsChanged(view);
        }
    }
}
