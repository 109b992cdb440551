/*
 * Item provider for the screenshots album header that hands its work to the item-actions object it
 * is built with. getCount, getMaxIndex and getSelectedIndex return fixed resource ids: the
 * thumbnail title string and two drawables. attach passes the binder to bindItem, and detach
 * passes it to bindItemDetails together with this header. load builds a ScreenshotsAlbumSection
 * tied to this header and passes it, with the callback, to loadItemInfo.
 */
package com.minonia.android.screenshots.view.header

import com.minonia.android.callback.Callback
import com.minonia.android.callback.view.ItemsBinder
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ItemsProvider
import com.minonia.android.screenshots.contract.ScreenshotsAlbumItemActions
import com.tracfone.simple.cloud.R

public class ScreenshotsAlbumHeader : ItemsProvider {

    private final val screenshotsAlbumManagerApi: ScreenshotsAlbumItemActions

    public override final fun getCount(): Int {
        return R.string.screenshot_album_thumbnail_title
    }

    public override final fun getMaxIndex(): Int {
        return R.drawable.asset_photos_album_sticky_screenshots
    }

    public override final fun getSelectedIndex(): Int {
        return R.drawable.asset_thumbnail_screenshots
    }

    public override final fun detach(listener: ItemsBinder) {
        screenshotsAlbumManagerApi.bindItemDetails(listener, this)
    }

    public override final fun attach(listener: ItemsBinder) {
        screenshotsAlbumManagerApi.bindItem(listener)
    }

    public override final fun load(callback: Callback<Holder>) {
        screenshotsAlbumManagerApi.loadItemInfo(callback, ScreenshotsAlbumSection(screenshotsAlbumManagerApi, this))
    }

    public constructor(screenshotsAlbumManagerApi: ScreenshotsAlbumItemActions) {
        this.screenshotsAlbumManagerApi = screenshotsAlbumManagerApi
    }
}
