package com.minonia.android.ui.application

import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication
import com.minonia.android.whitelabel.imgly.ImgLyClassPreloader

class TfSMSyncDrive : SyncDriveBaseApplication() {

    override fun initComponents() {
        // The component must be built before inject injects this application's fields from
        // it.
        appComponent = DaggerApplicationComponent.builder().setApplication(this).build()
        appComponent.inject(this)
    }

    companion object {
        // The photo editor's registrations are in place before any editor opens.
        init { ImgLyClassPreloader.eventAccessorMap.size }
    }
}
