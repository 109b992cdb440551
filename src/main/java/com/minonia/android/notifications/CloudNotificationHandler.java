/*
 * Turns sync, backup, restore, message, storage and story events that arrive through the
 * MessageListManager and NotificationDisplay callbacks into notifications posted through the
 * NotificationController, along with broadcasts, analytics events and preference writes. Most
 * callbacks map an incoming code to a fixed notification id. Several callbacks first offer a step
 * to a running auto-restore through tryStartFeature. Account-level codes 15, 4178, 4547 and 10050
 * go through resetApp, which clears local contents, makes service call 9 and, on success, logs
 * out, writes reset flags into the preferences from sellaLio and then shows the reset
 * notification. Those preferences are the shared state here; keys such as RESET_APP,
 * MDN_CHANGED_RESET_APP, back_user and phoneNumber are read or written across several methods.
 */
package com.minonia.android.notifications;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.ByteSizeFormatter;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivity;
import com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.features.logout.LogOutCallBackImpl;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryPreferences;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.tracfone.simple.cloud.R;

import app.album.cache.StoryNameHelper;
import app.permission.base.LocalBroadcastHelper;
import app.graphics.bitmap.BitmapConverter;
import app.options.Options;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public class CloudNotificationHandler implements MessageListManager, NotificationDisplay {
   /**
    * Action of the context-wide broadcast that setEnabled and setPriority send before they report
    * sync success or failure.
    */
   private final  String syncStateChangedAction = "com.verizon.contacts.SYNC_STATE_CHANGED";
   private final SyncState syncManager;
   private final LocalContentsTaskFactory localContentsTaskFactory;
   private final LogOutTaskFactory logOutTaskFactory;
   private final NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory;
   private final PreferencesStore backupStatusStore;
   private final AlarmScheduler alarmScheduler;
   private final StoryPreferences notificationStateHelper;
   private final ImageLoader imageProcessor;
   private final Options options;
   private final NotificationController notifier;
   private final Provider<AutoRestoreService> autoRestoreServiceProvider;
   private final Logger logger;
   private final Context context;
   private final AnalyticsService analyticsTracker;
   private final ApiConfigManager apiConfigManager;
   private final JsonStore jsonStore;
   private final LocalBroadcastHelper localBroadcastManager;
   private final StoryNameHelper storyTextFormatter;
   private final SellaLio sellaLio;
   private final ActivityNavigator activityNavigator;
   private final BitmapConverter bitmapLoader;
   private final ConverterUtil storageSizeFormatter;

   /**
    * The logout and sync-service factories are resolved once here and reused for every reset. The
    * auto-restore provider is kept unresolved and is queried on each tryStartFeature call. Options
    * is only null-checked before broadcasts and is never read.
    */
   CloudNotificationHandler(Context context, Logger logger, NotificationController notifier, ApiConfigManager apiConfigManager, SellaLio sellaLio, SyncState syncManager, LocalContentsTaskFactory localContentsTaskFactory, Provider<LogOutTaskFactory> logoutManager, Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactory, PreferencesStore backupStatusStore, Options options, LocalBroadcastHelper localBroadcastManager, StoryNameHelper storyTextFormatter, AnalyticsService analyticsTracker, ActivityNavigator activityNavigator, JsonStore jsonStore, ImageLoader imageProcessor, AlarmScheduler alarmScheduler, StoryPreferences notificationStateHelper, BitmapConverter bitmapLoader, ConverterUtil storageSizeFormatter, Provider<AutoRestoreService> autoRestoreServiceProvider) {
      this.context = context;
      this.logger = logger;
      this.apiConfigManager = apiConfigManager;
      this.sellaLio = sellaLio;
      this.syncManager = syncManager;
      this.notifier = notifier;
      this.localContentsTaskFactory = localContentsTaskFactory;
      this.logOutTaskFactory = logoutManager.get();
      this.nabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory.get();
      this.backupStatusStore = backupStatusStore;
      this.options = options;
      this.localBroadcastManager = localBroadcastManager;
      this.storyTextFormatter = storyTextFormatter;
      this.analyticsTracker = analyticsTracker;
      this.jsonStore = jsonStore;
      this.imageProcessor = imageProcessor;
      this.alarmScheduler = alarmScheduler;
      this.notificationStateHelper = notificationStateHelper;
      this.activityNavigator = activityNavigator;
      this.bitmapLoader = bitmapLoader;
      this.storageSizeFormatter = storageSizeFormatter;
      this.autoRestoreServiceProvider = autoRestoreServiceProvider;
   }

   /**
    * Logs the event as not-enough-space. Only when the premiumCloudStorage feature is enabled does
    * it open WarningButtonsActivity with the title, body and button resource ids in the extras;
    * otherwise nothing is shown.
    */
   @Override
   public void reset() {
      this.logger.v("q", "onNotEnoughSpace", new Object[0]);
      if (this.apiConfigManager.isFeatureEnabled("premiumCloudStorage")) {
         Bundle bundle = new Bundle();
         bundle.putInt("TITLE", R.string.warning_no_storage_qst_title);
         bundle.putInt("BODY", R.string.warning_no_storage_qst_selected_fail_body);
         bundle.putInt("BUTTON", R.string.no_thanks_button);
         // options must be non-null: throw null raises NullPointerException before the
         // intent is built.
         if (this.options == null) {
            throw null;
         }
         Intent intent = new Intent(this.context, WarningButtonsActivity.class);
         intent.putExtras(bundle);
         // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. setFlags
         // replaces any earlier flags, so the CLEAR_TOP and SINGLE_TOP flags must be added after
         // it; they make an existing instance at the top get reused instead of stacking a
         // duplicate.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
         this.context.startActivity(intent);
      }

   }

   /**
    * Code 15 is routed to the MDN-change path, and codes 4178, 4547 and 10050 trigger a full reset
    * with that code. Any other code, including 0, shows notification 6558032. Example: 4547
    * reaches resetApp(4547), which later sets NAB_RESET_ACCOUNT_SUSPENDED.
    */
   @Override
   public void setMessageCount(int notifiedId) {
      if (15 == notifiedId) {
         this.handleMdnChange();
      } else if (4178 != notifiedId && 4547 != notifiedId && 10050 != notifiedId) {
         this.notifier.showNotification(6558032);
      } else {
         this.resetApp(notifiedId);
      }

   }

   /**
    * If auto-restore is running, it takes step 6 and no notification is shown; otherwise
    * notification 6558288 appears.
    */
   @Override
   public void clearAll() {
      if (!this.tryStartFeature(6)) {
         this.notifier.showNotification(6558288);
      }

   }

   /**
    * The context-wide broadcast goes out first and the local success broadcast goes out last,
    * whichever branch runs. When enabled, the result of tryStartFeature(4) is ignored, so no
    * notification is shown even if no restore is running.
    */
   @Override
   public void setEnabled(boolean isEnabled) {
      if (this.options == null) {
         throw null;
      }
      this.context.sendBroadcast(new Intent(this.syncStateChangedAction));
      if (isEnabled) {
         this.tryStartFeature(4);
      } else {
         this.notifier.showNotification(6558256);
      }

      if (this.options == null) {
         throw null;
      } else {
         this.localBroadcastManager.getBroadcastManager().sendBroadcast(new Intent("com.sync.contacts.success"));
      }
   }

   /**
    * On true, step 2 goes to a running restore. On false, notification 6558224 is shown and the
    * back_user flag is cleared.
    */
   @Override
   public void setVisible(boolean isVisible) {
      if (isVisible) {
         this.tryStartFeature(2);
      } else {
         this.notifier.showNotification(6558224);
         this.clearBackUserFlag();
      }

   }

   /**
    * Maps failure codes 1 to 10 to notifications. Code 1 takes the MDN-change path, and 5 and 6
    * share 6562049. Code 4 and any unlisted code, such as 0 or 11, fall back to 6558272. Whatever
    * the code, restore step 7 is then offered and the local failure broadcast is sent, so the
    * notification appears even while a restore runs.
    */
   @Override
   public void setPriority(int notifiedId) {
      if (this.options == null) {
         throw null;
      }
      this.context.sendBroadcast(new Intent(this.syncStateChangedAction));
      if (1 == notifiedId) {
         this.handleMdnChange();
      } else if (2 == notifiedId) {
         this.notifier.showNotification(6558273);
      } else if (3 == notifiedId) {
         this.notifier.showNotification(6558274);
      } else if (4 == notifiedId) {
         this.notifier.showNotification(6558272);
      } else if (5 != notifiedId && 6 != notifiedId) {
         if (9 == notifiedId) {
            this.notifier.showNotification(6558307);
         } else if (8 == notifiedId) {
            this.notifier.showNotification(6558306);
         } else if (10 == notifiedId) {
            this.notifier.showNotification(6558304);
         } else if (7 == notifiedId) {
            this.notifier.showNotification(6558305);
         } else {
            this.notifier.showNotification(6558272);
         }
      } else {
         this.notifier.showNotification(6562049);
      }

      this.tryStartFeature(7);
      if (this.options == null) {
         throw null;
      } else {
         this.localBroadcastManager.getBroadcastManager().sendBroadcast(new Intent("com.sync.contacts.failure"));
      }
   }

   /**
    * The default flashback icon is loaded and passed through the image loader's transform, and a
    * non-null thumbnail is passed on as well. Analytics records "Hero Image" when a thumbnail
    * exists and "Default" otherwise. The notification is built with a null title, so its text
    * comes from whatever createNotification derives from the id.
    */
   @Override
   public void setIcon(int notificationId, Bitmap thumbnail) {
      Bitmap defaultIcon = this.bitmapLoader.loadBitmap(this.context, R.drawable.asset_notification_flashback);
      Bitmap roundedDefaultIcon = this.imageProcessor.transformBitmap(defaultIcon, this.context);
      Map<String, String> params = new HashMap<>();
      params.put("Thumbnails", thumbnail != null ? "Hero Image" : "Default");
      this.analyticsTracker.trackEventWithParams(R.string.event_flashbacks_notifications, params);
      this.logger.d("q", "tagFlashBackLocalytics tagEvent called", new Object[0]);
      this.activityNavigator.onBackPressed();
      this.logger.d("q", "tagFlashBackLocalytics upload() called", new Object[0]);
      Notification notification = this.notifier.createNotification(notificationId, null, roundedDefaultIcon, thumbnail);
      this.notifier.postNotification(notificationId, notification);
   }

   /**
    * 4548 maps to 6562065 and 4546 to 6562066. Every other code, including 0, shows 6562064.
    */
   @Override
   public void setMaxCount(int notifiedId) {
      int notificationId;
      if (4548 == notifiedId) {
         notificationId = 6562065;
      } else if (4546 == notifiedId) {
         notificationId = 6562066;
      } else {
         notificationId = 6562064;
      }

      this.notifier.showNotification(notificationId);
   }

   /**
    * The message list is ignored. Notification 6558032 is shown only while sync is not canceled.
    */
   @Override
   public void addMessages(List<MessageType> messages) {
      if (!this.syncManager.isCanceled()) {
         this.notifier.showNotification(6558032);
      }

   }

   /**
    * A result of 0 means no call or message flag was set, so nothing is shown. The back_user flag
    * is cleared either way.
    */
   @Override
   public void removeMessages(List<MessageType> messages) {
      int notificationId = this.getMessageNotificationId(true, messages);
      if (notificationId > 0) {
         this.notifier.showNotification(notificationId);
      }

      this.clearBackUserFlag();
   }

   /**
    * Uses the ids for the read case (isAddAction false) and shows nothing when no call or message
    * flag is present.
    */
   @Override
   public void addReadMessages(List<MessageType> messages) {
      int notificationId = this.getMessageNotificationId(false, messages);
      if (notificationId > 0) {
         this.notifier.showNotification(notificationId);
      }

   }

   @Override
   public void removeReadMessages(List<MessageType> messages) {
      // The flags of all messages are ORed into one byte. An empty list leaves 0, which gives
      // readNotId 0 and no notification. Example: one call plus one text message sets both flags
      // and selects 6558518.
      byte messagesStatusFlags = 0;

      for (MessageType message : messages) {
         messagesStatusFlags |= message.flag;
      }

      int readNotId;
      if (MessageType.isCallFlagOn(messagesStatusFlags) && MessageType.isAnyKyndOfMessageFlagOn(messagesStatusFlags)) {
         readNotId = 6558518;
      } else if (MessageType.isAnyKyndOfMessageFlagOn(messagesStatusFlags)) {
         readNotId = 6558517;
      } else if (MessageType.isCallFlagOn(messagesStatusFlags)) {
         readNotId = 6558516;
      } else {
         readNotId = 0;
      }

      if (readNotId > 0) {
         this.notifier.showNotification(readNotId);
      }

   }

   /**
    * 6558018 only cancels 6558720 and 6558752 and posts nothing. 6558721 cancels 6558720, posts
    * 6558721 itself and clears back_user. 6558728 is posted unless backup_status reads 1; a
    * missing key reads 0, so it is posted. 6558040 is never posted. Every other id posts a
    * notification with that same id.
    */
   @Override
   public void setLimit(int notifiedId) {
      if (6558018 == notifiedId) {
         this.notifier.cancelNotification(6558720);
         this.notifier.cancelNotification(6558752);
      } else {
         if (6558721 == notifiedId) {
            this.notifier.cancelNotification(6558720);
         }

         if (6558728 == notifiedId) {
            if (1 != this.backupStatusStore.getIntOrZero("backup_status")) {
               Notification notification = this.notifier.createNotification(notifiedId);
               this.notifier.postNotification(notifiedId, notification);
            }
         } else if (6558040 != notifiedId) {
            Notification notification = this.notifier.createNotification(notifiedId);
            this.notifier.postNotification(notifiedId, notification);
         }
      }

      if (6558721 == notifiedId) {
         this.clearBackUserFlag();
      }

   }

   /**
    * Only id 6759680 gets a notification, titled with the story-generation-in-progress string.
    * Every other id returns null, so callers must handle null.
    */
   @Override
   public Notification buildNotification(int cloudNotifyId) {
      this.logger.d("q", "getStartForegroundNotification cloudNotifyId : %d", cloudNotifyId);
      Notification notification;
      String title;
      switch(cloudNotifyId) {
      case 6759680:
         title = this.context.getString(R.string.notification_context_story_generation_in_progress);
         notification = this.notifier.buildNotification(cloudNotifyId, title);
         break;
      default:
         notification = null;
      }

      return notification;
   }

   /**
    * Below 100 the title is built from the progress number and maxProgress formatted as a byte
    * size rounded to an integer. At 100 or more the title stays null, and the id is swapped to
    * 6563602 when the stored sign-up object reports the highest quota; a missing object keeps the
    * caller's id.
    */
   @Override
   public void updateProgress(int notificationId, long progress, long maxProgress) {
      String title = null;
      if (100L > progress) {
         ByteSizeFormatter formatter = this.storageSizeFormatter.formatByteSize(maxProgress);
         formatter.setRoundToInteger(true);
         title = this.context.getString(R.string.storage_upgrade_message, String.valueOf(progress), formatter.toString());
      } else {
         SignUpObject obj = this.jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
         if (obj != null && obj.doWeHaveTheHighestAvailableQuota()) {
            notificationId = 6563602;
         }
      }

      // The stored storage_full_percentage is cleared when it equals exactly 100, whatever the
      // progress passed in. A missing key reads 0 and is left alone.
      SharedPreferences settings = this.sellaLio.getNabPreferences();
      if (100L == settings.getLong("storage_full_percentage", 0L)) {
         settings.edit().remove("storage_full_percentage").apply();
      }

      this.notifier.showNotification(notificationId, title, progress);
   }

   /**
    * Same mapping shape as setMaxCount: 4548 maps to 6562081, 4546 to 6562082, and anything else
    * to 6562080.
    */
   @Override
   public void setTimeout(int callQueueID) {
      int notificationId;
      if (4548 == callQueueID) {
         notificationId = 6562081;
      } else if (4546 == callQueueID) {
         notificationId = 6562082;
      } else {
         notificationId = 6562080;
      }

      this.notifier.showNotification(notificationId);
   }

   /**
    * A null item only logs and posts nothing.
    */
   @Override
   public void showStoryNotification(int notificationId, StoryDescriptionItem storyDescriptionItem, Bitmap thumbnail) {
      if (storyDescriptionItem == null) {
         this.logger.d("q", "storyNotify() skipped due to (null == StoryDescriptionItem)", new Object[0]);
      } else {
         String storyName = this.storyTextFormatter.getStoryDisplayName(storyDescriptionItem);
         Bitmap defaultIcon = this.bitmapLoader.loadBitmap(this.context, R.drawable.asset_notification_story);
         Bitmap roundedDefaultIcon = this.imageProcessor.transformBitmap(defaultIcon, this.context);
         // With a thumbnail and the large-thumbnail feature off, the transformed thumbnail
         // replaces the default icon and no large image is sent. With the feature on, the default
         // icon and the large thumbnail are both passed.
         if (thumbnail != null && !this.apiConfigManager.isFeatureEnabled("storiesEnLargeThumbnailNotification")) {
            roundedDefaultIcon = this.imageProcessor.transformBitmap(thumbnail, this.context);
            thumbnail = null;
         }

         // Enhanced stories clear their own pending-id key and tell the alarm scheduler. Any other
         // generation type uses the regular key and callback. The size key is cleared in both
         // cases.
         int textResource;
         if (MediaStoryGenerationType.ENHANCED == storyDescriptionItem.getGeneratedType()) {
            textResource = R.string.enhanced_stories_created;
            this.notificationStateHelper.remove("TAG_ENHANCED_STORIES_NOTIFICATION_ID");
            this.alarmScheduler.onEnhancedStoryNotified();
         } else {
            textResource = R.string.stories_created;
            this.notificationStateHelper.remove("STORIES_NOTIFICATION_ID");
            this.alarmScheduler.onStoryNotified();
         }

         this.notificationStateHelper.remove("STORIES_NOTIFICATION_SIZE");
         Map<String, String> params = new HashMap<>();
         params.put("Total Number of Notifications Sent", "Count");
         params.put("Type", storyDescriptionItem.getStoryTemplate());
         this.analyticsTracker.trackEventWithParams(R.string.event_story_notifications, params);
         String title = this.context.getString(textResource, new Object[]{storyName});
         Notification notification = this.notifier.createNotification(notificationId, title, roundedDefaultIcon, thumbnail, storyName, storyDescriptionItem);
         this.notifier.postNotification(notificationId, notification);
      }
   }

   /**
    * Records an app-error analytics event with code 15. A full reset runs only when provisioned
    * and not yet reset for an MDN change. resetApp sets MDN_CHANGED_RESET_APP on success, so a
    * later MDN change only shows the dialog notification.
    */
   void handleMdnChange() {
      this.logger.d("q", "tagMDNChangeLocalytics error backGround", new Object[0]);
      Map<String, String> data = this.analyticsTracker.buildParams(this.context.getString(R.string.mdn_change_title), this.context.getString(R.string.mdn_change_localytics_message), 15);
      this.analyticsTracker.trackEventWithParams(R.string.event_app_error, data);
      if (this.sellaLio.isStateProvisioned() && !this.sellaLio.getNabPreferences().contains("MDN_CHANGED_RESET_APP")) {
         this.resetApp(15);
      } else {
         this.notifyResetDialog(15);
      }

   }

   /**
    * The local-contents task is started and not awaited. Service call 9 follows, and only a
    * success reporting nabId 9 continues; a failure is ignored, so no flags are written and no
    * dialog appears. On success the logout task starts before the flags are written, and the
    * dialog is shown later from the logout result. Each preference edit is applied on its own.
    */
   void resetApp(final int notificationId) {
      this.localContentsTaskFactory.create(null).execute(new Void[0]);
      NabCallback getAsideInfoCallBack = new NabCallback() {
         @Override
         public void onNabCallSuccess(int nabId, Map<String, Object> data) {
            if (nabId == 9) {
               CloudNotificationHandler.this.logoutAndReset(notificationId);
               CloudNotificationHandler.this.sellaLio.getNabPreferences().edit().putBoolean("RESET_APP", true).apply();
               if (15 == notificationId) {
                  CloudNotificationHandler.this.sellaLio.getNabPreferences().edit().putBoolean("MDN_CHANGED_RESET_APP", true).apply();
               } else if (4178 == notificationId) {
                  CloudNotificationHandler.this.sellaLio.getNabPreferences().edit().putBoolean("nab_deactivated_reset_app", true).apply();
               } else if (4547 == notificationId || 10050 == notificationId) {
                  CloudNotificationHandler.this.sellaLio.getNabPreferences().edit().putBoolean("NAB_RESET_ACCOUNT_SUSPENDED", true).apply();
               }

               CloudNotificationHandler.this.sellaLio.getNabPreferences().edit().remove("phoneNumber").apply();
            }

         }

         @Override
         public void onNabCallFail(NabException e) {
         }
      };
      this.nabSyncServiceHandlerFactory.create(getAsideInfoCallBack).makeServiceCall(9, null);
   }

   /**
    * The ResultReceiver is built with a null Handler, so onReceiveResult runs on the thread that
    * sends the result. The reset dialog is shown for any resultCode.
    */
   void logoutAndReset(final int notificationId) {
      this.logOutTaskFactory.createLogOutTask(new LogOutCallBackImpl(this.context, this.logger), true, new ResultReceiver(null) {
         @Override
         protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            CloudNotificationHandler.this.notifyResetDialog(notificationId);
         }
      }, false).execute(new Void[0]);
   }

   /**
    * Code 15 also sets a flag that makes the dialog ignore the provisioned state. Codes outside
    * 15, 4178, 4547 and 10050 leave the id at 0, so nothing is shown.
    */
   void notifyResetDialog(int notificationId) {
      int msgNotificationId = 0;
      if (15 == notificationId) {
         this.sellaLio.getNabPreferences().edit().putBoolean("MDN_CHANGED_IGNORE_PROVISIONED_STATE_FOR_DIALOG", true).apply();
         msgNotificationId = 6554112;
      } else if (4178 == notificationId) {
         msgNotificationId = 6562304;
      } else if (4547 == notificationId || 10050 == notificationId) {
         msgNotificationId = 6562049;
      }

      if (msgNotificationId != 0) {
         this.notifier.showNotification(msgNotificationId);
      }

   }

   /**
    * Combines all message flags and selects an id from the same three flag cases as
    * removeReadMessages, with separate ids for the add and read actions. Example: only call flags
    * with isAddAction true gives 6558481, and with false gives 6558513. No flags returns 0.
    */
   int getMessageNotificationId(boolean isAddAction, List<MessageType> addMessages) {
      int notificationId = 0;
      byte messagesStatusFlags = 0;

      for (MessageType message : addMessages) {
         messagesStatusFlags |= message.flag;
      }

      if (MessageType.isCallFlagOn(messagesStatusFlags) && MessageType.isAnyKyndOfMessageFlagOn(messagesStatusFlags)) {
         notificationId = isAddAction ? 6558483 : 6558515;
      } else if (MessageType.isAnyKyndOfMessageFlagOn(messagesStatusFlags)) {
         notificationId = isAddAction ? 6558482 : 6558514;
      } else if (MessageType.isCallFlagOn(messagesStatusFlags)) {
         notificationId = isAddAction ? 6558481 : 6558513;
      }

      return notificationId;
   }

   /**
    * Returns true only when a restore is running and has been handed nextStep. Callers treat false
    * as a cue to show their own notification. The provider is resolved on each use.
    */
   boolean tryStartFeature(int nextStep) {
      if (this.autoRestoreServiceProvider.get().isAutoRestoreRunning()) {
         this.autoRestoreServiceProvider.get().handleRestoreStep(nextStep);
         return true;
      } else {
         return false;
      }
   }

   /**
    * apply() updates the in-memory preferences at once and writes to disk asynchronously.
    */
   void clearBackUserFlag() {
      SharedPreferences.Editor editor = this.sellaLio.getNabPreferences().edit();
      editor.putBoolean("back_user", false);
      editor.apply();
   }
}
