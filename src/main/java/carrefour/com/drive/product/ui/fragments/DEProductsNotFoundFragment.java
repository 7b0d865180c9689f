/*
 * Fragment whose single button forwards a click to the workflow container listener. The listener
 * is set from outside through the setter and is cleared in onDestroy. A click that arrives with no
 * listener does nothing, so the fragment can be shown before the container wires it.
 */
package carrefour.com.drive.product.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;

/**
 * Shown when a scanned barcode matches no product; its button leads to the departments.
 */
public class DEProductsNotFoundFragment extends Fragment {

    private DEComConfigWorkFlowContainerListener mListener;

    public DEProductsNotFoundFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching (false) because the fragment manager adds the
        // returned root to the container itself.
        View rootView = inflater.inflate(R.layout.product_not_found_fragment, container, false);
        rootView.findViewById(R.id.product_not_found_see_departments_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSeeDepartementBtnClicked();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener here stops the fragment from holding the container after it is
        // destroyed.
        mListener = null;
    }

    public void setDEProductNotFoundConfigWorkFlowContainerListener(DEComConfigWorkFlowContainerListener listener) {
        mListener = listener;
    }
}
