/*
 * Builds the Intent and PendingIntent objects that alarm code hands to the system. Some are
 * broadcast PendingIntents aimed at a specific receiver class, one is an explicit Intent for the
 * flashback generation service, and some are implicit action Intents whose action is the package
 * name plus a fixed suffix, built by AppVersionInfo. Each call builds a fresh Intent.
 * PendingIntent.getBroadcast returns the existing matching PendingIntent when one is still
 * registered, so repeated calls refer to the same alarm target.
 */
package com.bridato.syncdrive.android.model.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.options.Options;
import app.token.Token;

import com.bridato.syncdrive.android.model.flashbacks.FlashbacksGenerationService;
import com.bridato.syncdrive.android.model.util.FlashbackRegenerateBroadcast;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.bridato.syncdrive.android.model.util.StoriesNotificationBroadCast;

/**
 * Builds the Intents and PendingIntents for the app's alarms and completion broadcasts. Every
 * PendingIntent here uses request code 234324243 and flags 0, except the storage upgrade one,
 * which uses FLAG_UPDATE_CURRENT.
 */
public class AlarmIntents {

    private final Context context;

    private final Token token;

    private final Options featureConfig;

    private final AppVersionInfo appVersionInfo;

    public AlarmIntents(Context context, Token token, Options featureConfig,
            AppVersionInfo appVersionInfo) {
        this.context = context;
        this.token = token;
        this.featureConfig = featureConfig;
        this.appVersionInfo = appVersionInfo;
    }

    /**
     * Matching ignores extras but not the target class, so this PendingIntent stays distinct from
     * the others here even though they share a request code.
     */
    public PendingIntent getFlashbackRegenerateIntent() {
        Intent intent = new Intent(context, FlashbackRegenerateBroadcast.class);
        return PendingIntent
                .getBroadcast(context, 234324243, intent, 0);
    }

    public Intent getFlashbackCompletionIntent() {
        // An implicit Intent with no component, so any receiver registered for the
        // package-prefixed action matches it.
        return new Intent(appVersionInfo.prefixWithPackageName(".INTENT_ACTION_FLASHBACK_COMPLETION"));
    }

    public Intent getFlashbackGenerationIntent() {
        return new Intent(context, FlashbacksGenerationService.class);
    }

    public Intent getStoryCompletionIntent() {
        return new Intent(appVersionInfo.prefixWithPackageName(".INTENT_ACTION_STORY_COMPLETION"));
    }

    public PendingIntent getStorageUpgradeIntent(boolean isStorageFull) {
        Intent intent = new Intent(context, StorageUpgradeAlarmBroadcastReceiver.class);
        intent.putExtra("extra_storage_is_full_flag", isStorageFull);
        // Extras do not take part in PendingIntent matching. FLAG_UPDATE_CURRENT replaces the
        // extras of a PendingIntent that already exists for this receiver with the current flag.
        return PendingIntent
                .getBroadcast(context, 234324243, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public PendingIntent getStoriesNotificationIntent() {
        Intent intentReceiver = new Intent(context, StoriesNotificationBroadCast.class);

        return PendingIntent
                .getBroadcast(context, 234324243, intentReceiver, 0);
    }

    public PendingIntent getEnhancedStoriesIntent() {
        Intent intentReceiver = new Intent(context, StoriesNotificationBroadCast.class);
        // The action makes this PendingIntent differ from the one returned by
        // getStoriesNotificationIntent, which has the same receiver and request code. Without it,
        // both methods would return the same PendingIntent and one alarm would replace the other.
        intentReceiver.setAction("intent.action.TAG_ENHANCED_STORIES");

        return PendingIntent
                .getBroadcast(context, 234324243, intentReceiver, 0);
    }
}
