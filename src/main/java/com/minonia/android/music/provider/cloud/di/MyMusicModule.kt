/*
 * Binds the four interfaces used by the cloud music screen to their concrete types. Each provider
 * method returns its argument unchanged, so whatever instance Dagger hands in is the one exposed
 * under the interface.
 */
package com.minonia.android.music.provider.cloud.di

import com.minonia.android.di.sync.MyMusicInteractor
import com.minonia.android.di.sync.MyMusicInteractorImpl
import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenter
import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenterImpl
import com.minonia.android.music.provider.cloud.view.MyMusicFragment
import com.minonia.android.music.provider.cloud.view.MyMusicView
import com.minonia.android.slideshows.ui.music.picker.contract.MusicPickerContract
import com.minonia.android.di.store.MusicPickerPresenter
import dagger.Module
import dagger.Provides

@Module
class MyMusicModule {

    @Provides
    fun providesMusicPickerModel(myMusicModelImpl: MyMusicInteractorImpl): MyMusicInteractor {
        return myMusicModelImpl
    }

    @Provides
    fun providesMusicPickerPresenter(myMusicPresenterImpl: MyMusicPresenterImpl): MyMusicPresenter {
        return myMusicPresenterImpl
    }

    @Provides
    fun providesMusicPickerFragment(myMusicFragment: MyMusicFragment): MyMusicView {
        return myMusicFragment
    }

    /**
     * The MusicPickerContract binding is satisfied by MusicPickerPresenter, so code that asks for
     * the contract receives that presenter.
     */
    @Provides
    fun providesMusicPickerWireframe(myMusicWireframeImpl: MusicPickerPresenter): MusicPickerContract {
        return myMusicWireframeImpl
    }

}
