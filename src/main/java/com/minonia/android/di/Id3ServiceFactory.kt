/*
 * An internal Id3Module factory that passes the provider's Id3ActionsDelegate through unchanged,
 * with Dagger's checkNotNull turning a null into a NullPointerException.
 */
package com.minonia.android.di

import com.minonia.android.Id3ActionsDelegate

internal class Id3ServiceFactory(private val module: Id3Module, private val provider: javax.inject.Provider<Id3ActionsDelegate>) : dagger.internal.Factory<Id3ActionsDelegate> {
 override fun get(): Id3ActionsDelegate {
   val id3Service = provider.get()
   dagger.internal.Preconditions.checkNotNull(id3Service, "Cannot return null from a non-@Nullable @Provides method")
   return id3Service
 }
}
