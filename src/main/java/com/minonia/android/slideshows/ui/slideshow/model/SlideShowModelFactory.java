package com.minonia.android.slideshows.ui.slideshow.model;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.minonia.android.cache.singletons.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.slideshows.database.SlideShowDataSource;
import com.minonia.android.slideshows.ui.slideshow.analytics.SlideShowAnalytics;

public final class SlideShowModelFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> accountProvider;
    private final javax.inject.Provider<AppCompatActivity> contextProvider;
    private final javax.inject.Provider<TypeRecognizer> interactorProvider;
    private final javax.inject.Provider<SlideShowRepository> fragmentProvider;
    private final javax.inject.Provider<SlideShowDataSource> databaseProvider;
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;
    private final javax.inject.Provider<SlideShowAnalytics> slideshowProvider;
    private final javax.inject.Provider<DispatcherProvider> playbackProvider;

    public SlideShowModelFactory(javax.inject.Provider<Logger> accountProvider,
                                 javax.inject.Provider<AppCompatActivity> contextProvider,
                                 javax.inject.Provider<TypeRecognizer> interactorProvider,
                                 javax.inject.Provider<SlideShowRepository> fragmentProvider,
                                 javax.inject.Provider<SlideShowDataSource> databaseProvider,
                                 javax.inject.Provider<SharedPreferences> preferencesProvider,
                                 javax.inject.Provider<SlideShowAnalytics> slideshowProvider,
                                 javax.inject.Provider<DispatcherProvider> playbackProvider) {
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
        AppCompatActivity context = contextProvider.get();
        TypeRecognizer interactor = interactorProvider.get();
        SlideShowRepository fragment = fragmentProvider.get();
        SlideShowDataSource database = databaseProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        SlideShowAnalytics slideshow = slideshowProvider.get();
        DispatcherProvider playback = playbackProvider.get();
        return new DefaultSlideShowModel(logger, context, interactor, fragment, database, preferences, slideshow, playback);
    }

}
