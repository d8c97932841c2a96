/*
 * Shows the final outcome of plan activation and sends the user onward from it. newErrorInstance
 * packs an error code, error details and an onboarding flag into the arguments, while a fragment
 * built with the no-argument constructor has no error code and is treated as a success.
 * onViewCreated picks the message from those arguments, and onButtonClick reads the same arguments
 * to choose between opening onboarding and finishing the flow. The hosting activity must implement
 * ActivatePlanListener, which onAttach stores and onDetach clears.
 */
package com.galvador.wallet.ui.auth.activatePlan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.galvador.wallet.R;
import com.galvador.wallet.di.FragmentComponent;
import wc.LifecycleAwareAnimator;
import com.galvador.wallet.ui.auth.activatePlan.ActivatePlanListener;
import com.galvador.wallet.ui.base.BaseFragment;
import com.galvador.wallet.ui.base.error.ErrorDetails;
import com.galvador.wallet.ui.base.error.ErrorMessageMapper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ActivatePlanResultFragment extends BaseFragment {

    @BindView(R.id.activate_plan_text)
    TextView resultText;

    @BindView(R.id.activate_plan_dismiss)
    Button actionButton;

    /**
     * Both views in bind order; onActivityCreated passes this list to the animator.
     */
    @BindViews({R.id.activate_plan_text, R.id.activate_plan_dismiss})
    List<View> views = new ArrayList<>();

    @Inject
    LifecycleAwareAnimator animationController;

    @Inject
    ErrorMessageMapper errorMessageMapper;

    private ActivatePlanListener listener;

    public ActivatePlanResultFragment() {
        // Required empty public constructor
    }

    /**
     * Every error instance carries all three keys, so the presence of arg:error_code alone
     * separates error from success elsewhere in this class.
     */
    public static ActivatePlanResultFragment newErrorInstance(int errorCode, ErrorDetails errorMessage, boolean toOnboarding) {
        ActivatePlanResultFragment fragment = new ActivatePlanResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg:error_code", errorCode);
        bundle.putParcelable("arg:error_message", errorMessage);
        bundle.putBoolean("arg:to_onboarding", toOnboarding);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_activate_plan_result, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on listener having been set in onAttach, which precedes this callback.
        animationController.animateIn(views, listener.getFormView(), getLifecycle());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive callbacks, so later uses of listener need no
        // type check.
        if (context instanceof ActivatePlanListener) {
            listener = (ActivatePlanListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick(R.id.activate_plan_dismiss)
    public void onButtonClick() {
        // Ignores clicks that arrive after onDetach has cleared listener.
        if (listener == null) return;

        if (getArguments() != null && getArguments().containsKey("arg:error_code")) {
            if (getArguments().getBoolean("arg:to_onboarding")) {
                listener.openOnboarding();
            } else {
                // This branch runs only when arg:error_code is present, so the argument passed
                // here is always false.
                listener.finishFlow(!getArguments().containsKey("arg:error_code"));
            }
        } else {
            // No error arguments, so the flow finished successfully.
            listener.finishFlow(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.setToolbarTitle(getString(R.string.title_activity_activate_plan, "4"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().containsKey("arg:error_code")) {
            // For example, a code of 402 shows the payment-required text and 400 shows the
            // lifecycle-state text; any other code, such as 500, falls through to the stored
            // ErrorDetails.
            switch (getArguments().getInt("arg:error_code")) {
                case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
                    resultText.setText(getString(R.string.error_activate_plan_payment_required));
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    resultText.setText(getString(R.string.error_activate_plan_lifecycle_state));
                    break;
                default: {
                    ErrorDetails message = getArguments().getParcelable("arg:error_message");
                    // A missing ErrorDetails parcel falls back to the general error string.
                    resultText.setText(message != null ? errorMessageMapper.getMessage(message) : getString(R.string.error_general_message));
                }
            }

        } else {
            resultText.setText(R.string.activate_plan_success);
            // Only the success path relabels the button; the error paths keep the label from the
            // layout.
            actionButton.setText(R.string.log_in);
        }
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }
}
