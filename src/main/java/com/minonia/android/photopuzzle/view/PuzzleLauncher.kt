/*
 * Connects item selection to the puzzle screen and exposes the PermissionCallback's queries.
 * requestPrint must run first: it stores the activity, callback, origin and request code, then
 * passes itself to puzzleListener.onPuzzleSelected as the FileTransferCallback. When a file
 * arrives, onFileSelected opens PuzzleViewActivity for result with that uri and origin; errors are
 * forwarded to the stored callback. Until requestPrint has set a PermissionCallback, every query
 * returns false and startPrint does nothing.
 */
package com.minonia.android.photopuzzle.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.minonia.android.logging.Logger
import com.minonia.android.photopuzzle.model.PuzzleListener
import com.minonia.android.photopuzzle.model.PuzzleMediaItem
import com.minonia.android.transfer.callbacks.FileTransferCallback
import com.minonia.android.transfer.callbacks.PermissionCallback

interface PuzzleLaunching {
    fun startPrint(activity: Activity, puzzleState: Int)

    fun requestPrint(item: PuzzleMediaItem, activity: Activity, permissionCallback: PermissionCallback, imagePath: String, requestCode: Int)

    fun hasNetwork(): Boolean

    fun isPrintPuzzleEnabled(): Boolean
    fun isTabletDevice(): Boolean
}

class PuzzleLauncher(
    private val puzzleListener: PuzzleListener,
    private val log: Logger): PuzzleLaunching, FileTransferCallback {

    private val tag: String = PuzzleLauncher::class.java.simpleName
    /**
     * activity and origin are set only by requestPrint; calling onFileSelected before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    private var permissionCallback: PermissionCallback? = null
    private lateinit var origin: String
    private var requestCode: Int = -1

    override fun hasNetwork(): Boolean {
        return permissionCallback?.isAvailable() ?: false
    }

    override fun isPrintPuzzleEnabled(): Boolean {
        return permissionCallback?.isEnabled() ?: false
    }

    /**
     * The int is forwarded as the request code; LaunchPrintRunnable passes its puzzleState here.
     */
    override fun startPrint(activity: Activity, requestCode: Int) {
        permissionCallback?.requestPermission(activity, requestCode)
    }

    override fun isTabletDevice(): Boolean {
        val isDismissed: Boolean = permissionCallback?.isDismissed() ?: false
        log.debug(tag, "isTabletDevice :%b", isDismissed)
        return isDismissed
    }

    override fun requestPrint(
        puzzleMediaItem: PuzzleMediaItem,
        activity: Activity,
        permissionCallback: PermissionCallback,
        origin: String,
        requestCode: Int) {
        this.activity = activity
        this.permissionCallback = permissionCallback
        this.origin = origin
        this.requestCode = requestCode
        puzzleListener.onPuzzleSelected(puzzleMediaItem, this)
    }

    override fun onFileSelected(uri: Uri) {
        val intent = Intent(activity, PuzzleViewActivity::class.java)
        intent.putExtra("puzzle_image_path", uri.toString())
        intent.putExtra("Origin", origin)
        activity.startActivityForResult(intent, requestCode)
        // The callback is dismissed only after the puzzle screen has been started with the stored
        // request code.
        permissionCallback?.dismiss()
    }

    override fun onError(exception: Exception) {
        permissionCallback?.onError(exception)
    }

}
