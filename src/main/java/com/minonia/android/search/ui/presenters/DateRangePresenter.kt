/*
 * Opens a Material date-range picker seeded from the range in the DateRangeHolder, or from the
 * last seven days when none is held. On confirm, the end is pushed to 23:59:59 UTC, the pair is
 * written back to the holder and a UTC label goes to the SuggestionClickListener. clear() empties
 * the holder, so the next show() uses the seven-day default again.
 */
package com.minonia.android.search.ui.presenters

import android.content.Context
import android.text.format.DateUtils
import androidx.core.util.Pair as Pair2
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.minonia.android.logging.Logger
import com.minonia.android.search.ui.models.DateRangeHolder
import com.minonia.android.search.ui.adapter.SuggestionClickListener
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

class DateRangePresenter(
    private val log: Logger,
    private val context: Context,
    private val dateRangeModel: DateRangeHolder,
    private val dateRangeViewable: SuggestionClickListener,
    private val fragmentManager: FragmentManager
) : DatePickerLauncher {

    override fun show() {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        val constBuilder = CalendarConstraints.Builder()
        // Today as UTC milliseconds; both the default selection and its start are measured from
        // it.
        val currentDate = MaterialDatePicker.todayInUtcMilliseconds()
        val dateRange = dateRangeModel.dateRange

        val selection: Pair2<Long, Long>
        // With a stored range, the calendar constraints start at its start date. A stored range
        // with no end becomes a one-day selection that uses the start twice.
        if (dateRange != null) {
            constBuilder.setStart(dateRange.first.time)
            selection =
                Pair2(
                    dateRange.first.time,
                    (dateRange.second ?: dateRange.first).time
                )
        } else {
            // If date range is null, default date range to last 7 days
            val startDate = currentDate - DEFAULT_DATE_RANGE_MILLIS
            // 604,800,000 ms before today, so the default selection runs from the same weekday one
            // week earlier up to today.
            constBuilder.setStart(startDate)
            selection = Pair2(startDate, currentDate)
        }

        // Only IllegalArgumentException is caught and logged. In that case no picker is shown and
        // the holder is left unchanged.
        @Suppress("TooGenericExceptionCaught")
        try {
            builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            builder.setSelection(selection)
            builder.setCalendarConstraints(constBuilder.build())
            val presenter = builder.build()
            presenter.addOnPositiveButtonClickListener(
                object :
                    MaterialPickerOnPositiveButtonClickListener<Pair2<Long, Long>> {
                    override fun onPositiveButtonClick(selection: Pair2<Long, Long>) {
                        log.d(
                            TAG,
                            "showPicker - Date String = ${presenter.headerText}::  Date epoch values::${selection.first}:: to :: ${selection.second}"
                        )
                        val selectedStartDate = selection.first
                        val selectedEndDate = selection.second

                        // Both ends must be non-null. Otherwise the confirmation stores and shows
                        // nothing.
                        if (selectedStartDate != null && selectedEndDate != null) {
                            // Extend the end date to the last second of that day
                            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            calendar.time = Date(selectedEndDate)
                            // Each add raises its field to its maximum. For example, an end of
                            // 00:00:00 UTC gains 23 h, 59 min and 59 s and becomes 23:59:59 of the
                            // same day, so the stored range covers the whole last day.
                            // Milliseconds are not touched.
                            calendar.add(Calendar.HOUR_OF_DAY, 23 - calendar.get(Calendar.HOUR_OF_DAY))
                            calendar.add(Calendar.MINUTE, 59 - calendar.get(Calendar.MINUTE))
                            calendar.add(Calendar.SECOND, 59 - calendar.get(Calendar.SECOND))
                            val selectedEndDateResult = calendar.timeInMillis

                            dateRangeModel.dateRange =
                                Pair(
                                    Date(selectedStartDate),
                                    Date(selectedEndDateResult)
                                )

                            // Formatting in UTC keeps the label on the same calendar days as the
                            // stored UTC values.
                            val dateRange = DateUtils.formatDateRange(
                                context,
                                Formatter(Locale.getDefault()),
                                Date(selectedStartDate).time,
                                Date(selectedEndDateResult).time,
                                DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR,
                                "UTC"
                            )
                            dateRangeViewable.onSuggestionSelected(dateRange.toString())
                        }
                    }
                }
            )
            // The picker's toString() serves as its fragment tag.
            presenter.show(fragmentManager, presenter.toString())
        } catch (ex: IllegalArgumentException) {
            log.e(TAG, "showPicker", ex)
        }
    }

    /**
     * With no stored range, the next show() seeds the picker with the last seven days.
     */
    override fun clear() {
        dateRangeModel.dateRange = null
    }

    companion object {
        private const val TAG = "DateRangePresenter"
        private const val DEFAULT_DATE_RANGE_MILLIS = 7 * 24 * 60 * 60 * 1000L
    }

}
