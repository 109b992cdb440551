package com.minonia.android.di

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningDialogFactory

/**
 * get() returns the provider's WarningDialogFactory without changing it.
 */
class WarningBaseFactory(private val module: AppModule, private val provider: javax.inject.Provider<WarningDialogFactory>) : e.b.d_2<WarningDialogFactory> {
 override fun get(): WarningDialogFactory {
   val warningBaseFactory = provider.get()
   d.i.b.a.a.d(warningBaseFactory, "Cannot return null from a non-@Nullable @Provides method")
   return warningBaseFactory
 }
}
