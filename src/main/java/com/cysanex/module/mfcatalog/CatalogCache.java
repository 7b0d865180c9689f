/*
 * Realm record pairing a request-params string with a date. It has the public no-argument
 * constructor Realm needs and a two-value constructor that fills both fields through the setters.
 */
package com.cysanex.module.mfcatalog;

import io.realm.RealmObject;

import java.util.Date;

public class CatalogCache extends RealmObject {

    private String requestParams;
    private Date date;

    public CatalogCache() {
    }

    public CatalogCache(String requestParams, Date date) {
        setRequestParams(requestParams);
        setDate(date);
    }

    public String getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(String request) {
        this.requestParams = request;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
