package com.minonia.android.cloudshare.retrofit.model

/**
 * A member's "membershipStatus" as the server sends it. The app names no status of its own, so a
 * value read here stays null unless a constant of the same name is added.
 */
enum class MemberShipStatus
