/*
 * Declares a holder exposing its ItemsProvider, activity attachment, images and emptiness.
 */
package com.minonia.android.callback.view

import android.app.Activity

interface Holder {
    fun getPresenter(): ItemsProvider

    fun attachTo(activity: Activity)
    fun setImages(holder: ImageHolder)
    val isEmpty: Boolean
}
