package com.minonia.android.di

import app.di.provider.bridge.UploadFileActionProvider
import e.b.d_2
import f.a.a

class ProvideWrapperImplFactory(module: AppModule, private val provider: a<UploadFileActionProvider>) : d_2<UploadFileActionProvider> {

    /**
     * Binds UploadFileActionProvider exactly as the provider supplies it, with one provider call
     * per get().
     */
    override fun get(): UploadFileActionProvider {
        val wrapper = provider.get()
        d.i.b.a.a.d(wrapper, "Cannot return null from a non-@Nullable @Provides method")
        return wrapper
    }
}
