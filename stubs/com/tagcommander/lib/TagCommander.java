/*
 * Stand-in for the TagCommander tag manager com.tagcommander.lib.TagCommander: keeps its site,
 * container and permanent data, and records each hit it executes (permanent data plus the hit's
 * variables) in HITS; nothing is sent.
 */
package com.tagcommander.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TagCommander {
    /** Every hit executed in the process, oldest first. */
    public static final List<Map<String, String>> HITS = new ArrayList<>();

    public final int siteId;
    public final int containerId;
    public final Map<String, String> data = new LinkedHashMap<>();

    public TagCommander(int siteId, int containerId, Context context) {
        this.siteId = siteId;
        this.containerId = containerId;
    }

    public void addData(String key, String value) {
        data.put(key, value);
    }

    public void execute(TCAppVars appVars) {
        Map<String, String> hit = new LinkedHashMap<>(data);
        hit.putAll(appVars);
        synchronized (HITS) {
            HITS.add(hit);
        }
    }
}
