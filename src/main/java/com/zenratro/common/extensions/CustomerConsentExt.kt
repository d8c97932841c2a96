package com.zenratro.common.extensions

import com.zenratro.common.enums.CustomerConsentType
import com.zenratro.common.internal.models.CustomerConsent

/**
 * Extension function to check if screen recording is allowed.
 *
 * @return true if screen recording is allowed.
 */
fun List<CustomerConsent>.acceptScreenRecording(): Boolean {
  // Only an enabled RECORD_SCREEN entry counts; an empty list gives false, and an ALL entry is not
  // checked here.
  return any { it.type == CustomerConsentType.RECORD_SCREEN && it.enabled }
}

/**
 * Extension function to check if screen tracking is allowed; screen recording consent implies it.
 *
 * @return true if screen recording or screen tracking is allowed.
 */
fun List<CustomerConsent>.acceptScreenTracking(): Boolean {
  return acceptScreenRecording() || any { it.type == CustomerConsentType.TRACK_SCREEN && it.enabled }
}
