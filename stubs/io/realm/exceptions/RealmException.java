// Stand-in for Realm's RealmException (Realm is not served in a form that runs on the JVM).
package io.realm.exceptions;

/**
 * Thrown by the in-memory store when a call breaks one of its rules.
 */
public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
