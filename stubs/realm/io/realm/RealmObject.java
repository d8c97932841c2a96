// Stand-in for Realm Java (io.realm.RealmObject): base class of the models; a managed object is the mediator's proxy.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {

    public final boolean isManaged() {
        return this instanceof RealmObjectProxy;
    }

    public final boolean isValid() {
        return !isManaged() || ((RealmObjectProxy) this).realmGet$realm().store.contains(this);
    }

    /** The in-memory store has no versions: the frozen object is the object itself. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> E freeze() {
        if (!isManaged()) throw new IllegalStateException("It is only possible to freeze valid managed Realm objects.");
        return (E) this;
    }

    public final void deleteFromRealm() {
        if (!isManaged()) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        RealmStore store = ((RealmObjectProxy) this).realmGet$realm().store;
        store.checkInTransaction();
        store.remove(this);
    }
}
