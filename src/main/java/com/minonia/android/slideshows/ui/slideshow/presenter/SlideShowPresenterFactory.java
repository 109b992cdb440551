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
    private final javax.inject.Provider<SlideShowNavigation> stateProvider;
    private final javax.inject.Provider<SlideShowMessageMapper> metadataProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public SlideShowPresenterFactory(javax.inject.Provider<SlideShowViewContract> viewProvider,
                                     javax.inject.Provider<SlideShowModel> modelProvider,
                                     javax.inject.Provider<SlideShowNavigation> stateProvider,
                                     javax.inject.Provider<SlideShowMessageMapper> metadataProvider,
                                     javax.inject.Provider<Resources> resourcesProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.stateProvider = stateProvider;
        this.metadataProvider = metadataProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        SlideShowViewContract viewContract = viewProvider.get();
        SlideShowModel slideShowModel = modelProvider.get();
        SlideShowNavigation slideShowNavigation = stateProvider.get();
        SlideShowMessageMapper slideShowMessageMapper = metadataProvider.get();
        Resources resources = resourcesProvider.get();
        return new SlideShowPresenterImpl(viewContract, slideShowModel, slideShowNavigation, slideShowMessageMapper, resources);
    }

}
