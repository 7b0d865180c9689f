// Stand-in for Realm's RealmPrimaryKeyConstraintException (Realm is not served in a form that runs on the JVM).
package io.realm.exceptions;

/**
 * Thrown when an object is inserted with a primary key value already stored for its class.
 */
public class RealmPrimaryKeyConstraintException extends RealmException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
