/*
 * Loads the selected number's plan catalogue off the main thread and derives three ordered option
 * lists from it: distinct data amounts, calls options and durations. The chosen plan is held as
 * three indexes into those lists plus a set of bolt-on ids. Each user handler validates the
 * position, moves an index, calls normalize to pull the later choices back onto a combination the
 * catalogue offers, and renders again. A rendering flag stops view callbacks fired during render
 * from feeding back, and detach makes pending callbacks drop their results. State is saved through
 * getState and restore, and a refused catalogue is mapped by its error code to a specific error
 * screen.
 */
package com.galvador.wallet.ui.planConfigurator;

import android.app.Activity;
import android.text.TextUtils;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.DelinkCheck;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.ProductCatalog;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.ui.planConfigurator.model.Bolton;
import com.galvador.wallet.ui.planConfigurator.model.ConfiguratorPlan;
import com.galvador.wallet.ui.planConfigurator.model.PlanConfiguratorState;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import bc.MigrationPayment;
import config.ConfigurationManager;
import hb.TokenRepository;
import lj.ProfileRepository;
import ua.MoneyFormatter;
import yb.ConfigStore;
import zb.Navigator;

/**
 * Builds a post-paid plan from the catalogue of the selected number: a data amount, a calls option
 * and a duration pick one plan, whose bolt-ons can be switched on. The total, the activation fee
 * and a promotion follow the choice; "switch" starts the move to post-paid with it. A catalogue the
 * backend refuses shows why: the e-mail address is in use, or other SIM cards are linked.
 */
public class PlanConfiguratorPresenter {

    /**
     * Compared with the "code" field, or else the "errorCode" field, of the error body in
     * onCatalogueRefused.
     */
    static final String ERROR_EMAIL_IN_USE = "email_in_use";
    static final String ERROR_DELINK_REQUIRED = "delink_required";

    private final PlanConfiguratorView view;
    private final ApiClient apiClient;
    private final ConfigStore configStore;
    private final ConfigurationManager configurationManager;
    private final SessionManager sessionManager;
    private final TokenRepository tokenRepository;
    private final Navigator navigator;
    private final Activity activity;

    /**
     * Stays null until the first catalogue arrives; the handlers check it before touching any
     * index.
     */
    private List<ProductCatalog.Plan> catalogue;
    /**
     * Waits here until the catalogue is in, then applyState copies it into the indexes.
     */
    private PlanConfiguratorState state = PlanConfiguratorState.DEFAULT_STATE;
    /**
     * The three indexes point into dataOptions, callsOptions and durationOptions; they are -1
     * until applyState, and normalize brings each into range.
     */
    private int planIndex = -1;
    private int callsIndex = -1;
    private int durationIndex = -1;
    /**
     * The insertion order is kept, so getState and MigrationPayment list the bolt-ons in the order
     * they were switched on; the same id can't be held twice.
     */
    private final Set<Long> boltonIds = new LinkedHashSet<>();
    /**
     * True while render runs, so selection events the view fires while its tabs are being set are
     * ignored.
     */
    private boolean rendering;
    private boolean detached;

    @Inject
    public PlanConfiguratorPresenter(PlanConfiguratorView view, ApiClient apiClient, ConfigStore configStore,
                                     ConfigurationManager configurationManager, SessionManager sessionManager,
                                     TokenRepository tokenRepository, Navigator navigator, Activity activity) {
        this.view = view;
        this.apiClient = apiClient;
        this.configStore = configStore;
        this.configurationManager = configurationManager;
        this.sessionManager = sessionManager;
        this.tokenRepository = tokenRepository;
        this.navigator = navigator;
        this.activity = activity;
    }

    public void start() {
        // Cleared here so that a presenter started again after detach accepts its new results.
        detached = false;
        MSISDN msisdn = configStore.getSelectedMsisdn();
        // The loading state is shown before the null check, so the missing-number path also hides
        // the progress through showGeneralError.
        view.showProgress(true);
        view.showPlansLoading();
        view.showCallsLoading();
        view.showDurationsLoading();
        if (msisdn == null) {
            showGeneralError();
            return;
        }
        String number = String.valueOf(msisdn.getMsisdn());
        ProfileRepository.execute(() -> ApiClient.execute(apiClient.api().getPlans(number)),
                new ProfileRepository.Callback<ProductCatalog>() {
                    @Override
                    public void onSuccess(ProductCatalog result) {
                        // A result that arrives after detach is dropped, so a view that has gone
                        // is never updated.
                        if (detached) {
                            return;
                        }
                        // A null result and a null plan list are treated like an empty catalogue;
                        // all three end in the general error.
                        catalogue = result != null && result.getPlans() != null ? result.getPlans() : new ArrayList<>();
                        if (catalogue.isEmpty()) {
                            showGeneralError();
                            return;
                        }
                        // Must come before render, because render and selectedPlan index the
                        // option lists and would throw with the indexes still at -1.
                        applyState();
                        // The about-SIM-only entry is shown only when the post-pay migration
                        // config has that entry and it is enabled.
                        if (Configuration.getPostPayMigrationConfig(configurationManager.getConfiguration()).getMoreAboutSimOnly() != null
                                && Configuration.getPostPayMigrationConfig(configurationManager.getConfiguration()).getMoreAboutSimOnly().isEnabled()) {
                            view.showAboutSimOnly();
                        }
                        render();
                        view.showContent();
                        view.showProgress(false);
                    }

                    @Override
                    public void onError(Exception error) {
                        if (!detached) {
                            onCatalogueRefused(error, number);
                        }
                    }
                });
    }

    /**
     * The state saved before the screen was made again; applied once the catalogue is in.
     */
    public void restore(PlanConfiguratorState state) {
        // A null state falls back to the default one.
        this.state = state != null ? state : PlanConfiguratorState.DEFAULT_STATE;
        // Before the catalogue is in, the state is only stored and start's success callback
        // applies it; afterwards it takes effect at once.
        if (catalogue != null) {
            applyState();
            render();
        }
    }

    public void detach() {
        detached = true;
    }

    public PlanConfiguratorState getState() {
        // The bolt-on ids are copied, so later switches don't change a state already handed out.
        return new PlanConfiguratorState(planIndex, callsIndex, durationIndex, new ArrayList<>(boltonIds));
    }

    private void applyState() {
        planIndex = state.getPlanIndex();
        callsIndex = state.getCallsIndex();
        durationIndex = state.getDurationIndex();
        boltonIds.clear();
        boltonIds.addAll(state.getBoltonIds());
        // The restored indexes may not fit the catalogue as it is now, and normalize repairs them.
        normalize();
    }

    // The three choices

    private static String dataKey(ProductCatalog.Plan plan) {
        // A plan with amount 10 and unit "GB" gives "10 GB"; missing parts become empty, so a plan
        // with neither field gives " ". Plans with equal keys share one data tab.
        return (plan.getAmount() != null ? plan.getAmount() : "") + " " + (plan.getMeasureUnit() != null ? plan.getMeasureUnit() : "");
    }

    private static int calls(ProductCatalog.Plan plan) {
        // A missing calls value counts as 0, so such plans join those offering 0 calls and get the
        // no-calls title.
        return plan.getIntCalls() != null ? plan.getIntCalls() : 0;
    }

    private List<String> dataOptions() {
        // Each option list keeps the first appearance of a value in catalogue order, so the
        // indexes depend on the order the backend returns.
        List<String> options = new ArrayList<>();
        for (ProductCatalog.Plan plan : catalogue) {
            if (!options.contains(dataKey(plan))) {
                options.add(dataKey(plan));
            }
        }
        return options;
    }

    private List<Integer> callsOptions() {
        List<Integer> options = new ArrayList<>();
        for (ProductCatalog.Plan plan : catalogue) {
            if (!options.contains(calls(plan))) {
                options.add(calls(plan));
            }
        }
        return options;
    }

    private List<Integer> durationOptions() {
        List<Integer> options = new ArrayList<>();
        for (ProductCatalog.Plan plan : catalogue) {
            if (!options.contains(plan.getDuration())) {
                options.add(plan.getDuration());
            }
        }
        return options;
    }

    /** The plans of the chosen data amount (and calls option, and duration, when given). */
    private List<ProductCatalog.Plan> matching(String data, Integer calls, Integer duration) {
        List<ProductCatalog.Plan> plans = new ArrayList<>();
        for (ProductCatalog.Plan plan : catalogue) {
            // The data amount must always match, while a null calls option or duration matches any
            // plan.
            if (dataKey(plan).equals(data) && (calls == null || calls(plan) == calls)
                    && (duration == null || plan.getDuration() == duration)) {
                plans.add(plan);
            }
        }
        return plans;
    }

    private static ProductCatalog.Plan cheapest(List<ProductCatalog.Plan> plans) {
        ProductCatalog.Plan cheapest = null;
        for (ProductCatalog.Plan plan : plans) {
            // The strict comparison keeps the first of equally priced plans; an empty list gives
            // null, which render's calls loop uses to lock a tab.
            if (cheapest == null || plan.getPrice() < cheapest.getPrice()) {
                cheapest = plan;
            }
        }
        return cheapest;
    }

    /**
     * Keeps each choice on one that exists with the choices before it: the first data amount, then
     * the first calls option and duration offered with it.
     */
    private void normalize() {
        List<String> data = dataOptions();
        // The catalogue is never empty by the time this runs, so index 0 always exists.
        if (planIndex < 0 || planIndex >= data.size()) {
            planIndex = 0;
        }
        List<Integer> calls = callsOptions();
        // With the catalogue [10 GB/0 calls/12 months, 10 GB/100/24, 20 GB/100/12], calls options
        // are [0, 100]; picking 20 GB with callsIndex 0 finds no 20 GB plan with 0 calls, so
        // callsIndex becomes the index of the first 20 GB plan's calls, 100, which is 1.
        if (callsIndex < 0 || callsIndex >= calls.size()
                || matching(data.get(planIndex), calls.get(callsIndex), null).isEmpty()) {
            // get(0) can't fail, because every data key came from a catalogue plan.
            callsIndex = calls.indexOf(calls(matching(data.get(planIndex), null, null).get(0)));
        }
        List<Integer> durations = durationOptions();
        if (durationIndex < 0 || durationIndex >= durations.size()
                || matching(data.get(planIndex), calls.get(callsIndex), durations.get(durationIndex)).isEmpty()) {
            // Continuing the example, 20 GB with 100 calls and durationIndex 0 (12 months) matches
            // a plan, so the duration is kept; with index 1 (24 months) it would fall back to 12.
            durationIndex = durations.indexOf(matching(data.get(planIndex), calls.get(callsIndex), null).get(0).getDuration());
        }
        ProductCatalog.Plan plan = selectedPlan();
        // bolt-ons of another plan don't come along
        Set<Long> offered = new LinkedHashSet<>();
        if (plan.getBoltons() != null) {
            for (ProductCatalog.Bolton bolton : plan.getBoltons()) {
                offered.add(bolton.getId());
            }
        }
        // With no bolt-ons on the new plan, every switched-on id is dropped.
        boltonIds.retainAll(offered);
    }

    private ProductCatalog.Plan selectedPlan() {
        // normalize guarantees at least one match; when several plans share all three values, the
        // first in catalogue order is used.
        return matching(dataOptions().get(planIndex), callsOptions().get(callsIndex), durationOptions().get(durationIndex)).get(0);
    }

    // What the view shows

    private String price(int amount) {
        return MoneyFormatter.format(activity, amount, 2, activity.getString(R.string.plan_currency_symbol));
    }

    private String callsTitle(int calls) {
        // Zero calls gets the "none" text, and any other count goes into the minutes text.
        return calls > 0 ? activity.getString(R.string.plan_calls_minutes, calls) : activity.getString(R.string.plan_calls_none);
    }

    private String durationTitle(int months) {
        // The plural form is picked by the number of months.
        return activity.getResources().getQuantityString(R.plurals.plan_duration_months, months, months);
    }

    private void render() {
        // Nothing is drawn before the catalogue is in or after detach.
        if (catalogue == null || detached) {
            return;
        }
        // The finally block clears the flag even when rendering throws, so the handlers don't stay
        // blocked.
        rendering = true;
        try {
            String suffix = activity.getString(R.string.plan_price_suffix);
            List<String> data = dataOptions();
            List<ConfiguratorPlan> plans = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Each data tab shows the price of the cheapest plan with that amount, whatever
                // its calls and duration; its id is its index.
                ProductCatalog.Plan plan = cheapest(matching(data.get(i), null, null));
                plans.add(new ConfiguratorPlan(i, data.get(i), price(plan.getPrice()), suffix, summaryOf(plan), false, true, false));
            }
            view.showPlans(plans, planIndex);

            List<Integer> callsOptions = callsOptions();
            List<ConfiguratorPlan> calls = new ArrayList<>();
            for (int i = 0; i < callsOptions.size(); i++) {
                // The calls tab price comes from the cheapest plan with the chosen data amount and
                // that calls option, over all durations.
                ProductCatalog.Plan plan = cheapest(matching(data.get(planIndex), callsOptions.get(i), null));
                // a calls option that doesn't come with the data amount can't be picked
                calls.add(new ConfiguratorPlan(i, callsTitle(callsOptions.get(i)), plan != null ? price(plan.getPrice()) : "",
                        plan != null ? suffix : null, null, plan == null, true, false));
            }
            ProductCatalog.Plan selected = selectedPlan();
            List<Bolton> dataBoltons = new ArrayList<>();
            List<Bolton> callsBoltons = new ArrayList<>();
            if (selected.getBoltons() != null) {
                for (ProductCatalog.Bolton bolton : selected.getBoltons()) {
                    Bolton item = new Bolton(bolton.getId(), bolton.getTitle(), bolton.getDescription(), price(bolton.getPrice()),
                            suffix, true, boltonIds.contains(bolton.getId()));
                    // Calls and voice-SMS bolt-ons go to the calls section; any other type, a null
                    // one included, goes to the data section.
                    if (ProductCatalog.Bolton.TYPE_CALLS.equals(bolton.getBoltonType())
                            || ProductCatalog.Bolton.TYPE_VOICE_SMS.equals(bolton.getBoltonType())) {
                        callsBoltons.add(item);
                    } else {
                        dataBoltons.add(item);
                    }
                }
            }
            view.showNullPrice(activity.getString(R.string.plan_calls_included));
            view.showCalls(calls, callsIndex, true);
            view.setPlansBoltons(dataBoltons);
            view.setCallsBoltons(callsBoltons);

            // Duration tabs are built after the calls choice, because their prices and locks
            // depend on the chosen data amount and calls option.
            List<Integer> durationOptions = durationOptions();
            List<ConfiguratorPlan> durations = new ArrayList<>();
            for (int i = 0; i < durationOptions.size(); i++) {
                List<ProductCatalog.Plan> offered = matching(data.get(planIndex), callsOptions.get(callsIndex), durationOptions.get(i));
                // The price is that of the first matching plan, not the cheapest; with no match
                // the tab is locked and has no price.
                durations.add(new ConfiguratorPlan(i, durationTitle(durationOptions.get(i)),
                        offered.isEmpty() ? "" : price(offered.get(0).getPrice()), offered.isEmpty() ? null : suffix,
                        null, offered.isEmpty(), true, false));
            }
            view.showDurations(durations, durationIndex, true);

            renderPrice();
            Integer fee = selected.getActivationFee();
            // A missing or non-positive fee passes null.
            view.showActivationFee(fee != null && fee > 0 ? price(fee) : null);
            List<String> promoIds = selected.getPromoIds();
            // Only the first promo id is shown; an empty list or an empty first id passes null.
            if (!promoIds.isEmpty() && !TextUtils.isEmpty(promoIds.get(0))) {
                view.showPromo(promoIds.get(0));
            } else {
                view.showPromo(null);
            }
        } finally {
            rendering = false;
        }
    }

    private CharSequence summaryOf(ProductCatalog.Plan plan) {
        // A summary without an amount label gives null, so the data tab has no summary line.
        if (plan.getSummary() != null && !TextUtils.isEmpty(plan.getSummary().getAmountLabel())) {
            return plan.getSummary().getAmountLabel();
        }
        return null;
    }

    /** The plan's monthly price with the bolt-ons switched on. */
    private int total() {
        // For a plan at 1500 with bolt-ons at 300 and 500 and only the first switched on, the
        // total is 1800; ids not on the selected plan add nothing.
        ProductCatalog.Plan plan = selectedPlan();
        int total = plan.getPrice();
        if (plan.getBoltons() != null) {
            for (ProductCatalog.Bolton bolton : plan.getBoltons()) {
                if (boltonIds.contains(bolton.getId())) {
                    total += bolton.getPrice();
                }
            }
        }
        return total;
    }

    private void renderPrice() {
        // Bolt-on switches change only the total, so this redraws the price and nothing else.
        view.showPrice(price(total()));
    }

    // What the user does

    public void onPlanSelected(int position) {
        // Any data amount can be picked, because each one has plans; normalize then moves calls
        // and duration to ones offered with it.
        if (rendering || catalogue == null || position == planIndex || position < 0 || position >= dataOptions().size()) {
            return;
        }
        planIndex = position;
        normalize();
        render();
    }

    public void onCallsSelected(int position) {
        if (rendering || catalogue == null || position == callsIndex || position < 0 || position >= callsOptions().size()) {
            return;
        }
        if (matching(dataOptions().get(planIndex), callsOptions().get(position), null).isEmpty()) {
            // not offered with this data amount: the choice stays
            render();
            return;
        }
        callsIndex = position;
        normalize();
        render();
    }

    public void onDurationSelected(int position) {
        if (rendering || catalogue == null || position == durationIndex || position < 0 || position >= durationOptions().size()) {
            return;
        }
        if (matching(dataOptions().get(planIndex), callsOptions().get(callsIndex), durationOptions().get(position)).isEmpty()) {
            // not offered with this data amount and calls option: the choice stays
            render();
            return;
        }
        durationIndex = position;
        normalize();
        render();
    }

    public void onPlanSwitched(long boltonId, boolean checked) {
        // Both sections switch bolt-ons in one shared set of ids.
        onBoltonSwitched(boltonId, checked);
    }

    public void onCallsSwitched(long boltonId, boolean checked) {
        onBoltonSwitched(boltonId, checked);
    }

    private void onBoltonSwitched(long boltonId, boolean checked) {
        // A switch already in the requested state is ignored, as are the switch states the view
        // reports while render sets them.
        if (rendering || catalogue == null || boltonIds.contains(boltonId) == checked) {
            return;
        }
        if (checked) {
            boltonIds.add(boltonId);
        } else {
            boltonIds.remove(boltonId);
        }
        // The bolt-on lists are not rebuilt, only the total.
        renderPrice();
    }

    /**
     * Starts the move to post-paid with the plan as configured: the customer's details come next.
     */
    public void onSwitchClick() {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        // Nothing happens before the catalogue is in or when no number is selected.
        if (catalogue == null || msisdn == null) {
            return;
        }
        ProductCatalog.Plan plan = selectedPlan();
        // The copy keeps the catalogue plan's list unchanged while nulls are taken out.
        List<String> promoIds = new ArrayList<>(plan.getPromoIds());
        promoIds.removeIf(Objects::isNull);
        // The payment carries the number, the plan id, the bolt-on ids in switch-on order, the
        // promo ids, the formatted total and the country.
        navigator.openUpdateProfile(activity, new MigrationPayment(msisdn.getMsisdn(), plan.getId(), new ArrayList<>(boltonIds),
                promoIds, price(total()), country()));
    }

    /**
     * The country of the customer's address, else of the phone's settings.
     */
    private String country() {
        Profile profile = tokenRepository.getProfile();
        // An address country that is empty counts as missing.
        if (profile != null && profile.getAddress() != null && !TextUtils.isEmpty(profile.getAddress().getCountry())) {
            return profile.getAddress().getCountry();
        }
        // Falls back to the country of the first locale in the app's configuration.
        return activity.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public void onPromoLinkClick(String promoCode) {
        Configuration.UrlConfig promo = Configuration.getPostPayMigrationConfig(configurationManager.getConfiguration()).getPromo();
        if (promo != null && !TextUtils.isEmpty(promo.getUrl())) {
            // A URL without '?' gets "?code=" and the code, one that already has a query gets
            // "&code="; with no promo URL configured nothing opens.
            navigator.openUrl(activity, promo.getUrl() + (promo.getUrl().contains("?") ? "&" : "?") + "code=" + promoCode);
        }
    }

    public void onAboutSimOnlyClick() {
        // The configured about-SIM-only URL goes to the opened screen as an extra.
        activity.startActivity(navigator.intentFor(Navigator.ABOUT_SIM_ONLY).putExtra("ex.about.sim.only.url",
                Configuration.getPostPayMigrationConfig(configurationManager.getConfiguration()).getMoreAboutSimOnly().getUrl()));
    }

    public void onPlansTitleClick() {
        openInfo(R.string.plan_section_data);
    }

    public void onCallsTitleClick() {
        openInfo(R.string.plan_section_calls);
    }

    public void onDurationsTitleClick() {
        openInfo(R.string.plan_section_duration);
    }

    /**
     * The description of the chosen plan (text with links) on its own page.
     */
    private void openInfo(int titleRes) {
        if (catalogue == null) {
            return;
        }
        // All three section titles open the same description, that of the selected plan; only the
        // title differs, and an empty description opens nothing.
        String description = selectedPlan().getDescription();
        if (!TextUtils.isEmpty(description)) {
            navigator.openInfoData(activity, activity.getString(titleRes), description);
        }
    }

    public void onLogOutClick() {
        // Logging out runs off the main thread.
        ProfileRepository.execute(() -> {
            sessionManager.logOut();
            return true;
        }, new ProfileRepository.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                navigator.open(activity, Navigator.WELCOME, -1);
                activity.finish();
            }

            @Override
            public void onError(Exception error) {
                // A failed logout still goes to the welcome screen and closes this one, so the
                // user leaves either way.
                navigator.open(activity, Navigator.WELCOME, -1);
                activity.finish();
            }
        });
    }

    public void onDelinkClick() {
        navigator.openManageSimCards(activity);
    }

    // Errors

    private void showGeneralError() {
        // Also hides the progress, so any path ending here leaves no spinner.
        view.showErrorResources(R.string.error_general_title, R.string.error_general_message);
        view.showError();
        view.showProgress(false);
    }

    private static String errorCode(Exception error) {
        // Only an ApiException carries a body that can be read, and any other exception gives no
        // code.
        if (!(error instanceof ApiException)) {
            return null;
        }
        try {
            JsonObject body = ((ApiException) error).errorAs(JsonObject.class);
            // "code" wins over "errorCode"; an absent field, a JSON null, an object or an array
            // gives null.
            JsonElement code = body == null ? null : body.has("code") ? body.get("code") : body.get("errorCode");
            return code != null && code.isJsonPrimitive() ? code.getAsString() : null;
        } catch (RuntimeException e) {
            // A body that can't be read as JSON gives no code, which leads to the general error.
            return null;
        }
    }

    private void onCatalogueRefused(Exception error, String number) {
        // Codes other than the two known ones, and a missing code, end in the general error.
        String code = errorCode(error);
        if (ERROR_EMAIL_IN_USE.equals(code)) {
            view.showEmailInUseError();
            view.showError();
            view.showProgress(false);
        } else if (ERROR_DELINK_REQUIRED.equals(code)) {
            // whether the other SIM cards can be removed from here decides what the user is offered
            ProfileRepository.execute(() -> ApiClient.execute(apiClient.api().checkDelink(number)),
                    new ProfileRepository.Callback<DelinkCheck>() {
                        @Override
                        public void onSuccess(DelinkCheck check) {
                            if (detached) {
                                return;
                            }
                            // A null check counts as not allowed and gets the disabled variant.
                            if (check != null && check.getAllowed()) {
                                view.showDelinkEnabledError();
                            } else {
                                view.showDelinkDisabledError();
                            }
                            view.showError();
                            view.showProgress(false);
                        }

                        @Override
                        public void onError(Exception e) {
                            if (!detached) {
                                // When the check itself fails, the disabled variant is shown.
                                view.showDelinkDisabledError();
                                view.showError();
                                view.showProgress(false);
                            }
                        }
                    });
        } else {
            showGeneralError();
        }
    }
}
