/*
 * Fills the dependency fields of a NabSplashLogoActivity by implementing Dagger's MembersInjector.
 * It holds one javax.inject Provider per field, and injectMembers asks each provider for a value
 * and hands that value to a setter. The providers arrive through create or the public constructor
 * and are only stored, so no dependency is resolved until injectMembers runs. Injection happens in
 * three layers: the static setters of NabBaseActivity_MembersInjector, then those of
 * NabBaseSplashActivity_MembersInjector, then this class's own static setters. Many providers
 * share a type, so the position of each argument, not its type, decides which field its value
 * reaches.
 */
package com.bridato.syncdrive.android.ui.nab;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory;
import com.bridato.syncdrive.android.model.notifier.NotifierHandler;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.BaseUtil;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabHelper;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.nab.util.NetworkCheck;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.TypefaceSpan;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.features.logout.LogoutHelper;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.startup.StartUpController;

import telephony.subscription.AndroidSystemInfo;
import telephony.subscription.SubscriptionHelper;
import app.text.TextComparer;
import common.platform.util.thread.handler.HandlerFactory;
import app.platform.tools.android.compat.LooperUtils;
import app.playservices.PlayServicesChecker;

import dagger.MembersInjector;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

/**
 * Holds no state besides its 78 final provider fields, all set once in the constructor, so one
 * injector can serve any number of activity instances; each injectMembers call reads every
 * provider again rather than caching earlier results.
 */
public final class NabSplashLogoActivity_MembersInjector implements MembersInjector<NabSplashLogoActivity> {
    /**
     * Feeds NabBaseSplashActivity_MembersInjector.injectActivityLauncher.
     * mActivityLauncherProvider has the same type but feeds the base layer's
     * injectMActivityLauncher, and nothing but constructor position keeps the two apart.
     */
    private final Provider<ActivityLauncher> activityLauncherProvider;
    private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;
    private final Provider<ActivityLauncher> mActivityLauncherProvider;
    private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
    private final Provider<AccountHelper> androidAccountHelperProvider;
    private final Provider<AccountInfoProvider> accountInfoProviderProvider;
    private final Provider<com.bridato.syncdrive.android.model.analytics.SignUpTierReporter> signUpTierReporterProvider;
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<com.minonia.android.analytics.ActivityNavigator> activityNavigatorProvider;
    private final Provider<AndroidSystemInfo> androidSystemInfoProvider;
    private final Provider<com.minonia.android.atp.auth.AtpAuthService> authenticationManagerProvider;
    private final Provider<AuthTokenStorage> authenticationStorageProvider;
    private final Provider<com.minonia.android.atp.auth.AtpHelper> atpHelperProvider;
    private final Provider<com.minonia.android.analytics2.ProvisioningAnalytics> autoProvisionAnalyticsProvider;
    private final Provider<com.minonia.android.restore.AutoRestoreService> autoRestoreServiceProvider;
    private final Provider<com.minonia.android.feature.flags.FeatureToggle> betaLabFeatureConfigurationProvider;
    private final Provider<com.minonia.android.analytics.IntentHandler> intentHandlerProvider;
    private final Provider<com.bridato.syncdrive.android.model.state.StateMachine> stateMachineProvider;
    private final Provider<HandlerFactory> mHandlerFactoryProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<com.minonia.android.features.FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider;
    private final Provider<ConfigProperties> debugPropertiesProvider;
    private final Provider<ConverterUtil> converterProvider;
    /**
     * First of two PermissionManager providers; this one reaches the base layer, while
     * mPermissionManagerProvider reaches the splash-base layer through injectMPermissionManager.
     */
    private final Provider<com.bridato.syncdrive.android.model.permission.PermissionManager> permissionManagerProvider;
    private final Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;
    private final Provider<DataClassUtils> dataClassUtilsProvider;
    private final Provider<DialogFactory> mDialogFactoryProvider;
    private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;
    /**
     * One of two PreferencesStore providers. This one goes to injectMPreferencesEndPoint and
     * preferencesEndPointProvider goes to injectPreferencesEndPoint, both on the base injector, so
     * swapping constructor arguments 15 and 50 would swap the two fields without any compile
     * error.
     */
    private final Provider<PreferencesStore> mPreferencesEndPointProvider;
    private final Provider<com.minonia.android.applogs.LogWriterConfig> loggingHelperProvider;
    private final Provider<LogoutHelper> logOutHelperProvider;
    private final Provider<com.minonia.android.logging.Logger> mLogProvider;
    /**
     * Supplies the base layer's injectMNabSyncServiceHandlerFactory; the provider named with a 2
     * suffix below supplies the splash-base setter of the same name, and each one is asked for its
     * value separately.
     */
    private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;
    private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider2;
    private final Provider<NetworkCheck> mNetworkCheckProvider;
    private final Provider<TypefaceSpan> mCustomTypefaceSpanProvider;
    private final Provider<app.text.spans.SpanUtils> mSpanTokensHelperProvider;
    private final Provider<com.bridato.syncdrive.android.model.permission.PermissionManager> mPermissionManagerProvider;
    private final Provider<ThreadFactory> mThreadFactoryProvider;
    private final Provider<NabUiUtils> mNabUiUtilsProvider;
    private final Provider<SellaLio> mSellaLioProvider;
    private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    /**
     * Goes to the base injector's injectSncConfigTaskFactory. sncConfigTaskFactoryProvider2,
     * declared with the same type, goes to this class's own injectSncConfigTaskFactory.
     */
    private final Provider<com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory> sncConfigTaskFactoryProvider;
    private final Provider<com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory> sncConfigTaskFactoryProvider2;
    private final Provider<SubscriptionHelper> subscriptionManagerProvider;
    private final Provider<com.minonia.android.snc.SncConfigRequest> sncConfigRequestProvider;
    private final Provider<com.minonia.android.snc.SslErrorReporter> sncErrorEventHandlerProvider;
    private final Provider<NabHelper> nabHelperProvider;
    private final Provider<com.minonia.android.notifications.NotificationController> notificationManagerProvider;
    private final Provider<NotifierHandler> notifierHandlerProvider;
    private final Provider<app.options.Options> optionsProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;
    /**
     * First of three PlaceholderHelper providers, one for each injection layer: this one for the
     * base activity, placeholderHelperProvider2 for the splash base and placeholderHelperProvider3
     * for this class's own field.
     */
    private final Provider<PlaceholderHelper> placeholderHelperProvider;
    private final Provider<PlaceholderHelper> placeholderHelperProvider2;
    private final Provider<app.permission.base.LocalBroadcastHelper> localBroadcastManagerProvider;
    private final Provider<PlaceholderHelper> placeholderHelperProvider3;
    private final Provider<BaseUtil> baseUtilProvider;
    private final Provider<com.minonia.android.userpreferences.UserPreferencesService> userPreferencesServiceProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<PreferencesStore> preferencesEndPointProvider;
    private final Provider<com.minonia.android.features.FavoritesIntentLauncher> offersAppFeatureProvider;
    private final Provider<ApiConfigManager> mApiConfigManagerProvider;
    private final Provider<com.minonia.android.playback.PlaybackController> playbackControllerProvider;
    private final Provider<TextComparer> textUtilsProvider;
    private final Provider<com.minonia.android.marker.Marker> markerProvider;
    private final Provider<FileTypeHelper> fileTypeHelperProvider;
    /**
     * Base-layer SyncSettingsManager source; mSyncConfigurationPrefHelperProvider holds the same
     * type and is used at the splash-base layer instead.
     */
    private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;
    /**
     * A Provider of a plain String whose result is passed to injectEnvironment unchanged; no
     * parsing, trimming or empty check happens in this class.
     */
    private final Provider<String> environmentProvider;
    private final Provider<StartUpController> startUpControllerProvider;
    private final Provider<LocalContentsTaskFactory> mLocalContentsTaskFactoryProvider;
    private final Provider<LogOutTaskFactory> mLogOutTaskFactoryProvider;
    private final Provider<LocalMediaScanner> mLocalMediaScannerProvider;
    private final Provider<WifiStatusProvider> mWifiStatusProvider;
    private final Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider;
    private final Provider<com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags> featureFlagProvider;
    private final Provider<com.bridato.syncdrive.android.model.appexit.AuthService> authServiceProvider;
    private final Provider<PlayServicesChecker> securityProviderCheckerProvider;

    /**
     * Copies each argument into the field of the same name and calls no provider. Because no
     * argument is checked, a null provider fails only later, as a NullPointerException when
     * injectMembers calls get on it.
     */
    public NabSplashLogoActivity_MembersInjector(Provider<com.minonia.android.logging.Logger> mLogProvider, Provider<TextComparer> textUtilsProvider, Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<SellaLio> mSellaLioProvider, Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider, Provider<com.minonia.android.analytics.IntentHandler> intentHandlerProvider, Provider<com.minonia.android.analytics.ActivityNavigator> activityNavigatorProvider, Provider<AccountInfoProvider> accountInfoProviderProvider, Provider<JsonStore> jsonStoreProvider, Provider<PreferencesStore> mPreferencesEndPointProvider, Provider<com.minonia.android.playback.PlaybackController> playbackControllerProvider, Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, Provider<FileTypeHelper> fileTypeHelperProvider, Provider<AuthTokenStorage> authenticationStorageProvider, Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, Provider<com.minonia.android.atp.auth.AtpHelper> atpHelperProvider, Provider<LooperUtils> looperUtilsProvider, Provider<app.options.Options> optionsProvider, Provider<com.minonia.android.notifications.NotificationController> notificationManagerProvider, Provider<com.bridato.syncdrive.android.model.analytics.SignUpTierReporter> signUpTierReporterProvider, Provider<com.minonia.android.marker.Marker> markerProvider, Provider<app.permission.base.LocalBroadcastHelper> localBroadcastManagerProvider, Provider<String> environmentProvider, Provider<com.minonia.android.features.FavoritesIntentLauncher> offersAppFeatureProvider, Provider<com.minonia.android.features.FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider, Provider<AccountHelper> androidAccountHelperProvider, Provider<PlaceholderHelper> placeholderHelperProvider, Provider<ConverterUtil> converterProvider, Provider<BaseUtil> baseUtilProvider, Provider<NotifierHandler> notifierHandlerProvider, Provider<com.minonia.android.userpreferences.UserPreferencesService> userPreferencesServiceProvider, Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<com.bridato.syncdrive.android.model.permission.PermissionManager> permissionManagerProvider, Provider<com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory> sncConfigTaskFactoryProvider, Provider<com.minonia.android.analytics2.ProvisioningAnalytics> autoProvisionAnalyticsProvider, Provider<com.minonia.android.restore.AutoRestoreService> autoRestoreServiceProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<com.bridato.syncdrive.android.model.state.StateMachine> stateMachineProvider, Provider<com.minonia.android.feature.flags.FeatureToggle> betaLabFeatureConfigurationProvider, Provider<PreferencesStore> preferencesEndPointProvider, Provider<com.minonia.android.atp.auth.AtpAuthService> authenticationManagerProvider, Provider<StartUpController> startUpControllerProvider, Provider<LocalContentsTaskFactory> mLocalContentsTaskFactoryProvider, Provider<LogOutTaskFactory> mLogOutTaskFactoryProvider, Provider<LocalMediaScanner> mLocalMediaScannerProvider, Provider<WifiStatusProvider> mWifiStatusProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider2, Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider, Provider<NetworkCheck> mNetworkCheckProvider, Provider<com.bridato.syncdrive.android.model.permission.PermissionManager> mPermissionManagerProvider, Provider<ThreadFactory> mThreadFactoryProvider, Provider<NabHelper> nabHelperProvider, Provider<PlaceholderHelper> placeholderHelperProvider2, Provider<com.minonia.android.applogs.LogWriterConfig> loggingHelperProvider, Provider<com.minonia.android.snc.SncConfigRequest> sncConfigRequestProvider, Provider<com.minonia.android.snc.SslErrorReporter> sncErrorEventHandlerProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<TypefaceSpan> mCustomTypefaceSpanProvider, Provider<app.text.spans.SpanUtils> mSpanTokensHelperProvider, Provider<HandlerFactory> mHandlerFactoryProvider, Provider<LogoutHelper> logOutHelperProvider, Provider<com.bridato.syncdrive.android.ui.util.PlaceholderHelper> placeholderHelperProvider3, Provider<ConfigProperties> debugPropertiesProvider, Provider<PlayServicesChecker> securityProviderCheckerProvider, Provider<SubscriptionHelper> subscriptionManagerProvider, Provider<com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags> featureFlagProvider, Provider<com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory> sncConfigTaskFactoryProvider2, Provider<com.bridato.syncdrive.android.model.appexit.AuthService> authServiceProvider) {
        // The assignments follow the parameter order, not the field declaration order above. Since
        // every assignment pairs a field with its same-named parameter, the two orders can differ
        // without effect.
        this.mLogProvider = mLogProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.mApiConfigManagerProvider = mApiConfigManagerProvider;
        this.mSellaLioProvider = mSellaLioProvider;
        this.mNabUiUtilsProvider = mNabUiUtilsProvider;
        this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
        this.mActivityLauncherProvider = mActivityLauncherProvider;
        this.mActivityRuntimeStateProvider = mActivityRuntimeStateProvider;
        this.mDialogFactoryProvider = mDialogFactoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.intentHandlerProvider = intentHandlerProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.accountInfoProviderProvider = accountInfoProviderProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.mPreferencesEndPointProvider = mPreferencesEndPointProvider;
        this.playbackControllerProvider = playbackControllerProvider;
        this.mErrorDisplayerFactoryProvider = mErrorDisplayerFactoryProvider;
        this.mNabSyncServiceHandlerFactoryProvider = mNabSyncServiceHandlerFactoryProvider;
        this.fileTypeHelperProvider = fileTypeHelperProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
        this.atpHelperProvider = atpHelperProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.optionsProvider = optionsProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.signUpTierReporterProvider = signUpTierReporterProvider;
        this.markerProvider = markerProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.environmentProvider = environmentProvider;
        this.offersAppFeatureProvider = offersAppFeatureProvider;
        this.collectEmailNicknameAppFeatureProvider = collectEmailNicknameAppFeatureProvider;
        this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
        this.androidSystemInfoProvider = androidSystemInfoProvider;
        this.androidAccountHelperProvider = androidAccountHelperProvider;
        this.placeholderHelperProvider = placeholderHelperProvider;
        this.converterProvider = converterProvider;
        this.baseUtilProvider = baseUtilProvider;
        this.notifierHandlerProvider = notifierHandlerProvider;
        this.userPreferencesServiceProvider = userPreferencesServiceProvider;
        this.dataClassesDataImplFactoryProvider = dataClassesDataImplFactoryProvider;
        this.selectDataClassesAdapterFactoryProvider = selectDataClassesAdapterFactoryProvider;
        this.dataClassUtilsProvider = dataClassUtilsProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.sncConfigTaskFactoryProvider = sncConfigTaskFactoryProvider;
        this.autoProvisionAnalyticsProvider = autoProvisionAnalyticsProvider;
        this.autoRestoreServiceProvider = autoRestoreServiceProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.stateMachineProvider = stateMachineProvider;
        this.betaLabFeatureConfigurationProvider = betaLabFeatureConfigurationProvider;
        this.preferencesEndPointProvider = preferencesEndPointProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.startUpControllerProvider = startUpControllerProvider;
        this.mLocalContentsTaskFactoryProvider = mLocalContentsTaskFactoryProvider;
        this.mLogOutTaskFactoryProvider = mLogOutTaskFactoryProvider;
        this.mLocalMediaScannerProvider = mLocalMediaScannerProvider;
        this.mWifiStatusProvider = mWifiStatusProvider;
        // Kept apart from mNabSyncServiceHandlerFactoryProvider even though the type is equal, so
        // the splash-base setter gets the result of its own get call rather than the base layer's
        // object.
        this.mNabSyncServiceHandlerFactoryProvider2 = mNabSyncServiceHandlerFactoryProvider2;
        this.mSyncConfigurationPrefHelperProvider = mSyncConfigurationPrefHelperProvider;
        this.mNetworkCheckProvider = mNetworkCheckProvider;
        this.mPermissionManagerProvider = mPermissionManagerProvider;
        this.mThreadFactoryProvider = mThreadFactoryProvider;
        this.nabHelperProvider = nabHelperProvider;
        this.placeholderHelperProvider2 = placeholderHelperProvider2;
        this.loggingHelperProvider = loggingHelperProvider;
        this.sncConfigRequestProvider = sncConfigRequestProvider;
        this.sncErrorEventHandlerProvider = sncErrorEventHandlerProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.mCustomTypefaceSpanProvider = mCustomTypefaceSpanProvider;
        this.mSpanTokensHelperProvider = mSpanTokensHelperProvider;
        this.mHandlerFactoryProvider = mHandlerFactoryProvider;
        this.logOutHelperProvider = logOutHelperProvider;
        // The parameter is written with the fully qualified PlaceholderHelper name, which is the
        // same class as the imported one, so it is a third provider of the same type and is told
        // apart only by its position, 72.
        this.placeholderHelperProvider3 = placeholderHelperProvider3;
        this.debugPropertiesProvider = debugPropertiesProvider;
        this.securityProviderCheckerProvider = securityProviderCheckerProvider;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.sncConfigTaskFactoryProvider2 = sncConfigTaskFactoryProvider2;
        this.authServiceProvider = authServiceProvider;
    }

    /**
     * Static entry point with exactly the constructor's 78 parameters in the same order,
     * forwarding each one untouched. Callers must keep that order: positions 35, 63 and 72 are all
     * PlaceholderHelper providers, for example, and putting one in another's slot compiles but
     * fills the wrong layer's field.
     */
    public static MembersInjector<NabSplashLogoActivity> create(Provider<com.minonia.android.logging.Logger> mLogProvider, Provider<TextComparer> textUtilsProvider, Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<SellaLio> mSellaLioProvider, Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider, Provider<com.minonia.android.analytics.IntentHandler> intentHandlerProvider, Provider<com.minonia.android.analytics.ActivityNavigator> activityNavigatorProvider, Provider<AccountInfoProvider> accountInfoProviderProvider, Provider<JsonStore> jsonStoreProvider, Provider<PreferencesStore> mPreferencesEndPointProvider, Provider<com.minonia.android.playback.PlaybackController> playbackControllerProvider, Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, Provider<FileTypeHelper> fileTypeHelperProvider, Provider<AuthTokenStorage> authenticationStorageProvider, Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, Provider<com.minonia.android.atp.auth.AtpHelper> atpHelperProvider, Provider<LooperUtils> looperUtilsProvider, Provider<app.options.Options> optionsProvider, Provider<com.minonia.android.notifications.NotificationController> notificationManagerProvider, Provider<com.bridato.syncdrive.android.model.analytics.SignUpTierReporter> signUpTierReporterProvider, Provider<com.minonia.android.marker.Marker> markerProvider, Provider<app.permission.base.LocalBroadcastHelper> localBroadcastManagerProvider, Provider<String> environmentProvider, Provider<com.minonia.android.features.FavoritesIntentLauncher> offersAppFeatureProvider, Provider<com.minonia.android.features.FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider, Provider<AccountHelper> androidAccountHelperProvider, Provider<PlaceholderHelper> placeholderHelperProvider, Provider<ConverterUtil> converterProvider, Provider<BaseUtil> baseUtilProvider, Provider<NotifierHandler> notifierHandlerProvider, Provider<com.minonia.android.userpreferences.UserPreferencesService> userPreferencesServiceProvider, Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<com.bridato.syncdrive.android.model.permission.PermissionManager> permissionManagerProvider, Provider<com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory> sncConfigTaskFactoryProvider, Provider<com.minonia.android.analytics2.ProvisioningAnalytics> autoProvisionAnalyticsProvider, Provider<com.minonia.android.restore.AutoRestoreService> autoRestoreServiceProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<com.bridato.syncdrive.android.model.state.StateMachine> stateMachineProvider, Provider<com.minonia.android.feature.flags.FeatureToggle> betaLabFeatureConfigurationProvider, Provider<PreferencesStore> preferencesEndPointProvider, Provider<com.minonia.android.atp.auth.AtpAuthService> authenticationManagerProvider, Provider<StartUpController> startUpControllerProvider, Provider<LocalContentsTaskFactory> mLocalContentsTaskFactoryProvider, Provider<LogOutTaskFactory> mLogOutTaskFactoryProvider, Provider<LocalMediaScanner> mLocalMediaScannerProvider, Provider<WifiStatusProvider> mWifiStatusProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider2, Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider, Provider<NetworkCheck> mNetworkCheckProvider, Provider<com.bridato.syncdrive.android.model.permission.PermissionManager> mPermissionManagerProvider, Provider<ThreadFactory> mThreadFactoryProvider, Provider<NabHelper> nabHelperProvider, Provider<PlaceholderHelper> placeholderHelperProvider2, Provider<com.minonia.android.applogs.LogWriterConfig> loggingHelperProvider, Provider<com.minonia.android.snc.SncConfigRequest> sncConfigRequestProvider, Provider<com.minonia.android.snc.SslErrorReporter> sncErrorEventHandlerProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<TypefaceSpan> mCustomTypefaceSpanProvider, Provider<app.text.spans.SpanUtils> mSpanTokensHelperProvider, Provider<HandlerFactory> mHandlerFactoryProvider, Provider<LogoutHelper> logOutHelperProvider, Provider<com.bridato.syncdrive.android.ui.util.PlaceholderHelper> placeholderHelperProvider3, Provider<ConfigProperties> debugPropertiesProvider, Provider<PlayServicesChecker> securityProviderCheckerProvider, Provider<SubscriptionHelper> subscriptionManagerProvider, Provider<com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags> featureFlagProvider, Provider<com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory> sncConfigTaskFactoryProvider2, Provider<com.bridato.syncdrive.android.model.appexit.AuthService> authServiceProvider) {
        // Every call builds a new injector; no instance is cached or shared between calls.
        return new NabSplashLogoActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, mSellaLioProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, intentHandlerProvider, activityNavigatorProvider, accountInfoProviderProvider, jsonStoreProvider, mPreferencesEndPointProvider, playbackControllerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, fileTypeHelperProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, optionsProvider, notificationManagerProvider, signUpTierReporterProvider, markerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, baseUtilProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, stateMachineProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, startUpControllerProvider, mLocalContentsTaskFactoryProvider, mLogOutTaskFactoryProvider, mLocalMediaScannerProvider, mWifiStatusProvider, mNabSyncServiceHandlerFactoryProvider2, mSyncConfigurationPrefHelperProvider, mNetworkCheckProvider, mPermissionManagerProvider, mThreadFactoryProvider, nabHelperProvider, placeholderHelperProvider2, loggingHelperProvider, sncConfigRequestProvider, sncErrorEventHandlerProvider, activityLauncherProvider, mCustomTypefaceSpanProvider, mSpanTokensHelperProvider, mHandlerFactoryProvider, logOutHelperProvider, placeholderHelperProvider3, debugPropertiesProvider, securityProviderCheckerProvider, subscriptionManagerProvider, featureFlagProvider, sncConfigTaskFactoryProvider2, authServiceProvider);
    }

    /**
     * Makes 78 setter calls in the same order as the constructor parameters. Positions 1 to 51 go
     * to NabBaseActivity_MembersInjector, 52 to 67 go to NabBaseSplashActivity_MembersInjector,
     * and 68 to 78 go to the static setters of this class. Each provider's get runs exactly once
     * per call, so injecting two activities calls every get twice; whether both calls return the
     * same object depends on how the provider was built. There is no null check on instance here.
     */
    public void injectMembers(NabSplashLogoActivity instance) {
        // The base-activity layer starts here. These setters are static methods of the base
        // injector and are called rather than copied, so a change to a base field's injection
        // belongs in that injector.
        NabBaseActivity_MembersInjector.injectMLog(instance, this.mLogProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(instance, this.textUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, this.mApiConfigManagerProvider.get());
        NabBaseActivity_MembersInjector.injectMSellaLio(instance, this.mSellaLioProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, this.mNabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, this.mBaseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, this.mActivityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, this.mActivityRuntimeStateProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(instance, this.mDialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(instance, this.analyticsProvider.get());
        // The setter chooses the target field: the IntentHandler value goes through
        // injectCampaignService. Renaming the provider does not move its value; only editing this
        // call does.
        NabBaseActivity_MembersInjector.injectCampaignService(instance, this.intentHandlerProvider.get());
        // Likewise the ActivityNavigator value is handed to injectAnalyticsSessionManager, and the
        // AccountInfoProvider value on the next line to injectAnalyticsConfigurations. Each
        // setter's parameter type must accept the type its provider returns, or this line does not
        // compile.
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, this.activityNavigatorProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, this.accountInfoProviderProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(instance, this.jsonStoreProvider.get());
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, this.mPreferencesEndPointProvider.get());
        // The PlaybackController value goes to injectTermsOfServicesManager. Changing the
        // provider's type requires that setter's parameter to accept the new type.
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, this.playbackControllerProvider.get());
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, this.mErrorDisplayerFactoryProvider.get());
        // First of the two NabSyncServiceHandlerFactory values; the second, from the provider with
        // the 2 suffix, is set at the splash-base layer further down.
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, this.mNabSyncServiceHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(instance, this.fileTypeHelperProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, this.authenticationStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, this.syncConfigurationPrefHelperProvider.get());
        NabBaseActivity_MembersInjector.injectAtpHelper(instance, this.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(instance, this.looperUtilsProvider.get());
        // An app.options.Options value fills whatever injectMIntentFactory writes, so the setter's
        // name and the provider's type differ here.
        NabBaseActivity_MembersInjector.injectMIntentFactory(instance, this.optionsProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(instance, this.notificationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, this.signUpTierReporterProvider.get());
        // The Marker value reaches injectHuxManager, and two lines down the String from
        // environmentProvider reaches injectEnvironment exactly as returned, including when it is
        // empty.
        NabBaseActivity_MembersInjector.injectHuxManager(instance, this.markerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, this.localBroadcastManagerProvider.get());
        NabBaseActivity_MembersInjector.injectEnvironment(instance, this.environmentProvider.get());
        // Both of these lines take FavoritesIntentLauncher providers, at positions 30 and 31. If
        // those two arguments are swapped, the offers and collect-email setters silently receive
        // each other's values.
        NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, this.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, this.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, this.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, this.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, this.androidAccountHelperProvider.get());
        // The base layer's PlaceholderHelper, the first of the three values of this type set
        // during one injectMembers call.
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, this.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(instance, this.converterProvider.get());
        // The BaseUtil value is passed to injectUserTypeUtils; the destination again comes from
        // the setter, not from the provider's type.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, this.baseUtilProvider.get());
        NabBaseActivity_MembersInjector.injectNotifierHandler(instance, this.notifierHandlerProvider.get());
        NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, this.userPreferencesServiceProvider.get());
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, this.dataClassesDataImplFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, this.selectDataClassesAdapterFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectDataClassUtils(instance, this.dataClassUtilsProvider.get());
        // First PermissionManager value, for the base layer; the splash-base layer gets its own
        // from mPermissionManagerProvider.
        NabBaseActivity_MembersInjector.injectPermissionManager(instance, this.permissionManagerProvider.get());
        // The call is qualified with the base injector's class, which keeps it apart from this
        // class's own injectSncConfigTaskFactory that the unqualified call near the end of this
        // method reaches.
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, this.sncConfigTaskFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, this.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, this.autoRestoreServiceProvider.get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(instance, this.preferenceManagerProvider.get());
        // The StateMachine value goes to injectPasswordManagerService. As with the other setters,
        // the parameter type of that setter must accept StateMachine.
        NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, this.stateMachineProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, this.betaLabFeatureConfigurationProvider.get());
        // Second PreferencesStore value; its partner was set earlier through
        // injectMPreferencesEndPoint from a different provider.
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, this.preferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, this.authenticationManagerProvider.get());
        // The splash-base layer begins here and runs only after every base-layer setter has
        // returned, so the splash-base fields are written after the base fields.
        NabBaseSplashActivity_MembersInjector.injectStartUpController(instance, this.startUpControllerProvider.get());
        NabBaseSplashActivity_MembersInjector.injectMLocalContentsTaskFactory(instance, this.mLocalContentsTaskFactoryProvider.get());
        NabBaseSplashActivity_MembersInjector.injectMLogOutTaskFactory(instance, this.mLogOutTaskFactoryProvider.get());
        NabBaseSplashActivity_MembersInjector.injectMLocalMediaScanner(instance, this.mLocalMediaScannerProvider.get());
        NabBaseSplashActivity_MembersInjector.injectMWifiStatusProvider(instance, this.mWifiStatusProvider.get());
        // Uses the second NabSyncServiceHandlerFactory provider. Passing the first provider here
        // instead would compile, since both have the same type.
        NabBaseSplashActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, this.mNabSyncServiceHandlerFactoryProvider2.get());
        NabBaseSplashActivity_MembersInjector.injectMSyncConfigurationPrefHelper(instance, this.mSyncConfigurationPrefHelperProvider.get());
        NabBaseSplashActivity_MembersInjector.injectMNetworkCheck(instance, this.mNetworkCheckProvider.get());
        // Splash-base PermissionManager; its get call is separate from the base layer's, so the
        // two fields can hold different objects when the provider does not share one.
        NabBaseSplashActivity_MembersInjector.injectMPermissionManager(instance, this.mPermissionManagerProvider.get());
        NabBaseSplashActivity_MembersInjector.injectMThreadFactory(instance, this.mThreadFactoryProvider.get());
        NabBaseSplashActivity_MembersInjector.injectNabHelper(instance, this.nabHelperProvider.get());
        // Second PlaceholderHelper, for the splash-base layer; the base and own-layer values come
        // from placeholderHelperProvider and placeholderHelperProvider3.
        NabBaseSplashActivity_MembersInjector.injectPlaceholderHelper(instance, this.placeholderHelperProvider2.get());
        NabBaseSplashActivity_MembersInjector.injectLoggingHelper(instance, this.loggingHelperProvider.get());
        NabBaseSplashActivity_MembersInjector.injectSncConfigRequest(instance, this.sncConfigRequestProvider.get());
        NabBaseSplashActivity_MembersInjector.injectSncErrorEventHandler(instance, this.sncErrorEventHandlerProvider.get());
        // The last splash-base assignment, fed by activityLauncherProvider at position 67 rather
        // than by mActivityLauncherProvider at position 7.
        NabBaseSplashActivity_MembersInjector.injectActivityLauncher(instance, this.activityLauncherProvider.get());
        // From here the calls are unqualified and so resolve to this class's static setters. This
        // matters for injectPlaceholderHelper and injectSncConfigTaskFactory, whose names also
        // appear on the base injectors.
        injectMCustomTypefaceSpan(instance, this.mCustomTypefaceSpanProvider.get());
        injectMSpanTokensHelper(instance, this.mSpanTokensHelperProvider.get());
        injectMHandlerFactory(instance, this.mHandlerFactoryProvider.get());
        injectLogOutHelper(instance, this.logOutHelperProvider.get());
        // Resolves to this class's injectPlaceholderHelper, so the third PlaceholderHelper value
        // lands in instance.placeholderHelper.
        injectPlaceholderHelper(instance, this.placeholderHelperProvider3.get());
        injectDebugProperties(instance, this.debugPropertiesProvider.get());
        injectSecurityProviderChecker(instance, this.securityProviderCheckerProvider.get());
        injectSubscriptionManager(instance, this.subscriptionManagerProvider.get());
        injectFeatureFlag(instance, this.featureFlagProvider.get());
        // Takes the second SncConfigTaskFactory provider and calls this class's setter, unlike the
        // qualified base-injector call made earlier in this method with the first provider.
        injectSncConfigTaskFactory(instance, this.sncConfigTaskFactoryProvider2.get());
        // The final assignment of the sequence: the authServiceProvider value, the last
        // constructor parameter, reaches the activity through injectIntentActivityManager.
        injectIntentActivityManager(instance, this.authServiceProvider.get());
    }

    /**
     * Writes the field directly with no check, so a null argument leaves mCustomTypefaceSpan null.
     * The field must be visible from this package for the assignment to compile.
     */
    public static void injectMCustomTypefaceSpan(NabSplashLogoActivity instance, TypefaceSpan mCustomTypefaceSpan) {
        instance.mCustomTypefaceSpan = mCustomTypefaceSpan;
    }

    /**
     * Public and static, so it can be called without building an injector, for example with a
     * hand-made SpanUtils in a test, in the same way injectMembers calls the base injectors'
     * setters.
     */
    public static void injectMSpanTokensHelper(NabSplashLogoActivity instance, app.text.spans.SpanUtils mSpanTokensHelper) {
        instance.mSpanTokensHelper = mSpanTokensHelper;
    }

    /**
     * Overwrites mHandlerFactory on each call. Nothing here stops a second injection from
     * replacing the object set by the first.
     */
    public static void injectMHandlerFactory(NabSplashLogoActivity instance, HandlerFactory mHandlerFactory) {
        instance.mHandlerFactory = mHandlerFactory;
    }

    /**
     * Receives the LogoutHelper from parameter position 71; the activity keeps whatever reference
     * it is given, since a plain assignment copies no object.
     */
    public static void injectLogOutHelper(NabSplashLogoActivity instance, LogoutHelper logOutHelper) {
        instance.logOutHelper = logOutHelper;
    }

    /**
     * Shares its name with setters on the base injectors but writes only
     * instance.placeholderHelper. injectMembers fixes which of the three PlaceholderHelper
     * providers reaches it, here the third.
     */
    public static void injectPlaceholderHelper(NabSplashLogoActivity instance, PlaceholderHelper placeholderHelper) {
        instance.placeholderHelper = placeholderHelper;
    }

    /**
     * Stores the ConfigProperties object from debugPropertiesProvider; whether it holds debug
     * values is up to that provider, not to this setter.
     */
    public static void injectDebugProperties(NabSplashLogoActivity instance, ConfigProperties debugProperties) {
        instance.debugProperties = debugProperties;
    }

    /**
     * Takes a PlayServicesChecker and stores it in securityProviderChecker; the field name and the
     * type differ, and only the type has to match for the assignment.
     */
    public static void injectSecurityProviderChecker(NabSplashLogoActivity instance, PlayServicesChecker securityProviderChecker) {
        instance.securityProviderChecker = securityProviderChecker;
    }

    /**
     * Stores a SubscriptionHelper in the field named subscriptionManager, with no null handling.
     */
    public static void injectSubscriptionManager(NabSplashLogoActivity instance, SubscriptionHelper subscriptionManager) {
        instance.subscriptionManager = subscriptionManager;
    }

    /**
     * The FeatureFlags type is written fully qualified because it is not imported; this is the
     * only FeatureFlags provider, so its position cannot be confused with another.
     */
    public static void injectFeatureFlag(NabSplashLogoActivity instance, com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags featureFlag) {
        instance.featureFlag = featureFlag;
    }

    /**
     * The parameter type is the imported SncConfigTaskFactory, the same type as
     * com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory used in the provider
     * declarations.
     */
    public static void injectSncConfigTaskFactory(NabSplashLogoActivity instance, SncConfigTaskFactory sncConfigTaskFactory) {
        // Receives the value from sncConfigTaskFactoryProvider2 when called from injectMembers.
        // The first provider's value goes through the base injector's setter of the same name
        // instead.
        instance.sncConfigTaskFactory = sncConfigTaskFactory;
    }

    /**
     * Takes an AuthService even though the setter says intentActivityManager. The stored
     * value is whatever authServiceProvider returns.
     */
    public static void injectIntentActivityManager(NabSplashLogoActivity instance, com.bridato.syncdrive.android.model.appexit.AuthService intentActivityManager) {
        // Writes authService, the last of the 78 assignments injectMembers makes. The activity
        // receives the provider's object unchanged, since no conversion or wrapping happens here.
        instance.authService = intentActivityManager;
    }
}
