/*
 * Supplies MyMusicInteractor on each get by taking a MyMusicInteractorImpl from the provider and
 * passing it through MyMusicModule. A null result throws instead of being returned.
 */
package com.minonia.android.music.provider.cloud.di

import com.minonia.android.di.sync.MyMusicInteractor
import com.minonia.android.di.sync.MyMusicInteractorImpl

class MyMusicModelFactory(private val module: MyMusicModule, private val provider: javax.inject.Provider<MyMusicInteractorImpl>) : dagger.internal.Factory<MyMusicInteractor> {
    override fun get(): MyMusicInteractor {
        val myMusicModel = module.providesMusicPickerModel(provider.get())
        dagger.internal.Preconditions.checkNotNull(myMusicModel, "Cannot return null from a non-@Nullable @Provides method")
        return myMusicModel
    }
}
