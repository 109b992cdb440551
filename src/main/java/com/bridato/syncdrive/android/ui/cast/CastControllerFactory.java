/*
 * Dagger factory for CastController that holds one provider per constructor dependency and
 * resolves all nine of them on each get call. Every call builds a new CastController. That
 * constructor registers the new instance with the SmartViewController it receives, so each
 * instance starts getting cast callbacks at once.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.app.ActivityManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.cast.items.CastObjectFactory;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.cast.SmartViewController;
import app.options.Options;

public final class CastControllerFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    private final Provider<SmartViewController> smartViewControllerProvider;

    private final Provider<CastObjectFactory>
            castObjectFactoryProvider;

    private final Provider<ApiConfigManager> apiConfigProvider;

    private final Provider<Options> optionsProvider;

    private final Provider<Context> contextProvider;

    private final Provider<ActivityManager> activityManagerProvider;

    private final Provider<ServiceHelper> serviceHelperProvider;

    /**
     * Supplies the FileTypeHelper that CastController uses to check whether
     * CastNotificationService is running.
     */
    private final Provider<FileTypeHelper> fileTypeHelperProvider;

    /**
     * Providers are only stored here; none is resolved until get is called.
     */
    public CastControllerFactory(Provider<Logger> loggerProvider,
                                 Provider<SmartViewController> smartViewControllerProvider,
                                 Provider<CastObjectFactory> castObjectFactoryProvider,
                                 Provider<ApiConfigManager> apiConfigProvider,
                                 Provider<Options> optionsProvider,
                                 Provider<Context> contextProvider,
                                 Provider<ActivityManager> activityManagerProvider, Provider<ServiceHelper> serviceHelperProvider, Provider<FileTypeHelper> fileTypeHelperProvider) {

        this.loggerProvider = loggerProvider;
        this.smartViewControllerProvider = smartViewControllerProvider;
        this.castObjectFactoryProvider = castObjectFactoryProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.optionsProvider = optionsProvider;
        this.contextProvider = contextProvider;
        this.activityManagerProvider = activityManagerProvider;
        this.serviceHelperProvider = serviceHelperProvider;
        this.fileTypeHelperProvider = fileTypeHelperProvider;
    }

    @Override
    public Object get() {

        // Arguments follow CastController's constructor order, and all nine types differ, so a
        // misordering fails to compile; nothing is cached, so each call yields a distinct
        // controller.
        return new CastController(loggerProvider.get(), smartViewControllerProvider.get(),
                castObjectFactoryProvider
                        .get(), apiConfigProvider.get(), optionsProvider.get(), contextProvider.get(), activityManagerProvider.get(), serviceHelperProvider.get(), fileTypeHelperProvider.get());
    }
}
