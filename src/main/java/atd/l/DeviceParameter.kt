/*
 * Reports the device design name as a string device parameter by overriding getDeviceData from
 * getSDKAppID. The companion object fills its chars and seed once, when the class is first loaded.
 */
package atd.l

import android.os.Build

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID
import com.newrelic.agent.android.api.v2.TraceFieldInterface

class DeviceParameter : getSDKAppID() {

    companion object {

        private var chars: CharArray = CharArray(0)
        private var seed: Long = 0

        init {
            // initChars runs before Marker(0), so both fields are assigned by the time class
            // loading finishes.
            initChars()
            Marker(0)
        }

        private fun initChars() {
            chars = charArrayOf()
            seed = -4696338884207655817L
        }
    }

    class Marker private constructor() {

        constructor(b: Byte) : this()
    }

    override fun getDeviceData(): DeviceParameterResult {
        // The name is wrapped as a success on every call; no check for empty or placeholder values
        // happens here.
        val result = DeviceParameterResult.Success.StringValue(deviceName())
        return result
    }

    private fun deviceName(): String {
        // Build.DEVICE is the industrial design name of the device, distinct from the marketing
        // model name.
        return Build.DEVICE
    }
}
