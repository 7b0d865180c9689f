// Stand-in for Realm's RealmConfiguration (Realm is not served in a form that runs on the JVM).
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.annotations.RealmModule;

/**
 * Names the in-memory store Realm.getInstance opens (one store per name, kept for the life of the
 * process) and the schema version and migration it is opened with.
 */
public class RealmConfiguration {
    /**
     * Here this is only a key into the in-process stores. The library opens a file of this name in
     * the context's files directory.
     */
    final String name;
    final List<Object> modules;
    final long schemaVersion;
    final RealmMigration migration;
    final boolean deleteRealmIfMigrationNeeded;

    /**
     * There is no equals or hashCode here, unlike the library, so two configurations built alike
     * compare as different objects.
     */
    private RealmConfiguration(Builder builder) {
        name = builder.name;
        modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private String name = "default.realm";
        private final List<Object> modules = new ArrayList<>();
        private long schemaVersion;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
            if (!Realm.isInitialised()) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            name = filename;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            addModule(baseModule);
            if (additionalModules != null) {
                for (Object module : additionalModules) {
                    addModule(module);
                }
            }
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }

        private void addModule(Object module) {
            if (module == null || !module.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(module + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            modules.add(module);
        }
    }
}
