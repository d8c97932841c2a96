/*
 * Looks up a named value in the device's global settings table. AuthenticationRequestParameters
 * bundles the receiver and name into an array for the static getSDKAppID, which forwards to
 * readGlobalSetting. That method casts the entries back in that order and queries Settings.Global
 * through the application's content resolver, which yields null for an unknown name.
 */
package atd.s

import android.app.Application
import android.provider.Settings
import com.newrelic.agent.android.api.v2.TraceFieldInterface

public class getSDKTransactionID(private val application: Application) : getDeviceData {
    public override fun AuthenticationRequestParameters(parameterName: String): String? {
        return getSDKAppID(arrayOf(this, parameterName), -1308972265, 1308972265, System.identityHashCode(this)) as String?
    }

    public companion object {
        @JvmStatic
        private var counterLow: Int = 0
        @JvmStatic
        private var counterHigh: Int = 1

        @JvmStatic
        public fun getSDKAppID(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            return readGlobalSetting(args)
        }

        @JvmStatic
        private fun readGlobalSetting(args: Array<Any?>): Any? {
            val provider = args[0] as getSDKTransactionID
            val parameterName = args[1] as String
            // Counter bookkeeping that does not affect the result
            val current = counterLow
            // mixed plus doubled works out to counterLow + 97: from 0, mixed is 97 and doubled is
            // 0, and 194 minus 97 leaves 97 in counterHigh.
            val mixed = (current and 0x61.inv()) or (current.inv() and 0x61)
            val doubled = -(-((current and 0x61) shl 1))
            val counter = ((mixed or doubled) shl 1) - (doubled xor mixed)
            counterHigh = counter % 128
            val value = Settings.Global.getString(provider.application.contentResolver, parameterName)
            val latest = counterLow
            // (x and 3) plus (x or 3) always equals x + 3, so a counterLow of 0 gives 3.
            val after = (latest and 3) + (latest or 3)
            counterHigh = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }
    }
}
