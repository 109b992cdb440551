/*
 * Dagger factory that supplies the album launcher. get takes an instance from the provider, throws
 * if it is null, and returns it typed as Any. The module is stored but never read.
 */
package com.minonia.android.puzzle.print.di

import com.bridato.syncdrive.android.ui.util.SelveTroAlbumLauncher
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("unused")
class SelveTroLauncherFactory(private val module: PrintModule, private val launcherProvider: Provider<SelveTroAlbumLauncher>) : Factory<Any> {

    override fun get(): Any {
        val launcher = launcherProvider.get()
        dagger.internal.Preconditions.checkNotNull(launcher, "Cannot return null from a non-@Nullable @Provides method")
        return launcher
    }
}
