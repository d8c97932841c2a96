package com.zenratro.common.enums

/**
 * Enum class to define all connectivity type
 *
 * @property value -> *String* -> This property defines title of connectivity type.
 */
enum class ConnectivityType(val value: String) {
    /**
     * Unlike the other values, NONE's value is a phrase with a space, not a single lowercase word.
     */
    NONE("not connected"),
    WIFI("wifi"),
    MOBILE("mobile"),
    ETHERNET("ethernet"),
    BLUETOOTH("bluetooth")
}
