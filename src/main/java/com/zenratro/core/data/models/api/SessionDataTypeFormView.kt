package com.zenratro.core.data.models.api

import com.zenratro.core.data.models.FormView
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Session entry holding FormView; entries tagged "form-view" decode to this class, so renaming the
 * serial name breaks matching.
 */
@Serializable
@SerialName("form-view")
data class SessionDataTypeFormView(
    /** De-Serialized from short field name "d" */
    @SerialName("d")
    val d: FormView,

    /** De-Serialized from short field name "o" */
    @SerialName("o")
    override val o: Long,

    /** De-Serialized from short field name "t" */
    @SerialName("t")
    override val t: String,
): SessionDataTypeBase()
