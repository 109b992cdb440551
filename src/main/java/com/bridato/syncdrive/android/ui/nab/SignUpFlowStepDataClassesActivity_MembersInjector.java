/*
 * Fills the injectable fields of a SignUpFlowStepDataClassesActivity from a fixed set of
 * javax.inject Providers, as a Dagger MembersInjector. The constructor, or the static create
 * factory that forwards to it, stores one Provider per dependency in final fields, and those
 * Providers are the only state the injector holds, so one instance can fill many activities.
 * injectMembers then calls get() on each Provider exactly once and passes the value to a static
 * setter. Most setters live on NabBaseActivity_MembersInjector and write fields the activity
 * inherits; the last four are this class's own setters for fields declared on the activity itself,
 * and they run after all the inherited ones.
 */
package com.bridato.syncdrive.android.ui.nab;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory;
import com.bridato.syncdrive.android.model.notifier.NotifierHandler;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.model.util.BaseUtil;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesListener;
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
import com.minonia.android.analytics2.ProvisioningAnalytics;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.logging.Logger;
import com.minonia.android.marker.Marker;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.userpreferences.UserPreferencesService;

import app.platform.tools.android.compat.LooperUtils;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;
import app.text.TextComparer;

import telephony.subscription.AndroidSystemInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFlowStepDataClassesActivity_MembersInjector implements MembersInjector<SignUpFlowStepDataClassesActivity> {
  /**
   * One Provider field per injected value, fifty-five in all. Each is read only inside
   * injectMembers, where its get() runs once per call, so whether two activities share an instance
   * or each gets a new one is decided by the Provider passed in, not by this class.
   */
  private final Provider<AccountHelper> androidAccountHelperProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider;

  private final Provider<AutoRestoreService> autoRestoreServiceProvider;

  private final Provider<FeatureToggle> betaLabFeatureConfigurationProvider;

  private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  private final Provider<AccountInfoProvider> accountInfoProviderProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<SignUpTierReporter> signUpTierReporterProvider;

  private final Provider<AtpAuthService> authenticationManagerProvider;

  private final Provider<AuthTokenStorage> authenticationStorageProvider;

  private final Provider<AtpHelper> atpHelperProvider;

  private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;

  private final Provider<IntentHandler> intentHandlerProvider;

  /**
   * Same Provider type as offersAppFeatureProvider. The two are kept apart only by field name, and
   * injectMembers sends this one to injectCollectEmailNicknameAppFeature and the other to
   * injectOffersAppFeature.
   */
  private final Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider;

  private final Provider<ConverterUtil> converterProvider;

  /**
   * Feeds the activity's own mPermissionManager through injectMPermissionManager at the end of
   * injectMembers. The separate permissionManagerProvider of the same type feeds the inherited
   * field through NabBaseActivity_MembersInjector.injectPermissionManager, so the activity ends up
   * with two PermissionManager references that may or may not be the same object.
   */
  private final Provider<PermissionManager> mPermissionManagerProvider;

  private final Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;

  /**
   * Differs from dataClassesDataImplFactoryProvider only in the case of one letter. This one
   * writes the activity's own dataclassesDataImplFactory field; the other writes the inherited
   * field through NabBaseActivity_MembersInjector, so a rename that merges the two names would
   * change which field gets which value.
   */
  private final Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider;

  private final Provider<DataClassUtils> dataClassUtilsProvider;

  /**
   * Supplies a plain String rather than a service object. Its value is passed unchanged to
   * injectEnvironment, and nothing in this class checks or converts it.
   */
  private final Provider<String> environmentProvider;

  private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

  private final Provider<JsonStore> jsonStoreProvider;

  private final Provider<LocalBroadcastHelper> localBroadcastManagerProvider;

  private final Provider<Marker> markerProvider;

  private final Provider<ActivityLauncher> mActivityLauncherProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

  private final Provider<NotificationController> notificationManagerProvider;

  private final Provider<ApiConfigManager> mApiConfigManagerProvider;

  private final Provider<SellaLio> mSellaLioProvider;

  private final Provider<NabUiUtils> mNabUiUtilsProvider;

  private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;

  private final Provider<DialogFactory> mDialogFactoryProvider;

  private final Provider<Logger> mLogProvider;

  /**
   * One of two PreferencesStore providers. This one reaches injectMPreferencesEndPoint, and
   * preferencesEndPointProvider reaches injectPreferencesEndPoint, both on the base injector.
   */
  private final Provider<PreferencesStore> mPreferencesEndPointProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<Options> optionsProvider;

  private final Provider<FavoritesIntentLauncher> offersAppFeatureProvider;

  private final Provider<PlaybackController> playbackControllerProvider;

  /**
   * Holds the provider for the activity's own placeholderHelper field, written last in
   * injectMembers. placeholderHelperProvider, without the suffix, fills the inherited field of the
   * same name through NabBaseActivity_MembersInjector.injectPlaceholderHelper.
   */
  private final Provider<PlaceholderHelper> placeholderHelperProvider2;

  private final Provider<PlaceholderHelper> placeholderHelperProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<PreferencesStore> preferencesEndPointProvider;

  private final Provider<StateMachine> stateMachineProvider;

  private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;

  private final Provider<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider;

  private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;

  private final Provider<NotifierHandler> notifierHandlerProvider;

  private final Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider;

  private final Provider<TextComparer> textUtilsProvider;

  private final Provider<BaseUtil> baseUtilProvider;

  private final Provider<UserPreferencesService> userPreferencesServiceProvider;

  private final Provider<FileTypeHelper> fileTypeHelperProvider;

  /**
   * Stores every argument in the field of the same name. Assignment goes by name, so the order in
   * which the fields are declared does not matter, but the parameter order is fixed because create
   * passes its arguments straight through in the same order. Several parameters share a type: two
   * Provider<PermissionManager>, two Provider<PreferencesStore>, two Provider<PlaceholderHelper>,
   * two Provider<DataClassesDataImplFactory> and two Provider<FavoritesIntentLauncher>. Swapping
   * either pair still compiles and only sends the values into each other's fields. No argument is
   * checked for null here; a null Provider fails only when injectMembers calls get() on it.
   */
  public SignUpFlowStepDataClassesActivity_MembersInjector(Provider<Logger> mLogProvider, Provider<TextComparer> textUtilsProvider, Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<SellaLio> mSellaLioProvider, Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider, Provider<IntentHandler> intentHandlerProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<AccountInfoProvider> accountInfoProviderProvider, Provider<JsonStore> jsonStoreProvider, Provider<PreferencesStore> mPreferencesEndPointProvider, Provider<PlaybackController> playbackControllerProvider, Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, Provider<FileTypeHelper> fileTypeHelperProvider, Provider<AuthTokenStorage> authenticationStorageProvider, Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, Provider<AtpHelper> atpHelperProvider, Provider<LooperUtils> looperUtilsProvider, Provider<Options> optionsProvider, Provider<NotificationController> notificationManagerProvider, Provider<SignUpTierReporter> signUpTierReporterProvider, Provider<Marker> markerProvider, Provider<LocalBroadcastHelper> localBroadcastManagerProvider, Provider<String> environmentProvider, Provider<FavoritesIntentLauncher> offersAppFeatureProvider, Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider, Provider<AccountHelper> androidAccountHelperProvider, Provider<PlaceholderHelper> placeholderHelperProvider, Provider<ConverterUtil> converterProvider, Provider<BaseUtil> baseUtilProvider, Provider<NotifierHandler> notifierHandlerProvider, Provider<UserPreferencesService> userPreferencesServiceProvider, Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<PermissionManager> permissionManagerProvider, Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider, Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider, Provider<AutoRestoreService> autoRestoreServiceProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<StateMachine> stateMachineProvider, Provider<FeatureToggle> betaLabFeatureConfigurationProvider, Provider<PreferencesStore> preferencesEndPointProvider, Provider<AtpAuthService> authenticationManagerProvider, Provider<PermissionManager> mPermissionManagerProvider, Provider<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider, Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider, Provider<PlaceholderHelper> placeholderHelperProvider2) {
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
    this.mPermissionManagerProvider = mPermissionManagerProvider;
    this.selectDataClassesListenerProvider = selectDataClassesListenerProvider;
    this.dataclassesDataImplFactoryProvider = dataclassesDataImplFactoryProvider;
    this.placeholderHelperProvider2 = placeholderHelperProvider2;
  }
  
  /**
   * Static factory that returns a new injector built from the same fifty-five Providers in the
   * same order. It adds no logic of its own, so every rule on the constructor holds here
   * unchanged.
   */
  public static MembersInjector<SignUpFlowStepDataClassesActivity> create(Provider<Logger> mLogProvider, Provider<TextComparer> textUtilsProvider, Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<SellaLio> mSellaLioProvider, Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider, Provider<IntentHandler> intentHandlerProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<AccountInfoProvider> accountInfoProviderProvider, Provider<JsonStore> jsonStoreProvider, Provider<PreferencesStore> mPreferencesEndPointProvider, Provider<PlaybackController> playbackControllerProvider, Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, Provider<FileTypeHelper> fileTypeHelperProvider, Provider<AuthTokenStorage> authenticationStorageProvider, Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, Provider<AtpHelper> atpHelperProvider, Provider<LooperUtils> looperUtilsProvider, Provider<Options> optionsProvider, Provider<NotificationController> notificationManagerProvider, Provider<SignUpTierReporter> signUpTierReporterProvider, Provider<Marker> markerProvider, Provider<LocalBroadcastHelper> localBroadcastManagerProvider, Provider<String> environmentProvider, Provider<FavoritesIntentLauncher> offersAppFeatureProvider, Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider, Provider<AccountHelper> androidAccountHelperProvider, Provider<PlaceholderHelper> placeholderHelperProvider, Provider<ConverterUtil> converterProvider, Provider<BaseUtil> baseUtilProvider, Provider<NotifierHandler> notifierHandlerProvider, Provider<UserPreferencesService> userPreferencesServiceProvider, Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<PermissionManager> permissionManagerProvider, Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider, Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider, Provider<AutoRestoreService> autoRestoreServiceProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<StateMachine> stateMachineProvider, Provider<FeatureToggle> betaLabFeatureConfigurationProvider, Provider<PreferencesStore> preferencesEndPointProvider, Provider<AtpAuthService> authenticationManagerProvider, Provider<PermissionManager> mPermissionManagerProvider, Provider<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider, Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider, Provider<PlaceholderHelper> placeholderHelperProvider2) {
    return new SignUpFlowStepDataClassesActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, mSellaLioProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, intentHandlerProvider, activityNavigatorProvider, accountInfoProviderProvider, jsonStoreProvider, mPreferencesEndPointProvider, playbackControllerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, fileTypeHelperProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, optionsProvider, notificationManagerProvider, signUpTierReporterProvider, markerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, baseUtilProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, stateMachineProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, mPermissionManagerProvider, selectDataClassesListenerProvider, dataclassesDataImplFactoryProvider, placeholderHelperProvider2);
  }
  
  /**
   * Writes the activity's field directly, so that field must not be private to the activity, and a
   * null activity throws NullPointerException here. It is public and static so that code holding
   * an already fetched value can set the field without an injector instance; injectMembers uses it
   * for the dataclassesDataImplFactoryProvider value.
   */
  public static void injectDataclassesDataImplFactory(SignUpFlowStepDataClassesActivity activity, DataClassesDataImplFactory dataclassesDataImplFactory) {
    activity.dataclassesDataImplFactory = dataclassesDataImplFactory;
  }
  
  /**
   * Direct field write of the same kind as injectDataclassesDataImplFactory. It sets the
   * activity's own mPermissionManager, not the inherited permission manager field that the base
   * injector fills.
   */
  public static void injectMPermissionManager(SignUpFlowStepDataClassesActivity activity, PermissionManager mPermissionManager) {
    activity.mPermissionManager = mPermissionManager;
  }
  
  /**
   * Sets the placeholderHelper field declared on SignUpFlowStepDataClassesActivity. It is called
   * after the base injector has filled the inherited field of the same name, and the two values
   * come from different Providers.
   */
  public static void injectPlaceholderHelper(SignUpFlowStepDataClassesActivity activity, PlaceholderHelper placeholderHelper) {
    activity.placeholderHelper = placeholderHelper;
  }
  
  /**
   * Stores the listener object the activity keeps for its data-class selection step. This class
   * only assigns the reference and does not register it with anything.
   */
  public static void injectSelectDataClassesListener(SignUpFlowStepDataClassesActivity activity, SignUpFlowSelectDataClassesListener selectDataClassesListener) {
    activity.selectDataClassesListener = selectDataClassesListener;
  }
  
  /**
   * Fills the inherited fields first, then the activity's four own fields, calling each Provider's
   * get() once in the order written. If any get() or setter throws, the fields assigned before it
   * keep their values and those after it stay unset, since no step is undone. Calling this again
   * on the same activity asks every Provider again and overwrites each field with the new value.
   */
  public void injectMembers(SignUpFlowStepDataClassesActivity activity) {
    // The first fifty-one calls go to static setters on NabBaseActivity_MembersInjector, one per
    // field the activity inherits. Each setter takes the value of one Provider of this class,
    // passed as already fetched.
    NabBaseActivity_MembersInjector.injectMLog(activity, this.mLogProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(activity, this.textUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(activity, this.mApiConfigManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMSellaLio(activity, this.mSellaLioProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(activity, this.mNabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(activity, this.mBaseActivityUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(activity, this.mActivityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(activity, this.mActivityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(activity, this.mDialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(activity, this.analyticsProvider.get());
    // The setter name and the Provider type differ here: injectCampaignService receives the
    // IntentHandler, and the next two calls receive the ActivityNavigator and the
    // AccountInfoProvider. Each pairing is fixed by this line, not by matching names, so a change
    // must keep each Provider next to the setter that expects its type.
    NabBaseActivity_MembersInjector.injectCampaignService(activity, this.intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(activity, this.activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(activity, this.accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(activity, this.jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(activity, this.mPreferencesEndPointProvider.get());
    // injectTermsOfServicesManager is handed the PlaybackController value. The pairing has to
    // match the parameter type of that base setter, or compilation fails.
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(activity, this.playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(activity, this.mErrorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(activity, this.mNabSyncServiceHandlerFactoryProvider.get());
    // injectUtils receives the FileTypeHelper, and in the same way injectMIntentFactory further
    // down receives Options, injectHuxManager receives Marker and injectUserTypeUtils receives
    // BaseUtil.
    NabBaseActivity_MembersInjector.injectUtils(activity, this.fileTypeHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(activity, this.authenticationStorageProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(activity, this.syncConfigurationPrefHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(activity, this.atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(activity, this.looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(activity, this.optionsProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(activity, this.notificationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(activity, this.signUpTierReporterProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(activity, this.markerProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(activity, this.localBroadcastManagerProvider.get());
    // The environment String is injected like any other value. If its Provider returns null, this
    // class passes null on without a check.
    NabBaseActivity_MembersInjector.injectEnvironment(activity, this.environmentProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(activity, this.offersAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(activity, this.collectEmailNicknameAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(activity, this.accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(activity, this.androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(activity, this.androidAccountHelperProvider.get());
    // Fills the inherited placeholderHelper field from placeholderHelperProvider. The activity's
    // own field with the same name is filled last, from placeholderHelperProvider2.
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(activity, this.placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(activity, this.converterProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(activity, this.baseUtilProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(activity, this.notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(activity, this.userPreferencesServiceProvider.get());
    // Writes the inherited DataClassesDataImplFactory field. The activity's own
    // dataclassesDataImplFactory is written later from a separate Provider, so two get() calls are
    // made for this type in each injection.
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(activity, this.dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(activity, this.selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(activity, this.dataClassUtilsProvider.get());
    // Inherited PermissionManager field. The activity's mPermissionManager is set separately at
    // the end of injectMembers from mPermissionManagerProvider.
    NabBaseActivity_MembersInjector.injectPermissionManager(activity, this.permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(activity, this.sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(activity, this.autoProvisionAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(activity, this.autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(activity, this.preferenceManagerProvider.get());
    // injectPasswordManagerService is handed the StateMachine value, another pairing where only
    // the types, not the names, tie the setter to its Provider.
    NabBaseActivity_MembersInjector.injectPasswordManagerService(activity, this.stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(activity, this.betaLabFeatureConfigurationProvider.get());
    // Second PreferencesStore value, written to a different inherited field than the one set by
    // injectMPreferencesEndPoint above.
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(activity, this.preferencesEndPointProvider.get());
    // The last inherited field is filled here. The four calls that follow use this class's own
    // setters, so every base-class field is already set before any field declared on the activity
    // is written.
    NabBaseActivity_MembersInjector.injectAuthenticationManager(activity, this.authenticationManagerProvider.get());
    // From here on the fields belong to SignUpFlowStepDataClassesActivity itself. The four calls
    // use the public static setters declared above rather than the base injector.
    injectMPermissionManager(activity, this.mPermissionManagerProvider.get());
    // The selection listener is set after all inherited services are in place. A listener that
    // reads other fields of the activity therefore finds them already filled once injection has
    // finished.
    injectSelectDataClassesListener(activity, this.selectDataClassesListenerProvider.get());
    // Uses dataclassesDataImplFactoryProvider, the Provider whose name has a lower-case c, not the
    // one used for the inherited field a few lines above.
    injectDataclassesDataImplFactory(activity, this.dataclassesDataImplFactoryProvider.get());
    // Last step. It overwrites nothing inherited, because the activity's own placeholderHelper is
    // a separate field from the base-class one set earlier from placeholderHelperProvider.
    injectPlaceholderHelper(activity, this.placeholderHelperProvider2.get());
  }
}
