/*
 * End-to-end Robolectric tests of the Decibel SDK, driven through Decibel.sdk. The tests check the
 * SDK's effects in three places: the Realm database it writes (customers with their consents,
 * screens with their collections), the recording files under filesDir, and the requests seen by a
 * DecibelServerStandIn. Before each test, setUp gives AppContextProvider the Application, installs
 * a synchronous test WorkManager and builds a new SDK. The server is started once per class on the
 * port of the collection base URL and stopped after the class. The SDK works in the background, so
 * every check polls through await, which idles the main looper between tries. TrackedActivity
 * supplies a view to mask, a text field and a switch for the form tracking tests.
 */
package com.zenratro

import android.app.Application
import android.content.pm.ProviderInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import backend.BackendState
import backend.WalletBackend
import com.galvador.wallet.R
import com.galvador.wallet.WalletApp
import com.galvador.wallet.analytics.DecibelModule
import com.galvador.wallet.ui.main.MainActivity
import com.google.android.material.materialswitch.MaterialSwitch
import com.zenratro.builder.dev.ConfigurableGraph
import com.zenratro.builder.dev.Decibel
import com.zenratro.common.enums.Currency
import com.zenratro.common.enums.CustomerConsentType
import com.zenratro.common.enums.FormTrackingType
import com.zenratro.common.internal.logic.SessionDataSource
import com.zenratro.common.internal.logic.providers.AppContextProvider
import com.zenratro.common.internal.models.Customer
import com.zenratro.core.data.models.realm.CustomerRealm
import com.zenratro.core.data.models.realm.ScreenRealm
import com.zenratro.standin.DecibelServerStandIn
import io.realm.Realm
import java.io.File
import java.net.URI
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The Decibel SDK through its public calls, as the wallet makes them, against the stand-in of its servers. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DecibelSdkTest {

    /**
     * An empty fragment, added later as a child screen of TrackedActivity.
     */
    class TrackedFragment : Fragment()

    class TrackedActivity : FragmentActivity() {
        lateinit var secret: TextView
        lateinit var email: EditText
        lateinit var consent: MaterialSwitch

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(android.R.style.Theme_Material_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            // A fixed 400 by 200 view on white; the screenshot check samples the pixel at its
            // centre.
            secret = TextView(this).apply { text = "1234 5678"; setBackgroundColor(Color.WHITE) }
            email = EditText(this)
            // MaterialSwitch needs a Material3 theme, and the activity uses a platform theme, so
            // the switch gets a themed context of its own.
            consent = MaterialSwitch(ContextThemeWrapper(this, com.google.android.material.R.style.Theme_Material3_Light))
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                addView(secret, LinearLayout.LayoutParams(400, 200))
                addView(email, LinearLayout.LayoutParams(400, 120))
                addView(consent)
                // Gives the fragment test a container id to add TrackedFragment into.
                id = android.R.id.custom
            })
        }
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // as Android does for a provider of the app's own package: its context is the Application
        AppContextProvider().attachInfo(app, ProviderInfo().apply { authority = "${app.packageName}.decibel" })
        // Work runs on the calling thread, but constraints are still unmet until the upload test
        // sets them by hand.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Every test gets an SDK object from a new ConfigurableGraph instead of the one the
        // previous test used.
        Decibel.sdk = ConfigurableGraph.create().decibelSdk
        if (server == null) {
            // The port comes from the decibel_collection_api_base_url string, looked up by name at
            // run time.
            val port = URI(app.getString(app.resources.getIdentifier("decibel_collection_api_base_url", "string", app.packageName))).port
            server = DecibelServerStandIn.start(port)
        }
    }

    @Test
    fun startsSessionForCustomerAndSwitchesConsent() {
        // The observer count of the process lifecycle is used as the sign that the SDK has added
        // or removed its observer.
        val observers = ProcessLifecycleOwner.get().lifecycle.let { it as androidx.lifecycle.LifecycleRegistry }
        val before = observers.observerCount
        val customer = startSession()

        assertTrue(server!!.sessionRequests().contains("$ACCOUNT/$PROPERTY"))
        assertEquals(server!!.leadId("$ACCOUNT/$PROPERTY"), SessionDataSource.get().leadId)
        // Expected form "di-<property>-<session id>", here "di-3402-" followed by the customer's
        // session id.
        assertEquals("di-$PROPERTY-${customer.sessionId}", Decibel.sdk.sessionId)
        await { storedCustomer()?.sessions?.any { it.id == customer.sessionId } == true }
        await { observers.observerCount == before + 1 }

        // The session began with every consent granted, and afterwards each stored consent except
        // TRACK_FORM is expected to be off.
        Decibel.sdk.disableUserConsent(setOf(CustomerConsentType.RECORD_SCREEN, CustomerConsentType.TRACK_SCREEN))
        await { observers.observerCount == before }
        assertTrue(consents().filter { it.first != "TRACK_FORM" }.none { it.second })

        Decibel.sdk.enableUserConsent(listOf(CustomerConsentType.TRACK_SCREEN))
        await { observers.observerCount == before + 1 }
        assertTrue(consents().contains("TRACK_SCREEN" to true))
    }

    @Test
    fun remoteSettingWithoutScreenRecordingTakesNoScreenshotsOfTheMainScreen() {
        val wallet = app as WalletApp
        // the wallet backend stand-in, whose settings say recordScreenEnabled:false (a test class in another
        // Robolectric sandbox may already serve its port)
        val url = app.getString(R.string.wallet_api_base_url)
        // A failed connect means nothing listens on the wallet API port yet, so the backend is
        // started only then.
        if (runCatching { java.net.Socket("localhost", URI(url).port).close() }.isFailure) WalletBackend.ensureRunning(url)
        wallet.appComponent.sessionManager().logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD)
        val module = DecibelModule().also { wallet.appComponent.analyticsComponent().inject(it) }
        // The config is fetched before initialize. The test then waits for RECORD_SCREEN to be
        // stored as off for the wallet's own account id, not ACCOUNT.
        module.remoteConfig.fetch()
        module.initialize(app)
        val account = app.resources.getInteger(R.integer.decibel_account_id).toLong()
        await { consents(account).contains("RECORD_SCREEN" to false) }

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = await { screens().firstOrNull { it.name == "MainActivity" } }
        // Pausing ends the screen, which is seen as an "aE" collection. After that the exact
        // consent list and an empty recordings folder are checked.
        controller.pause()
        await { collections("MainActivity").any { it.first == "aE" } }
        assertEquals(listOf("TRACK_SCREEN" to true, "TRACK_FORM" to true, "RECORD_SCREEN" to false), consents(account))
        assertTrue(recordings(screen.id, "MainActivity").isEmpty())
    }

    @Test
    fun tracksScreensTouchesMaskedScreenshotsGoalsDimensionsAndForms() {
        startSession()
        Decibel.sdk.startFormTracking(FormTrackingType.ALL)
        val controller = Robolectric.buildActivity(TrackedActivity::class.java).create()
        val activity = controller.get()
        // The view is masked after create but before the activity is shown, so the first
        // screenshot already covers it.
        Decibel.sdk.mask(activity, activity.secret)
        controller.start().resume().visible()
        val screen = await { screens().firstOrNull { it.name == "TrackedActivity" } }

        // screenshot with the masked view painted over
        val bitmap = await {
            // Recordings are image files; NATIVE graphics mode gives them real pixels that
            // BitmapFactory can decode.
            recordings(screen.id, "TrackedActivity").firstOrNull()?.readBytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        }
        // Maps view coordinates onto the bitmap: a 540-pixel-wide bitmap of a 1080-pixel-wide
        // decor view gives 0.5, so the centre offset (200, 100) becomes (100, 50) on top of the
        // scaled location.
        val scale = bitmap.width.toFloat() / activity.window.decorView.width
        val location = IntArray(2).also { activity.secret.getLocationOnScreen(it) }
        val masked = bitmap.getPixel(((location[0] + 200) * scale).toInt(), ((location[1] + 100) * scale).toInt())
        // The mask colour is expected to be strongly blue with little red, unlike the white
        // background or the text.
        assertTrue("masked pixel ${Integer.toHexString(masked)}", Color.blue(masked) > 150 && Color.red(masked) < 100)

        // form analytics of the activity screen
        activity.email.requestFocus()
        activity.email.setText("a@b.c")
        activity.consent.performClick()
        Decibel.sdk.sendFormError("Invalid email", activity.email)
        Decibel.sdk.sendFormSubmission()
        await { collections("TrackedActivity").map { it.first }.containsAll(listOf("form-meta", "field-view-error")) }
        // The toggled switch is found by its "switch_1" field name, and its "de" value must be
        // positive.
        val toggled = collections("TrackedActivity").first { it.first == "field-view" && it.second.contains("\"switch_1\"") }.second
        assertTrue(toggled, JSONObject(toggled).optLong("de") > 0)

        // fragment screen, child of the activity screen
        val fragment = TrackedFragment()
        // commitNow attaches the fragment at once, before its lifecycle is handed to the SDK.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.custom, fragment).commitNow()
        Decibel.sdk.enableFragmentLifecycle(fragment, activity, "TrackedFragment")
        await { screens().firstOrNull { it.name == "TrackedFragment" } }

        // touches, and goals and dimensions on the current (fragment) screen
        val now = SystemClock.uptimeMillis()
        activity.window.callback.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50f, 60f, 0))
        activity.window.callback.dispatchTouchEvent(MotionEvent.obtain(now, now + 5, MotionEvent.ACTION_UP, 50f, 60f, 0))
        activity.window.callback.dispatchTouchEvent(MotionEvent.obtain(now, now + 9, MotionEvent.ACTION_CANCEL, 50f, 60f, 0))
        // These are expected on the fragment's screen, since it is the current one, while the
        // touches show up on the activity screen after the pause.
        Decibel.sdk.sendGoal("signup", 5.0, Currency.EUR)
        Decibel.sdk.sendCustomDimension("plan", "gold")
        Decibel.sdk.sendCustomDimension("months", 3)
        val data = await {
            collections("TrackedFragment").takeIf { c -> c.any { it.first == "goal" } && c.any { it.first == "dimension" && it.second.contains("gold") } }
        }
        assertTrue(data.any { it.first == "goal" && it.second.contains("signup") && it.second.contains("EUR") })
        assertTrue(data.any { it.first == "dimension" && it.second.contains("gold") })

        controller.pause()
        await { collections("TrackedActivity").map { it.first }.containsAll(listOf("tB", "tE", "aE")) }
    }

    @Test
    fun uploadsScreenDataAndVideoToTheStandIn() {
        val customer = startSession()
        val controller = Robolectric.buildActivity(TrackedActivity::class.java).setup()
        val screen = await { screens().firstOrNull { it.name == "TrackedActivity" } }
        await { recordings(screen.id, "TrackedActivity").firstOrNull() }
        controller.pause().stop()

        val workManager = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        await {
            val works = workManager.getWorkInfosForUniqueWork("uploadScreenInfo").get()
            // Each poll releases whatever upload work is enqueued, and the wait ends only when
            // exactly two works have succeeded.
            works.filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
            works.takeIf { all -> all.size == 2 && all.all { it.state == WorkInfo.State.SUCCEEDED } }
        }

        // The last asset named after the screen id must carry the session id and lead id and
        // contain the screen's name and its end event.
        val asset = server!!.assets().last { it.query["asset"] == "${screen.id}.json" }
        assertEquals(customer.sessionId, asset.query["sid"])
        assertEquals(SessionDataSource.get().leadId, asset.query["lid"])
        assertTrue(asset.text(), asset.text().contains("\"d\":\"TrackedActivity\"") && asset.text().contains("\"type\":\"aE\""))
        val video = server!!.videos().last { it.fields["videoName"] == screen.id.toString() }
        assertEquals(customer.sessionId, video.fields["sid"])
        assertTrue(video.images.isNotEmpty() && video.images.all { it.contentType == "image/*" })
        assertTrue(video.fields["imagesDuration"]!!.contains("imageName"))
    }

    private fun startSession(): Customer {
        val customer = Customer(ACCOUNT, PROPERTY)
        Decibel.sdk.initialize(customer, setOf(CustomerConsentType.ALL))
        // A session counts as started once the lead id is non-empty and the customer is stored;
        // the consents are then awaited separately.
        await { SessionDataSource.get().leadId.takeIf { it.isNotEmpty() && storedCustomer() != null } }
        await { consents().takeIf { it.isNotEmpty() } }
        return customer
    }

    private fun <T> inRealm(block: (Realm) -> T): T = Realm.getDefaultInstance().let(block)

    private fun storedCustomer(account: Long = ACCOUNT): CustomerRealm? =
        inRealm { it.where(CustomerRealm::class.java).equalTo("accountId", account).findFirst() }

    private fun consents(account: Long = ACCOUNT): List<Pair<String, Boolean>> =
        storedCustomer(account)?.consents?.map { it.feature to it.enabled } ?: emptyList()

    private fun screens(): List<ScreenRealm> = inRealm { it.where(ScreenRealm::class.java).findAll().toList() }

    private fun collections(screenName: String): List<Pair<String, String>> =
        screens().filter { it.name == screenName }.flatMap { s -> s.collections.map { it.type to it.data } }

    private fun recordings(screenId: Long, name: String): List<File> =
        File(app.filesDir, "recordings/$screenId-$name").listFiles()?.toList() ?: emptyList()

    /** Runs the main looper until the SDK's background work gives a value (20 s at most). */
    private fun <T> await(condition: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // A false result counts as not yet, so a Boolean condition passes only on true and any
            // other condition on any non-null value.
            condition()?.takeIf { it != false }?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    companion object {
        /**
         * The account and property of the test Customer; the server keys its requests by
         * "1201/3402".
         */
        const val ACCOUNT = 1201L
        const val PROPERTY = 3402L
        /**
         * Kept in the companion so one server serves every test instance of the class; stopServer
         * clears it after the last test.
         */
        var server: DecibelServerStandIn? = null

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
            server = null
        }
    }
}
