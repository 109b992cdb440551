/*
 * Supplies the InstantSlideShowView binding to Dagger: get() takes an instance from the injected
 * provider and passes it through SlideshowCoreModule.provideSlideShowView, which returns it
 * unchanged.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import com.minonia.android.slideshows.ui.slideshow.gesture.InstantSlideShowView
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DefaultSlideShowViewFactory : Factory<InstantSlideShowView>{

    private val module: SlideshowCoreModule
    private val viewProvider: Provider<InstantSlideShowView>
    constructor(module: SlideshowCoreModule,viewProvider: Provider<InstantSlideShowView>){

        this.module = module
        this.viewProvider = viewProvider

    }
    /**
     * Each call asks the provider again, so nothing is cached here; a null result throws
     * NullPointerException with this message.
     */
    override fun get(): InstantSlideShowView {
        return Preconditions.checkNotNull(module.provideSlideShowView(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
    }
}
