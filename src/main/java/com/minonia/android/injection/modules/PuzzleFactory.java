package com.minonia.android.injection.modules;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.photopuzzle.view.PuzzleLauncher;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PuzzleLaunchManager on every get(). Go by the field types, not the names: syncProvider
 * supplies the PuzzleImageResizeTask, screenUtilProvider the PrintShopHelper, and fileUtilProvider
 * the WifiStatusProvider.
 */
public final class PuzzleFactory implements Factory {
    private final Provider<PuzzleLauncher> photoViewProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<Logger> preferencesProvider;
    private final Provider<PuzzleImageResizeTask> syncProvider;
    private final Provider<PrintShopHelper> screenUtilProvider;
    private final Provider<WifiStatusProvider> fileUtilProvider;

    public PuzzleFactory(Provider<PuzzleLauncher> photoViewProvider, Provider<ApiConfigManager> apiConfigProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<Logger> preferencesProvider,
            Provider<PuzzleImageResizeTask> syncProvider, Provider<PrintShopHelper> screenUtilProvider,
            Provider<WifiStatusProvider> fileUtilProvider) {
        this.photoViewProvider = photoViewProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.syncProvider = syncProvider;
        this.screenUtilProvider = screenUtilProvider;
        this.fileUtilProvider = fileUtilProvider;
    }

    /**
     * All seven dependencies are resolved again on each call. The argument order below must match
     * the PuzzleLaunchManager constructor.
     */
    @Override
    public Object get() {
        PuzzleLauncher viewController = this.photoViewProvider.get();
        ApiConfigManager apiConfigManager = this.apiConfigProvider.get();
        DialogFactory dialogFactory = this.dialogFactoryProvider.get();
        Logger logger = this.preferencesProvider.get();
        PuzzleImageResizeTask resizeTask = this.syncProvider.get();
        PrintShopHelper printShopHelper = this.screenUtilProvider.get();
        WifiStatusProvider wifiStatusProvider = this.fileUtilProvider.get();
        return new PuzzleLaunchManager(viewController, apiConfigManager, dialogFactory, logger, resizeTask,
                printShopHelper, wifiStatusProvider);
    }
}
