/*
 * Supplies MyMusicView on each get by taking a fragment from its provider and passing it through
 * MyMusicModule. A null result throws instead of being returned.
 */
package com.minonia.android.music.provider.cloud.di

import com.minonia.android.music.provider.cloud.view.MyMusicFragment
import com.minonia.android.music.provider.cloud.view.MyMusicView

class MyMusicFragmentFactory(private val module: MyMusicModule, private val fragmentProvider: javax.inject.Provider<MyMusicFragment>) : dagger.internal.Factory<MyMusicView> {
    override fun get(): MyMusicView {
        val myMusicView = module.providesMusicPickerFragment(fragmentProvider.get())
        dagger.internal.Preconditions.checkNotNull(myMusicView, "Cannot return null from a non-@Nullable @Provides method")
        return myMusicView
    }
}
