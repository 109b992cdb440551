/*
 * Contract through which a caller drives one screenshots album entry: it binds views through the
 * binder and provider types, and delivers loaded info for a Holder through a Callback. It also
 * produces the Intent and the file-opening action that lead out of the album, and reports whether
 * the entry is empty.
 */
package com.minonia.android.screenshots.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.minonia.android.callback.Callback
import com.minonia.android.callback.view.ItemsBinder
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ItemsProvider

interface ScreenshotsAlbumItemActions {
    fun bindItem(binder: ItemsBinder)

    fun bindItemDetails(binder: ItemsBinder, provider: ItemsProvider)

    fun loadItemInfo(callback: Callback<Holder>, holder: Holder)

    fun loadThumbnail(imageView: ImageView)

    fun createScreenshotsAlbumIntent(activity: Context): Intent

    fun openFile(activity: Activity, path: String)

    fun isEmpty(): Boolean
}
