/*
 * Loads the account sync histories in the background and turns them into the list's adapter on the
 * main thread. doInBackground reads the accounts from the first SyncClient and sets backedUpCount,
 * either from the fragment arguments or, when that value is negative, from SyncMappingStore.
 * onPostExecute runs only if the fragment is still attached. It builds one ContactItem per account
 * with a color, an icon and a rank, measures the widest summary text, sorts by rank and installs a
 * ContactsListAdapter. backedUpCount is the state carried from the first phase to the second.
 */
package com.minonia.android.contactbackup.ui;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.contacts.settings.list.ContactsListAdapter;
import com.minonia.android.contacts.settings.list.holders.ContactItemViewHolder;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.service.SyncClient;
import com.minonia.nab.vox.sync.engine.engineclient.SyncMappingStore;
import com.tracfone.simple.cloud.R;

import sync.history.SyncHistoryAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The result is typed Object and cast back to the account list in onPostExecute.
 */
class LoadContactAccountsTask extends AsyncTask<SyncClient, Integer, Object> {
    final ContactBackupScreenFragment fragment;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards.
     */
    private int backedUpCount;

    LoadContactAccountsTask(final ContactBackupScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(SyncClient... engineClients) {
        // Only the first client is used. onCreateView passes exactly one.
        List<SyncHistoryAccount> accounts = engineClients[0].getSyncHistoryAccounts();
        // With no accounts the arguments are not read and the count is 0.
        if (accounts.isEmpty()) {
            backedUpCount = 0;
        } else {
            // a negative count from the arguments means it has to be read from the sync store
            backedUpCount = fragment.getArguments().getInt("contacts_items_backedup_count", 0);
            if (backedUpCount < 0) {
                Activity activity = fragment.getActivity();
                // The database read needs a live activity as its context. If any check fails, the
                // negative argument value is kept and passed to the adapter.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                        && fragment.isAdded() && !fragment.isDetached()) {
                    // Replaces the negative value with the count of pending entries read from the
                    // sync store.
                    backedUpCount = SyncMappingStore
                            .countPendingInDb(activity, 2);
                }
            }
        }
        return accounts;
    }

    @Override
    protected void onPostExecute(Object result) {
        List<SyncHistoryAccount> accounts = (List<SyncHistoryAccount>)result;
        FragmentActivity activity = fragment.getActivity();
        // The user may have left the screen while loading, in which case the results are discarded
        // and nothing is touched.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || !fragment.isAdded() || fragment.isDetached()) {
            return;
        }

        RecyclerView contactList = fragment.contactList;
        ArrayList<ContactBackupScreenFragment.ContactItem> items = new ArrayList<>();
        AuthenticatorDescription[] authenticatorTypes = AccountManager.get(activity).getAuthenticatorTypes();
        int[] colors = fragment.getResources().getIntArray(R.array.nabsyncvoxui_contact_wheel_colors);
        String[] sourcesOrder = fragment.getResources().getStringArray(R.array.nabsyncvoxui_sources_order);
        double maxTextWidth = 0.0;
        for (int i = 0; i < accounts.size(); i++) {
            SyncHistoryAccount account = accounts.get(i);
            // Colors cycle by position. With 4 colors, the fifth account (i=4) gets colors[0].
            int color = colors[i % colors.length];
            String packageName = activity.getPackageName();

            // icon of the first authenticator that handles this account type
            Drawable icon = null;
            // Only the first authenticator matching the account type counts. This app's own type
            // gets the app icon. Another package's type gets its icon, or the default app icon if
            // the lookup returns null. An authenticator with iconId 0 leaves icon null and breaks
            // out of the loop.
            for (AuthenticatorDescription description : authenticatorTypes) {
                if (!description.type.equals(account.getAccountType())) {
                    continue;
                }
                if (description.packageName.equals(packageName)) {
                    icon = fragment.getResources().getDrawable(R.drawable.asset_app_icon);
                } else if (description.iconId != 0) {
                    icon = activity.getPackageManager()
                            .getDrawable(description.packageName, description.iconId, null);
                    if (icon == null) {
                        icon = fragment.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
                    }
                }
                break;
            }
            // Covers types with no authenticator and authenticators with no icon id.
            if (icon == null) {
                icon = fragment.getResources().getDrawable(R.drawable.nabsyncvoxui_device_account_icon);
            }

            int sortOrder = ContactBackupScreenFragment.sourceOrderIndex(sourcesOrder, account.getAccountType());
            // ContactItem is an inner class, so it must be created against the fragment instance.
            ContactBackupScreenFragment.ContactItem item = fragment.new ContactItem(account, color, icon, sortOrder);

            // widest item text, used by the adapter to align the counts
            String text = ContactItemViewHolder.formatSummary(activity, item);
            Paint paint = new Paint();
            // The text size must match the row's text size, or the measured width would not match
            // the drawn width.
            paint.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.nabsyncvoxui_item_text_size));
            double textWidth = paint.measureText(text);
            // The widest width is truncated to int when it is handed to the adapter.
            if (maxTextWidth < textWidth) {
                maxTextWidth = textWidth;
            }
            items.add(item);
        }
        // Ascending rank. Collections.sort is stable, so accounts with equal ranks, such as all
        // unlisted ones at 0, keep their original order.
        Collections.sort(items, new BackupItemComparator(fragment));
        // Lets the adapter's footer link open the native contacts app through the fragment.
        OpenContactsCallback callback = new OpenContactsCallback(fragment);
        Logger logger = fragment.logger;

        // update UI recyclerView
        contactList.setAdapter(new ContactsListAdapter(items, backedUpCount, (int) maxTextWidth,
                callback, logger));
    }
}
