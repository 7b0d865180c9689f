/*
 * Binds a RNutritionalInfo model object to one row of the class_RNutritionalInfo table in a Realm.
 * That row has five nullable string columns and two link-list columns pointing at AllergetnItem
 * and Nutritionals rows. The nested column-info type resolves each field to its column index once,
 * and every accessor reads or writes the bound row through those indexes after checking that the
 * Realm can still be used. Static helpers build or validate the schema, create managed objects
 * from JSON, copy or bulk-insert unmanaged objects, and produce detached copies, handing each list
 * element to the matching item proxy. A cache map shared through one operation lets an object
 * reached twice be written or copied once. realm$injectObjectContext must run before the
 * constructor body, because every instance member reads proxyState and columnInfo.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import carrefour.module.mfproduct.model.pojo.AllergetnItem;
import carrefour.module.mfproduct.model.pojo.Nutritionals;
import carrefour.module.mfproduct.model.pojo.RNutritionalInfo;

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

public class RNutritionalInfoRealmProxy extends RNutritionalInfo
        implements RealmObjectProxy, RNutritionalInfoRealmProxyInterface {

    /**
     * Holds the column index of each of the seven fields, resolved from the table by field name;
     * the accessors and the static insert helpers address columns only through these numbers.
     */
    static final class RNutritionalInfoColumnInfo extends ColumnInfo {
        long compositionsIndex;
        long mAllergenesIndex;
        long mNutritionalsListIndex;
        long subtitleIndex;
        long energyCaloriesIndex;
        long energyJoulesIndex;
        long advicesIndex;

        /**
         * super(7) sizes the parent for exactly the seven columns registered below; adding a field
         * means raising this count together with the literal 7s in validateTable and the
         * FIELD_NAMES list.
         */
        RNutritionalInfoColumnInfo(SharedRealm realm, Table table) {
            super(7);
            this.compositionsIndex = addColumnDetails(table, "compositions", RealmFieldType.STRING);
            this.mAllergenesIndex = addColumnDetails(table, "mAllergenes", RealmFieldType.LIST);
            this.mNutritionalsListIndex = addColumnDetails(table, "mNutritionalsList", RealmFieldType.LIST);
            this.subtitleIndex = addColumnDetails(table, "subtitle", RealmFieldType.STRING);
            this.energyCaloriesIndex = addColumnDetails(table, "energyCalories", RealmFieldType.STRING);
            this.energyJoulesIndex = addColumnDetails(table, "energyJoules", RealmFieldType.STRING);
            this.advicesIndex = addColumnDetails(table, "advices", RealmFieldType.STRING);
        }

        /**
         * Copy constructor: the parent copies its own state with the requested mutability, then
         * copy(src, this) transfers the seven index fields this subclass adds, since the parent
         * does not know them.
         */
        RNutritionalInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces an independent instance carrying the same indexes; the mutable flag only
         * reaches the parent constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RNutritionalInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be RNutritionalInfoColumnInfo or the casts throw ClassCastException;
         * every index field has to be listed here, since one left out would stay 0 in the copy and
         * silently address the first column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RNutritionalInfoColumnInfo src = (RNutritionalInfoColumnInfo) rawSrc;
            final RNutritionalInfoColumnInfo dst = (RNutritionalInfoColumnInfo) rawDst;
            dst.compositionsIndex = src.compositionsIndex;
            dst.mAllergenesIndex = src.mAllergenesIndex;
            dst.mNutritionalsListIndex = src.mNutritionalsListIndex;
            dst.subtitleIndex = src.subtitleIndex;
            dst.energyCaloriesIndex = src.energyCaloriesIndex;
            dst.energyJoulesIndex = src.energyJoulesIndex;
            dst.advicesIndex = src.advicesIndex;
        }
    }

    /**
     * Field names in the same order the column-info constructor registers them; wrapped as
     * unmodifiable so callers of getFieldNames cannot change the shared static list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("compositions");
        fieldNames.add("mAllergenes");
        fieldNames.add("mNutritionalsList");
        fieldNames.add("subtitle");
        fieldNames.add("energyCalories");
        fieldNames.add("energyJoules");
        fieldNames.add("advices");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Null until realm$injectObjectContext assigns it from the thread's object context; every
     * accessor dereferences it without a check.
     */
    private RNutritionalInfoColumnInfo columnInfo;
    /**
     * Carries the Realm, the bound row, the accept-default flag and the excluded field names for
     * this proxy; a non-null value is also what makes injection run at most once.
     */
    private ProxyState<RNutritionalInfo> proxyState;
    /**
     * Lazily built managed wrapper over the row's link list, kept so repeated realmGet$mAllergenes
     * calls return the same RealmList instance instead of a new wrapper each time.
     */
    private RealmList<AllergetnItem> mAllergenesRealmList;
    /**
     * Same lazy cache as mAllergenesRealmList, kept separately for the Nutritionals link list.
     */
    private RealmList<Nutritionals> mNutritionalsListRealmList;

    /**
     * proxyState must already be set when this body runs, or this line throws
     * NullPointerException. Marking construction finished switches every setter from the
     * default-value path to the normal write path.
     */
    RNutritionalInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection idempotent: a second call keeps the first Realm and row
        // rather than taking whatever the thread's current object context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local state that must be filled before the proxy is created; its
        // column info is cast to this type, so it must come from the RNutritionalInfo schema or
        // the cast throws.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RNutritionalInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RNutritionalInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag and excluded fields only matter while construction is
        // unfinished; the setters consult them to decide whether early writes reach the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$compositions() {
        // Validity is checked on every read so a closed Realm or a wrong-thread access fails here
        // before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the column holds null, which the schema allows because the column is
        // nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.compositionsIndex);
    }

    public void realmSet$compositions(String value) {
        // Writes made before the constructor body finishes take this path: they are dropped unless
        // the context accepts default values, and otherwise go straight to the table as default
        // writes without the Realm validity check below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this write as a default value; row.getIndex() addresses
                // the same row the proxy is bound to.
                row.getTable().setNull(columnInfo.compositionsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.compositionsIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction every write first checks the Realm and then changes the row directly,
        // so the caller must be inside a write transaction for the write to succeed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.compositionsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.compositionsIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public RealmList<AllergetnItem> realmGet$mAllergenes() {
        // Validity is checked even when the cached list is returned, so a closed Realm still fails
        // here on a second call.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (mAllergenesRealmList != null) {
            return mAllergenesRealmList;
        } else {
            // The LinkView is the native list of target row indexes; wrapping it in a managed
            // RealmList means add and clear on the returned list change the stored links, not a
            // copy.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.mAllergenesIndex);
            mAllergenesRealmList = new RealmList<AllergetnItem>(AllergetnItem.class, linkView, proxyState.getRealm$realm());
            return mAllergenesRealmList;
        }
    }

    public void realmSet$mAllergenes(RealmList<AllergetnItem> value) {
        // Replaces the whole stored list with the elements of value; passing null leaves the
        // stored list empty rather than null, since link lists cannot be null.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in excludeFields is skipped while constructing;
            // createOrUpdateUsingJsonObject puts a list name here when the JSON carries that list,
            // so the list is filled later from the JSON instead.
            if (proxyState.getExcludeFields$realm().contains("mAllergenes")) {
                return;
            }
            // An unmanaged list given during construction is rebuilt: elements already managed, or
            // null, are kept as they are and every other element is copied into this Realm first,
            // so the loop below can link it. The cast requires the proxy's Realm to be a Realm
            // instance.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AllergetnItem> original = value;
                value = new RealmList<AllergetnItem>();
                for (AllergetnItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The stored list is cleared before any element is checked, so if a later element fails
        // the checks below the exception leaves the list holding only the elements linked before
        // it.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.mAllergenesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Each element must be managed and still valid, and its proxy's Realm must be this
            // very Realm instance, compared by reference rather than by path.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the target row index is stored, so an element appearing twice in value produces
            // two links to the same row.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public RealmList<Nutritionals> realmGet$mNutritionalsList() {
        // Same validity check and lazy caching as realmGet$mAllergenes, but over the column at
        // mNutritionalsListIndex and its own cache field.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (mNutritionalsListRealmList != null) {
            return mNutritionalsListRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.mNutritionalsListIndex);
            // The wrapper is bound to Nutritionals rows and to the proxy's Realm, so later list
            // changes write straight to this row's links.
            mNutritionalsListRealmList = new RealmList<Nutritionals>(Nutritionals.class, linkView, proxyState.getRealm$realm());
            return mNutritionalsListRealmList;
        }
    }

    public void realmSet$mNutritionalsList(RealmList<Nutritionals> value) {
        // Construction-time handling matches realmSet$mAllergenes: dropped without accepted
        // defaults, skipped when the field name is excluded, and an unmanaged list rebuilt with
        // its unmanaged elements copied into the Realm.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("mNutritionalsList")) {
                return;
            }
            // Rebuilding into a new RealmList leaves the caller's list untouched; only the local
            // variable now points at the managed elements.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Nutritionals> original = value;
                value = new RealmList<Nutritionals>();
                for (Nutritionals item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on both the construction path and the normal path behave alike: validate the
        // Realm, clear the stored links, then append each element's row index.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.mNutritionalsListIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // An unmanaged, deleted or foreign-Realm element throws IllegalArgumentException after
            // the clear above, with earlier elements already linked.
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
    public String realmGet$subtitle() {
        // Reads the subtitle column; null is a normal result since the column is nullable.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subtitleIndex);
    }

    public void realmSet$subtitle(String value) {
        // Same two-path write as realmSet$compositions, against subtitleIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subtitleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.subtitleIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal path: validate, then write null or the string directly into the bound row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subtitleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subtitleIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$energyCalories() {
        // Returns the stored text unchanged; no numeric parsing happens here, so whatever string
        // was written is returned.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.energyCaloriesIndex);
    }

    public void realmSet$energyCalories(String value) {
        // Writes during construction obey the same accept-default rule as the other string
        // setters, marking the value as a default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.energyCaloriesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.energyCaloriesIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Any string is stored as given; a null clears the column to null rather than to an empty
        // string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.energyCaloriesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.energyCaloriesIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$energyJoules() {
        // Like energyCalories, this column is plain text and is returned exactly as stored.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.energyJoulesIndex);
    }

    public void realmSet$energyJoules(String value) {
        // Construction-time writes to energyJoules are dropped when defaults are not accepted and
        // otherwise written as defaults.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.energyJoulesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.energyJoulesIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal write path for energyJoules: validate the Realm, then set null or the string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.energyJoulesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.energyJoulesIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$advices() {
        // Reads the advices column; null when nothing or null was written.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.advicesIndex);
    }

    public void realmSet$advices(String value) {
        // Construction-time path for advices, identical in rule to the other string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.advicesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.advicesIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal write path for advices; outside a write transaction the write does not succeed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.advicesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.advicesIndex, value);
        }
    }

    /**
     * Adds the RNutritionalInfo class to the schema only when absent, and returns the existing
     * definition unchanged otherwise. AllergetnItem and Nutritionals are created first if missing,
     * because a LIST field is added with a reference to its target class, which must already
     * exist.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("RNutritionalInfo")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RNutritionalInfo");
            // The three false flags leave the column without primary key, index or required
            // constraint, so it is nullable, matching the isColumnNullable checks in
            // validateTable.
            realmObjectSchema.add("compositions", RealmFieldType.STRING, false, false, false);
            if (!realmSchema.contains("AllergetnItem")) {
                AllergetnItemRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // realmSet.get here relies on the AllergetnItem class existing, which the check just
            // above guarantees.
            realmObjectSchema.add("mAllergenes", RealmFieldType.LIST, realmSchema.get("AllergetnItem"));
            if (!realmSchema.contains("Nutritionals")) {
                NutritionalsRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("mNutritionalsList", RealmFieldType.LIST, realmSchema.get("Nutritionals"));
            realmObjectSchema.add("subtitle", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("energyCalories", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("energyJoules", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("advices", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("RNutritionalInfo");
    }

    /**
     * Checks that the table in an existing file matches this model and returns column indexes
     * resolved from that table; every mismatch throws RealmMigrationNeededException carrying the
     * file path.
     */
    public static RNutritionalInfoColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_RNutritionalInfo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RNutritionalInfo' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RNutritionalInfo");
        final long columnCount = table.getColumnCount();
        // Example: 6 columns always throws; 8 columns only logs a debug message when
        // allowExtraColumns is true and throws otherwise; exactly 7 skips this block.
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
        // Maps every column present, extra ones included, from name to type, so each expected
        // field is checked by name whatever its position in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are resolved before the field checks so the nullability and link-target checks
        // below use the positions found in this very table.
        final RNutritionalInfoColumnInfo columnInfo = new RNutritionalInfoColumnInfo(sharedRealm, table);

        // The model declares no primary key, so a table that has one is rejected.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // For each string field the checks run in order: present, typed STRING, then nullable; the
        // first failure ends validation.
        if (!columnTypes.containsKey("compositions")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'compositions' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("compositions") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'compositions' in existing Realm file.");
        }
        // A required (non-nullable) column in the file does not match the nullable field here and
        // is rejected.
        if (!table.isColumnNullable(columnInfo.compositionsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'compositions' is required. Either set @Required to field 'compositions' or migrate using RealmObjectSchema.setNullable().");
        }
        // For each list field: present, typed LIST, target class table present, then the link
        // target shares that table's schema.
        if (!columnTypes.containsKey("mAllergenes")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mAllergenes'");
        }
        if (columnTypes.get("mAllergenes") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'AllergetnItem' for field 'mAllergenes'");
        }
        if (!sharedRealm.hasTable("class_AllergetnItem")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_AllergetnItem' for field 'mAllergenes'");
        }
        Table table_2 = sharedRealm.getTable("class_AllergetnItem");
        // The link column's target table must have the same schema as class_AllergetnItem, so the
        // list cannot point at rows of a different shape.
        if (!table.getLinkTarget(columnInfo.mAllergenesIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'mAllergenes': '" + table.getLinkTarget(columnInfo.mAllergenesIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("mNutritionalsList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mNutritionalsList'");
        }
        if (columnTypes.get("mNutritionalsList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Nutritionals' for field 'mNutritionalsList'");
        }
        if (!sharedRealm.hasTable("class_Nutritionals")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Nutritionals' for field 'mNutritionalsList'");
        }
        Table table_3 = sharedRealm.getTable("class_Nutritionals");
        // Same link-target comparison for mNutritionalsList against class_Nutritionals.
        if (!table.getLinkTarget(columnInfo.mNutritionalsListIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'mNutritionalsList': '" + table.getLinkTarget(columnInfo.mNutritionalsListIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        // The remaining four string fields repeat the present, STRING and nullable checks made for
        // compositions.
        if (!columnTypes.containsKey("subtitle")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'subtitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("subtitle") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'subtitle' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.subtitleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'subtitle' is required. Either set @Required to field 'subtitle' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("energyCalories")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'energyCalories' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("energyCalories") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'energyCalories' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.energyCaloriesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'energyCalories' is required. Either set @Required to field 'energyCalories' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("energyJoules")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'energyJoules' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("energyJoules") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'energyJoules' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.energyJoulesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'energyJoules' is required. Either set @Required to field 'energyJoules' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("advices")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'advices' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("advices") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'advices' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.advicesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'advices' is required. Either set @Required to field 'advices' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reaching here means all seven fields matched; the returned indexes are what the
        // accessors and inserts use for this file.
        return columnInfo;
    }

    /**
     * The table name is the class name with the class_ prefix, the same name validateTable looks
     * up.
     */
    public static String getTableName() {
        return "class_RNutritionalInfo";
    }

    /**
     * Returns the shared unmodifiable list, in column registration order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new managed object, since the class has no primary key; update is only
     * forwarded to the item proxies. Keys absent from the JSON leave the column at its
     * construction value, while an explicit JSON null writes null.
     */
    @SuppressWarnings("cast")
    public static RNutritionalInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Lists present in the JSON are excluded from construction-time defaults so they end up
        // filled only from the JSON; capacity 2 covers the two list fields.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("mAllergenes")) {
            excludeFields.add("mAllergenes");
        }
        if (json.has("mNutritionalsList")) {
            excludeFields.add("mNutritionalsList");
        }
        // true lets construction-time default values through for every field not excluded; the
        // call needs an open write transaction.
        RNutritionalInfo obj = realm.createObjectInternal(RNutritionalInfo.class, true, excludeFields);
        if (json.has("compositions")) {
            // has and isNull are checked separately so a missing key leaves the field alone while
            // a null value clears it.
            if (json.isNull("compositions")) {
                ((RNutritionalInfoRealmProxyInterface) obj).realmSet$compositions(null);
            } else {
                ((RNutritionalInfoRealmProxyInterface) obj).realmSet$compositions((String) json.getString("compositions"));
            }
        }
        if (json.has("mAllergenes")) {
            // An explicit null empties the list through the setter; otherwise the list is cleared
            // and each array element becomes an AllergetnItem appended in array order.
            if (json.isNull("mAllergenes")) {
                ((RNutritionalInfoRealmProxyInterface) obj).realmSet$mAllergenes(null);
            } else {
                ((RNutritionalInfoRealmProxyInterface) obj).realmGet$mAllergenes().clear();
                // getJSONArray throws JSONException when the value is not an array, and
                // getJSONObject likewise for a non-object element, ending the method partway.
                JSONArray array = json.getJSONArray("mAllergenes");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is created or updated by the item proxy with the same update
                    // flag, then appended; a list of three objects yields three links in the same
                    // order.
                    AllergetnItem item = AllergetnItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RNutritionalInfoRealmProxyInterface) obj).realmGet$mAllergenes().add(item);
                }
            }
        }
        // Same handling as mAllergenes, with elements built by NutritionalsRealmProxy.
        if (json.has("mNutritionalsList")) {
            if (json.isNull("mNutritionalsList")) {
                ((RNutritionalInfoRealmProxyInterface) obj).realmSet$mNutritionalsList(null);
            } else {
                ((RNutritionalInfoRealmProxyInterface) obj).realmGet$mNutritionalsList().clear();
                JSONArray array = json.getJSONArray("mNutritionalsList");
                for (int i = 0; i < array.length(); i++) {
                    // Elements are appended one at a time through the managed getter, so each add
                    // writes a link immediately.
                    Nutritionals item = NutritionalsRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RNutritionalInfoRealmProxyInterface) obj).realmGet$mNutritionalsList().add(item);
                }
            }
        }
        // Remaining string fields follow the compositions pattern: skip when absent, null when
        // JSON null, else the string value.
        if (json.has("subtitle")) {
            if (json.isNull("subtitle")) {
                ((RNutritionalInfoRealmProxyInterface) obj).realmSet$subtitle(null);
            } else {
                ((RNutritionalInfoRealmProxyInterface) obj).realmSet$subtitle((String) json.getString("subtitle"));
            }
        }
        // energyCalories is taken as text from the JSON; no unit or number handling is done.
        if (json.has("energyCalories")) {
            if (json.isNull("energyCalories")) {
                ((RNutritionalInfoRealmProxyInterface) obj).realmSet$energyCalories(null);
            } else {
                ((RNutritionalInfoRealmProxyInterface) obj).realmSet$energyCalories((String) json.getString("energyCalories"));
            }
        }
        // energyJoules follows the same absent, null or string rule.
        if (json.has("energyJoules")) {
            if (json.isNull("energyJoules")) {
                ((RNutritionalInfoRealmProxyInterface) obj).realmSet$energyJoules(null);
            } else {
                ((RNutritionalInfoRealmProxyInterface) obj).realmSet$energyJoules((String) json.getString("energyJoules"));
            }
        }
        // advices follows the same absent, null or string rule.
        if (json.has("advices")) {
            if (json.isNull("advices")) {
                ((RNutritionalInfoRealmProxyInterface) obj).realmSet$advices(null);
            } else {
                ((RNutritionalInfoRealmProxyInterface) obj).realmSet$advices((String) json.getString("advices"));
            }
        }
        // Returned object is managed and bound to the new row.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain unmanaged RNutritionalInfo and copies it
     * into the Realm only at the end. Unknown keys are skipped, and a key repeated in the stream
     * overwrites the earlier value, lists included.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static RNutritionalInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unmanaged, so the setters below only assign fields of the plain object and nothing
        // touches the Realm until copyToRealm.
        RNutritionalInfo obj = new RNutritionalInfo();
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("compositions")) {
                // The NULL token is consumed with skipValue, since nextString does not accept a
                // null token; peek decides which read applies.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$compositions(null);
                } else {
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$compositions((String) reader.nextString());
                }
            } else if (name.equals("mAllergenes")) {
                // A null list becomes null on the unmanaged object; copyToRealm later stores it as
                // an empty link list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$mAllergenes(null);
                } else {
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$mAllergenes(new RealmList<AllergetnItem>());
                    // A fresh list is set first, then each array element is parsed by the item
                    // proxy from the same reader and appended.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each call must consume exactly one array element so hasNext sees the
                        // next one.
                        AllergetnItem item = AllergetnItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((RNutritionalInfoRealmProxyInterface) obj).realmGet$mAllergenes().add(item);
                    }
                    // Closes the array so the outer loop continues with the next key of this
                    // object.
                    reader.endArray();
                }
            } else if (name.equals("mNutritionalsList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$mNutritionalsList(null);
                } else {
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$mNutritionalsList(new RealmList<Nutritionals>());
                    // Same array handling as mAllergenes, with elements parsed by
                    // NutritionalsRealmProxy.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Nutritionals item = NutritionalsRealmProxy.createUsingJsonStream(realm, reader);
                        ((RNutritionalInfoRealmProxyInterface) obj).realmGet$mNutritionalsList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("subtitle")) {
                // String fields all peek for NULL first, as compositions does.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$subtitle(null);
                } else {
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$subtitle((String) reader.nextString());
                }
            } else if (name.equals("energyCalories")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$energyCalories(null);
                } else {
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$energyCalories((String) reader.nextString());
                }
            } else if (name.equals("energyJoules")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$energyJoules(null);
                } else {
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$energyJoules((String) reader.nextString());
                }
            } else if (name.equals("advices")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$advices(null);
                } else {
                    ((RNutritionalInfoRealmProxyInterface) obj).realmSet$advices((String) reader.nextString());
                }
            } else {
                // Keys this model does not know are consumed whole, nested objects and arrays
                // included, so parsing continues.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader after this object for the caller.
        reader.endObject();
        // copyToRealm turns the unmanaged graph into managed rows; the unmanaged obj is discarded
        // and the managed copy returned.
        RNutritionalInfo copiedObj = realm.copyToRealm(obj);
        return copiedObj;
    }

    /**
     * Checks first that a managed object does not come from another thread's Realm, which throws.
     * An object already managed by a Realm at the same path is returned as is; otherwise the cache
     * is consulted before copying.
     */
    public static RNutritionalInfo copyOrUpdate(Realm realm, RNutritionalInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId
                != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching by path, not by instance, so another Realm instance on the same file and thread
        // counts as the same Realm.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cache maps source objects to managed copies made during the current operation, so
        // shared references end up as one row.
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (RNutritionalInfo) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Copies an unmanaged object into a new row; the row is created with accept-default false and
     * no excluded fields, so construction-time writes are dropped and every field is set
     * explicitly from newObject below.
     */
    public static RNutritionalInfo copy(Realm realm, RNutritionalInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (RNutritionalInfo) realmObjectProxy;
        } else {
            RNutritionalInfo realmObject = (RNutritionalInfo) realm.createObjectInternal(RNutritionalInfo.class, false, Collections.<String>emptyList());
            // Registered in the cache before the lists are copied, so if copying an item reaches
            // newObject again it gets this row instead of recursing.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RNutritionalInfoRealmProxyInterface) realmObject).realmSet$compositions(((RNutritionalInfoRealmProxyInterface) newObject).realmGet$compositions());
            // A null source list leaves the new row's list empty. Items already copied in this
            // operation come from the cache; others go through
            // AllergetnItemRealmProxy.copyOrUpdate with the same cache.
            RealmList<AllergetnItem> mAllergenesList = ((RNutritionalInfoRealmProxyInterface) newObject).realmGet$mAllergenes();
            if (mAllergenesList != null) {
                RealmList<AllergetnItem> mAllergenesRealmList = ((RNutritionalInfoRealmProxyInterface) realmObject).realmGet$mAllergenes();
                // Index loop preserves source order, so link i of the new row corresponds to item
                // i of the source list.
                for (int i = 0; i < mAllergenesList.size(); i++) {
                    AllergetnItem mAllergenesItem = mAllergenesList.get(i);
                    AllergetnItem cachemAllergenes = (AllergetnItem) cache.get(mAllergenesItem);
                    if (cachemAllergenes != null) {
                        mAllergenesRealmList.add(cachemAllergenes);
                    } else {
                        mAllergenesRealmList.add(AllergetnItemRealmProxy.copyOrUpdate(realm, mAllergenesList.get(i), update, cache));
                    }
                }
            }
            // Same copy of the Nutritionals list, preserving order and reusing cached copies.
            RealmList<Nutritionals> mNutritionalsListList = ((RNutritionalInfoRealmProxyInterface) newObject).realmGet$mNutritionalsList();
            if (mNutritionalsListList != null) {
                RealmList<Nutritionals> mNutritionalsListRealmList = ((RNutritionalInfoRealmProxyInterface) realmObject).realmGet$mNutritionalsList();
                for (int i = 0; i < mNutritionalsListList.size(); i++) {
                    Nutritionals mNutritionalsListItem = mNutritionalsListList.get(i);
                    Nutritionals cachemNutritionalsList = (Nutritionals) cache.get(mNutritionalsListItem);
                    if (cachemNutritionalsList != null) {
                        mNutritionalsListRealmList.add(cachemNutritionalsList);
                    } else {
                        mNutritionalsListRealmList.add(NutritionalsRealmProxy.copyOrUpdate(realm, mNutritionalsListList.get(i), update, cache));
                    }
                }
            }
            ((RNutritionalInfoRealmProxyInterface) realmObject).realmSet$subtitle(((RNutritionalInfoRealmProxyInterface) newObject).realmGet$subtitle());
            ((RNutritionalInfoRealmProxyInterface) realmObject).realmSet$energyCalories(((RNutritionalInfoRealmProxyInterface) newObject).realmGet$energyCalories());
            ((RNutritionalInfoRealmProxyInterface) realmObject).realmSet$energyJoules(((RNutritionalInfoRealmProxyInterface) newObject).realmGet$energyJoules());
            ((RNutritionalInfoRealmProxyInterface) realmObject).realmSet$advices(((RNutritionalInfoRealmProxyInterface) newObject).realmGet$advices());
            // Returns the managed proxy registered in the cache, not newObject.
            return realmObject;
        }
    }

    /**
     * Writes one object into a new row through native table calls without building a proxy, and
     * returns the row index. An object already managed by a Realm at the same path is not written
     * again; its existing index is returned.
     */
    public static long insert(Realm realm, RNutritionalInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table, native pointer and column info are fetched per call here; the iterator overload
        // fetches them once for a whole batch.
        Table table = realm.getTable(RNutritionalInfo.class);
        long tableNativePtr = table.getNativePtr();
        RNutritionalInfoColumnInfo columnInfo = (RNutritionalInfoColumnInfo) realm.schema.getColumnInfo(RNutritionalInfo.class);
        // The row is created and cached before the lists so an item graph leading back to this
        // object finds its index.
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        cache.put(object, rowIndex);
        String realmGet$compositions = ((RNutritionalInfoRealmProxyInterface) object).realmGet$compositions();
        // Null strings are not written, leaving the new row's column at its initial value; the
        // false argument marks the write as not a default.
        if (realmGet$compositions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.compositionsIndex, rowIndex, realmGet$compositions, false);
        }
        RealmList<AllergetnItem> mAllergenesList = ((RNutritionalInfoRealmProxyInterface) object).realmGet$mAllergenes();
        if (mAllergenesList != null) {
            // The new row's native link list is fetched once, then each item's row index is
            // appended; an item missing from the cache is inserted first through
            // AllergetnItemRealmProxy.insert.
            long mAllergenesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.mAllergenesIndex, rowIndex);
            for (AllergetnItem mAllergenesItem : mAllergenesList) {
                Long cacheItemIndexmAllergenes = cache.get(mAllergenesItem);
                if (cacheItemIndexmAllergenes == null) {
                    cacheItemIndexmAllergenes = AllergetnItemRealmProxy.insert(realm, mAllergenesItem, cache);
                }
                LinkView.nativeAdd(mAllergenesNativeLinkViewPtr, cacheItemIndexmAllergenes);
            }
        }
        RealmList<Nutritionals> mNutritionalsListList = ((RNutritionalInfoRealmProxyInterface) object).realmGet$mNutritionalsList();
        if (mNutritionalsListList != null) {
            // Same for the Nutritionals list, appending in source order.
            long mNutritionalsListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.mNutritionalsListIndex, rowIndex);
            for (Nutritionals mNutritionalsListItem : mNutritionalsListList) {
                Long cacheItemIndexmNutritionalsList = cache.get(mNutritionalsListItem);
                if (cacheItemIndexmNutritionalsList == null) {
                    cacheItemIndexmNutritionalsList = NutritionalsRealmProxy.insert(realm, mNutritionalsListItem, cache);
                }
                LinkView.nativeAdd(mNutritionalsListNativeLinkViewPtr, cacheItemIndexmNutritionalsList);
            }
        }
        // Remaining strings follow the same rule: write when non-null, skip otherwise.
        String realmGet$subtitle = ((RNutritionalInfoRealmProxyInterface) object).realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
        }
        String realmGet$energyCalories = ((RNutritionalInfoRealmProxyInterface) object).realmGet$energyCalories();
        if (realmGet$energyCalories != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.energyCaloriesIndex, rowIndex, realmGet$energyCalories, false);
        }
        String realmGet$energyJoules = ((RNutritionalInfoRealmProxyInterface) object).realmGet$energyJoules();
        if (realmGet$energyJoules != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.energyJoulesIndex, rowIndex, realmGet$energyJoules, false);
        }
        String realmGet$advices = ((RNutritionalInfoRealmProxyInterface) object).realmGet$advices();
        if (realmGet$advices != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.advicesIndex, rowIndex, realmGet$advices, false);
        }
        // This index is also what the cache holds for object.
        return rowIndex;
    }

    /**
     * Applies the single-object insert steps to each object the iterator yields, with table
     * lookups done once for the batch. Objects already in the cache are skipped entirely;
     * same-path managed objects are only recorded with their existing index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RNutritionalInfo.class);
        long tableNativePtr = table.getNativePtr();
        RNutritionalInfoColumnInfo columnInfo = (RNutritionalInfoColumnInfo) realm.schema.getColumnInfo(RNutritionalInfo.class);
        RNutritionalInfo object = null;
        while (objects.hasNext()) {
            // The cast requires every element to be a RNutritionalInfo; any other model throws
            // ClassCastException.
            object = (RNutritionalInfo) objects.next();
            // Skipping cached objects means an object listed twice in the batch produces one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here the body matches the single-object insert, including caching before
                // the lists.
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                String realmGet$compositions = ((RNutritionalInfoRealmProxyInterface) object).realmGet$compositions();
                if (realmGet$compositions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.compositionsIndex, rowIndex, realmGet$compositions, false);
                }

                // Items of the list may already be in the cache from earlier objects of the batch
                // and are then linked, not reinserted.
                RealmList<AllergetnItem> mAllergenesList = ((RNutritionalInfoRealmProxyInterface) object).realmGet$mAllergenes();
                if (mAllergenesList != null) {
                    long mAllergenesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.mAllergenesIndex, rowIndex);
                    for (AllergetnItem mAllergenesItem : mAllergenesList) {
                        Long cacheItemIndexmAllergenes = cache.get(mAllergenesItem);
                        if (cacheItemIndexmAllergenes == null) {
                            cacheItemIndexmAllergenes = AllergetnItemRealmProxy.insert(realm, mAllergenesItem, cache);
                        }
                        LinkView.nativeAdd(mAllergenesNativeLinkViewPtr, cacheItemIndexmAllergenes);
                    }
                }

                RealmList<Nutritionals> mNutritionalsListList = ((RNutritionalInfoRealmProxyInterface) object).realmGet$mNutritionalsList();
                if (mNutritionalsListList != null) {
                    long mNutritionalsListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.mNutritionalsListIndex, rowIndex);
                    for (Nutritionals mNutritionalsListItem : mNutritionalsListList) {
                        Long cacheItemIndexmNutritionalsList = cache.get(mNutritionalsListItem);
                        if (cacheItemIndexmNutritionalsList == null) {
                            cacheItemIndexmNutritionalsList = NutritionalsRealmProxy.insert(realm, mNutritionalsListItem, cache);
                        }
                        LinkView.nativeAdd(mNutritionalsListNativeLinkViewPtr, cacheItemIndexmNutritionalsList);
                    }
                }

                String realmGet$subtitle = ((RNutritionalInfoRealmProxyInterface) object).realmGet$subtitle();
                if (realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
                }
                String realmGet$energyCalories = ((RNutritionalInfoRealmProxyInterface) object).realmGet$energyCalories();
                if (realmGet$energyCalories != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.energyCaloriesIndex, rowIndex, realmGet$energyCalories, false);
                }
                String realmGet$energyJoules = ((RNutritionalInfoRealmProxyInterface) object).realmGet$energyJoules();
                if (realmGet$energyJoules != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.energyJoulesIndex, rowIndex, realmGet$energyJoules, false);
                }
                String realmGet$advices = ((RNutritionalInfoRealmProxyInterface) object).realmGet$advices();
                if (realmGet$advices != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.advicesIndex, rowIndex, realmGet$advices, false);
                }
            }
        }
    }

    /**
     * Like insert, but null strings are written as explicit nulls, link lists are cleared before
     * filling, and items go through their proxies' insertOrUpdate. A new row is still created for
     * any object not managed by a Realm at the same path.
     */
    public static long insertOrUpdate(Realm realm, RNutritionalInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RNutritionalInfo.class);
        long tableNativePtr = table.getNativePtr();
        RNutritionalInfoColumnInfo columnInfo = (RNutritionalInfoColumnInfo) realm.schema.getColumnInfo(RNutritionalInfo.class);
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        cache.put(object, rowIndex);
        String realmGet$compositions = ((RNutritionalInfoRealmProxyInterface) object).realmGet$compositions();
        if (realmGet$compositions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.compositionsIndex, rowIndex, realmGet$compositions, false);
        } else {
            // Explicit null write, so the column holds null whatever its initial value.
            Table.nativeSetNull(tableNativePtr, columnInfo.compositionsIndex, rowIndex, false);
        }
        // Clearing first makes the stored list mirror the source list exactly; with a null source
        // list it ends empty.
        long mAllergenesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.mAllergenesIndex, rowIndex);
        LinkView.nativeClear(mAllergenesNativeLinkViewPtr);
        RealmList<AllergetnItem> mAllergenesList = ((RNutritionalInfoRealmProxyInterface) object).realmGet$mAllergenes();
        if (mAllergenesList != null) {
            for (AllergetnItem mAllergenesItem : mAllergenesList) {
                Long cacheItemIndexmAllergenes = cache.get(mAllergenesItem);
                if (cacheItemIndexmAllergenes == null) {
                    // Items use insertOrUpdate so their own proxies apply the same null and clear
                    // rules.
                    cacheItemIndexmAllergenes = AllergetnItemRealmProxy.insertOrUpdate(realm, mAllergenesItem, cache);
                }
                LinkView.nativeAdd(mAllergenesNativeLinkViewPtr, cacheItemIndexmAllergenes);
            }
        }
        // Same clear-then-fill for the Nutritionals list.
        long mNutritionalsListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.mNutritionalsListIndex, rowIndex);
        LinkView.nativeClear(mNutritionalsListNativeLinkViewPtr);
        RealmList<Nutritionals> mNutritionalsListList = ((RNutritionalInfoRealmProxyInterface) object).realmGet$mNutritionalsList();
        if (mNutritionalsListList != null) {
            for (Nutritionals mNutritionalsListItem : mNutritionalsListList) {
                Long cacheItemIndexmNutritionalsList = cache.get(mNutritionalsListItem);
                if (cacheItemIndexmNutritionalsList == null) {
                    cacheItemIndexmNutritionalsList = NutritionalsRealmProxy.insertOrUpdate(realm, mNutritionalsListItem, cache);
                }
                LinkView.nativeAdd(mNutritionalsListNativeLinkViewPtr, cacheItemIndexmNutritionalsList);
            }
        }
        // Remaining strings are written as the value or as explicit null.
        String realmGet$subtitle = ((RNutritionalInfoRealmProxyInterface) object).realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
        }
        String realmGet$energyCalories = ((RNutritionalInfoRealmProxyInterface) object).realmGet$energyCalories();
        if (realmGet$energyCalories != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.energyCaloriesIndex, rowIndex, realmGet$energyCalories, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.energyCaloriesIndex, rowIndex, false);
        }
        String realmGet$energyJoules = ((RNutritionalInfoRealmProxyInterface) object).realmGet$energyJoules();
        if (realmGet$energyJoules != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.energyJoulesIndex, rowIndex, realmGet$energyJoules, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.energyJoulesIndex, rowIndex, false);
        }
        String realmGet$advices = ((RNutritionalInfoRealmProxyInterface) object).realmGet$advices();
        if (realmGet$advices != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.advicesIndex, rowIndex, realmGet$advices, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.advicesIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with table lookups done once; cached objects are skipped and
     * same-path managed objects only recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RNutritionalInfo.class);
        long tableNativePtr = table.getNativePtr();
        RNutritionalInfoColumnInfo columnInfo = (RNutritionalInfoColumnInfo) realm.schema.getColumnInfo(RNutritionalInfo.class);
        RNutritionalInfo object = null;
        while (objects.hasNext()) {
            object = (RNutritionalInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // A new row per uncached unmanaged object, with the clear-then-fill list handling
                // of the single-object form.
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                String realmGet$compositions = ((RNutritionalInfoRealmProxyInterface) object).realmGet$compositions();
                if (realmGet$compositions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.compositionsIndex, rowIndex, realmGet$compositions, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.compositionsIndex, rowIndex, false);
                }
                long mAllergenesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.mAllergenesIndex, rowIndex);
                LinkView.nativeClear(mAllergenesNativeLinkViewPtr);
                RealmList<AllergetnItem> mAllergenesList = ((RNutritionalInfoRealmProxyInterface) object).realmGet$mAllergenes();
                if (mAllergenesList != null) {
                    for (AllergetnItem mAllergenesItem : mAllergenesList) {
                        Long cacheItemIndexmAllergenes = cache.get(mAllergenesItem);
                        if (cacheItemIndexmAllergenes == null) {
                            cacheItemIndexmAllergenes = AllergetnItemRealmProxy.insertOrUpdate(realm, mAllergenesItem, cache);
                        }
                        LinkView.nativeAdd(mAllergenesNativeLinkViewPtr, cacheItemIndexmAllergenes);
                    }
                }
                long mNutritionalsListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.mNutritionalsListIndex, rowIndex);
                LinkView.nativeClear(mNutritionalsListNativeLinkViewPtr);
                RealmList<Nutritionals> mNutritionalsListList = ((RNutritionalInfoRealmProxyInterface) object).realmGet$mNutritionalsList();
                if (mNutritionalsListList != null) {
                    for (Nutritionals mNutritionalsListItem : mNutritionalsListList) {
                        Long cacheItemIndexmNutritionalsList = cache.get(mNutritionalsListItem);
                        if (cacheItemIndexmNutritionalsList == null) {
                            cacheItemIndexmNutritionalsList = NutritionalsRealmProxy.insertOrUpdate(realm, mNutritionalsListItem, cache);
                        }
                        LinkView.nativeAdd(mNutritionalsListNativeLinkViewPtr, cacheItemIndexmNutritionalsList);
                    }
                }
                String realmGet$subtitle = ((RNutritionalInfoRealmProxyInterface) object).realmGet$subtitle();
                if (realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subtitleIndex, rowIndex, realmGet$subtitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subtitleIndex, rowIndex, false);
                }
                String realmGet$energyCalories = ((RNutritionalInfoRealmProxyInterface) object).realmGet$energyCalories();
                if (realmGet$energyCalories != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.energyCaloriesIndex, rowIndex, realmGet$energyCalories, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.energyCaloriesIndex, rowIndex, false);
                }
                String realmGet$energyJoules = ((RNutritionalInfoRealmProxyInterface) object).realmGet$energyJoules();
                if (realmGet$energyJoules != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.energyJoulesIndex, rowIndex, realmGet$energyJoules, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.energyJoulesIndex, rowIndex, false);
                }
                String realmGet$advices = ((RNutritionalInfoRealmProxyInterface) object).realmGet$advices();
                if (realmGet$advices != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.advicesIndex, rowIndex, realmGet$advices, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.advicesIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following lists down to maxDepth. The cache
     * keeps one copy per source object together with the smallest depth it was reached at.
     */
    public static RNutritionalInfo createDetachedCopy(RNutritionalInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        RNutritionalInfo unmanagedObject;
        // A depth past the limit or a null source yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RNutritionalInfo)cachedObject.object;
            }
            // Reached again at a shallower depth: the same instance is reused but refilled, since
            // a shallower visit can follow lists further. Example: first seen at depth 3 with
            // maxDepth 3, its lists were null; seen again at depth 1, minDepth becomes 1 and its
            // lists are copied down to depth 3.
            unmanagedObject = (RNutritionalInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new RNutritionalInfo();
            // Cached before any recursion, so a cycle back to this object returns this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((RNutritionalInfoRealmProxyInterface) unmanagedObject).realmSet$compositions(((RNutritionalInfoRealmProxyInterface) realmObject).realmGet$compositions());

        // Deep copy of mAllergenes
        if (currentDepth == maxDepth) {
            ((RNutritionalInfoRealmProxyInterface) unmanagedObject).realmSet$mAllergenes(null);
        } else {
            // Below maxDepth the new list is attached to the copy first and then filled, each item
            // copied one level deeper; at exactly maxDepth the list is set to null rather than
            // empty. Example: maxDepth 0 copies only the strings.
            RealmList<AllergetnItem> managedmAllergenesList = ((RNutritionalInfoRealmProxyInterface) realmObject).realmGet$mAllergenes();
            RealmList<AllergetnItem> unmanagedmAllergenesList = new RealmList<AllergetnItem>();
            ((RNutritionalInfoRealmProxyInterface) unmanagedObject).realmSet$mAllergenes(unmanagedmAllergenesList);
            int nextDepth = currentDepth + 1;
            // The size is read once before the loop from the managed list.
            int size = managedmAllergenesList.size();
            for (int i = 0; i < size; i++) {
                AllergetnItem item = AllergetnItemRealmProxy.createDetachedCopy(managedmAllergenesList.get(i), nextDepth, maxDepth, cache);
                unmanagedmAllergenesList.add(item);
            }
        }

        // Deep copy of mNutritionalsList
        if (currentDepth == maxDepth) {
            ((RNutritionalInfoRealmProxyInterface) unmanagedObject).realmSet$mNutritionalsList(null);
        } else {
            // Same depth rule for mNutritionalsList, with items copied by NutritionalsRealmProxy
            // at the next depth.
            RealmList<Nutritionals> managedmNutritionalsListList = ((RNutritionalInfoRealmProxyInterface) realmObject).realmGet$mNutritionalsList();
            RealmList<Nutritionals> unmanagedmNutritionalsListList = new RealmList<Nutritionals>();
            ((RNutritionalInfoRealmProxyInterface) unmanagedObject).realmSet$mNutritionalsList(unmanagedmNutritionalsListList);
            int nextDepth = currentDepth + 1;
            int size = managedmNutritionalsListList.size();
            for (int i = 0; i < size; i++) {
                Nutritionals item = NutritionalsRealmProxy.createDetachedCopy(managedmNutritionalsListList.get(i), nextDepth, maxDepth, cache);
                unmanagedmNutritionalsListList.add(item);
            }
        }
        ((RNutritionalInfoRealmProxyInterface) unmanagedObject).realmSet$subtitle(((RNutritionalInfoRealmProxyInterface) realmObject).realmGet$subtitle());
        ((RNutritionalInfoRealmProxyInterface) unmanagedObject).realmSet$energyCalories(((RNutritionalInfoRealmProxyInterface) realmObject).realmGet$energyCalories());
        ((RNutritionalInfoRealmProxyInterface) unmanagedObject).realmSet$energyJoules(((RNutritionalInfoRealmProxyInterface) realmObject).realmGet$energyJoules());
        ((RNutritionalInfoRealmProxyInterface) unmanagedObject).realmSet$advices(((RNutritionalInfoRealmProxyInterface) realmObject).realmGet$advices());
        // Returned copy is unmanaged, so later reads do not touch the Realm.
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a deleted row or closed Realm instead of reading columns; lists
     * show only their size, e.g. {mAllergenes:RealmList<AllergetnItem>[3]}.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RNutritionalInfo = proxy[");
        stringBuilder.append("{compositions:");
        // Each non-null getter is called twice, each call rechecking the Realm; null prints as the
        // text null.
        stringBuilder.append(realmGet$compositions() != null ? realmGet$compositions() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mAllergenes:");
        // Calling the list getter also creates and caches the list wrapper if it did not exist
        // yet.
        stringBuilder.append("RealmList<AllergetnItem>[").append(realmGet$mAllergenes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mNutritionalsList:");
        stringBuilder.append("RealmList<Nutritionals>[").append(realmGet$mNutritionalsList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle:");
        stringBuilder.append(realmGet$subtitle() != null ? realmGet$subtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{energyCalories:");
        stringBuilder.append(realmGet$energyCalories() != null ? realmGet$energyCalories() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{energyJoules:");
        stringBuilder.append(realmGet$energyJoules() != null ? realmGet$energyJoules() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{advices:");
        stringBuilder.append(realmGet$advices() != null ? realmGet$advices() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state set by injection; other proxies and the static helpers read the Realm and
     * row through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash combines the Realm path, table name and row index, so two proxies bound to the same row
     * hash alike, matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its halves: index 5 gives 5, index
        // 4294967299 (2^32+3) gives 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another RNutritionalInfoRealmProxy bound to the same path, table and row
     * index; the getClass check means an unmanaged RNutritionalInfo never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RNutritionalInfoRealmProxy aRNutritionalInfo = (RNutritionalInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRNutritionalInfo.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRNutritionalInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means a different object.
        if (proxyState.getRow$realm().getIndex() != aRNutritionalInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
