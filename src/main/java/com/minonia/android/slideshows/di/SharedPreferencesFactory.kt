package com.minonia.android.slideshows.di

import android.content.Context
import android.content.SharedPreferences
import com.tracfone.simple.cloud.R
import e.b.d_2
import f.a.a

class SharedPreferencesFactory(
  private val module: SlideShowModule,
  private val contextProvider: a<Context>
) : d_2<SharedPreferences?> {
  override fun `get`(): SharedPreferences {
    val context: Context = contextProvider.get()
    // The file name comes from a string resource; MODE_PRIVATE keeps the file readable only by
    // this app.
    val res = context.getSharedPreferences(context.getString(R.string.slideshows_cloud_preference_name), Context.MODE_PRIVATE)
    d.i.b.a.a.d(res, "Cannot return null from a non-@Nullable @Provides method")
    return res
  }
}
