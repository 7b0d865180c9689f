/*
 * Stores one cached shopping list in a local SQLite database and maps its rows back to product
 * objects. Four tables hold the list header, its products, substitute products, and an association
 * linking product ids to substitute EANs. All instances share one static database handle, which
 * each entry point reopens when it is null or closed, and one static JSON mapper that is handed to
 * the content-value builders. A full sync goes through insertPikitShoppingListData, which may skip
 * unchanged data and otherwise wipes all four tables and reinserts products and substitutes. Later
 * calls patch single rows with details, quantities or audio. Readers rebuild objects from fixed
 * column positions, so they depend on SELECT * returning columns in CREATE TABLE order.
 */
package carrefour.com.pikit_android_module.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import carrefour.com.pikit_android_module.model.pojo.PikitProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetailsListData;
import carrefour.com.pikit_android_module.model.pojo.PikitShoppingListData;
import carrefour.com.pikit_android_module.model.pojo.PikitSubtituteProduct;
import carrefour.com.pikit_android_module.utils.LogUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class PikitShoppingListDaoImplementation extends SQLiteOpenHelper implements PikitShoppingListDAO {

    private static final String TAG = PikitShoppingListDaoImplementation.class.getSimpleName();
    /**
     * Shared by every instance and every method. It is opened in the constructor and reopened
     * lazily wherever a method finds it null or closed, so callers never open it themselves.
     */
    private static SQLiteDatabase sSQLiteDatabase = null;
    /**
     * One mapper serves all instances and is passed to createPikitProductContentValues whenever a
     * product row is built for insert or update.
     */
    private static ObjectMapper sMapper = new ObjectMapper();

    public PikitShoppingListDaoImplementation(Context context) {
        // Database file name and schema version 1. Raising the version triggers onUpgrade, which
        // discards all cached data.
        super(context, "pikit_shopping_list_db", null, 1);
        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // List header with one row per user id. Readers take only the first row, so the table is
        // treated as holding a single list.
        db.execSQL("CREATE TABLE pikit_shopping_list(pikit_user_id TEXT PRIMARY KEY," +
                "pikit_items_count TEXT," +
                "pikit_last_update_date TEXT " +
                ")");
        // Column order here fixes the cursor indices used by getProductListFromCursor: 0 id, 1
        // EAN, 2 name, 3 type, 6 sorting order, 7 quantity, 8 substitutes, 20 audio file and 21
        // user id. A new column must go at the end, or every index after it shifts.
        db.execSQL("CREATE TABLE pikit_product(pikit_product_id TEXT PRIMARY KEY," +
                "pikit_product_ean TEXT," +
                "pikit_product_name TEXT," +
                "pikit_product_type TEXT," +
                "pikit_product_audio_id TEXT," +
                "pikit_product_audio_text TEXT," +
                "pikit_product_sorting_order INTEGER," +
                "pikit_product_quantity INTEGER," +
                "pikit_product_substitutes TEXT," +
                "brand TEXT," +
                "category TEXT," +
                "packaging TEXT," +
                "listImagUrl TEXT," +
                "maxSelling INTEGER," +
                "isCarrefourBrand INTEGER," +
                "isNew INTEGER," +
                "isPromo INTEGER," +
                "pricePerUnit TEXT," +
                "price TEXT," +
                "reference TEXT," +
                "audio_file TEXT," +
                "pikit_product_user_id TEXT," +
                "FOREIGN KEY(pikit_product_user_id)" +
                " REFERENCES pikit_shopping_list(pikit_user_id) " +
                ")");
        // Keyed by EAN alone, so a substitute offered for two products shares one row and the
        // later replace overwrites it. Column positions match those read in
        // getSubstituteProductListFromCursor.
        db.execSQL("CREATE TABLE pikit_substitute_product(pikit_product_ean TEXT PRIMARY KEY," +
                "pikit_product_name TEXT," +
                "pikit_product_type TEXT," +
                "pikit_product_audio_id TEXT," +
                "pikit_product_audio_text TEXT," +
                "pikit_product_sorting_order INTEGER," +
                "pikit_product_quantity INTEGER," +
                "brand TEXT," +
                "category TEXT," +
                "packaging TEXT," +
                "listImagUrl TEXT," +
                "maxSelling INTEGER," +
                "isCarrefourBrand INTEGER," +
                "isNew INTEGER," +
                "isPromo INTEGER," +
                "is_selected INTEGER," +
                "pricePerUnit TEXT," +
                "price TEXT," +
                "reference TEXT " +
                ")");
        // The composite key lets one product list many substitute EANs and one EAN appear under
        // many products, with no duplicate pairs. getSubstituteProductEanListFromCursor reads the
        // EAN from column 1.
        db.execSQL("CREATE TABLE pikit_products_substitues(pikit_product_id TEXT," +
                "pikit_product_ean TEXT, PRIMARY KEY (pikit_product_id,pikit_product_ean) " +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade keeps no data: all four tables are dropped and rebuilt empty, and the next
        // full sync refills them.
        db.execSQL("DROP TABLE IF EXISTS pikit_shopping_list");
        db.execSQL("DROP TABLE IF EXISTS pikit_product");
        db.execSQL("DROP TABLE IF EXISTS pikit_substitute_product");
        db.execSQL("DROP TABLE IF EXISTS pikit_products_substitues");
        onCreate(db);

    }

    // get pikit shopping list data with its product list
    @Override
    public PikitShoppingListData getPikitShoppingListData() {
        PikitShoppingListData pikitShoppingListData = new PikitShoppingListData();
        String selectQuery = "SELECT * FROM pikit_shopping_list";
        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }
        Cursor cursor = sSQLiteDatabase.rawQuery(selectQuery, null);
        // Only the first row is read. With no row the method logs and returns null, which
        // updatePikitShoppingListDataLastModifiedDate and insertPikitShoppingListData treat as no
        // cached list.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Indices 0 to 2 follow the pikit_shopping_list column order: user id, item count,
            // last update date.
            pikitShoppingListData.setUserId(cursor.getString(0));
            pikitShoppingListData.setNbItems(cursor.getString(1));
            pikitShoppingListData.setLastModified(cursor.getString(2));
            // Products are loaded in the same call, sorted by their stored sorting order.
            pikitShoppingListData.setPikitProductList(getPikitShoppingListProducts(pikitShoppingListData.getUserId()));
            cursor.close();
        } else {
            LogUtils.log(LogUtils.Type.e, TAG, "There have been " + cursor.getCount() + " results. Should be one, except if data cached, in that case, there is 0 result  : "
                    + selectQuery);
            pikitShoppingListData = null;
        }
        return pikitShoppingListData;
    }

    /**
     * Reads the same header as getPikitShoppingListData, but fills the product list with either
     * the memo and audio entries or the EAN-bearing products only. The Boolean is unboxed, so a
     * null argument throws NullPointerException.
     */
    @Override
    public PikitShoppingListData getPikitShoppingListDataForTypes(Boolean isAudioAndMemoTypes) {
        PikitShoppingListData pikitShoppingListData = new PikitShoppingListData();
        String selectQuery = "SELECT * FROM pikit_shopping_list";
        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }
        Cursor cursor = sSQLiteDatabase.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            pikitShoppingListData.setUserId(cursor.getString(0));
            pikitShoppingListData.setNbItems(cursor.getString(1));
            pikitShoppingListData.setLastModified(cursor.getString(2));
            if (isAudioAndMemoTypes)
                pikitShoppingListData.setPikitProductList(getPikitSLMemosAndAudio(pikitShoppingListData.getUserId()));
            else
                pikitShoppingListData.setPikitProductList(getPikitSLProductListWithoutMemosAndAudio(pikitShoppingListData.getUserId()));
            cursor.close();
        } else {
            LogUtils.log(LogUtils.Type.e, TAG, "There have been " + cursor.getCount() + " results. Should be one, except if data cached, in that case, there is 0 result  : "
                    + selectQuery);
            pikitShoppingListData = null;
        }
        return pikitShoppingListData;
    }

    // update the last modified date in local data base
    @Override
    public void updatePikitShoppingListDataLastModifiedDate() {
        // Loading through getPikitShoppingListData reuses its single-row rule; with no stored list
        // nothing is written.
        PikitShoppingListData pikitShoppingListData = getPikitShoppingListData();
        if (pikitShoppingListData != null) {
            // Stores the current time in Date.toString form. insertPikitShoppingListData compares
            // this field by plain string equality, so after this local change its skip check
            // passes only if the incoming list carries identical text.
            pikitShoppingListData.setLastModified(Calendar.getInstance().getTime().toString());
            if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
                sSQLiteDatabase = getWritableDatabase();
            }
            // The whole header row is rewritten from the loaded object, matched by its user id.
            sSQLiteDatabase.update("pikit_shopping_list", PikitShoppingListDaoConstants.createPikitShoppingListDataContentValues(pikitShoppingListData),
                    "pikit_user_id = ?", new String[]{pikitShoppingListData.getUserId()});
        }
    }

    // get all data base pikit shopping list items
    @Override
    public List<PikitProduct> getPikitShoppingListProducts(String userId) {
        // Returns every stored product, ordered by the sorting order written at insert time, which
        // is the product's index in the synced list.
        String selectQuery = "SELECT * FROM pikit_product";
        selectQuery = selectQuery + " ORDER BY pikit_product_sorting_order ASC";
        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }
        Cursor cursor = sSQLiteDatabase.rawQuery(selectQuery, null);
        // getProductListFromCursor returns an empty list, never null, when no row matches.
        List<PikitProduct> pikitProduct = getProductListFromCursor(cursor);
        cursor.close();
        return pikitProduct;
    }

    /**
     * Builds a parameterized IN filter with one placeholder per requested type. The types array is
     * passed as the bind arguments, so its length matches the placeholder count. A null or empty
     * array adds no WHERE clause, and all products are returned.
     */
    @Override
    public List<PikitProduct> getPikitShoppingListProductsForTypes(String userId, String[] productTypes) {
        String selectQuery = "SELECT * FROM pikit_product";

        if (productTypes != null && productTypes.length > 0) {
            final String inSql = makePlaceholders(productTypes.length);
            selectQuery = selectQuery + " WHERE pikit_product_type IN (" + inSql + ")";

            for (String type : productTypes) {
                // If type "3" or "5" is among those requested, the whole result is further limited
                // to rows without an EAN. Example: types {"1","3"} give WHERE pikit_product_type
                // IN (?,?) AND pikit_product_ean IS NULL, which also drops type "1" rows that have
                // an EAN.
                if ("3".equals(type) || "5".equals(type)) {
                    selectQuery = selectQuery + " AND pikit_product_ean IS NULL";
                    // One match is enough, and break keeps the clause from being appended twice.
                    break;
                }
            }
        }
        selectQuery = selectQuery + " ORDER BY pikit_product_sorting_order ASC";

        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }
        Cursor cursor = sSQLiteDatabase.rawQuery(selectQuery, productTypes);
        List<PikitProduct> pikitProduct = getProductListFromCursor(cursor);
        cursor.close();
        return pikitProduct;
    }

    @Override
    public List<PikitProduct> getPikitSLMemosAndAudio(String userId) {
        // These are the same two type codes checked in getPikitShoppingListProductsForTypes, bound
        // in this order to the placeholders built below.
        String[] productTypes = new String[]{"5", "3"};

        String selectQuery = "SELECT * FROM pikit_product";
        selectQuery = selectQuery + " WHERE pikit_product_type IN (" + makePlaceholders(productTypes.length) + ")";
        selectQuery = selectQuery + " AND pikit_product_ean IS NULL OR pikit_product_ean = '' ";
        selectQuery = selectQuery + " ORDER BY pikit_product_sorting_order ASC";

        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }
        Cursor cursor = sSQLiteDatabase.rawQuery(selectQuery, productTypes);
        List<PikitProduct> pikitProduct = getProductListFromCursor(cursor);
        cursor.close();
        return pikitProduct;
    }

    @Override
    public List<PikitProduct> getPikitSLProductListWithoutMemosAndAudio(String userId) {
        String selectQuery = "SELECT * FROM pikit_product";
        // Keeps only rows whose EAN is neither NULL nor empty; no type filter is applied.
        selectQuery = selectQuery + " WHERE pikit_product_ean IS NOT NULL AND pikit_product_ean != '' ";
        selectQuery = selectQuery + " ORDER BY pikit_product_sorting_order ASC";
        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }

        Cursor cursor = sSQLiteDatabase.rawQuery(selectQuery, null);
        List<PikitProduct> pikitProduct = getProductListFromCursor(cursor);
        cursor.close();
        return pikitProduct;
    }

    // get data base pikit product by productId
    @Override
    public PikitProduct getProduct(String productId) {
        PikitProduct product = null;
        String selectQuery = "SELECT * FROM pikit_product WHERE pikit_product_id = ?";
        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }
        // String.valueOf turns a null id into the text "null", so the bound argument is never null
        // and a null id normally matches nothing.
        Cursor cursor = sSQLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(productId)});
        List<PikitProduct> pikitProductList = getProductListFromCursor(cursor);
        cursor.close();
        // Product id is the primary key, so at most one row comes back; an empty result returns
        // null.
        return (pikitProductList != null && pikitProductList.size() > 0) ? pikitProductList.get(0) : product;
    }

    // get data base pikit substitute product list by productId
    @Override
    public List<PikitSubtituteProduct> getPikitSubstituteProductList(String productId) throws IOException, JSONException {
        // Lookup in two steps: first the EANs linked to the product in the association table, then
        // those substitute rows in one IN query ordered by their stored sorting order.
        List<PikitSubtituteProduct> pikitSubtituteProductList = null;
        String selectQuery = "SELECT * FROM pikit_products_substitues WHERE pikit_product_id = ?";

        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }

        Cursor cursor = sSQLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(productId)});
        List<String> pikitSubstituteProductEanList = getSubstituteProductEanListFromCursor(cursor);
        cursor.close();
        if (pikitSubstituteProductEanList != null) {
            // One placeholder per EAN, and the list is converted to an array in the same order to
            // bind them. Example: two linked EANs give IN ( ?,? ).
            String subsSelectQuery = "SELECT * FROM pikit_substitute_product WHERE pikit_product_ean IN ( " + makePlaceholders(pikitSubstituteProductEanList.size()) + " )";
            subsSelectQuery = subsSelectQuery + " ORDER BY pikit_product_sorting_order ASC";

            Cursor SubsCursor = sSQLiteDatabase.rawQuery(subsSelectQuery, pikitSubstituteProductEanList.toArray(new String[pikitSubstituteProductEanList.size()]));
            pikitSubtituteProductList = getSubstituteProductListFromCursor(SubsCursor);
            SubsCursor.close();
        }

        return pikitSubtituteProductList;
    }

    // insert pikit shopping list data
    @Override
    public Boolean insertPikitShoppingListData(PikitShoppingListData pikitShoppingListData) throws IOException, JSONException {

        // Skip test. When the stored header has the same last-modified text and item count as the
        // incoming data, a non-zero count and at least one stored product, the cache is taken as
        // current. False is then returned without touching the tables.
        PikitShoppingListData localPikitShoppingListData = getPikitShoppingListData();
        if (localPikitShoppingListData != null && pikitShoppingListData != null
                && !TextUtils.isEmpty(localPikitShoppingListData.getLastModified())
                && localPikitShoppingListData.getLastModified().equals(pikitShoppingListData.getLastModified())
                && !TextUtils.isEmpty(localPikitShoppingListData.getNbItems())
                && !TextUtils.isEmpty(localPikitShoppingListData.getNbItems())
                && localPikitShoppingListData.getNbItems().equals(pikitShoppingListData.getNbItems())) {
            List<PikitProduct> pikitProductList = getPikitShoppingListProducts(localPikitShoppingListData.getUserId());
            if (!localPikitShoppingListData.getNbItems().equals("0") && pikitProductList != null && pikitProductList.size() > 0) {
                return false;
            }
        }
        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }

        // Before deleting, Keep the quantity of all products available
        HashMap<String, Integer> productIdQtyHashMap = getPikitProductsQuantityMap(getPikitShoppingListProducts(pikitShoppingListData.getUserId()));

        // delete old table data
        deletePikitShoppingListData();
        //insert pikit shopping list data
        ContentValues values = PikitShoppingListDaoConstants.createPikitShoppingListDataContentValues(pikitShoppingListData);
        // The header row is written first; with the tables just emptied, replace acts as a plain
        // insert. A null values object stores no header, but products are still inserted.
        if (values != null) {
            sSQLiteDatabase.replace("pikit_shopping_list", null, values);
        }
        // insert all pikit shopping list products
        if (pikitShoppingListData.getPikitProductList() != null && pikitShoppingListData.getPikitProductList().size() > 0) {
            // Each product's list index becomes its sorting order, so readers that order by
            // sorting order return products in the incoming order.
            int count = pikitShoppingListData.getPikitProductList().size();
            for (int i = 0; i < count; i++) {
                final PikitProduct pikitProduct = pikitShoppingListData.getPikitProductList().get(i);
                // Use quantity of product if exists.
                final Integer qty = productIdQtyHashMap.get(pikitProduct.getId());
                // Quantity is looked up by product id in the map taken before the wipe. A product
                // new to the list gets null here, which insertPikitProductWithSubstitutes turns
                // into 1.
                insertPikitProductWithSubstitutes(pikitProduct, i, qty);
            }
        }
        // True means the tables were rewritten, even when the incoming list had no products.
        return true;
    }

    /**
     * Maps product id to the locally stored quantity. A duplicate id keeps the quantity of the
     * later product in the list, and a null list gives an empty map.
     */
    private HashMap<String, Integer> getPikitProductsQuantityMap(List<PikitProduct> pikitProductList) {
        final HashMap<String, Integer> pikitProductQtyMap = new HashMap<>();
        if (pikitProductList != null) {
            for (PikitProduct pikitProduct : pikitProductList) {
                pikitProductQtyMap.put(pikitProduct.getId(), pikitProduct.getQuantity());
            }
        }
        return pikitProductQtyMap;
    }

    /**
     * Writes one product row and its substitutes. It uses the shared handle directly, so the
     * handle must already be open, as it is when called from insertPikitShoppingListData. Quantity
     * falls back to 1 when none was kept, and the passed object is changed in place.
     */
    public void insertPikitProductWithSubstitutes(PikitProduct pikitProduct, int sortOrder, Integer qty) throws IOException, JSONException {
        if (qty != null) {
            pikitProduct.setQuantity(qty);
        } else {
            pikitProduct.setQuantity(1);
        }

        ContentValues values = PikitShoppingListDaoConstants.createPikitProductContentValues(pikitProduct, sortOrder, sMapper);

        if (values != null) {
            // replace overwrites an existing row with the same product id, so a duplicate id in
            // the incoming list keeps only the last one.
            sSQLiteDatabase.replace("pikit_product", null, values);
        }

        // Substitutes are parsed from the product's own substitute field; a null result skips both
        // substitute tables.
        List<PikitSubtituteProduct> pikitSubtituteProductList = pikitProduct.extractSubstituteProductListFromJsonObject(pikitProduct.getPikitSubtituteProductList());

        if (pikitSubtituteProductList != null) {

            // Sort order restarts at 0 for each product and follows the parsed list, so the third
            // substitute gets 2.
            int sorteOrder = 0;
            for (PikitSubtituteProduct pikitSubtituteProduct : pikitSubtituteProductList) {

                //insert substitute product in the substitute table
                ContentValues subsValues = PikitShoppingListDaoConstants.createPikitSubstituteShortProductContentValues(pikitSubtituteProduct, sorteOrder);
                if (subsValues != null) {
                    // replace is keyed by EAN. A substitute shared by several products ends up
                    // with the values and sort order from the last product processed.
                    sSQLiteDatabase.replace("pikit_substitute_product", null, subsValues);

                    //insert substitute product reference in the product substitute association table :  Table association
                    ContentValues productSubstituteContentValues = PikitShoppingListDaoConstants.createPikitProductSubstituteContentValues(pikitProduct.getId(), pikitSubtituteProduct.getEan());
                    if (values != null) {
                        // Links the pair of product id and EAN; replacing an existing pair leaves
                        // a single row.
                        sSQLiteDatabase.replace("pikit_products_substitues", null, productSubstituteContentValues);
                    }
                }
                // Incremented even when no row was written, so positions match the parsed list
                // rather than the stored rows.
                sorteOrder++;
            }
        }
    }

    // update local product or substitute product details
    @Override
    public void insertPikitProductDetailsListData(PikitProductDetailsListData pikitProductDetailsListData, boolean isSubstituteProducts) throws IOException, JSONException {
        // Applies fetched details to stored rows by EAN, building image URLs from the response
        // base URL. It uses the shared handle without reopening it.
        String baseUrl;

        if (!TextUtils.isEmpty(pikitProductDetailsListData.getBaseURL()) && !pikitProductDetailsListData.getBaseURL().contains("http://")) {
            baseUrl = "http://" + pikitProductDetailsListData.getBaseURL();
        } else {
            baseUrl = pikitProductDetailsListData.getBaseURL();
        }

        // The details list is parsed from the raw JSON object held on the response. Each entry
        // only updates rows with the same EAN and inserts nothing.
        List<PikitProductDetails> pikitProductDetailsList = pikitProductDetailsListData.extractProductDetailsListFromJsonObject(pikitProductDetailsListData.productDetailsListObject);
        for (PikitProductDetails pikitProductDetails : pikitProductDetailsList) {
            // update  pikit product details data
            ContentValues values = PikitShoppingListDaoConstants.createPikitProductDetailsContentValues(pikitProductDetails, baseUrl);
            // In product mode, a details entry goes to the substitute table when its EAN is stored
            // there and to the product table otherwise, so an EAN present in both updates only the
            // substitute.
            if (values != null && !isSubstituteProducts) {
                PikitSubtituteProduct pikitSubtituteProduct = getPikitSubstituteProductByEAN(pikitProductDetails.getEan());
                if (pikitSubtituteProduct != null) {
                    sSQLiteDatabase.update("pikit_substitute_product", values, "pikit_product_ean = ?", new String[]{pikitProductDetails.ean});
                } else {
                    sSQLiteDatabase.update("pikit_product", values, "pikit_product_ean = ?", new String[]{pikitProductDetails.ean});
                }
            } else {
                // Substitute mode always targets the substitute table.
                sSQLiteDatabase.update("pikit_substitute_product", values, "pikit_product_ean = ?", new String[]{pikitProductDetails.ean});
            }
        }
    }

    // delete local data base pikit shopping list
    @Override
    public synchronized void deletePikitShoppingListData() {
        // Synchronized on this instance only; other instances share the static handle but not this
        // lock. Wipes all four tables while keeping the schema, and insertPikitShoppingListData
        // calls it between saving quantities and rewriting.
        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }
        // delete all old table data
        sSQLiteDatabase.delete("pikit_shopping_list", null, null);
        sSQLiteDatabase.delete("pikit_product", null, null);
        sSQLiteDatabase.delete("pikit_substitute_product", null, null);
        sSQLiteDatabase.delete("pikit_products_substitues", null, null);
    }

    // delete local data base pikit product
    @Override
    public void deleteProductByEAN(String productEAN) {
        // A null or empty EAN is ignored, so rows without an EAN cannot be removed here. Every
        // product row with this EAN is deleted, while only pikit_product is touched.
        if (!TextUtils.isEmpty(productEAN)) {
            if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
                sSQLiteDatabase = getWritableDatabase();
            }
            sSQLiteDatabase.delete("pikit_product", "pikit_product_ean = ?", new String[]{productEAN});
        }
    }

    @Override
    public void deleteProductById(String productId) {
        // Deletes by primary key, so at most one row, and ignores a null or empty id. Substitute
        // and association rows are left in place.
        if (!TextUtils.isEmpty(productId)) {
            if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
                sSQLiteDatabase = getWritableDatabase();
            }
            sSQLiteDatabase.delete("pikit_product", "pikit_product_id = ?", new String[]{productId});
        }
    }

    // get data base pikit product by productEAN
    @Override
    public PikitProduct getProductByEAN(String productEAN) {
        PikitProduct product = null;
        String selectQuery = "SELECT * FROM pikit_product WHERE pikit_product_ean = ?";
        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }
        Cursor cursor = sSQLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(productEAN)});
        List<PikitProduct> pikitProductList = getProductListFromCursor(cursor);
        cursor.close();
        // EAN is not a key in pikit_product, so several rows may match. Only the first in cursor
        // order is returned, or null when none match.
        return (pikitProductList != null && pikitProductList.size() > 0) ? pikitProductList.get(0) : product;
    }

    // get data base pikit substitute product by productEAN
    @Override
    public PikitSubtituteProduct getPikitSubstituteProductByEAN(String productEAN) {
        PikitSubtituteProduct product = null;
        String selectQuery = "SELECT * FROM pikit_substitute_product WHERE pikit_product_ean = ?";

        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }

        Cursor cursor = sSQLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(productEAN)});
        List<PikitSubtituteProduct> pikitSubtituteProducts = getSubstituteProductListFromCursor(cursor);
        cursor.close();
        // EAN is this table's primary key, so at most one row matches.
        // insertPikitProductDetailsListData uses a null result to send details to the product
        // table instead.
        return (pikitSubtituteProducts != null && pikitSubtituteProducts.size() > 0) ? pikitSubtituteProducts.get(0) : product;
    }

    // update single data base PikitProduct data
    @Override
    public void updateProduct(PikitProduct curPikitProduct) {
        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }
        // Rewrites the row from the object while keeping its stored sorting order. The object's id
        // selects the row, and nothing is added if it is absent.
        sSQLiteDatabase.update("pikit_product", PikitShoppingListDaoConstants.createPikitProductContentValues(curPikitProduct,
                curPikitProduct.getSortingOrder(), sMapper), "pikit_product_id = ?", new String[]{curPikitProduct.getId()});
    }

    // update Pikit Product in the data base with all product details
    @Override
    public void updateProduct(String productId, PikitProductDetails pikitProductDetails) {
        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }

        // Unlike the batch details path, no base URL is supplied here, and only the row with the
        // given id is updated.
        ContentValues values = PikitShoppingListDaoConstants.createPikitProductDetailsContentValues(pikitProductDetails, "");
        sSQLiteDatabase.update("pikit_product", values, "pikit_product_id = ?", new String[]{productId});
    }

    // add the audio file to a stored pikit product
    @Override
    public void addAudio64BitFileToPikitProduct(String productId, String audio64Bit) {
        // getProduct also reopens the shared handle, which this method then uses directly; a
        // missing product makes the call a no-op.
        PikitProduct pikitProduct = getProduct(productId);
        if (pikitProduct != null) {
            sSQLiteDatabase.update("pikit_product", PikitShoppingListDaoConstants.addAudio64BitFileToPikitProductContentValues(pikitProduct, audio64Bit), "pikit_product_id = ?", new String[]{productId});
        }
    }

    // update the data base pikit substitute product list
    @Override
    public void updateSubstituteProductList(List<PikitSubtituteProduct> pikitSubtituteProductList) {
        // Opens the handle once, then updates each substitute by EAN. A null list throws in the
        // loop, and an empty one does nothing.
        if (sSQLiteDatabase == null || !sSQLiteDatabase.isOpen()) {
            sSQLiteDatabase = getWritableDatabase();
        }

        // update all ittems in the data base table
        for (PikitSubtituteProduct pikitSubtituteProduct : pikitSubtituteProductList) {
            updateSubstituteProduct(pikitSubtituteProduct);
        }

    }

    // update a single substitute product
    public void updateSubstituteProduct(PikitSubtituteProduct pikitSubtituteProduct) {
        // update a single substitute product item
        sSQLiteDatabase.update("pikit_substitute_product",
                PikitShoppingListDaoConstants.createPikitSubstituteShortProductContentValues(pikitSubtituteProduct, -1),
                "pikit_product_ean = ?",
                new String[]{pikitSubtituteProduct.getEan()});
    }

    // Extract Product list from DataBase Table cursor
    private List<PikitProduct> getProductListFromCursor(Cursor cursor) {
        // Always returns a list, empty when the cursor is null or has no rows. The cursor is left
        // open for the caller to close.
        List<PikitProduct> productList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {

            do {
                // Constructor arguments come from columns 1 EAN, 0 id, 2 name, 4 audio id, 5 audio
                // text, 3 type, 8 substitutes and 21 user id, then quantity 7 and sorting order 6,
                // in the order the constructor takes them.
                PikitProduct product = new PikitProduct(cursor.getString(1), cursor.getString(0), cursor.getString(2),
                        cursor.getString(4), cursor.getString(5), cursor.getString(3), cursor.getString(8), cursor.getString(21), cursor.getInt(7), cursor.getInt(6));
                // Optional text fields are set only when non-empty, so NULL or empty columns leave
                // the object's own defaults.
                String brand = cursor.getString(9);
                if (!TextUtils.isEmpty(brand)) {
                    product.setBrand(brand);
                }

                String category = cursor.getString(10);
                if (!TextUtils.isEmpty(category)) {
                    product.setCategoryName(category);
                }

                String packaging = cursor.getString(11);
                if (!TextUtils.isEmpty(packaging)) {
                    product.setPackaging(packaging);
                }

                String imageUrl = cursor.getString(12);
                if (!TextUtils.isEmpty(imageUrl)) {
                    product.setListPictureURL(imageUrl);
                }

                product.setMaxSellingQty(cursor.getInt(13));

                // Flags are stored as integers; only 1 reads as true, and any other value reads as
                // false.
                product.setIsCarrefourBrand(cursor.getInt(14) == 1);

                product.setIsNew(cursor.getInt(15) == 1);

                product.setIsPromo(cursor.getInt(16) == 1);

                String pricePerUnit = cursor.getString(17);
                if (!TextUtils.isEmpty(pricePerUnit)) {
                    product.setPricePerUnit(pricePerUnit);
                }

                String price = cursor.getString(18);
                if (!TextUtils.isEmpty(price)) {
                    product.setPrice(price);
                }

                String reference = cursor.getString(19);
                if (!TextUtils.isEmpty(reference)) {
                    product.setReference(reference);
                }

                String audio64BitFile = cursor.getString(20);
                if (!TextUtils.isEmpty(audio64BitFile)) {
                    product.setAudio64BitFile(audio64BitFile);
                }

                productList.add(product);
            }
            // do while to iterate all local data base product cursor
            while (cursor.moveToNext());
        }

        return productList;
    }

    // Extract Substitute Product list from DataBase Table cursor
    private List<PikitSubtituteProduct> getSubstituteProductListFromCursor(Cursor cursor) {
        // Same pattern for pikit_substitute_product, with indices 0 to 18 in that table's column
        // order. It returns an empty list when nothing matches and leaves the cursor open.
        List<PikitSubtituteProduct> pikitSubtituteProductList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {

            do {
                PikitSubtituteProduct pikitSubtituteProduct = new PikitSubtituteProduct();
                String ean = cursor.getString(0);
                if (!TextUtils.isEmpty(ean)) {
                    pikitSubtituteProduct.setEan(ean);
                }

                String label = cursor.getString(1);
                if (!TextUtils.isEmpty(label)) {
                    pikitSubtituteProduct.setProductName(label);
                }

                String type = cursor.getString(2);
                if (!TextUtils.isEmpty(type)) {
                    pikitSubtituteProduct.setType(type);
                }

                String audioId = cursor.getString(3);
                if (!TextUtils.isEmpty(audioId)) {
                    pikitSubtituteProduct.setAudioId(audioId);
                }

                String audioText = cursor.getString(4);
                if (!TextUtils.isEmpty(audioText)) {
                    pikitSubtituteProduct.setAudioText(audioText);
                }

                pikitSubtituteProduct.setSortingOrder(cursor.getInt(5));

                pikitSubtituteProduct.setQuantity(cursor.getInt(6));

                String brand = cursor.getString(7);
                if (!TextUtils.isEmpty(brand)) {
                    pikitSubtituteProduct.setBrand(brand);
                }

                String category = cursor.getString(8);
                if (!TextUtils.isEmpty(category)) {
                    pikitSubtituteProduct.setCategoryName(category);
                }

                String packaging = cursor.getString(9);
                if (!TextUtils.isEmpty(packaging)) {
                    pikitSubtituteProduct.setPackaging(packaging);
                }

                String imageUrl = cursor.getString(10);
                if (!TextUtils.isEmpty(imageUrl)) {
                    pikitSubtituteProduct.setListPictureURL(imageUrl);
                }

                pikitSubtituteProduct.setMaxSellingQty(cursor.getInt(11));

                pikitSubtituteProduct.setIsCarrefourBrand(cursor.getInt(12) == 1);

                pikitSubtituteProduct.setIsNew(cursor.getInt(13) == 1);

                pikitSubtituteProduct.setIsPromo(cursor.getInt(14) == 1);

                // is_selected is an INTEGER column read as text, so a stored 1 reaches setSelected
                // as "1".
                String selected = cursor.getString(15);
                if (!TextUtils.isEmpty(selected)) {
                    pikitSubtituteProduct.setSelected(selected);
                }
                String pricePerUnit = cursor.getString(16);
                if (!TextUtils.isEmpty(pricePerUnit)) {
                    pikitSubtituteProduct.setPricePerUnit(pricePerUnit);
                }

                String price = cursor.getString(17);
                if (!TextUtils.isEmpty(price)) {
                    pikitSubtituteProduct.setPrice(price);
                }

                String reference = cursor.getString(18);
                if (!TextUtils.isEmpty(reference)) {
                    pikitSubtituteProduct.setReference(reference);
                }

                pikitSubtituteProductList.add(pikitSubtituteProduct);
            }
            // do while to iterate all local data base product cursor
            while (cursor.moveToNext());
        }

        return pikitSubtituteProductList;
    }

    // Extract Substitute Product EAN list from DataBase Table cursor
    private List<String> getSubstituteProductEanListFromCursor(Cursor cursor) {
        // Reads only column 1 of the association table, the EAN. Empty EANs are dropped, so the
        // result can be shorter than the row count.
        List<String> eanList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String ean = cursor.getString(1);
                if (!TextUtils.isEmpty(ean)) {
                    eanList.add(ean);
                }
            }
            // do while to iterate all local data base product cursor
            while (cursor.moveToNext());
        }

        return eanList;
    }

    /**
     * Builds a comma-separated run of len placeholders for an IN clause. For example, 3 gives
     * ?,?,? in a buffer sized 3*2-1 = 5, and len below 1 gives an empty string.
     */
    private String makePlaceholders(final int len) {
        if (len < 1) {
            return "";
        } else {
            final StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }
}
