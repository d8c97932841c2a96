package com.zenratro.core.data.models.api

import com.zenratro.core.data.models.FieldView
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Field view event (field-view type)
 * Contains field view information wrapped in "d" object
 */
@Serializable
@SerialName("field-view")
internal data class SessionDataTypeFieldView(
    val d: FieldView,
    override val o: Long,
    override val t: String
) : SessionDataTypeBase()
