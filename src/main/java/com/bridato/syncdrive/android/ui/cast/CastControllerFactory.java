package com.bridato.syncdrive.android.ui.cast;

import android.app.ActivityManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.cast.items.CastObjectFactory;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;

import e.b.d_2;
import f.a.a;

/**
 * Each get() builds a new CastController, fetching all nine dependencies from their holders at
 * call time.
 */
public final class CastControllerFactory implements d_2 {
    private final a<Logger> loggerProvider;

    private final a<d.j.a.a.a> sessionProvider;

    private final a<CastObjectFactory>
            castModelFactoryProvider;

    private final a<ApiConfigManager> apiConfigProvider;

    private final a<d.i.j.a.b.a> serviceBinderProvider;

    private final a<Context> contextProvider;

    private final a<ActivityManager> activityManagerProvider;

    private final a<ServiceHelper> serviceHelperProvider;

    private final a<FileTypeHelper> serviceCheckerProvider;

    /**
     * Each holder is stored unread; nothing is fetched until get() is called.
     */
    public CastControllerFactory(a<Logger> loggerProvider,
                                 a<d.j.a.a.a> sessionProvider,
                                 a<CastObjectFactory> castModelFactoryProvider,
                                 a<ApiConfigManager> apiConfigProvider,
                                 a<d.i.j.a.b.a> serviceBinderProvider,
                                 a<Context> contextProvider,
                                 a<ActivityManager> activityManagerProvider, a<ServiceHelper> serviceHelperProvider, a<FileTypeHelper> serviceCheckerProvider) {

        this.loggerProvider = loggerProvider;
        this.sessionProvider = sessionProvider;
        this.castModelFactoryProvider = castModelFactoryProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.serviceBinderProvider = serviceBinderProvider;
        this.contextProvider = contextProvider;
        this.activityManagerProvider = activityManagerProvider;
        this.serviceHelperProvider = serviceHelperProvider;
        this.serviceCheckerProvider = serviceCheckerProvider;
    }

    @Override
    public Object get() {

        // The argument order mirrors CastController's constructor: logger, session, cast object
        // factory, API config, service binder, context, activity manager, service helper and file
        // type helper. All the types differ, so swapping two fails to compile.
        return new CastController(loggerProvider.get(), sessionProvider.get(),
                castModelFactoryProvider
                        .get(), apiConfigProvider.get(), serviceBinderProvider.get(), contextProvider.get(), activityManagerProvider.get(), serviceHelperProvider.get(), serviceCheckerProvider.get());
    }
}
