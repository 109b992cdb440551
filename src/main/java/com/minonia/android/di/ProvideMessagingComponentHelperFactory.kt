package com.minonia.android.di

import com.minonia.android.features.restore.DefaultSmsAppCheckImpl
import e.b.d_2
import f.a.a

class ProvideMessagingComponentHelperFactory(module: AppModule, private val provider: a<DefaultSmsAppCheckImpl>) : d_2<DefaultSmsAppCheckImpl> {

    /**
     * No instance is held here, and every get() delegates to the provider for
     * DefaultSmsAppCheckImpl.
     */
    override fun get(): DefaultSmsAppCheckImpl {
        val helper = provider.get()
        d.i.b.a.a.d(helper, "Cannot return null from a non-@Nullable @Provides method")
        return helper
    }
}
