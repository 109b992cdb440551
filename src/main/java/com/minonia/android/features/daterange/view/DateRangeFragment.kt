/*
 * Hosts a date-range selection screen: it inflates the layout, sends clicks and picker results to
 * the injected presenter, and implements the DateRangeView callbacks that update the label, the
 * selected-date text and the enabled state of the controls. The presenter is attached in onCreate
 * and asked to load the range once the view exists and a context is available. setDefaultRange
 * opens the calendar at the range's start, stores the range, and wires the container so that
 * tapping it builds and shows a MaterialDatePicker. Confirming the picker stores the choice in
 * selectedRange, so the next picker preselects it, and passes the choice to the presenter.
 */
package com.minonia.android.features.daterange.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment
import com.bridato.syncdrive.android.ui.util.FontCache
import com.minonia.android.daterange.presenter.DateRangeContract
import com.minonia.salt.util.Log
import com.tracfone.simple.cloud.R
import javax.inject.Inject

class DateRangeFragment : BaseFragment(), DateRangeView {

    @Inject
    internal lateinit var presenter: DateRangeContract
    @Inject
    internal lateinit var log: Log
    @Inject
    internal lateinit var fontUtil: FontCache

    /**
     * Kept across picker shows, so the open-at constraint from setDefaultRange and the last
     * selection carry into each rebuilt picker.
     */
    private var datePickerBuilder: MaterialDatePicker.Builder<Pair<Long, Long>> = MaterialDatePicker.Builder.dateRangePicker()
    private var datePicker: MaterialDatePicker<Pair<Long, Long>> = MaterialDatePicker()
    /**
     * Last confirmed or default range given to the builder's setSelection; null means nothing to
     * preselect.
     */
    private var selectedRange : Pair<Long, Long>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached here, before onViewCreated calls loadRange on it.
        presenter.attach()
        // If the activity is null, the theme is not set and withActivity only logs a warning.
        withActivity(getActivity()) { activity ->
            activity.setTheme(R.style.materialTheme)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.date_range_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentView = requireView()
        fragmentView.findViewById<FontButtonView>(R.id.date_clear_button).setOnClickListener(
                ClearButtonListener(this))
        // With no context, nothing below runs, so no range is loaded and the label keeps its
        // layout font and size.
        context?.let {
            presenter.loadRange(it)
            val outValue = TypedValue()
            // resolveRefs is true, so references are followed and outValue ends up holding the
            // float dimension that is applied below in sp.
            resources.getValue(R.dimen.body_size_float, outValue, true)
            with(fragmentView.findViewById<TextView>(R.id.selection_range_label)) {
                typeface = fontUtil.getTypeface("RobotoRegular.ttf")
            }
            with(fragmentView.findViewById<TextView>(R.id.selection_range_label)) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, outValue.float)
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setDefaultRange(defaultDate: Pair<Long, Long>){
        // A null start skips the open-at constraint and leaves selectedRange unchanged, but the
        // click handler below is wired in both cases.
        defaultDate.first?.let { range ->
            datePickerBuilder.setCalendarConstraints(CalendarConstraints.Builder().setOpenAt(range).build())
            setSelectedRange(defaultDate)
        }
        requireView().findViewById<RelativeLayout>(R.id.select_range_container)
                .setOnClickListener {
                    withActivity(getActivity()) { activity ->
                        showDatePicker(activity.supportFragmentManager)
                    }
                }
    }

    override fun showSelectedRange(range: String) {
        // Showing a range enables both the container and the clear button.
        with(requireView().findViewById<RelativeLayout>(R.id.select_range_container)) {
            isEnabled = true
        }
        with(requireView().findViewById<FontButtonView>(R.id.date_clear_button)) {
            isEnabled = true
        }
        with(requireView().findViewById<TextView>(R.id.selection_range_label)) {
            text = getString(R.string.change_range_label)
        }
        with(requireView().findViewById<TextView>(R.id.selected_date_text_view)) {
            text = range
        }
    }

    override fun resetSelection() {
        // Neither the container's enabled state nor selectedRange is touched, so the picker still
        // preselects the previous range.
        with(requireView().findViewById<FontButtonView>(R.id.date_clear_button)) {
            isEnabled = false
        }
        with(requireView().findViewById<TextView>(R.id.selection_range_label)) {
            text = getString(R.string.date_select_range_label)
        }
        with(requireView().findViewById<TextView>(R.id.selected_date_text_view)) {
            text = ""
        }
    }

    override fun setRangeEnabled(enabled: Boolean) {
        with(requireView().findViewById<RelativeLayout>(R.id.select_range_container)) {
            isEnabled = enabled
        }
        with(requireView().findViewById<TextView>(R.id.selection_range_label)) {
            setEnabled(enabled)
        }
    }

    /**
     * Calls method with the activity and returns its result; when the activity is null it logs a
     * warning and returns null.
     */
    fun <R> withActivity(activity: FragmentActivity?, method: (FragmentActivity) -> R): R? {
        return if (activity != null) {
            method(activity)
        } else {
            log.w(tag, "Activity is null.")
            null
        }
    }

    // Rebuilds the picker, preselecting the last chosen range if there is one
    fun showDatePicker(fragmentManager: FragmentManager) {
        // A picker that is already added is dismissed before its replacement is shown under the
        // same tag.
        if(datePicker.isAdded) {
            datePicker.dismiss()
        }

        datePicker = selectedRange?.let { selection ->
            datePickerBuilder.setSelection(selection)
            datePickerBuilder.build()
        } ?: kotlin.run {
            datePickerBuilder.build()
        }

        with(datePicker) {
            addOnPositiveButtonClickListener(object : MaterialPickerOnPositiveButtonClickListener<Any> {
                override fun onPositiveButtonClick(selection: Any?) {
                    // Stored first so a later showDatePicker preselects it; the presenter is
                    // notified only when a context exists.
                    setSelectedRange(selection as Pair<Long, Long>?)
                    this@DateRangeFragment.context?.let {
                        presenter.onRangeSelected(it, selection as Pair<Long?, Long?>?)
                    }
                }
            })
            show(fragmentManager, "date_picker_tag")
        }
    }

    /**
     * Only the field changes here; the picker reads it the next time it is rebuilt.
     */
    fun setSelectedRange(range: Pair<Long, Long>?) {
        this.selectedRange = range
    }
}
