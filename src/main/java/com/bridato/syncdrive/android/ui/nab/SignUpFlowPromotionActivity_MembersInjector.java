/*
 * Fills the dependency fields of a SignUpFlowPromotionActivity through Dagger's MembersInjector
 * contract. The static create factory and the constructor take fifty-two javax.inject Providers
 * and keep them in final fields without resolving any of them. When injectMembers runs on an
 * activity, it calls get on each provider exactly once and hands the result to a static setter.
 * Fifty-one of these setters live on NabBaseActivity_MembersInjector, and the last is this class's
 * own injectPlaceholderHelper. The injector keeps no per-activity state, so the same instance can
 * be reused for every activity it is given.
 */
package com.bridato.syncdrive.android.ui.nab;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.AnalyticsService;

import dagger.MembersInjector;

import telephony.subscription.AndroidSystemInfo;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector for SignUpFlowPromotionActivity and is final, so it cannot
 * be extended. Adding, removing or retyping a dependency means editing four places in step: the
 * field list, the constructor, create and injectMembers. If any one of them falls out of line, the
 * code either fails to compile or routes an object to a different setter.
 */
public final class SignUpFlowPromotionActivity_MembersInjector implements MembersInjector<SignUpFlowPromotionActivity> {
    /**
     * Fields are declared in a different order from the constructor parameters, so their order
     * carries no meaning. What ties each value to its field is the constructor assignment that
     * pairs a parameter with the field of the same name.
     */
    private final Provider<com.minonia.android.analytics.ActivityNavigator> activityNavigatorProvider;
    private final Provider<com.minonia.android.analytics.IntentHandler> intentHandlerProvider;
    /**
     * Like every provider field, this one is read only inside injectMembers, and only with a
     * single get call per injected activity.
     */
    private final Provider<com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;
    private final Provider<com.bridato.syncdrive.android.model.nab.utils.SellaLio> mSellaLioProvider;
    private final Provider<app.text.TextComparer> textUtilsProvider;
    private final Provider<com.bridato.syncdrive.android.model.configuration.ApiConfigManager> mApiConfigManagerProvider;
    private final Provider<com.minonia.android.logging.Logger> mLogProvider;
    private final Provider<com.bridato.syncdrive.android.ui.util.FileTypeHelper> fileTypeHelperProvider;
    private final Provider<com.bridato.syncdrive.android.ui.nab.util.NabUiUtils> mNabUiUtilsProvider;
    private final Provider<com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager> syncConfigurationPrefHelperProvider;
    private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;
    private final Provider<com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher> mActivityLauncherProvider;
    private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
    private final Provider<com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory> mDialogFactoryProvider;
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<com.bridato.syncdrive.android.model.nab.utils.JsonStore> jsonStoreProvider;
    private final Provider<AccountInfoProvider> accountInfoProviderProvider;
    /**
     * This field and preferencesEndPointProvider share the PreferencesStore type, so the compiler
     * cannot catch a swap between them. This one feeds injectMPreferencesEndPoint, and the other
     * feeds injectPreferencesEndPoint.
     */
    private final Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> mPreferencesEndPointProvider;
    private final Provider<com.minonia.android.playback.PlaybackController> playbackControllerProvider;
    private final Provider<com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;
    private final Provider<com.minonia.android.atp.auth.AtpHelper> atpHelperProvider;
    private final Provider<app.platform.tools.android.compat.LooperUtils> looperUtilsProvider;
    private final Provider<app.options.Options> optionsProvider;
    private final Provider<app.permission.base.LocalBroadcastHelper> localBroadcastManagerProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<com.bridato.syncdrive.android.model.state.StateMachine> stateMachineProvider;
    private final Provider<com.minonia.android.notifications.NotificationController> notificationManagerProvider;
    private final Provider<com.bridato.syncdrive.android.model.util.AuthTokenStorage> authenticationStorageProvider;
    private final Provider<com.bridato.syncdrive.android.model.analytics.SignUpTierReporter> signUpTierReporterProvider;
    private final Provider<com.minonia.android.marker.Marker> markerProvider;
    /**
     * A provider of plain String: the value that injectEnvironment receives is whatever the
     * component's String binding returns. This class passes it on without inspecting it.
     */
    private final Provider<String> environmentProvider;
    /**
     * This field and collectEmailNicknameAppFeatureProvider both have the FavoritesIntentLauncher
     * type. Only their positions in the constructor and create argument lists keep them apart, so
     * swapping two adjacent arguments still compiles but crosses the two setters.
     */
    private final Provider<com.minonia.android.features.FavoritesIntentLauncher> offersAppFeatureProvider;
    private final Provider<com.minonia.android.features.FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider;
    private final Provider<com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager> accountPropertiesManagerProvider;
    private final Provider<AndroidSystemInfo> androidSystemInfoProvider;
    private final Provider<AccountHelper> androidAccountHelperProvider;
    /**
     * This field and placeholderHelperProvider2 both supply the same PlaceholderHelper class,
     * since the import and the fully qualified name point to one type. This provider goes to the
     * NabBaseActivity_MembersInjector setter, and the second goes to this class's own
     * injectPlaceholderHelper.
     */
    private final Provider<PlaceholderHelper> placeholderHelperProvider;
    private final Provider<com.bridato.syncdrive.android.model.util.ConverterUtil> converterProvider;
    private final Provider<com.bridato.syncdrive.android.model.util.BaseUtil> baseUtilProvider;
    private final Provider<com.bridato.syncdrive.android.model.notifier.NotifierHandler> notifierHandlerProvider;
    private final Provider<com.minonia.android.userpreferences.UserPreferencesService> userPreferencesServiceProvider;
    private final Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;
    private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;
    private final Provider<DataClassUtils> dataClassUtilsProvider;
    private final Provider<com.bridato.syncdrive.android.model.permission.PermissionManager> permissionManagerProvider;
    private final Provider<com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory> sncConfigTaskFactoryProvider;
    private final Provider<com.minonia.android.analytics2.ProvisioningAnalytics> autoProvisionAnalyticsProvider;
    private final Provider<com.minonia.android.restore.AutoRestoreService> autoRestoreServiceProvider;
    private final Provider<com.minonia.android.feature.flags.FeatureToggle> betaLabFeatureConfigurationProvider;
    /**
     * The second PreferencesStore provider; the comment on mPreferencesEndPointProvider explains
     * how the two are kept apart.
     */
    private final Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> preferencesEndPointProvider;
    private final Provider<com.minonia.android.atp.auth.AtpAuthService> authenticationManagerProvider;
    /**
     * The last provider declared and the last one used. It is the only dependency whose member is
     * written by this class rather than through NabBaseActivity_MembersInjector.
     */
    private final Provider<com.bridato.syncdrive.android.ui.util.PlaceholderHelper> placeholderHelperProvider2;

    /**
     * Only stores the providers and calls none of them, so building the injector never creates a
     * dependency object. A null provider is accepted here and fails with a NullPointerException
     * only when injectMembers reaches its get call. The parameter order here is the order create
     * passes its arguments in, and the two must match.
     */
    public SignUpFlowPromotionActivity_MembersInjector(Provider<com.minonia.android.logging.Logger> mLogProvider,
                                                       Provider<app.text.TextComparer> textUtilsProvider,
                                                       Provider<com.bridato.syncdrive.android.model.configuration.ApiConfigManager> mApiConfigManagerProvider,
                                                       Provider<com.bridato.syncdrive.android.model.nab.utils.SellaLio> mSellaLioProvider,
                                                       Provider<com.bridato.syncdrive.android.ui.nab.util.NabUiUtils> mNabUiUtilsProvider,
                                                       Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
                                                       Provider<com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher> mActivityLauncherProvider,
                                                       Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
                                                       Provider<com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory> mDialogFactoryProvider,
                                                       Provider<AnalyticsService> analyticsProvider,
                                                       Provider<com.minonia.android.analytics.IntentHandler> intentHandlerProvider,
                                                       Provider<com.minonia.android.analytics.ActivityNavigator> activityNavigatorProvider,
                                                       Provider<AccountInfoProvider> accountInfoProviderProvider,
                                                       Provider<com.bridato.syncdrive.android.model.nab.utils.JsonStore> jsonStoreProvider,
                                                       Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> mPreferencesEndPointProvider,
                                                       Provider<com.minonia.android.playback.PlaybackController> playbackControllerProvider,
                                                       Provider<com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
                                                       Provider<com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
                                                       Provider<com.bridato.syncdrive.android.ui.util.FileTypeHelper> fileTypeHelperProvider,
                                                       Provider<com.bridato.syncdrive.android.model.util.AuthTokenStorage> authenticationStorageProvider,
                                                       Provider<com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager> syncConfigurationPrefHelperProvider,
                                                       Provider<com.minonia.android.atp.auth.AtpHelper> atpHelperProvider,
                                                       Provider<app.platform.tools.android.compat.LooperUtils> looperUtilsProvider,
                                                       Provider<app.options.Options> optionsProvider,
                                                       Provider<com.minonia.android.notifications.NotificationController> notificationManagerProvider,
                                                       Provider<com.bridato.syncdrive.android.model.analytics.SignUpTierReporter> signUpTierReporterProvider,
                                                       Provider<com.minonia.android.marker.Marker> markerProvider,
                                                       Provider<app.permission.base.LocalBroadcastHelper> localBroadcastManagerProvider,
                                                       Provider<String> environmentProvider,
                                                       Provider<com.minonia.android.features.FavoritesIntentLauncher> offersAppFeatureProvider,
                                                       Provider<com.minonia.android.features.FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider,
                                                       Provider<com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager> accountPropertiesManagerProvider,
                                                       Provider<AndroidSystemInfo> androidSystemInfoProvider,
                                                       Provider<AccountHelper> androidAccountHelperProvider,
                                                       Provider<PlaceholderHelper> placeholderHelperProvider,
                                                       Provider<com.bridato.syncdrive.android.model.util.ConverterUtil> converterProvider,
                                                       Provider<com.bridato.syncdrive.android.model.util.BaseUtil> baseUtilProvider,
                                                       Provider<com.bridato.syncdrive.android.model.notifier.NotifierHandler> notifierHandlerProvider,
                                                       Provider<com.minonia.android.userpreferences.UserPreferencesService> userPreferencesServiceProvider,
                                                       Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
                                                       Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
                                                       Provider<DataClassUtils> dataClassUtilsProvider,
                                                       Provider<com.bridato.syncdrive.android.model.permission.PermissionManager> permissionManagerProvider,
                                                       Provider<com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory> sncConfigTaskFactoryProvider,
                                                       Provider<com.minonia.android.analytics2.ProvisioningAnalytics> autoProvisionAnalyticsProvider,
                                                       Provider<com.minonia.android.restore.AutoRestoreService> autoRestoreServiceProvider,
                                                       Provider<PreferenceManager> preferenceManagerProvider,
                                                       Provider<com.bridato.syncdrive.android.model.state.StateMachine> stateMachineProvider,
                                                       Provider<com.minonia.android.feature.flags.FeatureToggle> betaLabFeatureConfigurationProvider,
                                                       Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> preferencesEndPointProvider,
                                                       Provider<com.minonia.android.atp.auth.AtpAuthService> authenticationManagerProvider,
                                                       Provider<com.bridato.syncdrive.android.ui.util.PlaceholderHelper> placeholderHelperProvider2) {
        // Each line copies one parameter into the final field of the same name. Leaving one out
        // would not compile, because the language requires every blank final field to be assigned
        // exactly once in the constructor.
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
        // The first of the two PreferencesStore assignments. Since both fields have one type, a
        // misplaced name here would compile and go unnoticed.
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
        // Stores the String provider unchanged; any value check would have to happen in the
        // binding that supplies it.
        this.environmentProvider = environmentProvider;
        // The two FavoritesIntentLauncher providers are stored by name here, so a mix-up can only
        // enter through the argument order of create or the constructor.
        this.offersAppFeatureProvider = offersAppFeatureProvider;
        this.collectEmailNicknameAppFeatureProvider = collectEmailNicknameAppFeatureProvider;
        this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
        this.androidSystemInfoProvider = androidSystemInfoProvider;
        this.androidAccountHelperProvider = androidAccountHelperProvider;
        // Holds the provider for the base PlaceholderHelper setter; the one stored last serves
        // this class's own field.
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
        // The second PreferencesStore provider, kept separate from mPreferencesEndPointProvider so
        // that each setter gets its own get call.
        this.preferencesEndPointProvider = preferencesEndPointProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        // The final assignment completes the set of fifty-two. After this point the injector is
        // immutable, which is why it can be shared across activities.
        this.placeholderHelperProvider2 = placeholderHelperProvider2;
    }

    /**
     * A static factory that only calls the constructor, so it takes the same fifty-two providers
     * in the same order. It returns the MembersInjector interface, so callers depend only on
     * injectMembers and not on this concrete class.
     */
    public static MembersInjector<SignUpFlowPromotionActivity> create(javax.inject.Provider<com.minonia.android.logging.Logger> mLogProvider, javax.inject.Provider<app.text.TextComparer> textUtilsProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.configuration.ApiConfigManager> mApiConfigManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.SellaLio> mSellaLioProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.util.NabUiUtils> mNabUiUtilsProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2> mBaseActivityUtilsProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher> mActivityLauncherProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState> mActivityRuntimeStateProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory> mDialogFactoryProvider, javax.inject.Provider<com.minonia.android.analytics.AnalyticsService> analyticsProvider, javax.inject.Provider<com.minonia.android.analytics.IntentHandler> intentHandlerProvider, javax.inject.Provider<com.minonia.android.analytics.ActivityNavigator> activityNavigatorProvider, javax.inject.Provider<com.minonia.android.analytics.AccountInfoProvider> accountInfoProviderProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.JsonStore> jsonStoreProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> mPreferencesEndPointProvider, javax.inject.Provider<com.minonia.android.playback.PlaybackController> playbackControllerProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.util.FileTypeHelper> fileTypeHelperProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.AuthTokenStorage> authenticationStorageProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager> syncConfigurationPrefHelperProvider, javax.inject.Provider<com.minonia.android.atp.auth.AtpHelper> atpHelperProvider, javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> looperUtilsProvider, javax.inject.Provider<app.options.Options> optionsProvider, javax.inject.Provider<com.minonia.android.notifications.NotificationController> notificationManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.analytics.SignUpTierReporter> signUpTierReporterProvider, javax.inject.Provider<com.minonia.android.marker.Marker> markerProvider, javax.inject.Provider<app.permission.base.LocalBroadcastHelper> localBroadcastManagerProvider, javax.inject.Provider<String> environmentProvider, javax.inject.Provider<com.minonia.android.features.FavoritesIntentLauncher> offersAppFeatureProvider, javax.inject.Provider<com.minonia.android.features.FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager> accountPropertiesManagerProvider, javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider, javax.inject.Provider<AccountHelper> androidAccountHelperProvider, javax.inject.Provider<PlaceholderHelper> placeholderHelperProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.ConverterUtil> converterProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.BaseUtil> baseUtilProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.notifier.NotifierHandler> notifierHandlerProvider, javax.inject.Provider<com.minonia.android.userpreferences.UserPreferencesService> userPreferencesServiceProvider, javax.inject.Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, javax.inject.Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, javax.inject.Provider<DataClassUtils> dataClassUtilsProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.permission.PermissionManager> permissionManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory> sncConfigTaskFactoryProvider, javax.inject.Provider<com.minonia.android.analytics2.ProvisioningAnalytics> autoProvisionAnalyticsProvider, javax.inject.Provider<com.minonia.android.restore.AutoRestoreService> autoRestoreServiceProvider, javax.inject.Provider<PreferenceManager> preferenceManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.state.StateMachine> stateMachineProvider, javax.inject.Provider<com.minonia.android.feature.flags.FeatureToggle> betaLabFeatureConfigurationProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> preferencesEndPointProvider, javax.inject.Provider<com.minonia.android.atp.auth.AtpAuthService> authenticationManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.util.PlaceholderHelper> placeholderHelperProvider2) {
        // Forwards every argument by position. Several of them share a type: two PreferencesStore,
        // two FavoritesIntentLauncher and two PlaceholderHelper providers. Because of that,
        // reordering them here would still compile but would send those objects to other setters.
        return new com.bridato.syncdrive.android.ui.nab.SignUpFlowPromotionActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, mSellaLioProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, intentHandlerProvider, activityNavigatorProvider, accountInfoProviderProvider, jsonStoreProvider, mPreferencesEndPointProvider, playbackControllerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, fileTypeHelperProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, optionsProvider, notificationManagerProvider, signUpTierReporterProvider, markerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, baseUtilProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, stateMachineProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, placeholderHelperProvider2);
    }

    /**
     * Assigns the activity's placeholderHelper field directly, so that field must be accessible
     * from this class. Because the method is static and public, code can set the field without
     * going through a provider or an injector instance.
     */
    public static void injectPlaceholderHelper(SignUpFlowPromotionActivity instance, PlaceholderHelper placeholderHelper) {
        // There is no null check, so passing null leaves the field null until the method is called
        // again.
        instance.placeholderHelper = placeholderHelper;
    }

    /**
     * Resolves and assigns every dependency in a single pass, with one get call per provider, in
     * the order written. That order matters only if creating a dependency has side effects. If any
     * get throws, the setters before it have already run and the ones after it have not, so the
     * activity is left partly filled.
     */
    @Override
    public void injectMembers(SignUpFlowPromotionActivity instance) {
        // Each line pairs one provider with one static setter on NabBaseActivity_MembersInjector
        // and passes the same instance to all of them. This only compiles if every such setter
        // accepts a SignUpFlowPromotionActivity as its first argument.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, mApiConfigManagerProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectMSellaLio(instance, mSellaLioProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, mNabUiUtilsProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, mBaseActivityUtilsProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, mActivityLauncherProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, mActivityRuntimeStateProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectMDialogFactory(instance, mDialogFactoryProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        // Setter names follow the member being filled, not the provider. Here the IntentHandler
        // taken from intentHandlerProvider is the value injectCampaignService stores.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
        // Likewise, the ActivityNavigator instance is what injectAnalyticsSessionManager receives.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
        // The AccountInfoProvider instance fills the member set by injectAnalyticsConfigurations.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, mPreferencesEndPointProvider.get());
        // injectTermsOfServicesManager receives the PlaybackController instance. The two names
        // share no words, so trace this member by its setter rather than by the provider name.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, mErrorDisplayerFactoryProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, mNabSyncServiceHandlerFactoryProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authenticationStorageProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncConfigurationPrefHelperProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
        // The Options instance is the value passed to injectMIntentFactory.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
        // The SignUpTierReporter instance goes to injectAnalyticsProfileExtras.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
        // The Marker instance goes to injectHuxManager.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
        // Passes the String from the environment binding straight through. A null or unexpected
        // value reaches the activity as it is.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectEnvironment(instance, environmentProvider.get());
        // This call and the next both take FavoritesIntentLauncher providers. When editing them,
        // keep each provider with its own setter, because a swap would still compile.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, offersAppFeatureProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, collectEmailNicknameAppFeatureProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, androidAccountHelperProvider.get());
        // The first PlaceholderHelper goes to the base setter. Its get call is separate from the
        // one at the end of this method, so whether the two members end up with one shared
        // instance or two depends on the binding's scope.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectConverter(instance, converterProvider.get());
        // The BaseUtil instance is what injectUserTypeUtils stores.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, autoProvisionAnalyticsProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
        // The PreferenceManager provider feeds its own setter, separate from both PreferencesStore
        // setters.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
        // The StateMachine instance fills the member set by injectPasswordManagerService.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, betaLabFeatureConfigurationProvider.get());
        // The second PreferencesStore value goes to injectPreferencesEndPoint, which is a
        // different setter from the earlier injectMPreferencesEndPoint.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
        // The AtpAuthService instance goes to injectAuthenticationManager. This is the last
        // NabBaseActivity_MembersInjector setter, so it runs only after every earlier get has
        // succeeded.
        com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
        // Runs last, after every base setter, and fills the one member this class writes itself,
        // using the static injectPlaceholderHelper above. The value comes from
        // placeholderHelperProvider2, not from the provider used for the base setter.
        injectPlaceholderHelper(instance, placeholderHelperProvider2.get());
    }
}
