package com.zenratro.common.enums

/**
 * Enum class to define form tracking types.
 */
enum class FormTrackingType {

  /**
   * Allow to track all the forms.
   */
  ALL,

  /**
   * No form tracking.
   */
  NONE,

  /**
   * Forms to be tracked defined by customer.
   */
  CUSTOM
}
