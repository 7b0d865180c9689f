/*
 * Builds the department navigation for a shopping-list tab and routes its clicks through EventBus.
 * When a fetch-success event carries list data, each product is resolved to a catalog master
 * category, counted per catalog order, and turned into sorted department cells with an
 * uncategorised header cell first. The cells are attached as children of the navigation menu item
 * whose id is pikit_sl_menu. A delete-success event removes products by id from the kept list data
 * and rebuilds the same view. Group clicks either call the view directly or post navigation events
 * that this presenter receives back on the main thread while it is subscribed, from onCreateView
 * until onDestroyView.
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
import carrefour.com.drive.listes.presentation.presenters.interfaces.ITabDEPikitShoppingListContainerPresenter;
import carrefour.com.drive.listes.presentation.views_interfaces.ITabDEPikitShoppingListContainerView;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TabDEPikitShoppingListContainerPresenter implements ITabDEPikitShoppingListContainerPresenter {
    private final ITabDEPikitShoppingListContainerView mView;
    private final Context mContext;

    /**
     * Product count per catalog order value, paired with mGroupTitles, which holds the title for
     * the same order key; both maps are recreated on each getGroupTitles call.
     */
    private HashMap<Integer, Integer> mGroupNumbers;
    private HashMap<Integer, String> mGroupTitles;

    /**
     * Last built department cells, header first; they become the children of the shopping-list
     * menu item.
     */
    private List<DECellDepartment> mListCellDepartment = null;
    /**
     * Number of products in the last build that had no usable master category ref; it becomes the
     * header cell's product count.
     */
    private int mCellHeaderDepartmentProductCount;

    /**
     * One header cell reused across rebuilds; only its product count changes, and it is reinserted
     * at index 0 of each new list.
     */
    private DECellDepartment mCellHeaderDepartment;
    /**
     * List data from the last fetch success; delete events remove products from its product list
     * in place.
     */
    private PikitSLData mPikitSLData;


    public TabDEPikitShoppingListContainerPresenter(Context context, ITabDEPikitShoppingListContainerView view){
        this.mView = view;
        this.mContext = context;

        // The header starts with a product count of 0 and an order of 0; its title comes from
        // string resources.
        mCellHeaderDepartment= new DECellDepartment(mContext.getResources().getString(R.string.pikit_header_department), 0, 0);
    }



    //************************************************//
    //  liveCycle                                     //
    //************************************************//

    @Override
    public void onResume() {
    }

    @Override
    public void onCreateView() {
        // The check lets onCreateView run again without EventBus rejecting a second registration
        // of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops view calls once the view is gone; the check skips a subscriber that
        // was never registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    //************************************************//
    //  ITabDEPikitShoppingListContainerPresenter     //
    //************************************************//

    @Override
    public void onItemGroupClicked(int groupePosition) {
        // Positions 0, 1, 3 and 4 post navigation events that
        // onEventMainThread(TabPikitShoppingListContainerEvent) turns into fragment loads,
        // position 2 opens the pairing configuration directly, and any other position does
        // nothing.
        switch (groupePosition) {
            case 0: {
                TabPikitShoppingListContainerEvent event = new TabPikitShoppingListContainerEvent(TabPikitShoppingListContainerEvent.Type.goToPikitSLView);
                EventBus.getDefault().post(event);
            }break;
            case 1:{
                TabPikitShoppingListContainerEvent event = new TabPikitShoppingListContainerEvent(TabPikitShoppingListContainerEvent.Type.goToPikitSRView);
                EventBus.getDefault().post(event);
            }break;
            case 2: mView.goToPairConfigView() ; break;
            case 3: {
                TabPikitShoppingListContainerEvent event = new TabPikitShoppingListContainerEvent(TabPikitShoppingListContainerEvent.Type.goToPikitSettingsView);
                EventBus.getDefault().post(event);
            }break;
            case 4:{
                TabPikitShoppingListContainerEvent event = new TabPikitShoppingListContainerEvent(TabPikitShoppingListContainerEvent.Type.goToPikitMoreInfosView);
                EventBus.getDefault().post(event);
            }break;

        }
    }

    @Override
    // selon le group on decide ou envoyer nos evenements
    public void onItemChildClicked(int groupGroup, int childGroup) {
        // Only group 0 reacts; the child index is posted sticky as the goToDepartment argument so
        // that a subscriber registering after the post still receives it, and in
        // mListCellDepartment index 0 is the header cell.
        switch (groupGroup) {
            case 0: {
                PikitShoppingListEvent event = new PikitShoppingListEvent(PikitShoppingListEvent.Type.goToDepartment);
                event.setArguments(childGroup);
                EventBus.getDefault().postSticky(event);
            }break;

        }
    }


    /**
     * A product's own details are used when they carry a master category ref; otherwise the
     * services manager extracts a selected product. Null details or a still-empty ref count toward
     * the header, and refs without catalog master info count nowhere. Example: three products in
     * order 5 and one without a ref give mGroupNumbers {5=3} and a header count of 1. Null data
     * yields only the header with a count of 0.
     */
    private List<DECellDepartment> getGroupTitles(PikitSLData pikitSLData){
        mGroupTitles = new HashMap<>();
        mGroupNumbers = new HashMap<>();

        mCellHeaderDepartmentProductCount=0;
        if (pikitSLData!=null && pikitSLData.getPikitProductListObject() != null) {
            for (PikitSLProduct item : pikitSLData.getPikitProductListObject()) {
                PikitProductDetails pikitProductDetails = null;
                if (item.getPikitProductDetails()!=null && !TextUtils.isEmpty(item.getPikitProductDetails().getMasterCategoryRef())) {
                    pikitProductDetails = item.getPikitProductDetails();
                }else{
                    pikitProductDetails = PikitServicesManager.getInstance().extractSelectedProduct(item);
                }

                if (pikitProductDetails == null || TextUtils.isEmpty(pikitProductDetails.getMasterCategoryRef())) {
                    mCellHeaderDepartmentProductCount++;
                }else {
                    MasterInfo masterInfo = MFCatalogSDK.getCatalogManager().getMasterInfos(pikitProductDetails.getMasterCategoryRef());
                    if (masterInfo != null) {
                        // The first product of an order stores 1 and each later one adds 1; the
                        // title is rewritten with the same order's title each time.
                        int i = mGroupNumbers .get(masterInfo.getOrder())==null ? 1: mGroupNumbers.get(masterInfo.getOrder()) + 1;
                        mGroupNumbers.put(masterInfo.getOrder(), i);
                        mGroupTitles.put(masterInfo.getOrder(), masterInfo.getTitle());
                    }
                }
            }

        }
       return  extractListDepartments();
    }

    /**
     * Builds one cell per order key from the two maps. Removing each entry while iterating leaves
     * mGroupTitles empty after the build.
     */
    private List<DECellDepartment> extractListDepartments(){
        mListCellDepartment = new ArrayList<>();
        Iterator it = mGroupTitles.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, String> pair = (Map.Entry<Integer, String>) it.next();
            DECellDepartment cell =new DECellDepartment(pair.getValue(), mGroupNumbers.get(pair.getKey()), pair.getKey());
            mListCellDepartment.add(cell);
            it.remove();
        }
        // Departments are sorted in catalog order, as the list groups are (SortListUtils), so a
        // child index is the list's group index. The header is inserted after the sort so that it
        // stays first.
        Collections.sort(mListCellDepartment, new Comparator<DECellDepartment> (){
            @Override
            public int compare(DECellDepartment dep1, DECellDepartment dep2){
                // Ascending by order ref; Collections.sort is stable, so equal orders keep their
                // iteration order.
                return ((Integer)dep1.getOrderRef()).compareTo((Integer)dep2.getOrderRef());
            }
        });
        // The header count is refreshed on every build because the same header object is reused.
        mCellHeaderDepartment.setNbProduct(mCellHeaderDepartmentProductCount);
        mListCellDepartment.add(0, mCellHeaderDepartment);
        return mListCellDepartment;
    }

    /**
     * Removes each id in turn from mPikitSLData and returns that same object; a null or empty id
     * list leaves it unchanged.
     */
    private PikitSLData removePikitProducts(List<String> pikitProductIdList) {
        if (pikitProductIdList!=null && pikitProductIdList.size()>0) {

            for (String item : pikitProductIdList){
                removePikitProducts(item);
            }
        }
        return mPikitSLData;
    }

    private PikitSLData removePikitProducts(String pikitProductId) {
        // Only the first product whose id equals the given id is removed. An empty id, missing
        // data or an empty product list returns the data untouched.
        if (!TextUtils.isEmpty(pikitProductId) && mPikitSLData!=null && mPikitSLData.pikitProductListObject!=null && mPikitSLData.pikitProductListObject.size()>0) {
            int index =-1;
            for(int i = 0; i<mPikitSLData.pikitProductListObject.size(); i++){
                if (mPikitSLData.pikitProductListObject.get(i).getId().equals(pikitProductId)) {
                    index = i;
                    break;
                }
            }
            if (index!=-1) {
                mPikitSLData.pikitProductListObject.remove(index);
            }
        }
        return mPikitSLData;
    }




    /**
     * Receives the events posted by onItemGroupClicked and maps each type to one view load on the
     * main thread; other types are ignored, as is everything when there is no view.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(TabPikitShoppingListContainerEvent event) {

        if (mView!=null) {
            if (event.getType().equals(TabPikitShoppingListContainerEvent.Type.goToPikitSettingsView)) {
                mView.loadPikitSettingsFragment();
            }else if (event.getType().equals(TabPikitShoppingListContainerEvent.Type.goToPikitSLView)) {
                mView.loadPikitSLFragment();
            }else if (event.getType().equals(TabPikitShoppingListContainerEvent.Type.goToPikitMoreInfosView)) {
                mView.loadMoreInfosView();
            }else if (event.getType().equals(TabPikitShoppingListContainerEvent.Type.goToPikitSRView)){
                mView.loadPikitSRView();
            }
        }
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(PikitShoppingListEvent event) {
        // Only a success carrying the list data as its first argument rebuilds the departments;
        // the data is kept so that later deletions can edit it.
        if (event.getType().equals(PikitShoppingListEvent.Type.fetchPikitProductListSucceeded)) {
            if (event.getArguments() != null && event.getArguments().length > 0 ) {
                mPikitSLData = (PikitSLData) event.getArguments()[0];
                mListCellDepartment = getGroupTitles(mPikitSLData);
                mView.showDepartments(getPikitMenuObjects(mListCellDepartment));


            }
        }


    }


    /**
     * Inflates the navigation menu into a detached MenuBuilder only to read titles and icons. The
     * pikit_sl_menu item gets the department cells as children and every other item gets none, so
     * the groups keep the menu's item order.
     */
    private List<DEExpandableListObject> getPikitMenuObjects(List<DECellDepartment> listCellDepartment) {
        List<DEExpandableListObject> expandableListObjects = new ArrayList<>();
        Menu menu = new MenuBuilder(mContext);
        MenuInflater inflater = new MenuInflater(mContext);
        inflater.inflate(R.menu.tab_pikit_navigation_menu, menu);
        int count = menu.size();
        for (int i = 0; i < count; i++) {
            MenuItem menuItem = menu.getItem(i);
            switch (menuItem.getItemId()) {
                case R.id.pikit_sl_menu:
                    DEExpandableListObject expandableListObject = new DEExpandableListObject(menuItem.getTitle(), (ArrayList) listCellDepartment, menuItem.getIcon());
                    expandableListObjects.add(expandableListObject);
                    break;
                default:
                    DEExpandableListObject expandableListObject_ = new DEExpandableListObject(menuItem.getTitle(), null, menuItem.getIcon());
                    expandableListObjects.add(expandableListObject_);
            }
        }
        return expandableListObjects;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PikitDeleteProductsdEvent event) {
        // removeStickyEvent clears the event if it was posted sticky, so it is not delivered again
        // to a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType().equals(PikitDeleteProductsdEvent.Type.deletePikitProductsdSucceeded)) {
            // The deleted ids are read from the second argument, so at least two arguments are
            // required; department counts are then recomputed from the trimmed product list.
            if (event.getArguments() != null && event.getArguments().length > 1) {
                Object[] arguments = event.getArguments();
                List<String> mPikitProductIdList=(List<String>) arguments[1];
                mPikitSLData = removePikitProducts(mPikitProductIdList);

                mListCellDepartment = getGroupTitles(mPikitSLData);
                mView.showDepartments(getPikitMenuObjects(mListCellDepartment));


            }
        }


    }

}
