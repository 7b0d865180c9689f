/*
 * Shows the shopping basket as an expandable list with a footer and a total-and-validate bar, or
 * an empty-basket panel when the basket has no items or only a single SERVICE item. A
 * DEBasketPresenter created in onCreateView drives it through the IDEBasketView callbacks.
 * updateBasket picks the empty or filled state, builds the adapter and footer through showBasket
 * on first data and refreshes them afterwards, then expands every group. Lifecycle events and
 * clicks are forwarded to the presenter, and navigation to login, slot choice, product details and
 * departments goes to activities or to the DEBasketWorkFlowContainerListener set by the host.
 * Bound view fields are usable only between onCreateView and onDestroyView.
 */
package carrefour.com.drive.basket.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.basket.presentation.views_interfaces.DEBasketWorkFlowContainerListener;
import carrefour.com.drive.basket.presentation.views_interfaces.IDEBasketPresenter;
import carrefour.com.drive.basket.presentation.views_interfaces.IDEBasketView;
import carrefour.com.drive.basket.ui.adpaters.DEBasketExpandableAdapter;
import carrefour.com.drive.basket.ui.custom_views.DEBasketFooterView;
import carrefour.com.drive.basket.ui.custom_views.MFCartProductView;
import carrefour.com.drive.basket.ui.custom_views.MFCartUnavailableView;
import carrefour.com.drive.basket.utils.BasketTagUtils;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.home.ui.fragments.RayonLimitDialogFragment;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivity;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.storelocator.ui.activities.StoreLocatorSlotActivity;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.widget.DEPVFRAboutDialog;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoModifiedBasketItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DEBasketFragment extends Fragment implements IDEBasketView, ExpandableListView.OnChildClickListener {

    public static final String TAG = DEBasketFragment.class.getSimpleName();

    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreateView and set back to
     * null in onDestroyView, so any view callback arriving outside that window would hit a null
     * field.
     */
    @Bind(R.id.basket_expandable_list)
    ExpandableListView mExpandableListView;
    @Bind(R.id.basket_progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.basket_validate_total)
    DETextView mValiddateTotal;
    @Bind(R.id.basket_validate_blue_block)
    View mValidateBtn;
    @Bind(R.id.basket_fragment_container)
    View mBasketContainer;
    @Bind(R.id.basket_empty_view)
    View mBasketEmptyView;
    @Bind(R.id.basket_not_empty_lyt)
    View mBasketNotEmptyView;
    @Bind(R.id.basket_empty_sign_up_txt)
    DETextView mSignUpTxt;
    @Bind(R.id.basket_empty_new_user_txt)
    DETextView mNewUserTxt;

    /**
     * Created in onCreateView and never cleared, so the presenter outlives the view and still
     * receives onDestroyView and onBasketDestroy.
     */
    private IDEBasketPresenter mPresenter;
    /**
     * Stays null until the first filled basket arrives; updateBasket uses this null check to
     * choose between building through showBasket and refreshing in place. onDestroyView resets it
     * so a recreated view builds a new adapter and footer.
     */
    private DEBasketExpandableAdapter mAdapter;
    /**
     * Created together with the adapter in showBasket and added once as the list footer; later
     * updates only call setViews on it.
     */
    private DEBasketFooterView mBasketFooterView;
    /**
     * Supplied by the host through setBasketWorkFlowContainerListener; most callers check it for
     * null before use.
     */
    private DEBasketWorkFlowContainerListener mListener;

    /**
     * Both prices start empty and are set in showBasket from the basket's product total and total
     * amount.
     */
    private String mPriceWithoutOffer = "";
    private String mPriceWithOffer = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned root view itself.
        View mRootView = inflater.inflate(R.layout.basket_fragment, null);
        // Binding has to come first: the child-click listener and the presenter both need the
        // bound views, and the presenter is created after binding so any view callback it makes
        // from its onCreateView finds the fields set.
        ButterKnife.bind(this, mRootView);
        mExpandableListView.setOnChildClickListener(this);
        mPresenter = new DEBasketPresenter(mRootView.getContext(), this);
        mPresenter.onCreateView();
        return mRootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told the basket view is going away before the adapter is dropped and
        // the views are unbound.
        onBasketDestroy();
        mAdapter = null;
        mPresenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    // IMPLEMENTATION METHODS

    private void showBasket(List<DEExpandableListObject> mainList,
                            PojoBasket basket,
                            boolean enableValidationBtn,
                            SLStore storeSelected,
                            boolean isConnected,
                            List<PojoModifiedBasketItem> modifiedBasketItems,
                            boolean hasLoyaltyFidelityCard,
                            String prepPrice,
                            boolean displayPVFR) {

        // When the fragment is detached, nothing is built or updated and no tag event is sent.
        if (!isDetached()) {

            // The first filled basket builds the adapter and footer; the adapter is set before the
            // footer is added to the list.
            if (mAdapter == null) {
                mAdapter = new DEBasketExpandableAdapter(mainList, isConnected, modifiedBasketItems);
                mExpandableListView.setAdapter(mAdapter);

                mBasketFooterView = DEBasketFooterView.inflate(getContext());

                // The online payment choice is passed whenever a store is selected, but the
                // on-site choice only when that store has on-site payment activated; for example,
                // a store with on-site payment off gives the online choice and null.
                mBasketFooterView.setViews(basket,
                        (storeSelected != null) ? storeSelected.getPaymentOnlineChoice() : null,
                        (storeSelected != null && storeSelected.isPaymentOnSiteActivated()) ? storeSelected.getPaymentChoice() : null,
                        isConnected,
                        hasLoyaltyFidelityCard,
                        prepPrice, displayPVFR);
                mExpandableListView.addFooterView(mBasketFooterView);
            } else {
                // This refresh uses the two-argument notifyDataSetChanged, so modifiedBasketItems
                // is only handed to the adapter when it is first built.
                mAdapter.notifyDataSetChanged(mainList, isConnected);
                if (mBasketFooterView != null) {
                    mBasketFooterView.setViews(basket,
                            (storeSelected != null) ? storeSelected.getPaymentOnlineChoice() : null,
                            (storeSelected != null && storeSelected.isPaymentOnSiteActivated()) ? storeSelected.getPaymentChoice() : null,
                            isConnected,
                            hasLoyaltyFidelityCard,
                            prepPrice, displayPVFR);
                }
            }

            // Writes the total and applies the validate button state for both the build and
            // refresh paths.
            updateValidateTotal(basket, enableValidationBtn);

            // basket is dereferenced without a check; updateBasket calls showBasket only after
            // confirming basket is non-null.
            mPriceWithoutOffer = basket.getProductTotalAmount();
            mPriceWithOffer = basket.getTotalAmount();

            // Send the basket product list to the tag manager
            TagManager.getInstance().sendProductDetails(BasketTagUtils.getMapBasketProductListForTag(basket),
                    DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page26.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page25.toString(),
                    true, null);
        }
    }

    @Override
    public void enabledValidateBtn(boolean state) {
        // A disabled view receives no clicks, so onValidateButtonClick and the presenter's
        // onValidateClicked are not reached while state is false.
        mValidateBtn.setEnabled(state);
    }


    @Override
    public void updateValidateTotal(PojoBasket basket, boolean state) {
        // A null basket keeps the previously shown total, but the button state is still applied.
        if (basket != null) {
            mValiddateTotal.setPriceText(basket.getTotalAmount());
        }
        enabledValidateBtn(state);
    }

    /**
     * Scans the basket items and stops at the first product whose discount type is "RI"; if one
     * exists, " *" is appended once after the current total text.
     */
    private void addAsterixIfVisitorModeAndRi(PojoBasket basket) {
        boolean found = false;
        for (PojoBasketItem item : basket.getItems()) {
            if (item.getProductSimpleView().getDiscountInfos() != null
                    && item.getProductSimpleView().getDiscountInfos().getType().equals("RI")) {
                found = true;
                break;
            }
        }
        if (found) {
            mValiddateTotal.append(" *");
        }
    }

    @Override
    public void updateBasketTotalAmount(String totalPriceAmount) {
        // Replaces the total text outright without touching the validate button.
        mValiddateTotal.setPriceText(totalPriceAmount);
    }

    @Override
    public void updateBasket(List<DEExpandableListObject> mainList,
                             PojoBasket basket,
                             boolean enableValidationBtn,
                             SLStore storeSelected,
                             boolean isConnected,
                             boolean hasLoyaltyFidelityCard,
                             String prepPrice,
                             boolean displayPVFR) {
        // Delegates to the full overload with null modified items and a null removed-products map.
        updateBasket(mainList, basket, enableValidationBtn, storeSelected, isConnected, hasLoyaltyFidelityCard, null, null, prepPrice, displayPVFR);
    }

    @Override
    public void updateBasket(List<DEExpandableListObject> mainList,
                             PojoBasket basket,
                             boolean enableValidationBtn,
                             SLStore storeSelected,
                             boolean isConnected,
                             boolean hasLoyaltyFidelityCard,
                             List<PojoModifiedBasketItem> modifiedBasketItems,
                             HashMap<String, String> mapRemovedProductViews,
                             String prepPrice,
                             boolean displayPVFR) {
        // The filled branch needs a non-empty mainList, a non-null basket and a non-null item
        // list; failing any of these shows the empty panel.
        if ((mainList != null && mainList.size() > 0) && basket != null && basket.getItems() != null) {

            // A basket holding only a service item is shown as empty
            if (basket.getItems().size() == 1 && basket.getItems().get(0).getItemType() != null
                    && basket.getItems().get(0).getItemType().equals("SERVICE")) {
                mBasketEmptyView.setVisibility(View.VISIBLE);
                mBasketNotEmptyView.setVisibility(View.GONE);

            } else {

                mBasketEmptyView.setVisibility(View.GONE);
                mBasketNotEmptyView.setVisibility(View.VISIBLE);

                // The host's action bar is hidden while items are shown and shown again in the
                // empty branch.
                if (mListener != null) {
                    mListener.setActionBarDisplay(false);
                }

                // With an adapter already built, the four-argument refresh passes the modified
                // items and the removed-products map; otherwise showBasket builds everything from
                // these values.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged(mainList, isConnected, modifiedBasketItems, mapRemovedProductViews);
                    if (mBasketFooterView != null) {
                        mBasketFooterView.setViews(
                                basket,
                                (storeSelected != null) ? storeSelected.getPaymentOnlineChoice() : null,
                                (storeSelected != null && storeSelected.isPaymentOnSiteActivated()) ? storeSelected.getPaymentChoice() : null,
                                isConnected,
                                hasLoyaltyFidelityCard,
                                prepPrice, displayPVFR);
                    }
                    updateValidateTotal(basket, enableValidationBtn);
                } else {
                    showBasket(mainList, basket, enableValidationBtn, storeSelected, isConnected, modifiedBasketItems, hasLoyaltyFidelityCard, prepPrice, displayPVFR);
                }

                // Runs after either path, so the total is written even when showBasket skipped its
                // work because the fragment was detached.
                mValiddateTotal.setPriceText(basket.getTotalAmount());
            }
            // Called after the adapter may have been built, so newly created groups are expanded
            // as well.
            expandBasketListGroups();
        } else {
            mBasketEmptyView.setVisibility(View.VISIBLE);
            mBasketNotEmptyView.setVisibility(View.GONE);

            // Connected users never see the new-user and sign-up prompts on the empty panel.
            if (isConnected) {
                mNewUserTxt.setVisibility(View.GONE);
                mSignUpTxt.setVisibility(View.GONE);
            } else {
                mNewUserTxt.setVisibility(View.VISIBLE);
                mSignUpTxt.setVisibility(View.VISIBLE);
            }
            if (mListener != null) {
                mListener.setActionBarDisplay(true);
            }
        }
    }

    @Override
    public void showProgressBar() {
        // The validate button is disabled while loading; hideProgressBar does not re-enable it,
        // which is left to the next enabledValidateBtn or updateValidateTotal call.
        enabledValidateBtn(false);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void displayMsg(String message) {
        // Null or empty messages are ignored, since TextUtils.isEmpty returns true for both.
        if (!TextUtils.isEmpty(message)) {
            Snackbar.make(mBasketContainer, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void expandBasketListGroups() {
        // Only collapsed groups are expanded, and nothing happens before the adapter exists or
        // when it has no groups.
        if (mAdapter != null && mAdapter.getGroupCount() > 0) {
            final int groupCount = mAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (!mExpandableListView.isGroupExpanded(i)) {
                    mExpandableListView.expandGroup(i);
                }
            }
        }
    }

    @Override
    public void showSnackBarSessionExpirer() {
        // setDuration(0) overrides the LENGTH_SHORT given to make; 0 is the value of
        // Snackbar.LENGTH_LONG.
        Snackbar.make(mBasketContainer, getString(R.string.account_session_expirer_title), Snackbar.LENGTH_SHORT)
                .setActionTextColor(getResources().getColor(R.color.basket_snackbar_modified_text_color))
                .setAction(getString(R.string.account_session_expirer_bouton), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the same request code 5 as the empty-basket sign-up link; this
                        // overload also shows the progress bar and disables validation.
                        goToLogInView(5);
                    }
                }).setDuration(0).show();
    }

    @Override
    public void showSnackBarRetrySynchonise() {
        Snackbar.make(mBasketContainer, getString(R.string.basket_synchronise_failed_snack_bar_title), Snackbar.LENGTH_SHORT)
                .setActionTextColor(getResources().getColor(R.color.basket_snackbar_modified_text_color))
                .setAction(getString(R.string.basket_synchronise_failed_snack_bar_button_title), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The retry action asks the presenter to load the user basket again.
                        mPresenter.getUserBasket(false);
                    }
                }).setDuration(0).show();
    }


    @Override
    public void showSnackBar(String message) {
        // Anchored on the list instead of the container used by the other snackbars.
        Snackbar.make(mExpandableListView, message, Snackbar.LENGTH_SHORT)
                .setActionTextColor(ContextCompat.getColor(getContext(), R.color.basket_snackbar_modified_text_color))
                .show();
    }

    @Override
    public void goToLogInView(int requestCode) {
        // The login screen is started from the activity, so its result goes to the activity's
        // onActivityResult rather than this fragment's.
        Intent connexionIntent = new Intent(getContext(), DEConnectionMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("MF_CONNECTION_DISPLAY_SIGN_FROM_BASKET_EXTRA", true);
        bundle.putBoolean("connection_display_sign_uplink", false);
        bundle.putString("connection_display_sub_title", getString(R.string.connection_sign_in_sub_title_basket_txt));
        bundle.putInt("workflow_step", 0);
        connexionIntent.putExtras(bundle);
        getActivity().startActivityForResult(connexionIntent, requestCode);
        // The progress bar stays visible until a later callback such as
        // updateBasketConnectionStatus or fetchCurrentBasket hides it.
        showProgressBar();
    }

    @Override
    public void goToLogInView(int requestCode, String ref, String ean) {
        Intent connexionIntent = new Intent(getActivity(), DEConnectionMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("MF_CONNECTION_DISPLAY_SIGN_FROM_BASKET_EXTRA", true);
        bundle.putBoolean("connection_display_sign_uplink", false);
        bundle.putString("connection_display_sub_title", getString(R.string.connection_sign_in_sub_title_basket_txt));
        bundle.putInt("workflow_step", 0);
        bundle.putString("ref", ref);
        bundle.putString("ean", ean);
        connexionIntent.putExtras(bundle);
        getActivity().startActivityForResult(connexionIntent, requestCode);
    }

    @Override
    public void goToSlotInView(SLStore storeSelected) {
        Intent slotIntent = new Intent(getContext(), StoreLocatorSlotActivity.class);
        Bundle bundle = new Bundle();
        // The extra keys are read by StoreLocatorSlotActivity and must be kept spelled as they
        // are.
        bundle.putBoolean("isChancgeSlot", true);
        bundle.putSerializable("storeSelected", storeSelected);
        slotIntent.putExtras(bundle);
        // Request code 6, started from the activity like login, so its basket refresh runs.
        getActivity().startActivityForResult(slotIntent, 6);
    }

    @Override
    public void showInfosAlertView(String title, String msg) {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(getContext());
        CharSequence positive = getString(R.string.basket_text_bouton_oui);
        // The only button simply closes the dialog.
        myDialog.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }
        );
        myDialog.setTitle(title);
        myDialog.setMessage(msg);
        myDialog.show();
    }

    @Override
    public void showInfosAlertSlotView(String title, String msg) {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(getContext());
        CharSequence positive = getString(R.string.basket_text_bouton_oui);
        // After dismissing, the presenter is asked to move on to slot choice.
        myDialog.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        mPresenter.goToSlot();
                    }
                }
        );
        myDialog.setTitle(title);
        myDialog.setMessage(msg);
        myDialog.show();
    }

    @Override
    public void showInfosAlertNoInternetView(String title, String msg) {
        // Same dialog as showInfosAlertView, kept as a separate entry point for the no-internet
        // case.
        AlertDialog.Builder myDialog = new AlertDialog.Builder(getContext());
        CharSequence positive = getString(R.string.basket_text_bouton_oui);
        myDialog.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }
        );
        myDialog.setTitle(title);
        myDialog.setMessage(msg);
        myDialog.show();
    }

    @Override
    public void updateBasketConnectionStatus(boolean status) {
        // Clears the loading state from login, then asks the presenter to fetch the connected
        // user's cart.
        hideProgressBar();
        if (mPresenter != null) {
            mPresenter.fetchFraicheConnectedUserCart();
        }
    }

    @Override
    public void cleanModifiedBasketItems() {
        // Does nothing before the adapter is built.
        if (mAdapter != null) {
            mAdapter.cleanModifiedBasketItems();
        }
    }

    @Override
    public void onBasketDestroy() {
        // Relies on mPresenter being set; it is called from onDestroyView, where the presenter
        // always exists after onCreateView.
        mPresenter.onBasketDestroy();
    }

    @Override
    public void fetchCurrentBasket() {
        // Same pattern as updateBasketConnectionStatus: hide loading, then reload through the
        // presenter.
        hideProgressBar();
        if (mPresenter != null) {
            mPresenter.fetchCurrentBasket();
        }
    }

    @Override
    public DEBasketWorkFlowContainerListener getBasketWorkFlowContainerListener() {
        return mListener;
    }

    /**
     * Until the host calls this, the action bar updates and the department navigation are skipped.
     */
    public void setBasketWorkFlowContainerListener(DEBasketWorkFlowContainerListener listener) {
        mListener = listener;
    }

    // CLICK HANDLERS

    @OnClick(R.id.basket_validate_blue_block)
    public void onValidateButtonClick() {
        mPresenter.onValidateClicked();
    }

    @OnClick(R.id.basket_empty_sign_up_txt)
    public void onSignInClicked() {
        goToLogInView(5);
    }

    @OnClick(R.id.basket_empty_departement_lyt)
    public void onGoToDepartmentsClicked() {
        if (mListener != null) {
            mListener.onGoToDepartmentsClicked();
        }
    }

    @OnClick(R.id.basket_empty_croix_imgb)
    public void onEmptyBasketExitClicked() {
        // Closing the empty basket ends the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view,
                                int groupPosition, int childPosition, long id) {
        // Children shown as unavailable items do not open details. The method always returns true,
        // marking the click as handled, and the child position is sent to the listener as a
        // string.
        if (!(view instanceof MFCartUnavailableView) && mAdapter != null) {
            PojoBasketItem pojoBasketItem = mAdapter.getChild(groupPosition, childPosition);
            getBasketWorkFlowContainerListener().onProductClickedGoToProductDetails(pojoBasketItem.getProductSimpleView().getRef(),
                    pojoBasketItem.getProductSimpleView().getMaxSellingQty(), String.valueOf(childPosition));
        }
        return true;
    }

    @Override
    public void updateFavoriteProductStatus(MFCartProductView mfCartProductView, boolean status) {
        if (mAdapter != null) {
            // Does nothing before the adapter is built; otherwise the adapter updates the favorite
            // state of the given product view.
            mAdapter.updateFavorite(mfCartProductView, status);
        }
    }

    @Override
    public void displayPopPVFR() {
        // Shown through the activity's support fragment manager so the dialog is not tied to this
        // fragment's child manager.
        DEPVFRAboutDialog myDialog = new DEPVFRAboutDialog();
        myDialog.show(getActivity().getSupportFragmentManager(), DEPVFRAboutDialog.TAG);
    }

    @Override
    public void goToLimitRayonDialogError(ArrayList<String> limitRayonDTOList) {
        // The limit list and the FRAGMENT_TYPE marker travel as arguments, and
        // DEMasterActivity.TAG is used as the dialog's fragment tag.
        RayonLimitDialogFragment rayonLimitDialogFragment = new RayonLimitDialogFragment();
        Bundle bunde = new Bundle();
        bunde.putStringArrayList("limitRayon", limitRayonDTOList);
        bunde.putSerializable("FRAGMENT_TYPE", RayonLimitDialogFragment.FragmentActiveType.isFromBasketFragment);
        rayonLimitDialogFragment.setArguments(bunde);
        rayonLimitDialogFragment.show(getActivity().getSupportFragmentManager(), DEMasterActivity.TAG);
    }


}
