/*
 * Works out the millisecond range of a flashback week: the current Sunday-to-Saturday week in the
 * US calendar, saved in general preferences so delete-triggered runs reuse the same range. It also
 * moves a range back one year at a time for each past year FlashbacksGenerator queries.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

import java.util.Calendar;
import java.util.Locale;

public class FlashbacksWeekCalculator {

    private final Logger logger;
    private final PreferenceManager settingsProvider;

    public FlashbacksWeekCalculator(PreferenceManager settingsProvider, Logger logger) {
        this.settingsProvider = settingsProvider;
        this.logger = logger;
    }

    /**
     * Returns the stored start and end when isDeleteTriggered is true, else computes this week's
     * range from the clock and saves it first.
     */
    androidx.core.util.Pair<Long, Long> getCurrentWeekRange(final boolean isDeleteTriggered) {
        long currentTime = System.currentTimeMillis();
        logger.debug("b", "Current time in millis -->".concat(String.valueOf(currentTime)));

        // check Triggered method if delete
        // Calculation happens based on already stored preference values
        if (isDeleteTriggered) {
            logger.debug("b", "Delete is triggered - ");
            // Start comes from a PreferenceManager accessor while end is read by key; a missing
            // end defaults to 0.
            long weekStartTime = settingsProvider.getFlashBackWeekStartTimestamp();
            SharedPreferences prefs = settingsProvider.getGeneralPreferences();
            final long weekEndTime = prefs.getLong("flash_back_week_end_timestamp", 0);
            return new androidx.core.util.Pair<>(weekStartTime, weekEndTime);
        } else {
            final Calendar calendar = Calendar.getInstance(Locale.US);
            calendar.setTimeInMillis(currentTime);

            final Calendar beginningOfWeek = (Calendar) calendar.clone();
            beginningOfWeek.set(Calendar.HOUR_OF_DAY, 0);
            beginningOfWeek.set(Calendar.MINUTE, 0);
            beginningOfWeek.set(Calendar.SECOND, 0);
            beginningOfWeek.set(Calendar.MILLISECOND, 0);
            // Moves back to the locale's first weekday: US weeks start on Sunday (1), so on a
            // Wednesday (4) this adds 1 - 4 = -3 days, landing on Sunday at midnight.
            beginningOfWeek.add(Calendar.DAY_OF_WEEK,
                    beginningOfWeek.getFirstDayOfWeek() - beginningOfWeek.get(Calendar.DAY_OF_WEEK));
            // Cloned from the start so the end lands six days later at 23:59:59.999, the last
            // millisecond of Saturday.
            final Calendar endOfWeek = (Calendar) beginningOfWeek.clone();
            endOfWeek.set(Calendar.HOUR_OF_DAY, 23);
            endOfWeek.set(Calendar.MINUTE, 59);
            endOfWeek.set(Calendar.SECOND, 59);
            endOfWeek.set(Calendar.MILLISECOND, 999);
            endOfWeek.add(Calendar.DAY_OF_YEAR, 6);
            logger.debug("b", "Start Time of the week is - %d", beginningOfWeek.getTimeInMillis());
            logger.debug("b", "End Time of the week is - %d", endOfWeek.getTimeInMillis());
            final androidx.core.util.Pair<Long, Long> flashbackWeekRange = new androidx.core.util.Pair<>(beginningOfWeek.getTimeInMillis(),
                    endOfWeek.getTimeInMillis());
            // Remember this week's range for later delete-triggered runs
            final SharedPreferences.Editor editor = settingsProvider.getGeneralPreferences().edit();
            editor.putLong("flash_back_week_start_timestamp", flashbackWeekRange.first);
            editor.putLong("flash_back_week_end_timestamp", flashbackWeekRange.second);
            // apply writes asynchronously, but the in-memory values are visible to reads right
            // away.
            editor.apply();
            return flashbackWeekRange;
        }
    }

    /**
     * Shifts start and end back one calendar year separately; a bound on a leap day moves to the
     * last day of that month in the earlier year, and the shifted start usually falls on a
     * different weekday.
     */
    androidx.core.util.Pair<Long, Long> toPreviousYearRange(androidx.core.util.Pair<Long, Long> weekRange) {
        final Calendar startCalendar = Calendar.getInstance(Locale.US);
        startCalendar.setTimeInMillis(weekRange.first);
        startCalendar.add(Calendar.YEAR, -1);
        final Calendar endCalendar = Calendar.getInstance(Locale.US);
        endCalendar.setTimeInMillis(weekRange.second);
        endCalendar.add(Calendar.YEAR, -1);
        logger.debug("b", "Start Time of the FB week is - %d. End Time of the week is - %d",
                startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
        return new androidx.core.util.Pair<>(startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
    }

}
