/*
 * Serializable CollectionType record with a required conid; the nullable conc and conv default to
 * empty and zero.
 */
package com.zenratro.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Goal(var  conid: String ,
                var  conc: String?  = "",
                var  conv:  Double?  = 0.0,
     ):CollectionType()
