package com.minonia.android.slideshows.ui.slideshow.presenter;

import android.content.res.Resources;

import com.minonia.android.cache.singletons.SlideShowMessageMapper;
import com.minonia.android.slideshows.ui.slideshow.gesture.SlideShowViewContract;
import com.minonia.android.slideshows.ui.slideshow.activity.SlideShowNavigation;
import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel;

import e.b.d_2;

public final class SlideShowPresenterFactory implements d_2 {

    private final f.a.a<SlideShowViewContract> viewProvider;
    private final f.a.a<SlideShowModel> modelProvider;
    private final f.a.a<SlideShowNavigation> stateProvider;
    private final f.a.a<SlideShowMessageMapper> metadataProvider;
    private final f.a.a<Resources> resourcesProvider;

    public SlideShowPresenterFactory(f.a.a<SlideShowViewContract> viewProvider,
                                     f.a.a<SlideShowModel> modelProvider,
                                     f.a.a<SlideShowNavigation> stateProvider,
                                     f.a.a<SlideShowMessageMapper> metadataProvider,
                                     f.a.a<Resources> resourcesProvider) {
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
        SlideShowNavigation state = stateProvider.get();
        SlideShowMessageMapper metadata = metadataProvider.get();
        Resources resources = resourcesProvider.get();
        return new SlideShowPresenterImpl(viewContract, slideShowModel, state, metadata, resources);
    }

}
