/*
 * Binds the Allergen model to a Realm table named class_Allergen whose eight columns are all
 * strings. AllergenColumnInfo resolves each field's column index once, and validateTable checks an
 * existing table against the expected layout before those indexes are relied on. The per-field
 * realmGet$/realmSet$ accessors read and write the bound row through the shared proxyState and
 * columnInfo fields, which realm$injectObjectContext fills; that must happen before the
 * constructor body finishes and before any accessor runs. The static helpers move data into the
 * Realm (from a JSONObject, a JSON stream, unmanaged objects, or bulk native inserts) and back out
 * as detached unmanaged copies. Identity for equals and hashCode is the Realm path, the table name
 * and the row index, never the field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import carrefour.module.mfproduct.model.pojo.Allergen;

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
 * Managed subclass of Allergen: each accessor override reads or writes the native row held in
 * proxyState rather than any state kept in this object, so a proxy is only usable once it has been
 * bound to a row.
 */
public class AllergenRealmProxy extends Allergen
    implements RealmObjectProxy, AllergenRealmProxyInterface {

    /**
     * Holds the table column index of each of the eight fields. The indexes are resolved from the
     * table in the constructor and then reused by every accessor and bulk insert, so no name
     * lookup happens per access.
     */
    static final class AllergenColumnInfo extends ColumnInfo {
        /**
         * Each index field below is filled once by the constructor or copied by copy(ColumnInfo,
         * ColumnInfo); a field left out of either place would keep the default 0 and point its
         * accessors at the first column.
         */
        long allergenMaskIndex;
        long celeryFreeIndex;
        long eggFreeIndex;
        long glutenFreeIndex;
        long hydrogenatedOilsFreeIndex;
        long ogmFreeIndex;
        long parabenFreeIndex;
        long phenylalanineFreeIndex;

        AllergenColumnInfo(SharedRealm realm, Table table) {
            // The 8 given to the base constructor matches the eight addColumnDetails calls below;
            // change both together when a field is added or removed.
            super(8);
            // Each call resolves the named column in the given table and records its details with
            // the base class; the returned index is what the accessors and inserts use for that
            // field.
            this.allergenMaskIndex = addColumnDetails(table, "allergenMask", RealmFieldType.STRING);
            this.celeryFreeIndex = addColumnDetails(table, "celeryFree", RealmFieldType.STRING);
            this.eggFreeIndex = addColumnDetails(table, "eggFree", RealmFieldType.STRING);
            this.glutenFreeIndex = addColumnDetails(table, "glutenFree", RealmFieldType.STRING);
            this.hydrogenatedOilsFreeIndex = addColumnDetails(table, "hydrogenatedOilsFree", RealmFieldType.STRING);
            this.ogmFreeIndex = addColumnDetails(table, "ogmFree", RealmFieldType.STRING);
            this.parabenFreeIndex = addColumnDetails(table, "parabenFree", RealmFieldType.STRING);
            this.phenylalanineFreeIndex = addColumnDetails(table, "phenylalanineFree", RealmFieldType.STRING);
        }

        /**
         * Copy constructor used by copy(boolean): the base class receives the mutability flag, and
         * copy(src, this) then transfers all eight indexes so the new instance resolves the same
         * columns.
         */
        AllergenColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new AllergenColumnInfo carrying these same eight indexes, with the requested
         * mutability handed to the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AllergenColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be AllergenColumnInfo instances or the casts throw
         * ClassCastException; every index field has to be listed here, since a field missed would
         * stay 0 in the destination.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AllergenColumnInfo src = (AllergenColumnInfo) rawSrc;
            final AllergenColumnInfo dst = (AllergenColumnInfo) rawDst;
            dst.allergenMaskIndex = src.allergenMaskIndex;
            dst.celeryFreeIndex = src.celeryFreeIndex;
            dst.eggFreeIndex = src.eggFreeIndex;
            dst.glutenFreeIndex = src.glutenFreeIndex;
            dst.hydrogenatedOilsFreeIndex = src.hydrogenatedOilsFreeIndex;
            dst.ogmFreeIndex = src.ogmFreeIndex;
            dst.parabenFreeIndex = src.parabenFreeIndex;
            dst.phenylalanineFreeIndex = src.phenylalanineFreeIndex;
        }
    }

    /**
     * Bound in realm$injectObjectContext from the same context as proxyState and null until then;
     * the accessors dereference it without a check.
     */
    private AllergenColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields of this object; once non-null
     * it also turns later realm$injectObjectContext calls into no-ops.
     */
    private ProxyState<Allergen> proxyState;
    /**
     * Field names in the same order as the columns in AllergenColumnInfo and
     * createRealmObjectSchema; wrapped unmodifiable because getFieldNames hands out this very
     * list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("allergenMask");
        fieldNames.add("celeryFree");
        fieldNames.add("eggFree");
        fieldNames.add("glutenFree");
        fieldNames.add("hydrogenatedOilsFree");
        fieldNames.add("ogmFree");
        fieldNames.add("parabenFree");
        fieldNames.add("phenylalanineFree");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState has no initializer, so a value stored before this body runs is kept; this call
     * requires realm$injectObjectContext to have bound it already, and it ends the construction
     * phase so the setters stop taking their under-construction branch.
     */
    AllergenRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row described by the object context that BaseRealm.objectContext
     * currently holds. The early return keeps the first binding if called again; because the
     * values are read from that context rather than passed in, whoever creates the proxy has to
     * have set the context first.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries column info for Allergen; a context prepared for
        // another class would throw ClassCastException here.
        this.columnInfo = (AllergenColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Allergen>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Records whether assignments made during construction should be written; each setter's
        // under-construction branch consults it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is still valid before touching the row, then reads the allergenMask
     * cell at the index resolved in AllergenColumnInfo. The String cast changes nothing at run
     * time; the annotation only silences the warning about it.
     */
    @SuppressWarnings("cast")
    public String realmGet$allergenMask() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.allergenMaskIndex);
    }

    /**
     * Two write paths: during construction the value goes straight to the table with a trailing
     * true flag and without the validity check; afterwards the Realm is checked and the row's own
     * setters are used. Null clears the cell instead of storing an empty string.
     */
    public void realmSet$allergenMask(String value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, assignments made during construction are
            // dropped and the row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row was bound in realm$injectObjectContext, so its index is already known even
            // though construction has not finished.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.allergenMaskIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.allergenMaskIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Outside construction every write starts with the validity check, so a write to an object
        // whose Realm is no longer valid fails here before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.allergenMaskIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.allergenMaskIndex, value);
        }
    }

    /**
     * Same read pattern as realmGet$allergenMask, using the celeryFree column index.
     */
    @SuppressWarnings("cast")
    public String realmGet$celeryFree() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.celeryFreeIndex);
    }

    /**
     * Same two-path write as realmSet$allergenMask; during construction the write depends on the
     * accept-default flag, afterwards on the Realm passing checkIfValid.
     */
    public void realmSet$celeryFree(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.celeryFreeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.celeryFreeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Null and non-null values take separate row calls, because a string setter cannot express
        // an empty cell.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.celeryFreeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.celeryFreeIndex, value);
        }
    }

    /**
     * Reads the eggFree cell after the validity check, like the other getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$eggFree() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eggFreeIndex);
    }

    /**
     * Same two-path write for eggFree; a dropped construction-time assignment leaves the stored
     * eggFree value unchanged.
     */
    public void realmSet$eggFree(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.eggFreeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.eggFreeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.eggFreeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.eggFreeIndex, value);
        }
    }

    /**
     * Reads the glutenFree cell after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$glutenFree() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.glutenFreeIndex);
    }

    /**
     * Same two-path write for glutenFree, writing to the table during construction and to the row
     * afterwards.
     */
    public void realmSet$glutenFree(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.glutenFreeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.glutenFreeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.glutenFreeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.glutenFreeIndex, value);
        }
    }

    /**
     * Reads the hydrogenatedOilsFree cell after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$hydrogenatedOilsFree() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hydrogenatedOilsFreeIndex);
    }

    /**
     * Same two-path write for hydrogenatedOilsFree; null becomes an empty cell in both paths.
     */
    public void realmSet$hydrogenatedOilsFree(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hydrogenatedOilsFreeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.hydrogenatedOilsFreeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hydrogenatedOilsFreeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.hydrogenatedOilsFreeIndex, value);
        }
    }

    /**
     * Reads the ogmFree cell after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$ogmFree() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ogmFreeIndex);
    }

    /**
     * Same two-path write for ogmFree.
     */
    public void realmSet$ogmFree(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ogmFreeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ogmFreeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ogmFreeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ogmFreeIndex, value);
        }
    }

    /**
     * Reads the parabenFree cell after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$parabenFree() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parabenFreeIndex);
    }

    /**
     * Same two-path write for parabenFree.
     */
    public void realmSet$parabenFree(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parabenFreeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.parabenFreeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parabenFreeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.parabenFreeIndex, value);
        }
    }

    /**
     * Reads the phenylalanineFree cell after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$phenylalanineFree() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phenylalanineFreeIndex);
    }

    /**
     * Same two-path write for phenylalanineFree, the last of the eight columns.
     */
    public void realmSet$phenylalanineFree(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phenylalanineFreeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.phenylalanineFreeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phenylalanineFreeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.phenylalanineFreeIndex, value);
        }
    }

    /**
     * Declares the Allergen class and its eight string fields in the given schema unless the
     * schema already contains it; in that case the existing definition is returned unchanged,
     * without comparing its fields to these.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("Allergen")) {
            realmObjectSchema = realmSchema.create("Allergen");
            // Fields are added in FIELD_NAMES order, with the same flags for every one.
            realmObjectSchema.add("allergenMask", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("celeryFree", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("eggFree", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("glutenFree", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("hydrogenatedOilsFree", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("ogmFree", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("parabenFree", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("phenylalanineFree", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("Allergen");
    }

    /**
     * Checks the stored class_Allergen table before its column indexes are trusted, throwing
     * RealmMigrationNeededException on the first mismatch. The order is: table exists, column
     * count, no primary key, then for each field in FIELD_NAMES order that it is present, STRING
     * typed and nullable.
     */
    public static AllergenColumnInfo validateTable(SharedRealm sharedRealm,
            boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Allergen")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Allergen' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Allergen");
        final long columnCount = table.getColumnCount();
        // Fewer than 8 columns always fails. More than 8 fails unless allowExtraColumns is set, in
        // which case it is only logged: 9 columns with allowExtraColumns true logs and continues,
        // and the ninth column is never checked because only the eight known names are looked up
        // below.
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        // A name-to-type map of every column, so each field below is matched by name regardless of
        // where it sits in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indexes are resolved here because the nullability checks below need the actual
        // position of each named column.
        final AllergenColumnInfo columnInfo = new AllergenColumnInfo(sharedRealm, table);

        // Allergen declares no primary key, so a stored table that still has one is rejected and
        // the message names the key column.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each field gets the same three checks in turn (present, STRING, nullable); the first one
        // that fails ends validation with an exception naming that field.
        if (!columnTypes.containsKey("allergenMask")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'allergenMask' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("allergenMask") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'allergenMask' in existing Realm file.");
        }
        // Every column has to accept null, since the setters and insertOrUpdate write null into
        // it.
        if (!table.isColumnNullable(columnInfo.allergenMaskIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'allergenMask' is required. Either set @Required to field 'allergenMask' or migrate using RealmObjectSchema.setNullable().");
        }
        // celeryFree is checked the same way as allergenMask.
        if (!columnTypes.containsKey("celeryFree")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'celeryFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("celeryFree") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'celeryFree' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.celeryFreeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'celeryFree' is required. Either set @Required to field 'celeryFree' or migrate using RealmObjectSchema.setNullable().");
        }
        // eggFree: presence, type, then nullability.
        if (!columnTypes.containsKey("eggFree")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'eggFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("eggFree") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'eggFree' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.eggFreeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'eggFree' is required. Either set @Required to field 'eggFree' or migrate using RealmObjectSchema.setNullable().");
        }
        // glutenFree: presence, type, then nullability.
        if (!columnTypes.containsKey("glutenFree")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'glutenFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("glutenFree") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'glutenFree' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.glutenFreeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'glutenFree' is required. Either set @Required to field 'glutenFree' or migrate using RealmObjectSchema.setNullable().");
        }
        // hydrogenatedOilsFree: presence, type, then nullability.
        if (!columnTypes.containsKey("hydrogenatedOilsFree")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hydrogenatedOilsFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hydrogenatedOilsFree") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'hydrogenatedOilsFree' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.hydrogenatedOilsFreeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hydrogenatedOilsFree' is required. Either set @Required to field 'hydrogenatedOilsFree' or migrate using RealmObjectSchema.setNullable().");
        }
        // ogmFree: presence, type, then nullability.
        if (!columnTypes.containsKey("ogmFree")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ogmFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ogmFree") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ogmFree' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ogmFreeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ogmFree' is required. Either set @Required to field 'ogmFree' or migrate using RealmObjectSchema.setNullable().");
        }
        // parabenFree: presence, type, then nullability.
        if (!columnTypes.containsKey("parabenFree")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'parabenFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("parabenFree") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'parabenFree' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.parabenFreeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'parabenFree' is required. Either set @Required to field 'parabenFree' or migrate using RealmObjectSchema.setNullable().");
        }
        // phenylalanineFree is the last field checked.
        if (!columnTypes.containsKey("phenylalanineFree")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'phenylalanineFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phenylalanineFree") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'phenylalanineFree' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.phenylalanineFreeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'phenylalanineFree' is required. Either set @Required to field 'phenylalanineFree' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when all eight fields passed; the caller receives the resolved indexes for
        // use by the accessors.
        return columnInfo;
    }

    /**
     * Has to agree with the name looked up in validateTable: the class name with the class_
     * prefix.
     */
    public static String getTableName() {
        return "class_Allergen";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot reorder or extend it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed Allergen and fills it from a JSONObject. An absent key leaves that
     * column as the new object has it, an explicit JSON null stores null, and any other value is
     * read with getString. Each call creates a new object.
     */
    @SuppressWarnings("cast")
    public static Allergen createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // With no excluded fields, every column is open to the setters below.
        final List<String> excludeFields = Collections.emptyList();
        Allergen obj = realm.createObjectInternal(Allergen.class, true, excludeFields);
        // has() is tested first so a missing key is skipped entirely; isNull() then separates a
        // JSON null from a value so that null is stored as an empty cell.
        if (json.has("allergenMask")) {
            if (json.isNull("allergenMask")) {
                ((AllergenRealmProxyInterface) obj).realmSet$allergenMask(null);
            } else {
                ((AllergenRealmProxyInterface) obj).realmSet$allergenMask((String) json.getString("allergenMask"));
            }
        }
        // Same absent / null / value handling for celeryFree.
        if (json.has("celeryFree")) {
            if (json.isNull("celeryFree")) {
                ((AllergenRealmProxyInterface) obj).realmSet$celeryFree(null);
            } else {
                ((AllergenRealmProxyInterface) obj).realmSet$celeryFree((String) json.getString("celeryFree"));
            }
        }
        // Same handling for eggFree.
        if (json.has("eggFree")) {
            if (json.isNull("eggFree")) {
                ((AllergenRealmProxyInterface) obj).realmSet$eggFree(null);
            } else {
                ((AllergenRealmProxyInterface) obj).realmSet$eggFree((String) json.getString("eggFree"));
            }
        }
        // Same handling for glutenFree.
        if (json.has("glutenFree")) {
            if (json.isNull("glutenFree")) {
                ((AllergenRealmProxyInterface) obj).realmSet$glutenFree(null);
            } else {
                ((AllergenRealmProxyInterface) obj).realmSet$glutenFree((String) json.getString("glutenFree"));
            }
        }
        // Same handling for hydrogenatedOilsFree.
        if (json.has("hydrogenatedOilsFree")) {
            if (json.isNull("hydrogenatedOilsFree")) {
                ((AllergenRealmProxyInterface) obj).realmSet$hydrogenatedOilsFree(null);
            } else {
                ((AllergenRealmProxyInterface) obj).realmSet$hydrogenatedOilsFree((String) json.getString("hydrogenatedOilsFree"));
            }
        }
        // Same handling for ogmFree.
        if (json.has("ogmFree")) {
            if (json.isNull("ogmFree")) {
                ((AllergenRealmProxyInterface) obj).realmSet$ogmFree(null);
            } else {
                ((AllergenRealmProxyInterface) obj).realmSet$ogmFree((String) json.getString("ogmFree"));
            }
        }
        // Same handling for parabenFree.
        if (json.has("parabenFree")) {
            if (json.isNull("parabenFree")) {
                ((AllergenRealmProxyInterface) obj).realmSet$parabenFree(null);
            } else {
                ((AllergenRealmProxyInterface) obj).realmSet$parabenFree((String) json.getString("parabenFree"));
            }
        }
        // Same handling for phenylalanineFree; any other keys in the JSONObject are ignored.
        if (json.has("phenylalanineFree")) {
            if (json.isNull("phenylalanineFree")) {
                ((AllergenRealmProxyInterface) obj).realmSet$phenylalanineFree(null);
            } else {
                ((AllergenRealmProxyInterface) obj).realmSet$phenylalanineFree((String) json.getString("phenylalanineFree"));
            }
        }
        // The returned object is the managed one created at the start, not a copy.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Allergen and then copies it in with
     * copyToRealm, so nothing is written to the Realm unless the whole object parses. Keys may
     * come in any order, unknown keys are skipped, and a key seen twice keeps its last value.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Allergen createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // obj is a plain Allergen here, so the casts below require Allergen itself to implement
        // AllergenRealmProxyInterface.
        Allergen obj = new Allergen();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("allergenMask")) {
                // A JSON null has to be consumed with skipValue, because nextString accepts only
                // string or number tokens; the field is then set to null explicitly.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllergenRealmProxyInterface) obj).realmSet$allergenMask(null);
                } else {
                    ((AllergenRealmProxyInterface) obj).realmSet$allergenMask((String) reader.nextString());
                }
            } else if (name.equals("celeryFree")) {
                // Same null / value handling for celeryFree.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllergenRealmProxyInterface) obj).realmSet$celeryFree(null);
                } else {
                    ((AllergenRealmProxyInterface) obj).realmSet$celeryFree((String) reader.nextString());
                }
            } else if (name.equals("eggFree")) {
                // Same handling for eggFree.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllergenRealmProxyInterface) obj).realmSet$eggFree(null);
                } else {
                    ((AllergenRealmProxyInterface) obj).realmSet$eggFree((String) reader.nextString());
                }
            } else if (name.equals("glutenFree")) {
                // Same handling for glutenFree.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllergenRealmProxyInterface) obj).realmSet$glutenFree(null);
                } else {
                    ((AllergenRealmProxyInterface) obj).realmSet$glutenFree((String) reader.nextString());
                }
            } else if (name.equals("hydrogenatedOilsFree")) {
                // Same handling for hydrogenatedOilsFree.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllergenRealmProxyInterface) obj).realmSet$hydrogenatedOilsFree(null);
                } else {
                    ((AllergenRealmProxyInterface) obj).realmSet$hydrogenatedOilsFree((String) reader.nextString());
                }
            } else if (name.equals("ogmFree")) {
                // Same handling for ogmFree.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllergenRealmProxyInterface) obj).realmSet$ogmFree(null);
                } else {
                    ((AllergenRealmProxyInterface) obj).realmSet$ogmFree((String) reader.nextString());
                }
            } else if (name.equals("parabenFree")) {
                // Same handling for parabenFree.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllergenRealmProxyInterface) obj).realmSet$parabenFree(null);
                } else {
                    ((AllergenRealmProxyInterface) obj).realmSet$parabenFree((String) reader.nextString());
                }
            } else if (name.equals("phenylalanineFree")) {
                // Same handling for phenylalanineFree.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AllergenRealmProxyInterface) obj).realmSet$phenylalanineFree(null);
                } else {
                    ((AllergenRealmProxyInterface) obj).realmSet$phenylalanineFree((String) reader.nextString());
                }
            } else {
                // Unrecognised keys are consumed together with their whole value, nested or not,
                // so the next nextName call lands on a name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace before the copy, leaving the reader positioned just after
        // this object.
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the Realm-managed counterpart of object. It throws IllegalArgumentException for an
     * object managed by a Realm on another thread, returns object itself when it is already
     * managed by a Realm with the same path, and otherwise reuses a copy already in cache or makes
     * one with copy.
     */
    public static Allergen copyOrUpdate(Realm realm, Allergen object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread check comes first, so a same-path object from another thread is rejected
        // instead of being returned as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this source was already copied during the current operation, so the
        // earlier copy is returned instead of creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Allergen) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a fresh managed row and copies all eight values across through the interface
     * getters, so newObject may be managed or unmanaged. The cache maps source objects to their
     * copies for the whole copy operation.
     */
    public static Allergen copy(Realm realm, Allergen newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Allergen) cachedRealmObject;
        } else {
            Allergen realmObject = realm.createObjectInternal(Allergen.class, false, Collections.<String>emptyList());
            // Cached before the fields are copied, so any lookup of newObject while this copy is
            // in progress finds this object instead of starting another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((AllergenRealmProxyInterface) realmObject).realmSet$allergenMask(((AllergenRealmProxyInterface) newObject).realmGet$allergenMask());
            ((AllergenRealmProxyInterface) realmObject).realmSet$celeryFree(((AllergenRealmProxyInterface) newObject).realmGet$celeryFree());
            ((AllergenRealmProxyInterface) realmObject).realmSet$eggFree(((AllergenRealmProxyInterface) newObject).realmGet$eggFree());
            ((AllergenRealmProxyInterface) realmObject).realmSet$glutenFree(((AllergenRealmProxyInterface) newObject).realmGet$glutenFree());
            ((AllergenRealmProxyInterface) realmObject).realmSet$hydrogenatedOilsFree(((AllergenRealmProxyInterface) newObject).realmGet$hydrogenatedOilsFree());
            ((AllergenRealmProxyInterface) realmObject).realmSet$ogmFree(((AllergenRealmProxyInterface) newObject).realmGet$ogmFree());
            ((AllergenRealmProxyInterface) realmObject).realmSet$parabenFree(((AllergenRealmProxyInterface) newObject).realmGet$parabenFree());
            ((AllergenRealmProxyInterface) realmObject).realmSet$phenylalanineFree(((AllergenRealmProxyInterface) newObject).realmGet$phenylalanineFree());
            return realmObject;
        }
    }

    /**
     * Writes object into a new row with native setters, without building a proxy, and returns the
     * row index. An object already managed by a Realm with the same path is not copied; its
     * existing row index is returned.
     */
    public static long insert(Realm realm, Allergen object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, its native pointer and the column info are fetched once and shared by every
        // write below.
        Table table = realm.getTable(Allergen.class);
        long tableNativePtr = table.getNativePtr();
        AllergenColumnInfo columnInfo = (AllergenColumnInfo) realm.schema.getColumnInfo(Allergen.class);
        // The new row index is recorded in cache so callers tracking several objects can find it.
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        cache.put(object, rowIndex);
        String realmGet$allergenMask = ((AllergenRealmProxyInterface)object).realmGet$allergenMask();
        // Only non-null values are written; a null getter result leaves that cell as the new row
        // has it, unlike insertOrUpdate, which writes null explicitly.
        if (realmGet$allergenMask != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allergenMaskIndex, rowIndex, realmGet$allergenMask, false);
        }
        String realmGet$celeryFree = ((AllergenRealmProxyInterface)object).realmGet$celeryFree();
        if (realmGet$celeryFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.celeryFreeIndex, rowIndex, realmGet$celeryFree, false);
        }
        String realmGet$eggFree = ((AllergenRealmProxyInterface)object).realmGet$eggFree();
        if (realmGet$eggFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eggFreeIndex, rowIndex, realmGet$eggFree, false);
        }
        String realmGet$glutenFree = ((AllergenRealmProxyInterface)object).realmGet$glutenFree();
        if (realmGet$glutenFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.glutenFreeIndex, rowIndex, realmGet$glutenFree, false);
        }
        String realmGet$hydrogenatedOilsFree = ((AllergenRealmProxyInterface)object).realmGet$hydrogenatedOilsFree();
        if (realmGet$hydrogenatedOilsFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hydrogenatedOilsFreeIndex, rowIndex, realmGet$hydrogenatedOilsFree, false);
        }
        String realmGet$ogmFree = ((AllergenRealmProxyInterface)object).realmGet$ogmFree();
        if (realmGet$ogmFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ogmFreeIndex, rowIndex, realmGet$ogmFree, false);
        }
        String realmGet$parabenFree = ((AllergenRealmProxyInterface)object).realmGet$parabenFree();
        if (realmGet$parabenFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parabenFreeIndex, rowIndex, realmGet$parabenFree, false);
        }
        String realmGet$phenylalanineFree = ((AllergenRealmProxyInterface)object).realmGet$phenylalanineFree();
        if (realmGet$phenylalanineFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phenylalanineFreeIndex, rowIndex, realmGet$phenylalanineFree, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table and column info are resolved once for the whole iterator.
     * Objects already in cache are skipped, so a duplicate in the iterator yields one row, and
     * each element must be an Allergen or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Allergen.class);
        long tableNativePtr = table.getNativePtr();
        AllergenColumnInfo columnInfo = (AllergenColumnInfo) realm.schema.getColumnInfo(Allergen.class);
        while (objects.hasNext()) {
            Allergen object = (Allergen) objects.next();
            if(!cache.containsKey(object)) {
                // An element already managed by a Realm with the same path is recorded with its
                // existing row index and not copied.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each field is written as in the single-object insert, skipping null
                // values.
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                String realmGet$allergenMask = ((AllergenRealmProxyInterface)object).realmGet$allergenMask();
                if (realmGet$allergenMask != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allergenMaskIndex, rowIndex, realmGet$allergenMask, false);
                }
                String realmGet$celeryFree = ((AllergenRealmProxyInterface)object).realmGet$celeryFree();
                if (realmGet$celeryFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.celeryFreeIndex, rowIndex, realmGet$celeryFree, false);
                }
                String realmGet$eggFree = ((AllergenRealmProxyInterface)object).realmGet$eggFree();
                if (realmGet$eggFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eggFreeIndex, rowIndex, realmGet$eggFree, false);
                }
                String realmGet$glutenFree = ((AllergenRealmProxyInterface)object).realmGet$glutenFree();
                if (realmGet$glutenFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.glutenFreeIndex, rowIndex, realmGet$glutenFree, false);
                }
                String realmGet$hydrogenatedOilsFree = ((AllergenRealmProxyInterface)object).realmGet$hydrogenatedOilsFree();
                if (realmGet$hydrogenatedOilsFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hydrogenatedOilsFreeIndex, rowIndex, realmGet$hydrogenatedOilsFree, false);
                }
                String realmGet$ogmFree = ((AllergenRealmProxyInterface)object).realmGet$ogmFree();
                if (realmGet$ogmFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ogmFreeIndex, rowIndex, realmGet$ogmFree, false);
                }
                String realmGet$parabenFree = ((AllergenRealmProxyInterface)object).realmGet$parabenFree();
                if (realmGet$parabenFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parabenFreeIndex, rowIndex, realmGet$parabenFree, false);
                }
                String realmGet$phenylalanineFree = ((AllergenRealmProxyInterface)object).realmGet$phenylalanineFree();
                if (realmGet$phenylalanineFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phenylalanineFreeIndex, rowIndex, realmGet$phenylalanineFree, false);
                }
            }
        }
    }

    /**
     * Like insert, but a null value is written as an explicit null cell instead of being skipped,
     * so all eight columns are set. No existing row is searched for: each object not already
     * managed by a Realm with the same path gets a new row.
     */
    public static long insertOrUpdate(Realm realm, Allergen object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Allergen.class);
        long tableNativePtr = table.getNativePtr();
        AllergenColumnInfo columnInfo = (AllergenColumnInfo) realm.schema.getColumnInfo(Allergen.class);
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        cache.put(object, rowIndex);
        String realmGet$allergenMask = ((AllergenRealmProxyInterface)object).realmGet$allergenMask();
        if (realmGet$allergenMask != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allergenMaskIndex, rowIndex, realmGet$allergenMask, false);
        } else {
            // This else branch is what separates the method from insert: null is stored
            // explicitly.
            Table.nativeSetNull(tableNativePtr, columnInfo.allergenMaskIndex, rowIndex, false);
        }
        String realmGet$celeryFree = ((AllergenRealmProxyInterface)object).realmGet$celeryFree();
        if (realmGet$celeryFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.celeryFreeIndex, rowIndex, realmGet$celeryFree, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.celeryFreeIndex, rowIndex, false);
        }
        String realmGet$eggFree = ((AllergenRealmProxyInterface)object).realmGet$eggFree();
        if (realmGet$eggFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eggFreeIndex, rowIndex, realmGet$eggFree, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eggFreeIndex, rowIndex, false);
        }
        String realmGet$glutenFree = ((AllergenRealmProxyInterface)object).realmGet$glutenFree();
        if (realmGet$glutenFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.glutenFreeIndex, rowIndex, realmGet$glutenFree, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.glutenFreeIndex, rowIndex, false);
        }
        String realmGet$hydrogenatedOilsFree = ((AllergenRealmProxyInterface)object).realmGet$hydrogenatedOilsFree();
        if (realmGet$hydrogenatedOilsFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hydrogenatedOilsFreeIndex, rowIndex, realmGet$hydrogenatedOilsFree, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hydrogenatedOilsFreeIndex, rowIndex, false);
        }
        String realmGet$ogmFree = ((AllergenRealmProxyInterface)object).realmGet$ogmFree();
        if (realmGet$ogmFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ogmFreeIndex, rowIndex, realmGet$ogmFree, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ogmFreeIndex, rowIndex, false);
        }
        String realmGet$parabenFree = ((AllergenRealmProxyInterface)object).realmGet$parabenFree();
        if (realmGet$parabenFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parabenFreeIndex, rowIndex, realmGet$parabenFree, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parabenFreeIndex, rowIndex, false);
        }
        String realmGet$phenylalanineFree = ((AllergenRealmProxyInterface)object).realmGet$phenylalanineFree();
        if (realmGet$phenylalanineFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phenylalanineFreeIndex, rowIndex, realmGet$phenylalanineFree, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phenylalanineFreeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache and same-Realm rules as the bulk insert; all
     * eight columns of each new row are written, with null where the getter returned null.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Allergen.class);
        long tableNativePtr = table.getNativePtr();
        AllergenColumnInfo columnInfo = (AllergenColumnInfo) realm.schema.getColumnInfo(Allergen.class);
        while (objects.hasNext()) {
            Allergen object = (Allergen) objects.next();
            if(!cache.containsKey(object)) {
                // Same-Realm managed elements keep their existing row and only their index goes
                // into cache.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                String realmGet$allergenMask = ((AllergenRealmProxyInterface)object).realmGet$allergenMask();
                if (realmGet$allergenMask != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allergenMaskIndex, rowIndex, realmGet$allergenMask, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.allergenMaskIndex, rowIndex, false);
                }
                String realmGet$celeryFree = ((AllergenRealmProxyInterface)object).realmGet$celeryFree();
                if (realmGet$celeryFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.celeryFreeIndex, rowIndex, realmGet$celeryFree, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.celeryFreeIndex, rowIndex, false);
                }
                String realmGet$eggFree = ((AllergenRealmProxyInterface)object).realmGet$eggFree();
                if (realmGet$eggFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eggFreeIndex, rowIndex, realmGet$eggFree, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eggFreeIndex, rowIndex, false);
                }
                String realmGet$glutenFree = ((AllergenRealmProxyInterface)object).realmGet$glutenFree();
                if (realmGet$glutenFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.glutenFreeIndex, rowIndex, realmGet$glutenFree, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.glutenFreeIndex, rowIndex, false);
                }
                String realmGet$hydrogenatedOilsFree = ((AllergenRealmProxyInterface)object).realmGet$hydrogenatedOilsFree();
                if (realmGet$hydrogenatedOilsFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hydrogenatedOilsFreeIndex, rowIndex, realmGet$hydrogenatedOilsFree, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hydrogenatedOilsFreeIndex, rowIndex, false);
                }
                String realmGet$ogmFree = ((AllergenRealmProxyInterface)object).realmGet$ogmFree();
                if (realmGet$ogmFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ogmFreeIndex, rowIndex, realmGet$ogmFree, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ogmFreeIndex, rowIndex, false);
                }
                String realmGet$parabenFree = ((AllergenRealmProxyInterface)object).realmGet$parabenFree();
                if (realmGet$parabenFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parabenFreeIndex, rowIndex, realmGet$parabenFree, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parabenFreeIndex, rowIndex, false);
                }
                String realmGet$phenylalanineFree = ((AllergenRealmProxyInterface)object).realmGet$phenylalanineFree();
                if (realmGet$phenylalanineFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phenylalanineFreeIndex, rowIndex, realmGet$phenylalanineFree, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phenylalanineFreeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Allergen holding the values of realmObject. It returns null when
     * realmObject is null or currentDepth exceeds maxDepth: with maxDepth 0, depth 0 yields a copy
     * and depth 1 yields null. The cache maps each source to its copy together with the smallest
     * depth it was reached at.
     */
    public static Allergen createDetachedCopy(Allergen realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        Allergen unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a copy cached at minDepth 2 and reached again at depth 3 is returned
                // unchanged.
                return (Allergen) cachedObject.object;
            }
            // Reached at depth 1 instead, the same copy is reused, its minDepth lowered to 1 and
            // its fields written again below.
            unmanagedObject = (Allergen) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Allergen();
            // Registered before the fields are filled, at the current depth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((AllergenRealmProxyInterface) unmanagedObject).realmSet$allergenMask(((AllergenRealmProxyInterface) realmObject).realmGet$allergenMask());
        ((AllergenRealmProxyInterface) unmanagedObject).realmSet$celeryFree(((AllergenRealmProxyInterface) realmObject).realmGet$celeryFree());
        ((AllergenRealmProxyInterface) unmanagedObject).realmSet$eggFree(((AllergenRealmProxyInterface) realmObject).realmGet$eggFree());
        ((AllergenRealmProxyInterface) unmanagedObject).realmSet$glutenFree(((AllergenRealmProxyInterface) realmObject).realmGet$glutenFree());
        ((AllergenRealmProxyInterface) unmanagedObject).realmSet$hydrogenatedOilsFree(((AllergenRealmProxyInterface) realmObject).realmGet$hydrogenatedOilsFree());
        ((AllergenRealmProxyInterface) unmanagedObject).realmSet$ogmFree(((AllergenRealmProxyInterface) realmObject).realmGet$ogmFree());
        ((AllergenRealmProxyInterface) unmanagedObject).realmSet$parabenFree(((AllergenRealmProxyInterface) realmObject).realmGet$parabenFree());
        ((AllergenRealmProxyInterface) unmanagedObject).realmSet$phenylalanineFree(((AllergenRealmProxyInterface) realmObject).realmGet$phenylalanineFree());
        // Returns the same instance that the cache holds for realmObject.
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid rejects this proxy, without reading the
     * row. Otherwise it lists every field in order, writing null for an empty cell, e.g. Allergen
     * = proxy[{allergenMask:x},{celeryFree:null},...,{phenylalanineFree:y}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Allergen = proxy[");
        stringBuilder.append("{allergenMask:");
        // Each getter is called twice, once for the null test and once for the value, so each
        // field costs two validity checks and two reads.
        stringBuilder.append(realmGet$allergenMask() != null ? realmGet$allergenMask() : "null");
        stringBuilder.append("}");
        // Commas go between fields only; the last field is followed directly by the closing
        // bracket.
        stringBuilder.append(",");
        stringBuilder.append("{celeryFree:");
        stringBuilder.append(realmGet$celeryFree() != null ? realmGet$celeryFree() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eggFree:");
        stringBuilder.append(realmGet$eggFree() != null ? realmGet$eggFree() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{glutenFree:");
        stringBuilder.append(realmGet$glutenFree() != null ? realmGet$glutenFree() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hydrogenatedOilsFree:");
        stringBuilder.append(realmGet$hydrogenatedOilsFree() != null ? realmGet$hydrogenatedOilsFree() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ogmFree:");
        stringBuilder.append(realmGet$ogmFree() != null ? realmGet$ogmFree() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parabenFree:");
        stringBuilder.append(realmGet$parabenFree() != null ? realmGet$parabenFree() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phenylalanineFree:");
        stringBuilder.append(realmGet$phenylalanineFree() != null ? realmGet$phenylalanineFree() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding to the static helpers, which use its Realm and row to tell whether an
     * object is already managed and where.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from the Realm path, table name and row index with the 17/31 scheme, matching the
     * three parts equals compares. The index is folded to an int by XOR of its high and low
     * halves; for row 5 that gives 5.
     */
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

    /**
     * Two proxies are equal when they have the same concrete class, Realm path, table name and row
     * index; field values are not compared, so two rows holding identical strings are different
     * objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means a plain Allergen never equals a proxy, even with the same
        // values.
        if (o == null || getClass() != o.getClass()) return false;

        AllergenRealmProxy aAllergen = (AllergenRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAllergen.proxyState.getRealm$realm().getPath();
        // Null-safe comparison in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAllergen.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same null-safe way.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last; reaching the final return means all three parts matched.
        if (proxyState.getRow$realm().getIndex() != aAllergen.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
