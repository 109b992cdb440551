package app;

import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController.PermissionAction;
import com.tracfone.simple.cloud.R;

/**
 * Maps a context menu item id to the permission action it needs. Items that need no particular
 * permission map to UNKNOWN.
 */
public final class ContextActions {

    private ContextActions() {
    }

    public static PermissionAction fromMenuItemId(int menuItemId) {
        if (R.id.context_delete == menuItemId) {
            return PermissionAction.DELETE;
        } else if (R.id.context_info == menuItemId) {
            return PermissionAction.INFO;
        } else if (R.id.context_open == menuItemId) {
            return PermissionAction.OPEN;
        } else if (R.id.context_play == menuItemId) {
            return PermissionAction.PLAY;
        } else if (R.id.context_download == menuItemId) {
            return PermissionAction.DOWNLOAD;
        } else if (R.id.context_share == menuItemId) {
            return PermissionAction.SHARE;
        }
        return PermissionAction.UNKNOWN;
    }
}
