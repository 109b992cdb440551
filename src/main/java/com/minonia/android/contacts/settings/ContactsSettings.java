/*
 * Exposes the contact settings entry as a FragmentHost. Its tag is the localized contact-setting
 * name resolved through the held context, and each getFragment() call returns a new
 * ContactSourcesDialogFragment.
 */
package com.minonia.android.contacts.settings;

import android.content.Context;

import app.fragment.FragmentHost;

import com.minonia.android.contactbackup.ui.ContactSourcesDialogFragment;
import com.tracfone.simple.cloud.R;

public class ContactsSettings implements FragmentHost {

    private final Context context;

    public ContactsSettings(Context context) {
        this.context = context;
    }

    @Override
    public String getTag() {
        return context.getString(R.string.nabsyncvoxui_contact_setting_name);
    }

    @Override
    public androidx.fragment.app.DialogFragment getFragment() {
        return new ContactSourcesDialogFragment();
    }
}
