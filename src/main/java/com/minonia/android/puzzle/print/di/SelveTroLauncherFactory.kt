package com.minonia.android.puzzle.print.di

import com.bridato.syncdrive.android.ui.util.SelveTroAlbumLauncher
import e.b.d_2
import f.a.a

@Suppress("unused")
class SelveTroLauncherFactory(private val module: PrintModule, private val launcherProvider: a<SelveTroAlbumLauncher>) : d_2 {

    /**
     * Asks launcherProvider on every call and caches nothing here. The result is typed Any, so
     * callers must cast it.
     */
    override fun get(): Any {
        val launcher = launcherProvider.get()
        d.i.b.a.a.d(launcher, "Cannot return null from a non-@Nullable @Provides method")
        return launcher
    }
}
