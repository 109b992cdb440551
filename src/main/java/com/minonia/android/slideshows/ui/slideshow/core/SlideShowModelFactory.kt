/*
 * Supplies DefaultSlideShowModel to the graph by taking the provider's instance and returning it
 * through provideSlideShowModel, which hands back its argument unchanged.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import com.minonia.android.slideshows.ui.slideshow.model.DefaultSlideShowModel
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SlideShowModelFactory : Factory<DefaultSlideShowModel>{

    private val module: SlideshowCoreModule

    private val modelProvider: Provider<DefaultSlideShowModel>
    constructor(module: SlideshowCoreModule, modelProvider: Provider<DefaultSlideShowModel>){
        this.module = module
        this.modelProvider = modelProvider

    }
    /**
     * Whether callers share one model depends on the injected provider, because this method calls
     * it on every request; a null throws NullPointerException.
     */
    override fun get(): DefaultSlideShowModel {
        return Preconditions.checkNotNull(module.provideSlideShowModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
    }
}
