/*
 * Implements Dagger's MembersInjector for SettingsDataClassesFragment. It holds sixteen Providers
 * and, when injectMembers runs, fills the fragment's fields from them. Ten dependencies are
 * resolved with get() during injection. The other six Providers are handed to
 * FragmentMemberInjector unresolved. Fields the fragment declares itself are set last, through the
 * static inject helpers. The constructor and create only store Providers, so no dependency is
 * obtained until injectMembers is called.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import com.bridato.syncdrive.android.model.analytics.SettingsTracker;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentMemberInjector;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.ImageEditorHelper;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.UnsupportedItemsHandler;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryActivityHandler;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.userpreferences.UserPreferencesService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsDataClassesFragment_MembersInjector
  implements MembersInjector<SettingsDataClassesFragment>
{
  /**
   * Each field is assigned once in the constructor and never reassigned; the declaration order
   * here differs from the parameter order, so edits must match fields by name, not position.
   */
  private final Provider<AuthTokenStorage> authenticationStorageProvider;
  private final Provider<ImageEditorHelper> imageEditorHelperProvider;
  private final Provider<LocalFileDao> localFileDaoProvider;
  private final Provider<ApiConfigManager> mApiConfigManagerProvider;
  private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;
  private final Provider<ItemBundleHelper> mBundleHelperProvider;
  private final Provider<Logger> mLogProvider;
  private final Provider<StoryActivityHandler> storiesPlayerProvider;
  private final Provider<NabUiUtils> nabUiUtilsProvider;
  private final Provider<PlaceholderHelper> placeholderHelperProvider;
  private final Provider<UserPreferencesService> userPreferencesServiceProvider;
  private final Provider<QueryLogicHelper> queryLogicHelperProvider;
  private final Provider<StoryRepository> storiesManagerProvider;
  private final Provider<SettingsTracker> analyticsSettingsProvider;
  private final Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider;
  private final Provider<PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider;
  
  /**
   * Only stores the Providers; nothing is resolved here, so building the injector creates none of
   * the dependencies.
   */
  public SettingsDataClassesFragment_MembersInjector(Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider, Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<AuthTokenStorage> authenticationStorageProvider, Provider<QueryLogicHelper> queryLogicHelperProvider, Provider<ItemBundleHelper> mBundleHelperProvider, Provider<StoryRepository> storiesManagerProvider, Provider<StoryActivityHandler> storiesPlayerProvider, Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider, Provider<LocalFileDao> localFileDaoProvider, Provider<PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider, Provider<ImageEditorHelper> imageEditorHelperProvider, Provider<SettingsTracker> analyticsSettingsProvider, Provider<NabUiUtils> nabUiUtilsProvider, Provider<PlaceholderHelper> placeholderHelperProvider, Provider<UserPreferencesService> userPreferencesServiceProvider)
  {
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
    this.analyticsSettingsProvider = analyticsSettingsProvider;
    this.nabUiUtilsProvider = nabUiUtilsProvider;
    this.placeholderHelperProvider = placeholderHelperProvider;
    this.userPreferencesServiceProvider = userPreferencesServiceProvider;
  }
  
  /**
   * Forwards every argument in the same positional order the constructor expects; reordering
   * parameters must be mirrored in both places.
   */
  public static MembersInjector<SettingsDataClassesFragment> create(Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider, Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<AuthTokenStorage> authenticationStorageProvider, Provider<QueryLogicHelper> queryLogicHelperProvider, Provider<ItemBundleHelper> mBundleHelperProvider, Provider<StoryRepository> storiesManagerProvider, Provider<StoryActivityHandler> storiesPlayerProvider, Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider, Provider<LocalFileDao> localFileDaoProvider, Provider<PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider, Provider<ImageEditorHelper> imageEditorHelperProvider, Provider<SettingsTracker> analyticsSettingsProvider, Provider<NabUiUtils> nabUiUtilsProvider, Provider<PlaceholderHelper> placeholderHelperProvider, Provider<UserPreferencesService> userPreferencesServiceProvider)
  {
    return new SettingsDataClassesFragment_MembersInjector(mBaseActivityUtilsProvider, mLogProvider, mApiConfigManagerProvider, authenticationStorageProvider, queryLogicHelperProvider, mBundleHelperProvider, storiesManagerProvider, storiesPlayerProvider, unsupportedItemsHandlerProvider, localFileDaoProvider, privateFolderLocalCacheDatabaseProvider, imageEditorHelperProvider, analyticsSettingsProvider, nabUiUtilsProvider, placeholderHelperProvider, userPreferencesServiceProvider);
  }
  
  /**
   * Writes the package-visible field directly, so this class must stay in the fragment's package;
   * it can be called on its own to set just this one field.
   */
  public static void injectAnalyticsSettings(SettingsDataClassesFragment fragment, SettingsTracker analyticsSettings)
  {
    fragment.analyticsSettings = analyticsSettings;
  }
  
  public static void injectNabUiUtils(SettingsDataClassesFragment fragment, NabUiUtils nabUiUtils)
  {
    fragment.nabUiUtils = nabUiUtils;
  }
  
  public static void injectPlaceholderHelper(SettingsDataClassesFragment fragment, PlaceholderHelper placeholderHelper)
  {
    fragment.placeholderHelper = placeholderHelper;
  }
  
  public static void injectUserPreferencesService(SettingsDataClassesFragment fragment, UserPreferencesService userPreferencesService)
  {
    fragment.userPreferencesService = userPreferencesService;
  }
  
  @Override
  public void injectMembers(SettingsDataClassesFragment fragment)
  {
    // These three fields are assigned directly from freshly obtained instances, before any of the
    // FragmentMemberInjector calls.
    fragment.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
    fragment.mLog = this.mLogProvider.get();
    fragment.mApiConfigManager = this.mApiConfigManagerProvider.get();
    // Authentication storage, query logic helper and, below, the local file DAO are resolved now
    // and passed to FragmentMemberInjector as instances.
    FragmentMemberInjector.setAuthenticationStorage(fragment, this.authenticationStorageProvider.get());
    FragmentMemberInjector.setQueryLogicHelper(fragment, this.queryLogicHelperProvider.get());
    // From here the Provider itself is passed, not an instance, so nothing is obtained from it
    // during injection; when get() is called is left to the receiving code.
    FragmentMemberInjector.setBundleHelperProvider(fragment, this.mBundleHelperProvider);
    FragmentMemberInjector.setStoriesManagerProvider(fragment, this.storiesManagerProvider);
    FragmentMemberInjector.setStoriesPlayerProvider(fragment, this.storiesPlayerProvider);
    // The UnsupportedItemsHandler provider is the one handed to setCollageUtilProvider.
    FragmentMemberInjector.setCollageUtilProvider(fragment, this.unsupportedItemsHandlerProvider);
    FragmentMemberInjector.setLocalFileDao(fragment, this.localFileDaoProvider.get());
    // The PrivateFolderThumbnailManager provider and, next, the ImageEditorHelper provider are
    // also passed unresolved.
    FragmentMemberInjector.setPrivateFolderCacheProvider(fragment, this.privateFolderLocalCacheDatabaseProvider);
    FragmentMemberInjector.setImageEditorHelperProvider(fragment, this.imageEditorHelperProvider);
    // The four fields declared on this fragment are set last, after all the FragmentMemberInjector
    // assignments, each from one get() call.
    injectAnalyticsSettings(fragment, this.analyticsSettingsProvider.get());
    injectNabUiUtils(fragment, this.nabUiUtilsProvider.get());
    injectPlaceholderHelper(fragment, this.placeholderHelperProvider.get());
    injectUserPreferencesService(fragment, this.userPreferencesServiceProvider.get());
  }
}
