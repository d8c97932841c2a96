/*
 * Session entry that serializes a FeatureAppMisc payload under key d, alongside the o and t the
 * base requires.
 */
package com.zenratro.core.data.models.api

import com.zenratro.core.features.FeatureAppMisc
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("aM")
data class SessionDataTypeAppMisc(
    @SerialName("d") val d: FeatureAppMisc,
    @SerialName("o") override val o: Long,
    @SerialName("t") override val t: String,
) : SessionDataTypeBase()
