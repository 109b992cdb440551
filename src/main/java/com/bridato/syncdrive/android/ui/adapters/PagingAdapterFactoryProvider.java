/*
 * Dagger factory that builds a PagingAdapterFactory from ten providers. Each get call resolves
 * nine of them and creates a new PagingAdapterFactory, so nothing is cached here. The presenter
 * provider is passed through as a Provider because PagingAdapterFactory keeps it in that form.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;

import app.details.DescriptionPresenter;

import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.util.TextViewVisibilityHelper;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get is declared to return Object and callers must cast the
 * result to PagingAdapterFactory.
 */
public final class PagingAdapterFactoryProvider implements Factory {
    private final Provider<AccessibilityFeatureManager> accessibilityManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DescriptionPresenter> presenterProvider;
    private final Provider<DeviceDetails> deviceDetailsProvider;
    private final Provider<DynamicListsPagingMechanismFactory> dynamicListsFactoryProvider;
    private final Provider<FileTypeHelper> fileTypeHelperProvider;
    private final Provider<FontCache> fontCacheProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<TextViewVisibilityHelper> visibilityHelperProvider;

    /**
     * Only stores the providers; none is resolved until get is called, so constructing this
     * creates no dependencies.
     */
    public PagingAdapterFactoryProvider(Provider<Logger> loggerProvider, Provider<DeviceDetails> deviceDetailsProvider, Provider<DynamicListsPagingMechanismFactory> dynamicListsFactoryProvider, Provider<DescriptionPresenter> presenterProvider, Provider<TextViewVisibilityHelper> visibilityHelperProvider, Provider<FontCache> fontCacheProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AccessibilityFeatureManager> accessibilityManagerProvider, Provider<FileTypeHelper> fileTypeHelperProvider, Provider<Context> contextProvider) {
        this.loggerProvider = loggerProvider;
        this.deviceDetailsProvider = deviceDetailsProvider;
        this.dynamicListsFactoryProvider = dynamicListsFactoryProvider;
        this.presenterProvider = presenterProvider;
        this.visibilityHelperProvider = visibilityHelperProvider;
        this.fontCacheProvider = fontCacheProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.accessibilityManagerProvider = accessibilityManagerProvider;
        this.fileTypeHelperProvider = fileTypeHelperProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved in PagingAdapterFactory constructor order, with context last.
        // Each call gives a separate instance that shares whatever the providers return.
        return new PagingAdapterFactory(this.loggerProvider.get(), this.deviceDetailsProvider.get(), this.dynamicListsFactoryProvider.get(), this.presenterProvider, this.visibilityHelperProvider.get(), this.fontCacheProvider.get(), this.imageLoaderProvider.get(), this.accessibilityManagerProvider.get(), this.fileTypeHelperProvider.get(), this.contextProvider.get());
    }
}
