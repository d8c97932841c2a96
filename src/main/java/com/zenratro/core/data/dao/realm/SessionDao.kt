/*
 * Declares attaching a screen to a session by its string id.
 */
package com.zenratro.core.data.dao.realm

import com.zenratro.core.data.models.realm.ScreenRealm

interface SessionDao {
    suspend fun addScreenToSession(id: String, screen: ScreenRealm)
}
