/*
 * Lists direct children in index order, and the recursive form keeps only leaf views by replacing
 * each nested group with its descendants.
 */
package com.zenratro.core.ext

import android.view.View
import android.view.ViewGroup

val ViewGroup.views: List<View>
    get() = (0 until childCount)
        .asSequence()
        .map { getChildAt(it) }
        .toList()

val ViewGroup.viewsRecursive: List<View>
    get() = views.flatMap {
        if (it is ViewGroup) it.viewsRecursive else listOf(it)
    }
