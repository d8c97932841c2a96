/*
 * Reports how many locales the device configuration lists, as an integer device parameter. The
 * companion holds static counters that both getDeviceData and the one-time initializer update, but
 * none of them feed into the returned result.
 */
package atd.q

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID
import com.newrelic.agent.android.api.v2.TraceFieldInterface

public class getDeviceData(private val application: Application) : getSDKAppID() {
    public override fun getDeviceData(): DeviceParameterResult {
        // Counter bookkeeping that does not affect the result
        val before = counterLow + 13
        counterHigh = before % 128
        // Takes the size of the LocaleList from the current resource configuration, so a device
        // listing English and German as its languages yields IntValue(2).
        val value: DeviceParameterResult = DeviceParameterResult.Success.IntValue(application.resources.configuration.locales.size())
        val after = counterHigh + 95
        counterLow = after % 128
        return value
    }

    public companion object {
        @JvmStatic
        private var cipherKey: Char = '\u0000'
        @JvmStatic
        private var cipherSeed: Long = 0
        @JvmStatic
        private var counterLow: Int = 0
        @JvmStatic
        private var cipherOffset: Int = 0
        @JvmStatic
        private var counterHigh: Int = 0

        init {
            // Runs once at class load, before any getDeviceData call reads the counters; with
            // counterLow still 0, the final step leaves counterHigh at 17.
            counterHigh = 1
            setupStatics()
            Color.argb(0, 0, 0, 0)
            Drawable.resolveOpacity(0, 0)
            getSDKTransactionID(0.toByte())
            val counter = counterLow + 17
            counterHigh = counter % 128
        }

        @JvmStatic
        private fun setupStatics() {
            cipherSeed = -9021709442574015757L
            cipherOffset = -973945930
            cipherKey = '\uc3b6'
        }
    }

    public class getSDKTransactionID private constructor() {
        public constructor(marker: Byte) : this()
    }
}
