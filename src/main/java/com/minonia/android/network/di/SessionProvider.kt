/*
 * Passes the NetworkSession2 that the injected Provider<NetworkSession2> returns on to Dagger as a
 * Factory<NetworkSession2>. It does not construct a session or hold one.
 */
package com.minonia.android.network.di

import com.minonia.android.network.session.NetworkSession2
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SessionProvider(
    private val module: SessionModule,
    private val networkSessionProvider: Provider<NetworkSession2>
) : Factory<NetworkSession2> {

    override fun get(): NetworkSession2? {
        val session: NetworkSession2 = networkSessionProvider.get()
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method")
        return session
    }
}
