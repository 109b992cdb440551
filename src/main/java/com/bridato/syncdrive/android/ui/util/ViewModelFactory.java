package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import telephony.subscription.AndroidSystemInfo;

/**
 * Builds a PowerAwareService. The dialog factory goes through the constructor; the other
 * dependencies are assigned straight to its fields.
 */
public final class ViewModelFactory implements e.b.d_2 {
    private final f.a.a<DialogFactory> dialogFactoryProvider;
    private final f.a.a<PreferencesStore> preferencesStoreProvider;
    private final f.a.a<PreferenceManager2> preferenceManagerProvider;
    private final f.a.a<FileTypeHelper> fileTypeHelperProvider;
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<SellaLio> sellaLioProvider;
    private final f.a.a<AndroidSystemInfo> androidSystemInfoProvider;

    public ViewModelFactory(f.a.a<DialogFactory> dialogFactoryProvider,
            f.a.a<PreferencesStore> preferencesStoreProvider,
            f.a.a<PreferenceManager2> preferenceManagerProvider,
            f.a.a<FileTypeHelper> fileTypeHelperProvider,
            f.a.a<ApiConfigManager> apiConfigManagerProvider,
            f.a.a<SellaLio> sellaLioProvider,
            f.a.a<AndroidSystemInfo> androidSystemInfoProvider) {
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.fileTypeHelperProvider = fileTypeHelperProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.androidSystemInfoProvider = androidSystemInfoProvider;
    }

    /**
     * Builds a new instance on every call, and asks the providers only at that point, not when the
     * factory is created.
     */
    @Override
    public Object get() {
        DialogFactory dialogFactory =
                this.dialogFactoryProvider.get();
        PowerAwareService instance = new PowerAwareService(dialogFactory);
        PreferencesStore preferencesStore =
                this.preferencesStoreProvider.get();
        // These fields are assigned after construction, so the PowerAwareService constructor
        // cannot rely on them.
        instance.preferenceManager =
                this.preferenceManagerProvider.get();
        instance.fileTypeHelper = this.fileTypeHelperProvider.get();
        instance.apiConfigManager = this.apiConfigManagerProvider.get();
        instance.sellaLio = this.sellaLioProvider.get();
        instance.androidSystemInfo = this.androidSystemInfoProvider.get();
        return instance;
    }
}
