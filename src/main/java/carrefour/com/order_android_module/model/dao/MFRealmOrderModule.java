package carrefour.com.order_android_module.model.dao;

import io.realm.annotations.RealmModule;

/**
 * Realm Module of Order SDK
 */
@RealmModule(library = true, allClasses = true)
class MFRealmOrderModule {
}
