/*
 * Declares the media operations a hint relies on: binding an image view, opening an album screen
 * for a title, reporting whether content exists, attaching and detaching an items binder with a
 * header provider, building intents, and loading header content into a callback.
 */
package com.minonia.android.hints.ui.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.minonia.android.callback.Callback
import com.minonia.android.callback.view.ItemsBinder
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ItemsProvider

/**
 * Abstraction responsible for Media handling.
 */
interface MediaActionsHandler {
    fun bindView(view: ImageView)
    fun launchAlbum(activity: Activity, titleId: Int)
    /** True when there is print folder content, so the album screen can open. */
    fun hasData(): Boolean
    fun isEmpty(): Boolean
    fun attach(listener: ItemsBinder, albumHeader: ItemsProvider)
    fun detach(listener: ItemsBinder)
    fun createAlbumIntent(context: Context, title: String, queryDto: String, fragmentItemType: Byte): Pair<Intent, Boolean>
    fun createIntent(context: Context): Intent
    fun load(callback: Callback<Holder>, albumHeaderContent: Holder)
}
