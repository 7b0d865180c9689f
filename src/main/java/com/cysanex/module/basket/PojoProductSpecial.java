/*
 * Holds two product flags, read from the JSON members 'isNew' and 'isPromo' and kept as strings
 * exactly as received. It is a Realm object, so it can be stored as the object that
 * PojoProductSimpleView's special field points to. Its public accessors go through the
 * realmGet$/realmSet$ pair so a managed proxy can send them to the database. Null flags are left
 * out when it is written to JSON.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.PojoProductSpecialRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "isNew",
        "isPromo"
})
public class PojoProductSpecial extends RealmObject implements PojoProductSpecialRealmProxyInterface {

    @JsonProperty("isNew")
    private String isNew;
    @JsonProperty("isPromo")
    private String isPromo;

    public PojoProductSpecial() {
        // Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @JsonProperty("isNew")
    public String getIsNew() {
        return realmGet$isNew();
    }

    @JsonProperty("isNew")
    public void setIsNew(String isNew) {
        realmSet$isNew(isNew);
    }

    @JsonProperty("isPromo")
    public String getIsPromo() {
        return realmGet$isPromo();
    }

    @JsonProperty("isPromo")
    public void setIsPromo(String isPromo) {
        realmSet$isPromo(isPromo);
    }

    // On an unmanaged instance these just read the fields; nothing is parsed, so callers get the
    // raw string, or null when the member was absent.
    @Override
    public String realmGet$isNew() {
        return isNew;
    }

    @Override
    public String realmGet$isPromo() {
        return isPromo;
    }

    @Override
    public void realmSet$isNew(String isNew) {
        this.isNew = isNew;
    }

    @Override
    public void realmSet$isPromo(String isPromo) {
        this.isPromo = isPromo;
    }

}
