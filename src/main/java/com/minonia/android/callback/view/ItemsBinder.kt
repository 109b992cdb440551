/*
 * Declares one method that binds an ItemsProvider to its implementer.
 */
package com.minonia.android.callback.view

interface ItemsBinder {
     fun bind(provider: ItemsProvider)
}
