/*
 * A Dagger Factory that holds one Provider for each RcsMessageConverter dependency and builds a
 * new converter on each get(), resolving the providers at that moment. The constructor only stores
 * the providers, so no dependency is created until get() is called.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdProvider;

import app.bundle.BundleItem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RcsMessageConverterProvider implements Factory<RcsMessageConverter>
{

    private final Provider<Logger> loggerProvider;

    private final Provider<ContentResolver> contentResolverProvider;

    private final Provider<TrackedFileOutputStreamFactory> fileStreamFactoryProvider;

    private final Provider<DataStorage> dataStorageProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<SellaLio> sellaLioProvider;

    private final Provider<BundleItem> bundleItemProvider;

    /**
     * Unlike the other providers, this one is handed to the converter unresolved.
     */
    private final Provider<ContentValues> contentValuesProvider;

    private final Provider<RcsSupportChecker> rcsSupportCheckerProvider;

    private final Provider<DurationExtractor> durationProviderProvider;

    private final Provider<ThreadIdProvider> threadIdResolverProvider;

    @SuppressWarnings("WeakerAccess") public RcsMessageConverterProvider(Provider<Logger> loggerProvider,
            Provider<ContentResolver> contentResolverProvider, Provider<TrackedFileOutputStreamFactory> fileStreamFactoryProvider,
            Provider<DataStorage> dataStorageProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<SellaLio> sellaLioProvider, Provider<BundleItem> bundleItemProvider,
            Provider<ContentValues> contentValuesProvider, Provider<RcsSupportChecker> rcsSupportCheckerProvider,
            Provider<DurationExtractor> durationProviderProvider, Provider<ThreadIdProvider> threadIdResolverProvider)
    {
        this.loggerProvider = loggerProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.fileStreamFactoryProvider = fileStreamFactoryProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.bundleItemProvider = bundleItemProvider;
        this.contentValuesProvider = contentValuesProvider;
        this.rcsSupportCheckerProvider = rcsSupportCheckerProvider;
        this.durationProviderProvider = durationProviderProvider;
        this.threadIdResolverProvider = threadIdResolverProvider;
    }

    /**
     * Each call creates a separate converter with freshly resolved dependencies;
     * contentValuesProvider is passed as a provider so the converter can take a new ContentValues
     * for every row it builds.
     */
    @Override public RcsMessageConverter get()
    {
        return new RcsMessageConverter(loggerProvider.get(),
                contentResolverProvider.get(),
                fileStreamFactoryProvider.get(),
                dataStorageProvider.get(), apiConfigManagerProvider.get(),
                sellaLioProvider.get(),
                bundleItemProvider.get(), contentValuesProvider,
                rcsSupportCheckerProvider.get(),
                durationProviderProvider.get(),
                threadIdResolverProvider.get());
    }
}
