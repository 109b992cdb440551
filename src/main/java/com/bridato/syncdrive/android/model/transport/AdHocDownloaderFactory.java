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

/**
 * Each get() builds a new AdHocDownloader from the stored fields.
 */
public final class AdHocDownloaderFactory implements e.b.d_2 {

    private final f.a.a<FileTransferController> downloadController;
    private final f.a.a<ThumbnailCacheManager> thumbnailCacheManager;
    private final f.a.a<FileContentMapper> fileContentMapper;
    private final f.a.a<ConnectivityState> connectivityState;
    private final f.a.a<TelephonyState> telephonyState;
    private final f.a.a<BatteryState> batteryState;
    private final f.a.a<Logger> logger;
    private final f.a.a<WindowManager> windowManager;
    /**
     * Despite its name, this field holds a LocalFileDao and is passed as the last argument.
     */
    private final f.a.a<LocalFileDao> thumbnailManager;
    private final f.a.a<MediaTypeResolver> mediaTypeResolver;

    /**
     * Argument order differs from field order: mediaTypeResolver comes first, before
     * downloadController. Callers must follow this constructor's order, not the field list.
     */
    public AdHocDownloaderFactory(f.a.a<MediaTypeResolver> mediaTypeResolver, f.a.a<FileTransferController> downloadController, f.a.a<ThumbnailCacheManager> thumbnailCacheManager, f.a.a<FileContentMapper> fileContentMapper, f.a.a<ConnectivityState> connectivityState, f.a.a<TelephonyState> telephonyState, f.a.a<BatteryState> batteryState, f.a.a<Logger> logger, f.a.a<WindowManager> windowManager, f.a.a<LocalFileDao> thumbnailManager) {
        this.mediaTypeResolver = mediaTypeResolver;
        this.downloadController = downloadController;
        this.thumbnailCacheManager = thumbnailCacheManager;
        this.fileContentMapper = fileContentMapper;
        this.connectivityState = connectivityState;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
        this.logger = logger;
        this.windowManager = windowManager;
        this.thumbnailManager = thumbnailManager;
    }

    /**
     * Every field except downloadController and thumbnailCacheManager is resolved with get() here,
     * so their values are fixed when the downloader is built.
     */
    @Override
    public Object get() {
        // the download controller and thumbnail cache manager are passed as providers
        return new AdHocDownloader(this.mediaTypeResolver.get(), this.downloadController, this.thumbnailCacheManager, this.fileContentMapper.get(), this.connectivityState.get(), this.telephonyState.get(), this.batteryState.get(), this.logger.get(), this.windowManager.get(), this.thumbnailManager.get());
    }
}
