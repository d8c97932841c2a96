package zb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.ui.main.MainActivity;

import javax.inject.Inject;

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
    public static final String PAYMENT_CONSENT = "payment-consent";
    public static final String TERMS = "terms";
    // area: sims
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

    private static final Logger2 log = Logger2.create(Navigator.class.getSimpleName(), false);

    private final Context context;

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

    // area: sims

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

    /**
     * The consent page of a redirect payment (type 0 PayPal, 1 Sofort/Klarna); its result carries
     * "ex.consent.type".
     */
    public Intent paymentConsentIntent(int type) {
        return intentFor(PAYMENT_CONSENT).putExtra("ex.consent.type", type);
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
            case PAYMENT_CONSENT:
                return com.galvador.wallet.ui.payment.PaymentConsentActivity.class;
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
            default:
                return null;
        }
    }
}
