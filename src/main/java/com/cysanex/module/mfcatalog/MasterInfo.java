/*
 * Immutable pair of a department title and its sort order, set once in the constructor and only
 * read afterwards.
 */
package com.cysanex.module.mfcatalog;

/**
 * Title and order of the master department (level 1) a category belongs to; lists group their
 * products by it.
 */
public class MasterInfo {

    private String title;
    private int order;

    public MasterInfo(String title, int order) {
        this.title = title;
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }
}
