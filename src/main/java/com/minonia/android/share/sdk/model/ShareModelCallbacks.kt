/*
 * Share model that can also attach a ShareLinkView and be reset.
 */
package com.minonia.android.share.sdk.model

import com.minonia.android.share.sdk.presenter.ShareLinkView

interface ShareModelCallbacks : ShareModel {

    fun attachView(view: ShareLinkView)
    fun reset()
}
