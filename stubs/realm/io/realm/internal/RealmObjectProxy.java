// Stand-in for Realm Java (io.realm.internal.RealmObjectProxy): implemented by the managed subclasses of the models.
package io.realm.internal;

import io.realm.BaseRealm;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    /** The realm this managed object lives in. */
    BaseRealm realmGet$realm();

    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
