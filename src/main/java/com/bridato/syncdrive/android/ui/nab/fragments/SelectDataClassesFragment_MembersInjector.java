/*
 * Fills the dependency fields of a SelectDataClassesFragment from 23 javax.inject Provider
 * objects, following the dagger MembersInjector contract. The providers are handed in once,
 * through create or the constructor, and kept in final fields. Each injectMembers call then reads
 * from them and writes the results into the fragment it is given. The first twelve steps use
 * direct field writes or FragmentMemberInjector setters, and the last eleven go through this
 * class's public static inject methods, which other code can also call to set a single field.
 * Building the injector writes nothing, so a fragment's fields stay unset until injectMembers runs
 * on it.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabContactsUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelper;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentMemberInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.ImageEditorHelper;
import com.bridato.syncdrive.android.ui.util.UnsupportedItemsHandler;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryActivityHandler;
import com.minonia.android.storybridge.api.StoryRepository;

import app.options.Options;
import app.fragment.FragmentHost;
import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Map;

/**
 * An instance keeps only the providers and no per-fragment state, so one injector can fill any
 * number of fragments.
 */
public final class SelectDataClassesFragment_MembersInjector implements MembersInjector<SelectDataClassesFragment> {
  private final Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider;

  private final Provider<AuthTokenStorage> authenticationStorageProvider;

  private final Provider<BackupPathHelper> backupPathHelperProvider;

  /**
   * Its Provider is handed to the fragment as is through setCollageUtilProvider, so the handler is
   * not resolved during injection.
   */
  private final Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider;

  private final Provider<ConverterUtil> converterProvider;

  private final Provider<DataClassUtils> dataClassUtilsProvider;

  private final Provider<ImageEditorHelper> imageEditorHelperProvider;

  /**
   * The value from this provider ends up in fragment.options, written by injectIntentFactory.
   */
  private final Provider<Options> optionsProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  private final Provider<ApiConfigManager> mApiConfigManagerProvider;

  /**
   * Passed unresolved to setBundleHelperProvider, so the fragment calls get() itself when it needs
   * a bundle helper.
   */
  private final Provider<ItemBundleHelper> mBundleHelperProvider;

  private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;

  private final Provider<Logger> mLogProvider;

  private final Provider<NabContactsUtil> nabContactsUtilProvider;

  private final Provider<NabUiUtils> nabUiUtilsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Supplies a PrivateFolderThumbnailManager, and the Provider itself goes to
   * setPrivateFolderCacheProvider without being resolved.
   */
  private final Provider<PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider;

  private final Provider<QueryLogicHelper> queryLogicHelperProvider;

  private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;

  /**
   * This provider and storiesManagerProvider are both handed over unresolved, yielding
   * StoryActivityHandler and StoryRepository respectively.
   */
  private final Provider<StoryActivityHandler> storiesPlayerProvider;

  private final Provider<StoryRepository> storiesManagerProvider;

  /**
   * One get() call yields the whole String-to-FragmentHost map, and the fragment keeps that same
   * map object by reference.
   */
  private final Provider<Map<String, FragmentHost>> uiDataClassesSettingsLinkMapProvider;

  private final Provider<WifiStatusProvider> wifiStatusProvider;

  /**
   * Parameters come in a different order from the field declarations, and create forwards its
   * arguments in this same order. Every parameter has a distinct Provider type, so an order
   * mismatch fails to compile instead of binding the wrong provider.
   */
  public SelectDataClassesFragment_MembersInjector(
      Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider,
      Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<AuthTokenStorage> authenticationStorageProvider,
      Provider<QueryLogicHelper> queryLogicHelperProvider, Provider<ItemBundleHelper> mBundleHelperProvider,
      Provider<StoryRepository> storiesManagerProvider, Provider<StoryActivityHandler> storiesPlayerProvider,
      Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider, Provider<LocalFileDao> localFileDaoProvider,
      Provider<PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider,
      Provider<ImageEditorHelper> imageEditorHelperProvider, Provider<PermissionManager> permissionManagerProvider,
      Provider<NabContactsUtil> nabContactsUtilProvider, Provider<DataClassUtils> dataClassUtilsProvider,
      Provider<WifiStatusProvider> wifiStatusProvider, Provider<NabUiUtils> nabUiUtilsProvider,
      Provider<ConverterUtil> converterProvider,
      Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider,
      Provider<Map<String, FragmentHost>> uiDataClassesSettingsLinkMapProvider, Provider<Options> optionsProvider,
      Provider<BackupPathHelper> backupPathHelperProvider,
      Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider) {
    // The constructor only stores references and calls no provider, so building the injector
    // triggers no dependency creation.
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
    this.permissionManagerProvider = permissionManagerProvider;
    this.nabContactsUtilProvider = nabContactsUtilProvider;
    this.dataClassUtilsProvider = dataClassUtilsProvider;
    this.wifiStatusProvider = wifiStatusProvider;
    this.nabUiUtilsProvider = nabUiUtilsProvider;
    this.converterProvider = converterProvider;
    this.accessibilityFeatureManagerProvider = accessibilityFeatureManagerProvider;
    this.uiDataClassesSettingsLinkMapProvider = uiDataClassesSettingsLinkMapProvider;
    this.optionsProvider = optionsProvider;
    this.backupPathHelperProvider = backupPathHelperProvider;
    this.selectDataClassesAdapterFactoryProvider = selectDataClassesAdapterFactoryProvider;
  }

  /**
   * Returns the interface type, so callers depend only on
   * MembersInjector<SelectDataClassesFragment> and not on this class.
   */
  public static MembersInjector<SelectDataClassesFragment> create(
      Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider,
      Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<AuthTokenStorage> authenticationStorageProvider,
      Provider<QueryLogicHelper> queryLogicHelperProvider, Provider<ItemBundleHelper> mBundleHelperProvider,
      Provider<StoryRepository> storiesManagerProvider, Provider<StoryActivityHandler> storiesPlayerProvider,
      Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider, Provider<LocalFileDao> localFileDaoProvider,
      Provider<PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider,
      Provider<ImageEditorHelper> imageEditorHelperProvider, Provider<PermissionManager> permissionManagerProvider,
      Provider<NabContactsUtil> nabContactsUtilProvider, Provider<DataClassUtils> dataClassUtilsProvider,
      Provider<WifiStatusProvider> wifiStatusProvider, Provider<NabUiUtils> nabUiUtilsProvider,
      Provider<ConverterUtil> converterProvider,
      Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider,
      Provider<Map<String, FragmentHost>> uiDataClassesSettingsLinkMapProvider, Provider<Options> optionsProvider,
      Provider<BackupPathHelper> backupPathHelperProvider,
      Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider) {
    return new SelectDataClassesFragment_MembersInjector(mBaseActivityUtilsProvider, mLogProvider, mApiConfigManagerProvider, authenticationStorageProvider, queryLogicHelperProvider, mBundleHelperProvider, storiesManagerProvider, storiesPlayerProvider, unsupportedItemsHandlerProvider, localFileDaoProvider, privateFolderLocalCacheDatabaseProvider, imageEditorHelperProvider, permissionManagerProvider, nabContactsUtilProvider, dataClassUtilsProvider, wifiStatusProvider, nabUiUtilsProvider, converterProvider, accessibilityFeatureManagerProvider, uiDataClassesSettingsLinkMapProvider, optionsProvider, backupPathHelperProvider, selectDataClassesAdapterFactoryProvider);
  }

  /**
   * Each static inject method is a single field assignment with no null check, so passing null
   * leaves that fragment field null.
   */
  public static void injectAccessibilityFeatureManager(SelectDataClassesFragment fragment, AccessibilityFeatureManager accessibilityFeatureManager) {
    fragment.accessibilityFeatureManager = accessibilityFeatureManager;
  }

  public static void injectBackupPathHelper(SelectDataClassesFragment fragment, BackupPathHelper backupPathHelper) {
    fragment.backupPathHelper = backupPathHelper;
  }

  public static void injectConverter(SelectDataClassesFragment fragment, ConverterUtil converter) {
    fragment.converter = converter;
  }

  public static void injectDataClassUtils(SelectDataClassesFragment fragment, DataClassUtils dataClassUtils) {
    fragment.dataClassUtils = dataClassUtils;
  }

  /**
   * Despite its name, this method writes the Options value into fragment.options, and
   * injectMembers feeds it from optionsProvider.
   */
  public static void injectIntentFactory(SelectDataClassesFragment fragment, Options options) {
    fragment.options = options;
  }

  public static void injectNabContactsUtil(SelectDataClassesFragment fragment, NabContactsUtil nabContactsUtil) {
    fragment.nabContactsUtil = nabContactsUtil;
  }

  public static void injectNabUiUtils(SelectDataClassesFragment fragment, NabUiUtils nabUiUtils) {
    fragment.nabUiUtils = nabUiUtils;
  }

  public static void injectPermissionManager(SelectDataClassesFragment fragment, PermissionManager permissionManager) {
    fragment.permissionManager = permissionManager;
  }

  public static void injectSelectDataClassesAdapterFactory(SelectDataClassesFragment fragment, SelectDataClassesAdapterFactory selectDataClassesAdapterFactory) {
    fragment.selectDataClassesAdapterFactory = selectDataClassesAdapterFactory;
  }

  /**
   * The map is assigned directly, so later changes made through the provider's map object are
   * visible to the fragment.
   */
  public static void injectUiDataClassesSettingsLinkMap(SelectDataClassesFragment fragment, Map<String, FragmentHost> uiDataClassesSettingsLinkMap) {
    fragment.uiDataClassesSettingsLinkMap = uiDataClassesSettingsLinkMap;
  }

  public static void injectWifiStatusProvider(SelectDataClassesFragment fragment, WifiStatusProvider wifiStatusProvider) {
    fragment.wifiStatusProvider = wifiStatusProvider;
  }

  /**
   * get() runs once per resolved provider per call, in the written order. If a provider throws,
   * fields set in earlier steps stay set and later ones stay unset.
   */
  public void injectMembers(SelectDataClassesFragment fragment) {
    // These three fields are assigned directly on the fragment rather than through a setter or
    // inject method.
    fragment.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
    fragment.mLog = this.mLogProvider.get();
    fragment.mApiConfigManager = this.mApiConfigManagerProvider.get();
    // Authentication storage, the query logic helper and the local file DAO are resolved here with
    // get() before being passed to their FragmentMemberInjector setters.
    FragmentMemberInjector.setAuthenticationStorage(fragment, this.authenticationStorageProvider.get());
    FragmentMemberInjector.setQueryLogicHelper(fragment, this.queryLogicHelperProvider.get());
    // This setter and the ones for stories, collage util, private folder cache and image editor
    // helper receive the Provider object rather than its value. The fragment therefore controls
    // when, and whether, those dependencies are created.
    FragmentMemberInjector.setBundleHelperProvider(fragment, this.mBundleHelperProvider);
    FragmentMemberInjector.setStoriesManagerProvider(fragment, this.storiesManagerProvider);
    FragmentMemberInjector.setStoriesPlayerProvider(fragment, this.storiesPlayerProvider);
    FragmentMemberInjector.setCollageUtilProvider(fragment, this.unsupportedItemsHandlerProvider);
    FragmentMemberInjector.setLocalFileDao(fragment, this.localFileDaoProvider.get());
    FragmentMemberInjector.setPrivateFolderCacheProvider(fragment, this.privateFolderLocalCacheDatabaseProvider);
    FragmentMemberInjector.setImageEditorHelperProvider(fragment, this.imageEditorHelperProvider);
    // From here on, every value is resolved immediately and written through this class's own
    // static inject methods.
    injectPermissionManager(fragment, this.permissionManagerProvider.get());
    injectNabContactsUtil(fragment, this.nabContactsUtilProvider.get());
    injectDataClassUtils(fragment, this.dataClassUtilsProvider.get());
    injectWifiStatusProvider(fragment, this.wifiStatusProvider.get());
    injectNabUiUtils(fragment, this.nabUiUtilsProvider.get());
    injectConverter(fragment, this.converterProvider.get());
    injectAccessibilityFeatureManager(fragment, this.accessibilityFeatureManagerProvider.get());
    injectUiDataClassesSettingsLinkMap(fragment, this.uiDataClassesSettingsLinkMapProvider.get());
    injectIntentFactory(fragment, this.optionsProvider.get());
    injectBackupPathHelper(fragment, this.backupPathHelperProvider.get());
    injectSelectDataClassesAdapterFactory(fragment, this.selectDataClassesAdapterFactoryProvider.get());
  }
}
