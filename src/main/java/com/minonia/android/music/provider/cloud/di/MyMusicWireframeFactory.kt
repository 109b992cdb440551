/*
 * Supplies MusicPickerContract on each get by taking a MusicPickerPresenter from the provider and
 * passing it through MyMusicModule. A null result throws instead of being returned.
 */
package com.minonia.android.music.provider.cloud.di

import com.minonia.android.slideshows.ui.music.picker.contract.MusicPickerContract
import com.minonia.android.di.store.MusicPickerPresenter

class MyMusicWireframeFactory (private val module: MyMusicModule, private val wireframeProvider: javax.inject.Provider<MusicPickerPresenter>) : dagger.internal.Factory<MusicPickerContract> {
    override fun get(): MusicPickerContract {
        val myMusicWireframe = module.providesMusicPickerWireframe(wireframeProvider.get())
        dagger.internal.Preconditions.checkNotNull(myMusicWireframe, "Cannot return null from a non-@Nullable @Provides method")
        return myMusicWireframe
    }
}
