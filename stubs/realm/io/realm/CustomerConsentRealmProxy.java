// Stand-in for the proxy that Realm's annotation processor generates for CustomerConsentRealm (in-memory Realm, see Realm.java):
// its schema as the Decibel mediator expects it, and the copy/detach calls the mediator makes.
package io.realm;

import com.zenratro.core.data.models.realm.CustomerConsentRealm;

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
public class CustomerConsentRealmProxy extends CustomerConsentRealm implements RealmObjectProxy {

    static final class CustomerConsentRealmColumnInfo extends ColumnInfo {
        CustomerConsentRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super("CustomerConsentRealm", schemaInfo);
        }
    }

    private final BaseRealm realm;

    CustomerConsentRealmProxy() {
        realm = RealmProxySupport.bind(this);
    }

    @Override
    public BaseRealm realmGet$realm() {
        return realm;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo.Builder("CustomerConsentRealm")
                .addPersistedProperty("id", true)
                .addPersistedProperty("feature", false)
                .addPersistedProperty("enabled", false)
                .build();
    }

    public static CustomerConsentRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CustomerConsentRealmColumnInfo(schemaInfo);
    }

    public static CustomerConsentRealm copyOrUpdate(Realm realm, CustomerConsentRealmColumnInfo columnInfo, CustomerConsentRealm object, boolean update,
                                      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The flags argument is ignored here, while Realm's generated proxy applies import flags
        // such as CHECK_SAME_VALUES_BEFORE_SET.
        return RealmProxySupport.copyOrUpdate(realm, columnInfo, CustomerConsentRealm.class, object, update, cache);
    }

    public static CustomerConsentRealm createDetachedCopy(CustomerConsentRealm realmObject, int currentDepth, int maxDepth,
                                            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(CustomerConsentRealm.class, realmObject, currentDepth, maxDepth, cache);
    }
}
