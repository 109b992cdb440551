/*
 * Holds the sync toggle for each data category in the preferences payload, under Gson names that
 * match the property names, and finds a toggle by a settings key string. Built with no arguments,
 * every category starts as a fresh SyncToggle with enabled and selected both true.
 */
package com.minonia.android.userpreferences.model

import com.google.gson.annotations.SerializedName

/**
 * @property photos [SyncToggle]
 * @property videos [SyncToggle]
 * @property music [SyncToggle]
 * @property documents [SyncToggle]
 * @property contacts [SyncToggle]
 * @property messages [SyncToggle]
 * @property calls [SyncToggle]
 */
data class DataClassSettings(
        @SerializedName("photos")
        val photos: SyncToggle = SyncToggle(),
        @SerializedName("videos")
        val videos: SyncToggle = SyncToggle(),
        @SerializedName("music")
        val music: SyncToggle = SyncToggle(),
        @SerializedName("documents")
        val documents: SyncToggle = SyncToggle(),
        @SerializedName("contacts")
        val contacts: SyncToggle = SyncToggle(),
        @SerializedName("messages")
        val messages: SyncToggle = SyncToggle(),
        @SerializedName("calls")
        val calls: SyncToggle = SyncToggle()
) {

    /**
     * Maps a key to its toggle: "calllogs.sync" returns calls, and the singular "document.sync"
     * returns documents. Known keys return the stored toggle, whose fields are var, so changing it
     * changes this object. An unknown key gets a new all-true SyncToggle that is stored nowhere.
     */
    fun getSettingForType(settingsTableDataClassType: String) = when (settingsTableDataClassType) {
        "calllogs.sync" -> calls
        "music.sync" -> music
        "messages.sync" -> messages
        "contacts.sync" -> contacts
        "document.sync" -> documents
        "videos.sync" -> videos
        "photos.sync" -> photos
        else -> SyncToggle()
    }

    /**
     * The label reads DataClasses, and each toggle prints through SyncToggle's own toString.
     */
    override fun toString(): String {
        return "DataClasses{photos=$photos, videos=$videos, music=$music, documents=$documents, " +
                "contacts=$contacts, messages=$messages, calls=$calls}"
    }
}
