/*
 * Reports the platform release codename as a string device parameter by overriding getDeviceData
 * from getSDKAppID. The companion object sets its offset once, on first class load, before any
 * instance is built.
 */
package atd.k

import android.os.Build

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID
import com.newrelic.agent.android.api.v2.TraceFieldInterface

class CodenameParameter : getSDKAppID() {

    companion object {

        private var offset: Int = 0x0

        init {
            // The offset is assigned before Marker(0) runs, so it is set by the end of the init
            // block.
            initOffset()
            Marker(0)
        }

        private fun initOffset() {
            offset = -1452299842
        }
    }

    class Marker private constructor() {

        constructor(b: Byte) : this()
    }

    override fun getDeviceData(): DeviceParameterResult {
        return DeviceParameterResult.Success.StringValue(codename())
    }

    private fun codename(): String {
        // On release builds this is "REL"; other values name a prerelease platform.
        return Build.VERSION.CODENAME
    }
}
