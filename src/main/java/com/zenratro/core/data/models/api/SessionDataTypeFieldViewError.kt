package com.zenratro.core.data.models.api

import com.zenratro.core.data.models.FieldViewError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Form or field validation issues.
 */
@Serializable
@SerialName("field-view-error")
data class SessionDataTypeFieldViewError(
    /** De-Serialized from short field name "d" */
    @SerialName("d")
    val d: FieldViewError,

    /** De-Serialized from short field name "o" */
    @SerialName("o")
    override val o: Long,

    /** De-Serialized from short field name "t" */
    @SerialName("t")
    override val t: String,
): SessionDataTypeBase()
