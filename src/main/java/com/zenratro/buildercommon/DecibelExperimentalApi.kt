package com.zenratro.buildercommon

/**
 * Marks SDK calls whose shape may still change; using them gives a warning.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class DecibelExperimentalApi
