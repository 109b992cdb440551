package com.bridato.syncdrive.android.ui.gui.fragments.homemenu;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;

/**
 * Each get() reads every stored f.a.a field in constructor order and returns a new
 * HomeMenuPresenter. Nothing is cached between calls.
 */
public final class HomeMenuVisibilityFactory implements e.b.d_2 {
    private final f.a.a<ApiConfigManager> configManagerProvider;
    private final f.a.a<AuthTokenStorage> connectivityProvider;
    private final f.a.a<StateMachine> userStatusProvider;
    private final f.a.a<SellaLio> sellaLioProvider;
    private final f.a.a<JsonStore> jsonStoreProvider;

    public HomeMenuVisibilityFactory(f.a.a<ApiConfigManager> configManagerProvider,
            f.a.a<AuthTokenStorage> connectivityProvider,
            f.a.a<StateMachine> userStatusProvider, f.a.a<SellaLio> sellaLioProvider,
            f.a.a<JsonStore> jsonStoreProvider
    ) {
        this.configManagerProvider = configManagerProvider;
        this.connectivityProvider = connectivityProvider;
        this.userStatusProvider = userStatusProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.jsonStoreProvider = jsonStoreProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the HomeMenuPresenter constructor.
        return new HomeMenuPresenter(configManagerProvider.get(), connectivityProvider.get(),
                userStatusProvider.get(), sellaLioProvider.get(), jsonStoreProvider.get());
    }

}
