/*
 * Declares an injection interface typed on SyncDriveBaseApplication, with an empty nested Builder.
 */
package com.minonia.android.ui.application

import com.bridato.syncdrive.android.ui.application.ImageEditCallback
import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication

interface TfSMComponent : ImageEditCallback<SyncDriveBaseApplication> {
    interface Builder
}
