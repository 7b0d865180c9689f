/*
 * Contract for one network operation that wraps a Volley request, exposing its failure as an SDK
 * exception and reading the HTTP status of a Volley error.
 */
package com.cysanex.module.mfcatalog;

import com.android.volley.Request;
import com.android.volley.VolleyError;

interface IMFOperation {

    void initRequest();

    void setRequest(Request request);

    Request getRequest();

    MFCatalogSDKException getException();

    int getVolleyErrorStatusCode(VolleyError error);

}
