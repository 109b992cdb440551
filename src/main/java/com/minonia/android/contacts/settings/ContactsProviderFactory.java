/*
 * Supplies a new ContactBackupScreenFragment on each get() call, after checking that the held
 * module instance is present.
 */
package com.minonia.android.contacts.settings;

import app.core.util.CoreUtils;

import com.minonia.android.contactbackup.ui.ContactBackupScreenFragment;

import dagger.internal.Factory;

public final class ContactsProviderFactory implements Factory {

    private final ContactsModule moduleInstance;

    public ContactsProviderFactory(ContactsModule moduleInstance) {
        this.moduleInstance = moduleInstance;
    }

    @Override
    public Object get() {
        // A null module makes get() throw, even though building the fragment below never reads the
        // module.
        if (moduleInstance == null) {
            throw new NullPointerException();
        }

        ContactBackupScreenFragment fragment = new ContactBackupScreenFragment();
        // The result of this check is ignored, and the fragment itself is returned.
        CoreUtils.requireNonNullWith(fragment, "Cannot return null from a non-@Nullable @Provides method");
        return fragment;
    }
}
