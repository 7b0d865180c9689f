// Stand-in for Realm's RealmSchema (Realm is not served in a form that runs on the JVM).
package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * The classes of one store, by simple name. A model class is known once the store has met it
 * (a query, a write) or when it lies in the package of a configured module.
 */
public class RealmSchema {
    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /**
     * Returns null when no class has this name.
     */
    public RealmObjectSchema get(String className) {
        synchronized (classes) {
            RealmObjectSchema schema = classes.get(className);
            if (schema == null) {
                Class<? extends RealmObject> clazz = store.findClass(className);
                if (clazz != null) {
                    schema = new RealmObjectSchema(className, clazz);
                    classes.put(className, schema);
                }
            }
            return schema;
        }
    }

    public RealmObjectSchema create(String className) {
        synchronized (classes) {
            if (get(className) != null) {
                throw new IllegalArgumentException("Class already exists: " + className);
            }
            // The new schema is given no model class, and nothing is added to the store for it,
            // whereas Realm's create adds a table to the Realm.
            RealmObjectSchema schema = new RealmObjectSchema(className, null);
            classes.put(className, schema);
            return schema;
        }
    }
}
