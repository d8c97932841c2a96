/*
 * Reports the device API level as an integer device parameter, the only collector here that yields
 * IntValue rather than StringValue. The companion fills its fields once, when the class loads.
 */
package atd.k

import android.os.Build

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID
import com.newrelic.agent.android.api.v2.TraceFieldInterface

class SdkVersionParameter : getSDKAppID() {

    companion object {

        private var code: Char = '\u0000'
        private var chars: CharArray = CharArray(0)

        init {
            initAll()
            Marker(0)
        }

        private fun initAll() {
            chars = charArrayOf()
            code = '\u769d'
        }
    }

    /**
     * The no-argument constructor is private, so Marker(0) must go through the Byte constructor,
     * which ignores its argument.
     */
    class Marker private constructor() {

        constructor(b: Byte) : this()
    }

    override fun getDeviceData(): DeviceParameterResult {
        // SDK_INT is read on each call and wrapped unchanged; for example, an Android 13 device
        // gives 33.
        val result = DeviceParameterResult.Success.IntValue(Build.VERSION.SDK_INT)
        return result
    }
}
