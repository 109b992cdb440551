/*
 * Supplies the per-id notification details that the NotificationBuildService base class asks for:
 * small icon, default and primary tap intents, a number value, content title, text and ticker, the
 * channel settings, and a last customize step that edits the builder using extra arguments. Every
 * id-based method is its own switch over an integer id, so one id's behavior is spread across
 * several methods, and an id missing from a switch gets that method's default: null, 0, empty text
 * or the application label. Intents are built from the base class's context and options plus the
 * injected helpers, then wrapped by the base-class helpers getPendingIntent,
 * createActionPendingIntent and createCancelPendingIntent. The fields are set once in the
 * constructor and only read afterwards.
 */
package com.minonia.android.backgroundactions;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity;
import com.bridato.syncdrive.android.ui.nab.ContactSnapshotFoundActivity;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.notification.buildservice.NotificationChannelBuilder;
import com.minonia.android.notification.buildservice.NotificationCompatBuilder;
import com.minonia.android.backgroundactions.MusicNotificationBuilder;
import com.minonia.android.notifications.NotificationBuildService;
import com.minonia.android.notifications.NotificationIntentFactory;
import com.minonia.android.notifications.channels.ChannelConfig;
import com.tracfone.simple.cloud.R;

import java.util.Map;

import app.options.Options;
import app.token.Token;

public class AppNotificationProvider extends NotificationBuildService {

    /**
     * Gives intents for activities and navigation keys, action intents for the progress ids, and
     * the player remote views; customize also reads its notificationHelper, options and context
     * fields directly.
     */
    private final MusicNotificationBuilder notificationIntents;
    /**
     * Builds the view intent for the first two ids in customize, the user-action button intents
     * and bundles, and applies whole content for two other ids.
     */
    private final NotificationIntentFactory notificationIntentFactory;
    /**
     * Read only in customize, where the "addStorage" flag decides whether the storage ids get an
     * extra button and a content intent.
     */
    private FeatureFlags featureChecker;
    /**
     * Used only by getDefaultIntent, to build the app-launch intent for one group of ids.
     */
    private final ActivityLauncher activityLauncher;
    /**
     * Resolves placeholder text: getFullPlaceholderString for every title, and
     * getPlaceholderString for one content text.
     */
    private PlaceholderHelper textResolver;

    /**
     * The first three arguments go to the base class, which exposes them as context, options and
     * token; the rest are kept for building intents, actions and text.
     */
    public AppNotificationProvider(Context context, Options options, Token token,
            MusicNotificationBuilder notificationIntents, NotificationIntentFactory notificationIntentFactory,
            FeatureFlags featureChecker, ActivityLauncher activityLauncher,
            PlaceholderHelper textResolver) {
        super(context, options, token);
        this.notificationIntents = notificationIntents;
        this.notificationIntentFactory = notificationIntentFactory;
        this.featureChecker = featureChecker;
        this.activityLauncher = activityLauncher;
        this.textResolver = textResolver;
    }

    @Override
    public int getSmallIcon(int id) {
        switch (id) {
            case 6564096:
                return R.drawable.asset_notification_music;
            default:
                return R.drawable.asset_notification_cloud;
        }
    }

    @Override
    public PendingIntent getDefaultIntent(int id) {
        // Every case that breaks assigns i, so the shared call at the end is only reached after
        // some branch has chosen an intent.
        Intent i = null;
        switch (id) {
            case 6554112:
            case 6562049:
            case 6562064:
            case 6562065:
            case 6562066:
            case 6562080:
            case 6562081:
            case 6562082:
            case 6562304:
            case 6562563:
                // These ids all open the app through the launcher helper; no extras are added
                // here.
                i = activityLauncher.createIntentForAppLaunch(this.context);
                break;
            case 6554368:
            case 6567172:
                // options must be non-null here; otherwise a NullPointerException is thrown
                // before any intent is built. The same check guards several branches below.
                if (this.options == null) {
                    throw null;
                }
                i = new Intent(this.context, PermissionActivity.class);
                // The three extras are the same for both ids; the screen value 2 is passed as it
                // is.
                i.putExtra("analytics_from_notification", true);
                i.putExtra("WHICH_SCREEN", 2);
                i.putExtra("FROM_BACKGROUND", true);
                break;
            case 6558032:
            case 6558224:
            case 6558240:
            case 6558256:
            case 6558272:
            case 6558273:
            case 6558274:
            case 6558288:
            case 6558481:
            case 6558482:
            case 6558483:
            case 6558513:
            case 6558514:
            case 6558515:
            case 6558721:
            case 6558726:
            case 6558977:
            case 6558978:
            case 6559522:
            case 6559523:
            case 6559537:
                if (this.options == null) {
                    throw null;
                }
                // These ids get an Intent with no action or component, so they still get a pending
                // intent instead of null.
                i = new Intent();
                break;
            case 6558724:
            case 6558725:
            case 6558753:
            case 6559524:
            case 6559553:
            case 6559569:
                // The helper chooses the action from the id itself; these are the same six ids
                // that customize gives the upload and download progress layout.
                i = this.notificationIntents.buildActionIntent(id);
                break;
            case 6558738:
            case 6558755:
                if (this.options == null) {
                    throw null;
                }
                // Both ids share this action-only intent; their titles differ, since
                // getContentTitle gives 6558738 the backup-cancelled title and 6558755 the
                // file-action-cancelled one.
                i = new Intent("com.bridato.syncdrive.intent.action.CANCEL_UPLOAD");
                break;
            case 6559520:
                i = notificationIntents.buildIntent(RestoreActivity.class);
                // called_from_notification is also set for the other restore ids and for 6567171
                // below, so those screens all get the same marker.
                i.putExtra("called_from_notification", true);
                break;
            case 6559521:
                i = notificationIntents.buildIntent(RestoreOptionsActivity.class);
                i.putExtra("called_from_notification", true);
                break;
            case 6560000:
                i = notificationIntents.buildIntent(ContactSnapshotFoundActivity.class);
                break;
            case 6562564:
                // Uses the package's launcher entry instead of a named activity, and adds
                // skip_get_started to it.
                i = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
                i.putExtra("skip_get_started", true);
                break;
            case 6563602:
                if (this.options == null) {
                    throw null;
                }
                i = new Intent(this.context, MainMenuActivity.class);
                // The literal is a long, 100L, so the extra is stored as a long; customize builds
                // this same MainMenuActivity intent for this id, but with request id 6563585.
                i.putExtra("storage_consumed_percentage", 100L);
                break;
            case 6564096:
                if (this.options == null) {
                    throw null;
                }
                i = new Intent(this.context, PlayNowActivity.class);
                i.putExtra("showPlayer", true);
                break;
            case 6566400:
                // Returns at once and skips the shared call below; the cancel intent uses 6566401
                // rather than the incoming id, the same id that getPrimaryIntent passes for
                // 6566400.
                return createCancelPendingIntent(6566401, false);
            case 6567171:
                i = notificationIntents.buildIntent(NabSettingsActivity.class);
                i.putExtra("deepLinkWhatToBackup", true);
                i.putExtra("deepLinkWhatToBackupAllFilesAccess", true);
                i.putExtra("called_from_notification", true);
                break;
            case 6567425:
            case 6567426:
            case 6567427:
                i = notificationIntents.buildIntent(RestoreActivity.class);
                i.putExtra("restore_type_auto_restore", true);
                i.putExtra("called_from_notification", true);
                break;
            default:
                return null;
        }
        // The notification id is passed as the first argument, so each id builds its own pending
        // intent.
        return getPendingIntent(id, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public int getNumber(int id) {
        switch (id) {
            case 6553857:
            case 6553858:
            case 6558721:
            case 6558724:
            case 6558726:
            case 6558753:
            case 6559522:
            case 6559523:
            case 6559524:
            case 6559553:
            case 6559569:
            case 6562564:
            case 6563601:
            case 6563602:
            case 6566400:
            case 6567425:
            case 6567426:
            case 6567427:
                return 0x20;
            case 6554112:
            case 6562049:
            case 6562304:
            case 6564096:
                return 2;
            case 6554368:
            case 6558032:
            case 6558033:
            case 6558034:
            case 6558035:
            case 6558036:
            case 6558037:
            case 6558038:
            case 6558039:
            case 6558040:
            case 6558041:
            case 6558042:
            case 6558224:
            case 6558240:
            case 6558256:
            case 6558272:
            case 6558273:
            case 6558274:
            case 6558288:
            case 6558481:
            case 6558482:
            case 6558483:
            case 6558513:
            case 6558514:
            case 6558515:
            case 6558728:
            case 6558737:
            case 6558738:
            case 6558977:
            case 6558978:
            case 6559520:
            case 6559521:
            case 6559536:
            case 6559537:
            case 6559538:
            case 6560000:
            case 6562064:
            case 6562065:
            case 6562066:
            case 6562080:
            case 6562081:
            case 6562082:
            case 6563600:
            case 6563840:
            case 6566675:
            case 6567171:
            case 6567172:
                return 0x10;
            case 6558725:
                return 8;
            default:
                return 0;
        }
    }

    @Override
    public ChannelConfig buildChannel(NotificationChannelBuilder channelBuilder) {
        channelBuilder.setChannelName(context.getString(com.tracfone.simple.cloud.R.string.channel_name_default));
        channelBuilder.setChannelGroup(context.getString(com.tracfone.simple.cloud.R.string.channel_desc_default));
        channelBuilder.clearSound(null, null);
        channelBuilder.setVibrationEnabled(false);

        return channelBuilder.build();
    }

    @Override
    public CharSequence getContentText(final int id) {
        // Starting value used only by the cases that break without assigning; the default branch
        // returns before reaching the end.
        int title = R.string.hybrid_hux_provisioning_error_foreground_service_notification;
        switch (id) {
            case 6554112:
                title = R.string.autosync_notification_not_allowed_mobile_number_changed;
                break;
            case 6554368:
                title = R.string.permission_notification_msg;
                break;
            case 6558032:
                title = R.string.sync_canceled;
                break;
            case 6558033:
                title = R.string.autosync_notification_no_wifi;
                break;
            case 6558034:
                title = R.string.autosync_notification_no_wifi_or_mobile;
                break;
            case 6558035:
                title = R.string.autosync_notification_battery_low;
                break;
            case 6558036:
                title = R.string.autosync_notification_not_allowed_while_roaming;
                break;
            case 6558037:
                title = R.string.autosync_notification_no_storage;
                break;
            case 6558038:
                // The only content text that goes through placeholder resolution; every other id
                // gets the raw resource text from context.getText.
                return textResolver.getPlaceholderString(R.string.autosync_notification_no_data_types);
            case 6558039:
                title = R.string.autosync_notification_wifi_canceled;
                break;
            case 6558042:
                title = R.string.autosync_notification_contenttext_backup_canceled_no_wifi_remote_backup;
                break;
            case 6558224:
                title = R.string.autosync_contacts_started;
                break;
            case 6558240:
                title = R.string.autosync_contacts_in_progress;
                break;
            case 6558256:
                title = R.string.autosync_contacts_success;
                break;
            case 6558272:
                title = R.string.autosync_contacts_failed;
                break;
            case 6558273:
                title = R.string.autosync_contacts_failed_comm_error;
                break;
            case 6558274:
            case 6562560:
                // No assignment here: both ids fall through to the provisioning-error string set
                // as the starting value.
                break;
            case 6558288:
                title = R.string.autosync_contacts_cancelled;
                break;
            case 6558307:
                title = R.string.autosync_contacts_failed_over_quota;
                break;
            case 6558481:
                title = R.string.sync_calls_started;
                break;
            case 6558482:
                title = R.string.sync_messages_started;
                break;
            case 6558483:
                title = R.string.sync_calls_messages_started;
                break;
            case 6558513:
                title = R.string.sync_calls_complete;
                break;
            case 6558514:
                title = R.string.sync_messages_complete;
                break;
            case 6558515:
                title = R.string.sync_calls_messages_complete;
                break;
            case 6558516:
                title = R.string.sync_calls_failed;
                break;
            case 6558517:
                title = R.string.sync_messages_failed;
                break;
            case 6558518:
                title = R.string.sync_calls_messages_failed;
                break;
            case 6558723:
            case 6559526:
                // Two ids share one queue text, as do several other pairs and triples below; a new
                // id must be added to every case list it belongs to.
                title = R.string.upload_download_queue_foreground_service_notification;
                break;
            case 6558724:
            case 6558725:
            case 6558753:
                title = R.string.file_action_upload_in_progress;
                break;
            case 6558726:
            case 6559522:
                title = R.string.wifi_notification_connecting;
                break;
            case 6558728:
                title = R.string.autosync_notification_backup_no_data;
                break;
            case 6558736:
                title = R.string.upload_error;
                break;
            case 6558738:
                title = R.string.upload_download_status_cancel;
                break;
            case 6558739:
                title = R.string.warning_duplicates;
                break;
            case 6558977:
                title = R.string.share_download_started;
                break;
            case 6558978:
                title = R.string.share_download_finished;
                break;
            case 6559232:
                title = R.string.contacts_delete_notification_text;
                break;
            case 6559520:
            case 6559521:
                title = R.string.tap_to_view_options_to_restore;
                break;
            case 6559523:
                title = R.string.preparing_search_download_toast;
                break;
            case 6559536:
                title = R.string.warning;
                break;
            case 6559570:
                title = R.string.notification_restore_complete;
                break;
            case 6559571:
                title = R.string.notification_restore_failed;
                break;
            case 6560000:
                title = R.string.hybrid_hux_tap_to_view_options;
                break;
            case 6562049:
                title = R.string.account_suspended_title;
                break;
            case 6562064:
            case 6562065:
            case 6562066:
                title = R.string.media_backup_available_notification;
                break;
            case 6562080:
            case 6562081:
            case 6562082:
                title = R.string.media_backup_not_available_notification;
                break;
            case 6562304:
                title = R.string.nab_deactivated_title;
                break;
            case 6562561:
                title = R.string.hybrid_hux_account_member_error_foreground_service_notification;
                break;
            case 6562562:
                title = R.string.hybrid_hux_insufficient_account_error_foreground_service_notification;
                break;
            case 6562563:
                title = R.string.hybrid_hux_provisioning_aborted;
                break;
            case 6562564:
                title = R.string.hybrid_hux_authentication_required;
                break;
            case 6563601:
            case 6563602:
                title = R.string.storage_full_backup_incomplete;
                break;
            case 6566657:
                title = R.string.notification_turn_on_all;
                break;
            case 6566658:
                title = R.string.notification_turn_on_photos_videos;
                break;
            case 6566659:
                title = R.string.notification_turn_on_photos;
                break;
            case 6566660:
                title = R.string.notification_turn_on_videos;
                break;
            case 6566661:
                title = R.string.notification_turn_on_music;
                break;
            case 6566662:
                title = R.string.notification_turn_on_documents;
                break;
            case 6566663:
                title = R.string.notification_turn_on_messages;
                break;
            case 6566664:
                title = R.string.notification_turn_on_call_history;
                break;
            case 6566665:
                title = R.string.notification_turn_on_contacts;
                break;
            case 6567171:
                title = R.string.notification_documents_backup_paused_text;
                break;
            case 6567172:
                title = R.string.permission_notification_msg_for_download;
                break;
            case 6567425:
            case 6567426:
            case 6567427:
                title = R.string.auto_restore_notification_content_text;
                break;
            default:
                return "";
        }

        // getText returns the resource as a CharSequence, so any styling in the string resource is
        // kept.
        return context.getText(title);
    }

    @Override
    public CharSequence getContentTitle(final int id) {
        int title;
        switch (id) {
            case 6558016:
            case 6558727:
            case 6558728:
                title = R.string.autosync_notification_backup_finished;
                break;
            case 6558033:
            case 6558034:
            case 6558035:
            case 6558036:
            case 6558037:
            case 6558038:
            case 6558039:
            case 6558040:
            case 6558041:
            case 6558738:
                title = R.string.autosync_notification_backup_canceled;
                break;
            case 6558042:
                title = R.string.autosync_notification_title_backup_canceled_remote_backup;
                break;
            case 6558224:
            case 6558240:
            case 6558256:
            case 6558272:
            case 6558273:
            case 6558288:
            case 6558481:
            case 6558482:
            case 6558483:
            case 6558513:
            case 6558514:
            case 6558515:
                // Returns null before placeholder resolution; for these ids customize only sets
                // visibility and default lights.
                return null;
            case 6558274:
                title = R.string.hybrid_hux_title_contacts_failed;
                break;
            case 6558721:
                title = R.string.autosync_notification_backup_started;
                break;
            case 6558736:
            case 6558739:
            case 6559536:
            case 6567172:
                title = R.string.warning;
                break;
            case 6558737:
            case 6558755:
            case 6559537:
            case 6559538:
                title = R.string.file_action_cancelled;
                break;
            case 6558754:
                title = R.string.uploaded;
                break;
            case 6559232:
                title = R.string.contacts_delete_notification_title;
                break;
            case 6559520:
                title = R.string.content_found;
                break;
            case 6559521:
                title = R.string.hhux_content_found;
                break;
            case 6559524:
            case 6559569:
                title = R.string.file_action_restore_in_progress;
                break;
            case 6559525:
                title = R.string.restored;
                break;
            case 6559553:
                title = R.string.file_action_download_in_progress;
                break;
            case 6559554:
                title = R.string.downloaded;
                break;
            case 6560000:
                title = R.string.hybrid_hux_contacts_found;
                break;
            case 6562065:
                title = R.string.media_backup_available_notification_header;
                break;
            case 6562066:
                title = R.string.media_activated_notification_header;
                break;
            case 6562081:
                title = R.string.media_backup_not_available_notification_header;
                break;
            case 6562082:
                title = R.string.media_deactivated_notification_header;
                break;
            case 6562560:
                title = R.string.hybrid_hux_provisioning_title_error_foreground_service_notification;
                break;
            case 6563600:
                title = R.string.storage_almost_full_message;
                break;
            case 6563601:
            case 6563602:
                title = R.string.storage_full_message;
                break;
            case 6567171:
                title = R.string.notification_documents_backup_paused_title;
                break;
            case 6567425:
                title = R.string.auto_restore_notification_content_title_in_progress;
                break;
            case 6567426:
                title = R.string.auto_restore_notification_content_title_paused;
                break;
            case 6567427:
                title = R.string.auto_restore_notification_content_title_completed;
                break;
            default:
                title = R.string.application_label;
                // Any id not listed above, including ids that do have content text such as
                // 6559522, gets the application label as title.
                break;

        }
        return textResolver.getFullPlaceholderString(title);
    }

    @Override
    public CharSequence getTicker(int id) {
        CharSequence body = getContentTitle(id);

        return (body != null) ? body : context.getText(R.string.application_label_notification);
    }

    @Override
    public PendingIntent getPrimaryIntent(int id) {
        switch (id) {
            case 6558033:
            case 6558034:
            case 6558035:
            case 6558036:
            case 6558037:
            case 6558038:
            case 6558039:
            case 6558040:
            case 6558042:
            case 6558723:
            case 6558727:
            case 6558728:
            case 6559525:
            case 6559526:
            case 6559554:
            case 6559570:
            case 6559571:
            case 6562560:
            case 6562561:
            case 6562562:
                return createActionPendingIntent(id, null, true);
            case 6566400:
                return createActionPendingIntent(6566401, null, false);
            default:
                return null;
        }
    }

    @Override
    public void customize(NotificationCompatBuilder builder, int id, CharSequence body,
            Object... args) {
        switch (id) {
            case 6553857:
            case 6553858: {
                // args[1] is the URL for both ids; args[2] is read as a Bundle only for 6553858,
                // so 6553857 can be called with two arguments.
                final String url = (String) args[1];
                Bundle extras = 6553858 == id ? (Bundle) args[2] : null;
                builder.setBigText(body);
                builder.setContentIntent(getPendingIntent(id, 1, notificationIntentFactory.createViewIntent(url, extras),
                        PendingIntent.FLAG_UPDATE_CURRENT));
                builder.setPriority(Notification.PRIORITY_MAX);
                break;
            }
            case 6554112:
            case 6558032:
            case 6558224:
            case 6558240:
            case 6558256:
            case 6558272:
            case 6558273:
            case 6558274:
            case 6558288:
            case 6558481:
            case 6558482:
            case 6558483:
            case 6558513:
            case 6558514:
            case 6558515:
            case 6558738:
            case 6558977:
            case 6558978:
            case 6559526:
            case 6562049:
            case 6562064:
            case 6562065:
            case 6562066:
            case 6562080:
            case 6562081:
            case 6562082:
            case 6562304:
                // These status ids only become publicly visible and use the default lights; their
                // text and intents come from the other methods.
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
                break;
            case 6558016:
            case 6558727:
            case 6558728:
                // The finished ids are made dismissable and removed when tapped.
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                break;
            case 6558038:
            case 6567171:
                builder.setBigText(body);
                break;
            case 6558041:
            case 6558737:
            case 6559538: {
                // The navigation key is fixed, not taken from args, so all three ids open the same
                // error target.
                Intent backupIntent = this.notificationIntents.createNavigationIntent("err_card_not_inserted");

                // DO_EXIT is added only when the helper returns an intent; the extras are copied
                // out, changed and put back onto the intent.
                if (backupIntent != null) {
                    backupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    Bundle bundle = backupIntent.getExtras();
                    bundle.putBoolean("DO_EXIT", true);
                    backupIntent.putExtras(bundle);
                }
                PendingIntent cardErrorIntent =
                        getPendingIntent(id, 1, backupIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentIntent(cardErrorIntent);
                break;
            }
            case 6558724:
            case 6558725:
            case 6558753:
            case 6559524:
            case 6559553:
            case 6559569:
                // args[1] must be an Integer and args[2] a String for the progress layout;
                // auto-cancel is off, so tapping does not remove it.
                builder.setContent(buildRemoteViews(R.layout.upload_download_notification,
                        (Integer) args[1], (String) args[2], null));
                builder.setAutoCancel(false);
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                break;
            case 6558726:
            case 6559522:
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                // The connecting ids reuse the progress layout with 0 and nulls, so they need no
                // extra args.
                builder.setContent(buildRemoteViews(R.layout.upload_download_notification, 0, null, null));
                break;
            case 6558736: {
                // args[1] is a navigation key here, not a web URL; it is passed to the same helper
                // used for the card error above.
                final String url = (String) args[1];
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                builder.setContentIntent(
                        getPendingIntent(id, 1, this.notificationIntents.createNavigationIntent(url),
                                PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            }
            case 6558739: {
                if (this.options == null) {
                    throw null;
                }

                Intent warningDuplicatesIntent =
                        new Intent(this.context, AlertActivity.class);
                warningDuplicatesIntent
                        .putExtra("id", String.valueOf(((Integer) args[1]).intValue()));
                warningDuplicatesIntent
                        .putExtra("title", R.string.warning_duplicates);
                warningDuplicatesIntent.putExtra("message",
                        R.string.warning_duplicates_upload_details);
                warningDuplicatesIntent
                        .putExtra("actionbuttontext", R.string.yes);
                warningDuplicatesIntent.putExtra("cancelbuttontext", R.string.no);
                warningDuplicatesIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                builder.setContentIntent(
                        getPendingIntent(id, 1, warningDuplicatesIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            }
            case 6559232:
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setBigText(body);
                break;
            case 6559536: {
                // args[1] selects the navigation target, and the same value decides whether the
                // content text is replaced.
                final String url = (String) args[1];
                final PendingIntent callsOnError =
                        this.getPendingIntent(id, 1,
                                this.notificationIntents.createNavigationIntent(url),
                                PendingIntent.FLAG_CANCEL_CURRENT);
                // Only the no-space key changes the content text, to the no-storage warning title;
                // any other key keeps the text from getContentText.
                if ("err_no_space_on_device".equals(url)) {
                    builder.setContentText(
                            context.getText(R.string.warning_no_storage_title), false);
                }
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                builder.setContentIntent(callsOnError);
                break;
            }
            case 6559537:
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                break;
            case 6562561:
            case 6562562: {
                if (this.options == null) {
                    throw null;
                }
                Intent mbrErrorPendingIntent = new Intent(this.context, NabSplashLogoActivity.class);
                // The extra is set to false for both error ids, and the body is shown as big text.
                mbrErrorPendingIntent.putExtra("extra_post_action_notification_cancel", false);
                builder.setBigText(body);
                builder.setContentIntent(getPendingIntent(id,
                        1, mbrErrorPendingIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            }
            case 6562563:
                builder.setOngoing(true);
                builder.setAutoCancel(true);
                break;
            case 6563600:
            case 6563601: {
                // args[1] must be a Long; the same value goes into both button bundles and the
                // check at the end of this case.
                Long storageConsumedPercentage = (Long) args[1];

                // Create intent for "Later" button
                if (notificationIntents.notificationHelper == null) {
                    throw null;
                }
                Bundle laterExtras = new Bundle();
                laterExtras.putLong("storage_consumed_percentage", storageConsumedPercentage);
                PendingIntent laterPendingIntent =
                        createActionPendingIntent(6563587, laterExtras, true);

                builder.addAction(R.drawable.asset_notification_snooze,
                        context.getString(R.string.storage_upgrade_Later), laterPendingIntent);
                builder.setGroup("27");

                builder.setBigText(body);

                // With the flag off no content intent is set here, and getDefaultIntent and
                // getPrimaryIntent also return null for these two ids.
                if (featureChecker.isEnabled("addStorage")) {
                    // Create intent for "Add storage" button
                    if (notificationIntents.notificationHelper == null) {
                        throw null;
                    }
                    Bundle addStorageExtras = new Bundle();
                    addStorageExtras.putLong("storage_consumed_percentage", storageConsumedPercentage);
                    PendingIntent addStoragePendingIntent =
                            createActionPendingIntent(6563586, addStorageExtras, true);

                    builder.addAction(R.drawable.asset_notification_storage,
                            context.getString(R.string.storage_upgrade_add_storage),
                            addStoragePendingIntent);
                    builder.setContentIntent(addStoragePendingIntent);
                }
                // The Long is unboxed for the comparison, so only exactly 100 or 95 makes the
                // notification non-clearable; 90 or 99, for example, leaves it clearable.
                if (100 == storageConsumedPercentage || 95 == storageConsumedPercentage) {
                    builder.setFlags(Notification.FLAG_NO_CLEAR);
                }
                break;
            }
            case 6563602: {
                // Reads options and context from the helper rather than from this provider, but
                // builds the same intent as getDefaultIntent for this id.
                MusicNotificationBuilder intents = notificationIntents;
                if (intents.options == null) {
                    throw null;
                }
                final Intent intentToGoTo = new Intent(intents.context, MainMenuActivity.class);

                intentToGoTo.putExtra("storage_consumed_percentage", 100L);

                // Request id 6563585 is used instead of the notification id.
                PendingIntent primaryPendingIntent = getPendingIntent(
                        6563585, 1,
                        intentToGoTo, PendingIntent.FLAG_UPDATE_CURRENT);

                builder.setContentIntent(primaryPendingIntent);
                builder.setGroup("27");

                builder.setBigText(body);
                break;
            }
            case 6563840:
                // args[1] must be a Bundle; no bitmap is passed for this id.
                notificationIntentFactory.applyContent(this, builder, id, body, (Bundle) args[1], null);
                break;
            case 6564096: {
                // args[1] to args[3] are the player state, song and artwork, which are shared by
                // both the collapsed (false) and the expanded (true) view built below.
                final MusicPlayerListener.State state = (MusicPlayerListener.State) args[1];
                final SongDescriptionItem song = (SongDescriptionItem) args[2];
                final Bitmap artwork = (Bitmap) args[3];
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);

                builder.setContent(
                        notificationIntents
                                .buildNotificationViews(this, state, false, song, artwork));
                builder.setCustomBigContentView(
                        notificationIntents
                                .buildNotificationViews(this, state, true, song, artwork));
                break;
            }
            case 6566144:
            case 6566145:
            case 6566146: {
                final Uri uri = (Uri) args[1];
                final String displayName = (String) args[2];
                final String address = (String) args[3];
                final String messageType = (String) args[4];

                // The id for the pending intent comes from the URI's last path segment parsed as
                // an integer, so each message gets its own pending intent; for example, a URI
                // ending in /42 gives 42 and a null URI gives 0. A last segment that is not a
                // number makes Integer.valueOf throw NumberFormatException.
                final int importance = (uri == null) ? 0 : Integer.valueOf(uri.getLastPathSegment());

                if (this.options == null) {
                    throw null;
                }

                Intent intentToSend =
                        new Intent("com.bridato.syncdrive.intent.action.DISPLAY_NEW_MESSAGE");
                // setFlags replaces any earlier flags so that the message screen starts in a new,
                // cleared task.
                intentToSend.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                        .FLAG_ACTIVITY_CLEAR_TASK);
                intentToSend.putExtra("MESSAGE_URI", uri);
                intentToSend.putExtra("MESSAGE_DISPLAY_NAME", displayName);
                intentToSend.putExtra("MESSAGE_BODY", body);
                intentToSend.putExtra("MESSAGE_ADDRESS", address);
                intentToSend.putExtra("MESSAGE_TYPE", messageType);

                // Replaces the title from getContentTitle with one formatted from the sender's
                // display name.
                builder.setContentTitle(context.getString(R.string.new_message, displayName));
                builder.setContentIntent(getPendingIntent(
                        importance, 1, intentToSend,
                        PendingIntent.FLAG_ONE_SHOT));
                break;
            }
            case 6566400: {
                // The disconnect button cancels through id 6566402 with true, while the default
                // intent for this id cancels through 6566401 with false.
                builder.addAction(R.drawable.asset_action_cast, context
                                .getString(R.string.cast_notification_disconnect_button),
                        createCancelPendingIntent(6566402, true));
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setGroup("32");
                builder.setBigText(body);
                break;
            }
            case 6566657:
            case 6566658:
            case 6566659:
            case 6566660:
            case 6566661:
            case 6566662:
            case 6566663:
            case 6566664:
            case 6566665: {
                // args[1] is the original action value and args[2] an optional map of button
                // labels and actions; the cast to Map is unchecked.
                final String userActionOrignalValue = (String) args[1];
                final Map<String, String> userActionMap = (Map<String, String>) args[2];
                Bundle bundle;
                PendingIntent pendingIntent;

                // A non-empty map adds up to three buttons, each needing both its label key and
                // its action key, with request ids 6566672 to 6566674. A button whose pending
                // intent comes back null is left out; for example, a map with only the first pair
                // adds one button.
                if (userActionMap != null && userActionMap.size() > 0) {
                    if (notificationIntentFactory == null) {
                        throw null;
                    }
                    if (userActionMap.containsKey("firstButtonLabel") && userActionMap
                            .containsKey("firstButtonAction")) {
                        pendingIntent = notificationIntentFactory.createPendingIntent(this, userActionMap.get("firstButtonAction"), 6566672);
                        if (pendingIntent != null) {
                            builder.addAction(0, userActionMap.get("firstButtonLabel"), pendingIntent);
                        }
                    }

                    if (userActionMap.containsKey("secondButtonLabel") && userActionMap
                            .containsKey("secondButtonAction")) {
                        pendingIntent = notificationIntentFactory.createPendingIntent(this, userActionMap.get("secondButtonAction"), 6566673);
                        if (pendingIntent != null) {
                            builder.addAction(0, userActionMap.get("secondButtonLabel"), pendingIntent);
                        }
                    }

                    if (userActionMap.containsKey("thirdButtonLabel") && userActionMap
                            .containsKey("thirdButtonAction")) {
                        pendingIntent = notificationIntentFactory.createPendingIntent(this, userActionMap.get("thirdButtonAction"), 6566674);
                        if (pendingIntent != null) {
                            builder.addAction(0, userActionMap.get("thirdButtonLabel"), pendingIntent);
                        }
                    }
                    // With buttons present, the tap bundle carries an empty "url"; without them it
                    // carries the original action value under "action".
                    bundle = notificationIntentFactory.createBundle("url", "");

                } else {
                    bundle = notificationIntentFactory.createBundle("action", userActionOrignalValue);
                }
                // The tap action uses the notification id itself, and setAutoCancel(true) removes
                // the notification once tapped.
                final PendingIntent turnOnAll = createActionPendingIntent(id, bundle, true);
                builder.setContentIntent(turnOnAll);
                builder.setBigText(body);
                builder.setAutoCancel(true);
                break;
            }
            case 6566675: {
                Bundle bundle = null;

                // instanceof checks mean a null or wrong-typed argument becomes null instead of
                // throwing, but the array must still have at least three elements.
                if (args[1] instanceof Bundle) {
                    bundle = (Bundle) args[1];
                }

                Bitmap bitmap = null;

                if (args[2] instanceof Bitmap) {
                    bitmap = (Bitmap) args[2];
                }

                notificationIntentFactory.applyContent(this, builder, id, body, bundle, bitmap);
                break;
            }
            case 6567168: {
                Bundle bundle = null;
                // The bundle is built only when args[1] is a String; otherwise the Yes button gets
                // a null bundle.
                if (args[1] instanceof String) {
                    String sourceType = (String) args[1];
                    if (notificationIntents.notificationHelper == null) {
                        throw null;
                    }
                    bundle = new Bundle();
                    bundle.putString("sourceTypePrefsKey", sourceType);
                }
                // Two buttons are added in this order: No thanks with action id 6567170, then Yes
                // with 6567169.
                final PendingIntent neutralOldPendingIntent = createActionPendingIntent(6567170, null, true);
                builder.addAction(0, context.getString(R.string.no_thanks_btn_upper), neutralOldPendingIntent);
                final PendingIntent positiveOldPendingIntent = createActionPendingIntent(6567169, bundle, true);
                builder.addAction(0, context.getString(R.string.yes), positiveOldPendingIntent);

                builder.setContentIntent(createActionPendingIntent(6567170, bundle, true));
                builder.setContentIntent(positiveOldPendingIntent);

                builder.setBigText(body);
                builder.setAutoCancel(true);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public boolean useBigText(int id) {
        return (id == 6558307);
    }

}
