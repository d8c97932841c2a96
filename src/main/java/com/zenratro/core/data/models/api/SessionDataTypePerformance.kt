/*
 * Holds a Performance payload in d beside the base's o and t.
 */
package com.zenratro.core.data.models.api

import com.zenratro.core.data.models.Performance
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic encoding writes performance as this subtype's discriminator.
 */
@Serializable
@SerialName("performance")
data class SessionDataTypePerformance (
    @SerialName("d")
    val d: Performance,

    @SerialName("o")
    override val o: Long,
    @SerialName("t")
    override val t:String
) : SessionDataTypeBase()
