package com.minonia.android.slideshows.ui.slideshow.model;

import android.content.SharedPreferences;

import androidx.appcompat.app.d_2;

import com.minonia.android.cache.singletons.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.slideshows.database.SlideShowDataSource;
import com.minonia.android.slideshows.ui.slideshow.analytics.SlideShowAnalytics;

public final class SlideShowModelFactory implements e.b.d_2 {

    private final f.a.a<Logger> accountProvider;
    private final f.a.a<d_2> contextProvider;
    private final f.a.a<TypeRecognizer> interactorProvider;
    private final f.a.a<SlideShowRepository> fragmentProvider;
    private final f.a.a<SlideShowDataSource> databaseProvider;
    private final f.a.a<SharedPreferences> preferencesProvider;
    private final f.a.a<SlideShowAnalytics> slideshowProvider;
    private final f.a.a<DispatcherProvider> playbackProvider;

    public SlideShowModelFactory(f.a.a<Logger> accountProvider,
                                 f.a.a<d_2> contextProvider,
                                 f.a.a<TypeRecognizer> interactorProvider,
                                 f.a.a<SlideShowRepository> fragmentProvider,
                                 f.a.a<SlideShowDataSource> databaseProvider,
                                 f.a.a<SharedPreferences> preferencesProvider,
                                 f.a.a<SlideShowAnalytics> slideshowProvider,
                                 f.a.a<DispatcherProvider> playbackProvider) {
        this.accountProvider = accountProvider;
        this.contextProvider = contextProvider;
        this.interactorProvider = interactorProvider;
        this.fragmentProvider = fragmentProvider;
        this.databaseProvider = databaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.slideshowProvider = slideshowProvider;
        this.playbackProvider = playbackProvider;
    }

    @Override
    public Object get() {
        Logger logger = accountProvider.get();
        d_2 context = contextProvider.get();
        TypeRecognizer interactor = interactorProvider.get();
        SlideShowRepository fragment = fragmentProvider.get();
        SlideShowDataSource database = databaseProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        SlideShowAnalytics slideshow = slideshowProvider.get();
        DispatcherProvider playback = playbackProvider.get();
        return new DefaultSlideShowModel(logger, context, interactor, fragment, database, preferences, slideshow, playback);
    }

}
