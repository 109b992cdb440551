/*
 * Builds the pieces of the music-player notification: intents that open an activity or report a
 * status action, the RemoteViews for the collapsed and expanded layouts, and the PendingIntents
 * behind their buttons. buildNotificationViews is the main path. It reads the song, playback state
 * and cover, and calls createPendingIntent once for each button it wires, each with its own code
 * and an action string aimed at MusicService. Intents from buildIntent and buildActionIntent carry
 * the same two extras: a flag marking the notification as their source, and the signature bytes
 * fetched from a verifier obtained through the provider.
 */
package com.minonia.android.backgroundactions;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.musicplayer.MusicService;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationBuildService;
import com.tracfone.simple.cloud.R;

import app.compat.BundleFactory;
import app.compat.OreoChecker;
import app.graphics.bitmap.BitmapConverter;
import app.options.Options;
import javax.inject.Provider;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkRouter;

public class MusicNotificationBuilder {
    protected final Context context;
    protected final Options options;
    protected final BundleFactory notificationHelper;
    private final BitmapConverter bitmapConverter;
    private final LargeFileWarningDialogFactory dialogFactory;
    /**
     * Queried through the provider each time an intent is built rather than held as a single
     * verifier instance.
     */
    private final Provider<SignatureVerifier> signatureVerifierProvider;

    public MusicNotificationBuilder(
            Context context,
            Options options,
            BundleFactory notificationHelper,
            Logger logger,
            OreoChecker oreoCompat,
            DeepLinkRouter permissionHelper,
            Provider<SignatureVerifier> signatureVerifierProvider,
            LargeFileWarningDialogFactory dialogFactory,
            BitmapConverter bitmapConverter) {
        this.dialogFactory = dialogFactory;
        this.signatureVerifierProvider = signatureVerifierProvider;
        this.context = context;
        this.options = options;
        this.notificationHelper = notificationHelper;
        this.bitmapConverter = bitmapConverter;
    }

    /**
     * Creates an explicit intent for the given activity class with the two shared extras. No flags
     * are set here, so callers add any they need.
     */
    Intent buildIntent(Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("analytics_from_notification", true);
        intent.putExtra("cert_bytes", signatureVerifierProvider.get().getSignature());
        return intent;
    }

    /**
     * Maps a progress code to an action made of the package name plus a suffix. Two codes give the
     * download-status suffix, one gives the restore-cancellation suffix and three give the
     * upload-status suffix. is_restore is true only for 6559524 and 6559569. For example, 6559524
     * yields the download-status action with is_restore true, while 6559553 yields the same action
     * with is_restore false.
     */
    Intent buildActionIntent(int progressType) {
        boolean isRestore = 6559524 == progressType
                || 6559569 == progressType;
        String actionString = 6559524 == progressType
                || 6559553 == progressType
                ? ".DOWNLOAD_STATUS"
                : 6559569 == progressType
                ? ".RESTORE_CANCELLATION"
                : 6558724 == progressType
                || 6558753 == progressType
                || 6558725 == progressType
                ? ".UPLOAD_STATUS"
                : "";
        Intent resultIntent = new Intent(context.getPackageName() + actionString);
        resultIntent.putExtra("analytics_from_notification", true);
        resultIntent.putExtra("cert_bytes", signatureVerifierProvider.get().getSignature());
        resultIntent.putExtra("is_restore", isRestore);
        // CLEAR_TOP means that if a matching activity is already in the task, the activities above
        // it are finished rather than another copy being stacked.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return resultIntent;
    }

    /**
     * Builds an explicit MusicService intent that carries only the action string. It hands that
     * intent, targetCode and the flags to the target, which returns the PendingIntent.
     */
    PendingIntent createPendingIntent(NotificationBuildService target, int targetCode, String action, int flags) {
        Intent resultIntent = new Intent(action)
                .setClass(context, MusicService.class);
        return target.getPendingIntent(targetCode, 2, resultIntent, flags);
    }

    RemoteViews buildNotificationViews(
            NotificationBuildService target,
            MusicPlayerListener.State state,
            boolean expanded,
            SongDescriptionItem songDescriptionItem,
            Bitmap cover) {
        RemoteViews views;
        // Only the expanded layout gets a colour for the details line, matching the details text
        // that is also written only when expanded.
        if (expanded) {
            views = new RemoteViews(context.getPackageName(), R.layout.music_notification_big_content);
            views.setTextColor(R.id.details, Color.BLACK);
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.music_notification);
        }
        // The placeholder is decoded on every call and set first. A song without a cover, or no
        // song at all, keeps it; it is replaced only when both a song and a cover bitmap are
        // given.
        Bitmap defaultCover = bitmapConverter.loadBitmap(context, R.drawable.asset_placeholder_song);
        views.setImageViewBitmap(com.tracfone.simple.cloud.R.id.icon, defaultCover);
        views.setTextColor(R.id.album_title, Color.BLACK);
        views.setTextColor(R.id.artist_name, Color.BLACK);

        // With no song, the title, artist and status keep their layout text and the play button
        // gets no click action. The previous, next and close buttons below are wired either way.
        if (songDescriptionItem != null) {
            views.setTextViewText(R.id.album_title, songDescriptionItem.getTitle());
            views.setTextViewText(R.id.artist_name, songDescriptionItem.getAuthor());
            if (expanded) {
                views.setTextViewText(R.id.details, songDescriptionItem.getCollectionName());
            }
            // Status text is written only for Paused; in any other state the status view keeps the
            // text from the freshly inflated layout.
            if (MusicPlayerListener.State.Paused == state) {
                String status = context.getString(R.string.playnow_notification_paused, "");
                views.setTextViewText(R.id.player_status, status);
            }
            if (cover != null) {
                views.setImageViewBitmap(com.tracfone.simple.cloud.R.id.icon, cover);
            }
            // Only Playing shows the pause icon and sends PAUSE. Paused and every other state show
            // the play icon and send PLAY.
            if (MusicPlayerListener.State.Playing == state) {
                views.setImageViewResource(R.id.notification_play_button,
                        R.drawable.asset_action_pause);
                views.setOnClickPendingIntent(R.id.notification_play_button,
                        createPendingIntent(target,
                                6564098, "com.bridato.syncdrive.android.ui.musicplayer.action.PAUSE",
                                PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                views.setImageViewResource(R.id.notification_play_button,
                        R.drawable.asset_music_playing);
                views.setOnClickPendingIntent(R.id.notification_play_button,
                        createPendingIntent(target,
                                6564097, "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY",
                                PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
        views.setOnClickPendingIntent(R.id.notification_prev_button,
                createPendingIntent(target,
                        6564099, "com.bridato.syncdrive.android.ui.musicplayer.action.REWIND",
                        PendingIntent.FLAG_UPDATE_CURRENT));
        views.setOnClickPendingIntent(R.id.notification_next_button,
                createPendingIntent(target,
                        6564100, "com.bridato.syncdrive.android.ui.musicplayer.action.SKIP",
                        PendingIntent.FLAG_UPDATE_CURRENT));
        // The close action passes no flags in the expanded layout and FLAG_UPDATE_CURRENT in the
        // collapsed one. With FLAG_UPDATE_CURRENT, an existing matching PendingIntent has its
        // extras replaced by those of the new intent.
        views.setOnClickPendingIntent(R.id.notification_close_button,
                createPendingIntent(target,
                        6564101, "com.bridato.syncdrive.android.ui.musicplayer.action.STOP_FROM_NOTIFICATION",
                        expanded ? 0 : PendingIntent.FLAG_UPDATE_CURRENT));
        return views;
    }

    /**
     * Delegates to the dialog factory for an intent that presents the given error text.
     */
    Intent createNavigationIntent(final String error) {
        return dialogFactory.getWarningIntent(context, error);
    }
}
