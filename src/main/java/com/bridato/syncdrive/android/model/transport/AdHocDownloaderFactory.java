/*
 * Dagger factory that builds a new AdHocDownloader on each get() call from ten injected providers.
 * Eight of the providers are resolved at call time, and their instances are passed to the
 * downloader. The download controller and thumbnail cache manager providers are handed over
 * unresolved, so the downloader itself decides when to obtain them. The constructor only stores
 * the providers and resolves nothing.
 */
package com.bridato.syncdrive.android.model.transport;

import android.view.WindowManager;

import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.minonia.android.logging.Logger;

public final class AdHocDownloaderFactory implements dagger.internal.Factory {

    /**
     * Providers are held instead of values, so no dependency is created until get() runs.
     */
    private final javax.inject.Provider<FileTransferController> downloadController;
    private final javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManager;
    private final javax.inject.Provider<FileContentMapper> fileContentMapper;
    private final javax.inject.Provider<ConnectivityState> connectivityState;
    private final javax.inject.Provider<TelephonyState> telephonyState;
    private final javax.inject.Provider<BatteryState> batteryState;
    private final javax.inject.Provider<Logger> logger;
    private final javax.inject.Provider<WindowManager> windowManager;
    private final javax.inject.Provider<LocalFileDao> localFileDao;
    private final javax.inject.Provider<MediaTypeResolver> mediaTypeResolver;

    /**
     * Arguments are stored as given, with no null checks. The media type resolver comes first
     * here, and get() also passes it first to AdHocDownloader.
     */
    public AdHocDownloaderFactory(javax.inject.Provider<MediaTypeResolver> mediaTypeResolver, javax.inject.Provider<FileTransferController> downloadController, javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManager, javax.inject.Provider<FileContentMapper> fileContentMapper, javax.inject.Provider<ConnectivityState> connectivityState, javax.inject.Provider<TelephonyState> telephonyState, javax.inject.Provider<BatteryState> batteryState, javax.inject.Provider<Logger> logger, javax.inject.Provider<WindowManager> windowManager, javax.inject.Provider<LocalFileDao> localFileDao) {
        this.mediaTypeResolver = mediaTypeResolver;
        this.downloadController = downloadController;
        this.thumbnailCacheManager = thumbnailCacheManager;
        this.fileContentMapper = fileContentMapper;
        this.connectivityState = connectivityState;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
        this.logger = logger;
        this.windowManager = windowManager;
        this.localFileDao = localFileDao;
    }

    /**
     * Each call invokes get() on the eight other providers at that moment and creates a new
     * AdHocDownloader. No instance is shared between calls unless those providers themselves
     * return shared objects.
     */
    @Override
    public Object get() {
        // the download controller and thumbnail cache manager are passed as providers
        return new AdHocDownloader(this.mediaTypeResolver.get(), this.downloadController, this.thumbnailCacheManager, this.fileContentMapper.get(), this.connectivityState.get(), this.telephonyState.get(), this.batteryState.get(), this.logger.get(), this.windowManager.get(), this.localFileDao.get());
    }
}
