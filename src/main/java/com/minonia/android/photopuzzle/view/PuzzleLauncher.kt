package com.minonia.android.photopuzzle.view

import android.app.Activity
import com.minonia.android.photopuzzle.model.PuzzleMediaItem
import com.minonia.android.transfer.callbacks.PermissionCallback

interface PuzzleLauncher {
    /**
     * puzzleState is the last state the game page reported, or 5 when none was passed.
     */
    fun startPrint(activity: Activity, puzzleState: Int)

    fun requestPrint(item: PuzzleMediaItem, activity: Activity, permissionCallback: PermissionCallback, imagePath: String, requestCode: Int)

    /**
     * Checked both before starting print and after the launch screen pauses.
     */
    fun hasNetwork(): Boolean

    fun isPrintPuzzleEnabled(): Boolean
    fun isTabletDevice(): Boolean
}
