/*
 * Maps the Prices model onto a Realm table of six nullable string columns, and moves data between
 * that table, plain Prices objects and JSON. A managed instance holds a ProxyState (owning Realm
 * and row) and a PricesColumnInfo of column indexes. Its realmGet$ and realmSet$ accessors read
 * and write that row directly. Static helpers declare the schema, check a stored table against it,
 * copy plain objects in, bulk-insert through native table calls, build objects from JSON, and copy
 * managed rows back out. Accessors need realm$injectObjectContext to have filled proxyState and
 * columnInfo first.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import carrefour.module.mfproduct.model.pojo.Prices;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of Prices whose field accessors go to a database row instead of Java fields; each proxy
 * is bound through proxyState to one row of class_Prices.
 */
public class PricesRealmProxy extends Prices
        implements RealmObjectProxy, PricesRealmProxyInterface
{
    // Private Variables
    private PricesColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the row, the construction flag and default-value settings; stays
     * null until realm$injectObjectContext runs.
     */
    private ProxyState<Prices> proxyState;
    /**
     * Field names in schema order, filled once by the static initializer near the end of the class
     * and never changed afterwards.
     */
    private static final List<String> FIELD_NAMES;

    /**
     * Package-private, so instances come from the Realm machinery rather than from callers.
     * Marking construction finished switches the realmSet$ methods from their construction path to
     * writing through to the row.
     */
    PricesRealmProxy()
    {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column info, default-value flag and excluded fields held
     * in BaseRealm.objectContext. The null check makes a second call a no-op, so a proxy that is
     * already bound is never moved to another row.
     */
    public void realm$injectObjectContext()
    {
        if (proxyState == null)
        {
            BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            // The cast relies on the context having been prepared for the Prices class; a context
            // for another model would fail here.
            columnInfo = (PricesColumnInfo) context.getColumnInfo();
            proxyState = new ProxyState<>(this);
            proxyState.setRealm$realm(context.getRealm());
            proxyState.setRow$realm(context.getRow());
            proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    /**
     * Checks the owning Realm before reading, then reads the string at this row's ecoTaxPrice
     * column, addressed by the index resolved in PricesColumnInfo.
     */
    public String realmGet$ecoTaxPrice()
    {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ecoTaxPriceIndex);
    }

    /**
     * While the proxy is under construction, the value is written only if default values are
     * accepted, and is dropped otherwise. That path writes through the Table with a trailing true
     * flag instead of using the Row setters. After construction, null clears the cell and any
     * other string overwrites it.
     */
    public void realmSet$ecoTaxPrice(String value)
    {
        if (proxyState.isUnderConstruction())
        {
            // When defaults are not accepted, nothing is written and the row keeps the value it
            // already had.
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.ecoTaxPriceIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.ecoTaxPriceIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        // Outside construction, the Realm is checked before any write, so a write on an invalid
        // Realm stops before it reaches the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ecoTaxPriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ecoTaxPriceIndex, value);
        }
    }

    /**
     * Reads salePrice the same way as realmGet$ecoTaxPrice: Realm check first, then a string read
     * at this row's salePrice column.
     */
    public String realmGet$salePrice()
    {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.salePriceIndex);
    }

    /**
     * Same two paths as realmSet$ecoTaxPrice: during construction it writes only if defaults are
     * accepted; afterwards it checks the Realm, then writes null or the string to salePrice.
     */
    public void realmSet$salePrice(String value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.salePriceIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.salePriceIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.salePriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.salePriceIndex, value);
        }
    }

    /**
     * Realm check, then a string read from this row's stdPrice column.
     */
    public String realmGet$stdPrice()
    {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stdPriceIndex);
    }

    /**
     * Same construction and normal write paths as the other setters, targeting stdPrice; null
     * clears the cell in both paths.
     */
    public void realmSet$stdPrice(String value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.stdPriceIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.stdPriceIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stdPriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.stdPriceIndex, value);
        }
    }

    /**
     * Realm check, then a string read from this row's stdLabelPrice column.
     */
    public String realmGet$stdLabelPrice()
    {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stdLabelPriceIndex);
    }

    /**
     * Same construction and normal write paths as the other setters, targeting stdLabelPrice.
     */
    public void realmSet$stdLabelPrice(String value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.stdLabelPriceIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.stdLabelPriceIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stdLabelPriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.stdLabelPriceIndex, value);
        }
    }

    /**
     * Realm check, then reads promotionDateEnd; it is stored as a plain string, so no date parsing
     * or checking happens here.
     */
    public String realmGet$promotionDateEnd()
    {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.promotionDateEndIndex);
    }

    /**
     * Same construction and normal write paths as the other setters, targeting promotionDateEnd;
     * any string is accepted as is.
     */
    public void realmSet$promotionDateEnd(String value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.promotionDateEndIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.promotionDateEndIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.promotionDateEndIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.promotionDateEndIndex, value);
        }
    }

    /**
     * Realm check, then reads promotionDateStart as a plain string.
     */
    public String realmGet$promotionDateStart()
    {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.promotionDateStartIndex);
    }

    /**
     * Same construction and normal write paths as the other setters, targeting promotionDateStart.
     */
    public void realmSet$promotionDateStart(String value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.promotionDateStartIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.promotionDateStartIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.promotionDateStartIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.promotionDateStartIndex, value);
        }
    }

    /**
     * Returns the existing Prices entry of the schema when there is one, leaving it unchanged.
     * Otherwise it creates the entry with six STRING fields, each added with the same three false
     * flags, in the order used by FIELD_NAMES and PricesColumnInfo.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema)
    {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("Prices")) {
            realmObjectSchema = realmSchema.create("Prices");
            realmObjectSchema.add("ecoTaxPrice", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("salePrice", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("stdPrice", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("stdLabelPrice", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("promotionDateEnd", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("promotionDateStart", RealmFieldType.STRING, false, false, false);
        } else {
            realmObjectSchema = realmSchema.get("Prices");
        }
        return realmObjectSchema;
    }

    /**
     * Checks that class_Prices exists and matches the six-field model, in this order: column
     * count, primary key, then for each field its presence, STRING type and nullability. The first
     * mismatch throws RealmMigrationNeededException carrying the file path. On success it returns
     * the PricesColumnInfo that the accessors use.
     */
    public static PricesColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns)
    {
        if (!sharedRealm.hasTable("class_Prices")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Prices' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Prices");
        final long columnCount = table.getColumnCount();
        // Example: 5 columns always throws; 7 columns only logs a debug line when
        // allowExtraColumns is true and throws otherwise; exactly 6 skips both branches.
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 6 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extras included, so the per-field checks below find
        // columns by name and do not depend on their position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Resolves each field's column index by name; the nullability checks below read these
        // indexes.
        final PricesColumnInfo columnInfo = new PricesColumnInfo(sharedRealm, table);

        // The model declares no primary key, so any primary key on the stored table counts as a
        // mismatch.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // A missing name throws before the type check, so the columnTypes lookup in the next check
        // never compares a null entry.
        if (!columnTypes.containsKey("ecoTaxPrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ecoTaxPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ecoTaxPrice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ecoTaxPrice' in existing Realm file.");
        }
        // Every field must be nullable, because the setters and insertOrUpdate write null into
        // these columns.
        if (!table.isColumnNullable(columnInfo.ecoTaxPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ecoTaxPrice' is required. Either set @Required to field 'ecoTaxPrice' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks (presence, STRING type, nullability) as for ecoTaxPrice.
        if (!columnTypes.containsKey("salePrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'salePrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("salePrice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'salePrice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.salePriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'salePrice' is required. Either set @Required to field 'salePrice' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for stdPrice.
        if (!columnTypes.containsKey("stdPrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stdPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stdPrice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'stdPrice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.stdPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stdPrice' is required. Either set @Required to field 'stdPrice' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for stdLabelPrice.
        if (!columnTypes.containsKey("stdLabelPrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stdLabelPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stdLabelPrice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'stdLabelPrice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.stdLabelPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stdLabelPrice' is required. Either set @Required to field 'stdLabelPrice' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for promotionDateEnd.
        if (!columnTypes.containsKey("promotionDateEnd")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'promotionDateEnd' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("promotionDateEnd") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'promotionDateEnd' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.promotionDateEndIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'promotionDateEnd' is required. Either set @Required to field 'promotionDateEnd' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for promotionDateStart; once this passes, all six fields have been
        // checked.
        if (!columnTypes.containsKey("promotionDateStart")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'promotionDateStart' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("promotionDateStart") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'promotionDateStart' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.promotionDateStartIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'promotionDateStart' is required. Either set @Required to field 'promotionDateStart' or migrate using RealmObjectSchema.setNullable().");
        }

        return columnInfo;
    }

    /**
     * The stored table name is the class name with the class_ prefix, the same name validateTable
     * looks up.
     */
    public static String getTableName()
    {
        return "class_Prices";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot add, remove or reorder names.
     */
    public static List<String> getFieldNames()
    {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed row first, then copies each field from the JSON. A key that is absent
     * leaves that field as it is, a JSON null stores null, and any other value is read with
     * getString and stored through the proxy setter.
     */
    public static Prices createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException
    {
        // The empty exclusion list means no field is skipped when the object is created.
        final List<String> excludeFields = Collections.emptyList();
        Prices obj = realm.createObjectInternal(Prices.class, true, excludeFields);
        if (json.has("ecoTaxPrice")) {
            if (json.isNull("ecoTaxPrice")) {
                ((PricesRealmProxyInterface) obj).realmSet$ecoTaxPrice(null);
            } else {
                ((PricesRealmProxyInterface) obj).realmSet$ecoTaxPrice((String) json.getString("ecoTaxPrice"));
            }
        }
        if (json.has("salePrice")) {
            if (json.isNull("salePrice")) {
                ((PricesRealmProxyInterface) obj).realmSet$salePrice(null);
            } else {
                ((PricesRealmProxyInterface) obj).realmSet$salePrice((String) json.getString("salePrice"));
            }
        }
        if (json.has("stdPrice")) {
            if (json.isNull("stdPrice")) {
                ((PricesRealmProxyInterface) obj).realmSet$stdPrice(null);
            } else {
                ((PricesRealmProxyInterface) obj).realmSet$stdPrice((String) json.getString("stdPrice"));
            }
        }
        if (json.has("stdLabelPrice")) {
            if (json.isNull("stdLabelPrice")) {
                ((PricesRealmProxyInterface) obj).realmSet$stdLabelPrice(null);
            } else {
                ((PricesRealmProxyInterface) obj).realmSet$stdLabelPrice((String) json.getString("stdLabelPrice"));
            }
        }
        if (json.has("promotionDateEnd")) {
            if (json.isNull("promotionDateEnd")) {
                ((PricesRealmProxyInterface) obj).realmSet$promotionDateEnd(null);
            } else {
                ((PricesRealmProxyInterface) obj).realmSet$promotionDateEnd((String) json.getString("promotionDateEnd"));
            }
        }
        if (json.has("promotionDateStart")) {
            if (json.isNull("promotionDateStart")) {
                ((PricesRealmProxyInterface) obj).realmSet$promotionDateStart(null);
            } else {
                ((PricesRealmProxyInterface) obj).realmSet$promotionDateStart((String) json.getString("promotionDateStart"));
            }
        }
        return obj;
    }

    /**
     * android.util.JsonReader is available from API level 11, hence the annotation. Builds a plain
     * Prices from the stream and stores it with copyToRealm only at the end, so if reading throws
     * partway, this call stores nothing.
     */
    @TargetApi(11)
    public static Prices createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException
    {
        Prices obj = new Prices();
        // The reader must be positioned at the opening brace of one object; endObject below
        // consumes its closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ecoTaxPrice")) {
                // A JSON null has to be consumed with skipValue; otherwise the reader stays on the
                // null token and the next nextName call fails.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PricesRealmProxyInterface) obj).realmSet$ecoTaxPrice(null);
                } else {
                    ((PricesRealmProxyInterface) obj).realmSet$ecoTaxPrice((String) reader.nextString());
                }
            } else if (name.equals("salePrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PricesRealmProxyInterface) obj).realmSet$salePrice(null);
                } else {
                    ((PricesRealmProxyInterface) obj).realmSet$salePrice((String) reader.nextString());
                }
            } else if (name.equals("stdPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PricesRealmProxyInterface) obj).realmSet$stdPrice(null);
                } else {
                    ((PricesRealmProxyInterface) obj).realmSet$stdPrice((String) reader.nextString());
                }
            } else if (name.equals("stdLabelPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PricesRealmProxyInterface) obj).realmSet$stdLabelPrice(null);
                } else {
                    ((PricesRealmProxyInterface) obj).realmSet$stdLabelPrice((String) reader.nextString());
                }
            } else if (name.equals("promotionDateEnd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PricesRealmProxyInterface) obj).realmSet$promotionDateEnd(null);
                } else {
                    ((PricesRealmProxyInterface) obj).realmSet$promotionDateEnd((String) reader.nextString());
                }
            } else if (name.equals("promotionDateStart")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PricesRealmProxyInterface) obj).realmSet$promotionDateStart(null);
                } else {
                    ((PricesRealmProxyInterface) obj).realmSet$promotionDateStart((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their values, so extra properties in the
                // JSON do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // All fields are set on the plain object first, then copied into the Realm in one step;
        // the managed copy is returned, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Rejects objects managed by a Realm on another thread, returns objects already managed at
     * this Realm's path unchanged, and reuses a copy already made in this pass. Any other object
     * is handed to copy.
     */
    public static Prices copyOrUpdate(Realm realm, Prices object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Comparing thread ids stops a managed object from being read from a thread other than its
        // own.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already stored in this file is returned as is, so no second row is created for
        // it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made during this operation, so a source object
        // passed twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Prices) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies all six fields through the proxy accessors, so nulls in
     * the source become nulls in the row.
     */
    public static Prices copy(Realm realm, Prices newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Prices) cachedRealmObject;
        } else {
            Prices realmObject = realm.createObjectInternal(Prices.class, false, Collections.<String>emptyList());
            // Registering the new row before filling it means any later lookup for the same source
            // in this operation gets this row instead of creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((PricesRealmProxyInterface) realmObject).realmSet$ecoTaxPrice(((PricesRealmProxyInterface) newObject).realmGet$ecoTaxPrice());
            ((PricesRealmProxyInterface) realmObject).realmSet$salePrice(((PricesRealmProxyInterface) newObject).realmGet$salePrice());
            ((PricesRealmProxyInterface) realmObject).realmSet$stdPrice(((PricesRealmProxyInterface) newObject).realmGet$stdPrice());
            ((PricesRealmProxyInterface) realmObject).realmSet$stdLabelPrice(((PricesRealmProxyInterface) newObject).realmGet$stdLabelPrice());
            ((PricesRealmProxyInterface) realmObject).realmSet$promotionDateEnd(((PricesRealmProxyInterface) newObject).realmGet$promotionDateEnd());
            ((PricesRealmProxyInterface) realmObject).realmSet$promotionDateStart(((PricesRealmProxyInterface) newObject).realmGet$promotionDateStart());
            return realmObject;
        }
    }

    /**
     * Writes one object through native table calls and returns its row index. An object already
     * managed at this Realm's path is not duplicated; its current row index is returned. Null
     * fields are skipped, so those cells keep whatever the new row holds.
     */
    public static long insert(Realm realm, Prices object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Prices.class);
        // The native pointer and column info are fetched once and reused for all six writes.
        long tableNativePtr = table.getNativePtr();
        PricesColumnInfo columnInfo = (PricesColumnInfo) realm.schema.getColumnInfo(Prices.class);
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        // The row index is recorded against the object before the fields are written, so the
        // caller's cache maps this object to its row.
        cache.put(object, rowIndex);
        String realmGet$ecoTaxPrice = ((PricesRealmProxyInterface)object).realmGet$ecoTaxPrice();
        if (realmGet$ecoTaxPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ecoTaxPriceIndex, rowIndex, realmGet$ecoTaxPrice, false);
        }
        String realmGet$salePrice = ((PricesRealmProxyInterface)object).realmGet$salePrice();
        if (realmGet$salePrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salePriceIndex, rowIndex, realmGet$salePrice, false);
        }
        String realmGet$stdPrice = ((PricesRealmProxyInterface)object).realmGet$stdPrice();
        if (realmGet$stdPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stdPriceIndex, rowIndex, realmGet$stdPrice, false);
        }
        String realmGet$stdLabelPrice = ((PricesRealmProxyInterface)object).realmGet$stdLabelPrice();
        if (realmGet$stdLabelPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stdLabelPriceIndex, rowIndex, realmGet$stdLabelPrice, false);
        }
        String realmGet$promotionDateEnd = ((PricesRealmProxyInterface)object).realmGet$promotionDateEnd();
        if (realmGet$promotionDateEnd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.promotionDateEndIndex, rowIndex, realmGet$promotionDateEnd, false);
        }
        String realmGet$promotionDateStart = ((PricesRealmProxyInterface)object).realmGet$promotionDateStart();
        if (realmGet$promotionDateStart != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.promotionDateStartIndex, rowIndex, realmGet$promotionDateStart, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert, which looks up the table pointer and column info once for the whole
     * iterator. Objects already in the cache are skipped, which also skips repeats within the same
     * batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Prices.class);
        long tableNativePtr = table.getNativePtr();
        PricesColumnInfo columnInfo = (PricesColumnInfo) realm.schema.getColumnInfo(Prices.class);
        Prices object = null;
        while (objects.hasNext()) {
            object = (Prices) objects.next();
            if(!cache.containsKey(object)) {
                // Objects managed at this Realm's path get no new row; only their existing row
                // index is recorded in the cache.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each other object gets a fresh row, and the same null-skipping writes as the
                // single insert follow.
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                String realmGet$ecoTaxPrice = ((PricesRealmProxyInterface)object).realmGet$ecoTaxPrice();
                if (realmGet$ecoTaxPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ecoTaxPriceIndex, rowIndex, realmGet$ecoTaxPrice, false);
                }
                String realmGet$salePrice = ((PricesRealmProxyInterface)object).realmGet$salePrice();
                if (realmGet$salePrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.salePriceIndex, rowIndex, realmGet$salePrice, false);
                }
                String realmGet$stdPrice = ((PricesRealmProxyInterface)object).realmGet$stdPrice();
                if (realmGet$stdPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stdPriceIndex, rowIndex, realmGet$stdPrice, false);
                }
                String realmGet$stdLabelPrice = ((PricesRealmProxyInterface)object).realmGet$stdLabelPrice();
                if (realmGet$stdLabelPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stdLabelPriceIndex, rowIndex, realmGet$stdLabelPrice, false);
                }
                String realmGet$promotionDateEnd = ((PricesRealmProxyInterface)object).realmGet$promotionDateEnd();
                if (realmGet$promotionDateEnd != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.promotionDateEndIndex, rowIndex, realmGet$promotionDateEnd, false);
                }
                String realmGet$promotionDateStart = ((PricesRealmProxyInterface)object).realmGet$promotionDateStart();
                if (realmGet$promotionDateStart != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.promotionDateStartIndex, rowIndex, realmGet$promotionDateStart, false);
                }
            }
        }
    }

    /**
     * Like insert, but a null field is written as an explicit null instead of being skipped, so
     * every cell of the new row is set from the object. An object not managed at this path always
     * gets a fresh row from OsObject.createRow.
     */
    public static long insertOrUpdate(Realm realm, Prices object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Prices.class);
        long tableNativePtr = table.getNativePtr();
        PricesColumnInfo columnInfo = (PricesColumnInfo) realm.schema.getColumnInfo(Prices.class);
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        cache.put(object, rowIndex);
        String realmGet$ecoTaxPrice = ((PricesRealmProxyInterface)object).realmGet$ecoTaxPrice();
        if (realmGet$ecoTaxPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ecoTaxPriceIndex, rowIndex, realmGet$ecoTaxPrice, false);
        } else {
            // The explicit null is where this differs from insert, which leaves the cell as the
            // new row had it.
            Table.nativeSetNull(tableNativePtr, columnInfo.ecoTaxPriceIndex, rowIndex, false);
        }
        String realmGet$salePrice = ((PricesRealmProxyInterface)object).realmGet$salePrice();
        if (realmGet$salePrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salePriceIndex, rowIndex, realmGet$salePrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.salePriceIndex, rowIndex, false);
        }
        String realmGet$stdPrice = ((PricesRealmProxyInterface)object).realmGet$stdPrice();
        if (realmGet$stdPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stdPriceIndex, rowIndex, realmGet$stdPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stdPriceIndex, rowIndex, false);
        }
        String realmGet$stdLabelPrice = ((PricesRealmProxyInterface)object).realmGet$stdLabelPrice();
        if (realmGet$stdLabelPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stdLabelPriceIndex, rowIndex, realmGet$stdLabelPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stdLabelPriceIndex, rowIndex, false);
        }
        String realmGet$promotionDateEnd = ((PricesRealmProxyInterface)object).realmGet$promotionDateEnd();
        if (realmGet$promotionDateEnd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.promotionDateEndIndex, rowIndex, realmGet$promotionDateEnd, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.promotionDateEndIndex, rowIndex, false);
        }
        String realmGet$promotionDateStart = ((PricesRealmProxyInterface)object).realmGet$promotionDateStart();
        if (realmGet$promotionDateStart != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.promotionDateStartIndex, rowIndex, realmGet$promotionDateStart, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.promotionDateStartIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: one lookup of table and column info, the same cache and
     * same-path rules as the batch insert, and explicit nulls for null fields.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Prices.class);
        long tableNativePtr = table.getNativePtr();
        PricesColumnInfo columnInfo = (PricesColumnInfo) realm.schema.getColumnInfo(Prices.class);
        Prices object = null;
        while (objects.hasNext()) {
            object = (Prices) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object at the same path keeps its row; only that index goes into the
                // cache and no field is rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                String realmGet$ecoTaxPrice = ((PricesRealmProxyInterface)object).realmGet$ecoTaxPrice();
                if (realmGet$ecoTaxPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ecoTaxPriceIndex, rowIndex, realmGet$ecoTaxPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ecoTaxPriceIndex, rowIndex, false);
                }
                String realmGet$salePrice = ((PricesRealmProxyInterface)object).realmGet$salePrice();
                if (realmGet$salePrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.salePriceIndex, rowIndex, realmGet$salePrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.salePriceIndex, rowIndex, false);
                }
                String realmGet$stdPrice = ((PricesRealmProxyInterface)object).realmGet$stdPrice();
                if (realmGet$stdPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stdPriceIndex, rowIndex, realmGet$stdPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stdPriceIndex, rowIndex, false);
                }
                String realmGet$stdLabelPrice = ((PricesRealmProxyInterface)object).realmGet$stdLabelPrice();
                if (realmGet$stdLabelPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stdLabelPriceIndex, rowIndex, realmGet$stdLabelPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stdLabelPriceIndex, rowIndex, false);
                }
                String realmGet$promotionDateEnd = ((PricesRealmProxyInterface)object).realmGet$promotionDateEnd();
                if (realmGet$promotionDateEnd != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.promotionDateEndIndex, rowIndex, realmGet$promotionDateEnd, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.promotionDateEndIndex, rowIndex, false);
                }
                String realmGet$promotionDateStart = ((PricesRealmProxyInterface)object).realmGet$promotionDateStart();
                if (realmGet$promotionDateStart != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.promotionDateStartIndex, rowIndex, realmGet$promotionDateStart, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.promotionDateStartIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed Prices into a plain object for use outside the Realm. Returns null when the
     * object is null or currentDepth exceeds maxDepth; with maxDepth 0, a call at depth 0 copies
     * and a call at depth 1 returns null. The cache keeps one plain copy per source, along with
     * the shallowest depth at which it was filled.
     */
    public static Prices createDetachedCopy(Prices realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        Prices unmanagedObject;
        if (cachedObject != null) {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Prices)cachedObject.object;
            }
            // Example: an entry cached at minDepth 2 and now reached at depth 1 is refilled below,
            // and its minDepth drops to 1; reached at depth 3, it would have been returned
            // unchanged by the check above.
            unmanagedObject = (Prices)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Prices();
            // New entries record the depth at which they were first reached, for the minDepth
            // comparison on later visits.
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        }
        ((PricesRealmProxyInterface) unmanagedObject).realmSet$ecoTaxPrice(((PricesRealmProxyInterface) realmObject).realmGet$ecoTaxPrice());
        ((PricesRealmProxyInterface) unmanagedObject).realmSet$salePrice(((PricesRealmProxyInterface) realmObject).realmGet$salePrice());
        ((PricesRealmProxyInterface) unmanagedObject).realmSet$stdPrice(((PricesRealmProxyInterface) realmObject).realmGet$stdPrice());
        ((PricesRealmProxyInterface) unmanagedObject).realmSet$stdLabelPrice(((PricesRealmProxyInterface) realmObject).realmGet$stdLabelPrice());
        ((PricesRealmProxyInterface) unmanagedObject).realmSet$promotionDateEnd(((PricesRealmProxyInterface) realmObject).realmGet$promotionDateEnd());
        ((PricesRealmProxyInterface) unmanagedObject).realmSet$promotionDateStart(((PricesRealmProxyInterface) realmObject).realmGet$promotionDateStart());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Checked first, so an invalid object prints a fixed text instead of reaching the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: Prices = proxy[{ecoTaxPrice:null},{salePrice:9.99},...], with fields in
        // schema order and a null shown as the word null; each getter is called twice, once for
        // the null test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("Prices = proxy[");
        stringBuilder.append("{ecoTaxPrice:");
        stringBuilder.append(realmGet$ecoTaxPrice() != null ? realmGet$ecoTaxPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salePrice:");
        stringBuilder.append(realmGet$salePrice() != null ? realmGet$salePrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stdPrice:");
        stringBuilder.append(realmGet$stdPrice() != null ? realmGet$stdPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stdLabelPrice:");
        stringBuilder.append(realmGet$stdLabelPrice() != null ? realmGet$stdLabelPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{promotionDateEnd:");
        stringBuilder.append(realmGet$promotionDateEnd() != null ? realmGet$promotionDateEnd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{promotionDateStart:");
        stringBuilder.append(realmGet$promotionDateStart() != null ? realmGet$promotionDateStart() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the row binding so the static helpers can compare Realm paths and read row indexes
     * of other proxies.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash uses the same three values that equals compares (path, table name, row index),
        // so proxies that are equal also hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. For index 2^32 + 3, XOR with the high half (1)
        // gives 2^32 + 2, and the int cast keeps 2; a small index such as 5 contributes itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they share the Realm file path, table name and row index,
        // even if different Realm instances hold them.
        if (this == o) return true;
        // The exact class test means a plain Prices is never equal to a proxy, even with the same
        // field values.
        if (o == null || getClass() != o.getClass()) return false;

        PricesRealmProxy aPrices = (PricesRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPrices.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPrices.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aPrices.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    static {
        // The names are added in the same order as the schema fields, and the list is wrapped as
        // unmodifiable before it is published.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("ecoTaxPrice");
        fieldNames.add("salePrice");
        fieldNames.add("stdPrice");
        fieldNames.add("stdLabelPrice");
        fieldNames.add("promotionDateEnd");
        fieldNames.add("promotionDateStart");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Holds the column index of each of the six fields, resolved by name from a table and copyable
     * between ColumnInfo instances.
     */
    static final class PricesColumnInfo extends ColumnInfo
    {
        long ecoTaxPriceIndex;
        long salePriceIndex;
        long stdPriceIndex;
        long stdLabelPriceIndex;
        long promotionDateEndIndex;
        long promotionDateStartIndex;

        PricesColumnInfo(SharedRealm sharedRealm, Table table)
        {
            // super(6) sizes the info for six columns; each addColumnDetails call then looks up
            // one field's column index by name and type.
            super(6);
            this.ecoTaxPriceIndex = addColumnDetails(table, "ecoTaxPrice", RealmFieldType.STRING);
            this.salePriceIndex = addColumnDetails(table, "salePrice", RealmFieldType.STRING);
            this.stdPriceIndex = addColumnDetails(table, "stdPrice", RealmFieldType.STRING);
            this.stdLabelPriceIndex = addColumnDetails(table, "stdLabelPrice", RealmFieldType.STRING);
            this.promotionDateEndIndex = addColumnDetails(table, "promotionDateEnd", RealmFieldType.STRING);
            this.promotionDateStartIndex = addColumnDetails(table, "promotionDateStart", RealmFieldType.STRING);
        }

        PricesColumnInfo(ColumnInfo src, boolean mutable)
        {
            // The base constructor copies the shared details with the chosen mutability; copy(src,
            // this) then fills the six index fields.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable)
        {
            // Lets the base class clone this info with a chosen mutability, through the copy
            // constructor above.
            return new PricesColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst)
        {
            // Both arguments must be PricesColumnInfo; the six indexes are then copied one by one
            // so that dst addresses the same columns as src.
            final PricesColumnInfo src = (PricesColumnInfo) rawSrc;
            final PricesColumnInfo dst = (PricesColumnInfo) rawDst;
            dst.ecoTaxPriceIndex = src.ecoTaxPriceIndex;
            dst.salePriceIndex = src.salePriceIndex;
            dst.stdPriceIndex = src.stdPriceIndex;
            dst.stdLabelPriceIndex = src.stdLabelPriceIndex;
            dst.promotionDateEndIndex = src.promotionDateEndIndex;
            dst.promotionDateStartIndex = src.promotionDateStartIndex;
        }
    }
}
