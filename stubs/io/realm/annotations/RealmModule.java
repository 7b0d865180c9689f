// Stand-in for Realm's @RealmModule annotation (Realm is not served in a form that runs on the JVM).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the module object given to RealmConfiguration.Builder.modules. The store looks up model
 * classes by simple name in the module's package (RealmSchema.get).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    /**
     * Realm's annotation also has classes, absent here.
     */
    boolean library() default false;

    boolean allClasses() default false;
}
