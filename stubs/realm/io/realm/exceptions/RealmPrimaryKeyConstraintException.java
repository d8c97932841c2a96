// Stand-in for Realm Java (io.realm.exceptions): thrown when an object with an existing primary key is created.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
