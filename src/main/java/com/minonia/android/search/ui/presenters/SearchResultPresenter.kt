/*
 * Contract for the results view: loading, empty and result states, list contents, per-item
 * updates, and the current item that PersonPresenter uses as the existing cover.
 */
package com.minonia.android.search.ui.presenters

import com.minonia.android.search.ui.section.SectionItem

interface SearchResultPresenter<T> {

    fun showLoading()

    fun showResults()

    fun bindResults(
        section: SectionItem,
        items: List<T>
    )

    fun addItems(items: List<T>)

    fun refresh()

    fun showEmpty()

    fun setItems(items: List<T>)

    fun clear()

    fun getCurrentItem(): T?

    fun updateItemsFor(id: Long, items: List<T>)

    fun updateItem(item: T)

    fun finishSelection(items: List<T>): Boolean
}
