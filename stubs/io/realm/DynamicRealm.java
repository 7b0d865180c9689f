// Stand-in for Realm's DynamicRealm (Realm is not served in a form that runs on the JVM).
package io.realm;

/**
 * The store as a migration sees it: only its schema.
 */
public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }
}
