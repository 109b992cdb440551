/*
 * Dagger factory that builds NabUiUtils from ten providers, one for each constructor argument. The
 * constructor and create only store the providers, and nothing is resolved until get is called.
 * Each get pulls one value from every provider and passes them to newInstance, which calls the
 * NabUiUtils constructor, so every call yields a new NabUiUtils. Arguments are positional and
 * follow constructor order, so adding or reordering a NabUiUtils dependency needs matching changes
 * to the fields, the constructor, create, newInstance and get.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.PrimaryUserChecker;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.logging.Logger;

import app.gamma.GammaItem;
import app.text.spans.SpanUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory extends Provider, so Dagger can use this wherever a Provider of NabUiUtils is required.
 */
public final class NabUiUtils_Factory implements Factory<NabUiUtils> {
    private final Provider<Context> contextProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<GammaItem> gammaItemProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<AccountHelper> androidAccountHelperProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<PrimaryUserChecker> primaryUserCheckerProvider;
    private final Provider<PlaceholderHelper> placeholderHelperProvider;
    private final Provider<SpanUtils> spanUtilsProvider;

    public NabUiUtils_Factory(Provider<Context> contextProvider, Provider<DialogFactory> dialogFactoryProvider,
            Provider<GammaItem> gammaItemProvider, Provider<SellaLio> sellaLioProvider,
            Provider<AccountHelper> androidAccountManagerProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Logger> loggerProvider,
            Provider<PrimaryUserChecker> primaryUserCheckerProvider, Provider<PlaceholderHelper> placeholderHelperProvider,
            Provider<SpanUtils> spanUtilsProvider) {
        this.contextProvider = contextProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.gammaItemProvider = gammaItemProvider;
        this.sellaLioProvider = sellaLioProvider;
        // Stored under a field name that differs from its parameter name; both refer to the same
        // AccountHelper provider.
        this.androidAccountHelperProvider = androidAccountManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.loggerProvider = loggerProvider;
        this.primaryUserCheckerProvider = primaryUserCheckerProvider;
        this.placeholderHelperProvider = placeholderHelperProvider;
        this.spanUtilsProvider = spanUtilsProvider;
    }

    /**
     * Static entry point that does the same as the constructor, keeping the same parameter order.
     */
    public static NabUiUtils_Factory create(Provider<Context> contextProvider,
            Provider<DialogFactory> dialogFactoryProvider,
            Provider<GammaItem> gammaItemProvider,
            Provider<SellaLio> sellaLioProvider,
            Provider<AccountHelper> androidAccountManagerProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<Logger> loggerProvider, Provider<PrimaryUserChecker> primaryUserCheckerProvider,
            Provider<PlaceholderHelper> placeholderHelperProvider, Provider<SpanUtils> spanUtilsProvider) {
        return new NabUiUtils_Factory(
                contextProvider,
                dialogFactoryProvider,
                gammaItemProvider,
                sellaLioProvider,
                androidAccountManagerProvider,
                apiConfigManagerProvider,
                loggerProvider,
                primaryUserCheckerProvider,
                placeholderHelperProvider, spanUtilsProvider);
    }

    /**
     * Builds directly from already resolved dependencies, skipping the providers; argument order
     * mirrors the NabUiUtils constructor.
     */
    public static NabUiUtils newInstance(Context context,
            DialogFactory dialogFactory,
            GammaItem gammaItem,
            SellaLio sellaLio,
            AccountHelper androidAccountManager,
            ApiConfigManager apiConfigManager,
            Logger log,
            PrimaryUserChecker primaryUserChecker,
            PlaceholderHelper placeholderHelper,
            SpanUtils spannedTokensHelper) {
        return new NabUiUtils(context,
                dialogFactory,
                gammaItem,
                sellaLio,
                androidAccountManager,
                apiConfigManager,
                log,
                primaryUserChecker,
                placeholderHelper, spannedTokensHelper);
    }

    @Override
    public NabUiUtils get() {
        // Every provider is asked again on each call, so a provider that creates new objects
        // supplies new collaborators each time.
        return newInstance(
                contextProvider.get(),
                dialogFactoryProvider.get(),
                gammaItemProvider.get(),
                sellaLioProvider.get(),
                androidAccountHelperProvider.get(),
                apiConfigManagerProvider.get(),
                loggerProvider.get(),
                primaryUserCheckerProvider.get(),
                placeholderHelperProvider.get(),
                spanUtilsProvider.get());
    }
}
