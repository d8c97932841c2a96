// Stand-in for the proxy that Realm's annotation processor generates for CustomerRealm (in-memory Realm, see Realm.java):
// its schema as the Decibel mediator expects it, and the copy/detach calls the mediator makes.
package io.realm;

import com.zenratro.core.data.models.realm.CustomerRealm;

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
public class CustomerRealmProxy extends CustomerRealm implements RealmObjectProxy {

    static final class CustomerRealmColumnInfo extends ColumnInfo {
        CustomerRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super("CustomerRealm", schemaInfo);
        }
    }

    private final BaseRealm realm;

    CustomerRealmProxy() {
        realm = RealmProxySupport.bind(this);
    }

    @Override
    public BaseRealm realmGet$realm() {
        return realm;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo.Builder("CustomerRealm")
                .addPersistedProperty("id", true)
                .addPersistedProperty("accountId", false)
                .addPersistedProperty("propertyId", false)
                .addPersistedLinkListProperty("sessions", "SessionRealm")
                .addPersistedLinkListProperty("consents", "CustomerConsentRealm")
                .build();
    }

    public static CustomerRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CustomerRealmColumnInfo(schemaInfo);
    }

    public static CustomerRealm copyOrUpdate(Realm realm, CustomerRealmColumnInfo columnInfo, CustomerRealm object, boolean update,
                                      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The flags argument is ignored here, while Realm's generated proxy applies import flags
        // such as CHECK_SAME_VALUES_BEFORE_SET.
        return RealmProxySupport.copyOrUpdate(realm, columnInfo, CustomerRealm.class, object, update, cache);
    }

    public static CustomerRealm createDetachedCopy(CustomerRealm realmObject, int currentDepth, int maxDepth,
                                            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(CustomerRealm.class, realmObject, currentDepth, maxDepth, cache);
    }
}
