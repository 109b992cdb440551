/*
 * Shows one row per contact account with its backed-up contact count, plus a footer, in a
 * RecyclerView. onAttach injects syncSource and logger. onCreateView inflates the layout, sets up
 * contactList with a linear layout manager and a footer-padding decoration, and starts
 * LoadContactAccountsTask with the engine taken from syncSource. That task later builds
 * ContactItem rows, ranks them with sourceOrderIndex and sets the adapter on contactList.
 * openNativeContacts runs when the footer link is clicked, through OpenContactsCallback.
 */
package com.minonia.android.contactbackup.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonHelpers;
import sync.history.SyncHistoryAccount;
import app.backup.observer.SyncSource;
import com.minonia.android.contacts.settings.list.ContactsListAdapter;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.service.SyncManager;
import com.tracfone.simple.cloud.R;

import dagger.android.support.AndroidSupportInjection;

/**
 * Fragment that displays the contact backup data per account.
 */
public class ContactBackupScreenFragment extends Fragment {

    /**
     * Contact item
     */
    public class ContactItem {
        /**
         * Account history record that supplies the count, the display name and the fallback
         * account type.
         */
        private final SyncHistoryAccount contact;
        /**
         * Chosen by LoadContactAccountsTask from the wheel colors by list position, not by
         * account.
         */
        private final int color;
        private final Drawable icon;
        /**
         * Rank from sourceOrderIndex: listed types get 1..n and unlisted ones get 0, so unlisted
         * accounts sort ahead of every listed one.
         */
        private final int sortOrder;

        public ContactItem(final SyncHistoryAccount contact,
                         final int color, final Drawable icon, final int sortOrder) {

            this.contact = contact;
            this.color = color;
            this.icon = icon;
            this.sortOrder = sortOrder;
        }

        public int getColor() {
            return color;
        }

        public int getContactCount() {
            return contact.getContactsCount();
        }

        public Drawable getIcon() {
            return icon;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so either case shows the raw account
         * type instead.
         */
        public String getDisplayName() {
            String displayName = contact.getAccountDisplayName();
            return TextUtils.isEmpty(displayName) ? contact.getAccountType() : displayName;
        }

        public int getSortOrder() {
            return sortOrder;
        }
    }

    /**
     * Assigned in onCreateView and read by LoadContactAccountsTask.onPostExecute, which sets the
     * adapter on it.
     */
    RecyclerView contactList;

    /**
     * Set through the injector. onCreateView casts it to SyncManager, so any other implementation
     * fails there with a ClassCastException.
     */
    SyncSource syncSource;
    /**
     * Used by openNativeContacts and handed to the list adapter.
     */
    Logger logger;

    /**
     * Static and given the fragment explicitly so that OpenContactsCallback can call it. A device
     * with no contacts viewer only produces a log entry, not a crash.
     */
    static void openNativeContacts(ContactBackupScreenFragment fragment) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        // The contacts viewer is launched in its own task rather than on top of this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            fragment.logger.error("ContactBackupScreenFragment", "launching native contact address book failed", ex,
                    new Object[0]);
        }
    }

    /**
     * Returns the rank of the account type in the ordered names of account types
     * (nabsyncvoxui_sources_order), or 0 if it is not listed.
     */
    public static int sourceOrderIndex(String[] orderedAbbreviatedNames, String accountType) {
        // Matching is case-insensitive and the first match wins. For example, names {"a","b","c"}
        // with type "B" match at i=1 and return 2. A null accountType matches nothing.
        for (int i = 0; i < orderedAbbreviatedNames.length; i++) {
            if (orderedAbbreviatedNames[i].equalsIgnoreCase(accountType)) {
                return i+1; // plus one to adjust array coordinates to the rank order loops.
            }
        }
        // Reached for unlisted types, which therefore rank below every listed type.
        return 0;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen here, before onCreateView casts syncSource and logger is used.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Needed so that onPrepareOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);

        View v = inflater.inflate(R.layout.nabsyncvoxui_contact_backup_layout, container, false);
        contactList = v.findViewById(R.id.nabaccountlist);
        // The list can lay out no rows until it has a layout manager, so this is set before the
        // adapter arrives.
        contactList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ContactItemDecoration lib = new ContactItemDecoration();
        // Index -1 appends the decoration after any already present.
        contactList.addItemDecoration(lib, -1);

        // load account history in background
        SyncManager syncManager = (SyncManager) syncSource;
        // getSyncHistoryAccounts runs off the main thread. Its result comes back in onPostExecute,
        // which drops it if the fragment has been detached in the meantime.
        new LoadContactAccountsTask(this)
                .execute(syncManager.getEngine());

        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides every visible item, so no activity menu entries appear while this screen is shown.
        // Null items are skipped.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            if (mi != null && mi.isVisible()) {
                mi.setVisible(false);
            }
        }
    }

    // Pads the footer item so that it fills the visible window down to the bottom.

    public class ContactItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Called for each child during layout. Only the footer ever receives a non-zero offset.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                             RecyclerView.State state) {
            // A detached fragment has no window to measure, so the offsets stay at zero.
            Activity activity = ContactBackupScreenFragment.this.getActivity();
            if (activity == null) {
                return;
            }

            int position = parent.getChildAdapterPosition(view);
            // The cast relies on the adapter being the ContactsListAdapter that
            // LoadContactAccountsTask installs.
            ContactsListAdapter adapter = (ContactsListAdapter) parent.getAdapter();
            // -1 means the view has no adapter position, for example while it is being removed.
            // Views with no position and non-footer rows keep zero offsets.
            if (position == -1 || !adapter.isFooterPosition(position)) {
                return;
            }

            // the following calculation is used to measure the space available in the window
            // below the list items. If there is space left, the footer is moved down to fill it.

            Rect rect = new Rect();
            Window w = activity.getWindow();
            // Fills rect with the visible part of the window. Its top is added to the screen
            // height below.
            w.getDecorView().getWindowVisibleDisplayFrame(rect);

            final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int[] coord = new int[2];
            parent.getLocationInWindow(coord);

            // calculate the space left over to fill to the bottom using the adjusted 'deviceHeight'.
            final int deviceHeight = rect.top + metrics.heightPixels;
            // Y coordinate of the list's top edge in window coordinates.
            final int menuY = coord[1];
            final int itemsHeight
                    = ContactBackupScreenFragment.this.getResources()
                        .getDimensionPixelSize(R.dimen.nabsyncvoxui_item_height);
            final int itemsHeightHeader
                    = ContactBackupScreenFragment.this.getResources()
                        .getDimensionPixelSize(R.dimen.nabsyncvoxui_header_height);
            int footerSize = ContactBackupScreenFragment.this.getResources()
                    .getDimensionPixelSize(R.dimen.nabsyncvoxui_footer_height);
            // Whatever CommonHelpers.scaleOffsetInt returns for this position, row height and list
            // top is treated as the bottom of the rows. For example, with rect.top 60,
            // heightPixels 1800, a scaleOffsetInt result of 1000, a header of 100 and a footer of
            // 200, the padding is 1860 − 1300 = 560.
            final int leftoverHeightPadding
                    = deviceHeight
                        - (CommonHelpers.scaleOffsetInt(position, 1, itemsHeight, menuY)
                            + itemsHeightHeader + footerSize);
            // Zero or less means the rows already reach the bottom, so the footer stays where it
            // is.
            if (leftoverHeightPadding <= 0) {
                return;
            }
            // The top offset pushes the footer down by the leftover height so that it sits at the
            // bottom of the window.
            outRect.top = leftoverHeightPadding;
        }
    }
}
