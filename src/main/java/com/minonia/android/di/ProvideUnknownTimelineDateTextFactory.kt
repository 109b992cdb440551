package com.minonia.android.di

import android.content.res.Resources
import com.tracfone.simple.cloud.R
import e.b.d_2
import f.a.a

class ProvideUnknownTimelineDateTextFactory(private val module: AppModule, private val provider: a<Resources>) : d_2<String> {

    /**
     * The text is looked up on every get() rather than cached.
     */
    override fun get(): String = provideUnknownTimelineDateText(module, provider.get())

    companion object {

        @JvmStatic
        fun provideUnknownTimelineDateText(module: AppModule, resources: Resources): String {
            // Throws Resources.NotFoundException if the id has no value.
            val text = resources.getString(R.string.unknown_timeline_date_text)
            d.i.b.a.a.d(text, "Cannot return null from a non-@Nullable @Provides method")
            return text
        }
    }
}
