package com.minonia.android.di

import e.b.d_2
import java.text.NumberFormat

class ProvideNumberFormatFactory(module: AppModule) : d_2<NumberFormat> {

    /**
     * The default locale is read on each call, not cached here.
     */
    override fun get(): NumberFormat {
        val numberFormat = NumberFormat.getNumberInstance()
        d.i.b.a.a.d(numberFormat, "Cannot return null from a non-@Nullable @Provides method")
        return numberFormat
    }
}
