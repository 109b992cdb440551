/*
 * Supplies StoryLinkBuilder through Dagger's Factory interface from six providers.
 */
package com.bridato.syncdrive.android.model.story;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryLinkBuilderProvider implements Factory<StoryLinkBuilder> {

    private final Provider<Context> contextProvider;
    private final Provider<LocalFileDao> localFileDaoProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<LinkBuilder> linkBuilderProvider;
    private final Provider<ImageLoader> imageProvider;
    private final Provider<FileContentMapper> fileContentMapperProvider;

    public StoryLinkBuilderProvider(Provider<Context> contextProvider, Provider<LocalFileDao> localFileDaoProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<LinkBuilder> linkBuilderProvider, Provider<ImageLoader> imageProvider, Provider<FileContentMapper> fileContentMapperProvider) {
        this.contextProvider = contextProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.linkBuilderProvider = linkBuilderProvider;
        this.imageProvider = imageProvider;
        this.fileContentMapperProvider = fileContentMapperProvider;
    }


    @Override
    public StoryLinkBuilder get() {
        // Every provider is resolved on each get(), which also returns a new builder each time;
        // whether the dependencies are shared between builders depends on how those providers are
        // scoped.
        return new StoryLinkBuilder(contextProvider.get(), localFileDaoProvider.get(), apiConfigManagerProvider.get(), linkBuilderProvider.get(), imageProvider.get(), fileContentMapperProvider.get());
    }
}
