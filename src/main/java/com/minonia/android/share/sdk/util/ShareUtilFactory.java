package com.minonia.android.share.sdk.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.cs.dto.PlaylistMatcher;
import com.bridato.syncdrive.android.model.query.FileControllerImpl;
import com.bridato.syncdrive.android.model.query.PlaylistQuery;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;

/**
 * Builds a new ShareUtil on every get() from nine held suppliers.
 */
public final class ShareUtilFactory implements dagger.internal.Factory<ShareUtil> {
    private final javax.inject.Provider<Logger> appConfigProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PlaylistQuery> dtoProvider;
    private final javax.inject.Provider<FileControllerImpl> fileInfoProvider;
    private final javax.inject.Provider<LocalFileDao> hockeyAppLoggerProvider;
    private final javax.inject.Provider<ConverterUtil> settingsProvider;
    private final javax.inject.Provider<PlaylistMatcher> stateProvider;
    private final javax.inject.Provider<FileUriHelper> thumbnailProvider;
    private final javax.inject.Provider<DispatcherProvider> userProvider;

    /**
     * Field names do not match their type arguments. For example, hockeyAppLoggerProvider holds a
     * LocalFileDao and userProvider holds a DispatcherProvider, so rely on the types when editing.
     */
    public ShareUtilFactory(javax.inject.Provider<Logger> appConfigProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PlaylistQuery> dtoProvider, javax.inject.Provider<FileControllerImpl> fileInfoProvider, javax.inject.Provider<LocalFileDao> hockeyAppLoggerProvider, javax.inject.Provider<ConverterUtil> settingsProvider, javax.inject.Provider<PlaylistMatcher> stateProvider, javax.inject.Provider<FileUriHelper> thumbnailProvider, javax.inject.Provider<DispatcherProvider> userProvider) {
        this.appConfigProvider = appConfigProvider;
        this.contextProvider = contextProvider;
        this.dtoProvider = dtoProvider;
        this.fileInfoProvider = fileInfoProvider;
        this.hockeyAppLoggerProvider = hockeyAppLoggerProvider;
        this.settingsProvider = settingsProvider;
        this.stateProvider = stateProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.userProvider = userProvider;
    }

    @Override
    public ShareUtil get() {
        // The nine values are passed in constructor order. Adding a dependency means changing this
        // call, the constructor and the field list together.
        return new ShareUtil(this.appConfigProvider.get(), this.contextProvider.get(), this.dtoProvider.get(), this.fileInfoProvider.get(), this.hockeyAppLoggerProvider.get(), this.settingsProvider.get(), this.stateProvider.get(), this.thumbnailProvider.get(), this.userProvider.get());
    }
}
