/*
 * Implements NabContactsUtil with a contact count that is always 0 and no other state.
 */
package com.minonia.android.contacts.empty;

import com.bridato.syncdrive.android.model.nab.utils.NabContactsUtil;

public class EmptyNabContactsUtil implements NabContactsUtil {

    @Override
    public int getContactCount() {
        return 0;
    }
}
