/*
 * Supplies the FileExtensionFilter from the injected Provider unchanged. get() runs three steps in
 * order: resolve the Provider, require a non-null module, then pass the filter through
 * CoreUtils.checkNotNull.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.model.FileExtensionFilter;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideFileExtensionFilterFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<FileExtensionFilter> provider;

    public ProvideFileExtensionFilterFactory(ApplicationModule module, Provider<FileExtensionFilter> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each get() queries the Provider anew and caches nothing, so repeated calls may yield
        // different instances.
        FileExtensionFilter filter = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(filter, "Cannot return null from a non-@Nullable @Provides method");
        return filter;
    }
}
