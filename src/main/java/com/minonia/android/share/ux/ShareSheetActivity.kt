/*
 * Shows a share sheet for the selected items. onCreate shows or hides the share rows from API
 * config, shows the item count and a thumbnail, and wires the close button and share rows to
 * ShareSheetClickListener. After that, the injected presenters drive the screen through the
 * ShareView and ShareStatusView methods, which show a blocking spinner, a download dialog with
 * file and percent progress, or an error. Both dialogs live in lateinit fields that are set only
 * when shown, so the methods here that read them check isInitialized first. onStop and
 * showModelError tear down the dialogs in the same order.
 */
package com.minonia.android.share.ux

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.detail.MetadataDto
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator
import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication
import com.bridato.syncdrive.android.ui.customViews.FontTextView
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.bridato.syncdrive.android.ui.util.EmptyHolder
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.share.sdk.presenter.ShareFilesView
import com.minonia.android.share.sdk.presenter.ShareLinkView
import com.minonia.android.share.sdk.util.ShareUtil
import com.minonia.android.share.options.ShareOptionsHelper
import com.minonia.android.share.view.ShareStatusView
import com.minonia.android.share.view.ShareView
import com.minonia.syncdrive.android.image.ImageLoader
import com.tracfone.simple.cloud.R

import app.details.PlaylistItemHolder
import app.album.cache.AlbumImageCache
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Hosts the share options and the dialogs that report share progress. Dialogs are not shown once
 * the activity is finishing or destroyed, and are not dismissed once it is destroyed.
 */
class ShareSheetActivity : BaseActivity(), ShareView, ShareStatusView {

  /**
   * Its two flags decide whether the share-to and share-via-link rows are visible.
   */
  @Inject lateinit var apiConfigManager: ApiConfigManager
  @Inject lateinit var analyticsService: AnalyticsService
  @Inject lateinit var thumbnailCachingConfig: ThumbnailSizeCalculator
  @Inject lateinit var shareUtil: ShareUtil
  @Inject lateinit var remoteDescriptionObserver: AlbumImageCache
  /**
   * Used only by the share-via-link row, whose click calls hideProgress on it.
   */
  @Inject lateinit var shareLinkPresentable: ShareFilesView
  /**
   * Supplies the item count and description item read in onCreate and starts the share-to flow. It
   * also owns a dialog that is dismissed on stop, on error and on cancel.
   */
  @Inject lateinit var shareFilesPresentable: ShareLinkView
  @Inject lateinit var imageManager: ImageLoader
  @Inject lateinit var fileContentMapper: FileContentMapper
  @Inject lateinit var alertDialogBuilderFactory: EmptyHolder
  @Inject lateinit var shareOptionsHelper: ShareOptionsHelper

  /**
   * Assigned by showProgress. CancelDownloadListener dismisses it without a check, but that
   * listener can only be reached by a tap inside this dialog, so the field is set by then.
   */
  lateinit var downloadProgress: AlertDialog
  /**
   * Reassigned by each displayProgressDialog call, so only the latest spinner can still be
   * dismissed.
   */
  lateinit var spinner: Dialog

  /**
   * Skips the exit animation, just as ShareLauncher skips it on entry and the close button skips
   * it on exit.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    overridePendingTransition(0, 0)
  }

  @SuppressLint("MissingSuperCall")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_share_sheet)
    supportActionBar?.hide()
    log.debug(tag, "onCreate()")

    if (apiConfigManager.isShareToEnabled()) {
      findViewById<LinearLayout>(R.id.share_sheet_share_to).visibility = View.VISIBLE
    } else {
      findViewById<LinearLayout>(R.id.share_sheet_share_to).visibility = View.GONE
    }
    if (apiConfigManager.isShareViaLinkEnabled()) {
      findViewById<LinearLayout>(R.id.share_sheet_share_via_link).visibility = View.VISIBLE
    } else {
      findViewById<LinearLayout>(R.id.share_sheet_share_via_link).visibility = View.GONE
    }

    val thumbnailImageView = findViewById<ImageView>(R.id.share_sheet_thumbnail)
    // Clips the drawn image to the view's outline, so a shaped background also shapes the
    // thumbnail.
    thumbnailImageView.setClipToOutline(true)

    val itemCount = shareFilesPresentable.getItemCount()
    val itemCountView = findViewById<FontTextView>(R.id.share_sheet_item_count)
    // itemCount both picks the plural form and fills the format argument; for example, 3 gives the
    // plural text containing 3.
    itemCountView.text = resources.getQuantityString(R.plurals.share_item_selected, itemCount, itemCount)

    // The frame background depends on count and type: three documents give sharing_files, and one
    // non-document item gives sharing_item. Nothing is set when there is no description item.
    val descriptionItem = shareFilesPresentable.getDescriptionItem()
    if (descriptionItem != null) {
      if (itemCount > 1) {
        if (descriptionItem is DocumentDescriptionItem) {
          findViewById<FrameLayout>(R.id.share_sheet_thumbnail_frame).background =
              resources.getDrawable(R.drawable.asset_graphic_sharing_files, theme)
        } else {
          findViewById<FrameLayout>(R.id.share_sheet_thumbnail_frame).background =
              resources.getDrawable(R.drawable.asset_graphic_sharing_items, theme)
        }
      } else {
        if (descriptionItem is DocumentDescriptionItem) {
          findViewById<FrameLayout>(R.id.share_sheet_thumbnail_frame).background =
              resources.getDrawable(R.drawable.asset_graphic_sharing_file, theme)
        } else {
          findViewById<FrameLayout>(R.id.share_sheet_thumbnail_frame).background =
              resources.getDrawable(R.drawable.asset_graphic_sharing_item, theme)
        }
      }
    }

    log.debug(tag, "loadThumbnail")

    // One size serves as both width and height for every thumbnail request below.
    val thumbSize: Int =
        thumbnailCachingConfig.getThumbnailSize(this, R.dimen.grid_size)
    shareFilesPresentable.getDescriptionItem()?.let {
      // True only for gallery album items, which get the jpeg file-type icon instead of one based
      // on their own extension.
      val isNotPhotoVideo = (it is GalleryAlbumsDescriptionItem)
      var placeHolder =
          SyncDriveApplication.getFileTypeIcon(
              if (isNotPhotoVideo) "jpeg" else it.extension, R.drawable.asset_filetype_default)
      // Song-like items replace the file-type icon with the song placeholder.
      if (it is SongGroupsDescriptionItem<*> || it is SongDescriptionItem || it is MetadataDto<*>) {
        placeHolder = R.drawable.asset_placeholder_song
      }

      // With no selected items, only the placeholder is shown and nothing is fetched.
      if (shareFilesPresentable.getItemCount() == 0) {
        thumbnailImageView.setImageResource(placeHolder)
      } else if (isNotPhotoVideo || shareUtil.isSongsPlaylistCollection(it)) {
        thumbnailImageView.setImageResource(placeHolder)
        val playlistDefinitionParameters = PlaylistDefinitionParameters()
        playlistDefinitionParameters.specificPlaylistUID = (it as GroupDescriptionItem<*>).groupUID
        playlistDefinitionParameters.count = 1
        playlistDefinitionParameters.start = 1
        val sortInfoDto = SortInfoDto()
        sortInfoDto.field = "versionCreated"
        sortInfoDto.sortType = "desc"
        playlistDefinitionParameters.sort = sortInfoDto
        playlistDefinitionParameters.type = "image-video"

        // The holder carries the query, the thumb size in position, the placeholder in count, and
        // the target view for the cache to fill.
        val albumImageItem =
            PlaylistItemHolder().apply {
              this.playlistParameters = playlistDefinitionParameters
              this.position = thumbSize
              this.count = placeHolder
              this.imageView = thumbnailImageView
            }
        // The cache lookup runs on the IO context of dispatcherProvider, off the main thread.
        GlobalScope.launch(dispatcherProvider.ioContext) {
          remoteDescriptionObserver.getCachedMediaImage(albumImageItem)
        }
      } else {
        log.debug(tag, "loadRemoteThumbnail")
        // Any other item is converted to a cloud photo and previewed as a thumbSize square. If the
        // conversion throws, the placeholder resource is loaded at the same size instead.
        try {
          val image = it.toCloudPhoto(fileContentMapper, true)
          imageManager.loadItemPreview(
              this, image, thumbSize, thumbSize, placeHolder, thumbnailImageView)
        } catch (e: Exception) {
          log.error(tag, "The DescriptionItem could not be parsed to MediaImage.", e)
          imageManager.loadResourceImage(this, placeHolder, thumbSize, thumbSize, thumbnailImageView)
        }
      }
    }

    // Each listener gets its view id as its action, so one listener class serves all three
    // controls.
    findViewById<ImageView>(R.id.share_sheet_close)
        .setOnClickListener(ShareSheetClickListener(R.id.share_sheet_close, this))
    findViewById<LinearLayout>(R.id.share_sheet_share_to)
        .setOnClickListener(ShareSheetClickListener(R.id.share_sheet_share_to, this))
    findViewById<LinearLayout>(R.id.share_sheet_share_via_link)
        .setOnClickListener(ShareSheetClickListener(R.id.share_sheet_share_via_link, this))
  }

  /**
   * When the activity leaves the foreground, it tears down the presenter's dialog, then the
   * spinner, then the download dialog.
   */
  override fun onStop() {
    super.onStop()
    shareFilesPresentable.dismissDialog()
    dismissProgressDialog()
    onShareFinished()
  }

  /**
   * Initialized at construction, so it is ready before onCreate launches the album fetch with it.
   */
  private val dispatcherProvider = DispatcherProvider()

  /**
   * Builds a new download dialog showing 0 of totalFiles and 0 percent, with its cancel label
   * bound to CancelDownloadListener. Each call replaces downloadProgress.
   */
  override fun showProgress(totalFiles: Int) {
    if (!isFinishing && !isDestroyed) {
      val builder = AlertDialog.Builder(this, R.style.shareDownloadDialog)
      val view = this.layoutInflater.inflate(R.layout.share_download_dialog, null)
      builder.setCancelable(true)
      builder.setView(view)
      builder.setCancelable(true)
      view
          .findViewById<FontTextView>(R.id.share_download_dialog_title)
          .setText(R.string.share_download_dialog_title)
      view
          .findViewById<FontTextView>(R.id.share_download_dialog_message)
          .setText(R.string.share_download_dialog_message)
      val statusTextView = view.findViewById<FontTextView>(R.id.share_download_dialog_download_status)
      val status = getString(R.string.share_download_status)
      val statusText = java.lang.String.format(status, 0, totalFiles)
      statusTextView.text = statusText
      val completionTextView = view.findViewById<FontTextView>(R.id.share_download_dialog_completion_status)
      val completion = getString(R.string.share_download_complete_status)
      val completionText = java.lang.String.format(completion, 0)
      completionTextView.text = completionText
      val cancel = view.findViewById<FontTextView>(R.id.share_download_dialog_cancel)
      cancel.setOnClickListener(CancelDownloadListener(this))
      downloadProgress = builder.create()
      downloadProgress.show()
    }
  }

  /**
   * Checks isDestroyed but not isFinishing, so the spinner can still be dismissed while the
   * activity is finishing.
   */
  override fun dismissProgressDialog() {
    if (!isDestroyed) {
      // isInitialized covers the case where displayProgressDialog never ran.
      if (::spinner.isInitialized && spinner.isShowing) {
        spinner.dismiss()
      }
    }
  }

  /**
   * Neither back nor an outside touch closes this spinner. It stays until dismissProgressDialog
   * runs, either directly or from onStop or showModelError.
   */
  override fun displayProgressDialog() {
    if (!isFinishing && !isDestroyed) {
      spinner = dialogFactory.createStandardProgressDialog(this, false, null, null)
      spinner.setCanceledOnTouchOutside(false)
      spinner.setCancelable(false)
      dialogFactory.showDialog(this, spinner)
    }
  }

  /**
   * Rewrites the texts and progress bar of the showing download dialog. findViewById here is the
   * dialog's own, which is why the writes are null-safe.
   */
  override fun updateProgress(completedFiles: Int, totalFiles: Int) {
    if (!isFinishing && !isDestroyed) {
      if (::downloadProgress.isInitialized) {
        downloadProgress.run {
          if (isShowing) {
            val statusTextView =
                findViewById<FontTextView>(R.id.share_download_dialog_download_status)
            val status = getString(R.string.share_download_status)
            val statusText = java.lang.String.format(status, completedFiles, totalFiles)
            statusTextView?.text = statusText
            // Integer percentage: 3 of 8 files gives 300 / 8 = 37.
            val progress = completedFiles * 100 / totalFiles
            val progressView: ProgressBar? =
                findViewById(R.id.share_download_dialog_progress_horizontal)
            progressView?.progress = progress
            val completionTextView =
                findViewById<FontTextView>(R.id.share_download_dialog_completion_status)
            val completion = getString(R.string.share_download_complete_status)
            val completionText = java.lang.String.format(completion, progress)
            completionTextView?.text = completionText
          }
        }
      }
    }
  }

  /**
   * Dismisses the download dialog only if it was created and is still showing. onStop and
   * showModelError also call it.
   */
  override fun onShareFinished() {
    if (!isDestroyed) {
      if (::downloadProgress.isInitialized) {
        downloadProgress.run {
          if (isShowing) {
            dismiss()
          }
        }
      }
    }
  }

  /**
   * Clears all three dialogs the same way onStop does before the helper shows the error for e.
   */
  override fun showModelError(e: ModelException) {
    if (!isFinishing && !isDestroyed) {
      shareFilesPresentable.dismissDialog()
      dismissProgressDialog()
      onShareFinished()
      shareOptionsHelper.showShareError(this, e)
    }
  }

  /**
   * Sends one analytics event with a single Action parameter, for example "Share via link" from
   * the link row.
   */
  fun trackShareAction(action: String) {
    analyticsService.trackEventWithParams(
        R.string.event_share_sheet_action, HashMap<String, String>().apply { put("Action", action) }
    )
  }

  companion object {
    private val tag = ShareSheetActivity::class.java.simpleName

    /**
     * Exposes the private tag so CancelDownloadListener can log under this activity's tag.
     */
    public fun getTag(): String {
      return tag
    }
  }
}
