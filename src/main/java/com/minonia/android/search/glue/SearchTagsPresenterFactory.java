/*
 * Builds a new SearchManagerImpl on every get() call from three resolved providers; nothing is
 * cached between calls.
 */
package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.search.ui.manager.MostUsedTagsHandler;
import com.minonia.android.tagging.optin.OptInManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchTagsPresenterFactory implements Factory {
    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<MostUsedTagsHandler> mostUsedTagsHandler;
    private final Provider<OptInManager> optInManagerProvider;

    /**
     * Parameter order (opt-in manager, API config, most-used tags) differs from field order. It is
     * also the order get() resolves the providers and passes them to SearchManagerImpl, so
     * reordering here means reordering there too.
     */
    public SearchTagsPresenterFactory(Provider<OptInManager> optInManagerProvider, Provider<ApiConfigManager> apiConfigManager, Provider<MostUsedTagsHandler> mostUsedTagsHandler) {
        this.optInManagerProvider = optInManagerProvider;
        this.apiConfigManager = apiConfigManager;
        this.mostUsedTagsHandler = mostUsedTagsHandler;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new SearchManagerImpl(this.optInManagerProvider.get(), this.apiConfigManager.get(), this.mostUsedTagsHandler.get());
    }
}
