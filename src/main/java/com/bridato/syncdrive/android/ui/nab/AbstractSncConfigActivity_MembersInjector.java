/*
 * Fills the injectable fields of an AbstractSncConfigActivity through Dagger's MembersInjector
 * contract. The constructor, or the static create factory that forwards to it, only stores
 * fifty-three Providers and calls none of them. When injectMembers runs on an activity, it calls
 * get() on each Provider once, in field order. It hands fifty-one of the results to setters on
 * NabBaseActivity_MembersInjector and the last two to this class's own static setters for
 * sncConfigRequest and contextPool. The only state is the set of final Provider fields, so one
 * injector can be applied to any number of activity instances.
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
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.BaseUtil;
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
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.analytics2.ProvisioningAnalytics;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.dispatchers.alt.AltDispatcherProvider;
import com.minonia.android.marker.Marker;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.userpreferences.UserPreferencesService;

import app.options.Options;
import app.platform.tools.android.compat.LooperUtils;
import app.permission.base.LocalBroadcastHelper;
import app.text.TextComparer;
import telephony.subscription.AndroidSystemInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no per-activity state, because every field is a final Provider fixed at construction. Each
 * injectMembers call asks the Providers again, and whether that yields new or shared objects
 * depends on how each Provider is bound.
 */
public final class AbstractSncConfigActivity_MembersInjector implements MembersInjector<AbstractSncConfigActivity> {
  /**
   * Fields from here through authenticationManagerProvider feed the setters of
   * NabBaseActivity_MembersInjector, and only sncConfigRequestProvider and contextPoolProvider
   * feed setters declared in this class. The declaration order matches the constructor's parameter
   * order and the order of get() calls in injectMembers.
   */
  private final Provider<Logger> mLogProvider;

  private final Provider<TextComparer> textUtilsProvider;

  private final Provider<ApiConfigManager> mApiConfigManagerProvider;

  private final Provider<SellaLio> mSellaLioProvider;

  private final Provider<NabUiUtils> mNabUiUtilsProvider;

  private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;

  private final Provider<ActivityLauncher> mActivityLauncherProvider;

  private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;

  private final Provider<DialogFactory> mDialogFactoryProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  /**
   * Its value reaches the activity through injectCampaignService. The setter names in
   * injectMembers follow the receiving fields, not these Provider types.
   */
  private final Provider<IntentHandler> intentHandlerProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  private final Provider<AccountInfoProvider> accountInfoProviderProvider;

  private final Provider<JsonStore> jsonStoreProvider;

  /**
   * One of two Provider<PreferencesStore> fields: this one feeds injectMPreferencesEndPoint, while
   * preferencesEndPointProvider feeds injectPreferencesEndPoint. Each is asked separately, so
   * whether both activity fields get the same object depends on the binding behind each Provider.
   */
  private final Provider<PreferencesStore> mPreferencesEndPointProvider;

  /**
   * Feeds injectTermsOfServicesManager, not a setter named after PlaybackController.
   */
  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

  private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

  /**
   * Feeds injectUtils.
   */
  private final Provider<FileTypeHelper> fileTypeHelperProvider;

  private final Provider<AuthTokenStorage> authenticationStorageProvider;

  private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;

  private final Provider<AtpHelper> atpHelperProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  /**
   * Feeds injectMIntentFactory.
   */
  private final Provider<Options> optionsProvider;

  private final Provider<NotificationController> notificationManagerProvider;

  private final Provider<SignUpTierReporter> signUpTierReporterProvider;

  private final Provider<Marker> markerProvider;

  private final Provider<LocalBroadcastHelper> localBroadcastManagerProvider;

  /**
   * Supplies a bare String to injectEnvironment, so the type alone says nothing about which value
   * arrives; only the binding that built this Provider decides it.
   */
  private final Provider<String> environmentProvider;

  /**
   * Shares its type with collectEmailNicknameAppFeatureProvider. The two are told apart only by
   * position in the constructor and create parameter lists, so swapping them still compiles but
   * hands each launcher to the other setter.
   */
  private final Provider<FavoritesIntentLauncher> offersAppFeatureProvider;

  private final Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider;

  private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<AccountHelper> androidAccountHelperProvider;

  private final Provider<PlaceholderHelper> placeholderHelperProvider;

  private final Provider<ConverterUtil> converterProvider;

  /**
   * Feeds injectUserTypeUtils.
   */
  private final Provider<BaseUtil> baseUtilProvider;

  private final Provider<NotifierHandler> notifierHandlerProvider;

  private final Provider<UserPreferencesService> userPreferencesServiceProvider;

  private final Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;

  private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;

  private final Provider<DataClassUtils> dataClassUtilsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider;

  private final Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider;

  private final Provider<AutoRestoreService> autoRestoreServiceProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Feeds injectPasswordManagerService.
   */
  private final Provider<StateMachine> stateMachineProvider;

  private final Provider<FeatureToggle> betaLabFeatureConfigurationProvider;

  /**
   * Second Provider<PreferencesStore>; see mPreferencesEndPointProvider for how the two are kept
   * apart.
   */
  private final Provider<PreferencesStore> preferencesEndPointProvider;

  private final Provider<AtpAuthService> authenticationManagerProvider;

  /**
   * Feeds this class's own injectSncConfigRequest, which runs only after every base-class member
   * has been set.
   */
  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  private final Provider<AltDispatcherProvider> contextPoolProvider;

  /**
   * Only stores the Providers; no get() is called here, so nothing is built until injectMembers
   * runs. No argument is checked for null, so a null Provider surfaces later as a
   * NullPointerException at its get() call inside injectMembers.
   */
  public AbstractSncConfigActivity_MembersInjector(Provider<Logger> mLogProvider,
      Provider<TextComparer> textUtilsProvider,
      Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<SellaLio> mSellaLioProvider,
      Provider<NabUiUtils> mNabUiUtilsProvider,
      Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider,
      Provider<IntentHandler> intentHandlerProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<AccountInfoProvider> accountInfoProviderProvider,
      Provider<JsonStore> jsonStoreProvider, Provider<PreferencesStore> mPreferencesEndPointProvider,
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
      Provider<PlaceholderHelper> placeholderHelperProvider, Provider<ConverterUtil> converterProvider, Provider<BaseUtil> baseUtilProvider, Provider<NotifierHandler> notifierHandlerProvider, Provider<UserPreferencesService> userPreferencesServiceProvider, Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<PermissionManager> permissionManagerProvider, Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider, Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider, Provider<AutoRestoreService> autoRestoreServiceProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<StateMachine> stateMachineProvider, Provider<FeatureToggle> betaLabFeatureConfigurationProvider, Provider<PreferencesStore> preferencesEndPointProvider, Provider<AtpAuthService> authenticationManagerProvider, Provider<SncConfigRequest> sncConfigRequestProvider, Provider<AltDispatcherProvider> contextPoolProvider) {
    // Each final field is assigned once here, which Java requires for them to compile as final.
    // The parameter-to-field pairing is one to one and in declaration order.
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
  }

  /**
   * Static factory that forwards its fifty-three arguments, in the same order, to the constructor
   * and returns the result as the MembersInjector interface. Several parameters share a type (two
   * Provider<PreferencesStore>, two Provider<FavoritesIntentLauncher>), so this order must be kept
   * in step with the constructor by hand; a swap compiles but cross-wires the fields.
   */
  public static MembersInjector<AbstractSncConfigActivity> create(
      Provider<Logger> mLogProvider, Provider<TextComparer> textUtilsProvider,
      Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<SellaLio> mSellaLioProvider,
      Provider<NabUiUtils> mNabUiUtilsProvider,
      Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider,
      Provider<IntentHandler> intentHandlerProvider,
      Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<AccountInfoProvider> accountInfoProviderProvider,
      Provider<JsonStore> jsonStoreProvider, Provider<PreferencesStore> mPreferencesEndPointProvider,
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
      Provider<PlaceholderHelper> placeholderHelperProvider,
       Provider<ConverterUtil> converterProvider,  Provider<BaseUtil> baseUtilProvider,  Provider<NotifierHandler> notifierHandlerProvider,  Provider<UserPreferencesService> userPreferencesServiceProvider,  Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,  Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,  Provider<DataClassUtils> dataClassUtilsProvider,  Provider<PermissionManager> permissionManagerProvider,  Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider,  Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider,  Provider<AutoRestoreService> autoRestoreServiceProvider,  Provider<PreferenceManager> preferenceManagerProvider,  Provider<StateMachine> stateMachineProvider,  Provider<FeatureToggle> betaLabFeatureConfigurationProvider,  Provider<PreferencesStore> preferencesEndPointProvider,  Provider<AtpAuthService> authenticationManagerProvider,  Provider<SncConfigRequest> sncConfigRequestProvider,  Provider<AltDispatcherProvider> contextPoolProvider) {
    // Worked pairing: the fifteenth argument, mPreferencesEndPointProvider, lands in the fifteenth
    // constructor parameter and so in the field that injectMembers reads for
    // injectMPreferencesEndPoint.
    return new AbstractSncConfigActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, mSellaLioProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, intentHandlerProvider, activityNavigatorProvider, accountInfoProviderProvider, jsonStoreProvider, mPreferencesEndPointProvider, playbackControllerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, fileTypeHelperProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, optionsProvider, notificationManagerProvider, signUpTierReporterProvider, markerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, baseUtilProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, stateMachineProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, sncConfigRequestProvider, contextPoolProvider);
  }

  /**
   * Writes a ready AltDispatcherProvider straight into the activity's contextPool field, so that
   * field must be visible from this package. Because it takes a value rather than a Provider, a
   * caller can set this one field without building a whole injector. A null instance makes the
   * assignment throw NullPointerException, while a null contextPool is stored as given.
   */
  public static void injectContextPool(AbstractSncConfigActivity instance,
      AltDispatcherProvider contextPool) {
    instance.contextPool = contextPool;
  }

  /**
   * Same pattern as injectContextPool, for the sncConfigRequest field. The value is assigned
   * directly with no check, and a null instance throws NullPointerException.
   */
  public static void injectSncConfigRequest(AbstractSncConfigActivity instance,
      SncConfigRequest sncConfigRequest) {
    instance.sncConfigRequest = sncConfigRequest;
  }

  /**
   * Calls get() on every Provider once per call and passes each result straight to a setter,
   * filling NabBaseActivity members first and this class's two fields last. If a get() throws, the
   * setters before it have already run and the rest are skipped, leaving the activity partly
   * filled. Calling it twice on one activity overwrites every field with whatever the Providers
   * return the second time.
   */
  @Override
  public void injectMembers(AbstractSncConfigActivity instance) {
    // Base-class fields are filled through static setters on NabBaseActivity_MembersInjector
    // rather than through a base injector instance, so each base field needs its own line here.
    // Each argument is the value just taken from the matching Provider.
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
    // The IntentHandler goes to injectCampaignService. Several setters below likewise carry names
    // unlike the type they receive, so match each line by its provider field, not by the setter
    // name.
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    // The ActivityNavigator goes to injectAnalyticsSessionManager here, and on the next line the
    // AccountInfoProvider goes to injectAnalyticsConfigurations.
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, mPreferencesEndPointProvider.get());
    // PlaybackController is what injectTermsOfServicesManager receives.
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, mErrorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, mNabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authenticationStorageProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncConfigurationPrefHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    // Options is handed to injectMIntentFactory.
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
    // Marker is handed to injectHuxManager, and on the next line LocalBroadcastHelper goes to
    // injectLocalBroadcastManager.
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    // Receives the String from environmentProvider, whatever value its binding supplies.
    NabBaseActivity_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    // The FavoritesIntentLauncher values on this line and the next come from two different
    // Providers of the same type. Which launcher each setter gets depends only on the matching
    // field positions fixed by the constructor.
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, offersAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, collectEmailNicknameAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, androidAccountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterProvider.get());
    // BaseUtil is passed to injectUserTypeUtils.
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
    // StateMachine is passed to injectPasswordManagerService.
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, betaLabFeatureConfigurationProvider.get());
    // Second PreferencesStore setter, fed by preferencesEndPointProvider. It runs after
    // injectMPreferencesEndPoint, so both fields are set before this class's own members below.
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
    // Only this line and the next use this class's own static setters. Because they run after all
    // base-class setters, sncConfigRequest and contextPool are the last two fields written by each
    // injectMembers call.
    injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    injectContextPool(instance, contextPoolProvider.get());
  }
}
