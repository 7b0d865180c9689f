// Stand-in for Realm's RealmObject (Realm is not served in a form that runs on the JVM).
package io.realm;

/**
 * Base of the stored model classes. A stored ("managed") object is the instance the store holds:
 * its setters change the stored data. An object built with new stays unmanaged until it is copied
 * in. The two transient fields are the store's own bookkeeping (Jackson skips transient fields).
 */
public abstract class RealmObject {
    transient RealmStore realm$store;
    transient boolean realm$deleted;

    /**
     * False once the object was deleted from its store (or its creation rolled back).
     */
    public final boolean isValid() {
        return !realm$deleted;
    }

    public final void deleteFromRealm() {
        RealmStore store = realm$store;
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.delete(java.util.Collections.<RealmObject>singletonList(this));
    }
}
