package com.minonia.android.network.di

import dagger.Module

/**
 * Declares no bindings. GsonProvider2 keeps a reference to it but never calls it.
 */
@Module
class GsonModule {
}
