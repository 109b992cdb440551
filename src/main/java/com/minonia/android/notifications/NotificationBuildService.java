/*
 * Base for notification builders, fixing the small icon, a resource title and empty content text
 * whatever the id. Subclasses can call buildRemoteViews() to fill a progress layout holding the
 * upload_download_big_text, upload_download_remaining_time and upload_download_progress views,
 * with text coloured for night mode.
 */
package com.minonia.android.notifications;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.RemoteViews;

import app.options.Options;
import app.token.Token;
import com.minonia.android.notification.buildservice.BaseNotificationBuilder;
import com.tracfone.simple.cloud.R;

public abstract class NotificationBuildService extends BaseNotificationBuilder {

    public NotificationBuildService(final Context context, final Options options, final Token token) {
        super(context, options, token);
    }

    @Override
    public int getSmallIcon(int notifId) {
        return R.drawable.asset_notification_cloud;
    }

    @Override
    public CharSequence getContentTitle(int notifId) {
        return context.getText(R.string.application_label_notification);
    }

    @Override
    public CharSequence getContentText(int notifId) {
        // Returns an empty string, not null, for every id unless a subclass overrides it.
        return "";
    }

    protected RemoteViews buildRemoteViews(int layoutResId, int progress,
                                         CharSequence bigMessage, CharSequence smallMessage) {
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), layoutResId);
        // White text in night mode, black otherwise.
        int color;
        // Masking uiMode isolates the night bits; an undefined night mode falls to the black
        // branch too.
        if (Configuration.UI_MODE_NIGHT_YES ==
                (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)) {
            color = 0xFFFFFFFF;
        } else {
            color = 0xFF000000;
        }
        // A null big message leaves that view's text and colour as the layout defines them. A null
        // small message instead hides its view, which keeps its space because INVISIBLE is used
        // rather than GONE.
        if (bigMessage != null) {
            remoteView.setTextColor(R.id.upload_download_big_text, color);
            remoteView.setTextViewText(R.id.upload_download_big_text, bigMessage);
        }
        if (smallMessage != null) {
            remoteView.setTextColor(R.id.upload_download_remaining_time, color);
            remoteView.setTextViewText(R.id.upload_download_remaining_time, smallMessage);
            remoteView.setViewVisibility(R.id.upload_download_remaining_time, View.VISIBLE);
        } else {
            remoteView.setViewVisibility(R.id.upload_download_remaining_time, View.INVISIBLE);
        }
        // Max is fixed at 100 and the bar is determinate, so progress acts as a percentage: 45
        // fills 45 of 100 units.
        remoteView.setProgressBar(R.id.upload_download_progress, 100, progress, false);
        return remoteView;
    }
}
