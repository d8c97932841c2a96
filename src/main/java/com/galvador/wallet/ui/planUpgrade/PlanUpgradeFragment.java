/*
 * Shows the plan upgrade screen: a plans tab section, a durations tab section, a footer with an
 * action button and a cancel link, a progress view and an error frame. User input is forwarded to
 * the injected presenter, and the presenter drives the screen back through the `PlanUpgradeView`
 * methods. The presenter's state is round-tripped through the saved-instance bundle under
 * `KEY_STATE`: it is saved in `onSaveInstanceState` and handed to `start` in `onActivityCreated`.
 * The presenter is detached in `onDestroyView`. Dialog outcomes come back through
 * `onActivityResult`, keyed by the two request codes this class passes to the presenter.
 */
package com.galvador.wallet.ui.planUpgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.android.ui.views.TypefaceTextView;
import com.galvador.wallet.R;
import com.galvador.wallet.util.FormattedText;
import gk.SpanUtils;
import com.galvador.wallet.ui.base.BaseFragment;
import com.galvador.wallet.ui.base.LoadingDialogFragment;
import com.galvador.wallet.ui.planConfigurator.ConfiguratorErrorContainer;
import com.galvador.wallet.ui.planConfigurator.model.ConfiguratorPlan;
import com.galvador.wallet.ui.planUpgrade.di.PlanUpgradeModule;
import com.galvador.wallet.ui.planUpgrade.model.PlanUpgradeState;
import com.galvador.wallet.ui.view.ItemPlanSectionView;
import com.galvador.wallet.ui.view.ProgressView;
import com.galvador.wallet.di.FragmentComponent;

import java.util.List;

public class PlanUpgradeFragment extends BaseFragment implements PlanUpgradeView {

    @BindView(R.id.plan_upgrade_data_section) ItemPlanSectionView plansSection;

    @BindView(R.id.plan_upgrade_duration_section) ItemPlanSectionView durationsSection;

    @BindView(R.id.plan_upgrade_progress_view) ProgressView progressView;

    @BindView(R.id.plan_upgrade_content) NestedScrollView contentView;

    @BindView(R.id.plan_upgrade_footer_container) View footerContainer;

    /**
     * Shared error frame; the error methods wrap it in a new `ConfiguratorErrorContainer` on each
     * call rather than keeping one.
     */
    @BindView(R.id.configurator_error_frame_layout) ViewGroup errorView;

    @BindView(R.id.plan_upgrade_footer_action_button) TypefaceButton actionButton;

    @BindView(R.id.plan_upgrade_footer_cancel_upgrade_text_view) TypefaceTextView cancelUpgradeTextView;

    @BindView(R.id.plan_upgrade_footer_title_text_view) TypefaceTextView footerTitleTextView;

    @BindView(R.id.plan_upgrade_footer_description_text_view) TypefaceTextView footerDescriptionTextView;

    /**
     * Filled by `injectDependencies` through the `PlanUpgradeModule` subcomponent; it is null
     * until that call has run.
     */
    @javax.inject.Inject
    PlanUpgradePresenter presenter;

    @Override
    protected void injectDependencies(FragmentComponent serviceComponent) {
        // The module is built with this fragment, then the resulting component injects this
        // instance, which sets `presenter`.
        serviceComponent.plus(new PlanUpgradeModule(this)).inject(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_plan_upgrade, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set before `start`, so any progress the presenter shows while starting already carries
        // this title.
        progressView.setTitle(getString(R.string.progress_take_few_moments));

        // The tab listeners pass only the selected position; mapping it to a plan or duration is
        // left to the presenter.
        plansSection.setTabSelectionListener(index -> presenter.onPlanSelected(index));

        durationsSection.setTabSelectionListener(index -> presenter.onDurationSelected(index));

        plansSection.setOnTitleClickListener(this::onPlansTitleClicked);

        durationsSection.setOnTitleClickListener(this::onDurationsTitleClicked);

        // On first creation there is no bundle, so the presenter starts from
        // `PlanUpgradeState.EMPTY`; after recreation it gets the state saved below.
        presenter.start(restoreState(savedInstanceState));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes collapse to a boolean: `RESULT_OK` gives true and anything else, including
        // `RESULT_CANCELED`, gives false. Request codes other than 1001 and 1002 are ignored here.
        if (requestCode == REQUEST_UPGRADE_DIALOG) {
            presenter.onUpgradeDialogResult(resultCode == Activity.RESULT_OK);
        } else if (requestCode == REQUEST_CANCEL_DIALOG) {
            presenter.onCancelDialogResult(resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so once the view hierarchy is gone the presenter is told to stop
        // addressing this view.
        presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super, under the same key that `restoreState` checks.
        outState.putParcelable(KEY_STATE, presenter.getState());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void showPlans(List<ConfiguratorPlan> plans, int selectedPlanPosition) {
        // Plans never request scrolling (false), unlike durations, where the presenter decides
        // through `shouldScrollTo`.
        plansSection.setItems(plans, selectedPlanPosition, false);
    }

    @Override
    public void setSectionsClickable(boolean isClickable) {
        // Both sections always change clickability together.
        plansSection.setClickable(isClickable);
        durationsSection.setClickable(isClickable);
    }

    @Override
    public void showDurations(List<ConfiguratorPlan> durations, int selectedDurationPosition, boolean shouldScrollTo) {
        durationsSection.setItems(durations, selectedDurationPosition, shouldScrollTo);
    }

    @Override
    public void setSelectorColor(int color) {
        plansSection.setSelectorItemsColor(color);
        durationsSection.setSelectorItemsColor(color);
    }

    @Override
    public void setCancelUpgradeVisible(boolean visible) {
        cancelUpgradeTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setActionButtonVisible(boolean visible) {
        actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingDialogVisible(boolean visible) {
        // Show and dismiss use the same tag, so dismissing finds the dialog that showing added.
        String tag = "loading.dialog.plan.upgrade";
        if (visible) {
            getDialogManager().showDialog(new LoadingDialogFragment(), tag);
        } else {
            getDialogManager().dismissDialog(tag);
        }
    }

    @Override
    public void showErrorResources(int titleResId, int subtitleResId) {
        // Only sets title and message resources; it does not make the frame visible, which
        // `showError` does.
        ConfiguratorErrorContainer errorContainer = new ConfiguratorErrorContainer(errorView);
        errorContainer.setTitleRes(titleResId);
        errorContainer.setMessageRes(subtitleResId);
    }

    @Override
    public void showErrorWithAction(String description, String actionText, String actionId) {
        ConfiguratorErrorContainer errorContainer = new ConfiguratorErrorContainer(errorView);
        errorContainer.setMessageText(description);
        errorContainer.setButtonText(actionText);
        // `actionId` is captured by the lambda and handed back to the presenter when the error
        // button is clicked, so the presenter can tell which action was offered.
        errorContainer.setListener(() -> presenter.onErrorActionClicked(actionId));
    }

    @Override
    public void showProgress(boolean visibility) {
        if (visibility) {
            progressView.show();
        } else {
            progressView.hide();
        }
    }

    @Override
    public void showError() {
        // Error and content are mutually exclusive, and the footer is hidden and shown together
        // with the content.
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        footerContainer.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        footerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFooterTitle(CharSequence title) {
        SpanUtils.setText(footerTitleTextView, title);
    }

    @Override
    public void showFooterDescription(CharSequence description) {
        // Null or empty text hides the view instead of showing a blank line; for example, ""
        // leaves it GONE.
        if (!TextUtils.isEmpty(description)) {
            FormattedText formattedText = new FormattedText(description.toString());
            footerDescriptionTextView.setText(formattedText);
            footerDescriptionTextView.setVisibility(View.VISIBLE);
        } else {
            footerDescriptionTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPlansSectionEnabled(boolean isEnabled) {
        plansSection.setSectionEnabled(isEnabled);
    }

    @Override
    public void setDurationsSectionEnabled(boolean isEnabled) {
        durationsSection.setSectionEnabled(isEnabled);
    }

    @OnClick(R.id.plan_upgrade_footer_action_button)
    void onActionButtonClicked() {
        // The request code passed here (1001) is the one `onActivityResult` matches to route the
        // dialog result back to `onUpgradeDialogResult`.
        presenter.onActionClicked(REQUEST_UPGRADE_DIALOG);
    }

    @OnClick(R.id.plan_upgrade_footer_cancel_upgrade_text_view)
    void onCancelButtonClicked() {
        // Same pattern with 1002, which routes back to `onCancelDialogResult`.
        presenter.onCancelUpgradeClicked(REQUEST_CANCEL_DIALOG);
    }

    /**
     * The clicked `View` is unused; only the fact of the click is forwarded.
     */
    private void onPlansTitleClicked(View view) {
        presenter.onPlansTitleClicked();
    }

    private void onDurationsTitleClicked(View view) {
        presenter.onDurationsTitleClicked();
    }

    /**
     * Falls back to `EMPTY` when the bundle is null, lacks the key, or holds null under it;
     * otherwise it reads the parcelable a second time and returns it.
     */
    private PlanUpgradeState restoreState(Bundle savedInstanceState) {
        return savedInstanceState != null
                && savedInstanceState.containsKey(KEY_STATE)
                && savedInstanceState.getParcelable(KEY_STATE) != null
                ? savedInstanceState.getParcelable(KEY_STATE)
                : PlanUpgradeState.EMPTY;
    }

    /**
     * Package-private constants; the two request codes must stay distinct or `onActivityResult`
     * would route both results to the upgrade branch.
     */
    static final String KEY_STATE = "ex.plan.upgrade.state";
    static final int REQUEST_UPGRADE_DIALOG = 1001;
    static final int REQUEST_CANCEL_DIALOG = 1002;
}
