package com.zenratro.common.extensions

/**
 * Extension function to get hex string from a byte array.
 *
 * @receiver *ByteArray* -> -> Original byte array.
 * @return -> *String* -> Hex string representation of byte array.
 */
fun ByteArray.toHex(): String {
  // Each byte becomes two lowercase digits, so the output is twice the array's length: -1 gives
  // "ff", 10 gives "0a".
  val hash = joinToString("") { "%02x".format(it) }
  return hash
}
