/*
 * Creates a SaveSlideshowHelperImpl from a logger, the playlist definition repository and a
 * coroutine context provider. Unlike the module-backed factories, it holds no StoriesModule and
 * does no null check, so each get() simply resolves the three providers and returns a new helper.
 */
package com.minonia.android.stories.sharalike;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.minonia.android.music.provider.cloud.coroutines.CoroutineContextProvider;
import com.minonia.salt.util.Log;

public final class SaveSlideshowHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Log> logProvider;
    private final javax.inject.Provider<PlaylistDefinitionRepository> repositoryProvider;
    private final javax.inject.Provider<CoroutineContextProvider> contextProvider;

    public SaveSlideshowHelperFactory(
        javax.inject.Provider<Log> logProvider, javax.inject.Provider<PlaylistDefinitionRepository> repositoryProvider, javax.inject.Provider<CoroutineContextProvider> contextProvider) {
        this.logProvider = logProvider;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new SaveSlideshowHelperImpl(this.logProvider.get(), this.repositoryProvider.get(), this.contextProvider.get());
    }
}
