package app.backup.observer;

import e.b.d_2;
import java.lang.ref.WeakReference;

public final class SyncObserverFactory implements d_2 {
    private final f.a.a<SyncSource> sourceProvider;
    private final f.a.a<WeakReference<BackUpObserverStore>> refProvider;

    public SyncObserverFactory(
            f.a.a<SyncSource> sourceProvider,
            f.a.a<WeakReference<BackUpObserverStore>> refProvider) {
        this.sourceProvider = sourceProvider;
        this.refProvider = refProvider;
    }

    @Override
    public Object get() {
        // Both providers are queried on every call, so each result is a new BackUpServiceableImpl.
        SyncSource source = sourceProvider.get();
        // This local holds the WeakReference itself; the store inside it may already be gone.
        WeakReference<BackUpObserverStore> refProvider = this.refProvider.get();
        return new BackUpServiceableImpl(source, refProvider);
    }
}
