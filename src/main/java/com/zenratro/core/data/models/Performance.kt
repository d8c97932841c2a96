/*
 * Serializable model extending CollectionType; every field defaults to zero or false.
 */
package com.zenratro.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class Performance(
  val bl: Double = 0.0,
  val cpus: Int = 0,
  val m: Int = 0,
  val s: Boolean = false
) : CollectionType()
