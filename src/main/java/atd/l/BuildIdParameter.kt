/*
 * Reports the build ID label as a string device parameter by overriding getDeviceData from
 * getSDKAppID. The companion object assigns its three fields once, when the class is first loaded,
 * before Marker(0) is built.
 */
package atd.l

import android.os.Build

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID
import com.newrelic.agent.android.api.v2.TraceFieldInterface

class BuildIdParameter : getSDKAppID() {

    companion object {

        private var code: Int = 0x0
        private var seed: Long = 0x0
        private var mark: Char = '\u0000'

        init {
            initAll()
            Marker(0)
        }

        private fun initAll() {
            seed = 1071325886742184886L
            code = -973945930
            mark = '\ufc23'
        }
    }

    class Marker private constructor() {

        constructor(b: Byte) : this()
    }

    override fun getDeviceData(): DeviceParameterResult {
        // buildId is called on every request, so each result reflects the current Build.ID value.
        return DeviceParameterResult.Success.StringValue(buildId())
    }

    private fun buildId(): String {
        // Build.ID is the build label the platform was compiled under, not a per-device
        // identifier.
        return (Build.ID)
    }
}
