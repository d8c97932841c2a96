/*
 * DecibelSdkImpl implements DecibelSdk by turning most calls into coroutines on the sdkSession
 * scope, so callers return at once and the work runs later. initialize is the entry point. It
 * stores the session identity before returning, fetches session info on the io dispatcher, and
 * launches a job that builds the touch, screen and form features, saves the customer and seeds
 * consent. That job is kept in initializing, and consent enable/disable calls join it before they
 * change anything. Fragment lifecycle hooks check consent before launching, then register on the
 * ui dispatcher. The remaining calls log and delegate to feature objects.
 */
package com.zenratro.buildercommon.internal

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.zenratro.buildercommon.DecibelSdk
import com.zenratro.common.enums.Currency
import com.zenratro.common.enums.CustomerConsentType
import com.zenratro.common.enums.DecibelConfigurationMask
import com.zenratro.common.enums.FormTrackingType
import com.zenratro.common.extensions.acceptScreenTracking
import com.zenratro.common.internal.logic.Result
import com.zenratro.common.internal.logic.ScreenInfoDataSource
import com.zenratro.common.internal.logic.SessionDataSource
import com.zenratro.common.internal.models.Customer
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.customerconsent.CustomerConsentMemoryDataSource
import com.zenratro.core.customerconsent.CustomerConsentRepository
import com.zenratro.core.customerconsent.ValidateCustomerConsent
import com.zenratro.core.data.models.CustomDimensionBoolean
import com.zenratro.core.data.models.CustomDimensionDouble
import com.zenratro.core.data.models.CustomDimensionInt
import com.zenratro.core.data.models.CustomDimensionString
import com.zenratro.core.event.TouchEventDataSource
import com.zenratro.core.features.FeatureCustomDimension
import com.zenratro.core.features.FeatureFormAnalytics
import com.zenratro.core.features.FeatureGoal
import com.zenratro.core.features.FeatureScreen
import com.zenratro.core.features.FeatureSessionReplay
import com.zenratro.core.features.FeatureTouch
import com.zenratro.core.screen.ScreenRecordingDataSource
import com.zenratro.core.screen.ScreenVideoNameDataSource
import com.zenratro.core.workers.UploadTasksImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Interface Implementation that handles the SDK calls.
 *
 */
class DecibelSdkImpl internal constructor(
    private val sdkSession: CoroutineScope,
    internal val coreSdk: DecibelSdkCore,
    private val sessionDataSource: SessionDataSource,
    internal val screenInfoDataSource: ScreenInfoDataSource,
    private val touchEventDataSource: TouchEventDataSource,
    private val featureCustomDimension: FeatureCustomDimension,
    private val featureGoal: FeatureGoal,
    private val featureSessionReplay: FeatureSessionReplay,
    private val customerConsentRepository: CustomerConsentRepository,
    private val customerConsentDataSource: CustomerConsentMemoryDataSource,
    private val validateCustomerConsent: ValidateCustomerConsent,
    private val screenRecordingDataSource: ScreenRecordingDataSource,
    private val screenVideoNameDataSource: ScreenVideoNameDataSource,
    private val uploadTasksImpl: UploadTasksImpl
) : DecibelSdk {
    /**
     * Read from sessionDataSource on every access, so it reflects the latest put from initialize.
     * For example, propertyId 42 and localSessionId "abc" give "di-42-abc".
     */
    override val sessionId: String
        get() = sessionDataSource.get().let {
            "di-${it.propertyId}-${it.localSessionId}"
        }

    // The work of the last initialize; consent changes wait for it, so they apply to its consent.
    private var initializing: Job? = null

    init {
        // Only logs; construction does no other work until initialize is called.
        sdkSession.launch {
            coreSdk.logger.log("init method called.")
        }
    }

    override fun disableUserConsent(
        customerConsent: Collection<CustomerConsentType>
    ) {
        // Runs on io after the latest initialize job, so the update applies on top of the consent
        // that initialize seeded. If initialize was never called, initializing is null and join is
        // skipped.
        sdkSession.launch(coreSdk.dispatchers.io) {
            initializing?.join()
            // The same update call as enableUserConsent, but with the flag false for the listed
            // types.
            customerConsentRepository.update(customerConsent.toList(), false)
            // Validation runs after every consent change, in both enable and disable.
            validateCustomerConsent()
        }
    }

    override fun enableFragmentLifecycle(
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity?,
        screen: String
    ) {
        enableFragmentLifecycleListener(lifecycleOwner, activity, screen = screen)
    }

    override fun enableUserConsent(
        customerConsent: Collection<CustomerConsentType>
    ) {
        sdkSession.launch(coreSdk.dispatchers.io) {
            // Same join as in disableUserConsent, so an enable issued right after initialize is
            // not overwritten by the initial consent.
            initializing?.join()
            customerConsentRepository.update(customerConsent.toList(), true)
            validateCustomerConsent()
        }
    }

    override fun initialize(customer: Customer) {
        // With no consent list given, the customer is initialized with ALL.
        this.initialize(customer, listOf(CustomerConsentType.ALL))
    }

    override fun mask(activity: Activity, view: View) {
        sdkSession.launch {
            coreSdk.logger.log("mask method called for activity $activity and view $view")
            // The mask is keyed by the activity's class simple name, so two instances of the same
            // Activity class share one key.
            featureSessionReplay.mask(activity.javaClass.simpleName, view)
        }
    }

    override fun sendCustomDimension(dimension: String, value: String) {
        sdkSession.launch {
            coreSdk.logger.log("sendCustomDimension method called.")
            // The four sendCustomDimension overloads differ only in the wrapper type built for the
            // value.
            featureCustomDimension.sendCustomDimension(
                CustomDimensionString(
                    name = dimension,
                    value = value
                )
            )
        }
    }

    override fun sendFormError(error: String, selector: View) {
        sdkSession.launch {
            coreSdk.logger.log("sendFormError method called.")
            // Called on FeatureFormAnalytics itself, not on an injected instance; the same holds
            // for the other form calls.
            FeatureFormAnalytics.sendFormError(error, selector)
        }
    }

    override fun sendFormSubmission() {
        sdkSession.launch {
            coreSdk.logger.log("sendFormSubmission method called.")
            FeatureFormAnalytics.sendFormSubmission()
        }
    }

    override fun sendGoal(goalName: String, value: Double?, currency: Currency) {
        sdkSession.launch {
            coreSdk.logger.log("sendGoal method called.")
            // value may be null, and it is forwarded as is for a goal with no amount.
            featureGoal.sendGoalInformation(goalName = goalName, value = value, currency = currency)
        }
    }

    override fun setAutoMasking(viewTypes: List<DecibelConfigurationMask>) {
        sdkSession.launch {
            coreSdk.logger.log("setAutoMasking method called.")
            featureSessionReplay.setAutoMasking(viewTypes)
        }
    }

    override fun startFormTracking(type: FormTrackingType, forms: List<String>) {
        sdkSession.launch {
            coreSdk.logger.log("startFormTracking method called -> form tracking type: $type | forms: $forms")
            FeatureFormAnalytics.startTracking(type = type, forms = forms)
        }
    }

    override fun enableFragmentLifecycle(lifecycleOwner: LifecycleOwner, activity: FragmentActivity?) {
        enableFragmentLifecycleListener(lifecycleOwner, activity)
    }

    override fun initialize(customer: Customer, customerConsent: Collection<CustomerConsentType>) {
        // Launched before the session is stored. It runs apart from the initializing job, so
        // consent calls do not wait for it.
        sdkSession.launch(coreSdk.dispatchers.io) { getSessionInfo(customer) }
        // Written before initialize returns, so sessionId is usable straight after the call,
        // before any launched work runs.
        sessionDataSource.put(
            accountId = customer.accountId,
            propertyId = customer.propertyId,
            localSessionId = customer.sessionId
        )
        // Replaces any earlier job, so a second initialize makes consent calls wait only for the
        // newest one.
        initializing = sdkSession.launch {
            coreSdk.logger.log("initialize method called with customer $customer and consent $customerConsent")
            // Feature instances are created here and not stored in a field.
            FeatureTouch(coreSdk, sdkSession, touchEventDataSource)
            FeatureScreen(
                coreSdk,
                sdkSession,
                sessionDataSource,
                screenInfoDataSource,
                screenRecordingDataSource,
                screenVideoNameDataSource,
                uploadTasksImpl
            )
            FeatureFormAnalytics(coreSdk, sdkSession, screenInfoDataSource)
            // The customer is saved before consent is initialized and validated.
            coreSdk.realmRepository.saveCustomer(customer)
            customerConsentRepository.initialize(
                customerConsent.toList(),
                customerConsent.none { it == CustomerConsentType.NONE }
            )
            validateCustomerConsent()
        }
    }

    override fun mask(fragment: Fragment, view: View) {
        sdkSession.launch {
            coreSdk.logger.log("mask method called for fragment $fragment and view $view")
            // Fragments are keyed by their class simple name, like the activity overload.
            featureSessionReplay.mask(fragment.javaClass.simpleName, view)
        }
    }

    override fun sendCustomDimension(dimension: String, value: Boolean) {
        sdkSession.launch {
            coreSdk.logger.log("sendCustomDimension method called.")
            featureCustomDimension.sendCustomDimension(
                CustomDimensionBoolean(
                    name = dimension,
                    value = value
                )
            )
        }
    }

    override fun sendFormSubmission(triggerElementSelector: String) {
        sdkSession.launch {
            coreSdk.logger.log("sendFormSubmission method called.")
            FeatureFormAnalytics.sendFormSubmission(triggerElementSelector)
        }
    }

    override fun enableFragmentLifecycle(
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity?,
        view: View
    ) {
        enableFragmentLifecycleListener(lifecycleOwner, activity, view)
    }

    override fun sendCustomDimension(dimension: String, value: Int) {
        sdkSession.launch {
            coreSdk.logger.log("sendCustomDimension method called.")
            featureCustomDimension.sendCustomDimension(
                CustomDimensionInt(
                    name = dimension,
                    value = value
                )
            )
        }
    }

    override fun sendCustomDimension(dimension: String, value: Double) {
        sdkSession.launch {
            coreSdk.logger.log("sendCustomDimension method called.")
            featureCustomDimension.sendCustomDimension(
                CustomDimensionDouble(
                    name = dimension,
                    value = value
                )
            )
        }
    }

    /**
     * The public overloads reach this helper. Those without a view pass null, and those without a
     * screen pass "".
     */
    private fun enableFragmentLifecycleListener(
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity?,
        view: View? = null,
        screen: String = ""
    ) {
        // Consent is read at call time, on the caller's thread. If screen tracking is not
        // accepted, the call does nothing and nothing is retried later.
        if (customerConsentDataSource.get().acceptScreenTracking()) {
            sdkSession.launch {
                coreSdk.logger.log("enableFragmentLifecycle method called for view $view")
                // The core listener is registered on the ui dispatcher, because lifecycle owners
                // expect observers to be added on the main thread.
                withContext(coreSdk.dispatchers.ui) {
                    coreSdk.enableFragmentLifecycleListener(
                        screen,
                        lifecycleOwner,
                        view,
                        activity,
                        screenInfoDataSource
                    )
                }
            }
        }
    }

    private suspend fun getSessionInfo(customer: Customer) {
        // On success, only leadId is passed to sessionDataSource.put.
        when (val result = coreSdk.getSessionInformation(customer)) {
            is Result.Expected -> {
                coreSdk.logger.log("🖥 FeatureScreen::getSessionInfo method called -> result: ${result.result}")
                sessionDataSource.put(
                    leadId = result.result.daLeadIdE
                )
            }
            is Result.Unexpected -> {
                // On failure, the code and message are logged with the stored local session id.
                // There is no retry, and this call sets no leadId.
                coreSdk.logger.log("🖥 FeatureScreen::getSessionInfo method called -> Error get session info id: ${sessionDataSource.get().localSessionId} | error:  ${result.code}:${result.message}")
            }
        }
    }
}
