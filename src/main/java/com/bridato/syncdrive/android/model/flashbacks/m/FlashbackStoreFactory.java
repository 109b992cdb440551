package com.bridato.syncdrive.android.model.flashbacks.m;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;

import e.b.d_2;
import f.a.a;

public final class FlashbackStoreFactory implements d_2 {
    private final a<Logger> loggerProvider;
    private final a<DescriptionItemLoader> descriptionRepositoryProvider;
    private final a<StoryRepository> storeProvider;

    public FlashbackStoreFactory(a<Logger> loggerProvider,
            a<DescriptionItemLoader> descriptionRepositoryProvider,
            a<StoryRepository> storeProvider) {

        this.loggerProvider = loggerProvider;
        this.descriptionRepositoryProvider = descriptionRepositoryProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // storeProvider is passed without calling get(), so each store operation calls it later.
        // The logger and loader are resolved once, when the factory's get() is called.
        return new FlashbackStoreImpl(
                loggerProvider.get(),
                descriptionRepositoryProvider.get(),
                storeProvider);
    }
}
