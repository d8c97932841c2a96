// Stand-in for Realm Java (io.realm.internal.Row): the in-memory store keeps objects themselves, so a row only
// carries the primary key of the object being built.
package io.realm.internal;

public interface Row {
    Object getPrimaryKey();
}
