/*
 * Stand-in for TagCommander's com.tagcommander.lib.TCAppVars: the variables of one hit, as a map.
 */
package com.tagcommander.lib;

import java.util.LinkedHashMap;

public class TCAppVars extends LinkedHashMap<String, String> {

    public void addData(String key, String value) {
        put(key, value);
    }
}
