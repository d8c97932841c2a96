/*
 * First step of plan activation, where the user enters an activation code. An optional error
 * message given to newInstance is shown on the input when the view is created. A required-field
 * validator is built at the same time, and on submit FormSubmitter checks the code against it.
 * When the code passes, onFormValid hands the text to the host, which must implement
 * ActivatePlanListener.
 */
package com.galvador.wallet.ui.auth.activatePlan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.galvador.wallet.R;
import com.galvador.wallet.forms.submit.FormSubmitter;
import com.galvador.wallet.di.FragmentComponent;
import wc.LifecycleAwareAnimator;
import com.galvador.wallet.ui.auth.activatePlan.ActivatePlanListener;
import com.galvador.wallet.ui.base.BaseFormWalletFragment;
import gk.InputUtils;

import lib.toolkit.android.ui.form.FormFields;

import java.util.ArrayList;
import java.util.List;

public class ActivatePlanCodeFragment extends BaseFormWalletFragment implements TextView.OnEditorActionListener {

    @BindView(R.id.activate_plan_code_input)
    TextInputLayout activationCodeInput;

    @BindView(R.id.activate_plan_code)
    EditText activationCode;

    @BindView(R.id.activate_plan_next)
    Button next;

    /**
     * The default empty list is replaced when the views are bound. These views are the ones passed
     * to the animator.
     */
    @BindViews({R.id.activate_plan_text, R.id.activate_plan_code_input, R.id.activate_plan_next})
    List<View> views = new ArrayList<>();

    private ActivatePlanListener listener;

    @javax.inject.Inject
    FormSubmitter formSubmitter;

    @javax.inject.Inject
    LifecycleAwareAnimator animator;

    /**
     * Built in onViewCreated, so it is null before the view exists.
     */
    private FormFields validator;

    public ActivatePlanCodeFragment() {
    }

    /**
     * The error is stored even when it is null. onViewCreated then finds the key and calls
     * setError(null), which shows no error.
     */
    public static ActivatePlanCodeFragment newInstance(String error) {
        ActivatePlanCodeFragment fragment = new ActivatePlanCodeFragment();
        Bundle args = new Bundle();
        args.putString("arg.error_msg", error);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // listener was set in onAttach, which comes before this callback. The host decides the
        // animation mode, and the animator gets the fragment lifecycle.
        animator.animate(views, listener.getAnimationMode(), getLifecycle());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that is not an ActivatePlanListener throws at once, so later uses of
        // listener can count on it.
        if (context instanceof ActivatePlanListener) {
            listener = (ActivatePlanListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.injectCodeFragment(this);
    }

    /**
     * Pressing the keyboard's Done action submits just like the next button, and the event is
     * reported as handled. Any other action returns false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onNextClick();
            return true;
        }
        return false;
    }

    @OnClick(R.id.activate_plan_next)
    public void onNextClick() {
        // FormSubmitter checks the fields against validator and calls onFormValid with it if they
        // pass.
        formSubmitter.submit(this, validator, this::onFormValid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The step title is built from a format string with "1" as its argument.
        listener.setStepTitle(getString(R.string.title_activity_activate_plan, "1"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activationCode.setOnEditorActionListener(this);

        if (getArguments() != null && getArguments().containsKey("arg.error_msg")) {
            activationCodeInput.setError(getArguments().getString("arg.error_msg"));
        }

        FormFields.FormFieldsBuilder builder = new FormFields.FormFieldsBuilder();
        builder.add(activationCode, InputUtils.required());

        validator = builder.build();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activate_plan_code, container, false);
    }

    /**
     * Checks for null because the fragment may have been detached after submitting.
     */
    public void onFormValid(FormFields validator) {
        if (listener != null) {
            listener.onCodeEntered(activationCode.getText()
                    .toString());
        }
    }

    /**
     * Clears the entered code and puts the error on the surrounding input layout, not on the
     * EditText.
     */
    public void showError(String error) {
        activationCode.setText(null);
        activationCodeInput.setError(error);
    }
}
