/*
 * Creates a DefaultSlideShowModel from eight dependencies: a logger, the AppCompatActivity used as
 * context, a TypeRecognizer, the SlideShowRepository, the SlideShowDataSource, SharedPreferences,
 * SlideShowAnalytics and a DispatcherProvider. The constructor only stores the providers; get()
 * resolves each of them once, in the order the model constructor takes them, and builds a new
 * model per call.
 */
package com.minonia.android.slideshows.ui.slideshow.model;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.minonia.android.cache.singletons.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.slideshows.database.SlideShowDataSource;
import com.minonia.android.slideshows.ui.slideshow.analytics.SlideShowAnalytics;

/**
 * Implements the raw Factory type, so get() returns the model as Object and callers cast it to the
 * type they need.
 */
public final class SlideShowModelFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * Named for its role as the model's context; it supplies the activity itself.
     */
    private final javax.inject.Provider<AppCompatActivity> contextProvider;
    private final javax.inject.Provider<TypeRecognizer> typeRecognizerProvider;
    private final javax.inject.Provider<SlideShowRepository> slideShowRepositoryProvider;
    private final javax.inject.Provider<SlideShowDataSource> databaseProvider;
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;
    private final javax.inject.Provider<SlideShowAnalytics> slideShowAnalyticsProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatchersProvider;

    public SlideShowModelFactory(javax.inject.Provider<Logger> loggerProvider,
                                 javax.inject.Provider<AppCompatActivity> contextProvider,
                                 javax.inject.Provider<TypeRecognizer> typeRecognizerProvider,
                                 javax.inject.Provider<SlideShowRepository> slideShowRepositoryProvider,
                                 javax.inject.Provider<SlideShowDataSource> databaseProvider,
                                 javax.inject.Provider<SharedPreferences> preferencesProvider,
                                 javax.inject.Provider<SlideShowAnalytics> slideShowAnalyticsProvider,
                                 javax.inject.Provider<DispatcherProvider> dispatchersProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.typeRecognizerProvider = typeRecognizerProvider;
        this.slideShowRepositoryProvider = slideShowRepositoryProvider;
        this.databaseProvider = databaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.slideShowAnalyticsProvider = slideShowAnalyticsProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        // Resolving the activity here means each model holds the activity supplied by the binding
        // at the time get() runs.
        AppCompatActivity context = contextProvider.get();
        TypeRecognizer typeRecognizer = typeRecognizerProvider.get();
        SlideShowRepository repository = slideShowRepositoryProvider.get();
        SlideShowDataSource database = databaseProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        SlideShowAnalytics slideShowAnalytics = slideShowAnalyticsProvider.get();
        DispatcherProvider dispatchers = dispatchersProvider.get();
        // The arguments follow the constructor's parameter order; changing either side requires
        // updating the other.
        return new DefaultSlideShowModel(logger, context, typeRecognizer, repository, database, preferences, slideShowAnalytics, dispatchers);
    }

}
