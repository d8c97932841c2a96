/*
 * Realm entity for one screen, with start, end and total times and its collections.
 */
package com.zenratro.core.data.models.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ScreenRealm
    /**
     * endTime and totalTime default to zero, while id and startTime default to Long.MAX_VALUE.
     */
    constructor(
        @PrimaryKey
        var id: Long = Long.MAX_VALUE,
        var startTime: Long = Long.MAX_VALUE,
        var name: String = "",
        var endTime: Long = 0L,
        var totalTime: Long = 0L,
        var collections: RealmList<CollectionRealm> = RealmList(),
    ) : RealmObject()
