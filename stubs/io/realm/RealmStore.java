// Part of the stand-in for Realm (Realm is not served in a form that runs on the JVM): the in-memory store.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

/**
 * The objects of one configuration name, by class, kept for the life of the process. Stored
 * objects are the model instances themselves; their non-static, non-transient fields without
 * {@code @Ignore} are the stored fields, read and written by reflection. One thread writes at a
 * time (the others wait), and a cancelled transaction puts back every stored field, list and
 * object as they were at its start.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    final String name;
    final RealmSchema schema;
    private long schemaVersion;
    private final ReentrantLock lock = new ReentrantLock();
    private volatile Thread writer;
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final Set<Class<?>> knownClasses = java.util.Collections.synchronizedSet(new LinkedHashSet<Class<?>>());
    private final Set<String> modulePackages = new java.util.concurrent.CopyOnWriteArraySet<>();
    private volatile ClassLoader loader;
    private Snapshot snapshot;
    /** Counts deletions (and rollbacks), so RealmResults know when to drop invalid objects. */
    volatile int deletions;

    private RealmStore(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
        this.schema = new RealmSchema(this);
    }

    /**
     * Returns the store of the configuration's name, migrating it first when it holds an older
     * schema version.
     */
    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.name);
            if (store == null) {
                store = new RealmStore(configuration.name, configuration.schemaVersion);
                STORES.put(configuration.name, store);
            } else if (store.schemaVersion > configuration.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                        + " is less than last set version " + store.schemaVersion + ".");
            } else if (store.schemaVersion < configuration.schemaVersion) {
                if (configuration.deleteRealmIfMigrationNeeded) {
                    store = new RealmStore(configuration.name, configuration.schemaVersion);
                    STORES.put(configuration.name, store);
                } else if (configuration.migration != null) {
                    configuration.migration.migrate(new DynamicRealm(store), store.schemaVersion, configuration.schemaVersion);
                    store.schemaVersion = configuration.schemaVersion;
                } else {
                    throw new RealmMigrationNeededException(configuration.name, "Migration is required due to a schema version change");
                }
            }
            for (Object module : configuration.modules) {
                store.modulePackages.add(module.getClass().getPackage().getName());
                store.loader = module.getClass().getClassLoader();
            }
            return store;
        }
    }

    /*----------------
     *| Transactions |
     *----------------*/

    boolean isWriting() {
        return writer == Thread.currentThread();
    }

    void begin() {
        if (isWriting()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        lock.lock();
        writer = Thread.currentThread();
        snapshot = new Snapshot();
    }

    void commit() {
        requireWrite();
        try {
            attach();
        } catch (RuntimeException | Error e) {
            snapshot.restore();
            throw e;
        } finally {
            snapshot = null;
            writer = null;
            lock.unlock();
        }
    }

    void cancel() {
        requireWrite();
        try {
            snapshot.restore();
        } finally {
            snapshot = null;
            writer = null;
            lock.unlock();
        }
    }

    private void requireWrite() {
        if (!isWriting()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /*----------
     *| Reads |
     *----------*/

    @SuppressWarnings("unchecked")
    <E> List<E> all(Class<E> clazz) {
        // A read waits here until another thread's write transaction ends, unlike Realm, whose
        // readers never block on a writer and see the last committed version in the meantime.
        lock.lock();
        try {
            knownClasses.add(clazz);
            List<RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<E>() : new ArrayList<>((List<E>) table);
        } finally {
            lock.unlock();
        }
    }

    void attachIfWriting() {
        if (isWriting()) {
            attach();
        }
    }

    Class<? extends RealmObject> findClass(String simpleName) {
        synchronized (knownClasses) {
            for (Class<?> clazz : knownClasses) {
                if (clazz.getSimpleName().equals(simpleName)) {
                    return clazz.asSubclass(RealmObject.class);
                }
            }
        }
        for (String pkg : modulePackages) {
            try {
                Class<?> clazz = Class.forName(pkg + "." + simpleName, false, loader);
                if (RealmObject.class.isAssignableFrom(clazz)) {
                    return clazz.asSubclass(RealmObject.class);
                }
            } catch (ClassNotFoundException e) {
                // not in this module's package
            }
        }
        return null;
    }

    /**
     * Detached deep copy; objects met twice are copied once.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E copyFromStore(E object, IdentityHashMap<Object, Object> done) {
        if (object == null || object.realm$store != this || object.realm$deleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        lock.lock();
        try {
            return (E) detach(object, done);
        } finally {
            lock.unlock();
        }
    }

    private Object detach(Object value, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmObject) {
            Object copy = done.get(value);
            if (copy == null) {
                Model model = model(value.getClass());
                copy = model.newInstance();
                done.put(value, copy);
                for (Field field : model.fields) {
                    model.set(field, copy, detach(model.get(field, value), done));
                }
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                copy.add(detach(item, done));
            }
            return copy;
        }
        return copyValue(value);
    }

    /*-----------
     *| Writes |
     *-----------*/

    <E extends RealmObject> E create(Class<E> clazz, boolean withKey, Object primaryKeyValue) {
        requireWrite();
        Model model = model(clazz);
        if (!withKey && model.primaryKey != null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        if (withKey && model.primaryKey == null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key defined");
        }
        E object = clazz.cast(model.newInstance());
        if (withKey) {
            Object key = model.key(primaryKeyValue);
            if (findByKey(clazz, key) != null) {
                throw new RealmPrimaryKeyConstraintException("Value already exists: " + primaryKeyValue);
            }
            model.set(model.primaryKey, object, key);
        }
        store(object);
        attachFields(object, new IdentityHashMap<Object, Object>());
        return object;
    }

    /**
     * Copies an unmanaged object graph in (a managed one is returned as it is). With update, an
     * object whose primary key is stored already overwrites the stored one; without, it fails.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E copyIn(E object, boolean update) {
        requireWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        E result = (E) copy(object, update, new IdentityHashMap<Object, Object>());
        attach();
        return result;
    }

    private RealmObject copy(RealmObject source, boolean update, IdentityHashMap<Object, Object> done) {
        if (source.realm$store == this && !source.realm$deleted) {
            return source;
        }
        RealmObject target = (RealmObject) done.get(source);
        if (target != null) {
            return target;
        }
        Model model = model(source.getClass());
        if (model.primaryKey != null) {
            Object key = model.get(model.primaryKey, source);
            target = findByKey(source.getClass(), key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Value already exists: " + key);
            }
        }
        if (target == null) {
            target = (RealmObject) model.newInstance();
            store(target);
        }
        done.put(source, target);
        for (Field field : model.fields) {
            Object value = model.get(field, source);
            Object stored;
            if (value instanceof RealmObject) {
                stored = copy((RealmObject) value, update, done);
            } else if (value instanceof RealmList || (value == null && RealmList.class.isAssignableFrom(field.getType()))) {
                RealmList<Object> list = newList();
                if (value != null) {
                    for (Object item : (RealmList<?>) value) {
                        list.add(item instanceof RealmObject ? copy((RealmObject) item, update, done) : item);
                    }
                }
                stored = list;
            } else {
                stored = copyValue(value);
            }
            model.set(field, target, stored);
        }
        return target;
    }

    private void store(RealmObject object) {
        Class<?> clazz = object.getClass();
        knownClasses.add(clazz);
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        table.add(object);
        object.realm$store = this;
        object.realm$deleted = false;
    }

    private RealmObject findByKey(Class<?> clazz, Object key) {
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            Model model = model(clazz);
            for (RealmObject object : table) {
                Object stored = model.get(model.primaryKey, object);
                if (stored == null ? key == null : (stored instanceof Number && key instanceof Number
                        ? ((Number) stored).longValue() == ((Number) key).longValue() : stored.equals(key))) {
                    return object;
                }
            }
        }
        return null;
    }

    /**
     * Copies in what stored objects were given by their setters since: unmanaged linked objects
     * and list items (upserted when they have a primary key), and lists that aren't the store's.
     */
    private void attach() {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<RealmObject> objects = new ArrayList<>();
        for (List<RealmObject> table : tables.values()) {
            objects.addAll(table);
        }
        for (RealmObject object : objects) {
            attachFields(object, done);
        }
    }

    @SuppressWarnings("unchecked")
    private void attachFields(RealmObject object, IdentityHashMap<Object, Object> done) {
        Model model = model(object.getClass());
        for (Field field : model.fields) {
            Object value = model.get(field, object);
            if (value instanceof RealmObject) {
                RealmObject linked = (RealmObject) value;
                if (linked.realm$store != this || linked.realm$deleted) {
                    model.set(field, object, copy(linked, model(linked.getClass()).primaryKey != null, done));
                }
            } else if (value instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) value;
                if (list.realm$store != this) {
                    RealmList<Object> own = newList();
                    own.addAll(list);
                    list = own;
                    model.set(field, object, own);
                }
                for (int i = 0; i < list.size(); i++) {
                    Object item = list.get(i);
                    if (item instanceof RealmObject && (((RealmObject) item).realm$store != this || ((RealmObject) item).realm$deleted)) {
                        list.set(i, copy((RealmObject) item, model(item.getClass()).primaryKey != null, done));
                    }
                }
            } else if (value == null && RealmList.class.isAssignableFrom(field.getType())) {
                model.set(field, object, newList());
            }
        }
    }

    private RealmList<Object> newList() {
        RealmList<Object> list = new RealmList<>();
        list.realm$store = this;
        return list;
    }

    void deleteClass(Class<?> clazz) {
        requireWrite();
        knownClasses.add(clazz);
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            delete(new ArrayList<>(table));
        }
    }

    /**
     * Removes the objects, drops them from every stored list and clears every link to them.
     */
    void delete(Collection<? extends RealmObject> objects) {
        requireWrite();
        IdentityHashMap<Object, Boolean> gone = new IdentityHashMap<>();
        for (RealmObject object : objects) {
            if (object.realm$store == this && !object.realm$deleted) {
                gone.put(object, Boolean.TRUE);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<RealmObject> table : tables.values()) {
            for (int i = table.size() - 1; i >= 0; i--) {
                if (gone.containsKey(table.get(i))) {
                    table.remove(i);
                }
            }
        }
        for (Object object : gone.keySet()) {
            ((RealmObject) object).realm$store = null;
            ((RealmObject) object).realm$deleted = true;
        }
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject object : table) {
                Model model = model(object.getClass());
                for (Field field : model.fields) {
                    Object value = model.get(field, object);
                    if (value != null && gone.containsKey(value)) {
                        model.set(field, object, null);
                    } else if (value instanceof RealmList) {
                        RealmList<?> list = (RealmList<?>) value;
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i) != null && gone.containsKey(list.get(i))) {
                                list.remove(i);
                            }
                        }
                    }
                }
            }
        }
        deletions++;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /*-------------
     *| Rollback |
     *-------------*/

    private final class Snapshot {
        private final Map<Class<?>, List<RealmObject>> savedTables = new LinkedHashMap<>();
        private final IdentityHashMap<RealmObject, Object[]> values = new IdentityHashMap<>();
        private final IdentityHashMap<RealmList<Object>, List<Object>> lists = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (RealmObject object : entry.getValue()) {
                    Model model = model(object.getClass());
                    Object[] fieldValues = new Object[model.fields.size()];
                    for (int i = 0; i < fieldValues.length; i++) {
                        fieldValues[i] = model.get(model.fields.get(i), object);
                        if (fieldValues[i] instanceof RealmList && !lists.containsKey(fieldValues[i])) {
                            lists.put((RealmList<Object>) fieldValues[i], new ArrayList<>((RealmList<Object>) fieldValues[i]));
                        }
                    }
                    values.put(object, fieldValues);
                }
            }
        }

        void restore() {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    if (!values.containsKey(object)) {
                        object.realm$store = null;
                        object.realm$deleted = true;
                    }
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmObject, Object[]> entry : values.entrySet()) {
                RealmObject object = entry.getKey();
                Model model = model(object.getClass());
                for (int i = 0; i < entry.getValue().length; i++) {
                    model.set(model.fields.get(i), object, entry.getValue()[i]);
                }
                object.realm$store = RealmStore.this;
                object.realm$deleted = false;
            }
            for (Map.Entry<RealmList<Object>, List<Object>> entry : lists.entrySet()) {
                entry.getKey().clear();
                entry.getKey().addAll(entry.getValue());
            }
            deletions++;
        }
    }

    /*-----------
     *| Models |
     *-----------*/

    static Model model(Class<?> clazz) {
        Model model = MODELS.get(clazz);
        if (model == null) {
            model = new Model(clazz);
            MODELS.put(clazz, model);
        }
        return model;
    }

    /**
     * The stored fields of a model class and its primary key.
     */
    static final class Model {
        final Class<?> clazz;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final Field primaryKey;

        Model(Class<?> clazz) {
            this.clazz = clazz;
            Field key = null;
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Any field type is stored, and values other than Date and byte[] are kept by
                    // reference, whereas Realm accepts only its supported field types and rejects
                    // the others when the model classes are built.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class) || byName.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            primaryKey = key;
        }

        Field field(String name) {
            return byName.get(name);
        }

        Object newInstance() {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (Exception e) {
                throw new RealmException("Could not create an instance of " + clazz.getName(), e);
            }
        }

        Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * A primary key value converted to the key field's type.
         */
        Object key(Object value) {
            Class<?> type = primaryKey.getType();
            if (value == null) {
                if (type.isPrimitive()) {
                    throw new IllegalArgumentException("Primary key '" + primaryKey.getName() + "' can't be null");
                }
                return null;
            }
            if (type == String.class && value instanceof String) {
                return value;
            }
            if (value instanceof Number) {
                long number = ((Number) value).longValue();
                if (type == long.class || type == Long.class) {
                    return number;
                }
                if (type == int.class || type == Integer.class) {
                    return (int) number;
                }
                if (type == short.class || type == Short.class) {
                    return (short) number;
                }
                if (type == byte.class || type == Byte.class) {
                    return (byte) number;
                }
            }
            throw new IllegalArgumentException("Primary key '" + primaryKey.getName() + "' is of type "
                    + type.getSimpleName() + ", not " + value.getClass().getSimpleName());
        }
    }
}
