/*
 * Looks up a named value in the device's secure settings table. The instance method passes itself
 * and the name through an argument array to the static getDeviceData. That method casts them back
 * in that order, reads the value through the application's content resolver and returns it, or
 * null if the name is absent.
 */
package atd.s

import android.app.Application
import android.provider.Settings
import com.newrelic.agent.android.api.v2.TraceFieldInterface

public class getSDKAppID(private val application: Application) : getDeviceData {
    public override fun AuthenticationRequestParameters(parameterName: String): String? {
        return getDeviceData(arrayOf(this, parameterName), 923053739, -923053739, System.identityHashCode(this)) as String?
    }

    public companion object {
        @JvmStatic
        private var counterLow: Int = 0
        @JvmStatic
        private var counterHigh: Int = 1

        @JvmStatic
        public fun getDeviceData(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            val provider = args[0] as getSDKAppID
            val parameterName = args[1] as String
            // Counter bookkeeping that does not affect the result
            val current = counterHigh
            // Together these steps equal counterHigh + 11, so from the initial counterHigh of 1
            // this stores 12 in counterLow.
            val doubled = ((current xor 0xb) or (current and 0xb)) shl 1
            val negated = -((current.inv() and 0xb) or (current and 0xb.inv()))
            val counter = (doubled xor negated) + ((negated and doubled) shl 1)
            counterLow = counter % 128
            val value = Settings.Secure.getString(provider.application.contentResolver, parameterName)
            val after = counterHigh + 109
            counterLow = after % 128
            return value
        }
    }
}
