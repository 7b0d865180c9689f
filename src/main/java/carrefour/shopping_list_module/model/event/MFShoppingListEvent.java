/*
 * Event object tagged with a fixed Type and carrying an optional payload: an exception, string
 * arguments, shopping lists, a product item, positions, an action type and a connection-activity
 * flag. The type, and optionally the exception, are set by a constructor. Every other payload
 * field is filled afterwards through setters. Readers call isTypeOf or getType to decide which
 * payload fields apply.
 */
package carrefour.shopping_list_module.model.event;

import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.ArrayList;
import java.util.List;

public class MFShoppingListEvent {

    public enum Type {
        mfFetchFavShoppingListSuccessed,
        mfFetchFavShoppingListFailed,
        mfFetchShoppingListSuccessed,
        mfFetchShoppingListFailed,
        mfFetchFrequentSalesListSuccess,
        mfFetchFrequentSalesListError,
        mfModifyShoppingListSuccessed,
        mfModifyShoppingListFailed,
        mfProductAddedToSL,
        mfProductRemoveFromSLSuccessed,
        mfProductRemoveFromSLFailed,
        mfProductRemoveFromSLRequest,
        mfProductRemoveFromSLSuccessedRefreshTablet,
        mfNoConnection,
        mfGoToDepartments,
        addProductAction,
        removeProductAction
    }

    /**
     * Set only by the constructors and never changed afterwards, because there is no setter.
     */
    private Type mType;

    private String[] mArguments;

    /**
     * Starts as an empty list, so getListShoppingList returns non-null until setListShoppingList
     * replaces it, possibly with null.
     */
    private List<ShoppingListView> mListShoppingList = new ArrayList<>();
    private ShoppingListView mShoppingList;
    private ShoppingListView mFrequentSalesList;
    private MFShoppingListSDKException exception;
    private int mPositionDepartement;
    private PojoSLProductItem mPojoSLProductItem;
    private boolean mIsFromConnectionActivity = false;
    private int mPosition;
    /**
     * Package-private and separate from mType: a second Type value read through getAtionType.
     */
    Type mActionType;

    public MFShoppingListEvent(Type _type){
        mType = _type;
    }

    public MFShoppingListEvent(Type _type, MFShoppingListSDKException _exception){
        mType = _type;
        exception = _exception;
    }

    /**
     * Copies into a new array, so later writes to the caller's array do not change the event.
     * Calling it with no arguments gives a zero-length array.
     */
    public void setArguments(String... arguments){
        mArguments = new String[arguments.length];
        System.arraycopy(arguments, 0, mArguments, 0, arguments.length);
    }

    /**
     * Does nothing while mArguments is null, so setArguments must run first. For example, old
     * ["a","b"] plus ["c"] gives the new length 2+1=3 and the contents ["a","b","c"].
     */
    public void addArguments(String... arguments){
        if(mArguments != null){
            String[] oldArgument = mArguments;

            mArguments = new String[oldArgument.length + arguments.length];
            System.arraycopy(oldArgument, 0, mArguments, 0, oldArgument.length);
            // The source offset works out to 0 and the length to arguments.length, so the new
            // values fill the slots after the old ones.
            System.arraycopy(arguments, oldArgument.length - oldArgument.length, mArguments, oldArgument.length, arguments.length + oldArgument.length - oldArgument.length);
        }
    }

    public MFShoppingListSDKException getException() {
        return exception;
    }

    public Type getType() {
        return mType;
    }

    /**
     * Returns the internal array itself, or null if setArguments was never called.
     */
    public String[] getArguments() {
        return mArguments;
    }

    public List<ShoppingListView> getListShoppingList(){
        return mListShoppingList;
    }

    public ShoppingListView getShoppingList(){
        return  mShoppingList;
    }


    public void setListShoppingList(List<ShoppingListView> mListShoppingList) {
        this.mListShoppingList = mListShoppingList;
    }

    public void setShoppingList(ShoppingListView mShoppingList) {
        this.mShoppingList = mShoppingList;
    }


    public void setProductItem(PojoSLProductItem pojoSLProductItem){
        this.mPojoSLProductItem = pojoSLProductItem;
    }


    public PojoSLProductItem getProductItem(){
        return mPojoSLProductItem;
    }

    public ShoppingListView getFrequentSalesList() {
        return mFrequentSalesList;
    }

    public void setFrequentSalesList(ShoppingListView mFrequentSalesList) {
        this.mFrequentSalesList = mFrequentSalesList;
    }

    public void setIsFromConnectionActivity(boolean isFromConnectionActivity){
        mIsFromConnectionActivity = isFromConnectionActivity;
    }

    public boolean isFromConnectionActivity(){
        return mIsFromConnectionActivity;
    }

    public int getmPositionDepartement() {
        return mPositionDepartement;
    }

    public void setmPositionDepartement(int mPositionDepartement) {
        this.mPositionDepartement = mPositionDepartement;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public Type getAtionType() {
        return mActionType;
    }

    public void setActionType(Type mActionType) {
        this.mActionType = mActionType;
    }

    /**
     * Calls equals on the argument, so passing null throws NullPointerException.
     */
    public boolean isTypeOf(Type type){
        return type.equals(mType);
    }
}
