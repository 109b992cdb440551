/*
 * Fills the dependency fields of a PrivacyPolicyActivity object after it has been created. It does
 * this by pulling one value from each of 56 javax.inject.Provider objects and handing each value
 * to a setter. The providers arrive once, through create() or the constructor, and are kept in
 * final fields. injectMembers() is then called with the activity and reads every provider in a
 * fixed sequence. The first 51 values go to static setters of NabBaseActivity_MembersInjector, the
 * next two to AbstractSncConfigActivity_MembersInjector, and the last three to this class's own
 * static setters, which write PrivacyPolicyActivity fields directly.
 */
package com.bridato.syncdrive.android.ui.nab;

import com.minonia.android.account.AccountHelper;

/**
 * Implements dagger.MembersInjector, whose one job is injectMembers(T). The only state is the set
 * of final provider fields, fixed at construction, so one injector can serve any number of
 * activity objects. Each call asks the providers again rather than reusing values from an earlier
 * call.
 */
public final class PrivacyPolicyActivity_MembersInjector implements dagger.MembersInjector<PrivacyPolicyActivity> {
    /**
     * Fields hold providers, not dependencies, so nothing is resolved until injectMembers() calls
     * get(). Fields are declared in the same order as the constructor parameters and the get()
     * calls below, and that shared order makes it easy to check that each provider reaches its
     * intended setter.
     */
    private final javax.inject.Provider<com.minonia.android.logging.Logger> mLogProvider;
    private final javax.inject.Provider<app.text.TextComparer> textUtilsProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.configuration.ApiConfigManager> mApiConfigManagerProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.SellaLio> mSellaLioProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.util.NabUiUtils> mNabUiUtilsProvider;
    /**
     * Supplies an ActivityLauncher2, which injectMembers() passes to injectMBaseActivityUtils. The
     * next field's ActivityLauncher goes to injectMActivityLauncher instead, so the two launcher
     * providers reach different setters.
     */
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2> mBaseActivityUtilsProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher> mActivityLauncherProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState> mActivityRuntimeStateProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory> mDialogFactoryProvider;
    private final javax.inject.Provider<com.minonia.android.analytics.AnalyticsService> analyticsProvider;
    /**
     * Supplies an IntentHandler, which injectMembers() hands to injectCampaignService. Where a
     * value lands is fixed by that call, not by this field's name, so trace the call when
     * following a dependency.
     */
    private final javax.inject.Provider<com.minonia.android.analytics.IntentHandler> intentHandlerProvider;
    private final javax.inject.Provider<com.minonia.android.analytics.ActivityNavigator> analyticsSessionManagerProvider;
    private final javax.inject.Provider<com.minonia.android.analytics.AccountInfoProvider> analyticsConfigurationsProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.JsonStore> jsonStoreProvider;
    /**
     * One of two providers of PreferencesStore. This one feeds injectMPreferencesEndPoint, while
     * preferencesEndPointProvider further down feeds injectPreferencesEndPoint. Each is read on
     * its own, so they may hand out different objects, and swapping them in the constructor call
     * would compile without complaint.
     */
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> mPreferencesEndPointProvider;
    /**
     * Supplies a PlaybackController that injectMembers() passes to injectTermsOfServicesManager;
     * as elsewhere, the pairing is set by the call, not by the field name.
     */
    private final javax.inject.Provider<com.minonia.android.playback.PlaybackController> playbackControllerProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;
    /**
     * Supplies a FileTypeHelper, which ends up in injectUtils rather than a setter named after its
     * type.
     */
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.util.FileTypeHelper> fileTypeHelperProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.util.AuthTokenStorage> authenticationStorageProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager> syncConfigurationPrefHelperProvider;
    private final javax.inject.Provider<com.minonia.android.atp.auth.AtpHelper> atpHelperProvider;
    private final javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> looperUtilsProvider;
    /**
     * This one feeds the NabBaseActivity setter; mIntentFactoryProvider2 (an IntentFactory) feeds
     * the setter declared in this class.
     */
    private final javax.inject.Provider<app.options.Options> mIntentFactoryProvider;
    private final javax.inject.Provider<com.minonia.android.notifications.NotificationController> notificationManagerProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.analytics.SignUpTierReporter> analyticsProfileExtrasProvider;
    private final javax.inject.Provider<com.minonia.android.marker.Marker> markerProvider;
    private final javax.inject.Provider<app.permission.base.LocalBroadcastHelper> localBroadcastManagerProvider;
    /**
     * Supplies a plain String that injectMembers() passes unchanged to injectEnvironment. The type
     * alone is String, so which value arrives is settled by whoever calls create(), not by
     * anything in this class.
     */
    private final javax.inject.Provider<String> environmentProvider;
    /**
     * Two providers here share the type FavoritesIntentLauncher. offersAppFeatureProvider feeds
     * injectOffersAppFeature and collectEmailNicknameAppFeatureProvider feeds
     * injectCollectEmailNicknameAppFeature. Passing them to the constructor in the wrong order
     * would still compile but would cross the two values.
     */
    private final javax.inject.Provider<com.minonia.android.features.FavoritesIntentLauncher> offersAppFeatureProvider;
    private final javax.inject.Provider<com.minonia.android.features.FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager> accountPropertiesManagerProvider;
    private final javax.inject.Provider<telephony.subscription.AndroidSystemInfo> androidSystemInfoProvider;
    private final javax.inject.Provider<AccountHelper> androidAccountHelperProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.util.PlaceholderHelper> placeholderHelperProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.util.ConverterUtil> converterProvider;
    /**
     * Supplies a BaseUtil, which injectMembers() hands to injectUserTypeUtils.
     */
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.util.BaseUtil> baseUtilProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.notifier.NotifierHandler> notifierHandlerProvider;
    private final javax.inject.Provider<com.minonia.android.userpreferences.UserPreferencesService> userPreferencesServiceProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.model.DataClassUtils> dataClassUtilsProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.permission.PermissionManager> permissionManagerProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory> sncConfigTaskFactoryProvider;
    private final javax.inject.Provider<com.minonia.android.analytics2.ProvisioningAnalytics> autoProvisionAnalyticsProvider;
    private final javax.inject.Provider<com.minonia.android.restore.AutoRestoreService> autoRestoreServiceProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.util.PreferenceManager> preferenceManagerProvider;
    /**
     * Supplies a StateMachine that injectMembers() passes to injectPasswordManagerService.
     */
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.state.StateMachine> stateMachineProvider;
    private final javax.inject.Provider<com.minonia.android.feature.flags.FeatureToggle> betaLabFeatureConfigurationProvider;
    /**
     * The second PreferencesStore provider; it is kept separate from mPreferencesEndPointProvider
     * so that each of the two setters receives its own get() result.
     */
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> preferencesEndPointProvider;
    private final javax.inject.Provider<com.minonia.android.atp.auth.AtpAuthService> authenticationManagerProvider;
    /**
     * Only this provider and the next feed AbstractSncConfigActivity_MembersInjector. Their values
     * are set after all 51 NabBaseActivity values and before the three fields this class writes
     * itself.
     */
    private final javax.inject.Provider<com.minonia.android.snc.SncConfigRequest> sncConfigRequestProvider;
    private final javax.inject.Provider<com.minonia.android.dispatchers.alt.AltDispatcherProvider> contextPoolProvider;
    /**
     * This provider and the next two supply the three values that this class's own static setters
     * write directly into PrivacyPolicyActivity fields.
     */
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.util.TypefaceSpan> mCustomTypefaceSpanProvider;
    /**
     * Kept separate from mIntentFactoryProvider because the two supply different types, Options
     * and IntentFactory, and reach different setters that happen to share the name
     * injectMIntentFactory.
     */
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.intent.IntentFactory> mIntentFactoryProvider2;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.util.FontNames> fontNamesProvider;

    /**
     * Stores each provider as given, with no null check and no call to get(). A null provider only
     * shows up as a NullPointerException when injectMembers() reaches its get() call, after every
     * earlier setter has already run. Arguments are positional, and several share a type (two
     * PreferencesStore, two FavoritesIntentLauncher), so the parameter order must match the field
     * list exactly.
     */
    public PrivacyPolicyActivity_MembersInjector(javax.inject.Provider<com.minonia.android.logging.Logger> mLogProvider, javax.inject.Provider<app.text.TextComparer> textUtilsProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.configuration.ApiConfigManager> mApiConfigManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.SellaLio> mSellaLioProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.util.NabUiUtils> mNabUiUtilsProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2> mBaseActivityUtilsProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher> mActivityLauncherProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState> mActivityRuntimeStateProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory> mDialogFactoryProvider, javax.inject.Provider<com.minonia.android.analytics.AnalyticsService> analyticsProvider, javax.inject.Provider<com.minonia.android.analytics.IntentHandler> intentHandlerProvider, javax.inject.Provider<com.minonia.android.analytics.ActivityNavigator> analyticsSessionManagerProvider, javax.inject.Provider<com.minonia.android.analytics.AccountInfoProvider> analyticsConfigurationsProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.JsonStore> jsonStoreProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> mPreferencesEndPointProvider, javax.inject.Provider<com.minonia.android.playback.PlaybackController> playbackControllerProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.util.FileTypeHelper> fileTypeHelperProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.AuthTokenStorage> authenticationStorageProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager> syncConfigurationPrefHelperProvider, javax.inject.Provider<com.minonia.android.atp.auth.AtpHelper> atpHelperProvider, javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> looperUtilsProvider, javax.inject.Provider<app.options.Options> mIntentFactoryProvider, javax.inject.Provider<com.minonia.android.notifications.NotificationController> notificationManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.analytics.SignUpTierReporter> analyticsProfileExtrasProvider, javax.inject.Provider<com.minonia.android.marker.Marker> markerProvider, javax.inject.Provider<app.permission.base.LocalBroadcastHelper> localBroadcastManagerProvider, javax.inject.Provider<String> environmentProvider, javax.inject.Provider<com.minonia.android.features.FavoritesIntentLauncher> offersAppFeatureProvider, javax.inject.Provider<com.minonia.android.features.FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager> accountPropertiesManagerProvider, javax.inject.Provider<telephony.subscription.AndroidSystemInfo> androidSystemInfoProvider, javax.inject.Provider<AccountHelper> androidAccountHelperProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.util.PlaceholderHelper> placeholderHelperProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.ConverterUtil> converterProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.BaseUtil> baseUtilProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.notifier.NotifierHandler> notifierHandlerProvider, javax.inject.Provider<com.minonia.android.userpreferences.UserPreferencesService> userPreferencesServiceProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.model.DataClassUtils> dataClassUtilsProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.permission.PermissionManager> permissionManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory> sncConfigTaskFactoryProvider, javax.inject.Provider<com.minonia.android.analytics2.ProvisioningAnalytics> autoProvisionAnalyticsProvider, javax.inject.Provider<com.minonia.android.restore.AutoRestoreService> autoRestoreServiceProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.PreferenceManager> preferenceManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.state.StateMachine> stateMachineProvider, javax.inject.Provider<com.minonia.android.feature.flags.FeatureToggle> betaLabFeatureConfigurationProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> preferencesEndPointProvider, javax.inject.Provider<com.minonia.android.atp.auth.AtpAuthService> authenticationManagerProvider, javax.inject.Provider<com.minonia.android.snc.SncConfigRequest> sncConfigRequestProvider, javax.inject.Provider<com.minonia.android.dispatchers.alt.AltDispatcherProvider> contextPoolProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.util.TypefaceSpan> mCustomTypefaceSpanProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.intent.IntentFactory> mIntentFactoryProvider2, javax.inject.Provider<com.bridato.syncdrive.android.ui.util.FontNames> fontNamesProvider) {
        // Plain assignments in declaration order. Every field is final, so Java requires each one
        // to be assigned exactly once in this constructor; dropping or doubling a line here fails
        // to compile.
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
        this.analyticsSessionManagerProvider = analyticsSessionManagerProvider;
        this.analyticsConfigurationsProvider = analyticsConfigurationsProvider;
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
        this.mIntentFactoryProvider = mIntentFactoryProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.analyticsProfileExtrasProvider = analyticsProfileExtrasProvider;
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
        this.mCustomTypefaceSpanProvider = mCustomTypefaceSpanProvider;
        this.mIntentFactoryProvider2 = mIntentFactoryProvider2;
        this.fontNamesProvider = fontNamesProvider;
    }

    /**
     * Static factory that forwards its 56 arguments, in the same order, to the constructor. It
     * returns the object typed as the MembersInjector interface, so callers rely only on
     * injectMembers().
     */
    static public dagger.MembersInjector<PrivacyPolicyActivity> create(javax.inject.Provider<com.minonia.android.logging.Logger> mLogProvider, javax.inject.Provider<app.text.TextComparer> textUtilsProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.configuration.ApiConfigManager> mApiConfigManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.SellaLio> mSellaLioProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.util.NabUiUtils> mNabUiUtilsProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2> mBaseActivityUtilsProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher> mActivityLauncherProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState> mActivityRuntimeStateProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory> mDialogFactoryProvider, javax.inject.Provider<com.minonia.android.analytics.AnalyticsService> analyticsProvider, javax.inject.Provider<com.minonia.android.analytics.IntentHandler> intentHandlerProvider, javax.inject.Provider<com.minonia.android.analytics.ActivityNavigator> analyticsSessionManagerProvider, javax.inject.Provider<com.minonia.android.analytics.AccountInfoProvider> analyticsConfigurationsProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.JsonStore> jsonStoreProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> mPreferencesEndPointProvider, javax.inject.Provider<com.minonia.android.playback.PlaybackController> playbackControllerProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.util.FileTypeHelper> fileTypeHelperProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.AuthTokenStorage> authenticationStorageProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager> syncConfigurationPrefHelperProvider, javax.inject.Provider<com.minonia.android.atp.auth.AtpHelper> atpHelperProvider, javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> looperUtilsProvider, javax.inject.Provider<app.options.Options> mIntentFactoryProvider, javax.inject.Provider<com.minonia.android.notifications.NotificationController> notificationManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.analytics.SignUpTierReporter> analyticsProfileExtrasProvider, javax.inject.Provider<com.minonia.android.marker.Marker> markerProvider, javax.inject.Provider<app.permission.base.LocalBroadcastHelper> localBroadcastManagerProvider, javax.inject.Provider<String> environmentProvider, javax.inject.Provider<com.minonia.android.features.FavoritesIntentLauncher> offersAppFeatureProvider, javax.inject.Provider<com.minonia.android.features.FavoritesIntentLauncher> collectEmailNicknameAppFeatureProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager> accountPropertiesManagerProvider, javax.inject.Provider<telephony.subscription.AndroidSystemInfo> androidSystemInfoProvider, javax.inject.Provider<AccountHelper> androidAccountHelperProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.util.PlaceholderHelper> placeholderHelperProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.ConverterUtil> converterProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.BaseUtil> baseUtilProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.notifier.NotifierHandler> notifierHandlerProvider, javax.inject.Provider<com.minonia.android.userpreferences.UserPreferencesService> userPreferencesServiceProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.nab.model.DataClassUtils> dataClassUtilsProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.permission.PermissionManager> permissionManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory> sncConfigTaskFactoryProvider, javax.inject.Provider<com.minonia.android.analytics2.ProvisioningAnalytics> autoProvisionAnalyticsProvider, javax.inject.Provider<com.minonia.android.restore.AutoRestoreService> autoRestoreServiceProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.util.PreferenceManager> preferenceManagerProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.state.StateMachine> stateMachineProvider, javax.inject.Provider<com.minonia.android.feature.flags.FeatureToggle> betaLabFeatureConfigurationProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> preferencesEndPointProvider, javax.inject.Provider<com.minonia.android.atp.auth.AtpAuthService> authenticationManagerProvider, javax.inject.Provider<com.minonia.android.snc.SncConfigRequest> sncConfigRequestProvider, javax.inject.Provider<com.minonia.android.dispatchers.alt.AltDispatcherProvider> contextPoolProvider, javax.inject.Provider<com.bridato.syncdrive.android.ui.util.TypefaceSpan> mCustomTypefaceSpanProvider, javax.inject.Provider<com.bridato.syncdrive.android.model.intent.IntentFactory> mIntentFactoryProvider2, javax.inject.Provider<com.bridato.syncdrive.android.ui.util.FontNames> fontNamesProvider) {
        // Argument order here must mirror the constructor signature. Reordering same-typed
        // arguments, such as the two FavoritesIntentLauncher providers, would swap values with no
        // compile error.
        return new PrivacyPolicyActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, mSellaLioProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, intentHandlerProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, playbackControllerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, fileTypeHelperProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, markerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, baseUtilProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, stateMachineProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, sncConfigRequestProvider, contextPoolProvider, mCustomTypefaceSpanProvider, mIntentFactoryProvider2, fontNamesProvider);
    }

    /**
     * Reads each provider exactly once per call and passes the value straight to its setter, in
     * this order: 51 NabBaseActivity setters, two AbstractSncConfigActivity setters, then this
     * class's three. Whether get() returns a new object or a shared one is up to each provider. If
     * a get() or a setter throws, the calls before it have already taken effect and the rest are
     * skipped, leaving the instance partly filled.
     */
    @Override
    public void injectMembers(PrivacyPolicyActivity instance) {
    // Values routed through NabBaseActivity_MembersInjector are set first, so they are all in
    // place before any AbstractSncConfigActivity or PrivacyPolicyActivity value is written.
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
    // The IntentHandler from intentHandlerProvider is handed to injectCampaignService here; the
    // setter name and the provider name do not match, and this line is what links them.
    NabBaseActivity_MembersInjector.injectCampaignService(instance, this.intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, this.analyticsSessionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, this.analyticsConfigurationsProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, this.jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, this.mPreferencesEndPointProvider.get());
    // A PlaybackController goes to injectTermsOfServicesManager; changing the provider feeding
    // this line changes what that setter receives.
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, this.playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, this.mErrorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, this.mNabSyncServiceHandlerFactoryProvider.get());
    // The FileTypeHelper is passed to injectUtils.
    NabBaseActivity_MembersInjector.injectUtils(instance, this.fileTypeHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, this.authenticationStorageProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, this.syncConfigurationPrefHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, this.atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, this.looperUtilsProvider.get());
    // Receives the Options value from mIntentFactoryProvider. This call is qualified with
    // NabBaseActivity_MembersInjector, whereas the later unqualified injectMIntentFactory call
    // resolves to this class's own static method.
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, this.mIntentFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, this.notificationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, this.analyticsProfileExtrasProvider.get());
    // The Marker from markerProvider is handed to injectHuxManager.
    NabBaseActivity_MembersInjector.injectHuxManager(instance, this.markerProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, this.localBroadcastManagerProvider.get());
    // The String from environmentProvider is handed to the setter as is, including null if the
    // provider returns null.
    NabBaseActivity_MembersInjector.injectEnvironment(instance, this.environmentProvider.get());
    // The two FavoritesIntentLauncher values go to separate setters. Each provider is read
    // separately, so the two values need not be the same object.
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, this.offersAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, this.collectEmailNicknameAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, this.accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, this.androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, this.androidAccountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, this.placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, this.converterProvider.get());
    // The BaseUtil value lands in injectUserTypeUtils.
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, this.baseUtilProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, this.notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, this.userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, this.dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, this.selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, this.dataClassUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, this.permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, this.sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, this.autoProvisionAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, this.autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, this.preferenceManagerProvider.get());
    // The StateMachine value lands in injectPasswordManagerService.
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, this.stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, this.betaLabFeatureConfigurationProvider.get());
    // The second PreferencesStore value, from preferencesEndPointProvider, is set independently of
    // the one passed to injectMPreferencesEndPoint earlier in this method.
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, this.preferencesEndPointProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, this.authenticationManagerProvider.get());
    // The AbstractSncConfigActivity_MembersInjector values come after all NabBaseActivity ones and
    // before this class's own fields.
    AbstractSncConfigActivity_MembersInjector.injectSncConfigRequest(instance, this.sncConfigRequestProvider.get());
    AbstractSncConfigActivity_MembersInjector.injectContextPool(instance, this.contextPoolProvider.get());
    // These three calls go to this class's own static setters, which are plain field writes, so
    // their order among themselves has no effect visible in this code.
    injectMCustomTypefaceSpan(instance, this.mCustomTypefaceSpanProvider.get());
    // Unqualified, so Java resolves it to the injectMIntentFactory declared below, which takes the
    // IntentFactory from mIntentFactoryProvider2, not the Options value set earlier.
    injectMIntentFactory(instance, this.mIntentFactoryProvider2.get());
    injectFontNames(instance, this.fontNamesProvider.get());
    }

    /**
     * Writes the field directly with no check, so null is stored as given. Being public and
     * static, it can also be called on its own outside injectMembers(). The direct access needs
     * mCustomTypefaceSpan to stay visible from this package.
     */
    static public void injectMCustomTypefaceSpan(PrivacyPolicyActivity instance, com.bridato.syncdrive.android.ui.util.TypefaceSpan mCustomTypefaceSpan) {
        instance.mCustomTypefaceSpan = mCustomTypefaceSpan;
    }

    /**
     * Overwrites mIntentFactory with the given IntentFactory. A second call replaces the earlier
     * value, so running injectMembers() twice leaves the field holding the most recent provider
     * result.
     */
    static public void injectMIntentFactory(PrivacyPolicyActivity instance, com.bridato.syncdrive.android.model.intent.IntentFactory mIntentFactory) {
        instance.mIntentFactory = mIntentFactory;
    }

    /**
     * Same direct assignment for fontNames; within injectMembers() this is the last of the 56
     * writes, made only after every other provider has been read without error.
     */
    static public void injectFontNames(PrivacyPolicyActivity instance, com.bridato.syncdrive.android.ui.util.FontNames fontNames) {
        instance.fontNames = fontNames;
    }
}
