package haveaccount;

import android.app.Activity;

import com.galvador.wallet.ui.auth.DeviceChecks;

import java.util.Calendar;

import javax.inject.Inject;

import config.ConfigurationManager;
import zb.Navigator;

/**
 * The welcome screen: sign in, create an account, or top up as a guest where the configuration
 * offers it.
 */
public class HaveAccountPresenter {

    private final HaveAccountView view;
    private final Activity activity;
    private final Navigator navigator;
    private final ConfigurationManager configurationManager;

    @Inject
    public HaveAccountPresenter(HaveAccountView view, Activity activity, Navigator navigator,
                                ConfigurationManager configurationManager) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.configurationManager = configurationManager;
    }

    public void init() {
        boolean rooted = DeviceChecks.isRooted();
        if (rooted) {
            view.showRootedWarning();
        }
        view.showSeasonalEffects(DeviceChecks.isSnowSeason(Calendar.getInstance()), rooted);
    }

    public void start() {
        if (guestTopUpUrl() != null) {
            view.showGuestTopUpMessage();
        } else {
            view.hideGuestTopUpMessage();
        }
    }

    public void stop() {
        // nothing runs while the screen is away
    }

    public void signIn() {
        navigator.openLogIn(activity, null);
    }

    public void createAccount() {
        navigator.openCreateAccount(activity);
    }

    /**
     * A guest tops up on the web; without that offer the guest is asked to sign in.
     */
    public void continueAsGuest() {
        if (guestTopUpUrl() != null) {
            openGuestTopUp();
        } else {
            signIn();
        }
    }

    public void openGuestTopUp() {
        String url = guestTopUpUrl();
        if (url != null) {
            navigator.openUrl(activity, url);
        }
    }

    private String guestTopUpUrl() {
        return com.galvador.wallet.ui.auth.GuestTopUp.url(configurationManager);
    }
}
