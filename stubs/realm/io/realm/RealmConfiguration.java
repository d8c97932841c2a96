// Stand-in for Realm Java (io.realm.RealmConfiguration): name, module and key of a realm. As in Realm, the module's
// mediator is the class io.realm.<ModuleSimpleName>Mediator.
package io.realm;

import android.content.Context;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import java.io.File;
import java.lang.reflect.Constructor;

public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";
    private static final int KEY_LENGTH = 64;

    private final File directory;
    private final String name;
    private final RealmProxyMediator schemaMediator;
    private final long schemaVersion;
    private final byte[] key;

    private RealmConfiguration(Builder builder) {
        directory = builder.directory;
        name = builder.name;
        schemaMediator = builder.schemaMediator;
        schemaVersion = builder.schemaVersion;
        key = builder.key;
    }

    public String getPath() {
        return new File(directory, name).getAbsolutePath();
    }

    public String getRealmFileName() {
        return name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public byte[] getEncryptionKey() {
        return key == null ? null : key.clone();
    }

    public RealmProxyMediator getSchemaMediator() {
        return schemaMediator;
    }

    public static class Builder {
        private final File directory;
        private String name = DEFAULT_REALM_NAME;
        private RealmProxyMediator schemaMediator;
        private long schemaVersion;
        private byte[] key;

        public Builder() {
            Context context = Realm.getApplicationContext();
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = context.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            this.name = filename;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            // Only one module is accepted here, whereas Realm combines several modules into one
            // composite mediator.
            if (additionalModules.length > 0) {
                throw new IllegalArgumentException("This in-memory Realm takes one module");
            }
            Class<?> moduleClass = baseModule.getClass();
            if (!moduleClass.isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(moduleClass.getSimpleName() + " is not a RealmModule");
            }
            String mediatorName = "io.realm." + moduleClass.getSimpleName() + "Mediator";
            try {
                Constructor<?> constructor = Class.forName(mediatorName).getDeclaredConstructor();
                constructor.setAccessible(true);
                schemaMediator = (RealmProxyMediator) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not find " + mediatorName, e);
            }
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher");
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            // Records nothing, whereas Realm sets a flag that deletes the file when the schema
            // needs a migration.
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            if (key == null) throw new IllegalArgumentException("A non-null key must be provided");
            if (key.length != KEY_LENGTH) {
                throw new IllegalArgumentException(String.format("The provided key must be %s bytes. Yours was: %s", KEY_LENGTH, key.length));
            }
            this.key = key.clone();
            return this;
        }

        public RealmConfiguration build() {
            // A module is required here, whereas Realm falls back to its default module when none
            // is given.
            if (schemaMediator == null) throw new IllegalStateException("A module must be given");
            return new RealmConfiguration(this);
        }
    }
}
