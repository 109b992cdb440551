/*
 * Fills the dependency fields of a NabBaseSplashActivity from 67 javax.inject providers that this
 * object keeps for its whole lifetime. The providers come in positionally through create or the
 * constructor and are stored in final fields. No value is resolved until injectMembers runs. Each
 * injectMembers call asks every provider for exactly one value. It passes the first 51 values to
 * the static setters of NabBaseActivity_MembersInjector, then the last 16 to this class's own
 * static setters, so the fields those setters write are filled after every base-class field.
 */
package com.bridato.syncdrive.android.ui.nab;

import app.platform.tools.android.compat.LooperUtils;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;
import app.text.TextComparer;
import telephony.subscription.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory;
import com.bridato.syncdrive.android.model.notifier.NotifierHandler;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.model.util.BaseUtil;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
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
import com.minonia.android.account.AccountHelper;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.analytics2.ProvisioningAnalytics;
import com.minonia.android.applogs.LogWriterConfig;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.marker.Marker;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.SslErrorReporter;
import com.minonia.android.startup.StartUpController;
import com.minonia.android.userpreferences.UserPreferencesService;

import dagger.MembersInjector;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

/**
 * Implements dagger's MembersInjector for NabBaseSplashActivity. Its only state is the immutable
 * set of providers, so one injector can fill any number of activity instances. Each call gets a
 * fresh round of get() results.
 */
public final class NabBaseSplashActivity_MembersInjector implements MembersInjector<NabBaseSplashActivity> {
  /**
   * Positions 1 to 51 run from mLogProvider through authenticationManagerProvider, and each of
   * them feeds a NabBaseActivity_MembersInjector setter. Positions 52 to 67 feed this class's own
   * setters. Keep field order, constructor order and injectMembers order in step when adding a
   * provider.
   */
  private final Provider<Logger> mLogProvider;

  private final Provider<TextComparer> textUtilsProvider;

  private final Provider<ApiConfigManager> mApiConfigManagerProvider;

  private final Provider<SellaLio> mSellaLioProvider;

  private final Provider<NabUiUtils> mNabUiUtilsProvider;

  /**
   * Holds an ActivityLauncher2 despite its name. injectMembers passes its value to
   * injectMBaseActivityUtils.
   */
  private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;

  /**
   * First of two Provider<ActivityLauncher> fields, at position 7. Its value goes to the base
   * setter injectMActivityLauncher. activityLauncherProvider, at position 67, goes to this class's
   * injectActivityLauncher instead.
   */
  private final Provider<ActivityLauncher> mActivityLauncherProvider;

  private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;

  private final Provider<DialogFactory> mDialogFactoryProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  /**
   * This IntentHandler value is handed to injectCampaignService.
   */
  private final Provider<IntentHandler> intentHandlerProvider;

  /**
   * This ActivityNavigator value goes to injectAnalyticsSessionManager, and the next field's
   * AccountInfoProvider goes to injectAnalyticsConfigurations. The setter names do not follow the
   * types, so trace by field.
   */
  private final Provider<ActivityNavigator> activityNavigatorProvider;

  private final Provider<AccountInfoProvider> accountInfoProviderProvider;

  private final Provider<JsonStore> jsonStoreProvider;

  /**
   * First of two Provider<PreferencesStore> fields, at position 15, feeding
   * injectMPreferencesEndPoint. The one at position 50, preferencesEndPointProvider, feeds
   * injectPreferencesEndPoint. Both are base-class setters.
   */
  private final Provider<PreferencesStore> mPreferencesEndPointProvider;

  /**
   * This PlaybackController value is passed to injectTermsOfServicesManager.
   */
  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

  /**
   * First NabSyncServiceHandlerFactory provider, at position 18. It feeds
   * NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory. Its twin at position 57
   * feeds this class's setter of the same name, and that setter runs later in injectMembers.
   */
  private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

  /**
   * This FileTypeHelper value goes to the base setter injectUtils.
   */
  private final Provider<FileTypeHelper> fileTypeHelperProvider;

  private final Provider<AuthTokenStorage> authenticationStorageProvider;

  /**
   * First SyncSettingsManager provider, at position 21, feeding injectSyncConfigurationPrefHelper.
   * mSyncConfigurationPrefHelperProvider, at position 58, feeds this class's
   * injectMSyncConfigurationPrefHelper.
   */
  private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;

  private final Provider<AtpHelper> atpHelperProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  /**
   * This Options value is passed to injectMIntentFactory.
   */
  private final Provider<Options> optionsProvider;

  private final Provider<NotificationController> notificationManagerProvider;

  /**
   * This SignUpTierReporter value goes to injectAnalyticsProfileExtras, and the following Marker
   * value goes to injectHuxManager.
   */
  private final Provider<SignUpTierReporter> signUpTierReporterProvider;

  private final Provider<Marker> markerProvider;

  private final Provider<LocalBroadcastHelper> localBroadcastManagerProvider;

  /**
   * Typed only as String. Any Provider<String> passed in position 29 compiles, so the argument
   * order alone decides which string reaches injectEnvironment.
   */
  private final Provider<String> environmentProvider;

  /**
   * Two FavoritesIntentLauncher providers sit side by side, at positions 30 and 31. Swapping them
   * compiles without warning but exchanges what injectOffersAppFeature and
   * injectCollectEmailNicknameAppFeature receive.
   */
  private final Provider<FavoritesIntentLauncher> offersAppFeatureProvider;

  private final Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider;

  private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<AccountHelper> androidAccountHelperProvider;

  /**
   * First PlaceholderHelper provider, at position 35, used by the qualified base call
   * NabBaseActivity_MembersInjector.injectPlaceholderHelper. placeholderHelperProvider2, at
   * position 63, is used by this class's own injectPlaceholderHelper.
   */
  private final Provider<PlaceholderHelper> placeholderHelperProvider;

  private final Provider<ConverterUtil> converterProvider;

  /**
   * This BaseUtil value is passed to injectUserTypeUtils.
   */
  private final Provider<BaseUtil> baseUtilProvider;

  private final Provider<NotifierHandler> notifierHandlerProvider;

  private final Provider<UserPreferencesService> userPreferencesServiceProvider;

  private final Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;

  private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;

  private final Provider<DataClassUtils> dataClassUtilsProvider;

  /**
   * First PermissionManager provider, at position 43, feeding the base injectPermissionManager.
   * mPermissionManagerProvider, at position 60, feeds this class's injectMPermissionManager.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider;

  private final Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider;

  private final Provider<AutoRestoreService> autoRestoreServiceProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * This StateMachine value goes to injectPasswordManagerService.
   */
  private final Provider<StateMachine> stateMachineProvider;

  /**
   * This FeatureToggle value goes to injectBetaLabFeatureConfiguration.
   */
  private final Provider<FeatureToggle> betaLabFeatureConfigurationProvider;

  private final Provider<PreferencesStore> preferencesEndPointProvider;

  /**
   * Position 51 and the last provider handed to a base-class setter, injectAuthenticationManager.
   * Everything after this is injected through this class's own static methods.
   */
  private final Provider<AtpAuthService> authenticationManagerProvider;

  /**
   * Position 52 and the first provider of this class's own group. Its StartUpController is written
   * to instance.startUpController.
   */
  private final Provider<StartUpController> startUpControllerProvider;

  private final Provider<LocalContentsTaskFactory> mLocalContentsTaskFactoryProvider;

  private final Provider<LogOutTaskFactory> mLogOutTaskFactoryProvider;

  private final Provider<LocalMediaScanner> mLocalMediaScannerProvider;

  private final Provider<WifiStatusProvider> mWifiStatusProvider;

  /**
   * Second NabSyncServiceHandlerFactory provider, at position 57. It is kept separate from the one
   * at position 18, so the two can supply different objects. Which one the activity ends up using
   * depends on which field its code reads.
   */
  private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider2;

  private final Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider;

  private final Provider<NetworkCheck> mNetworkCheckProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  private final Provider<ThreadFactory> mThreadFactoryProvider;

  private final Provider<NabHelper> nabHelperProvider;

  private final Provider<PlaceholderHelper> placeholderHelperProvider2;

  /**
   * This LogWriterConfig value goes through injectLoggingHelper, which stores it in
   * instance.logWriterConfig, not in a field named loggingHelper.
   */
  private final Provider<LogWriterConfig> loggingHelperProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  /**
   * This SslErrorReporter value lands in the field instance.sncErrorEventHandler.
   */
  private final Provider<SslErrorReporter> sncErrorEventHandlerProvider;

  /**
   * Position 67 and the last provider read in injectMembers. It is the second ActivityLauncher
   * source, distinct from mActivityLauncherProvider at position 7.
   */
  private final Provider<ActivityLauncher> activityLauncherProvider;

  /**
   * Takes all 67 providers in a fixed order and stores them without null checks or calls to get().
   * Seven types appear twice (ActivityLauncher, PreferencesStore, NabSyncServiceHandlerFactory,
   * SyncSettingsManager, PermissionManager, PlaceholderHelper, FavoritesIntentLauncher). Swapping
   * two same-typed arguments still compiles, but it routes each object to the other field.
   */
  public NabBaseSplashActivity_MembersInjector(Provider<Logger> mLogProvider,
      Provider<TextComparer> textUtilsProvider, Provider<ApiConfigManager> mApiConfigManagerProvider,
      Provider<SellaLio> mSellaLioProvider, Provider<NabUiUtils> mNabUiUtilsProvider,
      Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider,
      Provider<IntentHandler> intentHandlerProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<AccountInfoProvider> accountInfoProviderProvider,
      Provider<JsonStore> jsonStoreProvider,
      Provider<PreferencesStore> mPreferencesEndPointProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      Provider<FileTypeHelper> fileTypeHelperProvider,
      Provider<AuthTokenStorage> authenticationStorageProvider,
      Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      Provider<AtpHelper> atpHelperProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<Options> optionsProvider,
      Provider<NotificationController> notificationManagerProvider,
      Provider<SignUpTierReporter> signUpTierReporterProvider,
      Provider<Marker> markerProvider,
      Provider<LocalBroadcastHelper> localBroadcastManagerProvider,
      Provider<String> environmentProvider,
      Provider<FavoritesIntentLauncher> offersAppFeatureProvider,
      Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider,
      Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<AccountHelper> androidAccountHelperProvider,
      Provider<PlaceholderHelper> placeholderHelperProvider, Provider<ConverterUtil> converterProvider,
      Provider<BaseUtil> baseUtilProvider,
      Provider<NotifierHandler> notifierHandlerProvider,
      Provider<UserPreferencesService> userPreferencesServiceProvider,
      Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      Provider<DataClassUtils> dataClassUtilsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider,
      Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider,
      Provider<AutoRestoreService> autoRestoreServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<StateMachine> stateMachineProvider,
      Provider<FeatureToggle> betaLabFeatureConfigurationProvider,
      Provider<PreferencesStore> preferencesEndPointProvider,
      Provider<AtpAuthService> authenticationManagerProvider,
      Provider<StartUpController> startUpControllerProvider,
      Provider<LocalContentsTaskFactory> mLocalContentsTaskFactoryProvider,
      Provider<LogOutTaskFactory> mLogOutTaskFactoryProvider,
      Provider<LocalMediaScanner> mLocalMediaScannerProvider,
      Provider<WifiStatusProvider> mWifiStatusProvider,
      Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider2,
      Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider,
      Provider<NetworkCheck> mNetworkCheckProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<ThreadFactory> mThreadFactoryProvider, Provider<NabHelper> nabHelperProvider,
      Provider<PlaceholderHelper> placeholderHelperProvider2, Provider<LogWriterConfig> loggingHelperProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<SslErrorReporter> sncErrorEventHandlerProvider,
      Provider<ActivityLauncher> activityLauncherProvider) {
    // Only references are kept here. A null provider is not detected until injectMembers calls
    // get() on it and throws NullPointerException.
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
  }

  /**
   * Static factory that returns the injector as the MembersInjector interface. Its parameter list
   * is identical to the constructor's, so callers go through this method instead of new.
   */
  public static MembersInjector<NabBaseSplashActivity> create(Provider<Logger> mLogProvider,
      Provider<TextComparer> textUtilsProvider, Provider<ApiConfigManager> mApiConfigManagerProvider,
      Provider<SellaLio> mSellaLioProvider, Provider<NabUiUtils> mNabUiUtilsProvider,
      Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider,
      Provider<IntentHandler> intentHandlerProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<AccountInfoProvider> accountInfoProviderProvider,
      Provider<JsonStore> jsonStoreProvider,
      Provider<PreferencesStore> mPreferencesEndPointProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      Provider<FileTypeHelper> fileTypeHelperProvider,
      Provider<AuthTokenStorage> authenticationStorageProvider,
      Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      Provider<AtpHelper> atpHelperProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<Options> optionsProvider,
      Provider<NotificationController> notificationManagerProvider,
      Provider<SignUpTierReporter> signUpTierReporterProvider,
      Provider<Marker> markerProvider,
      Provider<LocalBroadcastHelper> localBroadcastManagerProvider,
      Provider<String> environmentProvider,
      Provider<FavoritesIntentLauncher> offersAppFeatureProvider,
      Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider,
      Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<AccountHelper> androidAccountHelperProvider,
      Provider<PlaceholderHelper> placeholderHelperProvider, Provider<ConverterUtil> converterProvider,
      Provider<BaseUtil> baseUtilProvider,
      Provider<NotifierHandler> notifierHandlerProvider,
      Provider<UserPreferencesService> userPreferencesServiceProvider,
      Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      Provider<DataClassUtils> dataClassUtilsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider,
      Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider,
      Provider<AutoRestoreService> autoRestoreServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<StateMachine> stateMachineProvider,
      Provider<FeatureToggle> betaLabFeatureConfigurationProvider,
      Provider<PreferencesStore> preferencesEndPointProvider,
      Provider<AtpAuthService> authenticationManagerProvider,
      Provider<StartUpController> startUpControllerProvider,
      Provider<LocalContentsTaskFactory> mLocalContentsTaskFactoryProvider,
      Provider<LogOutTaskFactory> mLogOutTaskFactoryProvider,
      Provider<LocalMediaScanner> mLocalMediaScannerProvider,
      Provider<WifiStatusProvider> mWifiStatusProvider,
      Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider2,
      Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider,
      Provider<NetworkCheck> mNetworkCheckProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<ThreadFactory> mThreadFactoryProvider, Provider<NabHelper> nabHelperProvider,
      Provider<PlaceholderHelper> placeholderHelperProvider2, Provider<LogWriterConfig> loggingHelperProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<SslErrorReporter> sncErrorEventHandlerProvider,
      Provider<ActivityLauncher> activityLauncherProvider) {
    // Forwards all 67 arguments in the same positional order. An argument added to the parameter
    // list must also be added here and to the constructor at the matching index.
    return new NabBaseSplashActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, mSellaLioProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, intentHandlerProvider, activityNavigatorProvider, accountInfoProviderProvider, jsonStoreProvider, mPreferencesEndPointProvider, playbackControllerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, fileTypeHelperProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, optionsProvider, notificationManagerProvider, signUpTierReporterProvider, markerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, baseUtilProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, stateMachineProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, startUpControllerProvider, mLocalContentsTaskFactoryProvider, mLogOutTaskFactoryProvider, mLocalMediaScannerProvider, mWifiStatusProvider, mNabSyncServiceHandlerFactoryProvider2, mSyncConfigurationPrefHelperProvider, mNetworkCheckProvider, mPermissionManagerProvider, mThreadFactoryProvider, nabHelperProvider, placeholderHelperProvider2, loggingHelperProvider, sncConfigRequestProvider, sncErrorEventHandlerProvider, activityLauncherProvider);
  }

  /**
   * Each static setter below writes one field of the given instance directly, with no null check
   * on the value. The target field must therefore be accessible from this package. These setters
   * can also be called alone to set a single field without running injectMembers.
   */
  public static void injectActivityLauncher(NabBaseSplashActivity instance,
      ActivityLauncher activityLauncher) {
    instance.activityLauncher = activityLauncher;
  }

  /**
   * The method name and the field name differ: the argument is stored in instance.logWriterConfig.
   */
  public static void injectLoggingHelper(NabBaseSplashActivity instance,
      LogWriterConfig loggingHelper) {
    instance.logWriterConfig = loggingHelper;
  }

  public static void injectMLocalContentsTaskFactory(NabBaseSplashActivity instance,
      LocalContentsTaskFactory mLocalContentsTaskFactory) {
    instance.mLocalContentsTaskFactory = mLocalContentsTaskFactory;
  }

  public static void injectMLocalMediaScanner(NabBaseSplashActivity instance,
      LocalMediaScanner mLocalMediaScanner) {
    instance.mLocalMediaScanner = mLocalMediaScanner;
  }

  public static void injectMLogOutTaskFactory(NabBaseSplashActivity instance,
      LogOutTaskFactory mLogOutTaskFactory) {
    instance.mLogOutTaskFactory = mLogOutTaskFactory;
  }

  /**
   * Writes instance.mNabSyncServiceHandlerFactory. In injectMembers it runs after the base
   * injector's setter of the same name has already received the value from position 18.
   */
  public static void injectMNabSyncServiceHandlerFactory(NabBaseSplashActivity instance,
      NabSyncServiceHandlerFactory mNabSyncServiceHandlerFactory) {
    instance.mNabSyncServiceHandlerFactory = mNabSyncServiceHandlerFactory;
  }

  public static void injectMNetworkCheck(NabBaseSplashActivity instance,
      NetworkCheck mNetworkCheck) {
    instance.mNetworkCheck = mNetworkCheck;
  }

  /**
   * Receives the value from mPermissionManagerProvider, at position 60, not the base-class
   * PermissionManager at position 43.
   */
  public static void injectMPermissionManager(NabBaseSplashActivity instance,
      PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }

  /**
   * Receives the SyncSettingsManager from position 58. Position 21 went earlier to the base setter
   * injectSyncConfigurationPrefHelper.
   */
  public static void injectMSyncConfigurationPrefHelper(NabBaseSplashActivity instance,
      SyncSettingsManager mSyncConfigurationPrefHelper) {
    instance.mSyncConfigurationPrefHelper = mSyncConfigurationPrefHelper;
  }

  /**
   * The ThreadFactory is stored as given. Which threads it creates is up to whoever bound the
   * provider.
   */
  public static void injectMThreadFactory(NabBaseSplashActivity instance,
      ThreadFactory mThreadFactory) {
    instance.mThreadFactory = mThreadFactory;
  }

  public static void injectMWifiStatusProvider(NabBaseSplashActivity instance,
      WifiStatusProvider mWifiStatusProvider) {
    instance.mWifiStatusProvider = mWifiStatusProvider;
  }

  public static void injectNabHelper(NabBaseSplashActivity instance, NabHelper nabHelper) {
    instance.nabHelper = nabHelper;
  }

  /**
   * Shares its name with NabBaseActivity_MembersInjector.injectPlaceholderHelper. An unqualified
   * call inside this class resolves to this method, while the qualified call reaches the base one.
   */
  public static void injectPlaceholderHelper(NabBaseSplashActivity instance,
      PlaceholderHelper placeholderHelper) {
    instance.placeholderHelper = placeholderHelper;
  }

  public static void injectSncConfigRequest(NabBaseSplashActivity instance,
      SncConfigRequest sncConfigRequest) {
    instance.sncConfigRequest = sncConfigRequest;
  }

  /**
   * Stores an SslErrorReporter under the field name sncErrorEventHandler.
   */
  public static void injectSncErrorEventHandler(NabBaseSplashActivity instance,
      SslErrorReporter sncErrorEventHandler) {
    instance.sncErrorEventHandler = sncErrorEventHandler;
  }

  public static void injectStartUpController(NabBaseSplashActivity instance,
      StartUpController startUpController) {
    instance.startUpController = startUpController;
  }

  /**
   * Performs the full injection in 67 steps. Each step calls get() on one provider and then passes
   * the result to one setter, so every provider is read exactly once per call. Whether get()
   * returns a new or shared object is fixed by how the provider was built. If a get() or setter
   * throws, the fields from earlier steps stay set and the later ones are left untouched.
   */
  @Override
  public void injectMembers(NabBaseSplashActivity instance) {
    // Base-class group: fields from here through injectAuthenticationManager are filled by
    // NabBaseActivity_MembersInjector, in the order of positions 1 to 51.
    NabBaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, mApiConfigManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMSellaLio(instance, mSellaLioProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, mNabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, mBaseActivityUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, mActivityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, mActivityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, mDialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // From here several base setter names do not match the provided type. IntentHandler goes to
    // injectCampaignService, ActivityNavigator to injectAnalyticsSessionManager and
    // AccountInfoProvider to injectAnalyticsConfigurations.
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, mPreferencesEndPointProvider.get());
    // The PlaybackController from position 16 is what the activity receives as its
    // terms-of-services manager.
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, mErrorDisplayerFactoryProvider.get());
    // Uses the first NabSyncServiceHandlerFactory provider. The second one is consumed later by
    // the unqualified call to this class's setter.
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, mNabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authenticationStorageProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncConfigurationPrefHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    // Injects the single String provider. Its value is whatever the binder supplied for this
    // position, with no validation here.
    NabBaseActivity_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, offersAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, collectEmailNicknameAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, androidAccountHelperProvider.get());
    // Qualified call, so it reaches the base injector's injectPlaceholderHelper with the position
    // 35 provider.
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, autoProvisionAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    // The StateMachine value from position 48 is passed as the password manager service.
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, betaLabFeatureConfigurationProvider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    // Last base-class step. After it every inherited field listed above has been assigned.
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
    // Own group: from here the 16 unqualified calls resolve to this class's static setters and run
    // strictly after all base-class steps.
    injectStartUpController(instance, startUpControllerProvider.get());
    injectMLocalContentsTaskFactory(instance, mLocalContentsTaskFactoryProvider.get());
    injectMLogOutTaskFactory(instance, mLogOutTaskFactoryProvider.get());
    injectMLocalMediaScanner(instance, mLocalMediaScannerProvider.get());
    injectMWifiStatusProvider(instance, mWifiStatusProvider.get());
    // Unqualified, so it calls this class's injectMNabSyncServiceHandlerFactory with the provider
    // at position 57.
    injectMNabSyncServiceHandlerFactory(instance, mNabSyncServiceHandlerFactoryProvider2.get());
    injectMSyncConfigurationPrefHelper(instance, mSyncConfigurationPrefHelperProvider.get());
    injectMNetworkCheck(instance, mNetworkCheckProvider.get());
    // Writes mPermissionManager from the provider at position 60. The base-class PermissionManager
    // was injected earlier from position 43.
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
    injectMThreadFactory(instance, mThreadFactoryProvider.get());
    injectNabHelper(instance, nabHelperProvider.get());
    // Unqualified, so it calls this class's injectPlaceholderHelper with
    // placeholderHelperProvider2 instead of the base version.
    injectPlaceholderHelper(instance, placeholderHelperProvider2.get());
    // The LogWriterConfig value ends up in instance.logWriterConfig through injectLoggingHelper.
    injectLoggingHelper(instance, loggingHelperProvider.get());
    injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    injectSncErrorEventHandler(instance, sncErrorEventHandlerProvider.get());
    // Final step: the second ActivityLauncher is stored in instance.activityLauncher, completing
    // all 67 assignments.
    injectActivityLauncher(instance, activityLauncherProvider.get());
  }
}
