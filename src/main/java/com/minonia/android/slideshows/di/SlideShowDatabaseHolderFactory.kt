package com.minonia.android.slideshows.di

import com.minonia.android.slideshows.database.SlideShowRoomDataSourceHolder
import e.b.d_2
import f.a.a

class SlideShowDatabaseHolderFactory(
  private val module: SlideShowModule,
  private val holderProvider: a<SlideShowRoomDataSourceHolder>
) : d_2<SlideShowRoomDataSourceHolder?> {
  override fun `get`(): SlideShowRoomDataSourceHolder {
    // Hands back the provider's holder unchanged; whether it is shared or new depends on that
    // provider.
    val holder: SlideShowRoomDataSourceHolder = holderProvider.get()
    d.i.b.a.a.d(holder, "Cannot return null from a non-@Nullable @Provides method")
    return holder
  }
}
