package com.minonia.android.slideshows.di

import com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncherImpl
import e.b.d_2
import f.a.a

class SlideshowLauncherFactory(
  private val module: SlideShowModule,
  private val launcherProvider: a<SlideshowLauncherImpl>
) : d_2<SlideshowLauncherImpl?> {
  override fun `get`(): SlideshowLauncherImpl {
    // Returns whatever the launcher provider supplies, unchanged; whether instances are shared
    // depends on that provider.
    val launcher: SlideshowLauncherImpl = launcherProvider.get()
    d.i.b.a.a.d(launcher, "Cannot return null from a non-@Nullable @Provides method")
    return launcher
  }
}
