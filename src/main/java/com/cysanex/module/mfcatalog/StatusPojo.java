/*
 * Plain Jackson holder of the status fields. code is kept as a String, so callers compare it as
 * text such as "200", not as a number.
 */
package com.cysanex.module.mfcatalog;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * HTTP status of a catalog answer: {"code": "200", "message": "..."}.
 */
class StatusPojo {

    @JsonProperty("code")
    private String code;

    @JsonProperty("message")
    private String message;

    public StatusPojo() {
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
