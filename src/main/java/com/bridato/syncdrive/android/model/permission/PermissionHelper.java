package com.bridato.syncdrive.android.model.permission;

import android.content.res.Resources;

import com.tracfone.simple.cloud.R;

/**
 * Builds the permission requests of the backups that need them. Their request codes (2 contacts,
 * 4 messages, 7 call logs) are the ones whose results PermissionManager writes straight into the
 * sync settings.
 */
public class PermissionHelper {

    /** Resources the requests' texts come from. */
    final Resources context;

    public PermissionHelper(Resources resources) {
        this.context = resources;
    }

    public PermissionRequest createContactsRequest() {
        return new PermissionRequest.Builder(2)
                .addPermissions(PermissionGroups.ACCOUNTS_CONTACTS_GROUP)
                .setTitle(context.getString(R.string.permission_contact_screen_title))
                .setDescription(context.getString(R.string.permission_contact_message))
                .build();
    }

    public PermissionRequest createMessagesRequest() {
        return new PermissionRequest.Builder(4)
                .addPermissions(PermissionGroups.SMS_GROUP)
                .setTitle(context.getString(R.string.permission_message_screen_title))
                .setDescription(context.getString(R.string.permission_sms_message))
                .build();
    }

    public PermissionRequest createCallLogsRequest() {
        return new PermissionRequest.Builder(7)
                .addPermissions(PermissionGroups.CALL_LOG_GROUP)
                .setTitle(context.getString(R.string.permission_phone_screen_title))
                .setDescription(context.getString(R.string.permission_text_phone))
                .build();
    }
}
