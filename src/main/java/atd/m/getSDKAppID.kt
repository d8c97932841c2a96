/*
 * Supplies two Locales; getMessageVersion reads only getSDKTransactionID for its language-country
 * value.
 */
package atd.m

import java.util.Locale

interface getSDKAppID {
    fun getSDKTransactionID(): Locale

    fun getDeviceData(): Locale
}
