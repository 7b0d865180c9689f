// Stand-in for Realm's RealmObjectSchema (Realm is not served in a form that runs on the JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one stored class: those of its Java class, plus those a migration adds.
 */
public class RealmObjectSchema {
    private final String className;
    private final Class<? extends RealmObject> clazz;
    private final Map<String, Object> addedFields = new LinkedHashMap<>();

    RealmObjectSchema(String className, Class<? extends RealmObject> clazz) {
        this.className = className;
        this.clazz = clazz;
    }

    public boolean hasField(String fieldName) {
        return addedFields.containsKey(fieldName)
                || (clazz != null && RealmStore.model(clazz).field(fieldName) != null);
    }

    /**
     * Accepts any type. The library throws for a field type Realm cannot store.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        checkNewField(fieldName);
        // Only recorded for hasField; stored objects gain no value for it, unlike the column the
        // library adds.
        addedFields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        checkNewField(fieldName);
        addedFields.put(fieldName, objectSchema);
        return this;
    }

    /**
     * The name of the @PrimaryKey field.
     */
    public String getPrimaryKey() {
        Field primaryKey = clazz != null ? RealmStore.model(clazz).primaryKey : null;
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        return primaryKey.getName();
    }

    private void checkNewField(String fieldName) {
        if (hasField(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }
}
