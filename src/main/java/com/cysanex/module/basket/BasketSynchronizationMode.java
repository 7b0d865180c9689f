/*
 * Names the three basket synchronization modes, each keeping its own name as a string.
 */
package com.cysanex.module.basket;

public enum BasketSynchronizationMode {
    PULL("PULL"),SYNCHRONISE("SYNCHRONISE"),UPDATE("UPDATE");

    private String mName = "";

    BasketSynchronizationMode(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }
}
