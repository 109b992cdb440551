/*
 * Passes the provider's WarningDialogFactory through checkNotNull and returns it, so each call
 * yields whatever instance, new or shared, that provider supplies.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningDialogFactory

class WarningBaseFactory(private val module: AppModule, private val provider: javax.inject.Provider<WarningDialogFactory>) : dagger.internal.Factory<WarningDialogFactory> {
 override fun get(): WarningDialogFactory {
   val warningBaseFactory = provider.get()
   dagger.internal.Preconditions.checkNotNull(warningBaseFactory, "Cannot return null from a non-@Nullable @Provides method")
   return warningBaseFactory
 }
}
