/*
 * Looks up an address from a postcode and house number and returns the chosen one to the caller.
 * onCreate wires the result list to the presenter, adds text watchers that control the search
 * button, and calls presenter.init with the migration flag from the intent. The presenter then
 * answers through the AddressFinderView callbacks to show loading, a single result, a list of
 * partial results, or an empty or post-box message. When it reports a saved address, the activity
 * stores that address under RESULT_ADDRESS in the result intent, sets RESULT_OK and finishes.
 */
package com.galvador.wallet.ui.profile.addressFinder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import com.galvador.android.analytics.Analytics
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.api.model.address.Address
import com.galvador.wallet.api.model.address.AddressPartial
import com.galvador.wallet.api.model.address.AddressResponse
import com.galvador.wallet.ui.view.DelimiterDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import utils.FormUtils
import gk.InputUtils
import gk.SpanUtils
import gk.TextSpan
import addresslookup.AddressAdapter
import addresslookup.AddressFinderPresenter
import addresslookup.AddressFinderView
import addressmodule.AddressFinderModule
import com.galvador.wallet.di.ActivityComponent
import databinding.ActivityAddressFinderBinding
import ra.FormValidation
import com.galvador.wallet.ui.base.BaseActivity
import javax.inject.Inject

class AddressFinderActivity : BaseActivity(), AddressFinderView {

    @Inject
    lateinit var presenter: AddressFinderPresenter

    private lateinit var binding: ActivityAddressFinderBinding
    /**
     * One adapter is created with the activity and reused for every search, and the result methods
     * change only its items through setItems.
     */
    private val adapter = AddressAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressFinderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A tap on a partial address is forwarded to the presenter as-is.
        adapter.setOnAddressClickListener { presenter.selectPartialAddress(it) }
        binding.addressFinderList.setAdapter(adapter)
        binding.addressFinderList.setLayoutManager(LinearLayoutManager(this))
        binding.addressFinderList.addItemDecoration(DelimiterDecoration(this, false))
        // Shows the prompt that appears before any search has run.
        binding.addressFinderResultTitle.setText(TextSpan(getString(R.string.address_finder_enter_data)))

        setupListeners()
        // If the extra is missing, the migration flag defaults to false.
        presenter.init(intent.getBooleanExtra(EX_PP_MIGRATION, false))
    }

    override fun onDestroy() {
        // The presenter is detached before the activity's own teardown.
        presenter.detach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackView(
            binding.zipCode,
            binding.houseNumber,
            binding.addressFinderResultContainer
        )
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.addressFinderComponent()
            .module(AddressFinderModule(this))
            .build()
            .inject(this)
    }

    private fun setupListeners() {
        binding.searchButton.setOnClickListener {
            search()
        }

        // Both fields call updateSearchButton on every edit, so the button's enabled state follows
        // the current contents of both fields.
        binding.zipCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSearchButton()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        binding.houseNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSearchButton()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    /**
     * Builds validation for both fields, and the postcode rule depends on the given country code.
     */
    override fun createAutocompleteConfig(countryCode: String): FormValidation =
        FormValidation.FormValidationBuilder()
            .add(binding.zipCode, FormUtils.postCodeValidator(this, countryCode, true))
            .add(binding.houseNumber, InputUtils.houseNumberValidator())
            .build()

    override fun showCountryCode(countryCode: String) {
        FormUtils.setupPostCode(binding.zipCode, countryCode)
    }

    /**
     * Disables both inputs and the search button while a lookup runs, so a second search cannot
     * start; hideLoading turns them all back on.
     */
    override fun showLoading() {
        binding.progressBar.visibility = VISIBLE
        binding.addressFinderResultContainer.visibility = GONE
        binding.searchButton.isEnabled = false
        binding.zipCode.isEnabled = false
        binding.houseNumber.isEnabled = false
    }

    override fun hideLoading() {
        binding.progressBar.visibility = GONE
        binding.addressFinderResultContainer.visibility = VISIBLE
        binding.searchButton.isEnabled = true
        binding.zipCode.isEnabled = true
        binding.houseNumber.isEnabled = true
    }

    /**
     * An empty list is handled by showNoResults instead of showing an empty list view.
     */
    override fun showPartialResults(partialAddresses: List<AddressPartial>) {
        if (partialAddresses.isEmpty()) {
            showNoResults()
        } else {
            showResultView(false)
            adapter.setItems(partialAddresses)
            binding.addressFinderResultTitle.setText(R.string.address_finder_result_select_address)
            SpanUtils.setTextAppearance(this, binding.addressFinderResultTitle, R.style.Form_Text_Secondary_Italic_Small)
        }
    }

    /**
     * Switches to the single-result layout. The listener is reassigned on each call, so a tap
     * selects only the most recently shown response, through presenter.selectAddress rather than
     * selectPartialAddress.
     */
    override fun showSingleResult(addressResponse: AddressResponse) {
        showResultView(true)
        binding.addressFinderResultTitle.setText(R.string.address_finder_result_select_address)
        binding.addressFinderSingleResult.resultAddress.text = getString(
            R.string.address_finder_single_result_address_pattern,
            addressResponse.streetName,
            addressResponse.houseNumber,
            addressResponse.city,
            addressResponse.postCode
        )
        binding.addressFinderSingleResult.resultAddress.setOnClickListener {
            presenter.selectAddress(addressResponse)
        }
    }

    /**
     * Clears the list so results from an earlier search do not stay under the "nothing found"
     * title.
     */
    override fun showNoResults() {
        showResultView(false)
        adapter.setItems(emptyList())
        binding.addressFinderResultTitle.setText(R.string.address_finder_result_nothing)
        SpanUtils.setTextAppearance(this, binding.addressFinderResultTitle, R.style.Form_Text_Secondary_Italic_Small)
    }

    /**
     * Like showNoResults, this clears the list and hides the single result, but it uses its own
     * message and the warning text style.
     */
    override fun showPostBoxNotAllowed() {
        showResultView(false)
        adapter.setItems(emptyList())
        binding.addressFinderResultTitle.setText(R.string.address_finder_result_post_box_not_allowed)
        SpanUtils.setTextAppearance(this, binding.addressFinderResultTitle, R.style.AccountDetails_Warning)
    }

    override fun onAddressSaved(address: Address) {
        Toast.makeText(this, R.string.address_finder_saved, Toast.LENGTH_SHORT).show()
        val data = Intent()
        data.putExtra(RESULT_ADDRESS, address)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun getAnalyticsScreen(): AnalyticsScreen =
        WalletScreen.ADDRESS_FINDER

    /**
     * The exception is not inspected, so every failure shows the same general error dialog tagged
     * "dlg:error".
     */
    override fun showError(error: Exception) {
        showMessage(R.string.error_general_title, "dlg:error")
    }

    /**
     * Both values are trimmed before they are sent, so " 1234 " reaches the presenter as "1234".
     */
    private fun search() {
        val zipCode = binding.zipCode.getText().toString().trim()
        val houseNumber = binding.houseNumber.getText().toString().trim()
        presenter.findAddress(zipCode, houseNumber)
    }

    private fun updateSearchButton() {
        val zipCode = binding.zipCode.text
        val houseNumber = binding.houseNumber.text
        // Only emptiness of the raw text is checked, so a field holding just spaces enables the
        // button, and search() then sends an empty string after trimming.
        binding.searchButton.isEnabled = zipCode != null && zipCode.isNotEmpty()
                && houseNumber != null && houseNumber.isNotEmpty()
    }

    /**
     * Exactly one of the two result containers is visible after each call.
     */
    private fun showResultView(isSingle: Boolean) {
        binding.addressFinderListResultLl.visibility = if (isSingle) GONE else VISIBLE
        binding.addressFinderSingleResultLl.visibility = if (isSingle) VISIBLE else GONE
    }

    /**
     * These are the intent extra key read in onCreate and the result key used by onAddressSaved.
     */
    companion object {
        const val EX_PP_MIGRATION = "ex.pp_migration"
        const val RESULT_ADDRESS = "result:address"
    }
}
