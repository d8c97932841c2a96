/*
 * Third step of plan activation, where the user enters a short code. A validator with two rules,
 * required and a length of 4, is built when the view is created. On Done or on the submit button,
 * FormSubmitter checks the field against it. A valid entry is sent to the host through
 * onIccidEntered, and the host must implement ActivatePlanListener.
 */
package com.galvador.wallet.ui.auth.activatePlan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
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

public class ActivatePlanIccidFragment extends BaseFormWalletFragment implements TextView.OnEditorActionListener {

    @BindView(R.id.activate_plan_iccid_input)
    TextInputLayout iccidInput;

    @BindView(R.id.activate_plan_iccid)
    EditText iccid;

    @BindView(R.id.activate_plan_submit)
    Button submit;

    /**
     * These four views are bound in this order and then handed to the animator.
     */
    @BindViews({R.id.activate_plan_text, R.id.activate_plan_iccid_image, R.id.activate_plan_iccid_input,
            R.id.activate_plan_submit})
    List<View> views = new ArrayList<>();

    private ActivatePlanListener listener;

    @javax.inject.Inject
    FormSubmitter formSubmitter;

    @javax.inject.Inject
    LifecycleAwareAnimator animator;

    /**
     * Assigned in onViewCreated, so submitting before the view exists would pass null to
     * FormSubmitter.
     */
    private FormFields validator;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs listener, which onAttach has already set, for the animation mode. The animator
        // also gets the fragment lifecycle.
        animator.animate(views, listener.getAnimationMode(), getLifecycle());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host makes onAttach throw a RuntimeException.
        if (context instanceof ActivatePlanListener) {
            listener = (ActivatePlanListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick(R.id.activate_plan_submit)
    public void onButtonClick() {
        // onFormValid is called back only when both rules pass.
        formSubmitter.submit(this, validator, this::onFormValid);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.injectIccidFragment(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's Done action behaves like a click on submit and is consumed. Other actions
        // return false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onButtonClick();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Step title argument "3".
        listener.setStepTitle(getString(R.string.title_activity_activate_plan, "3"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iccid.setOnEditorActionListener(this);
        // The filter only caps typing at 4 characters. Length is checked on submit by
        // InputUtils.length(4, ...), which reports R.string.error_invalid_format.
        iccid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        FormFields.FormFieldsBuilder builder = new FormFields.FormFieldsBuilder();
        // Both rules apply to the same field and are checked together on submit. An empty entry
        // fails required, and an entry of 1 to 3 characters fails the length rule.
        builder.add(iccid, InputUtils.required());
        builder.add(iccid, InputUtils.length(4, R.string.error_invalid_format));

        validator = builder.build();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activate_plan_iccid, container, false);
    }

    /**
     * The listener is null after onDetach, and then nothing is sent.
     */
    public void onFormValid(FormFields validator) {
        if (listener != null) {
            listener.onIccidEntered(iccid.getText().toString());
        }
    }
}
