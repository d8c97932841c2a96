package com.zenratro.core.observers

/**
 * Timeout length in milliseconds; 150 means 0.15 seconds.
 */
private const val TIMEOUT_IN_MILLIS = 150L
