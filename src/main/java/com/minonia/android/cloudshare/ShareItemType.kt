package com.minonia.android.cloudshare

/**
 * Kind of a shared item, sent under "type" by its constant name.
 */
enum class ShareItemType {
    file,
    folder,
    playlist
}
