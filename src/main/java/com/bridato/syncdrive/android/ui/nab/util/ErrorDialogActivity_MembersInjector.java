/*
 * Supplies an ErrorDialogActivity with its dependencies. The constructor, or create, captures
 * sixty javax.inject providers. Later, injectMembers pulls one value from each provider and hands
 * it to the activity. The first fifty-one values pass through static helpers of
 * NabBaseActivity_MembersInjector, which take the activity as their target. The last nine go
 * through this class's own static setters, which assign ErrorDialogActivity fields directly. Only
 * the position of each provider links a value to its destination, so the parameter lists and the
 * sequence in injectMembers must change together.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory;
import com.bridato.syncdrive.android.model.notifier.NotifierHandler;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.BaseUtil;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.analytics2.ProvisioningAnalytics;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.userpreferences.UserPreferencesService;
import com.minonia.android.marker.Marker;
import com.minonia.mockable.java.lang.ThreadUtils;

import telephony.subscription.AndroidSystemInfo;
import telephony.subscription.SubscriptionHelper;
import app.options.Options;
import app.platform.tools.android.compat.LooperUtils;
import app.permission.base.LocalBroadcastHelper;
import app.text.TextComparer;
import app.toast.ToastMaker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements dagger.MembersInjector for ErrorDialogActivity, so callers can fill an existing
 * instance rather than construct one. The only state is the set of final provider references fixed
 * at construction. One injector can therefore be reused for any number of activity instances, and
 * injecting the same activity twice simply overwrites every field with fresh get() results.
 */
public final class ErrorDialogActivity_MembersInjector implements MembersInjector<ErrorDialogActivity> {
    /**
     * Field declaration order is unrelated to the constructor parameter order and to the injection
     * sequence. Moving a field here changes nothing at run time, but renaming one means updating
     * its assignment in the constructor and its use in injectMembers.
     */
    private final Provider<AccountHelper> androidAccountHelperProvider;
    private final Provider<AccountInfoProvider> accountInfoProviderProvider;
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<SignUpTierReporter> signUpTierReporterProvider;
    private final Provider<ActivityNavigator> activityNavigatorProvider;
    private final Provider<AndroidSystemInfo> androidSystemInfoProvider;
    private final Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider;
    private final Provider<AutoRestoreService> autoRestoreServiceProvider;
    private final Provider<AtpAuthService> authenticationManagerProvider;
    private final Provider<AuthTokenStorage> authenticationStorageProvider;
    private final Provider<AtpHelper> atpHelperProvider;
    private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final Provider<PlaybackController> playbackControllerProvider;
    private final Provider<FeatureToggle> betaLabFeatureConfigurationProvider;
    private final Provider<IntentHandler> intentHandlerProvider;
    private final Provider<ConverterUtil> converterProvider;
    private final Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;
    private final Provider<DataClassUtils> dataClassUtilsProvider;
    private final Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider;
    private final Provider<NotificationController> notificationManagerProvider;
    /**
     * Providers with an m prefix and those without are mixed freely. The prefix mirrors the name
     * of the target field or injection method, not any difference in how the provider is obtained
     * or used.
     */
    private final Provider<ApiConfigManager> mApiConfigManagerProvider;
    private final Provider<AuthTokenStorage> mAuthenticationStorageProvider;
    private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;
    private final Provider<DialogFactory> mDialogFactoryProvider;
    /**
     * This is the second DialogFactory provider. Providers that share a type are told apart only
     * by position: this one feeds the activity's own mDialogFactory setter, while
     * mDialogFactoryProvider goes to the NabBaseActivity_MembersInjector helper. The same pairing
     * holds for the two AuthTokenStorage, NotificationController, Options and PlaceholderHelper
     * providers, the two PreferencesStore providers and the two FavoritesIntentLauncher providers.
     */
    private final Provider<DialogFactory> mDialogFactoryProvider2;
    private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;
    private final Provider<FontCache> mFontUtilProvider;
    private final Provider<Logger> mLogProvider;
    private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;
    private final Provider<ActivityLauncher> mActivityLauncherProvider;
    private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
    private final Provider<NabUiUtils> mNabUiUtilsProvider;
    private final Provider<SellaLio> mSellaLioProvider;
    private final Provider<PreferencesStore> mPreferencesEndPointProvider;
    private final Provider<ToastMaker> mToastFactoryProvider;
    private final Provider<Options> optionsProvider;
    private final Provider<ThreadUtils> mThreadUtilsProvider;
    private final Provider<NotifierHandler> notifierHandlerProvider;
    private final Provider<NotificationController> notificationManagerProvider2;
    private final Provider<StateMachine> stateMachineProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<PlaceholderHelper> placeholderHelperProvider;
    private final Provider<PlaceholderHelper> placeholderHelperProvider2;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<PreferencesStore> preferencesEndPointProvider;
    private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;
    private final Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider;
    private final Provider<Options> optionsProvider2;
    private final Provider<SubscriptionHelper> subscriptionManagerProvider;
    private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;
    /**
     * Typed as a plain String, so the type alone does not identify which String binding fills it.
     * Any reordering of the String parameter would still compile, because no other parameter here
     * has that type.
     */
    private final Provider<String> environmentProvider;
    private final Provider<FileTypeHelper> fileTypeHelperProvider;
    private final Provider<UserPreferencesService> userPreferencesServiceProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<TextComparer> textUtilsProvider;
    private final Provider<LocalBroadcastHelper> localBroadcastManagerProvider;
    private final Provider<FavoritesIntentLauncher> offersAppFeatureProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<Marker> markerProvider;
    private final Provider<BaseUtil> baseUtilProvider;

    /**
     * Stores each provider without calling get(), so no dependency is created when the injector is
     * built; values are first requested inside injectMembers. Nothing here checks for null, so a
     * null provider is accepted now and only fails with a NullPointerException when injectMembers
     * dereferences it. Several parameters share a type (DialogFactory, Options, PlaceholderHelper
     * and others), so swapping two of them at a call site compiles silently and routes each value
     * to the other's field.
     */
    public ErrorDialogActivity_MembersInjector(Provider<Logger> mLogProvider, Provider<TextComparer> textUtilsProvider, Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<SellaLio> mSellaLioProvider, Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider, Provider<IntentHandler> intentHandlerProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<AccountInfoProvider> accountInfoProviderProvider, Provider<JsonStore> jsonStoreProvider, Provider<PreferencesStore> mPreferencesEndPointProvider, Provider<PlaybackController> playbackControllerProvider, Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, Provider<FileTypeHelper> fileTypeHelperProvider, Provider<AuthTokenStorage> authenticationStorageProvider, Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, Provider<AtpHelper> atpHelperProvider, Provider<LooperUtils> looperUtilsProvider, Provider<Options> optionsProvider, Provider<NotificationController> notificationManagerProvider, Provider<SignUpTierReporter> signUpTierReporterProvider, Provider<Marker> markerProvider, Provider<LocalBroadcastHelper> localBroadcastManagerProvider, Provider<String> environmentProvider, Provider<FavoritesIntentLauncher> offersAppFeatureProvider, Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider, Provider<AccountHelper> androidAccountHelperProvider, Provider<PlaceholderHelper> placeholderHelperProvider, Provider<ConverterUtil> converterProvider, Provider<BaseUtil> baseUtilProvider, Provider<NotifierHandler> notifierHandlerProvider, Provider<UserPreferencesService> userPreferencesServiceProvider, Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<PermissionManager> permissionManagerProvider, Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider, Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider, Provider<AutoRestoreService> autoRestoreServiceProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<StateMachine> stateMachineProvider, Provider<FeatureToggle> betaLabFeatureConfigurationProvider, Provider<PreferencesStore> preferencesEndPointProvider, Provider<AtpAuthService> authenticationManagerProvider, Provider<DialogFactory> mDialogFactoryProvider2, Provider<ToastMaker> mToastFactoryProvider, Provider<AuthTokenStorage> mAuthenticationStorageProvider, Provider<FontCache> mFontUtilProvider, Provider<NotificationController> notificationManagerProvider2, Provider<ThreadUtils> mThreadUtilsProvider, Provider<Options> optionsProvider2, Provider<PlaceholderHelper> placeholderHelperProvider2, Provider<SubscriptionHelper> subscriptionManagerProvider) {
        // Assignments follow the parameter order, not the field declaration order. Each field is
        // final and set exactly once here, which is what lets injectMembers read them without
        // synchronization once the injector has been published.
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
        this.mDialogFactoryProvider2 = mDialogFactoryProvider2;
        this.mToastFactoryProvider = mToastFactoryProvider;
        this.mAuthenticationStorageProvider = mAuthenticationStorageProvider;
        this.mFontUtilProvider = mFontUtilProvider;
        this.notificationManagerProvider2 = notificationManagerProvider2;
        this.mThreadUtilsProvider = mThreadUtilsProvider;
        this.optionsProvider2 = optionsProvider2;
        this.placeholderHelperProvider2 = placeholderHelperProvider2;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
    }

    /**
     * Static factory with the same sixty parameters in the same order as the constructor. Its
     * return type is the MembersInjector interface rather than the concrete class, so callers
     * depend only on injectMembers and cannot reach the provider fields.
     */
    public static MembersInjector<ErrorDialogActivity> create(Provider<Logger> mLogProvider, Provider<TextComparer> textUtilsProvider, Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<SellaLio> mSellaLioProvider, Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider, Provider<IntentHandler> intentHandlerProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<AccountInfoProvider> accountInfoProviderProvider, Provider<JsonStore> jsonStoreProvider, Provider<PreferencesStore> mPreferencesEndPointProvider, Provider<PlaybackController> playbackControllerProvider, Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, Provider<FileTypeHelper> fileTypeHelperProvider, Provider<AuthTokenStorage> authenticationStorageProvider, Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, Provider<AtpHelper> atpHelperProvider, Provider<LooperUtils> looperUtilsProvider, Provider<Options> optionsProvider, Provider<NotificationController> notificationManagerProvider, Provider<SignUpTierReporter> signUpTierReporterProvider, Provider<Marker> markerProvider, Provider<LocalBroadcastHelper> localBroadcastManagerProvider, Provider<String> environmentProvider, Provider<FavoritesIntentLauncher> offersAppFeatureProvider, Provider<FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider, Provider<AccountHelper> androidAccountHelperProvider, Provider<PlaceholderHelper> placeholderHelperProvider, Provider<ConverterUtil> converterProvider, Provider<BaseUtil> baseUtilProvider, Provider<NotifierHandler> notifierHandlerProvider, Provider<UserPreferencesService> userPreferencesServiceProvider, Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<PermissionManager> permissionManagerProvider, Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider, Provider<ProvisioningAnalytics> autoProvisionAnalyticsProvider, Provider<AutoRestoreService> autoRestoreServiceProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<StateMachine> stateMachineProvider, Provider<FeatureToggle> betaLabFeatureConfigurationProvider, Provider<PreferencesStore> preferencesEndPointProvider, Provider<AtpAuthService> authenticationManagerProvider, Provider<DialogFactory> mDialogFactoryProvider2, Provider<ToastMaker> mToastFactoryProvider, Provider<AuthTokenStorage> mAuthenticationStorageProvider, Provider<FontCache> mFontUtilProvider, Provider<NotificationController> notificationManagerProvider2, Provider<ThreadUtils> mThreadUtilsProvider, Provider<Options> optionsProvider2, Provider<PlaceholderHelper> placeholderHelperProvider2, Provider<SubscriptionHelper> subscriptionManagerProvider) {
        // Forwards every argument positionally. If a parameter is added, removed or reordered in
        // the constructor, this call and the create signature must change identically, or
        // same-typed providers end up crossed without any compile error.
        return new ErrorDialogActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, mSellaLioProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, intentHandlerProvider, activityNavigatorProvider, accountInfoProviderProvider, jsonStoreProvider, mPreferencesEndPointProvider, playbackControllerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, fileTypeHelperProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, optionsProvider, notificationManagerProvider, signUpTierReporterProvider, markerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, baseUtilProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, stateMachineProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, mDialogFactoryProvider2, mToastFactoryProvider, mAuthenticationStorageProvider, mFontUtilProvider, notificationManagerProvider2, mThreadUtilsProvider, optionsProvider2, placeholderHelperProvider2, subscriptionManagerProvider);
    }

    /**
     * Calls get() on every provider exactly once per invocation, top to bottom, and passes the
     * result on immediately. Whether a get() returns a new object or a shared one depends on that
     * provider's binding, not on this method. If any get() or helper throws, the method stops at
     * that point: fields injected on earlier lines keep their new values and later ones keep
     * whatever they held before. With errorDialogActivity null, the first helper call receives
     * null and the outcome depends on that helper.
     */
    public void injectMembers(ErrorDialogActivity errorDialogActivity) {
        // The base-class portion comes first and runs entirely through
        // NabBaseActivity_MembersInjector static helpers. This keeps the write logic for those
        // members in one place, shared by every injector that calls the helpers. These fifty-one
        // calls must stay ahead of the nine local setters below whenever a local field and a base
        // member resolve to the same field, because the later write wins.
        NabBaseActivity_MembersInjector.injectMLog(errorDialogActivity, this.mLogProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(errorDialogActivity, this.textUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMApiConfigManager(errorDialogActivity, this.mApiConfigManagerProvider.get());
        NabBaseActivity_MembersInjector.injectMSellaLio(errorDialogActivity, this.mSellaLioProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(errorDialogActivity, this.mNabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(errorDialogActivity, this.mBaseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(errorDialogActivity, this.mActivityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(errorDialogActivity, this.mActivityRuntimeStateProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(errorDialogActivity, this.mDialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(errorDialogActivity, this.analyticsProvider.get());
        // The helper name and the value's type do not match here: injectCampaignService receives
        // an IntentHandler. Pairings like this, and the two that follow, are fixed by what the
        // helper signature accepts, so the provider passed must match that signature rather than
        // the name.
        NabBaseActivity_MembersInjector.injectCampaignService(errorDialogActivity, this.intentHandlerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(errorDialogActivity, this.activityNavigatorProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(errorDialogActivity, this.accountInfoProviderProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(errorDialogActivity, this.jsonStoreProvider.get());
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(errorDialogActivity, this.mPreferencesEndPointProvider.get());
        // injectTermsOfServicesManager is given a PlaybackController. The call compiles because
        // the helper accepts that type. Substituting a provider of a different type would fail to
        // compile, which is the only check guarding this pairing.
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(errorDialogActivity, this.playbackControllerProvider.get());
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(errorDialogActivity, this.mErrorDisplayerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(errorDialogActivity, this.mNabSyncServiceHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(errorDialogActivity, this.fileTypeHelperProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(errorDialogActivity, this.authenticationStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(errorDialogActivity, this.syncConfigurationPrefHelperProvider.get());
        NabBaseActivity_MembersInjector.injectAtpHelper(errorDialogActivity, this.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(errorDialogActivity, this.looperUtilsProvider.get());
        // optionsProvider goes to the base helper, while optionsProvider2 feeds the local
        // injectIntentFactory further down. Both are Provider<Options>, so exchanging them here
        // would compile and silently swap which Options instance each destination receives.
        NabBaseActivity_MembersInjector.injectMIntentFactory(errorDialogActivity, this.optionsProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(errorDialogActivity, this.notificationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(errorDialogActivity, this.signUpTierReporterProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(errorDialogActivity, this.markerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(errorDialogActivity, this.localBroadcastManagerProvider.get());
        // The environment String is requested like any other dependency. If its binding yields
        // null, null is passed through unchanged, since this method does no checking of values
        // before handing them on.
        NabBaseActivity_MembersInjector.injectEnvironment(errorDialogActivity, this.environmentProvider.get());
        NabBaseActivity_MembersInjector.injectOffersAppFeature(errorDialogActivity, this.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(errorDialogActivity, this.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(errorDialogActivity, this.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(errorDialogActivity, this.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(errorDialogActivity, this.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(errorDialogActivity, this.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(errorDialogActivity, this.converterProvider.get());
        // injectUserTypeUtils takes a BaseUtil, not a type named after user types. The provider is
        // matched to the helper's parameter type, and the helper name is left as it stands.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(errorDialogActivity, this.baseUtilProvider.get());
        NabBaseActivity_MembersInjector.injectNotifierHandler(errorDialogActivity, this.notifierHandlerProvider.get());
        NabBaseActivity_MembersInjector.injectUserPreferencesService(errorDialogActivity, this.userPreferencesServiceProvider.get());
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(errorDialogActivity, this.dataClassesDataImplFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(errorDialogActivity, this.selectDataClassesAdapterFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectDataClassUtils(errorDialogActivity, this.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(errorDialogActivity, this.permissionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(errorDialogActivity, this.sncConfigTaskFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(errorDialogActivity, this.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(errorDialogActivity, this.autoRestoreServiceProvider.get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(errorDialogActivity, this.preferenceManagerProvider.get());
        // injectPasswordManagerService receives a StateMachine. As with the other mismatched
        // names, only the helper's parameter type decides which provider must be passed here.
        NabBaseActivity_MembersInjector.injectPasswordManagerService(errorDialogActivity, this.stateMachineProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(errorDialogActivity, this.betaLabFeatureConfigurationProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(errorDialogActivity, this.preferencesEndPointProvider.get());
        // Last of the base-class calls. Everything after this line writes fields declared on
        // ErrorDialogActivity itself through this class's own static methods.
        NabBaseActivity_MembersInjector.injectAuthenticationManager(errorDialogActivity, this.authenticationManagerProvider.get());
        // Uses the second DialogFactory provider. The base helper call earlier already received a
        // value from mDialogFactoryProvider. If the activity's mDialogFactory is the same field
        // that helper sets, this write replaces it, so the value from mDialogFactoryProvider2 is
        // the one that remains.
        injectMDialogFactory(errorDialogActivity, this.mDialogFactoryProvider2.get());
        injectMToastFactory(errorDialogActivity, this.mToastFactoryProvider.get());
        // mAuthenticationStorageProvider is distinct from authenticationStorageProvider, which was
        // passed to the base helper. Both yield AuthTokenStorage, and whether they return the same
        // instance depends only on their bindings.
        injectMAuthenticationStorage(errorDialogActivity, this.mAuthenticationStorageProvider.get());
        injectMFontUtil(errorDialogActivity, this.mFontUtilProvider.get());
        // notificationManagerProvider2 is used here, while notificationManagerProvider went to the
        // base helper. Each NotificationController provider is read once per injection, so this
        // line costs one extra get() even if both bindings return the same object.
        injectNotificationManager(errorDialogActivity, this.notificationManagerProvider2.get());
        injectMThreadUtils(errorDialogActivity, this.mThreadUtilsProvider.get());
        // The local setter is named injectIntentFactory but takes Options. Its provider must be
        // optionsProvider2 to keep the existing split between the two Options destinations.
        injectIntentFactory(errorDialogActivity, this.optionsProvider2.get());
        injectPlaceholderHelper(errorDialogActivity, this.placeholderHelperProvider2.get());
        // Final step. Once it returns, every one of the sixty providers has been read exactly once
        // for this activity instance.
        injectSubscriptionManager(errorDialogActivity, this.subscriptionManagerProvider.get());
    }

    /**
     * Writes the activity's mDialogFactory field directly, so the field must be reachable from
     * this package. These setters are public and static, so other injectors can reuse them without
     * holding providers. A null argument is stored as given.
     */
    public static void injectMDialogFactory(ErrorDialogActivity errorDialogActivity, DialogFactory dialogFactory) {
        errorDialogActivity.mDialogFactory = dialogFactory;
    }

    /**
     * Stores the ToastMaker under the field name mToastFactory. No copy is made; the activity
     * keeps the exact reference passed in, and a later call replaces it.
     */
    public static void injectMToastFactory(ErrorDialogActivity errorDialogActivity, ToastMaker toastMaker) {
        errorDialogActivity.mToastFactory = toastMaker;
    }

    /**
     * Assigns mAuthenticationStorage with no check. Calling this again, or calling injectMembers
     * again, replaces the earlier reference, so the activity always holds the last value written.
     */
    public static void injectMAuthenticationStorage(ErrorDialogActivity errorDialogActivity, AuthTokenStorage authTokenStorage) {
        errorDialogActivity.mAuthenticationStorage = authTokenStorage;
    }

    /**
     * The field is named mFontUtil but holds a FontCache. The parameter type, not the field name,
     * decides what may be assigned here.
     */
    public static void injectMFontUtil(ErrorDialogActivity errorDialogActivity, FontCache fontCache) {
        errorDialogActivity.mFontUtil = fontCache;
    }

    /**
     * Sets the activity's own notificationManager field from a NotificationController. It is
     * separate from the base helper of the same name, which lives on
     * NabBaseActivity_MembersInjector and is called earlier in injectMembers.
     */
    public static void injectNotificationManager(ErrorDialogActivity errorDialogActivity, NotificationController notificationController) {
        errorDialogActivity.notificationManager = notificationController;
    }

    /**
     * Stores the ThreadUtils reference as given; null is accepted and only surfaces when the
     * activity later uses the field.
     */
    public static void injectMThreadUtils(ErrorDialogActivity errorDialogActivity, ThreadUtils threadUtils) {
        errorDialogActivity.mThreadUtils = threadUtils;
    }

    /**
     * The Options instance goes into the field named options. Its value comes from
     * optionsProvider2, not optionsProvider, which feeds the base field
     * mOptions.
     */
    public static void injectIntentFactory(ErrorDialogActivity errorDialogActivity, Options options) {
        // Plain field assignment with no checks, like every other local setter. Renaming the
        // target field requires changing only this line, as long as injectMembers keeps passing
        // optionsProvider2 to this method.
        errorDialogActivity.options = options;
    }

    /**
     * Receives the value from placeholderHelperProvider2. The other PlaceholderHelper provider
     * goes to the base helper, and because both share a type, their order in the constructor is
     * the only thing keeping them apart.
     */
    public static void injectPlaceholderHelper(ErrorDialogActivity errorDialogActivity, PlaceholderHelper placeholderHelper) {
        errorDialogActivity.placeholderHelper = placeholderHelper;
    }

    /**
     * The field is named subscriptionManager but holds a SubscriptionHelper. This is the last
     * provider in every parameter list, so parameters appended later would follow it in create,
     * the constructor and injectMembers alike.
     */
    public static void injectSubscriptionManager(ErrorDialogActivity errorDialogActivity, SubscriptionHelper subscriptionHelper) {
        errorDialogActivity.subscriptionManager = subscriptionHelper;
    }
}
