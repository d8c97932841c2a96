/*
 * Realm entity holding a type string and a string data payload, listed by ScreenRealm.
 */
package com.zenratro.core.data.models.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CollectionRealm
    /**
     * Defaults on every parameter let Kotlin generate the no-argument constructor that Realm
     * requires.
     */
    constructor(
        @PrimaryKey
        var id: Long = Long.MAX_VALUE,
        var timeOffset: Long = Long.MAX_VALUE,
        var type: String = "",
        var data: String = "",
    ) : RealmObject()
