// Stand-in for Realm's io.realm.internal.RealmObjectProxy (Realm is not served in a form that runs on the JVM).
package io.realm.internal;

/**
 * Implemented by Realm's generated proxies. The in-memory store stores the model classes
 * themselves, so no object implements it and the models' instanceof checks are always false.
 */
public interface RealmObjectProxy {
    /**
     * Realm's version also declares realmGet$proxyState.
     */
    void realm$injectObjectContext();
}
