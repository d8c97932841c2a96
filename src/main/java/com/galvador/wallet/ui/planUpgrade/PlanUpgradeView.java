package com.galvador.wallet.ui.planUpgrade;

import com.galvador.wallet.ui.planConfigurator.model.ConfiguratorPlan;

import java.util.List;

/**
 * The plan change of a post-paid number: the data plans and durations to pick from, a footer with
 * the chosen plan and the action (change, or cancel a change already asked for), errors.
 */
public interface PlanUpgradeView {

    void showPlans(List<ConfiguratorPlan> plans, int selectedPlanPosition);

    void setSectionsClickable(boolean isClickable);

    void showDurations(List<ConfiguratorPlan> durations, int selectedDurationPosition, boolean shouldScrollTo);

    void setSelectorColor(int color);

    void setCancelUpgradeVisible(boolean visible);

    void setActionButtonVisible(boolean visible);

    void setLoadingDialogVisible(boolean visible);

    void showErrorResources(int titleResId, int subtitleResId);

    void showErrorWithAction(String description, String actionText, String actionId);

    void showProgress(boolean visibility);

    void showError();

    void showContent();

    void showFooterTitle(CharSequence title);

    void showFooterDescription(CharSequence description);

    void setPlansSectionEnabled(boolean isEnabled);

    void setDurationsSectionEnabled(boolean isEnabled);
}
