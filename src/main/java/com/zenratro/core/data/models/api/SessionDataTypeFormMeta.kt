package com.zenratro.core.data.models.api

import com.zenratro.core.data.models.FormMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Session entry holding FormMeta; polymorphic decoding selects it by serial name "form-meta", so
 * that tag must stay unchanged.
 */
@Serializable
@SerialName("form-meta")
data class SessionDataTypeFormMeta(
    /** De-Serialized from short field name "d" */
    @SerialName("d")
    val d: FormMeta,

    /** De-Serialized from short field name "o" */
    @SerialName("o")
    override val o: Long,

    /** De-Serialized from short field name "t" */
    @SerialName("t")
    override val t: String,
): SessionDataTypeBase()
