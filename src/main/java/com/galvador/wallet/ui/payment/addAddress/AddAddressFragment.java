/*
 * Collects a billing address in a form that may be pre-filled from a contract passed through
 * newInstance. onActivityCreated fills the fields and then gives the contract to the injected
 * presenter, which drives the view through the AddAddressView methods: country and state pickers,
 * address visibility and the list of states. The country and state fields show a readable name as
 * text and keep their code in the view tag. submitAddress reads those codes from the tags and the
 * other parts as text, then passes the resulting BillingAddress to the presenter.
 */
package com.galvador.wallet.ui.payment.addAddress;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.galvador.wallet.R;
import com.galvador.wallet.di.FragmentComponent;
import com.galvador.wallet.ui.base.BaseFormWalletFragment;
import com.galvador.wallet.ui.payment.addAddress.di.AddressModule;
import com.galvador.wallet.ui.payment.addAddress.di.AddressSubcomponent;
import com.galvador.wallet.ui.payment.addCard.CardFormScroller;
import com.galvador.wallet.ui.payment.addCard.selector.Selector;
import com.galvador.wallet.ui.payment.addCard.selector.SelectorItem;
import com.galvador.wallet.util.StateCodes;
import gk.InputUtils;

import java.util.List;

import javax.inject.Inject;

import lib.wallet.core.locale.country.CountryNames;
import com.galvador.android.payments.api.BillingAddress;
import com.galvador.android.payments.api.Contract;
import lib.toolkit.android.ui.form.FormFields;
import core.android.lib.util.FieldTextUtils;

public class AddAddressFragment extends BaseFormWalletFragment implements AddAddressView {

    public static AddAddressFragment newInstance(Contract contract) {

        Bundle args = new Bundle();
        // A null contract leaves the bundle without that key, so onActivityCreated reads null and
        // fillForm returns at once.
        if (contract != null) args.putParcelable("arg.contract", contract);

        AddAddressFragment fragment = new AddAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    AddAddressPresenter presenter;

    @BindView(R.id.card_details_billing_address_container)
    ViewGroup addressContainer;
    @BindView(R.id.address_country)
    EditText addressCountry;
    @BindView(R.id.address_city)
    EditText addressCity;
    @BindView(R.id.address_street)
    EditText addressStreet;
    @BindView(R.id.address_house_number_or_name)
    EditText addressHouseNumber;
    @BindView(R.id.address_postcode)
    EditText addressPostCode;
    @BindView(R.id.address_state_or_province)
    EditText addressState;
    @BindView(R.id.layout_state_or_province)
    TextInputLayout layoutState;
    /**
     * Set only when the host context implements CardFormScroller; scrollToTop picks its scroll
     * path by whether this is null.
     */
    private CardFormScroller cardFormScroller;
    /**
     * Created by the first showStateSelector call and reused by updateStateOptions, so a new state
     * list replaces the items rather than building another picker.
     */
    private Selector stateSelector;

    private void fillForm(Contract contract) {
        BillingAddress billingAddress;
        if (contract == null || contract.getBillingAddress() == null)
            return;
        billingAddress = contract.getBillingAddress();

        // Only non-empty address parts are written, so an empty value leaves the field as the
        // layout left it.
        if (!TextUtils.isEmpty(billingAddress.getCountryCode())) {
            // The field shows the country name, while the tag keeps the code that submitAddress
            // sends back.
            addressCountry.setText(CountryNames.nameFor(billingAddress.getCountryCode()));
            addressCountry.setTag(billingAddress.getCountryCode());
        }

        if (!TextUtils.isEmpty(billingAddress.getCity()))
            addressCity.setText(billingAddress.getCity());

        if (!TextUtils.isEmpty(billingAddress.getStreet()))
            addressStreet.setText(billingAddress.getStreet());

        if (!TextUtils.isEmpty(billingAddress.getHouseNumber()))
            addressHouseNumber.setText(billingAddress.getHouseNumber());

        if (!TextUtils.isEmpty(billingAddress.getPostCode()))
            addressPostCode.setText(billingAddress.getPostCode());

        if (!TextUtils.isEmpty(billingAddress.getState())) {
            // A state found as a key in stateNames shows its mapped name, one found only in
            // stateAliases shows the alias mapping, and any other value is shown as given; in
            // every case the tag keeps the original value.
            if (StateCodes.stateNames.containsKey(billingAddress.getState())) {
                addressState.setText(StateCodes.stateNames.get(billingAddress.getState()));

            } else if (StateCodes.stateAliases.containsKey(billingAddress.getState())) {
                addressState.setText(StateCodes.stateAliases.get(billingAddress.getState()));

            } else {
                addressState.setText(billingAddress.getState());
            }
            // The tag is set and the state row shown only if the lookup left some text in the
            // field.
            if (!TextUtils.isEmpty(addressState.getText())) {
                addressState.setTag(billingAddress.getState());
                layoutState.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        AddressSubcomponent.Builder builder = fragmentComponent.addressSubcomponent();
        // The module is given this fragment before inject fills the presenter field, so the
        // presenter is usable only after this method has run.
        builder.addModule(new AddressModule(this));
        builder.injector().inject(this);
    }

    @Override
    public void showStateSelector(List<SelectorItem> items) {
        Selector.Builder builder = new Selector.Builder();
        builder.setHost(getWalletActivity());
        builder.setItems(items);
        // Picking a state writes its name and code to the field, then moves focus to the post
        // code.
        builder.setListener(selectedItem -> {
            addressState.setText(selectedItem.getText());
            addressState.setTag(selectedItem.getTag());
            addressPostCode.requestFocus();
        });
        stateSelector = builder.build("dlg:state.selector");
        // bindTrigger ties the picker to the state field.
        stateSelector.bindTrigger(addressState);
        stateSelector.setHint(getString(R.string.search));
        layoutState.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateStateOptions(List<SelectorItem> items) {
        // The first call builds the picker through showStateSelector; later calls only swap its
        // items.
        if (stateSelector == null) {
            showStateSelector(items);
        } else {
            stateSelector.setItems(items);
        }
        addressState.setText("");// Clear any prior selected States
        // The tag is cleared with the text so that submitAddress cannot send a state code from the
        // earlier list.
        addressState.setTag(null);
        // An empty list hides the state row, overriding the VISIBLE that showStateSelector sets on
        // the first call.
        layoutState.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setAddressVisible(boolean visible) {
        addressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Contract contract = null;
        if (getArguments() != null)
            contract = getArguments().getParcelable("arg.contract");
        // fillForm runs before presenter.onViewCreated, so the presenter starts with fields that
        // already hold the contract's values.
        fillForm(contract);
        presenter.onViewCreated(contract);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CardFormScroller) {
            cardFormScroller = (CardFormScroller) context;
        }
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void scrollToTop(View view) {
        // Nothing happens when formView is null. With a CardFormScroller host, the offset comes
        // from computeScrollOffset with the inverted default padding and goes to the host with
        // this fragment's tag; otherwise the base class scrolls.
        if (formView != null) {
            if (cardFormScroller != null) {
                int inverted_padding = formView.getResources().getDimensionPixelOffset(R.dimen.default_padding_inverted);
                int offset = FieldTextUtils.computeScrollOffset(formView.getScrollView(), view, inverted_padding);
                cardFormScroller.scroll(offset, "tag:add.address.fragment");
            } else {
                super.scrollToTop(view);
            }
        }
    }

    @Override
    public FormFields buildValidator(boolean requiredState) {
        // Country, city, street, house number and post code are always required, and the state
        // field is added only when requiredState is true.
        FormFields.FormFieldsBuilder builder = new FormFields.FormFieldsBuilder();
        builder.addField(addressCountry, InputUtils.required());
        builder.addField(addressCity, InputUtils.required());
        builder.addField(addressStreet, InputUtils.required());
        builder.addField(addressHouseNumber, InputUtils.required());
        builder.addField(addressPostCode, InputUtils.required());
        if (requiredState) {
            builder.addField(addressState, InputUtils.required());
        }
        return builder.build();
    }

    @Override
    public void showCountrySelector(List<SelectorItem> items) {
        Selector.Builder builder = new Selector.Builder();
        builder.setHost(getWalletActivity());
        builder.setItems(items);
        // Picking a country writes its name and code to the field, moves focus to the house number
        // and passes the code to presenter.onCountrySelected.
        builder.setListener(selectedItem -> {
            addressCountry.setText(selectedItem.getText());
            addressCountry.setTag(selectedItem.getTag());
            addressHouseNumber.requestFocus();
            presenter.onCountrySelected(selectedItem.getTag());
        });
        // Unlike the state picker, this one is kept only in a local variable.
        Selector selector = builder.build("dlg:country.selector");
        selector.bindTrigger(addressCountry);
        selector.setHint(getString(R.string.address_search_country));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_address, container, false);
    }

    public void submitAddress(AddAddressView.SubmitCallback submitCallback) {
        BillingAddress billingAddress = new BillingAddress();
        // A field with text but no String tag leaves that code unset in the BillingAddress.
        if (addressCountry.getTag() != null && addressCountry.getTag() instanceof String)
            billingAddress.setCountryCode((String) addressCountry.getTag());
        if (addressState.getTag() != null && addressState.getTag() instanceof String)
            billingAddress.setState((String) addressState.getTag());

        billingAddress.setCity(FieldTextUtils.getText(addressCity));
        billingAddress.setStreet(FieldTextUtils.getText(addressStreet));
        billingAddress.setHouseNumber(FieldTextUtils.getText(addressHouseNumber));
        billingAddress.setPostCode(FieldTextUtils.getText(addressPostCode));
        // The callback goes unchanged to presenter.submit along with the assembled address.
        presenter.submit(billingAddress, submitCallback);
    }
}
