// Stand-in for Realm's RealmList (Realm is not served in a form that runs on the JVM).
package io.realm;

import java.util.ArrayList;

/**
 * A plain java.util.List (Jackson reads and writes it as an array). The list a stored object
 * holds belongs to the store: items added to it are copied in at the next query or commit of the
 * transaction, and an object deleted from the store leaves every list.
 */
public class RealmList<E> extends ArrayList<E> {
    transient RealmStore realm$store;

    public RealmList() {
        super();
    }

    /**
     * Queries the items of this list.
     */
    public RealmQuery<E> where() {
        RealmStore store = realm$store;
        if (store != null) {
            store.attachIfWriting();
        }
        // Also works on an unmanaged list, where store is null. The library throws for where() on
        // an unmanaged list.
        return new RealmQuery<>(store, null, this);
    }
}
