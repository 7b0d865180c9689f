/*
 * Backs OrderViewPojo objects with rows of the class_OrderViewPojo table. Each proxy reads and
 * writes its twenty string columns through a bound Row and a cached column-index map, while static
 * helpers build the schema, check an existing table against it, and move data in and out from
 * JSON, plain objects and iterators. orderNumber is the primary key: every path that creates or
 * reuses a row looks the key up first, and the key setter refuses changes once construction ends.
 * Where this class constructs a proxy itself, it first fills BaseRealm.objectContext with a realm,
 * row and column map, then clears it in a finally block, so that realm$injectObjectContext can
 * bind the new proxy. An identity cache passed between the copy and insert helpers maps each
 * source object to one managed proxy or row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import carrefour.com.order_android_module.model.pojos.OrderViewPojo;

import io.realm.exceptions.RealmException;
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
 * Subclass that replaces OrderViewPojo's plain fields with accessors over one table row. A proxy
 * stays tied to the Realm and row captured when it was bound, and equals and hashCode use that
 * binding rather than the field values.
 */
public class OrderViewPojoRealmProxy extends OrderViewPojo
    implements RealmObjectProxy, OrderViewPojoRealmProxyInterface {

    /**
     * Caches the table column index of each of the twenty fields, so accessors do not look up
     * columns by name on every read or write. validateTable builds one instance per checked table,
     * and copies made through copy(boolean) carry the same index values.
     */
    static final class OrderViewPojoColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column. validateTable compares it to table.getPrimaryKey() to
         * detect a key that was moved to another field.
         */
        long orderNumberIndex;
        long storeRefIndex;
        long creationDateIndex;
        long lastUpdateDateIndex;
        long pickingOrDeliveryEndDateIndex;
        long pickingOrDeliveryStartDateIndex;
        long transactionIdIndex;
        long statusIndex;
        long paymentChoiceIndex;
        long amountPaidWithLoyaltyCardIndex;
        long amountPaidWithTransactionIndex;
        long bundleDiscountTotalAmountIndex;
        long discountTotalAmountIndex;
        long productCountIndex;
        long totalAmountIndex;
        long paidOnSiteIndex;
        long hasPVFRItemsIndex;
        long invoiceUrlIndex;
        long orderListOfEansIndex;
        long orderListOfRefsIndex;

        /**
         * Looks up every column by name in the given table, in FIELD_NAMES order. The 20 passed to
         * super equals the number of addColumnDetails calls that follow, so adding a field means
         * changing this count, the column-count check in validateTable and FIELD_NAMES together.
         * The realm argument is not read here.
         */
        OrderViewPojoColumnInfo(SharedRealm realm, Table table) {
            super(20);
            // Each addColumnDetails call records the field name and type, and the index it returns
            // is stored so later accessors use a number instead of a name.
            this.orderNumberIndex = addColumnDetails(table, "orderNumber", RealmFieldType.STRING);
            this.storeRefIndex = addColumnDetails(table, "storeRef", RealmFieldType.STRING);
            this.creationDateIndex = addColumnDetails(table, "creationDate", RealmFieldType.STRING);
            this.lastUpdateDateIndex = addColumnDetails(table, "lastUpdateDate", RealmFieldType.STRING);
            this.pickingOrDeliveryEndDateIndex = addColumnDetails(table, "pickingOrDeliveryEndDate", RealmFieldType.STRING);
            this.pickingOrDeliveryStartDateIndex = addColumnDetails(table, "pickingOrDeliveryStartDate", RealmFieldType.STRING);
            this.transactionIdIndex = addColumnDetails(table, "transactionId", RealmFieldType.STRING);
            this.statusIndex = addColumnDetails(table, "status", RealmFieldType.STRING);
            this.paymentChoiceIndex = addColumnDetails(table, "paymentChoice", RealmFieldType.STRING);
            this.amountPaidWithLoyaltyCardIndex = addColumnDetails(table, "amountPaidWithLoyaltyCard", RealmFieldType.STRING);
            this.amountPaidWithTransactionIndex = addColumnDetails(table, "amountPaidWithTransaction", RealmFieldType.STRING);
            this.bundleDiscountTotalAmountIndex = addColumnDetails(table, "bundleDiscountTotalAmount", RealmFieldType.STRING);
            this.discountTotalAmountIndex = addColumnDetails(table, "discountTotalAmount", RealmFieldType.STRING);
            this.productCountIndex = addColumnDetails(table, "productCount", RealmFieldType.STRING);
            this.totalAmountIndex = addColumnDetails(table, "totalAmount", RealmFieldType.STRING);
            this.paidOnSiteIndex = addColumnDetails(table, "paidOnSite", RealmFieldType.STRING);
            this.hasPVFRItemsIndex = addColumnDetails(table, "hasPVFRItems", RealmFieldType.STRING);
            this.invoiceUrlIndex = addColumnDetails(table, "invoiceUrl", RealmFieldType.STRING);
            this.orderListOfEansIndex = addColumnDetails(table, "orderListOfEans", RealmFieldType.STRING);
            this.orderListOfRefsIndex = addColumnDetails(table, "orderListOfRefs", RealmFieldType.STRING);
        }

        /**
         * Copy constructor. The base class takes the mutability flag, then copy(src, this) fills
         * the twenty index fields, so the new instance reports the same columns as src.
         */
        OrderViewPojoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class clone this column map. mutable is passed straight through to the
         * copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OrderViewPojoColumnInfo(this, mutable);
        }

        /**
         * Overwrites every index in dst with the one in src. Both casts throw ClassCastException
         * if either argument is a different ColumnInfo subclass, so only maps for this table can
         * be paired. A field added to the class but left out of this list would keep its old index
         * in copies.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OrderViewPojoColumnInfo src = (OrderViewPojoColumnInfo) rawSrc;
            final OrderViewPojoColumnInfo dst = (OrderViewPojoColumnInfo) rawDst;
            dst.orderNumberIndex = src.orderNumberIndex;
            dst.storeRefIndex = src.storeRefIndex;
            dst.creationDateIndex = src.creationDateIndex;
            dst.lastUpdateDateIndex = src.lastUpdateDateIndex;
            dst.pickingOrDeliveryEndDateIndex = src.pickingOrDeliveryEndDateIndex;
            dst.pickingOrDeliveryStartDateIndex = src.pickingOrDeliveryStartDateIndex;
            dst.transactionIdIndex = src.transactionIdIndex;
            dst.statusIndex = src.statusIndex;
            dst.paymentChoiceIndex = src.paymentChoiceIndex;
            dst.amountPaidWithLoyaltyCardIndex = src.amountPaidWithLoyaltyCardIndex;
            dst.amountPaidWithTransactionIndex = src.amountPaidWithTransactionIndex;
            dst.bundleDiscountTotalAmountIndex = src.bundleDiscountTotalAmountIndex;
            dst.discountTotalAmountIndex = src.discountTotalAmountIndex;
            dst.productCountIndex = src.productCountIndex;
            dst.totalAmountIndex = src.totalAmountIndex;
            dst.paidOnSiteIndex = src.paidOnSiteIndex;
            dst.hasPVFRItemsIndex = src.hasPVFRItemsIndex;
            dst.invoiceUrlIndex = src.invoiceUrlIndex;
            dst.orderListOfEansIndex = src.orderListOfEansIndex;
            dst.orderListOfRefsIndex = src.orderListOfRefsIndex;
        }
    }

    /**
     * Set once by realm$injectObjectContext from the object context. Every accessor reads column
     * indexes from it, so it must be non-null before any getter or setter runs.
     */
    private OrderViewPojoColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields this proxy was bound with, plus
     * the under-construction flag that the setters test. It stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<OrderViewPojo> proxyState;
    /**
     * Field names in the same order as the columns registered in OrderViewPojoColumnInfo and added
     * in createRealmObjectSchema. The list is wrapped as unmodifiable, so callers of getFieldNames
     * cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The mutable list is filled completely before it is wrapped and published through the
        // static final field.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("orderNumber");
        fieldNames.add("storeRef");
        fieldNames.add("creationDate");
        fieldNames.add("lastUpdateDate");
        fieldNames.add("pickingOrDeliveryEndDate");
        fieldNames.add("pickingOrDeliveryStartDate");
        fieldNames.add("transactionId");
        fieldNames.add("status");
        fieldNames.add("paymentChoice");
        fieldNames.add("amountPaidWithLoyaltyCard");
        fieldNames.add("amountPaidWithTransaction");
        fieldNames.add("bundleDiscountTotalAmount");
        fieldNames.add("discountTotalAmount");
        fieldNames.add("productCount");
        fieldNames.add("totalAmount");
        fieldNames.add("paidOnSite");
        fieldNames.add("hasPVFRItems");
        fieldNames.add("invoiceUrl");
        fieldNames.add("orderListOfEans");
        fieldNames.add("orderListOfRefs");
        // The wrapper is a view over fieldNames. Because fieldNames is local to this block,
        // nothing else can reach it and change the list afterwards.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so only code in the io.realm package can construct proxies. The body
     * dereferences proxyState, so proxyState must already be set when the body runs. The fields
     * here have no initializers, so a value assigned before the body is kept.
     */
    OrderViewPojoRealmProxy() {
        // Ends the construction phase. From here on, realmSet$orderNumber throws instead of
        // ignoring its value, and the other setters write through the row instead of applying the
        // default-value rule.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row and column map held in BaseRealm.objectContext. Callers
     * in this class fill that context with set(...) just before constructing a proxy and clear it
     * in a finally block, so the context must be set before construction; otherwise the proxy
     * takes whatever values the context holds at that moment.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call, so a bound proxy is never rebound to a different row.
        if (this.proxyState != null) {
            return;
        }

        // The values read here must have been set by the caller before this proxy's construction
        // began.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast is not checked against the table. The context must carry the
        // OrderViewPojoColumnInfo made for this class, or a ClassCastException follows.
        this.columnInfo = (OrderViewPojoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<OrderViewPojo>(this);
        // The ProxyState is created for this proxy and then given the realm and row. Accessors
        // call getRealm$realm and getRow$realm on every use rather than keeping their own copies.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and excluded fields are copied from the context so the setters
        // can consult them while construction is unfinished.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key from the bound row. checkIfValid runs first, so using a Realm that is
     * no longer valid fails before the row is read. A stored null comes back as null.
     */
    @Override
    public String realmGet$orderNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderNumberIndex);
    }

    /**
     * The primary key is fixed when the row is created. During construction the value is dropped,
     * because the row already carries its key. Afterwards any call, even one passing the current
     * value, throws RealmException after the validity check. That is why copy and update never
     * pass orderNumber through this setter.
     */
    @Override
    public void realmSet$orderNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field is ignored.
            return;
        }

        // The validity check comes first, so a proxy from a Realm that is no longer valid reports
        // that problem rather than the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'orderNumber' cannot be changed after object was created.");
    }

    /**
     * Returns the stored string or null. For a row made by insert from a source with a null
     * storeRef, this returns whatever the new row started with, because insert skips null writes.
     */
    @Override
    public String realmGet$storeRef() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.storeRefIndex);
    }

    /**
     * Writes storeRef in one of three ways. While the proxy is under construction and the bound
     * context did not accept default values, the call is dropped, so a value assigned during
     * construction does not reach the row. If defaults are accepted, the value goes straight to
     * the table at this row's index with the trailing flag set to true. After construction the
     * Realm is validated and the row is written normally. In both write paths a null becomes
     * setNull, not an empty string.
     */
    @Override
    public void realmSet$storeRef(String value) {
        if (proxyState.isUnderConstruction()) {
            // copyOrUpdate and createOrUpdateUsingJsonObject bind existing rows with
            // acceptDefaultValue false. Any setter call made while their proxy is under
            // construction therefore leaves the stored values untouched.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through row.getTable() with row.getIndex(), while
            // the finished path uses the Row's own setters. Both target the same cell.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.storeRefIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.storeRefIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction every write checks validity first, so a Realm that is no longer valid
        // fails before the row changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.storeRefIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.storeRefIndex, value);
        }
    }

    /**
     * Returns creationDate exactly as stored. No date parsing happens on the way out.
     */
    @Override
    public String realmGet$creationDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.creationDateIndex);
    }

    /**
     * Applies the same three-way rule as realmSet$storeRef to creationDateIndex. The value is
     * stored as given, with no date parsing, so any string, including an empty one, is accepted.
     */
    @Override
    public void realmSet$creationDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creationDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.creationDateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creationDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.creationDateIndex, value);
        }
    }

    @Override
    public String realmGet$lastUpdateDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastUpdateDateIndex);
    }

    /**
     * Follows the storeRef pattern on lastUpdateDateIndex. update and copy call it with whatever
     * the source object returns, so a null from the source clears the column rather than keeping
     * the old value.
     */
    @Override
    public void realmSet$lastUpdateDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastUpdateDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lastUpdateDateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUpdateDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lastUpdateDateIndex, value);
        }
    }

    @Override
    public String realmGet$pickingOrDeliveryEndDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickingOrDeliveryEndDateIndex);
    }

    /**
     * Stores the end value as text on pickingOrDeliveryEndDateIndex. The start and end columns are
     * written independently, and nothing in this class compares them.
     */
    @Override
    public void realmSet$pickingOrDeliveryEndDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pickingOrDeliveryEndDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pickingOrDeliveryEndDateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pickingOrDeliveryEndDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pickingOrDeliveryEndDateIndex, value);
        }
    }

    @Override
    public String realmGet$pickingOrDeliveryStartDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickingOrDeliveryStartDateIndex);
    }

    /**
     * Written independently of the end-date column. copy, update and createDetachedCopy set the
     * end before the start, but each call touches only its own cell, so the order does not affect
     * the stored values.
     */
    @Override
    public void realmSet$pickingOrDeliveryStartDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pickingOrDeliveryStartDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pickingOrDeliveryStartDateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pickingOrDeliveryStartDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pickingOrDeliveryStartDateIndex, value);
        }
    }

    @Override
    public String realmGet$transactionId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.transactionIdIndex);
    }

    /**
     * Null is a legal value here. validateTable requires this column to be nullable, and the null
     * branch depends on that.
     */
    @Override
    public void realmSet$transactionId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transactionIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.transactionIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transactionIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.transactionIdIndex, value);
        }
    }

    @Override
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Status text is stored verbatim. Nothing in this class restricts it to a fixed set of values.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
        }
    }

    @Override
    public String realmGet$paymentChoice() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.paymentChoiceIndex);
    }

    /**
     * When reached from createOrUpdateUsingJsonObject, this runs only if the JSON has a
     * paymentChoice key. A key holding JSON null arrives here as null and clears the column.
     */
    @Override
    public void realmSet$paymentChoice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.paymentChoiceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.paymentChoiceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paymentChoiceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.paymentChoiceIndex, value);
        }
    }

    /**
     * Returns the amount as the stored characters. No number conversion happens here.
     */
    @Override
    public String realmGet$amountPaidWithLoyaltyCard() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.amountPaidWithLoyaltyCardIndex);
    }

    /**
     * Amounts are kept as strings, so no rounding or numeric parsing happens on the way in. A
     * value such as "12.50" reads back as the same five characters.
     */
    @Override
    public void realmSet$amountPaidWithLoyaltyCard(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.amountPaidWithLoyaltyCardIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.amountPaidWithLoyaltyCardIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.amountPaidWithLoyaltyCardIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.amountPaidWithLoyaltyCardIndex, value);
        }
    }

    @Override
    public String realmGet$amountPaidWithTransaction() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.amountPaidWithTransactionIndex);
    }

    /**
     * Like the loyalty-card amount, this is written as text. No relation between the two amounts
     * and totalAmount is enforced.
     */
    @Override
    public void realmSet$amountPaidWithTransaction(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.amountPaidWithTransactionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.amountPaidWithTransactionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.amountPaidWithTransactionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.amountPaidWithTransactionIndex, value);
        }
    }

    @Override
    public String realmGet$bundleDiscountTotalAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.bundleDiscountTotalAmountIndex);
    }

    /**
     * createUsingJsonStream calls the same interface method on a plain OrderViewPojo, so this
     * row-backed version does not run there.
     */
    @Override
    public void realmSet$bundleDiscountTotalAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bundleDiscountTotalAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.bundleDiscountTotalAmountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bundleDiscountTotalAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bundleDiscountTotalAmountIndex, value);
        }
    }

    @Override
    public String realmGet$discountTotalAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.discountTotalAmountIndex);
    }

    /**
     * update calls this with newObject's value. Because update copies fields one at a time, a
     * failure partway through leaves the earlier columns already overwritten.
     */
    @Override
    public void realmSet$discountTotalAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.discountTotalAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.discountTotalAmountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.discountTotalAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.discountTotalAmountIndex, value);
        }
    }

    @Override
    public String realmGet$productCount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.productCountIndex);
    }

    /**
     * The count is stored as text, so "3" and "03" are distinct values. No conversion to a number
     * happens here.
     */
    @Override
    public void realmSet$productCount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.productCountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.productCountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productCountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.productCountIndex, value);
        }
    }

    @Override
    public String realmGet$totalAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.totalAmountIndex);
    }

    /**
     * Stored as the string given. No sum of the other amount columns is computed or checked.
     */
    @Override
    public void realmSet$totalAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.totalAmountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalAmountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.totalAmountIndex, value);
        }
    }

    @Override
    public String realmGet$paidOnSite() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.paidOnSiteIndex);
    }

    /**
     * The column is a nullable string, so values such as "true", "1" or null are all stored as
     * they are, and none is interpreted here.
     */
    @Override
    public void realmSet$paidOnSite(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.paidOnSiteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.paidOnSiteIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paidOnSiteIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.paidOnSiteIndex, value);
        }
    }

    @Override
    public String realmGet$hasPVFRItems() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.hasPVFRItemsIndex);
    }

    /**
     * Uses the same string-backed rule as paidOnSite. During construction the value is written
     * only when the context accepts default values.
     */
    @Override
    public void realmSet$hasPVFRItems(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hasPVFRItemsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.hasPVFRItemsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hasPVFRItemsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.hasPVFRItemsIndex, value);
        }
    }

    @Override
    public String realmGet$invoiceUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.invoiceUrlIndex);
    }

    /**
     * Stored as plain text. No URL format is checked before writing.
     */
    @Override
    public void realmSet$invoiceUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.invoiceUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.invoiceUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.invoiceUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.invoiceUrlIndex, value);
        }
    }

    @Override
    public String realmGet$orderListOfEans() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderListOfEansIndex);
    }

    /**
     * Holds a whole list in one string column. Any separator the caller used is kept, because this
     * setter does no splitting or joining.
     */
    @Override
    public void realmSet$orderListOfEans(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderListOfEansIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.orderListOfEansIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderListOfEansIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.orderListOfEansIndex, value);
        }
    }

    @Override
    public String realmGet$orderListOfRefs() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderListOfRefsIndex);
    }

    /**
     * Last of the twenty accessor pairs. Like orderListOfEans it stores one string, and it must
     * stay in step with the index field, the FIELD_NAMES entry, the schema entry and the
     * validateTable block of the same name.
     */
    @Override
    public void realmSet$orderListOfRefs(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderListOfRefsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.orderListOfRefsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderListOfRefsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.orderListOfRefsIndex, value);
        }
    }

    /**
     * Returns the existing OrderViewPojo schema entry if there is one; otherwise creates it and
     * adds the twenty string fields in FIELD_NAMES order. An existing entry is returned as it is,
     * without comparing its fields to these. orderNumber is the only field added with its first
     * two flags true, which matches validateTable's requirement that it be the primary key and
     * carry a search index. Every field gets a last flag of false, which fits validateTable's
     * demand that every column be nullable.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("OrderViewPojo")) {
            RealmObjectSchema realmObjectSchemaTemp = realmSchema.create("OrderViewPojo");
            realmObjectSchemaTemp.add("orderNumber", RealmFieldType.STRING, true, true, false);
            realmObjectSchemaTemp.add("storeRef", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("creationDate", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("lastUpdateDate", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("pickingOrDeliveryEndDate", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("pickingOrDeliveryStartDate", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("transactionId", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("status", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("paymentChoice", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("amountPaidWithLoyaltyCard", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("amountPaidWithTransaction", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("bundleDiscountTotalAmount", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("discountTotalAmount", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("productCount", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("totalAmount", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("paidOnSite", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("hasPVFRItems", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("invoiceUrl", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("orderListOfEans", RealmFieldType.STRING, false, false, false);
            realmObjectSchemaTemp.add("orderListOfRefs", RealmFieldType.STRING, false, false, false);
            realmObjectSchema = realmObjectSchemaTemp;
        } else {
            realmObjectSchema = realmSchema.get("OrderViewPojo");
        }
        return realmObjectSchema;
    }

    /**
     * Checks an opened Realm file against this class and returns the column map that the accessors
     * will use. The checks run in order: table present, column count, primary key, then for each
     * field presence, STRING type and nullability, plus a search index on orderNumber. The first
     * mismatch throws RealmMigrationNeededException carrying the file path, so nothing is returned
     * for a table that matches only in part.
     */
    public static OrderViewPojoColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_OrderViewPojo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'OrderViewPojo' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_OrderViewPojo");
        // Example: a table with 19 columns throws at once. With 21 columns and allowExtraColumns
        // true, a debug line is logged and checking continues; with 21 and the flag false, it
        // throws. A count of exactly 20 skips the block.
        final long columnCount = table.getColumnCount();
        if (columnCount != 20) {
            if (columnCount < 20) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 20 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 20 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 20 but was " + columnCount);
            }
        }
        // Maps every column name, including any extra columns, to its type, so each field check
        // below is a single map lookup.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks so that the primary-key and nullability tests can use
        // resolved indexes. It is returned only if every check passes.
        final OrderViewPojoColumnInfo columnInfo = new OrderViewPojoColumnInfo(sharedRealm, table);

        // Example: if the table's primary key is column 3 but orderNumber resolves to column 0,
        // the message names column 3's field as the old key.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'orderNumber' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.orderNumberIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field orderNumber");
            }
        }

        // containsKey tells a missing column apart from one of the wrong type. The type test after
        // it compares the enum by identity, which is correct for enum constants.
        if (!columnTypes.containsKey("orderNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'orderNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'orderNumber' in existing Realm file.");
        }
        // The key column must be nullable. A non-nullable key column throws even when everything
        // else matches, which is consistent with realmSet$orderNumber and the JSON paths accepting
        // a null key.
        if (!table.isColumnNullable(columnInfo.orderNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'orderNumber' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The index test looks the column up by name instead of using orderNumberIndex. Both refer
        // to the same column once the earlier checks have passed.
        if (!table.hasSearchIndex(table.getColumnIndex("orderNumber"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'orderNumber' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // The remaining nineteen fields repeat one pattern: present, STRING, nullable. The order
        // of the blocks decides which error is reported when several fields differ; for example, a
        // missing storeRef is reported before a mistyped status.
        if (!columnTypes.containsKey("storeRef")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'storeRef' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("storeRef") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'storeRef' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.storeRefIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'storeRef' is required. Either set @Required to field 'storeRef' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("creationDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'creationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("creationDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'creationDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.creationDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'creationDate' is required. Either set @Required to field 'creationDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lastUpdateDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lastUpdateDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastUpdateDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'lastUpdateDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastUpdateDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lastUpdateDate' is required. Either set @Required to field 'lastUpdateDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pickingOrDeliveryEndDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pickingOrDeliveryEndDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pickingOrDeliveryEndDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pickingOrDeliveryEndDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pickingOrDeliveryEndDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pickingOrDeliveryEndDate' is required. Either set @Required to field 'pickingOrDeliveryEndDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pickingOrDeliveryStartDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pickingOrDeliveryStartDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pickingOrDeliveryStartDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pickingOrDeliveryStartDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pickingOrDeliveryStartDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pickingOrDeliveryStartDate' is required. Either set @Required to field 'pickingOrDeliveryStartDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("transactionId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'transactionId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("transactionId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'transactionId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.transactionIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'transactionId' is required. Either set @Required to field 'transactionId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("paymentChoice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'paymentChoice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("paymentChoice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'paymentChoice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.paymentChoiceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'paymentChoice' is required. Either set @Required to field 'paymentChoice' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("amountPaidWithLoyaltyCard")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'amountPaidWithLoyaltyCard' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("amountPaidWithLoyaltyCard") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'amountPaidWithLoyaltyCard' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.amountPaidWithLoyaltyCardIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'amountPaidWithLoyaltyCard' is required. Either set @Required to field 'amountPaidWithLoyaltyCard' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("amountPaidWithTransaction")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'amountPaidWithTransaction' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("amountPaidWithTransaction") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'amountPaidWithTransaction' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.amountPaidWithTransactionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'amountPaidWithTransaction' is required. Either set @Required to field 'amountPaidWithTransaction' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bundleDiscountTotalAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bundleDiscountTotalAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bundleDiscountTotalAmount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'bundleDiscountTotalAmount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bundleDiscountTotalAmountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bundleDiscountTotalAmount' is required. Either set @Required to field 'bundleDiscountTotalAmount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("discountTotalAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'discountTotalAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("discountTotalAmount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'discountTotalAmount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.discountTotalAmountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'discountTotalAmount' is required. Either set @Required to field 'discountTotalAmount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("productCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'productCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productCount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'productCount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.productCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'productCount' is required. Either set @Required to field 'productCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("totalAmount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalAmount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalAmount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'totalAmount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.totalAmountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalAmount' is required. Either set @Required to field 'totalAmount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("paidOnSite")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'paidOnSite' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("paidOnSite") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'paidOnSite' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.paidOnSiteIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'paidOnSite' is required. Either set @Required to field 'paidOnSite' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hasPVFRItems")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hasPVFRItems' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasPVFRItems") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'hasPVFRItems' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.hasPVFRItemsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hasPVFRItems' is required. Either set @Required to field 'hasPVFRItems' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("invoiceUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'invoiceUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("invoiceUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'invoiceUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.invoiceUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'invoiceUrl' is required. Either set @Required to field 'invoiceUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("orderListOfEans")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'orderListOfEans' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderListOfEans") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'orderListOfEans' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.orderListOfEansIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'orderListOfEans' is required. Either set @Required to field 'orderListOfEans' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("orderListOfRefs")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'orderListOfRefs' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderListOfRefs") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'orderListOfRefs' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.orderListOfRefsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'orderListOfRefs' is required. Either set @Required to field 'orderListOfRefs' or migrate using RealmObjectSchema.setNullable().");
        }
        // At this point all twenty columns exist with the expected type and nullability, so the
        // accessors can rely on every index in columnInfo.
        return columnInfo;
    }

    /**
     * Internal table name: the class name with the prefix class_, the same string that
     * validateTable looks up.
     */
    public static String getTableName() {
        return "class_OrderViewPojo";
    }

    /**
     * Returns the same unmodifiable list on every call. Any attempt to modify it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates a managed OrderViewPojo from a JSON object. With update true, a row
     * matching orderNumber is reused; otherwise, or when no row matches, a new row keyed by
     * orderNumber is created. Each of the other nineteen keys present in the JSON is then written,
     * with JSON null clearing the column. Keys absent from the JSON leave their columns as they
     * were, so an update touches only the keys it receives.
     */
    @SuppressWarnings("cast")
    public static OrderViewPojo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Passed to createObjectInternal below. Because the list is empty, no field is excluded
        // from the new row.
        final List<String> excludeFields = Collections.<String> emptyList();
        OrderViewPojo obj = null;
        if (update) {
            // The table and its key column are looked up at call time, so the key index comes from
            // the table rather than from OrderViewPojoColumnInfo.
            Table table = realm.getTable(OrderViewPojo.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key. With
            // update true, an object without orderNumber therefore searches for the row whose key
            // is null.
            if (json.isNull("orderNumber")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("orderNumber"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Binds a proxy to the found row through the object context, with default values
                // not accepted. The finally clause clears the context even if construction throws,
                // so a later proxy cannot inherit this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(OrderViewPojo.class), false, Collections.<String> emptyList());
                    obj = new io.realm.OrderViewPojoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Here a missing key is an error, but an
        // explicit null key creates a null-keyed row. Example: {"status":"x"} with update false
        // throws IllegalArgumentException, while {"orderNumber":null} creates a row keyed by null.
        if (obj == null) {
            if (!json.has("orderNumber")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'orderNumber'.");
            }
            if (json.isNull("orderNumber")) {
                // Relies on createObjectInternal returning this proxy class; any other type would
                // fail the cast with ClassCastException.
                obj = (io.realm.OrderViewPojoRealmProxy) realm.createObjectInternal(OrderViewPojo.class, null, true, excludeFields);
            } else {
                obj = (io.realm.OrderViewPojoRealmProxy) realm.createObjectInternal(OrderViewPojo.class, json.getString("orderNumber"), true, excludeFields);
            }
        }
        // The object is fully constructed at this point, so each setter writes through the row
        // directly and the default-value rule no longer applies.
        if (json.has("storeRef")) {
            if (json.isNull("storeRef")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$storeRef(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$storeRef((String) json.getString("storeRef"));
            }
        }
        if (json.has("creationDate")) {
            if (json.isNull("creationDate")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$creationDate(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$creationDate((String) json.getString("creationDate"));
            }
        }
        if (json.has("lastUpdateDate")) {
            if (json.isNull("lastUpdateDate")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$lastUpdateDate(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$lastUpdateDate((String) json.getString("lastUpdateDate"));
            }
        }
        if (json.has("pickingOrDeliveryEndDate")) {
            if (json.isNull("pickingOrDeliveryEndDate")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$pickingOrDeliveryEndDate(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$pickingOrDeliveryEndDate((String) json.getString("pickingOrDeliveryEndDate"));
            }
        }
        if (json.has("pickingOrDeliveryStartDate")) {
            if (json.isNull("pickingOrDeliveryStartDate")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$pickingOrDeliveryStartDate(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$pickingOrDeliveryStartDate((String) json.getString("pickingOrDeliveryStartDate"));
            }
        }
        if (json.has("transactionId")) {
            if (json.isNull("transactionId")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$transactionId(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$transactionId((String) json.getString("transactionId"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("paymentChoice")) {
            if (json.isNull("paymentChoice")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$paymentChoice(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$paymentChoice((String) json.getString("paymentChoice"));
            }
        }
        if (json.has("amountPaidWithLoyaltyCard")) {
            if (json.isNull("amountPaidWithLoyaltyCard")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$amountPaidWithLoyaltyCard(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$amountPaidWithLoyaltyCard((String) json.getString("amountPaidWithLoyaltyCard"));
            }
        }
        if (json.has("amountPaidWithTransaction")) {
            if (json.isNull("amountPaidWithTransaction")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$amountPaidWithTransaction(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$amountPaidWithTransaction((String) json.getString("amountPaidWithTransaction"));
            }
        }
        if (json.has("bundleDiscountTotalAmount")) {
            if (json.isNull("bundleDiscountTotalAmount")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$bundleDiscountTotalAmount(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$bundleDiscountTotalAmount((String) json.getString("bundleDiscountTotalAmount"));
            }
        }
        if (json.has("discountTotalAmount")) {
            if (json.isNull("discountTotalAmount")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$discountTotalAmount(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$discountTotalAmount((String) json.getString("discountTotalAmount"));
            }
        }
        if (json.has("productCount")) {
            if (json.isNull("productCount")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$productCount(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$productCount((String) json.getString("productCount"));
            }
        }
        if (json.has("totalAmount")) {
            if (json.isNull("totalAmount")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$totalAmount(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$totalAmount((String) json.getString("totalAmount"));
            }
        }
        if (json.has("paidOnSite")) {
            if (json.isNull("paidOnSite")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$paidOnSite(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$paidOnSite((String) json.getString("paidOnSite"));
            }
        }
        if (json.has("hasPVFRItems")) {
            if (json.isNull("hasPVFRItems")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$hasPVFRItems(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$hasPVFRItems((String) json.getString("hasPVFRItems"));
            }
        }
        if (json.has("invoiceUrl")) {
            if (json.isNull("invoiceUrl")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$invoiceUrl(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$invoiceUrl((String) json.getString("invoiceUrl"));
            }
        }
        if (json.has("orderListOfEans")) {
            if (json.isNull("orderListOfEans")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$orderListOfEans(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$orderListOfEans((String) json.getString("orderListOfEans"));
            }
        }
        // Last field written. If getString throws JSONException on any field, the row and the
        // fields already written stay as they are, because nothing here undoes them.
        if (json.has("orderListOfRefs")) {
            if (json.isNull("orderListOfRefs")) {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$orderListOfRefs(null);
            } else {
                ((OrderViewPojoRealmProxyInterface) obj).realmSet$orderListOfRefs((String) json.getString("orderListOfRefs"));
            }
        }
        // The returned object is the proxy bound to the matched or created row, not the JSON data
        // itself.
        return obj;
    }

    /**
     * TargetApi(11) marks the use of android.util.JsonReader, available from API level 11. This
     * method reads one JSON object into an unmanaged OrderViewPojo and then copies it into the
     * Realm with copyToRealm. Unknown names are skipped, and a repeated key calls its setter again
     * with the later value.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static OrderViewPojo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Tracks whether orderNumber was seen at all. A JSON null still counts, so
        // {"orderNumber":null} passes the check below.
        boolean jsonHasPrimaryKey = false;
        // A plain OrderViewPojo, so the interface setters called on it are the model's own, not
        // the row-writing ones in this class.
        OrderViewPojo obj = new OrderViewPojo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("orderNumber")) {
                // A null token must be consumed with skipValue before the reader moves on, because
                // nextString on a null token throws IllegalStateException. The field is then set
                // to null explicitly.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$orderNumber((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$orderNumber((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("storeRef")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$storeRef((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$storeRef((String) reader.nextString());
                }
            } else if (name.equals("creationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$creationDate((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$creationDate((String) reader.nextString());
                }
            } else if (name.equals("lastUpdateDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$lastUpdateDate((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$lastUpdateDate((String) reader.nextString());
                }
            } else if (name.equals("pickingOrDeliveryEndDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$pickingOrDeliveryEndDate((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$pickingOrDeliveryEndDate((String) reader.nextString());
                }
            } else if (name.equals("pickingOrDeliveryStartDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$pickingOrDeliveryStartDate((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$pickingOrDeliveryStartDate((String) reader.nextString());
                }
            } else if (name.equals("transactionId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$transactionId((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$transactionId((String) reader.nextString());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$status((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$status((String) reader.nextString());
                }
            } else if (name.equals("paymentChoice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$paymentChoice((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$paymentChoice((String) reader.nextString());
                }
            } else if (name.equals("amountPaidWithLoyaltyCard")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$amountPaidWithLoyaltyCard((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$amountPaidWithLoyaltyCard((String) reader.nextString());
                }
            } else if (name.equals("amountPaidWithTransaction")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$amountPaidWithTransaction((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$amountPaidWithTransaction((String) reader.nextString());
                }
            } else if (name.equals("bundleDiscountTotalAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$bundleDiscountTotalAmount((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$bundleDiscountTotalAmount((String) reader.nextString());
                }
            } else if (name.equals("discountTotalAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$discountTotalAmount((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$discountTotalAmount((String) reader.nextString());
                }
            } else if (name.equals("productCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$productCount((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$productCount((String) reader.nextString());
                }
            } else if (name.equals("totalAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$totalAmount((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$totalAmount((String) reader.nextString());
                }
            } else if (name.equals("paidOnSite")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$paidOnSite((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$paidOnSite((String) reader.nextString());
                }
            } else if (name.equals("hasPVFRItems")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$hasPVFRItems((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$hasPVFRItems((String) reader.nextString());
                }
            } else if (name.equals("invoiceUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$invoiceUrl((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$invoiceUrl((String) reader.nextString());
                }
            } else if (name.equals("orderListOfEans")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$orderListOfEans((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$orderListOfEans((String) reader.nextString());
                }
            } else if (name.equals("orderListOfRefs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$orderListOfRefs((String) null);
                } else {
                    ((OrderViewPojoRealmProxyInterface) obj).realmSet$orderListOfRefs((String) reader.nextString());
                }
            } else {
                // An unrecognised name skips its whole value, including nested objects or arrays,
                // which keeps the reader aligned on the next name.
                reader.skipValue();
            }
        }
        // The primary-key check runs after the whole object is consumed, so the reader is past the
        // closing brace even when the call then throws.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'orderNumber'.");
        }
        // Nothing reaches the Realm until this line, so if parsing fails earlier, no row is
        // created.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed OrderViewPojo in this Realm for object. Objects already managed by this
     * Realm file come back unchanged, and objects managed on another thread are refused.
     * Otherwise, with update true, an existing row with the same orderNumber is reused and
     * overwritten by update(); with update false or no matching row, copy() creates a new row. The
     * cache maps source objects to their managed proxies, so a source object seen twice yields the
     * same proxy.
     */
    public static OrderViewPojo copyOrUpdate(Realm realm, OrderViewPojo object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check comes before the same-file check, so an object from the same file but
        // held by another thread's Realm instance is still rejected.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Comparing paths treats any Realm instance open on the same file as the same store. The
        // object is returned as it is, without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit returns the proxy made earlier in this operation, which prevents a second
        // row or a second overwrite for the same source object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OrderViewPojo) cachedRealmObject;
        } else {
            OrderViewPojo realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(OrderViewPojo.class);
                long pkColumnIndex = table.getPrimaryKey();
                String value = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderNumber();
                long rowIndex = Table.NO_MATCH;
                // A null key searches for the row whose key is null, so a null-keyed object
                // updates that row instead of creating another.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // The proxy is put in the cache before update writes its fields, so a lookup
                // during that write already finds it.
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(OrderViewPojo.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.OrderViewPojoRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row has this key, so the method falls back to copy, which creates one.
                    // Example: with update true and key "A1" absent from the table, the result is
                    // a new row keyed "A1".
                    canUpdate = false;
                }
            }

            // canUpdate stays true only if a matching row was found and bound, so update never
            // receives a null realmObject.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's orderNumber and copies the other nineteen fields
     * through the proxy setters. The key goes to createObjectInternal instead of
     * realmSet$orderNumber, which throws once construction ends. The update argument is not read
     * here.
     */
    public static OrderViewPojo copy(Realm realm, OrderViewPojo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OrderViewPojo) cachedRealmObject;
        } else {
            // The third argument here is false, whereas createOrUpdateUsingJsonObject passes true
            // when it creates rows.
            OrderViewPojo realmObject = realm.createObjectInternal(OrderViewPojo.class, ((OrderViewPojoRealmProxyInterface) newObject).realmGet$orderNumber(), false, Collections.<String>emptyList());
            // Registered in the cache before the fields are copied, as in copyOrUpdate, so a
            // repeated source object maps to this one proxy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$storeRef(((OrderViewPojoRealmProxyInterface) newObject).realmGet$storeRef());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$creationDate(((OrderViewPojoRealmProxyInterface) newObject).realmGet$creationDate());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$lastUpdateDate(((OrderViewPojoRealmProxyInterface) newObject).realmGet$lastUpdateDate());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$pickingOrDeliveryEndDate(((OrderViewPojoRealmProxyInterface) newObject).realmGet$pickingOrDeliveryEndDate());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$pickingOrDeliveryStartDate(((OrderViewPojoRealmProxyInterface) newObject).realmGet$pickingOrDeliveryStartDate());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$transactionId(((OrderViewPojoRealmProxyInterface) newObject).realmGet$transactionId());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$status(((OrderViewPojoRealmProxyInterface) newObject).realmGet$status());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$paymentChoice(((OrderViewPojoRealmProxyInterface) newObject).realmGet$paymentChoice());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$amountPaidWithLoyaltyCard(((OrderViewPojoRealmProxyInterface) newObject).realmGet$amountPaidWithLoyaltyCard());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$amountPaidWithTransaction(((OrderViewPojoRealmProxyInterface) newObject).realmGet$amountPaidWithTransaction());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$bundleDiscountTotalAmount(((OrderViewPojoRealmProxyInterface) newObject).realmGet$bundleDiscountTotalAmount());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$discountTotalAmount(((OrderViewPojoRealmProxyInterface) newObject).realmGet$discountTotalAmount());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$productCount(((OrderViewPojoRealmProxyInterface) newObject).realmGet$productCount());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$totalAmount(((OrderViewPojoRealmProxyInterface) newObject).realmGet$totalAmount());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$paidOnSite(((OrderViewPojoRealmProxyInterface) newObject).realmGet$paidOnSite());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$hasPVFRItems(((OrderViewPojoRealmProxyInterface) newObject).realmGet$hasPVFRItems());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$invoiceUrl(((OrderViewPojoRealmProxyInterface) newObject).realmGet$invoiceUrl());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$orderListOfEans(((OrderViewPojoRealmProxyInterface) newObject).realmGet$orderListOfEans());
            ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$orderListOfRefs(((OrderViewPojoRealmProxyInterface) newObject).realmGet$orderListOfRefs());
            // Returns the new proxy. newObject itself is not changed.
            return realmObject;
        }
    }

    /**
     * Adds one object through native table calls and returns its row index, without building a
     * proxy. An object already managed by this Realm file returns its existing row index. A new
     * row is created only when no row has the same orderNumber; a match goes to
     * Table.throwDuplicatePrimaryKeyException instead. Null field values are skipped, so their
     * columns keep whatever the new row starts with.
     */
    public static long insert(Realm realm, OrderViewPojo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OrderViewPojo.class);
        // The native pointer, column map and key index are fetched once and reused for every write
        // below.
        long tableNativePtr = table.getNativePtr();
        OrderViewPojoColumnInfo columnInfo = (OrderViewPojoColumnInfo) realm.schema.getColumnInfo(OrderViewPojo.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderNumber();
        // The native find calls return Table.NO_MATCH when no row matches, the same value rowIndex
        // starts with.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row is created together with its key, so the key column is never written
            // separately.
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, primaryKeyValue);
        } else {
            // The duplicate path creates no row. insertOrUpdate differs exactly here by reusing
            // the matched row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records which row this source object became, so callers holding the cache can find rows
        // for objects already inserted.
        cache.put(object, rowIndex);
        String realmGet$storeRef = ((OrderViewPojoRealmProxyInterface) object).realmGet$storeRef();
        if (realmGet$storeRef != null) {
            // Every native write in this class passes false as the final flag, in contrast to the
            // true that the setters pass during construction.
            Table.nativeSetString(tableNativePtr, columnInfo.storeRefIndex, rowIndex, realmGet$storeRef, false);
        }
        String realmGet$creationDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$creationDate();
        if (realmGet$creationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate, false);
        }
        String realmGet$lastUpdateDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$lastUpdateDate();
        if (realmGet$lastUpdateDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastUpdateDateIndex, rowIndex, realmGet$lastUpdateDate, false);
        }
        String realmGet$pickingOrDeliveryEndDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$pickingOrDeliveryEndDate();
        if (realmGet$pickingOrDeliveryEndDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pickingOrDeliveryEndDateIndex, rowIndex, realmGet$pickingOrDeliveryEndDate, false);
        }
        String realmGet$pickingOrDeliveryStartDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$pickingOrDeliveryStartDate();
        if (realmGet$pickingOrDeliveryStartDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pickingOrDeliveryStartDateIndex, rowIndex, realmGet$pickingOrDeliveryStartDate, false);
        }
        String realmGet$transactionId = ((OrderViewPojoRealmProxyInterface) object).realmGet$transactionId();
        if (realmGet$transactionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, realmGet$transactionId, false);
        }
        String realmGet$status = ((OrderViewPojoRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        String realmGet$paymentChoice = ((OrderViewPojoRealmProxyInterface) object).realmGet$paymentChoice();
        if (realmGet$paymentChoice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentChoiceIndex, rowIndex, realmGet$paymentChoice, false);
        }
        String realmGet$amountPaidWithLoyaltyCard = ((OrderViewPojoRealmProxyInterface) object).realmGet$amountPaidWithLoyaltyCard();
        if (realmGet$amountPaidWithLoyaltyCard != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountPaidWithLoyaltyCardIndex, rowIndex, realmGet$amountPaidWithLoyaltyCard, false);
        }
        String realmGet$amountPaidWithTransaction = ((OrderViewPojoRealmProxyInterface) object).realmGet$amountPaidWithTransaction();
        if (realmGet$amountPaidWithTransaction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountPaidWithTransactionIndex, rowIndex, realmGet$amountPaidWithTransaction, false);
        }
        String realmGet$bundleDiscountTotalAmount = ((OrderViewPojoRealmProxyInterface) object).realmGet$bundleDiscountTotalAmount();
        if (realmGet$bundleDiscountTotalAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bundleDiscountTotalAmountIndex, rowIndex, realmGet$bundleDiscountTotalAmount, false);
        }
        String realmGet$discountTotalAmount = ((OrderViewPojoRealmProxyInterface) object).realmGet$discountTotalAmount();
        if (realmGet$discountTotalAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discountTotalAmountIndex, rowIndex, realmGet$discountTotalAmount, false);
        }
        String realmGet$productCount = ((OrderViewPojoRealmProxyInterface) object).realmGet$productCount();
        if (realmGet$productCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productCountIndex, rowIndex, realmGet$productCount, false);
        }
        String realmGet$totalAmount = ((OrderViewPojoRealmProxyInterface) object).realmGet$totalAmount();
        if (realmGet$totalAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalAmountIndex, rowIndex, realmGet$totalAmount, false);
        }
        String realmGet$paidOnSite = ((OrderViewPojoRealmProxyInterface) object).realmGet$paidOnSite();
        if (realmGet$paidOnSite != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paidOnSiteIndex, rowIndex, realmGet$paidOnSite, false);
        }
        String realmGet$hasPVFRItems = ((OrderViewPojoRealmProxyInterface) object).realmGet$hasPVFRItems();
        if (realmGet$hasPVFRItems != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hasPVFRItemsIndex, rowIndex, realmGet$hasPVFRItems, false);
        }
        String realmGet$invoiceUrl = ((OrderViewPojoRealmProxyInterface) object).realmGet$invoiceUrl();
        if (realmGet$invoiceUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.invoiceUrlIndex, rowIndex, realmGet$invoiceUrl, false);
        }
        String realmGet$orderListOfEans = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderListOfEans();
        if (realmGet$orderListOfEans != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderListOfEansIndex, rowIndex, realmGet$orderListOfEans, false);
        }
        String realmGet$orderListOfRefs = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderListOfRefs();
        if (realmGet$orderListOfRefs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderListOfRefsIndex, rowIndex, realmGet$orderListOfRefs, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer, column map and key index are resolved once
     * before the loop. Objects already in the cache are skipped, so the same instance appearing
     * twice is written once. Example: for two distinct objects both keyed "A1", the first creates
     * the row and the second reaches the duplicate-key path.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OrderViewPojo.class);
        long tableNativePtr = table.getNativePtr();
        OrderViewPojoColumnInfo columnInfo = (OrderViewPojoColumnInfo) realm.schema.getColumnInfo(OrderViewPojo.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        OrderViewPojo object;
        while (objects.hasNext()) {
            object = (OrderViewPojo) objects.next();
            // containsKey is used rather than a null test on get, because the cached value is a
            // row index and any stored value, including 0, means the object was already handled.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this Realm file is not copied. Its own row index is
                    // recorded so that later lookups resolve to it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // rowIndex is reassigned for every object before use, so the previous iteration's
                // value never carries into this one.
                String primaryKeyValue = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderNumber();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$storeRef = ((OrderViewPojoRealmProxyInterface) object).realmGet$storeRef();
                if (realmGet$storeRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storeRefIndex, rowIndex, realmGet$storeRef, false);
                }
                String realmGet$creationDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$creationDate();
                if (realmGet$creationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate, false);
                }
                String realmGet$lastUpdateDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$lastUpdateDate();
                if (realmGet$lastUpdateDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastUpdateDateIndex, rowIndex, realmGet$lastUpdateDate, false);
                }
                String realmGet$pickingOrDeliveryEndDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$pickingOrDeliveryEndDate();
                if (realmGet$pickingOrDeliveryEndDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pickingOrDeliveryEndDateIndex, rowIndex, realmGet$pickingOrDeliveryEndDate, false);
                }
                String realmGet$pickingOrDeliveryStartDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$pickingOrDeliveryStartDate();
                if (realmGet$pickingOrDeliveryStartDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pickingOrDeliveryStartDateIndex, rowIndex, realmGet$pickingOrDeliveryStartDate, false);
                }
                String realmGet$transactionId = ((OrderViewPojoRealmProxyInterface) object).realmGet$transactionId();
                if (realmGet$transactionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, realmGet$transactionId, false);
                }
                String realmGet$status = ((OrderViewPojoRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
                String realmGet$paymentChoice = ((OrderViewPojoRealmProxyInterface) object).realmGet$paymentChoice();
                if (realmGet$paymentChoice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paymentChoiceIndex, rowIndex, realmGet$paymentChoice, false);
                }
                String realmGet$amountPaidWithLoyaltyCard = ((OrderViewPojoRealmProxyInterface) object).realmGet$amountPaidWithLoyaltyCard();
                if (realmGet$amountPaidWithLoyaltyCard != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.amountPaidWithLoyaltyCardIndex, rowIndex, realmGet$amountPaidWithLoyaltyCard, false);
                }
                String realmGet$amountPaidWithTransaction = ((OrderViewPojoRealmProxyInterface) object).realmGet$amountPaidWithTransaction();
                if (realmGet$amountPaidWithTransaction != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.amountPaidWithTransactionIndex, rowIndex, realmGet$amountPaidWithTransaction, false);
                }
                String realmGet$bundleDiscountTotalAmount = ((OrderViewPojoRealmProxyInterface) object).realmGet$bundleDiscountTotalAmount();
                if (realmGet$bundleDiscountTotalAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bundleDiscountTotalAmountIndex, rowIndex, realmGet$bundleDiscountTotalAmount, false);
                }
                String realmGet$discountTotalAmount = ((OrderViewPojoRealmProxyInterface) object).realmGet$discountTotalAmount();
                if (realmGet$discountTotalAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.discountTotalAmountIndex, rowIndex, realmGet$discountTotalAmount, false);
                }
                String realmGet$productCount = ((OrderViewPojoRealmProxyInterface) object).realmGet$productCount();
                if (realmGet$productCount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productCountIndex, rowIndex, realmGet$productCount, false);
                }
                String realmGet$totalAmount = ((OrderViewPojoRealmProxyInterface) object).realmGet$totalAmount();
                if (realmGet$totalAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalAmountIndex, rowIndex, realmGet$totalAmount, false);
                }
                String realmGet$paidOnSite = ((OrderViewPojoRealmProxyInterface) object).realmGet$paidOnSite();
                if (realmGet$paidOnSite != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paidOnSiteIndex, rowIndex, realmGet$paidOnSite, false);
                }
                String realmGet$hasPVFRItems = ((OrderViewPojoRealmProxyInterface) object).realmGet$hasPVFRItems();
                if (realmGet$hasPVFRItems != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hasPVFRItemsIndex, rowIndex, realmGet$hasPVFRItems, false);
                }
                String realmGet$invoiceUrl = ((OrderViewPojoRealmProxyInterface) object).realmGet$invoiceUrl();
                if (realmGet$invoiceUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.invoiceUrlIndex, rowIndex, realmGet$invoiceUrl, false);
                }
                String realmGet$orderListOfEans = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderListOfEans();
                if (realmGet$orderListOfEans != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderListOfEansIndex, rowIndex, realmGet$orderListOfEans, false);
                }
                String realmGet$orderListOfRefs = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderListOfRefs();
                if (realmGet$orderListOfRefs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderListOfRefsIndex, rowIndex, realmGet$orderListOfRefs, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row matching orderNumber is reused instead of being treated as a
     * duplicate, and every field is written, nulls included. Writing null explicitly is what
     * clears an old value: without the setNull branch, a row updated with a null storeRef would
     * keep its previous storeRef. Returns the index of the inserted or updated row.
     */
    public static long insertOrUpdate(Realm realm, OrderViewPojo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(OrderViewPojo.class);
        long tableNativePtr = table.getNativePtr();
        OrderViewPojoColumnInfo columnInfo = (OrderViewPojoColumnInfo) realm.schema.getColumnInfo(OrderViewPojo.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderNumber();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Unlike insert, a found row is kept and reused; only a missing key creates a row.
            rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, primaryKeyValue);
        }
        // Cached before the field writes, as in insert. The same row index is cached whether the
        // row was found or newly created.
        cache.put(object, rowIndex);
        String realmGet$storeRef = ((OrderViewPojoRealmProxyInterface) object).realmGet$storeRef();
        if (realmGet$storeRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeRefIndex, rowIndex, realmGet$storeRef, false);
        } else {
            // setNull makes the stored value match the source object even when the row already
            // existed.
            Table.nativeSetNull(tableNativePtr, columnInfo.storeRefIndex, rowIndex, false);
        }
        String realmGet$creationDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$creationDate();
        if (realmGet$creationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creationDateIndex, rowIndex, false);
        }
        String realmGet$lastUpdateDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$lastUpdateDate();
        if (realmGet$lastUpdateDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastUpdateDateIndex, rowIndex, realmGet$lastUpdateDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateDateIndex, rowIndex, false);
        }
        String realmGet$pickingOrDeliveryEndDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$pickingOrDeliveryEndDate();
        if (realmGet$pickingOrDeliveryEndDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pickingOrDeliveryEndDateIndex, rowIndex, realmGet$pickingOrDeliveryEndDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pickingOrDeliveryEndDateIndex, rowIndex, false);
        }
        String realmGet$pickingOrDeliveryStartDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$pickingOrDeliveryStartDate();
        if (realmGet$pickingOrDeliveryStartDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pickingOrDeliveryStartDateIndex, rowIndex, realmGet$pickingOrDeliveryStartDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pickingOrDeliveryStartDateIndex, rowIndex, false);
        }
        String realmGet$transactionId = ((OrderViewPojoRealmProxyInterface) object).realmGet$transactionId();
        if (realmGet$transactionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, realmGet$transactionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, false);
        }
        String realmGet$status = ((OrderViewPojoRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        String realmGet$paymentChoice = ((OrderViewPojoRealmProxyInterface) object).realmGet$paymentChoice();
        if (realmGet$paymentChoice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paymentChoiceIndex, rowIndex, realmGet$paymentChoice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paymentChoiceIndex, rowIndex, false);
        }
        String realmGet$amountPaidWithLoyaltyCard = ((OrderViewPojoRealmProxyInterface) object).realmGet$amountPaidWithLoyaltyCard();
        if (realmGet$amountPaidWithLoyaltyCard != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountPaidWithLoyaltyCardIndex, rowIndex, realmGet$amountPaidWithLoyaltyCard, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.amountPaidWithLoyaltyCardIndex, rowIndex, false);
        }
        String realmGet$amountPaidWithTransaction = ((OrderViewPojoRealmProxyInterface) object).realmGet$amountPaidWithTransaction();
        if (realmGet$amountPaidWithTransaction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountPaidWithTransactionIndex, rowIndex, realmGet$amountPaidWithTransaction, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.amountPaidWithTransactionIndex, rowIndex, false);
        }
        String realmGet$bundleDiscountTotalAmount = ((OrderViewPojoRealmProxyInterface) object).realmGet$bundleDiscountTotalAmount();
        if (realmGet$bundleDiscountTotalAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bundleDiscountTotalAmountIndex, rowIndex, realmGet$bundleDiscountTotalAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bundleDiscountTotalAmountIndex, rowIndex, false);
        }
        String realmGet$discountTotalAmount = ((OrderViewPojoRealmProxyInterface) object).realmGet$discountTotalAmount();
        if (realmGet$discountTotalAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discountTotalAmountIndex, rowIndex, realmGet$discountTotalAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discountTotalAmountIndex, rowIndex, false);
        }
        String realmGet$productCount = ((OrderViewPojoRealmProxyInterface) object).realmGet$productCount();
        if (realmGet$productCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productCountIndex, rowIndex, realmGet$productCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productCountIndex, rowIndex, false);
        }
        String realmGet$totalAmount = ((OrderViewPojoRealmProxyInterface) object).realmGet$totalAmount();
        if (realmGet$totalAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalAmountIndex, rowIndex, realmGet$totalAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalAmountIndex, rowIndex, false);
        }
        String realmGet$paidOnSite = ((OrderViewPojoRealmProxyInterface) object).realmGet$paidOnSite();
        if (realmGet$paidOnSite != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paidOnSiteIndex, rowIndex, realmGet$paidOnSite, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paidOnSiteIndex, rowIndex, false);
        }
        String realmGet$hasPVFRItems = ((OrderViewPojoRealmProxyInterface) object).realmGet$hasPVFRItems();
        if (realmGet$hasPVFRItems != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hasPVFRItemsIndex, rowIndex, realmGet$hasPVFRItems, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasPVFRItemsIndex, rowIndex, false);
        }
        String realmGet$invoiceUrl = ((OrderViewPojoRealmProxyInterface) object).realmGet$invoiceUrl();
        if (realmGet$invoiceUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.invoiceUrlIndex, rowIndex, realmGet$invoiceUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.invoiceUrlIndex, rowIndex, false);
        }
        String realmGet$orderListOfEans = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderListOfEans();
        if (realmGet$orderListOfEans != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderListOfEansIndex, rowIndex, realmGet$orderListOfEans, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderListOfEansIndex, rowIndex, false);
        }
        String realmGet$orderListOfRefs = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderListOfRefs();
        if (realmGet$orderListOfRefs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderListOfRefsIndex, rowIndex, realmGet$orderListOfRefs, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderListOfRefsIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate with one shared lookup of table, pointer, column map and key index.
     * Example: two distinct objects keyed "A1" both map to the same row in the cache, and the
     * second one's values, nulls included, overwrite the first's.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(OrderViewPojo.class);
        long tableNativePtr = table.getNativePtr();
        OrderViewPojoColumnInfo columnInfo = (OrderViewPojoColumnInfo) realm.schema.getColumnInfo(OrderViewPojo.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        OrderViewPojo object;
        while (objects.hasNext()) {
            object = (OrderViewPojo) objects.next();
            // Skips objects already cached in this operation, so an instance listed twice is
            // written only once, on its first pass.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderNumber();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(realm.sharedRealm, table, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$storeRef = ((OrderViewPojoRealmProxyInterface) object).realmGet$storeRef();
                if (realmGet$storeRef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.storeRefIndex, rowIndex, realmGet$storeRef, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.storeRefIndex, rowIndex, false);
                }
                String realmGet$creationDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$creationDate();
                if (realmGet$creationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creationDateIndex, rowIndex, false);
                }
                String realmGet$lastUpdateDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$lastUpdateDate();
                if (realmGet$lastUpdateDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastUpdateDateIndex, rowIndex, realmGet$lastUpdateDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateDateIndex, rowIndex, false);
                }
                String realmGet$pickingOrDeliveryEndDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$pickingOrDeliveryEndDate();
                if (realmGet$pickingOrDeliveryEndDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pickingOrDeliveryEndDateIndex, rowIndex, realmGet$pickingOrDeliveryEndDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pickingOrDeliveryEndDateIndex, rowIndex, false);
                }
                String realmGet$pickingOrDeliveryStartDate = ((OrderViewPojoRealmProxyInterface) object).realmGet$pickingOrDeliveryStartDate();
                if (realmGet$pickingOrDeliveryStartDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pickingOrDeliveryStartDateIndex, rowIndex, realmGet$pickingOrDeliveryStartDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pickingOrDeliveryStartDateIndex, rowIndex, false);
                }
                String realmGet$transactionId = ((OrderViewPojoRealmProxyInterface) object).realmGet$transactionId();
                if (realmGet$transactionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, realmGet$transactionId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transactionIdIndex, rowIndex, false);
                }
                String realmGet$status = ((OrderViewPojoRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                String realmGet$paymentChoice = ((OrderViewPojoRealmProxyInterface) object).realmGet$paymentChoice();
                if (realmGet$paymentChoice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paymentChoiceIndex, rowIndex, realmGet$paymentChoice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paymentChoiceIndex, rowIndex, false);
                }
                String realmGet$amountPaidWithLoyaltyCard = ((OrderViewPojoRealmProxyInterface) object).realmGet$amountPaidWithLoyaltyCard();
                if (realmGet$amountPaidWithLoyaltyCard != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.amountPaidWithLoyaltyCardIndex, rowIndex, realmGet$amountPaidWithLoyaltyCard, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.amountPaidWithLoyaltyCardIndex, rowIndex, false);
                }
                String realmGet$amountPaidWithTransaction = ((OrderViewPojoRealmProxyInterface) object).realmGet$amountPaidWithTransaction();
                if (realmGet$amountPaidWithTransaction != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.amountPaidWithTransactionIndex, rowIndex, realmGet$amountPaidWithTransaction, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.amountPaidWithTransactionIndex, rowIndex, false);
                }
                String realmGet$bundleDiscountTotalAmount = ((OrderViewPojoRealmProxyInterface) object).realmGet$bundleDiscountTotalAmount();
                if (realmGet$bundleDiscountTotalAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bundleDiscountTotalAmountIndex, rowIndex, realmGet$bundleDiscountTotalAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bundleDiscountTotalAmountIndex, rowIndex, false);
                }
                String realmGet$discountTotalAmount = ((OrderViewPojoRealmProxyInterface) object).realmGet$discountTotalAmount();
                if (realmGet$discountTotalAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.discountTotalAmountIndex, rowIndex, realmGet$discountTotalAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.discountTotalAmountIndex, rowIndex, false);
                }
                String realmGet$productCount = ((OrderViewPojoRealmProxyInterface) object).realmGet$productCount();
                if (realmGet$productCount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productCountIndex, rowIndex, realmGet$productCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productCountIndex, rowIndex, false);
                }
                String realmGet$totalAmount = ((OrderViewPojoRealmProxyInterface) object).realmGet$totalAmount();
                if (realmGet$totalAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalAmountIndex, rowIndex, realmGet$totalAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalAmountIndex, rowIndex, false);
                }
                String realmGet$paidOnSite = ((OrderViewPojoRealmProxyInterface) object).realmGet$paidOnSite();
                if (realmGet$paidOnSite != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paidOnSiteIndex, rowIndex, realmGet$paidOnSite, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paidOnSiteIndex, rowIndex, false);
                }
                String realmGet$hasPVFRItems = ((OrderViewPojoRealmProxyInterface) object).realmGet$hasPVFRItems();
                if (realmGet$hasPVFRItems != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hasPVFRItemsIndex, rowIndex, realmGet$hasPVFRItems, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hasPVFRItemsIndex, rowIndex, false);
                }
                String realmGet$invoiceUrl = ((OrderViewPojoRealmProxyInterface) object).realmGet$invoiceUrl();
                if (realmGet$invoiceUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.invoiceUrlIndex, rowIndex, realmGet$invoiceUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.invoiceUrlIndex, rowIndex, false);
                }
                String realmGet$orderListOfEans = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderListOfEans();
                if (realmGet$orderListOfEans != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderListOfEansIndex, rowIndex, realmGet$orderListOfEans, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderListOfEansIndex, rowIndex, false);
                }
                String realmGet$orderListOfRefs = ((OrderViewPojoRealmProxyInterface) object).realmGet$orderListOfRefs();
                if (realmGet$orderListOfRefs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orderListOfRefsIndex, rowIndex, realmGet$orderListOfRefs, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderListOfRefsIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged OrderViewPojo holding realmObject's values, for use without a Realm.
     * Returns null for a null input or when currentDepth exceeds maxDepth. The cache keeps one
     * unmanaged copy per managed object along with the smallest depth at which it was filled, so
     * the same object reached again at a deeper level is returned as it is.
     */
    public static OrderViewPojo createDetachedCopy(OrderViewPojo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // The depth test comes first, so a null object or one past maxDepth is neither cached nor
        // copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OrderViewPojo unmanagedObject;
        if (cachedObject != null) {
            unmanagedObject = (OrderViewPojo) cachedObject.object;
            // Example: a copy cached at minDepth 2 and reached again at depth 3 is returned
            // unchanged. Reached at depth 1, minDepth drops to 1 and the fields are copied again
            // into the same instance.
            if (currentDepth >= cachedObject.minDepth) {
                return unmanagedObject;
            }
            cachedObject.minDepth = currentDepth;
        } else {
            // A new copy is cached before its fields are filled, so the map already holds it if
            // the same object is reached again while copying.
            unmanagedObject = new OrderViewPojo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$orderNumber(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$orderNumber());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$storeRef(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$storeRef());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$creationDate(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$creationDate());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$lastUpdateDate(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$lastUpdateDate());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$pickingOrDeliveryEndDate(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$pickingOrDeliveryEndDate());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$pickingOrDeliveryStartDate(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$pickingOrDeliveryStartDate());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$transactionId(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$transactionId());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$status(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$status());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$paymentChoice(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$paymentChoice());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$amountPaidWithLoyaltyCard(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$amountPaidWithLoyaltyCard());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$amountPaidWithTransaction(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$amountPaidWithTransaction());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$bundleDiscountTotalAmount(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$bundleDiscountTotalAmount());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$discountTotalAmount(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$discountTotalAmount());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$productCount(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$productCount());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$totalAmount(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$totalAmount());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$paidOnSite(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$paidOnSite());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$hasPVFRItems(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$hasPVFRItems());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$invoiceUrl(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$invoiceUrl());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$orderListOfEans(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$orderListOfEans());
        ((OrderViewPojoRealmProxyInterface) unmanagedObject).realmSet$orderListOfRefs(((OrderViewPojoRealmProxyInterface) realmObject).realmGet$orderListOfRefs());
        // Unlike update and copy, the copy above includes orderNumber, because the target is a
        // plain OrderViewPojo and not this class, so the row-backed key setter is not involved.
        return unmanagedObject;
    }

    /**
     * Overwrites every field except orderNumber on the managed realmObject with newObject's
     * values, nulls included, and returns realmObject. orderNumber is left out because both
     * objects already share it and realmSet$orderNumber throws after construction. realm and cache
     * are not read.
     */
    static OrderViewPojo update(Realm realm, OrderViewPojo realmObject, OrderViewPojo newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$storeRef(((OrderViewPojoRealmProxyInterface) newObject).realmGet$storeRef());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$creationDate(((OrderViewPojoRealmProxyInterface) newObject).realmGet$creationDate());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$lastUpdateDate(((OrderViewPojoRealmProxyInterface) newObject).realmGet$lastUpdateDate());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$pickingOrDeliveryEndDate(((OrderViewPojoRealmProxyInterface) newObject).realmGet$pickingOrDeliveryEndDate());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$pickingOrDeliveryStartDate(((OrderViewPojoRealmProxyInterface) newObject).realmGet$pickingOrDeliveryStartDate());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$transactionId(((OrderViewPojoRealmProxyInterface) newObject).realmGet$transactionId());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$status(((OrderViewPojoRealmProxyInterface) newObject).realmGet$status());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$paymentChoice(((OrderViewPojoRealmProxyInterface) newObject).realmGet$paymentChoice());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$amountPaidWithLoyaltyCard(((OrderViewPojoRealmProxyInterface) newObject).realmGet$amountPaidWithLoyaltyCard());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$amountPaidWithTransaction(((OrderViewPojoRealmProxyInterface) newObject).realmGet$amountPaidWithTransaction());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$bundleDiscountTotalAmount(((OrderViewPojoRealmProxyInterface) newObject).realmGet$bundleDiscountTotalAmount());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$discountTotalAmount(((OrderViewPojoRealmProxyInterface) newObject).realmGet$discountTotalAmount());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$productCount(((OrderViewPojoRealmProxyInterface) newObject).realmGet$productCount());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$totalAmount(((OrderViewPojoRealmProxyInterface) newObject).realmGet$totalAmount());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$paidOnSite(((OrderViewPojoRealmProxyInterface) newObject).realmGet$paidOnSite());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$hasPVFRItems(((OrderViewPojoRealmProxyInterface) newObject).realmGet$hasPVFRItems());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$invoiceUrl(((OrderViewPojoRealmProxyInterface) newObject).realmGet$invoiceUrl());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$orderListOfEans(((OrderViewPojoRealmProxyInterface) newObject).realmGet$orderListOfEans());
        ((OrderViewPojoRealmProxyInterface) realmObject).realmSet$orderListOfRefs(((OrderViewPojoRealmProxyInterface) newObject).realmGet$orderListOfRefs());
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a proxy whose object is no longer valid; otherwise it lists
     * every field in column order. Example: key "A1" with a null storeRef gives text starting
     * OrderViewPojo = proxy[{orderNumber:A1},{storeRef:null}, and ending with }]. Each getter runs
     * twice, once for the null test and once for the value, and each run checks validity.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OrderViewPojo = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("orderNumber:");
        stringBuilder.append(realmGet$orderNumber() != null ? realmGet$orderNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("storeRef:");
        stringBuilder.append(realmGet$storeRef() != null ? realmGet$storeRef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("creationDate:");
        stringBuilder.append(realmGet$creationDate() != null ? realmGet$creationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("lastUpdateDate:");
        stringBuilder.append(realmGet$lastUpdateDate() != null ? realmGet$lastUpdateDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("pickingOrDeliveryEndDate:");
        stringBuilder.append(realmGet$pickingOrDeliveryEndDate() != null ? realmGet$pickingOrDeliveryEndDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("pickingOrDeliveryStartDate:");
        stringBuilder.append(realmGet$pickingOrDeliveryStartDate() != null ? realmGet$pickingOrDeliveryStartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("transactionId:");
        stringBuilder.append(realmGet$transactionId() != null ? realmGet$transactionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("paymentChoice:");
        stringBuilder.append(realmGet$paymentChoice() != null ? realmGet$paymentChoice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("amountPaidWithLoyaltyCard:");
        stringBuilder.append(realmGet$amountPaidWithLoyaltyCard() != null ? realmGet$amountPaidWithLoyaltyCard() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("amountPaidWithTransaction:");
        stringBuilder.append(realmGet$amountPaidWithTransaction() != null ? realmGet$amountPaidWithTransaction() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("bundleDiscountTotalAmount:");
        stringBuilder.append(realmGet$bundleDiscountTotalAmount() != null ? realmGet$bundleDiscountTotalAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("discountTotalAmount:");
        stringBuilder.append(realmGet$discountTotalAmount() != null ? realmGet$discountTotalAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("productCount:");
        stringBuilder.append(realmGet$productCount() != null ? realmGet$productCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("totalAmount:");
        stringBuilder.append(realmGet$totalAmount() != null ? realmGet$totalAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("paidOnSite:");
        stringBuilder.append(realmGet$paidOnSite() != null ? realmGet$paidOnSite() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("hasPVFRItems:");
        stringBuilder.append(realmGet$hasPVFRItems() != null ? realmGet$hasPVFRItems() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("invoiceUrl:");
        stringBuilder.append(realmGet$invoiceUrl() != null ? realmGet$invoiceUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("orderListOfEans:");
        stringBuilder.append(realmGet$orderListOfEans() != null ? realmGet$orderListOfEans() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("orderListOfRefs:");
        stringBuilder.append(realmGet$orderListOfRefs() != null ? realmGet$orderListOfRefs() : "null");
        stringBuilder.append("}");
        // The closing bracket follows the last field's brace directly, with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding to the static helpers, which use it to compare Realm paths and thread
     * ids and to read the row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values that equals compares,
     * so equal proxies have equal hashes. The row index is folded to 32 bits by XOR of its two
     * halves: index 5 contributes 5, and index 4294967299 (2^32 + 3) contributes 3 ^ 1 = 2.
     */
    @Override
    public int hashCode() {
        // Recomputed on every call from the current binding, without a validity check.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The 17 and 31 multipliers combine the three parts in order. A null path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point to the same row of the same table in Realm files with
     * the same path, even if they are distinct instances. The getClass comparison means a plain
     * OrderViewPojo, or any other class, never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderViewPojoRealmProxy aOrderViewPojo = (OrderViewPojoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOrderViewPojo.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: the paths match when both are null or when both are equal
        // strings.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOrderViewPojo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, because the same index in a different table or file
        // refers to a different object.
        if (proxyState.getRow$realm().getIndex() != aOrderViewPojo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
