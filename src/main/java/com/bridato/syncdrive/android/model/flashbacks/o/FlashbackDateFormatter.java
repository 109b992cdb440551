/*
 * Turns the stored flashback week, saved in preferences as start and end timestamps, into a
 * localized "start - end" label. The date pattern comes from string resources, with a separate
 * pattern for the home-screen tile, and the locale also comes from a resource string. The caller's
 * Calendar is used as scratch space and is left holding the end timestamp.
 */
package com.bridato.syncdrive.android.model.flashbacks.o;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.tracfone.simple.cloud.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang.WordUtils;

public class FlashbackDateFormatter {

    private final PreferenceManager preferenceManager;
    private final Resources resources;

    public FlashbackDateFormatter(PreferenceManager preferenceManager, Resources resources) {
        this.preferenceManager = preferenceManager;
        this.resources = resources;
    }

    public String formatDateRange(Calendar calendar, boolean isMainTile) {

        SimpleDateFormat sdf;
        Long startTimestamp = preferenceManager.getFlashBackWeekStartTimestamp();
        // A missing end key falls back to 0L, which formats as the epoch date in the device's
        // default time zone.
        Long endTimestamp = preferenceManager.getGeneralPreferences().getLong("flash_back_week_end_timestamp", 0L);

        final String fbDateFormat = resources.getString(R.string.date_format_flashback);
        String formatToShow;

        if (isMainTile) {
            formatToShow = resources.getString(R.string.date_format_flashback_homescreen);
        } else {
            formatToShow = fbDateFormat;
        }

        sdf = new SimpleDateFormat(formatToShow, new Locale(resources.getString(R.string.current_locale)));

        // startTimestamp is auto-unboxed here, so a null from the preference manager throws
        // NullPointerException.
        calendar.setTimeInMillis(startTimestamp);
        String start = sdf.format(calendar.getTime());

        calendar.setTimeInMillis(endTimestamp);
        String end = sdf.format(calendar.getTime());

        // capitalize upper-cases the first letter of each space-separated word, so "mar 3 - mar 9"
        // becomes "Mar 3 - Mar 9".
        return WordUtils.capitalize(start + " - " + end);
    }
}
