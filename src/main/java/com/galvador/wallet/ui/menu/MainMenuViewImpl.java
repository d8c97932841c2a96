/*
 * Side menu with a fixed list of entries and an open flag that tracks show and hide animations.
 * setup must run first: it stores the listener, installs the item listener and builds the entries,
 * keeping the profile entry so setEmail and setUsername can update it later. open and close act
 * only when the flag differs from the request. A request that finds the flag already matching
 * while a transition runs is saved as a single pending action. openMenu or closeMenu replay that
 * action after they update the flag and notify the listener.
 */
package com.galvador.wallet.ui.menu;

import android.content.Context;
import android.util.AttributeSet;

import com.galvador.wallet.R;

import java.util.ArrayList;
import java.util.Arrays;

import menuitems.MenuFooterEntry;
import menuitems.MenuGroupEntry;
import menuitems.MenuHeaderEntry;
import menuitems.MenuSimpleEntry;
import menuitems.MenuSubtitleEntry;


import menumodel.MenuEntry;

import animations.AnimationCallback;

public class MainMenuViewImpl extends BaseMenuView implements MainMenuView {

    private MainMenuListener menuListener;
    private MenuSubtitleEntry profileItem;
    /**
     * openMenu, closeMenu and setNewState write this flag, and open, close and toggle read it to
     * choose a branch.
     */
    private boolean open = false;
    /**
     * Holds at most one deferred open or close, and a later request overwrites an earlier one.
     */
    private Runnable pendingAction;

    public MainMenuViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports false while BaseMenuView's transition is running.
     */
    public boolean canShowMenu() {
        return !transition.isRunning();
    }

    public void setup(MenuItemListener itemsListener, MainMenuListener menuListener) {
        this.menuListener = menuListener;
        setMenuItemListener(itemsListener);
        setItems(buildMenuItems());
    }

    private void runPendingAction() {
        // The field is cleared before the action runs, so a deferred call that stores a new
        // pending action keeps it instead of having it wiped afterwards.
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    private void closeMenu() {
        open = false;
        if (menuListener != null) {
            menuListener.onClosed();
        }
        // The flag is updated and the listener told before any queued request runs, so that
        // request sees the closed state.
        runPendingAction();
    }

    private void openMenu() {
        open = true;
        if (menuListener != null) {
            menuListener.onOpened();
        }
        runPendingAction();
    }

    private ArrayList<MenuEntry> buildMenuItems() {
        // Kept in a field so setEmail and setUsername can later change its subtitle and title.
        profileItem = new MenuSubtitleEntry("profile_tag");
        profileItem
                .setIcon(R.drawable.ic_menu_profile)
                .setEnabled(true);

        // The order here is the display order: header, profile, account actions, a group header,
        // additional entries and a footer. Copying into an ArrayList makes the fixed-size
        // Arrays.asList result resizable.
        return new ArrayList<>(
                Arrays.asList(
                        new MenuHeaderEntry(),
                        profileItem,
                        new MenuSimpleEntry("add_credit_tag")
                                .setIcon(R.drawable.ic_menu_top_up_stateful)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_add_credit))
                                .setEnabled(true),
                        new MenuSimpleEntry("payment_methods_tag")
                                .setIcon(R.drawable.ic_menu_payment_method_stateful)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_payment_methods))
                                .setEnabled(true),
                        new MenuSimpleEntry("auto_top_up_tag")
                                .setIcon(R.drawable.ic_menu_auto_top_up)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_top_up))
                                .setEnabled(true),
                        new MenuSimpleEntry("auto_renew_tag")
                                .setIcon(R.drawable.ic_menu_auto_renew)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_renew))
                                .setEnabled(true),
                        new MenuSimpleEntry("history_tag")
                                .setIcon(R.drawable.ic_menu_history_stateful)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_history))
                                .setEnabled(true),
                        new MenuSimpleEntry("log_out_tag")
                                .setIcon(R.drawable.ic_menu_logout_stateful)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_sign_out))
                                .setEnabled(true),
                        new MenuGroupEntry()
                                .setHeaderText(getContext().getString(R.string.main_nav_group_additional_title))
                                .setEnabled(true),
                        new MenuSimpleEntry("news_tag")
                                .setIcon(R.drawable.ic_menu_news)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_news))
                                .setEnabled(true),
                        new MenuSimpleEntry("rates_tag")
                                .setIcon(R.drawable.ic_menu_call_rates)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_rates))
                                .setEnabled(true),
                        new MenuSimpleEntry("store_locator_tag")
                                .setIcon(R.drawable.ic_menu_store_finder_stateful)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_store_locatior))
                                .setEnabled(true),
                        new MenuSimpleEntry("help_tag")
                                .setIcon(R.drawable.ic_menu_help_stateful)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_help))
                                .setEnabled(true),
                        new MenuSimpleEntry("contact_us_tag")
                                .setIcon(R.drawable.ic_menu_chat_stateful)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_report_problem))
                                .setEnabled(true),
                        new MenuSimpleEntry("register_sim_tag")
                                .setIcon(R.drawable.ic_menu_register_sim_stateful)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_register_sim))
                                .setEnabled(true),
                        new MenuSimpleEntry("feedback_tag")
                                .setIcon(R.drawable.ic_feedback_stateful)
                                .setEndIcon(R.drawable.ic_menu_arrow_stateful)
                                .setTitle(getContext().getString(R.string.main_nav_feedback))
                                .setEnabled(true),
                        new MenuFooterEntry()
                )
        );
    }


    /**
     * Serves an immediate close. closeMenu is attached to the caller's callback through
     * withEndAction, so the flag stays true until that end action runs.
     */
    private void openAnimatedThen(AnimationCallback callback) {
        animateHide(callback.withEndAction(this::closeMenu), true);
    }

    /**
     * Serves a non-immediate close and toggle. animateHide gets no callback and closeMenu runs
     * straight after, so the flag is false as soon as this returns.
     */
    private void closeAnimated() {
        animateHide(null, false);
        closeMenu();

    }

    /**
     * Runs from a pending action to retry close with the arguments of the original request.
     */
    private void deferredClose(boolean immediately, AnimationCallback callback) {
        close(immediately, callback);
    }

    private void deferredOpen(boolean immediately, AnimationCallback callback) {
        open(immediately, callback);
    }

    /**
     * Serves an immediate open. openMenu is attached as the callback's end action, so the flag
     * turns true only when that action runs.
     */
    private void openAfterSetup(AnimationCallback callback) {
        animateShow(callback.withEndAction(this::openMenu), true);
    }

    /**
     * Serves a non-immediate open and toggle. animateShow gets no callback and openMenu runs at
     * once.
     */
    private void hideAll() {
        animateShow(null, false);
        openMenu();
    }

    @Override
    public void open(boolean immediately, AnimationCallback callback) {
        // With the flag already true there is nothing to show, but a running transition can still
        // change it. For example, during an immediate close the flag stays true until closeMenu
        // runs, and closeMenu then replays this queued open.
        if (open) {
            if (transition.isRunning()) {
                // Retried once the running transition has finished
                pendingAction = () -> deferredOpen(immediately, callback);
            }
            return;
        }
        // prepareShow runs before either branch.
        prepareShow();
        if (!immediately) {
            hideAll();
        } else {
            openAfterSetup(callback);
        }
    }

    @Override
    public void close(boolean immediately, AnimationCallback callback) {
        // Mirrors open. While an immediate open is still animating the flag is false, so this
        // close is queued and openMenu replays it.
        if (!open) {
            if (transition.isRunning()) {
                // Retried once the running transition has finished
                pendingAction = () -> deferredClose(immediately, callback);
            }
            return;
        }

        if (!immediately) {
            closeAnimated();
        } else {
            openAnimatedThen(callback);
        }
    }

    @Override
    public void toggle() {
        // Uses the non-immediate paths, so the flag flips during the call and no callback is
        // passed.
        if (open) {
            closeAnimated();
        } else {
            hideAll();
        }
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    public void setEmail(String email) {
        // Throws until setup has built the entries, since profileItem is assigned only there.
        if (profileItem == null) {
            throw new IllegalStateException("MainMenu should call setup before using setEmail().");
        }
        profileItem.setSubtitle(email);
        // The entry is refreshed by its tag, "profile_tag", after the change.
        refreshItem(profileItem.getTag());
    }

    /**
     * Overwrites the flag without animating, notifying the listener or running a pending action.
     */
    @Override
    public void setNewState(boolean open) {
        this.open = open;
    }

    @Override
    public void updateFirstName(String firstName, boolean isFromCache) {
        super.updateFirstName(firstName, isFromCache);
    }

    public void setUsername(String username) {
        if (profileItem == null) {
            throw new IllegalStateException("MainMenu should call setup before using setUsername().");
        }
        profileItem.setTitle(username);
        refreshItem(profileItem.getTag());
    }
}
