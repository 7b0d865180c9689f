/*
 * Presenter contract for the suggestion screen. It has lifecycle callbacks starting with
 * onCreateView, restores from a Bundle, and handles a picked Suggest.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.module.mfproduct.model.pojo.Suggest;

public interface IDEProductSuggestionPresenter {

    void onCreateView(Bundle savedInstanceState);

    void updateValuesFromBundle(Bundle savedInstanceState);

    void onStart();

    void onPause();

    void onResume();

    void onDestroyView();

    void onItemClick(Suggest ddSuggest);

}
