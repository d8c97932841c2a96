// Stand-in for Realm Java (io.realm.internal.OsObjectSchemaInfo): the schema of one model class (its properties, which
// one is the primary key, which are lists of other models).
package io.realm.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {
    private final String className;
    private final List<String> properties;
    private final List<String> listProperties;
    private final String primaryKey;

    private OsObjectSchemaInfo(Builder builder) {
        className = builder.className;
        properties = Collections.unmodifiableList(builder.properties);
        listProperties = Collections.unmodifiableList(builder.listProperties);
        primaryKey = builder.primaryKey;
    }

    public String getClassName() {
        return className;
    }

    public List<String> getProperties() {
        return properties;
    }

    public List<String> getListProperties() {
        return listProperties;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public static class Builder {
        private final String className;
        private final List<String> properties = new ArrayList<>();
        private final List<String> listProperties = new ArrayList<>();
        private String primaryKey;

        public Builder(String className) {
            this.className = className;
        }

        public Builder addPersistedProperty(String name, boolean isPrimaryKey) {
            properties.add(name);
            if (isPrimaryKey) primaryKey = name;
            return this;
        }

        /**
         * linkedClassName is dropped, so nothing here records what a list links to; Realm's
         * builder keeps it as the link target class.
         */
        public Builder addPersistedLinkListProperty(String name, String linkedClassName) {
            properties.add(name);
            listProperties.add(name);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(this);
        }
    }
}
