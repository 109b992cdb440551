/*
 * Empty marker interface; CastDialogFragment receives an implementation by injection.
 */
package com.bridato.syncdrive.android.ui.cast.slide

interface DeviceSelectionViewable
