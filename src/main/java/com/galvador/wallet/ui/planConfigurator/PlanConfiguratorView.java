package com.galvador.wallet.ui.planConfigurator;

import com.galvador.wallet.ui.planConfigurator.model.Bolton;
import com.galvador.wallet.ui.planConfigurator.model.ConfiguratorPlan;

import java.util.List;

/**
 * The plan configurator of the move to post-paid: data, calls and duration sections with their
 * bolt-ons, the total price, the activation fee, a promotion and the error states.
 */
public interface PlanConfiguratorView {

    void showContent();

    void showError();

    void showErrorResources(int titleRes, int messageRes);

    void showEmailInUseError();

    void showDelinkDisabledError();

    void showDelinkEnabledError();

    void showProgress(boolean show);

    void showPrice(CharSequence price);

    void showPlans(List<ConfiguratorPlan> plans, int selectedIndex);

    void setPlansBoltons(List<Bolton> boltons);

    void showPlansLoading();

    void showAboutSimOnly();

    void showCalls(List<ConfiguratorPlan> calls, int selectedIndex, boolean hasBoltons);

    void setCallsBoltons(List<Bolton> boltons);

    void showCallsLoading();

    void showNullPrice(CharSequence formattedText);

    void showDurations(List<ConfiguratorPlan> durations, int selectedIndex, boolean hasBoltons);

    void showDurationsLoading();

    void showActivationFee(CharSequence priceText);

    void showPromo(String promoCode);
}
