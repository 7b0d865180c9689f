// Stand-in for Realm's RealmQuery (Realm is not served in a form that runs on the JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Conditions on the fields of the stored objects, by field name; a dotted name follows links
 * ("productSimpleView.ref"). Conditions are joined by AND; or() starts another group of them.
 */
public class RealmQuery<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<E> source;
    private final List<List<Condition>> groups = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz, List<E> source) {
        this.store = store;
        this.clazz = clazz;
        this.source = source;
        groups.add(new ArrayList<Condition>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(new Condition(fieldName, Condition.EQUAL, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(new Condition(fieldName, Condition.EQUAL, value, Case.SENSITIVE));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(new Condition(fieldName, Condition.CONTAINS, value, casing));
    }

    /**
     * A group left empty matches every object, so a leading or trailing or() makes the query match
     * everything. The library rejects an OR with a side missing.
     */
    public RealmQuery<E> or() {
        groups.add(new ArrayList<Condition>());
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, run());
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        List<E> found = run();
        sort(found, fieldName, sortOrder);
        return new RealmResults<>(store, found);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }

    private RealmQuery<E> add(Condition condition) {
        if (clazz != null) {
            condition.check(clazz);
        }
        groups.get(groups.size() - 1).add(condition);
        return this;
    }

    private List<E> run() {
        List<E> candidates;
        if (source != null) {
            candidates = new ArrayList<>(source);
        } else {
            candidates = store.all(clazz);
        }
        List<E> found = new ArrayList<>();
        for (E candidate : candidates) {
            if (candidate != null && matches(candidate)) {
                found.add(candidate);
            }
        }
        return found;
    }

    private boolean matches(Object object) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                if (!condition.matches(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stable sort on a field path, nulls first when ascending.
     */
    static <T> void sort(List<T> list, final String fieldName, Sort sortOrder) {
        final int direction = sortOrder == Sort.DESCENDING ? -1 : 1;
        Collections.sort(list, new Comparator<T>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(T o1, T o2) {
                Object v1 = read(o1, fieldName);
                Object v2 = read(o2, fieldName);
                int result;
                if (v1 == null || v2 == null) {
                    result = v1 == v2 ? 0 : (v1 == null ? -1 : 1);
                } else if (v1 instanceof Number && v2 instanceof Number) {
                    result = Double.compare(((Number) v1).doubleValue(), ((Number) v2).doubleValue());
                } else if (v1 instanceof Comparable) {
                    result = ((Comparable) v1).compareTo(v2);
                } else {
                    throw new IllegalArgumentException("Field '" + fieldName + "' can't be sorted on");
                }
                return direction * result;
            }
        });
    }

    /**
     * Reads a field path of an object; a null link on the way gives null.
     */
    static Object read(Object object, String fieldPath) {
        Object value = object;
        for (String name : fieldPath.split("\\.")) {
            if (value == null) {
                return null;
            }
            Field field = RealmStore.model(value.getClass()).field(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + value.getClass().getSimpleName());
            }
            try {
                value = field.get(value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }

    private static final class Condition {
        static final int EQUAL = 0;
        static final int CONTAINS = 1;

        final String fieldPath;
        final int kind;
        final Object value;
        final Case casing;

        Condition(String fieldPath, int kind, Object value, Case casing) {
            this.fieldPath = fieldPath;
            this.kind = kind;
            this.value = value;
            this.casing = casing;
        }

        /**
         * The path must name stored fields, and the last one must hold the value's type (or be
         * nullable, for a null value).
         */
        void check(Class<?> clazz) {
            Class<?> type = clazz;
            String[] names = fieldPath.split("\\.");
            for (int i = 0; i < names.length; i++) {
                Field field = RealmStore.model(type).field(names[i]);
                if (field == null) {
                    throw new IllegalArgumentException("Invalid field name: '" + names[i] + "' in " + type.getSimpleName());
                }
                type = field.getType();
                if (i < names.length - 1 && !RealmObject.class.isAssignableFrom(type)) {
                    throw new IllegalArgumentException("'" + names[i] + "' is not a link in " + fieldPath);
                }
            }
            boolean fits;
            if (value == null) {
                // null is a value of every nullable field
                fits = !type.isPrimitive();
            } else if (value instanceof String) {
                fits = type == String.class;
            } else {
                // Boxed Float and Double fields pass this check and then compare by longValue, so
                // a stored 2.7 equals 2L. The library rejects a Long on such fields.
                fits = type == long.class || type == int.class || type == short.class || type == byte.class
                        || Number.class.isAssignableFrom(type);
            }
            if (!fits) {
                throw new IllegalArgumentException("Field '" + fieldPath + "' is of type " + type.getSimpleName()
                        + ", not of the type of " + value);
            }
        }

        boolean matches(Object object) {
            Object stored = read(object, fieldPath);
            if (kind == CONTAINS) {
                if (stored == null || value == null) {
                    return false;
                }
                if (casing == Case.INSENSITIVE) {
                    // Lower-cases every script. The library's case-insensitive matching covers
                    // only Latin-1 letters.
                    return stored.toString().toLowerCase(Locale.ROOT).contains(value.toString().toLowerCase(Locale.ROOT));
                }
                return stored.toString().contains(value.toString());
            }
            if (stored == null || value == null) {
                return stored == value;
            }
            if (stored instanceof Number && value instanceof Number) {
                return ((Number) stored).longValue() == ((Number) value).longValue();
            }
            return stored.equals(value);
        }
    }
}
