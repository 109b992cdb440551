/*
 * Builds a general number format for the JVM's default locale on every get(), with no provider
 * behind it.
 */
package com.minonia.android.di

import dagger.internal.Factory
import java.text.NumberFormat

class ProvideNumberFormatFactory(module: AppModule) : Factory<NumberFormat> {

    override fun get(): NumberFormat {
        val numberFormat = NumberFormat.getNumberInstance()
        dagger.internal.Preconditions.checkNotNull(numberFormat, "Cannot return null from a non-@Nullable @Provides method")
        return numberFormat
    }
}
