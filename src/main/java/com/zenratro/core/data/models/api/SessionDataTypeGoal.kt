/*
 * Carries a Goal payload as a SessionDataTypeBase entry, overriding its o and t.
 */
package com.zenratro.core.data.models.api

import com.zenratro.core.data.models.Goal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name goal selects this subtype in polymorphic decoding.
 */
@Serializable
@SerialName("goal")
data class SessionDataTypeGoal (
    @SerialName("d")
    val  d: Goal,

    @SerialName("o")
    override val o: Long,
    @SerialName("t")
    override val t:String
) : SessionDataTypeBase()
