/*
 * Drives an album header tile showing the newest print-folder item. load queries for that single
 * item, and DescriptionContainerCallback stores it as currentItem before calling the caller's
 * callback on a background dispatcher. bindView draws its thumbnail, preferring the local file
 * when there is one. attach registers with VaultSyncManager, so a successful sync asks the
 * attached binder to rebind the header. attach must come before sync events need albumHeader, and
 * load before its callback reads albumHeaderContent.
 */
package com.bridato.syncdrive.android.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.selvetro.SelveTroDao
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator
import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity
import com.minonia.android.callback.Callback
import com.minonia.android.callback.view.ItemsBinder
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ItemsProvider
import com.minonia.android.dispatchers.alt.AltDispatcherProvider
import com.minonia.android.hints.ui.model.IntentProvider
import com.minonia.android.hints.ui.model.MediaActionsHandler
import com.minonia.android.logging.Logger
import com.minonia.syncdrive.android.image.ImageLoader
import com.tracfone.simple.cloud.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class SelveTroAlbumLauncher constructor(private val selveTroDao: SelveTroDao,
                                           private val vaultSyncManager: VaultSyncManager,
                                           private val log: Logger,
                                           private val provider: javax.inject.Provider<PlaylistEndPoint>,
                                           private val context: Context,
                                           private val imageManager: ImageLoader,
                                           private val thumbnailCachingConfig: ThumbnailSizeCalculator,
                                           private val fileContentMapper: FileContentMapper,
                                           private val selveTroIntentGetter: IntentProvider,
                                           private val selveTro: VaultContentUris.FileSelveTroUris)  : MediaActionsHandler, VaultSyncManager.SyncEventListener {
    /**
     * Null until a load returns at least one item; isEmpty and bindView both read it.
     */
    private var currentItem: DescriptionItem<*>? = null
    /**
     * Non-null exactly while attached; attach checks it to avoid registering with the sync manager
     * twice.
     */
    private var listener: ItemsBinder? = null
    lateinit var albumHeader: ItemsProvider
    lateinit var albumHeaderContent: Holder

    /**
     * Its backgroundContext is where load's success callback runs; the setter is private, so the
     * dispatchers cannot be swapped from outside.
     */
    var contextPool: AltDispatcherProvider = AltDispatcherProvider()
        private set


    /**
     * Declared inner so it can write currentItem and read albumHeaderContent on the enclosing
     * launcher.
     */
    inner class DescriptionContainerCallback(log: Logger, val callback: Callback<Holder>) : AbstractListGuiCallback<DescriptionContainer<DescriptionItem<*>>>(log) {
        override fun onSuccess(response: DescriptionContainer<DescriptionItem<*>>) {
            val descriptionContainer = response as DescriptionContainer<*>
            if (descriptionContainer.getResultList().size > 0) {
                // The query asks for one item sorted newest first, so index 0 is the latest print
                // folder.
                setCurrentItem(descriptionContainer.getResultList().get(0) as DescriptionItem<*>)
            } else {
                // An empty result clears any earlier item, so isEmpty turns true and bindView
                // draws nothing.
                setCurrentItem(null)
            }
            GlobalScope.launch(context = contextPool.backgroundContext, start = CoroutineStart.DEFAULT) {
                // Runs after currentItem is updated, so the caller sees the new state when its
                // callback fires.
                callback.onSuccess(albumHeaderContent)
            }
        }
    }

    override fun detach(@NonNull listener: ItemsBinder) {
        // The passed binder is not compared with the stored one; whichever binder is held gets
        // cleared.
        vaultSyncManager.removeListener(this)
        this.listener = null
    }

    override fun attach(@NonNull listener: ItemsBinder, @NonNull albumHeader: ItemsProvider) {
        if (this.listener == null) {
            vaultSyncManager.addListener(this)
        }
        // Re-attaching replaces the binder and header without adding a second sync registration.
        this.listener = listener
        this.albumHeader = albumHeader
    }

    // Loads only the most recent print folder item
    override fun load(@NonNull callback: Callback<Holder>, @NonNull albumHeaderContent: Holder) {
        val queryDto = ListQueryDto()
        val sortInfoDto = SortInfoDto()
        sortInfoDto.setField("b.print_folder_date")
        sortInfoDto.setSortType("desc")
        queryDto.setSorting(sortInfoDto)
        queryDto.setTypeOfItem("GALLERY_PRINT_FOLDER")
        // Start and end both set to 1 limit the result to the first row of the descending date
        // sort.
        queryDto.setStartItem(1)
        queryDto.setEndItem(1)
        // Stored before the request so the callback can pass the same holder back to the caller.
        this.albumHeaderContent = albumHeaderContent
        provider.get().loadAlbumItems(queryDto, DescriptionContainerCallback(log, callback))
    }

    override fun bindView(@NonNull view: ImageView) {
        if (currentItem != null) {
            // One size is used for both width and height, giving a square thumbnail based on the
            // grid dimension.
            val size = thumbnailCachingConfig.getThumbnailSize(context, R.dimen.grid_size)
            // Without a local path the item is loaded as a cloud photo; if converting it throws,
            // the placeholder drawable is loaded instead.
            if (currentItem?.getLocalFilePath() == null) {
                try {
                    imageManager.loadItemPreview(context, currentItem?.toCloudPhoto(fileContentMapper, true),
                            size, size, R.drawable.asset_thumbnail_placeholder, view)
                } catch (e: Exception) {
                    log.error(TAG, "The DescriptionItem could not be parsed to MediaImage.", e)
                    imageManager.loadResourceImage(context, R.drawable.asset_thumbnail_placeholder, size, size, view)
                }
            } else {
                val sb = StringBuilder()
                sb.append("loading local image - Uri: ")
                log.debug(TAG, sb.append(currentItem?.getUri()).toString())
                if (currentItem != null) {
                    val file = File(currentItem?.getLocalFilePath() ?: "")
                    imageManager.loadFileImage(context, file, currentItem?.getUri(), size, size,
                            R.drawable.asset_thumbnail_placeholder, view)
                }
            }
        }
    }

    override fun launchAlbum(@NonNull activity: Activity, @StringRes titleId: Int) {
        val title = activity.getString(titleId)
        val pair = createAlbumIntent(activity, title, "GALLERY_PRINT_FOLDER",
                17.toByte())
        // createAlbumIntent in this class returns false as the second value, so the else branch
        // with startActivity is the one taken.
        val intent = pair.first
        if (pair.second) {
            activity.startActivityForResult(intent, 49379)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * The queryDto string is stored as "adapter_type", and every picker flag is set to false.
     */
    override fun createAlbumIntent(@NonNull context: Context, @NonNull title: String,
                                   @NonNull queryDto: String, fragmentItemType: Byte): Pair<Intent, Boolean> {
        val intent = Intent(context, GridActivity::class.java)
        intent.putExtra("adapter_view_mode", 2.toByte())
        intent.putExtra("is_picker_for_get_content", false)
        intent.putExtra("is_picker", false)
        intent.putExtra("is_picker_for_sharing", false)
        intent.putExtra("name", title)
        intent.putExtra("fragment_item_type", fragmentItemType)
        intent.putExtra("adapter_type", queryDto)
        intent.putExtra("print_folder", true)
        return Pair(intent, false)
    }

    @NonNull
    override fun createIntent(@NonNull context: Context): Intent {
        return selveTroIntentGetter.createIntent(context)
    }

    override fun hasData(): Boolean {
        // Answers from the DAO's stored data, whereas isEmpty reflects only the most recent load
        // result.
        return selveTroDao.hasSelveTroData()
    }

    override fun isEmpty(): Boolean {
        return currentItem == null
    }

    fun setCurrentItem(currentItem: DescriptionItem<*>?) {
        this.currentItem = currentItem
    }

    override fun onSyncFailed() {
        log.warn(TAG, "Sync failed. Can't update album header.")
    }

    override fun onSyncSucceed(syncStartTime: Long, syncEndTime: Long, createRecentFolder: Boolean) {
        // A detached launcher has a null listener, so sync results are ignored; while attached,
        // albumHeader has been set in the same attach call.
        listener?.bind(albumHeader)
    }

    companion object {
        private const val TAG: String = "SelveTroAlbumLauncher"
    }
}
