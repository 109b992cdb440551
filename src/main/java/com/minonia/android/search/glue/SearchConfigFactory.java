/*
 * Creates a new SearchResultsPrinter on each get(), resolving a PrintShopHelper and an
 * ApiConfigManager from their providers at that point and passing them in that order.
 */
package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchConfigFactory implements Factory<SearchResultsPrinter> {
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<PrintShopHelper> printShopHelperProvider;

    /**
     * Takes the print helper first, although the fields list the config manager first. Nothing is
     * resolved until get().
     */
    public SearchConfigFactory(Provider<PrintShopHelper> printShopHelperVar, Provider<ApiConfigManager> apiConfigManagerVar) {
        this.printShopHelperProvider = printShopHelperVar;
        this.apiConfigManagerProvider = apiConfigManagerVar;
    }

    @Override
    public SearchResultsPrinter get() {
        return new SearchResultsPrinter(this.printShopHelperProvider.get(), this.apiConfigManagerProvider.get());
    }
}
