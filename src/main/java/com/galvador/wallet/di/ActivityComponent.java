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

    livechatdi.LiveChatComponent.Builder liveChatBuilder();

    fk.WebViewComponent.Builder webViewComponentBuilder();

    wg.OnboardingComponent.Builder onboardingBuilder();

    com.galvador.wallet.ui.selectCountry.di.component.SelectCountryComponent.Graph.Builder selectCountryComponent();

    void inject(com.galvador.wallet.ui.payment.PaymentConsentActivity activity);
    rg.ManageSimCardsComponent.Builder manageSimCards(); // area: sims

    modules.SimCardDetailsComponent.Builder simCardDetailsComponent(); // area: sims

    delinksimdi.DelinkSimComponent.Builder delinkSimComponent(); // area: sims

    securitycheckdi.DelinkSecurityComponent.Builder delinkSecurityComponent(); // area: sims

    simconfirmationdi.DelinkSimConfirmationComponent.Builder delinkSimConfirmationComponent(); // area: sims

    issimininjection.IsSimInComponent.Builder newIsSimInComponent(); // area: sims

    iccidinjection.EnterIccidComponent.Builder newEnterIccidComponent(); // area: sims

    simactivationinjection.EnterSimActivationInfoComponent.Builder newEnterSimActivationInfoComponent(); // area: sims

    simregisterinjection.SimRegisterComponent.Builder newSimRegisterComponent(); // area: sims

    cg.LinkSecurityComponent.Builder linkSecurity(); // area: sims

    ag.LinkSimConfirmationComponent.Builder linkSimConfirmation(); // area: sims

    ig.VerifyPhoneRequestComponent.Builder verifyPhoneRequest(); // area: sims

    verifypindi.VerifyPinComponent.Builder verifyPinBuilder(); // area: sims

    com.galvador.wallet.ui.linkPhone.verifyPhone.di.VerifyPhoneComponent.Builder verifyPhoneBuilder(); // area: sims

    hh.AddCreditComponent.Builder addCreditBuilder();

    zh.PaymentComponent.Builder paymentComponentBuilder();

    chrometabmodule.ChromeTabComponent.Builder chromeTabComponentBuilder();

    wh.CardDetailsComponent.Builder cardDetailsComponent();

    ch.AddBillingAddressComponent.Builder addBillingAddressBuilder();

    xi.ZeroAuthComponent.Builder zeroAuthComponent();

    paymentmodule.PaymentMethodsComponent.Builder paymentMethodsComponentBuilder();

    editpaymentmodule.EditPaymentMethodComponent.Builder editPaymentMethodComponentBuilder();

    simmodule.SelectSimComponent selectSimComponent(simmodule.SelectSimModule module);

    retentioninjection.RetentionPaymentComponent.Builder retentionPaymentComponentBuilder();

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

    void inject(com.galvador.wallet.ui.planUpgrade.confirmation.BundleManagementConfirmationActivity activity);

    void inject(com.galvador.wallet.ui.planConfigurator.infoData.InfoDataActivity activity);

    com.galvador.wallet.deepLink.di.component.DeepLinkComponent.Graph.Builder deepLinkComponent(); // area: widgets

    li.PostPaidPaymentComponent.Builder postPaidPaymentComponent(); // area: postpaid

    confirmationdi.PostPaidConfirmationComponent.Builder postPaidConfirmationComponent(); // area: postpaid

    resultdi.PostPaidResultComponent.Builder postPaidResultComponent(); // area: postpaid

    sepainjection.PostPaidPaymentSepaComponent.Builder postPaidPaymentSepaComponentBuilder(); // area: postpaid

    ke.ContactUsComponent.Builder contactUsComponent(); // area: auth

    ze.ReportProblemComponent.Builder reportProblemComponent(); // area: auth

    xe.EnterDetailsComponent.Builder enterDetailsComponent(); // area: auth

    preferencesmodule.CommunicationPreferencesComponent.Builder communicationPreferencesComponentBuilder(); // area: auth

    com.galvador.wallet.ui.auth.createAccount.di.component.CreateAccountComponent.Graph.Builder createAccountComponent(); // area: auth (legacy sign-up)

    // area: topup
    qh.AutoTopUpComponent.Builder autoTopUp();

    sh.AutoTopUpDetailsComponent.Builder autoTopUpDetailsComponent();

    mh.AutoRenewComponent.Builder autoRenewComponent();

    kh.AddExtraDataComponent.Builder addExtraDataComponent();

    storelocatormodule.StoreLocatorComponent.Builder storeLocatorComponent(); // area: store

    zb.Navigator navigator(); // area: store
}
