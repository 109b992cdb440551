/*
 * Declares an open Dagger module with no bindings, which the NetworkManager-based API providers
 * and LogProvider in this package take as a constructor argument.
 */
package com.minonia.android.network.di

import dagger.Module

@Module
open class ApiModule {
}
