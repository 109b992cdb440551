/*
 * Builds a PowerAwareService, acting as a Dagger Factory. get constructs the service with a
 * DialogFactory from its provider, then assigns the preference manager, file type helper, API
 * configuration, SellaLio and system info fields directly from their providers. Each call to get
 * asks every provider again and returns a new instance typed as Object, so callers must cast it.
 */
package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import telephony.subscription.AndroidSystemInfo;

public final class ViewModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;
    private final javax.inject.Provider<FileTypeHelper> fileTypeHelperProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    private final javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider;

    /**
     * Every parameter has a distinct Provider type, so passing arguments in the wrong order fails
     * to compile.
     */
    public ViewModelFactory(javax.inject.Provider<DialogFactory> dialogFactoryProvider,
            javax.inject.Provider<PreferencesStore> preferencesStoreProvider,
            javax.inject.Provider<PreferenceManager> preferenceManagerProvider,
            javax.inject.Provider<FileTypeHelper> fileTypeHelperProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
            javax.inject.Provider<SellaLio> sellaLioProvider,
            javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider) {
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.fileTypeHelperProvider = fileTypeHelperProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.androidSystemInfoProvider = androidSystemInfoProvider;
    }

    @Override
    public Object get() {
        DialogFactory dialogFactory =
                this.dialogFactoryProvider.get();
        // Only the dialog factory goes through the constructor. The other dependencies are written
        // to fields afterwards, so they are still unset while the PowerAwareService constructor
        // runs.
        PowerAwareService instance = new PowerAwareService(dialogFactory);
        PreferencesStore preferencesStore =
                this.preferencesStoreProvider.get();
        instance.preferenceManager =
                this.preferenceManagerProvider.get();
        instance.fileTypeHelper = this.fileTypeHelperProvider.get();
        instance.apiConfigManager = this.apiConfigManagerProvider.get();
        instance.sellaLio = this.sellaLioProvider.get();
        instance.androidSystemInfo = this.androidSystemInfoProvider.get();
        return instance;
    }
}
