package com.minonia.android.contacts.settings;

/**
 * Theme attribute ids read as a styleable array.
 */
public final class ContactsStyleables {

    /**
     * Order matters: styleable index i reads the attribute at position i.
     */
    public static final int[] attributeIds = new int[]{
            2130969440,
            2130969441,
            2130969442,
            2130969443,
            2130969444,
            2130969445};
}
