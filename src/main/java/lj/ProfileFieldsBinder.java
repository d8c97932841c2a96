package lj;

import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * Fields that show a profile (and a number's choices) as the profile configuration sets them:
 * how the enter-name screen fills its form.
 */
public interface ProfileFieldsBinder {

    void bind(Profile profile, MSISDN msisdn, ProfileConfig config);
}
