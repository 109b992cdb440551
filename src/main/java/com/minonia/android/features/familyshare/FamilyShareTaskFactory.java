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
    private final Provider<CopyFileActionFactory> dvProvider;
    private final Provider<MonitorJobFileActionFactory> manager;
    private final Provider<Logger> accountProvider;
    private final Provider<BundleFactory> mobileStatus;
    private final Provider<MockableObject> appInfo;
    private final Provider<ThreadUtils> threadUtils;
    private final Provider<DispatcherProvider> settings;

    public FamilyShareTaskFactory(Provider<CopyFileActionFactory> dvProvider,
            Provider<MonitorJobFileActionFactory> manager, Provider<Logger> accountProvider,
            Provider<BundleFactory> mobileStatus, Provider<MockableObject> appInfo, Provider<ThreadUtils> threadUtils,
            Provider<DispatcherProvider> settings) {
        this.dvProvider = dvProvider;
        this.manager = manager;
        this.accountProvider = accountProvider;
        this.mobileStatus = mobileStatus;
        this.appInfo = appInfo;
        this.threadUtils = threadUtils;
        this.settings = settings;
    }

    @Override
    public Object get() {
        // All seven Providers are passed unresolved. Nothing is obtained until the operation
        // factory calls get() on them, so constructing this factory creates no dependencies.
        return new CopyFileAndMonitorJobOperationFactory(this.dvProvider, this.manager, this.accountProvider, this.mobileStatus, this.appInfo, this.threadUtils, this.settings);
    }
}
