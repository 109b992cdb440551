package com.minonia.mobilecomponents.android.messageminder;

/**
 * Maps one column of a message provider to a message attribute: the column's name, its type in
 * the database, the lowest API version that has the column, and the attribute's name on the
 * server.
 */
public class AttributeDescription {

    public enum DBType {
        STRING, INT, LONG
    }

    public final String name;
    public final String columnName;
    public final DBType dbType;
    public final int minApiVersion;
    public final String apiName;
    public final String attributeName;
    public final String key;

    public AttributeDescription(String name, DBType dbType, int minApiVersion, String apiName) {
        this.name = name;
        this.columnName = name;
        this.dbType = dbType;
        this.minApiVersion = minApiVersion;
        this.apiName = apiName;
        this.attributeName = apiName;
        this.key = apiName;
    }
}
