package vg;

import android.app.Activity;
import android.text.TextUtils;

import com.galvador.wallet.api.model.Configuration;

import java.util.Locale;

import javax.inject.Inject;

import config.ConfigurationManager;
import zb.Navigator;

/**
 * The first-launch pages: "I have a SIM" (next) goes on to the welcome screen, "Get a SIM" (skip)
 * opens the page where a SIM is ordered, or the welcome screen when no such page is configured.
 */
public class OnboardingPresenter {

    private final Activity activity;
    private final OnboardingView view;
    private final Navigator navigator;
    private final ConfigurationManager configurationManager;
    private boolean paused;

    @Inject
    public OnboardingPresenter(Activity activity, OnboardingView view, Navigator navigator,
                               ConfigurationManager configurationManager) {
        this.activity = activity;
        this.view = view;
        this.navigator = navigator;
        this.configurationManager = configurationManager;
    }

    public void start() {
        view.setControlsVisible(true, true);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Runs when the exit animation ends; a screen that has gone to the background meanwhile
     * stays where it is.
     */
    public void onNext() {
        if (paused || activity.isFinishing()) {
            return;
        }
        navigator.open(activity, Navigator.WELCOME, -1);
        activity.finish();
    }

    public void onSkip() {
        Locale locale = Locale.getDefault();
        String orderSim = Configuration.getLinksConfig(configurationManager.getConfiguration(),
                locale.getCountry(), locale.getLanguage()).getOrderSim();
        if (TextUtils.isEmpty(orderSim)) {
            onNext();
            return;
        }
        activity.startActivity(navigator.webViewIntent(orderSim, null, null));
    }
}
