/*
 * Describes story notifications per integer tag: the channel settings, title, text, ticker and
 * builder setup for each tag. Tags 6759696 and 6759697 read images, a username and a
 * StoryDescriptionItem from contentInfo and build an activity intent. They also attach a delete
 * action with tag 6759682, the tag StoryDismissHandler reports on, and choose a big-picture or
 * custom-view layout by API level. Tag 6759701 hands its content to the NotificationIntentFactory,
 * and other tags are left unchanged.
 */
package com.minonia.android.notification.story;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.minonia.android.notifications.NotificationBuildService;
import com.minonia.android.notifications.NotificationIntentFactory;
import com.minonia.android.notifications.channels.ChannelConfig;
import com.minonia.android.notification.buildservice.NotificationChannelBuilder;
import com.minonia.android.notification.buildservice.NotificationCompatBuilder;
import com.tracfone.simple.cloud.R;

import app.compat.BundleFactory;
import app.options.Options;
import app.token.Token;

import java.util.HashMap;

/**
 * {@link NotificationBuildService} for Story notifications.
 */
public class StoryNotification extends NotificationBuildService {

    private final NotificationIntentFactory callback;
    private final BundleFactory bundleFactory;

    public StoryNotification(Context context, Options options, Token token,
                             NotificationIntentFactory notificationIntentFactory,
                             BundleFactory bundleFactory) {
        super(context, options, token);
        this.callback = notificationIntentFactory;
        this.bundleFactory = bundleFactory;
    }

    @Override
    public ChannelConfig buildChannel(NotificationChannelBuilder notification) {
        // Vibration is disabled for the whole stories channel, and the group is set from the
        // description string.
        notification.setChannelName(context.getString(R.string.channel_name_stories));
        notification.setChannelGroup(context.getString(R.string.channel_desc_stories));
        notification.setVibrationEnabled(false);

        return notification.build();
    }

    @Override
    public CharSequence getContentText(int tag) {
        int resourceId = 0;
        // Only tag 6759683 has body text; every other tag gets an empty string.
        switch (tag) {
            case 6759683:
                resourceId = R.string.notification_context_story_generation_in_progress;
                break;
            default:
                return "";
        }

        return context.getText(resourceId);
    }

    @Override
    public CharSequence getContentTitle(int tag) {
        // Three tags return a null title; all others, unknown ones included, show the application
        // label.
        switch (tag) {
            case 6759680:
            case 6759696:
            case 6759697:
                return null;
        }

        return context.getText(R.string.application_label_notification);
    }

    @Override
    public CharSequence getTicker(int tag) {
        return context.getText(R.string.application_label_notification);
    }

    /**
     * Falls back to the default template title when the item has none. The result feeds both the
     * intent's Verbiage extra and the delete action's argument.
     */
    private String getStoryTitle(StoryDescriptionItem item) {
        final String templateTitle = item.getTemplateTitle();
        return (templateTitle == null) ?
                    context.getString(R.string.default_story_template_title) : templateTitle;
    }

    @Override
    public void customize(NotificationCompatBuilder notification,
                          int tag,
                          CharSequence contentText,
                          Object... contentInfo) {
        // Both tags share one block. contentInfo slots 1 to 4 must hold a large icon Bitmap, a
        // cover Bitmap that may be null, a username String and a non-null StoryDescriptionItem.
        switch (tag) {
            case 6759697:
            case 6759696:
            final Bitmap largeIcon = (Bitmap) contentInfo[1];
            final Bitmap coverImage = (Bitmap) contentInfo[2];
            final String username = (String) contentInfo[3];
            final StoryDescriptionItem storyItem = (StoryDescriptionItem) contentInfo[4];

            // This block is reached only for 6759696 or 6759697, so one of the branches below
            // always assigns intent.
            Intent intent = null;

            if (6759696 == tag) {
                intent = new Intent(context, GridActivity.class);
                // A timestamp action makes each intent unequal to earlier ones under Intent
                // equality, which compares actions but not extras.
                intent.setAction(Long.toString(System.currentTimeMillis()));
                intent.putExtra("analytics_from_notification", true);
                intent.putExtra("adapter_type", "TYPE_GALLERY_WITH_SPECIFIC_STORY");
                intent.putExtra("name", username);
                intent.putExtra("STORY_ID", storyItem.getStoryId());
                intent.putExtra("group_description_item_key", storyItem.getStoryId());
                intent.putExtra("generated_type", storyItem.getGeneratedType());
                final HashMap<String, Object> storyAnalytics = new HashMap<>();
                storyAnalytics.put("Source", "Story Notification");
                storyAnalytics.put("Type", storyItem.getStoryTemplate());
                intent.putExtra("Story Analytics", storyAnalytics);
                intent.putExtra("Verbiage", getStoryTitle(storyItem));
                intent.putExtra("Story Template", storyItem.getStoryTemplate());
                intent.putExtra("options_menu_res_id", R.menu.gallery_with_specific_story_options_menu);
            } else if (6759697 == tag) {
                intent = new Intent(context, GridListViewPager.class);
                intent.putExtra("analytics_from_notification", true);
                intent.setAction(Long.toString(System.currentTimeMillis()));
                // Only this branch clears the existing task and starts a new one, so
                // GridListViewPager becomes the root of a fresh task; the other branch keeps the
                // default launch flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("stories_enable", true);
                intent.putExtra("Verbiage", getStoryTitle(storyItem));
                intent.putExtra("adapter_type", "GALLERY");
            }

            // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's
            // extras instead of keeping its old ones.
            final PendingIntent clickIntent = getPendingIntent(6759681,
                                                               1, intent,
                                                               PendingIntent.FLAG_UPDATE_CURRENT);
            final Bundle args = new Bundle();
            args.putString("Verbiage", getStoryTitle(storyItem));
            // The delete action carries the story title under Verbiage, the same key
            // StoryDismissHandler reads.
            final PendingIntent deleteIntent = createActionPendingIntent(6759682,
                                                                         args,
                                                                         true);
            notification.setLargeIcon(largeIcon);
            notification.setContentIntent(clickIntent);
            notification.setDeleteIntent(deleteIntent);
            // Without a cover image, the notification keeps the default layout and is not marked
            // ongoing.
            if (coverImage != null) {
                // Example: on API 23 or lower the cover shows as a big picture. On API 24 and
                // above, a standard view (false) and a big view (true) are built and wrapped in
                // the decorated style.
                if (Build.VERSION_CODES.M >= Build.VERSION.SDK_INT) {
                    notification.setBigPicture(contentText, coverImage);
                } else {
                    notification.setContent(callback.createRemoteViews(
                            false, contentText, coverImage));
                    notification.setCustomBigContentView(callback.createRemoteViews(
                            true, contentText, coverImage));
                    notification.setDecoratedStyle();
                }

                // Ongoing status is requested only when a cover image exists.
                notification.setFlags(Notification.FLAG_ONGOING_EVENT);
            }
            break;

            case 6759701:
                // Content for tag 6759701 comes from the Bundle in contentInfo[1] and is delegated
                // to the NotificationIntentFactory held as callback.
                callback.applyContent(this, notification, tag,
                                      contentText, (Bundle) contentInfo[1],
                                      null);
                break;
        }
    }
}
