/*
 * Jackson binding for a JSON object whose single "status" key maps to a StatusPojo, with a
 * no-argument constructor so the mapper can create it before filling the field.
 */
package com.cysanex.module.mfcatalog;

import com.fasterxml.jackson.annotation.JsonProperty;

class HttpInfoPojo {

    @JsonProperty("status")
    private StatusPojo status;

    public HttpInfoPojo() {
    }

    public HttpInfoPojo(StatusPojo status) {
        this.status = status;
    }


    @JsonProperty("status")
    public StatusPojo getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(StatusPojo status) {
        this.status = status;
    }

}
