/*
 * Supplies SlideShowNavigator by taking the provider's instance and routing it through the
 * module's provideSlideShowWireframe method, which returns its argument as is.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import com.minonia.android.slideshows.ui.slideshow.activity.SlideShowNavigator
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SlideShowWireframeFactory : Factory<SlideShowNavigator>{

    private val module: SlideshowCoreModule
    private val wireframeProvider: Provider<SlideShowNavigator>
    constructor(module: SlideshowCoreModule,  wireframeProvider: Provider<SlideShowNavigator>){

        this.module = module

        this.wireframeProvider = wireframeProvider

    }
    /**
     * Each call fetches from the provider again instead of keeping an instance; if the module
     * returned null, NullPointerException is thrown with this message.
     */
    override fun get(): SlideShowNavigator {
      return Preconditions.checkNotNull(module.provideSlideShowWireframe(wireframeProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
    }
}
