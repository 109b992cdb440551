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
 * Dagger factory for NabUiUtils. Each get() pulls every provider once and builds a new instance.
 * Whether one instance is shared depends on how the binding is scoped, not on this class.
 */
public final class NabUiUtils_Factory implements Factory<NabUiUtils> {
    private final Provider<Context> contextProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<GammaItem> fileFactoryProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<AccountHelper> androidAccountHelperProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<Logger> logProvider;
    private final Provider<PrimaryUserChecker> userManagerProvider;
    private final Provider<PlaceholderHelper> placeholderHelperProvider;
    private final Provider<SpanUtils> spanTokensHelperProvider;

    /**
     * The providers are kept, not their values, so nothing is resolved until get() is called.
     */
    public NabUiUtils_Factory(Provider<Context> contextProvider, Provider<DialogFactory> dialogFactoryProvider,
            Provider<GammaItem> fileFactoryProvider, Provider<SellaLio> sellaLioProvider,
            Provider<AccountHelper> androidAccountManagerProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Logger> logProvider,
            Provider<PrimaryUserChecker> userManagerProvider, Provider<PlaceholderHelper> placeholderHelperProvider,
            Provider<SpanUtils> spanTokensHelperProvider) {
        this.contextProvider = contextProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.fileFactoryProvider = fileFactoryProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.androidAccountHelperProvider = androidAccountManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.logProvider = logProvider;
        this.userManagerProvider = userManagerProvider;
        this.placeholderHelperProvider = placeholderHelperProvider;
        this.spanTokensHelperProvider = spanTokensHelperProvider;
    }

    /**
     * Static entry point used in place of the constructor. Parameters are in the same order as the
     * constructor's.
     */
    public static NabUiUtils_Factory create(Provider<Context> contextProvider,
            Provider<DialogFactory> dialogFactoryProvider,
            Provider<GammaItem> fileFactoryProvider,
            Provider<SellaLio> sellaLioProvider,
            Provider<AccountHelper> androidAccountManagerProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<Logger> logProvider, Provider<PrimaryUserChecker> userManagerProvider,
            Provider<PlaceholderHelper> placeholderHelperProvider, Provider<SpanUtils> spanTokensHelperProvider) {
        return new NabUiUtils_Factory(
                contextProvider,
                dialogFactoryProvider,
                fileFactoryProvider,
                sellaLioProvider,
                androidAccountManagerProvider,
                apiConfigManagerProvider,
                logProvider,
                userManagerProvider,
                placeholderHelperProvider, spanTokensHelperProvider);
    }

    /**
     * Builds an instance from ready values without going through providers. Arguments are passed
     * positionally in the NabUiUtils constructor's order.
     */
    public static NabUiUtils newInstance(Context context,
            DialogFactory dialogFactory,
            GammaItem fileFactory,
            SellaLio sellaLio,
            AccountHelper androidAccountManager,
            ApiConfigManager apiConfigManager,
            Logger log,
            PrimaryUserChecker primaryUserChecker,
            PlaceholderHelper placeholderHelper,
            SpanUtils spannedTokensHelper) {
        return new NabUiUtils(context,
                dialogFactory,
                fileFactory,
                sellaLio,
                androidAccountManager,
                apiConfigManager,
                log,
                primaryUserChecker,
                placeholderHelper, spannedTokensHelper);
    }

    @Override
    public NabUiUtils get() {
        // Each call resolves every dependency again, so an unscoped provider yields fresh objects
        // for every instance built.
        return newInstance(
                contextProvider.get(),
                dialogFactoryProvider.get(),
                fileFactoryProvider.get(),
                sellaLioProvider.get(),
                androidAccountHelperProvider.get(),
                apiConfigManagerProvider.get(),
                logProvider.get(),
                userManagerProvider.get(),
                placeholderHelperProvider.get(),
                spanTokensHelperProvider.get());
    }
}
