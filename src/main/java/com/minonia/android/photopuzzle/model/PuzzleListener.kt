/*
 * Receives a chosen PuzzleMediaItem together with the FileTransferCallback that should get its
 * file.
 */
package com.minonia.android.photopuzzle.model

import com.minonia.android.transfer.callbacks.FileTransferCallback

interface PuzzleListener {

    fun onPuzzleSelected(item : PuzzleMediaItem, uploadCallback: FileTransferCallback)
}
