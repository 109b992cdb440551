/*
 * Dialog button listener that dismisses whichever dialog sent the click, whatever the button
 * index.
 */
package com.bridato.syncdrive.android.ui.permission.activities;

import android.content.DialogInterface;

class DismissOnClickListener
implements DialogInterface.OnClickListener
{

    DismissOnClickListener( PermissionActivity.PermissionHandler handler )
    {
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();
    }

}
