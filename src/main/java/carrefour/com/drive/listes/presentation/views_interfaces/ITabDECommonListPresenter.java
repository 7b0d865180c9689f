/*
 * Presenter contract whose onCreateView receives the view, a Context and an argument Bundle;
 * onPause gets a Bundle to save into, and fetchFrequentSales loads the data.
 */
package carrefour.com.drive.listes.presentation.views_interfaces;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.listes.presentation.presenters.interfaces.ITabDEFreqFavCommonView;

public interface ITabDECommonListPresenter {
    void onPause(Bundle outState);

    void onResume();

    void fetchFrequentSales();

    void onCreateView(ITabDEFreqFavCommonView view, Context mContext, Bundle arguments);

    void onDestroyView();
}
