// Stand-in for Realm's RealmResults (Realm is not served in a form that runs on the JVM).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The objects a query found, as a read-only java.util.List. Objects deleted from the store later
 * drop out of it.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final RealmStore store;
    private final List<E> items;
    private int seenDeletions;

    RealmResults(RealmStore store, List<E> items) {
        this.store = store;
        this.items = items;
        this.seenDeletions = store != null ? store.deletions : 0;
    }

    @Override
    public E get(int location) {
        prune();
        return items.get(location);
    }

    @Override
    public int size() {
        prune();
        return items.size();
    }

    /**
     * Iterates over the objects as they are now, so deleting them on the way skips none.
     */
    @Override
    public Iterator<E> iterator() {
        prune();
        return new ArrayList<>(items).iterator();
    }

    public E last() {
        prune();
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(items.size() - 1);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        prune();
        List<E> sorted = new ArrayList<>(items);
        RealmQuery.sort(sorted, fieldName, sortOrder);
        return new RealmResults<>(store, sorted);
    }

    /**
     * Deletes every object of these results from the store, inside a write transaction.
     */
    @SuppressWarnings("unchecked")
    public boolean deleteAllFromRealm() {
        prune();
        if (items.isEmpty()) {
            return false;
        }
        store.delete((List<RealmObject>) items);
        prune();
        return true;
    }

    /**
     * Only invalid objects ever leave these results and none ever join, unlike Realm's live
     * results, which also gain objects stored or changed to match later, and objects that a
     * cancelled transaction brings back.
     */
    private void prune() {
        if (store != null && seenDeletions != store.deletions) {
            seenDeletions = store.deletions;
            for (int i = items.size() - 1; i >= 0; i--) {
                E item = items.get(i);
                if (item instanceof RealmObject && !((RealmObject) item).isValid()) {
                    items.remove(i);
                }
            }
        }
    }
}
