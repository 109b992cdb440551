package com.minonia.android.cloudshare

/**
 * Who may open a share. The request carries the constant's name.
 */
enum class ShareVisibility {
    public_,
    private_
}
