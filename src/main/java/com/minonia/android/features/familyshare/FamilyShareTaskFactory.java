/*
 * Builds a CopyFileAndMonitorJobOperationFactory on each get(), forwarding all seven Providers
 * without calling any of them. The copy action factory, monitor-job action factory, logger,
 * BundleFactory, MockableObject, thread utilities and dispatcher are therefore resolved by the
 * built factory, and this get() does no dependency work itself.
 */
package com.minonia.android.features.familyshare;

import com.minonia.android.copyaction.CopyFileActionFactory;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.MockableObject;
import com.minonia.mockable.java.lang.ThreadUtils;

import app.compat.BundleFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareTaskFactory implements Factory {
    private final Provider<CopyFileActionFactory> copyFileActionFactoryProvider;
    /**
     * Yields the MonitorJobFileActionFactory type that FamilyShareNetworkFactory builds, which in
     * turn holds its own five providers unresolved.
     */
    private final Provider<MonitorJobFileActionFactory> monitorJobFileActionFactoryProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<BundleFactory> bundleFactoryProvider;
    private final Provider<MockableObject> mockableObjectProvider;
    private final Provider<ThreadUtils> threadUtils;
    private final Provider<DispatcherProvider> dispatcherProviderProvider;

    public FamilyShareTaskFactory(Provider<CopyFileActionFactory> copyFileActionFactoryProvider,
            Provider<MonitorJobFileActionFactory> monitorJobFileActionFactoryProvider, Provider<Logger> loggerProvider,
            Provider<BundleFactory> bundleFactoryProvider, Provider<MockableObject> mockableObjectProvider, Provider<ThreadUtils> threadUtils,
            Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.copyFileActionFactoryProvider = copyFileActionFactoryProvider;
        this.monitorJobFileActionFactoryProvider = monitorJobFileActionFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.mockableObjectProvider = mockableObjectProvider;
        this.threadUtils = threadUtils;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    @Override
    public Object get() {
        // Arguments follow field order. The type built here is the copy operation factory that
        // FamilyShareCopyManagerFactory resolves as its first argument.
        return new CopyFileAndMonitorJobOperationFactory(this.copyFileActionFactoryProvider, this.monitorJobFileActionFactoryProvider, this.loggerProvider, this.bundleFactoryProvider, this.mockableObjectProvider, this.threadUtils, this.dispatcherProviderProvider);
    }
}
