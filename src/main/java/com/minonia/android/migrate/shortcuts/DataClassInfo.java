/*
 * Immutable description of the content-provider table that SettingsMigration writes to: its URI,
 * the column names it uses, and the name and value of one data class row.
 */
package com.minonia.android.migrate.shortcuts;

import android.net.Uri;

public class DataClassInfo {

    /**
     * Target of every query, update and insert in SettingsMigration.
     */
    private final Uri contentUri;
    /**
     * Column matched in every update and query where clause, and filled with the setting or data
     * class name.
     */
    private final String keyColumn;
    private final String dataClassName;
    /**
     * Written as value.toString(); a null value makes SettingsMigration skip the data class row.
     */
    private final Object value;
    private final String valueColumn;
    /**
     * Set to "0" on the data class row.
     */
    private final String statusColumn;
    /**
     * Set to "1" on the data class row.
     */
    private final String provisionedColumn;
    private final String idColumn;

    /**
     * The argument order differs from the field order: dataClassName and value come after
     * provisionedColumn, and idColumn comes last.
     */
    public DataClassInfo(Uri contentUri, String keyColumn, String valueColumn,
                         String statusColumn, String provisionedColumn,
                         String dataClassName, Object value, String idColumn) {
        this.contentUri = contentUri;
        this.keyColumn = keyColumn;
        this.dataClassName = dataClassName;
        this.value = value;
        this.valueColumn = valueColumn;
        this.statusColumn = statusColumn;
        this.provisionedColumn = provisionedColumn;
        this.idColumn = idColumn;
    }

    public String getIdColumn() {
        return idColumn;
    }

    public String getDataClassName() {
        return dataClassName;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public String getProvisionedColumn() {
        return provisionedColumn;
    }

    public String getKeyColumn() {
        return keyColumn;
    }

    public String getStatusColumn() {
        return statusColumn;
    }

    public Object getValue() {
        return value;
    }

    public String getValueColumn() {
        return valueColumn;
    }
}
