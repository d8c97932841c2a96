/*
 * Reports the platform build type as a string device parameter through the getDeviceData override.
 * The companion object assigns its chars, code and both flags once, at class load, before
 * constructing Marker(0).
 */
package atd.l

import android.os.Build

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID
import com.newrelic.agent.android.api.v2.TraceFieldInterface

class BuildTypeParameter : getSDKAppID() {

    companion object {

        private var chars: CharArray = CharArray(0)
        private var code: Int = 0x0
        private var firstFlag: Boolean = false
        private var secondFlag: Boolean = false

        init {
            initAll()
            Marker(0)
        }

        private fun initAll() {
            chars = charArrayOf()
            code = -338564182
            firstFlag = true
            secondFlag = true
        }
    }

    class Marker private constructor() {

        /**
         * Marker can only be created through this Byte constructor, whose argument is ignored.
         */
        constructor(b: Byte) : this()
    }

    override fun getDeviceData(): DeviceParameterResult {
        // Every call yields a success result wrapping the raw build type string.
        return DeviceParameterResult.Success.StringValue(buildType())
    }

    private fun buildType(): String {
        // Typical values are "user" on production images and "userdebug" or "eng" on development
        // images; the string is passed on unchanged.
        return Build.TYPE
    }
}
