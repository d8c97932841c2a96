/*
 * Wraps a FormViewError payload as a serializable SessionDataTypeBase entry under short serial
 * keys.
 */
package com.zenratro.core.data.models.api

import com.zenratro.core.data.models.FormViewError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic serialization uses form-view-error to pick this subtype.
 */
@Serializable
@SerialName("form-view-error")
data class SessionDataTypeFormViewError(
    @SerialName("d")
    val d:FormViewError,

    @SerialName("o")
    override val o: Long,
    @SerialName("t")
    override val t:String
) : SessionDataTypeBase()
