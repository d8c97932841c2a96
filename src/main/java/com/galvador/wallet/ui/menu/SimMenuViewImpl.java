/*
 * Side menu listing the SIM numbers from the injected ConfigStore, followed by a manage action.
 * The constructor injects the store through the application's menu component, and setup stores the
 * listener and builds the entries. The entries are rebuilt on each open, so they follow the
 * store's current numbers and selection. The open flag and the single pending action behave as in
 * the main menu: a request matching the current flag during a running transition is stored and
 * replayed once openMenu or closeMenu updates the flag.
 */
package com.galvador.wallet.ui.menu;

import android.content.Context;
import android.util.AttributeSet;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.api.model.MSISDN;

import gk.AutoRenewFinder;
import util.PhoneFormatter;

import java.util.ArrayList;

import menuitems.MenuActionEntry;
import menuitems.MenuHeaderEntry;
import menuitems.MenuSimpleEntry;
import menuitems.MenuSubtitleEntry;


import menumodel.MenuEntry;
import menumodel.TitledMenuEntry;

import animations.AnimationCallback;

import yb.ConfigStore;

import javax.inject.Inject;

public class SimMenuViewImpl extends BaseMenuView implements SimMenuView {

    private SimMenuListener menuListener;
    @Inject
    ConfigStore simSource;
    private boolean open = false;
    private Runnable pendingAction;

    public SimMenuViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs in the constructor so simSource is set before setup or open builds the SIM entries.
        injectDependencies(context);
    }

    public boolean canShowMenu() {
        return !transition.isRunning();
    }

    public void setup(MenuItemListener itemsListener, SimMenuListener menuListener) {
        this.menuListener = menuListener;
        setMenuItemListener(itemsListener);
        setItems(buildSimItems());
    }

    private void runPendingAction() {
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
        runPendingAction();
    }

    private void openMenu() {
        open = true;
        if (menuListener != null) {
            menuListener.onOpened();
        }
        runPendingAction();
    }

    private void injectDependencies(Context context) {
        // The application context must be a WalletApp, or the cast throws ClassCastException.
        WalletApp app = (WalletApp) context.getApplicationContext();
        app.getAppComponent().menuComponent().inject(this);
    }

    private ArrayList<MenuEntry> buildSimItems() {
        int defaultDrawableId = R.drawable.ic_sim_small_medium_inset;
        int activeDrawableId = R.drawable.ic_sim_small_filled_medium_inset;
        ArrayList<MenuEntry> items = new ArrayList<>();
        // With no numbers, or none passing the checks below, the menu holds only this header and
        // the manage action.
        items.add(new MenuHeaderEntry());

        if (!AutoRenewFinder.isEmpty(simSource.getMsisdns())) {
            for (MSISDN msisdn : simSource.getMsisdns()) {
                if (msisdn == null || !msisdn.isValid() || msisdn.getVerificationStatus() == null) {
                    continue;
                }
                // Without a selected number the loop skips every entry, valid numbers included.
                if (simSource.getSelectedMsisdn() == null) {
                    continue;
                }
                int icon;

                // The currently selected SIM gets the filled icon
                boolean isActive = simSource.hasSelectedMsisdn() &&
                        msisdn.isValid() &&
                        msisdn.getMsisdn() == simSource.getSelectedMsisdn().getMsisdn();

                // Verified entries use these large-inset icons, and other statuses use the
                // medium-inset ids declared at the top.
                if (isActive) {
                    icon = R.drawable.ic_sim_small_filled_large_inset;
                } else {
                    icon = R.drawable.ic_sim_small_large_inset;
                }

                TitledMenuEntry menuItem;
                String phone = msisdn.asStringWithPlus();
                // Status strings are matched exactly and case-sensitively, and any value other
                // than "Verified" or "VerificationAllowed" falls to the inactive subtitle.
                switch (msisdn.getVerificationStatus()) {
                    case "Verified":
                        int drawable = icon;
                        // Pending payment is checked before readiness for activation, so a number
                        // flagged with both shows only the pending-payment subtitle.
                        if (msisdn.getPostPay() != null && msisdn.getPostPay().isPaymentPending()) {
                            menuItem = new MenuSubtitleEntry(phone)
                                    .setLayout(R.layout.item_menu_secondary_with_subtitle)
                                    .setSubtitle(getResources().getString(R.string.main_nav_sim_status_pending_sepa_payment))
                                    .setIcon(drawable);
                        } else if (msisdn.getPostPay() != null && msisdn.getPostPay().isReadyToActivation()) {
                            menuItem = new MenuSubtitleEntry(phone)
                                    .setLayout(R.layout.item_menu_secondary_with_subtitle)
                                    .setSubtitle(getResources().getString(R.string.main_nav_sim_status_activation_required))
                                    .setIcon(drawable);
                        } else {
                            // A verified number with no PostPay, or with neither flag set, gets a
                            // plain entry with no subtitle.
                            menuItem = new MenuSimpleEntry(phone)
                                    .setIcon(drawable);
                        }
                        break;
                    case "VerificationAllowed":
                        menuItem = new MenuSubtitleEntry(phone)
                                .setLayout(R.layout.item_menu_secondary_with_subtitle)
                                .setSubtitle(getResources().getString(R.string.verification_required))
                                .setIcon(isActive ? activeDrawableId : defaultDrawableId);
                        break;
                    default:
                        menuItem = new MenuSubtitleEntry(phone)
                                .setLayout(R.layout.item_menu_secondary_with_subtitle)
                                .setSubtitle(getResources().getString(R.string.inactive))
                                .setIcon(isActive ? activeDrawableId : defaultDrawableId);
                }

                // Each SIM entry gets the arrow, is enabled and takes the formatted number as its
                // title, while its constructor received the unformatted number with plus.
                menuItem.setEndIcon(R.drawable.ic_menu_arrow_stateful)
                        .setTitle(PhoneFormatter.format(msisdn.asStringWithPlus()))
                        .setEnabled(true);
                items.add(menuItem);
            }
        }

        // Appended last whatever number of SIM entries came before it.
        items.add(new MenuActionEntry("manage_sim_cards")
                .setTitle(getResources().getString(R.string.main_nav_manage_sim_cards)));
        return items;
    }

    private void openAnimatedThen(AnimationCallback callback) {
        animateHide(callback.withEndAction(this::closeMenu), true);
    }

    private void closeAnimated() {
        animateHide(null, false);
        closeMenu();

    }

    private void deferredClose(boolean immediately, AnimationCallback callback) {
        close(immediately, callback);
    }

    private void deferredOpen(boolean immediately, AnimationCallback callback) {
        open(immediately, callback);
    }

    private void openAfterSetup(AnimationCallback callback) {
        animateShow(callback.withEndAction(this::openMenu), true);
    }

    /**
     * Serves a non-immediate open and toggle. It rebuilds the entries, calls animateShow with no
     * callback and sets the open state at once.
     */
    private void refreshAndClose() {
        setItems(buildSimItems());
        animateShow(null, false);
        openMenu();
    }

    @Override
    public void open(boolean immediately, AnimationCallback callback) {
        if (open) {
            if (transition.isRunning()) {
                // Retried once the running transition has finished
                pendingAction = () -> deferredOpen(immediately, callback);
            }
            return;
        }
        prepareShow();
        if (!immediately) {
            refreshAndClose();
        } else {
            // The immediate path also rebuilds the entries before animating, and openMenu then
            // runs as the callback's end action.
            setItems(buildSimItems());
            openAfterSetup(callback);
        }
    }

    @Override
    public void close(boolean immediately, AnimationCallback callback) {
        // While an immediate open is still animating the flag is false, so this close is queued
        // and openMenu replays it.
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
        if (open) {
            closeAnimated();
        } else {
            refreshAndClose();
        }
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Overwrites the flag without animating, notifying the listener or running a pending action.
     */
    @Override
    public void setNewState(boolean open) {
        this.open = open;
    }
}
