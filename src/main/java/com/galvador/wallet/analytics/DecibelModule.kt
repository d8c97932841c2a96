/*
 * Connects the app's analytics interfaces to the Decibel recording SDK. initialize must run before
 * any other call: it injects remoteConfig, starts the SDK with account and property ids read from
 * integer resources and full consent, then withdraws screen-recording consent when remote config
 * turns it off. After that, user properties, events, breadcrumbs, exception messages and a hashed
 * user id are all sent as custom dimensions, while the screen callbacks and reset do nothing.
 * maskViews hides views from recordings and applies the mask again each time an AppCompatActivity
 * resumes.
 */
package com.galvador.wallet.analytics

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zenratro.builder.dev.Decibel
import com.zenratro.common.enums.CustomerConsentType
import com.zenratro.common.internal.models.Customer
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.android.analytics.AnalyticsSdk
import com.galvador.android.analytics.AnalyticsTracker
import com.galvador.android.analytics.ScreenAnalyticsListener
import com.galvador.wallet.R
import com.galvador.wallet.WalletApp
import events.AnalyticsEvent
import java.security.MessageDigest
import javax.inject.Inject
import ua.Logger2
import properties.UserProperty
import remoteconfig.RemoteConfigService
import utils.ContextUtils

class DecibelModule : AnalyticsTracker, ScreenAnalyticsListener,
    AnalyticsSdk {

    companion object {
        private val log = Logger2.create(DecibelModule::class.java.simpleName, false)

        /**
         * Takes the service as a parameter rather than using the injected field, so it can be
         * called without an initialized instance; it reads isRecordEnabled, not the
         * isRecordScreenEnabled flag that initialize checks.
         */
        @JvmStatic
        fun isRecordEnabled(remoteConfigService: RemoteConfigService) =
            remoteConfigService.settings.isRecordEnabled

    }

    /**
     * Set only by injectDependencies, so reading it before initialize throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var remoteConfig: RemoteConfigService

    /**
     * Called when application is starting to set up and inject necessary things.
     */
    override fun initialize(context: Context) {

        // Must come before the remoteConfig read below.
        injectDependencies(context)

        val accountId = context.resources.getInteger(R.integer.decibel_account_id).toLong()
        val propertyId = context.resources.getInteger(R.integer.decibel_property_id).toLong()

        Decibel.sdk.initialize(
            Customer(accountId, propertyId),
            setOf(CustomerConsentType.ALL)
        )

        // Consent starts as ALL and only RECORD_SCREEN is taken back, so every other consent type
        // stays granted.
        if (!remoteConfig.settings.isRecordScreenEnabled) {
            Decibel.sdk.disableUserConsent(setOf(CustomerConsentType.RECORD_SCREEN))
            log.info("Record disabled")
        } else
            log.info("Record enabled")
    }

    private fun injectDependencies(context: Context) {
        // The cast throws ClassCastException if the application context is not a WalletApp.
        val app = context.applicationContext as WalletApp
        app
            .appComponent
            .analyticsComponent()
            .inject(this)
    }


    /**
     * Mask views which must not be recorder in video. If view is removed from the hierarchy, no need to unmask it
     * @param views  views that need to be masked
     */
    override fun maskViews(vararg views: View) {
        // The parameter type excludes null, but Java callers can still pass null entries, and
        // these are skipped.
        for (view in views.filterNotNull()) {
            // If no activity can be resolved from the view's context, the view is neither masked
            // nor observed.
            val activity: Activity? = ContextUtils.getActivity(view.context)
            activity?.let { Decibel.sdk.mask(it, view) }
            // Each call adds a new observer, so masking the same view twice masks it twice on
            // every resume.
            if (activity is AppCompatActivity) {
                // Mask again whenever the activity resumes
                activity.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun onResume() {
                        Decibel.sdk.mask(activity, view)
                    }
                })
            }
        }
    }


    override fun onScreenTracked(screen: AnalyticsScreen?) {
        /**
         * Intentionally left empty.
         */
    }

    /**
     * Intentionally left empty.
     */
    override fun onScreenChanged(screen: AnalyticsScreen) {

    }

    override fun onReset() {

    }

    /**
     * To set user property name and value as CustomDimension
     */
    override fun setUserProperty(property: UserProperty) {
        // For a property named plan, the dimension key becomes user_property_plan and the value is
        // the property's value.
        Decibel.sdk.sendCustomDimension("user_property_${property.name}", property.value)
    }


    /**
     * To send the event parameters as a single CustomDimension
     */
    override fun sendEvent(event: AnalyticsEvent) {
        // Null params give an empty map, which is sent as "{}"; params {a=1} are sent as the
        // string "{a=1}", with entries in HashMap order.
        val params = HashMap<String, Any?>().let {
            event.params?.forEach { item ->
                it[item.key] = item.value
            }
            it
        }
        Decibel.sdk.sendCustomDimension("custom", params.toString())
    }


    /**
     * To send breadcrumb as CustomDimension
     */
    override fun sendBreadcrumb(name: String, category: String?) {
        // Breadcrumbs with a null category are dropped; the name goes into the key, so name login
        // gives breadcrumb_login.
        category?.let {

            Decibel.sdk.sendCustomDimension("breadcrumb_${name}", category)
        }

    }


    /**
     * To send exception as CustomDimension
     */
    override fun sendException(msg: String?, t: Throwable) {
        // Only the message is forwarded, and a null message sends nothing.
        msg?.let {
            Decibel.sdk.sendCustomDimension("exception", it)
        }
    }

    override fun setUserId(accessToken: String?) {
        accessToken?.let {
            // The raw token is never sent, only its SHA-256 hex, so the same token always produces
            // the same value.
            Decibel.sdk.sendCustomDimension("user", sha256Hex(it))
        }
    }

    /**
     * The 32 digest bytes are each formatted as two lowercase hex digits, giving a 64-character
     * string; negative bytes format unsigned, so -1 becomes ff.
     */
    private fun sha256Hex(value: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

}
