/*
 * Supplies MyMusicPresenter on each get by taking a MyMusicPresenterImpl from the provider and
 * passing it through MyMusicModule. A null result throws instead of being returned.
 */
package com.minonia.android.music.provider.cloud.di

import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenter
import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenterImpl

class MyMusicPresenterFactory(private val module: MyMusicModule, private val presenterProvider: javax.inject.Provider<MyMusicPresenterImpl>) : dagger.internal.Factory<MyMusicPresenter> {
    override fun get(): MyMusicPresenter {
        val myMusicPresenter = module.providesMusicPickerPresenter(presenterProvider.get())
        dagger.internal.Preconditions.checkNotNull(myMusicPresenter, "Cannot return null from a non-@Nullable @Provides method")
        return myMusicPresenter
    }
}
