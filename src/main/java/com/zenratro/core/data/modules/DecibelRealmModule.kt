/*
 * Lists the five Realm model classes for customers, consent, sessions, screens and collections as
 * one library module, so a Realm configuration can open a schema limited to them.
 */
package com.zenratro.core.data.modules

import com.zenratro.core.data.models.realm.CollectionRealm
import com.zenratro.core.data.models.realm.CustomerConsentRealm
import com.zenratro.core.data.models.realm.CustomerRealm
import com.zenratro.core.data.models.realm.ScreenRealm
import com.zenratro.core.data.models.realm.SessionRealm

import io.realm.annotations.RealmModule

@RealmModule(
    classes = [
        CustomerRealm::class,
        CustomerConsentRealm::class,
        SessionRealm::class,
        ScreenRealm::class,
        CollectionRealm::class
    ],
    library = true
)
class DecibelRealmModule
