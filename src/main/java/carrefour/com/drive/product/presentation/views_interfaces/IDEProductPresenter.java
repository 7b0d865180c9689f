/*
 * Presenter contract for the product list screen. onCreateView hands it the view and a Context,
 * and lifecycle callbacks follow. Request methods fetch special, promo, department-filtered or
 * keyword results, and loadNextPage extends the current list. The remaining methods handle filter,
 * reset and item clicks and restore from a Bundle.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public interface IDEProductPresenter
{
    void onCreateView(Bundle savedInstanceState, IDEProductView productView, Context fragmentActivity);
    void onResume();
    void onPause();
    void onDestroyView();
    void onDestroy();

    /*
    *
    * Requests call
    *
    */
    void fetchSpecialProducts(String specialRef);
    void fetchPromoProducts();
    void fetchProducts(String department, String header, HashMap<String, ArrayList<String>> allFilter, HashMap<String,String > departmentFilter, boolean isFresh);
    void updateValuesFromBundle(Bundle savedInstanceState);
    void searchProducts(String keyword);
    void onFilterClicked(final int requestCode);
    void onResetFilterClicked();
    void onItemCliked(String productRef, String productId, int redirectionType);
    void loadNextPage();
}
