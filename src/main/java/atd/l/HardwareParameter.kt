/*
 * Reports the hardware name as a string device parameter by overriding getDeviceData. The
 * companion object sets its seed once, at class load, before Marker(0) is constructed.
 */
package atd.l

import android.os.Build

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID
import com.newrelic.agent.android.api.v2.TraceFieldInterface

class HardwareParameter : getSDKAppID() {

    companion object {

        private var seed: Long = 0x0

        init {
            initSeed()
            Marker(0)
        }

        private fun initSeed() {
            seed = 6970310571535918860L
        }
    }

    class Marker private constructor() {

        constructor(b: Byte) : this()
    }

    override fun getDeviceData(): DeviceParameterResult {
        // The hardware name is read on each call and always returned as a success string value.
        return DeviceParameterResult.Success.StringValue(hardware())
    }

    private fun hardware(): String {
        // Build.HARDWARE comes from the platform image and names the board or hardware platform as
        // the kernel reports it.
        return Build.HARDWARE
    }
}
