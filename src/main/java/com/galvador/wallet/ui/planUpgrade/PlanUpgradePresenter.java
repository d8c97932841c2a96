/*
 * Drives the plan change screen. start loads the current plan, the catalogue, eligibility and any
 * pending change on a background task through ProfileRepository.execute, then keeps two picks:
 * planIndex over the distinct data amounts and durationIndex over the plans of that amount. render
 * rebuilds the whole view from these fields; each pick changes an index and renders again. The
 * action and cancel buttons start confirmation activities from the fragment, whose answers come
 * back to onUpgradeDialogResult and onCancelDialogResult, which call the API and set or clear
 * pendingChange. detachView makes every later callback return early.
 */
package com.galvador.wallet.ui.planUpgrade;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PlanChangeEligibilityResult;
import com.galvador.wallet.api.model.PlanChangeRequestData;
import com.galvador.wallet.api.model.PlanChangeStatus;
import com.galvador.wallet.api.model.PostPaidPlan;
import com.galvador.wallet.api.model.ProductCatalog;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.ui.planConfigurator.model.ConfiguratorPlan;
import com.galvador.wallet.ui.planUpgrade.model.PlanUpgradeState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import hb.TokenRepository;
import lj.ProfileRepository;
import ua.MoneyFormatter;
import yb.ConfigStore;
import zb.Navigator;

/**
 * Changes the plan of a post-paid number: the catalogue's data plans and durations, the current
 * plan picked first. A different plan can be asked for once confirmed; the change then waits for
 * the next billing period and can be cancelled (confirmed too) until then.
 */
public class PlanUpgradePresenter {

    /**
     * Action id handed to the error view with the retry button; onErrorActionClicked matches it to
     * reload.
     */
    static final String ACTION_RETRY = "retry";
    /**
     * Request kinds given to the confirmation intent, one for asking for a change and one for
     * cancelling it.
     */
    static final int CONFIRM_CHANGE_PLAN = 0;
    static final int CONFIRM_CANCEL_CHANGE = 1;

    private final PlanUpgradeView view;
    private final Fragment fragment;
    private final ApiClient apiClient;
    private final ConfigStore configStore;
    private final TokenRepository tokenRepository;
    private final Navigator navigator;
    private final Activity activity;

    private PostPaidPlan currentPlan;
    /**
     * Null until a load succeeds; most user actions and render return early while it is null.
     */
    private List<ProductCatalog.Plan> catalogue;
    /**
     * Non-null only while a change waits for the next period; it locks both sections and swaps the
     * action for the cancel button.
     */
    private PlanChangeStatus pendingChange;
    /**
     * Index into dataOptions(); -1 means nothing is picked yet and normalize fills it in.
     */
    private int planIndex = -1;
    /**
     * Index into durationsOf() of the picked data amount; -1 as for planIndex.
     */
    private int durationIndex = -1;
    /**
     * True while render hands lists to the view, so selection callbacks the view raises while
     * showing them are ignored instead of re-rendering.
     */
    private boolean rendering;
    private boolean detached;

    /** What the screen loads at the start. */
    private static class Loaded {
        PostPaidPlan plan;
        ProductCatalog catalogue;
        boolean eligible;
        PlanChangeStatus pending;
    }

    @Inject
    public PlanUpgradePresenter(PlanUpgradeView view, Fragment fragment, ApiClient apiClient, ConfigStore configStore,
                                TokenRepository tokenRepository, Navigator navigator, Activity activity) {
        this.view = view;
        this.fragment = fragment;
        this.apiClient = apiClient;
        this.configStore = configStore;
        this.tokenRepository = tokenRepository;
        this.navigator = navigator;
        this.activity = activity;
    }

    /**
     * The selected number as a decimal string, or null when no number is selected.
     */
    private String number() {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        return msisdn != null ? String.valueOf(msisdn.getMsisdn()) : null;
    }

    public void start(PlanUpgradeState state) {
        detached = false;
        // Restored picks are kept as given; normalize checks their range only once the catalogue
        // has loaded.
        planIndex = state != null ? state.getPlanIndex() : -1;
        durationIndex = state != null ? state.getDurationIndex() : -1;
        String number = number();
        view.showProgress(true);
        // Without a number no request is made and the retry error is shown.
        if (number == null) {
            showLoadError();
            return;
        }
        ProfileRepository.execute(() -> {
            Loaded loaded = new Loaded();
            // The four requests run one after another on the background task; the results are
            // collected in a Loaded and handed over whole.
            loaded.plan = ApiClient.execute(apiClient.api().getPlan(number));
            loaded.catalogue = ApiClient.execute(apiClient.api().getPlans(number));
            PlanChangeEligibilityResult eligibility = ApiClient.execute(apiClient.api().getPlanChangeEligibility(number));
            // A missing eligibility answer counts as not eligible.
            loaded.eligible = eligibility != null && eligibility.isEligible();
            try {
                loaded.pending = ApiClient.execute(apiClient.api().getPlanChange(number));
            } catch (ApiException e) {
                // A 404 is taken as no change asked for, leaving pending null; any other error
                // code is rethrown.
                if (e.getCode() != 404) {
                    throw e;
                }
            }
            return loaded;
        }, new ProfileRepository.Callback<Loaded>() {
            @Override
            public void onSuccess(Loaded loaded) {
                // Results arriving after detachView are dropped, so a view that is gone is never
                // touched.
                if (detached) {
                    return;
                }
                view.showProgress(false);
                // Not eligible shows a fixed error with no retry action.
                if (!loaded.eligible) {
                    view.showErrorResources(R.string.plan_upgrade_not_eligible_title, R.string.plan_upgrade_not_eligible_message);
                    view.showError();
                    return;
                }
                currentPlan = loaded.plan;
                // A missing catalogue or plan list becomes empty, which ends in the retry error
                // below.
                catalogue = loaded.catalogue != null && loaded.catalogue.getPlans() != null
                        ? loaded.catalogue.getPlans() : new ArrayList<>();
                // A status that is not pending, or that names no new plan, is treated as no
                // change, leaving the sections open.
                pendingChange = isPending(loaded.pending) ? loaded.pending : null;
                if (catalogue.isEmpty()) {
                    showLoadError();
                    return;
                }
                // normalize must run first, because render and selectedPlan index the lists with
                // planIndex and durationIndex.
                normalize();
                view.setSelectorColor(R.color.primary);
                render();
                view.showContent();
            }

            @Override
            public void onError(Exception error) {
                if (!detached) {
                    showLoadError();
                }
            }
        });
    }

    private static boolean isPending(PlanChangeStatus status) {
        // A new plan id of 0 counts as no target plan.
        return status != null && status.getStatusId() == PlanChangeStatus.STATUS_PENDING && status.getNewPlanId() != 0;
    }

    private void showLoadError() {
        view.showProgress(false);
        // The retry tap comes back through onErrorActionClicked with ACTION_RETRY.
        view.showErrorWithAction(activity.getString(R.string.error_general_message), activity.getString(R.string.plan_upgrade_retry),
                ACTION_RETRY);
        view.showError();
    }

    public void detachView() {
        // Only sets the flag; requests already running still finish, and their callbacks then
        // return early.
        detached = true;
    }

    public PlanUpgradeState getState() {
        // Only the two indices are saved; everything else is loaded again by start.
        return new PlanUpgradeState(planIndex, durationIndex);
    }

    // The catalogue

    private static String dataKey(ProductCatalog.Plan plan) {
        // Amount and unit joined by a space, a missing part becoming empty; for example amount 10
        // and unit GB give "10 GB". Plans with equal keys form one data option.
        return (plan.getAmount() != null ? plan.getAmount() : "") + " " + (plan.getMeasureUnit() != null ? plan.getMeasureUnit() : "");
    }

    private List<String> dataOptions() {
        // Distinct keys in the catalogue's order of first appearance; for example plans 10 GB/12
        // months, 20 GB/12 months and 10 GB/24 months give ["10 GB", "20 GB"].
        List<String> options = new ArrayList<>();
        for (ProductCatalog.Plan plan : catalogue) {
            if (!options.contains(dataKey(plan))) {
                options.add(dataKey(plan));
            }
        }
        return options;
    }

    /** The plans of the chosen data amount, one per duration. */
    private List<ProductCatalog.Plan> durationsOf(String data) {
        // Kept in catalogue order, so a position here is a durationIndex; in the example above "10
        // GB" gives the 12 and 24 month plans.
        List<ProductCatalog.Plan> plans = new ArrayList<>();
        for (ProductCatalog.Plan plan : catalogue) {
            if (dataKey(plan).equals(data)) {
                plans.add(plan);
            }
        }
        return plans;
    }

    /**
     * Returns the first plan with that id, or null when the catalogue does not offer it.
     */
    private ProductCatalog.Plan planById(long id) {
        for (ProductCatalog.Plan plan : catalogue) {
            if (plan.getId() == id) {
                return plan;
            }
        }
        return null;
    }

    /**
     * Picks the current plan where nothing (valid) is picked yet.
     */
    private void normalize() {
        // Only an index that is unset or out of range is replaced, so a valid restored pick is
        // kept.
        List<String> data = dataOptions();
        ProductCatalog.Plan current = currentPlan != null ? planById(currentPlan.getPlanId()) : null;
        if (planIndex < 0 || planIndex >= data.size()) {
            // current was found in the catalogue, so its key is among the data options and indexOf
            // cannot return -1; without a current plan in the catalogue the first option is taken.
            planIndex = current != null ? data.indexOf(dataKey(current)) : 0;
        }
        // data is never empty here, because start stops on an empty catalogue before calling
        // normalize.
        List<ProductCatalog.Plan> durations = durationsOf(data.get(planIndex));
        if (durationIndex < 0 || durationIndex >= durations.size()) {
            // The current plan is taken only if it has this data amount; for example with current
            // 10 GB/24 months and 20 GB picked, the first 20 GB plan is taken.
            durationIndex = current != null && durations.contains(current) ? durations.indexOf(current) : 0;
        }
    }

    private ProductCatalog.Plan selectedPlan() {
        // Assumes normalize has kept both indices in range for the loaded catalogue.
        return durationsOf(dataOptions().get(planIndex)).get(durationIndex);
    }

    private boolean isCurrent(ProductCatalog.Plan plan) {
        return currentPlan != null && plan.getId() == currentPlan.getPlanId();
    }

    private String price(int amount) {
        // The symbol and the decimal count come from the current plan when it has them (decimals
        // only when above 0), else from the currency resource and 2.
        String symbol = currentPlan != null && currentPlan.getSymbol() != null ? currentPlan.getSymbol()
                : activity.getString(R.string.plan_currency_symbol);
        return MoneyFormatter.format(activity, amount, currentPlan != null && currentPlan.getDecimals() > 0 ? currentPlan.getDecimals() : 2,
                symbol);
    }

    private void render() {
        // Does nothing before a load or after detachView.
        if (catalogue == null || detached) {
            return;
        }
        rendering = true;
        try {
            String suffix = activity.getString(R.string.plan_price_suffix);
            List<String> data = dataOptions();
            List<ConfiguratorPlan> plans = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Each data option's card shows the price of its first plan in catalogue order.
                ProductCatalog.Plan first = durationsOf(data.get(i)).get(0);
                boolean current = false;
                for (ProductCatalog.Plan plan : durationsOf(data.get(i))) {
                    // An option is marked current when any of its durations is the current plan.
                    current |= isCurrent(plan);
                }
                plans.add(new ConfiguratorPlan(i, data.get(i), price(first.getPrice()), suffix, null, false, true, current));
            }
            view.showPlans(plans, planIndex);

            List<ConfiguratorPlan> durations = new ArrayList<>();
            List<ProductCatalog.Plan> offered = durationsOf(data.get(planIndex));
            for (int i = 0; i < offered.size(); i++) {
                ProductCatalog.Plan plan = offered.get(i);
                // The month count is both the plural's quantity and its format argument.
                durations.add(new ConfiguratorPlan(i, activity.getResources().getQuantityString(R.plurals.plan_duration_months,
                        plan.getDuration(), plan.getDuration()), price(plan.getPrice()), suffix, null, false, true, isCurrent(plan)));
            }
            view.showDurations(durations, durationIndex, false);

            // A pending change locks both sections and offers cancelling instead of the action
            // button.
            boolean changing = pendingChange != null;
            view.setPlansSectionEnabled(!changing);
            view.setDurationsSectionEnabled(!changing);
            view.setSectionsClickable(!changing);
            if (changing) {
                ProductCatalog.Plan next = planById(pendingChange.getNewPlanId());
                // The target is named by its data key, or by its raw id when the catalogue does
                // not have it.
                view.showFooterTitle(activity.getString(R.string.plan_upgrade_pending_title,
                        next != null ? dataKey(next) : String.valueOf(pendingChange.getNewPlanId()),
                        pendingChange.getEffectiveDateOrNextMonth()));
                view.showFooterDescription(null);
                view.setActionButtonVisible(false);
                view.setCancelUpgradeVisible(true);
            } else {
                ProductCatalog.Plan selected = selectedPlan();
                view.showFooterTitle(activity.getString(R.string.plan_upgrade_footer_title, dataKey(selected),
                        price(selected.getPrice())));
                view.showFooterDescription(activity.getString(isCurrent(selected)
                        ? R.string.plan_upgrade_current_plan : R.string.plan_upgrade_next_period));
                // The current plan can't be asked for again, so the action button is hidden for
                // it.
                view.setActionButtonVisible(!isCurrent(selected));
                view.setCancelUpgradeVisible(false);
            }
        } finally {
            rendering = false;
        }
    }

    // What the user does

    public void onPlanSelected(int position) {
        // Ignored while rendering, before a load, while a change is pending, for the position
        // already picked, or when out of range.
        if (rendering || catalogue == null || pendingChange != null || position == planIndex
                || position < 0 || position >= dataOptions().size()) {
            return;
        }
        planIndex = position;
        // The duration is reset, so normalize picks the current plan's duration under the new
        // amount, or else the first one.
        durationIndex = -1;
        normalize();
        render();
    }

    public void onDurationSelected(int position) {
        if (rendering || catalogue == null || pendingChange != null || position == durationIndex
                || position < 0 || position >= durationsOf(dataOptions().get(planIndex)).size()) {
            return;
        }
        durationIndex = position;
        render();
    }

    /**
     * Asks to confirm the change to the chosen plan; the answer comes to onUpgradeDialogResult.
     */
    public void onActionClicked(int requestCode) {
        // No confirmation for the current plan or while a change is pending.
        if (catalogue == null || pendingChange != null || isCurrent(selectedPlan())) {
            return;
        }
        // Started from the fragment with the caller's request code, so the result comes back
        // there; country() decides the consent texts.
        fragment.startActivityForResult(navigator.bundleManagementConfirmationIntent(CONFIRM_CHANGE_PLAN, country()), requestCode);
    }

    public void onCancelUpgradeClicked(int requestCode) {
        if (pendingChange == null) {
            return;
        }
        fragment.startActivityForResult(navigator.bundleManagementConfirmationIntent(CONFIRM_CANCEL_CHANGE, country()), requestCode);
    }

    public void onUpgradeDialogResult(boolean confirmed) {
        // currentPlan supplies the old plan id of the request, so nothing is sent without it.
        if (!confirmed || catalogue == null || currentPlan == null) {
            return;
        }
        String number = number();
        // The request takes whatever is picked when the confirmation returns.
        PlanChangeRequestData request = new PlanChangeRequestData(currentPlan.getPlanId(), selectedPlan().getId());
        view.setLoadingDialogVisible(true);
        ProfileRepository.execute(() -> ApiClient.execute(apiClient.api().changePlan(number, request)),
                new ProfileRepository.Callback<PlanChangeStatus>() {
                    @Override
                    public void onSuccess(PlanChangeStatus status) {
                        if (detached) {
                            return;
                        }
                        view.setLoadingDialogVisible(false);
                        // When the answer names no new plan, a pending status is built locally
                        // from the request and the number, with id 0 and no effective date, so the
                        // screen still locks.
                        pendingChange = status != null && status.getNewPlanId() != 0 ? status
                                : new PlanChangeStatus(0, Long.parseLong(number), request.getOldPlanId(), request.getNewPlanId(),
                                PlanChangeStatus.STATUS_PENDING, null);
                        render();
                    }

                    @Override
                    public void onError(Exception error) {
                        if (!detached) {
                            view.setLoadingDialogVisible(false);
                            // Failures show the retry error, whose retry reloads everything
                            // through start.
                            showLoadError();
                        }
                    }
                });
    }

    public void onCancelDialogResult(boolean confirmed) {
        if (!confirmed || pendingChange == null) {
            return;
        }
        String number = number();
        view.setLoadingDialogVisible(true);
        ProfileRepository.execute(() -> ApiClient.execute(apiClient.api().cancelPlanChange(number)),
                new ProfileRepository.Callback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (detached) {
                            return;
                        }
                        view.setLoadingDialogVisible(false);
                        // Clearing the change unlocks the sections; the picks stay as they were.
                        pendingChange = null;
                        render();
                    }

                    @Override
                    public void onError(Exception error) {
                        if (!detached) {
                            view.setLoadingDialogVisible(false);
                            showLoadError();
                        }
                    }
                });
    }

    public void onErrorActionClicked(String actionId) {
        if (ACTION_RETRY.equals(actionId)) {
            // Retrying passes the current picks, so they survive the reload.
            start(getState());
        }
    }

    public void onPlansTitleClicked() {
        openInfo(R.string.plan_section_data);
    }

    public void onDurationsTitleClicked() {
        openInfo(R.string.plan_section_duration);
    }

    /**
     * Both section titles show the selected plan's description under the section's title; nothing
     * opens before a load or when the description is empty.
     */
    private void openInfo(int titleRes) {
        if (catalogue == null) {
            return;
        }
        String description = selectedPlan().getDescription();
        if (!TextUtils.isEmpty(description)) {
            navigator.openInfoData(activity, activity.getString(titleRes), description);
        }
    }

    /**
     * The country of the customer's address, else of the phone's settings; "DE" gets the German
     * consent texts.
     */
    private String country() {
        Profile profile = tokenRepository.getProfile();
        if (profile != null && profile.getAddress() != null && !TextUtils.isEmpty(profile.getAddress().getCountry())) {
            return profile.getAddress().getCountry();
        }
        return activity.getResources().getConfiguration().getLocales().get(0).getCountry();
    }
}
