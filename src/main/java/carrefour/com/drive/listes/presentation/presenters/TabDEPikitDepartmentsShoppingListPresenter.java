/*
 * Builds the department navigation for a Pikit shopping list and routes navigation clicks. A
 * sticky registration in onResume means a fetch result posted before the screen resumed is still
 * delivered. That result is stored in mPikitSLData, and getGroupTitles counts its products per
 * catalog department, keyed by MasterInfo order. extractListDepartments then turns the counts into
 * title-sorted cells with a header cell in front, and getPikitMenuObjects attaches the cells under
 * the shopping list entry of the navigation menu. A delete-success event removes ids from the
 * stored list and runs the same rebuild. Clicks are turned into bus events or view calls.
 */
package carrefour.com.drive.listes.presentation.presenters;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.model.events.TabPikitShoppingListContainerEvent;
import carrefour.com.drive.listes.presentation.presenters.interfaces.ITabDEPikitRayonsShoppingListPresenter;
import carrefour.com.drive.listes.presentation.views_interfaces.ITabDEPikitDepartmentsShoppingLisView;
import carrefour.com.drive.listes.ui.adapters.DECellDepartment;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.PikitDeleteProductsdEvent;
import carrefour.com.pikit_android_module.model.events.PikitShoppingListEvent;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitSLData;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;

import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.module.mfcatalog.MasterInfo;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.SerializationUtils;

/**
 * A presenter for TabDEPikitDepartmentsShoppingList which implements a basic behaviour.
 * All methods defined here can be overwritten in more specific implementations.
 */
public class TabDEPikitDepartmentsShoppingListPresenter implements ITabDEPikitRayonsShoppingListPresenter {

    /**
     * Current calling context.
     */
    private Context mContext;

    private ITabDEPikitDepartmentsShoppingLisView mView;

    /**
     * The last department list that was built. After extractListDepartments, index 0 is always the
     * header cell.
     */
    private List<DECellDepartment> mListCellDepartment = null;


    /**
     * Product count per department, keyed by catalog order number. It is rebuilt from scratch on
     * every getGroupTitles call.
     */
    private HashMap<Integer, Integer> mGroupNumbers;

    /**
     * Map between the <key,value> of each department pair.
     */
    private HashMap<Integer, String> mGroupTitles;
    /**
     * Created once, with order 0, and reused across rebuilds; only its product count is updated.
     */
    private DECellDepartment mCellHeaderDepartment;
    /**
     * Number of products whose master category could not be found. This count is shown on the
     * header cell.
     */
    private int mCellHeaderDepartmentProductCount;

    /**
     * Latest list data from the fetch event. removePikitProducts changes this object in place.
     */
    private PikitSLData mPikitSLData;

    public TabDEPikitDepartmentsShoppingListPresenter(Context context, ITabDEPikitDepartmentsShoppingLisView view) {
        this.mView = view;
        this.mContext = context;
        // The header title string is also how filteringPikitProduct recognises the header cell.
        this.mCellHeaderDepartment = new DECellDepartment(mContext.getResources().getString(R.string.pikit_header_department), 0, 0);
    }

    @Override
    public void onResume() {
        if (!EventBus.getDefault().isRegistered(TabDEPikitDepartmentsShoppingListPresenter.this)) {
            // registerSticky immediately delivers the latest sticky event of each subscribed type,
            // so a list fetched before this resume is still shown.
            EventBus.getDefault().registerSticky(TabDEPikitDepartmentsShoppingListPresenter.this);
        }
    }

    @Override
    public void onPause() {
        if (EventBus.getDefault().isRegistered(TabDEPikitDepartmentsShoppingListPresenter.this)) {
            EventBus.getDefault().unregister(TabDEPikitDepartmentsShoppingListPresenter.this);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param groupePosition : Group position for the ITabDEPikitDepartmentsShoppingLisView.
     */
    @Override
    public void onItemGroupClicked(final int groupePosition) {

        // Positions 0, 1 and 2 open the list view, the pairing configuration and the settings
        // view. Any other position does nothing.
        switch (groupePosition) {

            case 0:
                TabPikitShoppingListContainerEvent event1 = new TabPikitShoppingListContainerEvent(TabPikitShoppingListContainerEvent.Type.goToPikitSLView);
                EventBus.getDefault().post(event1);
                break;
            case 1: {
                mView.goToPairConfigView();
                break;
            }
            case 2: {
                TabPikitShoppingListContainerEvent event = new TabPikitShoppingListContainerEvent
                        (TabPikitShoppingListContainerEvent.Type.goToPikitSettingsView);
                EventBus.getDefault().post(event);
                break;
            }
        }
    }

    @Override
    public void onItemChildClicked(final int groupGroup, final int childGroup) {
        // Only children of group 0 react. The child index is posted as a sticky event, so a
        // subscriber that registers later still receives it; index 0 is the header cell.
        switch (groupGroup) {
            case 0: {
                // department view
                PikitShoppingListEvent event = new PikitShoppingListEvent(PikitShoppingListEvent.Type.goToDepartment);
                event.setArguments(childGroup);
                EventBus.getDefault().postSticky(event);
                break;
            }
        }
    }

    /**
     * filtering Pikit product list per department
     *
     * @param cellDepartment mCellDepartment : The department
     */
    private PikitSLData filteringPikitProduct(DECellDepartment cellDepartment) {

        // The header cell, recognised by order 0 and the header title, returns the full list
        // unchanged. Any other cell filters a serialized copy, so the stored list is not changed.
        // For example, a cell with order 5 keeps only the products whose category resolves to
        // order 5.
        PikitSLData pikitSLDataFilter = SerializationUtils.clone(mPikitSLData);
        Integer ref = (Integer) cellDepartment.getOrderRef();
        if (ref == 0 && cellDepartment.getTitle().equals(mContext.getResources()
                .getString(R.string.pikit_header_department))) {
            pikitSLDataFilter = mPikitSLData;
        } else {

            List<PikitSLProduct> listProduct = mPikitSLData.getPikitProductListObject();
            List<PikitSLProduct> listProductFilter = new ArrayList<PikitSLProduct>();
            for (PikitSLProduct product : listProduct) {
                if (product.getPikitProductDetails().getMasterCategoryRef() != ""
                        && product.getPikitProductDetails().getMasterCategoryRef() != null) {
                    MasterInfo masterInfo = MFCatalogSDK.getCatalogManager().getMasterInfos(product.getPikitProductDetails().getMasterCategoryRef());
                    LogUtils.log(LogUtils.Type.d, "PIKIT", masterInfo.getOrder() + " " + ref);
                    if (ref == masterInfo.getOrder()) {
                        listProductFilter.add(product);
                    }
                }
            }

            pikitSLDataFilter.setPikitProductListObject(listProductFilter);
        }

        return pikitSLDataFilter;
    }

    /**
     * Get "rayon" titles of the DECellDepartment dynamic.
     *
     * @param pikitSLData : the Pikiy Shopping list data.
     * @return List of all the departments for the expandable list.
     */
    private List<DECellDepartment> getGroupTitles(PikitSLData pikitSLData) {

        // Both maps and the header count are reset first, so counts do not build up across
        // rebuilds.
        mGroupTitles = new HashMap<>();
        mGroupNumbers = new HashMap<>();
        mCellHeaderDepartmentProductCount = 0;
        if (mPikitSLData != null && pikitSLData.getPikitProductListObject() != null) {
            for (PikitSLProduct item : pikitSLData.getPikitProductListObject()) {

                PikitProductDetails pikitProductDetails;

                // The item's own details are used when they carry a category ref. Otherwise
                // PikitServicesManager extracts the selected product's details.
                if (item.getPikitProductDetails() != null && !TextUtils.isEmpty(item.getPikitProductDetails()
                        .getMasterCategoryRef())) {

                    pikitProductDetails = item.getPikitProductDetails();

                } else {
                    pikitProductDetails = PikitServicesManager.getInstance().extractSelectedProduct(item);
                }

                // Products without a category are counted on the header cell. Products whose
                // category has no MasterInfo are counted in no department.
                if (pikitProductDetails == null || TextUtils.isEmpty(pikitProductDetails.getMasterCategoryRef())) {
                    mCellHeaderDepartmentProductCount++;
                } else {
                    MasterInfo masterInfo = MFCatalogSDK.getCatalogManager()
                            .getMasterInfos(pikitProductDetails.getMasterCategoryRef());

                    if (masterInfo != null) {

                        // Counts go up by one per product with the same order; for example, three
                        // products with order 4 store 3. Departments that share an order number
                        // are merged, and the title of the last one seen is kept.
                        int numberProduct = mGroupNumbers.get(masterInfo.getOrder()) == null ?
                                1 : mGroupNumbers.get(masterInfo.getOrder()) + 1;
                        //fill HashMap with DECellDepartments
                        mGroupNumbers.put(masterInfo.getOrder(), numberProduct);
                        mGroupTitles.put(masterInfo.getOrder(), masterInfo.getTitle());
                    }
                }
            }
        }

        return extractListDepartments();
    }

    /**
     * extract Expandable list group
     *
     * @return Expandable list group
     */
    private List<DECellDepartment> extractListDepartments() {
        // Each title entry is removed while it is turned into a cell, so mGroupTitles is empty
        // afterwards while mGroupNumbers keeps its counts.
        mListCellDepartment = new ArrayList<>();
        Iterator iterator = mGroupTitles.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();


            DECellDepartment cell = new DECellDepartment((String) pair.getValue(),
                    mGroupNumbers.get(pair.getKey()),
                    (Integer) pair.getKey());

            mListCellDepartment.add(cell);
            iterator.remove();

        }

        // Cells are sorted by title, ignoring case, not by order number. The header is inserted at
        // index 0 after sorting, so it stays first whatever its title.
        Collections.sort(mListCellDepartment, new Comparator<DECellDepartment>() {
            @Override
            public int compare(final DECellDepartment dep1, final DECellDepartment dep2) {
                return ((String) dep1.getTitle()).compareToIgnoreCase((String) dep2.getTitle());
            }
        });


        mCellHeaderDepartment.setNbProduct(mCellHeaderDepartmentProductCount);
        mListCellDepartment.add(0, mCellHeaderDepartment);
        return mListCellDepartment;
    }

    /**
     * remove Pikit product
     *
     * @param pikitProductIdList Pikit product id list
     */
    private PikitSLData removePikitProducts(List<String> pikitProductIdList) {

        // Ids are removed one by one; a null or empty list leaves the data unchanged.
        if (pikitProductIdList != null && pikitProductIdList.size() > 0) {
            for (String item: pikitProductIdList) {
               removePikitProducts(item);
            }
        }

        return mPikitSLData;
    }

    /**
     * remove Pikit product
     *
     * @param pikitProductId Pikit product id
     */
    private PikitSLData removePikitProducts(String pikitProductId) {

        // A linear scan finds the first product whose id matches, and only that one is removed. An
        // empty or unknown id, or a missing or empty list, changes nothing.
        if (!TextUtils.isEmpty(pikitProductId) && mPikitSLData  != null
                && mPikitSLData.pikitProductListObject != null
                && mPikitSLData.pikitProductListObject.size() > 0) {

            int index = -1;

            for (int i = 0; i < mPikitSLData.pikitProductListObject.size(); i ++) {
                if (mPikitSLData.pikitProductListObject.get(i).getId().equals(pikitProductId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                mPikitSLData.pikitProductListObject.remove(index);
            }
        }

        return mPikitSLData;
    }


    /**
     * Called by the event bus.
     *
     * @param event : PikitShoppingListEvent trigger by the event bus.
     */
    @SuppressWarnings("unchecked")
    public void onEventMainThread(PikitShoppingListEvent event) {

        // Removes sticky events of every type from the default bus, including the goToDepartment
        // event posted by onItemChildClicked.
        EventBus.getDefault().removeAllStickyEvents();

        if (event.getType().equals(PikitShoppingListEvent.Type.fetchPikitProductListSucceeded)
                && event.getArguments() != null && event.getArguments().length > 0) {

            mPikitSLData = (PikitSLData) event.getArguments()[0];

            // A null or empty product list leaves the departments that were shown before on
            // screen.
            if (mPikitSLData != null && mPikitSLData.getPikitProductListObject() != null
                    && mPikitSLData.getPikitProductListObject().size() > 0) {
                mListCellDepartment = getGroupTitles(mPikitSLData);
                mView.showDepartments(getPikitMenuObjects(mListCellDepartment));
            }

        }
    }

    /**
     * The menu resource is inflated into a detached MenuBuilder only to reuse its titles and
     * icons. Only the shopping list item gets the department cells as children; every other item
     * has null children.
     */
    private List<DEExpandableListObject> getPikitMenuObjects(List<DECellDepartment> listCellDepartment) {
        List<DEExpandableListObject> expandableListObjects = new ArrayList<>();
        Menu menu = new MenuBuilder(mContext);
        final MenuInflater inflater = new MenuInflater(mContext);
        inflater.inflate(R.menu.tab_pikit_navigation_menu, menu);
        int count = menu.size();
        for (int i = 0; i < count; i++) {
            MenuItem menuItem = menu.getItem(i);
            switch (menuItem.getItemId()) {
                case R.id.pikit_sl_menu:
                    DEExpandableListObject expandableListObject = new DEExpandableListObject(menuItem.getTitle(),
                            (ArrayList) listCellDepartment,
                            menuItem.getIcon());
                    expandableListObjects.add(expandableListObject);
                    break;
                default:
                    DEExpandableListObject expandableListObject_ = new DEExpandableListObject(menuItem.getTitle(),
                            null,
                            menuItem.getIcon());
                    expandableListObjects.add(expandableListObject_);
                    break;
            }

        }

        return expandableListObjects;
    }


    public void onEventMainThread(PikitDeleteProductsdEvent event) {

        EventBus.getDefault().removeAllStickyEvents();

        // At least two arguments are required, with the deleted ids in slot 1. The departments are
        // rebuilt from the trimmed local data without fetching again.
        if (event.getType().equals(PikitDeleteProductsdEvent.Type.deletePikitProductsdSucceeded) && event.getArguments()!= null
                && event.getArguments().length > 1) {
            Object[] arguments = event.getArguments();
            List<String> mPikitProductIdList =  (List<String>) arguments[1];
            mPikitSLData = removePikitProducts(mPikitProductIdList);
            mListCellDepartment = getGroupTitles(mPikitSLData);
            mView.showDepartments(getPikitMenuObjects(mListCellDepartment));
        }
    }
}
