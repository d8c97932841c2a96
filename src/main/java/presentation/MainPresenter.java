package presentation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.galvador.android.payments.api.AutoTopUpSettings;
import com.galvador.android.payments.api.Product;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;
import com.galvador.wallet.api.model.AutoTopUpUpdateData;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.data.Pending;
import com.galvador.android.analytics.Analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import androidx.core.util.Consumer;

import config.AutoTopUpConfig;
import hb.TokenRepository;
import ib.BalanceStore;
import remoteconfig.RemoteConfigService;
import tabs.MobileTab;
import tabs.Tab;
import tabs.WebTab;
import ua.Logger2;
import yb.ConfigStore;
import zb.Navigator;

/**
 * Drives the main screen: where a launch leads (gates, onboarding, welcome, log-in or home), the
 * header with profile and balance, the tabs, and the screens the menu and buttons open.
 */
public class MainPresenter {

    /** Request code of the log-in screen; its result comes back in onLoginCompleted. */
    public static final int REQUEST_LOGIN = 1;

    static final String KEY_ONBOARDING_SHOWN = "main.onboarding.shown";
    static final String KEY_ACCOUNT_KNOWN = "main.account.known";
    static final String KEY_HARD_BOUNCE_DISMISSED = "main.hard.bounce.dismissed";

    /** The native libraries the app ships are built for these ABIs only. */
    private static final List<String> SUPPORTED_ABIS = Arrays.asList("arm64-v8a", "armeabi-v7a", "x86", "x86_64");

    private static final Logger2 log = Logger2.create(MainPresenter.class.getSimpleName(), false);

    private final Activity activity;
    private final MainView view;
    private final Navigator navigator;
    private final TokenRepository tokenRepository;
    private final SessionManager sessionManager;
    private final BalanceStore balanceStore;
    private final ConfigStore configStore;
    private final SharedPreferences prefs;
    private final Handler mainHandler;
    private final ApiClient apiClient;
    private final RemoteConfigService remoteConfig;

    /** The selected number's auto top-up as last loaded (null before), and the switch's look. */
    private AutoTopUpSettings autoTopUpSettings;
    private volatile AutoTopUpConfig autoTopUpLook;

    private boolean attached;
    private boolean hardBounceAsked;
    private Uri pendingDeepLink;

    @Inject
    public MainPresenter(Activity activity, MainView view, Navigator navigator, TokenRepository tokenRepository,
                         SessionManager sessionManager, BalanceStore balanceStore, ConfigStore configStore,
                         SharedPreferences prefs, Handler mainHandler, ApiClient apiClient,
                         RemoteConfigService remoteConfig) {
        this.activity = activity;
        this.view = view;
        this.navigator = navigator;
        this.tokenRepository = tokenRepository;
        this.sessionManager = sessionManager;
        this.balanceStore = balanceStore;
        this.configStore = configStore;
        this.prefs = prefs;
        this.mainHandler = mainHandler;
        this.apiClient = apiClient;
        this.remoteConfig = remoteConfig;
    }

    /**
     * Decides where a launch leads. True keeps the main screen; false means another screen took
     * over and the main screen closes. A device the app can't run on gets the unsupported-device
     * dialog; a user who is not signed in goes to onboarding (first launch), the welcome screen
     * (no account yet) or log-in (for a result).
     */
    public boolean handleLaunch(int notificationId, Uri deepLink) {
        if (!isDeviceSupported()) {
            view.showUnsupportedDevice();
            return true;
        }
        if (!tokenRepository.isLoggedIn()) {
            // The configuration needs no sign-in: the welcome screen reads its guest top-up.
            remoteConfig.refresh();
            if (!prefs.getBoolean(KEY_ONBOARDING_SHOWN, false)) {
                prefs.edit().putBoolean(KEY_ONBOARDING_SHOWN, true).apply();
                navigator.open(activity, Navigator.ONBOARDING, -1);
                return false;
            }
            if (!prefs.getBoolean(KEY_ACCOUNT_KNOWN, false)) {
                navigator.open(activity, Navigator.WELCOME, -1);
                return false;
            }
            pendingDeepLink = deepLink;
            navigator.open(activity, Navigator.LOGIN, REQUEST_LOGIN);
            return true;
        }
        prefs.edit().putBoolean(KEY_ACCOUNT_KNOWN, true).apply();
        pendingDeepLink = deepLink;
        return true;
    }

    static boolean isDeviceSupported() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (SUPPORTED_ABIS.contains(abi)) {
                return true;
            }
        }
        return false;
    }

    public void attach() {
        attached = true;
        showProfile();
        Balance cached = balanceStore.getBalance();
        view.setBalanceVisible(true);
        view.showBalance(cached);
        setupTabs();
        if (tokenRepository.isLoggedIn()) {
            refresh();
        }
        openDeepLink();
    }

    public void detach() {
        attached = false;
    }

    public void resume() {
        if (attached) {
            showProfile();
        }
    }

    /**
     * Loads keep running while paused; their results are shown on resume at the latest.
     */
    public void pause() {
    }

    private void showProfile() {
        Profile profile = tokenRepository.getProfile();
        MSISDN selected = configStore.getSelectedMsisdn();
        view.setProfile(profile, selected, tokenRepository.isLoggedIn());
        // Register SIM links the selected number, so it is offered only while that one isn't linked.
        view.setRegisterSimVisible(selected != null && !selected.isVerified());
        // Mail to the user's address bounced: asked once to change it, until dismissed.
        if (!hardBounceAsked && profile != null && Boolean.TRUE.equals(profile.isEmailHardBounce())
                && !prefs.getBoolean(KEY_HARD_BOUNCE_DISMISSED, false)) {
            hardBounceAsked = true;
            view.showHardBounceEmailDialog();
        }
    }

    private void setupTabs() {
        List<Tab> tabs = new ArrayList<>();
        tabs.add(new MobileTab());
        Configuration configuration = sessionManager.getConfiguration();
        if (configuration != null && configuration.getTabs() != null) {
            for (Configuration.WebTab tab : configuration.getTabs()) {
                tabs.add(new WebTab(tab.getTitle(), tab.getUrl()));
            }
        }
        view.setTabs(tabs);
        view.showTabs();
    }

    /**
     * Reloads the remote configuration and the balance from the backend; the header shows the
     * balance, the auto top-up switch and the promotion when they arrive.
     */
    public void refresh() {
        view.setLoadingAnimation(true);
        background(() -> {
            fetchConfiguration();
            // Without a number there is no balance to load.
            return configStore.getSelectedMsisdn() != null ? balanceStore.refresh().await() : null;
        }, balance -> {
            view.setLoadingAnimation(false);
            view.showBalance(balance);
            setupTabs();
            showFeatures();
            loadAutoTopUp(balance);
            loadPromo();
        }, error -> {
            view.setLoadingAnimation(false);
            if (error instanceof ApiException && ((ApiException) error).getCode() == 426) {
                view.showAppUpdateDialog();
            } else if (balanceStore.getBalance() == null) {
                if (error instanceof ApiException && ((ApiException) error).getCode() == 0) {
                    view.showOfflineError();
                } else {
                    view.showLoadingError();
                }
            }
        });
    }

    /**
     * A failed fetch keeps the configuration last fetched.
     */
    private void fetchConfiguration() {
        try {
            remoteConfig.fetch();
        } catch (ApiException e) {
            log.warn("Configuration not loaded: " + e);
        }
    }

    /**
     * The menu offers auto top-up and auto-renew when the configuration has them.
     */
    private void showFeatures() {
        Configuration configuration = sessionManager.getConfiguration();
        if (Configuration.getAutoTopUp(configuration).isEnabled()) {
            view.onAutoTopUpEnabled();
        } else {
            view.onAutoTopUpDisabled();
        }
        if (Configuration.getAutoRenewConfig(configuration).isEnabled()) {
            view.onAutoRenewEnabled();
        } else {
            view.onAutoRenewDisabled();
        }
        view.setNewsVisible(Configuration.getNewsConfig(configuration).isEnabled());
        view.setRatesVisible(ratesConfig().isEnabled());
    }

    /**
     * The header's auto top-up switch: hidden without a number or when the feature is off.
     */
    private void loadAutoTopUp(Balance balance) {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        Configuration.AutoTopUpConfig feature = Configuration.getAutoTopUp(sessionManager.getConfiguration());
        autoTopUpSettings = null;
        if (msisdn == null || balance == null || !feature.isEnabled()) {
            view.showAutoTopUp(null, null);
            return;
        }
        background(() -> {
            autoTopUpLook = ApiClient.execute(apiClient.api().getAutoTopUpLook());
            return ApiClient.execute(apiClient.api().getAutoTopUp(String.valueOf(msisdn.getMsisdn())));
        }, settings -> showAutoTopUp(settings, feature, balance), error -> view.showAutoTopUp(null, null));
    }

    private void showAutoTopUp(AutoTopUpSettings settings, Configuration.AutoTopUpConfig feature, Balance balance) {
        autoTopUpSettings = settings;
        view.showAutoTopUp(settings != null ? AutoTopUpCombinedInfo.of(settings, feature, balance) : null, autoTopUpLook);
    }

    private void loadPromo() {
        background(() -> ApiClient.execute(apiClient.api().getPromo()), promo -> {
            if (promo != null) {
                view.showPromo(promo);
            }
        }, error -> {
        });
    }

    /**
     * Switches the selected number's auto top-up on or off on the backend. Switching it on when
     * no payment method or amount was chosen yet opens the auto top-up screen to choose them.
     */
    public void setAutoTopUp(boolean enable) {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        AutoTopUpSettings settings = autoTopUpSettings;
        Balance balance = balanceStore.getBalance();
        if (msisdn == null || settings == null || balance == null
                || (enable && (settings.getPaymentReference() == null || settings.getAmount() <= 0))) {
            openAutoTopUp("switch");
            return;
        }
        AutoTopUpUpdateData update = AutoTopUpUpdateData.fromAutoTopUpSettings(settings);
        update.setEnabled(enable);
        String number = String.valueOf(msisdn.getMsisdn());
        Configuration.AutoTopUpConfig feature = Configuration.getAutoTopUp(sessionManager.getConfiguration());
        view.setProgressVisible(true);
        background(() -> {
            ApiClient.execute(apiClient.api().setAutoTopUp(number, update));
            return ApiClient.execute(apiClient.api().getAutoTopUp(number));
        }, saved -> {
            view.setProgressVisible(false);
            showAutoTopUp(saved, feature, balance);
            view.reloadTabs();
        }, error -> {
            view.setProgressVisible(false);
            view.showAutoTopUpError();
        });
    }

    /**
     * Turning an auto-renew on means buying its bundle (the user is asked first); turning it off
     * ends it on the backend.
     */
    public void setAutoRenew(boolean enable, Product product) {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        if (enable) {
            view.showAutoRenewEnableDialog();
            return;
        }
        if (msisdn == null || product == null) {
            return;
        }
        background(() -> {
            ApiClient.execute(apiClient.api().cancelAutoRenew(String.valueOf(msisdn.getMsisdn()), product.getId()));
            return Boolean.TRUE;
        }, done -> view.reloadTabs(), error -> view.showAutoRenewError());
    }

    private <T> void background(Callable<T> work, Consumer<T> onResult, Consumer<Exception> onError) {
        Pending.start(() -> {
            try {
                T result = work.call();
                mainHandler.post(() -> {
                    if (attached) {
                        onResult.accept(result);
                    }
                });
            } catch (Exception e) {
                log.warn("Loading failed: " + e);
                mainHandler.post(() -> {
                    if (attached) {
                        onError.accept(e);
                    }
                });
            }
            return null;
        });
    }

    private void openDeepLink() {
        if (pendingDeepLink != null && tokenRepository.isLoggedIn()) {
            Uri link = pendingDeepLink;
            pendingDeepLink = null;
            if (!link.getPathSegments().isEmpty() && !Navigator.MAIN.equals(link.getPathSegments().get(0))) {
                activity.startActivity(navigator.intentBuilder().forUri(link).getIntent());
            }
        }
    }

    public void onLoginCompleted() {
        prefs.edit().putBoolean(KEY_ACCOUNT_KNOWN, true).apply();
        showProfile();
        refresh();
        view.reloadTabs();
        openDeepLink();
    }

    public void onVerificationResult(Intent data) {
        showProfile();
        refresh();
        view.reloadTabs();
    }

    public void handleNewIntent(String tabTitle, Uri deepLink) {
        if (tabTitle != null) {
            view.selectTabByTitle(tabTitle);
        }
        pendingDeepLink = deepLink;
        openDeepLink();
    }

    /**
     * Ends the session and asks for a log-in again.
     */
    public void signOut() {
        background(() -> {
            sessionManager.logOut();
            return Boolean.TRUE;
        }, done -> {
            Analytics.reset();
            view.showBalance(null);
            showProfile();
            navigator.open(activity, Navigator.LOGIN, REQUEST_LOGIN);
        }, error -> navigator.open(activity, Navigator.LOGIN, REQUEST_LOGIN));
    }

    /**
     * A SIM entry of the SIM menu (tagged with the number in plus form) switches to that SIM.
     */
    public void openMenuItem(String tag) {
        for (MSISDN msisdn : configStore.getMsisdns()) {
            if (msisdn != null && tag.equals(msisdn.asStringWithPlus())) {
                configStore.setSelectedMsisdn(msisdn);
                autoTopUpSettings = null;
                balanceStore.setUpdatePending(true);
                view.closeRightMenu();
                showProfile();
                refresh();
                view.reloadTabs();
                return;
            }
        }
        log.warn("Unknown menu item " + tag);
    }

    private void open(String screen) {
        navigator.open(activity, screen, -1);
    }

    public void openProfile() {
        open("profile");
    }

    public void openRegisterSim() {
        open("register-sim");
    }

    public void openManageSimCards() {
        navigator.openManageSimCards(activity);
    }

    public void openAutoTopUp(String source) {
        navigator.open(activity, "auto-top-up?source=" + source, -1);
    }

    public void openAutoRenew() {
        open("auto-renew");
    }

    public void openPaymentMethods() {
        open("payment-methods");
    }

    public void openHelp() {
        open("help");
    }

    public void openContactUs() {
        open("contact-us");
    }

    public void openStoreLocator() {
        open("store-locator");
    }

    public void openNews() {
        openPage(Configuration.getNewsConfig(sessionManager.getConfiguration()));
    }

    public void openAddCredit(String source) {
        navigator.open(activity, "add-credit?source=" + source, -1);
    }

    public void openRates() {
        openPage(ratesConfig());
    }

    private Configuration.UrlConfig ratesConfig() {
        java.util.Locale locale = activity.getResources().getConfiguration().locale;
        return Configuration.getRatesConfig(sessionManager.getConfiguration(),
                locale.getCountry().toLowerCase(java.util.Locale.ROOT), locale.getLanguage());
    }

    /**
     * A configured page in the in-app browser; nothing when it has no address.
     */
    private void openPage(Configuration.UrlConfig page) {
        if (page.getUrl() != null) {
            activity.startActivity(navigator.webViewIntent(page.getUrl(), null, null));
        }
    }

    public void sendFeedback() {
        open("feedback");
    }

    public void openHistory() {
        open("history");
    }

    /**
     * The header's number and SIM button open the SIM switcher; without a number they lead to
     * linking one.
     */
    public void openMobile() {
        if (configStore.hasPhoneNumber()) {
            view.showSimMenu();
        } else {
            linkPhoneNumber();
        }
    }

    public void payDuePayments() {
        open("payment-methods");
    }

    public void updateApp() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /**
     * Texts a code to the selected number; the result comes back on REQUEST_VERIFY_PHONE.
     */
    public void verifyPhoneNumber() {
        navigator.openVerifyPhoneRequest(activity, configStore.getPhoneNumber(), Navigator.REQUEST_VERIFY_PHONE);
    }

    public void linkPhoneNumber() {
        navigator.openLinkSim(activity, configStore.getPhoneNumber());
    }

    public void buyAutoRenewBundle() {
        navigator.open(activity, "add-credit?tab=data", -1);
    }

    public void retryAutoRenew() {
        openAutoRenew();
    }

    public void retryAutoTopUp() {
        openAutoTopUp("retry");
    }

    public void dismissHardBounce() {
        prefs.edit().putBoolean(KEY_HARD_BOUNCE_DISMISSED, true).apply();
    }

    /**
     * The sign-in dialog needs nothing more when it goes away; the screen unlocks its drawer.
     */
    public void onSignInDialogDismissed() {
    }

    public void onGooglePlayServicesUpdated() {
        refresh();
    }

    /**
     * The banner is closed for this visit of the screen only.
     */
    public void onBannerClosed() {
    }
}
