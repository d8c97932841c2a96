/*
 * Lists what a fragment's graph can inject. Fragments inject themselves through the inject
 * methods. Screens with their own modules get child graphs either by passing a module to a plus
 * method or by asking for a builder. The AnimatorModule named on the interface adds an animator
 * built from an Activity and an AnimatorHost, so both must be bound in this graph or an ancestor.
 */
package com.galvador.wallet.di;

import com.galvador.wallet.ui.main.WebPageTabFragment;

import dagger.Subcomponent;

/**
 * The graph of a fragment: its activity's graph. Each fragment adds its own inject method or
 * accessor here.
 */
@Subcomponent(modules = com.galvador.wallet.ui.auth.AnimatorModule.class) // The plan activation steps animate
public interface FragmentComponent {

    void inject(WebPageTabFragment fragment);

    /**
     * A plus method takes a module instance, so the caller makes the module with the fragment's
     * own values before the child graph exists.
     */
    com.galvador.wallet.ui.planConfigurator.di.PlanConfiguratorComponent plus(com.galvador.wallet.ui.planConfigurator.di.PlanConfiguratorModule module);

    com.galvador.wallet.ui.planUpgrade.di.PlanUpgradeComponent plus(com.galvador.wallet.ui.planUpgrade.di.PlanUpgradeModule module);

    com.galvador.wallet.ui.main.di.MobileTabComponent plus(com.galvador.wallet.ui.main.di.MobileTabModule module);

    void inject(com.galvador.wallet.ui.payment.ProductsFragment fragment);

    void inject(com.galvador.wallet.ui.payment.addCredit.PlanActionFragment fragment);

    void inject(com.galvador.wallet.ui.payment.PaymentStatusDialogFragment fragment);

    void inject(com.galvador.wallet.ui.payment.AdditionalAutoTopUpDialogFragment fragment);

    /**
     * Builder accessors return a builder that collects the child graph's inputs before that graph
     * is made.
     */
    com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.di.component.AutoTopUpConfiguratorComponent.Builder autoTopUpConfiguratorBuilder();

    com.galvador.wallet.ui.payment.addCard.di.AddCardComponent.Builder addCardComponent();

    com.galvador.wallet.ui.payment.addAddress.di.AddressSubcomponent.Builder addressSubcomponent();
    com.galvador.wallet.ui.history.activity.di.ActivityTabComponent.Builder activityTabComponentBuilder();

    /**
     * Unlike the other builders, this one and the payment history builder are nested inside a
     * Graph type, and the call site must name that path.
     */
    com.galvador.wallet.ui.history.bill.di.component.BillComponent.Graph.Builder billComponent();

    com.galvador.wallet.ui.history.payment.di.component.PaymentHistoryComponent.Graph.Builder paymentHistoryComponent();

    // Bolt-ons
    com.galvador.wallet.ui.payment.bundleExtras.di.component.BundleExtrasComponent.Builder bundleExtrasBuilder();

    // Plan activation steps
    void injectCodeFragment(com.galvador.wallet.ui.auth.activatePlan.fragments.ActivatePlanCodeFragment fragment);

    /**
     * Dagger accepts any name for a members-injection method, so these three named methods work
     * the same way as the overloaded inject methods.
     */
    void injectPhoneNumberFragment(com.galvador.wallet.ui.auth.activatePlan.fragments.ActivatePlanPhoneNumberFragment fragment);

    void injectIccidFragment(com.galvador.wallet.ui.auth.activatePlan.fragments.ActivatePlanIccidFragment fragment);

    void inject(com.galvador.wallet.ui.auth.activatePlan.fragments.ActivatePlanResultFragment fragment);
}
