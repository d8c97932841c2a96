package zc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.ActivatePlanRequest;
import com.galvador.wallet.ui.auth.activatePlan.fragments.ActivatePlanCodeFragment;

/**
 * The activation key step as the screen shows it: the key form of ActivatePlanCodeFragment,
 * naming the e-mail address the key was sent to. The key goes to the screen (onCodeEntered),
 * whose presenter keeps the request.
 */
public class ActivationCodeFragment extends ActivatePlanCodeFragment {

    private static final String ARG_EMAIL = "arg.email";

    public ActivationCodeFragment() {
    }

    public static ActivationCodeFragment newInstance(String email, ActivatePlanRequest activationData) {
        ActivationCodeFragment fragment = new ActivationCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    public void updateEmail(String email) {
        if (getArguments() != null && !isStateSaved()) {
            getArguments().putString(ARG_EMAIL, email);
        }
        if (getView() != null) {
            showEmail(getView(), email);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showEmail(view, getArguments() != null ? getArguments().getString(ARG_EMAIL) : null);
    }

    private void showEmail(View view, String email) {
        ((TextView) view.findViewById(R.id.activate_plan_text)).setText(getString(R.string.activate_plan_code_text, email));
    }
}
