/*
 * Records screen lifecycle events through a singleton whose invoke stores every collaborator in
 * lateinit fields, so invoke must run before any other method or reading a field throws.
 * startScreen, endScreen and uploadScreen each launch a coroutine in the stored scope and return
 * at once, and each drops its work when customer consent does not accept screen tracking.
 * startScreen registers the screen id for video naming and saves its name and start time.
 * endScreen turns the last screenshot's focus time into a duration, saves the screen's touches,
 * stops form tracking and saves the screen end. uploadScreen hands the screen and its children to
 * the upload tasks.
 */
package com.zenratro.core.features

import com.zenratro.common.extensions.acceptScreenTracking
import com.zenratro.common.internal.logic.ScreenInfoDataSource
import com.zenratro.common.internal.logic.SessionDataSource
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.customerconsent.CustomerConsentMemoryDataSource
import com.zenratro.core.screen.ScreenRecordingDataSource
import com.zenratro.core.screen.ScreenVideoNameDataSource
import com.zenratro.core.workers.UploadTasksImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object FeatureScreen {
    private lateinit var coreSdk: DecibelSdkCore
    private lateinit var sessionDataSource: SessionDataSource
    private lateinit var screenInfoDataSource: ScreenInfoDataSource
    private lateinit var screenRecordingDataSource: ScreenRecordingDataSource
    private lateinit var screenVideoNameDataSource: ScreenVideoNameDataSource
    private lateinit var uploadTasksImpl: UploadTasksImpl
    private lateinit var sdkSession: CoroutineScope

    /**
     * Calling again replaces all seven collaborators; it returns the same singleton, which is what
     * FeatureSuite holds.
     */
    operator fun invoke(
        coreSdk: DecibelSdkCore,
        sdkSession: CoroutineScope,
        sessionDataSource: SessionDataSource,
        screenInfoDataSource: ScreenInfoDataSource,
        screenRecordingDataSource: ScreenRecordingDataSource,
        screenVideoNameDataSource: ScreenVideoNameDataSource,
        uploadTasksImpl: UploadTasksImpl,
    ): FeatureScreen {
        FeatureScreen.coreSdk = coreSdk
        FeatureScreen.sdkSession = sdkSession
        FeatureScreen.sessionDataSource = sessionDataSource
        FeatureScreen.screenInfoDataSource = screenInfoDataSource
        FeatureScreen.screenRecordingDataSource = screenRecordingDataSource
        FeatureScreen.screenVideoNameDataSource = screenVideoNameDataSource
        FeatureScreen.uploadTasksImpl = uploadTasksImpl
        return this
    }

    fun startScreen(screenId: Long, screenName: String = "", startTime: Long) {
        sdkSession.launch(coreSdk.dispatchers.io) {
            // Consent is read when the coroutine runs, not when startScreen is called, so a change
            // in between decides the outcome.
            if (
                !(
                    CustomerConsentMemoryDataSource.get().acceptScreenTracking()
                )
            ) return@launch

            coreSdk.logger.log("🖥 FeatureScreen::startScreen method called -> screenId: $screenId | screenName: $screenName")
            screenVideoNameDataSource.put(screenId)
            coreSdk.realmRepository.saveAppMiscToScreen(
                screenId = screenId,
                screenName = screenName,
                startTime = startTime,
            )
        }
    }

    fun endScreen(screenId: Long, screenName: String, endFocusTime: Long) {
        sdkSession.launch(coreSdk.dispatchers.io) {
            if (
                !(
                    CustomerConsentMemoryDataSource.get().acceptScreenTracking()
                )
            ) return@launch

            coreSdk.logger.log("🖥 FeatureScreen::endScreen method called screenId $screenId screenName $screenName")

            // Only the last screenshot changes, and nothing happens for a missing event, a null
            // list or an empty list; its field is overwritten with endFocusTime minus its stored
            // value, e.g. 4_000 − 1_000 gives 3_000.
            screenRecordingDataSource[screenId]?.let { screenshotEvent ->
                screenshotEvent.screenshots?.let { screenshotList ->
                    if (screenshotList.isNotEmpty()) {
                        screenshotList.last().apply {
                            endFocusTime.minus(focusTimeInNanos).also { calculation ->
                                focusTimeInNanos = calculation
                            }
                        }
                    }
                }
            }

            // track suspends inside this coroutine, so touches are saved before saveEndScreen
            // runs.
            FeatureTouch.track(screenId)
            FeatureFormAnalytics.unTrackForm(screenName)

            coreSdk.realmRepository.saveEndScreen(screenId, screenName)
        }
    }

    fun uploadScreen(screenId: Long) {
        // Runs on the background dispatcher, unlike the io dispatcher used by start and end.
        sdkSession.launch(coreSdk.dispatchers.background) {
            if (
                !(
                    CustomerConsentMemoryDataSource.get().acceptScreenTracking()
                )
            ) return@launch

            // Nothing is uploaded until the session has a non-empty lead id.
            if (sessionDataSource.get().leadId.isEmpty()) return@launch
            coreSdk.logger.log("🖥 FeatureScreen::uploadScreen method called screenId $screenId")
            val lastWithChildren = screenInfoDataSource.getWithChildren(screenId)

            coreSdk.logger.log("🖥 FeatureScreen::uploadScreen screens ${screenInfoDataSource.get()}")
            coreSdk.logger.log("🖥 FeatureScreen::uploadScreen lastWithChildren ${lastWithChildren.size}-$lastWithChildren")

            if (lastWithChildren.isNotEmpty()) {
                lastWithChildren.forEach { screenInfo ->
                    coreSdk.logger.log("🖥 FeatureScreen::uploadScreen uploadTasksImpl.uploadScreen screenId ${screenInfo.id} screenName ${screenInfo.name}")
                    // Every item is sent with the first item's id, e.g. for ids [5, 7] the calls
                    // get (5, 5) and (7, 5).
                    uploadTasksImpl.uploadScreen(screenInfo, lastWithChildren.first().id)
                }
            }
        }
    }
}
