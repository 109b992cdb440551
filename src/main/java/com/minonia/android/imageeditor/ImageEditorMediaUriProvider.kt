/*
 * Supplies the image editor with an input and an output URI for a picture. For a
 * PictureDescriptionItem it looks up the locally cached image file by checksum. It then asks the
 * media store helper for a new picture URI, named from a localized prefix, a timestamp and the
 * original file name. The pair is returned only when both lookups succeed; any other item type or
 * failed step yields two nulls.
 */
package com.minonia.android.imageeditor

import android.content.res.Resources
import android.net.Uri
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl
import com.minonia.android.image.editor.imgly.ImglyUriPairProvider
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageEditorMediaUriProvider(
  private val logger: Logger,
  private val resources: Resources,
  private val localFileDao: LocalFileDao,
  private val mediaStoreHelper: MediaStoreHelper
) : ImglyUriPairProvider {

  /**
   * Day, month, year, hour, minute and second joined by underscores, with a trailing underscore so
   * the original file name follows directly.
   */
  private val timestampPattern = "dd_MM_yyyy_HH_mm_ss_"

  override fun getUriPair(item: Any): Pair<Uri?, Uri?> {
    logger.debug(TAG, "getImageMediaItemUris(%s)", item)
    if (item is PictureDescriptionItem) {
      logger.debug(TAG, "getInputUri from descriptionItem: %s", item)
      // The lookup key joins the image value-type prefix with the item's checksum, so the match is
      // made on checksum rather than on file name.
      val answer = localFileDao.findPath(
          ThumbnailCacheManagerImpl.ValueLoadRequest.prefixFor(
              ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE
          ),
          item.checksum
      )
      if (answer?.uri != null) {
        // Locale.US keeps the digits the same whatever the device language; a new formatter per
        // call avoids sharing a SimpleDateFormat, which is not thread-safe.
        val dateFormat = SimpleDateFormat(timestampPattern, Locale.US)
        val timeStamp = dateFormat.format(Date(System.currentTimeMillis()))
        val displayName = resources.getString(R.string.image_editor_export_prefix) + timeStamp + item.fileName
        val outputUri = mediaStoreHelper.getNewPictureUri(displayName, item.mimeType)
        // A null output URI means no destination was created, so the input URI is dropped too and
        // the null pair below is returned.
        if (outputUri != null) {
          logger.debug(TAG, "getImageMediaItemUris(), returning assetUri: %s, outputUri: %s", answer.uri, outputUri)
          return Pair(answer.uri, outputUri)
        }
      }
    }
    logger.debug(TAG, "getImageMediaItemUris(), returning null")
    return Pair(null, null)
  }

  companion object{
    private val TAG: String = ImageEditorMediaUriProvider::class.java.simpleName
  }
}
