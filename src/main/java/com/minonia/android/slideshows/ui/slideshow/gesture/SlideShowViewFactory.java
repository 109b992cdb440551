package com.minonia.android.slideshows.ui.slideshow.gesture;

import androidx.appcompat.app.d_2;

import com.minonia.android.cache.injection.entries.SlideShowThemesFragment;
import com.minonia.android.cache.injection.pages.CacheEntryFactory;
import com.minonia.android.cache.singletons.SlideShowEmptyHolder;
import com.minonia.android.cache.singletons.SlideShowMessageMapper;
import com.minonia.android.logging.Logger;
import com.minonia.android.slideshows.ui.changemusic.factory.ChangeMusicFragment;

import app.toast.ToastMaker;

public final class SlideShowViewFactory implements e.b.d_2 {

    private final f.a.a<d_2> activityProvider;
    private final f.a.a<Logger> accountProvider;
    private final f.a.a<ToastMaker> eventProvider;
    private final f.a.a<SlideShowMessageMapper> storageProvider;
    private final f.a.a<SlideShowEmptyHolder> mediaProvider;
    private final f.a.a<CacheEntryFactory> playerProvider;
    private final f.a.a<SlideShowThemesFragment> cacheProvider;
    private final f.a.a<ChangeMusicFragment> musicProvider;


    public SlideShowViewFactory(f.a.a<d_2> activityProvider,
                                f.a.a<Logger> accountProvider,
                                f.a.a<ToastMaker> eventProvider,
                                f.a.a<SlideShowMessageMapper> storageProvider,
                                f.a.a<SlideShowEmptyHolder> mediaProvider,
                                f.a.a<CacheEntryFactory> playerProvider,
                                f.a.a<SlideShowThemesFragment> cacheProvider,
                                f.a.a<ChangeMusicFragment> musicProvider) {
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
        d_2 activity = activityProvider.get();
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
