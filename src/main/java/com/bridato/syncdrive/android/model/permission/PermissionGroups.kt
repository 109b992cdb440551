/*
 * Holds fixed arrays of permission names, either flat or as arrays of groups. Storage entries come
 * from Permissions.getStoragePermissions, so how many there are depends on scoped storage at the
 * moment the object is first initialized. Later fields reuse earlier ones, so declaration order
 * matters.
 */
package com.bridato.syncdrive.android.model.permission

import android.Manifest
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.GET_ACCOUNTS
import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.READ_SMS
import android.Manifest.permission.RECEIVE_MMS
import android.Manifest.permission.RECEIVE_SMS
import android.Manifest.permission.WRITE_CALL_LOG
import android.Manifest.permission.WRITE_CONTACTS
import android.annotation.SuppressLint

object PermissionGroups {
    /**
     * Holds two entries, or three with ACCESS_MEDIA_LOCATION under scoped storage. It is evaluated
     * only once, so a later change in the scoped-storage check is not reflected here.
     */
    @JvmField
    @SuppressLint("InlinedApi")
    val STORAGE_PERMISSIONS = Permissions.getStoragePermissions()

    /**
     * Adding two arrays gives a new array: the storage entries followed by READ_PHONE_STATE. That
     * is three entries without scoped storage and four with it.
     */
    @JvmField
    @SuppressLint("InlinedApi")
    val PHONE_STATE_PERMISSIONS = Permissions.getStoragePermissions() + arrayOf<String>(
        READ_PHONE_STATE
    )

    /**
     * Storage entries come first, then nine phone, call-log, contacts, SMS and MMS permissions,
     * for 11 or 12 entries in total.
     */
    @JvmField
    @SuppressLint("InlinedApi")
    val FULL_PERMISSIONS = Permissions.getStoragePermissions() + (arrayOf(
        READ_PHONE_STATE,
        READ_CALL_LOG,
        WRITE_CALL_LOG,
        READ_CONTACTS,
        WRITE_CONTACTS,
        GET_ACCOUNTS,
        READ_SMS,
        RECEIVE_MMS,
        RECEIVE_SMS
    ))
    /**
     * Puts the eight permissions of the contacts, SMS and call-log groups in one flat array, with
     * no storage or phone-state entries.
     */
    @JvmField
    @SuppressLint("InlinedApi")
    val CONTACTS_SMS_CALL_LOG_PERMISSIONS = arrayOf(
        READ_CONTACTS,
        WRITE_CONTACTS,
        GET_ACCOUNTS,
        READ_SMS,
        RECEIVE_MMS,
        RECEIVE_SMS,
        READ_CALL_LOG,
        WRITE_CALL_LOG
    )

    @JvmField
    @SuppressLint("InlinedApi")
    val CAMERA_PERMISSIONS = arrayOf<String>(
        Manifest.permission.CAMERA
    )
    @JvmField
    @SuppressLint("InlinedApi")
    val CONTACTS_GROUP = arrayOf<String>(
        READ_CONTACTS,
        WRITE_CONTACTS,
        GET_ACCOUNTS
    )
    /**
     * Has the same contents as CONTACTS_GROUP but is a separate array. The two
     * OPTIONAL_PERMISSIONS fields below read it while the object initializes, so it must stay
     * declared above them, as must SMS_GROUP and CALL_LOG_GROUP.
     */
    @JvmField
    @SuppressLint("InlinedApi")
    val ACCOUNTS_CONTACTS_GROUP = arrayOf<String>(
        READ_CONTACTS,
        WRITE_CONTACTS,
        GET_ACCOUNTS
    )

    @JvmField
    @SuppressLint("InlinedApi")
    val SMS_GROUP = arrayOf(
        READ_SMS,
        RECEIVE_MMS,
        RECEIVE_SMS
    )

    @JvmField
    @SuppressLint("InlinedApi")
    val CALL_LOG_GROUP = arrayOf(
        READ_CALL_LOG,
        WRITE_CALL_LOG
    )

    @JvmField
    @SuppressLint("InlinedApi")
    val CALL_PHONE_PERMISSION = arrayOf(
        CALL_PHONE
    )

    /**
     * Holds an array of arrays rather than a flat list, keeping five groups apart in a fixed
     * order: phone state, storage, contacts, call log, SMS.
     */
    @JvmField
    @SuppressLint("InlinedApi")
    val ALL_PERMISSION_GROUPS = arrayOf(
        arrayOf(
            READ_PHONE_STATE
        ),
        Permissions.getStoragePermissions(),
        arrayOf(
            READ_CONTACTS,
            WRITE_CONTACTS,
            GET_ACCOUNTS
        ),
        arrayOf(
            READ_CALL_LOG,
            WRITE_CALL_LOG
        ),
        arrayOf(
            READ_SMS,
            RECEIVE_MMS,
            RECEIVE_SMS
        )
    )
    /**
     * Holds the first three groups of ALL_PERMISSION_GROUPS in the same order, without call log or
     * SMS.
     */
    @JvmField
    @SuppressLint("InlinedApi")
    val PHONE_CONTACTS_GROUPS = arrayOf(
        arrayOf(
            READ_PHONE_STATE
        ),
        Permissions.getStoragePermissions(),
        arrayOf(
            READ_CONTACTS,
            WRITE_CONTACTS,
            GET_ACCOUNTS
        )
    )
    @JvmField
    @SuppressLint("InlinedApi")
    val CONTACTS_GROUPS = arrayOf(
        Permissions.getStoragePermissions(),
        arrayOf(
            READ_CONTACTS,
            WRITE_CONTACTS,
            GET_ACCOUNTS
        )
    )

    /**
     * Comes from the same call as STORAGE_PERMISSIONS, so the contents match, but it is a distinct
     * array.
     */
    @JvmField
    @SuppressLint("InlinedApi")
    val EXTENDED_STORAGE_PERMISSIONS = Permissions.getStoragePermissions()
    @JvmField
    @SuppressLint("InlinedApi")
    val PHONE_STATE_PERMISSION = arrayOf<String>(
        Manifest.permission.READ_PHONE_STATE
    )

    @JvmField
    @SuppressLint("InlinedApi")
    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * The permissions of the optional data classes a backup may include: contacts, SMS and call
     * log.
     */
    @JvmField
    val OPTIONAL_PERMISSIONS_GROUP = ACCOUNTS_CONTACTS_GROUP + SMS_GROUP + CALL_LOG_GROUP

    /**
     * Tablets back up no SMS or call log, so only the contacts permissions are optional there.
     */
    @JvmField
    val OPTIONAL_PERMISSIONS_TABLET_GROUP = ACCOUNTS_CONTACTS_GROUP
}
