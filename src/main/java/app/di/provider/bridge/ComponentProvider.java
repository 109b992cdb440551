package app.di.provider.bridge;

import app.di.provider.ComponentFactory;

import e.b.d_2;

import f.a.a;

public final class ComponentProvider implements d_2 {
    private final a<ComponentFactory> pProvider;

    public ComponentProvider(a<ComponentFactory> pProvider) {
        this.pProvider = pProvider;
    }

    @Override
    public Object get() {
        // Each get() resolves the ComponentFactory and wraps it in a new UploadFileActionProvider.
        return new UploadFileActionProvider(this.pProvider.get());
    }

}
