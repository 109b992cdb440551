/*
 * Supplies the string resource R.string.externalAuthorityUri, looked up through the injected
 * Resources on each get() call.
 */
package com.minonia.android.di;

import android.content.res.Resources;
import com.tracfone.simple.cloud.R;

public final class ExternalAuthorityUriFactory implements dagger.internal.Factory {
    private final DiModule module;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public ExternalAuthorityUriFactory(DiModule module, javax.inject.Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        Resources resources = this.resourcesProvider.get();
        if (this.module != null) {
            // Resources.getString throws Resources.NotFoundException when the id has no value, so
            // a missing resource fails here and not at the null check.
            String string = resources.getString(R.string.externalAuthorityUri);
            dagger.internal.Preconditions.checkNotNull(string, "Cannot return null from a non-@Nullable @Provides method");
            return string;
        }
        throw null;
    }
}
