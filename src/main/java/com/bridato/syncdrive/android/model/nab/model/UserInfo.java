package com.bridato.syncdrive.android.model.nab.model;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;

/**
 * Who the signed-in user is, as analytics names them.
 */
public class UserInfo {

    private final SellaLio sellaLio;

    public UserInfo(SellaLio sellaLio) {
        this.sellaLio = sellaLio;
    }

    /** The user's cloud id (lcid), or null before sign-in. */
    public String getId() {
        return sellaLio.getLcid();
    }
}
