package com.minonia.android.search.ui

import android.content.res.Resources
import java.util.Locale

interface LocaleProvider {

  /**
   * Null resources give the provider's fallback locale.
   */
  fun getLocale(resources: Resources?): Locale
}
