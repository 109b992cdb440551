/*
 * Tests the read-contacts, write-contacts and get-accounts permissions through the given
 * PermissionBase rather than the Context directly. ContactsObserver.register uses it as the gate
 * for observing.
 */
package app.backup.observer;

import android.content.Context;
import android.content.pm.PackageManager;
import app.permission.base.PermissionBase;

public class ContactPermissions {
    public static final String[] permissions;

    /**
     * True only when checkPermission returns PERMISSION_GRANTED for all three permissions; the
     * first other result ends the check.
     */
    public static boolean hasContactPermissions(Context context, PermissionBase permissionChecker) {
        int count = permissions.length;

        for (int index = 0; index < count; ++index) {
            String perm = permissions[index];
            int result = permissionChecker.checkPermission(context, perm);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    static {
        // The array order sets which permission is checked first, and so which denial ends the
        // check.
        permissions = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS"};
    }
}
