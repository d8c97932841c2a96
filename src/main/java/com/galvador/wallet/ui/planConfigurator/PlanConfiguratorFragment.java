/*
 * Shows the plan configurator screen and forwards every user action on it to an injected
 * presenter. The presenter calls back through the view interface methods to fill the data, calls
 * and duration sections, the price, activation fee, promo text and error panel. onActivityCreated
 * wires the section and button listeners, starts the presenter, and only then restores its state
 * from the saved bundle or the default. The state is written back under the same bundle key on
 * save, and the presenter is detached when the view is destroyed. showContent and showError each
 * hide the other panel.
 */
package com.galvador.wallet.ui.planConfigurator;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.android.ui.views.TypefaceTextView;
import com.galvador.wallet.R;
import com.galvador.wallet.di.FragmentComponent;
import com.galvador.wallet.ui.base.BaseFragment;
import com.galvador.wallet.ui.planConfigurator.di.PlanConfiguratorModule;
import com.galvador.wallet.ui.planConfigurator.model.Bolton;
import com.galvador.wallet.ui.planConfigurator.model.ConfiguratorPlan;
import com.galvador.wallet.ui.planConfigurator.model.PlanConfiguratorState;
import com.galvador.wallet.ui.view.ItemPlanSectionView;
import com.galvador.wallet.ui.view.ProgressView;
import com.galvador.wallet.util.FormattedText;
import gk.SpanUtils;

import java.util.List;

public class PlanConfiguratorFragment extends BaseFragment implements PlanConfiguratorView {

    @BindView(R.id.configurator_plan_about_sim_only)
    View aboutSimOnly;

    @BindView(R.id.configurator_calls_section)
    ItemPlanSectionView callsSection;

    @BindView(R.id.configurator_plan_content)
    NestedScrollView contentView;

    @BindView(R.id.configurator_duration_section)
    ItemPlanSectionView durationsSection;

    @BindView(R.id.configurator_error_frame_layout)
    ViewGroup errorView;

    @BindView(R.id.configurator_have_promo)
    TypefaceTextView havePromoView;

    @BindView(R.id.configurator_data_section)
    ItemPlanSectionView plansSection;

    @BindView(R.id.configurator_price_container)
    View priceContainer;

    @BindView(R.id.configurator_price_text_view)
    TextView priceTextView;

    @BindView(R.id.plan_configurator_progress_view)
    ProgressView progressView;

    @BindView(R.id.configurator_promo_description)
    TypefaceTextView promoDescriptionView;
    /**
     * Filled by inject, not by the view binding; every click, tab and switcher callback below goes
     * through it.
     */
    @javax.inject.Inject
    PlanConfiguratorPresenter presenter;
    @BindView(R.id.configurator_activation_fee_text_view)
    TextView activationFeeTextView;
    @BindView(R.id.configurator_switch_button)
    TypefaceButton switchButton;

    @Override
    protected void inject(FragmentComponent component) {
        component.plus(new PlanConfiguratorModule(this)).inject(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // attachToRoot is false, so the returned view is the layout root and attaching it to
        // container is left to the caller.
        return inflater.inflate(R.layout.fragment_plan_configurator, container, false);
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        progressView.setTitle(getString(R.string.progress_take_few_moments));
        aboutSimOnly.setOnClickListener(this::onAboutSimOnlyClick);
        // Tab selection passes the tapped position to the matching presenter method; switcher
        // callbacks pass the position and the new selected flag.
        plansSection.setTabSelectionListener(position -> presenter.onPlanSelected(position));
        plansSection.setOnTitleClickListener(this::onPlansTitleClick);

        plansSection.setSwitcherSelectionListener((position, selected) ->
                presenter.onPlanSwitched(position, selected));
        callsSection.setTabSelectionListener(position -> presenter.onCallsSelected(position));
        callsSection.setOnTitleClickListener(this::onCallsTitleClick);
        callsSection.setSwitcherSelectionListener((position, selected) ->
                presenter.onCallsSwitched(position, selected));

        // The durations section gets no switcher listener, unlike the data and calls sections.
        durationsSection.setOnTitleClickListener(this::onDurationsTitleClick);
        durationsSection.setTabSelectionListener(position -> presenter.onDurationSelected(position));

        switchButton.setOnClickListener(this::onSwitchClick);

        // start runs before restore, so the presenter is already started when it receives the
        // saved or default state.
        presenter.start();
        presenter.restore(resolveState(state));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached when the view hierarchy is destroyed, not when the fragment
        // itself is.
        presenter.detach();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // The key must match the one resolveState reads, or a recreated fragment falls back to the
        // default state.
        state.putParcelable("ex.configurator.state", presenter.getState());
        super.onSaveInstanceState(state);
    }

    @Override
    public void showContent() {
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        priceContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        priceContainer.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResources(int titleRes, int messageRes) {
        // Each error builder constructs a new ConfiguratorErrorContainer, which clears errorView
        // and makes it visible. Hiding the content and the price is left to showError.
        ConfiguratorErrorContainer container = new ConfiguratorErrorContainer(errorView);
        container.setTitleRes(titleRes);
        container.setMessageRes(messageRes);
    }

    @Override
    public void showEmailInUseError() {
        ConfiguratorErrorContainer container = new ConfiguratorErrorContainer(errorView);
        container.setTitleRes(R.string.plan_configurator_email_in_use_title);
        container.setMessageRes(R.string.plan_configurator_email_in_use_description);
        container.setButtonRes(R.string.log_out);
        // The log-out button lives only as long as this panel; a later error call replaces the
        // panel along with its button and listener.
        container.setListener(() -> presenter.onLogOutClick());
    }

    @Override
    public void showDelinkDisabledError() {
        ConfiguratorErrorContainer container = new ConfiguratorErrorContainer(errorView);
        container.setTitleRes(R.string.plan_configurator_delink_title);
        container.setMessageRes(R.string.plan_configurator_delink_disabled_description);
    }

    @Override
    public void showDelinkEnabledError() {
        ConfiguratorErrorContainer container = new ConfiguratorErrorContainer(errorView);
        container.setTitleRes(R.string.plan_configurator_delink_title);
        container.setMessageRes(R.string.plan_configurator_delink_enabled_description);
        container.setButtonRes(R.string.delink_sim_cards);
        container.setListener(() -> presenter.onDelinkClick());
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            progressView.show();
        } else {
            progressView.hide();
        }
    }

    @Override
    public void showPrice(CharSequence price) {
        // Null or empty text hides the price; for example, "9.99" is formatted into the
        // total-price template and then shown.
        if (!TextUtils.isEmpty(price)) {
            priceTextView.setText(getString(R.string.plan_configurator_total_price_text, price));
            priceTextView.setVisibility(View.VISIBLE);
        } else {
            priceTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlans(List<ConfiguratorPlan> plans, int selectedIndex) {
        // The data section always gets false for hasBoltons, unlike the calls and durations
        // sections.
        plansSection.setItems(plans, selectedIndex, false);
    }

    @Override
    public void setPlansBoltons(List<Bolton> boltons) {
        plansSection.setBoltons(boltons);
    }

    @Override
    public void showPlansLoading() {
        plansSection.setLoading(true);
    }

    @Override
    public void showAboutSimOnly() {
        aboutSimOnly.setVisibility(View.VISIBLE);
    }


    @Override
    public void showCalls(List<ConfiguratorPlan> calls, int selectedIndex, boolean hasBoltons) {
        // A null or empty list shows the calls section's empty state instead of items.
        if (calls != null && !calls.isEmpty()) {
            callsSection.setItems(calls, selectedIndex, hasBoltons);
        } else {
            callsSection.showEmpty();
        }
    }

    @Override
    public void setCallsBoltons(List<Bolton> boltons) {
        callsSection.setBoltons(boltons);
    }

    @Override
    public void showCallsLoading() {
        callsSection.setLoading(true);
    }

    @Override
    public void showNullPrice(CharSequence formattedText) {
        callsSection.setNullPrice(formattedText);
    }

    @Override
    public void showDurations(List<ConfiguratorPlan> durations, int selectedIndex, boolean hasBoltons) {
        durationsSection.setItems(durations, selectedIndex, hasBoltons);
    }

    @Override
    public void showDurationsLoading() {
        durationsSection.setLoading(true);
    }

    @Override
    public void showActivationFee(CharSequence priceText) {
        if (!TextUtils.isEmpty(priceText)) {
            String text = getString(R.string.plan_configurator_activation_fee_text, priceText);
            // Unlike the total price, the fee text is wrapped in FormattedText before it is
            // displayed.
            activationFeeTextView.setText(new FormattedText(text));
            activationFeeTextView.setVisibility(View.VISIBLE);
        } else {
            activationFeeTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPromo(String promoCode) {
        Context context = getContext();
        // Without a context the link color cannot be resolved, so the call returns and both promo
        // views stay unchanged.
        if (context == null) {
            return;
        }
        // A null code hides both the prompt and the description, so no promo link is offered.
        if (promoCode == null) {
            havePromoView.setVisibility(View.GONE);
            promoDescriptionView.setVisibility(View.GONE);
            return;
        }

        // The link text is inserted into the description template and also passed to
        // SpanUtils.setLinkSpan, together with a span whose tap reports this promo code to the
        // presenter.
        String promoLink = getString(R.string.plan_configurator_promo_description_link);
        String preLinkDescription = getString(R.string.plan_configurator_promo_description_before_link,
                promoLink);
        SpannableStringBuilder promoDescription = new SpannableStringBuilder(preLinkDescription);
        int linkColor = ContextCompat.getColor(context, R.color.link);
        SpanUtils.LinkSpan span = new SpanUtils.LinkSpan(() -> presenter.onPromoLinkClick(promoCode), linkColor);
        SpanUtils.setLinkSpan(promoDescription, promoLink, span);
        promoDescriptionView.setText(promoDescription);
        // LinkMovementMethod lets the clickable span receive taps; without it the link text would
        // render but do nothing.
        promoDescriptionView.setMovementMethod(LinkMovementMethod.getInstance());

        // Within this class, the description is made visible only by onHavePromoClick, after the
        // prompt is tapped.
        havePromoView.setVisibility(View.VISIBLE);
        havePromoView.setOnClickListener(this::onHavePromoClick);
    }

    private PlanConfiguratorState resolveState(Bundle savedInstanceState) {
        PlanConfiguratorState configuratorState = PlanConfiguratorState.DEFAULT_STATE;
        // Falls back to the default state when there is no bundle, the key is absent or the stored
        // parcelable is null. The value is read twice: once to test it and once to return it.
        if (savedInstanceState != null && savedInstanceState.containsKey("ex.configurator.state")
                && savedInstanceState.getParcelable("ex.configurator.state") != null) {
            configuratorState = savedInstanceState.getParcelable("ex.configurator.state");
        }
        return configuratorState;
    }

    private void onAboutSimOnlyClick(View v) {
        presenter.onAboutSimOnlyClick();
    }

    private void onHavePromoClick(View v) {
        // The prompt is greyed out and loses its listener, so the reveal happens once until
        // showPromo sets the listener again.
        havePromoView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
        promoDescriptionView.setVisibility(View.VISIBLE);
        havePromoView.setOnClickListener(null);
    }

    private void onPlansTitleClick(View v) {
        presenter.onPlansTitleClick();
    }

    private void onCallsTitleClick(View v) {
        presenter.onCallsTitleClick();
    }

    private void onDurationsTitleClick(View v) {
        presenter.onDurationsTitleClick();
    }

    private void onSwitchClick(View v) {
        presenter.onSwitchClick();
    }
}
