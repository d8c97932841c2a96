package selectsim;

import com.galvador.wallet.api.model.MSISDN;

import java.util.List;

/**
 * The first step of changing the e-mail address (which number the code is texted to), as its
 * presenter drives it.
 */
public interface SelectSimEmailView {

    void showSims(List<MSISDN> sims);
}
