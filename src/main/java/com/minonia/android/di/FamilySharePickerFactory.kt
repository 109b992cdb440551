/*
 * Hands out whatever FamilySharePicker the provider returns, so construction and scoping are
 * decided by that provider, and a null is rejected by checkNotNull.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.gui.familyshare.FamilySharePicker

class FamilySharePickerFactory(private val module: AppModule, private val provider: javax.inject.Provider<FamilySharePicker>) : dagger.internal.Factory<FamilySharePicker> {
 override fun get(): FamilySharePicker {
   val picker = provider.get()
   dagger.internal.Preconditions.checkNotNull(picker, "Cannot return null from a non-@Nullable @Provides method")
   return picker
 }
}
