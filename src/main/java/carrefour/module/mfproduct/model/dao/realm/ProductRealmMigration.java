/*
 * Realm migration for the product schema, held as a lazily created singleton behind a synchronized
 * getter; getVersion returns the fixed version field next to the migration itself.
 */
package carrefour.module.mfproduct.model.dao.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class ProductRealmMigration implements RealmMigration {
	public final int version = 8;
	private static ProductRealmMigration sInstance = null;

	private ProductRealmMigration() {
	}

	public synchronized static ProductRealmMigration getInstance() {
		if (sInstance == null) {
			sInstance = new ProductRealmMigration();
		}
		return sInstance;
	}

	public int getVersion() {
		return version;
	}

	@Override
	public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
	}
}
