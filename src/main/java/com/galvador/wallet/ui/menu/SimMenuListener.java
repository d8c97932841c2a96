package com.galvador.wallet.ui.menu;

/**
 * Told when the SIM menu has opened or closed.
 */
public interface SimMenuListener {
    void onOpened();

    void onClosed();
}
