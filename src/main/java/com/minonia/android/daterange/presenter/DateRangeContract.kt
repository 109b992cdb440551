/*
 * Declares the presenter operations for loading, clearing, picking and toggling a saved date
 * range.
 */
package com.minonia.android.daterange.presenter

import android.content.Context

import androidx.core.util.Pair

interface DateRangeContract {

    fun attach()

    fun loadRange(context: Context)

    fun clearRange()

    fun onRangeSelected(context: Context, range: Pair<Long?, Long?>?)

    fun onSwitchChanged(position: Int)
}
