// Stand-in for Realm's Case (Realm is not served in a form that runs on the JVM).
package io.realm;

/**
 * Whether RealmQuery string conditions tell upper and lower case apart.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
