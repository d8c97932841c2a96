/*
 * Looks up a named value in the device's system settings table and returns it as a nullable
 * string. The instance method packs itself and the name into an argument array and passes it to
 * the static getSDKAppID, which forwards to readSystemSetting. That method casts the first two
 * entries back, so the array order must stay receiver first, then name.
 */
package atd.s

import android.app.Application
import android.provider.Settings
import com.newrelic.agent.android.api.v2.TraceFieldInterface

public class AuthenticationRequestParameters(application: Application) : getDeviceData {
    private val application: Application = application

    public override fun AuthenticationRequestParameters(parameterName: String): String? {
        return getSDKAppID(arrayOf(this, parameterName), -1681821554, 1681821554, System.identityHashCode(this)) as String?
    }

    public companion object {
        @JvmStatic
        private var counterLow: Int = 0
        @JvmStatic
        private var counterHigh: Int = 1

        @JvmStatic
        public fun getSDKAppID(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            return readSystemSetting(args)
        }

        @JvmStatic
        private fun readSystemSetting(args: Array<Any?>): Any? {
            val provider = args[0] as AuthenticationRequestParameters
            val parameterName = args[1] as String
            // Counter bookkeeping that does not affect the result
            val current = counterHigh
            // These steps add up to counterHigh + 73 without a plain addition; starting from
            // counterHigh 1, counterLow becomes 74.
            val mixed = current xor 0x49
            val doubled = ((current and 0x49) or mixed) shl 1
            val negated = -mixed
            val counter = (doubled xor negated) + ((doubled and negated) shl 1)
            counterLow = counter % 128
            // Settings.System.getString returns null when no setting has that name.
            val value = Settings.System.getString(provider.application.contentResolver, parameterName)
            val after = counterHigh + 67
            counterLow = after % 128
            if (after % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }
    }
}
