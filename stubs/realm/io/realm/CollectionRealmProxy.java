// Stand-in for the proxy that Realm's annotation processor generates for CollectionRealm (in-memory Realm, see Realm.java):
// its schema as the Decibel mediator expects it, and the copy/detach calls the mediator makes.
package io.realm;

import com.zenratro.core.data.models.realm.CollectionRealm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

/**
 * Overrides no field accessors, so values stay in the model's own fields; Realm's generated proxy
 * reads and writes each one in the native row.
 */
public class CollectionRealmProxy extends CollectionRealm implements RealmObjectProxy {

    static final class CollectionRealmColumnInfo extends ColumnInfo {
        CollectionRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super("CollectionRealm", schemaInfo);
        }
    }

    private final BaseRealm realm;

    CollectionRealmProxy() {
        realm = RealmProxySupport.bind(this);
    }

    @Override
    public BaseRealm realmGet$realm() {
        return realm;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo.Builder("CollectionRealm")
                .addPersistedProperty("id", true)
                .addPersistedProperty("timeOffset", false)
                .addPersistedProperty("type", false)
                .addPersistedProperty("data", false)
                .build();
    }

    public static CollectionRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CollectionRealmColumnInfo(schemaInfo);
    }

    public static CollectionRealm copyOrUpdate(Realm realm, CollectionRealmColumnInfo columnInfo, CollectionRealm object, boolean update,
                                      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The flags argument is ignored here, while Realm's generated proxy applies import flags
        // such as CHECK_SAME_VALUES_BEFORE_SET.
        return RealmProxySupport.copyOrUpdate(realm, columnInfo, CollectionRealm.class, object, update, cache);
    }

    public static CollectionRealm createDetachedCopy(CollectionRealm realmObject, int currentDepth, int maxDepth,
                                            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(CollectionRealm.class, realmObject, currentDepth, maxDepth, cache);
    }
}
