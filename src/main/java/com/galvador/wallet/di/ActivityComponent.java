/*
 * Dagger subcomponent that extends the app graph with ActivityModule for one screen; objects bound
 * with @ActivityScope exist once per instance of it. Most members are factory methods returning a
 * builder or subcomponent for one screen's own graph, which then inherits every binding of this
 * one. The inject methods fill an activity's @Inject fields straight from this graph, and
 * navigator() hands out the Navigator.
 */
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

    /**
     * Takes no arguments, so the fragment graph needs no module instance from the caller and sees
     * all of this graph's bindings.
     */
    FragmentComponent fragmentComponent();

    livechatdi.LiveChatComponent.Builder liveChatBuilder();

    fk.WebViewComponent.Builder webViewComponentBuilder();

    wg.OnboardingComponent.Builder onboardingBuilder();

    com.galvador.wallet.ui.selectCountry.di.component.SelectCountryComponent.Graph.Builder selectCountryComponent();

    /**
     * Activities injected here get no graph of their own, so they can only receive bindings of
     * this graph and the app graph.
     */
    void inject(com.galvador.wallet.ui.payment.PaymentConsentActivity activity);
    rg.ManageSimCardsComponent.Builder manageSimCards();

    modules.SimCardDetailsComponent.Builder simCardDetailsComponent();

    delinksimdi.DelinkSimComponent.Builder delinkSimComponent();

    securitycheckdi.DelinkSecurityComponent.Builder delinkSecurityComponent();

    simconfirmationdi.DelinkSimConfirmationComponent.Builder delinkSimConfirmationComponent();

    issimininjection.IsSimInComponent.Builder newIsSimInComponent();

    iccidinjection.EnterIccidComponent.Builder newEnterIccidComponent();

    simactivationinjection.EnterSimActivationInfoComponent.Builder newEnterSimActivationInfoComponent();

    simregisterinjection.SimRegisterComponent.Builder newSimRegisterComponent();

    cg.LinkSecurityComponent.Builder linkSecurity();

    ag.LinkSimConfirmationComponent.Builder linkSimConfirmation();

    ig.VerifyPhoneRequestComponent.Builder verifyPhoneRequest();

    verifypindi.VerifyPinComponent.Builder verifyPinBuilder();

    com.galvador.wallet.ui.linkPhone.verifyPhone.di.VerifyPhoneComponent.Builder verifyPhoneBuilder();

    hh.AddCreditComponent.Builder addCreditBuilder();

    zh.PaymentComponent.Builder paymentComponentBuilder();

    chrometabmodule.ChromeTabComponent.Builder chromeTabComponentBuilder();

    wh.CardDetailsComponent.Builder cardDetailsComponent();

    ch.AddBillingAddressComponent.Builder addBillingAddressBuilder();

    xi.ZeroAuthComponent.Builder zeroAuthComponent();

    paymentmodule.PaymentMethodsComponent.Builder paymentMethodsComponentBuilder();

    editpaymentmodule.EditPaymentMethodComponent.Builder editPaymentMethodComponentBuilder();

    /**
     * Unlike the builder methods, this factory takes its module instance directly, so the caller
     * must supply a SelectSimModule on each call.
     */
    simmodule.SelectSimComponent selectSimComponent(simmodule.SelectSimModule module);

    retentioninjection.RetentionPaymentComponent.Builder retentionPaymentComponentBuilder();

    /**
     * Takes both modules at once; the caller builds them, and the returned graph uses these
     * instances rather than creating its own.
     */
    MainComponent plus(MainModule mainModule, MenuModule menuModule);
    aboutsimonlydi.AboutSimOnlyComponent.Builder aboutSimOnlyBuilder();

    haveaccountdi.HaveAccountComponent.Builder haveAccountComponent();

    logindi.LogInComponent.Builder logInComponent();

    forgotpassworddi.ForgotPasswordComponent.Builder forgotPasswordComponent();

    nd.ResetPasswordComponent.Builder resetPasswordComponent();

    ge.ChangePasswordComponent.Builder changePasswordComponent();

    dd.CreatePasswordComponent.Builder createPasswordBuilder();

    createaccountdi.CreateAccountMainInfoComponent.Builder createAccountMainInfoBuilder();

    yc.ActivatePlanComponent.Builder activatePlanBuilder();

    /**
     * Same name as the factory above but with no parameters, so Java overloads them; callers
     * choose one by passing a SelectSimModule or not, and each returns a different type.
     */
    rd.VerifyDeviceSelectSimComponent.Builder selectSimComponent();

    pd.VerifyDeviceEnterCodeComponent.Builder verifyDeviceEnterCodeComponent();

    verifyemailmodule.VerifyEmailComponent.Builder verifyEmailComponent();

    fd.EmailConfirmationComponent.Builder emailConfirmationComponent();

    ve.VerifyExistingEmailComponent.Builder verifyExistingEmailComponent();

    te.VerifyEmailResultComponent.Builder verifyEmailResultComponent();

    selectsimmodule.SelectSimEmailComponent.Builder selectSimEmailComponentBuilder();

    changeemailmodule.ChangeEmailComponent.Builder changeEmailComponent();

    confirmationmodule.ChangeEmailConfirmationComponent.Builder changeEmailConfirmationComponentBuilder();

    resultmodule.ChangeEmailResultComponent.Builder changeEmailResultComponentBuilder();

    qj.ProfileComponent.Builder profileComponentBuilder();

    nj.UserAddressComponent.Builder userAddressComponentBuilder();

    sj.UserDetailsComponent.Builder userDetailsBuilder();

    addressmodule.AddressFinderComponent.Builder addressFinderComponent();

    vj.UpdateProfileComponent.Builder updateProfileBuilder();

    profileupdatemodule.UpdateProfileNlComponent.Builder updateProfileNlComponent();

    /**
     * Like the payment consent screen, these activities take their fields from this graph with no
     * screen-specific module.
     */
    void inject(com.galvador.wallet.ui.planUpgrade.confirmation.BundleManagementConfirmationActivity activity);

    void inject(com.galvador.wallet.ui.planConfigurator.infoData.InfoDataActivity activity);

    /**
     * The returned builder, a DeepLinkComponent, takes a DeepLinkPresenter through presenterModule
     * before build(); the resulting Graph injects DeepLinkActivity and gets the Navigator that
     * provideHandler needs from this graph.
     */
    com.galvador.wallet.deepLink.di.component.DeepLinkComponent.Graph.Builder deepLinkComponent();

    li.PostPaidPaymentComponent.Builder postPaidPaymentComponent();

    confirmationdi.PostPaidConfirmationComponent.Builder postPaidConfirmationComponent();

    resultdi.PostPaidResultComponent.Builder postPaidResultComponent();

    sepainjection.PostPaidPaymentSepaComponent.Builder postPaidPaymentSepaComponentBuilder();

    ke.ContactUsComponent.Builder contactUsComponent();

    ze.ReportProblemComponent.Builder reportProblemComponent();

    xe.EnterDetailsComponent.Builder enterDetailsComponent();

    preferencesmodule.CommunicationPreferencesComponent.Builder communicationPreferencesComponentBuilder();

    com.galvador.wallet.ui.auth.createAccount.di.component.CreateAccountComponent.Graph.Builder createAccountComponent(); // Legacy sign-up

    qh.AutoTopUpComponent.Builder autoTopUp();

    sh.AutoTopUpDetailsComponent.Builder autoTopUpDetailsComponent();

    mh.AutoRenewComponent.Builder autoRenewComponent();

    kh.AddExtraDataComponent.Builder addExtraDataComponent();

    storelocatormodule.StoreLocatorComponent.Builder storeLocatorComponent();

    /**
     * Provision method: code holding this component can fetch the Navigator directly, and each
     * subcomponent above can inject it, as DeepLinkHandler's provider does.
     */
    zb.Navigator navigator();
}
