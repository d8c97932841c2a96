package com.zenratro.common.internal.models

import com.zenratro.common.enums.ScreenType

/**
 * One tracked screen; parent is the id of the activity screen a fragment screen belongs to, or "".
 */
data class ScreenInfo(
    val id: Long = 0L,
    val name: String = "",
    val type: ScreenType = ScreenType.UNDEFINED,
    val parent: String = "",
) {
    var isUploaded: Boolean = false
}
