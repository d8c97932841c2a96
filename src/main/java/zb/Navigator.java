package zb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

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
    public static final String HELP = "help";
    public static final String HISTORY = "history";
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
            case ONBOARDING:
                return com.galvador.wallet.ui.onBoarding.OnboardingActivity.class;
            case HISTORY:
                return com.galvador.wallet.ui.history.HistoryActivity.class;
            case HELP:
                return com.galvador.wallet.ui.liveChat.LiveChatActivity.class;
            case PAYMENT_CONSENT:
                return com.galvador.wallet.ui.payment.PaymentConsentActivity.class;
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
}
