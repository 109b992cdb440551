/*
 * Declares Dagger bindings for the slideshow screen's presenter, view, model, activity and
 * navigator. Every method is an identity mapping that returns its parameter unchanged, so each
 * type is bound to whatever instance the graph resolves for that parameter. The factory classes in
 * this package each hold this module and call the matching method from their get().
 */
package com.minonia.android.slideshows.ui.slideshow.core

import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import com.minonia.android.slideshows.ui.slideshow.activity.SlideShowNavigator
import com.minonia.android.slideshows.ui.slideshow.gesture.InstantSlideShowView
import com.minonia.android.slideshows.ui.slideshow.model.DefaultSlideShowModel
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenterImpl
import dagger.Module
import dagger.Provides

@Module
class SlideshowCoreModule {

    @Provides
    fun provideSlideShowPresenter(slideShowPresenter: SlideShowPresenterImpl): SlideShowPresenterImpl = slideShowPresenter

    @Provides
    fun provideSlideShowView(defaultSlideShowView: InstantSlideShowView): InstantSlideShowView = defaultSlideShowView

    @Provides
    fun provideSlideShowModel(slideShowModel: DefaultSlideShowModel): DefaultSlideShowModel = slideShowModel

    @Provides
    fun provideSlideShowActivity(slideShowActivity: SlideShowActivity): SlideShowActivity = slideShowActivity

    @Provides
    fun provideSlideShowWireframe(slideShowWireframe: SlideShowNavigator): SlideShowNavigator = slideShowWireframe

}
