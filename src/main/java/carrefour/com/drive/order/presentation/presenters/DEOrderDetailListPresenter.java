/*
 * Reuses the shopping-list detail presenter for order detail lists; the constructor hands context
 * and view straight to the parent and adds no behaviour.
 */
package carrefour.com.drive.order.presentation.presenters;

import android.content.Context;

import carrefour.com.drive.shopping_list.presentation.presenters.DEShoppingListDetailPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEShoppingListDetailView;

public class DEOrderDetailListPresenter extends DEShoppingListDetailPresenter {


    public DEOrderDetailListPresenter(Context context, IDEShoppingListDetailView view) {
        super(context, view);
    }
}
