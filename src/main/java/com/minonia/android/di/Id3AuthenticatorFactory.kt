/*
 * An internal factory bound to Id3Module that returns the provider's Id3AuthenticatorImpl as is,
 * and a null from the provider ends in a NullPointerException from checkNotNull.
 */
package com.minonia.android.di

import com.minonia.android.Id3AuthenticatorImpl

internal class Id3AuthenticatorFactory(private val module: Id3Module, private val provider: javax.inject.Provider<Id3AuthenticatorImpl>) : dagger.internal.Factory<Id3AuthenticatorImpl> {
 override fun get(): Id3AuthenticatorImpl {
   val id3Authenticator = provider.get()
   dagger.internal.Preconditions.checkNotNull(id3Authenticator, "Cannot return null from a non-@Nullable @Provides method")
   return id3Authenticator
 }
}
