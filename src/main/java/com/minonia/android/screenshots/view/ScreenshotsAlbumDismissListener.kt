/*
 * Dismiss listener for the tutorial dialog. Whenever the dialog closes, by any route, it marks the
 * tutorial as shown on the activity's presenter and then calls closeFileAction.
 */
package com.minonia.android.screenshots.view

import android.content.DialogInterface

internal final class ScreenshotsAlbumDismissListener : DialogInterface.OnDismissListener {

    private final val activity: ScreenshotsAlbumActivity

    public override final fun onDismiss(dialog: DialogInterface?) {
        // Set first, so the flag is already true when closeFileAction runs.
        activity.screenshotsAlbumPresentable.setTutorialShown(true)
        activity.screenshotsAlbumPresentable.closeFileAction()
    }

    public constructor(activity: ScreenshotsAlbumActivity) {
        this.activity = activity
    }
}
