package com.minonia.android.contactbackup.ui;

import java.util.Comparator;

/**
 * Compares two contact items by their source sort order; used to sort the order in which
 * the accounts with their icons and counts are shown.
 */
class BackupItemComparator implements Comparator {
    /**
     * The fragment argument is not kept. The order depends only on each item's rank.
     */
    BackupItemComparator(ContactBackupScreenFragment fragment) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        ContactBackupScreenFragment.ContactItem account1 = (ContactBackupScreenFragment.ContactItem)lhs;
        ContactBackupScreenFragment.ContactItem account2 = (ContactBackupScreenFragment.ContactItem)rhs;
        // Ascending by rank. Unlisted types have rank 0 and come first, and Collections.sort keeps
        // history order among equal ranks.
        return account1.getSortOrder() - account2.getSortOrder();
    }
}
