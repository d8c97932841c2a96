@file:JvmName("IBasicPersonalDataKt")

package com.galvador.wallet.api.model

/**
 * Returns [newValue] if it differs from this value (an empty string replacing null counts as unchanged);
 * otherwise this value, or [orIfNull] when this value is null.
 */
fun <T> T.diffOrThis(newValue: T, orIfNull: T): T {
    // An empty string replacing null counts as unchanged, so null.diffOrThis("", "x") returns "x",
    // and "a".diffOrThis("b", "x") returns "b".
    return if (newValue != this && (newValue != "" || this != null)) newValue
    else if (this == null) orIfNull
    else this
}

/**
 * Passes the new value to [consumer] when it is non-null: null if it equals the old value
 * (or is an empty string replacing null), the new value otherwise.
 */
fun <T> diff(
    newValueSupplier: () -> T,
    oldValueSupplier: () -> T,
    consumer: (T?) -> Unit
) {
    val newValue = newValueSupplier()
    val oldValue = oldValueSupplier()
    // A null new value never reaches the consumer, while an unchanged value reaches it as null.
    if (newValue != null) {
        consumer(
            if (newValue == oldValue
                || (newValue == "" && oldValue == null)
            ) null
            else newValue
        )
    }
}
