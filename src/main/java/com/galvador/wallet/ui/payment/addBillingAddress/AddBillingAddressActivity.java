/*
 * Hosts a two-part payment form, with card details and a billing address each in its own fragment
 * container, and hands the collected result back to the calling screen. onCreate inflates the
 * layout, wires the submit button and passes the "extra:contract" intent extra to the injected
 * presenter. The presenter then drives the screen through showCardDetailsForm,
 * showBillingAddressForm, requestBillingAddress and scrollToFormField. There are two finishing
 * paths: a CVV submission followed by an address, or an address alone. Both wait for the address
 * fragment's asynchronous callback, then pack contract, reference and address into the result
 * intent. The fragment fields are set only when the presenter asks for the forms, so the request
 * callbacks rely on those forms having been shown first.
 */
package com.galvador.wallet.ui.payment.addBillingAddress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import bh.AddBillingAddressPresenter;
import bh.AddBillingAddressView;

import ch.AddBillingAddressModule;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.analytics.Analytics;
import com.galvador.android.payments.api.BillingAddress;
import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.PaymentResult;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import com.galvador.wallet.ui.payment.addCard.AddCardFragment;
import dh.CardDetailsListener;

import gk.SpanUtils;

import javax.inject.Inject;

import com.galvador.wallet.di.ActivityComponent;

import qb.AddBillingAddressBinding;

import com.galvador.wallet.ui.base.BaseActivity2;

import com.galvador.wallet.ui.payment.addAddress.AddAddressFragment;

public class AddBillingAddressActivity extends BaseActivity2 implements AddBillingAddressView, CardDetailsListener {

    @Inject
    AddBillingAddressPresenter presenter;

    /**
     * Set in onCreate; every view access goes through it, so no method touching it may run before
     * onCreate.
     */
    private AddBillingAddressBinding binding;
    /**
     * Assigned only by showCardDetailsForm and dereferenced by onCardDetailsRequested; it holds
     * the latest instance placed in the container.
     */
    private AddCardFragment cardDetailsFragment;
    /**
     * Assigned only by showBillingAddressForm; both address-request paths dereference it.
     */
    private AddAddressFragment billingAddressFragment;

    private void bindClickListeners() {
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View view) {
        submitForm();
    }

    /**
     * Builds a PaymentResult from the contract's id alone, with the second argument null, so the
     * caller receives a contract id plus the submitted address.
     */
    private void onContractWithoutAddress(Contract contract, BillingAddress billingAddress) {
        PaymentResult result = new PaymentResult(contract.getContractId(), null);
        finishWithResult(result, billingAddress);
    }

    private void onAddressSelected(PaymentResult result, BillingAddress billingAddress) {
        finishWithResult(result, billingAddress);
    }

    /**
     * Second stage of the card path: the PaymentResult from the CVV step is held in the lambda
     * until the address fragment delivers its address, and only then does the activity finish.
     */
    private void requestAddressAndFinish(PaymentResult result) {
        billingAddressFragment.submitAddress(address ->
                onAddressSelected(result, address)
        );
    }

    public void finishWithResult(PaymentResult result, BillingAddress address) {
        Intent data = new Intent();
        // The contract extra is left out when absent, while the reference and address are put
        // unconditionally, even if null; the caller gets RESULT_OK either way.
        if (result.getContract() != null) {
            data.putExtra("result:contract", result.getContract());
        }
        data.putExtra("result:reference", result.getReference());
        data.putExtra("result:billing_address", address);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showBillingAddressForm(Contract contract) {
        // replace drops any address fragment already in the container, so calling this again
        // discards earlier input and the field tracks the new instance.
        billingAddressFragment = AddAddressFragment.newInstance(contract);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.add_billing_address_billing_address_container,
                        billingAddressFragment
                )
                .commit();
    }

    public void submitForm() {
        presenter.submit();
    }

    @Override
    public void scrollToFormField(int top, String tag) {
        // Tops tagged as coming from the address fragment get the header's height added: top 120
        // with a 56-pixel header scrolls to 176. Other tags scroll to the top as given.
        int realTop = top;
        if ("tag:add.address.fragment".equals(tag)) {
            realTop += binding.headerView.getHeight();
        }
        if (getFormView() != null) {
            SpanUtils.scrollTo(getFormView().getScrollView(), realTop);
        }
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    public void showCardDetailsForm(Contract contract) {
        cardDetailsFragment = AddCardFragment.newInstance(contract);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.add_billing_address_card_details_container, cardDetailsFragment)
                .commit();
    }

    @Override
    public void requestBillingAddress(Contract contract) {
        billingAddressFragment.submitAddress(address ->
                onContractWithoutAddress(contract, address)
        );
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.ADD_BILLING_ADDRESS;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment receives every result, with no filtering, so each must ignore
        // request codes it didn't issue.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        binding = AddBillingAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindClickListeners();

        // Runs after the content view exists, because the presenter's callbacks replace fragments
        // into containers of this layout.
        presenter.start(getIntent().getParcelableExtra("extra:contract"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackView(findViewById(R.id.add_billing_address_card_details_container), findViewById(R.id.add_billing_address_billing_address_container));
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.addBillingAddressBuilder()
                .module(new AddBillingAddressModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCardDetailsRequested(Contract contract) {
        // Chains the card fragment's CVV submission into requestAddressAndFinish, which then
        // collects the address.
        cardDetailsFragment.submitCvv(this::requestAddressAndFinish);
    }
}
