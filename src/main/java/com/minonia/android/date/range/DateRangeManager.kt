/*
 * Persists an optional date range as two longs in preferences, formats ranges for display and
 * passes switch changes to an optional presenter. A stored 0 for either bound means no range.
 * Saving null therefore writes zeros, and loading returns null unless both bounds are positive.
 * None of these methods reads or writes the public dateRange property.
 */
package com.minonia.android.date.range

import android.content.Context
import android.text.format.DateUtils
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.minonia.android.daterange.presenter.DateRangeContract
import java.util.Date
import java.util.Formatter
import java.util.Locale

class DateRangeManager(private val preferences: PreferencesStore) {

    companion object {
        const val DATE_RANGE_START_KEY = "date_range_start_key"
        const val DATE_RANGE_END_KEY = "date_range_end_key"
    }

    private var presenter: DateRangeContract? = null

    var dateRange: DateRange? = null

    fun setPresenter(presenter: DateRangeContract) {
        this.presenter = presenter
    }

    fun formatDateRange(context: Context, startDate: Date, endDate: Date): String {
        // A fresh Formatter on each call keeps earlier output out of the result, since DateUtils
        // appends to it. Times are shown in UTC with the year and an abbreviated month.
        return DateUtils.formatDateRange(
            context,
            Formatter(Locale.getDefault()),
            startDate.time,
            endDate.time,
            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH,
            "UTC")
            .toString()
    }

    fun notifyPresenter(noOfHoursAgoBackUp: Int) {
        // Does nothing until setPresenter has been called.
        presenter?.onSwitchChanged(noOfHoursAgoBackUp)
    }

    fun loadDateRange(): DateRange? {
        val startTimeInMillis = preferences.getLong(DATE_RANGE_START_KEY, 0L)
        val endTimeInMillis = preferences.getLong(DATE_RANGE_END_KEY, 0L)

        // Example: start 1000 with end 0 yields null, while start 1000 with end 5000 builds a
        // DateRange.
        return if (0L < startTimeInMillis && 0L < endTimeInMillis) {
            DateRange(startTimeInMillis, endTimeInMillis)
        }
        else {
            null
        }
    }

    fun saveDateRange(dateRange: DateRange?) {
        dateRange?.apply {
            preferences.putLong(DATE_RANGE_START_KEY, startDate)
            preferences.putLong(DATE_RANGE_END_KEY, endDate)
        } ?: run {
            preferences.putLong(DATE_RANGE_START_KEY, 0L)
            preferences.putLong(DATE_RANGE_END_KEY, 0L)
        }
    }

}
