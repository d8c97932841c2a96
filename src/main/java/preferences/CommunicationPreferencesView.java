/*
 * Screen contract the communication preferences presenter fills with the number, the configuration
 * and the choices, and reads the current choices back from.
 */
package preferences;

import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.MarketingPreferences;
import com.galvador.wallet.api.model.ProfileConfig;

import okhttp3.ResponseBody;
import ra.FormValidation;

/**
 * The communication preferences screen as its presenter drives it.
 */
public interface CommunicationPreferencesView {

    FormValidation.FormValidationBuilder applyConfig(FormValidation.FormValidationBuilder builder, ProfileConfig config);

    /**
     * The presenter passes null first and compares the results between calls to detect changes.
     */
    MarketingPreferences applyPreferences(MarketingPreferences preferences, ProfileConfig config);

    void applyMsisdn(MSISDN msisdn, ProfileConfig config);

    void showLoading(boolean show);

    void showSaveChangesDialog();

    void onHttpError(int status, ResponseBody error);

    void finish();
}
