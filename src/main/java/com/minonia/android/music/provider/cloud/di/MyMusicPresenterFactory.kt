package com.minonia.android.music.provider.cloud.di

import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenter
import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenterImpl

class MyMusicPresenterFactory(private val module: MyMusicModule, private val presenterProvider: javax.inject.Provider<MyMusicPresenterImpl>) : e.b.d_2<MyMusicPresenter> {
    /**
     * Goes through the module binding, so the presenter interface always resolves to the instance
     * from presenterProvider.
     */
    override fun get(): MyMusicPresenter {
        val myMusicPresenter = module.providesMusicPickerPresenter(presenterProvider.get())
        d.i.b.a.a.d(myMusicPresenter, "Cannot return null from a non-@Nullable @Provides method")
        return myMusicPresenter
    }
}
