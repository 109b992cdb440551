package com.minonia.android.callback.view

/**
 * Receives the ItemsProvider it binds to; the provider is never null.
 */
interface Binder2 {
     fun bind(provider: ItemsProvider)
}
