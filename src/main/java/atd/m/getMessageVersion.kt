/*
 * Builds a "language-country" device parameter from a Locale supplied by a getSDKAppID source. The
 * public constructor creates that source from the Application. An empty language or country gives
 * a Failure.
 */
package atd.m

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class getMessageVersion private constructor(
    application: Application,
    sdkReferenceNumber: getSDKAppID
) : com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID() {

    private val getSDKReferenceNumber: getSDKAppID = sdkReferenceNumber

    constructor(application: Application) : this(application, getSDKTransactionID(application))

    /**
     * Only the locale from getSDKTransactionID is read here; the source's getDeviceData locale is
     * never used.
     */
    override fun getDeviceData(): DeviceParameterResult = getSDKReferenceNumber.getSDKTransactionID().let { locale ->
        locale.language to locale.country
    }.let { (language, country) ->
        when {
            // Only emptiness is tested, so Locale("en") with country "" fails with NULL_OR_BLANK,
            // while Locale("en", "US") gives "en-US".
            language.isEmpty() || country.isEmpty() -> DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
            )
            else -> DeviceParameterResult.Success.StringValue("$language-$country")
        }
    }

    class AuthenticationRequestParameters private constructor() {

        constructor(marker: Byte) : this()
    }

}
