package com.minonia.android.music.provider.cloud.di

import com.minonia.android.di.sync.MyMusicInteractor
import com.minonia.android.di.sync.MyMusicInteractorImpl

class MyMusicModelFactory(private val module: MyMusicModule, private val provider: javax.inject.Provider<MyMusicInteractorImpl>) : e.b.d_2<MyMusicInteractor> {
    /**
     * Nothing is cached here, so each call asks the module again with the instance obtained from
     * provider.
     */
    override fun get(): MyMusicInteractor {
        val myMusicModel = module.providesMusicPickerModel(provider.get())
        d.i.b.a.a.d(myMusicModel, "Cannot return null from a non-@Nullable @Provides method")
        return myMusicModel
    }
}
