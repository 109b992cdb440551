/*
 * Fills the dependency fields of a SettingsFragment from fifty javax.inject providers, acting as a
 * Dagger MembersInjector. The providers reach the constructor, or the static create factory, in
 * one fixed positional order and are kept in final fields. No provider is read until injectMembers
 * runs. injectMembers first sets mBaseActivityUtils and the BaseFragment copies of mLog and
 * mApiConfigManager, then hands values and whole providers to FragmentMemberInjector. Last, it
 * fills each field reached through the SettingsFragment type by way of the public static inject
 * methods, each of which assigns one value to one field.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.StorageFeatureChecker;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentMemberInjector;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.ImageEditorHelper;
import com.bridato.syncdrive.android.ui.util.UnsupportedItemsHandler;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.analytics.AbTestService;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.applogs.ClientLoggingManager;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.storybridge.api.StoryActivityHandler;
import com.minonia.android.storybridge.api.StoryRepository;

import app.availability.AppAvailability;
import provider.prompt.MigrationPrompter;
import app.compat.BundleFactory;
import app.permission.base.LocalBroadcastHelper;
import app.options.Options;
import app.toast.ToastMaker;
import app.text.spans.SpanUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injection point rather than one per type, so several types repeat: three
 * AuthTokenStorage, two Logger, two ApiConfigManager and five FavoritesIntentLauncher providers,
 * each feeding a different field. The final provider fields are its only state, so one injector
 * can serve many fragments. Each injectMembers call asks the eagerly read providers for values
 * again, so whether two fragments, or two fields of one fragment, share an object depends on how
 * those bindings are scoped.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;

  /**
   * Feeds the mLog declared on BaseFragment, written through a cast in injectMembers;
   * mLogProvider2 feeds the SettingsFragment field of the same name.
   */
  private final Provider<Logger> mLogProvider;

  /**
   * Feeds the BaseFragment copy of mApiConfigManager; mApiConfigManagerProvider2 feeds the copy
   * seen through SettingsFragment.
   */
  private final Provider<ApiConfigManager> mApiConfigManagerProvider;

  /**
   * Its value goes to FragmentMemberInjector.setAuthenticationStorage. The other two
   * AuthTokenStorage providers, mAuthenticationStorageProvider and authenticationStorageProvider2,
   * fill mAuthenticationStorage and authenticationStorage.
   */
  private final Provider<AuthTokenStorage> authenticationStorageProvider;

  private final Provider<QueryLogicHelper> queryLogicHelperProvider;

  /**
   * Handed on as a provider and never read here. The same holds for the stories, unsupported
   * items, private folder cache and image editor providers below, so the fragment decides when
   * those objects are obtained.
   */
  private final Provider<ItemBundleHelper> mBundleHelperProvider;

  private final Provider<StoryRepository> storiesManagerProvider;

  private final Provider<StoryActivityHandler> storiesPlayerProvider;

  private final Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  private final Provider<PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider;

  private final Provider<ImageEditorHelper> imageEditorHelperProvider;

  private final Provider<ActivityLauncher> mActivityLauncherProvider;

  private final Provider<SellaLio> mSellaLioProvider;

  private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

  private final Provider<ToastMaker> mToastFactoryProvider;

  private final Provider<NabUiUtils> mNabUiUtilsProvider;

  private final Provider<SpanUtils> mSpanTokensHelperProvider;

  private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

  private final Provider<DialogFactory> mDialogFactoryProvider;

  /**
   * Second AuthTokenStorage provider, for the mAuthenticationStorage field.
   */
  private final Provider<AuthTokenStorage> mAuthenticationStorageProvider;

  /**
   * Second Logger provider; it fills the mLog field reached through the SettingsFragment type, not
   * the BaseFragment one.
   */
  private final Provider<Logger> mLogProvider2;

  private final Provider<AppFeedbackManager> appFeedbackManagerProvider;

  private final Provider<PreferencesStore> mPepProvider;

  private final Provider<DataClassUtils> mDataClassUtilsProvider;

  private final Provider<JsonStore> jsonStoreProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  /**
   * Supplies the termsOfServicesManager field through injectTermsOfServicesManager.
   */
  private final Provider<PlaybackController> playbackControllerProvider;

  /**
   * Third AuthTokenStorage provider, for the authenticationStorage field.
   */
  private final Provider<AuthTokenStorage> authenticationStorageProvider2;

  private final Provider<LocalBroadcastHelper> localBroadcastManagerProvider;

  /**
   * Supplies the options field through injectIntentFactory.
   */
  private final Provider<Options> optionsProvider;

  /**
   * Second ApiConfigManager provider, read for the mApiConfigManager field as seen from
   * SettingsFragment.
   */
  private final Provider<ApiConfigManager> mApiConfigManagerProvider2;

  private final Provider<FileUriHelper> fileProviderHandlerProvider;

  private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;

  private final Provider<BundleFactory> bundleFactoryProvider;

  private final Provider<StorageFeatureChecker> storageMeterHelperProvider;

  private final Provider<MigrationPrompter> cloudForLifeRouterProvider;

  private final Provider<NotificationController> notificationManagerProvider;

  private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final Provider<AccountHelper> androidAccountHelperProvider;

  /**
   * First of five FavoritesIntentLauncher providers, each bound to its own field. Since the type
   * alone cannot tell them apart, their positions in the constructor and in create are the only
   * thing that routes each one to mergeAccountsAppFeature, myAccountAppFeature,
   * quotaManagementAppFeature, invalidateNabTokenAppFeature or taggingOptInManager.
   */
  private final Provider<FavoritesIntentLauncher> mergeAccountsAppFeatureProvider;

  private final Provider<FavoritesIntentLauncher> myAccountAppFeatureProvider;

  private final Provider<FavoritesIntentLauncher> quotaManagementAppFeatureProvider;

  private final Provider<FavoritesIntentLauncher> invalidateNabTokenAppFeatureProvider;

  private final Provider<FavoritesIntentLauncher> taggingOptInManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<AbTestService> abTestingProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<ClientLoggingManager> clientLoggingUtilsProvider;

  private final Provider<AppAvailability> appsUsingCloudProvider;

  /**
   * Stores each provider as given, with no call and no null check. A null provider fails with a
   * NullPointerException only when its get is first called, which for the six providers handed
   * over whole may happen inside the fragment rather than here. Arguments are matched purely by
   * position, so swapping two of the same type, such as the AuthTokenStorage ones, still compiles
   * but routes values to the wrong fields.
   */
  public SettingsFragment_MembersInjector(
      Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
      Provider<Logger> mLogProvider,
      Provider<ApiConfigManager> mApiConfigManagerProvider,
      Provider<AuthTokenStorage> authenticationStorageProvider,
      Provider<QueryLogicHelper> queryLogicHelperProvider,
      Provider<ItemBundleHelper> mBundleHelperProvider,
      Provider<StoryRepository> storiesManagerProvider,
      Provider<StoryActivityHandler> storiesPlayerProvider,
      Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider,
      Provider<ImageEditorHelper> imageEditorHelperProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<SellaLio> mSellaLioProvider,
      Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      Provider<ToastMaker> mToastFactoryProvider,
      Provider<NabUiUtils> mNabUiUtilsProvider,
      Provider<SpanUtils> mSpanTokensHelperProvider,
      Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      Provider<DialogFactory> mDialogFactoryProvider,
      Provider<AuthTokenStorage> mAuthenticationStorageProvider,
      Provider<Logger> mLogProvider2,
      Provider<AppFeedbackManager> appFeedbackManagerProvider,
      Provider<PreferencesStore> mPepProvider,
      Provider<DataClassUtils> mDataClassUtilsProvider,
      Provider<JsonStore> jsonStoreProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AuthTokenStorage> authenticationStorageProvider2,
      Provider<LocalBroadcastHelper> localBroadcastManagerProvider,
      Provider<Options> optionsProvider,
      Provider<ApiConfigManager> mApiConfigManagerProvider2,
      Provider<FileUriHelper> fileProviderHandlerProvider,
      Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      Provider<BundleFactory> bundleFactoryProvider,
      Provider<StorageFeatureChecker> storageMeterHelperProvider,
      Provider<MigrationPrompter> cloudForLifeRouterProvider,
      Provider<NotificationController> notificationManagerProvider,
      Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      Provider<AccountHelper> androidAccountHelperProvider,
      Provider<FavoritesIntentLauncher> mergeAccountsAppFeatureProvider,
      Provider<FavoritesIntentLauncher> myAccountAppFeatureProvider,
      Provider<FavoritesIntentLauncher> quotaManagementAppFeatureProvider,
      Provider<FavoritesIntentLauncher> invalidateNabTokenAppFeatureProvider,
      Provider<FavoritesIntentLauncher> taggingOptInManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<AbTestService> abTestingProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<ClientLoggingManager> clientLoggingUtilsProvider,
      Provider<AppAvailability> appsUsingCloudProvider) {
    // Assignments follow the parameter list one to one. A new dependency needs a field, a
    // parameter here and in create, and a line in injectMembers, or it stays unset.
    this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
    this.mLogProvider = mLogProvider;
    this.mApiConfigManagerProvider = mApiConfigManagerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.queryLogicHelperProvider = queryLogicHelperProvider;
    this.mBundleHelperProvider = mBundleHelperProvider;
    this.storiesManagerProvider = storiesManagerProvider;
    this.storiesPlayerProvider = storiesPlayerProvider;
    this.unsupportedItemsHandlerProvider = unsupportedItemsHandlerProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
    this.imageEditorHelperProvider = imageEditorHelperProvider;
    this.mActivityLauncherProvider = mActivityLauncherProvider;
    this.mSellaLioProvider = mSellaLioProvider;
    this.mErrorDisplayerFactoryProvider = mErrorDisplayerFactoryProvider;
    this.mToastFactoryProvider = mToastFactoryProvider;
    this.mNabUiUtilsProvider = mNabUiUtilsProvider;
    this.mSpanTokensHelperProvider = mSpanTokensHelperProvider;
    this.mNabSyncServiceHandlerFactoryProvider = mNabSyncServiceHandlerFactoryProvider;
    this.mDialogFactoryProvider = mDialogFactoryProvider;
    this.mAuthenticationStorageProvider = mAuthenticationStorageProvider;
    this.mLogProvider2 = mLogProvider2;
    this.appFeedbackManagerProvider = appFeedbackManagerProvider;
    this.mPepProvider = mPepProvider;
    this.mDataClassUtilsProvider = mDataClassUtilsProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
    this.playbackControllerProvider = playbackControllerProvider;
    this.authenticationStorageProvider2 = authenticationStorageProvider2;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.optionsProvider = optionsProvider;
    this.mApiConfigManagerProvider2 = mApiConfigManagerProvider2;
    this.fileProviderHandlerProvider = fileProviderHandlerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.bundleFactoryProvider = bundleFactoryProvider;
    this.storageMeterHelperProvider = storageMeterHelperProvider;
    this.cloudForLifeRouterProvider = cloudForLifeRouterProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.mergeAccountsAppFeatureProvider = mergeAccountsAppFeatureProvider;
    this.myAccountAppFeatureProvider = myAccountAppFeatureProvider;
    this.quotaManagementAppFeatureProvider = quotaManagementAppFeatureProvider;
    this.invalidateNabTokenAppFeatureProvider = invalidateNabTokenAppFeatureProvider;
    this.taggingOptInManagerProvider = taggingOptInManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.abTestingProvider = abTestingProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientLoggingUtilsProvider = clientLoggingUtilsProvider;
    this.appsUsingCloudProvider = appsUsingCloudProvider;
  }

  /**
   * Static factory taking the same parameters, in the same order, as the constructor. It forwards
   * them unchanged and returns the result typed as the Dagger MembersInjector interface.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
      Provider<Logger> mLogProvider,
      Provider<ApiConfigManager> mApiConfigManagerProvider,
      Provider<AuthTokenStorage> authenticationStorageProvider,
      Provider<QueryLogicHelper> queryLogicHelperProvider,
      Provider<ItemBundleHelper> mBundleHelperProvider,
      Provider<StoryRepository> storiesManagerProvider,
      Provider<StoryActivityHandler> storiesPlayerProvider,
      Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider,
      Provider<ImageEditorHelper> imageEditorHelperProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<SellaLio> mSellaLioProvider,
      Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      Provider<ToastMaker> mToastFactoryProvider,
      Provider<NabUiUtils> mNabUiUtilsProvider,
      Provider<SpanUtils> mSpanTokensHelperProvider,
      Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      Provider<DialogFactory> mDialogFactoryProvider,
      Provider<AuthTokenStorage> mAuthenticationStorageProvider,
      Provider<Logger> mLogProvider2,
      Provider<AppFeedbackManager> appFeedbackManagerProvider,
      Provider<PreferencesStore> mPepProvider,
      Provider<DataClassUtils> mDataClassUtilsProvider,
      Provider<JsonStore> jsonStoreProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<AuthTokenStorage> authenticationStorageProvider2,
      Provider<LocalBroadcastHelper> localBroadcastManagerProvider,
      Provider<Options> optionsProvider,
      Provider<ApiConfigManager> mApiConfigManagerProvider2,
      Provider<FileUriHelper> fileProviderHandlerProvider,
      Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      Provider<BundleFactory> bundleFactoryProvider,
      Provider<StorageFeatureChecker> storageMeterHelperProvider,
      Provider<MigrationPrompter> cloudForLifeRouterProvider,
      Provider<NotificationController> notificationManagerProvider,
      Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      Provider<AccountHelper> androidAccountHelperProvider,
      Provider<FavoritesIntentLauncher> mergeAccountsAppFeatureProvider,
      Provider<FavoritesIntentLauncher> myAccountAppFeatureProvider,
      Provider<FavoritesIntentLauncher> quotaManagementAppFeatureProvider,
      Provider<FavoritesIntentLauncher> invalidateNabTokenAppFeatureProvider,
      Provider<FavoritesIntentLauncher> taggingOptInManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<AbTestService> abTestingProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<ClientLoggingManager> clientLoggingUtilsProvider,
      Provider<AppAvailability> appsUsingCloudProvider) {
    // Argument order here must stay identical to the constructor's parameter list, since every
    // slot is matched by position and same-typed providers would otherwise trade places silently.
    return new SettingsFragment_MembersInjector(mBaseActivityUtilsProvider, mLogProvider, mApiConfigManagerProvider, authenticationStorageProvider, queryLogicHelperProvider, mBundleHelperProvider, storiesManagerProvider, storiesPlayerProvider, unsupportedItemsHandlerProvider, localFileDaoProvider, privateFolderLocalCacheDatabaseProvider, imageEditorHelperProvider, mActivityLauncherProvider, mSellaLioProvider, mErrorDisplayerFactoryProvider, mToastFactoryProvider, mNabUiUtilsProvider, mSpanTokensHelperProvider, mNabSyncServiceHandlerFactoryProvider, mDialogFactoryProvider, mAuthenticationStorageProvider, mLogProvider2, appFeedbackManagerProvider, mPepProvider, mDataClassUtilsProvider, jsonStoreProvider, mPermissionManagerProvider, playbackControllerProvider, authenticationStorageProvider2, localBroadcastManagerProvider, optionsProvider, mApiConfigManagerProvider2, fileProviderHandlerProvider, syncConfigurationPrefHelperProvider, bundleFactoryProvider, storageMeterHelperProvider, cloudForLifeRouterProvider, notificationManagerProvider, accountPropertiesManagerProvider, androidAccountHelperProvider, mergeAccountsAppFeatureProvider, myAccountAppFeatureProvider, quotaManagementAppFeatureProvider, invalidateNabTokenAppFeatureProvider, taggingOptInManagerProvider, networkManagerProvider, abTestingProvider, analyticsProvider, clientLoggingUtilsProvider, appsUsingCloudProvider);
  }

  /**
   * Each static inject method below writes one field of the given instance and returns nothing. It
   * checks neither argument: a null instance throws NullPointerException and a null value is
   * stored as is. Being public and static, these single-field writes can be made without an
   * injector object, which is how injectMembers uses them.
   */
  public static void injectAbTesting(SettingsFragment instance, AbTestService abTesting) {
    instance.abTesting = abTesting;
  }

  public static void injectAccountPropertiesManager(SettingsFragment instance,
      AccountPropertiesManager accountPropertiesManager) {
    instance.accountPropertiesManager = accountPropertiesManager;
  }

  public static void injectAnalytics(SettingsFragment instance, AnalyticsService analytics) {
    instance.analytics = analytics;
  }

  public static void injectAndroidAccountHelper(SettingsFragment instance,
      AccountHelper androidAccountHelper) {
    instance.androidAccountHelper = androidAccountHelper;
  }

  public static void injectAppFeedbackManager(SettingsFragment instance,
      AppFeedbackManager appFeedbackManager) {
    instance.appFeedbackManager = appFeedbackManager;
  }

  public static void injectAppsUsingCloud(SettingsFragment instance,
      AppAvailability appsUsingCloud) {
    instance.appsUsingCloud = appsUsingCloud;
  }

  /**
   * Writes authenticationStorage, one of three AuthTokenStorage targets. The others are
   * mAuthenticationStorage and whatever FragmentMemberInjector.setAuthenticationStorage fills.
   */
  public static void injectAuthenticationStorage(SettingsFragment instance,
      AuthTokenStorage authenticationStorage) {
    instance.authenticationStorage = authenticationStorage;
  }

  public static void injectBundleFactory(SettingsFragment instance, BundleFactory bundleFactory) {
    instance.bundleFactory = bundleFactory;
  }

  public static void injectClientLoggingUtils(SettingsFragment instance,
      ClientLoggingManager clientLoggingUtils) {
    instance.clientLoggingUtils = clientLoggingUtils;
  }

  public static void injectCloudForLifeRouter(SettingsFragment instance,
      MigrationPrompter cloudForLifeRouter) {
    instance.cloudForLifeRouter = cloudForLifeRouter;
  }

  public static void injectFileProviderHandler(SettingsFragment instance,
      FileUriHelper fileProviderHandler) {
    instance.fileProviderHandler = fileProviderHandler;
  }

  /**
   * Sets the options field from the value it is given; injectMembers supplies that value from
   * optionsProvider.
   */
  public static void injectIntentFactory(SettingsFragment instance, Options options) {
    instance.options = options;
  }

  public static void injectInvalidateNabTokenAppFeature(SettingsFragment instance,
      FavoritesIntentLauncher invalidateNabTokenAppFeature) {
    instance.invalidateNabTokenAppFeature = invalidateNabTokenAppFeature;
  }

  public static void injectJsonStore(SettingsFragment instance, JsonStore jsonStore) {
    instance.jsonStore = jsonStore;
  }

  public static void injectLocalBroadcastManager(SettingsFragment instance,
      LocalBroadcastHelper localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectMActivityLauncher(SettingsFragment instance,
      ActivityLauncher mActivityLauncher) {
    instance.mActivityLauncher = mActivityLauncher;
  }

  /**
   * Java resolves field access by static type, so instance.mApiConfigManager here is the field
   * seen from SettingsFragment, not the BaseFragment copy set through a cast in injectMembers.
   */
  public static void injectMApiConfigManager(SettingsFragment instance,
      ApiConfigManager mApiConfigManager) {
    instance.mApiConfigManager = mApiConfigManager;
  }

  public static void injectMAuthenticationStorage(SettingsFragment instance,
      AuthTokenStorage mAuthenticationStorage) {
    instance.mAuthenticationStorage = mAuthenticationStorage;
  }

  public static void injectMDataClassUtils(SettingsFragment instance,
      DataClassUtils mDataClassUtils) {
    instance.mDataClassUtils = mDataClassUtils;
  }

  public static void injectMDialogFactory(SettingsFragment instance,
      DialogFactory mDialogFactory) {
    instance.mDialogFactory = mDialogFactory;
  }

  public static void injectMErrorDisplayerFactory(SettingsFragment instance,
      ErrorDisplayerFactory mErrorDisplayerFactory) {
    instance.mErrorDisplayerFactory = mErrorDisplayerFactory;
  }

  /**
   * Like injectMApiConfigManager, this writes the mLog seen through SettingsFragment. Given the
   * hiding noted in injectMembers, that is a different slot from BaseFragment's mLog.
   */
  public static void injectMLog(SettingsFragment instance, Logger mLog) {
    instance.mLog = mLog;
  }

  public static void injectMNabSyncServiceHandlerFactory(SettingsFragment instance,
      NabSyncServiceHandlerFactory mNabSyncServiceHandlerFactory) {
    instance.mNabSyncServiceHandlerFactory = mNabSyncServiceHandlerFactory;
  }

  public static void injectMNabUiUtils(SettingsFragment instance, NabUiUtils mNabUiUtils) {
    instance.mNabUiUtils = mNabUiUtils;
  }

  public static void injectMSellaLio(SettingsFragment instance, SellaLio mSellaLio) {
    instance.mSellaLio = mSellaLio;
  }

  public static void injectMPep(SettingsFragment instance, PreferencesStore mPep) {
    instance.mPep = mPep;
  }

  public static void injectMPermissionManager(SettingsFragment instance,
      PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }

  public static void injectMSpanTokensHelper(SettingsFragment instance,
      SpanUtils mSpanTokensHelper) {
    instance.mSpanTokensHelper = mSpanTokensHelper;
  }

  public static void injectMToastFactory(SettingsFragment instance, ToastMaker mToastFactory) {
    instance.mToastFactory = mToastFactory;
  }

  public static void injectMergeAccountsAppFeature(SettingsFragment instance,
      FavoritesIntentLauncher mergeAccountsAppFeature) {
    instance.mergeAccountsAppFeature = mergeAccountsAppFeature;
  }

  public static void injectMyAccountAppFeature(SettingsFragment instance,
      FavoritesIntentLauncher myAccountAppFeature) {
    instance.myAccountAppFeature = myAccountAppFeature;
  }

  public static void injectNetworkManager(SettingsFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectNotificationManager(SettingsFragment instance,
      NotificationController notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectQuotaManagementAppFeature(SettingsFragment instance,
      FavoritesIntentLauncher quotaManagementAppFeature) {
    instance.quotaManagementAppFeature = quotaManagementAppFeature;
  }

  public static void injectStorageMeterHelper(SettingsFragment instance,
      StorageFeatureChecker storageMeterHelper) {
    instance.storageMeterHelper = storageMeterHelper;
  }

  public static void injectSyncConfigurationPrefHelper(SettingsFragment instance,
      SyncSettingsManager syncConfigurationPrefHelper) {
    instance.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
  }

  public static void injectTaggingOptInManager(SettingsFragment instance,
      FavoritesIntentLauncher taggingOptInManager) {
    instance.taggingOptInManager = taggingOptInManager;
  }

  /**
   * Stores a PlaybackController in termsOfServicesManager; injectMembers feeds it from
   * playbackControllerProvider.
   */
  public static void injectTermsOfServicesManager(SettingsFragment instance,
      PlaybackController termsOfServicesManager) {
    instance.termsOfServicesManager = termsOfServicesManager;
  }

  /**
   * Reads each eager provider once per call, in the order written, and assigns the result. The six
   * providers meant for FragmentMemberInjector's provider setters are passed through without a
   * get. Base-level state is filled before SettingsFragment's own fields, so any side effects of
   * creating the values happen in that order too. If a get throws, the method stops at that point
   * and the fields already written keep their values, leaving the fragment partly injected.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    // Set directly on the instance; unlike the SettingsFragment fields further down, it has no
    // static inject method in this class.
    instance.mBaseActivityUtils = mBaseActivityUtilsProvider.get();
    // SettingsFragment hides these fields, so the base class's copies are set through a cast
    ((BaseFragment) instance).mLog = mLogProvider.get();
    ((BaseFragment) instance).mApiConfigManager = mApiConfigManagerProvider.get();
    // Authentication storage and query logic are read now and handed to FragmentMemberInjector as
    // plain values, as is the local file DAO a few steps later.
    FragmentMemberInjector.setAuthenticationStorage(instance, authenticationStorageProvider.get());
    FragmentMemberInjector.setQueryLogicHelper(instance, queryLogicHelperProvider.get());
    // These setters receive the Provider itself. Nothing is fetched here, so each of these objects
    // is obtained only when the fragment asks its provider for it.
    FragmentMemberInjector.setBundleHelperProvider(instance, mBundleHelperProvider);
    FragmentMemberInjector.setStoriesManagerProvider(instance, storiesManagerProvider);
    FragmentMemberInjector.setStoriesPlayerProvider(instance, storiesPlayerProvider);
    // The UnsupportedItemsHandler provider is handed in through setCollageUtilProvider.
    FragmentMemberInjector.setCollageUtilProvider(instance, unsupportedItemsHandlerProvider);
    FragmentMemberInjector.setLocalFileDao(instance, localFileDaoProvider.get());
    FragmentMemberInjector.setPrivateFolderCacheProvider(instance, privateFolderLocalCacheDatabaseProvider);
    FragmentMemberInjector.setImageEditorHelperProvider(instance, imageEditorHelperProvider);
    // From here on, every write targets a field reached through the SettingsFragment type, each
    // through its own static inject method.
    injectMActivityLauncher(instance, mActivityLauncherProvider.get());
    injectMSellaLio(instance, mSellaLioProvider.get());
    injectMErrorDisplayerFactory(instance, mErrorDisplayerFactoryProvider.get());
    injectMToastFactory(instance, mToastFactoryProvider.get());
    injectMNabUiUtils(instance, mNabUiUtilsProvider.get());
    injectMSpanTokensHelper(instance, mSpanTokensHelperProvider.get());
    injectMNabSyncServiceHandlerFactory(instance, mNabSyncServiceHandlerFactoryProvider.get());
    injectMDialogFactory(instance, mDialogFactoryProvider.get());
    // Second AuthTokenStorage source, stored in mAuthenticationStorage.
    injectMAuthenticationStorage(instance, mAuthenticationStorageProvider.get());
    // mLogProvider2, not mLogProvider, fills SettingsFragment's mLog. With an unscoped Logger
    // binding, for example, the two get calls would return two objects, so the fragment's mLog and
    // BaseFragment's mLog would differ.
    injectMLog(instance, mLogProvider2.get());
    injectAppFeedbackManager(instance, appFeedbackManagerProvider.get());
    injectMPep(instance, mPepProvider.get());
    injectMDataClassUtils(instance, mDataClassUtilsProvider.get());
    injectJsonStore(instance, jsonStoreProvider.get());
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
    // playbackControllerProvider fills termsOfServicesManager.
    injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    // Third AuthTokenStorage source, stored in authenticationStorage.
    injectAuthenticationStorage(instance, authenticationStorageProvider2.get());
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    // optionsProvider fills the options field through injectIntentFactory.
    injectIntentFactory(instance, optionsProvider.get());
    // Writes the SettingsFragment view of mApiConfigManager; the cast at the start of this method
    // wrote the BaseFragment one.
    injectMApiConfigManager(instance, mApiConfigManagerProvider2.get());
    injectFileProviderHandler(instance, fileProviderHandlerProvider.get());
    injectSyncConfigurationPrefHelper(instance, syncConfigurationPrefHelperProvider.get());
    injectBundleFactory(instance, bundleFactoryProvider.get());
    injectStorageMeterHelper(instance, storageMeterHelperProvider.get());
    injectCloudForLifeRouter(instance, cloudForLifeRouterProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    injectAndroidAccountHelper(instance, androidAccountHelperProvider.get());
    // The five FavoritesIntentLauncher values are read one by one, each from its own provider, so
    // they can be distinct objects even though they share a type.
    injectMergeAccountsAppFeature(instance, mergeAccountsAppFeatureProvider.get());
    injectMyAccountAppFeature(instance, myAccountAppFeatureProvider.get());
    injectQuotaManagementAppFeature(instance, quotaManagementAppFeatureProvider.get());
    injectInvalidateNabTokenAppFeature(instance, invalidateNabTokenAppFeatureProvider.get());
    injectTaggingOptInManager(instance, taggingOptInManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectAbTesting(instance, abTestingProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectClientLoggingUtils(instance, clientLoggingUtilsProvider.get());
    // Last write. Once it returns, each field this injector covers holds whatever its provider
    // returned, which is null if a provider returned null, since nothing here checks.
    injectAppsUsingCloud(instance, appsUsingCloudProvider.get());
  }
}
