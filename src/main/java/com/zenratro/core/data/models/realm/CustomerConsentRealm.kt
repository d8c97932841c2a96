/*
 * Realm entity recording whether one feature, named by a string, is enabled; it defaults to
 * enabled.
 */
package com.zenratro.core.data.models.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CustomerConsentRealm
   constructor(
      @PrimaryKey
      var id: Int = 0,
      var feature: String = "",
      var enabled: Boolean = true,
   ) : RealmObject()
