/*
 * Menu builder whose addSubMenu backs each new item with a SubMenuImpl, so every submenu added
 * through it has that type.
 */
package tech.valmedex;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.SubMenu;

public class SubMenuMenuBuilder extends MenuBuilder {

  public SubMenuMenuBuilder(Context context) {
    super(context);
  }

  @Override
  public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
    // addInternal creates and inserts the item; the cast relies on it returning a MenuItemImpl.
    final MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
    final SubMenuImpl subMenu = new SubMenuImpl(getContext(), this, item);
    // Links item and submenu both ways, since the SubMenuImpl was given the item in its
    // constructor.
    item.setSubMenu(subMenu);
    return subMenu;
  }
}
