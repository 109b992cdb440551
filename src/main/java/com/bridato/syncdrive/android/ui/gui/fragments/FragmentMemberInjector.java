/*
 * Wires collaborators into the fragments of this package. Each public static method takes one
 * fragment and one collaborator and writes the collaborator into a field of that fragment;
 * injectMenuListener is the one exception and passes its argument to setMenuListener instead. The
 * class keeps no state and returns nothing, so any shared state lives only in the objects passed
 * in. Assignment stores the reference, so the fragment and every other holder of that object see
 * the same instance. Nothing checks for null or for a repeated call, so the last value written
 * stays, and many method names differ from the field they fill.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHash;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandlerFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.injection.providers.PrintOptionsBridge;
import com.minonia.mockable.java.lang.MockableBase;

import java.text.NumberFormat;
import java.util.List;

/**
 * Declares only static methods and no fields, so an instance would carry nothing. Each setter
 * writes a fragment field directly from outside the fragment class. That compiles only because
 * this class sits in the same package as the fragments and those fields are not private. Making
 * one of them private, or moving a fragment to another package, breaks the matching setter here.
 */
public final class FragmentMemberInjector {
    /**
     * Plain reference copy: the fragment ends up holding the same AccountHelper the caller passed,
     * null included. The other HamburgerMenuFragment setters that assign fields each write a
     * different field, so their order relative to this one does not change what gets stored.
     */
    public static void injectAccountHelper(HamburgerMenuFragment hamburgerMenuFragment, AccountHelper accountHelper) {
        hamburgerMenuFragment.accountHelper = accountHelper;
    }

    /**
     * The parameter is a FileUriHelper even though the field is named pickedItemIntentFactory.
     * StoriesFragment has an overload with the same name that fills its own
     * pickedItemIntentFactory with the same type.
     */
    public static void injectPickedItemIntentFactory(DataViewFragment dataViewFragment,
            com.bridato.syncdrive.android.model.content.FileUriHelper contentHelper) {
        dataViewFragment.pickedItemIntentFactory = contentHelper;
    }

    /**
     * DataViewFragment keeps the AlbumPickerHelper in albumPickerHelper and, separately, an
     * AlbumDialogHelperFactory in albumDialogHelper through injectAlbumDialogHelper. The
     * StoriesFragment overload of this name writes StoriesFragment.albumDialogHelper instead, so
     * the same method name targets differently named fields depending on the fragment.
     */
    public static void injectAlbumPickerHelper(DataViewFragment dataViewFragment,
            com.bridato.syncdrive.android.ui.util.AlbumPickerHelper albumPickerHelper) {
        dataViewFragment.albumPickerHelper = albumPickerHelper;
    }

    /**
     * DataViewFragment has two fields that take a FamilyShareDialogs: familyShareManager here and
     * familyShareHelper through injectFamilyShareHelper. Because both setters accept the same
     * type, passing the value meant for the other one compiles, and only the method name tells
     * them apart.
     */
    public static void injectFamilyShareManager(DataViewFragment dataViewFragment,
            com.minonia.android.features.familyshare.FamilyShareDialogs familyShareDialogs) {
        dataViewFragment.familyShareManager = familyShareDialogs;
    }

    /**
     * Despite the name, this stores a ConverterUtil into BackupActionFragment.converterUtil.
     * ConverterUtil is wired into many fragments under different field names (converterUtil,
     * dateFormatter, sizeFormatter, storageFormatter, detailsFormatter). Search by parameter type,
     * not by method name, to find every holder.
     */
    public static void injectSyncUtils(BackupActionFragment backupActionFragment,
            com.bridato.syncdrive.android.model.util.ConverterUtil converterUtil) {
        backupActionFragment.converterUtil = converterUtil;
    }

    /**
     * Stores the PackageManager reference as given. ItemsBackupFragment gets its own through the
     * overload of the same name further down, and both fragments can end up holding one shared
     * instance if the caller passes the same object.
     */
    public static void injectPackageManager(RestoreActionFragment restoreActionFragment, PackageManager packageManager) {
        restoreActionFragment.packageManager = packageManager;
    }

    /**
     * The type parameter T only lets this accept an AbstractDataFragment of any item type. After
     * erasure it has no runtime effect, and the MimeTypeHelper is stored in mediaTypeChecker
     * whatever T is. Every AbstractDataFragment setter below uses the same bound.
     */
    public static <T extends AbstractDescriptionItem> void injectMediaTypeChecker(AbstractDataFragment<T> abstractDataFragment,
            MimeTypeHelper mimeTypeHelper) {
        abstractDataFragment.mediaTypeChecker = mimeTypeHelper;
    }

    /**
     * Fills the single itemsProvider field. DataViewFragment also holds two
     * Provider<List<ItemsProvider>> holders, set by injectItemsProvidersProvider and
     * injectAdditionalItemsProvidersProvider, and they are separate from this field.
     */
    public static void injectItemsProvider(DataViewFragment dataViewFragment,
            com.minonia.android.callback.view.ItemsProvider itemsProvider) {
        dataViewFragment.itemsProvider = itemsProvider;
    }

    /**
     * Writes descriptionItemLoader on SlidesHomeScreenFragment from a DescriptionItemLoader.
     * AbstractDataFragment receives the same type through injectDescriptionItemLoader, but there
     * it lands in descriptionItemProvider.
     */
    public static void injectDataHelper(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader smartAlbumLoader) {
        slidesHomeScreenFragment.descriptionItemLoader = smartAlbumLoader;
    }

    /**
     * The same AppFeedbackManager type is also stored in HamburgerMenuFragment.appFeedbackTracker
     * by injectAppFeedbackTracker. Here it goes to feedbackTracker on the abstract data fragment.
     */
    public static <T extends AbstractDescriptionItem> void injectFeedbackTracker(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager appFeedbackTracker) {
        abstractDataFragment.feedbackTracker = appFeedbackTracker;
    }

    /**
     * FlashbacksFragment keeps the AlbumPickerHelper under addToAlbumHelper, while
     * DataViewFragment and StoriesFragment use albumPickerHelper and albumDialogHelper for the
     * same type. The bound here is T extends AbstractCursorDescriptionItem, so only a
     * FlashbacksFragment parameterized with that type or a subtype of it is accepted.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectAddToAlbumHelper(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.ui.util.AlbumPickerHelper albumPickerHelper) {
        flashbacksFragment.addToAlbumHelper = albumPickerHelper;
    }

    /**
     * This is one of five injectDateFormatter overloads, and the compiler picks among them by the
     * declared type of the first argument. Four of them take a ConverterUtil and the
     * FlashbacksFragment one takes a FlashbackDateFormatter. The StoriesFragment one writes
     * detailsFormatter rather than dateFormatter.
     */
    public static void injectDateFormatter(BackupStatusFragment backupStatusFragment,
            com.bridato.syncdrive.android.model.util.ConverterUtil converterUtil) {
        backupStatusFragment.dateFormatter = converterUtil;
    }

    /**
     * Stores an Options instance in HamburgerMenuFragment.options. Options also goes to
     * HomeScreenFragment (injectHomeFragmentHelper), AboutFragment (injectLicensesHelper) and
     * BackupActionFragment (injectLoginHelper). Each of those fragments uses the field name
     * options, but every setter has a different name.
     */
    public static void injectIntentHelper(HamburgerMenuFragment hamburgerMenuFragment,
            app.options.Options options) {
        hamburgerMenuFragment.options = options;
    }

    /**
     * The value is an AppVersionInfo, not a platform PackageInfo. The same type is also written
     * into BackupActionFragment.actionStringResolver, StoriesFragment.intentActionHelper,
     * FlashbacksFragment.appIntentHelper and SlidesHomeScreenFragment.appVersionInfo.
     */
    public static void injectPackageInfo(HomeScreenFragment homeScreenFragment,
            com.bridato.syncdrive.android.model.util.AppVersionInfo appVersionInfo) {
        homeScreenFragment.packageInfo = appVersionInfo;
    }

    /**
     * This overload takes an OpenItemActionCreator and writes openItemActionCreator. Other
     * injectDialogFactory overloads take a LargeFileWarningDialogFactory (WaitingForWifiFragment)
     * or a DialogFactory, so the dependency type changes with the fragment argument even though
     * the method name stays the same.
     */
    public static void injectDialogFactory(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionCreator transcodeDialogFactory) {
        slidesHomeScreenFragment.openItemActionCreator = transcodeDialogFactory;
    }

    /**
     * FlashbacksFragment.adapterFactory receives a StoryDescriptionView here, and
     * listAdapterFactory receives a DescriptionItemAdapterFactory through
     * injectListAdapterFactory. The declared types differ, so the two calls cannot be crossed
     * without a compile error. The DataViewFragment and StoriesFragment overloads of
     * injectAdapterFactory take yet other types.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectAdapterFactory(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.model.localcache.StoryDescriptionView localCacheAdapterFactory) {
        flashbacksFragment.adapterFactory = localCacheAdapterFactory;
    }

    /**
     * Only HamburgerMenuFragment gets the AppFeedbackManager under the name appFeedbackTracker;
     * the abstract data fragment uses feedbackTracker for the same type.
     */
    public static void injectAppFeedbackTracker(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager appFeedbackTracker) {
        hamburgerMenuFragment.appFeedbackTracker = appFeedbackTracker;
    }

    /**
     * This DataViewFragment version writes its own converterUtil field and overlaps with no other
     * setter. The ItemsBackupFragment overload of this name writes dateFormatter, which
     * injectDateFormatter also writes for that fragment.
     */
    public static void injectConverterUtil(DataViewFragment dataViewFragment,
            com.bridato.syncdrive.android.model.util.ConverterUtil converterUtil) {
        dataViewFragment.converterUtil = converterUtil;
    }

    /**
     * ToolsFragment receives a SignatureVerifier directly and so holds one fixed instance.
     * HomeScreenFragment instead receives a Provider of one through injectCertBytesProvider.
     */
    public static void injectCertificateProvider(ToolsFragment toolsFragment,
            com.bridato.syncdrive.android.model.util.SignatureVerifier signatureVerifier) {
        toolsFragment.certificateProvider = signatureVerifier;
    }

    /**
     * This is the same OpenItemActionCreator type that SlidesHomeScreenFragment gets through
     * injectDialogFactory; here it goes to transcodeDialogFactory. OpenItemActionFactory, which
     * injectOpenItemActionFactory stores in infoDialogFactory, is a separately declared type.
     */
    public static <T extends AbstractDescriptionItem> void injectTranscodeDialogFactory(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionCreator transcodeDialogFactory) {
        abstractDataFragment.transcodeDialogFactory = transcodeDialogFactory;
    }

    /**
     * Fills selveTroHelper with a SelveTroHelper, and the method name matches neither the field
     * nor the type. To trace who sets selveTroHelper, search for the field, not for a method named
     * after it.
     */
    public static <T extends AbstractDescriptionItem> void injectUploadQueue(AbstractDataFragment<T> abstractDataFragment,
            com.minonia.android.injection.providers.SelveTroHelper selveTroHelper) {
        abstractDataFragment.selveTroHelper = selveTroHelper;
    }

    /**
     * StoriesFragment has its own field named storyNamer, filled by injectStoryNameHelper with the
     * same StoryNameHelper type.
     */
    public static <T extends AbstractDescriptionItem> void injectStoryNamer(AbstractDataFragment<T> abstractDataFragment,
            app.album.cache.StoryNameHelper storyNameHelper) {
        abstractDataFragment.storyNamer = storyNameHelper;
    }

    /**
     * Stores an AppUpdateHandler in appUpdateHandler; the assignment has nothing to do with
     * connections. Likewise, injectConnectivity a few methods later stores an AutoRestoreService.
     */
    public static void injectConnectionChecker(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.ui.util.AppUpdateHandler appUpdateHandler) {
        slidesHomeScreenFragment.appUpdateHandler = appUpdateHandler;
    }

    /**
     * Writes StoriesFragment.mediaSelector from a MediaSelector. No other setter in this class
     * takes that type.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectFlashbackGroupResolver(StoriesFragment<T> storiesFragment,
            com.bridato.syncdrive.android.model.flashbacks.MediaSelector mediaSelector) {
        storiesFragment.mediaSelector = mediaSelector;
    }

    /**
     * HomeScreenFragment keeps its Options in a field also named options, so it shares the field
     * name with HamburgerMenuFragment, AboutFragment and BackupActionFragment.
     */
    public static void injectHomeFragmentHelper(HomeScreenFragment homeScreenFragment,
            app.options.Options options) {
        homeScreenFragment.options = options;
    }

    /**
     * Keeps the javax.inject.Provider itself, not a SignatureVerifier, and this setter never calls
     * get(). Whether each later get() returns a fresh or a shared verifier depends on the provider
     * the caller passes.
     */
    public static void injectCertBytesProvider(HomeScreenFragment homeScreenFragment,
            javax.inject.Provider<com.bridato.syncdrive.android.model.util.SignatureVerifier> provider) {
        homeScreenFragment.certBytesProvider = provider;
    }

    /**
     * The argument is an UpdatePlaylistsAlbumsActionWithItemFactory and is kept in
     * removeDialogFactory. No other setter takes this type, so changing it affects only this
     * method and that field.
     */
    public static <T extends AbstractDescriptionItem> void injectRemoveDialogFactory(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionWithItemFactory removeDialogFactory) {
        abstractDataFragment.removeDialogFactory = removeDialogFactory;
    }

    public static void injectMediaActionsHandler(DataViewFragment dataViewFragment,
            com.minonia.android.hints.ui.model.MediaActionsHandler mediaActionsHandler) {
        dataViewFragment.mediaActionsHandler = mediaActionsHandler;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectStoryNameHelper(StoriesFragment<T> storiesFragment,
            app.album.cache.StoryNameHelper storyNameHelper) {
        storiesFragment.storyNamer = storyNameHelper;
    }

    /**
     * WebViewFragment's connectedAppsChecker receives an AppAvailability. The WebViewFragment
     * setters in this class fill four fields: connectedAppsChecker, logger, activityRuntimeState
     * and dialogManager.
     */
    public static void injectConnectedAppsChecker(WebViewFragment webViewFragment,
            app.availability.AppAvailability appAvailability) {
        webViewFragment.connectedAppsChecker = appAvailability;
    }

    /**
     * BaseFragment setters use the set prefix rather than inject. This one stores a
     * Provider<ImageEditorHelper>, and no get() call is made here, so the helper is only requested
     * when the fragment asks the provider.
     */
    public static void setImageEditorHelperProvider(BaseFragment baseFragment,
            javax.inject.Provider<com.bridato.syncdrive.android.ui.util.ImageEditorHelper> imageEditorHelperProvider) {
        baseFragment.imageEditorHelperProvider = imageEditorHelperProvider;
    }

    /**
     * RestoreActionFragment.sizeFormatter holds a ConverterUtil. The same type feeds
     * StorageMeterFragment.storageFormatter and AbstractDataFragment.detailsFormatter.
     */
    public static void injectSizeFormatter(RestoreActionFragment restoreActionFragment,
            com.bridato.syncdrive.android.model.util.ConverterUtil converterUtil) {
        restoreActionFragment.sizeFormatter = converterUtil;
    }

    /**
     * AbstractDataFragment gets its LayoutInflater from the caller, and ToolsFragment gets one
     * through the overload below. The overload is chosen by the static type of the first argument.
     */
    public static <T extends AbstractDescriptionItem> void injectLayoutInflater(AbstractDataFragment<T> abstractDataFragment,
            LayoutInflater layoutInflater) {
        abstractDataFragment.layoutInflater = layoutInflater;
    }

    /**
     * PreferencesStore is wired into twelve setters in this class. It lands in settingsStore here
     * and in RestoreActionFragment. Elsewhere it goes to prefsAccessor, appPrefs, syncPrefs (two
     * fragments), settingsManager, preferences (two fragments), preferenceStore, appSettings and
     * userPrefs.
     */
    public static <T extends AbstractDescriptionItem> void injectSettingsStore(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        abstractDataFragment.settingsStore = preferencesStore;
    }

    /**
     * The PrintOptionsBridge ends up in printShopCartManager. Neither the method name nor the
     * parameter type matches the field name, so rely on the assignment when tracing it.
     * AbstractDataFragment also has printShopLauncher, which injectPrintShopLauncher fills with a
     * PrintShopHelper.
     */
    public static <T extends AbstractDescriptionItem> void injectStoryUpdateHelper(AbstractDataFragment<T> abstractDataFragment,
            PrintOptionsBridge printOptionsBridge) {
        abstractDataFragment.printShopCartManager = printOptionsBridge;
    }

    /**
     * BackupSyncController is stored under three field names across fragments. It is
     * backupSyncController here, in ItemsBackupFragment and in BackupActionFragment (through
     * injectErrorDisplayer). It is featureGate in FlashbacksFragment and backupRunner in
     * BackupStatusFragment.
     */
    public static void injectBackupSyncController(DataViewFragment dataViewFragment,
            com.bridato.syncdrive.android.ui.util.BackupSyncController backupSyncController) {
        dataViewFragment.backupSyncController = backupSyncController;
    }

    /**
     * Writes an AtpAuthService into selveTroAtpAuthService. DataViewFragment and StoriesFragment
     * store the same type in a field called atpAuthService, and FlashbacksFragment stores it in
     * settings, so one service type appears under three field names.
     */
    public static <T extends AbstractDescriptionItem> void injectLocalSettings(AbstractDataFragment<T> abstractDataFragment,
            com.minonia.android.atp.auth.AtpAuthService atpAuthService) {
        abstractDataFragment.selveTroAtpAuthService = atpAuthService;
    }

    /**
     * Three overloads share this name, for StoriesFragment, DataViewFragment and
     * FlashbacksFragment. Each one writes that fragment's imageLoader field and nothing else.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectImageLoader(StoriesFragment<T> storiesFragment,
            com.minonia.syncdrive.android.image.ImageLoader imageLoader) {
        storiesFragment.imageLoader = imageLoader;
    }

    public static void injectLayoutInflater(ToolsFragment toolsFragment, LayoutInflater layoutInflater) {
        toolsFragment.layoutInflater = layoutInflater;
    }

    /**
     * BackupStatusFragment holds a PreferencesStore in prefsAccessor and a SharedPreferencesStore
     * in backupPreferences through injectBackupPreferences. These are two separate fields with
     * separately declared parameter types.
     */
    public static void injectPrefsAccessor(BackupStatusFragment backupStatusFragment,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        backupStatusFragment.prefsAccessor = preferencesStore;
    }

    /**
     * VaultSyncManager reaches StoriesFragment, DataViewFragment and FlashbacksFragment, each in a
     * field named vaultSyncManager. The related VaultSyncRequestFactory goes to
     * DataViewFragment.vaultSyncHelper and FlashbacksFragment.vaultSyncRunner.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectVaultSyncManager(StoriesFragment<T> storiesFragment,
            VaultSyncManager vaultSyncManager) {
        storiesFragment.vaultSyncManager = vaultSyncManager;
    }

    /**
     * The Provider yields PrivateFolderThumbnailManager instances, yet the field is named
     * privateFolderLocalCacheDatabaseProvider. Neither the field nor the parameter name states the
     * provided type, so check the generic argument before reusing the field.
     */
    public static void setPrivateFolderCacheProvider(BaseFragment baseFragment,
            javax.inject.Provider<com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider) {
        baseFragment.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectFeatureGate(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.ui.util.BackupSyncController backupSyncController) {
        flashbacksFragment.featureGate = backupSyncController;
    }

    /**
     * BaseFragment holds one AuthTokenStorage directly, in authenticationStorage. ToolsFragment
     * holds two, in userStatus and featureChecker.
     */
    public static void setAuthenticationStorage(BaseFragment baseFragment,
            com.bridato.syncdrive.android.model.util.AuthTokenStorage authenticationStorage) {
        baseFragment.authenticationStorage = authenticationStorage;
    }

    public static void injectImageLoader(DataViewFragment dataViewFragment,
            com.minonia.syncdrive.android.image.ImageLoader imageLoader) {
        dataViewFragment.imageLoader = imageLoader;
    }

    /**
     * Passes a ConverterUtil to HomeScreenFragment.dateFormatter. This is a different fragment's
     * dateFormatter from the one BackupStatusFragment and ItemsBackupFragment fill.
     */
    public static void injectDateFormatter(HomeScreenFragment homeScreenFragment,
            com.bridato.syncdrive.android.model.util.ConverterUtil converterUtil) {
        homeScreenFragment.dateFormatter = converterUtil;
    }

    /**
     * A LocalCacheValidatorFactory goes into localCacheValidatorFactory here.
     * AlbumArtHeaderFragment uses the same field name through injectThumbnailPresenter, while
     * SlidesHomeScreenFragment keeps the same type as itemLoaderFactory.
     */
    public static <T extends AbstractDescriptionItem> void injectDataSource(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory localCacheValidatorFactory) {
        abstractDataFragment.localCacheValidatorFactory = localCacheValidatorFactory;
    }

    /**
     * SlidesHomeScreenFragment has two PreferencesStore fields, appPrefs here and syncPrefs
     * through injectSyncPrefs. Because the parameter type is the same, the compiler will not flag
     * a swapped call, and each setter writes only its own field.
     */
    public static void injectAppPrefs(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        slidesHomeScreenFragment.appPrefs = preferencesStore;
    }

    /**
     * The intentFactory field receives a LargeFileWarningDialogFactory.
     * ToolsFragment.intentFactory, SlidesHomeScreenFragment.storageDialogFactory and
     * WaitingForWifiFragment.dialogFactory receive the same type. The AbstractDataFragment
     * overload of this method name takes AlarmIntents instead.
     */
    public static void injectIntentFactory(RestoreActionFragment restoreActionFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory storageDialogFactory) {
        restoreActionFragment.intentFactory = storageDialogFactory;
    }

    /**
     * PrivateFolderActions goes to privateFolderManager in StoriesFragment, FlashbacksFragment and
     * HamburgerMenuFragment. In DataViewFragment it goes to privateFolderHelper.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectPrivateFolderManager(StoriesFragment<T> storiesFragment,
            com.minonia.android.features.privatefolder.PrivateFolderActions privateFolderActions) {
        storiesFragment.privateFolderManager = privateFolderActions;
    }

    /**
     * ToolsFragment has two AuthTokenStorage fields, userStatus and featureChecker, and each one is
     * filled only by its own setter. Calling one setter leaves the other field as it was. Swapping
     * the two calls compiles without complaint.
     */
    public static void injectUserStatus(ToolsFragment toolsFragment,
            com.bridato.syncdrive.android.model.util.AuthTokenStorage authTokenStorage) {
        toolsFragment.userStatus = authTokenStorage;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectImageLoader(FlashbacksFragment<T> flashbacksFragment,
            com.minonia.syncdrive.android.image.ImageLoader imageLoader) {
        flashbacksFragment.imageLoader = imageLoader;
    }

    /**
     * Despite the presenter wording, this stores a LocalCacheValidatorFactory. The six
     * AlbumArtHeaderFragment setters fill localCacheValidatorFactory, bitmapHelper,
     * adHocDownloader, requestFactory, bundleHelper and retryHash.
     */
    public static void injectThumbnailPresenter(AlbumArtHeaderFragment albumArtHeaderFragment,
            com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory localCacheValidatorFactory) {
        albumArtHeaderFragment.localCacheValidatorFactory = localCacheValidatorFactory;
    }

    /**
     * HomeScreenFragment also has userPrefs, set through injectUserPrefs with the same
     * PreferencesStore type. The two fields are independent, and a swapped call compiles.
     */
    public static void injectSyncPrefs(HomeScreenFragment homeScreenFragment,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        homeScreenFragment.syncPrefs = preferencesStore;
    }

    public static void injectStorageDialogFactory(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory storageDialogFactory) {
        slidesHomeScreenFragment.storageDialogFactory = storageDialogFactory;
    }

    public static void injectPrivateFolderHelper(DataViewFragment dataViewFragment,
            com.minonia.android.features.privatefolder.PrivateFolderActions privateFolderActions) {
        dataViewFragment.privateFolderHelper = privateFolderActions;
    }

    /**
     * Stores an AutoRestoreService into autoRestoreService; no connectivity object is involved.
     * BackupStatusFragment's ConnectivityState comes from injectConnectivityState.
     */
    public static void injectConnectivity(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.minonia.android.restore.AutoRestoreService autoRestoreService) {
        slidesHomeScreenFragment.autoRestoreService = autoRestoreService;
    }

    /**
     * GalleryIntentBuilder lands in galleryIntentBuilder for DataViewFragment and
     * SlidesHomeScreenFragment. StoriesFragment also calls its field galleryIntentBuilder but
     * fills it through injectListSelectionHelper. FlashbacksFragment keeps it in
     * descriptionItemProvider2.
     */
    public static void injectGalleryIntentBuilder(DataViewFragment dataViewFragment,
            app.album.cache.GalleryIntentBuilder galleryIntentBuilder) {
        dataViewFragment.galleryIntentBuilder = galleryIntentBuilder;
    }

    public static void injectDataClassUtils(HamburgerMenuFragment hamburgerMenuFragment, DataClassUtils dataClassUtils) {
        hamburgerMenuFragment.dataClassUtils = dataClassUtils;
    }

    public static void injectItemLoaderFactory(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory localCacheValidatorFactory) {
        slidesHomeScreenFragment.itemLoaderFactory = localCacheValidatorFactory;
    }

    /**
     * WaitingForWifiFragment's settingsManager holds a PreferencesStore. Its other two setters
     * store a LargeFileWarningDialogFactory and a PlaceholderHelper.
     */
    public static void injectSettingsManager(WaitingForWifiFragment waitingForWifiFragment,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        waitingForWifiFragment.settingsManager = preferencesStore;
    }

    public static void injectIntentFactory(ToolsFragment toolsFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory storageDialogFactory) {
        toolsFragment.intentFactory = storageDialogFactory;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectPrivateFolderManager(FlashbacksFragment<T> flashbacksFragment,
            com.minonia.android.features.privatefolder.PrivateFolderActions privateFolderActions) {
        flashbacksFragment.privateFolderManager = privateFolderActions;
    }

    /**
     * Under the name injectSyncSettings, this overload stores a BackupManager into backupManager.
     * The BackupActionFragment and HomeScreenFragment overloads of the same name take a
     * SyncSettingsManager. BackupStatusFragment gets its own SyncSettingsManager from
     * injectSyncSettingsManager, into scheduleManager.
     */
    public static void injectSyncSettings(BackupStatusFragment backupStatusFragment,
            com.bridato.syncdrive.android.model.util.sync.BackupManager backupManager) {
        backupStatusFragment.backupManager = backupManager;
    }

    /**
     * Only DataViewFragment receives a BatteryState from this class.
     */
    public static void injectBatteryState(DataViewFragment dataViewFragment, BatteryState batteryState) {
        dataViewFragment.batteryState = batteryState;
    }

    /**
     * The FlashbacksFragment field is descriptionItemProvider2, not galleryIntentBuilder, so
     * searching for the field name the DataViewFragment overload uses will not find it.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectGalleryIntentBuilder(FlashbacksFragment<T> flashbacksFragment,
            app.album.cache.GalleryIntentBuilder galleryIntentBuilder) {
        flashbacksFragment.descriptionItemProvider2 = galleryIntentBuilder;
    }

    /**
     * DataStorage goes to storageChecker here and to RestoreActionFragment.storagePaths through
     * injectStoragePaths.
     */
    public static void injectStorageChecker(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.util.DataStorage dataStorage) {
        slidesHomeScreenFragment.storageChecker = dataStorage;
    }

    /**
     * Writes a DetailCache to BackupActionFragment.detailCache. BackupStatusFragment.detailCache
     * gets the same type from injectLocalMediaLoader, a setter with a different name.
     */
    public static void injectDescriptionHelper(BackupActionFragment backupActionFragment,
            com.bridato.syncdrive.android.model.gui.description.local.DetailCache detailCache) {
        backupActionFragment.detailCache = detailCache;
    }

    /**
     * PermissionManager goes to permissionChecker in BackupActionFragment, RestoreActionFragment
     * and SlidesHomeScreenFragment, but to permissionManager in HomeScreenFragment.
     */
    public static void injectPermissionChecker(BackupActionFragment backupActionFragment,
            com.bridato.syncdrive.android.model.permission.PermissionManager permissionManager) {
        backupActionFragment.permissionChecker = permissionManager;
    }

    public static void injectDialogFactory(WaitingForWifiFragment waitingForWifiFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory storageDialogFactory) {
        waitingForWifiFragment.dialogFactory = storageDialogFactory;
    }

    public static void injectPrivateFolderManager(HamburgerMenuFragment hamburgerMenuFragment,
            com.minonia.android.features.privatefolder.PrivateFolderActions privateFolderActions) {
        hamburgerMenuFragment.privateFolderManager = privateFolderActions;
    }

    /**
     * BackupManager is stored as backupState here. It is backupManager in BackupStatusFragment,
     * syncController in SlidesHomeScreenFragment and contactsSyncManager in HomeScreenFragment.
     */
    public static void injectBackupState(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.model.util.sync.BackupManager backupManager) {
        hamburgerMenuFragment.backupState = backupManager;
    }

    public static void injectLicensesHelper(AboutFragment aboutFragment, app.options.Options options) {
        aboutFragment.options = options;
    }

    /**
     * Only RestoreActionFragment receives a DefaultSmsAppUtils. It also gets a PackageManager, an
     * RcsSupportChecker and a PermissionManager from other setters here.
     */
    public static void injectDefaultSmsHelper(RestoreActionFragment restoreActionFragment,
            com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtils defaultSmsAppUtils) {
        restoreActionFragment.defaultSmsHelper = defaultSmsAppUtils;
    }

    public static void injectLocalMediaLoader(BackupStatusFragment backupStatusFragment,
            com.bridato.syncdrive.android.model.gui.description.local.DetailCache detailCache) {
        backupStatusFragment.detailCache = detailCache;
    }

    public static void injectPermissionChecker(RestoreActionFragment restoreActionFragment,
            com.bridato.syncdrive.android.model.permission.PermissionManager permissionManager) {
        restoreActionFragment.permissionChecker = permissionManager;
    }

    /**
     * Stores a WifiStatusProvider in wifiStatusProvider. The method name is the only place roaming
     * is mentioned.
     */
    public static void injectRoamingPolicy(RestoreActionFragment restoreActionFragment, WifiStatusProvider wifiStatusProvider) {
        restoreActionFragment.wifiStatusProvider = wifiStatusProvider;
    }

    /**
     * The FlashbacksFragment overload takes an OfflineModeManager and writes offlineModeManager.
     * The StoriesFragment overload of the same name takes a NetworkManager and writes
     * connectionState. The fragment type, not the name, decides which dependency is expected.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectConnectionState(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.model.appexit.OfflineModeManager offlineModeManager) {
        flashbacksFragment.offlineModeManager = offlineModeManager;
    }

    /**
     * SpanUtils is stored as linkHelper here and in BackupActionFragment. It is textSpanHelper in
     * StorageMeterFragment and spanFormatter in TermsAndConditionsFragment and
     * LocationReminderFragment.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectLinkHelper(FlashbacksFragment<T> flashbacksFragment,
            app.text.spans.SpanUtils spanUtils) {
        flashbacksFragment.linkHelper = spanUtils;
    }

    /**
     * Only FlashbacksFragment receives a MockableBase, and it goes into the field clock.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectClock(FlashbacksFragment<T> flashbacksFragment,
            MockableBase mockableBase) {
        flashbacksFragment.clock = mockableBase;
    }

    public static void injectLoginHelper(BackupActionFragment backupActionFragment,
            app.options.Options options) {
        backupActionFragment.options = options;
    }

    /**
     * DeleteActionHandlerFactory is imported at the top, and this setter is the one place in the
     * class that refers to it.
     */
    public static <T extends AbstractDescriptionItem> void injectDeleteConfirmFactory(AbstractDataFragment<T> abstractDataFragment,
            DeleteActionHandlerFactory deleteActionHandlerFactory) {
        abstractDataFragment.deleteConfirmFactory = deleteActionHandlerFactory;
    }

    public static void injectPermissionChecker(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.permission.PermissionManager permissionManager) {
        slidesHomeScreenFragment.permissionChecker = permissionManager;
    }

    /**
     * QueryLogicHelper goes to BaseFragment.queryLogicHelper here and to
     * AbstractDataFragment.itemTypeChecker through injectSettingsHelper.
     */
    public static void setQueryLogicHelper(BaseFragment baseFragment,
            com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper queryLogicHelper) {
        baseFragment.queryLogicHelper = queryLogicHelper;
    }

    /**
     * The parameter is named featureFlagProvider, but it is a PlaybackController and fills
     * playbackController. TermsAndConditionsFragment receives the same type through
     * injectTermsPresenter.
     */
    public static void injectFeatureFlags(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.minonia.android.playback.PlaybackController featureFlagProvider) {
        slidesHomeScreenFragment.playbackController = featureFlagProvider;
    }

    /**
     * This overload takes a BitmapConverter, while the AlbumArtHeaderFragment overload of the same
     * name takes a PictureHelper. Both write a field called bitmapHelper.
     */
    public static void injectBitmapHelper(SlidesHomeScreenFragment slidesHomeScreenFragment,
            app.graphics.bitmap.BitmapConverter bitmapConverter) {
        slidesHomeScreenFragment.bitmapHelper = bitmapConverter;
    }

    /**
     * DescriptionFilesVisitorFactory is stored as listControllerFactory here. It is taskFactory in
     * SlidesHomeScreenFragment, queryProvider in FlashbacksFragment and
     * descriptionFilesVisitorFactory in DataViewFragment.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectListControllerFactory(StoriesFragment<T> storiesFragment,
            app.details.DescriptionFilesVisitorFactory descriptionFilesVisitorFactory) {
        storiesFragment.listControllerFactory = descriptionFilesVisitorFactory;
    }

    /**
     * SlidesHomeScreenFragment receives several task factories, each of its own type.
     * LocalDescriptionTaskFactory goes here, and LocalDocumentsTaskFactory,
     * RestoreNotificationTaskFactory, MessageCountTaskFactory and PlayNowTaskFactory go elsewhere.
     * Because the types differ, each can only reach its own field.
     */
    public static void injectLocalCheckTaskFactory(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.LocalDescriptionTaskFactory localCheckTaskFactory) {
        slidesHomeScreenFragment.localCheckTaskFactory = localCheckTaskFactory;
    }

    public static void injectPermissionManager(HomeScreenFragment homeScreenFragment,
            com.bridato.syncdrive.android.model.permission.PermissionManager permissionManager) {
        homeScreenFragment.permissionManager = permissionManager;
    }

    /**
     * FavoritesIntentLauncher is stored as mergeLauncher in ToolsFragment and as
     * favoritesIntentLauncher in HamburgerMenuFragment through injectStorageManager. The parameter
     * name featureModuleManager matches neither field.
     */
    public static void injectMergeLauncher(ToolsFragment toolsFragment,
            com.minonia.android.features.FavoritesIntentLauncher featureModuleManager) {
        toolsFragment.mergeLauncher = featureModuleManager;
    }

    public static void injectStorageManager(HamburgerMenuFragment hamburgerMenuFragment,
            com.minonia.android.features.FavoritesIntentLauncher featureModuleManager) {
        hamburgerMenuFragment.favoritesIntentLauncher = featureModuleManager;
    }

    public static void injectTermsPresenter(TermsAndConditionsFragment termsAndConditionsFragment,
            com.minonia.android.playback.PlaybackController featureFlagProvider) {
        termsAndConditionsFragment.playbackController = featureFlagProvider;
    }

    /**
     * DiagnosticModeFragment gets a ClientLoggingManager here and a ToastMaker through
     * injectToaster. These are its only two setters in this class.
     */
    public static void injectAppLogs(DiagnosticModeFragment diagnosticModeFragment,
            com.minonia.android.applogs.ClientLoggingManager clientLoggingManager) {
        diagnosticModeFragment.appLogs = clientLoggingManager;
    }

    /**
     * Stores AlarmIntents in alarmIntents. Unlike the RestoreActionFragment and ToolsFragment
     * overloads of this name, it does not take a LargeFileWarningDialogFactory.
     */
    public static <T extends AbstractDescriptionItem> void injectIntentFactory(AbstractDataFragment<T> abstractDataFragment,
            AlarmIntents alarmIntents) {
        abstractDataFragment.alarmIntents = alarmIntents;
    }

    public static void injectTaskFactory(SlidesHomeScreenFragment slidesHomeScreenFragment,
            app.details.DescriptionFilesVisitorFactory descriptionFilesVisitorFactory) {
        slidesHomeScreenFragment.taskFactory = descriptionFilesVisitorFactory;
    }

    public static void injectDocumentsTaskLauncher(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.LocalDocumentsTaskFactory documentsTaskLauncher) {
        slidesHomeScreenFragment.documentsTaskLauncher = documentsTaskLauncher;
    }

    /**
     * MessageLooperThread goes into messageLooperThread here and in DataViewFragment, and into
     * mainThreadHandlerProvider in StoriesFragment.
     */
    public static void injectSyncListenerRegistry(BackupStatusFragment backupStatusFragment,
            com.bridato.syncdrive.android.model.util.MessageLooperThread messageLooperThread) {
        backupStatusFragment.messageLooperThread = messageLooperThread;
    }

    /**
     * RcsSupportChecker lands in rcsHelper for ItemsBackupFragment and SlidesHomeScreenFragment,
     * and in rcsManager for RestoreActionFragment.
     */
    public static void injectRcsHelper(ItemsBackupFragment itemsBackupFragment,
            com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker rcsSupportChecker) {
        itemsBackupFragment.rcsHelper = rcsSupportChecker;
    }

    public static <T extends AbstractDescriptionItem> void injectTextMatcher(AbstractDataFragment<T> abstractDataFragment,
            app.text.TextComparer textComparer) {
        abstractDataFragment.textMatcher = textComparer;
    }

    /**
     * MigrationPrompter is stored as whatsNewHelper here and as migrationPrompter in ToolsFragment
     * through injectMergeStatus.
     */
    public static void injectWhatsNewHelper(SlidesHomeScreenFragment slidesHomeScreenFragment,
            provider.prompt.MigrationPrompter migrationPrompter) {
        slidesHomeScreenFragment.whatsNewHelper = migrationPrompter;
    }

    /**
     * JsonStore goes to HamburgerMenuFragment, HomeScreenFragment and StorageMeterFragment, always
     * into a field named jsonStore.
     */
    public static void injectJsonStore(HamburgerMenuFragment hamburgerMenuFragment, JsonStore jsonStore) {
        hamburgerMenuFragment.jsonStore = jsonStore;
    }

    /**
     * DialogFactory is stored as dialogHelper here, progressDialogHelper in StoriesFragment and
     * dialogManager in WebViewFragment. BackupActionFragment, BackupStatusFragment,
     * HamburgerMenuFragment and ToolsFragment keep it in dialogFactory.
     */
    public static <T extends AbstractDescriptionItem> void injectDialogHelper(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory dialogFactory) {
        abstractDataFragment.dialogHelper = dialogFactory;
    }

    /**
     * LocalMediaScanner is wired into BackupStatusFragment and SlidesHomeScreenFragment, each time
     * as mediaScanner.
     */
    public static void injectMediaScanner(BackupStatusFragment backupStatusFragment, LocalMediaScanner localMediaScanner) {
        backupStatusFragment.mediaScanner = localMediaScanner;
    }

    public static void injectBitmapHelper(AlbumArtHeaderFragment albumArtHeaderFragment,
            com.bridato.syncdrive.android.model.util.PictureHelper pictureHelper) {
        albumArtHeaderFragment.bitmapHelper = pictureHelper;
    }

    public static void injectMessageLooperThread(DataViewFragment dataViewFragment,
            com.bridato.syncdrive.android.model.util.MessageLooperThread messageLooperThread) {
        dataViewFragment.messageLooperThread = messageLooperThread;
    }

    public static void injectRcsManager(RestoreActionFragment restoreActionFragment,
            com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker rcsSupportChecker) {
        restoreActionFragment.rcsManager = rcsSupportChecker;
    }

    public static void injectMergeStatus(ToolsFragment toolsFragment,
            provider.prompt.MigrationPrompter migrationPrompter) {
        toolsFragment.migrationPrompter = migrationPrompter;
    }

    public static void injectJsonStore(HomeScreenFragment homeScreenFragment, JsonStore jsonStore) {
        homeScreenFragment.jsonStore = jsonStore;
    }

    public static void injectDialogFactory(BackupActionFragment backupActionFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory dialogFactory) {
        backupActionFragment.dialogFactory = dialogFactory;
    }

    public static void injectMediaScanner(SlidesHomeScreenFragment slidesHomeScreenFragment, LocalMediaScanner localMediaScanner) {
        slidesHomeScreenFragment.mediaScanner = localMediaScanner;
    }

    /**
     * PreferenceManager is declared separately from PreferencesStore. It goes to contactsSettings
     * here, to preferencesHolder in HomeScreenFragment and to userPreferences in
     * BackupStatusFragment.
     */
    public static void injectContactsSettings(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.util.PreferenceManager contactsSettings) {
        slidesHomeScreenFragment.contactsSettings = contactsSettings;
    }

    /**
     * Stores a MovePresenter in movePresenter. The method name is the only place a folder picker
     * is mentioned.
     */
    public static <T extends AbstractDescriptionItem> void injectFolderPicker(AbstractDataFragment<T> abstractDataFragment,
            com.minonia.android.move.presenter.MovePresenter folderPicker) {
        abstractDataFragment.movePresenter = folderPicker;
    }

    /**
     * This overload takes a UsageProvider and fills usageProvider. The AlbumArtHeaderFragment
     * overload with the same name takes a PlayNowTaskFactory and fills requestFactory.
     */
    public static void injectUsageProvider(StorageMeterFragment storageMeterFragment,
            com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider usageProvider) {
        storageMeterFragment.usageProvider = usageProvider;
    }

    /**
     * The Provider supplies UnsupportedItemsHandler objects, while both the field and the
     * parameter are named collageUtilProvider. Read the generic type argument to know what get()
     * returns.
     */
    public static void setCollageUtilProvider(BaseFragment baseFragment,
            javax.inject.Provider<com.bridato.syncdrive.android.ui.util.UnsupportedItemsHandler> collageUtilProvider) {
        baseFragment.collageUtilProvider = collageUtilProvider;
    }

    public static void injectJsonStore(StorageMeterFragment storageMeterFragment, JsonStore jsonStore) {
        storageMeterFragment.jsonStore = jsonStore;
    }

    public static void injectDialogFactory(BackupStatusFragment backupStatusFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory dialogFactory) {
        backupStatusFragment.dialogFactory = dialogFactory;
    }

    /**
     * Logger goes into logger for BackupStatusFragment, HamburgerMenuFragment and WebViewFragment,
     * and into mLog for BaseFragment through setLog.
     */
    public static void injectLogger(BackupStatusFragment backupStatusFragment, com.minonia.android.logging.Logger logger) {
        backupStatusFragment.logger = logger;
    }

    public static void injectPreferencesHolder(HomeScreenFragment homeScreenFragment,
            com.bridato.syncdrive.android.model.util.PreferenceManager contactsSettings) {
        homeScreenFragment.preferencesHolder = contactsSettings;
    }

    /**
     * A DescriptionCollector is kept in selectionManager. No other setter in this class takes that
     * type.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectSelectionManager(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.model.flashbacks.o.DescriptionCollector descriptionCollector) {
        flashbacksFragment.selectionManager = descriptionCollector;
    }

    public static void injectRcsHelper(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker rcsSupportChecker) {
        slidesHomeScreenFragment.rcsHelper = rcsSupportChecker;
    }

    /**
     * Stores a Navigator under sharedFolderLauncher. HamburgerMenuFragment is the only fragment
     * given a Navigator here.
     */
    public static void injectSharedFolderLauncher(HamburgerMenuFragment hamburgerMenuFragment,
            com.minonia.android.dialog.Navigator navigator) {
        hamburgerMenuFragment.sharedFolderLauncher = navigator;
    }

    /**
     * BackupStatusFragment is the only fragment that receives a ConnectivityState from this class.
     */
    public static void injectConnectivityState(BackupStatusFragment backupStatusFragment, ConnectivityState connectivityState) {
        backupStatusFragment.connectivityState = connectivityState;
    }

    /**
     * LocalBroadcastHelper appears as eventBus here and as broadcastRegistrar in
     * BackupStatusFragment and StoriesFragment. It is broadcastManager in DataViewFragment and
     * receiverManager in SlidesHomeScreenFragment, through injectBroadcastRegistrar.
     */
    public static <T extends AbstractDescriptionItem> void injectEventBus(AbstractDataFragment<T> abstractDataFragment,
            app.permission.base.LocalBroadcastHelper localBroadcastHelper) {
        abstractDataFragment.eventBus = localBroadcastHelper;
    }

    /**
     * Despite the name, this writes a DialogFactory into progressDialogHelper.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectEmptyViewController(StoriesFragment<T> storiesFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory dialogFactory) {
        storiesFragment.progressDialogHelper = dialogFactory;
    }

    public static void injectLogger(HamburgerMenuFragment hamburgerMenuFragment, com.minonia.android.logging.Logger logger) {
        hamburgerMenuFragment.logger = logger;
    }

    public static void injectPreferences(ItemsBackupFragment itemsBackupFragment,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        itemsBackupFragment.preferences = preferencesStore;
    }

    /**
     * SyncSource goes into contactsRequester here, contactsSummaryFetcher in HomeScreenFragment
     * and syncSource in HamburgerMenuFragment.
     */
    public static void injectContactsRequester(SlidesHomeScreenFragment slidesHomeScreenFragment,
            app.backup.observer.SyncSource syncSource) {
        slidesHomeScreenFragment.contactsRequester = syncSource;
    }

    public static void injectGroupDialogFactory(DataViewFragment dataViewFragment,
            com.minonia.android.album.rename.GroupDialogFactory groupDialogFactory) {
        dataViewFragment.groupDialogFactory = groupDialogFactory;
    }

    public static <T extends AbstractDescriptionItem> void injectFileTypeHelper(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.util.FileTypeHelper fileTypeHelper) {
        abstractDataFragment.fileTypeHelper = fileTypeHelper;
    }

    /**
     * Fills contactSyncManager with a BackUpServiceableImpl. HomeScreenFragment has a similarly
     * named field, contactsSyncManager, which it fills with a BackupManager.
     */
    public static void injectContactSyncManager(HamburgerMenuFragment hamburgerMenuFragment,
            app.backup.observer.BackUpServiceableImpl backUpServiceableImpl) {
        hamburgerMenuFragment.contactSyncManager = backUpServiceableImpl;
    }

    public static void injectBroadcastRegistrar(BackupStatusFragment backupStatusFragment,
            app.permission.base.LocalBroadcastHelper localBroadcastHelper) {
        backupStatusFragment.broadcastRegistrar = localBroadcastHelper;
    }

    public static void injectDialogFactory(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory dialogFactory) {
        hamburgerMenuFragment.dialogFactory = dialogFactory;
    }

    /**
     * HamburgerMenuFragment gets both a LogOutTaskFactory here and a LogoutHelper through
     * injectLogoutHelper. They are separate types in separate fields.
     */
    public static void injectLogoutTaskFactory(HamburgerMenuFragment hamburgerMenuFragment,
            com.minonia.android.features.logout.LogOutTaskFactory logOutTaskFactory) {
        hamburgerMenuFragment.logoutTaskFactory = logOutTaskFactory;
    }

    public static void injectSettingsStore(RestoreActionFragment restoreActionFragment,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        restoreActionFragment.settingsStore = preferencesStore;
    }

    public static void injectContactsSummaryFetcher(HomeScreenFragment homeScreenFragment,
            app.backup.observer.SyncSource syncSource) {
        homeScreenFragment.contactsSummaryFetcher = syncSource;
    }

    /**
     * RequestBuilder is stored as selveTroRequestBuilder here, requestBuilder in StoriesFragment,
     * transportHelper in DataViewFragment and transportManager in FlashbacksFragment. The last
     * three come from injectTransportHelper overloads.
     */
    public static <T extends AbstractDescriptionItem> void injectTransportStatus(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.transport.http.RequestBuilder requestBuilder) {
        abstractDataFragment.selveTroRequestBuilder = requestBuilder;
    }

    /**
     * This is AllTabFragment's only setter in this class. It stores a VaultCache, a type declared
     * separately from VaultSyncManager.
     */
    public static void injectVaultSyncState(AllTabFragment allTabFragment,
            com.bridato.syncdrive.android.model.util.sync.vault.VaultCache vaultCache) {
        allTabFragment.vaultSyncState = vaultCache;
    }

    /**
     * This overload stores a DispatcherProvider. The BackupActionFragment overload of the same
     * name stores a LooperUtils into looperUtils.
     */
    public static <T extends AbstractDescriptionItem> void injectTaskExecutor(AbstractDataFragment<T> abstractDataFragment,
            com.minonia.android.dispatchers.DispatcherProvider dispatcherProvider) {
        abstractDataFragment.dispatcherProvider = dispatcherProvider;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectBroadcastRegistrar(StoriesFragment<T> storiesFragment,
            app.permission.base.LocalBroadcastHelper localBroadcastHelper) {
        storiesFragment.broadcastRegistrar = localBroadcastHelper;
    }

    public static void injectDialogFactory(ToolsFragment toolsFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory dialogFactory) {
        toolsFragment.dialogFactory = dialogFactory;
    }

    public static void injectSyncPrefs(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        slidesHomeScreenFragment.syncPrefs = preferencesStore;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectTransportHelper(StoriesFragment<T> storiesFragment,
            com.bridato.syncdrive.android.model.transport.http.RequestBuilder requestBuilder) {
        storiesFragment.requestBuilder = requestBuilder;
    }

    public static void injectVaultSyncManager(DataViewFragment dataViewFragment, VaultSyncManager vaultSyncManager) {
        dataViewFragment.vaultSyncManager = vaultSyncManager;
    }

    /**
     * Writes detailsFormatter, the same field name StoriesFragment fills through its
     * injectDateFormatter overload. Both take a ConverterUtil.
     */
    public static <T extends AbstractDescriptionItem> void injectStorageUtil(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.util.ConverterUtil converterUtil) {
        abstractDataFragment.detailsFormatter = converterUtil;
    }

    public static void injectBroadcastManager(DataViewFragment dataViewFragment,
            app.permission.base.LocalBroadcastHelper localBroadcastHelper) {
        dataViewFragment.broadcastManager = localBroadcastHelper;
    }

    /**
     * DownloadDescriptionItemHolder and DownloadQueue both go to RestoreActionFragment and to
     * ToolsFragment, through the injectDownloadHolder and injectDownloadQueue overloads.
     */
    public static void injectDownloadHolder(RestoreActionFragment restoreActionFragment,
            com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder downloadDescriptionItemHolder) {
        restoreActionFragment.downloadDescriptionItemHolder = downloadDescriptionItemHolder;
    }

    /**
     * NabUiUtils is stored as nabUiUtils in StorageMeterFragment, BackupActionFragment and
     * HomeScreenFragment, and as uiUtils in AppConfigurationFragment and ToolsFragment.
     */
    public static void injectNabUiUtils(StorageMeterFragment storageMeterFragment, NabUiUtils nabUiUtils) {
        storageMeterFragment.nabUiUtils = nabUiUtils;
    }

    public static void injectTransportHelper(DataViewFragment dataViewFragment,
            com.bridato.syncdrive.android.model.transport.http.RequestBuilder requestBuilder) {
        dataViewFragment.transportHelper = requestBuilder;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectVaultSyncManager(FlashbacksFragment<T> flashbacksFragment,
            VaultSyncManager vaultSyncManager) {
        flashbacksFragment.vaultSyncManager = vaultSyncManager;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectDateFormatter(StoriesFragment<T> storiesFragment,
            com.bridato.syncdrive.android.model.util.ConverterUtil converterUtil) {
        storiesFragment.detailsFormatter = converterUtil;
    }

    /**
     * Unlike the BackupStatusFragment and StoriesFragment overloads, which fill
     * broadcastRegistrar, this one fills receiverManager.
     */
    public static void injectBroadcastRegistrar(SlidesHomeScreenFragment slidesHomeScreenFragment,
            app.permission.base.LocalBroadcastHelper localBroadcastHelper) {
        slidesHomeScreenFragment.receiverManager = localBroadcastHelper;
    }

    public static void injectDownloadHolder(ToolsFragment toolsFragment,
            com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder downloadDescriptionItemHolder) {
        toolsFragment.downloadDescriptionItemHolder = downloadDescriptionItemHolder;
    }

    /**
     * PrintShopHelper is wired into AbstractDataFragment and HamburgerMenuFragment, each time as
     * printShopLauncher.
     */
    public static <T extends AbstractDescriptionItem> void injectPrintShopLauncher(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.util.PrintShopHelper printShopHelper) {
        abstractDataFragment.printShopLauncher = printShopHelper;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectTransportHelper(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.model.transport.http.RequestBuilder requestBuilder) {
        flashbacksFragment.transportManager = requestBuilder;
    }

    public static void injectVaultSyncHelper(DataViewFragment dataViewFragment,
            com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory vaultSyncRequestFactory) {
        dataViewFragment.vaultSyncHelper = vaultSyncRequestFactory;
    }

    /**
     * SlideCastDataLoader is stored as slideCastLoader here and as castManager in
     * AbstractDataFragment through injectCastHelper.
     */
    public static void injectSlideCastLoader(DataViewFragment dataViewFragment,
            com.bridato.syncdrive.android.ui.cast.SlideCastDataLoader slideCastDataLoader) {
        dataViewFragment.slideCastLoader = slideCastDataLoader;
    }

    /**
     * BaseFragment gets this LocalFileDao as a direct instance. Its image editor, collage, bundle,
     * private folder and story dependencies arrive as Provider holders instead.
     */
    public static void setLocalFileDao(BaseFragment baseFragment,
            com.bridato.syncdrive.android.model.thumbnails.LocalFileDao localFileDao) {
        baseFragment.localFileDao = localFileDao;
    }

    public static void injectPrintShopLauncher(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.ui.util.PrintShopHelper printShopHelper) {
        hamburgerMenuFragment.printShopLauncher = printShopHelper;
    }

    /**
     * Fills vaultSyncRunner. DataViewFragment keeps the same type in vaultSyncHelper.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectVaultSyncRequestFactory(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory vaultSyncRequestFactory) {
        flashbacksFragment.vaultSyncRunner = vaultSyncRequestFactory;
    }

    public static void injectStorageFormatter(StorageMeterFragment storageMeterFragment,
            com.bridato.syncdrive.android.model.util.ConverterUtil converterUtil) {
        storageMeterFragment.storageFormatter = converterUtil;
    }

    public static void injectLogger(WebViewFragment webViewFragment, com.minonia.android.logging.Logger logger) {
        webViewFragment.logger = logger;
    }

    /**
     * Writes ItemsBackupFragment.dateFormatter, the field injectConverterUtil also writes for this
     * fragment with the same type. If both run, the fragment keeps the value passed last.
     */
    public static void injectDateFormatter(ItemsBackupFragment itemsBackupFragment,
            com.bridato.syncdrive.android.model.util.ConverterUtil fileDetailsHelper) {
        itemsBackupFragment.dateFormatter = fileDetailsHelper;
    }

    /**
     * NabStore comes from the homemenu subpackage, as does the HomeMenuPresenter that
     * injectMenuItemFactory stores.
     */
    public static void injectNavigationHelper(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.ui.gui.fragments.homemenu.NabStore navigationHelper) {
        hamburgerMenuFragment.navigationHelper = navigationHelper;
    }

    public static void injectLogoutHelper(HamburgerMenuFragment hamburgerMenuFragment,
            com.minonia.android.features.logout.LogoutHelper logoutHelper) {
        hamburgerMenuFragment.logoutHelper = logoutHelper;
    }

    public static void injectDownloadQueue(RestoreActionFragment restoreActionFragment, DownloadQueue downloadQueue) {
        restoreActionFragment.downloadQueue = downloadQueue;
    }

    /**
     * Resources is passed to AbstractDataFragment and HamburgerMenuFragment, each time into a
     * field named resources.
     */
    public static <T extends AbstractDescriptionItem> void injectResources(AbstractDataFragment<T> abstractDataFragment,
            Resources resources) {
        abstractDataFragment.resources = resources;
    }

    public static void injectResources(HamburgerMenuFragment hamburgerMenuFragment, Resources resources) {
        hamburgerMenuFragment.resources = resources;
    }

    public static void injectStoragePaths(RestoreActionFragment restoreActionFragment,
            com.bridato.syncdrive.android.model.util.DataStorage dataStorage) {
        restoreActionFragment.storagePaths = dataStorage;
    }

    /**
     * The ActivityLauncher from the nab util package fills activityLauncher in eight fragments.
     * AbstractDataFragment's activityLauncher field instead receives an ActivityLauncher2 through
     * injectItemMenuHelper, so the shared field name does not imply a shared type.
     */
    public static void injectActivityLauncher(SlidesHomeScreenFragment slidesHomeScreenFragment, ActivityLauncher activityLauncher) {
        slidesHomeScreenFragment.activityLauncher = activityLauncher;
    }

    public static void injectDownloadQueue(ToolsFragment toolsFragment, DownloadQueue downloadQueue) {
        toolsFragment.downloadQueue = downloadQueue;
    }

    public static void injectRestoreCheckTaskFactory(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.RestoreNotificationTaskFactory restoreCheckTaskFactory) {
        slidesHomeScreenFragment.restoreCheckTaskFactory = restoreCheckTaskFactory;
    }

    /**
     * StoriesFragment stores an AlbumDialogHelperFactory in albumHandlerIntentFactory and an
     * AlbumPickerHelper in albumDialogHelper. DataViewFragment's albumDialogHelper holds an
     * AlbumDialogHelperFactory, so the field name albumDialogHelper has a different type in the
     * two fragments.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectAlbumPickerBuilder(StoriesFragment<T> storiesFragment,
            com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory albumDialogHelperFactory) {
        storiesFragment.albumHandlerIntentFactory = albumDialogHelperFactory;
    }

    /**
     * Stores a DimensionProvider in dimensionProvider. StorageMeterFragment is the only fragment
     * that receives one.
     */
    public static void injectResourceHelper(StorageMeterFragment storageMeterFragment,
            com.bridato.syncdrive.android.ui.util.DimensionProvider dimensionProvider) {
        storageMeterFragment.dimensionProvider = dimensionProvider;
    }

    public static void injectAbTestManager(HamburgerMenuFragment hamburgerMenuFragment,
            com.minonia.android.analytics.AbTestService abTestService) {
        hamburgerMenuFragment.abTestManager = abTestService;
    }

    public static void injectActivityLauncher(ToolsFragment toolsFragment, ActivityLauncher activityLauncher) {
        toolsFragment.activityLauncher = activityLauncher;
    }

    public static void injectRestoreTaskFactory(RestoreActionFragment restoreActionFragment,
            com.minonia.android.features.restore.RestoreTaskFactory restoreTaskFactory) {
        restoreActionFragment.restoreTaskFactory = restoreTaskFactory;
    }

    public static void injectAlbumDialogHelper(DataViewFragment dataViewFragment,
            com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory albumDialogHelperFactory) {
        dataViewFragment.albumDialogHelper = albumDialogHelperFactory;
    }

    /**
     * AccountPropertiesManager goes to accountProperties here and to accountPropertiesManager in
     * ToolsFragment.
     */
    public static void injectAccountProperties(SlidesHomeScreenFragment slidesHomeScreenFragment,
            AccountPropertiesManager accountPropertiesManager) {
        slidesHomeScreenFragment.accountProperties = accountPropertiesManager;
    }

    public static void injectDescriptionFilesVisitorFactory(DataViewFragment dataViewFragment,
            app.details.DescriptionFilesVisitorFactory descriptionFilesVisitorFactory) {
        dataViewFragment.descriptionFilesVisitorFactory = descriptionFilesVisitorFactory;
    }

    /**
     * Stores an ActivityRuntimeState. The method name calls it a helper; the field and its type do
     * not.
     */
    public static void injectActivityHelper(WebViewFragment webViewFragment,
            com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState activityRuntimeState) {
        webViewFragment.activityRuntimeState = activityRuntimeState;
    }

    /**
     * ErrorDisplayerFactory fills errorDisplayerFactory in BackupActionFragment and
     * HomeScreenFragment. BackupActionFragment's injectErrorDisplayer is a different method and
     * takes a BackupSyncController, not an error displayer.
     */
    public static void injectErrorDisplayerFactory(BackupActionFragment backupActionFragment,
            ErrorDisplayerFactory errorDisplayerFactory) {
        backupActionFragment.errorDisplayerFactory = errorDisplayerFactory;
    }

    /**
     * The names cross here. This method stores a MessageCountHandler into messageMinderItem, while
     * injectMessageMinderItem stores a MessageManager into messageMinderHelper. The parameter
     * types differ, so the compiler keeps the two apart, but going by name alone leads to the
     * wrong field.
     */
    public static void injectMessageMinderHelper(ItemsBackupFragment itemsBackupFragment,
            com.minonia.mobilecomponents.android.messageminder.MessageCountHandler messageCountHandler) {
        itemsBackupFragment.messageMinderItem = messageCountHandler;
    }

    /**
     * The OpenItemActionFactory goes to infoDialogFactory, a field name that does not match the
     * type.
     */
    public static <T extends AbstractDescriptionItem> void injectOpenItemActionFactory(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionFactory openItemActionFactory) {
        abstractDataFragment.infoDialogFactory = openItemActionFactory;
    }

    /**
     * The stored NumberFormat is the caller's own instance, and java.text.NumberFormat is not
     * synchronized. Using that shared instance from several threads at once needs outside
     * coordination.
     */
    public static void injectNumberFormat(ItemsBackupFragment itemsBackupFragment, NumberFormat numberFormat) {
        itemsBackupFragment.numberFormat = numberFormat;
    }

    public static void injectDialogTaskFactory(DataViewFragment dataViewFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DialogTaskFactory dialogTaskFactory) {
        dataViewFragment.dialogTaskFactory = dialogTaskFactory;
    }

    /**
     * WindowManager is wired only into FlashbacksFragment. Like PackageManager, Resources,
     * LayoutInflater and InputMethodManager, it is a platform object supplied by the caller.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectWindowManager(FlashbacksFragment<T> flashbacksFragment,
            WindowManager windowManager) {
        flashbacksFragment.windowManager = windowManager;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectQueryProvider(FlashbacksFragment<T> flashbacksFragment,
            app.details.DescriptionFilesVisitorFactory descriptionFilesVisitorFactory) {
        flashbacksFragment.queryProvider = descriptionFilesVisitorFactory;
    }

    public static void injectAdHocDownloader(AlbumArtHeaderFragment albumArtHeaderFragment, AdHocDownloader adHocDownloader) {
        albumArtHeaderFragment.adHocDownloader = adHocDownloader;
    }

    public static void injectErrorDisplayerFactory(HomeScreenFragment homeScreenFragment,
            ErrorDisplayerFactory errorDisplayerFactory) {
        homeScreenFragment.errorDisplayerFactory = errorDisplayerFactory;
    }

    public static <T extends AbstractDescriptionItem> void injectShareNotifier(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.sharing.ShareNotifier shareNotifier) {
        abstractDataFragment.shareNotifier = shareNotifier;
    }

    /**
     * OfflineModeManager is stored as offlineModeManager in StorageMeterFragment,
     * FlashbacksFragment and HamburgerMenuFragment. It arrives through three differently named
     * setters: this one, injectConnectionState and injectAppModeManager.
     */
    public static void injectOnlineStorageProgress(StorageMeterFragment storageMeterFragment,
            com.bridato.syncdrive.android.model.appexit.OfflineModeManager offlineModeManager) {
        storageMeterFragment.offlineModeManager = offlineModeManager;
    }

    public static void injectAccountPropertiesManager(ToolsFragment toolsFragment,
            AccountPropertiesManager accountPropertiesManager) {
        toolsFragment.accountPropertiesManager = accountPropertiesManager;
    }

    /**
     * DataViewFragment.adapterFactory takes a DescriptionItemAdapterFactory, the same type
     * FlashbacksFragment keeps in listAdapterFactory.
     */
    public static void injectAdapterFactory(DataViewFragment dataViewFragment,
            com.bridato.syncdrive.android.ui.adapters.DescriptionItemAdapterFactory listAdapterFactory) {
        dataViewFragment.adapterFactory = listAdapterFactory;
    }

    /**
     * Writes requestFactory and has nothing to do with the UsageProvider overload despite the
     * shared name. SlidesHomeScreenFragment receives the same PlayNowTaskFactory type through
     * injectPlayNowTaskFactory.
     */
    public static void injectUsageProvider(AlbumArtHeaderFragment albumArtHeaderFragment,
            app.collection.task.PlayNowTaskFactory playNowTaskFactory) {
        albumArtHeaderFragment.requestFactory = playNowTaskFactory;
    }

    /**
     * FavoriteActionFactory fills favoriteDialogFactory in StoriesFragment and in
     * FlashbacksFragment (through injectFavoriteDialogFactory). In DataViewFragment it fills
     * favoriteActionFactory.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectFavoriteActionFactory(StoriesFragment<T> storiesFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory favoriteActionFactory) {
        storiesFragment.favoriteDialogFactory = favoriteActionFactory;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectMainThreadHandlerProvider(StoriesFragment<T> storiesFragment,
            com.bridato.syncdrive.android.model.util.MessageLooperThread messageLooperThread) {
        storiesFragment.mainThreadHandlerProvider = messageLooperThread;
    }

    /**
     * SlidesHomeScreenFragment's adapterFactory takes a SlidesViewAdapterFactory. This method is
     * named injectAdapter and is not one of the injectAdapterFactory overloads.
     */
    public static void injectAdapter(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.ui.adapters.SlidesViewAdapterFactory slidesViewAdapterFactory) {
        slidesHomeScreenFragment.adapterFactory = slidesViewAdapterFactory;
    }

    public static void injectPackageManager(ItemsBackupFragment itemsBackupFragment, PackageManager packageManager) {
        itemsBackupFragment.packageManager = packageManager;
    }

    public static void injectActivityLauncher(AboutFragment aboutFragment, ActivityLauncher activityLauncher) {
        aboutFragment.activityLauncher = activityLauncher;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectListAdapterFactory(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.ui.adapters.DescriptionItemAdapterFactory listAdapterFactory) {
        flashbacksFragment.listAdapterFactory = listAdapterFactory;
    }

    public static void injectPlayNowTaskFactory(SlidesHomeScreenFragment slidesHomeScreenFragment,
            app.collection.task.PlayNowTaskFactory playNowTaskFactory) {
        slidesHomeScreenFragment.playNowTaskFactory = playNowTaskFactory;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectPickedItemIntentFactory(StoriesFragment<T> storiesFragment,
            com.bridato.syncdrive.android.model.content.FileUriHelper contentHelper) {
        storiesFragment.pickedItemIntentFactory = contentHelper;
    }

    public static void injectAppInfo(BackupActionFragment backupActionFragment,
            com.bridato.syncdrive.android.model.util.AppVersionInfo appVersionInfo) {
        backupActionFragment.actionStringResolver = appVersionInfo;
    }

    public static void injectActivityLauncher(BackupActionFragment backupActionFragment, ActivityLauncher activityLauncher) {
        backupActionFragment.activityLauncher = activityLauncher;
    }

    /**
     * ApiConfigManager goes to apiConfigManager in BackupStatusFragment and ToolsFragment, and to
     * apiConfig in HamburgerMenuFragment and SlidesHomeScreenFragment. BaseFragment keeps it in
     * mApiConfigManager through setApiConfigManager.
     */
    public static void injectApiConfigManager(BackupStatusFragment backupStatusFragment, ApiConfigManager apiConfigManager) {
        backupStatusFragment.apiConfigManager = apiConfigManager;
    }

    public static void injectMessageMinderItem(ItemsBackupFragment itemsBackupFragment,
            com.minonia.mobilecomponents.android.messageminder.MessageManager messageManager) {
        itemsBackupFragment.messageMinderHelper = messageManager;
    }

    /**
     * This StoriesFragment overload takes the AdapterFactory type, the third parameter type used
     * under the name injectAdapterFactory.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectAdapterFactory(StoriesFragment<T> storiesFragment,
            com.bridato.syncdrive.android.ui.adapters.AdapterFactory adapterFactory) {
        storiesFragment.adapterFactory = adapterFactory;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectAppVersionInfo(StoriesFragment<T> storiesFragment,
            com.bridato.syncdrive.android.model.util.AppVersionInfo appVersionInfo) {
        storiesFragment.intentActionHelper = appVersionInfo;
    }

    /**
     * ShareOperations goes to shareOperations. FlashbacksFragment's injectShareHelper2 takes a
     * ShareHelper instead, and AbstractDataFragment also gets a ShareActionHelper through
     * injectShareActionHelper.
     */
    public static <T extends AbstractDescriptionItem> void injectShareHelper(AbstractDataFragment<T> abstractDataFragment,
            com.minonia.android.share.api.ShareOperations shareOperations) {
        abstractDataFragment.shareOperations = shareOperations;
    }

    public static void injectActivityLauncher(HamburgerMenuFragment hamburgerMenuFragment, ActivityLauncher activityLauncher) {
        hamburgerMenuFragment.activityLauncher = activityLauncher;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectImageUtil(FlashbacksFragment<T> flashbacksFragment,
            com.minonia.syncdrive.android.image.util.LowMemoryChecker imageUtil) {
        flashbacksFragment.imageUtil = imageUtil;
    }

    public static void injectApiConfig(HamburgerMenuFragment hamburgerMenuFragment, ApiConfigManager apiConfigManager) {
        hamburgerMenuFragment.apiConfig = apiConfigManager;
    }

    /**
     * StoryDescriptionCache is stored as localStoryStore in AbstractDataFragment here and in
     * StoriesFragment through injectLocalDescriptionCache.
     */
    public static <T extends AbstractDescriptionItem> void injectItems(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache storyDescriptionCache) {
        abstractDataFragment.localStoryStore = storyDescriptionCache;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectAppIntentHelper(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.model.util.AppVersionInfo appVersionInfo) {
        flashbacksFragment.appIntentHelper = appVersionInfo;
    }

    public static void injectActivityLauncher(HomeScreenFragment homeScreenFragment, ActivityLauncher activityLauncher) {
        homeScreenFragment.activityLauncher = activityLauncher;
    }

    public static void injectApiConfig(SlidesHomeScreenFragment slidesHomeScreenFragment, ApiConfigManager apiConfigManager) {
        slidesHomeScreenFragment.apiConfig = apiConfigManager;
    }

    /**
     * FlashbackStore goes to flashbackProvider here and to flashbacksDataSource in
     * FlashbacksFragment.
     */
    public static void injectFlashbackProvider(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore flashbacksDataSource) {
        slidesHomeScreenFragment.flashbackProvider = flashbacksDataSource;
    }

    public static void injectCountTaskFactory(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageCountTaskFactory countTaskFactory) {
        slidesHomeScreenFragment.countTaskFactory = countTaskFactory;
    }

    public static void injectAppVersionInfo(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.util.AppVersionInfo appVersionInfo) {
        slidesHomeScreenFragment.appVersionInfo = appVersionInfo;
    }

    public static <T extends AbstractDescriptionItem> void injectCastHelper(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.cast.SlideCastDataLoader slideCastDataLoader) {
        abstractDataFragment.castManager = slideCastDataLoader;
    }

    public static void injectActivityLauncher(StorageMeterFragment storageMeterFragment, ActivityLauncher activityLauncher) {
        storageMeterFragment.activityLauncher = activityLauncher;
    }

    public static void injectDialogManager(WebViewFragment webViewFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory dialogFactory) {
        webViewFragment.dialogManager = dialogFactory;
    }

    public static void injectApiConfigManager(ToolsFragment toolsFragment, ApiConfigManager apiConfigManager) {
        toolsFragment.apiConfigManager = apiConfigManager;
    }

    /**
     * FontCache is stored as fontCache here and typefaceProvider in HamburgerMenuFragment.
     * SlidesHomeScreenFragment, ToolsFragment and AppConfigurationFragment keep it in
     * fontProvider.
     */
    public static <T extends AbstractDescriptionItem> void injectTypefaceProvider(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.util.FontCache typefaceProvider) {
        abstractDataFragment.fontCache = typefaceProvider;
    }

    public static void injectContactsSyncSource(HamburgerMenuFragment hamburgerMenuFragment,
            app.backup.observer.SyncSource syncSource) {
        hamburgerMenuFragment.syncSource = syncSource;
    }

    public static void injectErrorDisplayer(BackupActionFragment backupActionFragment,
            com.bridato.syncdrive.android.ui.util.BackupSyncController backupSyncController) {
        backupActionFragment.backupSyncController = backupSyncController;
    }

    /**
     * This is the one setter that calls a method, setMenuListener, instead of writing a field, so
     * any work setMenuListener does runs at injection time. The AppModeChangedNotifier is passed
     * on unchanged.
     */
    public static void injectMenuListener(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.ui.gui.fragments.AppModeChangedNotifier menuListener) {
        hamburgerMenuFragment.setMenuListener(menuListener);
    }

    public static void injectSncConfigTaskFactory(HomeScreenFragment homeScreenFragment,
            SncConfigTaskFactory sncConfigTaskFactory) {
        homeScreenFragment.configTaskFactory = sncConfigTaskFactory;
    }

    public static void injectFamilyShareAnalytics(DataViewFragment dataViewFragment,
            com.minonia.android.features.familyshare.FamilyShareAnalytics familyShareAnalytics) {
        dataViewFragment.familyShareAnalytics = familyShareAnalytics;
    }

    /**
     * Writes AppConfigurationFragment.textFormatter, the same field injectPlaceholderHelper writes
     * with the same PlaceholderHelper type. If both are called, the later call's value stays;
     * either one alone fills the field.
     */
    public static void injectTextFormatter(AppConfigurationFragment appConfigurationFragment,
            com.bridato.syncdrive.android.ui.util.PlaceholderHelper typefaceProvider) {
        appConfigurationFragment.textFormatter = typefaceProvider;
    }

    /**
     * NabSyncServiceHandlerFactory fills syncServiceHandlerFactory in BackupActionFragment and
     * HomeScreenFragment.
     */
    public static void injectSyncServiceHandlerFactory(BackupActionFragment backupActionFragment,
            NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        backupActionFragment.syncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    public static void injectBackupRunner(BackupStatusFragment backupStatusFragment,
            com.bridato.syncdrive.android.ui.util.BackupSyncController backupSyncController) {
        backupStatusFragment.backupRunner = backupSyncController;
    }

    public static void injectActivityLauncher(TermsAndConditionsFragment termsAndConditionsFragment,
            ActivityLauncher activityLauncher) {
        termsAndConditionsFragment.activityLauncher = activityLauncher;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectFamilyShareManager(StoriesFragment<T> storiesFragment,
            com.minonia.android.features.familyshare.FamilyShareDialogs familyShareDialogs) {
        storiesFragment.familyShareManager = familyShareDialogs;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectAtpAuthService(StoriesFragment<T> storiesFragment,
            com.minonia.android.atp.auth.AtpAuthService atpAuthService) {
        storiesFragment.atpAuthService = atpAuthService;
    }

    public static void injectTypefaceProvider(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.ui.util.FontCache typefaceProvider) {
        hamburgerMenuFragment.typefaceProvider = typefaceProvider;
    }

    public static void injectSyncServiceHandlerFactory(HomeScreenFragment homeScreenFragment,
            NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        homeScreenFragment.syncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    /**
     * This is the second writer of textFormatter; see injectTextFormatter. The overloads of this
     * name for HomeScreenFragment, TermsAndConditionsFragment and WaitingForWifiFragment fill
     * placeholderHelper, and the FlashbacksFragment one fills stringResolver.
     */
    public static void injectPlaceholderHelper(AppConfigurationFragment appConfigurationFragment,
            com.bridato.syncdrive.android.ui.util.PlaceholderHelper placeholderHelper) {
        appConfigurationFragment.textFormatter = placeholderHelper;
    }

    public static void injectSpanUtils(BackupActionFragment backupActionFragment,
            app.text.spans.SpanUtils spanUtils) {
        backupActionFragment.linkHelper = spanUtils;
    }

    /**
     * Same FamilyShareDialogs type as injectFamilyShareManager for this fragment, but it writes
     * familyShareHelper.
     */
    public static void injectFamilyShareHelper(DataViewFragment dataViewFragment,
            com.minonia.android.features.familyshare.FamilyShareDialogs familyShareDialogs) {
        dataViewFragment.familyShareHelper = familyShareDialogs;
    }

    public static void injectAtpAuthService(DataViewFragment dataViewFragment,
            com.minonia.android.atp.auth.AtpAuthService atpAuthService) {
        dataViewFragment.atpAuthService = atpAuthService;
    }

    public static void injectUiUtils(AppConfigurationFragment appConfigurationFragment, NabUiUtils nabUiUtils) {
        appConfigurationFragment.uiUtils = nabUiUtils;
    }

    public static void injectBackupSyncController(ItemsBackupFragment itemsBackupFragment,
            com.bridato.syncdrive.android.ui.util.BackupSyncController backupSyncController) {
        itemsBackupFragment.backupSyncController = backupSyncController;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectPlaceholderHelper(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.ui.util.PlaceholderHelper placeholderHelper) {
        flashbacksFragment.stringResolver = placeholderHelper;
    }

    public static void injectSpanUtils(StorageMeterFragment storageMeterFragment,
            app.text.spans.SpanUtils spanUtils) {
        storageMeterFragment.textSpanHelper = spanUtils;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectFamilyShareManager(FlashbacksFragment<T> flashbacksFragment,
            com.minonia.android.features.familyshare.FamilyShareDialogs familyShareDialogs) {
        flashbacksFragment.familyShareManager = familyShareDialogs;
    }

    /**
     * Here the AtpAuthService goes into a field called settings, not atpAuthService as in the
     * StoriesFragment and DataViewFragment overloads.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectAtpAuthService(FlashbacksFragment<T> flashbacksFragment,
            com.minonia.android.atp.auth.AtpAuthService atpAuthService) {
        flashbacksFragment.settings = atpAuthService;
    }

    public static void injectFontProvider(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.ui.util.FontCache typefaceProvider) {
        slidesHomeScreenFragment.fontProvider = typefaceProvider;
    }

    public static void injectNabUiUtils(BackupActionFragment backupActionFragment, NabUiUtils nabUiUtils) {
        backupActionFragment.nabUiUtils = nabUiUtils;
    }

    public static void injectPlaceholderHelper(HomeScreenFragment homeScreenFragment,
            com.bridato.syncdrive.android.ui.util.PlaceholderHelper placeholderHelper) {
        homeScreenFragment.placeholderHelper = placeholderHelper;
    }

    /**
     * This and injectAdditionalItemsProvidersProvider take the same parameter type,
     * javax.inject.Provider<List<ItemsProvider>>, but fill two different fields. Because the types match, the
     * compiler cannot catch the two calls being swapped. Only the method name tells them apart.
     * The setter stores the holder itself and takes no list out of it.
     */
    public static void injectItemsProvidersProvider(DataViewFragment dataViewFragment,
            javax.inject.Provider<java.util.List<com.minonia.android.callback.view.ItemsProvider>> provider) {
        dataViewFragment.itemsProvidersProvider = provider;
    }

    public static void injectAuthStorage(ToolsFragment toolsFragment,
            com.bridato.syncdrive.android.model.util.AuthTokenStorage authTokenStorage) {
        toolsFragment.featureChecker = authTokenStorage;
    }

    public static void injectTypefaceProvider(ToolsFragment toolsFragment,
            com.bridato.syncdrive.android.ui.util.FontCache typefaceProvider) {
        toolsFragment.fontProvider = typefaceProvider;
    }

    public static void injectPlaceholderHelper(TermsAndConditionsFragment termsAndConditionsFragment,
            com.bridato.syncdrive.android.ui.util.PlaceholderHelper placeholderHelper) {
        termsAndConditionsFragment.placeholderHelper = placeholderHelper;
    }

    public static void injectSpanUtils(TermsAndConditionsFragment termsAndConditionsFragment,
            app.text.spans.SpanUtils spanUtils) {
        termsAndConditionsFragment.spanFormatter = spanUtils;
    }

    public static void injectAdditionalItemsProvidersProvider(DataViewFragment dataViewFragment,
            javax.inject.Provider<java.util.List<com.minonia.android.callback.view.ItemsProvider>> provider) {
        dataViewFragment.additionalItemsProvidersProvider = provider;
    }

    public static void injectFavoriteActionFactory(DataViewFragment dataViewFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory favoriteActionFactory) {
        dataViewFragment.favoriteActionFactory = favoriteActionFactory;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectAlbumPickerHelper(StoriesFragment<T> storiesFragment,
            com.bridato.syncdrive.android.ui.util.AlbumPickerHelper albumPickerHelper) {
        storiesFragment.albumDialogHelper = albumPickerHelper;
    }

    /**
     * SyncSettingsManager goes to syncSettings in BackupActionFragment and
     * SlidesHomeScreenFragment, scheduleManager in BackupStatusFragment and syncStatusChecker in
     * HomeScreenFragment.
     */
    public static void injectSyncSettings(BackupActionFragment backupActionFragment,
            com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager syncSettingsManager) {
        backupActionFragment.syncSettings = syncSettingsManager;
    }

    public static void injectPlaceholderHelper(WaitingForWifiFragment waitingForWifiFragment,
            com.bridato.syncdrive.android.ui.util.PlaceholderHelper placeholderHelper) {
        waitingForWifiFragment.placeholderHelper = placeholderHelper;
    }

    /**
     * Stores a QuotaPolicy in upgradeHelper. The method, field and type names all differ.
     */
    public static void injectStorageQuotaPolicy(StorageMeterFragment storageMeterFragment,
            com.minonia.android.config.QuotaPolicy quotaPolicy) {
        storageMeterFragment.upgradeHelper = quotaPolicy;
    }

    public static void injectTosEventTracker(TermsAndConditionsFragment termsAndConditionsFragment,
            com.bridato.syncdrive.android.model.analytics.tos.TosEventTracker tosEventTracker) {
        termsAndConditionsFragment.tosEventTracker = tosEventTracker;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectFavoriteDialogFactory(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory favoriteActionFactory) {
        flashbacksFragment.favoriteDialogFactory = favoriteActionFactory;
    }

    /**
     * ContextMenuHelper fills menuHelper in AbstractDataFragment and ItemsBackupFragment, and
     * menuItemHelper in BackupActionFragment.
     */
    public static <T extends AbstractDescriptionItem> void injectMenuHelper(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.util.ContextMenuHelper contextMenuHelper) {
        abstractDataFragment.menuHelper = contextMenuHelper;
    }

    public static void injectNabUiUtils(HomeScreenFragment homeScreenFragment, NabUiUtils nabUiUtils) {
        homeScreenFragment.nabUiUtils = nabUiUtils;
    }

    public static void injectSyncSettingsManager(BackupStatusFragment backupStatusFragment,
            com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager syncSettingsManager) {
        backupStatusFragment.scheduleManager = syncSettingsManager;
    }

    /**
     * Stores a Provider<PlayNowHandler>; the holder is kept and no PlayNowHandler is requested
     * here.
     */
    public static void injectPlayNowHandlerProvider(DataViewFragment dataViewFragment,
            javax.inject.Provider<com.bridato.syncdrive.android.model.util.PlayNowHandler> provider) {
        dataViewFragment.playNowHandlerProvider = provider;
    }

    /**
     * A BackupEventTracker goes into backupActionHandler, a field name that does not mention
     * tracking.
     */
    public static void injectBackupEventTracker(BackupStatusFragment backupStatusFragment,
            com.bridato.syncdrive.android.model.analytics.BackupEventTracker backupEventTracker) {
        backupStatusFragment.backupActionHandler = backupEventTracker;
    }

    public static void injectContextMenuHelper(BackupActionFragment backupActionFragment,
            com.bridato.syncdrive.android.ui.util.ContextMenuHelper contextMenuHelper) {
        backupActionFragment.menuItemHelper = contextMenuHelper;
    }

    public static void injectUiUtils(ToolsFragment toolsFragment, NabUiUtils nabUiUtils) {
        toolsFragment.uiUtils = nabUiUtils;
    }

    public static void injectSyncSettingsManager(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager syncSettingsManager) {
        slidesHomeScreenFragment.syncSettings = syncSettingsManager;
    }

    /**
     * HamburgerMenuFragment has two tracker fields whose names cross their setters. This method
     * fills screenTracker with a NavMenuTracker, while injectAnalyticsService fills
     * analyticsTracker with an AnalyticsService. The types differ, so only the names mislead.
     */
    public static void injectAnalyticsTracker(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.model.analytics.NavMenuTracker navMenuTracker) {
        hamburgerMenuFragment.screenTracker = navMenuTracker;
    }

    public static void injectOptionsMenuHelper(ItemsBackupFragment itemsBackupFragment,
            com.bridato.syncdrive.android.ui.util.ContextMenuHelper contextMenuHelper) {
        itemsBackupFragment.menuHelper = contextMenuHelper;
    }

    /**
     * SellaLio is wired into six fragments, each time into a field named sellaLio:
     * BackupActionFragment, HamburgerMenuFragment, SlidesHomeScreenFragment, HomeScreenFragment,
     * ToolsFragment and StoriesFragment.
     */
    public static void injectSellaLio(BackupActionFragment backupActionFragment, SellaLio sellaLio) {
        backupActionFragment.sellaLio = sellaLio;
    }

    public static void injectSyncSettings(HomeScreenFragment homeScreenFragment,
            com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager syncSettingsManager) {
        homeScreenFragment.syncStatusChecker = syncSettingsManager;
    }

    /**
     * StoryCapabilities is kept in usageLimiter.
     */
    public static <T extends AbstractDescriptionItem> void injectStoryCapabilities(AbstractDataFragment<T> abstractDataFragment,
            com.minonia.android.storybridge.api.StoryCapabilities storyCapabilities) {
        abstractDataFragment.usageLimiter = storyCapabilities;
    }

    /**
     * RestoreEventTracker goes to restoreAnalytics here and to restoreEventTracker in
     * RestoreScannerFragment.
     */
    public static void injectRestoreAnalytics(RestoreActionFragment restoreActionFragment,
            com.bridato.syncdrive.android.model.analytics.RestoreEventTracker restoreEventTracker) {
        restoreActionFragment.restoreAnalytics = restoreEventTracker;
    }

    /**
     * The parameter type is VaultUris, nested inside VaultContentUris, and it fills vaultUris.
     */
    public static void injectSyncProviderHelper(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris.VaultUris uris) {
        hamburgerMenuFragment.vaultUris = uris;
    }

    public static <T extends AbstractDescriptionItem> void injectSettingsHelper(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper queryLogicHelper) {
        abstractDataFragment.itemTypeChecker = queryLogicHelper;
    }

    public static void injectSellaLio(HamburgerMenuFragment hamburgerMenuFragment, SellaLio sellaLio) {
        hamburgerMenuFragment.sellaLio = sellaLio;
    }

    public static void injectContactsSettings(BackupStatusFragment backupStatusFragment,
            com.bridato.syncdrive.android.model.util.PreferenceManager contactsSettings) {
        backupStatusFragment.userPreferences = contactsSettings;
    }

    /**
     * Provider<StoryRepository> is kept as storiesManagerProvider here and as storiesApiProvider
     * in SlidesHomeScreenFragment through injectStoriesProvider.
     */
    public static void setStoriesManagerProvider(BaseFragment baseFragment,
            javax.inject.Provider<com.minonia.android.storybridge.api.StoryRepository> storiesManagerProvider) {
        baseFragment.storiesManagerProvider = storiesManagerProvider;
    }

    public static <T extends AbstractDescriptionItem> void injectGroupDescriptionStore(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager groupDescriptionItemManager) {
        abstractDataFragment.groupDescriptionStore = groupDescriptionItemManager;
    }

    public static void injectSellaLio(SlidesHomeScreenFragment slidesHomeScreenFragment, SellaLio sellaLio) {
        slidesHomeScreenFragment.sellaLio = sellaLio;
    }

    public static void injectBackupManager(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.bridato.syncdrive.android.model.util.sync.BackupManager backupManager) {
        slidesHomeScreenFragment.syncController = backupManager;
    }

    public static void injectStoriesProvider(SlidesHomeScreenFragment slidesHomeScreenFragment,
            javax.inject.Provider<com.minonia.android.storybridge.api.StoryRepository> provider) {
        slidesHomeScreenFragment.storiesApiProvider = provider;
    }

    /**
     * AnalyticsService is stored as eventLogger here and in SlidesHomeScreenFragment, as
     * analyticsService in BackupActionFragment and as analyticsTracker in HamburgerMenuFragment.
     */
    public static <T extends AbstractDescriptionItem> void injectAnalyticsService(AbstractDataFragment<T> abstractDataFragment,
            com.minonia.android.analytics.AnalyticsService metricsEventService) {
        abstractDataFragment.eventLogger = metricsEventService;
    }

    /**
     * AlbumArtHeaderFragment takes an ItemBundleHelper directly. BaseFragment, FlashbacksFragment
     * and SlidesHomeScreenFragment take a Provider of one instead, in mBundleHelperProvider and
     * bundleHelperProvider.
     */
    public static void injectBundleHelper(AlbumArtHeaderFragment albumArtHeaderFragment,
            com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper itemBundleHelper) {
        albumArtHeaderFragment.bundleHelper = itemBundleHelper;
    }

    public static void injectSellaLio(HomeScreenFragment homeScreenFragment, SellaLio sellaLio) {
        homeScreenFragment.sellaLio = sellaLio;
    }

    public static void injectBackupSyncState(HomeScreenFragment homeScreenFragment,
            com.bridato.syncdrive.android.model.util.sync.BackupManager backupManager) {
        homeScreenFragment.contactsSyncManager = backupManager;
    }

    /**
     * BaseFragment is the only receiver of a Provider<StoryActivityHandler>. As with its other
     * provider setters, get() is not called here.
     */
    public static void setStoriesPlayerProvider(BaseFragment baseFragment,
            javax.inject.Provider<com.minonia.android.storybridge.api.StoryActivityHandler> storiesPlayerProvider) {
        baseFragment.storiesPlayerProvider = storiesPlayerProvider;
    }

    public static void injectAnalyticsService(BackupActionFragment backupActionFragment,
            com.minonia.android.analytics.AnalyticsService metricsEventService) {
        backupActionFragment.analyticsService = metricsEventService;
    }

    /**
     * The BaseFragment field keeps the m prefix, mBundleHelperProvider, unlike the unprefixed
     * bundleHelperProvider in FlashbacksFragment and SlidesHomeScreenFragment.
     */
    public static void setBundleHelperProvider(BaseFragment baseFragment,
            javax.inject.Provider<com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper> mBundleHelperProvider) {
        baseFragment.mBundleHelperProvider = mBundleHelperProvider;
    }

    /**
     * InputMethodManager is wired only into StoriesFragment.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectInputMethodManager(StoriesFragment<T> storiesFragment,
            InputMethodManager inputMethodManager) {
        storiesFragment.inputMethodManager = inputMethodManager;
    }

    public static void injectSellaLio(ToolsFragment toolsFragment, SellaLio sellaLio) {
        toolsFragment.sellaLio = sellaLio;
    }

    /**
     * This is the only injectDateFormatter overload that takes a FlashbackDateFormatter rather
     * than a ConverterUtil.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectDateFormatter(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.model.flashbacks.o.FlashbackDateFormatter flashbackDateFormatter) {
        flashbacksFragment.dateFormatter = flashbackDateFormatter;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectItemBundleHelperProvider(FlashbacksFragment<T> flashbacksFragment,
            javax.inject.Provider<com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper> provider) {
        flashbacksFragment.bundleHelperProvider = provider;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectListSelectionHelper(StoriesFragment<T> storiesFragment,
            app.album.cache.GalleryIntentBuilder galleryIntentBuilder) {
        storiesFragment.galleryIntentBuilder = galleryIntentBuilder;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectSellaLio(StoriesFragment<T> storiesFragment, SellaLio sellaLio) {
        storiesFragment.sellaLio = sellaLio;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectFlashbacksDataSource(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore flashbacksDataSource) {
        flashbacksFragment.flashbacksDataSource = flashbacksDataSource;
    }

    public static void injectBundleHelperProvider(SlidesHomeScreenFragment slidesHomeScreenFragment,
            javax.inject.Provider<com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper> provider) {
        slidesHomeScreenFragment.bundleHelperProvider = provider;
    }

    public static void injectGalleryIntentBuilder(SlidesHomeScreenFragment slidesHomeScreenFragment,
            app.album.cache.GalleryIntentBuilder galleryIntentBuilder) {
        slidesHomeScreenFragment.galleryIntentBuilder = galleryIntentBuilder;
    }

    /**
     * PermissionController, from the description dto package, is a different type from the
     * PermissionManager other fragments receive.
     */
    public static <T extends AbstractDescriptionItem> void injectPermissionController(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.gui.description.dto.PermissionController permissionController) {
        abstractDataFragment.permissionController = permissionController;
    }

    /**
     * ThumbnailRetryHash is wired only into AlbumArtHeaderFragment, as retryHash.
     */
    public static void injectRetryHash(AlbumArtHeaderFragment albumArtHeaderFragment, ThumbnailRetryHash thumbnailRetryHash) {
        albumArtHeaderFragment.retryHash = thumbnailRetryHash;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectLocalDescriptionCache(StoriesFragment<T> storiesFragment,
            com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache storyDescriptionCache) {
        storiesFragment.localStoryStore = storyDescriptionCache;
    }

    public static void injectAnalyticsService(HamburgerMenuFragment hamburgerMenuFragment,
            com.minonia.android.analytics.AnalyticsService metricsEventService) {
        hamburgerMenuFragment.analyticsTracker = metricsEventService;
    }

    /**
     * FontNames fills fontNames in AbstractDataFragment and HamburgerMenuFragment.
     */
    public static <T extends AbstractDescriptionItem> void injectFontNames(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.util.FontNames fontNameProvider) {
        abstractDataFragment.fontNames = fontNameProvider;
    }

    public static void injectAppModeManager(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.model.appexit.OfflineModeManager offlineModeManager) {
        hamburgerMenuFragment.offlineModeManager = offlineModeManager;
    }

    public static void injectAppSettings(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        hamburgerMenuFragment.preferenceStore = preferencesStore;
    }

    public static <T extends AbstractDescriptionItem> void injectStoryBuilder(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.stories.builder.StoryBuilder storyBuilder) {
        abstractDataFragment.storyBuilder = storyBuilder;
    }

    public static void injectAnalyticsService(SlidesHomeScreenFragment slidesHomeScreenFragment,
            com.minonia.android.analytics.AnalyticsService metricsEventService) {
        slidesHomeScreenFragment.eventLogger = metricsEventService;
    }

    public static void injectFontNames(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.ui.util.FontNames fontNameProvider) {
        hamburgerMenuFragment.fontNames = fontNameProvider;
    }

    /**
     * This is the second writer of ItemsBackupFragment.dateFormatter, next to injectDateFormatter
     * for this fragment. Both take a ConverterUtil, and the later call decides the stored value.
     */
    public static void injectConverterUtil(ItemsBackupFragment itemsBackupFragment,
            com.bridato.syncdrive.android.model.util.ConverterUtil converterUtil) {
        itemsBackupFragment.dateFormatter = converterUtil;
    }

    /**
     * StorageMeterFragment keeps its PreferencesStore in appSettings.
     */
    public static void injectProfileStore(StorageMeterFragment storageMeterFragment,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        storageMeterFragment.appSettings = preferencesStore;
    }

    public static <T extends AbstractDescriptionItem> void injectDescriptionItemLoader(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader smartAlbumLoader) {
        abstractDataFragment.descriptionItemProvider = smartAlbumLoader;
    }

    /**
     * PuzzleLaunchContract fills puzzleLauncher in both StoriesFragment and FlashbacksFragment.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectPuzzleLauncher(StoriesFragment<T> storiesFragment,
            com.minonia.android.injection.modules.PuzzleLaunchContract puzzleLauncher) {
        storiesFragment.puzzleLauncher = puzzleLauncher;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectConnectionState(StoriesFragment<T> storiesFragment,
            com.minonia.android.network.NetworkManager connectionState) {
        storiesFragment.connectionState = connectionState;
    }

    /**
     * LooperUtils fills looperUtils in FlashbacksFragment, BackupActionFragment,
     * BackupStatusFragment and ItemsBackupFragment. The setters are named injectLooperUtils,
     * injectTaskExecutor, injectNetworkHelper and injectSyncTaskHelper.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectLooperUtils(FlashbacksFragment<T> flashbacksFragment,
            app.platform.tools.android.compat.LooperUtils looperUtils) {
        flashbacksFragment.looperUtils = looperUtils;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectPuzzleLauncher(FlashbacksFragment<T> flashbacksFragment,
            com.minonia.android.injection.modules.PuzzleLaunchContract puzzleLauncher) {
        flashbacksFragment.puzzleLauncher = puzzleLauncher;
    }

    /**
     * SharePresenterFactory fills cursorFactory here and listFactory in SlidesHomeScreenFragment.
     */
    public static <T extends AbstractDescriptionItem> void injectCursorFactory(AbstractDataFragment<T> abstractDataFragment,
            app.contentview.SharePresenterFactory cursorFactory) {
        abstractDataFragment.cursorFactory = cursorFactory;
    }

    /**
     * A DescriptionActionFactory goes into selveTroFactory.
     */
    public static <T extends AbstractDescriptionItem> void injectSelveTroFactory(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory selveTroFactory) {
        abstractDataFragment.selveTroFactory = selveTroFactory;
    }

    /**
     * A DownloadAction is stored as actionManager.
     */
    public static <T extends AbstractDescriptionItem> void injectActionManager(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.actions.DownloadAction actionManager) {
        abstractDataFragment.actionManager = actionManager;
    }

    public static <T extends AbstractDescriptionItem> void injectDataSyncState(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.model.managers.sync.DataSyncState dataSyncState) {
        abstractDataFragment.dataSyncState = dataSyncState;
    }

    /**
     * A StoryPlaybackHelper is stored as actionHandler.
     */
    public static <T extends AbstractDescriptionItem> void injectActionHandler(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.util.StoryPlaybackHelper actionHandler) {
        abstractDataFragment.actionHandler = actionHandler;
    }

    /**
     * ToastMaker fills toastHelper here and toaster in DiagnosticModeFragment.
     */
    public static <T extends AbstractDescriptionItem> void injectToastHelper(AbstractDataFragment<T> abstractDataFragment,
            app.toast.ToastMaker toastHelper) {
        abstractDataFragment.toastHelper = toastHelper;
    }

    /**
     * An AlbumCreator is stored as storyAlbumCreator.
     */
    public static <T extends AbstractDescriptionItem> void injectStoryClient(AbstractDataFragment<T> abstractDataFragment,
            app.albumcreate.AlbumCreator storyClient) {
        abstractDataFragment.storyAlbumCreator = storyClient;
    }

    /**
     * The ActivityLauncher2 lands in activityLauncher, the field name other fragments use for the
     * nab ActivityLauncher. BaseFragment keeps its ActivityLauncher2 in mBaseActivityUtils.
     */
    public static <T extends AbstractDescriptionItem> void injectItemMenuHelper(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2 itemMenuHelper) {
        abstractDataFragment.activityLauncher = itemMenuHelper;
    }

    public static <T extends AbstractDescriptionItem> void injectShareActionHelper(AbstractDataFragment<T> abstractDataFragment,
            com.bridato.syncdrive.android.ui.util.ShareActionHelper shareActionHelper) {
        abstractDataFragment.shareActionHelper = shareActionHelper;
    }

    /**
     * Stores the GalroNex instance in keyProvider.
     */
    public static <T extends AbstractDescriptionItem> void injectKeyProvider(AbstractDataFragment<T> abstractDataFragment,
            app.galronex.GalroNex keyProvider) {
        abstractDataFragment.keyProvider = keyProvider;
    }

    /**
     * An ItemInfoFormatter goes into itemInfoFormatter.
     */
    public static <T extends AbstractDescriptionItem> void injectDescriptionMapper(AbstractDataFragment<T> abstractDataFragment,
            app.ui.recycler.ItemInfoFormatter descriptionMapper) {
        abstractDataFragment.itemInfoFormatter = descriptionMapper;
    }

    public static void injectListFactory(SlidesHomeScreenFragment slidesHomeScreenFragment,
            app.contentview.SharePresenterFactory listFactory) {
        slidesHomeScreenFragment.listFactory = listFactory;
    }

    public static void injectStoriesTaskHelper(SlidesHomeScreenFragment slidesHomeScreenFragment,
            app.compat.StoriesTaskHelper storiesTaskHelper) {
        slidesHomeScreenFragment.storiesTaskHelper = storiesTaskHelper;
    }

    /**
     * NavigationDrawerHelperFactory, from the navigationdrawer util subpackage, fills
     * loaderFactory.
     */
    public static void injectLoaderFactory(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationDrawerHelperFactory loaderFactory) {
        hamburgerMenuFragment.loaderFactory = loaderFactory;
    }

    public static void injectMenuItemFactory(HamburgerMenuFragment hamburgerMenuFragment,
            com.bridato.syncdrive.android.ui.gui.fragments.homemenu.HomeMenuPresenter menuItemFactory) {
        hamburgerMenuFragment.menuItemFactory = menuItemFactory;
    }

    public static void injectPasswordManager(HamburgerMenuFragment hamburgerMenuFragment,
            app.passwordmanager.launch.PasswordManagerLauncher passwordManager) {
        hamburgerMenuFragment.passwordManager = passwordManager;
    }

    public static <T extends AbstractCursorDescriptionItem> void injectShareHelper2(FlashbacksFragment<T> flashbacksFragment,
            com.bridato.syncdrive.android.ui.util.ShareHelper shareHelper2) {
        flashbacksFragment.shareHelper2 = shareHelper2;
    }

    public static void injectUserPrefs(HomeScreenFragment homeScreenFragment,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore userPrefs) {
        homeScreenFragment.userPrefs = userPrefs;
    }

    public static void injectTaskExecutor(BackupActionFragment backupActionFragment,
            app.platform.tools.android.compat.LooperUtils looperUtils) {
        backupActionFragment.looperUtils = looperUtils;
    }

    /**
     * This is the only setter taking a SharedPreferencesStore. The other preference-type setters
     * here take PreferencesStore, PreferenceManager or StoryPreferences.
     */
    public static void injectBackupPreferences(BackupStatusFragment backupStatusFragment,
            com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore backupPreferences) {
        backupStatusFragment.backupPreferences = backupPreferences;
    }

    public static void injectNetworkHelper(BackupStatusFragment backupStatusFragment,
            app.platform.tools.android.compat.LooperUtils networkHelper) {
        backupStatusFragment.looperUtils = networkHelper;
    }

    public static void injectSyncTaskHelper(ItemsBackupFragment itemsBackupFragment,
            app.platform.tools.android.compat.LooperUtils syncTaskHelper) {
        itemsBackupFragment.looperUtils = syncTaskHelper;
    }

    /**
     * A UsageTaskFactory fills planChangeTaskFactory. StorageMeterFragment's UsageProvider arrives
     * separately through injectUsageProvider.
     */
    public static void injectPlanChangeTaskFactory(StorageMeterFragment storageMeterFragment,
            com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory planChangeTaskFactory) {
        storageMeterFragment.planChangeTaskFactory = planChangeTaskFactory;
    }

    /**
     * The parameter is named BaseActivityUtils with a capital letter, but it is a variable, and
     * the body assigns that variable to mBaseActivityUtils.
     */
    public static void setBaseActivityUtils(BaseFragment baseFragment,
            com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2 BaseActivityUtils) {
        baseFragment.mBaseActivityUtils = BaseActivityUtils;
    }

    /**
     * Here Log is the parameter, a Logger, and the simple name in the body refers to that
     * parameter.
     */
    public static void setLog(BaseFragment baseFragment,
            com.minonia.android.logging.Logger Log) {
        baseFragment.mLog = Log;
    }

    /**
     * The parameter has the same simple name as the imported ApiConfigManager class. Inside the
     * body Java resolves that name to the parameter variable, so the assignment stores the
     * argument, and renaming the parameter would not change behaviour.
     */
    public static void setApiConfigManager(BaseFragment baseFragment,
            com.bridato.syncdrive.android.model.configuration.ApiConfigManager ApiConfigManager) {
        baseFragment.mApiConfigManager = ApiConfigManager;
    }

    public static void injectFontProvider(AppConfigurationFragment appConfigurationFragment,
            com.bridato.syncdrive.android.ui.util.FontCache fontProvider) {
        appConfigurationFragment.fontProvider = fontProvider;
    }

    public static void injectToaster(DiagnosticModeFragment diagnosticModeFragment,
            app.toast.ToastMaker toaster) {
        diagnosticModeFragment.toaster = toaster;
    }

    public static void injectRestoreScannerEventTracker(RestoreScannerFragment restoreScannerFragment,
            com.bridato.syncdrive.android.model.analytics.RestoreEventTracker restoreEventTracker) {
        restoreScannerFragment.restoreEventTracker = restoreEventTracker;
    }

    /**
     * The setters from here down put the fragment class name into the method name and call the
     * fragment instance. None of them overloads an earlier method name.
     */
    public static void injectLocationReminderFragmentSpanFormatter(LocationReminderFragment instance, app.text.spans.SpanUtils spanFormatter) {
        instance.spanFormatter = spanFormatter;
    }

    /**
     * LocationReminderFragment.preferences takes a StoryPreferences, while
     * InitialSyncAlertFragment.preferences, set next, takes a PreferencesStore. The shared field
     * name hides the different types.
     */
    public static void injectLocationReminderFragmentPreferences(LocationReminderFragment instance, com.minonia.android.storybridge.api.StoryPreferences preferences) {
        instance.preferences = preferences;
    }

    /**
     * This fills a field named preferences with a PreferencesStore, as ItemsBackupFragment's
     * injectPreferences does for that fragment.
     */
    public static void injectInitialSyncAlertFragmentPreferences(InitialSyncAlertFragment instance, com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferences) {
        instance.preferences = preferences;
    }
}
