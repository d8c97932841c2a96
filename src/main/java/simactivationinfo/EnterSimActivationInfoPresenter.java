/*
 * Drives the SIM activation form. start prefills the names and birth date from the stored profile.
 * submit validates the form, then in the background activates the SIM and reads its status before
 * routing. Results return to the main thread through mainHandler, so navigation and error display
 * run there. A missing registration leads to the SIM registration screen, any other status to link
 * security, and an ApiException to the view's HTTP error handler.
 */
package simactivationinfo;

import android.app.Activity;
import android.os.Handler;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.SimActivationData;
import com.galvador.wallet.api.model.SimStatus;
import com.galvador.wallet.data.Pending;

import javax.inject.Inject;

import entericcid.EnterIccidPresenter;
import hb.TokenRepository;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import zb.Navigator;

/**
 * Fills the names and birth date from the profile, activates the SIM with the details given, and
 * moves on to the registration when the SIM still needs one, else to the e-mail check.
 */
public class EnterSimActivationInfoPresenter {

    private final EnterSimActivationInfoView view;
    private final Activity activity;
    private final WalletApi api;
    private final TokenRepository tokenRepository;
    private final Navigator navigator;
    private final Handler mainHandler;

    @Inject
    public EnterSimActivationInfoPresenter(EnterSimActivationInfoView view, Activity activity, WalletApi api,
                                           TokenRepository tokenRepository, Navigator navigator, Handler mainHandler) {
        this.view = view;
        this.activity = activity;
        this.api = api;
        this.tokenRepository = tokenRepository;
        this.navigator = navigator;
        this.mainHandler = mainHandler;
    }

    public void start() {
        Profile profile = tokenRepository.getProfile();
        if (profile != null) {
            view.setNames(profile.getFirstName(), profile.getLastName());
            // The birth date is set only when the profile has one, so the field keeps its value
            // otherwise.
            if (profile.getDateOfBirthAsDateTime() != null) {
                view.setDateOfBirth(profile.getDateOfBirthAsDateTime());
            }
        }
    }

    public void submit(SimActivationData data, String phoneNumber) {
        // An invalid form stops here, before any request is sent.
        if (!view.createFormValidation().validate()) {
            return;
        }
        Pending.start(() -> {
            try {
                // Activation comes first and the status read second. A failure of either call
                // jumps to the catch, so no navigation happens.
                ApiClient.execute(api.activateSim(data));
                SimStatus status = ApiClient.execute(api.getSimStatus(data.getIccId()));
                mainHandler.post(() -> {
                    // A null registration status routes like any status other than missing, to
                    // link security.
                    if (status.getRegistrationStatus() != null
                            && status.getRegistrationStatus() == EnterIccidPresenter.REGISTRATION_MISSING) {
                        navigator.openSimRegister(activity, data.getIccId(), phoneNumber);
                    } else {
                        navigator.openLinkSecurity(activity, phoneNumber);
                    }
                });
            } catch (ApiException e) {
                // Rewraps the raw error body as a JSON ResponseBody for the view; with no body the
                // view gets null.
                mainHandler.post(() -> view.onHttpError(e.getCode(), e.getErrorBody() != null
                        ? ResponseBody.create(e.getErrorBody(), MediaType.get("application/json")) : null));
            }
            // The outcome reaches the view only through the posted runnables.
            return null;
        });
    }
}
