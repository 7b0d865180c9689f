/*
 * Tab version of the Pikit shopping list: it inflates its own layout, adds a select-all header, a
 * memo field and an empty view, and sends navigation out to tab activities or through the workflow
 * listener. Product clicks go to the list workflow listener's product listener to open product
 * details. Selection changes arrive through updatePikitSLSelectionTotalAmount, which refreshes the
 * header count and the adapter. The select-all toggle reads the icon's selected state, tells the
 * presenter, then flips that state. Search and substitute screens share request code 3, and
 * pairing uses 4.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.listes.ui.activities.TabDEPikitMainActivity;
import carrefour.com.drive.listes.ui.activities.TabDEPikitSearchProductsActivity;
import carrefour.com.drive.listes.ui.activities.TabDEPikitSubsProductsActivity;
import carrefour.com.drive.pikit.ui.fragments.DEPikitShoppingListFragment;
import carrefour.com.drive.pikit.ui.views.PikitEditTextBackEvent;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;

import java.util.HashSet;
import java.util.List;

public class TabDEPikitShoppingList extends DEPikitShoppingListFragment {

    /**
     * The icon's selected state is what onHeaderSelectedAllClicked reads to decide which way to
     * toggle.
     */
    @Bind(R.id.pikit_product_img_selected)
    ImageView mImgSelectedAll;

    @Bind(R.id.pikit_product_txt_selected)
    DETextView mTextSelectedAll;

    @Bind(R.id.pikit_product_header_title)
    DETextView mHeaderTitle;

    /**
     * Memo entry that resetAddMemoView clears, hiding the keyboard, when the empty view is
     * showing.
     */
    @Bind(R.id.pikit_memo_edt)
    PikitEditTextBackEvent mMemoEdt;

    /**
     * Its visibility chooses the branch taken in resetAddMemoView.
     */
    @Bind(R.id.pikit_empty_sl_view)
    View mEmptyView;
    private DEComConfigWorkFlowContainerListener mListener;

    public TabDEPikitShoppingList() {
    }


    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
         return inflater.inflate(R.layout.tab_pikit_shopping_list, container,false);
    }

    @Override
    public void loadFragment(String productID, String currentMaxQuantity, int position) {
        // Forwards the product id, quantity limit text and list position unchanged to the product
        // workflow listener.
        getListWorkFlowListener().getProductWorkFlowContainerListener().onProductClickedGoToProductDetails(productID, currentMaxQuantity, position);
    }

    @Override
    public void updatePikitShoppingList(int groupPosition, List<DEExpandableListObject> pSLDataSet, String deleteProduct){
        // A group position of -1, a null data set or a missing adapter skips the update, so
        // nothing is notified before the list exists.
        if (groupPosition != -1 && pSLDataSet != null && mPikitProductListAdapter != null)
            mPikitProductListAdapter.notifyPikitItemChanged(groupPosition, pSLDataSet, deleteProduct);
    }

    @Override
    public void resetAddMemoView() {
        // With products showing, the presenter resets the header. On the empty screen the memo is
        // reset by hand: the keyboard is hidden first, while the field still holds the window
        // token, and then focus is cleared and the text emptied.
        if(mEmptyView.getVisibility() != View.VISIBLE) {
            mDEPikitShoppingListPresenter.ResetViewHeader();
        }else {
            InputMethodManager keyboard = (InputMethodManager)
                    mMainContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(mMemoEdt.getWindowToken(), 0);
            mMemoEdt.clearFocus();
            mMemoEdt.setText("");
        }
    }

    @Override
    public void goToSearchPikitView(PikitSLProduct pikitSLProduct) {
        // The extra carries the whole serializable PikitSLProduct under this key, not just an id.
        Intent goToPikitSearchAct = new Intent(mMainContext.getApplicationContext(), TabDEPikitSearchProductsActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("PIKIT_PRODUCT_ID_EXTRA", pikitSLProduct);
        goToPikitSearchAct.putExtras(b);
        // Started from the activity with request code 3, so the result reaches the host activity.
        // The slide-up animation must follow the start call to apply.
        getActivity().startActivityForResult(goToPikitSearchAct, 3);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);
    }

    @Override
    public void goToPikitSettingsView() {
        // A new dialog is created on each call and shown in the activity's fragment manager under
        // its TAG.
        TabDEPikitSettingsDialogFragment tabDEPikitSettingsDialogFragment = new TabDEPikitSettingsDialogFragment();
        tabDEPikitSettingsDialogFragment.show(getActivity().getSupportFragmentManager(), TabDEPikitSettingsDialogFragment.TAG);
    }

    @Override
    public void goToPairConfigView() {
        getActivity().startActivityForResult(new Intent(getActivity(), TabDEPikitMainActivity.class), 4);
    }

    @Override
    public void goToSubstitutePikitView(PikitSLProduct productSub) {
        // Follows goToSearchPikitView, including the extra key, request code 3 and animations.
        Intent subsProductIntent = new Intent(mMainContext.getApplicationContext(), TabDEPikitSubsProductsActivity.class);
        Bundle bundleProductSub = new Bundle();
        bundleProductSub.putSerializable("PIKIT_PRODUCT_ID_EXTRA", productSub);
        subsProductIntent.putExtras(bundleProductSub);
        getActivity().startActivityForResult(subsProductIntent, 3);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);
    }

    @Override
    public void initUI(){
        super.initUI();
        // Starts the header in its selected state, with the select-all title and a selected icon.
        mTextSelectedAll.setText(getActivity().getResources().getString(R.string.pikit_selected_all_title));
        mImgSelectedAll.setSelected(true);
    }



    @Override
    public void updatePikitSLSelectionTotalAmount(double totalAmount, HashSet<String> mhshSelectedProduct_x, boolean updateHeaderSelectedAllUI) {
        super.updatePikitSLSelectionTotalAmount(totalAmount, mhshSelectedProduct_x,updateHeaderSelectedAllUI);
        // A null selection set counts as zero selected products.
        final int selectedProductsNb = (mhshSelectedProduct_x != null) ? mhshSelectedProduct_x.size() : 0;

        // The header is forced back to selected only when the caller asks; otherwise the user's
        // last toggle stays.
        if(updateHeaderSelectedAllUI){
            mTextSelectedAll.setText(getActivity().getResources().getString(R.string.pikit_selected_all_title));
            mImgSelectedAll.setSelected(true);
        }

        // Zero shows a fixed string. Any other count picks the plural form and is also the format
        // argument, so 3 gives the form for 3 with 3 filled in.
        if(selectedProductsNb == 0){
             mHeaderTitle.setText(R.string.list_no_item_selected_text);
        }else{
            mHeaderTitle.setText(getContext()
                    .getResources().getQuantityString(R.plurals.product_list_selected, selectedProductsNb, selectedProductsNb));
        }

        // The adapter may not exist yet; when it does, it gets the new selection set to refresh
        // its rows.
        if(mPikitProductListAdapter != null){
            mPikitProductListAdapter.notifyDataSetChanged(mhshSelectedProduct_x);
        }
    }

    @OnClick(R.id.layout)
    public void onHeaderSelectedAllClicked(){
        // The state is read before flipping. From true, the text becomes the unselect-all title,
        // the presenter gets true, and the icon ends unselected; from false, the reverse happens.
        final Boolean isSelectedAllEnable = mImgSelectedAll.isSelected();
                if(!isSelectedAllEnable )
            mTextSelectedAll.setText(getActivity().getResources().getString(R.string.pikit_selected_all_title));
        else
            mTextSelectedAll.setText(getActivity().getResources().getString(R.string.pikit_unselected_all_title));

        mDEPikitShoppingListPresenter.onHeaderSelectedAllClicked(isSelectedAllEnable);
        mImgSelectedAll.setSelected(!isSelectedAllEnable);
    }

    /**
     * Stores the listener and does nothing else with it.
     */
    public void setDEProductConfigWorkFlowContainerListener(DEComConfigWorkFlowContainerListener listener){
        this.mListener = listener;
    }
}
