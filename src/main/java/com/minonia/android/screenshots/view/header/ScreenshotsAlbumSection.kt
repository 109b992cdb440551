/*
 * Holder for the screenshots album section that sends each operation to the item-actions object.
 * isEmpty is read from that object on every access, and setImages loads a thumbnail only when the
 * image holder has an image. getPresenter returns the header the section was built with. attachTo
 * opens the album on the given activity under a fixed section label.
 */
package com.minonia.android.screenshots.view.header

import android.app.Activity
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ImageHolder
import com.minonia.android.callback.view.ItemsProvider
import com.minonia.android.screenshots.contract.ScreenshotsAlbumItemActions

public final class ScreenshotsAlbumSection : Holder {

    private final val screenshotsAlbumManagerApi: ScreenshotsAlbumItemActions
    private final val header: ItemsProvider

    public override final val isEmpty: Boolean
        get() = screenshotsAlbumManagerApi.isEmpty()

    public override final fun setImages(imageHolder: ImageHolder) {
        imageHolder.image?.let { screenshotsAlbumManagerApi.loadThumbnail(it) }
    }

    public override final fun getPresenter(): ItemsProvider {
        return header
    }

    public override final fun attachTo(currentActivity: Activity) {
        screenshotsAlbumManagerApi.openFile(currentActivity, "Photos & Videos")
    }

    public constructor(screenshotsAlbumManagerApi: ScreenshotsAlbumItemActions, header: ItemsProvider) {
        this.screenshotsAlbumManagerApi = screenshotsAlbumManagerApi
        this.header = header
    }
}
