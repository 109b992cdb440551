/*
 * Supplies the default SharedPreferences for injection: each get() takes a Context from the
 * provider and returns PreferenceManager's default preferences for it.
 */
package com.minonia.android.slideshows.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.internal.Factory
import javax.inject.Provider

class DefaultSharedPreferencesFactory(
  private val module: SlideShowModule,
  private val contextProvider: Provider<Context>
) : Factory<SharedPreferences?> {
  override fun `get`(): SharedPreferences {
    val context: Context = contextProvider.get()
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    // Throws NullPointerException if prefs is null, so callers never receive null.
    dagger.internal.Preconditions.checkNotNull(prefs, "Cannot return null from a non-@Nullable @Provides method")
    return prefs
  }
}
