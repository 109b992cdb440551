/*
 * Turns the current_locale string resource into a Locale, using its text as the language code.
 */
package com.minonia.android.search.glue

import android.content.res.Resources
import com.minonia.android.search.ui.LocaleProvider as LocaleProviderSearch
import com.tracfone.simple.cloud.R
import java.util.Locale

class LocaleProvider : LocaleProviderSearch {
    /**
     * With null resources, or no resource value, the result falls back to Locale.US.
     */
    override fun getLocale(resources: Resources?): Locale = resources?.getString(R.string.current_locale)?.let { Locale(it) } ?: Locale.US
}
