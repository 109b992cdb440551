package com.bridato.syncdrive.android.model.util;

public final class DelegatingFileOpenerFactory implements e.b.d_2 {
    private final f.a.a<TrackedFileOutputStreamFactory> fileOpenerProvider;
    private final f.a.a<FileOpener> streamOpenerProvider;

    public DelegatingFileOpenerFactory(f.a.a<TrackedFileOutputStreamFactory> fileOpenerProvider,
                                       f.a.a<FileOpener> streamOpenerProvider) {
        this.fileOpenerProvider = fileOpenerProvider;
        this.streamOpenerProvider = streamOpenerProvider;
    }

    @Override
    public Object get() {
        final TrackedFileOutputStreamFactory fileOpener = fileOpenerProvider.get();
        final FileOpener streamOpener = streamOpenerProvider.get();
        return new DelegatingFileOpener(fileOpener, streamOpener);
    }


}
