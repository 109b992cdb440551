/*
 * Connects a puzzle selection to the resize task and turns the task's outcome into
 * FileTransferCallback calls. onPuzzleSelected stores the callback, hands the item and itself to
 * the task, and starts the task. The task's onSuccess or onError then reaches the stored callback.
 */
package com.minonia.android.injection.modules

import android.net.Uri
import com.minonia.android.photopuzzle.model.PuzzleListener
import com.minonia.android.photopuzzle.model.PuzzleMediaItem
import com.minonia.android.transfer.callbacks.FileTransferCallback

class PuzzleImageUriProvider(private val puzzleImageResizeTask: PuzzleImageResizeTask) : PuzzleListener, PuzzleImageResizeTask.ResizeTaskListener {

    private lateinit var onCompletion: FileTransferCallback
    private val fileUriPrefix = "file://localhost"

    override fun onError(e: Exception?) {
        // The resize task may report a failure without a cause; the callback still hears of it.
        onCompletion.onError(e ?: IllegalStateException("puzzle image was not written"))
    }

    override fun onSuccess(uri: Uri?) {
        onCompletion.onFileSelected(Uri.parse(fileUriPrefix + uri))
    }

    override fun onPuzzleSelected(mediaItem: PuzzleMediaItem, onCompletion: FileTransferCallback) {
        // The callback is stored before the task starts because onSuccess and onError read it
        // through a lateinit field.
        this.onCompletion = onCompletion
        puzzleImageResizeTask.setPuzzleItem(mediaItem)
        // The listener and the item must be set before executeIfIdle, since the task reads both
        // while it runs.
        puzzleImageResizeTask.setTaskListener(this)
        puzzleImageResizeTask.executeIfIdle()
    }
}
