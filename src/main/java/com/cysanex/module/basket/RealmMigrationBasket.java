/*
 * Realm migration for schema version 8 whose migrate leaves stored data unchanged.
 */
package com.cysanex.module.basket;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

class RealmMigrationBasket implements RealmMigration{
    public final int version = 8;

    public int getVersion() {
        return version;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
