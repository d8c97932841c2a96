/*
 * Applies the consent held in memory to the SDK: session replay follows whether screen recording
 * is accepted, and screen tracking decides whether the lifecycle and SDK listeners are switched on
 * or off. It reads only the memory store, so it reflects the state left by the repository's
 * initialize or update.
 */
package com.zenratro.core.customerconsent

import com.zenratro.common.extensions.acceptScreenRecording
import com.zenratro.common.extensions.acceptScreenTracking
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.features.FeatureSessionReplay
import kotlinx.coroutines.withContext

internal class ValidateCustomerConsent(
    private val coreSdk: DecibelSdkCore,
    private val customerConsentMemoryDataSource: CustomerConsentMemoryDataSource,
    private val featureSessionReplay: FeatureSessionReplay
) {
    suspend operator fun invoke() {
        val consent = customerConsentMemoryDataSource.get()

        coreSdk.logger.log("ValidateCustomerConsent.invoke method called CustomerConsentMemoryDataSource.customerConsent: $consent")

        featureSessionReplay.enableSessionReplay(
            enabled = consent.acceptScreenRecording()
        )

        if (consent.acceptScreenTracking()) {
            coreSdk.logger.log("enable screen record")
            coreSdk.enableActivityLifecycleListener()

            // The SDK's own lifecycle listener is switched on the UI dispatcher, while the other
            // listener calls run on the caller's context.
            withContext(coreSdk.dispatchers.ui) {
                coreSdk.enableDecibelLifecycleListener()
            }

            coreSdk.enableDecibelListeners()
        } else {
            // disable fragment
            coreSdk.logger.log("disable screen record")
            coreSdk.disableAllFragmentLifecycleListeners()
            coreSdk.disableActivityLifecycleListener()

            withContext(coreSdk.dispatchers.ui) {
                coreSdk.disableDecibelLifecycleListener()
            }

            coreSdk.disableDecibelListeners()
        }
    }
}
