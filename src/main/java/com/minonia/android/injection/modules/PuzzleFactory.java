/*
 * Assembles a PuzzleLaunchManager from seven collaborators: a PuzzleLauncher, ApiConfigManager,
 * DialogFactory, Logger, PuzzleImageResizeTask, PrintShopHelper and WifiStatusProvider. The
 * constructor only stores providers, and all work happens in get(). That method pulls each
 * dependency once, in the same order as the fields, and passes them straight into the manager.
 * Because get() builds a new manager each time, a caller that needs one shared manager must keep
 * the returned object itself.
 */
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
 * Builds a new PuzzleLaunchManager on every get().
 */
public final class PuzzleFactory implements Factory {
    private final Provider<PuzzleLauncher> puzzleLauncherProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<PuzzleImageResizeTask> puzzleImageResizeTaskProvider;
    private final Provider<PrintShopHelper> printShopHelperProvider;
    private final Provider<WifiStatusProvider> wifiStatusProviderProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until get() runs.
     */
    public PuzzleFactory(Provider<PuzzleLauncher> puzzleLauncherProvider, Provider<ApiConfigManager> apiConfigProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<Logger> loggerProvider,
            Provider<PuzzleImageResizeTask> puzzleImageResizeTaskProvider, Provider<PrintShopHelper> printShopHelperProvider,
            Provider<WifiStatusProvider> wifiStatusProviderProvider) {
        this.puzzleLauncherProvider = puzzleLauncherProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.puzzleImageResizeTaskProvider = puzzleImageResizeTaskProvider;
        this.printShopHelperProvider = printShopHelperProvider;
        this.wifiStatusProviderProvider = wifiStatusProviderProvider;
    }

    /**
     * All seven dependencies are resolved again on each call. The argument order below must match
     * the PuzzleLaunchManager constructor.
     */
    @Override
    public Object get() {
        PuzzleLauncher puzzleLauncher = this.puzzleLauncherProvider.get();
        ApiConfigManager apiConfigManager = this.apiConfigProvider.get();
        DialogFactory dialogFactory = this.dialogFactoryProvider.get();
        Logger logger = this.loggerProvider.get();
        // The resize task comes from its own provider, so each manager gets whatever
        // PuzzleImageResizeTask that provider yields at this moment.
        PuzzleImageResizeTask resizeTask = this.puzzleImageResizeTaskProvider.get();
        PrintShopHelper printShopHelper = this.printShopHelperProvider.get();
        WifiStatusProvider wifiStatusProvider = this.wifiStatusProviderProvider.get();
        return new PuzzleLaunchManager(puzzleLauncher, apiConfigManager, dialogFactory, logger, resizeTask,
                printShopHelper, wifiStatusProvider);
    }
}
