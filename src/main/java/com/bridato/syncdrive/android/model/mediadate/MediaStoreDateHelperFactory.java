package com.bridato.syncdrive.android.model.mediadate;

import android.content.ContentResolver;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaStoreDateHelperFactory implements Factory {
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<Logger> loggerProvider;

    public MediaStoreDateHelperFactory(Provider<ContentResolver> contentResolverProvider, Provider<Logger> loggerProvider) {
        this.contentResolverProvider = contentResolverProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Each get() creates a new helper.
        return new MediaStoreDateHelper(this.contentResolverProvider.get(), this.loggerProvider.get());
    }
}
