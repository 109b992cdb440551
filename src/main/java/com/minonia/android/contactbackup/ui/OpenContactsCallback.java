/*
 * Forwards the footer link click to ContactBackupScreenFragment.openNativeContacts for the
 * fragment given at construction, which launches the device's contacts viewer.
 */
package com.minonia.android.contactbackup.ui;

import com.minonia.android.contacts.settings.list.holders.FooterViewHolder;

class OpenContactsCallback implements FooterViewHolder.OnLinkClickListener {

    final ContactBackupScreenFragment fragment;

    OpenContactsCallback(ContactBackupScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkClicked() {
        ContactBackupScreenFragment.openNativeContacts(fragment);
    }
}
