/*
 * Screen contract the enter-name presenter drives: it shows the profile and loading state, builds
 * the name form's validation from two flags, shows HTTP errors and the sign-out prompt, and closes
 * or goes back.
 */
package we;

import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

import okhttp3.ResponseBody;
import ra.FormValidation;

/**
 * The enter-name screen as its presenter drives it.
 */
public interface EnterDetailsView {

    void closeScreen();

    void handleBack();

    void showLoading(boolean show);

    void showSignOutDialog(Profile profile);

    void showProfile(Profile profile, MSISDN msisdn, ProfileConfig config);

    FormValidation createFormValidation(boolean firstNameValid, boolean lastNameValid);

    void onHttpError(int status, ResponseBody error);
}
