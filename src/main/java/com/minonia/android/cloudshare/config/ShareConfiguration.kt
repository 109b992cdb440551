package com.minonia.android.cloudshare.config

import com.google.gson.Gson
import com.minonia.android.cloudshare.api.ShareApi

interface ShareConfiguration {
    val userUid: String
    val headers: Map<String, String>
    val gson: Gson
    var retries: Int
    /**
     * When null, the synchronous tasks throw CloudShareException and createShareAsync does
     * nothing.
     */
    val shareApi: ShareApi?
}
