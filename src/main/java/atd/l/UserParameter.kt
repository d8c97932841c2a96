/*
 * Reports the name of the user who built the platform image as a string device parameter through
 * the getDeviceData override. The companion object assigns its three integers and byte array once,
 * when the class loads.
 */
package atd.l

import android.os.Build

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID
import com.newrelic.agent.android.api.v2.TraceFieldInterface

class UserParameter : getSDKAppID() {

    companion object {

        private var beta: Int = 0x0
        private var alpha: Int = 0x0
        private var gamma: Int = 0x0
        private var bytes: ByteArray = ByteArray(0)

        init {
            // initAll assigns every companion field before Marker(0) is constructed.
            initAll()
            Marker(0)
        }

        private fun initAll() {
            beta = -856560459
            alpha = 70060184
            gamma = -1999683406
            bytes = byteArrayOf()
        }
    }

    class Marker private constructor() {

        constructor(b: Byte) : this()
    }

    override fun getDeviceData(): DeviceParameterResult {
        // Each call wraps the value as a success result; there is no failure path.
        return DeviceParameterResult.Success.StringValue(userName())
    }

    private fun userName(): String {
        // Build.USER is the account that compiled the system image, not the person using the
        // device or any app account.
        return (Build.USER)
    }
}
