/*
 * Builds a cast object for picture items and, while it is being constructed, passes itself to the
 * ViewInjector from the application context through injectCastEventHandler.
 */
package com.bridato.syncdrive.android.ui.cast.items

import android.content.Context
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.minonia.android.di.ViewInjector

open class PictureCast internal constructor(paramContext: Context) :
    CastObject<PictureDescriptionItem>() {

    init {
        val context = paramContext.applicationContext as ViewInjector
        context.injectCastEventHandler(this)
    }
}
