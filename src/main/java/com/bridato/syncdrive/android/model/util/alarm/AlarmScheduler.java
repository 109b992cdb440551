/*
 * Schedules the storage-upgrade, story, tag-enhanced story and flashback alarms. Each one fills an
 * AlarmScheduler.Builder with the AlarmManager, a PendingIntent from AlarmIntents, a trigger time
 * and a preference key, then calls schedule. Story and flashback times carry a random offset that
 * is drawn once, stored in SellaLio's preferences and reused while it stays inside its allowed
 * range. Each scheduleX method computes a time and passes it to a setX or rescheduleX method,
 * which can also be called directly with a time.
 */
package com.bridato.syncdrive.android.model.util.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;

import app.common.CommonHelpers;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.alarm.AlarmScheduler.Builder;
import com.bridato.syncdrive.android.model.appfeedback.system.FeedbackUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;

import java.util.Calendar;
import java.util.Random;

public class AlarmScheduler {
    /**
     * The *_ALARM_TIME keys are handed to the Builder with each alarm; the *_OFFSET_TIME keys hold
     * the drawn offsets so later scheduling reuses them.
     */
    private static final String PREF_KEY_PREMIUM_STORAGE_ALARM_TIME =
            "premium_storage_alarm_time";

    private static final String PREF_KEY_SAVE_STORIES_ALARM_TIME =
            "save_stories_alarm_time";

    private static final String PREF_KEY_SAVE_TAG_ENHANCED_STORIES_ALARM_TIME =
            "save_tag_enhanced_stories_alarm_time";

    private static final String PREF_KEY_SAVE_FLASH_BACK_ALARM_TIME = "save_flash_back_alarm_time";

    private static final String PREF_KEY_STORY_ALARM_OFFSET_TIME = "story_alarm_offset_time";

    private static final String PREF_KEY_ENHANCED_STORY_ALARM_OFFSET_TIME =
            "enhanced_story_alarm_offset_time";

    private static final String PREF_KEY_FLASHBACK_ALARM_OFFSET_TIME = "flashback_alarm_offset_time";

    private final AlarmManager alarmManager;
    private final AlarmIntents alarmIntentProvider;
    private final SellaLio sellaLio;
    private final Logger logger;
    private final ApiConfigManager apiConfigManager;

    public AlarmScheduler(final AlarmManager alarmManager, final AlarmIntents alarmIntentProvider,
                          final SellaLio sellaLio, final Logger logger,
                          final ApiConfigManager apiConfigManager) {
        this.alarmManager = alarmManager;
        this.alarmIntentProvider = alarmIntentProvider;
        this.sellaLio = sellaLio;
        this.logger = logger;
        this.apiConfigManager = apiConfigManager;
    }

    /**
     * @param when time to compare
     * @return -1 or 1 (-1 returned if "when" represents a time in the past, 1 if in the future,
     * 0 if they match in absolute time (long time now matches when, which is weird))
     */
    public static int compareToNow(final long when) {
        final long now = System.currentTimeMillis();

        if (now < when) {
            return 1;
        } else if (now > when) {
            return -1;
        } else {
            return 0;
        }
    }

    public void cancelAlarm(PendingIntent pi) {
        alarmManager.cancel(pi);
    }

    /**
     * Returns an offset between (min hours + 24 × days) × 60 and (max hours + 24 × days) × 60
     * inclusive. Any type name other than ENHANCED's uses the standard range and key.
     */
    int randomizeStoryOffset(String type) {
        int minOffSet = apiConfigManager.getStoryMinOffsetHours();
        int maxOffSet = apiConfigManager.getStoryMaxOffsetHours();
        int numberOfDays = apiConfigManager.getStoryDays();
        // Two extra days move the enhanced range 2 * 24 * 60 = 2880 above the standard range. Each
        // type keeps its offset under its own preference key.
        String offsetKey = PREF_KEY_STORY_ALARM_OFFSET_TIME;
        if (MediaStoryGenerationType.ENHANCED.name().equals(type)) {
            numberOfDays = numberOfDays + 2;
            offsetKey = PREF_KEY_ENHANCED_STORY_ALARM_OFFSET_TIME;
        }
        // Example: min 2, max 4 and days 7 give 10200 and 10320 for STANDARD, while ENHANCED uses
        // 9 days and gets 13080 and 13200.
        int minMillis = (minOffSet + (24 * numberOfDays)) * 60;
        int maxMillis = (maxOffSet + (24 * numberOfDays)) * 60;
        // A stored value inside the current range is reused. The -1 default lies below any range
        // with a non-negative lower bound, and a config change that moves the range forces a new
        // draw.
        int offsetMillis = sellaLio.getNabPreferences().getInt(offsetKey, -1);
        if (offsetMillis >= minMillis && offsetMillis <= maxMillis) {
            return offsetMillis;
        } else {
            Random r = new Random();
            // nextInt needs a positive bound, so max hours must not be below min hours. The +1
            // lets maxMillis itself be drawn: nextInt(121) + 10200 gives 10200 to 10320.
            int min = (maxMillis - minMillis) + 1;
            offsetMillis = r.nextInt(min) + minMillis;
            sellaLio.getNabPreferences().edit().putInt(offsetKey, offsetMillis).apply();
            return offsetMillis;
        }
    }

    /**
     * Adds a stored or new offset in 720..1200 to a Sunday midnight, schedules the flashback
     * intent then, sets the registration flag and returns the time for later use with
     * rescheduleFlashbackAlarm.
     */
    public long scheduleFlashbackAlarm() {
        Builder builder = new Builder();

        int offsetMillis = sellaLio.getNabPreferences().getInt(PREF_KEY_FLASHBACK_ALARM_OFFSET_TIME, -1);
        if (offsetMillis >= 720 && offsetMillis <= 1200) {
            // nothing to do
        } else {
            int maxVal = 1200 - 720;
            Random r = new Random();
            offsetMillis = r.nextInt(maxVal + 1) + 720;
            sellaLio.getNabPreferences().edit().putInt(PREF_KEY_FLASHBACK_ALARM_OFFSET_TIME, offsetMillis).apply();
        }
        // The offset is multiplied by 60 × 1000, so 720 becomes 43,200,000 ms (12 hours) and 1200
        // becomes 72,000,000 ms (20 hours) after that midnight.
        long offset = offsetMillis * 60l * 1000l;

        Calendar cal = Calendar.getInstance();
        // Sunday of the calendar's current week can be earlier than today; the seven days added
        // below are what place the trigger ahead.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long weekOfLaunchDate = cal.getTimeInMillis() + (7 * 24 * 60 * 60 * 1000); // next sunday
        weekOfLaunchDate += offset;

        builder.withAlarmManager(alarmManager);
        builder.withPendingIntent(alarmIntentProvider.getFlashbackRegenerateIntent());
        builder.withTriggerTime(weekOfLaunchDate);
        builder.withPersist(true);
        builder.withPreferences(sellaLio.getNabPreferences(), PREF_KEY_SAVE_FLASH_BACK_ALARM_TIME);
        builder.schedule();
        // Only this method sets the flag; rescheduleFlashbackAlarm leaves it alone.
        CommonHelpers.putNabBoolean(sellaLio, "IS_FLASHBACK_ALARM_REGISTER", true);
        return weekOfLaunchDate;
    }

    /**
     * Same intent and preference key as scheduleFlashbackAlarm, but the time is used as given and
     * no offset is drawn.
     */
    public void rescheduleFlashbackAlarm(long weekOfLaunchDate) {
        Builder builder = new Builder();
        builder.withAlarmManager(alarmManager);
        builder.withTriggerTime(weekOfLaunchDate);
        builder.withPendingIntent(alarmIntentProvider.getFlashbackRegenerateIntent());
        builder.withPersist(true);
        builder.withPreferences(sellaLio.getNabPreferences(), PREF_KEY_SAVE_FLASH_BACK_ALARM_TIME);
        builder.schedule();
    }

    public void schedulePremiumStorageAlarm(boolean trackOnboardingUser) {
        // Example: a delay of 86,400,000 ms sets the trigger one day from now; the Calendar round
        // trip leaves the value unchanged.
        long delayMillis = apiConfigManager.getPremiumStorageDelayMillis();
        Calendar futureTime = Calendar.getInstance();
        futureTime.setTimeInMillis(System.currentTimeMillis() + delayMillis);
        setPremiumStorageAlarm(trackOnboardingUser, futureTime.getTimeInMillis());
    }

    /**
     * The PendingIntent depends on trackOnboardingUser, and futureTime is used as the trigger time
     * unchanged.
     */
    public void setPremiumStorageAlarm(boolean trackOnboardingUser, long futureTime) {
        Builder builder = new Builder();
        builder.withAlarmManager(alarmManager);
        builder.withPendingIntent(alarmIntentProvider.getStorageUpgradeIntent(trackOnboardingUser));
        builder.withTriggerTime(futureTime);
        builder.withPersist(true);
        builder.withPreferences(sellaLio.getNabPreferences(), PREF_KEY_PREMIUM_STORAGE_ALARM_TIME);
        builder.schedule();
    }

    public void scheduleStoryAlarm() {
        // FeedbackUtils.getWeekOffsetMillis turns the offset into the trigger time that
        // setStoryAlarm schedules and logs.
        int offsetMillis = randomizeStoryOffset(MediaStoryGenerationType.STANDARD.name());
        long nMillis = FeedbackUtils.getWeekOffsetMillis(offsetMillis);
        setStoryAlarm(nMillis);
    }


    public void setStoryAlarm(long nMillis) {
        Builder builder = new Builder();
        builder.withAlarmManager(alarmManager);
        builder.withTriggerTime(nMillis);
        builder.withPendingIntent(alarmIntentProvider.getStoriesNotificationIntent());
        builder.withPersist(true);
        builder.withPreferences(sellaLio.getNabPreferences(), PREF_KEY_SAVE_STORIES_ALARM_TIME);
        builder.schedule();
        logger.debug("a", "StoryNotification Alarm set for %s", FeedbackUtils.formatTimestamp(nMillis));
    }

    /**
     * A story notification was shown: the next story check is scheduled.
     */
    public void onStoryNotified() {
        scheduleStoryAlarm();
    }

    /**
     * A tag-enhanced story notification was shown: the next such check is scheduled.
     */
    public void onEnhancedStoryNotified() {
        scheduleTagEnhancedStoryAlarm();
    }

    public void scheduleTagEnhancedStoryAlarm() {
        // Same steps as scheduleStoryAlarm with the ENHANCED type, so the later range and separate
        // offset key apply.
        int offsetMillis =
                randomizeStoryOffset(MediaStoryGenerationType.ENHANCED.name());
        long nMillis = FeedbackUtils.getWeekOffsetMillis(offsetMillis);
        setTagEnhancedStoryAlarm(nMillis);
    }

    /**
     * Uses the enhanced-stories intent and its own preference key, separate from the standard
     * story alarm's.
     */
    public void setTagEnhancedStoryAlarm(long nMillis) {
        Builder builder = new Builder();
        builder.withAlarmManager(alarmManager);
        builder.withTriggerTime(nMillis);
        builder.withPendingIntent(alarmIntentProvider.getEnhancedStoriesIntent());
        builder.withPersist(true);
        builder.withPreferences(sellaLio.getNabPreferences(),
                PREF_KEY_SAVE_TAG_ENHANCED_STORIES_ALARM_TIME);
        builder.schedule();
        logger.debug("a", "Tag enhanced story notification Alarm set for %s",
                FeedbackUtils.formatTimestamp(nMillis));
    }

}
