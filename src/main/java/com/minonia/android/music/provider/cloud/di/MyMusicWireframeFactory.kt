package com.minonia.android.music.provider.cloud.di

import com.minonia.android.music.provider.cloud.wireframe.MyMusicWireframe
import com.minonia.android.music.provider.cloud.wireframe.MyMusicWireframeImpl

class MyMusicWireframeFactory (private val module: MyMusicModule, private val wireframeProvider: javax.inject.Provider<MyMusicWireframeImpl>) : dagger.internal.Factory<MyMusicWireframe> {
    /**
     * Goes through the module binding, so the wireframe interface resolves to whatever instance
     * wireframeProvider returns.
     */
    override fun get(): MyMusicWireframe {
        val myMusicWireframe = module.providesMusicPickerWireframe(wireframeProvider.get())
        dagger.internal.Preconditions.checkNotNull(myMusicWireframe, "Cannot return null from a non-@Nullable @Provides method")
        return myMusicWireframe
    }
}
