/*
 * Reports the platform security patch level as a string device parameter through the getDeviceData
 * override. The companion object assigns its seed and chars once, when the class is first loaded.
 */
package atd.k

import android.os.Build

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID
import com.newrelic.agent.android.api.v2.TraceFieldInterface

class SecurityPatchParameter : getSDKAppID() {

    companion object {

        private var seed: Long = 0
        private var chars: CharArray = CharArray(0)

        init {
            // initChars runs first, so both fields hold their assigned values before Marker(0) is
            // constructed.
            initChars()
            Marker(0)
        }

        private fun initChars() {
            chars = charArrayOf()
            seed = -6416126762264498899L
        }
    }

    class Marker private constructor() {

        constructor(b: Byte) : this()
    }

    override fun getDeviceData(): DeviceParameterResult {
        // The patch level is passed on unchanged, as the platform's year-month-day string, and is
        // always wrapped as a success.
        val result = DeviceParameterResult.Success.StringValue(Build.VERSION.SECURITY_PATCH)
        return result
    }
}
