/*
 * Supplies the favorites album header. load asks the PlaylistEndPoint, read through the Provider
 * on every load, for the newest gallery favorite. It wraps that item in a FavoriteAlbumHeader and
 * delivers it on lifecycleHelper's main dispatcher. While an ItemsBinder is stored, this object
 * also listens to vault sync events and asks that binder to bind this provider again after each
 * successful sync.
 */
package com.bridato.syncdrive.android.ui.gui.views.album

import android.content.Context
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator
import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.callback.Callback
import com.minonia.android.callback.view.ItemsBinder
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ItemsProvider
import com.minonia.android.dispatchers.alt.AltDispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.syncdrive.android.image.ImageLoader
import com.tracfone.simple.cloud.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlbumHeaderFavorite(
        val context: Context,
        val log: Logger,
        private val provider: javax.inject.Provider<PlaylistEndPoint>,
        val imageManager: ImageLoader,
        val thumbnailCachingConfig: ThumbnailSizeCalculator,
        val fileContentMapper: FileContentMapper,
        private val vaultSyncManager: VaultSyncManager,
        val analyticsService: AnalyticsService
) : ItemsProvider, VaultSyncManager.SyncEventListener {
    /**
     * The dispatcher source for the main-thread hop in DescriptionContainerCallback. It can be
     * reassigned only inside this class.
     */
    var lifecycleHelper = AltDispatcherProvider()
        private set
    private var listener: ItemsBinder? = null

    override fun attach(listener: ItemsBinder) {
        this.listener = null
        vaultSyncManager.removeListener(this)
    }

    /**
     * Queries type "GALLERY_FAVORITES" sorted by versionCreated, newest first, with a window from
     * item 1 to item 1. That window asks only for the first favorite in this order.
     */
    override fun load(callback: Callback<Holder>) {
        val queryDto = ListQueryDto()
        val sortInfoDto = SortInfoDto()
        sortInfoDto.field = "versionCreated"
        sortInfoDto.sortType = "desc"
        queryDto.sorting = sortInfoDto
        queryDto.typeOfItem = "GALLERY_FAVORITES"
        queryDto.startItem = 1
        queryDto.endItem = 1
        provider.get().loadTags(queryDto, DescriptionContainerCallback(log, callback))
    }

    override fun detach(listener: ItemsBinder) {
        // The vault listener is added only while no binder is stored, so repeated calls that
        // replace the binder do not register it twice.
        if (this.listener == null) {
            vaultSyncManager.addListener(this)
        }
        this.listener = listener
    }

    override fun getCount(): Int = R.string.fragment_params_favorites

    override fun getSelectedIndex(): Int = R.drawable.asset_thumbnail_favorite

    override fun getMaxIndex(): Int = R.drawable.asset_photos_album_sticky_favorites

    /**
     * The sync times and cursorChanged are not used. Every successful sync triggers a rebind while
     * a binder is stored, and nothing happens when none is stored.
     */
    override fun onSyncSucceed(fromTime: Long, toTime: Long, cursorChanged: Boolean) {
        if (listener != null) {
            listener!!.bind(this)
        }
    }

    /**
     * A failed sync leaves the header as it is.
     */
    override fun onSyncFailed() {}

    /**
     * Declared inner so it can reach the enclosing lifecycleHelper, context and loaders it needs
     * to build the header.
     */
    inner class DescriptionContainerCallback(log: Logger, val callback: Callback<Holder>) : AbstractListGuiCallback<DescriptionContainer<DescriptionItem<*>>>(log) {

        override fun onSuccess(ret: DescriptionContainer<DescriptionItem<*>>?) {
            val container = ret as DescriptionContainer<*>?
            var descriptionItem: DescriptionItem<*>? = null
            // A null container or an empty result list leaves descriptionItem null, and
            // FavoriteAlbumHeader then reports isEmpty. Only the first entry of the list is ever
            // used.
            if (container != null && container.getResultList().size > 0) {
                descriptionItem = container.getResultList().get(0) as DescriptionItem<*>?
            }
            // GlobalScope has no lifecycle of its own, so nothing here cancels this launch once it
            // is started.
            GlobalScope.launch(lifecycleHelper.main) {
                callback.onSuccess(FavoriteAlbumHeader(log, context, imageManager, thumbnailCachingConfig, fileContentMapper, analyticsService, this@AlbumHeaderFavorite, descriptionItem))
            }
        }

    }
}
