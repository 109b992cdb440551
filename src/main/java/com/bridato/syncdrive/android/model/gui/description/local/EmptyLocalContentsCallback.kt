package com.bridato.syncdrive.android.model.gui.description.local

class EmptyLocalContentsCallback : LocalContentsManager.DetailListener {
    override fun onStatsLoaded(contentType: String, localContentsInfo: LocalContentsManager.ItemStats) {}
}
