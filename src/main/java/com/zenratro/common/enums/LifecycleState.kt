package com.zenratro.common.enums

/**
 * State values for activity lifecycle.
 */
internal enum class LifecycleState {
  /**
   * Declaration order is not lifecycle order, so compare states by identity, never by ordinal.
   */
  INITIALIZED,
  CREATED,
  DESTROYED,
  STARTED,
  STOPPED,
  RESUMED,
  PAUSED
}
