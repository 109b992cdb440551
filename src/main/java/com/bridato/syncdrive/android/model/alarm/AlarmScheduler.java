/*
 * Sets one-shot wake-up alarms through AlarmManager and can record their trigger time in
 * SharedPreferences. A caller fills a Builder with the alarm manager, trigger time, pending intent
 * and, if wanted, preferences, key and persist flag, then calls schedule(). That method validates
 * the input, copies it into a private AlarmScheduler and sets the alarm, and only after that does
 * it persist anything. The outer class is only ever created by Builder and serves as a value
 * holder passed to the static helpers.
 */
package com.bridato.syncdrive.android.model.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.SharedPreferences;

public class AlarmScheduler {

    private long triggerTime;

    private SharedPreferences preferences;

    private AlarmManager alarmManager;

    private PendingIntent pendingIntent;

    private AlarmScheduler() {
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously.
     */
    static void saveTriggerTime(AlarmScheduler alarmScheduler, String key) {
        SharedPreferences.Editor edit = alarmScheduler.preferences.edit();
        edit.putLong(key, alarmScheduler.triggerTime);
        edit.apply();
    }

    static void schedule(AlarmScheduler alarmScheduler) {
        // With RTC_WAKEUP, triggerTime is wall-clock milliseconds since the epoch, and the alarm
        // wakes the device.
        alarmScheduler.alarmManager.set(AlarmManager.RTC_WAKEUP,
                alarmScheduler.triggerTime,
                alarmScheduler.pendingIntent);
    }

    /**
     * Sets an alarm and, when persisting is requested, stores its trigger time under the given key.
     */
    public static class Builder {

        private long triggerTime;

        private SharedPreferences preferences;

        private AlarmManager alarmManager;

        private PendingIntent pendingIntent;

        private String preferenceKey;

        private boolean persist;

        public Builder withPreferences(SharedPreferences preferences, String preferenceKey) {
            this.preferences = preferences;
            this.preferenceKey = preferenceKey;
            return this;
        }

        public Builder withPendingIntent(PendingIntent pendingIntent) {
            this.pendingIntent = pendingIntent;
            return this;
        }

        public Builder withPersist(boolean persist) {
            this.persist = persist;
            return this;
        }

        /**
         * Checks run in order: missing AlarmManager, then negative trigger time, then missing
         * PendingIntent. A trigger time of 0 (the default when withTriggerTime is never called)
         * passes, and past times are not rejected. AlarmManager fires an alarm with a past trigger
         * time right away.
         */
        public void schedule() {

            if (alarmManager == null) {
                throw new IllegalArgumentException("U cannot trigger Alarm with out Alarm Manager");
            }
            if (0L > triggerTime) {
                throw new IllegalArgumentException(
                        "Hello, alarms are meant to be future. U must be hallucinating!");

            }
            if (pendingIntent == null) {
                throw new IllegalArgumentException(
                        "I dont understand your Intent in setting this alarm");
            }
            AlarmScheduler scheduler = new AlarmScheduler();

            scheduler.alarmManager = this.alarmManager;

            scheduler.triggerTime = this.triggerTime;

            scheduler.pendingIntent = this.pendingIntent;

            AlarmScheduler.schedule(scheduler);

            // Persisting comes after the alarm is set. A missing SharedPreferences therefore
            // throws only once the alarm is already registered.
            if (persist) {
                if (this.preferences == null) {
                    throw new IllegalArgumentException(
                            "Well I cannot persist in" + "SharedPreferences out Shared Preference. Please give me one");
                }
                scheduler.preferences = this.preferences;
                saveTriggerTime(scheduler, preferenceKey);
            }
        }

        public Builder withTriggerTime(long triggerTime) {
            this.triggerTime = triggerTime;
            return this;
        }

        public Builder() {
        }

        public Builder withAlarmManager(AlarmManager alarmManager) {
            this.alarmManager = alarmManager;
            return this;
        }
    }

}
