package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import com.minonia.android.injection.modules.PuzzleLaunchContract;

import com.minonia.android.network.status.NetworkStatusProvider;

public final class SyncConfigFactory implements e.b.d_2 {
    private final f.a.a<ApiConfigManager> configManagerProvider;
    private final f.a.a<PuzzleLaunchContract> syncStateProvider;
    private final f.a.a<NetworkStatusProvider> networkStatusProvider;

    public SyncConfigFactory(f.a.a<ApiConfigManager> apiConfigManagerProvider, f.a.a<PuzzleLaunchContract> puzzleLaunchContractProvider, f.a.a<NetworkStatusProvider> networkStatusProviderProvider) {
        this.configManagerProvider = apiConfigManagerProvider;
        this.syncStateProvider = puzzleLaunchContractProvider;
        this.networkStatusProvider = networkStatusProviderProvider;
    }

    @Override
    public Object get() {
        // Builds a new PhotoPuzzleLauncher on each call. Despite its name, syncStateProvider
        // supplies the PuzzleLaunchContract, passed second, between the config manager and the
        // network status provider.
        return new PhotoPuzzleLauncher(this.configManagerProvider.get(), this.syncStateProvider.get(), this.networkStatusProvider.get());
    }
}
