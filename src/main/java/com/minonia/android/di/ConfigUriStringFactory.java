/*
 * Converts the image Uri of the CloudShareProvider to its String form and supplies that as a
 * binding, recomputed on each get().
 */
package com.minonia.android.di;

import com.minonia.android.cloudshare.api3.CloudShareProvider;

public final class ConfigUriStringFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<CloudShareProvider> cloudShareProvider;
    private final DiModule module;

    public ConfigUriStringFactory(DiModule module, javax.inject.Provider<CloudShareProvider> cloudShareProvider) {
        this.module = module;
        this.cloudShareProvider = cloudShareProvider;
    }

    @Override
    public Object get() {
        CloudShareProvider cloudShareProvider = this.cloudShareProvider.get();
        if (this.module != null) {
            // If getImageUri() returns null, toString() throws a NullPointerException here, before
            // the check below is reached.
            String uri = cloudShareProvider.getImageUri().toString();
            dagger.internal.Preconditions.checkNotNull(uri, "Cannot return null from a non-@Nullable @Provides method");
            return uri;
        }
        throw null;
    }
}
