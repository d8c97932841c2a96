package com.zenratro.buildercommon

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.zenratro.common.enums.Currency
import com.zenratro.common.enums.CustomerConsentType
import com.zenratro.common.enums.DecibelConfigurationMask
import com.zenratro.common.enums.FormTrackingType
import com.zenratro.common.internal.models.Customer

/**
 * Public interface which exposes the SDK methods for analytics and session replay.
 */
@Suppress("TooManyFunctions")
interface DecibelSdk {

    /**
     * Returns current session ID as string.
     */
    @DecibelExperimentalApi
    val sessionId: String?

    /**
     * This method initializes the SDK and creates a new recording session. It must be run before any other SDK methods.
     *
     * @param customer the customer whose session data is being tracked.
     *
     */
    @DecibelExperimentalApi
    fun initialize(
        customer: Customer,
    )

    /**
     * This method initializes the SDK and creates a new recording session. It must be run before any other SDK methods.
     *
     * @param consentList list of CustomerConsentType to enable consent
     * @param customer the customer whose session data is being tracked.
     *
     */
    fun initialize(
        customer: Customer,
        consentList: Collection<CustomerConsentType>,
    )

    /**
     * This method allows sending the goal outcomes.
     * @param goalName String of a created Goal
     * @param value Optional param of type Double, defaults to 0.0
     * @param currency Optional param of type Currency, defaults to "EMPTY"
     */
    fun sendGoal(
        goalName: String,
        value: Double? = 0.0,
        currency: Currency = Currency.EMPTY,
    )

    /**
     * This method allows sending custom dimensions.
     * Supports: String, Integer, Boolean, Double
     * @param dimensionName String of a created Custom Dimension
     * @param value of type String, Integer, Boolean, Double
     */
    fun sendCustomDimension(
        dimensionName: String,
        value: String,
    )

    /**
     * Separate overloads keep the accepted value types fixed at compile time. String, Int, Boolean
     * and Double are the only ones.
     */
    fun sendCustomDimension(
        dimensionName: String,
        value: Int,
    )

    fun sendCustomDimension(
        dimensionName: String,
        value: Boolean,
    )

    fun sendCustomDimension(
        dimensionName: String,
        value: Double,
    )

    /**
     * This method gives you the functionality to start form tracking within a specified screen.
     * @param trackingType (required) providing explicit tracking starts tracking forms on the screen
     * @param fields (optional) specify the field ids which should be tracked
     */
    @DecibelExperimentalApi
    fun startFormTracking(
        trackingType: FormTrackingType,
        fields: List<String> = emptyList(),
    )

    /**
     * This method allows sending the form submission outcomes.
     */
    @DecibelExperimentalApi
    fun sendFormSubmission()

    /**
     * This method allows sending the named form submission outcomes.
     */
    @DecibelExperimentalApi
    fun sendFormSubmission(
        formName: String,
    )

    /**
     * This method allows sending the form error(s) outcome.
     */
    @DecibelExperimentalApi
    fun sendFormError(errorMessage: String, fieldView: View)

    /**
     * Gives ability to enable fragment lifecycle automatic tracking.
     */
    fun enableFragmentLifecycle(
        lifecycle: LifecycleOwner,
        activity: FragmentActivity?,
    )

    /**
     * Same as the two-argument form plus a tag filter. A String third argument selects this
     * overload.
     */
    fun enableFragmentLifecycle(
        lifecycle: LifecycleOwner,
        activity: FragmentActivity?,
        fragmentTagFilter: String
    )

    /**
     * A View third argument selects this overload instead of the tag filter one.
     */
    fun enableFragmentLifecycle(
        lifecycle: LifecycleOwner,
        activity: FragmentActivity?,
        fragmentViewId: View
    )

    /**
     * Takes the same CustomerConsentType values as the consentList passed to initialize.
     */
    @DecibelExperimentalApi
    fun enableUserConsent(consentTypes: Collection<CustomerConsentType>)

    /**
     * Counterpart of enableUserConsent, taking the same list type.
     */
    @DecibelExperimentalApi
    fun disableUserConsent(consentTypes: Collection<CustomerConsentType>)

    /**
     * The view is given together with its host Activity. The next overload takes a Fragment host
     * instead.
     */
    @DecibelExperimentalApi
    fun mask(activity: Activity, view: View)

    /**
     * Fragment-hosted counterpart of the Activity overload above.
     */
    @DecibelExperimentalApi
    fun mask(fragment: Fragment, view: View)

    /**
     * Unlike mask, takes no view. Masking is configured through DecibelConfigurationMask options
     * instead.
     */
    @DecibelExperimentalApi
    fun setAutoMasking(autoMaskOptions: List<DecibelConfigurationMask>)
}
