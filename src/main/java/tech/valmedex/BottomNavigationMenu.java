/*
 * Menu model for a bottom navigation view. It rejects submenus, caps the menu at five items and
 * marks each added item exclusive-checkable, so checking one item unchecks the others in its
 * group.
 */
package tech.valmedex;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.MenuItem;
import android.view.SubMenu;

public final class BottomNavigationMenu extends MenuBuilder {

    public BottomNavigationMenu(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        throw new UnsupportedOperationException(
                "BottomNavigationView does not support submenus");
    }

    @Override
    public MenuItem addInternal(int group, int id, int categoryOrder, CharSequence title) {
        // With five items already present, a sixth add throws before anything is added.
        if (size() + 1 > 5) {
            throw new IllegalArgumentException(
                    "Maximum number of items supported by BottomNavigationView is "
                            + 5
                            + ". Limit can be checked with BottomNavigationView#getMaxItemCount()");
        }
        // Change dispatch is suspended while the item is added and flagged, so observers get one
        // update that already has the finished item.
        stopDispatchingItemsChanged();
        MenuItem item = super.addInternal(group, id, categoryOrder, title);
        if (item instanceof MenuItemImpl) {
            ((MenuItemImpl) item).setExclusiveCheckable(true);
        }
        startDispatchingItemsChanged();
        return item;
    }
}
