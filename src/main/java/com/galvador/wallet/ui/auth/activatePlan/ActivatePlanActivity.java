/*
 * Runs the plan-activation flow in one activity, swapping step fragments in a single container
 * while the injected presenter chooses the steps. Fragments report input through the view,
 * navigator and listener callbacks. The activity forwards these to the presenter, which answers by
 * calling the show methods that replace the container content. Several steps are tagged and pushed
 * on the back stack under their class name, so showing one again pops back to it instead of adding
 * a copy. The flow ends in finishActivation, which returns the email, and when present the
 * password, to the caller on success.
 */
package com.galvador.wallet.ui.auth.activatePlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import com.galvador.wallet.di.ActivityComponent;

import qb.ActivityActivatePlanBinding;

import com.galvador.wallet.ui.base.BaseActivity2;

import vd.ApiError;

import xc.ActivatePlanNavigator;
import xc.ActivatePlanPresenter;
import xc.ActivatePlanView;

import yc.ActivatePlanModule;

import zc.ActivatePlanLoadingFragment;
import zc.ActivationCodeFragment;
import zc.EmailConfirmationFragment;
import zc.PlanSelectionFragment;

import com.galvador.wallet.ui.auth.activatePlan.fragments.ActivatePlanIccidFragment;
import com.galvador.wallet.ui.auth.activatePlan.fragments.ActivatePlanPhoneNumberFragment;

public class ActivatePlanActivity extends BaseActivity2 implements ActivatePlanView, ActivatePlanNavigator,
        ActivatePlanListener {
    @javax.inject.Inject
    ActivatePlanPresenter presenter;
    private ActivityActivatePlanBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep the soft keyboard hidden on small screens
        if (getResources().getConfiguration().screenHeightDp < 600) {
            // For example, a screen that reports a height of 560dp gets SOFT_INPUT_STATE_HIDDEN;
            // at 600dp or more the default mode stays.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        this.binding = ActivityActivatePlanBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        // The first step is added only on a fresh start, because after recreation the fragment
        // manager restores the current step itself. This first fragment has no tag and no
        // back-stack entry, so showEmailConfirmation's tag lookup does not find it and replaces
        // it.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, new EmailConfirmationFragment())
                    .commit();
        }
        // init runs on every creation, recreation included. A missing contract id extra reaches
        // the presenter as 0.
        this.presenter.init(
                getIntent().getStringExtra("extra_email_address"), getIntent().getIntExtra("extra_contract_id", 0));
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.ACTIVATE_PLAN;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.activatePlanBuilder().module(new ActivatePlanModule(this)).build().inject(this);
    }

    @Override
    public void onTitleChanged(String activityTitle) {
        this.presenter.handleTitle(activityTitle);
    }

    @Override
    public void setToolbarTitle(String activityTitle) {
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle(activityTitle);
        }
    }

    @Override
    public void showEmailConfirmation(String email) {
        FragmentManager fm = this.getSupportFragmentManager();
        EmailConfirmationFragment emailConfirmationFragment = (EmailConfirmationFragment) fm.findFragmentByTag(EmailConfirmationFragment.class.getName());
        if (emailConfirmationFragment != null) {
            // Flag 0 pops every entry above the named one but keeps that entry, so the existing
            // fragment shows again and only receives the new email.
            fm.popBackStackImmediate(EmailConfirmationFragment.class.getName(), 0);
            emailConfirmationFragment.setEmail(email);
        } else {
            fm
                    .beginTransaction()
                    .replace(R.id.fragment_container, EmailConfirmationFragment.newInstance(email), EmailConfirmationFragment.class.getName())
                    .addToBackStack(EmailConfirmationFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public void showActivationCode(String email) {
        ActivationCodeFragment activationCodeFragment = (ActivationCodeFragment) this.getSupportFragmentManager().findFragmentByTag(ActivationCodeFragment.class.getName());
        if (activationCodeFragment != null) {
            this.getSupportFragmentManager().popBackStackImmediate(ActivationCodeFragment.class.getName(), 0);
            activationCodeFragment.updateEmail(email);
        } else {
            // A new fragment takes the presenter's activation data as it is at this moment;
            // reusing an existing one updates only its email.
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, ActivationCodeFragment.newInstance(email, this.presenter.getActivationData()), ActivationCodeFragment.class.getName())
                    .addToBackStack(ActivationCodeFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public void onNext() {
        this.presenter.handleNext();
    }

    @Override
    public void setHeaderHidden(boolean hideHeader) {
        this.presenter.handleHeaderHidden(hideHeader);
    }

    @Override
    public View getFormContainer() {
        return this.getFormView();
    }

    @Override
    public FormView getFormView() {
        return this.binding.formView;
    }

    @Override
    protected Toolbar getToolbar() {
        return this.binding.toolbarLayout.toolbar;
    }

    @Override
    public void showPlanSelection() {
        // Up navigation is turned off and the replace adds no back-stack entry; onBackPressed ends
        // the flow while this fragment is shown.
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new PlanSelectionFragment())
                .commit();
    }

    @Override
    public void showPlanSelectionWithError(int contractId, ApiError error, boolean planActivationV2) {
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        final PlanSelectionFragment f = PlanSelectionFragment.newInstance(contractId, error, planActivationV2);
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, f)
                .commit();
    }

    @Override
    public void showActivationLoading() {
        final ActivatePlanLoadingFragment activatePlanLoadingFragment = (ActivatePlanLoadingFragment) this.getSupportFragmentManager()
                .findFragmentByTag(ActivatePlanLoadingFragment.class.getName());

        if (activatePlanLoadingFragment != null) {
            // An existing loading step is reached by popping back to its entry rather than by
            // adding a second one.
            this.getSupportFragmentManager().popBackStackImmediate(ActivatePlanLoadingFragment.class.getName(), 0);
        } else {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, new ActivatePlanLoadingFragment(), ActivatePlanLoadingFragment.class.getName())
                    .addToBackStack(ActivatePlanLoadingFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public void onPlanStatus(String planStatus) {
        this.presenter.handlePlanStatus(planStatus);
    }

    @Override
    public void onPlanStatusUpdate(String planStatus) {
        this.presenter.handlePlanStatusUpdate(planStatus);
    }

    @Override
    public void onConfirm() {
        this.presenter.handleConfirm();
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fm = this.getSupportFragmentManager();
        // Back finishes without a result when plan selection is shown or the back stack is empty;
        // otherwise it goes back one step. For example, on the first email step the count is 0 and
        // the activity closes, while after showActivationCode has pushed its entry, back returns
        // to the previous step.
        if (fm.findFragmentById(R.id.fragment_container) instanceof PlanSelectionFragment || fm.getBackStackEntryCount() == 0) {
            finishActivation(false);
        } else {
            fm.popBackStack();
        }
    }


    @Override
    public void finishActivation(boolean planActivated) {
        // With false no result is set, so the caller gets the default RESULT_CANCELED. The
        // password and the auto-login flag are added only when the launching intent carried
        // extra_password.
        if (planActivated) {
            final Intent data = new Intent();
            data.putExtra("extra_email", getIntent().getStringExtra("extra_email_address"));
            if (getIntent().hasExtra("extra_password")) {
                data.putExtra("extra_password", getIntent().getStringExtra("extra_password"));
                data.putExtra("extra_auto_login", true);
            }
            this.setResult(RESULT_OK, data);
        }
        this.finish();
    }

    // The steps of activatePlan.fragments report here (ActivatePlanListener).

    @Override
    public View getAnimationMode() {
        return getFormContainer();
    }

    @Override
    public void setStepTitle(String title) {
        onTitleChanged(title);
    }

    @Override
    public void onCodeEntered(String code) {
        this.presenter.handleCodeEntered(code);
    }

    @Override
    public void onPhoneNumberEntered(String phoneNumber) {
        this.presenter.handlePhoneNumber(phoneNumber);
    }

    @Override
    public void onIccidEntered(String iccid) {
        this.presenter.handleIccid(iccid);
    }

    @Override
    public void onHelpRequested() {
        // The contact screen is opened on top and this flow stays open.
        this.navigator.openContactUs(this);
    }

    @Override
    public void openOnboarding() {
        // Onboarding is opened first, then this activity finishes without a result.
        this.navigator.open(this, zb.Navigator.ONBOARDING, -1);
        finishActivation(false);
    }

    @Override
    public void finishFlow(boolean planActivated) {
        finishActivation(planActivated);
    }

    @Override
    public void showPhoneNumber() {
        showStep(ActivatePlanPhoneNumberFragment.newInstance(null));
    }

    @Override
    public void showIccid() {
        showStep(new ActivatePlanIccidFragment());
    }

    /**
     * Tags and pushes the step under its class name, but unlike the show methods above it does not
     * look for an existing instance, so showing the same step twice adds a second entry.
     */
    private void showStep(androidx.fragment.app.Fragment step) {
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, step, step.getClass().getName())
                .addToBackStack(step.getClass().getName())
                .commit();
    }
}
