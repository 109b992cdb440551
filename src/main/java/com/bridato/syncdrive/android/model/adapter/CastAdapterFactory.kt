/*
 * Declares a class that implements DeviceSelectionViewable with no members.
 */
package com.bridato.syncdrive.android.model.adapter

import com.bridato.syncdrive.android.ui.cast.slide.DeviceSelectionViewable

class CastAdapterFactory : DeviceSelectionViewable
