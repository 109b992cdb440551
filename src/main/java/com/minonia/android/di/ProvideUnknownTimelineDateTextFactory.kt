/*
 * Supplies the R.string.unknown_timeline_date_text string, looking it up again on each get()
 * through the Resources the provider returns.
 */
package com.minonia.android.di

import android.content.res.Resources
import com.tracfone.simple.cloud.R
import dagger.internal.Factory
import javax.inject.Provider

class ProvideUnknownTimelineDateTextFactory(private val module: AppModule, private val provider: Provider<Resources>) : Factory<String> {

    override fun get(): String = provideUnknownTimelineDateText(module, provider.get())

    companion object {

        @JvmStatic
        fun provideUnknownTimelineDateText(module: AppModule, resources: Resources): String {
            // getString throws Resources.NotFoundException if the id has no string, and returns
            // the text for the Resources' current configuration.
            val text = resources.getString(R.string.unknown_timeline_date_text)
            dagger.internal.Preconditions.checkNotNull(text, "Cannot return null from a non-@Nullable @Provides method")
            return text
        }
    }
}
