package com.minonia.android.slideshows.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import e.b.d_2
import f.a.a

class DefaultSharedPreferencesFactory(
  private val module: SlideShowModule,
  private val contextProvider: a<Context>
) : d_2<SharedPreferences?> {
  override fun `get`(): SharedPreferences {
    val context: Context = contextProvider.get()
    // These are the app's default preferences, a different file from SharedPreferencesFactory's,
    // so keys written to one are absent from the other.
    val res = PreferenceManager.getDefaultSharedPreferences(context)
    d.i.b.a.a.d(res, "Cannot return null from a non-@Nullable @Provides method")
    return res
  }
}
