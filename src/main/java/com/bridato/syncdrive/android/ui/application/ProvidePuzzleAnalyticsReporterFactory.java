/*
 * Forwards the PuzzleAnalyticsReporter produced by the injected Provider, unchanged. get()
 * resolves the Provider, checks the module reference, and calls CoreUtils.checkNotNull with the
 * @Provides message.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.injection.modules.PuzzleAnalyticsReporter;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidePuzzleAnalyticsReporterFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<PuzzleAnalyticsReporter> provider;

    public ProvidePuzzleAnalyticsReporterFactory(ApplicationModule module, Provider<PuzzleAnalyticsReporter> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The reporter is fetched even when the module is null, because the null check comes after
        // the Provider call.
        PuzzleAnalyticsReporter reporter = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(reporter, "Cannot return null from a non-@Nullable @Provides method");
        return reporter;
    }
}
