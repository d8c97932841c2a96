/*
 * Second step of plan activation, where the user enters a phone number. The country selector is
 * filled from CountryRepository, fixed to "NL" and disabled. PhoneNumberWatcher reparses the text
 * into the shared parsedNumber after each edit and whenever the country is set, and it enables
 * next only while the number is valid. A click on next formats and normalizes that parsed number
 * and passes it to the host through onPhoneNumberEntered. An error given to newInstance is shown
 * on the input when the view is created.
 */
package com.galvador.wallet.ui.auth.activatePlan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.Phonenumber;
import com.galvador.android.ui.views.SimpleTextWatcher;
import com.galvador.wallet.R;
import com.galvador.wallet.data.CountryRepository;
import com.galvador.wallet.di.FragmentComponent;
import com.galvador.wallet.phone.PhoneNumberUtils;
import wc.LifecycleAwareAnimator;
import com.galvador.wallet.ui.auth.activatePlan.ActivatePlanListener;
import com.galvador.wallet.ui.base.BaseFormWalletFragment;
import com.galvador.wallet.ui.view.CountryAdapter;

import lib.monitoring.agent.callback.MonitoringCallback;
import lib.toolkit.android.ui.adapter.ItemsAdapter;
import com.galvador.android.utils.country.Country;

import java.util.ArrayList;
import java.util.List;

public class ActivatePlanPhoneNumberFragment extends BaseFormWalletFragment implements TextView.OnEditorActionListener {

    @BindView(R.id.activate_plan_phone_input)
    TextInputLayout phoneNumberInput;

    @BindView(R.id.activate_plan_phone_number)
    EditText number;

    @BindView(R.id.activate_plan_country_code)
    Spinner countryCode;

    @BindView(R.id.activate_plan_next)
    Button next;

    /**
     * These six views, including the country selector and the help link, are what the animator
     * shows.
     */
    @BindViews({R.id.activate_plan_text, R.id.activate_plan_country_code_label, R.id.activate_plan_country_code, R.id.activate_plan_phone_input, R.id.activate_plan_next, R.id.activate_plan_help})
    List<View> views = new ArrayList<>();

    private ActivatePlanListener listener;

    @javax.inject.Inject
    PhoneNumberUtils phoneNumberUtils;

    @javax.inject.Inject
    LifecycleAwareAnimator animator;

    @javax.inject.Inject
    CountryRepository countryRepository;

    /**
     * Shared state: the watcher rewrites it on each parse, and onButtonClick reads it. It always
     * reflects the last text and country parsed.
     */
    private Phonenumber.PhoneNumber parsedNumber = new Phonenumber.PhoneNumber();
    /**
     * Final and created with the fragment, so selectCountry can reach it before or after the view
     * is bound.
     */
    private final PhoneNumberWatcher numberWatcher = new PhoneNumberWatcher();

    public static ActivatePlanPhoneNumberFragment newInstance(String error) {
        ActivatePlanPhoneNumberFragment fragment = new ActivatePlanPhoneNumberFragment();
        Bundle args = new Bundle();
        args.putString("arg.error_msg", error);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clearing the text also fires the watcher, which then disables next for the empty number.
     */
    public void showError(String error) {
        number.setText(null);
        phoneNumberInput.setError(error);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The selector must hold its adapter before selectCountry looks up a position in it.
        animator.animate(views, listener.getAnimationMode(), getLifecycle());

        ItemsAdapter<Country> adapter = new CountryAdapter(getContext());
        adapter.setItems(countryRepository.getCountries());
        countryCode.setAdapter(adapter);

        // selectCountry finds this Country in the repository list with indexOf, so the match
        // relies on Country.equals. When no match is found, only the watcher's country is set.
        Country country = new Country("NL");
        selectCountry(country);

        // The country is fixed, so the selector is shown but disabled.
        countryCode.setEnabled(false);
        countryCode.setAlpha(0.5f);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivatePlanListener) {
            listener = (ActivatePlanListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick(R.id.activate_plan_next)
    public void onButtonClick() {
        // hasCountryCode is true only after a parse has filled parsedNumber. Before any parse, a
        // click does nothing.
        if (listener != null && parsedNumber.hasCountryCode()) {
            // If normalizing the formatted number gives null, nothing reaches the listener.
            String full = phoneNumberUtils.normalize(phoneNumberUtils.format(parsedNumber));

            if (full != null) {
                listener.onPhoneNumberEntered(full);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.injectPhoneNumberFragment(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits, and only while next is enabled; other actions fall through
        // to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && next.isEnabled()) {
            onButtonClick();
            return true;
        }
        return false;
    }

    /**
     * The help request is forwarded to the host only while it is attached.
     */
    @OnClick(R.id.activate_plan_help)
    public void onHelpClick() {
        if (listener != null) {
            listener.onHelpRequested();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Step title argument "2".
        listener.setStepTitle(getString(R.string.title_activity_activate_plan, "2"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        number.setOnEditorActionListener(this);
        // The same watcher instance is used here and by selectCountry, so text edits and country
        // changes both update next.
        number.addTextChangedListener(numberWatcher);

        // Picking an item calls selectCountry and moves focus to the number. This includes the
        // selection that selectCountry itself makes.
        countryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The enter and exit hooks wrap the handler. Exit is called on both the normal
                // path and the exception path, and the Throwable is thrown again.
                MonitoringCallback.onItemSelectedEnter(view, position);
                try {
                    Country country = (Country) parent.getSelectedItem();
                    selectCountry(country);

                    number.requestFocus();
                    MonitoringCallback.onItemSelectedExit();
                } catch (Throwable e) {
                    MonitoringCallback.onItemSelectedExit();
                    throw e;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (getArguments() != null && getArguments().containsKey("arg.error_msg")) {
            phoneNumberInput.setError(getArguments().getString("arg.error_msg"));
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activate_plan_phone_number, container, false);
    }

    // Enables the next button only while the entered number is valid for the selected country.
    private class PhoneNumberWatcher extends SimpleTextWatcher {
        /**
         * Both stay null until setCountry is first called, and until then every number counts as
         * invalid.
         */
        private String regionCode;
        private String dialCode;

        PhoneNumberWatcher() {
        }

        /**
         * Rechecks the current text right away, so a change of country updates next without
         * waiting for an edit.
         */
        void setCountry(String regionCode, String cc) {
            this.regionCode = regionCode;
            this.dialCode = cc;
            updateNextEnabled(number.getText());
        }

        @Override
        public synchronized void afterTextChanged(Editable s) {
            updateNextEnabled(s);
        }

        /**
         * Every check writes its result to next. An invalid or empty entry turns it off, and a
         * valid one turns it on.
         */
        private void updateNextEnabled(Editable s) {
            String nsn = s.toString();
            boolean validNumber = isValidNumber(nsn, regionCode, dialCode);
            next.setEnabled(validNumber);
        }

        /**
         * parsedNumber is cleared first so that no field from an earlier parse stays behind. The
         * entered text is parsed against regionCode, and validity comes from the parsed result.
         */
        private boolean isValidNumber(String nsn, String regionCode, String callingCode) {
            if (regionCode == null && callingCode == null) {
                return false;
            }

            parsedNumber.clear();
            phoneNumberUtils.parse(nsn, regionCode, parsedNumber);
            return phoneNumberUtils.isValidNumber(parsedNumber);
        }
    }

    private void selectCountry(Country country) {
        String regionCode = country.getIsoCode();
        // The calling code for the region gets a leading "+". For example, a region with calling
        // code 44 gives "+44".
        String dialCode = "+" + phoneNumberUtils.getCountryCodeForRegion(regionCode);
        numberWatcher.setCountry(regionCode, dialCode);

        List<Country> countries = countryRepository.getCountries();
        int position = countries.indexOf(country);
        // The position is skipped when it is -1 or already selected. In the second case,
        // setSelection is not called again for the item that is already shown.
        if (position >= 0 && countryCode.getSelectedItemPosition() != position) {
            countryCode.setSelection(position);
        }
    }
}
