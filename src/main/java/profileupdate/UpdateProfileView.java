/*
 * Declares what UpdateProfilePresenter needs from either update-profile screen: showing the loaded
 * profile, reading the entered details, enabling submit and exposing its form.
 */
package profileupdate;

import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * What the German and Dutch update-profile screens share for UpdateProfilePresenter.
 */
public interface UpdateProfileView {

    void showProfile(Profile profile, MSISDN msisdn, ProfileConfig profileConfig);

    /**
     * The presenter always passes null as existing.
     */
    PersonalData collectPersonalData(PersonalData existing, ProfileConfig profileConfig);

    void setSubmitEnabled(boolean enabled);

    FormView getFormView();
}
