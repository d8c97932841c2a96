package atd.m

import android.app.Application
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * The locales of the app: its resources' first configured locale, and the JVM default.
 */
class getSDKTransactionID(private val application: Application) : getSDKAppID {

    override fun getSDKTransactionID(): Locale =
        ConfigurationCompat.getLocales(application.resources.configuration)[0] ?: Locale.getDefault()

    override fun getDeviceData(): Locale = Locale.getDefault()
}
