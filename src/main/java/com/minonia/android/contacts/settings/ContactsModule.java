/*
 * Empty module whose instance ContactsProviderFactory requires to be non-null.
 */
package com.minonia.android.contacts.settings;

public class ContactsModule {
}
