/*
 * Loads a puzzle image at 840 by 840 through the image loader and saves it as a PNG file in the
 * app cache. doInBackground only starts the load and passes this task as the bitmap callback;
 * onComplete then writes the file and reports to the ResizeTaskListener. Call setPuzzleItem and
 * setTaskListener before the task runs, because both are read during the run and the listener is
 * lateinit. A canceled flag is set by onCancel and cleared when a run starts, and it makes
 * onComplete ignore a bitmap that arrives late.
 */
package com.minonia.android.injection.modules

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.bridato.syncdrive.android.model.gui.description.dto.FileDescription
import com.bridato.syncdrive.android.model.salt.ImageLinkItem
import com.bridato.syncdrive.android.model.tasks.BackgroundTask
import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.android.photopuzzle.model.PuzzleMediaItem
import com.minonia.salt.LinkBuilder
import com.minonia.syncdrive.android.image.ImageLoader
import com.minonia.syncdrive.android.image.util.BitmapCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class PuzzleImageResizeTask(contextPool: DispatcherProvider,
                            private val log: Logger,
                            private val context: Context,
                            private val imageManager: ImageLoader,
                            private val linkBuilder: LinkBuilder,
                            private val fileContentMapper: FileContentMapper)
    : BackgroundTask<Any?>(contextPool), BitmapCallback {
    /**
     * This is the item that doInBackground reads. When it is null, every argument passed to the
     * load is null.
     */
    private var puzzleItem: PuzzleMediaItem? = null
    private lateinit var onTaskActions: ResizeTaskListener
    private var lastException: Exception? = null
    private var canceled: Boolean = false
    /**
     * Callback from the image loader. When a bitmap arrives, it replaces the single cache file
     * "puzzle", so each run overwrites the previous result, and then it reports that file's path.
     * When no bitmap arrives, it forwards the loader's exception, which may be null.
     */
    override fun onComplete(bitmap: Bitmap?, exception: Exception?) {
        if (!canceled) {
            log.d(TAG, "onBitmapLoaded: bitmap: %s,  Exception:", bitmap, exception)
            if (bitmap != null) {
                val file = File(context.cacheDir, "puzzle")
                if (file.exists()) {
                    file.delete()
                }
                log.d(TAG, "original width:%d  height:%d", bitmap.width, bitmap.height)
                val bos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 0 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos)
                val bitmapData = bos.toByteArray()
                //write the bytes in file
                try {
                    file.createNewFile()
                    FileOutputStream(file).use { fos ->
                        fos.write(bitmapData)
                        fos.flush()
                    }
                } catch (e: Exception) {
                    // A failed write reports its exception and returns at once, so onSuccess is
                    // not reached for that file.
                    log.e(TAG, "onComplete: ", e)
                    onTaskActions.onError(e)
                    return
                }
                log.d(TAG, "file out stream closed")
                // If the file is missing after the write, onError receives the loader's exception,
                // not a write error.
                if (file.exists()) {
                    // The URI is built from a bare absolute path with no scheme;
                    // PuzzleImageUriProvider adds the prefix.
                    onTaskActions.onSuccess(Uri.parse(file.absolutePath))
                } else {
                    onTaskActions.onError(exception)
                }
            } else {
                onTaskActions.onError(exception)
            }
        } else {
            log.d(TAG, "onBitmapLoaded: task canceled ")
        }
    }

    override fun doInBackground(): Any? {
        try {
            // Clearing the flag at the start of each run means a cancel made before this run has
            // no effect on it.
            canceled = false
            log.d(TAG, "doInBackground  ")
            val item = puzzleItem
            loadThumbnail(item?.mediaId, item?.contentToken, item?.displayName, item?.uri)
        } catch (e: Exception) {
            log.e(TAG, "doInBackground: ", e)
            // Errors thrown while starting the load are logged, stored and reported to the
            // listener unless the task was canceled.
            lastException = e
            if (!canceled) {
                onTaskActions.onError(e)
            }
        }

        return Unit
    }

    /**
     * Arguments are positional: doInBackground passes the item's content token as path, its
     * display name as filePath and its uri as localFilePath. The cache key is mediaId, or path
     * when mediaId is null or empty. For example, an empty mediaId with token "abc" uses "abc" as
     * the key.
     */
    fun loadThumbnail(mediaId: String?, path: String?, filePath: String?, localFilePath: Uri?) {
        val key = if (TextUtils.isEmpty(mediaId)) path else mediaId
        val item = ImageLinkItem(path, 840, 840, linkBuilder)
        val image = FileDescription<Any?>(key, item.previewLink, fileContentMapper)
        log.d(TAG, " prefetchAndGetThumbnailUri: local file path: %s mediaContent url: %s", filePath, image.getUrl())
        imageManager.loadCachedImage(context, filePath, localFilePath, image, this, 840, 840)
    }

    /**
     * Only sets the flag that onComplete checks before it handles a bitmap.
     */
    override fun onCancel() {
        canceled = true
        log.d(TAG, "onCancel: task canceled ")
    }

    fun setPuzzleItem(puzzleItem: PuzzleMediaItem?) {
        this.puzzleItem = puzzleItem
    }

    fun setTaskListener(onTaskActions: ResizeTaskListener) {
        this.onTaskActions = onTaskActions
    }

    interface ResizeTaskListener {
        fun onSuccess(url: Uri?)
        fun onError(exception: Exception?)
    }

    companion object {
        private val TAG = PuzzleImageResizeTask::class.java.simpleName
    }
}
