// Stand-in for Realm Java (io.realm, realm-android-library 10.x), whose native library only loads on Android:
// an in-memory store with the members the Decibel SDK calls. Marker interface of stored model classes.
package io.realm;

public interface RealmModel {
}
