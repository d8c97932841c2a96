/*
 * Bundles UI, background and I/O coroutine contexts, each defaulting to its kotlinx Dispatchers
 * counterpart unless the constructor overrides it.
 */
package com.zenratro.common.internal.logic

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class DecibelDispatchers(
    val ui : CoroutineContext = Dispatchers.Main,
    val background : CoroutineContext = Dispatchers.Default,
    val io : CoroutineContext = Dispatchers.IO
)
