package com.minonia.android.di

import com.minonia.android.Id3AuthenticatorImpl

/**
 * Built with Id3Module rather than AppModule. get() returns the provider's value unchanged.
 */
class Id3AuthenticatorFactory(private val module: Id3Module, private val provider: javax.inject.Provider<Id3AuthenticatorImpl>) : e.b.d_2<Id3AuthenticatorImpl> {
 override fun get(): Id3AuthenticatorImpl {
   val id3Authenticator = provider.get()
   d.i.b.a.a.d(id3Authenticator, "Cannot return null from a non-@Nullable @Provides method")
   return id3Authenticator
 }
}
