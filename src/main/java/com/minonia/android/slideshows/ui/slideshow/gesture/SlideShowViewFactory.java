/*
 * Builds an InstantSlideShowView for an activity. get() resolves the activity, logger, toast
 * maker, message mapper and empty holder and passes them to the constructor, then sets the
 * credits, themes and music fragment fields on the new view. Every provider is asked once per
 * get() call, so each call produces a new view whose dependencies are shared or fresh as their
 * bindings decide.
 */
package com.minonia.android.slideshows.ui.slideshow.gesture;

import androidx.appcompat.app.AppCompatActivity;

import com.minonia.android.cache.injection.entries.SlideShowThemesFragment;
import com.minonia.android.cache.injection.pages.CacheEntryFactory;
import com.minonia.android.cache.singletons.SlideShowEmptyHolder;
import com.minonia.android.cache.singletons.SlideShowMessageMapper;
import com.minonia.android.logging.Logger;
import com.minonia.android.slideshows.ui.changemusic.factory.SlideShowMusicFragment;

import app.toast.ToastMaker;

public final class SlideShowViewFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<AppCompatActivity> activityProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ToastMaker> toastMakerProvider;
    private final javax.inject.Provider<SlideShowMessageMapper> slideShowMessageMapperProvider;
    private final javax.inject.Provider<SlideShowEmptyHolder> slideShowEmptyHolderProvider;
    /**
     * Its value is stored in the view's creditsFragment field, not passed to the constructor.
     */
    private final javax.inject.Provider<CacheEntryFactory> cacheEntryFactoryProvider;
    private final javax.inject.Provider<SlideShowThemesFragment> themesFragmentProvider;
    /**
     * Its value goes to the view's musicFragment field after the view is built.
     */
    private final javax.inject.Provider<SlideShowMusicFragment> musicProvider;


    public SlideShowViewFactory(javax.inject.Provider<AppCompatActivity> activityProvider,
                                javax.inject.Provider<Logger> loggerProvider,
                                javax.inject.Provider<ToastMaker> toastMakerProvider,
                                javax.inject.Provider<SlideShowMessageMapper> slideShowMessageMapperProvider,
                                javax.inject.Provider<SlideShowEmptyHolder> slideShowEmptyHolderProvider,
                                javax.inject.Provider<CacheEntryFactory> cacheEntryFactoryProvider,
                                javax.inject.Provider<SlideShowThemesFragment> themesFragmentProvider,
                                javax.inject.Provider<SlideShowMusicFragment> musicProvider) {
        this.activityProvider = activityProvider;
        this.loggerProvider = loggerProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.slideShowMessageMapperProvider = slideShowMessageMapperProvider;
        this.slideShowEmptyHolderProvider = slideShowEmptyHolderProvider;
        this.cacheEntryFactoryProvider = cacheEntryFactoryProvider;
        this.themesFragmentProvider = themesFragmentProvider;
        this.musicProvider = musicProvider;
    }

    @Override
    public Object get() {
        AppCompatActivity activity = activityProvider.get();
        Logger logger = loggerProvider.get();
        ToastMaker toast = toastMakerProvider.get();
        SlideShowMessageMapper state = slideShowMessageMapperProvider.get();
        SlideShowEmptyHolder ss = slideShowEmptyHolderProvider.get();
        InstantSlideShowView slideShowUI = new InstantSlideShowView(activity, logger, toast, state, ss);
        // These three fields are assigned after construction, so the InstantSlideShowView
        // constructor cannot use these injected values.
        slideShowUI.creditsFragment = cacheEntryFactoryProvider.get();
        slideShowUI.themesFragment = themesFragmentProvider.get();
        slideShowUI.musicFragment = musicProvider.get();
        // Returned as Object because the class implements the raw Factory type; callers cast it to
        // the view type they expect.
        return slideShowUI;
    }

}
