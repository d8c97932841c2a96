package zb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvador.wallet.R;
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
    public static final String CREATE_ACCOUNT = "create-account";
    public static final String FORGOT_PASSWORD = "forgot-password";
    public static final String RESET_PASSWORD = "reset-password";
    public static final String VERIFY_DEVICE = "verify-device";
    public static final String ACTIVATE_PLAN = "activate-plan";
    public static final String ABOUT_SIM_ONLY = "about-sim-only";
    public static final String PAYMENT_CONSENT = "payment-consent";
    public static final String TERMS = "terms";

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

    // Sign-in and account screens (area auth)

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

    public void openActivatePlan(Activity activity, String email, int contractId, int requestCode) {
        activity.startActivityForResult(intentFor(ACTIVATE_PLAN).putExtra("extra_email", email)
                .putExtra("extra_contract_id", contractId), requestCode);
    }

    public void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            log.warn("No browser for " + url);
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
            case WELCOME:
                return com.galvador.wallet.ui.auth.haveAccount.DoYouHaveAccountActivity.class;
            case LOGIN:
                return com.galvador.wallet.ui.auth.login.LogInActivity.class;
            case FORGOT_PASSWORD:
                return com.galvador.wallet.ui.auth.forgot.ForgotPasswordActivity.class;
            case RESET_PASSWORD:
                return com.galvador.wallet.ui.auth.reset.ResetPasswordActivity.class;
            case ABOUT_SIM_ONLY:
                return com.galvador.wallet.ui.aboutSimOnly.AboutSimOnlyActivity.class;
            case PAYMENT_CONSENT:
                return com.galvador.wallet.ui.payment.PaymentConsentActivity.class;
            default:
                return null;
        }
    }
}
