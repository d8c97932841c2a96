package com.galvador.wallet.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.galvador.android.payments.api.AutoTopUpSettings;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.Bill;
import com.galvador.wallet.api.model.BoltonStatusRequest;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PlanChangeStatus;
import com.galvador.wallet.api.model.PostPaidPlan;
import com.galvador.wallet.api.model.ProductCatalog;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.config.AppConfig;
import com.galvador.wallet.data.Pending;
import com.galvador.wallet.ui.main.postpaid.PostPaidSummary;
import com.galvador.wallet.ui.main.postpaid.PostPaidUpgrade;
import com.galvador.wallet.ui.planConfigurator.model.Bolton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import ac.SimStore;
import config.AutoTopUpConfig;
import ib.BalanceStore;
import presentation.MainPresenter;
import ua.Logger2;
import ua.MoneyFormatter;
import yb.ConfigStore;
import zb.Navigator;

/**
 * Drives the mobile tab: a panel to add, verify or de-link the selected number, or its balance,
 * bundles, auto-renewals and auto top-up, and for a post-paid number its plan, bill and bolt-ons,
 * all loaded through the data layer; and the screens its rows and panels lead to.
 */
public class MobileTabPresenter {

    /** Request codes of the screens whose result comes back through onCheckoutResult. */
    static final int REQUEST_BUY_MORE = 1003;
    static final int REQUEST_BUY_PLAN = 1004;
    static final int REQUEST_REDEEM = 1005;
    static final int REQUEST_PAY_DUE = 1006;

    static final String KEY_HIGHLIGHT_SHOWN = "mobile.highlight.shown";

    private static final Logger2 log = Logger2.create(MobileTabPresenter.class.getSimpleName(), false);

    private final Activity activity;
    private final MobileTabView view;
    private final Fragment fragment;
    private final Navigator navigator;
    private final ConfigStore configStore;
    private final BalanceStore balanceStore;
    private final SimStore simStore;
    private final SessionManager sessionManager;
    private final ApiClient apiClient;
    private final SharedPreferences prefs;
    private final Handler mainHandler;

    private boolean destroyed;
    private AppConfig appConfig = new AppConfig(null);
    /** The bolt-on change waiting for a payment method (REQUEST_PAY_DUE). */
    private Runnable pendingBolton;

    /**
     * What one load brought from the backend.
     */
    private static class Snapshot {
        Balance balance;
        AutoTopUpSettings autoTopUp;
        AutoTopUpConfig look;
        List<AutoRenewInfo> renewals = Collections.emptyList();
        PostPaidPlan plan;
        Bill bill;
        ProductCatalog catalog;
        PlanChangeStatus change;
    }

    @Inject
    public MobileTabPresenter(Activity activity, MobileTabView view, Fragment fragment, Navigator navigator, ConfigStore configStore,
                              BalanceStore balanceStore, SimStore simStore, SessionManager sessionManager,
                              ApiClient apiClient, SharedPreferences prefs, Handler mainHandler) {
        this.activity = activity;
        this.view = view;
        this.fragment = fragment;
        this.navigator = navigator;
        this.configStore = configStore;
        this.balanceStore = balanceStore;
        this.simStore = simStore;
        this.sessionManager = sessionManager;
        this.apiClient = apiClient;
        this.prefs = prefs;
        this.mainHandler = mainHandler;
    }

    /**
     * Without a number the tab offers to add one (or, when this app may no longer link numbers, to
     * update it); a number that is not verified gets the verification panel; otherwise the
     * number's data is shown from the stores at once and loaded anew.
     */
    public void load() {
        destroyed = false;
        if (showPanel()) {
            return;
        }
        Configuration configuration = sessionManager.getConfiguration();
        view.showAppConfig(appConfig);
        view.showAutoTopUp(null, simStore.getAutoRenewals(), Configuration.getAutoRenewConfig(configuration).isEnabled());
        Balance cached = balanceStore.getBalance();
        if (cached != null) {
            view.showBalance(cached);
        }
        loadData();
    }

    /**
     * Pull to refresh.
     */
    public void refresh() {
        view.setRefreshing(true);
        if (showPanel()) {
            view.setRefreshing(false);
        } else {
            loadData();
        }
    }

    /**
     * The tab's views are gone: results still on their way are dropped.
     */
    public void destroy() {
        destroyed = true;
    }

    /**
     * The panel in place of the list, for no number or a number that is not verified; false when
     * the number's data can be shown.
     */
    private boolean showPanel() {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        Configuration configuration = sessionManager.getConfiguration();
        if (msisdn == null) {
            if (isLinkDisabled(configuration)) {
                view.showSimLinkDisabled();
            } else {
                view.showPromo();
            }
            return true;
        }
        if (!msisdn.isVerified()) {
            boolean showDelink = canDelink(configuration);
            if ("VerificationAllowed".equals(msisdn.getVerificationStatus())) {
                view.showSimVerificationAllowed(msisdn.asStringWithPlus(), showDelink);
            } else {
                view.showSimVerificationNotAllowed(msisdn.asStringWithPlus(),
                        Configuration.getSupportConfig(configuration).isEnabled(), showDelink);
            }
            return true;
        }
        return false;
    }

    private static boolean isLinkDisabled(Configuration configuration) {
        Configuration.SimManagementConfig sims = Configuration.getSimManagementConfig(configuration);
        return sims.isEnabled() && sims.getLinkConfig() != null && !sims.getLinkConfig().isEnabled();
    }

    private static boolean canDelink(Configuration configuration) {
        Configuration.SimManagementConfig sims = Configuration.getSimManagementConfig(configuration);
        return sims.getDelinkConfig() == null || sims.getDelinkConfig().isEnabled();
    }

    private void loadData() {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        String number = String.valueOf(msisdn.getMsisdn());
        Configuration configuration = sessionManager.getConfiguration();
        view.setLoading(true);
        background(() -> {
            Snapshot snapshot = new Snapshot();
            snapshot.balance = balanceStore.refresh().await();
            snapshot.look = ApiClient.execute(apiClient.api().getAutoTopUpLook());
            if (Configuration.getAutoTopUp(configuration).isEnabled()) {
                snapshot.autoTopUp = ApiClient.execute(apiClient.api().getAutoTopUp(number));
            }
            if (Configuration.getAutoRenewConfig(configuration).isEnabled()) {
                snapshot.renewals = simStore.refresh().await();
            }
            // A SIM-only subscription is post-paid: its plan, latest bill and bolt-ons.
            if (snapshot.balance != null && snapshot.balance.getSimOnly() != null) {
                snapshot.plan = ApiClient.execute(apiClient.api().getPlan(number));
                List<Bill> bills = ApiClient.execute(apiClient.api().getBills(number));
                snapshot.bill = bills != null && !bills.isEmpty() ? bills.get(0) : null;
                snapshot.catalog = ApiClient.execute(apiClient.api().getPlans(number));
                try {
                    snapshot.change = ApiClient.execute(apiClient.api().getPlanChange(number));
                } catch (ApiException e) {
                    // 404: no change is waiting
                    if (e.getCode() != 404) {
                        throw e;
                    }
                }
            }
            return snapshot;
        }, this::show, error -> {
            view.setLoading(false);
            view.setRefreshing(false);
            if (error instanceof ApiException && ((ApiException) error).getCode() == 426) {
                // The update row shows with the next rebuild of the list.
                view.setAppUpdateRequired(true);
                view.showBalance(balanceStore.getBalance());
            }
        });
    }

    private void show(Snapshot snapshot) {
        Configuration configuration = sessionManager.getConfiguration();
        appConfig = new AppConfig(snapshot.look != null ? snapshot.look.getColor() : null);
        view.showAppConfig(appConfig);
        view.setAppUpdateRequired(false);
        AutoTopUpCombinedInfo autoTopUp = snapshot.autoTopUp != null && snapshot.balance != null
                ? AutoTopUpCombinedInfo.of(snapshot.autoTopUp, Configuration.getAutoTopUp(configuration), snapshot.balance)
                : null;
        view.showAutoTopUp(autoTopUp, snapshot.renewals, Configuration.getAutoRenewConfig(configuration).isEnabled());
        showBanners(configuration, snapshot.plan == null);
        Configuration.BannersConfig banners = configuration != null ? configuration.getBannersConfig() : null;
        if (snapshot.plan != null) {
            view.showPostPaid(snapshot.plan, snapshot.bill, summarize(snapshot, configuration), banners);
            view.showBoltons(boltonsOf(snapshot.plan, snapshot.catalog, configuration));
        } else {
            view.showPostPaid(null, null, null, banners);
            view.showBoltons(null);
        }
        view.showBalance(snapshot.balance);
        view.setLoading(false);
        view.setRefreshing(false);
    }

    /**
     * The move-to-post-paid banner (highlighted once) for pre-paid numbers and the
     * refer-a-friend banner, when the configuration has them.
     */
    private void showBanners(Configuration configuration, boolean prepaid) {
        Configuration.FirebaseImageFeatureConfig preToPost = Configuration.getPreToPostBannerConfig(configuration);
        Configuration.ImageConfig highlight = prepaid && preToPost.isEnabled() ? imageOf(configuration, preToPost) : null;
        view.showHighlightBanner(highlight, highlight != null && !prefs.getBoolean(KEY_HIGHLIGHT_SHOWN, false));
        Configuration.FirebaseImageFeatureConfig raf = Configuration.getRafBannerConfig(configuration);
        view.showClickBanner(raf.isEnabled() ? imageOf(configuration, raf) : null);
    }

    private static Configuration.ImageConfig imageOf(Configuration configuration,
                                                    Configuration.FirebaseImageFeatureConfig banner) {
        try {
            return Configuration.getImageConfigWithId(configuration, Integer.parseInt(banner.getFirebaseField()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The plan's name and data, whether it may be changed, and the days until the subscription
     * renews.
     */
    private PostPaidSummary summarize(Snapshot snapshot, Configuration configuration) {
        PostPaidPlan plan = snapshot.plan;
        Configuration.PostPayBundleManagementConfig management = Configuration.getPostPayBundleManagementConfig(configuration);
        boolean canChange = management.isEnabled() && management.getPlanChangeConfig() != null
                && management.getPlanChangeConfig().isEnabled();
        String description = plan.getData() > 0
                ? com.galvador.wallet.util.PriceFormatter.format(activity, plan.getData(), 0) : null;
        return new PostPaidSummary(plan.getName(), description, canChange, upgradeOf(snapshot.change, snapshot.catalog),
                Math.max(0, snapshot.balance.getSimOnly().getRenew()));
    }

    /**
     * The plan change waiting to take effect (as the plan screens read it): the new plan and the
     * months until it starts; null when none is waiting.
     */
    private static PostPaidUpgrade upgradeOf(PlanChangeStatus change, ProductCatalog catalog) {
        if (change == null || change.getStatusId() != PlanChangeStatus.STATUS_PENDING || change.getNewPlanId() == 0) {
            return null;
        }
        String title = String.valueOf(change.getNewPlanId());
        for (ProductCatalog.Plan plan : catalog != null && catalog.getPlans() != null
                ? catalog.getPlans() : Collections.<ProductCatalog.Plan>emptyList()) {
            if (plan.getId() == change.getNewPlanId()) {
                title = plan.getAmount() + " " + plan.getMeasureUnit();
            }
        }
        org.joda.time.LocalDate starts = org.joda.time.LocalDate.parse(change.getEffectiveDateOrNextMonth());
        org.joda.time.LocalDate today = org.joda.time.LocalDate.now();
        int months = (starts.getYear() - today.getYear()) * 12 + starts.getMonthOfYear() - today.getMonthOfYear();
        return new PostPaidUpgrade(title, Math.max(0, months), true);
    }

    /**
     * The bolt-ons of the subscribed plan in the catalogue, each on when the plan has it active;
     * null when the configuration offers no bolt-ons.
     */
    private List<Bolton> boltonsOf(PostPaidPlan plan, ProductCatalog catalog, Configuration configuration) {
        Configuration.PostPayBundleManagementConfig management = Configuration.getPostPayBundleManagementConfig(configuration);
        if (!management.isEnabled() || management.getBoltonsConfig() == null || !management.getBoltonsConfig().isEnabled()
                || catalog == null) {
            return null;
        }
        return com.galvador.wallet.ui.payment.bundleExtras.BundleExtrasPresenter.boltonsOf(activity, plan, catalog);
    }

    /**
     * A purchase made from the tab came back: paid means the number's data changed. A payment
     * method added for a bolt-on lets the bolt-on's change go through.
     */
    public void onCheckoutResult(int requestCode, boolean success) {
        Runnable bolton = requestCode == REQUEST_PAY_DUE ? pendingBolton : null;
        pendingBolton = null;
        if (bolton != null && success) {
            bolton.run();
        } else if (success || bolton != null) {
            // back without a payment method, the switch shows what the backend has
            refresh();
        }
    }

    public void onPromoPrimaryAction() {
        navigator.openLinkSim(activity, null);
    }

    /**
     * No SIM yet: the carrier's page to order one.
     */
    public void onPromoSecondaryAction() {
        openUrl(links().getOrderSim());
    }

    public void verifySim() {
        navigator.openVerifyPhoneRequest(activity, configStore.getPhoneNumber(), Navigator.REQUEST_VERIFY_PHONE);
    }

    public void delinkSim() {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        if (msisdn != null) {
            navigator.openDelinkSim(activity, msisdn);
        }
    }

    public void informSupport() {
        navigator.openContactUs(activity);
    }

    /**
     * The highlight of the move-to-post-paid banner shows once.
     */
    public void onHighlightAltAction() {
        prefs.edit().putBoolean(KEY_HIGHLIGHT_SHOWN, true).apply();
    }

    public void onHighlightNeutral() {
        openPreToPost();
    }

    public void onHighlightConfirm() {
        openPreToPost();
    }

    public void onHighlightCancel() {
        prefs.edit().putBoolean(KEY_HIGHLIGHT_SHOWN, true).apply();
    }

    public void onHighlightBannerClicked(int id) {
        openPreToPost();
    }

    public void onClickableBannerClicked(int id) {
        openUrl(Configuration.getRafBannerConfig(sessionManager.getConfiguration()).getUrl());
    }

    private void openPreToPost() {
        openUrl(Configuration.getPreToPostBannerConfig(sessionManager.getConfiguration()).getUrl());
    }

    /**
     * This version may no longer link numbers: the store page, and the app closes.
     */
    public void onSimLinkDisabledUpdate() {
        updateApp();
        view.finishActivity();
    }

    public void onSimLinkDisabledSignOut() {
        background(() -> {
            sessionManager.logOut();
            return Boolean.TRUE;
        }, done -> navigator.open(activity, Navigator.LOGIN, MainPresenter.REQUEST_LOGIN),
                error -> navigator.open(activity, Navigator.LOGIN, MainPresenter.REQUEST_LOGIN));
    }

    /**
     * The charges of the history, filtered by the section's bundle type (1 calls, 2 messages,
     * 3 data); any other type shows them all.
     */
    public void openHistory(int type) {
        navigator.open(activity, type >= 1 && type <= 3 ? "history?filter=" + type : "history", -1);
    }

    public void openBills() {
        navigator.open(activity, "history?tab=bills", -1);
    }

    public void openBannerUrl(String url) {
        openUrl(url);
    }

    public void enableBolton(long boltonId) {
        setBolton(boltonId, BoltonStatusRequest.STATUS_ACTIVE);
    }

    public void disableBolton(long boltonId) {
        setBolton(boltonId, BoltonStatusRequest.STATUS_PENDING_END);
    }

    private void setBolton(long boltonId, int status) {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        if (msisdn == null) {
            return;
        }
        view.setPlanLoading(true);
        background(() -> {
            ApiClient.execute(apiClient.api().setBoltonStatus(String.valueOf(msisdn.getMsisdn()),
                    new BoltonStatusRequest(boltonId, status)));
            return Boolean.TRUE;
        }, done -> {
            view.setPlanLoading(false);
            loadData();
        }, error -> {
            view.setPlanLoading(false);
            if (error instanceof ApiException && ((ApiException) error).getCode() == 402) {
                // A payment method is needed first: the change is made once one is there.
                pendingBolton = () -> setBolton(boltonId, status);
                fragment.startActivityForResult(navigator.intentFor(Navigator.PAYMENT_METHODS), REQUEST_PAY_DUE);
                return;
            }
            // The switches go back to what the backend has.
            loadData();
        });
    }

    public void payDuePayments() {
        fragment.startActivityForResult(navigator.intentFor(Navigator.PAYMENT_METHODS), REQUEST_PAY_DUE);
    }

    public void openExtras() {
        navigator.open(activity, Navigator.BUNDLE_EXTRAS, -1);
    }

    public void updateApp() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public void changePlan() {
        navigator.open(activity, Navigator.PLAN_UPGRADE, -1);
    }

    public void cancelUpgrade() {
        navigator.open(activity, Navigator.PLAN_UPGRADE, -1);
    }

    public void openPostPaidPlan() {
        navigator.open(activity, Navigator.PLAN_UPGRADE, -1);
    }

    /**
     * Extra data is bought on the data tab of add credit; the purchase comes back to the tab
     * (onCheckoutResult).
     */
    public void buyMore(int type) {
        fragment.startActivityForResult(navigator.intentFor(Navigator.ADD_CREDIT + "?tab=data&source=mobile"), REQUEST_BUY_MORE);
    }

    /**
     * Only data can be bought on top of a bundle, and only when purchases are on.
     */
    public boolean isBuyMoreAvailable(int type) {
        Configuration configuration = sessionManager.getConfiguration();
        return type == 3 && (configuration == null || configuration.getPaymentConfig() == null
                || configuration.getPaymentConfig().isEnabled());
    }

    public void redeemFreeTransfer() {
        openUrl(links().getRedeemTransfer());
    }

    public void buyPlan() {
        fragment.startActivityForResult(navigator.intentFor(Navigator.ADD_CREDIT + "?source=mobile"), REQUEST_BUY_PLAN);
    }

    private Configuration.LinksConfig links() {
        Locale locale = activity.getResources().getConfiguration().locale;
        return Configuration.getLinksConfig(sessionManager.getConfiguration(),
                locale.getCountry().toLowerCase(Locale.ROOT), locale.getLanguage());
    }

    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            navigator.openUrl(activity, url);
        }
    }

    private <T> void background(Callable<T> work, Consumer<T> onResult, Consumer<Exception> onError) {
        Pending.start(() -> {
            try {
                T result = work.call();
                mainHandler.post(() -> {
                    if (!destroyed) {
                        onResult.accept(result);
                    }
                });
            } catch (Exception e) {
                log.warn("Loading failed: " + e);
                mainHandler.post(() -> {
                    if (!destroyed) {
                        onError.accept(e);
                    }
                });
            }
            return null;
        });
    }
}
