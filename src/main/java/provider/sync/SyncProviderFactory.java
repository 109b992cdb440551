/*
 * Uses the same holder-based singleton as PromptProviderFactory, but each get() returns a new
 * ConsentFetcherStub.
 */
package provider.sync;

import dagger.internal.Factory;

public final class SyncProviderFactory implements Factory<ConsentFetcherStub> {

    private static final class Holder {
        private static final SyncProviderFactory INSTANCE = new SyncProviderFactory();

    }

    public static SyncProviderFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public ConsentFetcherStub get() {
        return new ConsentFetcherStub();
    }
}
