/*
 * Declares a Realm library module covering all Realm model classes of this library.
 */
package com.cysanex.module.mfcatalog;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
class MFRealmModule {
    private static MFRealmModule sInstance;

    private MFRealmModule() {}

    public static MFRealmModule getInstance() {
        return (sInstance == null) ? new MFRealmModule() : sInstance;
    }
}
