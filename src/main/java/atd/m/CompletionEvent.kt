package atd.m

/**
 * Supplies a number; getDeviceData gives the time zone's raw offset in minutes.
 */
interface CompletionEvent {
    fun getSDKReferenceNumber(): Long
}
