/*
 * A support-library submenu that first handles its own item change and then passes the same notice
 * to its parent menu, so the parent updates whenever the submenu's items change.
 */
package tech.valmedex;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.SubMenuBuilder;

public class SubMenuImpl extends SubMenuBuilder {

	public SubMenuImpl(final Context context, final SubMenuMenuBuilder parentMenu, final MenuItemImpl item) {
		super(context, parentMenu, item);
	}

	@Override
	public void onItemsChanged(final boolean structureChanged) {
		super.onItemsChanged(structureChanged);
		((MenuBuilder)getParentMenu()).onItemsChanged(structureChanged);
	}

}
