package com.bridato.syncdrive.android.ui.deeplinking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.UriMatcher
import android.net.Uri
import android.os.Bundle
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.bridato.syncdrive.android.model.util.AuthTokenStorage
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager
import com.bridato.syncdrive.android.ui.gui.activities.FamilyShareActivity
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.bridato.syncdrive.android.ui.util.FavoritesLauncher
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.features.trashcan.view.TrashCanActivity
import com.minonia.android.hints.ui.model.MediaActionsHandler
import com.minonia.android.features.FavoritesIntentLauncher
import com.minonia.android.logging.Logger
import com.minonia.android.screenshots.contract.ScreenshotsAlbumItemActions
import com.tracfone.simple.cloud.R
import ui.deeplink.DeepLinkRouter as ExternalDeepLinkResolver
import provider.prompt.MigrationPrompter
import app.compat.BundleFactory
import app.options.Options
import app.passwordmanager.launch.PasswordManagerLauncher

/**
 * Open so subclasses can reach the protected collaborators; routing state is held in the matcher,
 * the enabled-screen list and the optional fulfillment intent declared below.
 */
open class DeepLinkRouter(
    protected val appConfig: Options,
    private val bundleFactory: BundleFactory,
    protected val apiConfigManager: ApiConfigManager,
    internal val sellaLio: SellaLio,
    protected val authTokenStorage: AuthTokenStorage,
    internal val logger: Logger,
    internal val profileLauncher: MigrationPrompter,
    eventTracker: AnalyticsService,
    private val uriPrefix: String,
    private val myAccountLauncher: FavoritesIntentLauncher,
    private val passwordManagerLauncher: PasswordManagerLauncher,
    private val manageStorageLauncher: FavoritesIntentLauncher,
    private val deleteAccountLauncher: FavoritesIntentLauncher,
    protected val activityLauncher: ActivityLauncher,
    private val printLauncher: MediaActionsHandler,
    private val screenshotLauncher: ScreenshotsAlbumItemActions,
    private val fallbackLauncher: ExternalDeepLinkResolver
) {

    /**
     * Filled once in init; match returns the code of the registered pattern, or NO_MATCH, which is
     * -1 and so falls through resolveScreenId into the fallback branch of createIntent.
     */
    val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    /**
     * Held until replaced by setFulfillmentIntent; only the assistant-storage branch of
     * createIntent reads it, and nothing here clears it, so a token set once is reused by later
     * calls.
     */
    private var fulfillmentIntent: Intent? = null
    /**
     * Codes that resolveScreenId lets through in limited or logged-in mode; the list is public and
     * mutable, so callers can widen it after construction.
     */
    val enabledScreenIds: MutableList<Int> = ArrayList()

    /**
     * Paths are matched under the authority internal and codes are grouped by hundreds per area
     * (1xx gallery, 2xx music, 6xx connections, 7xx settings); codes must stay distinct, since a
     * duplicate value would make a later when branch in createIntent unreachable.
     */
    companion object {
        private const val GALLERY = "/gallery"
        private const val TIMELINE = "/gallery/timeline"
        private const val ALL = "/gallery/all"
        private const val ALBUMS = "/gallery/albums"
        private const val ALBUMS_FAVORITES = "/gallery/albums/favorites"
        private const val STORIES = "/gallery/stories"
        private const val STORIES_TAG_ENHANCED_STORY_DETAIL = "/gallery/stories/tagenhancedstorydetail"
        private const val FLASHBACKS = "/gallery/flashbacks"
        private const val PHOTO = "/photo/*"
        private const val VIDEO = "/video/*"
        private const val ALBUM_PRINT_FOLDER = "/gallery/albums/selvetro"
        private const val ALBUM_SCREENSHOT = "/gallery/albums/ScreenshotAlbum"
        private const val SEARCH_RESULTS = "/gallery/albums/searchresults"
        private const val ALBUMS_PEOPLE = "/gallery/albums/people"
        private const val DOCUMENTS = "/documents"
        // Registered again in init with one, two and three extra * segments, so mailorder followed
        // by one to four segments all map to the shop code.
        private const val PURCHASE_PRINTS_ALL = "/purchaseprints/mailorder/*"
        private const val PURCHASE_PRINTS_HOME = "/purchaseprints/home"
        private const val PURCHASE_PRINTS_MAILORDER = "/purchaseprints/mailorder"
        private const val ALL_FILES = "/allfiles"
        private const val NOTIFICATION_CENTER = "/localyticsinbox"
        private const val SETTINGS = "/settings"
        private const val SETTINGS_WHAT_TO_BACKUP = "/settings/what_to_back_up"
        private const val SETTINGS_MANAGE_STORAGE = "/settings/manage_storage"
        private const val SETTINGS_MANAGE_STORAGE_ALL = "/settings/manage_storage/*"
        private const val SETTINGS_MY_ACCOUNT = "/settings/my_account"
        private const val SETTINGS_TAG_MANAGEMENT = "/settings/tag_management"
        private const val SETTINGS_COMPLETE_MY_PROFILE = "/settings/my_account/complete_my_profile"
        private const val SETTINGS_DELETE_MY_ACCOUNT_CONFIRMATION = "/settings/delete_my_account_confirmation"
        private const val SETTINGS_DELETE_MY_ACCOUNT = "/settings/delete_my_account"
        private const val HOME = "/home"
        private const val PASSWORD_MANAGER = "password_manager"
        private const val CONNECTIONS_CONTACTS = "/connections/contacts"
        private const val CONNECTIONS_CALL_LOGS = "/connections/calls"
        private const val CONNECTIONS_MESSAGES = "/connections/messages"
        private const val CONNECTIONS = "/connections"
        private const val TRASHCAN = "/trash"
        private const val SHARED_FOLDER = "/shared_folder"
        private const val GNEWS_ASSISTANT_STORAGE = "/assistant/account"

        private const val GALLERY_ROOT_CODE = 100
        private const val GALLERY_CODE = 101
        private const val SELECT_ALBUM_CODE = 102
        private const val SELECT_STORY_CODE = 103
        private const val ALBUMS_CODE = 104
        private const val SELECT_FLASHBACK_CODE = 105
        private const val PHOTO_ONLY_CODE = 106
        private const val VIDEO_ONLY_CODE = 107
        private const val FAVORITES_CODE = 108
        private const val PEOPLE_CODE = 109
        private const val ALBUM_PRINT_FOLDER_CODE = 110
        private const val ALBUM_SCREENSHOT_CODE = 111
        private const val SEARCH_CODE = 112
        private const val STORIES_TAG_ENHANCED_STORY_DETAIL_CODE = 113
        private const val MUSIC = "/music"
        private const val MUSIC_SONGS = "/music/songs"
        private const val MUSIC_ARTISTS = "/music/artists"
        private const val MUSIC_ALBUMS = "/music/albums"
        private const val MUSIC_PLAYLISTS = "/music/playlists"
        private const val MUSIC_GENRES = "/music/genres"
        private const val MUSIC_CODE = 200
        private const val MUSIC_SONGS_CODE = 201
        private const val MUSIC_ARTISTS_CODE = 202
        private const val MUSIC_ALBUMS_CODE = 203
        private const val MUSIC_PLAYLISTS_CODE = 204
        private const val MUSIC_GENRES_CODE = 205
        private const val DOCUMENT_CODE = 300
        private const val ALLFILES_CODE = 400
        private const val SHOP_PURCHASE_PRINTS_CODE = 500
        private const val CONNECTIONS_CONTACTS_CODE = 601
        private const val CONNECTIONS_CALL_LOGS_CODE = 602
        private const val CONNECTIONS_MESSAGES_CODE = 603
        private const val CONNECTIONS_CODE = 600
        private const val NOTIFICATION_CODE = 900
        private const val GENERAL_SETTINGS_CODE = 700
        private const val MANAGE_STORAGE_CODE = 701
        private const val MY_ACCOUNT_CODE = 702
        private const val COMPLETE_MY_PROFILE_CODE = 703
        private const val SETTINGS_AUTO_UPLOAD_CODE = 704
        private const val SETTINGS_DELETE_MY_ACCOUNT_CONFIRMATION_CODE = 705
        private const val SETTINGS_DELETE_MY_ACCOUNT_CODE = 706
        private const val SETTINGS_TAG_MANAGEMENT_CODE = 707
        private const val HOME_CODE = 800
        private const val PASSWORD_MANAGER_CODE = 1000
        private const val TRASHCAN_CODE = 1300
        private const val SHARED_FOLDER_CODE = 1400
        private const val GNEWS_ASSISTANT_STORAGE_CODE = 1501
    }

    /**
     * Several paths are registered both with and without a trailing slash, and several share one
     * code, e.g. /gallery and /gallery/timeline both yield GALLERY_CODE.
     */
    init {
        uriMatcher.addURI("internal", GALLERY, GALLERY_CODE)
        uriMatcher.addURI("internal", "$GALLERY/", GALLERY_CODE)
        uriMatcher.addURI("internal", TIMELINE, GALLERY_CODE)
        uriMatcher.addURI("internal", ALL, SELECT_ALBUM_CODE)
        uriMatcher.addURI("internal", ALBUMS, ALBUMS_CODE)
        uriMatcher.addURI("internal", ALBUMS_FAVORITES, FAVORITES_CODE)
        uriMatcher.addURI("internal", STORIES, SELECT_STORY_CODE)
        uriMatcher.addURI("internal", STORIES_TAG_ENHANCED_STORY_DETAIL, STORIES_TAG_ENHANCED_STORY_DETAIL_CODE)
        uriMatcher.addURI("internal", FLASHBACKS, SELECT_FLASHBACK_CODE)
        uriMatcher.addURI("internal", PHOTO, PHOTO_ONLY_CODE)
        uriMatcher.addURI("internal", VIDEO, VIDEO_ONLY_CODE)
        uriMatcher.addURI("internal", ALBUM_PRINT_FOLDER, ALBUM_PRINT_FOLDER_CODE)
        uriMatcher.addURI("internal", ALBUM_SCREENSHOT, ALBUM_SCREENSHOT_CODE)
        uriMatcher.addURI("internal", SEARCH_RESULTS, SEARCH_CODE)
        uriMatcher.addURI("internal", MUSIC_SONGS, MUSIC_SONGS_CODE)
        uriMatcher.addURI("internal", MUSIC_ALBUMS, MUSIC_ALBUMS_CODE)
        uriMatcher.addURI("internal", MUSIC_ARTISTS, MUSIC_ARTISTS_CODE)
        uriMatcher.addURI("internal", MUSIC_GENRES, MUSIC_GENRES_CODE)
        uriMatcher.addURI("internal", MUSIC_PLAYLISTS, MUSIC_PLAYLISTS_CODE)
        // /music alone opens the albums tab because it is registered with MUSIC_ALBUMS_CODE.
        uriMatcher.addURI("internal", MUSIC, MUSIC_ALBUMS_CODE)
        uriMatcher.addURI("internal", "$MUSIC/", MUSIC_ALBUMS_CODE)
        uriMatcher.addURI("internal", CONNECTIONS_CONTACTS, CONNECTIONS_CONTACTS_CODE)
        uriMatcher.addURI("internal", CONNECTIONS_CALL_LOGS, CONNECTIONS_CALL_LOGS_CODE)
        uriMatcher.addURI("internal", CONNECTIONS_MESSAGES, CONNECTIONS_MESSAGES_CODE)
        // /connections alone maps to the contacts code, which is the connections code on the
        // enabled list.
        uriMatcher.addURI("internal", "$CONNECTIONS/", CONNECTIONS_CONTACTS_CODE)
        uriMatcher.addURI("internal", CONNECTIONS, CONNECTIONS_CONTACTS_CODE)
        uriMatcher.addURI("internal", "$DOCUMENTS/", DOCUMENT_CODE)
        uriMatcher.addURI("internal", DOCUMENTS, DOCUMENT_CODE)
        uriMatcher.addURI("internal", PURCHASE_PRINTS_ALL, SHOP_PURCHASE_PRINTS_CODE)
        uriMatcher.addURI("internal", "$PURCHASE_PRINTS_ALL/*", SHOP_PURCHASE_PRINTS_CODE)
        uriMatcher.addURI("internal", "$PURCHASE_PRINTS_ALL/*/*", SHOP_PURCHASE_PRINTS_CODE)
        uriMatcher.addURI("internal", "$PURCHASE_PRINTS_ALL/*/*/*", SHOP_PURCHASE_PRINTS_CODE)
        uriMatcher.addURI("internal", PURCHASE_PRINTS_HOME, SHOP_PURCHASE_PRINTS_CODE)
        uriMatcher.addURI("internal", PURCHASE_PRINTS_MAILORDER, SHOP_PURCHASE_PRINTS_CODE)
        uriMatcher.addURI("internal", "$ALL_FILES/", ALLFILES_CODE)
        uriMatcher.addURI("internal", ALL_FILES, ALLFILES_CODE)
        uriMatcher.addURI("internal", "$NOTIFICATION_CENTER/", NOTIFICATION_CODE)
        uriMatcher.addURI("internal", NOTIFICATION_CENTER, NOTIFICATION_CODE)
        uriMatcher.addURI("internal", "$SETTINGS/", GENERAL_SETTINGS_CODE)
        uriMatcher.addURI("internal", SETTINGS, GENERAL_SETTINGS_CODE)
        uriMatcher.addURI("internal", SETTINGS_WHAT_TO_BACKUP, SETTINGS_AUTO_UPLOAD_CODE)
        // A second, top-level path that reaches the same what-to-back-up code.
        uriMatcher.addURI("internal", "/backupsettings", SETTINGS_AUTO_UPLOAD_CODE)
        uriMatcher.addURI("internal", SETTINGS_MANAGE_STORAGE, MANAGE_STORAGE_CODE)
        // The * form accepts exactly one extra segment after manage_storage, so
        // /settings/manage_storage/plan also opens manage storage.
        uriMatcher.addURI("internal", SETTINGS_MANAGE_STORAGE_ALL, MANAGE_STORAGE_CODE)
        uriMatcher.addURI("internal", SETTINGS_MY_ACCOUNT, MY_ACCOUNT_CODE)
        uriMatcher.addURI("internal", SETTINGS_TAG_MANAGEMENT, SETTINGS_TAG_MANAGEMENT_CODE)
        uriMatcher.addURI("internal", SETTINGS_COMPLETE_MY_PROFILE, COMPLETE_MY_PROFILE_CODE)
        uriMatcher.addURI("internal", "$SETTINGS_DELETE_MY_ACCOUNT_CONFIRMATION/", SETTINGS_DELETE_MY_ACCOUNT_CONFIRMATION_CODE)
        uriMatcher.addURI("internal", SETTINGS_DELETE_MY_ACCOUNT_CONFIRMATION, SETTINGS_DELETE_MY_ACCOUNT_CONFIRMATION_CODE)
        uriMatcher.addURI("internal", "$SETTINGS_DELETE_MY_ACCOUNT/", SETTINGS_DELETE_MY_ACCOUNT_CODE)
        uriMatcher.addURI("internal", SETTINGS_DELETE_MY_ACCOUNT, SETTINGS_DELETE_MY_ACCOUNT_CODE)
        uriMatcher.addURI("internal", "$HOME/", HOME_CODE)
        uriMatcher.addURI("internal", HOME, HOME_CODE)
        uriMatcher.addURI("internal", PASSWORD_MANAGER, PASSWORD_MANAGER_CODE)
        uriMatcher.addURI("internal", "$PASSWORD_MANAGER/", PASSWORD_MANAGER_CODE)
        uriMatcher.addURI("internal", ALBUMS_PEOPLE, PEOPLE_CODE)
        uriMatcher.addURI("internal", "$ALBUMS_PEOPLE/", PEOPLE_CODE)
        uriMatcher.addURI("internal", TRASHCAN, TRASHCAN_CODE)
        uriMatcher.addURI("internal", SHARED_FOLDER, SHARED_FOLDER_CODE)
        uriMatcher.addURI("internal", "$SHARED_FOLDER/", SHARED_FOLDER_CODE)
        uriMatcher.addURI("internal", GNEWS_ASSISTANT_STORAGE, GNEWS_ASSISTANT_STORAGE_CODE)

        // Screens that stay reachable while deep links are restricted
        enabledScreenIds.add(CONNECTIONS_CONTACTS_CODE)
        enabledScreenIds.add(GENERAL_SETTINGS_CODE)
        enabledScreenIds.add(MANAGE_STORAGE_CODE)
        enabledScreenIds.add(MY_ACCOUNT_CODE)
        enabledScreenIds.add(SETTINGS_AUTO_UPLOAD_CODE)
        enabledScreenIds.contains(CONNECTIONS_CODE)
        enabledScreenIds.add(PASSWORD_MANAGER_CODE)
    }

    /**
     * Stores the Intent whose fulfillment token createIntent appends for the assistant-storage
     * path; passing null stops the token from being appended.
     */
    fun setFulfillmentIntent(intent: Intent?) {
        this.fulfillmentIntent = intent
    }

    /** Returns the screen id if it may be opened in the current account state, else -1. */
    fun resolveScreenId(screenId: Int): Int {
        // Worked case: provisioned, online, logged in and storage deep links allowed, id 500 is
        // returned at once although 500 is not on the enabled list; with that flag off it becomes
        // -1. Logged out and not in limited mode, any id, including -1, passes through unchanged.
        var id = screenId
        // Unprovisioned or offline state blocks every screen, which sends createIntent to its
        // fallback branch.
        if (!sellaLio.isStateProvisioned() || apiConfigManager.isOfflineMode()) {
            return -1
        }
        if (apiConfigManager.isLimitedDeepLinkMode() || authTokenStorage.isLoggedIn()) {
            // The storage flag is checked before the enabled list, so the shop and manage-storage
            // codes pass even when not listed.
            if (apiConfigManager.isStorageDeepLinkAllowed() && (SHOP_PURCHASE_PRINTS_CODE == id || MANAGE_STORAGE_CODE == id)) {
                return id
            }
            // && binds tighter than ||, so the id is dropped if it is not listed, or if it is the
            // delete-account code while myAccountLauncher reports it is not available.
            if (!enabledScreenIds.contains(id) || SETTINGS_DELETE_MY_ACCOUNT_CODE == id && !myAccountLauncher.isAvailable()) {
                id = -1
            }
        }
        return id
    }

    internal fun extractPath(originalDeeplink: String): String {
        logger.debug("UriHelper", "getPath: %s", originalDeeplink)
        return when {
            originalDeeplink.contains(uriPrefix) -> originalDeeplink.substring(originalDeeplink.indexOf(uriPrefix) + uriPrefix.length)
            originalDeeplink.contains("internal://") -> originalDeeplink.substring(originalDeeplink.indexOf("internal://") + "internal://".length)
            else -> ""
        }
    }

    internal fun buildContentUri(path: String?): Uri? = path?.let { Uri.parse("content://internal/$it") }

    /**
     * Returns null when the chosen branch produces no Intent, for instance the password manager,
     * which starts its own activity, or the screenshots album when it is disabled. fromDeepLink
     * changes only the manage-storage and delete-confirmation branches.
     */
    fun createIntent(context: Context, originalDeeplink: String, fromDeepLink: Boolean): Intent? {
        val path = extractPath(originalDeeplink)
        var contentUri = buildContentUri(path)
        // A -1 from either the matcher or resolveScreenId matches no branch and lands in the else
        // fallback.
        val screenId = resolveScreenId(uriMatcher.match(contentUri))
        // Extras collected here are merged into the result only at the end and only when it is
        // non-null; branches that call putExtra on the Intent write to it directly instead.
        val bundle = Bundle()
        val intentResult: Intent? = when (screenId) {
            // Both gallery codes share createGalleryIntent, which opens the grid pager on the
            // SELECT_ALBUM_CODE tab.
            GALLERY_ROOT_CODE, GALLERY_CODE -> createGalleryIntent(context, bundle)
            PHOTO_ONLY_CODE -> {
                // Photo and video links go to the same activity; deepLinkConstant tells it which
                // kind the path holds, and deepLinkUrl carries the raw path such as /photo/123.
                val intent = Intent(context, PhotosAndVideosDeeplinkingActivity::class.java)
                bundle.putString("deepLinkUrl", path)
                bundle.putInt("deepLinkConstant", PHOTO_ONLY_CODE)
                intent
            }
            VIDEO_ONLY_CODE -> {
                val intent = Intent(context, PhotosAndVideosDeeplinkingActivity::class.java)
                bundle.putString("deepLinkUrl", path)
                bundle.putInt("deepLinkConstant", VIDEO_ONLY_CODE)
                intent
            }
            SELECT_ALBUM_CODE -> {
                val intent = Intent(context, GridListViewPager::class.java)
                bundle.putString("adapter_type", "GALLERY")
                bundle.putString("deepLinkUrl", path)
                bundle.putString("navigation_from", "photobucket")
                // The action-mode flag is set only when the caller is not a DeepLinkingActivity.
                if (context !is DeepLinkingActivity) {
                    bundle.putBoolean("is_action_mode_activated", true)
                }
                bundle.putInt("tab_name", SELECT_ALBUM_CODE)
                intent
            }
            ALBUMS_CODE -> {
                val intent = Intent(context, GridListViewPager::class.java)
                bundle.putString("adapter_type", "GALLERY")
                bundle.putInt("tab_name", ALBUMS_CODE)
                intent
            }
            // People reuses the albums tab and asks for the people sub-screen through
            // sub_screen_extra.
            PEOPLE_CODE -> {
                val intent = Intent(context, GridListViewPager::class.java)
                bundle.putString("adapter_type", "GALLERY")
                bundle.putInt("tab_name", ALBUMS_CODE)
                bundle.putString("sub_screen_extra", "sub_screen_people")
                intent
            }
            SELECT_STORY_CODE -> {
                val intent = Intent(context, GridListViewPager::class.java)
                bundle.putString("deepLinkUrl", path)
                bundle.putString("adapter_type", "GALLERY")
                bundle.putInt("tab_name", SELECT_STORY_CODE)
                intent
            }
            SELECT_FLASHBACK_CODE -> {
                val intent = Intent(context, GridListViewPager::class.java)
                bundle.putString("deepLinkUrl", path)
                bundle.putString("adapter_type", "GALLERY")
                bundle.putInt("tab_name", SELECT_FLASHBACK_CODE)
                intent
            }
            // The first component of the launcher's result is used as the Intent; the
            // favorite-album flag still travels in the shared bundle.
            FAVORITES_CODE -> {
                bundle.putBoolean("deep_link_favorite_picture_album", true)
                FavoritesLauncher.createFavoritesIntent(
                    context,
                    "Favorites",
                    "GALLERY_FAVORITES",
                    14.toByte()
                ).let {
                    it.component1()
                }
            }
            // With the print-folder feature off this falls back to the plain gallery intent; with
            // it on, the launcher's hasData decides between its album intent and its default
            // intent, both tagged with deep_link_album_print_folder.
            ALBUM_PRINT_FOLDER_CODE -> {
                if (apiConfigManager.isSelveTroEnabled()) {
                    if (printLauncher.hasData()) {
                        bundle.putBoolean("deep_link_album_print_folder", true)
                        printLauncher.createAlbumIntent(context, context.getString(R.string.print_folder_title), "GALLERY_PRINT_FOLDER", 17.toByte()).let { it.first }
                    } else {
                        bundle.putBoolean("deep_link_album_print_folder", true)
                        printLauncher.createIntent(context)
                    }
                } else {
                    createGalleryIntent(context, bundle)
                }
            }
            // With the screenshots album disabled this branch yields null, so the whole call
            // returns null.
            ALBUM_SCREENSHOT_CODE -> {
                if (apiConfigManager.isScreenshotsAlbumEnabled()) {
                    screenshotLauncher.createScreenshotsAlbumIntent(context)
                } else {
                    null
                }
            }
            STORIES_TAG_ENHANCED_STORY_DETAIL_CODE -> {
                val intent = Intent(context, GridActivity::class.java)
                bundle.putString("adapter_type", "TYPE_GALLERY_WITH_SPECIFIC_STORY")
                intent
            }
            // /music and /music/ reach this branch through MUSIC_ALBUMS_CODE; the music branches
            // differ only in the tab code they pass.
            MUSIC_CODE, MUSIC_ALBUMS_CODE -> {
                val intent = Intent(context, MusicViewPager::class.java)
                bundle.putInt("tab_name", MUSIC_ALBUMS_CODE)
                intent
            }
            MUSIC_SONGS_CODE -> {
                val intent = Intent(context, MusicViewPager::class.java)
                bundle.putInt("tab_name", MUSIC_SONGS_CODE)
                intent
            }
            MUSIC_ARTISTS_CODE -> {
                val intent = Intent(context, MusicViewPager::class.java)
                bundle.putInt("tab_name", MUSIC_ARTISTS_CODE)
                intent
            }
            MUSIC_GENRES_CODE -> {
                val intent = Intent(context, MusicViewPager::class.java)
                bundle.putInt("tab_name", MUSIC_GENRES_CODE)
                intent
            }
            MUSIC_PLAYLISTS_CODE -> {
                val intent = Intent(context, MusicViewPager::class.java)
                bundle.putInt("tab_name", MUSIC_PLAYLISTS_CODE)
                intent
            }
            DOCUMENT_CODE -> {
                val intent = Intent(context, GridListViewPager::class.java)
                bundle.putString("adapter_type", "DOCUMENT")
                intent
            }
            // The all-files list gets its title, stand-alone flag and options menu resource
            // through the bundle.
            ALLFILES_CODE -> {
                val intent = Intent(context, ListActivity::class.java)
                bundle.putString("adapter_type", "REPOSITORY")
                bundle.putString("name", context.getString(R.string.screen_title_all_files))
                bundle.putBoolean("is_stand_alone_version", false)
                bundle.putInt("options_menu_res_id", R.menu.repos_options_menu)
                intent
            }
            NOTIFICATION_CODE -> Intent(context, MessageCenterActivity::class.java)
            // General settings hand the path to the launcher; the what-to-back-up and
            // delete-account branches below call the overload without it.
            GENERAL_SETTINGS_CODE -> activityLauncher.createIntentForSettings(context, path)
            // Tag management, search and assistant storage all open the app-launch screen and pass
            // the whole content URI as a string in deepLinkUri.
            SETTINGS_TAG_MANAGEMENT_CODE -> {
                activityLauncher.createIntentForAppLaunch(context).apply {
                    putExtra("deepLinkUri", contentUri.toString())
                }
            }
            // fromDeepLink picks the route: false uses manageStorageLauncher with
            // notification-analytics extras, so from_deep_link is always false there, while true
            // goes through activityLauncher with the path.
            MANAGE_STORAGE_CODE -> {
                if (!fromDeepLink) {
                    manageStorageLauncher.createIntent(context).apply {
                        putExtra("analytics_from_notification", true)
                        putExtra("from_deep_link", fromDeepLink)
                        putExtra("ManageStorage", true)
                    }
                } else {
                    activityLauncher.createIntentForManageStorage(context, path, fromDeepLink)
                }
            }
            MY_ACCOUNT_CODE -> myAccountLauncher.createIntent(context)
            COMPLETE_MY_PROFILE_CODE -> profileLauncher.createPromptIntent(context, true)
            // The flag goes through the bundle, so it reaches the settings intent only at the
            // final putExtras.
            SETTINGS_AUTO_UPLOAD_CODE -> {
                bundle.putBoolean("deepLinkWhatToBackup", true)
                activityLauncher.createIntentForSettings(context)
            }
            // Assigning flags replaces any flags the launcher set; NEW_TASK may be added back at
            // the end for a non-Activity context.
            SETTINGS_DELETE_MY_ACCOUNT_CONFIRMATION_CODE -> deleteAccountLauncher.createIntent(context).apply {
                putExtra("from_deep_link", fromDeepLink)
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            SETTINGS_DELETE_MY_ACCOUNT_CODE -> {
                activityLauncher.createIntentForSettings(context).apply {
                    putExtra("DeleteMyAccount", true)
                }
            }
            HOME_CODE -> {
                bundle.putString("deepLinkUrl", path)
                activityLauncher.createIntentForAppLaunch(context)
            }
            // Only an Activity can start the password manager here; for any other context nothing
            // starts, and in both cases the call returns null.
            PASSWORD_MANAGER_CODE -> {
                if (context is Activity) {
                    passwordManagerLauncher.startPasswordManager(context, false)
                }
                null
            }

            // With the trash can disabled the link falls back to app launch, keeping the path in
            // deepLinkUrl.
            TRASHCAN_CODE -> {
                if (apiConfigManager.isTrashCanEnabled()) {
                    Intent(context, TrashCanActivity::class.java)
                } else {
                    bundle.putString("deepLinkUrl", path)
                    activityLauncher.createIntentForAppLaunch(context)
                }
            }

            // Family-share availability is judged from the sign-up object; when enabled, the
            // activity starts in a fresh task with the path set directly on the Intent, otherwise
            // plain app launch with no path.
            SHARED_FOLDER_CODE ->{
                if(apiConfigManager.isFamilyShareEnabled(sellaLio.getSignUpObject())) {
                    Intent(context, FamilyShareActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra("deepLinkUrl", path)
                    }
                }else{
                    activityLauncher.createIntentForAppLaunch(context)
                }
            }

            // The three connections branches open one pager and differ only in the navigation_from
            // value.
            CONNECTIONS_CODE, CONNECTIONS_CONTACTS_CODE -> {
                val intent = Intent(context, ConnectionsViewPager::class.java)
                bundle.putString("navigation_from", "CONTACTS")
                intent
            }
            CONNECTIONS_MESSAGES_CODE -> {
                val intent = Intent(context, ConnectionsViewPager::class.java)
                bundle.putString("navigation_from", "MESSAGES")
                intent
            }
            CONNECTIONS_CALL_LOGS_CODE -> {
                val intent = Intent(context, ConnectionsViewPager::class.java)
                bundle.putString("navigation_from", "CALL_LOGS")
                intent
            }
            GNEWS_ASSISTANT_STORAGE_CODE -> {
                fulfillmentIntent?.let {
                    val builder = contentUri!!.buildUpon()
                    val token = it.getStringExtra("actions.fulfillment.extra.ACTION_TOKEN") ?: ""
                    contentUri = builder.appendQueryParameter("actionToken", token).build()
                }
                activityLauncher.createIntentForAppLaunch(context).apply {
                    putExtra("deepLinkUri", contentUri.toString())
                }
            }
            // Anything unmatched or vetoed, code -1, ends in the next branch: the external
            // resolver is tried with the path, and app launch is used when it returns null.
            SEARCH_CODE -> activityLauncher.createIntentForAppLaunch(context).apply {
                putExtra("deepLinkUri", contentUri.toString())
            }
            else ->
                fallbackLauncher.resolveIntent(context, path) ?:activityLauncher.createIntentForAppLaunch(context)
        }

        // Only a non-null result gets the NEW_TASK flag and the shared bundle; for a null result
        // whatever the branch put in the bundle is dropped.
        if (intentResult != null) {
            if (context !is Activity) {
                // This adds rather than assigns, so any flags set in a branch above
                // (reorder-to-front, new-task plus clear-task) are kept alongside
                // FLAG_ACTIVITY_NEW_TASK. Starting an activity from a non-Activity
                // context requires NEW_TASK.
                intentResult.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // putExtras merges, so extras a branch already set on the Intent stay unless the
            // bundle holds the same key.
            intentResult.putExtras(bundle)
            return intentResult
        }
        return null
    }

    /**
     * Writes into the caller's bundle rather than the Intent, so the values land only when
     * createIntent merges the bundle; the gallery codes and the print-folder fallback both use it.
     */
    internal fun createGalleryIntent(context: Context, bundle: Bundle): Intent {
        val intent = Intent(context, GridListViewPager::class.java)
        bundle.putString("adapter_type", "GALLERY")
        bundle.putInt("tab_name", SELECT_ALBUM_CODE)
        return intent
    }
}
