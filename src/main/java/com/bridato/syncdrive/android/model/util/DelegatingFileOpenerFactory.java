/*
 * Dagger factory that builds a new DelegatingFileOpener on each get(), resolving the output-stream
 * factory and the FileOpener from their providers at call time.
 */
package com.bridato.syncdrive.android.model.util;

public final class DelegatingFileOpenerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<TrackedFileOutputStreamFactory> fileOpenerProvider;
    private final javax.inject.Provider<FileOpener> streamOpenerProvider;

    public DelegatingFileOpenerFactory(javax.inject.Provider<TrackedFileOutputStreamFactory> fileOpenerProvider,
                                       javax.inject.Provider<FileOpener> streamOpenerProvider) {
        this.fileOpenerProvider = fileOpenerProvider;
        this.streamOpenerProvider = streamOpenerProvider;
    }

    @Override
    public Object get() {
        // Resolved per call; the order of the two get() calls matters only if the providers have
        // side effects.
        final TrackedFileOutputStreamFactory fileOpener = fileOpenerProvider.get();
        final FileOpener streamOpener = streamOpenerProvider.get();
        // Constructor order is output-stream factory first, then FileOpener; swapping them would
        // not compile because the types differ.
        return new DelegatingFileOpener(fileOpener, streamOpener);
    }


}
