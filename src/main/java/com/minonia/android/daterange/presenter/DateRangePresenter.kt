/*
 * Sits between a date-range view and a DateRangeManager. It loads a stored range, or falls back to
 * the last seven days when none is stored. It takes a picked range and moves the end to 23:59:59
 * UTC. It clears the range on request or when the switch turns off. attach should run first so the
 * model holds this presenter. onRangeSelected only sets model.dateRange and never calls
 * saveDateRange, while both clearing paths save null.
 */
package com.minonia.android.daterange.presenter

import android.content.Context

import androidx.core.util.Pair

import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange
import com.minonia.android.features.daterange.view.DateRangeView
import com.minonia.android.date.range.DateRangeManager

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateRangePresenter(
    private var view: DateRangeView,
    private var model: DateRangeManager
) : DateRangeContract {

    /**
     * The default window runs from seven days ago to now in the device time zone. For example,
     * opening at noon on day 10 gives noon on day 3 through noon on day 10. The end comes from a
     * second Calendar, so it is read slightly after the start.
     */
    private fun applyLastWeekRange() {
        val now = Calendar.getInstance()
        now.add(Calendar.DAY_OF_YEAR, -7)
        val startDate = now.timeInMillis
        val endDate = Calendar.getInstance().timeInMillis
        view.setDefaultRange(Pair(startDate, endDate))
    }

    override fun attach() {
        model.setPresenter(this)
    }

    override fun loadRange(context: Context) {
        val range = model.loadDateRange()
        // Stores the loaded value even when it is null, so the model's current range matches
        // storage before the view is updated.
        model.dateRange = range
        if (range == null) {
            applyLastWeekRange()
        } else {
            view.showSelectedRange(model.formatDateRange(context, Date(range.startDate), Date(range.endDate)))
            view.setDefaultRange(Pair(range.startDate, range.endDate))
        }
    }

    /**
     * Wipes both the stored and the in-memory range, then reapplies the last-week default so the
     * picker still has a starting window.
     */
    override fun clearRange() {
        model.saveDateRange(null)
        model.dateRange = null
        view.resetSelection()
        applyLastWeekRange()
    }

    override fun onRangeSelected(context: Context, range: Pair<Long?, Long?>?) {
        range?.let {
            val start = it.first
            val end = it.second
            if (start != null && end != null) {
                // Move the end to the last second of its day, in UTC like the picker's values.
                val endCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                endCal.time = Date(end)
                // Each add moves its field by the distance to that field's maximum, and
                // milliseconds are left unchanged. For example, an end of 00:00:00 UTC becomes
                // 23:59:59 UTC on the same day.
                endCal.add(Calendar.HOUR_OF_DAY, 23 - endCal.get(Calendar.HOUR_OF_DAY))
                endCal.add(Calendar.MINUTE, 59 - endCal.get(Calendar.MINUTE))
                endCal.add(Calendar.SECOND, 59 - endCal.get(Calendar.SECOND))
                val endTime = endCal.timeInMillis
                model.dateRange = DateRange(start, endTime)
                view.showSelectedRange(model.formatDateRange(context, Date(start), Date(endTime)))
            }
        }
    }

    override fun onSwitchChanged(position: Int) {
        // Position 0 means on, and any other position disables the range. Unlike clearRange,
        // turning it off does not reapply the last-week default.
        val isOn = position == 0
        view.setRangeEnabled(isOn)
        if (!isOn) {
            // Clear the saved and the current range.
            model.saveDateRange(null)
            model.dateRange = null
            view.resetSelection()
        }
    }
}
