/*
 * Dagger factory that builds a new HomeMenuPresenter on every get() call, taking one value from
 * each of the five providers in constructor order. The providers are stored unresolved at
 * construction, so each dependency is fetched at get() time, not when the factory is made.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.homemenu;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;

public final class HomeMenuVisibilityFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider;
    private final javax.inject.Provider<StateMachine> stateMachineProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    private final javax.inject.Provider<JsonStore> jsonStoreProvider;

    public HomeMenuVisibilityFactory(javax.inject.Provider<ApiConfigManager> configManagerProvider,
            javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider,
            javax.inject.Provider<StateMachine> stateMachineProvider, javax.inject.Provider<SellaLio> sellaLioProvider,
            javax.inject.Provider<JsonStore> jsonStoreProvider
    ) {
        this.configManagerProvider = configManagerProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.stateMachineProvider = stateMachineProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.jsonStoreProvider = jsonStoreProvider;
    }

    @Override
    public Object get() {
        // Returns Object because the raw dagger.internal.Factory interface is implemented without
        // a type argument, so callers must cast the result.
        return new HomeMenuPresenter(configManagerProvider.get(), authTokenStorageProvider.get(),
                stateMachineProvider.get(), sellaLioProvider.get(), jsonStoreProvider.get());
    }

}
