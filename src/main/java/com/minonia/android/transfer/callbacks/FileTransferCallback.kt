package com.minonia.android.transfer.callbacks

import android.net.Uri

/**
 * Reports the outcome of a file selection, either a Uri or an error.
 */
interface FileTransferCallback {

    /**
     * Provides the selected file path.
     * @param filePath The selected file path.
     */
    fun onFileSelected(filePath: Uri)

    /**
     * Provides the error of selecting the file.
     * @param throwable Exception thrown while selecting file.
     */
    fun onError(throwable: Exception)
}
