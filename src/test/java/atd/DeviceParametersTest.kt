/*
 * Robolectric tests of the device-info parameters that the 3-D Secure SDK collects. Each test
 * first plants device state: shadow build and storage values, entries in the settings tables, the
 * default time zone, or resource qualifiers. It then checks that the values the parameter calls
 * return match the planted state. The locale cases run under their own @Config qualifiers, so each
 * sees only its own locale.
 */
package atd

import android.os.Environment
import android.provider.Settings
import atd.k.SdkVersionParameter
import atd.l.DeviceParameter
import atd.m.getMessageVersion
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DeviceParametersTest {

    /**
     * A getter, so each use fetches the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun buildAndStorageParametersReadTheDevice() {
        ShadowBuild.setDevice("walleye")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY)

        // The SDK level is expected to be 35, so this test depends on the SDK level that
        // Robolectric runs under.
        assertEquals(DeviceParameterResult.Success.IntValue(35), SdkVersionParameter().getDeviceData())
        assertEquals(DeviceParameterResult.Success.StringValue("walleye"), DeviceParameter().getDeviceData())
        assertEquals(DeviceParameterResult.Success.IntValue(1), atd.q.getDeviceData(app).getDeviceData())
        assertEquals(
            DeviceParameterResult.Success.StringValue(Environment.MEDIA_MOUNTED_READ_ONLY),
            atd.r.getDeviceData().getDeviceData()
        )
    }

    @Test
    fun settingsAndTimeZoneParametersReadTheDevice() {
        val resolver = app.contentResolver
        // Each settings table gets a known value through the app's content resolver. not_set is
        // never written, and its lookup is expected to give null.
        Settings.System.putString(resolver, "font_scale", "1.3")
        Settings.Secure.putString(resolver, "default_input_method", "keyboard")
        Settings.Global.putString(resolver, "auto_time", "1")

        assertEquals("1.3", atd.s.AuthenticationRequestParameters(app).AuthenticationRequestParameters("font_scale"))
        assertEquals("keyboard", atd.s.getSDKAppID(app).AuthenticationRequestParameters("default_input_method"))
        assertEquals("1", atd.s.getSDKTransactionID(app).AuthenticationRequestParameters("auto_time"))
        assertNull(atd.s.getSDKAppID(app).AuthenticationRequestParameters("not_set"))

        // The default time zone is global to the JVM, so it is restored in finally. This keeps
        // later tests unaffected even when an assertion fails.
        val saved = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
            // The expected values equal each zone's offset from UTC in minutes. Kolkata is
            // UTC+5:30, which gives 5×60+30 = 330. São Paulo is UTC−3, which gives −180.
            assertEquals(330L, atd.m.getDeviceData().getSDKReferenceNumber())
            TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"))
            assertEquals(-180L, atd.m.getDeviceData().getSDKReferenceNumber())
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun messageVersionGivesTheAppLocaleTag() {
        // en-rUS sets both a language and a region, so the tag is expected to carry both; the next
        // test drops the region.
        assertEquals(DeviceParameterResult.Success.StringValue("en-US"), getMessageVersion(app).getDeviceData())
    }

    @Test
    @Config(qualifiers = "fr")
    fun messageVersionFailsForALocaleWithoutCountry() {
        // With the fr qualifier alone, the result is expected to be a NULL_OR_BLANK failure rather
        // than a bare language tag.
        assertEquals(
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK),
            getMessageVersion(app).getDeviceData()
        )
    }
}
