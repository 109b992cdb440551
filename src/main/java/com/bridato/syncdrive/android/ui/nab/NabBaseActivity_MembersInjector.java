/*
 * Fills the injectable fields of an existing NabBaseActivity with values from fifty-one
 * javax.inject Providers, following Dagger's MembersInjector contract. The providers are supplied
 * once, through create or the constructor, and kept in final fields. Each call to injectMembers
 * asks every provider for one value and writes it into the activity through a public static
 * setter, one field per setter. The setters assign the activity's fields directly, so those fields
 * must be visible from this package. This class never creates the activity: the caller must pass
 * an instance that already exists.
 */
package com.bridato.syncdrive.android.ui.nab;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory;
import com.bridato.syncdrive.android.model.notifier.NotifierHandler;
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
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.marker.Marker;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.analytics2.ProvisioningAnalytics;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.userpreferences.UserPreferencesService;
import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import telephony.subscription.AndroidSystemInfo;
import app.platform.tools.android.compat.LooperUtils;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;
import app.text.TextComparer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The only state is the set of providers, fixed at construction, so one injector can fill any
 * number of activities. Each activity receives whatever the providers return at the moment
 * injectMembers runs.
 */
public final class NabBaseActivity_MembersInjector implements MembersInjector<NabBaseActivity> {
    /**
     * This field and mPreferencesEndPointProvider have the same type, PreferencesStore, but they
     * feed different activity fields: this one feeds preferencesEndPoint and the other feeds
     * mPreferencesEndPoint. Because the types match, the compiler cannot tell them apart, so only
     * the parameter names in the constructor keep each provider tied to its field.
     */
    private final Provider<PreferencesStore> preferencesEndPointProvider;
    private final Provider<SellaLio> mSellaLioProvider;
    private final Provider<ApiConfigManager> mApiConfigManagerProvider;
    private final Provider<IntentHandler> intentHandlerProvider;
    private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;
    private final Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider;
    private final Provider<AtpHelper> atpHelperProvider;
    private final Provider<BaseUtil> baseUtilProvider;
    private final Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;
    private final Provider<ConverterUtil> converterProvider;
    private final Provider<FeatureToggle> betaLabFeatureConfigurationProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<NabUiUtils> mNabUiUtilsProvider;
    private final Provider<Logger> mLogProvider;
    private final Provider<Options> optionsProvider;
    private final Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    /**
     * Fifteenth constructor parameter, written into mPreferencesEndPoint. Keep it distinct from
     * preferencesEndPointProvider, the second-to-last parameter, which has the same type.
     */
    private final Provider<PreferencesStore> mPreferencesEndPointProvider;
    private final Provider<AutoRestoreService> autoRestoreServiceProvider;
    private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;
    /**
     * Any String the provider hands back goes straight into the activity's environment field.
     * Nothing here checks or transforms the value.
     */
    private final Provider<String> environmentProvider;
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final Provider<NotificationController> notificationManagerProvider;
    private final Provider<AccountInfoProvider> accountInfoProviderProvider;
    private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    /**
     * This provider and offersAppFeatureProvider are both FavoritesIntentLauncher providers. This
     * one fills collectEmailNicknameAppFeature, the other fills offersAppFeature, and only the
     * argument position in the constructor separates them.
     */
    private final Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider;
    private final Provider<SignUpTierReporter> signUpTierReporterProvider;
    private final Provider<StateMachine> stateMachineProvider;
    private final Provider<DataClassUtils> dataClassUtilsProvider;
    private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;
    private final Provider<ActivityLauncher> mActivityLauncherProvider;
    private final Provider<FileTypeHelper> fileTypeHelperProvider;
    private final Provider<LocalBroadcastHelper> localBroadcastManagerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<AtpAuthService> authenticationManagerProvider;
    private final Provider<Marker> markerProvider;
    private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
    private final Provider<AuthTokenStorage> authenticationStorageProvider;
    private final Provider<PlaybackController> playbackControllerProvider;
    private final Provider<DialogFactory> mDialogFactoryProvider;
    private final Provider<AndroidSystemInfo> androidSystemInfoProvider;
    /**
     * Thirtieth constructor parameter, immediately before its same-typed neighbour
     * collectEmailNicknameAppFeatureProvider. Swapping the two arguments would still compile and
     * would silently exchange the two activity fields.
     */
    private final Provider<FavoritesIntentLauncher> offersAppFeatureProvider;
    private final Provider<NotifierHandler> notifierHandlerProvider;
    private final Provider<PlaceholderHelper> placeholderHelperProvider;
    private final Provider<AccountHelper> androidAccountHelperProvider;
    private final Provider<ActivityNavigator> activityNavigatorProvider;
    private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;
    private final Provider<UserPreferencesService> userPreferencesServiceProvider;
    private final Provider<TextComparer> textUtilsProvider;

    /**
     * Only stores references and calls no provider. A null provider or a provider that throws
     * therefore shows up when injectMembers first calls get(), not here. The parameter order
     * differs from the field declaration order above, and injectMembers follows the parameter
     * order.
     */
    public NabBaseActivity_MembersInjector(Provider<Logger> mLogProvider,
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
            Provider<PlaceholderHelper> placeholderHelperProvider,
            Provider<ConverterUtil> converterProvider, Provider<BaseUtil> baseUtilProvider,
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
            Provider<AtpAuthService> authenticationManagerProvider) {
        // Each parameter is assigned to the field of the same name. For the two PreferencesStore
        // providers and the two FavoritesIntentLauncher providers, that name match is the only
        // link between a provider and its intended activity field.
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
    }

    /**
     * Forwards every argument unchanged, in the same order, to the constructor. It returns the
     * result typed as the MembersInjector interface, so callers see only injectMembers and the
     * static setters.
     */
    public static MembersInjector<NabBaseActivity> create(Provider<Logger> mLogProvider,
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
            Provider<PlaceholderHelper> placeholderHelperProvider,
            Provider<ConverterUtil> converterProvider, Provider<BaseUtil> baseUtilProvider,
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
            Provider<AtpAuthService> authenticationManagerProvider) {
        // The arguments are passed by position. If offersAppFeatureProvider and
        // collectEmailNicknameAppFeatureProvider were swapped, or the two PreferencesStore
        // providers were swapped, the call would still compile but those activity fields would be
        // cross-wired.
        return new NabBaseActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider,
                mSellaLioProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider,
                mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, intentHandlerProvider,
                activityNavigatorProvider, accountInfoProviderProvider, jsonStoreProvider,
                mPreferencesEndPointProvider, playbackControllerProvider, mErrorDisplayerFactoryProvider,
                mNabSyncServiceHandlerFactoryProvider, fileTypeHelperProvider, authenticationStorageProvider,
                syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, optionsProvider,
                notificationManagerProvider, signUpTierReporterProvider, markerProvider,
                localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider,
                collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider,
                androidAccountHelperProvider, placeholderHelperProvider, converterProvider, baseUtilProvider,
                notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider,
                selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider,
                sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider,
                preferenceManagerProvider, stateMachineProvider, betaLabFeatureConfigurationProvider,
                preferencesEndPointProvider, authenticationManagerProvider);
    }

    /**
     * Like every static setter in this class, it assigns the given reference directly, with no
     * null check and no copy. It can be called on its own to replace one dependency without
     * running the full injectMembers pass.
     */
    public static void injectAccountPropertiesManager(NabBaseActivity nabBaseActivity,
            AccountPropertiesManager accountPropertiesManager) {
        nabBaseActivity.accountPropertiesManager = accountPropertiesManager;
    }

    /**
     * Writes the AnalyticsService from analyticsProvider into the analytics field. It runs as the
     * tenth step of injectMembers.
     */
    public static void injectAnalytics(NabBaseActivity nabBaseActivity, AnalyticsService analytics) {
        nabBaseActivity.analytics = analytics;
    }

    /**
     * The method name and the field name differ: the AccountInfoProvider lands in the field
     * accountInfoProvider, and the parameter is called analyticsConfigurations. Go by the
     * assignment, not by the method name, when tracing where the value is used.
     */
    public static void injectAnalyticsConfigurations(NabBaseActivity nabBaseActivity,
            AccountInfoProvider analyticsConfigurations) {
        nabBaseActivity.accountInfoProvider = analyticsConfigurations;
    }

    /**
     * The SignUpTierReporter is stored in signUpTierReporter, although the setter and its
     * parameter are named analyticsProfileExtras.
     */
    public static void injectAnalyticsProfileExtras(NabBaseActivity nabBaseActivity,
            SignUpTierReporter analyticsProfileExtras) {
        nabBaseActivity.signUpTierReporter = analyticsProfileExtras;
    }

    /**
     * The ActivityNavigator is written into activityNavigator, although the setter and parameter
     * are named analyticsSessionManager.
     */
    public static void injectAnalyticsSessionManager(NabBaseActivity nabBaseActivity,
            ActivityNavigator analyticsSessionManager) {
        nabBaseActivity.activityNavigator = analyticsSessionManager;
    }

    /**
     * Stores the AccountHelper from androidAccountHelperProvider in androidAccountHelper. The
     * reference is kept as given.
     */
    public static void injectAndroidAccountHelper(NabBaseActivity nabBaseActivity,
            AccountHelper androidAccountHelper) {
        nabBaseActivity.androidAccountHelper = androidAccountHelper;
    }

    /**
     * Stores the AndroidSystemInfo in the androidSystemInfo field. It is set after
     * accountPropertiesManager and before androidAccountHelper in injectMembers.
     */
    public static void injectAndroidSystemInfo(NabBaseActivity nabBaseActivity,
            AndroidSystemInfo androidSystemInfo) {
        nabBaseActivity.androidSystemInfo = androidSystemInfo;
    }

    /**
     * Writes the AtpHelper into atpHelper. In injectMembers it comes right after
     * syncConfigurationPrefHelper.
     */
    public static void injectAtpHelper(NabBaseActivity nabBaseActivity, AtpHelper atpHelper) {
        nabBaseActivity.atpHelper = atpHelper;
    }

    /**
     * The AtpAuthService ends up in authenticationManager. Its provider is the last constructor
     * parameter, so this is the final field set by injectMembers. If an earlier provider throws,
     * this field is left untouched.
     */
    public static void injectAuthenticationManager(NabBaseActivity nabBaseActivity,
            AtpAuthService authenticationManager) {
        nabBaseActivity.authenticationManager = authenticationManager;
    }

    /**
     * Stores the AuthTokenStorage in authenticationStorage. Name and type differ here, but the
     * assignment is one-to-one.
     */
    public static void injectAuthenticationStorage(NabBaseActivity nabBaseActivity,
            AuthTokenStorage authenticationStorage) {
        nabBaseActivity.authenticationStorage = authenticationStorage;
    }

    /**
     * The ProvisioningAnalytics goes into autoProvisionAnalytics. Its provider is passed as
     * autoProvisionAnalyticsProvider.
     */
    public static void injectAutoProvisionAnalytics(NabBaseActivity nabBaseActivity,
            ProvisioningAnalytics autoProvisionAnalytics) {
        nabBaseActivity.autoProvisionAnalytics = autoProvisionAnalytics;
    }

    /**
     * Writes the AutoRestoreService into autoRestoreService. It is the second-to-last group of
     * services set before preferenceManager.
     */
    public static void injectAutoRestoreService(NabBaseActivity nabBaseActivity,
            AutoRestoreService autoRestoreService) {
        nabBaseActivity.autoRestoreService = autoRestoreService;
    }

    /**
     * Stores the FeatureToggle in betaLabFeatureConfiguration. Its provider is the third-to-last
     * constructor parameter.
     */
    public static void injectBetaLabFeatureConfiguration(NabBaseActivity nabBaseActivity,
            FeatureToggle betaLabFeatureConfiguration) {
        nabBaseActivity.betaLabFeatureConfiguration = betaLabFeatureConfiguration;
    }

    /**
     * The IntentHandler is written into intentHandler, although the setter and its parameter are
     * named campaignService.
     */
    public static void injectCampaignService(NabBaseActivity nabBaseActivity,
            IntentHandler campaignService) {
        nabBaseActivity.intentHandler = campaignService;
    }

    /**
     * Fills collectEmailNicknameAppFeature. It has the same FavoritesIntentLauncher parameter type
     * as injectOffersAppFeature, so calling the wrong setter would compile and would write the
     * other field.
     */
    public static void injectCollectEmailNicknameAppFeature(NabBaseActivity nabBaseActivity,
            FavoritesIntentLauncher collectEmailNicknameAppFeature) {
        nabBaseActivity.collectEmailNicknameAppFeature = collectEmailNicknameAppFeature;
    }

    /**
     * Stores the ConverterUtil in converter. It runs after placeholderHelper and before the
     * BaseUtil setter.
     */
    public static void injectConverter(NabBaseActivity nabBaseActivity, ConverterUtil converter) {
        nabBaseActivity.converter = converter;
    }

    /**
     * Writes the DataClassUtils into dataClassUtils. It is set after the adapter factory and the
     * data factory.
     */
    public static void injectDataClassUtils(NabBaseActivity nabBaseActivity,
            DataClassUtils dataClassUtils) {
        nabBaseActivity.dataClassUtils = dataClassUtils;
    }

    /**
     * Stores the DataClassesDataImplFactory in dataClassesDataImplFactory.
     */
    public static void injectDataClassesDataImplFactory(NabBaseActivity nabBaseActivity,
            DataClassesDataImplFactory dataClassesDataImplFactory) {
        nabBaseActivity.dataClassesDataImplFactory = dataClassesDataImplFactory;
    }

    /**
     * Writes whatever String the environment provider returned, null included, without validation.
     */
    public static void injectEnvironment(NabBaseActivity nabBaseActivity, String environment) {
        nabBaseActivity.environment = environment;
    }

    /**
     * The Marker is stored in the field huxManager. The name is kept as it stands in the activity.
     */
    public static void injectHuxManager(NabBaseActivity nabBaseActivity, Marker huxManager) {
        nabBaseActivity.huxManager = huxManager;
    }

    /**
     * Stores the JsonStore in jsonStore.
     */
    public static void injectJsonStore(NabBaseActivity nabBaseActivity, JsonStore jsonStore) {
        nabBaseActivity.jsonStore = jsonStore;
    }

    /**
     * The LocalBroadcastHelper goes into localBroadcastManager, so the field name and the type
     * name do not match.
     */
    public static void injectLocalBroadcastManager(NabBaseActivity nabBaseActivity,
            LocalBroadcastHelper localBroadcastManager) {
        nabBaseActivity.localBroadcastManager = localBroadcastManager;
    }

    /**
     * The parameter type is written fully qualified, but it is the same LooperUtils that is
     * imported above. The value lands in looperUtils.
     */
    public static void injectLooperUtils(NabBaseActivity nabBaseActivity, app.platform.tools.android.compat.LooperUtils looperUtils) {
        nabBaseActivity.looperUtils = looperUtils;
    }

    /**
     * Writes the ActivityLauncher into mActivityLauncher. This is a different type from the
     * ActivityLauncher2 used by injectMBaseActivityUtils.
     */
    public static void injectMActivityLauncher(NabBaseActivity nabBaseActivity,
            ActivityLauncher mActivityLauncher) {
        nabBaseActivity.mActivityLauncher = mActivityLauncher;
    }

    /**
     * Stores the ActivityRuntimeState in mActivityRuntimeState.
     */
    public static void injectMActivityRuntimeState(NabBaseActivity nabBaseActivity,
            ActivityRuntimeState mActivityRuntimeState) {
        nabBaseActivity.mActivityRuntimeState = mActivityRuntimeState;
    }

    /**
     * The ApiConfigManager is placed in mApiConfigManager. It is the third field set during
     * injectMembers.
     */
    public static void injectMApiConfigManager(NabBaseActivity nabBaseActivity,
            ApiConfigManager mApiConfigManager) {
        nabBaseActivity.mApiConfigManager = mApiConfigManager;
    }

    /**
     * Writes the ActivityLauncher2 into mBaseActivityUtils. The type and field names do not match,
     * so keep this setter separate from injectMActivityLauncher, which takes ActivityLauncher.
     */
    public static void injectMBaseActivityUtils(NabBaseActivity nabBaseActivity,
            ActivityLauncher2 mBaseActivityUtils) {
        nabBaseActivity.mBaseActivityUtils = mBaseActivityUtils;
    }

    /**
     * Stores the DialogFactory in mDialogFactory.
     */
    public static void injectMDialogFactory(NabBaseActivity nabBaseActivity,
            DialogFactory mDialogFactory) {
        nabBaseActivity.mDialogFactory = mDialogFactory;
    }

    /**
     * The ErrorDisplayerFactory goes into mErrorDisplayerFactory.
     */
    public static void injectMErrorDisplayerFactory(NabBaseActivity nabBaseActivity,
            ErrorDisplayerFactory mErrorDisplayerFactory) {
        nabBaseActivity.mErrorDisplayerFactory = mErrorDisplayerFactory;
    }

    /**
     * The value is an Options instance and it is stored in mOptions. Neither the method name nor
     * the parameter name mIntentFactory matches that field.
     */
    public static void injectMIntentFactory(NabBaseActivity nabBaseActivity, Options mIntentFactory) {
        nabBaseActivity.mOptions = mIntentFactory;
    }

    /**
     * Stores the Logger in mLog. It is the first field set, because its provider is the first
     * constructor parameter.
     */
    public static void injectMLog(NabBaseActivity nabBaseActivity, Logger mLog) {
        nabBaseActivity.mLog = mLog;
    }

    /**
     * Writes the NabSyncServiceHandlerFactory into mNabSyncServiceHandlerFactory.
     */
    public static void injectMNabSyncServiceHandlerFactory(NabBaseActivity nabBaseActivity,
            NabSyncServiceHandlerFactory mNabSyncServiceHandlerFactory) {
        nabBaseActivity.mNabSyncServiceHandlerFactory = mNabSyncServiceHandlerFactory;
    }

    /**
     * Stores the NabUiUtils in mNabUiUtils.
     */
    public static void injectMNabUiUtils(NabBaseActivity nabBaseActivity, NabUiUtils mNabUiUtils) {
        nabBaseActivity.mNabUiUtils = mNabUiUtils;
    }

    /**
     * The SellaLio is kept as given in mSellaLio.
     */
    public static void injectMSellaLio(NabBaseActivity nabBaseActivity, SellaLio mSellaLio) {
        nabBaseActivity.mSellaLio = mSellaLio;
    }

    /**
     * Sets mPreferencesEndPoint, one of two PreferencesStore fields. The other is set by
     * injectPreferencesEndPoint. The two setters share a parameter type, so a mix-up compiles
     * without error.
     */
    public static void injectMPreferencesEndPoint(NabBaseActivity nabBaseActivity,
            PreferencesStore mPreferencesEndPoint) {
        nabBaseActivity.mPreferencesEndPoint = mPreferencesEndPoint;
    }

    /**
     * The NotificationController is stored in notificationManager, so the field and type names
     * differ.
     */
    public static void injectNotificationManager(NabBaseActivity nabBaseActivity,
            NotificationController notificationManager) {
        nabBaseActivity.notificationManager = notificationManager;
    }

    /**
     * Writes the NotifierHandler into notifierHandler.
     */
    public static void injectNotifierHandler(NabBaseActivity nabBaseActivity,
            NotifierHandler notifierHandler) {
        nabBaseActivity.notifierHandler = notifierHandler;
    }

    /**
     * Fills offersAppFeature, the counterpart to injectCollectEmailNicknameAppFeature. Both take
     * FavoritesIntentLauncher.
     */
    public static void injectOffersAppFeature(NabBaseActivity nabBaseActivity,
            FavoritesIntentLauncher offersAppFeature) {
        nabBaseActivity.offersAppFeature = offersAppFeature;
    }

    /**
     * The StateMachine is written into passwordManagerService. That field name is used as it
     * stands, unrelated to the type name.
     */
    public static void injectPasswordManagerService(NabBaseActivity nabBaseActivity,
            StateMachine passwordManagerService) {
        nabBaseActivity.passwordManagerService = passwordManagerService;
    }

    /**
     * Stores the PermissionManager in permissionManager.
     */
    public static void injectPermissionManager(NabBaseActivity nabBaseActivity,
            PermissionManager permissionManager) {
        nabBaseActivity.permissionManager = permissionManager;
    }

    /**
     * Writes the PlaceholderHelper into placeholderHelper.
     */
    public static void injectPlaceholderHelper(NabBaseActivity nabBaseActivity,
            PlaceholderHelper placeholderHelper) {
        nabBaseActivity.placeholderHelper = placeholderHelper;
    }

    /**
     * Stores the PreferenceManager in preferenceManager. This is a different type from the two
     * PreferencesStore fields.
     */
    public static void injectPreferenceManager(NabBaseActivity nabBaseActivity,
            PreferenceManager preferenceManager) {
        nabBaseActivity.preferenceManager = preferenceManager;
    }

    /**
     * Sets preferencesEndPoint, the second PreferencesStore field. It is fed by the second-to-last
     * constructor parameter and assigned near the end of injectMembers.
     */
    public static void injectPreferencesEndPoint(NabBaseActivity nabBaseActivity,
            PreferencesStore preferencesEndPoint) {
        nabBaseActivity.preferencesEndPoint = preferencesEndPoint;
    }

    /**
     * Stores the SelectDataClassesAdapterFactory in selectDataClassesAdapterFactory.
     */
    public static void injectSelectDataClassesAdapterFactory(NabBaseActivity nabBaseActivity,
            SelectDataClassesAdapterFactory selectDataClassesAdapterFactory) {
        nabBaseActivity.selectDataClassesAdapterFactory = selectDataClassesAdapterFactory;
    }

    /**
     * Writes the SncConfigTaskFactory into sncConfigTaskFactory.
     */
    public static void injectSncConfigTaskFactory(NabBaseActivity nabBaseActivity,
            SncConfigTaskFactory sncConfigTaskFactory) {
        nabBaseActivity.sncConfigTaskFactory = sncConfigTaskFactory;
    }

    /**
     * The SyncSettingsManager lands in syncConfigurationPrefHelper.
     */
    public static void injectSyncConfigurationPrefHelper(NabBaseActivity nabBaseActivity,
            SyncSettingsManager syncConfigurationPrefHelper) {
        nabBaseActivity.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
    }

    /**
     * The PlaybackController is stored in termsOfServicesManager. The field is named as it stands,
     * not after its type.
     */
    public static void injectTermsOfServicesManager(NabBaseActivity nabBaseActivity,
            PlaybackController termsOfServicesManager) {
        nabBaseActivity.termsOfServicesManager = termsOfServicesManager;
    }

    /**
     * The TextComparer goes into textUtils. It is the second field set, right after the logger.
     */
    public static void injectTextUtils(NabBaseActivity nabBaseActivity, TextComparer textUtils) {
        nabBaseActivity.textUtils = textUtils;
    }

    /**
     * Stores the UserPreferencesService in userPreferencesService.
     */
    public static void injectUserPreferencesService(NabBaseActivity nabBaseActivity,
            UserPreferencesService userPreferencesService) {
        nabBaseActivity.userPreferencesService = userPreferencesService;
    }

    /**
     * The BaseUtil is written into the field baseUtil, even though the setter and parameter are
     * named userTypeUtils.
     */
    public static void injectUserTypeUtils(NabBaseActivity nabBaseActivity, BaseUtil userTypeUtils) {
        nabBaseActivity.baseUtil = userTypeUtils;
    }

    /**
     * The FileTypeHelper is stored in the field utils. It is fed by fileTypeHelperProvider.
     */
    public static void injectUtils(NabBaseActivity nabBaseActivity, FileTypeHelper utils) {
        nabBaseActivity.utils = utils;
    }

    /**
     * Calls get() exactly once on each provider and writes the result before moving to the next,
     * in constructor-parameter order. Whether a value is shared with other activities or built
     * fresh depends on how each provider is bound, not on this method.
     */
    @Override
    public void injectMembers(NabBaseActivity nabBaseActivity) {
        // If any get() throws, the fields assigned before it stay set and the later ones keep
        // their previous values, so the activity can be left partly filled. Calling this method
        // again on the same activity overwrites every field with new get() results.
        injectMLog(nabBaseActivity, mLogProvider.get());
        injectTextUtils(nabBaseActivity, textUtilsProvider.get());
        injectMApiConfigManager(nabBaseActivity, mApiConfigManagerProvider.get());
        injectMSellaLio(nabBaseActivity, mSellaLioProvider.get());
        injectMNabUiUtils(nabBaseActivity, mNabUiUtilsProvider.get());
        injectMBaseActivityUtils(nabBaseActivity, mBaseActivityUtilsProvider.get());
        injectMActivityLauncher(nabBaseActivity, mActivityLauncherProvider.get());
        injectMActivityRuntimeState(nabBaseActivity, mActivityRuntimeStateProvider.get());
        injectMDialogFactory(nabBaseActivity, mDialogFactoryProvider.get());
        injectAnalytics(nabBaseActivity, analyticsProvider.get());
        // Goes through injectCampaignService, so the IntentHandler ends up in intentHandler.
        injectCampaignService(nabBaseActivity, intentHandlerProvider.get());
        injectAnalyticsSessionManager(nabBaseActivity, activityNavigatorProvider.get());
        injectAnalyticsConfigurations(nabBaseActivity, accountInfoProviderProvider.get());
        injectJsonStore(nabBaseActivity, jsonStoreProvider.get());
        injectMPreferencesEndPoint(nabBaseActivity, mPreferencesEndPointProvider.get());
        // The PlaybackController provider feeds injectTermsOfServicesManager, so the value lands
        // in termsOfServicesManager.
        injectTermsOfServicesManager(nabBaseActivity, playbackControllerProvider.get());
        injectMErrorDisplayerFactory(nabBaseActivity, mErrorDisplayerFactoryProvider.get());
        injectMNabSyncServiceHandlerFactory(nabBaseActivity,
                mNabSyncServiceHandlerFactoryProvider.get());
        injectUtils(nabBaseActivity, fileTypeHelperProvider.get());
        injectAuthenticationStorage(nabBaseActivity, authenticationStorageProvider.get());
        injectSyncConfigurationPrefHelper(nabBaseActivity, syncConfigurationPrefHelperProvider.get());
        injectAtpHelper(nabBaseActivity, atpHelperProvider.get());
        injectLooperUtils(nabBaseActivity, looperUtilsProvider.get());
        // The Options provider feeds injectMIntentFactory, which writes mOptions.
        injectMIntentFactory(nabBaseActivity, optionsProvider.get());
        injectNotificationManager(nabBaseActivity, notificationManagerProvider.get());
        injectAnalyticsProfileExtras(nabBaseActivity, signUpTierReporterProvider.get());
        injectHuxManager(nabBaseActivity, markerProvider.get());
        injectLocalBroadcastManager(nabBaseActivity, localBroadcastManagerProvider.get());
        injectEnvironment(nabBaseActivity, environmentProvider.get());
        // The two FavoritesIntentLauncher injections run back to back, and each keeps to its own
        // provider and setter. Exchanging either pair would compile and would swap the two
        // activity fields.
        injectOffersAppFeature(nabBaseActivity, offersAppFeatureProvider.get());
        injectCollectEmailNicknameAppFeature(nabBaseActivity,
                collectEmailNicknameAppFeatureProvider.get());
        injectAccountPropertiesManager(nabBaseActivity, accountPropertiesManagerProvider.get());
        injectAndroidSystemInfo(nabBaseActivity, androidSystemInfoProvider.get());
        injectAndroidAccountHelper(nabBaseActivity, androidAccountHelperProvider.get());
        injectPlaceholderHelper(nabBaseActivity, placeholderHelperProvider.get());
        injectConverter(nabBaseActivity, converterProvider.get());
        // The BaseUtil provider is routed through injectUserTypeUtils and lands in baseUtil.
        injectUserTypeUtils(nabBaseActivity, baseUtilProvider.get());
        injectNotifierHandler(nabBaseActivity, notifierHandlerProvider.get());
        injectUserPreferencesService(nabBaseActivity, userPreferencesServiceProvider.get());
        injectDataClassesDataImplFactory(nabBaseActivity, dataClassesDataImplFactoryProvider.get());
        injectSelectDataClassesAdapterFactory(nabBaseActivity,
                selectDataClassesAdapterFactoryProvider.get());
        injectDataClassUtils(nabBaseActivity, dataClassUtilsProvider.get());
        injectPermissionManager(nabBaseActivity, permissionManagerProvider.get());
        injectSncConfigTaskFactory(nabBaseActivity, sncConfigTaskFactoryProvider.get());
        injectAutoProvisionAnalytics(nabBaseActivity, autoProvisionAnalyticsProvider.get());
        injectAutoRestoreService(nabBaseActivity, autoRestoreServiceProvider.get());
        injectPreferenceManager(nabBaseActivity, preferenceManagerProvider.get());
        // The StateMachine provider feeds passwordManagerService through
        // injectPasswordManagerService.
        injectPasswordManagerService(nabBaseActivity, stateMachineProvider.get());
        injectBetaLabFeatureConfiguration(nabBaseActivity, betaLabFeatureConfigurationProvider.get());
        // The second PreferencesStore injection, filling preferencesEndPoint from the provider
        // passed second-to-last to the constructor.
        injectPreferencesEndPoint(nabBaseActivity, preferencesEndPointProvider.get());
        // The last assignment. Each setter only assigns a field, so the order only decides which
        // provider is called first and what remains set if a get() fails.
        injectAuthenticationManager(nabBaseActivity, authenticationManagerProvider.get());
    }
}
