/*
 * Schedules the recurring backup broadcast to AlarmReceiver through AlarmManager and remembers the
 * last schedule parameters both in fields and in preferences. startTimer returns early if the
 * alarm already exists with the same parameters or if the "authenticated_once" preference is not
 * set. Otherwise it saves the new parameters, cancels any old alarm and computes a first fire
 * time. Once-at-night (-86400) and once-a-day (86400) intervals use a stored or randomly drawn
 * time of day; any other interval uses a random offset within one interval. Alarm lookup, cancel
 * and scheduling all synchronize on one lock, and the alarm is detected by a FLAG_NO_CREATE
 * PendingIntent lookup with a fixed request code.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;
import com.minonia.android.prefs.PreferenceStore;

import java.util.Calendar;
import java.util.Date;

public class BackupTimerManager {

    private final Logger logger;

    private final Context context;

    private final PreferencesStore prefs;
    private final ConfigProperties settings;
    private final AlarmManager alarmManager;
    private final ApiConfigManager apiConfigManager;
    /**
     * Guards alarm lookup, cancellation and scheduling; Java monitors are reentrant, so startTimer
     * can call isTimerSet and cancelTimer while already holding it.
     */
    private final Object lock = new Object();

    /**
     * These four fields mirror the last parameters saved by saveConfig, and -1 means nothing has
     * been recorded.
     */
    private int dontStartSecs = -1;
    private int repeatIntervalSecs = -1;
    private int nightWindowStart = -1;
    private int nightWindowEnd = -1;

    public BackupTimerManager(Context context, PreferencesStore prefs, Logger logger, ConfigProperties settings, 
            AlarmManager alarmManager, ApiConfigManager apiConfigManager) {
        this.context = context;
        this.prefs = prefs;
        this.logger = logger;
        this.settings = settings;
        this.alarmManager = alarmManager;
        this.apiConfigManager = apiConfigManager;

        // Reloading from preferences lets a new instance, for example after a process restart, see
        // that a running alarm already matches the requested parameters.
        dontStartSecs = prefs.getInt("last_bck_dont_start_secs", -1);
        repeatIntervalSecs = this.prefs.getInt("last_bck_repeat_interval_secs", -1);
        nightWindowStart = this.prefs.getInt("last_nightly_bck_window_start", -1);
        nightWindowEnd = this.prefs.getInt("last_nightly_bck_window_end", -1);
    }

    /**
     * Compares all four values, including dontStartSecs, while startTimer's bcrTimeChanged ignores
     * dontStartSecs.
     */
    private boolean matchesConfig(int dontStartSecs, int repeatIntervalSecs, int nightWindowStart, int nightWindowEnd) {
        return this.dontStartSecs == dontStartSecs && this.repeatIntervalSecs == repeatIntervalSecs
                && this.nightWindowStart == nightWindowStart && this.nightWindowEnd == nightWindowEnd;
    }

    /**
     * Fields and preferences are written together, so the constructor reload and matchesConfig see
     * the same values.
     */
    private void saveConfig(int dontStartSecs, int repeatIntervalSecs, int nightWindowStart, int nightWindowEnd) {
        this.dontStartSecs = dontStartSecs;
        this.repeatIntervalSecs = repeatIntervalSecs;
        this.nightWindowStart = nightWindowStart;
        this.nightWindowEnd = nightWindowEnd;
        prefs.putInt("last_bck_dont_start_secs", dontStartSecs);
        prefs.putInt("last_bck_repeat_interval_secs", this.repeatIntervalSecs);
        prefs.putInt("last_nightly_bck_window_start", this.nightWindowStart);
        prefs.putInt("last_nightly_bck_window_end", this.nightWindowEnd);
    }

    public void cancelTimer() {
        logger.debug("TimerManager", "cancelTimer start");
        synchronized (lock) {
            logger.debug("TimerManager", "cancelTimer - inside synchronized");
            final Intent intent = new Intent(context, AlarmReceiver.class);
            // The request code and intent must match those in isTimerSet and startTimer.
            // FLAG_NO_CREATE returns null instead of creating a PendingIntent when none exists.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    234324243, intent,
                    PendingIntent.FLAG_NO_CREATE);
            // Cancelling both the alarm and the PendingIntent makes a later FLAG_NO_CREATE lookup
            // return null, so isTimerSet reports false afterwards.
            if (pendingIntent != null) {
                logger.debug("TimerManager", "cancelTimer - canceling");
                alarmManager.cancel(pendingIntent);
                pendingIntent.cancel();
            } else {
                logger.debug("TimerManager", "cancelTimer - there is nothing to cancel");
            }
        }
        logger.debug("TimerManager", "cancelTimer end");
    }

    public void resetConfig() {
        // All -1 makes the next startTimer reschedule, unless it is called with all -1 too.
        saveConfig(-1, -1, -1, -1);
    }

    /**
     * Reports an alarm only by whether a PendingIntent with the same intent and request code can
     * be found without creating one.
     */
    public boolean isTimerSet() {
        boolean isTimerSet = false;
        synchronized (lock) {
            final Intent intent = new Intent(context, AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    234324243, intent,
                    PendingIntent.FLAG_NO_CREATE);
            if (pendingIntent != null) {
                isTimerSet = true;
            }
            logger.debug("TimerManager", "isTimerSet: %b, pendingIntent: %s", isTimerSet,
                    pendingIntent);
        }
        return isTimerSet;
    }

    /**
     * Holding the lock reads the alarm state and the stored parameters together, so startTimer
     * cannot change them in between.
     */
    public boolean isTimerSetWithConfig(int dontStartSecs, int repeatIntervalSecs,
            int nightWindowStart, int nightWindowEnd) {

        synchronized (lock) {
            return isTimerSet() && matchesConfig(dontStartSecs, repeatIntervalSecs,
                    nightWindowStart, nightWindowEnd);
        }
    }

    /**
     * dontStartSecs and repeatIntervalSecs are seconds, and the night window values are seconds of
     * the day, as they are multiplied by 1000 and added to the day start. With onBootStart, one
     * exact alarm is set one interval from now, and the stored schedule times are not updated.
     */
    @SuppressLint("NewApi")
    public void startTimer(int dontStartSecs, int repeatIntervalSecs,
            int nightWindowStart, int nightWindowEnd, boolean onBootStart) {
        logger.debug("TimerManager", "startTimer start: %d, %d", dontStartSecs,
                repeatIntervalSecs);
        synchronized (lock) {
            logger.debug("TimerManager", "startTimer inside synchronized");
            if (isTimerSet() && matchesConfig(dontStartSecs, repeatIntervalSecs,
                    nightWindowStart, nightWindowEnd)) {
                logger.warn("TimerManager",
                        "startTimer - timer already running with the same config - returning");
                return;
            }
            // If this check fails, nothing is saved or cancelled, so any existing alarm keeps
            // running with its old parameters.
            if (!prefs.getBoolean("authenticated_once")) {
                logger.warn("TimerManager",
                        "startTimer - application not initialized - returning");
                return;
            }
            // Must be read before saveConfig overwrites the fields.
            final boolean bcrTimeChanged = repeatIntervalSecs != this.repeatIntervalSecs
                    || nightWindowStart != this.nightWindowStart
                    || nightWindowEnd != this.nightWindowEnd;

            // The parameters are saved even when only dontStartSecs changed; bcrTimeChanged then
            // stays false and the stored time of day is reused.
            saveConfig(dontStartSecs, repeatIntervalSecs, nightWindowStart, nightWindowEnd);

            // configured overrides, in minutes
            int devDontStartSecs = 60 * settings.getScaledInt(
                    "backup.dont.start.in.mins", 0, 1);
            // A configured value of 0 keeps the caller's value, and any nonzero value in minutes
            // replaces it, scaled to seconds.
            int devRepeatIntervalSecs = 60 * settings.getScaledInt(
                    "backup.repeat.interval.mins", 0, 1);
            long dontStartInMillisecs = 1000L * (devDontStartSecs != 0 ? devDontStartSecs
                    : dontStartSecs);
            // Math.abs turns the night marker into a normal one-day interval: -86400 s becomes
            // 86400000 ms.
            long repeatIntervalInMillisecs = Math.abs(devRepeatIntervalSecs != 0 ? devRepeatIntervalSecs
                    : repeatIntervalSecs) * 1000L;
            if (devDontStartSecs != 0) {
                logger.debug("TimerManager", "startTimer - Alarm property DONT_START_IN_... is overridden to %d secs!", devDontStartSecs);
            }
            if (devRepeatIntervalSecs != 0) {
                logger.debug("TimerManager", "startTimer - Alarm property REPEAT_INTERVAL_... is overridden to %d secs!", devRepeatIntervalSecs);
            }

            // Cancelling first means the PendingIntent created next, with flags 0, is a fresh one
            // for the new schedule.
            cancelTimer();

            final Intent intent = new Intent(context, AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    234324243, intent, 0);

            // The override also selects the mode, so an override equal to -86400 or 86400 switches
            // to the nightly or daily mode.
            final boolean isOnceAtNight = -86400 == (devRepeatIntervalSecs != 0 ? devRepeatIntervalSecs
                    : repeatIntervalSecs);
            final boolean isOnceDuringTheDay = 86400 == (devRepeatIntervalSecs != 0 ? devRepeatIntervalSecs
                    : repeatIntervalSecs);
            long firstAlarmTime;

            logger.debug("TimerManager", "isOnceAtNight=%b, isOnceDuringTheDay=%b", isOnceAtNight, isOnceDuringTheDay);

            // Example window 79200 to 21600 (22:00 to 06:00): the start is after the end, so the
            // night length is 86400000 + 21600000 - 79200000 + 1000 = 28801000 ms.
            final long nightWindowStartInMillisecs = 1000L * nightWindowStart;
            final long nightWindowEndInMillisecs = 1000L * nightWindowEnd;
            // night window length, possibly crossing midnight, plus one second
            final long nightLengthInMillisecs = ((nightWindowStart > nightWindowEnd ?
                    DateUtils.DAY_IN_MILLIS : 0) +
                    nightWindowEndInMillisecs) - nightWindowStartInMillisecs +
                    1000L;
            final Calendar timeOfRun = Calendar.getInstance();
            // Built from local calendar fields, so dayStartInMillisecs is local midnight of today.
            // For example, at 14:30:00.000 milliSecondOfDay is 52200000.
            final long milliSecondOfDay = timeOfRun.get(Calendar.HOUR_OF_DAY)*3600
                    * 1000L +
                    timeOfRun.get(Calendar.MINUTE)*60*1000L +
                    timeOfRun.get(Calendar.SECOND)*1000L +
                    timeOfRun.get(Calendar.MILLISECOND);
            final long timeInMillis = timeOfRun.getTimeInMillis();
            final long dayStartInMillisecs = timeInMillis - milliSecondOfDay;

            logger.debug("TimerManager", "milliSecondOfDay=%d, dayStartInMillis=%d, timeInMillis=%d", milliSecondOfDay, dayStartInMillisecs, timeInMillis);

            if (isOnceAtNight || isOnceDuringTheDay) {
                // If prefs has timeOfRun for this interval usage of bcr, use it. Otherwise, generate timeOfRun to store in prefs.
                long alarmMsecOfDay;
                // A changed interval or night window discards the stored time of day, so a new one is drawn.
                if (bcrTimeChanged) {
                    // -1 forces a new random time of day, which is drawn below.
                    alarmMsecOfDay = -1L;
                } else {
                    alarmMsecOfDay = prefs.getLong("alarm_msec_of_day", -1L);
                }

                if (-1L == alarmMsecOfDay) {

                    logger.debug("TimerManager", "Alarm msec of day not set yet for this interval, calculating one");

                    if (isOnceAtNight) {
                        logger.debug("TimerManager", "Once at night");
                        logger.debug("TimerManager", "nightLengthMillisecs=%d", nightLengthInMillisecs);
                        // A random point in [start, start + night length). With the 22:00 to 06:00
                        // window this can reach past 86400000, and adding it to dayStart then
                        // lands on the next day.
                        alarmMsecOfDay = nightWindowStartInMillisecs
                                + (long) (Math.random() * nightLengthInMillisecs);
                    } else {
                        logger.debug("TimerManager", "Once during the day");
                        final long dayLengthInMillisecs = DateUtils.DAY_IN_MILLIS
                                - nightLengthInMillisecs;
                        logger.debug("TimerManager", "dayLengthMillisecs=%d", dayLengthInMillisecs);
                        // Starts at the night end and spans the rest of the day. With the 22:00 to
                        // 06:00 window that is 21600000 plus a random value below 57599000.
                        alarmMsecOfDay = nightWindowEndInMillisecs
                                + (long) (Math.random() * (dayLengthInMillisecs));
                    }
                    // Storing the value makes later calls with an unchanged interval and window
                    // fire at the same time of day.
                    prefs.putLong("alarm_msec_of_day", alarmMsecOfDay);
                } else {
                    logger.debug("TimerManager", "Alarm msec of day is already set for this interval, using the stored value");
                }

                // Example: it is 14:30 (52200000), dontStart is 0 and the alarm is 03:00
                // (10800000). Since 52200000 >= 10800000, the alarm becomes 97200000, which is
                // 03:00 tomorrow.
                if ((milliSecondOfDay + dontStartInMillisecs) >= alarmMsecOfDay) {
                    logger.debug("TimerManager", "(milliSecondOfDay(%d)+dontStartInMillisecs(%d))>=alarmMsecOfDay(%d), adding one day", milliSecondOfDay, dontStartInMillisecs, alarmMsecOfDay);
                    alarmMsecOfDay += DateUtils.DAY_IN_MILLIS;
                }
                firstAlarmTime = dayStartInMillisecs + alarmMsecOfDay;

                logger.debug("TimerManager",
                        "firstAlarm(%d) = dayStartInMillis(%d) + alarmMsecOfDay(%d)",
                        firstAlarmTime, dayStartInMillisecs, alarmMsecOfDay);

            } else { // otherwise, get any random second/mSec
                logger.debug("TimerManager", "Any time of the day");
                // Clears the stored time of day because this mode does not use it.
                prefs.putLong("alarm_msec_of_day", -1L);
                // Example: dontStart 300 s and interval 3600 s give a first alarm between
                // now+300000 and now+3900000 ms.
                firstAlarmTime = System.currentTimeMillis()
                        + dontStartInMillisecs
                        + (long) (Math.random() * repeatIntervalInMillisecs);
            }

            // The firstAlarmTime computed above is not used on this path; one exact alarm fires a
            // full interval from now.
            if (onBootStart) {
                final long nextAlarmTime = System.currentTimeMillis() + repeatIntervalInMillisecs;
                logger.info("TimerManager", "startTimer(Marshmallow) - next alarm will fire at %s", new Date(nextAlarmTime));
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextAlarmTime, pendingIntent);
            } else {
                // storing next backup schedule time in prefs key value pair
                PreferenceStore.open(context, "Account_props").putLong("nextSyncIntervalTime", firstAlarmTime);
                // The same first fire time is written to both the "Account_props" store and prefs.
                prefs.putLong("last_schedule_sync_start_time", firstAlarmTime);

                // setExactAndAllowWhileIdle schedules a single firing with no interval, while
                // setRepeating passes repeatIntervalInMillisecs.
                if (apiConfigManager.isExactAlarmEnabled()) {
                    logger.info("TimerManager", "startTimer(Marshmallow) - first alarm will fire at %s", new Date(firstAlarmTime));
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, firstAlarmTime, pendingIntent);
                } else {
                    logger.info("TimerManager", "startTimer - Repeating alarm set with an interval of %d milliseconds, first alarm will fire at %s",
                            repeatIntervalInMillisecs, new Date(firstAlarmTime));
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstAlarmTime,
                            repeatIntervalInMillisecs, pendingIntent);
                }
            }
        }
        logger.debug("TimerManager", "startTimer end");
    }
}
