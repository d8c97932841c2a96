package zc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.ActivatePlanRequest;
import com.google.android.material.textfield.TextInputLayout;

import sa.ClickTracker;

/**
 * Step 2 of the plan activation: the activation key from the e-mail, put into the request the
 * screen activates with.
 */
public class ActivationCodeFragment extends ActivatePlanStepFragment {

    private static final String ARG_EMAIL = "arg.email";

    private ActivatePlanRequest activationData;
    private TextView text;

    public ActivationCodeFragment() {
    }

    public static ActivationCodeFragment newInstance(String email, ActivatePlanRequest activationData) {
        ActivationCodeFragment fragment = new ActivationCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        fragment.activationData = activationData;
        return fragment;
    }

    public void updateEmail(String email) {
        if (activationData != null) {
            activationData.setEmail(email);
        }
        if (text != null) {
            text.setText(getString(R.string.activate_plan_code_text, email));
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation_code, container, false);
        text = view.findViewById(R.id.activation_code_text);
        String email = getArguments() != null ? getArguments().getString(ARG_EMAIL) : null;
        text.setText(getString(R.string.activate_plan_code_text, email));
        EditText code = view.findViewById(R.id.activation_code_input);
        TextInputLayout codeLayout = view.findViewById(R.id.activation_code_layout);
        view.findViewById(R.id.activation_confirm_button).setOnClickListener(v -> {
            String key = ClickTracker.textOf(code);
            if (key.isEmpty()) {
                codeLayout.setError(getString(R.string.error_field_required));
                return;
            }
            codeLayout.setError(null);
            if (activationData != null) {
                activationData.setCode(key);
                navigator().onConfirm();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showStep(2);
    }
}
