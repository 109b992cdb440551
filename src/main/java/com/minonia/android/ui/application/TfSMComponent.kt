package com.minonia.android.ui.application

import com.minonia.android.ui.application.ApplicationProvider56
import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication

/**
 * Component contract for this application type; Builder declares no members here.
 */
interface TfSMComponent : ApplicationProvider56<SyncDriveBaseApplication> {
    interface Builder
}
