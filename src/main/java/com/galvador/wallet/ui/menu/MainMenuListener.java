package com.galvador.wallet.ui.menu;

/**
 * Told when the main menu has opened or closed.
 */
public interface MainMenuListener {
    void onOpened();

    void onClosed();
}
