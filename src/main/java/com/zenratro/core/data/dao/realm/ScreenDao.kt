/*
 * Declares storage for screens: setting a screen's end and total time with a collection, reading
 * its collections and start time as Flows, attaching collections and removing a screen. The two
 * overloads that attach collections take either a screen object or an id and do not suspend.
 */
package com.zenratro.core.data.dao.realm

import com.zenratro.core.data.models.realm.CollectionRealm
import com.zenratro.core.data.models.realm.ScreenRealm
import io.realm.RealmList
import kotlinx.coroutines.flow.Flow

interface ScreenDao {
    suspend fun updateScreen(id: Long, endTime: Long, totalTime: Long, collection: CollectionRealm)
    fun getCollections(screenId: Long): Flow<String?>
    fun getScreenStartTime(id: Long): Flow<Long>
    suspend fun addCollectionToScreen(id: Long, collection: CollectionRealm)
    suspend fun removeScreen(screenId: Long, screenName: String)
    fun addCollectionsToScreen(screen: ScreenRealm, collections: RealmList<CollectionRealm>)
    fun addCollectionsToScreen(screenId: Long, collections: RealmList<CollectionRealm>)
}
