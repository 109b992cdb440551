/*
 * Constructs a new PhotoPuzzleLauncher on every get(), passing it three dependencies resolved at
 * call time: an ApiConfigManager, a PuzzleLaunchContract and a NetworkStatusProvider. The
 * providers are fixed at construction, and nothing is cached between calls.
 */
package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import com.minonia.android.injection.modules.PuzzleLaunchContract;

import com.minonia.android.network.status.NetworkStatusProvider;

public final class SyncConfigFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<PuzzleLaunchContract> puzzleLaunchContractProvider;
    /**
     * Despite its name, this field holds a javax.inject.Provider that yields a
     * NetworkStatusProvider, and get() unwraps it once per call.
     */
    private final javax.inject.Provider<NetworkStatusProvider> networkStatusProvider;

    /**
     * Parameters arrive in the same order that get() passes their values to the launcher, which
     * makes the wiring easy to check against the launcher's constructor.
     */
    public SyncConfigFactory(javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<PuzzleLaunchContract> puzzleLaunchContractProvider, javax.inject.Provider<NetworkStatusProvider> networkStatusProviderProvider) {
        this.configManagerProvider = apiConfigManagerProvider;
        this.puzzleLaunchContractProvider = puzzleLaunchContractProvider;
        this.networkStatusProvider = networkStatusProviderProvider;
    }

    @Override
    public Object get() {
        // Builds a new PhotoPuzzleLauncher on each call. The PuzzleLaunchContract is passed second,
        // between the config manager and the network status provider.
        return new PhotoPuzzleLauncher(this.configManagerProvider.get(), this.puzzleLaunchContractProvider.get(), this.networkStatusProvider.get());
    }
}
