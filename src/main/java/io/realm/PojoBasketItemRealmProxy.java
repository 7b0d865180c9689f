/*
 * Binds the PojoBasketItem model to a Realm table named class_PojoBasketItem, which has fourteen
 * nullable string columns and one link column to PojoProductSimpleView. The nested column-info
 * class looks up each column index by name once. Every proxy instance then reads and writes its
 * row through those indexes, via a ProxyState that realm$injectObjectContext fills from the
 * current Realm object context. Static helpers cover the rest of the object's life: creating the
 * schema, validating an existing file against it, building managed objects from JSON, copying or
 * inserting unmanaged objects, and detaching managed objects into plain copies up to a depth
 * limit. The copy, insert and detach helpers recurse into the linked product view through a shared
 * cache.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoProductSimpleView;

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
 * Managed form of PojoBasketItem: its realmGet$ and realmSet$ accessors go to a database row
 * instead of Java fields, so an instance only works once proxyState and columnInfo have been
 * injected.
 */
public class PojoBasketItemRealmProxy extends PojoBasketItem
    implements RealmObjectProxy, PojoBasketItemRealmProxyInterface {

    /**
     * Maps each of the 15 persisted fields to its column index in class_PojoBasketItem. Indexes
     * are resolved by column name, so they stay correct even if the file stores the columns in a
     * different order from FIELD_NAMES.
     */
    static final class PojoBasketItemColumnInfo extends ColumnInfo {
        /**
         * Each long below is a column index in class_PojoBasketItem. The table constructor fills
         * them, and copy carries them over unchanged; a field that is never assigned keeps the
         * Java default 0, which would address the first column.
         */
        long isDisplayableIndex;
        long isPurchasableIndex;
        long itemTotalAmountIndex;
        long itemTypeIndex;
        long numberOfUnitIndex;
        long productSimpleViewIndex;
        long qtyIndex;
        long substituteCrfIndex;
        long substituteFirstPriceIndex;
        long substituteNationalIndex;
        long unitAmountIndex;
        long unitOfMeasureIndex;
        long variableWeightIndex;
        long weightingIndex;
        long hostNameIndex;

        /**
         * Asks the table for the index of each named column and records the type expected there.
         * super(15) sizes the base bookkeeping for exactly the 15 columns added below, so a new
         * persisted field needs both a new line here and a higher count.
         */
        PojoBasketItemColumnInfo(SharedRealm realm, Table table) {
            super(15);
            this.isDisplayableIndex = addColumnDetails(table, "isDisplayable", RealmFieldType.STRING);
            this.isPurchasableIndex = addColumnDetails(table, "isPurchasable", RealmFieldType.STRING);
            this.itemTotalAmountIndex = addColumnDetails(table, "itemTotalAmount", RealmFieldType.STRING);
            this.itemTypeIndex = addColumnDetails(table, "itemType", RealmFieldType.STRING);
            this.numberOfUnitIndex = addColumnDetails(table, "numberOfUnit", RealmFieldType.STRING);
            // This is the only column of type OBJECT, a link to a row of PojoProductSimpleView;
            // validateTable checks its target table separately from the string columns.
            this.productSimpleViewIndex = addColumnDetails(table, "productSimpleView", RealmFieldType.OBJECT);
            this.qtyIndex = addColumnDetails(table, "qty", RealmFieldType.STRING);
            this.substituteCrfIndex = addColumnDetails(table, "substituteCrf", RealmFieldType.STRING);
            this.substituteFirstPriceIndex = addColumnDetails(table, "substituteFirstPrice", RealmFieldType.STRING);
            this.substituteNationalIndex = addColumnDetails(table, "substituteNational", RealmFieldType.STRING);
            this.unitAmountIndex = addColumnDetails(table, "unitAmount", RealmFieldType.STRING);
            this.unitOfMeasureIndex = addColumnDetails(table, "unitOfMeasure", RealmFieldType.STRING);
            this.variableWeightIndex = addColumnDetails(table, "variableWeight", RealmFieldType.STRING);
            this.weightingIndex = addColumnDetails(table, "weighting", RealmFieldType.STRING);
            this.hostNameIndex = addColumnDetails(table, "hostName", RealmFieldType.STRING);
        }

        /**
         * Copy constructor reached through copy(boolean). The base class records the mutability
         * flag first, then copy(src, this) duplicates the 15 index fields into the new instance.
         */
        PojoBasketItemColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PojoBasketItemColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PojoBasketItemColumnInfo src = (PojoBasketItemColumnInfo) rawSrc;
            final PojoBasketItemColumnInfo dst = (PojoBasketItemColumnInfo) rawDst;
            dst.isDisplayableIndex = src.isDisplayableIndex;
            dst.isPurchasableIndex = src.isPurchasableIndex;
            dst.itemTotalAmountIndex = src.itemTotalAmountIndex;
            dst.itemTypeIndex = src.itemTypeIndex;
            dst.numberOfUnitIndex = src.numberOfUnitIndex;
            dst.productSimpleViewIndex = src.productSimpleViewIndex;
            dst.qtyIndex = src.qtyIndex;
            dst.substituteCrfIndex = src.substituteCrfIndex;
            dst.substituteFirstPriceIndex = src.substituteFirstPriceIndex;
            dst.substituteNationalIndex = src.substituteNationalIndex;
            dst.unitAmountIndex = src.unitAmountIndex;
            dst.unitOfMeasureIndex = src.unitOfMeasureIndex;
            dst.variableWeightIndex = src.variableWeightIndex;
            dst.weightingIndex = src.weightingIndex;
            dst.hostNameIndex = src.hostNameIndex;
        }
    }

    /**
     * Persisted field names in the same order as the columns registered above; getFieldNames hands
     * out this single shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("isDisplayable");
        fieldNames.add("isPurchasable");
        fieldNames.add("itemTotalAmount");
        fieldNames.add("itemType");
        fieldNames.add("numberOfUnit");
        fieldNames.add("productSimpleView");
        fieldNames.add("qty");
        fieldNames.add("substituteCrf");
        fieldNames.add("substituteFirstPrice");
        fieldNames.add("substituteNational");
        fieldNames.add("unitAmount");
        fieldNames.add("unitOfMeasure");
        fieldNames.add("variableWeight");
        fieldNames.add("weighting");
        fieldNames.add("hostName");
        // The unmodifiable wrapper makes any add or remove through getFieldNames throw
        // UnsupportedOperationException, so no caller can change the list the others see.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indexes for this proxy's table. They are assigned once in realm$injectObjectContext,
     * and every accessor depends on them being set before first use.
     */
    private PojoBasketItemColumnInfo columnInfo;
    /**
     * Ties the proxy to its Realm, its row, the default-value flag and the excluded fields. It is
     * null until realm$injectObjectContext runs, and every accessor, equals and hashCode
     * dereference it.
     */
    private ProxyState<PojoBasketItem> proxyState;

    /**
     * The body calls a method on proxyState, so the context must already be injected when this
     * constructor body starts. setConstructionFinished closes the window in which setters take the
     * construction-time branch that writes default values.
     */
    PojoBasketItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Everything the proxy needs comes from the current object context: the Realm, the row to
        // wrap, the column info for this model, and the two settings that control
        // construction-time writes.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared for PojoBasketItem; column info of any other
        // model would throw ClassCastException here.
        this.columnInfo = (PojoBasketItemColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PojoBasketItem>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the object is still under construction reach the
        // row or are silently dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Fields whose construction-time values must not be written; among the setters in this
        // class, only the link setter consults this list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$isDisplayable() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isDisplayableIndex);
    }

    /**
     * Has two write paths. During construction it writes straight to the table with the default
     * flag and skips the validity check. After construction it checks the Realm and then writes
     * through the row.
     */
    public void realmSet$isDisplayable(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are refused, as copy() does by passing false to createObjectInternal,
            // any value the model's constructor sets is dropped, so only the values copied
            // afterwards reach the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is stored as a real null; the column must be nullable, which validateTable
            // enforces for every string column.
            if (value == null) {
                row.getTable().setNull(columnInfo.isDisplayableIndex, row.getIndex(), true);
            } else {
                // Table-level write addressed by column and row index; the trailing true flags it
                // as a default value rather than an ordinary edit.
                row.getTable().setString(columnInfo.isDisplayableIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Ordinary path for a constructed object: checkIfValid throws if the Realm is closed or
        // used from another thread, and otherwise the row writes the value or null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isDisplayableIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isDisplayableIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$isPurchasable() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isPurchasableIndex);
    }

    /**
     * Works like the other string setters: construction-time writes obey the default-value flag,
     * and later writes check the Realm first. The string is stored verbatim.
     */
    public void realmSet$isPurchasable(String value) {
        if (proxyState.isUnderConstruction()) {
            // Refusing defaults skips the write completely, so the row keeps whatever the new-row
            // step left in this column.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the row is addressed through its table and index rather than
            // through the row accessors.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isPurchasableIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isPurchasableIndex, row.getIndex(), value, true);
            }
            return;
        }

        // checkIfValid comes before either branch, so a null write on a closed Realm fails just as
        // a string write would.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isPurchasableIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isPurchasableIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$itemTotalAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itemTotalAmountIndex);
    }

    /**
     * Stores the amount string unchanged; callers that need numbers must parse it themselves, and
     * nothing here checks the format.
     */
    public void realmSet$itemTotalAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            // As in every string setter, a refused default leaves the column untouched instead of
            // writing null.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null amount is kept as null, not as "0"; readers have to handle the missing value.
            if (value == null) {
                row.getTable().setNull(columnInfo.itemTotalAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.itemTotalAmountIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Validity check before writing; the setter never reads the previous value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemTotalAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.itemTotalAmountIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$itemType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.itemTypeIndex);
    }

    /**
     * Any text is accepted, including values no other code knows about; the column is a free-form
     * nullable string.
     */
    public void realmSet$itemType(String value) {
        if (proxyState.isUnderConstruction()) {
            // Same default-value gate as the other setters; with defaults refused, the value
            // passed in is discarded.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.itemTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.itemTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Constructed object: validate the Realm, then set or clear the cell.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.itemTypeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$numberOfUnit() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.numberOfUnitIndex);
    }

    /**
     * The count is stored as text with no numeric check, so "3" and "three" are both accepted.
     */
    public void realmSet$numberOfUnit(String value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults refused, the construction-time value never reaches the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numberOfUnitIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.numberOfUnitIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Ordinary write path after construction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberOfUnitIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.numberOfUnitIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public PojoProductSimpleView realmGet$productSimpleView() {
        proxyState.getRealm$realm().checkIfValid();
        // Checks the link before following it, since a null link has no target row to build a
        // proxy for.
        if (proxyState.getRow$realm().isNullLink(columnInfo.productSimpleViewIndex)) {
            return null;
        }
        // realm.get receives false for accepting defaults and an empty exclude list, so building
        // the wrapper writes no construction-time values into the linked row.
        return proxyState.getRealm$realm().get(PojoProductSimpleView.class, proxyState.getRow$realm().getLink(columnInfo.productSimpleViewIndex), false, Collections.<String>emptyList());
    }

    /**
     * Behaves differently by phase. During construction, an unmanaged value is first copied into
     * this Realm and then linked. After construction, only a valid managed object from the same
     * Realm is accepted, and anything else throws IllegalArgumentException.
     */
    public void realmSet$productSimpleView(PojoProductSimpleView value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When the JSON loader has put this field on the exclude list, the constructor's value
            // is ignored, so the loader can set the link itself without a throwaway copy being
            // made first.
            if (!proxyState.getExcludeFields$realm().contains("productSimpleView")) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                // An unmanaged default value is copied into the Realm, creating a new
                // PojoProductSimpleView row, because a link can only point to a stored row.
                if (value != null && !RealmObject.isManaged(value)) {
                    // copyToRealm returns the managed copy, which replaces the local reference so
                    // that the checks below see a managed object.
                    value = realm.copyToRealm(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.productSimpleViewIndex);
                } else {
                    // Even after the copy, the target must still be valid, i.e. not deleted and
                    // not from a closed Realm.
                    if (!RealmObject.isValid(value)) {
                        throw new IllegalArgumentException("'value' is not a valid managed object.");
                    }
                    // Realm instances are compared by reference, so the same file opened through a
                    // different instance counts as a different Realm.
                    if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                        throw new IllegalArgumentException("'value' belongs to a different Realm.");
                    }
                    // Links by the target's row index, with the trailing true marking this as a
                    // default-value write.
                    row.getTable().setLink(columnInfo.productSimpleViewIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
                }
            }
            // Returning here also covers the excluded case, in which nothing is written.
            return;
        }

        // After construction the Realm must be valid before any link change.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A null value clears the link; the previously linked product view row stays in its
            // own table.
            proxyState.getRow$realm().nullifyLink(columnInfo.productSimpleViewIndex);
            return;
        }
        // Unmanaged objects are not copied on this path. Callers must pass an object already
        // stored in this Realm, for example one returned by copyToRealm.
        if (!RealmObject.isManaged(value)
                || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores only the target's row index; later changes to that product view row are visible
        // through this link.
        proxyState.getRow$realm().setLink(columnInfo.productSimpleViewIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public String realmGet$qty() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.qtyIndex);
    }

    /**
     * Accepts any string for the quantity; for example "2" and "2.5" are both stored unchanged.
     */
    public void realmSet$qty(String value) {
        if (proxyState.isUnderConstruction()) {
            // Refused default: the quantity from the constructor is dropped.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.qtyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.qtyIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal write after construction: validate, then set or clear.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.qtyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.qtyIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$substituteCrf() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.substituteCrfIndex);
    }

    /**
     * Stores the substitute value verbatim; the same two-phase logic as every other string setter
     * applies.
     */
    public void realmSet$substituteCrf(String value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults refused, the column keeps its new-row value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.substituteCrfIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.substituteCrfIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Ordinary path: checkIfValid first, then the row write.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.substituteCrfIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.substituteCrfIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$substituteFirstPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.substituteFirstPriceIndex);
    }

    /**
     * No format rules are applied; whatever string arrives is written.
     */
    public void realmSet$substituteFirstPrice(String value) {
        if (proxyState.isUnderConstruction()) {
            // Default-value gate shared by all setters in this class.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.substituteFirstPriceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.substituteFirstPriceIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal write after construction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.substituteFirstPriceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.substituteFirstPriceIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$substituteNational() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.substituteNationalIndex);
    }

    /**
     * Stores the text unchanged; null clears the cell.
     */
    public void realmSet$substituteNational(String value) {
        if (proxyState.isUnderConstruction()) {
            // Refused default: no write happens at all.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.substituteNationalIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.substituteNationalIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Validate, then set or clear the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.substituteNationalIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.substituteNationalIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$unitAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitAmountIndex);
    }

    /**
     * Text-only storage: no parsing, rounding or range checks are done on the amount.
     */
    public void realmSet$unitAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            // Refused default: the constructor's amount never reaches the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unitAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.unitAmountIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Ordinary write after construction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unitAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.unitAmountIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$unitOfMeasure() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unitOfMeasureIndex);
    }

    /**
     * Free-form unit string; any value, or null, is accepted.
     */
    public void realmSet$unitOfMeasure(String value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults refused, this construction-time write is dropped.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.unitOfMeasureIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.unitOfMeasureIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Validate, then write or clear.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.unitOfMeasureIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.unitOfMeasureIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$variableWeight() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.variableWeightIndex);
    }

    /**
     * Stores the string unchanged, following the shared two-phase write rules.
     */
    public void realmSet$variableWeight(String value) {
        if (proxyState.isUnderConstruction()) {
            // Refused default: the column keeps its new-row content.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.variableWeightIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.variableWeightIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal write after construction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.variableWeightIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.variableWeightIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$weighting() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.weightingIndex);
    }

    /**
     * Writes the text verbatim; null clears the cell.
     */
    public void realmSet$weighting(String value) {
        if (proxyState.isUnderConstruction()) {
            // Default-value gate as in the other setters.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightingIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.weightingIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Validate the Realm, then set or clear.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightingIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.weightingIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$hostName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hostNameIndex);
    }

    /**
     * Stores any string as the host name, with no validation; this is the last of the fifteen
     * persisted fields.
     */
    public void realmSet$hostName(String value) {
        if (proxyState.isUnderConstruction()) {
            // Refused default: nothing is written during construction.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hostNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.hostNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Ordinary path after construction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hostNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.hostNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        // The early existence check keeps this call from adding the same class twice.
        if (!realmSchema.contains("PojoBasketItem")) {
            realmObjectSchema = realmSchema.create("PojoBasketItem");
            // The three false flags mean no primary key, no index and not required, so each string
            // column is nullable, which matches what validateTable expects.
            realmObjectSchema.add("isDisplayable", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("isPurchasable", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("itemTotalAmount", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("itemType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("numberOfUnit", RealmFieldType.STRING, false, false, false);
            // The link target's schema has to exist before the link field can be added, so it is
            // created on demand here.
            if (!realmSchema.contains("PojoProductSimpleView")) {
                PojoProductSimpleViewRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // Declares the link with the target's object schema, looked up after the on-demand
            // creation above.
            realmObjectSchema.add("productSimpleView", RealmFieldType.OBJECT, realmSchema.get("PojoProductSimpleView"));
            realmObjectSchema.add("qty", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("substituteCrf", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("substituteFirstPrice", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("substituteNational", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("unitAmount", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("unitOfMeasure", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("variableWeight", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("weighting", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("hostName", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        // Existing schema is returned as found, even if its fields differ from the list above.
        return realmSchema.get("PojoBasketItem");
    }

    /**
     * Checks an opened file against this model and returns the resolved column indexes. Any
     * mismatch throws RealmMigrationNeededException carrying the file path. Checks run in order:
     * table presence, column count, primary key, then each field's presence, type and nullability,
     * and finally the link target.
     */
    public static PojoBasketItemColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_PojoBasketItem")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'PojoBasketItem' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_PojoBasketItem");
        final long columnCount = table.getColumnCount();
        // Worked cases: with 14 columns it throws. With 16 columns and allowExtraColumns it logs a
        // debug line and goes on. With 16 columns otherwise it throws.
        if (columnCount != 15) {
            if (columnCount < 15) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 15 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 15 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 15 but was " + columnCount);
            }
        }
        // Builds a name-to-type map once, so each field check below is a hash lookup rather than a
        // scan of the columns.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are resolved before the field checks because the nullability and link checks
        // need them.
        final PojoBasketItemColumnInfo columnInfo = new PojoBasketItemColumnInfo(sharedRealm, table);

        // This model declares no primary key, so any primary key on the stored table is reported
        // as a mismatch.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Every string field gets three checks in turn: the column exists, its type is STRING, and
        // it is nullable. The first that fails throws.
        if (!columnTypes.containsKey("isDisplayable")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isDisplayable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isDisplayable") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'isDisplayable' in existing Realm file.");
        }
        // Nullability is checked by index, using the index resolved in the column-info
        // constructor.
        if (!table.isColumnNullable(columnInfo.isDisplayableIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isDisplayable' is required. Either set @Required to field 'isDisplayable' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for the next string field.
        if (!columnTypes.containsKey("isPurchasable")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isPurchasable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isPurchasable") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'isPurchasable' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.isPurchasableIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isPurchasable' is required. Either set @Required to field 'isPurchasable' or migrate using RealmObjectSchema.setNullable().");
        }

        // Presence, type and nullability for the amount column.
        if (!columnTypes.containsKey("itemTotalAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'itemTotalAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("itemTotalAmount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'itemTotalAmount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.itemTotalAmountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'itemTotalAmount' is required. Either set @Required to field 'itemTotalAmount' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks.
        if (!columnTypes.containsKey("itemType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'itemType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("itemType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'itemType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.itemTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'itemType' is required. Either set @Required to field 'itemType' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks.
        if (!columnTypes.containsKey("numberOfUnit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'numberOfUnit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("numberOfUnit") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'numberOfUnit' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.numberOfUnitIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'numberOfUnit' is required. Either set @Required to field 'numberOfUnit' or migrate using RealmObjectSchema.setNullable().");
        }

        // The link field must exist, have type OBJECT, and point to a table with the same schema
        // as class_PojoProductSimpleView.
        if (!columnTypes.containsKey("productSimpleView")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'productSimpleView' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productSimpleView") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'PojoProductSimpleView' for field 'productSimpleView'");
        }
        // The target table has to be present in the file before the link target can be compared
        // with it.
        if (!sharedRealm.hasTable("class_PojoProductSimpleView")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_PojoProductSimpleView' for field 'productSimpleView'");
        }
        Table table_2 = sharedRealm.getTable("class_PojoProductSimpleView");
        // hasSameSchema compares the table the link actually points to with the expected target
        // table, not just their names.
        if (!table.getLinkTarget(columnInfo.productSimpleViewIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'productSimpleView': '" + table.getLinkTarget(columnInfo.productSimpleViewIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }

        // Back to the three checks for string fields.
        if (!columnTypes.containsKey("qty")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'qty' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("qty") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'qty' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.qtyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'qty' is required. Either set @Required to field 'qty' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks.
        if (!columnTypes.containsKey("substituteCrf")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'substituteCrf' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("substituteCrf") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'substituteCrf' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.substituteCrfIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'substituteCrf' is required. Either set @Required to field 'substituteCrf' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks.
        if (!columnTypes.containsKey("substituteFirstPrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'substituteFirstPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("substituteFirstPrice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'substituteFirstPrice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.substituteFirstPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'substituteFirstPrice' is required. Either set @Required to field 'substituteFirstPrice' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks.
        if (!columnTypes.containsKey("substituteNational")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'substituteNational' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("substituteNational") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'substituteNational' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.substituteNationalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'substituteNational' is required. Either set @Required to field 'substituteNational' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks.
        if (!columnTypes.containsKey("unitAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'unitAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unitAmount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'unitAmount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.unitAmountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'unitAmount' is required. Either set @Required to field 'unitAmount' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks.
        if (!columnTypes.containsKey("unitOfMeasure")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'unitOfMeasure' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unitOfMeasure") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'unitOfMeasure' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.unitOfMeasureIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'unitOfMeasure' is required. Either set @Required to field 'unitOfMeasure' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks.
        if (!columnTypes.containsKey("variableWeight")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'variableWeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("variableWeight") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'variableWeight' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.variableWeightIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'variableWeight' is required. Either set @Required to field 'variableWeight' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks.
        if (!columnTypes.containsKey("weighting")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'weighting' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("weighting") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'weighting' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.weightingIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'weighting' is required. Either set @Required to field 'weighting' or migrate using RealmObjectSchema.setNullable().");
        }

        // The last field checked; after it passes, the resolved indexes are returned.
        if (!columnTypes.containsKey("hostName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hostName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hostName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'hostName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.hostNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hostName' is required. Either set @Required to field 'hostName' or migrate using RealmObjectSchema.setNullable().");
        }

        // Callers can use these indexes only when no exception has been thrown above.
        return columnInfo;
    }

    public static String getTableName() {
        // Must match the name used in validateTable and the checks in this class.
        return "class_PojoBasketItem";
    }

    public static List<String> getFieldNames() {
        // Returns the shared read-only list; attempts to modify it throw.
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static PojoBasketItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because productSimpleView is the only field this method ever excludes.
        final List<String> excludeFields = new ArrayList<String>(1);
        // If the JSON carries the link, the constructor's default link is skipped, so no throwaway
        // product view row is copied into the Realm before the JSON value replaces it.
        if (json.has("productSimpleView")) {
            excludeFields.add("productSimpleView");
        }
        // true accepts construction-time defaults, which matters here because JSON may omit
        // fields.
        PojoBasketItem obj = realm.createObjectInternal(PojoBasketItem.class, true, excludeFields);
        if (json.has("isDisplayable")) {
            // On Android's org.json, getString coerces non-string values, so
            // {"isDisplayable":true} stores "true".
            if (json.isNull("isDisplayable")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$isDisplayable(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$isDisplayable((String) json.getString("isDisplayable"));
            }
        }
        // Same presence-then-null check as above; a number such as 1 would be stored as "1".
        if (json.has("isPurchasable")) {
            if (json.isNull("isPurchasable")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$isPurchasable(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$isPurchasable((String) json.getString("isPurchasable"));
            }
        }
        // Amount from JSON; {"itemTotalAmount":12.5} becomes the text "12.5".
        if (json.has("itemTotalAmount")) {
            if (json.isNull("itemTotalAmount")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$itemTotalAmount(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$itemTotalAmount((String) json.getString("itemTotalAmount"));
            }
        }
        // Absent key: the field is left alone. Null: the field is cleared. Otherwise the value is
        // stored as text.
        if (json.has("itemType")) {
            if (json.isNull("itemType")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$itemType(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$itemType((String) json.getString("itemType"));
            }
        }
        // Same handling; a numeric count is coerced to its string form.
        if (json.has("numberOfUnit")) {
            if (json.isNull("numberOfUnit")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$numberOfUnit(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$numberOfUnit((String) json.getString("numberOfUnit"));
            }
        }
        // A JSON null clears the link. An object is built through the product view's own JSON
        // helper with the same update flag, and its result is linked. A non-object value makes
        // getJSONObject throw JSONException.
        if (json.has("productSimpleView")) {
            if (json.isNull("productSimpleView")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$productSimpleView(null);
            } else {
                PojoProductSimpleView productSimpleViewObj = PojoProductSimpleViewRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("productSimpleView"), update);
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$productSimpleView(productSimpleViewObj);
            }
        }
        // Quantity from JSON, stored as text.
        if (json.has("qty")) {
            if (json.isNull("qty")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$qty(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$qty((String) json.getString("qty"));
            }
        }
        // Same presence and null handling.
        if (json.has("substituteCrf")) {
            if (json.isNull("substituteCrf")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$substituteCrf(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$substituteCrf((String) json.getString("substituteCrf"));
            }
        }
        // Same presence and null handling.
        if (json.has("substituteFirstPrice")) {
            if (json.isNull("substituteFirstPrice")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$substituteFirstPrice(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$substituteFirstPrice((String) json.getString("substituteFirstPrice"));
            }
        }
        // Same presence and null handling.
        if (json.has("substituteNational")) {
            if (json.isNull("substituteNational")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$substituteNational(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$substituteNational((String) json.getString("substituteNational"));
            }
        }
        // Same presence and null handling.
        if (json.has("unitAmount")) {
            if (json.isNull("unitAmount")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$unitAmount(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$unitAmount((String) json.getString("unitAmount"));
            }
        }
        // Same presence and null handling.
        if (json.has("unitOfMeasure")) {
            if (json.isNull("unitOfMeasure")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$unitOfMeasure(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$unitOfMeasure((String) json.getString("unitOfMeasure"));
            }
        }
        // Same presence and null handling.
        if (json.has("variableWeight")) {
            if (json.isNull("variableWeight")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$variableWeight(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$variableWeight((String) json.getString("variableWeight"));
            }
        }
        // Same presence and null handling.
        if (json.has("weighting")) {
            if (json.isNull("weighting")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$weighting(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$weighting((String) json.getString("weighting"));
            }
        }
        // The last field applied; the object has been managed since createObjectInternal, so every
        // write has already reached the row.
        if (json.has("hostName")) {
            if (json.isNull("hostName")) {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$hostName(null);
            } else {
                ((PojoBasketItemRealmProxyInterface) obj).realmSet$hostName((String) json.getString("hostName"));
            }
        }
        // Returns the managed object, not an unmanaged copy.
        return obj;
    }

    /**
     * android.util.JsonReader requires API level 11, which is what this annotation declares.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static PojoBasketItem createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are filled on a plain unmanaged object while streaming and only copied into the
        // Realm once the whole JSON object has been read.
        PojoBasketItem obj = new PojoBasketItem();
        // The reader must be positioned at the start of a JSON object, or beginObject throws.
        reader.beginObject();
        // Keys may arrive in any order; each is matched by name, and a later duplicate key
        // overwrites the earlier value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("isDisplayable")) {
                // A null token still has to be consumed with skipValue, or the next nextName call
                // would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$isDisplayable(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$isDisplayable((String) reader.nextString());
                }
            } else if (name.equals("isPurchasable")) {
                // nextString on android.util.JsonReader also accepts numbers and returns them as
                // text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$isPurchasable(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$isPurchasable((String) reader.nextString());
                }
            } else if (name.equals("itemTotalAmount")) {
                // Amount from the stream; 12.5 is stored as "12.5".
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$itemTotalAmount(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$itemTotalAmount((String) reader.nextString());
                }
            } else if (name.equals("itemType")) {
                // Same null-or-string handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$itemType(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$itemType((String) reader.nextString());
                }
            } else if (name.equals("numberOfUnit")) {
                // Same null-or-string handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$numberOfUnit(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$numberOfUnit((String) reader.nextString());
                }
            } else if (name.equals("productSimpleView")) {
                // A null token clears the link. Otherwise the product view helper reads the nested
                // object from the same reader, which leaves the reader after that object so this
                // loop can continue.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$productSimpleView(null);
                } else {
                    // Whatever the helper returns is set on the unmanaged object and carried along
                    // by copyToRealm at the end.
                    PojoProductSimpleView productSimpleViewObj = PojoProductSimpleViewRealmProxy.createUsingJsonStream(realm, reader);
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$productSimpleView(productSimpleViewObj);
                }
            } else if (name.equals("qty")) {
                // Quantity read as text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$qty(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$qty((String) reader.nextString());
                }
            } else if (name.equals("substituteCrf")) {
                // Same null-or-string handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$substituteCrf(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$substituteCrf((String) reader.nextString());
                }
            } else if (name.equals("substituteFirstPrice")) {
                // Same null-or-string handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$substituteFirstPrice(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$substituteFirstPrice((String) reader.nextString());
                }
            } else if (name.equals("substituteNational")) {
                // Same null-or-string handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$substituteNational(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$substituteNational((String) reader.nextString());
                }
            } else if (name.equals("unitAmount")) {
                // Same null-or-string handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$unitAmount(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$unitAmount((String) reader.nextString());
                }
            } else if (name.equals("unitOfMeasure")) {
                // Same null-or-string handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$unitOfMeasure(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$unitOfMeasure((String) reader.nextString());
                }
            } else if (name.equals("variableWeight")) {
                // Same null-or-string handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$variableWeight(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$variableWeight((String) reader.nextString());
                }
            } else if (name.equals("weighting")) {
                // Same null-or-string handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$weighting(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$weighting((String) reader.nextString());
                }
            } else if (name.equals("hostName")) {
                // Same null-or-string handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$hostName(null);
                } else {
                    ((PojoBasketItemRealmProxyInterface) obj).realmSet$hostName((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped along with their whole value, including nested objects
                // or arrays, so extra JSON fields do no harm.
                reader.skipValue();
            }
        }
        // Closes the object; the reader is then positioned after it, ready for the caller.
        reader.endObject();
        // copyToRealm turns the streamed values into a new managed row; the unmanaged obj is left
        // as it was.
        PojoBasketItem managedObj = realm.copyToRealm(obj);
        return managedObj;
    }

    /**
     * Returns the object itself if it is already managed by a Realm with the same path. Returns
     * the cached copy if this call graph has already copied it. Otherwise it delegates to copy.
     * Objects from a Realm on another thread are rejected before anything else happens.
     */
    public static PojoBasketItem copyOrUpdate(Realm realm, PojoBasketItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Thread check first: a managed object whose Realm has a different threadId than the
        // target Realm throws, even if both open the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same-path managed objects need no copy; they are compared by file path, not by Realm
        // instance.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so one source reached twice in a single call
        // produces one managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PojoBasketItem) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row with construction defaults refused, then fills every field from
     * the source object. The source is recorded in the cache before its fields are read, so a
     * cycle through productSimpleView that leads back here finds the copy in progress instead of
     * recursing forever.
     */
    public static PojoBasketItem copy(Realm realm, PojoBasketItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A second guard, for callers that reach copy directly without going through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PojoBasketItem) cachedRealmObject;
        } else {
            // false refuses defaults because every field is overwritten from newObject just below.
            PojoBasketItem realmObject = realm.createObjectInternal(PojoBasketItem.class, false, Collections.<String>emptyList());
            // Registering before the fields are copied is what lets a link cycle through the
            // product view resolve to this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$isDisplayable(((PojoBasketItemRealmProxyInterface) newObject).realmGet$isDisplayable());
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$isPurchasable(((PojoBasketItemRealmProxyInterface) newObject).realmGet$isPurchasable());
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$itemTotalAmount(((PojoBasketItemRealmProxyInterface) newObject).realmGet$itemTotalAmount());
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$itemType(((PojoBasketItemRealmProxyInterface) newObject).realmGet$itemType());
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$numberOfUnit(((PojoBasketItemRealmProxyInterface) newObject).realmGet$numberOfUnit());

            // The linked product view is reused from the cache, copied through its own
            // copyOrUpdate, or cleared when the source has none.
            PojoProductSimpleView productSimpleViewObj = ((PojoBasketItemRealmProxyInterface) newObject).realmGet$productSimpleView();
            if (productSimpleViewObj != null) {
                // The cache lookup skips copying a product view that another part of the same
                // graph has already copied.
                PojoProductSimpleView cachedProductSimpleView = (PojoProductSimpleView) cache.get(productSimpleViewObj);
                if (cachedProductSimpleView != null) {
                    ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$productSimpleView(cachedProductSimpleView);
                } else {
                    ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$productSimpleView(PojoProductSimpleViewRealmProxy.copyOrUpdate(realm, productSimpleViewObj, update, cache));
                }
            } else {
                ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$productSimpleView(null);
            }
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$qty(((PojoBasketItemRealmProxyInterface) newObject).realmGet$qty());
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$substituteCrf(((PojoBasketItemRealmProxyInterface) newObject).realmGet$substituteCrf());
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$substituteFirstPrice(((PojoBasketItemRealmProxyInterface) newObject).realmGet$substituteFirstPrice());
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$substituteNational(((PojoBasketItemRealmProxyInterface) newObject).realmGet$substituteNational());
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$unitAmount(((PojoBasketItemRealmProxyInterface) newObject).realmGet$unitAmount());
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$unitOfMeasure(((PojoBasketItemRealmProxyInterface) newObject).realmGet$unitOfMeasure());
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$variableWeight(((PojoBasketItemRealmProxyInterface) newObject).realmGet$variableWeight());
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$weighting(((PojoBasketItemRealmProxyInterface) newObject).realmGet$weighting());
            ((PojoBasketItemRealmProxyInterface) realmObject).realmSet$hostName(((PojoBasketItemRealmProxyInterface) newObject).realmGet$hostName());
            // All 15 fields now hold the source's values.
            return realmObject;
        }
    }

    /**
     * Writes one unmanaged object as a new row and returns the row index. An object already
     * managed by a Realm with the same path is not written; its existing row index is returned
     * instead. Null strings are skipped and not written, unlike insertOrUpdate.
     */
    public static long insert(Realm realm, PojoBasketItem object, Map<RealmModel, Long> cache) {
        // Managed objects with the same path are matched by file path, exactly as in copyOrUpdate.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PojoBasketItem.class);
        // The native pointer lets each field be written with a static Table call instead of
        // through a Row object.
        long tableNativePtr = table.getNativePtr();
        PojoBasketItemColumnInfo columnInfo = (PojoBasketItemColumnInfo) realm.schema.getColumnInfo(PojoBasketItem.class);
        // OsObject.createRow adds an empty row; the fields are filled in one by one below.
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        // Caching the row before the fields are written lets a link back to this object, met while
        // inserting the product view, reuse this row.
        cache.put(object, rowIndex);
        String realmGet$isDisplayable = ((PojoBasketItemRealmProxyInterface) object).realmGet$isDisplayable();
        // Null is not written here, so the cell keeps whatever the newly created row holds.
        if (realmGet$isDisplayable != null) {
            // The trailing false marks the write as an ordinary value, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.isDisplayableIndex, rowIndex, realmGet$isDisplayable, false);
        }
        String realmGet$isPurchasable = ((PojoBasketItemRealmProxyInterface) object).realmGet$isPurchasable();
        if (realmGet$isPurchasable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isPurchasableIndex, rowIndex, realmGet$isPurchasable, false);
        }
        String realmGet$itemTotalAmount = ((PojoBasketItemRealmProxyInterface) object).realmGet$itemTotalAmount();
        if (realmGet$itemTotalAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemTotalAmountIndex, rowIndex, realmGet$itemTotalAmount, false);
        }
        String realmGet$itemType = ((PojoBasketItemRealmProxyInterface) object).realmGet$itemType();
        if (realmGet$itemType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemTypeIndex, rowIndex, realmGet$itemType, false);
        }
        String realmGet$numberOfUnit = ((PojoBasketItemRealmProxyInterface) object).realmGet$numberOfUnit();
        if (realmGet$numberOfUnit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberOfUnitIndex, rowIndex, realmGet$numberOfUnit, false);
        }

        // The product view is inserted at most once per cache: a cached row index is reused,
        // otherwise the product view's own insert creates the row.
        PojoProductSimpleView productSimpleViewObj = ((PojoBasketItemRealmProxyInterface) object).realmGet$productSimpleView();
        if (productSimpleViewObj != null) {
            Long cacheproductSimpleViewObj = cache.get(productSimpleViewObj);
            if (cacheproductSimpleViewObj == null) {
                cacheproductSimpleViewObj = PojoProductSimpleViewRealmProxy.insert(realm, productSimpleViewObj, cache);
            }
            // Links by row index; when the object has no product view, no link is written and the
            // new row's link cell is left as it is.
            Table.nativeSetLink(tableNativePtr, columnInfo.productSimpleViewIndex, rowIndex, cacheproductSimpleViewObj, false);
        }
        // Remaining strings follow the same rule: write when non-null, skip otherwise.
        String realmGet$qty = ((PojoBasketItemRealmProxyInterface) object).realmGet$qty();
        if (realmGet$qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.qtyIndex, rowIndex, realmGet$qty, false);
        }
        String realmGet$substituteCrf = ((PojoBasketItemRealmProxyInterface) object).realmGet$substituteCrf();
        if (realmGet$substituteCrf != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.substituteCrfIndex, rowIndex, realmGet$substituteCrf, false);
        }
        String realmGet$substituteFirstPrice = ((PojoBasketItemRealmProxyInterface) object).realmGet$substituteFirstPrice();
        if (realmGet$substituteFirstPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.substituteFirstPriceIndex, rowIndex, realmGet$substituteFirstPrice, false);
        }
        String realmGet$substituteNational = ((PojoBasketItemRealmProxyInterface) object).realmGet$substituteNational();
        if (realmGet$substituteNational != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.substituteNationalIndex, rowIndex, realmGet$substituteNational, false);
        }
        String realmGet$unitAmount = ((PojoBasketItemRealmProxyInterface) object).realmGet$unitAmount();
        if (realmGet$unitAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitAmountIndex, rowIndex, realmGet$unitAmount, false);
        }
        String realmGet$unitOfMeasure = ((PojoBasketItemRealmProxyInterface) object).realmGet$unitOfMeasure();
        if (realmGet$unitOfMeasure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitOfMeasureIndex, rowIndex, realmGet$unitOfMeasure, false);
        }
        String realmGet$variableWeight = ((PojoBasketItemRealmProxyInterface) object).realmGet$variableWeight();
        if (realmGet$variableWeight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.variableWeightIndex, rowIndex, realmGet$variableWeight, false);
        }
        String realmGet$weighting = ((PojoBasketItemRealmProxyInterface) object).realmGet$weighting();
        if (realmGet$weighting != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightingIndex, rowIndex, realmGet$weighting, false);
        }
        String realmGet$hostName = ((PojoBasketItemRealmProxyInterface) object).realmGet$hostName();
        if (realmGet$hostName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hostNameIndex, rowIndex, realmGet$hostName, false);
        }
        // Index of the row just created for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert. Table, pointer and column info are looked up once for the whole
     * iterator. Objects already in the cache are skipped, so duplicates in the input produce one
     * row. Every element must be a PojoBasketItem, or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PojoBasketItem.class);
        long tableNativePtr = table.getNativePtr();
        PojoBasketItemColumnInfo columnInfo = (PojoBasketItemColumnInfo) realm.schema.getColumnInfo(PojoBasketItem.class);
        // Reused across iterations; it holds only the current element.
        PojoBasketItem object = null;
        while (objects.hasNext()) {
            object = (PojoBasketItem) objects.next();
            // An object already seen in this cache, whether inserted earlier or in this loop, is
            // not inserted again.
            if(!cache.containsKey(object)) {
                // Managed objects with the same path only record their existing row index, so
                // links from other objects can still point at them.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // A new row for each unseen unmanaged object.
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                // Null strings are skipped, as in the single-object insert.
                String realmGet$isDisplayable = ((PojoBasketItemRealmProxyInterface) object).realmGet$isDisplayable();
                if (realmGet$isDisplayable != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isDisplayableIndex, rowIndex, realmGet$isDisplayable, false);
                }
                String realmGet$isPurchasable = ((PojoBasketItemRealmProxyInterface) object).realmGet$isPurchasable();
                if (realmGet$isPurchasable != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isPurchasableIndex, rowIndex, realmGet$isPurchasable, false);
                }
                String realmGet$itemTotalAmount = ((PojoBasketItemRealmProxyInterface) object).realmGet$itemTotalAmount();
                if (realmGet$itemTotalAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemTotalAmountIndex, rowIndex, realmGet$itemTotalAmount, false);
                }
                String realmGet$itemType = ((PojoBasketItemRealmProxyInterface) object).realmGet$itemType();
                if (realmGet$itemType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemTypeIndex, rowIndex, realmGet$itemType, false);
                }
                String realmGet$numberOfUnit = ((PojoBasketItemRealmProxyInterface) object).realmGet$numberOfUnit();
                if (realmGet$numberOfUnit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberOfUnitIndex, rowIndex, realmGet$numberOfUnit, false);
                }
                // The product view row is reused from the cache or inserted through the product
                // view's own insert, then linked.
                PojoProductSimpleView productSimpleViewObj = ((PojoBasketItemRealmProxyInterface) object).realmGet$productSimpleView();
                if (productSimpleViewObj != null) {
                    Long cacheproductSimpleViewObj = cache.get(productSimpleViewObj);
                    if (cacheproductSimpleViewObj == null) {
                        cacheproductSimpleViewObj = PojoProductSimpleViewRealmProxy.insert(realm, productSimpleViewObj, cache);
                    }
                    // Sets the link through the Table object rather than the static native call;
                    // the false flag still marks an ordinary write.
                    table.setLink(columnInfo.productSimpleViewIndex, rowIndex, cacheproductSimpleViewObj, false);
                }
                // Remaining strings: write when non-null, skip otherwise.
                String realmGet$qty = ((PojoBasketItemRealmProxyInterface) object).realmGet$qty();
                if (realmGet$qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.qtyIndex, rowIndex, realmGet$qty, false);
                }
                String realmGet$substituteCrf = ((PojoBasketItemRealmProxyInterface) object).realmGet$substituteCrf();
                if (realmGet$substituteCrf != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.substituteCrfIndex, rowIndex, realmGet$substituteCrf, false);
                }
                String realmGet$substituteFirstPrice = ((PojoBasketItemRealmProxyInterface) object).realmGet$substituteFirstPrice();
                if (realmGet$substituteFirstPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.substituteFirstPriceIndex, rowIndex, realmGet$substituteFirstPrice, false);
                }
                String realmGet$substituteNational = ((PojoBasketItemRealmProxyInterface) object).realmGet$substituteNational();
                if (realmGet$substituteNational != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.substituteNationalIndex, rowIndex, realmGet$substituteNational, false);
                }
                String realmGet$unitAmount = ((PojoBasketItemRealmProxyInterface) object).realmGet$unitAmount();
                if (realmGet$unitAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitAmountIndex, rowIndex, realmGet$unitAmount, false);
                }
                String realmGet$unitOfMeasure = ((PojoBasketItemRealmProxyInterface) object).realmGet$unitOfMeasure();
                if (realmGet$unitOfMeasure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitOfMeasureIndex, rowIndex, realmGet$unitOfMeasure, false);
                }
                String realmGet$variableWeight = ((PojoBasketItemRealmProxyInterface) object).realmGet$variableWeight();
                if (realmGet$variableWeight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.variableWeightIndex, rowIndex, realmGet$variableWeight, false);
                }
                String realmGet$weighting = ((PojoBasketItemRealmProxyInterface) object).realmGet$weighting();
                if (realmGet$weighting != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weightingIndex, rowIndex, realmGet$weighting, false);
                }
                String realmGet$hostName = ((PojoBasketItemRealmProxyInterface) object).realmGet$hostName();
                if (realmGet$hostName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hostNameIndex, rowIndex, realmGet$hostName, false);
                }
            }
        }
    }

    /**
     * Like insert, it creates a new row and returns its index, and it returns the existing index
     * for an object already managed by a Realm with the same path. The difference is that null
     * strings are written as explicit nulls and a missing product view clears the link, so every
     * cell of the new row is set from the object.
     */
    public static long insertOrUpdate(Realm realm, PojoBasketItem object, Map<RealmModel, Long> cache) {
        // Same-path managed objects return their existing row index unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PojoBasketItem.class);
        long tableNativePtr = table.getNativePtr();
        PojoBasketItemColumnInfo columnInfo = (PojoBasketItemColumnInfo) realm.schema.getColumnInfo(PojoBasketItem.class);
        // This path always creates a new row; no existing row is looked up or reused.
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        // Cached before the fields are written, so a cycle through the product view resolves to
        // this row.
        cache.put(object, rowIndex);
        String realmGet$isDisplayable = ((PojoBasketItemRealmProxyInterface) object).realmGet$isDisplayable();
        if (realmGet$isDisplayable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isDisplayableIndex, rowIndex, realmGet$isDisplayable, false);
        } else {
            // Explicit null, where insert would leave the cell untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.isDisplayableIndex, rowIndex, false);
        }
        String realmGet$isPurchasable = ((PojoBasketItemRealmProxyInterface) object).realmGet$isPurchasable();
        if (realmGet$isPurchasable != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isPurchasableIndex, rowIndex, realmGet$isPurchasable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isPurchasableIndex, rowIndex, false);
        }
        String realmGet$itemTotalAmount = ((PojoBasketItemRealmProxyInterface) object).realmGet$itemTotalAmount();
        if (realmGet$itemTotalAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemTotalAmountIndex, rowIndex, realmGet$itemTotalAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemTotalAmountIndex, rowIndex, false);
        }
        String realmGet$itemType = ((PojoBasketItemRealmProxyInterface) object).realmGet$itemType();
        if (realmGet$itemType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemTypeIndex, rowIndex, realmGet$itemType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemTypeIndex, rowIndex, false);
        }
        String realmGet$numberOfUnit = ((PojoBasketItemRealmProxyInterface) object).realmGet$numberOfUnit();
        if (realmGet$numberOfUnit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberOfUnitIndex, rowIndex, realmGet$numberOfUnit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numberOfUnitIndex, rowIndex, false);
        }

        // The product view is handled through its own insertOrUpdate, so the nested row follows
        // the same null-writing rules.
        PojoProductSimpleView productSimpleViewObj = ((PojoBasketItemRealmProxyInterface) object).realmGet$productSimpleView();
        if (productSimpleViewObj != null) {
            Long cacheproductSimpleViewObj = cache.get(productSimpleViewObj);
            if (cacheproductSimpleViewObj == null) {
                cacheproductSimpleViewObj = PojoProductSimpleViewRealmProxy.insertOrUpdate(realm, productSimpleViewObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.productSimpleViewIndex, rowIndex, cacheproductSimpleViewObj, false);
        } else {
            // No product view: the link is cleared explicitly.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.productSimpleViewIndex, rowIndex);
        }
        // Remaining strings: write the value, or an explicit null.
        String realmGet$qty = ((PojoBasketItemRealmProxyInterface) object).realmGet$qty();
        if (realmGet$qty != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.qtyIndex, rowIndex, realmGet$qty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.qtyIndex, rowIndex, false);
        }
        String realmGet$substituteCrf = ((PojoBasketItemRealmProxyInterface) object).realmGet$substituteCrf();
        if (realmGet$substituteCrf != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.substituteCrfIndex, rowIndex, realmGet$substituteCrf, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.substituteCrfIndex, rowIndex, false);
        }
        String realmGet$substituteFirstPrice = ((PojoBasketItemRealmProxyInterface) object).realmGet$substituteFirstPrice();
        if (realmGet$substituteFirstPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.substituteFirstPriceIndex, rowIndex, realmGet$substituteFirstPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.substituteFirstPriceIndex, rowIndex, false);
        }
        String realmGet$substituteNational = ((PojoBasketItemRealmProxyInterface) object).realmGet$substituteNational();
        if (realmGet$substituteNational != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.substituteNationalIndex, rowIndex, realmGet$substituteNational, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.substituteNationalIndex, rowIndex, false);
        }
        String realmGet$unitAmount = ((PojoBasketItemRealmProxyInterface) object).realmGet$unitAmount();
        if (realmGet$unitAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitAmountIndex, rowIndex, realmGet$unitAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitAmountIndex, rowIndex, false);
        }
        String realmGet$unitOfMeasure = ((PojoBasketItemRealmProxyInterface) object).realmGet$unitOfMeasure();
        if (realmGet$unitOfMeasure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitOfMeasureIndex, rowIndex, realmGet$unitOfMeasure, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitOfMeasureIndex, rowIndex, false);
        }
        String realmGet$variableWeight = ((PojoBasketItemRealmProxyInterface) object).realmGet$variableWeight();
        if (realmGet$variableWeight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.variableWeightIndex, rowIndex, realmGet$variableWeight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.variableWeightIndex, rowIndex, false);
        }
        String realmGet$weighting = ((PojoBasketItemRealmProxyInterface) object).realmGet$weighting();
        if (realmGet$weighting != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightingIndex, rowIndex, realmGet$weighting, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightingIndex, rowIndex, false);
        }
        String realmGet$hostName = ((PojoBasketItemRealmProxyInterface) object).realmGet$hostName();
        if (realmGet$hostName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hostNameIndex, rowIndex, realmGet$hostName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hostNameIndex, rowIndex, false);
        }
        // Index of the new row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same skip-if-cached and same-path rules as the bulk
     * insert, but writing explicit nulls and clearing links as the single-object insertOrUpdate
     * does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PojoBasketItem.class);
        long tableNativePtr = table.getNativePtr();
        PojoBasketItemColumnInfo columnInfo = (PojoBasketItemColumnInfo) realm.schema.getColumnInfo(PojoBasketItem.class);
        PojoBasketItem object = null;
        while (objects.hasNext()) {
            object = (PojoBasketItem) objects.next();
            // Skipping cached objects means a duplicate in the iterator produces one row.
            if(!cache.containsKey(object)) {
                // A managed object with the same path only records its existing row index.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Fresh row for each unseen unmanaged object.
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                // Null strings become explicit nulls on this path.
                String realmGet$isDisplayable = ((PojoBasketItemRealmProxyInterface) object).realmGet$isDisplayable();
                if (realmGet$isDisplayable != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isDisplayableIndex, rowIndex, realmGet$isDisplayable, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isDisplayableIndex, rowIndex, false);
                }
                String realmGet$isPurchasable = ((PojoBasketItemRealmProxyInterface) object).realmGet$isPurchasable();
                if (realmGet$isPurchasable != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isPurchasableIndex, rowIndex, realmGet$isPurchasable, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isPurchasableIndex, rowIndex, false);
                }
                String realmGet$itemTotalAmount = ((PojoBasketItemRealmProxyInterface) object).realmGet$itemTotalAmount();
                if (realmGet$itemTotalAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemTotalAmountIndex, rowIndex, realmGet$itemTotalAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.itemTotalAmountIndex, rowIndex, false);
                }
                String realmGet$itemType = ((PojoBasketItemRealmProxyInterface) object).realmGet$itemType();
                if (realmGet$itemType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemTypeIndex, rowIndex, realmGet$itemType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.itemTypeIndex, rowIndex, false);
                }
                String realmGet$numberOfUnit = ((PojoBasketItemRealmProxyInterface) object).realmGet$numberOfUnit();
                if (realmGet$numberOfUnit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberOfUnitIndex, rowIndex, realmGet$numberOfUnit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numberOfUnitIndex, rowIndex, false);
                }
                // The product view goes through its own insertOrUpdate unless the cache already
                // holds its row.
                PojoProductSimpleView productSimpleViewObj = ((PojoBasketItemRealmProxyInterface) object).realmGet$productSimpleView();
                if (productSimpleViewObj != null) {
                    Long cacheproductSimpleViewObj = cache.get(productSimpleViewObj);
                    if (cacheproductSimpleViewObj == null) {
                        cacheproductSimpleViewObj = PojoProductSimpleViewRealmProxy.insertOrUpdate(realm, productSimpleViewObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.productSimpleViewIndex, rowIndex, cacheproductSimpleViewObj, false);
                } else {
                    // No product view: the link cell is cleared.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.productSimpleViewIndex, rowIndex);
                }
                // Remaining strings: write the value or null.
                String realmGet$qty = ((PojoBasketItemRealmProxyInterface) object).realmGet$qty();
                if (realmGet$qty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.qtyIndex, rowIndex, realmGet$qty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.qtyIndex, rowIndex, false);
                }
                String realmGet$substituteCrf = ((PojoBasketItemRealmProxyInterface) object).realmGet$substituteCrf();
                if (realmGet$substituteCrf != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.substituteCrfIndex, rowIndex, realmGet$substituteCrf, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.substituteCrfIndex, rowIndex, false);
                }
                String realmGet$substituteFirstPrice = ((PojoBasketItemRealmProxyInterface) object).realmGet$substituteFirstPrice();
                if (realmGet$substituteFirstPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.substituteFirstPriceIndex, rowIndex, realmGet$substituteFirstPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.substituteFirstPriceIndex, rowIndex, false);
                }
                String realmGet$substituteNational = ((PojoBasketItemRealmProxyInterface) object).realmGet$substituteNational();
                if (realmGet$substituteNational != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.substituteNationalIndex, rowIndex, realmGet$substituteNational, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.substituteNationalIndex, rowIndex, false);
                }
                String realmGet$unitAmount = ((PojoBasketItemRealmProxyInterface) object).realmGet$unitAmount();
                if (realmGet$unitAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitAmountIndex, rowIndex, realmGet$unitAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unitAmountIndex, rowIndex, false);
                }
                String realmGet$unitOfMeasure = ((PojoBasketItemRealmProxyInterface) object).realmGet$unitOfMeasure();
                if (realmGet$unitOfMeasure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitOfMeasureIndex, rowIndex, realmGet$unitOfMeasure, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unitOfMeasureIndex, rowIndex, false);
                }
                String realmGet$variableWeight = ((PojoBasketItemRealmProxyInterface) object).realmGet$variableWeight();
                if (realmGet$variableWeight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.variableWeightIndex, rowIndex, realmGet$variableWeight, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.variableWeightIndex, rowIndex, false);
                }
                String realmGet$weighting = ((PojoBasketItemRealmProxyInterface) object).realmGet$weighting();
                if (realmGet$weighting != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weightingIndex, rowIndex, realmGet$weighting, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightingIndex, rowIndex, false);
                }
                String realmGet$hostName = ((PojoBasketItemRealmProxyInterface) object).realmGet$hostName();
                if (realmGet$hostName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hostNameIndex, rowIndex, realmGet$hostName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hostNameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following the product view link one level
     * deeper each time. It returns null when currentDepth exceeds maxDepth, so with maxDepth 0 the
     * copy has its strings but a null productSimpleView. The cache keeps one unmanaged instance
     * per source object across the whole call.
     */
    public static PojoBasketItem createDetachedCopy(PojoBasketItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Null input, or depth beyond the limit, gives null; a call with currentDepth 2 and
        // maxDepth 1 returns null straight away.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PojoBasketItem unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or shallower, so the existing copy is complete
                // enough to return.
                return (PojoBasketItem)cachedObject.object;
            }
            // The same unmanaged instance is reused and refilled, so every reference to it sees
            // the deeper copy.
            unmanagedObject = (PojoBasketItem)cachedObject.object;
            // Recording the shallower depth stops the same object from being refilled again at
            // this depth or any deeper one.
            cachedObject.minDepth = currentDepth;
        } else {
            // First visit: a new unmanaged object is registered before its fields are filled, so a
            // cycle through the product view finds it in the cache.
            unmanagedObject = new PojoBasketItem();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$isDisplayable(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$isDisplayable());
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$isPurchasable(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$isPurchasable());
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$itemTotalAmount(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$itemTotalAmount());
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$itemType(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$itemType());
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$numberOfUnit(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$numberOfUnit());

        // Deep copy of productSimpleView
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$productSimpleView(PojoProductSimpleViewRealmProxy.createDetachedCopy(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$productSimpleView(), currentDepth + 1, maxDepth, cache));

        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$qty(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$qty());
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$substituteCrf(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$substituteCrf());
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$substituteFirstPrice(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$substituteFirstPrice());
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$substituteNational(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$substituteNational());
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$unitAmount(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$unitAmount());
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$unitOfMeasure(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$unitOfMeasure());
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$variableWeight(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$variableWeight());
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$weighting(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$weighting());
        ((PojoBasketItemRealmProxyInterface) unmanagedObject).realmSet$hostName(((PojoBasketItemRealmProxyInterface) realmObject).realmGet$hostName());
        // An unmanaged object holding the source's values at the time of the call; later changes
        // to the row do not reach it.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // A deleted object, or one whose Realm has been closed, prints as "Invalid object" instead
        // of throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like "PojoBasketItem =
        // proxy[{isDisplayable:null},{isPurchasable:...},...]", with the fields in declaration
        // order.
        StringBuilder stringBuilder = new StringBuilder("PojoBasketItem = proxy[");
        stringBuilder.append("{isDisplayable:");
        // Each getter is called twice, once for the null test and once to append, so each field
        // reads its row twice.
        stringBuilder.append(realmGet$isDisplayable() != null ? realmGet$isDisplayable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPurchasable:");
        stringBuilder.append(realmGet$isPurchasable() != null ? realmGet$isPurchasable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemTotalAmount:");
        stringBuilder.append(realmGet$itemTotalAmount() != null ? realmGet$itemTotalAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemType:");
        stringBuilder.append(realmGet$itemType() != null ? realmGet$itemType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numberOfUnit:");
        stringBuilder.append(realmGet$numberOfUnit() != null ? realmGet$numberOfUnit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productSimpleView:");
        // The link is shown only as its type name or "null"; the product view's contents are not
        // printed.
        stringBuilder.append(realmGet$productSimpleView() != null ? "PojoProductSimpleView" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qty:");
        stringBuilder.append(realmGet$qty() != null ? realmGet$qty() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{substituteCrf:");
        stringBuilder.append(realmGet$substituteCrf() != null ? realmGet$substituteCrf() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{substituteFirstPrice:");
        stringBuilder.append(realmGet$substituteFirstPrice() != null ? realmGet$substituteFirstPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{substituteNational:");
        stringBuilder.append(realmGet$substituteNational() != null ? realmGet$substituteNational() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitAmount:");
        stringBuilder.append(realmGet$unitAmount() != null ? realmGet$unitAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitOfMeasure:");
        stringBuilder.append(realmGet$unitOfMeasure() != null ? realmGet$unitOfMeasure() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{variableWeight:");
        stringBuilder.append(realmGet$variableWeight() != null ? realmGet$variableWeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weighting:");
        stringBuilder.append(realmGet$weighting() != null ? realmGet$weighting() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hostName:");
        stringBuilder.append(realmGet$hostName() != null ? realmGet$hostName() : "null");
        stringBuilder.append("}");
        // The closing bracket ends the list of fifteen fields.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the proxy state so other helpers can reach this object's Realm and row.
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination, e.g. result = 31 * (31 * (31 * 17 + pathHash) + tableHash) +
        // folded row index.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: index 4294967297 gives 4294967297 ^ 1 = 4294967296,
        // which casts to 0, the same as index 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain PojoBasketItem or any other class never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        PojoBasketItemRealmProxy aPojoBasketItem = (PojoBasketItemRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPojoBasketItem.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison; two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName() ;
        String otherTableName = aPojoBasketItem.proxyState.getRow$realm().getTable().getName();
        // Same null-safe comparison for the table names.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table, so the row index settles equality.
        if (proxyState.getRow$realm().getIndex() != aPojoBasketItem.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
