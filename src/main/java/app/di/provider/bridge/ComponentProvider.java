/*
 * Supplies an UploadFileActionProvider around a ComponentFactory. Each get resolves the factory
 * once and wraps it in a new instance, returned as Object.
 */
package app.di.provider.bridge;

import app.di.provider.ComponentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentProvider implements Factory {
    private final Provider<ComponentFactory> componentFactoryProvider;

    public ComponentProvider(Provider<ComponentFactory> componentFactoryProvider) {
        this.componentFactoryProvider = componentFactoryProvider;
    }

    @Override
    public Object get() {
        return new UploadFileActionProvider(this.componentFactoryProvider.get());
    }

}
