package com.minonia.android.hints.ui.model

import android.app.Activity

/**
 * Describe how to present the item Hints list
 */
interface ItemListPresenter {
    /** Show the item collection. */
    fun showItems(items: List<*>, activity: Activity)

    /**
     * Shows the list without passing items, unlike showItems.
     */
    fun showList(activity: Activity)
}
