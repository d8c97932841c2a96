package com.zenratro.common.enums

/**
 * Enum class to define customer consent types.
 */
enum class CustomerConsentType {

  /**
   *  Allow all the consent
   */
  ALL,

  /**
   * No consent allowed
   */
  NONE,

  /**
   * Allow to record screen.
   */
  RECORD_SCREEN,

  /**
   * Allow to track screen.
   */
  TRACK_SCREEN,

  /**
   * Allow to track the form.
   */
  TRACK_FORM
}
