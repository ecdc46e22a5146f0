package tech.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v7.view.menu.MenuItemImpl;
import android.view.SubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportMenuTest {

    @Test
    public void bottomNavigationMenuTakesFiveExclusiveItemsAndNoSubMenu() {
        BottomNavigationMenu menu = new BottomNavigationMenu(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 5; i++) {
            // Each of the five items is exclusive-checkable, so checking one unchecks the others.
            assertTrue(((MenuItemImpl) menu.add(0, i, i, "item" + i)).isExclusiveCheckable());
        }
        try {
            // A sixth item throws and leaves the menu at five.
            menu.add("sixth");
            fail("a sixth item is refused");
        } catch (IllegalArgumentException expected) {
            assertEquals(5, menu.size());
        }
        try {
            menu.addSubMenu("sub");
            fail("submenus are refused");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void subMenuChangesReachTheParentMenu() {
        final int[] parentChanges = {0};
        SubMenuMenuBuilder menu = new SubMenuMenuBuilder(RuntimeEnvironment.getApplication()) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                // Counts every change the parent hears before passing it on.
                parentChanges[0]++;
                super.onItemsChanged(structureChanged);
            }
        };
        SubMenu sub = menu.addSubMenu(0, 1, 0, "sub");
        assertTrue(sub instanceof SubMenuImpl);
        assertSame(sub, menu.findItem(1).getSubMenu());
        int before = parentChanges[0];
        // One item added to the submenu must notify the parent exactly once.
        sub.add("child");
        assertEquals(before + 1, parentChanges[0]);
        assertEquals(1, sub.size());
    }
}
