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
    private final javax.inject.Provider<Logger> accountProvider;
    private final javax.inject.Provider<ToastMaker> eventProvider;
    private final javax.inject.Provider<SlideShowMessageMapper> storageProvider;
    private final javax.inject.Provider<SlideShowEmptyHolder> mediaProvider;
    private final javax.inject.Provider<CacheEntryFactory> playerProvider;
    private final javax.inject.Provider<SlideShowThemesFragment> cacheProvider;
    private final javax.inject.Provider<SlideShowMusicFragment> musicProvider;


    public SlideShowViewFactory(javax.inject.Provider<AppCompatActivity> activityProvider,
                                javax.inject.Provider<Logger> accountProvider,
                                javax.inject.Provider<ToastMaker> eventProvider,
                                javax.inject.Provider<SlideShowMessageMapper> storageProvider,
                                javax.inject.Provider<SlideShowEmptyHolder> mediaProvider,
                                javax.inject.Provider<CacheEntryFactory> playerProvider,
                                javax.inject.Provider<SlideShowThemesFragment> cacheProvider,
                                javax.inject.Provider<SlideShowMusicFragment> musicProvider) {
        this.activityProvider = activityProvider;
        this.accountProvider = accountProvider;
        this.eventProvider = eventProvider;
        this.storageProvider = storageProvider;
        this.mediaProvider = mediaProvider;
        this.playerProvider = playerProvider;
        this.cacheProvider = cacheProvider;
        this.musicProvider = musicProvider;
    }

    @Override
    public Object get() {
        AppCompatActivity activity = activityProvider.get();
        Logger logger = accountProvider.get();
        ToastMaker toast = eventProvider.get();
        SlideShowMessageMapper state = storageProvider.get();
        SlideShowEmptyHolder ss = mediaProvider.get();
        InstantSlideShowView slideShowUI = new InstantSlideShowView(activity, logger, toast, state, ss);
        slideShowUI.creditsFragment = playerProvider.get();
        slideShowUI.themesFragment = cacheProvider.get();
        slideShowUI.musicFragment = musicProvider.get();
        return slideShowUI;
    }

}
