/*
 * Reports the bootloader version string as a device parameter by overriding getDeviceData. The
 * companion object sets its seed once at class load, before any instance exists.
 */
package atd.l

import android.os.Build

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID
import com.newrelic.agent.android.api.v2.TraceFieldInterface

class BootloaderParameter : getSDKAppID() {

    companion object {

        private var seed: Long = 0x0

        init {
            initSeed()
            Marker(0)
        }

        private fun initSeed() {
            seed = -5035357813631527103L
        }
    }

    class Marker private constructor() {

        constructor(b: Byte) : this()
    }

    override fun getDeviceData(): DeviceParameterResult {
        // The result is always a success; no failure branch exists even when the value is
        // uninformative.
        return DeviceParameterResult.Success.StringValue(bootloader())
    }

    private fun bootloader(): String {
        // This may be the platform's "unknown" placeholder when the bootloader version is not
        // reported.
        return Build.BOOTLOADER
    }
}
