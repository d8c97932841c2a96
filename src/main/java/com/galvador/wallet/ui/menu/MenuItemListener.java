package com.galvador.wallet.ui.menu;

/**
 * Receives the tag of the tapped menu row, and the menu buttons of the screen.
 */
public interface MenuItemListener {
    void onMenuItemSelected(String tag);

    default void toggleMenu() {
    }

    default void closeRightMenu() {
    }
}
