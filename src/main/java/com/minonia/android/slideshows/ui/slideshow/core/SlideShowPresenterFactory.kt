/*
 * Supplies SlideShowPresenterImpl: get() resolves the presenter through its provider, then passes
 * it to provideSlideShowPresenter, which returns that same object.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenterImpl
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SlideShowPresenterFactory : Factory<SlideShowPresenterImpl>{

    private val module: SlideshowCoreModule

    private val presenterProvider: Provider<SlideShowPresenterImpl>
    constructor(module: SlideshowCoreModule,presenterProvider: Provider<SlideShowPresenterImpl>){

        this.module = module

        this.presenterProvider = presenterProvider

    }
    /**
     * The provider is consulted on every call, so the presenter's lifetime is set by that provider
     * and not here; a null result throws NullPointerException.
     */
    override fun get(): SlideShowPresenterImpl {
       return Preconditions.checkNotNull(module.provideSlideShowPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
    }
}
