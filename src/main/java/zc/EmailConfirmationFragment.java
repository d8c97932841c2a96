/*
 * Shows the first step of plan activation: the address the activation key went to. The Next button
 * is passed on to the step navigator. The address is kept in the fragment arguments under
 * ARG_EMAIL. newInstance and setEmail write it there, and createContentView reads it back when it
 * builds the view. setEmail also updates a view that is already built, so a late address shows at
 * once.
 */
package zc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvador.wallet.R;

/**
 * The start of the plan activation: the e-mail address the activation key was sent to.
 */
public class EmailConfirmationFragment extends ActivatePlanStepFragment {

    private static final String ARG_EMAIL = "arg.email";

    private TextView text;

    public EmailConfirmationFragment() {
    }

    public static EmailConfirmationFragment newInstance(String email) {
        EmailConfirmationFragment fragment = new EmailConfirmationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    public void setEmail(String email) {
        // When arguments exist, putString changes that same bundle, so the address is kept even
        // when setArguments is skipped. A new bundle is attached only while state is not yet
        // saved, because Fragment rejects setArguments after that.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString(ARG_EMAIL, email);
        if (!isStateSaved()) {
            setArguments(args);
        }
        // text stays null until createContentView has run; before then the address is picked up
        // from the arguments at inflation.
        if (text != null) {
            showEmail(email);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation_email, container, false);
        text = view.findViewById(R.id.activation_email_text);
        showEmail(getArguments() != null ? getArguments().getString(ARG_EMAIL) : null);
        view.findViewById(R.id.activation_next_button).setOnClickListener(v -> navigator().onNext());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // before the numbered steps
        navigator().onTitleChanged(getString(R.string.activate_plan_email_title));
    }

    private void showEmail(String email) {
        // A null address leaves the line empty instead of formatting null into the sentence.
        text.setText(email == null ? "" : getString(R.string.activate_plan_email_sent, email));
    }
}
