/*
 * Builds and refreshes the open, info and delete entries of an Android context menu. addMenuItems
 * creates the entries, with the open entry optional, while updateMenuItems either appends info and
 * delete again or retitles the ones already present, finding them by resource id. Order values 0,
 * 3 and 120 put open first, info next and delete last. Every entry is kept in the overflow and
 * never shown as an action-bar button.
 */
package app.contentview;

import android.view.Menu;
import android.view.MenuItem;

import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.tracfone.simple.cloud.R;

public class ContextMenuHelper {
    public ContextMenuHelper(MimeTypeHelper model) {
    }

    public void addMenuItems(Menu menu, int infoString, int deleteString, int openString) {
        // An openString of -1 means no open entry, so the menu gets only info and delete.
        if (openString != -1) {
            menu.add(0, R.id.context_open, 0, openString).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        menu.add(0, R.id.context_info, 3, infoString).setIcon(R.drawable.asset_action_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, R.id.context_delete, 120, deleteString).setIcon(R.drawable.asset_action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    public void updateMenuItems(Menu menu, boolean add, int infoString, int deleteString) {
        if (add) {
            menu.add(0, R.id.context_info, 3, infoString).setIcon(R.drawable.asset_action_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            menu.add(0, R.id.context_delete, 120, deleteString).setIcon(R.drawable.asset_action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            return;
        }
        // An entry not found in the menu is skipped, so a menu lacking info or delete is left
        // without it.
        MenuItem item = menu.findItem(R.id.context_info);
        if (item != null) {
            item.setIcon(R.drawable.asset_action_info);
            item.setTitle(infoString);
        }
        item = menu.findItem(R.id.context_delete);
        if (item != null) {
            item.setIcon(R.drawable.asset_action_delete);
            item.setTitle(deleteString);
        }
    }
}
