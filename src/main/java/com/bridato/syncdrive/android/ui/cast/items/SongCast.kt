/*
 * Builds a cast object for song items and, while it is being constructed, passes itself to the
 * application's ViewInjector through injectCastAdapter. Unlike MovieCast, its constructor is
 * public.
 */
package com.bridato.syncdrive.android.ui.cast.items

import android.content.Context
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.util.AuthTokenStorage
import com.minonia.android.di.ViewInjector

open class SongCast(paramContext: Context) : CastObject<SongDescriptionItem>() {

    /**
     * Starts null; both fields are plain public fields and can be assigned from outside.
     */
    @JvmField
    var serviceLevelSource: ServiceLevelSource? = null

    @JvmField
    var util: AuthTokenStorage? = null

    init {
        val context = paramContext.applicationContext as ViewInjector
        context.injectCastAdapter(this)
    }
}
