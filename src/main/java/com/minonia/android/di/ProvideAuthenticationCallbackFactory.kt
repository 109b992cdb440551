package com.minonia.android.di

import app.sellalio.NabLoginCallback
import e.b.d_2
import f.a.a

class ProvideAuthenticationCallbackFactory(module: AppModule, private val provider: a<NabLoginCallback>) : d_2<NabLoginCallback> {

    /**
     * Returns the NabLoginCallback from the provider unchanged, with one provider call per get().
     */
    override fun get(): NabLoginCallback {
        val callback = provider.get()
        d.i.b.a.a.d(callback, "Cannot return null from a non-@Nullable @Provides method")
        return callback
    }

}
