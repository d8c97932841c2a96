package com.galvador.wallet.di;

import dagger.Subcomponent;
import modules.MainComponent;
import modules.MainModule;
import modules.MenuModule;

/**
 * A screen's graph: the app graph plus its activity. Each screen area adds its own accessor here.
 */
@ActivityScope
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    FragmentComponent fragmentComponent();

    void inject(com.galvador.wallet.ui.payment.PaymentConsentActivity activity);
    rg.ManageSimCardsComponent.Builder manageSimCards(); // area: sims

    modules.SimCardDetailsComponent.Builder simCardDetailsComponent(); // area: sims

    MainComponent plus(MainModule mainModule, MenuModule menuModule);
    aboutsimonlydi.AboutSimOnlyComponent.Builder aboutSimOnlyBuilder();

    haveaccountdi.HaveAccountComponent.Builder haveAccountComponent();

    logindi.LogInComponent.Builder logInComponent();

    qj.ProfileComponent.Builder profileComponentBuilder();

    nj.UserAddressComponent.Builder userAddressComponentBuilder();

    addressmodule.AddressFinderComponent.Builder addressFinderComponent();

    vj.UpdateProfileComponent.Builder updateProfileBuilder();

    profileupdatemodule.UpdateProfileNlComponent.Builder updateProfileNlComponent();

    void inject(com.galvador.wallet.ui.planUpgrade.confirmation.BundleManagementConfirmationActivity activity);

    void inject(com.galvador.wallet.ui.planConfigurator.infoData.InfoDataActivity activity);
}
