/*
 * Reports the default time zone's raw UTC offset in minutes through the CompletionEvent override,
 * which sends itself to a static helper inside an argument array.
 */
package atd.m

import java.util.TimeZone
import java.util.concurrent.TimeUnit

class getDeviceData : CompletionEvent {
    override fun getSDKReferenceNumber(): Long {
        return getSDKAppID(
            arrayOf<Any?>(this),
            1125114191,
            -1125114191,
            System.identityHashCode(this)
        ) as Long
    }

    companion object {
        // Raw offset of the default time zone, in minutes
        @JvmStatic
        fun getSDKAppID(args: Array<Any?>, i: Int, i1: Int, i2: Int): Any {
            args[0] as getDeviceData
            // The raw offset leaves out daylight saving, so 19800000 ms (UTC+5:30) gives 330 and
            // -18000000 ms gives -300.
            return TimeUnit.MINUTES.convert(TimeZone.getDefault().rawOffset.toLong(), TimeUnit.MILLISECONDS)
        }
    }
}
