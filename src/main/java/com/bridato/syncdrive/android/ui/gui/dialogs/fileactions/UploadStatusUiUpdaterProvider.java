/*
 * Dagger factory that builds an UploadStatusUiUpdater from the logger, upload queue and converter
 * returned by its three providers.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;

public final class UploadStatusUiUpdaterProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> logProvider;

    private final javax.inject.Provider<UploadQueue> uploadQueueProvider;

    private final javax.inject.Provider<ConverterUtil> converterProvider;

    public UploadStatusUiUpdaterProvider(final javax.inject.Provider<Logger> logProvider,
                                         final javax.inject.Provider<UploadQueue> uploadQueueProvider,
                                         final javax.inject.Provider<ConverterUtil> converterProvider) {
        this.logProvider = logProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.converterProvider = converterProvider;
    }

    /**
     * Each get resolves all three providers and returns a new updater. Separate updaters therefore
     * keep their own cancelled flags, even when their providers return the same queue.
     */
    @Override
    public Object get() {
        return new UploadStatusUiUpdater(logProvider.get(), uploadQueueProvider.get(),
                converterProvider.get());
    }

}
