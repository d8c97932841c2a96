/*
 * Declares what a presenter can ask of the main screen, on top of BalanceView: dialogs and error
 * messages, the tab strip, the SIM menu, the profile header and menu state, auto-renew and
 * auto-top-up results, banners, promos and overlays, and which menu entries are visible. The
 * interface declares methods only, so the order of calls and their effects are set by the
 * presenter and the implementation.
 */
package presentation;

import androidx.fragment.app.DialogFragment;

import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Overlay;
import com.galvador.wallet.api.model.Profile;

import java.util.List;

import config.AutoTopUpConfig;
import config.Promo;
import tabs.Tab;

/**
 * The main screen as its presenter drives it.
 */
public interface MainView extends BalanceView {
    void showUnsupportedDevice();

    void showAppUpdateDialog();

    void showAppRatingDialog();

    void showRatingPrompt();

    void showGooglePlayError(int errorId);

    void showDuePaymentDialog();

    void showOfflineError();

    void showLoadingError();

    void setTabs(List<Tab> tabs);

    void selectTabByTitle(String title);

    void showTabs();

    void hideTabs();

    /**
     * Opens the SIM switcher (the right menu).
     */
    void showSimMenu();

    void closeRightMenu();

    /**
     * The tabs load their data again (the number, the session or its auto payments changed).
     */
    void reloadTabs();

    void showHighlightAfterTabs();

    /**
     * Balance and progress visibility each take their own flag, so the presenter can switch one
     * without touching the other.
     */
    void setBalanceVisible(boolean visible);

    void setProgressVisible(boolean visible);

    void setProfile(Profile profile, MSISDN msisdn, boolean userLoggedIn);

    /**
     * All three menu flags arrive in one call, so each call passes the complete menu state, not a
     * single change.
     */
    void setMenuState(boolean profileShown, boolean overlaid, boolean code);

    void showAutoRenewEnableDialog();

    void showAutoRenewError();

    void onAutoRenewDisabled();

    void onAutoRenewEnabled();

    void showAutoTopUp(AutoTopUpCombinedInfo autoTopUp, AutoTopUpConfig preferences);

    void showAutoTopUpError();

    void onAutoTopUpDisabled();

    void onAutoTopUpEnabled();

    void onAutoTopUpSwitchClick(boolean checked);

    void showHardBounceEmailDialog();

    void onAddCreditDialogPositive(DialogFragment fragment);

    void onHighlightDialogDismissed(DialogFragment dialog);

    void onSignInDialogDismissed(DialogFragment dialog);

    void showLinkPhoneDialog();

    void showOverlay(Overlay overlay);

    void showPaymentPendingDialog();

    void showVerifyPhoneDialog();

    void showVerifyPhoneRequiredDialog();

    void showBanner(String message);

    void hideBanner();

    void showPromo(Promo promo);

    void clearNewState();

    /**
     * Each set...Visible method from here to the end switches one menu entry on its own flag, one
     * method per entry.
     */
    void setFeedbackVisible(boolean visible);

    void setHistoryVisible(boolean visible);

    void setRatesVisible(boolean visible);

    void setStoreLocatorVisible(boolean visible);

    void setContactUsVisible(boolean visible);

    void setNewsVisible(boolean visible);

    void setRegisterSimVisible(boolean visible);
}
