package com.zenratro.common.enums

/**
 * Enum class to define all types of screen.
 *
 * @property value -> *String* -> This property defines title of screen type.
 */
enum class ScreenType(val value: String) {
  /**
   * UNDEFINED covers a screen that is neither an activity nor a fragment.
   */
  ACTIVITY("activity"),
  FRAGMENT("fragment"),
  UNDEFINED("undefined")
}
