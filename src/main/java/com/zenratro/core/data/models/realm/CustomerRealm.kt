/*
 * Realm entity for a customer keyed by id, owning its sessions and consents as Realm lists.
 */
package com.zenratro.core.data.models.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Stays open because Realm builds proxy subclasses of its model classes.
 */
open class CustomerRealm
   constructor(
      @PrimaryKey
      var id: Long = 0,
      var accountId: Long = 0,
      var propertyId: Long = 0,
      var sessions: RealmList<SessionRealm> = RealmList(),
      var consents: RealmList<CustomerConsentRealm> = RealmList(),
   ) : RealmObject()
