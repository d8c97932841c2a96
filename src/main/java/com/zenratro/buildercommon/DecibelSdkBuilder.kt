/*
 * Assembles the concrete SDK from Params. It gathers shared data-source instances and creates one
 * background coroutine scope. It then builds, in order, the session-replay feature, the core, the
 * goal and custom-dimension features, the consent classes and the upload tasks, and passes them
 * all to DecibelSdkImpl. The order is fixed by dependencies: the core takes the session-replay
 * feature, and everything built after the core reads from it.
 */
package com.zenratro.buildercommon

import androidx.work.WorkManager
import com.zenratro.buildercommon.internal.DecibelSdkImpl
import com.zenratro.common.internal.logic.ScreenInfoDataSource
import com.zenratro.common.internal.logic.SessionDataSource
import com.zenratro.common.internal.models.Params
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.customerconsent.CustomerConsentDiskDataSource
import com.zenratro.core.customerconsent.CustomerConsentMemoryDataSource
import com.zenratro.core.customerconsent.CustomerConsentRepository
import com.zenratro.core.customerconsent.ValidateCustomerConsent
import com.zenratro.core.event.TouchEventDataSource
import com.zenratro.core.features.FeatureCustomDimension
import com.zenratro.core.features.FeatureGoal
import com.zenratro.core.features.FeatureSessionReplay
import com.zenratro.core.screen.ScreenMaskedViewsDataSource
import com.zenratro.core.screen.ScreenRecordingDataSource
import com.zenratro.core.screen.ScreenVideoNameDataSource
import com.zenratro.core.workers.UploadTasksImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@OptIn(DecibelPrivateInternalApi::class)
class DecibelSdkBuilder(
    private val params: Params,
) {

    fun build(): DecibelSdkImpl {
        // Bare type names used as values refer to single shared instances, so every build() reuses
        // the same data sources instead of creating new ones.
        val sessionDataSource = SessionDataSource
        val screenInfoDataSource = ScreenInfoDataSource
        val screenRecordingDataSource = ScreenRecordingDataSource
        val touchEventDataSource = TouchEventDataSource
        val customerConsentMemoryDataSource = CustomerConsentMemoryDataSource
        // With SupervisorJob, a failing child coroutine does not cancel the scope or its other
        // children; all work launched here runs on the background dispatcher from params.
        val decibelScope = CoroutineScope(
            context = params.dispatchers.background +
                SupervisorJob(),
        )

        val screenMaskedViewsDataSource = ScreenMaskedViewsDataSource
        // Session replay must exist before the core, which receives it as an argument.
        val decibelFeatureSessionReplay = FeatureSessionReplay(
            params = params,
            decibelScope,
            screenRecordingDataSource,
            screenMaskedViewsDataSource,
        )
        // Every later step depends on the core, which supplies realmRepository for consent storage
        // and appContext for WorkManager.
        val decibelSdkCore = DecibelSdkCore.getInstance(
            params = params,
            sessionDataSource,
            screenInfoDataSource,
            touchEventDataSource,
            decibelFeatureSessionReplay,
        )
        val decibelFeatureCustomDimension = FeatureCustomDimension(
            decibelSdkCore,
            decibelScope,
            screenInfoDataSource,
        )
        val decibelFeatureGoal = FeatureGoal(
            decibelSdkCore,
            decibelScope,
            screenInfoDataSource,
        )
        // The same memory data-source instance goes to the repository, the validator and
        // DecibelSdkImpl, so consent held in memory is seen by all three.
        val customerConsentRepository = CustomerConsentRepository(
            decibelSdkCore,
            customerConsentMemoryDataSource,
            CustomerConsentDiskDataSource(decibelSdkCore.realmRepository),
        )

        // The validator gets the same session-replay feature that the core holds.
        val validateCustomerConsent = ValidateCustomerConsent(
            decibelSdkCore,
            customerConsentMemoryDataSource,
            featureSessionReplay = decibelFeatureSessionReplay,
        )
        val screenVideoNameDataSource = ScreenVideoNameDataSource
        // WorkManager is obtained from the core's appContext, so this line cannot move above the
        // core's creation.
        val workManager = WorkManager.getInstance(decibelSdkCore.appContext)
        val uploadTasks = UploadTasksImpl(workManager)

        // Most arguments are positional, so their order must match DecibelSdkImpl's constructor.
        // The one named argument sits at its own position, which Kotlin requires for the
        // positional arguments that follow it.
        return DecibelSdkImpl(
            decibelScope,
            decibelSdkCore,
            sessionDataSource,
            screenInfoDataSource,
            touchEventDataSource,
            decibelFeatureCustomDimension,
            decibelFeatureGoal,
            decibelFeatureSessionReplay,
            customerConsentRepository,
            customerConsentMemoryDataSource,
            validateCustomerConsent = validateCustomerConsent,
            screenRecordingDataSource,
            screenVideoNameDataSource,
            uploadTasks,
        )
    }
}
