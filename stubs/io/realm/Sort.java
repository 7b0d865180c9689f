// Stand-in for Realm's Sort (Realm is not served in a form that runs on the JVM).
package io.realm;

/**
 * Order of RealmResults.sort and RealmQuery.findAllSorted. Nulls come first when ascending.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
