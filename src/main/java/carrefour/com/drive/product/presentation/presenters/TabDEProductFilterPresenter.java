/*
 * Adjusts DEProductFilterPresenter in three ways. It resets and reuses the existing filter rather
 * than replacing it, and a discount toggle refreshes the adapter and the reset control at once.
 * Resuming registers for sticky events only once.
 */
package carrefour.com.drive.product.presentation.presenters;

import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterView;
import carrefour.com.drive.product.ui.events.DEProductFilterEvent;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.product.utils.ProductFilter;

import de.greenrobot.event.EventBus;

public class TabDEProductFilterPresenter extends DEProductFilterPresenter {

    public TabDEProductFilterPresenter(IDEProductFilterView view) {
        super(view);
    }

    public TabDEProductFilterPresenter(IDEProductFilterView view, IProductFilter productFilter) {
        super(view, productFilter);
    }

    @Override
    protected void initProductFilter() {
        // Without a filter a new one is created. An existing one is reset in place, so any other
        // holder of the same object sees the cleared state.
        if (mProductFilter == null) {
            mProductFilter = new ProductFilter();
        } else {
            mProductFilter.resetFilters();
        }
    }

    @Override
    public void onDiscountClicked(DEProductFilterEvent event) {
        setDiscount(event.isDiscount());
        mView.updateAdapter(getProductFilter());

        // Here the reset control ignores the sort, whereas onResume also requires no sort before
        // marking the filter as empty.
        mView.updateResetDisplay(getProductFilter().isNoFilterWithoutSort());
    }

    @Override
    public void onResume() {
        // Registering an already registered subscriber makes EventBus throw. The check covers
        // onResume running again without onPause in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }

        mView.updateUI(getProductFilter());

        mView.updateResetDisplay(getProductFilter().isNoFilter() && getProductFilter().isNoSort());
    }
}
