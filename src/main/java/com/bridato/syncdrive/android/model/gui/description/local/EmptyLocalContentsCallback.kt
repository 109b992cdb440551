package com.bridato.syncdrive.android.model.gui.description.local

class EmptyLocalContentsCallback : DetailCache.DetailListener {
    override fun onStatsLoaded(contentType: String, localContentsInfo: DetailCache.ItemStats) {}
}
