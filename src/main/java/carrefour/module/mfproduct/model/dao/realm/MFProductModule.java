/*
 * Realm library module over all of this library's model classes, exposed as a lazily created
 * singleton; the synchronized getter keeps concurrent first calls to one instance.
 */
package carrefour.module.mfproduct.model.dao.realm;

import io.realm.annotations.RealmModule;

@RealmModule(library = true, allClasses = true)
public class MFProductModule {

    private static MFProductModule sInstance = null;

    private MFProductModule() {
    }

    public synchronized static MFProductModule getInstance() {
        if (sInstance == null) {
            sInstance = new MFProductModule();
        }
        return sInstance;
    }
}
