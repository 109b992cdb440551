/*
 * Dagger factory that builds a new PageSizeResolver on every get call, each with the
 * ApiConfigManager its provider yields at that moment. Whether resolvers share one configuration
 * manager depends on that provider's binding.
 */
package com.bridato.syncdrive.android.model;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PageSizeResolverFactory implements Factory<PageSizeResolver> {

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    public PageSizeResolverFactory(Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public PageSizeResolver get() {
        return new PageSizeResolver(apiConfigManagerProvider.get());
    }

}
