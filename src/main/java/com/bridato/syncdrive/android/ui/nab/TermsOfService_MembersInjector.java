/*
 * Fills the injected fields of an existing TermsOfService object from a fixed set of javax.inject
 * providers. The constructor, or the static create that wraps it, stores one provider per field
 * and resolves none of them. injectMembers later calls get on each provider once and hands the
 * value to a static setter. The setters run in three groups: those on
 * NabBaseActivity_MembersInjector, then the two on AbstractSncConfigActivity_MembersInjector, and
 * last the two declared here for fields on TermsOfService itself. Some dependency types appear
 * more than once, so only the argument position tells those providers apart.
 */
package com.bridato.syncdrive.android.ui.nab;

import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.notifier.NotifierHandler;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.BaseUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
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
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.dispatchers.alt.AltDispatcherProvider;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.marker.Marker;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.analytics2.ProvisioningAnalytics;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.userpreferences.UserPreferencesService;

import telephony.subscription.AndroidSystemInfo;
import app.permission.base.LocalBroadcastHelper;
import app.options.Options;
import app.platform.tools.android.compat.LooperUtils;

import dagger.MembersInjector;

/**
 * Field injection through MembersInjector works on an object that already exists. The caller
 * creates the TermsOfService first and then passes it to injectMembers, so its injected fields
 * keep their defaults until that call returns. The injector keeps nothing besides the providers,
 * so one injector can fill any number of TermsOfService objects. Each call asks the providers
 * again.
 */
public final class TermsOfService_MembersInjector implements MembersInjector<TermsOfService> {
  /**
   * Providers are stored rather than values, so building this injector creates no Logger or other
   * dependency. Each get happens inside injectMembers, and this one is the first to run there.
   */
  private final javax.inject.Provider<Logger> mLogProvider;

  /**
   * The type is written out in full because no import names it. The value reaches the field set by
   * injectTextUtils.
   */
  private final javax.inject.Provider<app.text.TextComparer> textUtilsProvider;

  private final javax.inject.Provider<ApiConfigManager> mApiConfigManagerProvider;

  /**
   * The SellaLio value goes to injectMSellaLio. Like every field here, this provider is read only
   * once per injectMembers call.
   */
  private final javax.inject.Provider<SellaLio> mSellaLioProvider;

  private final javax.inject.Provider<NabUiUtils> mNabUiUtilsProvider;

  /**
   * Holds an ActivityLauncher2 provider although the name says base activity utils. Its value goes
   * to injectMBaseActivityUtils, next to the plain ActivityLauncher used by
   * injectMActivityLauncher.
   */
  private final javax.inject.Provider<ActivityLauncher2> mBaseActivityUtilsProvider;

  private final javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider;

  private final javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;

  /**
   * The first of two DialogFactory providers. This one fills the field set by
   * injectMDialogFactory. dialogFactoryProvider, near the end, fills TermsOfService's own
   * dialogFactory.
   */
  private final javax.inject.Provider<DialogFactory> mDialogFactoryProvider;

  private final javax.inject.Provider<AnalyticsService> analyticsProvider;

  /**
   * Its IntentHandler value is passed to injectCampaignService, whose name does not match the
   * provider. The link between a provider and its field exists only in the line of injectMembers
   * that reads it.
   */
  private final javax.inject.Provider<IntentHandler> intentHandlerProvider;

  private final javax.inject.Provider<ActivityNavigator> activityNavigatorProvider;

  /**
   * Supplies the value for injectAnalyticsConfigurations, not a setter named after
   * AccountInfoProvider.
   */
  private final javax.inject.Provider<AccountInfoProvider> accountInfoProviderProvider;

  private final javax.inject.Provider<JsonStore> jsonStoreProvider;

  /**
   * The first of two PreferencesStore providers. This one feeds injectMPreferencesEndPoint, while
   * preferencesEndPointProvider feeds injectPreferencesEndPoint. Whether both give the same object
   * depends on how the bindings behind them are set up, not on this class.
   */
  private final javax.inject.Provider<PreferencesStore> mPreferencesEndPointProvider;

  /**
   * Fills the base-class field termsOfServicesManager. playbackControllerProvider2, of the
   * same type, fills the field declared on TermsOfService itself.
   */
  private final javax.inject.Provider<PlaybackController> playbackControllerProvider;

  private final javax.inject.Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

  private final javax.inject.Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

  /**
   * The FileTypeHelper value lands in the field written by injectUtils.
   */
  private final javax.inject.Provider<FileTypeHelper> fileTypeHelperProvider;

  private final javax.inject.Provider<AuthTokenStorage> authenticationStorageProvider;

  private final javax.inject.Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;

  private final javax.inject.Provider<AtpHelper> atpHelperProvider;

  private final javax.inject.Provider<LooperUtils> looperUtilsProvider;

  /**
   * The Options value goes to injectMIntentFactory, so a search for Options among the setters will
   * not find its target.
   */
  private final javax.inject.Provider<Options> optionsProvider;

  private final javax.inject.Provider<NotificationController> notificationManagerProvider;

  /**
   * The SignUpTierReporter value is routed to injectAnalyticsProfileExtras.
   */
  private final javax.inject.Provider<SignUpTierReporter> signUpTierReporterProvider;

  /**
   * The Marker value is routed to injectHuxManager.
   */
  private final javax.inject.Provider<Marker> markerProvider;

  private final javax.inject.Provider<LocalBroadcastHelper> localBroadcastManagerProvider;

  /**
   * A bare String binding, so the type cannot tell it apart from any other String. The value
   * injected through injectEnvironment is whatever the provider passed in this position returns,
   * and nothing here checks it.
   */
  private final javax.inject.Provider<String> environmentProvider;

  /**
   * The first of two FavoritesIntentLauncher providers. Its value goes to injectOffersAppFeature.
   */
  private final javax.inject.Provider<FavoritesIntentLauncher> offersAppFeatureProvider;

  /**
   * Has the same type as offersAppFeatureProvider, so if the two arguments are swapped the code
   * still compiles but each launcher lands in the other's field.
   */
  private final javax.inject.Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider;

  private final javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final javax.inject.Provider<AccountHelper> androidAccountHelperProvider;

  private final javax.inject.Provider<PlaceholderHelper> placeholderHelperProvider;

  private final javax.inject.Provider<ConverterUtil> converterProvider;

  /**
   * The BaseUtil value is written through injectUserTypeUtils.
   */
  private final javax.inject.Provider<BaseUtil> baseUtilProvider;

  private final javax.inject.Provider<NotifierHandler> notifierHandlerProvider;

  private final javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider;

  private final javax.inject.Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;

  private final javax.inject.Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;

  private final javax.inject.Provider<DataClassUtils> dataClassUtilsProvider;

  private final javax.inject.Provider<PermissionManager> permissionManagerProvider;

  private final javax.inject.Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider;

  private final javax.inject.Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider;

  private final javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider;

  private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * The StateMachine value is written through injectPasswordManagerService, whose name does not
   * match this provider.
   */
  private final javax.inject.Provider<StateMachine> stateMachineProvider;

  /**
   * The FeatureToggle value reaches injectBetaLabFeatureConfiguration.
   */
  private final javax.inject.Provider<FeatureToggle> betaLabFeatureConfigurationProvider;

  /**
   * The second PreferencesStore provider, paired with injectPreferencesEndPoint. It is read
   * separately from mPreferencesEndPointProvider, even if both end up returning the same object.
   */
  private final javax.inject.Provider<PreferencesStore> preferencesEndPointProvider;

  /**
   * The AtpAuthService value reaches injectAuthenticationManager, the last of the NabBaseActivity
   * setters called.
   */
  private final javax.inject.Provider<AtpAuthService> authenticationManagerProvider;

  private final javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider;

  /**
   * The AltDispatcherProvider value goes to
   * AbstractSncConfigActivity_MembersInjector.injectContextPool rather than to a NabBaseActivity
   * setter.
   */
  private final javax.inject.Provider<AltDispatcherProvider> contextPoolProvider;

  /**
   * Feeds TermsOfService's own dialogFactory through injectDialogFactory, unlike
   * mDialogFactoryProvider of the same type, which fills the NabBaseActivity field.
   */
  private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

  /**
   * Read in the final step of injectMembers, after every inherited field has been set.
   */
  private final javax.inject.Provider<PlaybackController> playbackControllerProvider2;

  /**
   * Arguments are positional, and several share a type: PreferencesStore, DialogFactory,
   * PlaybackController and FavoritesIntentLauncher. Swapping two of one type still compiles but
   * sends each value to the other's field.
   */
  public TermsOfService_MembersInjector(javax.inject.Provider<Logger> mLogProvider,
      javax.inject.Provider<app.text.TextComparer> textUtilsProvider,
      javax.inject.Provider<ApiConfigManager> mApiConfigManagerProvider,
      javax.inject.Provider<SellaLio> mSellaLioProvider,
      javax.inject.Provider<NabUiUtils> mNabUiUtilsProvider,
      javax.inject.Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
      javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider,
      javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      javax.inject.Provider<DialogFactory> mDialogFactoryProvider,
      javax.inject.Provider<AnalyticsService> analyticsProvider,
      javax.inject.Provider<IntentHandler> intentHandlerProvider,
      javax.inject.Provider<ActivityNavigator> activityNavigatorProvider,
      javax.inject.Provider<AccountInfoProvider> accountInfoProviderProvider,
      javax.inject.Provider<JsonStore> jsonStoreProvider,
      javax.inject.Provider<PreferencesStore> mPreferencesEndPointProvider,
      javax.inject.Provider<PlaybackController> playbackControllerProvider,
      javax.inject.Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      javax.inject.Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      javax.inject.Provider<FileTypeHelper> fileTypeHelperProvider,
      javax.inject.Provider<AuthTokenStorage> authenticationStorageProvider,
      javax.inject.Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      javax.inject.Provider<AtpHelper> atpHelperProvider,
      javax.inject.Provider<LooperUtils> looperUtilsProvider,
      javax.inject.Provider<Options> optionsProvider,
      javax.inject.Provider<NotificationController> notificationManagerProvider,
      javax.inject.Provider<SignUpTierReporter> signUpTierReporterProvider,
      javax.inject.Provider<Marker> markerProvider,
      javax.inject.Provider<LocalBroadcastHelper> localBroadcastManagerProvider,
      javax.inject.Provider<String> environmentProvider,
      javax.inject.Provider<FavoritesIntentLauncher> offersAppFeatureProvider,
      javax.inject.Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider,
      javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider,
      javax.inject.Provider<AccountHelper> androidAccountHelperProvider,
      javax.inject.Provider<PlaceholderHelper> placeholderHelperProvider,
      javax.inject.Provider<ConverterUtil> converterProvider,
      javax.inject.Provider<BaseUtil> baseUtilProvider,
      javax.inject.Provider<NotifierHandler> notifierHandlerProvider,
      javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider,
      javax.inject.Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      javax.inject.Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      javax.inject.Provider<DataClassUtils> dataClassUtilsProvider,
      javax.inject.Provider<PermissionManager> permissionManagerProvider,
      javax.inject.Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider,
      javax.inject.Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider,
      javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider,
      javax.inject.Provider<PreferenceManager> preferenceManagerProvider,
      javax.inject.Provider<StateMachine> stateMachineProvider,
      javax.inject.Provider<FeatureToggle> betaLabFeatureConfigurationProvider,
      javax.inject.Provider<PreferencesStore> preferencesEndPointProvider,
      javax.inject.Provider<AtpAuthService> authenticationManagerProvider,
      javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider,
      javax.inject.Provider<AltDispatcherProvider> contextPoolProvider,
      javax.inject.Provider<DialogFactory> dialogFactoryProvider,
      javax.inject.Provider<PlaybackController> playbackControllerProvider2) {
    // Each provider is stored as given, with no null check. A null provider only shows up as a
    // NullPointerException when injectMembers calls get on it, not here. The fields are final, so
    // a different wiring needs a new injector.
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
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.playbackControllerProvider2 = playbackControllerProvider2;
  }

  /**
   * Takes the same parameters as the constructor in the same order and returns the injector typed
   * as MembersInjector of TermsOfService. Callers then depend only on injectMembers.
   */
  public static MembersInjector<TermsOfService> create(
      javax.inject.Provider<Logger> mLogProvider,
      javax.inject.Provider<app.text.TextComparer> textUtilsProvider,
      javax.inject.Provider<ApiConfigManager> mApiConfigManagerProvider,
      javax.inject.Provider<SellaLio> mSellaLioProvider,
      javax.inject.Provider<NabUiUtils> mNabUiUtilsProvider,
      javax.inject.Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
      javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider,
      javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      javax.inject.Provider<DialogFactory> mDialogFactoryProvider,
      javax.inject.Provider<AnalyticsService> analyticsProvider,
      javax.inject.Provider<IntentHandler> intentHandlerProvider,
      javax.inject.Provider<ActivityNavigator> activityNavigatorProvider,
      javax.inject.Provider<AccountInfoProvider> accountInfoProviderProvider,
      javax.inject.Provider<JsonStore> jsonStoreProvider,
      javax.inject.Provider<PreferencesStore> mPreferencesEndPointProvider,
      javax.inject.Provider<PlaybackController> playbackControllerProvider,
      javax.inject.Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      javax.inject.Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      javax.inject.Provider<FileTypeHelper> fileTypeHelperProvider,
      javax.inject.Provider<AuthTokenStorage> authenticationStorageProvider,
      javax.inject.Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      javax.inject.Provider<AtpHelper> atpHelperProvider,
      javax.inject.Provider<LooperUtils> looperUtilsProvider,
      javax.inject.Provider<Options> optionsProvider,
      javax.inject.Provider<NotificationController> notificationManagerProvider,
      javax.inject.Provider<SignUpTierReporter> signUpTierReporterProvider,
      javax.inject.Provider<Marker> markerProvider,
      javax.inject.Provider<LocalBroadcastHelper> localBroadcastManagerProvider,
      javax.inject.Provider<String> environmentProvider,
      javax.inject.Provider<FavoritesIntentLauncher> offersAppFeatureProvider,
      javax.inject.Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider,
      javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider,
      javax.inject.Provider<AccountHelper> androidAccountHelperProvider,
      javax.inject.Provider<PlaceholderHelper> placeholderHelperProvider,
      javax.inject.Provider<ConverterUtil> converterProvider,
      javax.inject.Provider<BaseUtil> baseUtilProvider,
      javax.inject.Provider<NotifierHandler> notifierHandlerProvider,
      javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider,
      javax.inject.Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      javax.inject.Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      javax.inject.Provider<DataClassUtils> dataClassUtilsProvider,
      javax.inject.Provider<PermissionManager> permissionManagerProvider,
      javax.inject.Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider,
      javax.inject.Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider,
      javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider,
      javax.inject.Provider<PreferenceManager> preferenceManagerProvider,
      javax.inject.Provider<StateMachine> stateMachineProvider,
      javax.inject.Provider<FeatureToggle> betaLabFeatureConfigurationProvider,
      javax.inject.Provider<PreferencesStore> preferencesEndPointProvider,
      javax.inject.Provider<AtpAuthService> authenticationManagerProvider,
      javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider,
      javax.inject.Provider<AltDispatcherProvider> contextPoolProvider,
      javax.inject.Provider<DialogFactory> dialogFactoryProvider,
      javax.inject.Provider<PlaybackController> playbackControllerProvider2) {
    // This argument list must follow the constructor's order exactly. For same-typed providers the
    // compiler cannot catch a mismatch, so any edit must change both lists together.
    return new TermsOfService_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, mSellaLioProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, intentHandlerProvider, activityNavigatorProvider, accountInfoProviderProvider, jsonStoreProvider, mPreferencesEndPointProvider, playbackControllerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, fileTypeHelperProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, optionsProvider, notificationManagerProvider, signUpTierReporterProvider, markerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, baseUtilProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, stateMachineProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, sncConfigRequestProvider, contextPoolProvider, dialogFactoryProvider, playbackControllerProvider2);
  }

  /**
   * Calls get on each stored provider exactly once per call, in the fixed order of the lines
   * below, and writes each result straight into its field. If a provider throws, the method stops
   * there: fields set earlier keep their new values, and later ones are left as they were. Calling
   * it again on the same instance runs every get again and overwrites every field.
   */
  @Override
  public void injectMembers(TermsOfService instance) {
    // Values for the NabBaseActivity fields go through NabBaseActivity_MembersInjector's static
    // setters, so this class never touches those fields directly.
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
    // From here the setter names stop following the provider names. IntentHandler feeds
    // injectCampaignService, ActivityNavigator feeds injectAnalyticsSessionManager, and
    // AccountInfoProvider feeds injectAnalyticsConfigurations. Keep each pair on one line when
    // editing.
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    // The first PreferencesStore value. The second comes much later through
    // injectPreferencesEndPoint, from a separate provider.
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, mPreferencesEndPointProvider.get());
    // Only the base-class termsOfServicesManager is filled here; playbackController on
    // TermsOfService is filled at the end from a separate holder.
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    // Runs after injectTermsOfServicesManager, so any side effect of creating the
    // PlaybackController comes before the error displayer factory is requested.
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, mErrorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, mNabSyncServiceHandlerFactoryProvider.get());
    // The FileTypeHelper goes into the field written by injectUtils.
    NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authenticationStorageProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncConfigurationPrefHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    // The Options value is written through injectMIntentFactory, and the SignUpTierReporter and
    // Marker values on the next lines go to injectAnalyticsProfileExtras and injectHuxManager.
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    // Injects the String from environmentProvider as it comes back, with no check for empty or
    // null here.
    NabBaseActivity_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    // The two FavoritesIntentLauncher values are told apart only by which provider field they come
    // from, which in turn depends on argument positions in create.
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, offersAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, collectEmailNicknameAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, androidAccountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterProvider.get());
    // BaseUtil is stored through injectUserTypeUtils.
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
    // StateMachine is stored through injectPasswordManagerService.
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, betaLabFeatureConfigurationProvider.get());
    // The second PreferencesStore value, written to a different field than the one set by
    // injectMPreferencesEndPoint.
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
    // The two AbstractSncConfigActivity_MembersInjector setters run only after every
    // NabBaseActivity field has been filled.
    AbstractSncConfigActivity_MembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    AbstractSncConfigActivity_MembersInjector.injectContextPool(instance, contextPoolProvider.get());
    // Last come the fields this class writes itself through the public static setters below. This
    // dialogFactory is a separate field from the one set by injectMDialogFactory, even though both
    // are filled from DialogFactory providers.
    injectDialogFactory(instance, dialogFactoryProvider.get());
    // Runs after the inherited termsOfServicesManager was set from playbackControllerProvider. If
    // the two providers return different objects, the two fields end up holding different
    // PlaybackController instances.
    injectMTermsOfServicesManager(instance, playbackControllerProvider2.get());
  }

  /**
   * Public and static, so one field can be set without an injector object or any of the other
   * providers.
   */
  public static void injectDialogFactory(TermsOfService instance, DialogFactory dialogFactory) {
    // Any value already in dialogFactory is replaced, so a call after injectMembers swaps the
    // factory until something else assigns it.
    instance.dialogFactory = dialogFactory;
  }

  /**
   * Sets only playbackController on TermsOfService; the inherited termsOfServicesManager
   * field is left alone. As with injectDialogFactory, the field must be visible from this package,
   * and a null argument is stored as is.
   */
  public static void injectMTermsOfServicesManager(TermsOfService instance,
      PlaybackController mTermsOfServicesManager) {
    // Called last by injectMembers, so this is the final write during injection. A later call
    // replaces the object injected here without touching the inherited field.
    instance.playbackController = mTermsOfServicesManager;
  }
}
