// Stand-in for Realm's RealmMigration (Realm is not served in a form that runs on the JVM).
package io.realm;

/**
 * Called by Realm.getInstance when a store holds an older schema version than its configuration.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
