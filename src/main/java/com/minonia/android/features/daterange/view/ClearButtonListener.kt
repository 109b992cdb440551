/*
 * Forwards any click on the attached view to the fragment's presenter, asking it to clear the
 * range.
 */
package com.minonia.android.features.daterange.view

import android.view.View

internal class ClearButtonListener(private val fragment: DateRangeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.presenter.clearRange()
    }
}
