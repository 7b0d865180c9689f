/*
 * Backs the ProductsResult model with a database row. Each realmGet$/realmSet$ accessor reads or
 * writes one column of the class_ProductsResult table through the proxy state, and three link
 * lists point at Products, Facet and Sort rows. Static helpers build and check the table schema,
 * then move objects into a Realm from JSON objects or streams, by copy or update keyed on the
 * timeRequest primary key, or by bulk native insert, and back out as detached copies to a depth
 * limit. Column indices resolved once in ProductsResultColumnInfo serve all of these paths.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import carrefour.module.mfproduct.model.pojo.Facet;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module.mfproduct.model.pojo.ProductsResult;
import carrefour.module.mfproduct.model.pojo.Sort;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance stands for one row. Equality and hashing rest on the Realm path, the table name
 * and the row index, not on field values, so two proxies on the same row compare equal even when
 * fetched separately.
 */
public class ProductsResultRealmProxy extends ProductsResult
    implements RealmObjectProxy, ProductsResultRealmProxyInterface {

    /**
     * Holds the column index of each of the seven persisted fields, looked up by name once so
     * accessors never search columns by name. Adding a field means changing the count passed to
     * super, this constructor, copy and FIELD_NAMES together, or the indices fall out of step.
     */
    static final class ProductsResultColumnInfo extends ColumnInfo {
        long productsIndex;
        long requestIndex;
        long timeRequestIndex;
        long productsTotalPagesIndex;
        long facetsIndex;
        long sortsIndex;
        long productsTotalIndex;

        /**
         * Resolves each index with addColumnDetails against the given table, declaring the field
         * type it expects there; validateTable builds this only after confirming the table exists.
         */
        ProductsResultColumnInfo(SharedRealm realm, Table table) {
            super(7);
            this.productsIndex = addColumnDetails(table, "products", RealmFieldType.LIST);
            this.requestIndex = addColumnDetails(table, "request", RealmFieldType.STRING);
            this.timeRequestIndex = addColumnDetails(table, "timeRequest", RealmFieldType.INTEGER);
            this.productsTotalPagesIndex = addColumnDetails(table, "productsTotalPages", RealmFieldType.STRING);
            this.facetsIndex = addColumnDetails(table, "facets", RealmFieldType.LIST);
            this.sortsIndex = addColumnDetails(table, "sorts", RealmFieldType.LIST);
            this.productsTotalIndex = addColumnDetails(table, "productsTotal", RealmFieldType.STRING);
        }

        /**
         * The base constructor handles the shared state and the mutable flag, then copy(src, this)
         * carries over the seven indices, so the new instance starts identical to src.
         */
        ProductsResultColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ProductsResultColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProductsResultColumnInfo src = (ProductsResultColumnInfo) rawSrc;
            final ProductsResultColumnInfo dst = (ProductsResultColumnInfo) rawDst;
            dst.productsIndex = src.productsIndex;
            dst.requestIndex = src.requestIndex;
            dst.timeRequestIndex = src.timeRequestIndex;
            dst.productsTotalPagesIndex = src.productsTotalPagesIndex;
            dst.facetsIndex = src.facetsIndex;
            dst.sortsIndex = src.sortsIndex;
            dst.productsTotalIndex = src.productsTotalIndex;
        }
    }

    /**
     * Indices for this proxy's table, taken from the object context at injection and used by every
     * accessor.
     */
    private ProductsResultColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row. It is null until realm$injectObjectContext runs,
     * which is how that method detects a repeat call.
     */
    private ProxyState<ProductsResult> proxyState;
    /**
     * These three fields cache the RealmList wrappers over the row's link lists, created on first
     * getter call, so repeated getters hand back the same list instance.
     */
    private RealmList<Products> productsRealmList;
    private RealmList<Facet> facetsRealmList;
    private RealmList<Sort> sortsRealmList;
    /**
     * Persisted field names in column order, wrapped unmodifiable so callers of getFieldNames
     * cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("products");
        fieldNames.add("request");
        fieldNames.add("timeRequest");
        fieldNames.add("productsTotalPages");
        fieldNames.add("facets");
        fieldNames.add("sorts");
        fieldNames.add("productsTotal");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Ends the construction phase. From here on the setters skip their under-construction branch,
     * which applies the default-value and excluded-field rules, and instead check the Realm and
     * write straight to the row.
     */
    ProductsResultRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A non-null proxyState means injection already happened, so a second call changes nothing
        // and cannot rebind the proxy to another row.
        if (this.proxyState != null) { return; }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ProductsResultColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ProductsResult>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public RealmList<Products> realmGet$products() {
        // Checks that the Realm instance is still usable before touching the row, so a read on a
        // closed Realm fails here rather than deep in native code.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (productsRealmList != null) {
            return productsRealmList;
        } else {
            // The list wraps the row's LinkView, so it reads and writes the stored links directly
            // instead of holding its own copy of the elements.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.productsIndex);
            productsRealmList = new RealmList<Products>(Products.class, linkView, proxyState.getRealm$realm());
            return productsRealmList;
        }
    }

    /**
     * Replaces the whole products link list. While the object is under construction the call is
     * ignored when default values are refused or products is an excluded field.
     */
    public void realmSet$products(RealmList<Products> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() ||
                proxyState.getExcludeFields$realm().contains("products")) {
                return;
            }
            // An unmanaged list is rebuilt element by element: null and managed items are kept as
            // they are, unmanaged ones are first copied into this Realm with copyToRealm, so the
            // link step below always sees managed rows.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Products> original = value;
                value = new RealmList<Products>();
                for (Products item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Existing links are cleared before any are added, so afterwards the list holds exactly
        // the given elements. A null value leaves the list empty; the column itself stays.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.productsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be a valid managed object of this very Realm instance, else
        // IllegalArgumentException. Because the list was cleared first, links added before a
        // failing element stay in place.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Stores the element's row index, so the link refers to the stored row, not to the
            // Java object passed in.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$request() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the column as it stands in the row now; a null column yields null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.requestIndex);
    }

    /**
     * Under construction the value is written only when default values are accepted, through the
     * table with the final flag set to true for the new row; no excluded-field check applies to
     * this column. Afterwards the Realm is checked and the row is set directly. Null clears the
     * column in both phases.
     */
    public void realmSet$request(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.requestIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.requestIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requestIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.requestIndex, value);
    }

    @SuppressWarnings("cast")
    public Long realmGet$timeRequest() {
        proxyState.getRealm$realm().checkIfValid();
        // getLong returns a primitive that the cast boxes into Long, read from the primary key
        // column.
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.timeRequestIndex);
    }

    /**
     * Once construction has finished, every call throws RealmException after the validity check,
     * even one passing the value already stored.
     */
    public void realmSet$timeRequest(Long value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is fixed when the row is created; the value is ignored here.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'timeRequest' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$productsTotalPages() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productsTotalPagesIndex);
    }

    /**
     * Same phases and null handling as realmSet$request: during construction refused defaults skip
     * the write, otherwise the table write carries the default flag, and a finished object writes
     * to the row after the validity check.
     */
    public void realmSet$productsTotalPages(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.productsTotalPagesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.productsTotalPagesIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productsTotalPagesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.productsTotalPagesIndex, value);
    }

    @SuppressWarnings("cast")
    public RealmList<Facet> realmGet$facets() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (facetsRealmList != null) {
            return facetsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.facetsIndex);
            facetsRealmList = new RealmList<Facet>(Facet.class, linkView, proxyState.getRealm$realm());
            return facetsRealmList;
        }
    }

    /**
     * Same rules as realmSet$products, for the facets column: an excluded field or refused
     * defaults skip the write during construction, and unmanaged Facet elements are copied into
     * the Realm before linking.
     */
    public void realmSet$facets(RealmList<Facet> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() ||
                proxyState.getExcludeFields$realm().contains("facets")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Facet> original = value;
                value = new RealmList<Facet>();
                for (Facet item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Validity is checked before the list is cleared, so a call on an unusable Realm leaves
        // the stored facets untouched.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.facetsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each Facet must be managed, valid and owned by this exact Realm instance; a managed
        // object from another instance, even on the same file, is rejected.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public RealmList<Sort> realmGet$sorts() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sortsRealmList != null) {
            return sortsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.sortsIndex);
            sortsRealmList = new RealmList<Sort>(Sort.class, linkView, proxyState.getRealm$realm());
            return sortsRealmList;
        }
    }

    /**
     * Same rules as realmSet$products, for the sorts column, including the copyToRealm step for
     * unmanaged Sort elements while under construction.
     */
    public void realmSet$sorts(RealmList<Sort> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() ||
                proxyState.getExcludeFields$realm().contains("sorts")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Sort> original = value;
                value = new RealmList<Sort>();
                for (Sort item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.sortsIndex);
        // Clearing first makes this a full replacement; a null value ends with an empty sorts
        // list.
        links.clear();
        if (value == null) {
            return;
        }
        // Rejects any element that is unmanaged, deleted or from another Realm instance before its
        // row index is linked.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$productsTotal() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productsTotalIndex);
    }

    /**
     * Same construction and null handling as the other String setters, writing to the
     * productsTotal column.
     */
    public void realmSet$productsTotal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.productsTotalIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.productsTotalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productsTotalIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.productsTotalIndex, value);
    }

    /**
     * Adds the ProductsResult class to the schema unless it is already there, then returns it. A
     * second call returns the existing schema and changes nothing.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("ProductsResult")) {
            realmObjectSchema = realmSchema.create("ProductsResult");
            // Linked classes are created first when absent, because adding a list field needs
            // realmSchema.get to return its target class.
            if(!realmSchema.contains("Products")) {
                ProductsRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("products", RealmFieldType.LIST, realmSchema.get("Products"));
            // String columns are added with all three flags false, in line with validateTable
            // requiring them nullable; timeRequest gets all three true, in line with its checks
            // for a primary key and a search index.
            realmObjectSchema.add("request", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("timeRequest", RealmFieldType.INTEGER, true, true, true);
            realmObjectSchema.add("productsTotalPages", RealmFieldType.STRING, false, false, false);
            if(!realmSchema.contains("Facet")) {
                FacetRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("facets", RealmFieldType.LIST, realmSchema.get("Facet"));
            if(!realmSchema.contains("Sort")) {
                SortRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("sorts", RealmFieldType.LIST, realmSchema.get("Sort"));
            realmObjectSchema.add("productsTotal", RealmFieldType.STRING, false, false, false);
        } else {
            // An existing ProductsResult schema is returned as is, without checking or adding
            // fields.
            realmObjectSchema = realmSchema.get("ProductsResult");
        }
        return realmObjectSchema;
    }

    /**
     * Checks an existing file against this model and returns the resolved column indices, throwing
     * RealmMigrationNeededException at the first mismatch. Example: a table with 6 columns fails
     * at once; one with 8 columns passes the count check only when allowExtraColumns is true, with
     * a debug log, and then each expected field is checked by name and type.
     */
    public static ProductsResultColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ProductsResult")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ProductsResult' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ProductsResult");
        final long columnCount = table.getColumnCount();
        if (columnCount != 7) {
            if (columnCount < 7) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 7 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 7 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 7 but was " + columnCount);
            }
        }
        // Maps every column name to its type once, so each field check below is a lookup; extra
        // columns just sit in the map unused.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the primary key check, because that check compares the table's key column
        // with timeRequestIndex.
        final ProductsResultColumnInfo columnInfo = new ProductsResultColumnInfo(sharedRealm, table);

        // The table must have a primary key and it must sit on the timeRequest column; otherwise
        // the error names the column that currently holds the key.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'timeRequest' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.timeRequestIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field timeRequest");
            }
        }

        // A list field needs three checks: the column exists, it is a LIST, and it links to a
        // table whose schema matches class_Products.
        if (!columnTypes.containsKey("products")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'products'");
        }
        if (columnTypes.get("products") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Products' for field 'products'");
        }
        if (!sharedRealm.hasTable("class_Products")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Products' for field 'products'");
        }
        Table table_1 = sharedRealm.getTable("class_Products");
        // Compares the link target with the Products table by schema, not by name alone, so a list
        // pointing at a differently shaped table fails.
        if (!table.getLinkTarget(columnInfo.productsIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'products': '" + table.getLinkTarget(columnInfo.productsIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("request")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'request' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("request") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'request' in existing Realm file.");
        }
        // request is an optional String here, so a non-nullable column in the file counts as a
        // mismatch and asks for migration.
        if (!table.isColumnNullable(columnInfo.requestIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'request' is required. Either set @Required to field 'request' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timeRequest")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timeRequest' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeRequest") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'timeRequest' in existing Realm file.");
        }
        // A nullable timeRequest column is accepted only if no row holds null in it; finding one
        // throws IllegalStateException instead of a migration exception.
        if (table.isColumnNullable(columnInfo.timeRequestIndex) && table.findFirstNull(columnInfo.timeRequestIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'timeRequest'. Either maintain the same type for primary key field 'timeRequest', or remove the object with null value before migration.");
        }
        // Finds the column by name rather than through columnInfo; either way the key column must
        // carry a search index.
        if (!table.hasSearchIndex(table.getColumnIndex("timeRequest"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'timeRequest' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("productsTotalPages")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'productsTotalPages' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productsTotalPages") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'productsTotalPages' in existing Realm file.");
        }
        // Like request, productsTotalPages must be stored as a nullable column.
        if (!table.isColumnNullable(columnInfo.productsTotalPagesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'productsTotalPages' is required. Either set @Required to field 'productsTotalPages' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("facets")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'facets'");
        }
        if (columnTypes.get("facets") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Facet' for field 'facets'");
        }
        if (!sharedRealm.hasTable("class_Facet")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Facet' for field 'facets'");
        }
        Table table_2 = sharedRealm.getTable("class_Facet");
        // Same link target check as for products, here against class_Facet.
        if (!table.getLinkTarget(columnInfo.facetsIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'facets': '" + table.getLinkTarget(columnInfo.facetsIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("sorts")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sorts'");
        }
        if (columnTypes.get("sorts") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Sort' for field 'sorts'");
        }
        if (!sharedRealm.hasTable("class_Sort")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Sort' for field 'sorts'");
        }
        Table table_3 = sharedRealm.getTable("class_Sort");
        // Same link target check, against class_Sort.
        if (!table.getLinkTarget(columnInfo.sortsIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'sorts': '" + table.getLinkTarget(columnInfo.sortsIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("productsTotal")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'productsTotal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productsTotal") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'productsTotal' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.productsTotalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'productsTotal' is required. Either set @Required to field 'productsTotal' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check passed; the caller uses these indices for all later access
        // to this table.
        return columnInfo;
    }

    /**
     * Table names carry the class_ prefix, matching the names validateTable looks up.
     */
    public static String getTableName() {
        return "class_ProductsResult";
    }

    /**
     * Returns the shared unmodifiable list; its order matches the column order in
     * ProductsResultColumnInfo.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static ProductsResult createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects list fields present in the JSON; those are excluded so the setters, while the
        // new object is under construction, skip any default list for them, as the JSON content
        // replaces it below.
        final List<String> excludeFields = new ArrayList<String>(3);
        ProductsResult obj = null;
        if (update) {
            Table table = realm.getTable(ProductsResult.class);
            final long pkColumnIndex = table.getPrimaryKey();
            // Stays NO_MATCH when timeRequest is absent or null, because JSONObject.isNull is true
            // for a missing key; either case falls through to the create branch.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("timeRequest")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("timeRequest"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy is constructed while the context points at the found row, with
                    // default values refused and nothing excluded; clear in finally empties the
                    // context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ProductsResult.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ProductsResultRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("products")) {
                excludeFields.add("products");
            }
            if (json.has("facets")) {
                excludeFields.add("facets");
            }
            if (json.has("sorts")) {
                excludeFields.add("sorts");
            }
            if (json.has("timeRequest")) {
                // A JSON null key creates the row with a null primary key; a key that is missing
                // entirely throws below instead.
                if (json.isNull("timeRequest")) {
                    obj = (io.realm.ProductsResultRealmProxy) realm.createObjectInternal(ProductsResult.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ProductsResultRealmProxy) realm.createObjectInternal(ProductsResult.class, json.getLong("timeRequest"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'timeRequest'.");
            }
        }
        // A JSON null empties the link list through the setter. An array first clears the list and
        // then appends each element in array order, so [{...},{...}] ends as exactly two links
        // whatever was linked before.
        if (json.has("products")) {
            if (json.isNull("products")) {
                ((ProductsResultRealmProxyInterface) obj).realmSet$products(null);
            } else {
                ((ProductsResultRealmProxyInterface) obj).realmGet$products().clear();
                JSONArray array = json.getJSONArray("products");
                for (int i = 0; i < array.length(); i++) {
                    Products item = ProductsRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ProductsResultRealmProxyInterface) obj).realmGet$products().add(item);
                }
            }
        }
        // Scalar fields are set only when the key is present; an explicit JSON null maps to a null
        // column.
        if (json.has("request")) {
            if (json.isNull("request")) {
                ((ProductsResultRealmProxyInterface) obj).realmSet$request(null);
            } else {
                ((ProductsResultRealmProxyInterface) obj).realmSet$request((String) json.getString("request"));
            }
        }
        if (json.has("productsTotalPages")) {
            if (json.isNull("productsTotalPages")) {
                ((ProductsResultRealmProxyInterface) obj).realmSet$productsTotalPages(null);
            } else {
                ((ProductsResultRealmProxyInterface) obj).realmSet$productsTotalPages((String) json.getString("productsTotalPages"));
            }
        }
        // Same clear-then-append handling as products, with Facet elements from FacetRealmProxy.
        if (json.has("facets")) {
            if (json.isNull("facets")) {
                ((ProductsResultRealmProxyInterface) obj).realmSet$facets(null);
            } else {
                ((ProductsResultRealmProxyInterface) obj).realmGet$facets().clear();
                JSONArray array = json.getJSONArray("facets");
                for (int i = 0; i < array.length(); i++) {
                    Facet item = FacetRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ProductsResultRealmProxyInterface) obj).realmGet$facets().add(item);
                }
            }
        }
        // Same clear-then-append handling, with Sort elements from SortRealmProxy.
        if (json.has("sorts")) {
            if (json.isNull("sorts")) {
                ((ProductsResultRealmProxyInterface) obj).realmSet$sorts(null);
            } else {
                ((ProductsResultRealmProxyInterface) obj).realmGet$sorts().clear();
                JSONArray array = json.getJSONArray("sorts");
                for (int i = 0; i < array.length(); i++) {
                    Sort item = SortRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ProductsResultRealmProxyInterface) obj).realmGet$sorts().add(item);
                }
            }
        }
        if (json.has("productsTotal")) {
            if (json.isNull("productsTotal")) {
                ((ProductsResultRealmProxyInterface) obj).realmSet$productsTotal(null);
            } else {
                ((ProductsResultRealmProxyInterface) obj).realmSet$productsTotal((String) json.getString("productsTotal"));
            }
        }
        // The object is managed at this point, whether found by key or newly created.
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ProductsResult createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ProductsResult obj = new ProductsResult();
        final ProductsResultRealmProxyInterface objProxy = (ProductsResultRealmProxyInterface) obj;
        // Records whether the key name was met at all; the key may appear anywhere in the object,
        // so its absence is known only after the object ends.
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("products")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$products(null);
                } else {
                    // A new list is installed first so the following realmGet$products().add calls
                    // have a list to append to.
                    objProxy.realmSet$products(new RealmList<Products>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Products item = ProductsRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$products().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("request")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$request(null);
                } else {
                    objProxy.realmSet$request((String) reader.nextString());
                }
            } else if (name.equals("timeRequest")) {
                // A JSON null key is still stored through the setter as null and counts as found.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$timeRequest(null);
                } else {
                    objProxy.realmSet$timeRequest((long) reader.nextLong());
                }
                foundPrimaryKey = true;
            } else if (name.equals("productsTotalPages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$productsTotalPages(null);
                } else {
                    objProxy.realmSet$productsTotalPages((String) reader.nextString());
                }
            } else if (name.equals("facets")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$facets(null);
                } else {
                    objProxy.realmSet$facets(new RealmList<Facet>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Facet item = FacetRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$facets().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("sorts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sorts(null);
                } else {
                    objProxy.realmSet$sorts(new RealmList<Sort>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Sort item = SortRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$sorts().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("productsTotal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$productsTotal(null);
                } else {
                    objProxy.realmSet$productsTotal((String) reader.nextString());
                }
            } else {
                // Names this model does not know are skipped along with their whole value, nested
                // objects included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing key still consumes the entire object from the
        // reader before the exception.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'timeRequest'.");
        }
        // copyToRealm creates the managed row from the unmanaged object, primary key included, and
        // returns it.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed ProductsResult for the given object. With update set and a row found by
     * timeRequest, a proxy on that row is filled through update; with no such row, canUpdate drops
     * to false and copy makes a new row.
     */
    public static ProductsResult copyOrUpdate(Realm realm, ProductsResult object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Objects bound to a Realm on another thread are rejected; one bound to a Realm with the
        // same path is returned unchanged with no copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for the whole operation, so
        // shared references map to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ProductsResult) cachedRealmObject;
        }
        ProductsResult realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ProductsResult.class);
            final long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ProductsResult.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.ProductsResultRealmProxy();
                    // Cached before update runs, so nested references back to this object reuse
                    // the proxy instead of copying again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's timeRequest, with default values refused, then
     * copies every field across. A cached source returns its earlier copy at once.
     */
    public static ProductsResult copy(Realm realm, ProductsResult newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ProductsResult) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            ProductsResult realmObject = realm.createObjectInternal(ProductsResult.class, ((ProductsResultRealmProxyInterface) newObject).realmGet$timeRequest(), false, Collections.<String>emptyList());
            // Registered right after creation so a child that links back to this object resolves
            // to it through the cache.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            // A null source list leaves the new list empty. Items already copied in this run are
            // taken from the cache; others go through the element class's copyOrUpdate with the
            // same update flag, and links keep the source's order.
            RealmList<Products> productsList = ((ProductsResultRealmProxyInterface) newObject).realmGet$products();
            if (productsList != null) {
                RealmList<Products> productsRealmList = ((ProductsResultRealmProxyInterface) realmObject).realmGet$products();
                for (int i = 0; i < productsList.size(); i++) {
                    Products productsItem = productsList.get(i);
                    Products cacheproducts = (Products) cache.get(productsItem);
                    if (cacheproducts != null) {
                        productsRealmList.add(cacheproducts);
                    } else {
                        productsRealmList.add(ProductsRealmProxy.copyOrUpdate(realm, productsList.get(i), update, cache));
                    }
                }
            }

            ((ProductsResultRealmProxyInterface) realmObject).realmSet$request(((ProductsResultRealmProxyInterface) newObject).realmGet$request());

            ((ProductsResultRealmProxyInterface) realmObject).realmSet$productsTotalPages(((ProductsResultRealmProxyInterface) newObject).realmGet$productsTotalPages());

            RealmList<Facet> facetsList = ((ProductsResultRealmProxyInterface) newObject).realmGet$facets();
            if (facetsList != null) {
                RealmList<Facet> facetsRealmList = ((ProductsResultRealmProxyInterface) realmObject).realmGet$facets();
                for (int i = 0; i < facetsList.size(); i++) {
                    Facet facetsItem = facetsList.get(i);
                    Facet cachefacets = (Facet) cache.get(facetsItem);
                    if (cachefacets != null) {
                        facetsRealmList.add(cachefacets);
                    } else {
                        facetsRealmList.add(FacetRealmProxy.copyOrUpdate(realm, facetsList.get(i), update, cache));
                    }
                }
            }

            RealmList<Sort> sortsList = ((ProductsResultRealmProxyInterface) newObject).realmGet$sorts();
            if (sortsList != null) {
                RealmList<Sort> sortsRealmList = ((ProductsResultRealmProxyInterface) realmObject).realmGet$sorts();
                for (int i = 0; i < sortsList.size(); i++) {
                    Sort sortsItem = sortsList.get(i);
                    Sort cachesorts = (Sort) cache.get(sortsItem);
                    if (cachesorts != null) {
                        sortsRealmList.add(cachesorts);
                    } else {
                        sortsRealmList.add(SortRealmProxy.copyOrUpdate(realm, sortsList.get(i), update, cache));
                    }
                }
            }

            ((ProductsResultRealmProxyInterface) realmObject).realmSet$productsTotal(((ProductsResultRealmProxyInterface) newObject).realmGet$productsTotal());
            // The primary key was set at creation, so it is not copied again among the fields.
            return realmObject;
        }
    }

    /**
     * Writes one object through native table calls without creating proxies and returns its row
     * index. A managed object from a Realm at the same path just returns its own row index.
     */
    public static long insert(Realm realm, ProductsResult object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ProductsResult.class);
        long tableNativePtr = table.getNativePtr();
        ProductsResultColumnInfo columnInfo = (ProductsResultColumnInfo) realm.schema.getColumnInfo(ProductsResult.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest();
        // A null key skips the lookup, so a row with a null key is created rather than searched
        // for.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest());
        } else {
            // A row already holding the same key makes this throw, so insert never overwrites
            // existing data.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the link lists are filled, so nested objects that refer back resolve to
        // this row instead of inserting it again.
        cache.put(object, rowIndex);

        RealmList<Products> productsList = ((ProductsResultRealmProxyInterface) object).realmGet$products();
        if (productsList != null) {
            // Items already inserted in this run are linked by their cached row index; others are
            // inserted recursively with the element class's insert, which has the same duplicate
            // key rule.
            long productsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.productsIndex, rowIndex);
            for (Products productsItem : productsList) {
                Long cacheItemIndexproducts = cache.get(productsItem);
                if (cacheItemIndexproducts == null) {
                    cacheItemIndexproducts = ProductsRealmProxy.insert(realm, productsItem, cache);
                }
                LinkView.nativeAdd(productsNativeLinkViewPtr, cacheItemIndexproducts);
            }
        }

        String realmGet$request = ((ProductsResultRealmProxyInterface) object).realmGet$request();
        // Null strings are not written at all, leaving the column of the fresh row as it was
        // created.
        if (realmGet$request != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestIndex, rowIndex, realmGet$request, false);
        }

        String realmGet$productsTotalPages = ((ProductsResultRealmProxyInterface) object).realmGet$productsTotalPages();
        if (realmGet$productsTotalPages != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productsTotalPagesIndex, rowIndex, realmGet$productsTotalPages, false);
        }

        RealmList<Facet> facetsList = ((ProductsResultRealmProxyInterface) object).realmGet$facets();
        if (facetsList != null) {
            long facetsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.facetsIndex, rowIndex);
            for (Facet facetsItem : facetsList) {
                Long cacheItemIndexfacets = cache.get(facetsItem);
                if (cacheItemIndexfacets == null) {
                    cacheItemIndexfacets = FacetRealmProxy.insert(realm, facetsItem, cache);
                }
                LinkView.nativeAdd(facetsNativeLinkViewPtr, cacheItemIndexfacets);
            }
        }

        RealmList<Sort> sortsList = ((ProductsResultRealmProxyInterface) object).realmGet$sorts();
        if (sortsList != null) {
            long sortsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.sortsIndex, rowIndex);
            for (Sort sortsItem : sortsList) {
                Long cacheItemIndexsorts = cache.get(sortsItem);
                if (cacheItemIndexsorts == null) {
                    cacheItemIndexsorts = SortRealmProxy.insert(realm, sortsItem, cache);
                }
                LinkView.nativeAdd(sortsNativeLinkViewPtr, cacheItemIndexsorts);
            }
        }

        String realmGet$productsTotal = ((ProductsResultRealmProxyInterface) object).realmGet$productsTotal();
        if (realmGet$productsTotal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productsTotalIndex, rowIndex, realmGet$productsTotal, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert that shares one table handle and column info over the whole iterator.
     * Each element must be a ProductsResult or the cast throws. Objects already in the cache are
     * skipped, and managed objects from a Realm at the same path are only recorded; all others
     * follow the single-object steps.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ProductsResult.class);
        long tableNativePtr = table.getNativePtr();
        ProductsResultColumnInfo columnInfo = (ProductsResultColumnInfo) realm.schema.getColumnInfo(ProductsResult.class);
        long pkColumnIndex = table.getPrimaryKey();
        ProductsResult object = null;
        while (objects.hasNext()) {
            object = (ProductsResult) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.NO_MATCH;
                    Object primaryKeyValue = ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest();
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest());
                    } else {
                        // A duplicate key stops the loop with an exception; objects handled before
                        // it have already been written.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);

                    RealmList<Products> productsList = ((ProductsResultRealmProxyInterface) object).realmGet$products();
                    if (productsList != null) {
                        long productsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.productsIndex, rowIndex);
                        for (Products productsItem : productsList) {
                            Long cacheItemIndexproducts = cache.get(productsItem);
                            if (cacheItemIndexproducts == null) {
                                cacheItemIndexproducts = ProductsRealmProxy.insert(realm, productsItem, cache);
                            }
                            LinkView.nativeAdd(productsNativeLinkViewPtr, cacheItemIndexproducts);
                        }
                    }

                    String realmGet$request = ((ProductsResultRealmProxyInterface) object).realmGet$request();
                    if (realmGet$request != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.requestIndex, rowIndex, realmGet$request, false);
                    }

                    String realmGet$productsTotalPages = ((ProductsResultRealmProxyInterface) object).realmGet$productsTotalPages();
                    if (realmGet$productsTotalPages != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.productsTotalPagesIndex, rowIndex, realmGet$productsTotalPages, false);
                    }

                    RealmList<Facet> facetsList = ((ProductsResultRealmProxyInterface) object).realmGet$facets();
                    if (facetsList != null) {
                        long facetsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.facetsIndex, rowIndex);
                        for (Facet facetsItem : facetsList) {
                            Long cacheItemIndexfacets = cache.get(facetsItem);
                            if (cacheItemIndexfacets == null) {
                                cacheItemIndexfacets = FacetRealmProxy.insert(realm, facetsItem, cache);
                            }
                            LinkView.nativeAdd(facetsNativeLinkViewPtr, cacheItemIndexfacets);
                        }
                    }

                    RealmList<Sort> sortsList = ((ProductsResultRealmProxyInterface) object).realmGet$sorts();
                    if (sortsList != null) {
                        long sortsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.sortsIndex, rowIndex);
                        for (Sort sortsItem : sortsList) {
                            Long cacheItemIndexsorts = cache.get(sortsItem);
                            if (cacheItemIndexsorts == null) {
                                cacheItemIndexsorts = SortRealmProxy.insert(realm, sortsItem, cache);
                            }
                            LinkView.nativeAdd(sortsNativeLinkViewPtr, cacheItemIndexsorts);
                        }
                    }

                    String realmGet$productsTotal = ((ProductsResultRealmProxyInterface) object).realmGet$productsTotal();
                    if (realmGet$productsTotal != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.productsTotalIndex, rowIndex, realmGet$productsTotal, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same primary key is reused and overwritten instead of
     * raising an error. Example: an existing row linking three facets, given an object with one
     * facet, ends with exactly one link.
     */
    public static long insertOrUpdate(Realm realm, ProductsResult object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ProductsResult.class);
        long tableNativePtr = table.getNativePtr();
        ProductsResultColumnInfo columnInfo = (ProductsResultColumnInfo) realm.schema.getColumnInfo(ProductsResult.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest());
        }
        // Cached before the link lists are filled so back-references resolve to this row.
        cache.put(object, rowIndex);

        // The row may already hold links from earlier data, so each list is cleared before
        // refilling; a null source list therefore leaves it empty.
        long productsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.productsIndex, rowIndex);
        LinkView.nativeClear(productsNativeLinkViewPtr);
        RealmList<Products> productsList = ((ProductsResultRealmProxyInterface) object).realmGet$products();
        if (productsList != null) {
            for (Products productsItem : productsList) {
                Long cacheItemIndexproducts = cache.get(productsItem);
                if (cacheItemIndexproducts == null) {
                    cacheItemIndexproducts = ProductsRealmProxy.insertOrUpdate(realm, productsItem, cache);
                }
                LinkView.nativeAdd(productsNativeLinkViewPtr, cacheItemIndexproducts);
            }
        }

        // Unlike insert, a null string is written explicitly as null, so an older value in a
        // reused row is erased.
        String realmGet$request = ((ProductsResultRealmProxyInterface) object).realmGet$request();
        if (realmGet$request != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requestIndex, rowIndex, realmGet$request, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requestIndex, rowIndex, false);
        }

        String realmGet$productsTotalPages = ((ProductsResultRealmProxyInterface) object).realmGet$productsTotalPages();
        if (realmGet$productsTotalPages != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productsTotalPagesIndex, rowIndex, realmGet$productsTotalPages, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productsTotalPagesIndex, rowIndex, false);
        }

        // Cleared and refilled like products, with nested facets inserted or updated by their own
        // key.
        long facetsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.facetsIndex, rowIndex);
        LinkView.nativeClear(facetsNativeLinkViewPtr);
        RealmList<Facet> facetsList = ((ProductsResultRealmProxyInterface) object).realmGet$facets();
        if (facetsList != null) {
            for (Facet facetsItem : facetsList) {
                Long cacheItemIndexfacets = cache.get(facetsItem);
                if (cacheItemIndexfacets == null) {
                    cacheItemIndexfacets = FacetRealmProxy.insertOrUpdate(realm, facetsItem, cache);
                }
                LinkView.nativeAdd(facetsNativeLinkViewPtr, cacheItemIndexfacets);
            }
        }

        // Cleared and refilled the same way, with nested sorts inserted or updated by key.
        long sortsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.sortsIndex, rowIndex);
        LinkView.nativeClear(sortsNativeLinkViewPtr);
        RealmList<Sort> sortsList = ((ProductsResultRealmProxyInterface) object).realmGet$sorts();
        if (sortsList != null) {
            for (Sort sortsItem : sortsList) {
                Long cacheItemIndexsorts = cache.get(sortsItem);
                if (cacheItemIndexsorts == null) {
                    cacheItemIndexsorts = SortRealmProxy.insertOrUpdate(realm, sortsItem, cache);
                }
                LinkView.nativeAdd(sortsNativeLinkViewPtr, cacheItemIndexsorts);
            }
        }

        String realmGet$productsTotal = ((ProductsResultRealmProxyInterface) object).realmGet$productsTotal();
        if (realmGet$productsTotal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productsTotalIndex, rowIndex, realmGet$productsTotal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productsTotalIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate over an iterator, sharing one table handle and column info;
     * objects already cached are skipped, and same-path managed objects are only recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ProductsResult.class);
        long tableNativePtr = table.getNativePtr();
        ProductsResultColumnInfo columnInfo = (ProductsResultColumnInfo) realm.schema.getColumnInfo(ProductsResult.class);
        long pkColumnIndex = table.getPrimaryKey();
        ProductsResult object = null;
        while (objects.hasNext()) {
            object = (ProductsResult) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.NO_MATCH;
                    Object primaryKeyValue = ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest();
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, ((ProductsResultRealmProxyInterface) object).realmGet$timeRequest());
                    }
                    // Cached before the lists so a later object in the same iterator that links to
                    // this one reuses the row.
                    cache.put(object, rowIndex);

                    long productsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.productsIndex, rowIndex);
                    LinkView.nativeClear(productsNativeLinkViewPtr);
                    RealmList<Products> productsList = ((ProductsResultRealmProxyInterface) object).realmGet$products();
                    if (productsList != null) {
                        for (Products productsItem : productsList) {
                            Long cacheItemIndexproducts = cache.get(productsItem);
                            if (cacheItemIndexproducts == null) {
                                cacheItemIndexproducts = ProductsRealmProxy.insertOrUpdate(realm, productsItem, cache);
                            }
                            LinkView.nativeAdd(productsNativeLinkViewPtr, cacheItemIndexproducts);
                        }
                    }

                    String realmGet$request = ((ProductsResultRealmProxyInterface) object).realmGet$request();
                    if (realmGet$request != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.requestIndex, rowIndex, realmGet$request, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.requestIndex, rowIndex, false);
                    }

                    String realmGet$productsTotalPages = ((ProductsResultRealmProxyInterface) object).realmGet$productsTotalPages();
                    if (realmGet$productsTotalPages != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.productsTotalPagesIndex, rowIndex, realmGet$productsTotalPages, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.productsTotalPagesIndex, rowIndex, false);
                    }

                    long facetsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.facetsIndex, rowIndex);
                    LinkView.nativeClear(facetsNativeLinkViewPtr);
                    RealmList<Facet> facetsList = ((ProductsResultRealmProxyInterface) object).realmGet$facets();
                    if (facetsList != null) {
                        for (Facet facetsItem : facetsList) {
                            Long cacheItemIndexfacets = cache.get(facetsItem);
                            if (cacheItemIndexfacets == null) {
                                cacheItemIndexfacets = FacetRealmProxy.insertOrUpdate(realm, facetsItem, cache);
                            }
                            LinkView.nativeAdd(facetsNativeLinkViewPtr, cacheItemIndexfacets);
                        }
                    }

                    long sortsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.sortsIndex, rowIndex);
                    LinkView.nativeClear(sortsNativeLinkViewPtr);
                    RealmList<Sort> sortsList = ((ProductsResultRealmProxyInterface) object).realmGet$sorts();
                    if (sortsList != null) {
                        for (Sort sortsItem : sortsList) {
                            Long cacheItemIndexsorts = cache.get(sortsItem);
                            if (cacheItemIndexsorts == null) {
                                cacheItemIndexsorts = SortRealmProxy.insertOrUpdate(realm, sortsItem, cache);
                            }
                            LinkView.nativeAdd(sortsNativeLinkViewPtr, cacheItemIndexsorts);
                        }
                    }

                    String realmGet$productsTotal = ((ProductsResultRealmProxyInterface) object).realmGet$productsTotal();
                    if (realmGet$productsTotal != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.productsTotalIndex, rowIndex, realmGet$productsTotal, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.productsTotalIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object graph down to maxDepth, returning null past it
     * or for a null input. Example: with maxDepth 1, the copy at depth 0 gets filled lists, while
     * each element copied at depth 1 gets null lists.
     */
    public static ProductsResult createDetachedCopy(ProductsResult realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its copy and the smallest depth at which that copy
        // was made.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProductsResult unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ProductsResult)cachedObject.object;
            }
            unmanagedObject = (ProductsResult)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ProductsResult();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ProductsResultRealmProxyInterface unmanagedCopy = (ProductsResultRealmProxyInterface) unmanagedObject;
        ProductsResultRealmProxyInterface realmSource = (ProductsResultRealmProxyInterface) realmObject;
        // At the depth limit the lists are set to null, not empty.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$products(null);
        } else {
            RealmList<Products> managedproductsList = realmSource.realmGet$products();
            // The unmanaged list is attached before it is filled; each element is copied one level
            // deeper through its class's createDetachedCopy with the shared cache.
            RealmList<Products> unmanagedproductsList = new RealmList<Products>();
            unmanagedCopy.realmSet$products(unmanagedproductsList);
            int nextDepth = currentDepth + 1;
            int size = managedproductsList.size();
            for (int i = 0; i < size; i++) {
                Products item = ProductsRealmProxy.createDetachedCopy(managedproductsList.get(i), nextDepth, maxDepth, cache);
                unmanagedproductsList.add(item);
            }
        }
        unmanagedCopy.realmSet$request(realmSource.realmGet$request());
        // The copy is a plain ProductsResult, so this call goes to the model's own setter rather
        // than this proxy's guarded primary key setter.
        unmanagedCopy.realmSet$timeRequest(realmSource.realmGet$timeRequest());
        unmanagedCopy.realmSet$productsTotalPages(realmSource.realmGet$productsTotalPages());
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$facets(null);
        } else {
            RealmList<Facet> managedfacetsList = realmSource.realmGet$facets();
            RealmList<Facet> unmanagedfacetsList = new RealmList<Facet>();
            unmanagedCopy.realmSet$facets(unmanagedfacetsList);
            int nextDepth = currentDepth + 1;
            int size = managedfacetsList.size();
            for (int i = 0; i < size; i++) {
                Facet item = FacetRealmProxy.createDetachedCopy(managedfacetsList.get(i), nextDepth, maxDepth, cache);
                unmanagedfacetsList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$sorts(null);
        } else {
            RealmList<Sort> managedsortsList = realmSource.realmGet$sorts();
            RealmList<Sort> unmanagedsortsList = new RealmList<Sort>();
            unmanagedCopy.realmSet$sorts(unmanagedsortsList);
            int nextDepth = currentDepth + 1;
            int size = managedsortsList.size();
            for (int i = 0; i < size; i++) {
                Sort item = SortRealmProxy.createDetachedCopy(managedsortsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsortsList.add(item);
            }
        }
        unmanagedCopy.realmSet$productsTotal(realmSource.realmGet$productsTotal());
        // The same instance is returned to every caller that meets this managed object at its
        // minimal depth.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of an existing managed row from the source, except the primary key,
     * which already matches. Elements missing from the cache go through their class's copyOrUpdate
     * with update forced to true, so nested objects are updated by key too.
     */
    static ProductsResult update(Realm realm, ProductsResult realmObject, ProductsResult newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ProductsResultRealmProxyInterface realmObjectCopy = (ProductsResultRealmProxyInterface) realmObject;
        ProductsResultRealmProxyInterface realmObjectSource = (ProductsResultRealmProxyInterface) newObject;
        RealmList<Products> productsList = realmObjectSource.realmGet$products();
        RealmList<Products> productsRealmList = realmObjectCopy.realmGet$products();
        // The target list is cleared even when the source list is null, so a null source leaves it
        // empty.
        productsRealmList.clear();
        if (productsList != null) {
            for (int i = 0; i < productsList.size(); i++) {
                Products productsItem = productsList.get(i);
                Products cacheproducts = (Products) cache.get(productsItem);
                if (cacheproducts != null) {
                    productsRealmList.add(cacheproducts);
                } else {
                    productsRealmList.add(ProductsRealmProxy.copyOrUpdate(realm, productsList.get(i), true, cache));
                }
            }
        }
        // Strings are copied as they are, so a null in the source clears the stored value.
        realmObjectCopy.realmSet$request(realmObjectSource.realmGet$request());
        realmObjectCopy.realmSet$productsTotalPages(realmObjectSource.realmGet$productsTotalPages());
        RealmList<Facet> facetsList = realmObjectSource.realmGet$facets();
        RealmList<Facet> facetsRealmList = realmObjectCopy.realmGet$facets();
        facetsRealmList.clear();
        if (facetsList != null) {
            for (int i = 0; i < facetsList.size(); i++) {
                Facet facetsItem = facetsList.get(i);
                Facet cachefacets = (Facet) cache.get(facetsItem);
                if (cachefacets != null) {
                    facetsRealmList.add(cachefacets);
                } else {
                    facetsRealmList.add(FacetRealmProxy.copyOrUpdate(realm, facetsList.get(i), true, cache));
                }
            }
        }
        RealmList<Sort> sortsList = realmObjectSource.realmGet$sorts();
        RealmList<Sort> sortsRealmList = realmObjectCopy.realmGet$sorts();
        sortsRealmList.clear();
        if (sortsList != null) {
            for (int i = 0; i < sortsList.size(); i++) {
                Sort sortsItem = sortsList.get(i);
                Sort cachesorts = (Sort) cache.get(sortsItem);
                if (cachesorts != null) {
                    sortsRealmList.add(cachesorts);
                } else {
                    sortsRealmList.add(SortRealmProxy.copyOrUpdate(realm, sortsList.get(i), true, cache));
                }
            }
        }
        // Returns the same managed object that was passed in, now holding the source's values.
        realmObjectCopy.realmSet$productsTotal(realmObjectSource.realmGet$productsTotal());
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProductsResult = proxy[");
        stringBuilder.append("{products:");
        stringBuilder.append("RealmList<Products>[").append(realmGet$products().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{request:");
        stringBuilder.append(realmGet$request() != null ? realmGet$request() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeRequest:");
        stringBuilder.append(realmGet$timeRequest());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productsTotalPages:");
        stringBuilder.append(realmGet$productsTotalPages() != null ? realmGet$productsTotalPages() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facets:");
        stringBuilder.append("RealmList<Facet>[").append(realmGet$facets().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sorts:");
        stringBuilder.append("RealmList<Sort>[").append(realmGet$sorts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productsTotal:");
        stringBuilder.append(realmGet$productsTotal() != null ? realmGet$productsTotal() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductsResultRealmProxy aProductsResult = (ProductsResultRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aProductsResult.proxyState.getRealm$realm().getPath();
        // A null path on either side counts as equal only when both are null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aProductsResult.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aProductsResult.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
