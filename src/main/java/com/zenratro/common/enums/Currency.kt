package com.zenratro.common.enums

/**
 * Currency of a goal value, sent as its ISO 4217 code; EMPTY sends no currency.
 */
enum class Currency(val value: String) {
  EMPTY(""),
  EUR("EUR"),
  GBP("GBP"),
  USD("USD")
}
