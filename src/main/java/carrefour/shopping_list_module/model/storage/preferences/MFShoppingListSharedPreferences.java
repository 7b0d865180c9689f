/*
 * Keeps the module's cached shopping data as JSON strings under fixed keys of one private
 * preferences file, using a single shared field-based mapper. init must run first, because every
 * method reaches the file through sContext and sPrefsName. A stored value that is missing, empty
 * or unreadable comes back as null from read and as an empty default from the public getters. Each
 * write replaces the whole value of its key.
 */
package carrefour.shopping_list_module.model.storage.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import carrefour.shopping_list_module.model.pojo.ProductSimpleView;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import carrefour.shopping_list_module.utils.LogUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the shopping-list module: the favourites list, the customer's lists and the
 * selected products, each kept as JSON in one SharedPreferences file. The file name is the one
 * given to the first init. Writes are committed before the call returns.
 */
public class MFShoppingListSharedPreferences {

    private static final String TAG = MFShoppingListSharedPreferences.class.getSimpleName();
    private static final String KEY_FAV_LIST = "sl_fav_list";
    private static final String KEY_SHOPPING_LISTS = "sl_shopping_lists";
    private static final String KEY_PRODUCTS_SELECTED = "sl_products_selected";
    private static final String KEY_FAV_LIST_CLEANED = "sl_fav_list_cleaned";

    /**
     * Binds fields only (annotations off), so an entry with no quantity is stored as it is.
     */
    private static final ObjectMapper sMapper = new ObjectMapper()
            .configure(MapperFeature.USE_ANNOTATIONS, false)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
    private static Context sContext;
    private static String sPrefsName;

    /**
     * The context is refreshed on every call that passes one. The file name sticks to the first
     * non-null value, so a later init with another name keeps using the first file.
     */
    public static synchronized void init(Context context, String prefsName) {
        if (context != null) {
            // The application context is kept instead of the given one, so the static field does
            // not hold a screen in memory.
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (sPrefsName == null) {
            sPrefsName = prefsName;
        }
    }

    private static SharedPreferences getPreferences() {
        return sContext.getSharedPreferences(sPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * Removes what this module stored; other keys of the file stay.
     */
    public static void clear() {
        // A single commit covers all four removals, so they take effect together.
        getPreferences().edit().remove(KEY_FAV_LIST).remove(KEY_SHOPPING_LISTS).remove(KEY_PRODUCTS_SELECTED).remove(KEY_FAV_LIST_CLEANED).commit();
    }

    /**
     * Never null: with nothing cached, an empty favourites list comes back, under the name the
     * fetched one gets.
     */
    public static ShoppingListView getShoppingFavList() {
        ShoppingListView favList = read(KEY_FAV_LIST, new TypeReference<ShoppingListView>() {
        });
        if (favList == null) {
            favList = new ShoppingListView();
            favList.setFavList(true);
            favList.setListName("Mes favoris");
        }
        // A stored JSON whose items are null is repaired here, so callers can add to the list
        // directly.
        if (favList.getItems() == null) {
            favList.setItems(new ArrayList<carrefour.shopping_list_module.model.pojo.Items>());
        }
        return favList;
    }

    /**
     * The cleaned flag is only ever raised here. Passing false leaves an earlier true in place;
     * only setFavListCleaned(false) or clear() lowers it.
     */
    public static void saveFavShoppingListOnBackground(ShoppingListView favList, boolean cleaned) {
        write(KEY_FAV_LIST, favList);
        if (cleaned) {
            setFavListCleaned(true);
        }
    }

    public static List<ShoppingListView> getShoppingLists() {
        List<ShoppingListView> lists = read(KEY_SHOPPING_LISTS, new TypeReference<List<ShoppingListView>>() {
        });
        // Returns an empty list instead of null when nothing is stored or the JSON cannot be read.
        return lists != null ? lists : new ArrayList<ShoppingListView>();
    }

    public static void saveShoppingListOnBackground(List<ShoppingListView> lists) {
        write(KEY_SHOPPING_LISTS, lists);
    }

    public static List<ProductSimpleView> getListProduct() {
        List<ProductSimpleView> products = read(KEY_PRODUCTS_SELECTED, new TypeReference<List<ProductSimpleView>>() {
        });
        return products != null ? products : new ArrayList<ProductSimpleView>();
    }

    public static void saveListProductSelectedOnBackground(List<ProductSimpleView> products) {
        write(KEY_PRODUCTS_SELECTED, products);
    }

    public static boolean isFavListCleaned() {
        // Defaults to false when the flag was never written or after clear().
        return getPreferences().getBoolean(KEY_FAV_LIST_CLEANED, false);
    }

    public static void setFavListCleaned(boolean cleaned) {
        getPreferences().edit().putBoolean(KEY_FAV_LIST_CLEANED, cleaned).commit();
    }

    private static <T> T read(String key, TypeReference<T> type) {
        String json = getPreferences().getString(key, null);
        // A missing value and an empty string are treated alike: both return null without parsing.
        if (!TextUtils.isEmpty(json)) {
            try {
                return sMapper.readValue(json, type);
            } catch (IOException e) {
                // A parse failure is logged and falls through to null. The unreadable value stays
                // stored until the next write of that key.
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        }
        return null;
    }

    /**
     * Synchronized on the class, so two writes never run their edit and commit at the same time;
     * reads take no lock.
     */
    private static synchronized void write(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Writing null removes the key, so the next read returns the getter's empty default.
        if (value == null) {
            editor.remove(key);
        } else {
            try {
                editor.putString(key, sMapper.writeValueAsString(value));
            } catch (IOException e) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                // When serialization fails, nothing is committed and the value stored earlier
                // stays.
                return;
            }
        }
        editor.commit();
    }
}
