/*
 * Contract a left-menu view implements so callers can open, close or toggle it, ask whether it is
 * open and set the header greeting.
 */
package com.galvador.wallet.ui.menu;

import animations.AnimationCallback;

/**
 * The main (left) menu.
 */
public interface MainMenuView {
    void open(boolean animated, AnimationCallback callback);

    void close(boolean animated, AnimationCallback callback);

    void toggle();

    boolean isOpen();

    void setNewState(boolean open);

    void updateFirstName(String firstName, boolean isFromCache);
}
