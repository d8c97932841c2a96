package zb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.ui.main.MainActivity;

import javax.inject.Inject;

import bc.MigrationPayment;
import config.ConfigurationManager;
import ua.Logger2;

/**
 * Opens the app's screens. Each screen has a name, and the link {@code <app-scheme>://screen/<name>}
 * (query parameters allowed) leads to it: {@link #intentFor(String)} gives the screen's intent,
 * explicit for the screens of the app in this build, else a view intent for the link inside the
 * app's package.
 */
public class Navigator {

    public static final String MAIN = "main";
    public static final String ONBOARDING = "onboarding";
    public static final String WELCOME = "welcome";
    public static final String LOGIN = "login";
    public static final String HELP = "help";
    public static final String HISTORY = "history";
    public static final String PAYMENT_CONSENT = "payment-consent";
    public static final String TERMS = "terms";
    public static final String ADD_CREDIT = "add-credit";
    public static final String PAYMENT = "payment";
    public static final String PAYMENT_PAGE = "payment-page";
    public static final String CARD_DETAILS = "card-details";
    public static final String ADD_BILLING_ADDRESS = "add-billing-address";
    public static final String AUTO_TOP_UP_DETAILS = "auto-top-up-details";
    public static final String SELECT_SIM = "select-sim";
    public static final String ZERO_AUTH = "zero-auth";
    public static final String PAYMENT_METHODS = "payment-methods";
    public static final String EDIT_PAYMENT_METHOD = "edit-payment-method";
    public static final String RETENTION_PAYMENT = "retention-payment";
    public static final String CREATE_ACCOUNT = "create-account";
    public static final String FORGOT_PASSWORD = "forgot-password";
    public static final String RESET_PASSWORD = "reset-password";
    public static final String VERIFY_DEVICE = "verify-device";
    public static final String VERIFY_DEVICE_CODE = "verify-device-code";
    public static final String ACTIVATE_PLAN = "activate-plan";
    public static final String ABOUT_SIM_ONLY = "about-sim-only";
    public static final String CHANGE_PASSWORD = "change_password";
    public static final String CREATE_PASSWORD = "create-password";
    public static final String VERIFY_EMAIL = "verify-email";
    public static final String EMAIL_CONFIRMATION = "email-confirmation";
    public static final String VERIFY_EXISTING_EMAIL = "verify-existing-email";
    public static final String VERIFY_EMAIL_RESULT = "verify-email-result";
    public static final String CHANGE_EMAIL = "change_email";
    public static final String CHANGE_EMAIL_CODE = "change-email-code";
    public static final String CHANGE_EMAIL_CONFIRMATION = "change-email-confirmation";
    public static final String CHANGE_EMAIL_RESULT = "change-email-result";
    public static final String MANAGE_SIM_CARDS = "manage-sim-cards";
    public static final String SIM_CARD_DETAILS = "sim-card-details";
    public static final String DELINK_SIM = "delink-sim";
    public static final String DELINK_SECURITY = "delink-security";
    public static final String DELINK_SIM_CONFIRMATION = "delink-sim-confirmation";
    /** Links a SIM (the main screen's "link phone" alert opens it too). */
    public static final String LINK_SIM = "link-phone";
    /** The menu's "Register SIM": linking a SIM too. */
    public static final String REGISTER_SIM = "register-sim";
    public static final String ENTER_ICCID = "enter-iccid";
    public static final String SIM_ACTIVATION_INFO = "sim-activation-info";
    public static final String SIM_REGISTER = "sim-register";
    public static final String LINK_SECURITY = "link-security";
    public static final String LINK_SIM_CONFIRMATION = "link-sim-confirmation";
    /** Verifies a number by SMS code: texts the code, then asks for it (the main screen's "verify phone" alert). */
    public static final String VERIFY_PHONE = "verify-phone";
    public static final String VERIFY_PIN = "verify-pin";
    public static final String COMMUNICATION_PREFERENCES = "communication-preferences";
    public static final String CONTACT_US = "contact-us";
    /** MainActivity's request code for the phone verification. */
    public static final int REQUEST_VERIFY_PHONE = 2;
    public static final String PROFILE = "profile";
    public static final String USER_DETAILS = "user-details";
    public static final String USER_ADDRESS = "user-address";
    public static final String ADDRESS_FINDER = "address-finder";
    public static final String UPDATE_PROFILE_DE = "update-profile-de";
    public static final String UPDATE_PROFILE_NL = "update-profile-nl";
    public static final String POST_PAID_PAYMENT = "post-paid-payment";
    public static final String PLAN_CONFIGURATOR = "plan-configurator";
    public static final String PLAN_UPGRADE = "plan-upgrade";
    public static final String BUNDLE_MANAGEMENT_CONFIRMATION = "bundle-management-confirmation";
    public static final String INFO_DATA = "info-data";
    /** The German payment of the move to post-paid (profile's "post-paid-payment" link opens it for "DE"). */
    public static final String POST_PAID_PAYMENT_DE = "post-paid-payment-de";
    public static final String POST_PAID_SEPA = "post-paid-sepa";
    public static final String POST_PAID_CONFIRMATION = "post-paid-confirmation";
    /** Where the payment provider's page sends the payer of a move to post-paid back to. */
    public static final String POST_PAID_RESULT = "post-paid-result";
    // The mobile tab's extras
    public static final String BUNDLE_EXTRAS = "bundle-extras";
    // Contact us, report a problem, enter name, marketing preferences
    public static final String FEEDBACK = "feedback";
    public static final String ENTER_DETAILS = "enter-details";
    public static final String AUTO_TOP_UP = "auto-top-up";
    public static final String AUTO_RENEW = "auto-renew";
    public static final String ADD_EXTRA_DATA = "add-extra-data";
    public static final String STORE_LOCATOR = "store-locator";

    private static final Logger2 log = Logger2.create(Navigator.class.getSimpleName(), false);

    private final Context context;

    /** The configured pages (terms, policies); tests that build a Navigator by hand have none. */
    @Inject
    ConfigurationManager configurationManager;

    @Inject
    public Navigator(Context context) {
        this.context = context;
    }

    /**
     * The link of a screen.
     */
    public Uri screenUri(String screen) {
        return Uri.parse(context.getString(R.string.app_scheme) + "://screen/" + screen);
    }

    public IntentBuilder intentBuilder() {
        return new IntentBuilder();
    }

    public Intent intentFor(String screen) {
        return intentBuilder().forUri(screenUri(screen)).getIntent();
    }

    /**
     * Starts the screen; with a request code of 0 or more its result comes back to the activity.
     * Returns false when nothing could open it.
     */
    public boolean open(Activity activity, String screen, int requestCode) {
        try {
            if (requestCode >= 0) {
                activity.startActivityForResult(intentFor(screen), requestCode);
            } else {
                activity.startActivity(intentFor(screen));
            }
            return true;
        } catch (ActivityNotFoundException e) {
            log.warn("No screen for " + screen);
            return false;
        }
    }

    // Sign-in and account screens

    public void openLogIn(Activity activity, String email) {
        activity.startActivity(intentFor(LOGIN).putExtra("extra_email", email));
    }

    /**
     * Opens log-in with the account's e-mail and password filled in and signs in at once.
     */
    public void openLogInAndSignIn(Activity activity, String email, String password) {
        activity.startActivity(intentFor(LOGIN).putExtra("extra_email", email)
                .putExtra("extra_password", password).putExtra("extra_auto_login", true));
    }

    public void openMain(Activity activity) {
        activity.startActivity(intentFor(MAIN).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void openCreateAccount(Activity activity) {
        open(activity, CREATE_ACCOUNT, -1);
    }

    /**
     * Opens account creation from a place that has no activity at hand.
     */
    public Runnable createAccountAction() {
        return () -> context.startActivity(intentFor(CREATE_ACCOUNT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The password step of signing up, for the account's e-mail address and number.
     */
    /**
     * The first sign-up step, with the e-mail address filled in when one is given.
     */
    public void openCreateAccount(Activity activity, String email) {
        activity.startActivity(intentFor(CREATE_ACCOUNT).putExtra("ex.email", email));
    }

    public void openCreatePassword(Activity activity, String email, String msisdn) {
        activity.startActivity(intentFor(CREATE_PASSWORD).putExtra("ex.email", email).putExtra("ex.msisdn", msisdn));
    }

    public void openForgotPassword(Activity activity, String email) {
        activity.startActivity(intentFor(FORGOT_PASSWORD).putExtra("extra_email_address", email));
    }

    public void openResetPassword(Activity activity, String email) {
        activity.startActivity(intentFor(RESET_PASSWORD).putExtra("extra_email_address", email));
    }

    public void openVerifyDevice(Activity activity, String email, String guid, java.util.List<String> msisdns) {
        activity.startActivity(intentFor(VERIFY_DEVICE).putExtra("ex.email", email).putExtra("ex.guid", guid)
                .putStringArrayListExtra("ex.msisdn.list", new java.util.ArrayList<>(msisdns)));
    }

    /**
     * Activates the contract's plan; the result (RESULT_OK) carries the log-in extras to sign in with.
     */
    /**
     * Texts a code to the number and asks for it; changeSim offers to go back to the list.
     */
    public void openVerifyDeviceEnterCode(Activity activity, String email, String guid, String msisdn, boolean changeSim) {
        activity.startActivity(intentFor(VERIFY_DEVICE_CODE).putExtra("ex.email", email).putExtra("ex.guid", guid)
                .putExtra("ex.msisdn", msisdn).putExtra("ex.multiple.sim", changeSim));
    }

    /**
     * Changing the e-mail address with a code texted to the number.
     */
    public void openChangeEmail(Activity activity, MSISDN msisdn) {
        activity.startActivity(intentFor(CHANGE_EMAIL_CODE).putExtra("ex.msisdn", msisdn));
    }

    public void openChangeEmailResult(Activity activity, CharSequence text) {
        activity.startActivity(intentFor(CHANGE_EMAIL_RESULT).putExtra("ex.change.email.result.text", text));
    }

    public void openActivatePlan(Activity activity, String email, String password, int contractId, int requestCode) {
        activity.startActivityForResult(intentFor(ACTIVATE_PLAN).putExtra("extra_email_address", email)
                .putExtra("extra_password", password).putExtra("extra_contract_id", contractId), requestCode);
    }

    public void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            log.warn("No browser for " + url);
        }
    }


    public void openManageSimCards(Activity activity) {
        activity.startActivity(intentFor(MANAGE_SIM_CARDS));
    }

    public void openSimCardDetails(Activity activity, MSISDN msisdn) {
        activity.startActivity(intentFor(SIM_CARD_DETAILS).putExtra("extra_msisdn_to_delink", msisdn));
    }

    public void openDelinkSim(Activity activity, MSISDN msisdn) {
        activity.startActivity(intentFor(DELINK_SIM).putExtra("extra_msisdn_to_delink", msisdn));
    }

    public void openDelinkSecurity(Activity activity, MSISDN msisdn) {
        activity.startActivity(intentFor(DELINK_SECURITY).putExtra("extra.delink.security.msisdn", msisdn));
    }

    /** Where the e-mailed de-link link leads. */
    public void openDelinkSimConfirmation(Activity activity, String token) {
        activity.startActivity(intentFor(DELINK_SIM_CONFIRMATION).putExtra("ex.delink.sim.confirmation.token", token));
    }

    /** Links a SIM: first asks whether it is in this phone. */
    public void openLinkSim(Activity activity, String phoneNumber) {
        activity.startActivity(intentFor(LINK_SIM).putExtra("ex.phone", phoneNumber));
    }

    public void openEnterIccid(Activity activity, String phoneNumber, boolean autodetect) {
        activity.startActivity(intentFor(ENTER_ICCID).putExtra("ex.phone.number", phoneNumber)
                .putExtra("ex.autodetect", autodetect));
    }

    public void openSimActivationInfo(Activity activity, String iccid, String phoneNumber) {
        activity.startActivity(intentFor(SIM_ACTIVATION_INFO).putExtra("ex.iccid", iccid)
                .putExtra("ex.phone.number", phoneNumber));
    }

    public void openSimRegister(Activity activity, String iccid, String phoneNumber) {
        activity.startActivity(intentFor(SIM_REGISTER).putExtra("ex.iccid", iccid)
                .putExtra("ex.phone.number", phoneNumber));
    }

    public void openLinkSecurity(Activity activity, String phoneNumber) {
        activity.startActivity(intentFor(LINK_SECURITY).putExtra("extra.linking.security.phone.number", phoneNumber));
    }

    /** Where the e-mailed link-SIM link leads. */
    public void openLinkSimConfirmation(Activity activity, String token) {
        activity.startActivity(intentFor(LINK_SIM_CONFIRMATION).putExtra("ex.link.sim.confirmation.token", token));
    }

    /** Texts a code to the number, then asks for it; the result comes back on requestCode. */
    public void openVerifyPhoneRequest(Activity activity, String phoneNumber, int requestCode) {
        activity.startActivityForResult(intentFor(VERIFY_PHONE).putExtra("ex.phone.number", phoneNumber), requestCode);
    }

    public void openVerifyPin(Activity activity, String phoneNumber, int requestCode) {
        activity.startActivityForResult(intentFor(VERIFY_PIN).putExtra("extra:phone.number", phoneNumber), requestCode);
    }

    /** The code screen answering the one that opened the caller (the caller finishes). */
    public void openVerifyPinForwardingResult(Activity activity, String phoneNumber) {
        activity.startActivity(intentFor(VERIFY_PIN).putExtra("extra:phone.number", phoneNumber)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
    }

    /** The legacy code screen (create account); result 100 asks to edit the number. */
    public void openVerifyPhone(Activity activity, String phoneNumber, int requestCode) {
        activity.startActivityForResult(new Intent(activity, com.galvador.wallet.ui.linkPhone.verifyPhone.VerifyPhoneActivity.class)
                .putExtra("extra:phone.number", phoneNumber), requestCode);
    }

    public void openCommunicationPreferences(Activity activity, MSISDN msisdn) {
        activity.startActivity(intentFor(COMMUNICATION_PREFERENCES).putExtra("extra_msisdn_to_manage", msisdn));
    }

    public void openContactUs(Activity activity) {
        open(activity, CONTACT_US, -1);
    }

    // Profile and plan screens

    public void openUserDetails(Activity activity, boolean ppMigration, int requestCode) {
        activity.startActivityForResult(intentFor(USER_DETAILS).putExtra("ex.pp_migration", ppMigration), requestCode);
    }

    /**
     * The details form of the move to post-paid, filled with what was entered before.
     */
    public void openUserDetails(Activity activity, boolean ppMigration, boolean companySelected, PersonalData entered,
                                int requestCode) {
        activity.startActivityForResult(intentFor(USER_DETAILS).putExtra("ex.pp_migration", ppMigration)
                .putExtra("ex.company_selected", companySelected)
                .putExtra("ex.entered_personal_data", entered), requestCode);
    }

    public void openUserAddress(Activity activity, boolean ppMigration, int requestCode) {
        activity.startActivityForResult(intentFor(USER_ADDRESS).putExtra("ex.pp_migration", ppMigration), requestCode);
    }

    public void openAddressFinder(Activity activity, boolean ppMigration, int requestCode) {
        activity.startActivityForResult(intentFor(ADDRESS_FINDER).putExtra("ex.pp_migration", ppMigration), requestCode);
    }

    /**
     * The customer's details of the move to post-paid: the German form for "DE", else the Dutch one.
     */
    public void openUpdateProfile(Activity activity, MigrationPayment payment) {
        String screen = "DE".equalsIgnoreCase(payment.getCountry()) ? UPDATE_PROFILE_DE : UPDATE_PROFILE_NL;
        activity.startActivity(intentFor(screen).putExtra("ex.pp_migration_payment", payment));
    }

    public void openPostPaidPayment(Activity activity, MigrationPayment payment) {
        Intent intent = intentFor(POST_PAID_PAYMENT);
        if ("DE".equalsIgnoreCase(payment.getCountry())) {
            intent.setClass(context, screenClass(POST_PAID_PAYMENT_DE));
        }
        activity.startActivity(intent.putExtra("ex.pp.migration.payment", payment));
    }

    /**
     * The confirmation of a plan or bolt-on change (type 0 change plan, 1 cancel the change,
     * 2 enable, 3 disable, 4 cancel disabling a bolt-on); "DE" shows the four German links.
     */
    public Intent bundleManagementConfirmationIntent(int type, String country) {
        return intentFor(BUNDLE_MANAGEMENT_CONFIRMATION).putExtra("extra_confirmation_type", type)
                .putExtra("extra_confirmation_country", country);
    }

    /**
     * A page of text with links (HTML) under a title.
     */
    public void openInfoData(Activity activity, String title, String html) {
        activity.startActivity(intentFor(INFO_DATA).putExtra("info.data.content.title", title)
                .putExtra("info.data.content.html", html));
    }

    public void openTermsAndConditions() {
        openPage(Configuration.getPostPayBundleManagementConfig(configuration()).getTermsAndConditionsConfig());
    }

    /**
     * The terms of the retention offer.
     */
    public void openTerms() {
        openPage(Configuration.getRetentionTermsAndConditions(configuration()));
    }

    public void openPrivacyPolicy() {
        openPage(Configuration.getPostPayBundleManagementConfig(configuration()).getPrivacyPolicy());
    }

    public void openRefundPolicy() {
        openPage(Configuration.getPostPayBundleManagementConfig(configuration()).getReturnPolicy());
    }

    public void openDataProtectionPolicy() {
        openPage(Configuration.getPostPayMigrationConfig(configuration()).getDataProtectionPolicy());
    }

    private Configuration configuration() {
        return configurationManager != null ? configurationManager.getConfiguration() : null;
    }

    /**
     * Opens a configured page in the browser; nothing when the configuration has no address for it.
     */
    private void openPage(Configuration.UrlConfig page) {
        if (page == null || page.getUrl() == null) {
            log.warn("No page configured");
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            log.warn("No browser for " + page.getUrl());
        }
    }

    /**
     * The consent page of a redirect payment (type 0 PayPal, 1 Sofort/Klarna); its result carries
     * "ex.consent.type".
     */
    public Intent paymentConsentIntent(int type) {
        return intentFor(PAYMENT_CONSENT).putExtra("ex.consent.type", type);
    }

    /**
     * Opens the payment for a product (what, for which number, whether it renews).
     */
    public void openPayment(Activity activity, bc.PaymentInfo info) {
        activity.startActivity(intentFor(PAYMENT).putExtra("ex.payment.info", info));
    }

    /**
     * The payment provider's page (3-D Secure, PayPal, Sofort, iDEAL) in a browser tab; its
     * result carries the link the provider sent the payer back with ("extra:url").
     */
    public Intent paymentPageIntent(String url, com.galvador.android.analytics.AnalyticsScreen screen) {
        return intentFor(PAYMENT_PAGE).putExtra("extra:url", url).putExtra("extra:screen", (java.io.Serializable) screen);
    }

    /**
     * Paying with a new card (the card form, then its billing address).
     */
    public void openCardDetails(Activity activity, com.galvador.android.payments.api.PaymentProduct product,
                                boolean recurringSetup, boolean hybrid) {
        activity.startActivity(intentFor(CARD_DETAILS).putExtra("ex.product", new com.galvador.android.payments.api.Product(
                        product.getId(), product.getName(), product.getPrice(), product.getAmount()))
                .putExtra("ex.recurring.setup", recurringSetup).putExtra("ex.hybrid.payment", hybrid));
    }

    /**
     * Saving a card (checked by the provider with a zero amount), or completing a saved one's
     * details; its result carries the contract ("result:contract").
     */
    public Intent zeroAuthIntent(com.galvador.android.payments.api.Contract contract) {
        Intent intent = intentFor(ZERO_AUTH);
        return contract != null ? intent.putExtra("extra:contract", contract) : intent;
    }

    /**
     * A saved payment method's page (renew, make primary, remove), for a result.
     */
    public void openEditPaymentMethod(Activity activity, com.galvador.android.payments.api.PaymentContract contract, int requestCode) {
        activity.startActivityForResult(intentFor(EDIT_PAYMENT_METHOD).putExtra("extra:contract", contract), requestCode);
    }

    /**
     * The saved payment methods to pick one from for a screen (source); the result carries the
     * contract ("result:contract") and the product id given.
     */
    public Intent paymentMethodsIntent(String source, String productId) {
        Intent intent = intentFor(PAYMENT_METHODS).putExtra("ex:source", source);
        return productId != null ? intent.putExtra("ex:product.id", productId) : intent;
    }

    /**
     * The billing address of a saved card, for a result.
     */
    public void openAddBillingAddress(Activity activity, com.galvador.android.payments.api.Contract contract, int requestCode) {
        activity.startActivityForResult(intentFor(ADD_BILLING_ADDRESS).putExtra("extra:contract", contract), requestCode);
    }

    /**
     * The auto top-up amount and cap pickers, for a result.
     */
    public void openAutoTopUpDetails(Activity activity, com.galvador.wallet.ui.payment.AutoTopUpOptions options, int requestCode) {
        Intent intent = intentFor(AUTO_TOP_UP_DETAILS);
        if (options != null) {
            intent.putExtra("ex:auto.top.up.amount", options.getAmount()).putExtra("ex:auto.top.up.cap", options.getLimit());
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Extra data on top of the current bundle.
     */
    public void openAddExtraData(Activity activity) {
        activity.startActivity(intentFor(ADD_EXTRA_DATA));
    }

    /**
     * Choosing the number a payment is for.
     */
    public void openSelectSim(Activity activity, bc.PaymentInfo info) {
        activity.startActivity(intentFor(SELECT_SIM).putExtra("ex.payment.info", info));
    }

    /**
     * The receipt of a payment: the payments of the history.
     */
    public void openPaymentReceipt(String contractId, String price, String currency, java.util.List<String> renewalDates,
                                   Object extra, int requestCode) {
        context.startActivity(intentFor("history?tab=payments").putExtra("ex.contract.id", contractId)
                .putExtra("ex.price", price).putExtra("ex.currency", currency)
                .putStringArrayListExtra("ex.renewal.dates", renewalDates != null ? new java.util.ArrayList<>(renewalDates) : null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens the terms and conditions (the app routes the "terms" link to the page).
     */
    public boolean openTermsAndConditions(Activity activity) {
        return open(activity, TERMS, -1);
    }

    /**
     * Builds the intent of a screen link.
     */
    public class IntentBuilder {

        private Intent intent;

        public IntentBuilder forUri(Uri uri) {
            String screen = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
            Class<? extends Activity> target = screenClass(screen);
            if (target != null) {
                intent = new Intent(context, target).setData(uri);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
            }
            return this;
        }

        public Intent getIntent() {
            return intent;
        }
    }

    /**
     * The activity of each screen of the app in this build, by name.
     */
    private static Class<? extends Activity> screenClass(String screen) {
        switch (screen) {
            case MAIN:
                return MainActivity.class;
            case ONBOARDING:
                return com.galvador.wallet.ui.onBoarding.OnboardingActivity.class;
            case HISTORY:
                return com.galvador.wallet.ui.history.HistoryActivity.class;
            case HELP:
                return com.galvador.wallet.ui.liveChat.LiveChatActivity.class;
            case PAYMENT_CONSENT:
                return com.galvador.wallet.ui.payment.PaymentConsentActivity.class;
            case ADD_CREDIT:
                return com.galvador.wallet.ui.payment.addCredit.AddCreditActivity.class;
            case PAYMENT:
                return com.galvador.wallet.ui.payment.PaymentActivity.class;
            case PAYMENT_PAGE:
                return com.galvador.wallet.ui.payment.customTab.ChromeCustomTabActivity.class;
            case CARD_DETAILS:
                return com.galvador.wallet.ui.payment.cardDetails.CardDetailsActivity.class;
            case ADD_BILLING_ADDRESS:
                return com.galvador.wallet.ui.payment.addBillingAddress.AddBillingAddressActivity.class;
            case ZERO_AUTH:
                return com.galvador.wallet.ui.payment.zeroAuth.ZeroAuthActivity.class;
            case PAYMENT_METHODS:
                return com.galvador.wallet.ui.payment.paymentMethods.PaymentMethodsActivity.class;
            case EDIT_PAYMENT_METHOD:
                return com.galvador.wallet.ui.payment.editPaymentMethod.EditPaymentMethodActivity.class;
            case SELECT_SIM:
                return com.galvador.wallet.ui.payment.selectSim.SelectSimActivity.class;
            case RETENTION_PAYMENT:
                return com.galvador.wallet.ui.payment.retention.RetentionPaymentActivity.class;
            case WELCOME:
                return com.galvador.wallet.ui.auth.haveAccount.DoYouHaveAccountActivity.class;
            case LOGIN:
                return com.galvador.wallet.ui.auth.login.LogInActivity.class;
            case FORGOT_PASSWORD:
                return com.galvador.wallet.ui.auth.forgot.ForgotPasswordActivity.class;
            case RESET_PASSWORD:
                return com.galvador.wallet.ui.auth.reset.ResetPasswordActivity.class;
            case CREATE_ACCOUNT:
                return com.galvador.wallet.ui.auth.createAccount.CreateAccountMainInfoActivity.class;
            case CREATE_PASSWORD:
                return com.galvador.wallet.ui.auth.createPassword.CreatePasswordActivity.class;
            case VERIFY_DEVICE:
                return com.galvador.wallet.ui.auth.verifyDeviceSelectSim.VerifyDeviceSelectSimActivity.class;
            case VERIFY_DEVICE_CODE:
                return com.galvador.wallet.ui.auth.verifyDeviceEnterCode.VerifyDeviceEnterCodeActivity.class;
            case ACTIVATE_PLAN:
                return com.galvador.wallet.ui.auth.activatePlan.ActivatePlanActivity.class;
            case VERIFY_EMAIL:
                return com.galvador.wallet.ui.auth.verifyEmail.VerifyEmailActivity.class;
            case EMAIL_CONFIRMATION:
                return com.galvador.wallet.ui.auth.emailConfirmation.EmailConfirmationActivity.class;
            case VERIFY_EXISTING_EMAIL:
                return com.galvador.wallet.ui.emailVerification.verifyExistingEmail.VerifyExistingEmailActivity.class;
            case VERIFY_EMAIL_RESULT:
                return com.galvador.wallet.ui.emailVerification.verifyEmailResult.VerifyEmailResultActivity.class;
            case CHANGE_EMAIL:
                return com.galvador.wallet.ui.changeEmail.selectSim.SelectSimEmailActivity.class;
            case CHANGE_EMAIL_CODE:
                return com.galvador.wallet.ui.changeEmail.ChangeEmailActivity.class;
            case CHANGE_EMAIL_CONFIRMATION:
                return com.galvador.wallet.ui.changeEmailConfirmation.ChangeEmailConfirmationActivity.class;
            case CHANGE_EMAIL_RESULT:
                return com.galvador.wallet.ui.changeEmailResult.ChangeEmailResultActivity.class;
            case CHANGE_PASSWORD:
                return com.galvador.wallet.ui.changePassword.ChangePasswordActivity.class;
            case ABOUT_SIM_ONLY:
                return com.galvador.wallet.ui.aboutSimOnly.AboutSimOnlyActivity.class;
            case MANAGE_SIM_CARDS:
                return com.galvador.wallet.ui.manageSimCards.ManageSimCardsActivity.class;
            case SIM_CARD_DETAILS:
                return com.galvador.wallet.ui.simCardDetails.SimCardDetailsActivity.class;
            case DELINK_SIM:
                return com.galvador.wallet.ui.delink.delinkSim.DelinkSimActivity.class;
            case DELINK_SECURITY:
                return com.galvador.wallet.ui.delink.delinkSecurityCheck.DelinkSecurityActivity.class;
            case DELINK_SIM_CONFIRMATION:
                return com.galvador.wallet.ui.delink.delinkSimConfirmation.DelinkSimConfirmationActivity.class;
            case LINK_SIM:
            case REGISTER_SIM:
                return com.galvador.wallet.ui.linkPhone.isSimIn.IsSimInActivity.class;
            case ENTER_ICCID:
                return com.galvador.wallet.ui.linkPhone.enterIccid.EnterIccidActivity.class;
            case SIM_ACTIVATION_INFO:
                return com.galvador.wallet.ui.linkPhone.simActivationInfo.EnterSimActivationInfoActivity.class;
            case SIM_REGISTER:
                return com.galvador.wallet.ui.linkPhone.simRegister.SimRegisterActivity.class;
            case LINK_SECURITY:
                return com.galvador.wallet.ui.linkPhone.securityCheck.LinkSecurityActivity.class;
            case LINK_SIM_CONFIRMATION:
                return com.galvador.wallet.ui.linkPhone.linkSimConfirmation.LinkSimConfirmationActivity.class;
            case VERIFY_PHONE:
                return com.galvador.wallet.ui.linkPhone.verifyPhoneRequest.VerifyPhoneRequestActivity.class;
            case VERIFY_PIN:
                return com.galvador.wallet.ui.linkPhone.verifyPin.VerifyPinActivity.class;
            case PROFILE:
                return com.galvador.wallet.ui.profile.ProfileActivity.class;
            case USER_DETAILS:
                return com.galvador.wallet.ui.profile.details.UserDetailsActivity.class;
            case USER_ADDRESS:
                return com.galvador.wallet.ui.profile.address.UserAddressActivity.class;
            case ADDRESS_FINDER:
                return com.galvador.wallet.ui.profile.addressFinder.AddressFinderActivity.class;
            case UPDATE_PROFILE_DE:
                return com.galvador.wallet.ui.profile.update.germany.UpdateProfileDeActivity.class;
            case UPDATE_PROFILE_NL:
                return com.galvador.wallet.ui.profile.update.netherlands.UpdateProfileNlActivity.class;
            case PLAN_CONFIGURATOR:
                return com.galvador.wallet.ui.planConfigurator.PlanConfiguratorActivity.class;
            case PLAN_UPGRADE:
                return com.galvador.wallet.ui.planUpgrade.PlanUpgradeActivity.class;
            case BUNDLE_MANAGEMENT_CONFIRMATION:
                return com.galvador.wallet.ui.planUpgrade.confirmation.BundleManagementConfirmationActivity.class;
            case INFO_DATA:
                return com.galvador.wallet.ui.planConfigurator.infoData.InfoDataActivity.class;
            case POST_PAID_PAYMENT:
                return com.galvador.wallet.ui.payment.postPaid.PostPaidPaymentActivity.class;
            case POST_PAID_PAYMENT_DE:
                return com.galvador.wallet.ui.payment.postPaid.germany.PostPaidPaymentDEActivity.class;
            case POST_PAID_SEPA:
                return com.galvador.wallet.ui.payment.postPaid.sepa.PostPaidPaymentSepaActivity.class;
            case POST_PAID_CONFIRMATION:
                return com.galvador.wallet.ui.payment.postPaid.confirmation.PostPaidConfirmationDeActivity.class;
            case POST_PAID_RESULT:
                return com.galvador.wallet.ui.payment.postPaid.result.PostPaidPaymentResultActivity.class;
            case BUNDLE_EXTRAS:
                return com.galvador.wallet.ui.payment.bundleExtras.BundleExtrasActivity.class;
            case CONTACT_US:
                return com.galvador.wallet.ui.contactUs.ContactUsActivity.class;
            case FEEDBACK:
                return com.galvador.wallet.ui.feedback.ReportProblemActivity.class;
            case ENTER_DETAILS:
                return com.galvador.wallet.ui.enterDetails.EnterDetailsActivity.class;
            case COMMUNICATION_PREFERENCES:
                return com.galvador.wallet.ui.communicationPreferences.CommunicationPreferencesActivity.class;
            case AUTO_TOP_UP:
                return com.galvador.wallet.ui.payment.autoTopUp.AutoTopUpActivity.class;
            case AUTO_TOP_UP_DETAILS:
                return com.galvador.wallet.ui.payment.autoTopUpDetails.AutoTopUpDetailsActivity.class;
            case AUTO_RENEW:
                return com.galvador.wallet.ui.payment.autoRenew.AutoRenewActivity.class;
            case ADD_EXTRA_DATA:
                return com.galvador.wallet.ui.payment.addExtraData.AddExtraDataActivity.class;
            case STORE_LOCATOR:
                return com.galvador.wallet.ui.storeLocator.StoreLocatorActivity.class;
            default:
                return null;
        }
    }

    /**
     * The in-app browser on a page; reaching a page under one of the redirect URLs ends it with
     * RESULT_OK and that URL in "extra:url".
     */
    public Intent webViewIntent(String url, ArrayList<String> resultRedirectUrls, CharSequence title) {
        return new Intent(context, com.galvador.wallet.ui.web.WebViewActivity.class)
                .putExtra("extra:url", url)
                .putStringArrayListExtra("extra:result_redirect_urls", resultRedirectUrls)
                .putExtra("extra:title", title);
    }

    /**
     * The country list; the chosen country's ISO code comes back under "result:country".
     * showCode lists every country with its calling code, else the countries the app serves.
     */
    public Intent selectCountryIntent(boolean showCode, String iso) {
        return new Intent(context, com.galvador.wallet.ui.selectCountry.SelectCountryActivity.class)
                .putExtra("extra:show.country.code", showCode)
                .putExtra("extra:iso", iso);
    }


    /**
     * The payment provider's page of a move to post-paid in the in-app browser, for a result: it
     * ends with RESULT_OK and the link reached ("extra:url") once the page sends the payer to one
     * of the result links; the number and currency travel back in "extra:caller_extras".
     */
    public void openPaymentPage(Activity activity, String url, String msisdn, String currency, java.util.List<String> resultUrls,
                                java.util.Map<String, String> postData, int requestCode, boolean postPaidPayment) {
        android.os.Bundle callerExtras = new android.os.Bundle();
        callerExtras.putString("ex.msisdn", msisdn);
        callerExtras.putString("ex.currency", currency);
        Intent intent = webViewIntent(url, resultUrls != null ? new ArrayList<>(resultUrls) : null, null)
                .putExtra("extra:post_paid_payment", postPaidPayment)
                .putExtra("extra:caller_extras", callerExtras);
        if (postData != null) {
            intent.putExtra("extra:post_data", new java.util.HashMap<>(postData));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The link the payment provider's page of a move to post-paid sends the payer back to. */
    public String postPaidResultLink() {
        return context.getString(R.string.app_scheme) + "://" + POST_PAID_RESULT;
    }

    /** The German cancellation policy of the move to post-paid (its return policy page). */
    public void openCancellationPolicy() {
        Configuration.PostPayMigrationConfig config = Configuration.getPostPayMigrationConfig(configuration());
        openPage(config != null ? config.getReturnPolicy() : null);
    }

    /** The credit agency's page, after a refused credit check; its result comes back under the request code. */
    public void openCreditCheckPage(Activity activity, int requestCode) {
        Configuration.PostPayMigrationConfig config = Configuration.getPostPayMigrationConfig(configuration());
        Configuration.UrlConfig page = config != null ? config.getCreditCheck() : null;
        if (page == null || page.getUrl() == null) {
            log.warn("No page configured");
            return;
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())), requestCode);
    }

    /** The IBAN of the German move to post-paid, with the customer's details. */
    public void openPostPaidSepa(Activity activity, MigrationPayment payment, PersonalData personalData) {
        activity.startActivity(intentFor(POST_PAID_SEPA).putExtra("ex.pp.migration.payment", payment)
                .putExtra("ex.pp.migration.personal.data", personalData));
    }

    /** The confirmation of the German move's plan and fee; RESULT_OK when the customer confirms. */
    public Intent postPaidConfirmationIntent(MigrationPayment payment) {
        return intentFor(POST_PAID_CONFIRMATION).putExtra("ex.pp.confirmation.payment", payment);
    }


    /** The problem report form, on the category given (NONE: the user picks one). */
    public void openReportProblem(Activity activity, com.galvador.wallet.ui.feedback.FeedbackCategory category) {
        activity.startActivity(intentFor(FEEDBACK).putExtra("ex.category", category));
    }


    /**
     * Shows the point in the map app the user picks, from where it gives directions.
     */
    public void openDirections(double latitude, double longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + latitude + "," + longitude))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            log.warn("No map app for directions");
        }
    }
}
