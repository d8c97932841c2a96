// Stand-in for Realm Java (io.realm): import flags handed through the mediator's copyOrUpdate; the in-memory store ignores them.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
