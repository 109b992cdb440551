/*
 * Callback that receives each restore type's adjusted status and progress.
 */
package com.minonia.android.restore

interface RestoreStatusListener {
    fun onAutoRestoreStatusChanged(type: Int, status: Int, progress: Int)
}
