/*
 * Holds one touch sample; only x, y and cf are serialized, while action, time and offset are
 * transient.
 */
package com.zenratro.core.data.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TouchEvent(
    var x: Int = 0,
    var y: Int = 0,
    @Transient var action: Int = 0,
    @Transient var time: Long = 0,
    @Transient var offset: Long = 0,
    var cf: Int = 0
) : CollectionType()
