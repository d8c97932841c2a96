/*
 * Loads the profile configuration, then shows the number and its choices and keeps what was shown
 * as the baseline that change checks compare against. A failed load still shows the form, built
 * from an empty configuration. Saving validates the form, sends the choices for the loaded number,
 * and on success writes the returned number into the stored profile before closing. onDestroy
 * clears the view, and each callback returns early without one. Saving does nothing until a load
 * has completed, since it needs the configuration.
 */
package preferences;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.MarketingPreferences;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.ui.auth.ApiCalls;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import config.ConfigurationManager;
import hb.TokenRepository;

/**
 * A number's marketing choices: shown as stored (or the configured default), saved when changed.
 * Leaving with changes asks whether to save them.
 */
public class CommunicationPreferencesPresenter {

    private final WalletApi api;
    private final ConfigurationManager configurationManager;
    private final TokenRepository tokenRepository;

    /**
     * Not final: onDestroy sets it to null so late call results are dropped.
     */
    private CommunicationPreferencesView view;
    private MSISDN msisdn;
    private ProfileConfig config;
    /**
     * The choices as first shown; null until show runs.
     */
    private MarketingPreferences shown;

    @Inject
    public CommunicationPreferencesPresenter(CommunicationPreferencesView view, WalletApi api,
                                             ConfigurationManager configurationManager, TokenRepository tokenRepository) {
        this.view = view;
        this.api = api;
        this.configurationManager = configurationManager;
        this.tokenRepository = tokenRepository;
    }

    public void load(MSISDN msisdn) {
        this.msisdn = msisdn;
        view.showLoading(true);
        ApiCalls.run(() -> ApiClient.execute(api.getProfileConfig()), config -> show(config), error -> show(null));
    }

    private void show(ProfileConfig loaded) {
        // A result arriving after onDestroy is ignored.
        if (view == null) {
            return;
        }
        view.showLoading(false);
        config = loaded != null ? loaded : new ProfileConfig();
        view.applyMsisdn(msisdn, config);
        shown = view.applyPreferences(null, config);
    }

    public void onDestroy() {
        view = null;
    }

    public boolean hasChanges() {
        // False before the form is shown or after onDestroy, so leaving then closes without
        // asking; the comparison relies on MarketingPreferences.equals.
        return view != null && shown != null && !shown.equals(view.applyPreferences(null, config));
    }

    public void onSaveClicked() {
        // Saving with nothing changed just closes, without a call.
        if (hasChanges()) {
            saveChanges();
        } else {
            view.finish();
        }
    }

    public void onCancelClicked() {
        view.finish();
    }

    public void onBack() {
        if (hasChanges()) {
            view.showSaveChangesDialog();
        } else {
            view.finish();
        }
    }

    public void saveChanges() {
        // A null config means no load has finished yet; a form that fails validation also stops
        // the save.
        if (config == null || !view.applyConfig(null, config).build().validate()) {
            return;
        }
        MarketingPreferences preferences = view.applyPreferences(null, config);
        view.showLoading(true);
        ApiCalls.run(() -> ApiClient.execute(api.updateMarketingPreferences(String.valueOf(msisdn.getMsisdn()), preferences)), saved -> {
            if (view == null) {
                return;
            }
            // The stored profile is updated before the screen closes, so later readers see the new
            // choices.
            remember(saved);
            view.showLoading(false);
            view.finish();
        }, error -> {
            if (view != null) {
                view.showLoading(false);
                view.onHttpError(error.getCode(), ApiCalls.body(error));
            }
        });
    }

    /** The stored profile lists the number with its new choices. */
    private void remember(MSISDN saved) {
        Profile profile = tokenRepository.getProfile();
        // Without a saved number or a stored profile with numbers, nothing is updated.
        if (saved == null || profile == null || profile.getMsisdns() == null) {
            return;
        }
        // A copy is edited and set back rather than the profile's own list; every entry with the
        // same number is replaced, and with no match the profile is stored unchanged.
        List<MSISDN> msisdns = new ArrayList<>(profile.getMsisdns());
        for (int i = 0; i < msisdns.size(); i++) {
            if (saved.getMsisdn() == msisdns.get(i).getMsisdn()) {
                msisdns.set(i, saved);
            }
        }
        profile.setMsisdns(msisdns);
        tokenRepository.setProfile(profile);
    }

    public Configuration getConfiguration() {
        return configurationManager.getConfiguration();
    }
}
