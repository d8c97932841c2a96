package com.zenratro.common.internal.logic.providers

import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom

/**
 * The 64-byte Realm encryption key, made once at random and kept in the given preferences.
 */
class SharedPrefsKeyProvider(private val preferences: SharedPreferences) {

    val realmKey: ByteArray
        get() = preferences.getString(KEY_NAME, null)?.let { Base64.decode(it, Base64.NO_WRAP) }
            ?: ByteArray(KEY_SIZE).also {
                SecureRandom().nextBytes(it)
                preferences.edit().putString(KEY_NAME, Base64.encodeToString(it, Base64.NO_WRAP)).apply()
            }

    private companion object {
        const val KEY_NAME = "realm_key"
        const val KEY_SIZE = 64
    }
}
