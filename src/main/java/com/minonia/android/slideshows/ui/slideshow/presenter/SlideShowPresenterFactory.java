/*
 * Builds a SlideShowPresenterImpl that joins the slide show view contract, the model, navigation,
 * the message mapper and Resources. Providers are kept unresolved until get(), which asks each one
 * once and passes the results to the presenter's constructor, producing a new presenter per call.
 */
package com.minonia.android.slideshows.ui.slideshow.presenter;

import android.content.res.Resources;

import com.minonia.android.cache.singletons.SlideShowMessageMapper;
import com.minonia.android.slideshows.ui.slideshow.gesture.SlideShowViewContract;
import com.minonia.android.slideshows.ui.slideshow.activity.SlideShowNavigation;
import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel;

import dagger.internal.Factory;

public final class SlideShowPresenterFactory implements Factory {

    private final javax.inject.Provider<SlideShowViewContract> viewProvider;
    private final javax.inject.Provider<SlideShowModel> modelProvider;
    private final javax.inject.Provider<SlideShowNavigation> slideShowNavigationProvider;
    private final javax.inject.Provider<SlideShowMessageMapper> slideShowMessageMapperProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public SlideShowPresenterFactory(javax.inject.Provider<SlideShowViewContract> viewProvider,
                                     javax.inject.Provider<SlideShowModel> modelProvider,
                                     javax.inject.Provider<SlideShowNavigation> slideShowNavigationProvider,
                                     javax.inject.Provider<SlideShowMessageMapper> slideShowMessageMapperProvider,
                                     javax.inject.Provider<Resources> resourcesProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.slideShowNavigationProvider = slideShowNavigationProvider;
        this.slideShowMessageMapperProvider = slideShowMessageMapperProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        // The view and model are resolved before the presenter exists, so the presenter receives
        // ready instances rather than providers and cannot defer their creation.
        SlideShowViewContract viewContract = viewProvider.get();
        SlideShowModel slideShowModel = modelProvider.get();
        SlideShowNavigation slideShowNavigation = slideShowNavigationProvider.get();
        SlideShowMessageMapper slideShowMessageMapper = slideShowMessageMapperProvider.get();
        Resources resources = resourcesProvider.get();
        // Returned as Object through the raw Factory type; callers cast it to the presenter type
        // they need.
        return new SlideShowPresenterImpl(viewContract, slideShowModel, slideShowNavigation, slideShowMessageMapper, resources);
    }

}
