/*
 * Dagger factory whose get() builds a PrintShopHelper from sixteen providers, one per constructor
 * argument. Each provider is stored by the constructor and read only in get(), which passes the
 * values in the same order as the constructor. Adding, removing or reordering an argument means
 * changing the fields, the constructor and the get() call together.
 */
package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.api.EventTracker;
import com.minonia.android.logging.Logger;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.hints.ui.ActivityHelper;
import com.minonia.android.hints.ui.model.RequestFactory;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.platform.tools.android.compat.LooperUtils;
import app.options.Options;

/**
 * Implements the raw Factory type, so the instance from get() is typed as Object and the caller
 * casts it.
 */
public final class PickerCoordinatorFactory implements Factory {
    private final Provider<RequestFactory> requestFactoryProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<DownloadAction> downloadActionProvider;
    private final Provider<QueryLogicHelper> queryLogicHelperProvider;
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<EventTracker> eventTrackerProvider;
    private final Provider<MediaFileQuery> mediaFileQueryProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    private final Provider<Options> optionsProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<AppVersionInfo> appVersionInfoProvider;
    /**
     * A plain String dependency; the provider chosen for it decides which string the built helper
     * receives.
     */
    private final Provider<String> stringProvider;
    private final Provider<ActivityHelper> activityHelperProvider;

    public PickerCoordinatorFactory(Provider<RequestFactory> requestFactoryProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<Logger> loggerProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<DownloadAction> downloadActionProvider, Provider<QueryLogicHelper> queryLogicHelperProvider, Provider<AtpAuthService> atpAuthServiceProvider, Provider<EventTracker> eventTrackerProvider, Provider<MediaFileQuery> mediaFileQueryProvider, Provider<LooperUtils> looperUtilsProvider, Provider<AuthTokenStorage> authTokenStorageProvider, Provider<Options> optionsProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<AppVersionInfo> appVersionInfoProvider, Provider<String> stringProvider, Provider<ActivityHelper> activityHelperProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.downloadActionProvider = downloadActionProvider;
        this.queryLogicHelperProvider = queryLogicHelperProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.mediaFileQueryProvider = mediaFileQueryProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.optionsProvider = optionsProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.appVersionInfoProvider = appVersionInfoProvider;
        this.stringProvider = stringProvider;
        this.activityHelperProvider = activityHelperProvider;
    }

    /**
     * Builds a new PrintShopHelper on each call, reading every provider once at that moment rather
     * than at factory construction.
     */
    @Override
    public final Object get() {
        return new PrintShopHelper(this.requestFactoryProvider.get(), this.dialogFactoryProvider.get(), this.loggerProvider.get(), this.apiConfigManagerProvider.get(), this.downloadActionProvider.get(), this.queryLogicHelperProvider.get(), this.atpAuthServiceProvider.get(), this.eventTrackerProvider.get(), this.mediaFileQueryProvider.get(), this.looperUtilsProvider.get(), this.authTokenStorageProvider.get(), this.optionsProvider.get(), this.preferencesStoreProvider.get(), this.appVersionInfoProvider.get(), this.stringProvider.get(), this.activityHelperProvider.get());
    }
}
