/*
 * Dagger factory that builds a new DownloadFileTask on each get() call. It uses providers for the
 * transfer controller, logger, looper helper, thread utilities and download queue.
 */
package com.bridato.syncdrive.android.model.transport;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.minonia.android.logging.Logger;

/**
 * Download Task Factory for injection purposes.
 */
public final class DownloadFileTaskFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<FileTransferController> downloadController;
    private final javax.inject.Provider<Logger> logger;
    private final javax.inject.Provider<LooperUtils> scheduler;
    private final javax.inject.Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtils;
    private final javax.inject.Provider<DownloadQueue> downloadQueue;

    /**
     * Only stores the providers; the loggerFactory argument ends up in the logger field.
     */
    public DownloadFileTaskFactory(final javax.inject.Provider<FileTransferController> downloadController,
                                   final javax.inject.Provider<Logger> loggerFactory,
                                   final javax.inject.Provider<LooperUtils> scheduler,
                                   final javax.inject.Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtils,
                                   final javax.inject.Provider<DownloadQueue> downloadQueue) {
        this.downloadController = downloadController;
        this.logger = loggerFactory;
		this.scheduler = scheduler;
		this.threadUtils = threadUtils;
        this.downloadQueue = downloadQueue;
    }

    /**
     * Every call has a side effect: the DownloadFileTask constructor calls setSyncEnabled(true) on
     * whatever controller the provider returns at that moment.
     */
    @Override
    public Object get() {
        return new DownloadFileTask(
                downloadController.get(),
                logger.get(),
				scheduler.get(),
				threadUtils.get(),
                downloadQueue.get());
    }
}
