package com.minonia.android.search.ui

import android.content.res.Resources
import java.util.Locale

interface LocaleProvider {

  /**
   * May return null, so callers need their own fallback locale.
   */
  fun getLocale(resources: Resources): Locale?
}
