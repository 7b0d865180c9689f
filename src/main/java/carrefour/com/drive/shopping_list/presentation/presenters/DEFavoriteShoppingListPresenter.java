/*
 * Favourites presenter; all its behaviour comes from the common presenter, steered by the isFav
 * flag.
 */
package carrefour.com.drive.shopping_list.presentation.presenters;

import android.content.Context;

public class DEFavoriteShoppingListPresenter extends DECommonListPresenter {

    public DEFavoriteShoppingListPresenter(Context context, boolean isFav) {
        super(context, isFav);
    }

}
