/*
 * Creates a ShareUtil for Dagger from nine dependencies: a Logger, the Context, a PlaylistQuery, a
 * FileControllerImpl, a LocalFileDao, a ConverterUtil, a PlaylistMatcher, a FileUriHelper and a
 * DispatcherProvider. The constructor only stores the Providers. Each get() call pulls one
 * instance from every Provider and passes them to a new ShareUtil in the same order this factory's
 * constructor takes them.
 */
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

public final class ShareUtilFactory implements dagger.internal.Factory<ShareUtil> {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PlaylistQuery> playlistQueryProvider;
    /**
     * Holds the FileControllerImpl provider, whose instance get() passes fourth, between the
     * PlaylistQuery and the LocalFileDao.
     */
    private final javax.inject.Provider<FileControllerImpl> fileInfoProvider;
    private final javax.inject.Provider<LocalFileDao> localFileDaoProvider;
    private final javax.inject.Provider<ConverterUtil> converterUtilProvider;
    private final javax.inject.Provider<PlaylistMatcher> playlistMatcherProvider;
    private final javax.inject.Provider<FileUriHelper> fileUriHelperProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatchersProvider;

    /**
     * Argument order here mirrors the ShareUtil call in get(), so a new dependency must be added
     * to the fields, this signature and that call together.
     */
    public ShareUtilFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PlaylistQuery> playlistQueryProvider, javax.inject.Provider<FileControllerImpl> fileInfoProvider, javax.inject.Provider<LocalFileDao> localFileDaoProvider, javax.inject.Provider<ConverterUtil> converterUtilProvider, javax.inject.Provider<PlaylistMatcher> playlistMatcherProvider, javax.inject.Provider<FileUriHelper> fileUriHelperProvider, javax.inject.Provider<DispatcherProvider> dispatchersProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.playlistQueryProvider = playlistQueryProvider;
        this.fileInfoProvider = fileInfoProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.playlistMatcherProvider = playlistMatcherProvider;
        this.fileUriHelperProvider = fileUriHelperProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public ShareUtil get() {
        // Nothing is cached here, so two get() calls yield two ShareUtil objects, and any reuse of
        // dependencies rests on how the providers are scoped. If a provider throws, no ShareUtil
        // is built.
        return new ShareUtil(this.loggerProvider.get(), this.contextProvider.get(), this.playlistQueryProvider.get(), this.fileInfoProvider.get(), this.localFileDaoProvider.get(), this.converterUtilProvider.get(), this.playlistMatcherProvider.get(), this.fileUriHelperProvider.get(), this.dispatchersProvider.get());
    }
}
