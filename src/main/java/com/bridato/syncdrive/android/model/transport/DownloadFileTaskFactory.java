package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.minonia.android.logging.Logger;

/**
 * Download Task Factory for injection purposes.
 */
public final class DownloadFileTaskFactory implements e.b.d_2 {

    private final f.a.a<FileTransferController> downloadController;
    private final f.a.a<Logger> logger;
    private final f.a.a<d.i.j.a.g.h> scheduler;
    private final f.a.a<com.minonia.mockable.java.lang.ThreadUtils> threadUtils;
    private final f.a.a<DownloadQueue> downloadQueue;

    /**
     * Arguments follow the DownloadFileTask constructor order: controller, logger, scheduler,
     * threadUtils, queue.
     */
    public DownloadFileTaskFactory(final f.a.a<FileTransferController> downloadController,
                                   final f.a.a<Logger> loggerFactory,
                                   final f.a.a<d.i.j.a.g.h> scheduler,
                                   final f.a.a<com.minonia.mockable.java.lang.ThreadUtils> threadUtils,
                                   final f.a.a<DownloadQueue> downloadQueue) {
        this.downloadController = downloadController;
        this.logger = loggerFactory;
		this.scheduler = scheduler;
		this.threadUtils = threadUtils;
        this.downloadQueue = downloadQueue;
    }

    @Override
    public Object get() {
        // Each call builds a new task, whose constructor enables sync on the controller it
        // receives.
        return new DownloadFileTask(
                downloadController.get(),
                logger.get(),
				scheduler.get(),
				threadUtils.get(),
                downloadQueue.get());
    }
}
