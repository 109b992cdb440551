/*
 * Passes through the MusicItemRetriever from the injected Provider after requiring the module
 * reference and routing the value through CoreUtils.checkNotNull.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.stories.sharalike.media.MusicItemRetriever;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideMusicItemRetrieverFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<MusicItemRetriever> provider;

    public ProvideMusicItemRetrieverFactory(ApplicationModule module, Provider<MusicItemRetriever> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // No wrapping or configuration happens here, so changing retriever behavior means changing
        // what the Provider supplies.
        MusicItemRetriever retriever = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(retriever, "Cannot return null from a non-@Nullable @Provides method");
        return retriever;
    }
}
