/*
 * Gathers the SDK's settings, networking, local storage and listener registration behind one
 * object. Impl builds most of its properties lazily from Params on first access. Its remote
 * methods hand off to decibelRemote, which wraps networkStack. The enable and disable methods
 * attach and detach observers on the Application, on ProcessLifecycleOwner and on each fragment's
 * lifecycle owner. The companion stores the most recently built Impl, and the no-argument
 * getInstance works only after the full getInstance has run once.
 */
package com.zenratro.core

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.zenratro.common.internal.logic.DecibelDispatchers
import com.zenratro.common.internal.logic.Logger
import com.zenratro.common.internal.logic.ScreenInfoDataSource
import com.zenratro.common.internal.logic.SessionDataSource
import com.zenratro.common.internal.logic.providers.ActivityProvider
import com.zenratro.common.internal.logic.providers.ApplicationProvider
import com.zenratro.common.internal.models.Customer
import com.zenratro.common.internal.models.Params
import com.zenratro.common.internal.models.SessionInfoData
import com.zenratro.core.data.models.api.AppConfigResponse
import com.zenratro.core.data.models.api.CreateVideoResponse
import com.zenratro.core.data.models.api.SessionInfoResponse
import com.zenratro.core.data.models.api.UploadSessionResponse
import com.zenratro.core.data.models.api.VideoInfoDataBody
import com.zenratro.core.data.repository.RealmRepository
import com.zenratro.core.event.TouchEventDataSource
import com.zenratro.core.features.FeatureSessionReplay
import com.zenratro.core.listeners.DecibelListeners
import com.zenratro.core.networking.ApiService
import com.zenratro.core.networking.DecibelRemote
import com.zenratro.core.networking.DecibelRemoteImpl
import com.zenratro.core.networking.NetworkStack
import com.zenratro.core.observers.ActivityLifecycleListener
import com.zenratro.core.observers.DecibelLifecycleObserver
import com.zenratro.core.observers.FragmentLifecycleObserver

import java.util.concurrent.Executors

import kotlinx.coroutines.asCoroutineDispatcher

import okhttp3.OkHttpClient

interface DecibelSdkCore {
    val appContext: Context
    val lifecycleOwner: LifecycleOwner
    val collectionApiBaseUrl: String
    val videoApiBaseUrl: String
    val okHttpBuilder: OkHttpClient.Builder
    val dispatchers: DecibelDispatchers
    val logger: Logger
    val networkStack: NetworkStack
    val realmRepository: RealmRepository
    val listeners: DecibelListeners
    // Remote
    val decibelRemote: DecibelRemote

    /**
     * These four calls pass straight through to decibelRemote. The first of them creates
     * decibelRemote and then networkStack.
     */
    suspend fun getAppConfig(customer: Customer): com.zenratro.common.internal.logic.Result<AppConfigResponse>
    suspend fun getSessionInformation(customer: Customer): com.zenratro.common.internal.logic.Result<SessionInfoResponse>
    suspend fun uploadSession(sessionInfo: SessionInfoData): com.zenratro.common.internal.logic.Result<UploadSessionResponse>
    suspend fun createVideo(videoInfo: VideoInfoDataBody): com.zenratro.common.internal.logic.Result<CreateVideoResponse>

    /**
     * This is the only method here that is not suspend, so it can be called outside a coroutine.
     */
    fun disableFragmentLifecycleListener(screenName: String)
    suspend fun enableFragmentLifecycleListener(screenName: String, lifecycleOwner: LifecycleOwner, view: View?, activity: FragmentActivity?, screenInfoDataSource: ScreenInfoDataSource)
    suspend fun disableActivityLifecycleListener()
    suspend fun enableActivityLifecycleListener()
    suspend fun disableAllFragmentLifecycleListeners()
    suspend fun disableDecibelListeners()
    suspend fun enableDecibelListeners()
    suspend fun disableDecibelLifecycleListener()
    suspend fun enableDecibelLifecycleListener()

    /**
     * sessionDataSource is used only when realmRepository is first built. screenInfoDataSource and
     * touchEventDataSource are used only here, to build activityLifecycleListener, and are not
     * kept.
     */
    class Impl(
        private val params: Params,
        sessionDataSource: SessionDataSource,
        screenInfoDataSource: ScreenInfoDataSource,
        touchEventDataSource: TouchEventDataSource,
        private val featureSessionReplay: FeatureSessionReplay
    ) : DecibelSdkCore {
        // Read once at construction. If it is null then, the activity-callback methods below do
        // nothing for the whole life of this instance.
        private val application = ApplicationProvider.application
        // One observer instance lives for the whole life of Impl, so repeated enable and disable
        // calls always add and remove the same object.
        private val decibelLifecycleListener = DecibelLifecycleObserver(params.logger)
        private val activityLifecycleListener = ActivityLifecycleListener(
            screenInfoDataSource = screenInfoDataSource,
            touchEventDataSource = touchEventDataSource,
            featureSessionReplay = featureSessionReplay,
            logger = params.logger
        )

        // Shares its keys with fragmentLifecycleListeners: a key names a screen, and the owner
        // stored here is the one the matching observer was added to.
        private val fragmentLifecycleOwners = mutableMapOf<String, LifecycleOwner>()

        private val fragmentLifecycleListeners = mutableMapOf<String, FragmentLifecycleObserver>()

        // Unlike application above, this reads ApplicationProvider when first accessed, not when
        // Impl is built.
        override val appContext: Context by lazy {
            ApplicationProvider.application as Context
        }

        // Read once, on first access, and cached: later reads return that same activity even after
        // the current one changes. The first read needs the current activity to be a LifecycleOwner, or the
        // cast throws.
        override val lifecycleOwner: LifecycleOwner by lazy {
            ActivityProvider.currentActivity as LifecycleOwner
        }

        override val collectionApiBaseUrl: String by lazy {
            params.collectionApiBaseUrl
        }

        override val videoApiBaseUrl: String by lazy {
            params.videoApiBaseUrl
        }

        override val okHttpBuilder: OkHttpClient.Builder by lazy {
            params.okHttpBuilder
        }

        override val dispatchers: DecibelDispatchers by lazy {
            params.dispatchers
        }

        override val logger: Logger by lazy {
            params.logger
        }

        // Built on first access, for example by the first remote call through decibelRemote. The
        // io dispatcher from params becomes its network context.
        override val networkStack: NetworkStack by lazy {
            NetworkStack.builder()
                .collectionApiBaseUrl(params.collectionApiBaseUrl)
                .videoApiBaseUrl(params.videoApiBaseUrl)
                .networkContext(params.dispatchers.io)
                .apiService(ApiService::class.java)
                .okHttpClientBuilder(params.okHttpBuilder)
                .build()
            }

        // This gets its own dispatcher backed by one thread, so all work on that context runs one
        // task at a time, in order.
        override val realmRepository: RealmRepository by lazy {
            RealmRepository.builder()
                .appContext(appContext)
                .realmContext(Executors.newFixedThreadPool(1).asCoroutineDispatcher())
                .sessionDataSource(sessionDataSource)
                .logger(params.logger)
                .build()
        }

        // Created the first time enableDecibelListeners or disableDecibelListeners reads it.
        override val listeners: DecibelListeners by lazy {
            DecibelListeners(appContext, logger)
        }

        override val decibelRemote: DecibelRemote by lazy {
            DecibelRemoteImpl(networkStack)
        }

        override suspend fun getAppConfig(customer: Customer): com.zenratro.common.internal.logic.Result<AppConfigResponse> =
            decibelRemote.getAppConfig(customer = customer)

        override suspend fun getSessionInformation(customer: Customer): com.zenratro.common.internal.logic.Result<SessionInfoResponse> =
            decibelRemote.getSessionInformation(customer = customer)

        override suspend fun uploadSession(sessionInfo: SessionInfoData): com.zenratro.common.internal.logic.Result<UploadSessionResponse> =
            decibelRemote.uploadSession(sessionInfo = sessionInfo)

        override suspend fun createVideo(videoInfo: VideoInfoDataBody): com.zenratro.common.internal.logic.Result<CreateVideoResponse> =
            decibelRemote.createVideo(videoInfo = videoInfo)

        override suspend fun disableActivityLifecycleListener() {
            application?.unregisterActivityLifecycleCallbacks(activityLifecycleListener)
        }

        override suspend fun enableActivityLifecycleListener() {
            // Removing first means a second enable call does not register the same callback twice.
            // A double registration would deliver each activity event twice.
            disableActivityLifecycleListener()
            application?.registerActivityLifecycleCallbacks(activityLifecycleListener)
        }

        override suspend fun disableAllFragmentLifecycleListeners() {

            logger.log("disableAllFragmentLifecycleListeners called with owners $fragmentLifecycleOwners and listeners $fragmentLifecycleListeners")
            // Only keys present in the owners map get their observer removed. A listener without a
            // matching owner is just dropped when the maps are cleared below.
            fragmentLifecycleOwners.forEach {
                val listener = fragmentLifecycleListeners[it.key]
                if (listener != null) {
                    it.value.lifecycle.removeObserver(listener)
                }
            }
            fragmentLifecycleOwners.clear()
            fragmentLifecycleListeners.clear()
        }

        override fun disableFragmentLifecycleListener(screenName: String) {
            // For an unknown screenName both lookups return null and the removals do nothing, so
            // the call only logs.
            val listener = fragmentLifecycleListeners[screenName]
            if (listener != null) {
                fragmentLifecycleOwners[screenName]?.lifecycle?.removeObserver(listener)
            }
            fragmentLifecycleOwners.remove(screenName)
            fragmentLifecycleListeners.remove(screenName)
            logger.log("disableFragmentLifecycleListener called for screen $screenName with owners $fragmentLifecycleOwners and listeners $fragmentLifecycleListeners")
        }

        override suspend fun enableFragmentLifecycleListener(
            screenName: String,
            lifecycleOwner: LifecycleOwner,
            view: View?,
            activity: FragmentActivity?,
            screenInfoDataSource: ScreenInfoDataSource
        ) {
            // With an empty screenName the owner's class name is used. For example, an owner of
            // class HomeFragment becomes "HomeFragment". Two owners of the same class with empty
            // names then share one key, and the later call replaces the earlier one.
            val id = if (screenName.isEmpty()) {
                lifecycleOwner.javaClass.simpleName
            } else {
                screenName
            }

            // The old observer is detached from the owner it was added to, which may not be the
            // new one. Without this, a replaced owner would go on sending events to an observer
            // that no longer appears in the map.
            fragmentLifecycleListeners[id]?.let {
                fragmentLifecycleOwners[id]?.lifecycle?.removeObserver(it)
            }
            fragmentLifecycleOwners[id] = lifecycleOwner
            // A fresh observer is created on every call and receives this core, so it can call
            // back into it.
            fragmentLifecycleListeners[id] = FragmentLifecycleObserver(this, id, view, activity, screenInfoDataSource, featureSessionReplay)
            fragmentLifecycleListeners[id]?.let {
                // An androidx Lifecycle replays the events up to the owner's current state to a
                // newly added observer. An owner that is already resumed therefore sends its
                // catch-up events right away.
                lifecycleOwner.lifecycle.addObserver(it)
            }
            logger.log("enableFragmentLifecycleListener called for screen $id and view $view" +
                    "with owners $fragmentLifecycleOwners and listeners $fragmentLifecycleListeners")
        }

        override suspend fun disableDecibelLifecycleListener() {
            // Process lifecycle events come from ProcessLifecycleOwner, the app-wide lifecycle in
            // androidx.
            ProcessLifecycleOwner.get().lifecycle.removeObserver(decibelLifecycleListener)
        }

        override suspend fun enableDecibelLifecycleListener() {
            // LifecycleRegistry ignores an observer that is already added, so calling this again
            // does not double the process events.
            ProcessLifecycleOwner.get().lifecycle.addObserver(decibelLifecycleListener)
        }

        override suspend fun disableDecibelListeners() {
            // The orientation listener is the only member of listeners touched here and in
            // enableDecibelListeners.
            listeners.orientationEventListener.disable()
        }

        override suspend fun enableDecibelListeners() {
            listeners.orientationEventListener.enable()
        }
    }

    companion object {
        /**
         * Holds the last Impl built by the full getInstance. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sdkCoreImpl: DecibelSdkCore

        fun getInstance(
            params: Params,
            sessionDataSource: SessionDataSource,
            screenInfoDataSource: ScreenInfoDataSource,
            touchEventDataSource: TouchEventDataSource,
            featureSessionReplay: FeatureSessionReplay
        ): DecibelSdkCore {
            // Every call builds and stores a new Impl. Observers already registered by the
            // previous instance stay attached to that instance.
            sdkCoreImpl = Impl(
                params = params,
                sessionDataSource = sessionDataSource,
                screenInfoDataSource = screenInfoDataSource,
                touchEventDataSource = touchEventDataSource,
                featureSessionReplay = featureSessionReplay
            )
            return sdkCoreImpl
        }
        /**
         * Returns whatever the last full getInstance call stored, and throws if there has been
         * none.
         */
        fun getInstance(): DecibelSdkCore = sdkCoreImpl
    }
}
