// Stand-in for Realm's RealmMigrationNeededException (Realm is not served in a form that runs on the JVM).
package io.realm.exceptions;

/**
 * Thrown by Realm.getInstance when a store holds an older schema version and the configuration
 * gives neither a migration nor deleteRealmIfMigrationNeeded.
 */
public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        // Unlike Realm, path joins message; no getPath.
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
