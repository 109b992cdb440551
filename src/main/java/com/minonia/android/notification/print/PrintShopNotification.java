/*
 * Describes print-shop notifications per integer tag: the channel settings, the title, text and
 * default tap intent for each tag, and extra builder setup. A tag with no matching case gets an
 * empty text, the application label as title, no default intent, no customization and a count of
 * 0. Every PendingIntent built here targets PrintShopCloudActivity, while tag 6696981 hands its
 * content to the NotificationIntentFactory.
 */
package com.minonia.android.notification.print;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity;
import com.minonia.android.notifications.NotificationBuildService;
import com.minonia.android.notifications.NotificationIntentFactory;
import com.minonia.android.notifications.channels.ChannelConfig;
import com.minonia.android.notification.buildservice.NotificationChannelBuilder;
import com.minonia.android.notification.buildservice.NotificationCompatBuilder;
import com.tracfone.simple.cloud.R;

import app.options.Options;
import app.token.Token;

/**
 * {@link NotificationBuildService} for PrintShop notifications.
 */
public class PrintShopNotification extends NotificationBuildService {

    private final NotificationIntentFactory notificationIntentFactory;

    public PrintShopNotification(Context context, Options options, Token token,
                                 NotificationIntentFactory notificationIntentFactory) {
        super(context, options, token);
        this.notificationIntentFactory = notificationIntentFactory;
    }

    @Override
    public ChannelConfig buildChannel(NotificationChannelBuilder notification) {
        // The channel group is set from the channel description string, and vibration is turned
        // off for the whole print channel.
        notification.setChannelName(context.getString(R.string.channel_name_prints));
        notification.setChannelGroup(context.getString(R.string.channel_desc_prints));
        notification.setVibrationEnabled(false);

        return notification.build();
    }

    @Override
    public PendingIntent getDefaultIntent(int tag) {
        // Three tags get a tap intent that opens PrintShopCloudActivity, with the tag passed as
        // the first argument. Every other tag returns null and leaves the notification with no
        // default tap target.
        switch (tag) {
            case 6696976:
            case 6696977:
            case 6696979:
                return getPendingIntent(tag, 1, new Intent(context, PrintShopCloudActivity.class), 4194304);
            default:
                return null;
        }
    }

    @Override
    public CharSequence getContentText(int tag) {
        int resourceId = 0;

        // Java matches switch cases by value, so the default placed before the last two cases
        // still only catches tags other than 6696977, 6696979 and 6696980, and those tags get an
        // empty text; resourceId's initial 0 is never read.
        switch (tag) {
            case 6696977:
                resourceId = R.string.print_shop_upload_complete;
                break;
            default:
                return "";
            case 6696979:
                resourceId = R.string.error_dialog_title;
                break;
            case 6696980:
                resourceId = R.string.print_shop_icon_non_printable_items;
                break;
        }
        return context.getText(resourceId);
    }

    @Override
    public CharSequence getContentTitle(int tag) {
        int resourceId = 0;

        // Example: tag 6696978 yields the autosync_notification_backup_canceled string, while
        // 6696977 falls to default and shows the application label.
        switch (tag) {
            case 6696976:
                resourceId = R.string.autosync_notification_backup_started;
                break;
            case 6696978:
                resourceId = R.string.autosync_notification_backup_canceled;
                break;
            case 6696980:
                resourceId = R.string.warning;
                break;
            default:
                return context.getText(R.string.application_label_notification);
        }
        return context.getText(resourceId);
    }

    @Override
    public void customize(NotificationCompatBuilder notification,
                          int tag,
                          CharSequence contentText,
                          Object... contentInfo) {
        // No case here reads index 0 of contentInfo. Each case casts the later slots it needs, so
        // callers must pass exactly those types or a ClassCastException is thrown.
        switch (tag) {
            case 6696980:
                // Confirm and cancel share one intent and differ only in the first argument to
                // getPendingIntent. Tapping the body confirms, and dismissing the notification
                // fires the cancel intent.
                final Intent intent = new Intent(context, PrintShopCloudActivity.class);
                final PendingIntent confirmIntent = getPendingIntent(6696961, 1, intent, 4194304);
                final PendingIntent cancelIntent = getPendingIntent(6696962, 1, intent, 4194304);

                notification.setContentIntent(confirmIntent);
                notification.addAction(R.drawable.asset_notification_print_confirm, context.getString(R.string.ok),
                                       confirmIntent);
                notification.addAction(R.drawable.asset_notification_print_cancel, context.getString(R.string.cancel),
                                       cancelIntent);
                notification.setDeleteIntent(cancelIntent);
                break;
            case 6696976:
                // Replaces the standard layout with cloud_print_notification, fed from
                // contentInfo[1] as an Integer and [2] and [3] as Strings.
                notification.setContent(buildRemoteViews(R.layout.cloud_print_notification,
                                                                   (Integer) contentInfo[1],
                                                                   (String) contentInfo[2],
                                                                   (String) contentInfo[3]));
                break;
            case 6696981:
                // Delegates the content to the NotificationIntentFactory, using the Bundle in
                // contentInfo[1].
                notificationIntentFactory.applyContent(this, notification, tag,
                                      contentText, (Bundle) contentInfo[1],
                                      null);
                break;
        }
    }

    @Override
    public int getNumber(int tag) {
        // Tag 6696981 reports a count of 16; every other tag reports 0.
        switch (tag) {
            case 6696981:
                return 16;
            default:
                return 0;
        }
    }
}
