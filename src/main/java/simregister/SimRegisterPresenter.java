/*
 * Runs the SIM owner registration form. It supplies the title, document-type and country choices,
 * prefills from the stored profile on start, and on submit validates, sends the profile in the
 * background and moves to link security. start and stop toggle a stopped flag that both posted
 * outcomes check, so nothing navigates or touches the view while the screen is stopped. An error
 * coded invalid_postcode is shown on the postcode field; any other API failure goes to the generic
 * HTTP error handler.
 */
package simregister;

import android.app.Activity;
import android.os.Handler;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.ErrorData;
import com.galvador.wallet.api.model.sim.SimProfile;
import com.galvador.wallet.data.Pending;
import com.galvador.wallet.ui.linkPhone.simRegister.SpinnerOption;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import hb.TokenRepository;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import zb.Navigator;

/**
 * Registers the SIM's owner (the ID registration the law asks for) and moves on to the e-mail
 * check. The form starts from the profile; a refused postcode is shown on its field.
 */
public class SimRegisterPresenter {

    private final SimRegisterView view;
    private final Activity activity;
    private final WalletApi api;
    private final TokenRepository tokenRepository;
    private final Navigator navigator;
    private final Handler mainHandler;

    /**
     * False from start until stop. A result arriving while it is true is dropped, but the flag is
     * not checked before the request is sent.
     */
    private boolean stopped;

    @Inject
    public SimRegisterPresenter(SimRegisterView view, Activity activity, WalletApi api, TokenRepository tokenRepository,
                                Navigator navigator, Handler mainHandler) {
        this.view = view;
        this.activity = activity;
        this.api = api;
        this.tokenRepository = tokenRepository;
        this.navigator = navigator;
        this.mainHandler = mainHandler;
    }

    /**
     * The first entry of each list is the placeholder that validation refuses.
     */
    public List<SpinnerOption> getTitles() {
        // Each option pairs a code with a label. The hint at index 0 has a null code, while for
        // example the MR entry carries "MR".
        return Arrays.asList(new SpinnerOption(null, activity.getString(R.string.sim_register_title_hint)),
                new SpinnerOption("MR", activity.getString(R.string.sim_register_title_mr)),
                new SpinnerOption("MRS", activity.getString(R.string.sim_register_title_mrs)),
                new SpinnerOption("MS", activity.getString(R.string.sim_register_title_ms)));
    }

    public List<SpinnerOption> getDocumentTypes() {
        // Same layout as the titles: a null-coded hint first, then one code per document kind.
        return Arrays.asList(new SpinnerOption(null, activity.getString(R.string.sim_register_document_hint)),
                new SpinnerOption("PASSPORT", activity.getString(R.string.sim_register_document_passport)),
                new SpinnerOption("ID_CARD", activity.getString(R.string.sim_register_document_id_card)),
                new SpinnerOption("DRIVING_LICENCE", activity.getString(R.string.sim_register_document_driving_licence)));
    }

    public List<String> getAllowedCountries() {
        // Countries come from a string-array resource, so they follow the app's resources.
        return Arrays.asList(activity.getResources().getStringArray(R.array.sim_register_countries));
    }

    public void start() {
        stopped = false;
        // Without a stored profile the form is left as it is.
        if (tokenRepository.getProfile() != null) {
            view.showProfile(tokenRepository.getProfile());
        }
    }

    public void stop() {
        stopped = true;
    }

    public void submit(SimProfile simProfile) {
        if (!view.createFormValidation().validate()) {
            return;
        }
        // Read before the task starts; a missing extra gives null, which is passed on to
        // navigation unchanged.
        String phoneNumber = activity.getIntent().getStringExtra("ex.phone.number");
        Pending.start(() -> {
            try {
                ApiClient.execute(api.registerSim(simProfile));
                mainHandler.post(() -> {
                    // Skips navigation if the screen was stopped while the request ran.
                    if (!stopped) {
                        navigator.openLinkSecurity(activity, phoneNumber);
                    }
                });
            } catch (ApiException e) {
                // Parsed before posting. A null result falls through to the generic error path.
                ErrorData error = e.errorAs(ErrorData.class);
                mainHandler.post(() -> {
                    if (stopped) {
                        return;
                    }
                    if (error != null && "invalid_postcode".equals(error.getErrorCode())) {
                        view.showPostcodeError(activity.getString(R.string.sim_register_postcode_invalid));
                    } else {
                        // Rewraps the error body as JSON for the view; with no body the view gets
                        // null.
                        view.onHttpError(e.getCode(), e.getErrorBody() != null
                                ? ResponseBody.create(e.getErrorBody(), MediaType.get("application/json")) : null);
                    }
                });
            }
            // The outcome reaches the screen only through the posted runnables.
            return null;
        });
    }
}
