package com.zenratro.buildercommon

/**
 * Marks SDK members meant for the SDK's own builders; using them elsewhere gives a warning.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class DecibelPrivateInternalApi
