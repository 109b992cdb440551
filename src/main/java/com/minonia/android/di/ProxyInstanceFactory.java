/*
 * Creates an EventTracker as a dynamic proxy whose every method call is routed to the injected
 * AnalyticsInvocationHandler.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler;
import com.minonia.android.analytics.api.EventTracker;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import java.lang.reflect.Proxy;
import javax.inject.Provider;

public final class ProxyInstanceFactory implements Factory {
    private final DiModule module;
    private final Provider<AnalyticsInvocationHandler> proxyHandlerProvider;

    public ProxyInstanceFactory(DiModule diModule, Provider<AnalyticsInvocationHandler> provider) {
        this.module = diModule;
        this.proxyHandlerProvider = provider;
    }

    @Override
    public Object get() {
        AnalyticsInvocationHandler invocationHandler = this.proxyHandlerProvider.get();
        if (this.module == null) {
            throw null;
        }
        // The proxy implements only EventTracker and is defined through DiModule's class loader,
        // which must see that interface; each call builds a new proxy, though all share whatever
        // handler the provider returns.
        EventTracker eventTracker = (EventTracker) Proxy.newProxyInstance(DiModule.class.getClassLoader(), new Class[]{EventTracker.class}, invocationHandler);
        CoreUtils.requireNonNullWith(eventTracker, "Cannot return null from a non-@Nullable @Provides method");
        return eventTracker;
    }
}
