/*
 * Exposes the SlideshowLauncherImpl obtained from its provider as an injectable binding, after a
 * null check.
 */
package com.minonia.android.slideshows.di

import com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncherImpl
import dagger.internal.Factory
import javax.inject.Provider

class SlideshowLauncherFactory(
  private val module: SlideShowModule,
  private val launcherProvider: Provider<SlideshowLauncherImpl>
) : Factory<SlideshowLauncherImpl?> {
  override fun `get`(): SlideshowLauncherImpl {
    // Each get() delegates to the provider, so whether the launcher is shared follows that
    // provider's scoping.
    val launcher: SlideshowLauncherImpl = launcherProvider.get()
    dagger.internal.Preconditions.checkNotNull(launcher, "Cannot return null from a non-@Nullable @Provides method")
    return launcher
  }
}
