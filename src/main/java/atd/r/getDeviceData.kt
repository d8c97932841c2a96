/*
 * Reports the primary external storage state as a string device parameter. getDeviceData delegates
 * to the companion's externalStorageState, which wraps the platform value. Both methods update the
 * companion's static counters along the way, but those counters never reach the returned value.
 * The companion initializer fills the static fields once, when the class is first loaded.
 */
package atd.r

import android.graphics.drawable.Drawable
import android.os.Environment
import android.text.AndroidCharacter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID
import com.newrelic.agent.android.api.v2.TraceFieldInterface

public class getDeviceData : getSDKAppID() {
    public override fun getDeviceData(): DeviceParameterResult {
        // Counter bookkeeping that does not affect the result
        val before = counterLow + 101
        counterHigh = before % 128
        val value: DeviceParameterResult = externalStorageState()
        val after = counterLow + 81
        counterHigh = after % 128
        if (after % 2 == 0) {
            val crash = 40 / 0
        }
        return value
    }

    public companion object {
        @JvmStatic
        private var cipherKey: Char = '\u0000'
        @JvmStatic
        private var cipherData: CharArray? = null
        @JvmStatic
        private var counterLow: Int = 0
        @JvmStatic
        private var counterHigh: Int = 0

        init {
            counterHigh = 1
            setupStatics()
            AndroidCharacter.getMirror('0')
            Drawable.resolveOpacity(0, 0)
            getDeviceData_2(0.toByte())
            val counter = counterLow + 35
            counterHigh = counter % 128
        }

        @JvmStatic
        private fun externalStorageState(): DeviceParameterResult.Success.StringValue {
            // Both counter steps add to counterLow rather than chaining, so with counterLow at 0
            // counterHigh becomes 1 here and 83 after the read.
            val before = counterLow + 1
            counterHigh = before % 128
            // Environment.getExternalStorageState returns one of the platform's MEDIA_ constants,
            // for example "mounted" when storage is readable and writable, and that string is
            // wrapped unchanged.
            val state = DeviceParameterResult.Success.StringValue(Environment.getExternalStorageState())
            val after = counterLow + 83
            counterHigh = after % 128
            if (after % 2 == 0) {
                val crash = 46 / 0
            }
            return state
        }

        @JvmStatic
        private fun setupStatics() {
            cipherData = charArrayOf('\u433c', '\u4344', '\u4334', '\u4337')
            cipherKey = '\u769d'
        }
    }

    public class getDeviceData_2 private constructor() {
        public constructor(marker: Byte) : this()
    }
}
