package com.zenratro.common.extensions

import android.net.wifi.WifiManager

/**
 * Get wifi device name (ssid name).
 *
 * @receiver *WifiManager* -> wifi manager.
 * @return -> *String* -> wifi device name (ssid name).
 */
fun WifiManager.deviceName(): String {

  var deviceName: String = this.connectionInfo.ssid
  // The platform gives this placeholder when the SSID is unavailable; a real SSID comes back in
  // double quotes.
  if (deviceName.contains("<unknown ssid>"))
    deviceName = "UNKNOWN"
  return deviceName
}
