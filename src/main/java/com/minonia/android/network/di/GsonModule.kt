package com.minonia.android.network.di

import dagger.Module

/**
 * Declares no bindings. ArrayAdapterGsonProvider keeps a reference to it but never calls it.
 */
@Module
class GsonModule {
}
