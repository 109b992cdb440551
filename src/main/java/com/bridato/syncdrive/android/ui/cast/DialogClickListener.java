/*
 * Dialog button handler that ends the cast session through the owning presenter's CastController,
 * whatever button was pressed, then has the host activity rebuild its options menu.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

class DialogClickListener implements DialogInterface.OnClickListener {

    final CastPresenter owner;

    final FragmentActivity host;

    DialogClickListener(final CastPresenter owner, final FragmentActivity host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.castController.dismissDialog();
        host.invalidateOptionsMenu();
    }
}
