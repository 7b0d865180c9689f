/*
 * Realm migration for the catalog schema, served as one lazily created instance. migrate moves the
 * stored version forward one step at a time. A version-0 file first gains the CatalogRedirect
 * class and CatalogItem's redirect link, and then the masterTitle and masterOrder fields.
 */
package com.cysanex.module.mfcatalog;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

class CatalogRealmMigration implements RealmMigration {

    /**
     * Schema version reported through getVersion.
     */
    public final int version = 3;

    private static CatalogRealmMigration sInstance;

    private CatalogRealmMigration() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CatalogRealmMigration getInstance() {
        return sInstance == null ? (sInstance = new CatalogRealmMigration()) : sInstance;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        if (oldVersion == 0) {
            upgradeFrom0To1(schema);
            // Raising oldVersion lets the next check run in the same call, so a version-0 realm
            // receives both steps in order.
            oldVersion++;
        }

        if (oldVersion == 1) {
            upgradeFrom1To2(schema);
            oldVersion++;
        }
    }

    private void upgradeFrom1To2(RealmSchema schema) {
        // Each field is added only when it is absent, so a schema that already has it stays
        // unchanged.
        if (!schema.get("CatalogItem").hasField("masterTitle"))
            schema.get("CatalogItem").addField("masterTitle", String.class);
        if (!schema.get("CatalogItem").hasField("masterOrder"))
            schema.get("CatalogItem").addField("masterOrder", int.class);
    }

    private void upgradeFrom0To1(RealmSchema schema) {
        RealmObjectSchema CatalogRedirectObjectSchema = schema.create("CatalogRedirect")
                .addField("uri", String.class)
                .addField("params", String.class);
        schema.get("CatalogItem")
                .addRealmObjectField("redirect", CatalogRedirectObjectSchema);
    }
}
