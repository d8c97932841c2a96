/*
 * Collects a snapshot of app and device details, serialized under short keys, and renders it as
 * one readable line through present(). Every default except the fixed strings is read from the
 * running app or platform when an instance is built. The defaults that take screen details or the
 * connection type cast ApplicationProvider.application to Context, so that provider must be set
 * before a no-argument construction.
 */
package com.zenratro.core.features

import android.content.Context
import android.os.Build
import com.zenratro.common.enums.DeviceType
import com.zenratro.common.extensions.getScreenHeight
import com.zenratro.common.extensions.getScreenOrientation
import com.zenratro.common.extensions.getScreenWidth
import com.zenratro.common.extensions.isTablet
import com.zenratro.common.internal.logic.providers.ApplicationProvider
import com.zenratro.core.networking.NetworkStack
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The default expressions run again for each new instance, so orientation, connection type and the
 * launch count reflect the moment of construction; all properties are var and can be overwritten
 * afterwards.
 */
@Serializable
data class FeatureAppMisc(
    @SerialName("aV")
    var aV: String = "1.8.1",

    @SerialName("sV")
    var sV: String = "1.0",

    @SerialName("o")
    var o: String = (ApplicationProvider.application as Context).getScreenOrientation(),

    @SerialName("os")
    var os: String = "${Build.VERSION.RELEASE} (API level ${Build.VERSION.SDK_INT})",

    @SerialName("aL")
    var aL: Int = FeatureLifecycle.appLaunches,

    @SerialName("dF")
    var dF: String = "Android",

    @SerialName("dT")
    var dT: String = "${if ((ApplicationProvider.application as Context).isTablet()) DeviceType.TABLET.value else DeviceType.PHONE.value}",

    @SerialName("d")
    var d: String = Build.DEVICE,

    @SerialName("cT")
    var cT: String = NetworkStack.getConnectionType(ApplicationProvider.application as Context).value,

    @SerialName("ss")
    var ss: String = "${(ApplicationProvider.application as Context).getScreenWidth()}x${
        (ApplicationProvider.application as Context).getScreenHeight()
    }"
) {
    /**
     * Labels each property and joins them in declaration order with " | ", inserting the current
     * values unchanged.
     */
    fun present(): String = "App version: $aV | Build version: $sV | Orientation: $o" +
            " | OS Version: $os | App Launches: $aL | Device Family: $dF" +
            " | Device Type: $dT | Device: $d | Connection Type: $cT" +
            " | Screen Size: $ss"
}
