/*
 * Lets a view receive the list of Suggest items to display for a search.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import carrefour.module.mfproduct.model.pojo.Suggest;

import java.util.List;

public interface IDEProductAutoCompleteSearchView {

    void showResult(List<Suggest> suggestList);
}
