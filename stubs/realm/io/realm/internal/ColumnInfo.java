// Stand-in for Realm Java (io.realm.internal.ColumnInfo): what the store needs to know of a class's columns.
package io.realm.internal;

public abstract class ColumnInfo {
    private final OsObjectSchemaInfo objectSchemaInfo;

    protected ColumnInfo(String className, OsSchemaInfo schemaInfo) {
        this.objectSchemaInfo = schemaInfo.getObjectSchemaInfo(className);
    }

    public OsObjectSchemaInfo getObjectSchemaInfo() {
        return objectSchemaInfo;
    }
}
