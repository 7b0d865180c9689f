/*
 * Groups a list of products into titled sections for an expandable list, with section order taken
 * from the level-1 catalog items MFCatalogSDK returns for "SVE". getSortedResults fetches that
 * catalog and creates the group map and overflow lists. It then picks a processing method by
 * TypeProduct, using unchecked casts. Each processing method files products under the first three
 * characters of their master category ref, then walks the catalog in order. It emits one section
 * per catalog ref that has a group, titled with the catalog short description, so output order
 * follows the catalog and not the input. Groups whose key matches no catalog ref are left out. The
 * Pikit and basket variants collect uncategorised products into a trailing "divers" section. The
 * Pikit variant also always puts an audio/memo section first.
 */
package carrefour.com.drive.utils;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;

import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.module.mfcatalog.MasterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SortListUtils {
    /**
     * Names the element type of the results list. It must match the real elements, since the cast
     * is unchecked and a mismatch fails only when elements are read.
     */
    public enum TypeProduct {
        mProductDTO,
        mPikitSLProduct,
        mPojoBasketItem
    }

    public static List<DEExpandableListObject> getSortedResults(Context pContext, List<?> results, TypeProduct pTypeProduct){

        // Maps a category prefix to the list of products in it; a new map is built for each call.
        HashMap groups = new HashMap<String,List>();
        // The order of this list fixes the order of the output sections.
        List<CatalogItem> catalogList = MFCatalogSDK.getCatalogManager().getCatalogItemsByLevel("1", "SVE");
        List pSortedResults = null;
        // audioAndMemoList is only passed to the Pikit path, and pikitDiversList only to the Pikit
        // and basket paths.
        ArrayList audioAndMemoList = new ArrayList();
        ArrayList pikitDiversList = new ArrayList();

        // A null pTypeProduct makes this switch throw NullPointerException.
        switch (pTypeProduct){
            case mProductDTO:
                pSortedResults = processProductDTOSort((List<ProductDTO>) results, groups, catalogList);
                break;
            case mPikitSLProduct:
                pSortedResults = processPikitSLProductSort((List<PikitSLProduct>)results, groups, catalogList,
                        pikitDiversList, audioAndMemoList, pContext);
                break;
            case mPojoBasketItem :
                pSortedResults = processPojoBasketItemSort((List<PojoBasketItem>)results, groups, catalogList,
                        pikitDiversList, pContext);
                break;
        }
        return pSortedResults;
    }

    public static List<DEExpandableListObject> processProductDTOSort(List<ProductDTO> productDTOList,
                                                          HashMap groups, List<CatalogItem> catalogList){
        List<DEExpandableListObject> sortedListObject = new ArrayList<>();
        String masterCategoryRef;

        for (ProductDTO prdt : productDTOList) {
            // Refs longer than three characters are cut to their prefix, so "12345" becomes "123".
            // Shorter refs, or refs of exactly three characters, are kept, and a null ref becomes
            // a null map key.
            if (prdt.getMasterCategoryRef() != null && prdt.getMasterCategoryRef().length() > 3) {
                masterCategoryRef = prdt.getMasterCategoryRef().substring(0, 3);
            } else {
                masterCategoryRef = prdt.getMasterCategoryRef();
            }
            if (groups.containsKey(masterCategoryRef)) {
                // Available products go to the front and others to the end, but a group's first
                // product is added without this check. Inputs A (unavailable), B and C (available)
                // give [C, B, A].
                if (Boolean.valueOf(prdt.getIsAvailable())) {
                    ((List) groups.get(masterCategoryRef)).add(0, prdt);
                } else {
                    ((List) groups.get(masterCategoryRef)).add(prdt);
                }
            } else {
                List<ProductDTO> prdts = new ArrayList<>();
                prdts.add(prdt);
                groups.put(masterCategoryRef, prdts);
            }
        }
        for (CatalogItem catalog : catalogList) {
            if (groups.containsKey(catalog.getRef())) {
                // The cast holds because every group list is created as an ArrayList.
                sortedListObject.add(new DEExpandableListObject(catalog.getShortDescription(), (ArrayList) groups.get(catalog.getRef())));
            }
        }
        return sortedListObject;
    }


    public static List<DEExpandableListObject> processPikitSLProductSort(List<PikitSLProduct> pikitSLProducts,
                                                          HashMap groups, List<CatalogItem> catalogList, ArrayList pikitDiversList,
                                                          ArrayList audioAndMemoList, Context pContext){
        List<DEExpandableListObject> sortedListObject = new ArrayList<>();
        String masterCategoryRef;

        for(PikitSLProduct pikitSLProduct:pikitSLProducts){
            PikitProductDetails pikitProductDetails = null;
            // Attached details are used only when they carry a master ref. Otherwise
            // PikitServicesManager extracts them, which may yield null.
            if(pikitSLProduct.getPikitProductDetails() != null
                    && !TextUtils.isEmpty(pikitSLProduct.getPikitProductDetails().getMasterCategoryRef())){
                pikitProductDetails = pikitSLProduct.getPikitProductDetails();
            }else{
                //can be null
                pikitProductDetails = PikitServicesManager.getInstance().extractSelectedProduct(pikitSLProduct);
            }
            if(pikitProductDetails!=null) {
                if (!TextUtils.isEmpty(pikitProductDetails.getMasterCategoryRef())) {
                    masterCategoryRef = pikitProductDetails.getMasterCategoryRef();
                    if (masterCategoryRef.length() >= 3) {
                        masterCategoryRef = masterCategoryRef.substring(0, 3);
                    }
                    // With no catalog no sections can be built, so categorised products fall into
                    // divers instead.
                    if (catalogList != null ) {
                        if (groups.containsKey(masterCategoryRef)) {
                            ((List) groups.get(masterCategoryRef)).add(pikitSLProduct);
                        } else {
                            List<PikitSLProduct> prdts = new ArrayList<>();
                            prdts.add(pikitSLProduct);
                            groups.put(masterCategoryRef, prdts);
                        }
                    } else {
                        pikitDiversList.add(pikitSLProduct);
                    }
                } else {
                    // Products without a usable category go to divers if they have an EAN, and to
                    // the audio/memo list otherwise.
                    if (!TextUtils.isEmpty(pikitSLProduct.getEan())) {
                        pikitDiversList.add(pikitSLProduct);
                    } else {
                        audioAndMemoList.add(pikitSLProduct);
                    }
                }
            }else{
                if (!TextUtils.isEmpty(pikitSLProduct.getEan())) {
                    pikitDiversList.add(pikitSLProduct);
                } else {
                    audioAndMemoList.add(pikitSLProduct);
                }
            }
        }
        if (catalogList != null) {
            for (CatalogItem catalog : catalogList) {
                if (groups.containsKey(catalog.getRef())) {
                    sortedListObject.add(new DEExpandableListObject(catalog.getShortDescription(), (ArrayList) groups.get(catalog.getRef())));
                }
            }
        }
        // The audio/memo section is inserted at index 0 even when empty, so this path always
        // returns at least one section.
        sortedListObject.add(0,new DEExpandableListObject(pContext.getResources().getString(R.string.pikit_header_department), audioAndMemoList) );
        // Divers is appended last and only when it has items.
        if(pikitDiversList.size() >0) {
            sortedListObject.add(new DEExpandableListObject(pContext.getString(R.string.pikit_header_divers_department), pikitDiversList));
        }
        return sortedListObject;
    }


    public static List<DEExpandableListObject> processPojoBasketItemSort(List<PojoBasketItem> pojoBasketItems,
                                                          HashMap groups, List<CatalogItem> catalogList, ArrayList pikitDiversList, Context pContext){
        List<DEExpandableListObject> sortedListObject = new ArrayList<>();
        String masterCategoryRef;

        for(PojoBasketItem pojoBasketItem:pojoBasketItems){
            // Items with no product view or no master ref go straight to divers.
            if(pojoBasketItem.getProductSimpleView() != null
                    && (!(TextUtils.isEmpty(pojoBasketItem.getProductSimpleView().getMasterCategoryRef())))) {
                // The group key is at most the three-character prefix, but the master info lookup
                // below uses the full ref.
                String masterCatRef = pojoBasketItem.getProductSimpleView().getMasterCategoryRef();
                masterCategoryRef = masterCatRef.length() > 3 ? masterCatRef.substring(0,3) : masterCatRef;
                // The lookup uses the full ref while grouping uses the prefix. An item whose full
                // ref has no titled MasterInfo goes to divers, even if its prefix group exists.
                MasterInfo masterInfo = MFCatalogSDK.getCatalogManager().getMasterInfos(masterCatRef);
                if(masterInfo != null && !(TextUtils.isEmpty(masterInfo.getTitle()))) {
                    if (groups.containsKey(masterCategoryRef)) {
                        ((List) groups.get(masterCategoryRef)).add(pojoBasketItem);
                    } else {
                        List<PojoBasketItem> prdts = new ArrayList<>();
                        prdts.add(pojoBasketItem);
                        groups.put(masterCategoryRef, prdts);
                    }
                } else {
                    pikitDiversList.add(pojoBasketItem);
                }
            } else {
               pikitDiversList.add(pojoBasketItem);
            }
        }
        for (CatalogItem catalog : catalogList) {
            if (groups.containsKey(catalog.getRef())) {
                sortedListObject.add(new DEExpandableListObject(catalog.getShortDescription(), (ArrayList) groups.get(catalog.getRef())));
            }
        }
        // As in the Pikit path, divers is the last section and is added only when non-empty.
        if(pikitDiversList.size() >0) {
            sortedListObject.add(new DEExpandableListObject(pContext.getString(R.string.pikit_header_divers_department), pikitDiversList));
        }
        return sortedListObject;
    }
}
