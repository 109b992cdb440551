/*
 * Extracts a date and time from anywhere in a string and returns UTC epoch milliseconds. It tries
 * a day-month-year-time pattern first, then month-day-time-year. It throws
 * IllegalArgumentException when neither pattern matches or the month abbreviation is unknown.
 * Digit fields are converted by character arithmetic, and years from 2038 onward are clamped.
 */
package com.bridato.syncdrive.android.model.util;

import android.text.format.Time;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateParser {

    /**
     * Used with find(), so it can match inside a longer string, but it needs a leading space, e.g.
     * " Jan 5 10:20:30 2021".
     */
    private static final Pattern PATTERN_MONTH_DAY_YEAR = Pattern
            .compile("[ ]([A-Za-z]{3,3})[ ]+([0-9]{1,2})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])[ ]([0-9]{2,4})");

    /**
     * Dash or space separators are accepted, e.g. "05-Jan-2021 10:20:30" or "5 Jan 21 10:20:30".
     */
    private static final Pattern PATTERN_DAY_MONTH_YEAR = Pattern
            .compile("([0-9]{1,2})[- ]([A-Za-z]{3,3})[- ]([0-9]{2,4})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])");

    public Long parseToMillis(String input) {
        int day, month, year;
        TimeOfDay timeOfDay;

        // First try to match the Day Month Year Time format
        // ex:'([0-9]{1,2})[- ]([A-Za-z]{3,3})[- ]([0-9]{2,4})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])'
        Matcher m = PATTERN_DAY_MONTH_YEAR.matcher(input);
        if (m.find()) {
            day = parseDay(m.group(1));
            month = parseMonth(m.group(2));
            year = parseYear(m.group(3));
            timeOfDay = parseTime(m.group(4));
        } else { // Else if not found fall back to the other matching option
            // Try to match the Month Day Time Year format
            // ex:'[ ]([A-Za-z]{3,3})[ ]+([0-9]{1,2})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])[ ]([0-9]{2,4})'
            m = PATTERN_MONTH_DAY_YEAR.matcher(input);
            if (m.find()) {
                month = parseMonth(m.group(1));
                day = parseDay(m.group(2));
                timeOfDay = parseTime(m.group(3));
                year = parseYear(m.group(4));
            } else {
                throw new IllegalArgumentException();
            }
        }

        // The time of day is kept, so 2040 10:20:30 becomes 1 January 2038 10:20:30.
        if (2038 <= year) {
            // clamp years from 2038 on to 1 January 2038
            year = 2038;
            month = 0;
            day = 1;
        }

        // Fields are interpreted in UTC, so the result does not depend on the device time zone.
        Time time = new Time(Time.TIMEZONE_UTC);
        // We don't record milliseconds, will always be 0
        time.set(timeOfDay.second, timeOfDay.minute, timeOfDay.hour, day, month, year);
        return time.toMillis(false);
    }

    /**
     * The regex guarantees one or two ASCII digits; "07" becomes 0*10+7 = 7.
     */
    private int parseDay(String day) {
        if (2 == day.length()) {
            return (day.charAt(0) - '0') * 10 + day.charAt(1) - '0';
        } else {
            return (day.charAt(0) - '0');
        }
    }

    /**
     * toLowerCase makes the letters case-insensitive. Example "Jan": 106+97+110 = 313, and 313-291
     * = 22, which selects January.
     */
    private int parseMonth(String month) {
        int token = Character.toLowerCase(month.charAt(0))
                + Character.toLowerCase(month.charAt(1))
                + Character.toLowerCase(month.charAt(2));

        // the sum of the three lower-case letters identifies the month
        switch (token - 291) {
        case 37: // sep
            return Calendar.SEPTEMBER;
        case 35: // oct
            return Calendar.OCTOBER;
        case 48: // nov
            return Calendar.NOVEMBER;
        case 9: // dec
            return Calendar.DECEMBER;
        case 22: // jan
            return Calendar.JANUARY;
        case 10: // feb
            return Calendar.FEBRUARY;
        case 29: // mar
            return Calendar.MARCH;
        case 32: // apr
            return Calendar.APRIL;
        case 36: // may
            return Calendar.MAY;
        case 42: // jun
            return Calendar.JUNE;
        case 40: // jul
            return Calendar.JULY;
        case 26: // aug
            return Calendar.AUGUST;
        default:
            throw new IllegalArgumentException();
        }
    }

    private static class TimeOfDay {
        int hour;
        int minute;
        int second;

        TimeOfDay(int hour, int minute, int second) {
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }
    }

    /**
     * Accepts "H:MM:SS" or "HH:MM:SS". For "9:05:07": hour is 9, the colon at index 1 is skipped,
     * the minute is read at index 2 as 5, and the seconds at index 5 as 7.
     */
    private TimeOfDay parseTime(String time) {
        int hour, minute, seconds;
        int index = 0;

        hour = time.charAt(index) - '0';
        index++;
        if (':' != time.charAt(index)) {
            hour = hour * 10 + time.charAt(index) - '0';
            index++;
        }
        index++;

        minute = (time.charAt(index) - '0') * 10 + (time.charAt(index + 1) - '0');
        index += 2; // Here 2 because minute appears as 2 digit.
        index++;

        seconds = (time.charAt(index) - '0') * 10 + (time.charAt(index + 1) - '0');
        return new TimeOfDay(hour, minute, seconds);
    }

    /**
     * Two digits map 70-99 to 19xx and 00-69 to 20xx. Three digits are added to 1900, so "121"
     * gives 2021. Four digits are used as they are, and any other length gives 1970.
     */
    private int parseYear(String year) {
        if (2 == year.length()) {
            int i = (year.charAt(0) - '0') * 10 + year.charAt(1) - '0';
            if (70 <= i) {
                return 1900 + i;
            } else {
                return 2000 + i;
            }
        } else if (3 == year.length()) {
            int i = (year.charAt(0) - '0') * 100 + (year.charAt(1) - '0') * 10 +
                    year.charAt(2) - '0';
            return 1900 + i;
        } else if (4 == year.length()) {
            return (year.charAt(0) - '0') * 1000 + (year.charAt(1) - '0') * 100
                    + (year.charAt(2) - '0') * 10 + year.charAt(3) - '0';
        }
        return 1970;
    }
}
