package com.zenratro.common.enums

/**
 * Enum class to define all types of orientation.
 *
 * @property value -> *String* -> This property defines the title of orientation type.
 */
enum class OrientationType(val value: String) {
  /**
   * Entries follow Surface rotations 0, 90, 180 and 270, as mapped in getScreenOrientation.
   */
  VT2B("vt2b"),
  HL2R("hl2r"),
  VB2T("vb2t"),
  HR2L("hr2l")
}
