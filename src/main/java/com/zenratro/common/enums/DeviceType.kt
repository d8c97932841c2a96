package com.zenratro.common.enums

/**
 * Enum class to define all types of device.
 *
 * @property value -> *String* -> This property defines the title of device type.
 */
enum class DeviceType(val value: String) {
  /**
   * Only two kinds exist; each value is the lowercase form of its name.
   */
  PHONE("phone"),
  TABLET("tablet")
}
