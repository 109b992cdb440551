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
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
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
import com.minonia.android.analytics.EventTracker2;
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
import app.compat.CompatItemH;

import e.a;

/**
 * Sets the members of a TermsOfService instance from 55 holders, each supplying one value through
 * get(). The holders are fixed when the injector is built; the values are fetched again on every
 * injectMembers call.
 */
public final class TermsOfService_MembersInjector implements a<TermsOfService> {
  /**
   * Each holder feeds exactly one inject call in injectMembers. Holder names follow the field they
   * fill, not the type they carry, so several names differ from their type's name.
   */
  private final f.a.a<Logger> mLogProvider;

  private final f.a.a<app.text.TextComparer> textUtilsProvider;

  private final f.a.a<ApiConfigManager> mApiConfigManagerProvider;

  private final f.a.a<SellaLio> mSellaLioProvider;

  private final f.a.a<NabUiUtils> mNabUiUtilsProvider;

  private final f.a.a<ActivityLauncher2> mBaseActivityUtilsProvider;

  private final f.a.a<ActivityLauncher> mActivityLauncherProvider;

  private final f.a.a<ActivityRuntimeState> mActivityRuntimeStateProvider;

  private final f.a.a<DialogFactory> mDialogFactoryProvider;

  private final f.a.a<EventTracker2> analyticsProvider;

  private final f.a.a<IntentHandler> campaignServiceProvider;

  private final f.a.a<ActivityNavigator> analyticsSessionManagerProvider;

  private final f.a.a<AccountInfoProvider> analyticsConfigurationsProvider;

  private final f.a.a<JsonStore> jsonStoreProvider;

  /**
   * This is the holder for the base-class field mPreferencesEndPoint. A second PreferencesStore
   * holder, preferencesEndPointProvider, fills a different base-class field, preferencesEndPoint;
   * the two must not be swapped.
   */
  private final f.a.a<PreferencesStore> mPreferencesEndPointProvider;

  /**
   * Fills the base-class field termsOfServicesManager. mTermsOfServicesManagerProvider, of the
   * same type, fills the field declared on TermsOfService itself.
   */
  private final f.a.a<PlaybackController> termsOfServicesManagerProvider;

  private final f.a.a<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

  private final f.a.a<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

  private final f.a.a<FileTypeHelper> utilsProvider;

  private final f.a.a<AuthTokenStorage> authenticationStorageProvider;

  private final f.a.a<SyncSettingsManager> syncConfigurationPrefHelperProvider;

  private final f.a.a<AtpHelper> atpHelperProvider;

  private final f.a.a<CompatItemH> looperUtilsProvider;

  private final f.a.a<Options> mIntentFactoryProvider;

  private final f.a.a<NotificationController> notificationManagerProvider;

  private final f.a.a<SignUpTierReporter> analyticsProfileExtrasProvider;

  private final f.a.a<Marker> huxManagerProvider;

  private final f.a.a<LocalBroadcastHelper> localBroadcastManagerProvider;

  /**
   * The only holder of a plain String. Any String holder passed in this position is accepted, so
   * the position alone decides what ends up in the environment field.
   */
  private final f.a.a<String> environmentProvider;

  /**
   * offersAppFeatureProvider and collectEmailNicknameAppFeatureProvider have the same type.
   * Swapping them anywhere in the argument lists still compiles and silently crosses the two
   * fields.
   */
  private final f.a.a<FavoritesIntentLauncher> offersAppFeatureProvider;

  private final f.a.a<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider;

  private final f.a.a<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final f.a.a<AndroidSystemInfo> androidSystemInfoProvider;

  private final f.a.a<AccountHelper> androidAccountHelperProvider;

  private final f.a.a<PlaceholderHelper> placeholderHelperProvider;

  private final f.a.a<ConverterUtil> converterProvider;

  private final f.a.a<BaseUtil> userTypeUtilsProvider;

  private final f.a.a<NotifierHandler> notifierHandlerProvider;

  private final f.a.a<UserPreferencesService> userPreferencesServiceProvider;

  private final f.a.a<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;

  private final f.a.a<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;

  private final f.a.a<DataClassUtils> dataClassUtilsProvider;

  private final f.a.a<PermissionManager> permissionManagerProvider;

  private final f.a.a<SncConfigTaskFactory> sncConfigTaskFactoryProvider;

  private final f.a.a<ProvisioningAnalytics> autoProvisionAnalyticsProvider;

  private final f.a.a<AutoRestoreService> autoRestoreServiceProvider;

  private final f.a.a<PreferenceManager2> preferenceManagerProvider;

  private final f.a.a<StateMachine> passwordManagerServiceProvider;

  private final f.a.a<FeatureToggle> betaLabFeatureConfigurationProvider;

  private final f.a.a<PreferencesStore> preferencesEndPointProvider;

  private final f.a.a<AtpAuthService> authenticationManagerProvider;

  private final f.a.a<SncConfigRequest> sncConfigRequestProvider;

  private final f.a.a<AltDispatcherProvider> contextPoolProvider;

  /**
   * Fills TermsOfService.dialogFactory. mDialogFactoryProvider, of the same type, fills the
   * base-class field mDialogFactory. Whether both receive one shared instance depends on the
   * holders, not on this class.
   */
  private final f.a.a<DialogFactory> dialogFactoryProvider;

  private final f.a.a<PlaybackController> mTermsOfServicesManagerProvider;

  /**
   * Only stores the holders; no get() happens here, so nothing is fetched until injectMembers
   * runs. Nothing is checked for null. A null holder is accepted here and only fails with a
   * NullPointerException when injectMembers reaches it.
   */
  public TermsOfService_MembersInjector(f.a.a<Logger> mLogProvider,
      f.a.a<app.text.TextComparer> textUtilsProvider,
      f.a.a<ApiConfigManager> mApiConfigManagerProvider,
      f.a.a<SellaLio> mSellaLioProvider,
      f.a.a<NabUiUtils> mNabUiUtilsProvider,
      f.a.a<ActivityLauncher2> mBaseActivityUtilsProvider,
      f.a.a<ActivityLauncher> mActivityLauncherProvider,
      f.a.a<ActivityRuntimeState> mActivityRuntimeStateProvider,
      f.a.a<DialogFactory> mDialogFactoryProvider,
      f.a.a<EventTracker2> analyticsProvider,
      f.a.a<IntentHandler> campaignServiceProvider,
      f.a.a<ActivityNavigator> analyticsSessionManagerProvider,
      f.a.a<AccountInfoProvider> analyticsConfigurationsProvider,
      f.a.a<JsonStore> jsonStoreProvider,
      f.a.a<PreferencesStore> mPreferencesEndPointProvider,
      f.a.a<PlaybackController> termsOfServicesManagerProvider,
      f.a.a<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      f.a.a<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      f.a.a<FileTypeHelper> utilsProvider,
      f.a.a<AuthTokenStorage> authenticationStorageProvider,
      f.a.a<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      f.a.a<AtpHelper> atpHelperProvider,
      f.a.a<CompatItemH> looperUtilsProvider,
      f.a.a<Options> mIntentFactoryProvider,
      f.a.a<NotificationController> notificationManagerProvider,
      f.a.a<SignUpTierReporter> analyticsProfileExtrasProvider,
      f.a.a<Marker> huxManagerProvider,
      f.a.a<LocalBroadcastHelper> localBroadcastManagerProvider,
      f.a.a<String> environmentProvider,
      f.a.a<FavoritesIntentLauncher> offersAppFeatureProvider,
      f.a.a<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider,
      f.a.a<AccountPropertiesManager> accountPropertiesManagerProvider,
      f.a.a<AndroidSystemInfo> androidSystemInfoProvider,
      f.a.a<AccountHelper> androidAccountHelperProvider,
      f.a.a<PlaceholderHelper> placeholderHelperProvider,
      f.a.a<ConverterUtil> converterProvider,
      f.a.a<BaseUtil> userTypeUtilsProvider,
      f.a.a<NotifierHandler> notifierHandlerProvider,
      f.a.a<UserPreferencesService> userPreferencesServiceProvider,
      f.a.a<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      f.a.a<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      f.a.a<DataClassUtils> dataClassUtilsProvider,
      f.a.a<PermissionManager> permissionManagerProvider,
      f.a.a<SncConfigTaskFactory> sncConfigTaskFactoryProvider,
      f.a.a<ProvisioningAnalytics> autoProvisionAnalyticsProvider,
      f.a.a<AutoRestoreService> autoRestoreServiceProvider,
      f.a.a<PreferenceManager2> preferenceManagerProvider,
      f.a.a<StateMachine> passwordManagerServiceProvider,
      f.a.a<FeatureToggle> betaLabFeatureConfigurationProvider,
      f.a.a<PreferencesStore> preferencesEndPointProvider,
      f.a.a<AtpAuthService> authenticationManagerProvider,
      f.a.a<SncConfigRequest> sncConfigRequestProvider,
      f.a.a<AltDispatcherProvider> contextPoolProvider,
      f.a.a<DialogFactory> dialogFactoryProvider,
      f.a.a<PlaybackController> mTermsOfServicesManagerProvider) {
    // Plain one-to-one assignments; their order has no effect. Each parameter must land in the
    // field of the same name, because injectMembers reads the fields, not the parameters.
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
    this.campaignServiceProvider = campaignServiceProvider;
    this.analyticsSessionManagerProvider = analyticsSessionManagerProvider;
    this.analyticsConfigurationsProvider = analyticsConfigurationsProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.mPreferencesEndPointProvider = mPreferencesEndPointProvider;
    this.termsOfServicesManagerProvider = termsOfServicesManagerProvider;
    this.mErrorDisplayerFactoryProvider = mErrorDisplayerFactoryProvider;
    this.mNabSyncServiceHandlerFactoryProvider = mNabSyncServiceHandlerFactoryProvider;
    this.utilsProvider = utilsProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.atpHelperProvider = atpHelperProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.mIntentFactoryProvider = mIntentFactoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.analyticsProfileExtrasProvider = analyticsProfileExtrasProvider;
    this.huxManagerProvider = huxManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.environmentProvider = environmentProvider;
    this.offersAppFeatureProvider = offersAppFeatureProvider;
    this.collectEmailNicknameAppFeatureProvider = collectEmailNicknameAppFeatureProvider;
    this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.placeholderHelperProvider = placeholderHelperProvider;
    this.converterProvider = converterProvider;
    this.userTypeUtilsProvider = userTypeUtilsProvider;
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
    this.passwordManagerServiceProvider = passwordManagerServiceProvider;
    this.betaLabFeatureConfigurationProvider = betaLabFeatureConfigurationProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.mTermsOfServicesManagerProvider = mTermsOfServicesManagerProvider;
  }

  /**
   * Static factory taking the same 55 holders in the same order as the constructor. It adds no
   * checks and no caching, so every call returns a new injector.
   */
  public static a<TermsOfService> create(
      f.a.a<Logger> mLogProvider,
      f.a.a<app.text.TextComparer> textUtilsProvider,
      f.a.a<ApiConfigManager> mApiConfigManagerProvider,
      f.a.a<SellaLio> mSellaLioProvider,
      f.a.a<NabUiUtils> mNabUiUtilsProvider,
      f.a.a<ActivityLauncher2> mBaseActivityUtilsProvider,
      f.a.a<ActivityLauncher> mActivityLauncherProvider,
      f.a.a<ActivityRuntimeState> mActivityRuntimeStateProvider,
      f.a.a<DialogFactory> mDialogFactoryProvider,
      f.a.a<EventTracker2> analyticsProvider,
      f.a.a<IntentHandler> campaignServiceProvider,
      f.a.a<ActivityNavigator> analyticsSessionManagerProvider,
      f.a.a<AccountInfoProvider> analyticsConfigurationsProvider,
      f.a.a<JsonStore> jsonStoreProvider,
      f.a.a<PreferencesStore> mPreferencesEndPointProvider,
      f.a.a<PlaybackController> termsOfServicesManagerProvider,
      f.a.a<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      f.a.a<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      f.a.a<FileTypeHelper> utilsProvider,
      f.a.a<AuthTokenStorage> authenticationStorageProvider,
      f.a.a<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      f.a.a<AtpHelper> atpHelperProvider,
      f.a.a<CompatItemH> looperUtilsProvider,
      f.a.a<Options> mIntentFactoryProvider,
      f.a.a<NotificationController> notificationManagerProvider,
      f.a.a<SignUpTierReporter> analyticsProfileExtrasProvider,
      f.a.a<Marker> huxManagerProvider,
      f.a.a<LocalBroadcastHelper> localBroadcastManagerProvider,
      f.a.a<String> environmentProvider,
      f.a.a<FavoritesIntentLauncher> offersAppFeatureProvider,
      f.a.a<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider,
      f.a.a<AccountPropertiesManager> accountPropertiesManagerProvider,
      f.a.a<AndroidSystemInfo> androidSystemInfoProvider,
      f.a.a<AccountHelper> androidAccountHelperProvider,
      f.a.a<PlaceholderHelper> placeholderHelperProvider,
      f.a.a<ConverterUtil> converterProvider,
      f.a.a<BaseUtil> userTypeUtilsProvider,
      f.a.a<NotifierHandler> notifierHandlerProvider,
      f.a.a<UserPreferencesService> userPreferencesServiceProvider,
      f.a.a<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      f.a.a<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      f.a.a<DataClassUtils> dataClassUtilsProvider,
      f.a.a<PermissionManager> permissionManagerProvider,
      f.a.a<SncConfigTaskFactory> sncConfigTaskFactoryProvider,
      f.a.a<ProvisioningAnalytics> autoProvisionAnalyticsProvider,
      f.a.a<AutoRestoreService> autoRestoreServiceProvider,
      f.a.a<PreferenceManager2> preferenceManagerProvider,
      f.a.a<StateMachine> passwordManagerServiceProvider,
      f.a.a<FeatureToggle> betaLabFeatureConfigurationProvider,
      f.a.a<PreferencesStore> preferencesEndPointProvider,
      f.a.a<AtpAuthService> authenticationManagerProvider,
      f.a.a<SncConfigRequest> sncConfigRequestProvider,
      f.a.a<AltDispatcherProvider> contextPoolProvider,
      f.a.a<DialogFactory> dialogFactoryProvider,
      f.a.a<PlaybackController> mTermsOfServicesManagerProvider) {
    // The argument order here must match the constructor's parameter order exactly. Four types
    // appear twice (DialogFactory, PreferencesStore, PlaybackController, FavoritesIntentLauncher).
    // A misordered pair of the same type still compiles, so those positions need care when
    // editing.
    return new TermsOfService_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, mSellaLioProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, sncConfigRequestProvider, contextPoolProvider, dialogFactoryProvider, mTermsOfServicesManagerProvider);
  }

  /**
   * Sets all 55 members of the given instance, calling get() once per holder per call. Calling it
   * twice on one instance overwrites every field with freshly fetched values.
   */
  @Override
  public void injectMembers(TermsOfService instance) {
    // Fields declared on the NabBaseActivity level are set first, through that class's static
    // helpers. The fields of AbstractSncConfigActivity follow, and the fields declared on
    // TermsOfService come last, matching the class hierarchy from base to subclass.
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
    NabBaseActivity_MembersInjector.injectCampaignService(instance, campaignServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, analyticsSessionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, analyticsConfigurationsProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    // Only the base-class field mPreferencesEndPoint is filled here; the preferencesEndPoint field
    // further down gets its value from a separate holder.
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, mPreferencesEndPointProvider.get());
    // Only the base-class termsOfServicesManager is filled here; mTermsOfServicesManager on
    // TermsOfService is filled at the end from a separate holder.
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, termsOfServicesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, mErrorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, mNabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, utilsProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authenticationStorageProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncConfigurationPrefHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, mIntentFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, analyticsProfileExtrasProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, huxManagerProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    // Whatever String the holder returns, including null, is stored unchanged.
    NabBaseActivity_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, offersAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, collectEmailNicknameAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, androidAccountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, userTypeUtilsProvider.get());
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
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, passwordManagerServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, betaLabFeatureConfigurationProvider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
    // These two fields belong to the AbstractSncConfigActivity level, so they are set through that
    // class's helpers, not through NabBaseActivity's.
    AbstractSncConfigActivity_MembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    AbstractSncConfigActivity_MembersInjector.injectContextPool(instance, contextPoolProvider.get());
    // The last two assignments fill fields declared on TermsOfService itself, using this class's
    // own static helpers below.
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectMTermsOfServicesManager(instance, mTermsOfServicesManagerProvider.get());
  }

  /**
   * Public and static so other code can set this single field without building the full injector,
   * in the same way this class uses the NabBaseActivity and AbstractSncConfigActivity helpers
   * above. The direct assignment means TermsOfService.dialogFactory must be visible from this
   * package. The value is stored as given, with no null check.
   */
  public static void injectDialogFactory(TermsOfService instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  /**
   * Sets only mTermsOfServicesManager on TermsOfService; the inherited termsOfServicesManager
   * field is left alone. As with injectDialogFactory, the field must be visible from this package,
   * and a null argument is stored as is.
   */
  public static void injectMTermsOfServicesManager(TermsOfService instance,
      PlaybackController mTermsOfServicesManager) {
    instance.mTermsOfServicesManager = mTermsOfServicesManager;
  }
}
