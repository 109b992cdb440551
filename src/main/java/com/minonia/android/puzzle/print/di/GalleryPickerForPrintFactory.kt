package com.minonia.android.puzzle.print.di

import com.minonia.android.injection.providers.SelveTroGalleryPicker
import e.b.d_2
import f.a.a

class GalleryPickerForPrintFactory(private val module: PrintModule, private val galleryPickerProvider: a<SelveTroGalleryPicker>) : d_2 {

    /**
     * Asks galleryPickerProvider on every call and caches nothing here. The result is typed Any,
     * so callers must cast it.
     */
    override fun get(): Any {
        val galleryPicker = galleryPickerProvider.get()
        d.i.b.a.a.d(galleryPicker, "Cannot return null from a non-@Nullable @Provides method")
        return galleryPicker
    }
}
