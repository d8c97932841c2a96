package com.zenratro.common.internal.logic

import rm.g_2
import sp.w0_2

/**
 * Each dispatcher can be overridden per instance; defaults apply when omitted.
 */
class DecibelDispatchers(
    val ui : g_2 = w0_2.c(),
    val background : g_2 = w0_2.a(),
    val io : g_2 = w0_2.b()
)
