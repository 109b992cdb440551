package com.minonia.android.hints.ui.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.minonia.android.callback.Callback2
import com.minonia.android.callback.view.Binder2
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ItemsProvider

/**
 * Abstraction responsible for Media handling.
 */
interface MediaActionsHandler {
    fun setPlaceholder(view: ImageView)
    fun showForResult(activity: Activity, requestCode: Int)
    fun isSupported(): Boolean
    fun isEmpty(): Boolean
    fun loadItems(binder: Binder2, provider: ItemsProvider)
    fun attachBinder(binder: Binder2)
    /**
     * Returns the intent paired with a Boolean; callers receive both together.
     */
    fun resolveIntent(context: Context, name: String, path: String, type: Byte): Pair<Intent, Boolean>
    fun createLaunchIntent(context: Context): Intent
    fun loadImages(callback: Callback2<Holder>, item: Holder)
}
