/*
 * Dagger factory that supplies the gallery picker. get takes an instance from the provider, throws
 * if it is null, and returns it typed as Any. The module is stored but never read.
 */
package com.minonia.android.puzzle.print.di

import com.minonia.android.injection.providers.SelveTroGalleryPicker
import dagger.internal.Factory
import javax.inject.Provider

class GalleryPickerForPrintFactory(private val module: PrintModule, private val galleryPickerProvider: Provider<SelveTroGalleryPicker>) : Factory<Any> {

    override fun get(): Any {
        val galleryPicker = galleryPickerProvider.get()
        dagger.internal.Preconditions.checkNotNull(galleryPicker, "Cannot return null from a non-@Nullable @Provides method")
        return galleryPicker
    }
}
