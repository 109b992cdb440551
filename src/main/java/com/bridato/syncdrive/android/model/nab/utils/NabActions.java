/*
 * Integer codes that identify NAB operations, implemented as interface fields and therefore
 * implicitly public static final.
 */
package com.bridato.syncdrive.android.model.nab.utils;

/**
 * The <code>NabActions</code> is acting as constants for references to actions
 * used in NAB operations.
 */

public interface NabActions {

    /**
     * The codes are not contiguous: RESET_APP is 9 and USER_EVENT_TOS_UPDATE is 22, for example.
     * They therefore do not form a dense range that could be used for indexing.
     */
    int INITIAL_SETUP = 1;
    int GET_ACCOUNT_SUMMARY = 2;
    int CREATE_ACCOUNT = 3;
    int UPDATEACCOUNT = 4;
    int WIFI_LOGIN = 5;
    int GET_APP_TOKENS = 6;
    int CHECK_ACCOUNT_STATUS = 7;
    int RESET_APP = 9;
    int USER_EVENT_TOS_UPDATE = 22;
    int GET_ACCOUNT_INFO = 24;
    int LINK_ACCOUNTS = 25;
    int GET_ACCOUNT_PROPERTIES = 26;
    int MODIFY_ENDPOINTS = 27;
    int GET_MEMBERS = 28;
    int UPDATE_MEMBER = 29;
    int DELETE_FAMILY_CLOUD = 30;
    int CREATE_MEMBERS = 31;
    int GET_ALL_MEMBERS = 32;
    int UPDATE_MEMBERS = 33;
    int DELETE_MEMBERS = 34;
    int DELETE_GROUP_CLOUD = 35;
}
