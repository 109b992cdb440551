/*
 * Describes one settings list row by id and title and defines the ids that rows use.
 */
package com.bridato.syncdrive.android.ui.nab.model;

public class SettingsRow {
    /**
     * INDEX is a string key, unlike the integer row ids that follow.
     */
    public static final String INDEX = "index";
    public static final int CHANGE_PLAN_IDX = 0;
    public static final int DATACLASSES_IDX = 1;
    public static final int NETWORK_IDX = 2;
    public static final int INTERVAL_IDX = 3;
    public static final int MY_ACCOUNT_IDX = 4;
    public static final int MANAGE_MY_STORAGE_IDX = 5;
    public static final int MY_PLAN_IDX = 6;
    public static final int NOTIFICATION_MANAGER_IDX = 7;
    public static final int TAG_AND_SEARCH_IDX = 8;
    public static final int APPS_USING_CLOUD_IDX = 9;
    public static final int TOOLS_IDX = 10;
    public static final int MERGE_ACCOUNT_IDX = 11;
    public static final int VZT_LOGIN_IDX = 12;
    /**
     * ABOUT_IDX and APP_CONFIGURATION_SETTING are declared out of numeric order. Every value
     * across these constants is unique, and any new id must keep it that way.
     */
    public static final int ABOUT_IDX = 14;
    public static final int APP_CONFIGURATION_SETTING = 13;
    /**
     * Ids from 101 upward form a separate range from the 0 to 20 block.
     */
    public static final int TERMS_OF_SERVICE_IDX = 101;
    public static final int PRIVACY_POLICY_IDX = 102;
    public static final int LICENSES_IDX = 103;
    public static final int APP_VERSION_IDX = 104;

    public static final int APP_CCPA_IDX = 105;

    public static final int SEND_LOG_IDX = 15;
    public static final int INVALIDATE_NAB_TOKEN_IDX = 16;
    public static final int INVALIDATE_ACCESS_TOKEN_IDX = 17;
    public static final int INVALIDATE_REFRESH_TOKEN_IDX = 18;
    public static final int REBUILD_NETWORK = 19;
    public static final int TOGGLE_PROFILE_COMPLETION = 20;


    public int _id;
    public String  title;

    public SettingsRow(int id, String title) {
        _id = id;
        this.title = title;
    }

}
