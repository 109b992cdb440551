/*
 * Maps permission action keys such as "ActionMessagesPermission" to string, drawable,
 * permission-group and request-code values through fixed when tables. It forwards permission
 * checks and requests to the permission manager together with the stored activity. Each lookup
 * compares the action by exact string, and an unknown action falls to its else branch instead of
 * failing.
 */
package app.permissionmodel

import android.app.Activity
import com.bridato.syncdrive.android.model.permission.PermissionGroups
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.tracfone.simple.cloud.R

/**
 * Class for providing simplified access to PermissionManager, avoiding common boilerplate operations
 * @param permissionManager Class managing access to permissions
 */
class PermissionModelImpl(
        private var permissionManager: PermissionManager,
        private var activity: Activity
) : PermissionModel {

    override fun getBlockedTextRes(action: String): Int {
        // Only the message and location actions have their own blocked text; every other action,
        // contacts included, gets the contact text.
        return when(action) {
            "ActionMessagesPermission" -> R.string.permission_blocked_Message_text
            "ActionLocationPermission" -> R.string.permission_blocked_location_text
            else -> R.string.permission_blocked_Contact_text
        }
    }

    /**
     * Unknown actions get the contact blocked text here rather than a message text.
     */
    override fun getMessageRes(action: String): Int {
        return when(action) {
            "ActionMessagesPermission" -> R.string.permission_sms_message
            "ActionLocationPermission" -> R.string.permission_location_message
            "ActionContactsPermission" -> R.string.permission_contact_message
            else -> R.string.permission_blocked_Contact_text
        }
    }

    /**
     * Unknown actions yield an empty array, so callers checking or requesting for them pass no
     * permissions.
     */
    override fun getPermissionsFor(action: String): Array<String> {
        return when(action) {
            "ActionMessagesPermission" -> PermissionGroups.SMS_GROUP
            "ActionLocationPermission" -> PermissionGroups.LOCATION_PERMISSIONS
            "ActionContactsPermission" -> PermissionGroups.ACCOUNTS_CONTACTS_GROUP
            "ActionPhonePermission" -> PermissionGroups.PHONE_STATE_PERMISSION
            "ActionStoragePermission" -> PermissionGroups.EXTENDED_STORAGE_PERMISSIONS
            else -> arrayOf()
        }
    }

    override fun shouldShowRationale(permissions: Array<String>): Boolean {
        return permissionManager.allPermissionsGranted(activity, permissions)
    }

    /**
     * Unrecognized actions fall back to the application label as title.
     */
    override fun getTitleRes(action: String): Int {
        return when(action) {
            "ActionMessagesPermission" -> R.string.permission_message_screen_title
            "ActionLocationPermission" -> R.string.permission_location_screen_title
            "ActionContactsPermission" -> R.string.permission_contact_screen_title
            "ActionPhonePermission" -> R.string.permission_phone_screen_title
            "ActionStoragePermission" -> R.string.permission_storage_screen_title
            else -> R.string.application_label
        }
    }

    /**
     * Only messages and contacts have icons; other actions return 0 rather than a drawable id.
     */
    override fun getIconRes(action: String) : Int {
        return when(action) {
            "ActionMessagesPermission" -> R.drawable.asset_emptystate_messages
            "ActionContactsPermission" -> R.drawable.asset_emptystate_contacts
            else -> 0
        }
    }

    /**
     * Storage and phone map to the same code; unknown actions return 0.
     */
    override fun getRequestCode(action: String): Int {
        return when(action) {
            "ActionLocationPermission" -> 14
            "ActionMessagesPermission" -> 4
            "ActionContactsPermission" -> 2
            "ActionStoragePermission" -> 1
            "ActionPhonePermission" -> 1
            else -> 0
        }
    }

    /**
     * Delegates with the stored activity and returns the manager's result unchanged.
     */
    override fun requestPermissions(requestCode: Int): Boolean {
        return permissionManager.requestMissingPermissions(activity, requestCode)
    }

    override fun areGranted(permissions: Array<String>): Boolean {
        return permissionManager.shouldShowRationale(activity, permissions)
    }
}
