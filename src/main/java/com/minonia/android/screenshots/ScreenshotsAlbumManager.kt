/*
 * Drives the screenshots album header. It asks the playlist endpoint for the newest
 * screenshots-album item and keeps it as currentItem. It loads that item's thumbnail from a local
 * file or from the cloud, and it opens the album screen while logging an analytics event.
 * loadItemInfo stores the header holder first; the inner callback then sets currentItem and hands
 * that holder back on the context from contextProvider. bindItemDetails registers for vault sync
 * events, and each successful sync rebinds the header until bindItem unregisters. loadThumbnail
 * and isEmpty read currentItem, so they reflect only the last finished query.
 */
package com.minonia.android.screenshots

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView

import app.options.Options

import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator
import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris
import com.minonia.android.callback.Callback
import com.minonia.android.callback.view.ItemsBinder
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ItemsProvider
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.logging.Logger
import com.minonia.android.screenshots.contract.ScreenshotsAlbumItemActions
import com.minonia.android.screenshots.view.ScreenshotsAlbumActivity
import com.minonia.syncdrive.android.image.ImageLoader
import com.tracfone.simple.cloud.R

import java.io.File

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenshotsAlbumManager(
    private val log: Logger,
    private val options: Options,
    private val provider: javax.inject.Provider<PlaylistEndPoint>,
    private val screenshot: VaultContentUris.ScreenshotUris,
    private val vaultSyncManager: VaultSyncManager,
    private val context: Context,
    private val imageManager: ImageLoader,
    preferenceManager: PreferenceManager,
    private val thumbnailCachingConfig: ThumbnailSizeCalculator,
    private val fileContentMapper: FileContentMapper,
    private val analyticsService: AnalyticsService
) : ScreenshotsAlbumItemActions, VaultSyncManager.SyncEventListener {

    /**
     * Non-null exactly while this manager is registered as a sync listener, so the null check in
     * bindItemDetails keeps it from registering twice.
     */
    private var listener: ItemsBinder? = null

    /**
     * Set by bindItemDetails before listener becomes non-null, so onSyncSucceed never reads it
     * unset.
     */
    lateinit var albumHeader: ItemsProvider

    /**
     * Set by loadItemInfo before the request is sent, because the response callback returns this
     * holder.
     */
    lateinit var albumHeaderContent: Holder

    /**
     * The single [DescriptionItem] returned by the album query.
     */
    var currentItem: DescriptionItem<*>? = null

    /**
     * Supplies the context on which the album header callback is run.
     */
    var contextProvider = CoroutineContextProvider2()
        /**
         * A subclass of CoroutineContextProvider2 can change the dispatch context, but only code
         * inside this class can replace the instance.
         */
        private set

    /**
     * Despite its name, this detaches the manager: it stops sync events and drops the binder,
     * ignoring the argument it is given.
     */
    override fun bindItem(listener: ItemsBinder) {
        vaultSyncManager.removeSyncListener(this)
        this.listener = null
    }

    /**
     * Registers for sync events only on the first bind after an unbind, and always replaces the
     * binder and header provider.
     */
    override fun bindItemDetails(listener: ItemsBinder, albumHeader: ItemsProvider) {
        if (this.listener == null) {
            vaultSyncManager.addSyncListener(this)
        }
        this.listener = listener
        this.albumHeader = albumHeader
    }

    /**
     * Sorting by versionCreated descending with startItem and endItem both 1 requests a single
     * item, the most recently created one.
     */
    override fun loadItemInfo(callback: Callback<Holder>, albumHeaderContent: Holder) {
        val listQueryDto = ListQueryDto().apply {
            sorting = SortInfoDto().apply {
                field = "a.versionCreated"
                sortType = "desc"
            }
            typeOfItem = "PICTURE_SCREENSHOTS_ALBUM"
            startItem = 1
            endItem = 1
        }
        this.albumHeaderContent = albumHeaderContent
        provider.get().loadRevisions(listQueryDto, DescriptionContainerCallback(log, callback))
    }

    /**
     * The thumbnail size comes from the grid_size dimension and is used for both width and height.
     */
    override fun loadThumbnail(view: ImageView) {
        val cachingImageSize =
            thumbnailCachingConfig.getThumbnailSize(context, R.dimen.grid_size)
        // This branch is also taken when currentItem is null, so a null photo is passed to the
        // preview loader.
        if (currentItem?.localFilePath.isNullOrEmpty()) {
            try {
                imageManager.loadItemPreview(
                    context,
                    currentItem?.toCloudPhoto(fileContentMapper, true),
                    cachingImageSize, cachingImageSize,
                    R.drawable.asset_thumbnail_placeholder, view
                )
            } catch (e: Exception) {
                // If converting the item or loading its preview throws, the placeholder drawable
                // is shown at the same size instead.
                log.error(TAG, "The DescriptionItem could not be parsed to MediaImage.", e)
                imageManager.loadResourceImage(
                    context,
                    R.drawable.asset_thumbnail_placeholder,
                    cachingImageSize,
                    cachingImageSize,
                    view
                )
            }
        } else {
            log.debug(TAG, "loading local image - Uri: ${currentItem?.uri}")
            // This branch runs only when localFilePath is non-empty, so the empty-string fallback
            // is never used to build the File.
            val file = File(currentItem?.localFilePath ?: "")
            imageManager.loadFileImage(
                context, file,
                currentItem?.uri, cachingImageSize, cachingImageSize,
                R.drawable.asset_thumbnail_placeholder,
                view
            )
        }
    }

    override fun createScreenshotsAlbumIntent(context: Context): Intent {
        return Intent(context, ScreenshotsAlbumActivity::class.java)
    }

    /**
     * Only the exact feature string betaScreenshotsAlbum reports Beta Lab as the source; every
     * other value reports Photos & Videos. The event is tracked before the activity starts.
     */
    override fun openFile(activity: Activity, feature: String) {
        val map = androidx.collection.ArrayMap<String, String>()
        if ("betaScreenshotsAlbum" == feature) {
            map.put("Source", "Beta Lab")
        } else {
            map.put("Source", "Photos & Videos")
        }
        analyticsService.trackEventWithParams(R.string.event_screenshots_album_usage, map)
        activity.run {
            val screenshotAlbumActivityIntent = Intent(activity, ScreenshotsAlbumActivity::class.java)
            startActivity(screenshotAlbumActivityIntent)
        }
    }

    /**
     * True before any query has finished, and also when the last query returned an empty list.
     */
    override fun isEmpty(): Boolean {
        return currentItem == null
    }

    override fun onSyncFailed() {
        log.warn(TAG, "Sync failed. Can't update album header.")
    }

    /**
     * Rebinds the header after every successful sync, even when isUpdated is false. Nothing
     * happens if the manager is unbound.
     */
    override fun onSyncSucceed(startTime: Long, endTime: Long, isUpdated: Boolean) {
        listener?.bind(albumHeader)
    }

    inner class DescriptionContainerCallback(
        log: Logger,
        val callback: Callback<Holder>
    ) : AbstractListGuiCallback<DescriptionContainer<DescriptionItem<*>>>(log) {

        override fun onSuccess(response: DescriptionContainer<DescriptionItem<*>>) {
            val dataContainer = response as DescriptionContainer<*>
            // An empty result clears currentItem rather than keeping the previous item.
            currentItem = if (dataContainer.resultList.size > 0) dataContainer.resultList[0] as DescriptionItem<*> else null
            // The caller's onSuccess runs on contextProvider's context, which is Main by default,
            // after currentItem has already been updated.
            GlobalScope.launch(contextProvider.coroutineContext) {
                callback.onSuccess(albumHeaderContent)
            }
        }

    }

    /**
     * Open so that a subclass can supply a context other than Main.
     */
    open class CoroutineContextProvider2 {
        open val coroutineContext: CoroutineContext = Dispatchers.Main
    }

    companion object {
        private val TAG = ScreenshotsAlbumManager::class.java.simpleName
    }
}
