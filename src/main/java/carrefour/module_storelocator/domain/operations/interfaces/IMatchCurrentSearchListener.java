/*
 * Single query that answers, as a boolean, whether a given search text still matches the latest
 * search.
 */
package carrefour.module_storelocator.domain.operations.interfaces;

public interface IMatchCurrentSearchListener {

    public boolean onCheckMatchCurrentSearch(String searchText);
}
