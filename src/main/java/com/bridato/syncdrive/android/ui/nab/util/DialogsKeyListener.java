package com.bridato.syncdrive.android.ui.nab.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the error dialogs, which can only be left through their buttons: the search key
 * is consumed so it cannot close them; every other key gets the default handling.
 */
public class DialogsKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
