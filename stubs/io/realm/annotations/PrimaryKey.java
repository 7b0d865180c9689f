// Stand-in for Realm's @PrimaryKey annotation (Realm is not served in a form that runs on the JVM).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field a stored object is found and updated by (copyToRealmOrUpdate, createObject with a key).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
