/*
 * Passes on the SlideShowRoomDataSource from its provider as an injectable binding, rejecting
 * null.
 */
package com.minonia.android.slideshows.di

import com.minonia.android.slideshows.database.SlideShowRoomDataSource
import dagger.internal.Factory
import javax.inject.Provider

class SlideShowDatabaseHolderFactory(
  private val module: SlideShowModule,
  private val holderProvider: Provider<SlideShowRoomDataSource>
) : Factory<SlideShowRoomDataSource?> {
  override fun `get`(): SlideShowRoomDataSource {
    val holder: SlideShowRoomDataSource = holderProvider.get()
    // A null from the provider raises NullPointerException here instead of reaching consumers.
    dagger.internal.Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method")
    return holder
  }
}
