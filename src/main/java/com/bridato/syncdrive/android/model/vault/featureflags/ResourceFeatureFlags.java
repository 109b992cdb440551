/*
 * Extends the hard-coded flag defaults with values taken from boolean app resources, so a build's
 * resource files can set each flag's starting value. loadDefaults first fills the base table. For
 * each flag, it then passes the Resources, a resource id, the shared defaults table and a flag tag
 * to CommonHelpers.putBooleanResource. The tags are the keys that isEnabled and overrideDefault
 * look up later. The constructor loads nothing, so until loadDefaults runs, isEnabled passes false
 * as the default for every tag.
 */
package com.bridato.syncdrive.android.model.vault.featureflags;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.tracfone.simple.cloud.R;

import app.common.CommonHelpers;

public class ResourceFeatureFlags extends FeatureFlags {

    /**
     * Source of the boolean resource values, kept as given and read only in loadDefaults.
     */
    private final Resources resources;

    public ResourceFeatureFlags(ConfigProperties configProperties, Resources resources) {
        super(configProperties);
        this.resources = resources;
    }

    @Override
    public void loadDefaults() {
        // Base defaults go in first. Because Hashtable.put replaces an existing entry, anything
        // the helper writes for a tag the base class already set, such as privacyPolicy,
        // renameAlbum or searchByDate, comes later and takes its place.
        super.loadDefaults();
        // Each call names its tag explicitly, and the tag need not match the resource name:
        // enable_rcs_feature feeds rcsMessages and enable_vdrive_manage_members feeds
        // vDriveEnabled. When adding a flag, the string here is what callers must query.
        CommonHelpers.putBooleanResource(resources, R.bool.enable_client_logging, defaults, "clientLogging");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_whats_new_panel, defaults, "whatsNewPanel");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_contact_backup_wifi_warning, defaults, "contactBackupWiFiWarning");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_support_bot, defaults, "supportBot");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_move_files_and_folders, defaults, "moveFilesFoldersEnabled");
        CommonHelpers.putBooleanResource(resources,R.bool.enable_smart_albums, defaults, "smartAlbums");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_filter_by_sources, defaults, "allTabViewBySourcesEnabled");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_spotify_integration_for_slideshow, defaults, "spotifyMusicEnabled");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_smart_tv, defaults, "smartTVEnabled");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_storage_meter_display, defaults, "showStorageMeter");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_storage_management, defaults, "allowStorageManagement");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_print_service, defaults, "printService");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_reporting_feature, defaults, "featureCodeReporting");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_tagging, defaults, "tagging");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_unified_search, defaults, "unifiedSearch");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_trash_can, defaults, "trashCan");
        CommonHelpers.putBooleanResource(resources, R.bool.auto_trash_cleaning, defaults, "autoTrashCleaning");
        CommonHelpers.putBooleanResource(resources, R.bool.auto_trash_cleaning_activation, defaults, "autoTrashCleaningActivation");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_edit_image_feature, defaults, "allFilesEditPhoto");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_localytics_notifications_inbox, defaults, "localyticsNotificationsInbox");
        // rcsMessages, privacyPolicy and logOut already hold true from the base table when these
        // three calls run, so any value they store is the one left after loading.
        CommonHelpers.putBooleanResource(resources, R.bool.enable_rcs_feature, defaults, "rcsMessages");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_privacy_policy, defaults, "privacyPolicy");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_log_out, defaults, "logOut");
        CommonHelpers.putBooleanResource(resources, R.bool.add_storage_enabled, defaults, "addStorage");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_flashbacks_number_to_word_converter, defaults, "flashbacksConvertNumberToWord");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_screenshots_album_feature, defaults, "screenshotsAlbum");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_consent_collection, defaults, "userConsentCollection");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_share_sheet, defaults, "shareSheetEnabled");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_share_to, defaults, "shareToEnabled");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_bottom_action_bar, defaults, "bottomActionBarEnabled");
        // attPrepaid and the three haloc tags exist only in this subclass. A plain FeatureFlags
        // without these loads passes false as their default.
        CommonHelpers.putBooleanResource(resources, R.bool.enable_att_prepaid, defaults, "attPrepaid");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_att_haloc_biometric, defaults, "halocBiometric");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_att_haloc_nsso, defaults, "halocNSSO");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_att_haloc_eap, defaults, "halocEAP");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_photo_puzzle, defaults, "photoPuzzleEnabled");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_print_puzzle, defaults, "printPuzzleEnabled");
        CommonHelpers.putBooleanResource(resources, R.bool.photos_and_videos_low_memory_check, defaults, "photosAndVideosLowMemoryCheck");
        // renameAlbum and refineBackupPaths repeat base keys, while refineVideosBackupPaths two
        // lines down is new and has no base value of true behind it.
        CommonHelpers.putBooleanResource(resources, R.bool.enable_rename_album, defaults, "renameAlbum");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_refine_backup_paths, defaults, "refineBackupPaths");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_refine_videos_backup_paths, defaults, "refineVideosBackupPaths");
        CommonHelpers.putBooleanResource(resources, R.bool.enhanced_search, defaults, "enhancedSearch");
        CommonHelpers.putBooleanResource(resources, R.bool.search_suggestion_enabled, defaults, "searchSuggestionEnabled");
        CommonHelpers.putBooleanResource(resources, R.bool.tagging_opt_in_popup, defaults, "taggingOptInPopup");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_dom_storage_web_view, defaults, "domStorageWebViewEnabled");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_vdrive_manage_members, defaults, "vDriveEnabled");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_email_nickname_collection, defaults, "emailNicknameCollectionEnabled");
        // searchByDate is the one base default set to false. If the value stored here is false
        // too, overrideDefault can never enable it, because it only changes tags whose default is
        // currently true.
        CommonHelpers.putBooleanResource(resources, R.bool.enable_search_by_date, defaults, "searchByDate");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_share_via_link, defaults, "shareViaLinkEnabled");
        CommonHelpers.putBooleanResource(resources, R.bool.atp_auth_location_uri_empty, defaults, "atpAuthLocationUriEmpty");
        CommonHelpers.putBooleanResource(resources, R.bool.enable_notification_settings_analytics, defaults, "notificationSettingsAnalyticsEnabled");
        // castFromAssistant and searchFromAssistant close the list and are the last writes for
        // both tags, after their base entries.
        CommonHelpers.putBooleanResource(resources, R.bool.cast_from_assistant, defaults, "castFromAssistant");
        CommonHelpers.putBooleanResource(resources, R.bool.search_from_assistant, defaults, "searchFromAssistant");
    }
}
