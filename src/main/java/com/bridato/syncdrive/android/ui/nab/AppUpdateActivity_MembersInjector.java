/*
 * Fills the dependency fields of an AppUpdateActivity under Dagger's MembersInjector contract. A
 * caller gets an injector from create, passing fifty-six Providers that are kept in final fields.
 * Each injectMembers call then pulls one value from every provider, in a fixed order. The first
 * fifty-one values go through static helpers on NabBaseActivity_MembersInjector, and the last five
 * through this class's own static setters, which write straight into AppUpdateActivity fields. The
 * injector keeps nothing but the provider references, so one instance can inject any number of
 * activities.
 */
package com.bridato.syncdrive.android.ui.nab;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory;
import com.bridato.syncdrive.android.model.notifier.NotifierHandler;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.BaseUtil;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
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
import com.minonia.android.marker.Marker;
import com.minonia.android.logging.Logger;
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

/**
 * Every field is final and set once in the constructor, so the injector does not change after it
 * is built. It holds providers, not the objects themselves, so each injection asks every provider
 * again. Whether that yields a fresh object or a shared one is decided by each provider, not here.
 */
public final class AppUpdateActivity_MembersInjector implements MembersInjector<AppUpdateActivity> {
    /**
     * The fields are declared in a different order from the constructor parameters. Declaration
     * order has no effect: what counts is which parameter the constructor stores in which field,
     * and which field injectMembers reads at each step.
     */
    private final Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider;
    private final Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider;
    private final Provider<AutoRestoreService> autoRestoreServiceProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<StateMachine> stateMachineProvider;
    private final Provider<FeatureToggle> betaLabFeatureConfigurationProvider;
    /**
     * Feeds injectPreferencesEndPoint in injectMembers. mPreferencesEndPointProvider, of the same
     * type, feeds a different helper, injectMPreferencesEndPoint. The two must stay separate.
     */
    private final Provider<PreferencesStore> preferencesEndPointProvider;
    private final Provider<AtpAuthService> authenticationManagerProvider;
    private final Provider<FontCache> mFontUtilProvider;
    private final Provider<AppUpdateHandler> appUpdateHandlerProvider;
    /**
     * Feeds this class's own log setter. mLogProvider, also a Logger provider, feeds the
     * NabBaseActivity_MembersInjector helper instead.
     */
    private final Provider<Logger> logProvider;
    /**
     * Feeds AppUpdateActivity's own placeholderHelper field through injectPlaceholderHelper in
     * this class. placeholderHelperProvider, of the same type, goes to the
     * NabBaseActivity_MembersInjector helper of the same name. Swapping the two would still
     * compile.
     */
    private final Provider<PlaceholderHelper> placeholderHelperProvider2;
    private final Provider<FontNames> fontNamesProvider;
    /**
     * Its value reaches the activity through injectMLog, the first injection step. logProvider
     * serves the separate log field set near the end.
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
    private final Provider<IntentHandler> intentHandlerProvider;
    private final Provider<ActivityNavigator> activityNavigatorProvider;
    private final Provider<AccountInfoProvider> accountInfoProviderProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    /**
     * Used by injectMPreferencesEndPoint. The other PreferencesStore provider,
     * preferencesEndPointProvider, is used later by injectPreferencesEndPoint.
     */
    private final Provider<PreferencesStore> mPreferencesEndPointProvider;
    private final Provider<PlaybackController> playbackControllerProvider;
    private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;
    private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;
    private final Provider<FileTypeHelper> fileTypeHelperProvider;
    private final Provider<AuthTokenStorage> authenticationStorageProvider;
    private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;
    private final Provider<AtpHelper> atpHelperProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<Options> optionsProvider;
    private final Provider<NotificationController> notificationManagerProvider;
    private final Provider<SignUpTierReporter> signUpTierReporterProvider;
    private final Provider<Marker> markerProvider;
    private final Provider<LocalBroadcastHelper> localBroadcastManagerProvider;
    /**
     * A plain String, taken by type alone and passed to injectEnvironment. Like every other
     * provider, get() is called anew on each injectMembers call.
     */
    private final Provider<String> environmentProvider;
    /**
     * Two providers share the FavoritesIntentLauncher type. This one feeds injectOffersAppFeature,
     * and collectEmailNicknameAppFeatureProvider feeds injectCollectEmailNicknameAppFeature.
     */
    private final Provider<FavoritesIntentLauncher> offersAppFeatureProvider;
    private final Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider;
    private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final Provider<AndroidSystemInfo> androidSystemInfoProvider;
    private final Provider<AccountHelper> androidAccountHelperProvider;
    /**
     * Goes to NabBaseActivity_MembersInjector.injectPlaceholderHelper. It is not the provider that
     * fills AppUpdateActivity's own placeholderHelper field, which is placeholderHelperProvider2.
     */
    private final Provider<PlaceholderHelper> placeholderHelperProvider;
    private final Provider<ConverterUtil> converterProvider;
    private final Provider<BaseUtil> baseUtilProvider;
    private final Provider<NotifierHandler> notifierHandlerProvider;
    private final Provider<UserPreferencesService> userPreferencesServiceProvider;
    private final Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;
    private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;
    private final Provider<DataClassUtils> dataClassUtilsProvider;
    private final Provider<PermissionManager> permissionManagerProvider;

    /**
     * Only stores the providers; it never calls get(), so building the injector creates none of
     * the dependencies. Binding is purely by position. Several parameters share a type: two
     * Logger, two PreferencesStore, two PlaceholderHelper and two FavoritesIntentLauncher. Passing
     * two of those in swapped order still compiles but wires the wrong object into each field.
     * There are no null checks, so a null provider only fails later, with a NullPointerException,
     * when injectMembers calls get() on it.
     */
    public AppUpdateActivity_MembersInjector(Provider<Logger> aMLog, Provider<TextComparer> aTextUtils, Provider<ApiConfigManager> aApiConfigManager, Provider<SellaLio> aSellaLio, Provider<NabUiUtils> aNabUiUtils, Provider<ActivityLauncher2> aBaseActivityUtils, Provider<ActivityLauncher> aActivityLauncher, Provider<ActivityRuntimeState> aActivityRuntimeState, Provider<DialogFactory> aDialogFactory, Provider<AnalyticsService> aAnalytics, Provider<IntentHandler> aIntentHandler, Provider<ActivityNavigator> aActivityNavigator, Provider<AccountInfoProvider> aAccountInfoProvider, Provider<JsonStore> aJsonStore, Provider<PreferencesStore> aMPreferencesEndPoint, Provider<PlaybackController> aPlaybackController, Provider<ErrorDisplayerFactory> aMErrorDisplayerFactory, Provider<NabSyncServiceHandlerFactory> aMNabSyncServiceHandlerFactory, Provider<FileTypeHelper> aFileTypeHelper, Provider<AuthTokenStorage> aAuthenticationStorage, Provider<SyncSettingsManager> aSyncConfigurationPrefHelper, Provider<AtpHelper> aAtpHelper, Provider<LooperUtils> aLooperUtils, Provider<Options> aOptions, Provider<NotificationController> aNotificationManager, Provider<SignUpTierReporter> aSignUpTierReporter, Provider<Marker> aMarker, Provider<LocalBroadcastHelper> aLocalBroadcastManager, Provider<String> aEnvironment, Provider<FavoritesIntentLauncher> aOffersAppFeature, Provider<FavoritesIntentLauncher> aCollectEmailNicknameAppFeature, Provider<AccountPropertiesManager> aAccountPropertiesManager, Provider<AndroidSystemInfo> aAndroidSystemInfo, Provider<AccountHelper> aAndroidAccountHelper, Provider<PlaceholderHelper> aPlaceholderHelper, Provider<ConverterUtil> aConverter, Provider<BaseUtil> aBaseUtil, Provider<NotifierHandler> aNotifierHandler, Provider<UserPreferencesService> aUserPreferencesService, Provider<DataClassesDataImplFactory> aDataClassesDataImplFactory, Provider<SelectDataClassesAdapterFactory> aSelectDataClassesAdapterFactory, Provider<DataClassUtils> aDataClassUtils, Provider<PermissionManager> aPermissionManager, Provider<SncConfigTaskFactory> aSncConfigTaskFactory, Provider<ProvisioningAnalytics> aAutoProvisionAnalytics, Provider<AutoRestoreService> aAutoRestoreService, Provider<PreferenceManager> aPreferenceManager, Provider<StateMachine> aStateMachine, Provider<FeatureToggle> aBetaLabFeatureConfiguration, Provider<PreferencesStore> aPreferencesEndPoint, Provider<AtpAuthService> aAuthenticationManager, Provider<FontCache> aMFontUtil, Provider<AppUpdateHandler> aAppUpdateHandler, Provider<Logger> aLog, Provider<PlaceholderHelper> aPlaceholderHelper2, Provider<FontNames> aFontNames) {
        // The first Logger parameter (aMLog) lands in mLogProvider. The second one, aLog, comes
        // 54th and lands in logProvider further down.
        this.mLogProvider = aMLog;
        this.textUtilsProvider = aTextUtils;
        this.mApiConfigManagerProvider = aApiConfigManager;
        this.mSellaLioProvider = aSellaLio;
        this.mNabUiUtilsProvider = aNabUiUtils;
        this.mBaseActivityUtilsProvider = aBaseActivityUtils;
        this.mActivityLauncherProvider = aActivityLauncher;
        this.mActivityRuntimeStateProvider = aActivityRuntimeState;
        this.mDialogFactoryProvider = aDialogFactory;
        this.analyticsProvider = aAnalytics;
        this.intentHandlerProvider = aIntentHandler;
        this.activityNavigatorProvider = aActivityNavigator;
        this.accountInfoProviderProvider = aAccountInfoProvider;
        this.jsonStoreProvider = aJsonStore;
        this.mPreferencesEndPointProvider = aMPreferencesEndPoint;
        this.playbackControllerProvider = aPlaybackController;
        this.mErrorDisplayerFactoryProvider = aMErrorDisplayerFactory;
        this.mNabSyncServiceHandlerFactoryProvider = aMNabSyncServiceHandlerFactory;
        this.fileTypeHelperProvider = aFileTypeHelper;
        this.authenticationStorageProvider = aAuthenticationStorage;
        this.syncConfigurationPrefHelperProvider = aSyncConfigurationPrefHelper;
        this.atpHelperProvider = aAtpHelper;
        this.looperUtilsProvider = aLooperUtils;
        this.optionsProvider = aOptions;
        this.notificationManagerProvider = aNotificationManager;
        this.signUpTierReporterProvider = aSignUpTierReporter;
        this.markerProvider = aMarker;
        this.localBroadcastManagerProvider = aLocalBroadcastManager;
        // A String-typed provider, stored like the rest. What the string holds is up to whoever
        // supplies the provider.
        this.environmentProvider = aEnvironment;
        this.offersAppFeatureProvider = aOffersAppFeature;
        this.collectEmailNicknameAppFeatureProvider = aCollectEmailNicknameAppFeature;
        this.accountPropertiesManagerProvider = aAccountPropertiesManager;
        this.androidSystemInfoProvider = aAndroidSystemInfo;
        this.androidAccountHelperProvider = aAndroidAccountHelper;
        this.placeholderHelperProvider = aPlaceholderHelper;
        this.converterProvider = aConverter;
        this.baseUtilProvider = aBaseUtil;
        this.notifierHandlerProvider = aNotifierHandler;
        this.userPreferencesServiceProvider = aUserPreferencesService;
        this.dataClassesDataImplFactoryProvider = aDataClassesDataImplFactory;
        this.selectDataClassesAdapterFactoryProvider = aSelectDataClassesAdapterFactory;
        this.dataClassUtilsProvider = aDataClassUtils;
        this.permissionManagerProvider = aPermissionManager;
        // The parameters after aPermissionManager fill the fields declared at the top of the
        // class. This shows that field declaration order and parameter order are independent.
        this.sncConfigTaskFactoryProvider = aSncConfigTaskFactory;
        this.autoProvisionAnalyticsProvider = aAutoProvisionAnalytics;
        this.autoRestoreServiceProvider = aAutoRestoreService;
        this.preferenceManagerProvider = aPreferenceManager;
        this.stateMachineProvider = aStateMachine;
        this.betaLabFeatureConfigurationProvider = aBetaLabFeatureConfiguration;
        this.preferencesEndPointProvider = aPreferencesEndPoint;
        this.authenticationManagerProvider = aAuthenticationManager;
        this.mFontUtilProvider = aMFontUtil;
        // The last five assignments, from aMFontUtil to aFontNames, hold the providers for
        // AppUpdateActivity's own fields. They match the five own-setter calls that close
        // injectMembers.
        this.appUpdateHandlerProvider = aAppUpdateHandler;
        this.logProvider = aLog;
        this.placeholderHelperProvider2 = aPlaceholderHelper2;
        this.fontNamesProvider = aFontNames;
    }

    /**
     * The parameter order matches the order of steps in injectMembers exactly. Positions 1 to 51
     * feed the NabBaseActivity_MembersInjector helpers, and positions 52 to 56 feed this class's
     * setters. For example, argument 1 (aMLog) ends up at the injectMLog step, and argument 54
     * (aLog) at the injectLog step.
     */
    public static MembersInjector<AppUpdateActivity> create(Provider<Logger> aMLog, Provider<TextComparer> aTextUtils, Provider<ApiConfigManager> aApiConfigManager, Provider<SellaLio> aSellaLio, Provider<NabUiUtils> aNabUiUtils, Provider<ActivityLauncher2> aBaseActivityUtils, Provider<ActivityLauncher> aActivityLauncher, Provider<ActivityRuntimeState> aActivityRuntimeState, Provider<DialogFactory> aDialogFactory, Provider<AnalyticsService> aAnalytics, Provider<IntentHandler> aIntentHandler, Provider<ActivityNavigator> aActivityNavigator, Provider<AccountInfoProvider> aAccountInfoProvider, Provider<JsonStore> aJsonStore, Provider<PreferencesStore> aMPreferencesEndPoint, Provider<PlaybackController> aPlaybackController, Provider<ErrorDisplayerFactory> aMErrorDisplayerFactory, Provider<NabSyncServiceHandlerFactory> aMNabSyncServiceHandlerFactory, Provider<FileTypeHelper> aFileTypeHelper, Provider<AuthTokenStorage> aAuthenticationStorage, Provider<SyncSettingsManager> aSyncConfigurationPrefHelper, Provider<AtpHelper> aAtpHelper, Provider<LooperUtils> aLooperUtils, Provider<Options> aOptions, Provider<NotificationController> aNotificationManager, Provider<SignUpTierReporter> aSignUpTierReporter, Provider<Marker> aMarker, Provider<LocalBroadcastHelper> aLocalBroadcastManager, Provider<String> aEnvironment, Provider<FavoritesIntentLauncher> aOffersAppFeature, Provider<FavoritesIntentLauncher> aCollectEmailNicknameAppFeature, Provider<AccountPropertiesManager> aAccountPropertiesManager, Provider<AndroidSystemInfo> aAndroidSystemInfo, Provider<AccountHelper> aAndroidAccountHelper, Provider<PlaceholderHelper> aPlaceholderHelper, Provider<ConverterUtil> aConverter, Provider<BaseUtil> aBaseUtil, Provider<NotifierHandler> aNotifierHandler, Provider<UserPreferencesService> aUserPreferencesService, Provider<DataClassesDataImplFactory> aDataClassesDataImplFactory, Provider<SelectDataClassesAdapterFactory> aSelectDataClassesAdapterFactory, Provider<DataClassUtils> aDataClassUtils, Provider<PermissionManager> aPermissionManager, Provider<SncConfigTaskFactory> aSncConfigTaskFactory, Provider<ProvisioningAnalytics> aAutoProvisionAnalytics, Provider<AutoRestoreService> aAutoRestoreService, Provider<PreferenceManager> aPreferenceManager, Provider<StateMachine> aStateMachine, Provider<FeatureToggle> aBetaLabFeatureConfiguration, Provider<PreferencesStore> aPreferencesEndPoint, Provider<AtpAuthService> aAuthenticationManager, Provider<FontCache> aMFontUtil, Provider<AppUpdateHandler> aAppUpdateHandler, Provider<Logger> aLog, Provider<PlaceholderHelper> aPlaceholderHelper2, Provider<FontNames> aFontNames) {
        // Forwards all fifty-six arguments unchanged and in the same order. Returning the
        // MembersInjector interface type lets callers depend only on injectMembers.
        return new AppUpdateActivity_MembersInjector(aMLog, aTextUtils, aApiConfigManager, aSellaLio, aNabUiUtils, aBaseActivityUtils, aActivityLauncher, aActivityRuntimeState, aDialogFactory, aAnalytics, aIntentHandler, aActivityNavigator, aAccountInfoProvider, aJsonStore, aMPreferencesEndPoint, aPlaybackController, aMErrorDisplayerFactory, aMNabSyncServiceHandlerFactory, aFileTypeHelper, aAuthenticationStorage, aSyncConfigurationPrefHelper, aAtpHelper, aLooperUtils, aOptions, aNotificationManager, aSignUpTierReporter, aMarker, aLocalBroadcastManager, aEnvironment, aOffersAppFeature, aCollectEmailNicknameAppFeature, aAccountPropertiesManager, aAndroidSystemInfo, aAndroidAccountHelper, aPlaceholderHelper, aConverter, aBaseUtil, aNotifierHandler, aUserPreferencesService, aDataClassesDataImplFactory, aSelectDataClassesAdapterFactory, aDataClassUtils, aPermissionManager, aSncConfigTaskFactory, aAutoProvisionAnalytics, aAutoRestoreService, aPreferenceManager, aStateMachine, aBetaLabFeatureConfiguration, aPreferencesEndPoint, aAuthenticationManager, aMFontUtil, aAppUpdateHandler, aLog, aPlaceholderHelper2, aFontNames);
    }

    /**
     * Runs the steps one after another, calling get() exactly once per provider on each call. If
     * any get() or helper throws, the steps after it never run, and the activity is left partly
     * filled. The activity must not be null: at the latest, the own setters at the end dereference
     * it.
     */
    public void injectMembers(AppUpdateActivity aAppUpdateActivity) {
        // From here through the AuthenticationManager step, each line hands this activity and one
        // provider's value to a static helper on NabBaseActivity_MembersInjector. Those helpers
        // accept an AppUpdateActivity as their target.
        NabBaseActivity_MembersInjector.injectMLog(aAppUpdateActivity, this.mLogProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(aAppUpdateActivity, this.textUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMApiConfigManager(aAppUpdateActivity, this.mApiConfigManagerProvider.get());
        NabBaseActivity_MembersInjector.injectMSellaLio(aAppUpdateActivity, this.mSellaLioProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(aAppUpdateActivity, this.mNabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(aAppUpdateActivity, this.mBaseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(aAppUpdateActivity, this.mActivityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(aAppUpdateActivity, this.mActivityRuntimeStateProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(aAppUpdateActivity, this.mDialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(aAppUpdateActivity, this.analyticsProvider.get());
        // Here the helper's name and the value's type differ. injectCampaignService receives the
        // IntentHandler value, the next step gets the ActivityNavigator value, and the one after
        // gets the AccountInfoProvider value. The pairing is fixed by this code, so any change
        // must keep each value matched to its helper's parameter type.
        NabBaseActivity_MembersInjector.injectCampaignService(aAppUpdateActivity, this.intentHandlerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(aAppUpdateActivity, this.activityNavigatorProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(aAppUpdateActivity, this.accountInfoProviderProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(aAppUpdateActivity, this.jsonStoreProvider.get());
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(aAppUpdateActivity, this.mPreferencesEndPointProvider.get());
        // injectTermsOfServicesManager receives the PlaybackController provider's value.
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(aAppUpdateActivity, this.playbackControllerProvider.get());
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(aAppUpdateActivity, this.mErrorDisplayerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(aAppUpdateActivity, this.mNabSyncServiceHandlerFactoryProvider.get());
        // injectUtils receives the FileTypeHelper provider's value.
        NabBaseActivity_MembersInjector.injectUtils(aAppUpdateActivity, this.fileTypeHelperProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(aAppUpdateActivity, this.authenticationStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(aAppUpdateActivity, this.syncConfigurationPrefHelperProvider.get());
        NabBaseActivity_MembersInjector.injectAtpHelper(aAppUpdateActivity, this.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(aAppUpdateActivity, this.looperUtilsProvider.get());
        // injectMIntentFactory receives the Options provider's value.
        NabBaseActivity_MembersInjector.injectMIntentFactory(aAppUpdateActivity, this.optionsProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(aAppUpdateActivity, this.notificationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(aAppUpdateActivity, this.signUpTierReporterProvider.get());
        // injectHuxManager receives the Marker provider's value.
        NabBaseActivity_MembersInjector.injectHuxManager(aAppUpdateActivity, this.markerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(aAppUpdateActivity, this.localBroadcastManagerProvider.get());
        // Passes the String from environmentProvider; it is not resolved from any other source.
        NabBaseActivity_MembersInjector.injectEnvironment(aAppUpdateActivity, this.environmentProvider.get());
        NabBaseActivity_MembersInjector.injectOffersAppFeature(aAppUpdateActivity, this.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(aAppUpdateActivity, this.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(aAppUpdateActivity, this.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(aAppUpdateActivity, this.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(aAppUpdateActivity, this.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(aAppUpdateActivity, this.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(aAppUpdateActivity, this.converterProvider.get());
        // injectUserTypeUtils receives the BaseUtil provider's value.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(aAppUpdateActivity, this.baseUtilProvider.get());
        NabBaseActivity_MembersInjector.injectNotifierHandler(aAppUpdateActivity, this.notifierHandlerProvider.get());
        NabBaseActivity_MembersInjector.injectUserPreferencesService(aAppUpdateActivity, this.userPreferencesServiceProvider.get());
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(aAppUpdateActivity, this.dataClassesDataImplFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(aAppUpdateActivity, this.selectDataClassesAdapterFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectDataClassUtils(aAppUpdateActivity, this.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(aAppUpdateActivity, this.permissionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(aAppUpdateActivity, this.sncConfigTaskFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(aAppUpdateActivity, this.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(aAppUpdateActivity, this.autoRestoreServiceProvider.get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(aAppUpdateActivity, this.preferenceManagerProvider.get());
        // injectPasswordManagerService receives the StateMachine provider's value.
        NabBaseActivity_MembersInjector.injectPasswordManagerService(aAppUpdateActivity, this.stateMachineProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(aAppUpdateActivity, this.betaLabFeatureConfigurationProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(aAppUpdateActivity, this.preferencesEndPointProvider.get());
        // This is the last NabBaseActivity_MembersInjector step. Only the fields this class sets
        // itself remain, and they are filled after every helper above has run.
        NabBaseActivity_MembersInjector.injectAuthenticationManager(aAppUpdateActivity, this.authenticationManagerProvider.get());
        // This class's own setters run in the same order as constructor parameters 52 to 56.
        injectMFontUtil(aAppUpdateActivity, this.mFontUtilProvider.get());
        injectAppUpdateHandler(aAppUpdateActivity, this.appUpdateHandlerProvider.get());
        // Uses logProvider, not mLogProvider, which was already consumed by the first step.
        injectLog(aAppUpdateActivity, this.logProvider.get());
        // Uses placeholderHelperProvider2. The earlier placeholderHelperProvider step goes through
        // the NabBaseActivity_MembersInjector helper instead.
        injectPlaceholderHelper(aAppUpdateActivity, this.placeholderHelperProvider2.get());
        injectFontNames(aAppUpdateActivity, this.fontNamesProvider.get());
    }

    /**
     * Public and static, so one field can be set without any injector instance. It writes the
     * field directly, so AppUpdateActivity.mFontUtil cannot be private to that class. A null
     * instance throws NullPointerException; a null value is stored as is.
     */
    public static void injectMFontUtil(AppUpdateActivity instance, FontCache aMFontUtil) {
        instance.mFontUtil = aMFontUtil;
    }

    /**
     * Assigns appUpdateHandler directly, with no check. It is the second of the five own-field
     * steps in injectMembers.
     */
    public static void injectAppUpdateHandler(AppUpdateActivity instance, AppUpdateHandler aAppUpdateHandler) {
        instance.appUpdateHandler = aAppUpdateHandler;
    }

    /**
     * Fills the activity's own log field. The logger passed by
     * NabBaseActivity_MembersInjector.injectMLog goes to a different field.
     */
    public static void injectLog(AppUpdateActivity instance, Logger aLog) {
        instance.log = aLog;
    }

    /**
     * Shares its name with the NabBaseActivity_MembersInjector helper, but it sets
     * AppUpdateActivity's placeholderHelper field. In injectMembers its value comes from
     * placeholderHelperProvider2.
     */
    public static void injectPlaceholderHelper(AppUpdateActivity instance, PlaceholderHelper aPlaceholderHelper) {
        instance.placeholderHelper = aPlaceholderHelper;
    }

    /**
     * The final step of injectMembers. When it returns, every one of the fifty-six values has been
     * handed on.
     */
    public static void injectFontNames(AppUpdateActivity instance, FontNames aFontNames) {
        instance.fontNames = aFontNames;
    }
}
