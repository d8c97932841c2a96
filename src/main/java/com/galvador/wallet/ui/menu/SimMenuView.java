/*
 * Contract for the right menu: open or close it with optional animation and callback, toggle it,
 * or pass a new open state.
 */
package com.galvador.wallet.ui.menu;

import animations.AnimationCallback;

/**
 * The SIM (right) menu.
 */
public interface SimMenuView {
    void open(boolean animated, AnimationCallback callback);

    void close(boolean animated, AnimationCallback callback);

    void toggle();

    void setNewState(boolean open);
}
