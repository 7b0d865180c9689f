/*
 * Order list screen that keeps DEOrderListFragment's behaviour and swaps in the
 * tab_order_list_fragment layout.
 */
package carrefour.com.drive.account.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.order.ui.fragments.DEOrderListFragment;

/**
 * This class represents the fragment of the Order List
 */
public class TabOrderListFragment extends DEOrderListFragment {

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_order_list_fragment, container, false);
    }
}
