/*
 * Supplies a private SharedPreferences file, named by a string resource, for injection; each get()
 * takes a Context from the provider and opens that file.
 */
package com.minonia.android.slideshows.di

import android.content.Context
import android.content.SharedPreferences
import com.tracfone.simple.cloud.R
import dagger.internal.Factory
import javax.inject.Provider

class SharedPreferencesFactory(
  private val module: SlideShowModule,
  private val contextProvider: Provider<Context>
) : Factory<SharedPreferences?> {
  override fun `get`(): SharedPreferences {
    val context: Context = contextProvider.get()
    // Changing the resource's name switches to a different file, and values stored under the
    // earlier name are no longer read.
    val prefs = context.getSharedPreferences(context.getString(R.string.slideshows_cloud_preference_name), Context.MODE_PRIVATE)
    dagger.internal.Preconditions.checkNotNull(prefs, "Cannot return null from a non-@Nullable @Provides method")
    return prefs
  }
}
