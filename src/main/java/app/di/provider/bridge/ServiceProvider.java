package app.di.provider.bridge;

import app.di.provider.UiDownloadFileActionFactory;

import e.b.d_2;

import f.a.a;

public final class ServiceProvider implements d_2 {
    private final a<UiDownloadFileActionFactory> kProvider;

    public ServiceProvider(a<UiDownloadFileActionFactory> kProvider) {
        this.kProvider = kProvider;
    }

    @Override
    public Object get() {
        // Resolves the factory on each get() and wraps it in a new DownloadFileActionProvider.
        return new DownloadFileActionProvider(this.kProvider.get());
    }

}
