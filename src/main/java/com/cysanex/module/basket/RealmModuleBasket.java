/*
 * Realm library module that includes every model class in this library.
 */
package com.cysanex.module.basket;

import io.realm.annotations.RealmModule;

@RealmModule(library = true, allClasses = true)
class RealmModuleBasket {
}
