package com.bridato.syncdrive.android.ui.util

// Hands the launcher's album header content to the container's callback.
internal fun SelveTroAlbumLauncher.DescriptionContainerCallback.notifyAlbumHeaderSuccess(launcher: SelveTroAlbumLauncher) {
    // albumHeaderContent is read when this runs, not when the callback was made.
    callback.onSuccess(launcher.albumHeaderContent)
}
