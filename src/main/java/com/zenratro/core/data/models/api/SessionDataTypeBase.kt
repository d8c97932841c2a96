/*
 * Abstract base for session entries, each required to supply a Long o and String t.
 */
package com.zenratro.core.data.models.api

import kotlinx.serialization.Serializable

@Serializable
abstract class SessionDataTypeBase() {
    abstract val o: Long
    abstract val t: String
}
