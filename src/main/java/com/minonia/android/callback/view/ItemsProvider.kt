package com.minonia.android.callback.view

import com.minonia.android.callback.Callback

/**
 * Supplies items to an ItemsBinder. load reports the selection through a Callback whose value may be
 * null.
 */
interface ItemsProvider {
     fun attach(binder: ItemsBinder)
     fun load(onSelectionLoaded: Callback<Holder>)
     fun getCount(): Int
     fun getSelectedIndex(): Int
     fun getMaxIndex(): Int
     fun detach(binder: ItemsBinder)
}
