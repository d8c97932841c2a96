/*
 * Realm entity for a session, keyed by a string id, holding its screens in a RealmList.
 */
package com.zenratro.core.data.models.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class SessionRealm(
    @PrimaryKey
    var id: String = "",
    var startDate: Date? = null,
    var screens: RealmList<ScreenRealm> = RealmList()
) : RealmObject()
