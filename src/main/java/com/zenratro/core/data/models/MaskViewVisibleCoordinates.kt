/*
 * Holds four float edges (left, top, right, bottom) of a rectangle.
 */
package com.zenratro.core.data.models

data class MaskViewVisibleCoordinates(
  val left: Float,
  val top: Float,
  val right: Float,
  val bottom: Float
)
