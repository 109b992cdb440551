/*
 * Fills a SignUpFlowSelectDataClassesFragment with seventeen dependencies taken from providers
 * supplied at construction. injectMembers works in three stages. First, fields the fragment does
 * not declare itself are set by direct assignment. Next, FragmentMemberInjector's setters receive
 * a resolved value for three dependencies and the Provider itself for six, leaving those lookups
 * for later. Last, the fragment's own five fields are set through this class's static helpers.
 * Nothing is resolved before injectMembers, and each call to it resolves the eager providers
 * again.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentMemberInjector;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.ImageEditorHelper;
import com.bridato.syncdrive.android.ui.util.UnsupportedItemsHandler;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryActivityHandler;
import com.minonia.android.storybridge.api.StoryRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignUpFlowSelectDataClassesFragment_MembersInjector implements MembersInjector<SignUpFlowSelectDataClassesFragment> {
  private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;

  private final Provider<Logger> mLogProvider;

  private final Provider<ApiConfigManager> mApiConfigManagerProvider;

  /**
   * One of two AuthTokenStorage providers. This one feeds
   * FragmentMemberInjector.setAuthenticationStorage, while mAuthenticationStorageProvider fills
   * the fragment's own mAuthenticationStorage field. Whether both yield the same object depends on
   * how each is scoped.
   */
  private final Provider<AuthTokenStorage> authenticationStorageProvider;

  private final Provider<QueryLogicHelper> queryLogicHelperProvider;

  private final Provider<ItemBundleHelper> mBundleHelperProvider;

  /**
   * The stories manager and player are passed on as Provider objects rather than resolved values,
   * as are the bundle helper, unsupported items handler, private folder and image editor
   * providers.
   */
  private final Provider<StoryRepository> storiesManagerProvider;

  private final Provider<StoryActivityHandler> storiesPlayerProvider;

  private final Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  private final Provider<PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider;

  private final Provider<ImageEditorHelper> imageEditorHelperProvider;

  /**
   * Feeds mNabUiUtils, which the fragment uses to show the Dv account disabled dialog when
   * creating its view.
   */
  private final Provider<NabUiUtils> mNabUiUtilsProvider;

  /**
   * Feeds mSellaLio, which the fragment reads for the default interval save, upsell eligibility
   * and the OTT user check.
   */
  private final Provider<SellaLio> mSellaLioProvider;

  private final Provider<AuthTokenStorage> mAuthenticationStorageProvider;

  /**
   * Resolved once per injection; the fragment calls this listener after starting account creation
   * from Next.
   */
  private final Provider<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider;

  /**
   * Feeds the factory that builds the fragment's non-cancelable no-selection dialog.
   */
  private final Provider<DialogFactory> dialogFactoryProvider;

  /**
   * Parameters are positional, and two of them share the type Provider<AuthTokenStorage>. Swapping
   * those two still compiles but routes each storage into the other field. All providers are
   * stored unresolved.
   */
  public SignUpFlowSelectDataClassesFragment_MembersInjector(
      Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider,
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
      Provider<NabUiUtils> mNabUiUtilsProvider, Provider<SellaLio> mSellaLioProvider,
      Provider<AuthTokenStorage> mAuthenticationStorageProvider,
      Provider<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider,
      Provider<DialogFactory> dialogFactoryProvider) {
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
    this.mNabUiUtilsProvider = mNabUiUtilsProvider;
    this.mSellaLioProvider = mSellaLioProvider;
    this.mAuthenticationStorageProvider = mAuthenticationStorageProvider;
    this.selectDataClassesListenerProvider = selectDataClassesListenerProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
  }

  /**
   * Static factory that forwards the same seventeen providers, in the same order, to the
   * constructor.
   */
  public static MembersInjector<SignUpFlowSelectDataClassesFragment> create(
      Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider,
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
      Provider<NabUiUtils> mNabUiUtilsProvider, Provider<SellaLio> mSellaLioProvider,
      Provider<AuthTokenStorage> mAuthenticationStorageProvider,
      Provider<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider,
      Provider<DialogFactory> dialogFactoryProvider) {
    return new SignUpFlowSelectDataClassesFragment_MembersInjector(
        mBaseActivityUtilsProvider, 
        mLogProvider, 
        mApiConfigManagerProvider, 
        authenticationStorageProvider, 
        queryLogicHelperProvider, 
        mBundleHelperProvider, 
        storiesManagerProvider, 
        storiesPlayerProvider, 
        unsupportedItemsHandlerProvider, 
        localFileDaoProvider, 
        privateFolderLocalCacheDatabaseProvider, 
        imageEditorHelperProvider, 
        mNabUiUtilsProvider, 
        mSellaLioProvider, 
        mAuthenticationStorageProvider, 
        selectDataClassesListenerProvider, 
        dialogFactoryProvider);
  }

  /**
   * Each call resolves the eager providers again, so injecting the same fragment twice overwrites
   * its fields with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(SignUpFlowSelectDataClassesFragment instance) {
    // These three fields are assigned directly, so they must be accessible from this package.
    instance.mBaseActivityUtils = mBaseActivityUtilsProvider.get();
    instance.mLog = mLogProvider.get();
    instance.mApiConfigManager = mApiConfigManagerProvider.get();
    // Resolved immediately here: authentication storage, query logic helper and, below, the local
    // file dao.
    FragmentMemberInjector.setAuthenticationStorage(instance, authenticationStorageProvider.get());
    FragmentMemberInjector.setQueryLogicHelper(instance, queryLogicHelperProvider.get());
    // The provider itself is handed over, so get() is left to whoever reads it later, and each
    // later call may produce a fresh instance depending on scoping.
    FragmentMemberInjector.setBundleHelperProvider(instance, mBundleHelperProvider);
    FragmentMemberInjector.setStoriesManagerProvider(instance, storiesManagerProvider);
    FragmentMemberInjector.setStoriesPlayerProvider(instance, storiesPlayerProvider);
    // The unsupported items handler provider is stored through setCollageUtilProvider.
    FragmentMemberInjector.setCollageUtilProvider(instance, unsupportedItemsHandlerProvider);
    FragmentMemberInjector.setLocalFileDao(instance, localFileDaoProvider.get());
    FragmentMemberInjector.setPrivateFolderCacheProvider(instance, privateFolderLocalCacheDatabaseProvider);
    FragmentMemberInjector.setImageEditorHelperProvider(instance, imageEditorHelperProvider);
    // The fragment's own five @Inject fields are set last, each through one of the static helpers
    // below.
    injectMNabUiUtils(instance, mNabUiUtilsProvider.get());
    injectMSellaLio(instance, mSellaLioProvider.get());
    injectMAuthenticationStorage(instance, mAuthenticationStorageProvider.get());
    injectSelectDataClassesListener(instance, selectDataClassesListenerProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
  }

  /**
   * Each static helper writes a single field and needs no provider, so one dependency can be set
   * directly, for instance in a test.
   */
  public static void injectDialogFactory(SignUpFlowSelectDataClassesFragment instance,
      DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectMNabUiUtils(SignUpFlowSelectDataClassesFragment instance,
      NabUiUtils mNabUiUtils) {
    instance.mNabUiUtils = mNabUiUtils;
  }

  public static void injectMSellaLio(SignUpFlowSelectDataClassesFragment instance, SellaLio mSellaLio) {
    instance.mSellaLio = mSellaLio;
  }

  public static void injectMAuthenticationStorage(SignUpFlowSelectDataClassesFragment instance,
      AuthTokenStorage mAuthenticationStorage) {
    instance.mAuthenticationStorage = mAuthenticationStorage;
  }

  public static void injectSelectDataClassesListener(
      SignUpFlowSelectDataClassesFragment instance,
      SignUpFlowSelectDataClassesListener selectDataClassesListener) {
    instance.selectDataClassesListener = selectDataClassesListener;
  }
}
