/*
 * Coordinates the main screen's two side menus. setup gives each menu this controller as its
 * listener, plus the activity as item listener when it implements that interface. Each open call
 * first closes the other menu at once. showMenuBackground keeps the menu background, the content
 * views and the right-menu close control in step with the menus; the open calls, the
 * onOpened/onClosed callbacks and resume all use it. Until setup has run, the open and close calls
 * return without doing anything.
 */
package menu;

import android.app.Activity;
import android.view.View;

import com.galvador.wallet.ui.menu.MainMenuListener;
import com.galvador.wallet.ui.menu.MainMenuViewImpl;
import com.galvador.wallet.ui.menu.SimMenuListener;
import com.galvador.wallet.ui.menu.SimMenuViewImpl;

import animation.DrawerViews;
import animations.AnimationCallback;

/**
 * Opens and closes the main screen's two side menus: while one is open the screen's content is
 * hidden behind the menu background and the other menu stays closed. When locked, nothing opens.
 */
public class DrawerController implements MainMenuListener, SimMenuListener {

    private final Activity activity;
    private MainMenuViewImpl leftMenu;
    private SimMenuViewImpl rightMenu;
    private DrawerViews views;
    private boolean locked;

    public DrawerController(Activity activity) {
        this.activity = activity;
    }

    public void setup(MainMenuViewImpl leftMenu, SimMenuViewImpl rightMenu, DrawerViews views) {
        this.leftMenu = leftMenu;
        this.rightMenu = rightMenu;
        this.views = views;
        // The activity becomes the item listener only if it implements MenuItemListener; otherwise
        // null is passed.
        leftMenu.setup(activity instanceof com.galvador.wallet.ui.menu.MenuItemListener
                ? (com.galvador.wallet.ui.menu.MenuItemListener) activity : null, this);
        rightMenu.setup(activity instanceof com.galvador.wallet.ui.menu.MenuItemListener
                ? (com.galvador.wallet.ui.menu.MenuItemListener) activity : null, this);
    }

    public void openLeftMenu(boolean animated) {
        // While locked, or before setup, the call is ignored; the close calls still work while
        // locked.
        if (locked || leftMenu == null) {
            return;
        }
        if (rightMenu.isOpen()) {
            // The other menu closes without animation, so only this one is open while it animates
            // in.
            rightMenu.close(false, new AnimationCallback());
        }
        // The background is shown before opening, so the content is already hidden while the menu
        // animates.
        showMenuBackground(true);
        leftMenu.open(animated, new AnimationCallback());
    }

    public void closeLeftMenu(boolean animated) {
        if (leftMenu != null) {
            leftMenu.close(animated, new AnimationCallback());
        }
    }

    public void openRightMenu(boolean animated) {
        if (locked || rightMenu == null) {
            return;
        }
        if (leftMenu.isOpen()) {
            leftMenu.close(false, new AnimationCallback());
        }
        showMenuBackground(true);
        rightMenu.open(animated, new AnimationCallback());
    }

    public void closeRightMenu(boolean animated) {
        if (rightMenu != null) {
            rightMenu.close(animated, new AnimationCallback());
        }
    }

    public void showMenu(boolean animated) {
        openLeftMenu(animated);
    }

    public void hideMenu(boolean animated) {
        closeLeftMenu(animated);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Back on screen: the content and menu background match the menus again.
     */
    public void resume() {
        if (leftMenu != null) {
            // With either menu open the content stays hidden; with both closed it shows again.
            showMenuBackground(leftMenu.isOpen() || rightMenu.isOpen());
        }
    }

    /**
     * The menus keep their state while the screen is paused.
     */
    public void pause() {
    }

    private void showMenuBackground(boolean menuOpen) {
        if (views == null) {
            return;
        }
        views.menuBackground.setVisibility(menuOpen ? View.VISIBLE : View.GONE);
        // Content views become INVISIBLE rather than GONE, so they keep their space in the layout.
        for (View content : views.content) {
            content.setVisibility(menuOpen ? View.INVISIBLE : View.VISIBLE);
        }
        // The right-menu close control shows only while the right menu is open; after
        // openLeftMenu, for example, it stays hidden.
        views.rightMenuClose.setVisibility(menuOpen && rightMenu.isOpen() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onOpened() {
        showMenuBackground(true);
    }

    @Override
    public void onClosed() {
        // Closing one menu while the other is still open keeps the background; the content returns
        // only once both are closed.
        if (!leftMenu.isOpen() && !rightMenu.isOpen()) {
            showMenuBackground(false);
        }
    }
}
