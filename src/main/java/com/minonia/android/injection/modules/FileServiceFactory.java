/*
 * Supplies PuzzleImageResizeTask instances for injection. The constructor only stores six
 * providers. Each get() then pulls one value from every provider, in field order, and hands all
 * six to the task constructor. Nothing is kept between calls except the providers, so each task
 * gets whatever those providers return at that moment.
 */
package com.minonia.android.injection.modules;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.ImageLoader;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PuzzleImageResizeTask on every get(). dispatcherProviderProvider supplies the
 * DispatcherProvider, loggerProvider the Logger, and mapperProvider the FileContentMapper.
 */
public final class FileServiceFactory implements Factory {

    private final Provider<DispatcherProvider> dispatcherProviderProvider;
    private final Provider<Logger> loggerProvider;
    /**
     * contextProvider, imageProvider and linkBuilderProvider supply the Context, ImageLoader and
     * LinkBuilder, which the class comment leaves unnamed.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ImageLoader> imageProvider;
    private final Provider<LinkBuilder> linkBuilderProvider;
    private final Provider<FileContentMapper> mapperProvider;

    public FileServiceFactory(Provider<DispatcherProvider> dispatcherProviderProvider,
                              Provider<Logger> loggerProvider,
                              Provider<Context> contextProvider,
                              Provider<ImageLoader> imageProvider,
                              Provider<LinkBuilder> linkBuilderProvider,
                              Provider<FileContentMapper> mapperProvider) {
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.imageProvider = imageProvider;
        this.linkBuilderProvider = linkBuilderProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        DispatcherProvider dispatcherProvider = this.dispatcherProviderProvider.get();
        Logger logger = this.loggerProvider.get();
        Context context = this.contextProvider.get();
        ImageLoader imageLoader = this.imageProvider.get();
        LinkBuilder linkBuilder = this.linkBuilderProvider.get();
        FileContentMapper mapper = this.mapperProvider.get();
        // The argument order must match the PuzzleImageResizeTask constructor. Because Factory is
        // used as a raw type, callers receive the task as a plain Object.
        return new PuzzleImageResizeTask(dispatcherProvider, logger, context, imageLoader, linkBuilder, mapper);
    }
}
